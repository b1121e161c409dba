/*
 * Builds the text and paths the log recorders use. formatLine() produces one line of time, level
 * letter, tag and content, separated by spaces. The directory getters join the SDK context's files
 * path to the relative directories in LogConstants for each record type.
 */
package com.iflytek.xrtcsdk.diagnostics;

import android.util.Log;

import com.iflytek.xrtcsdk.basic.IXCoolVideoSDK;
import com.iflytek.xrtcsdk.basic.util.IXFileUtils;
import com.iflytek.xrtcsdk.basic.util.IXUtil;

/**
 * 日志模块的通用工具方法集合，在构建日志内容、获取文件目录时提供辅助能力。
 */
public class LogUtil2 {
    public static final String TAG = "IXLogUtil";

    // 等级字段
    public static String getLevelName(int level) {
        // Maps Android log priorities to one letter; unknown levels read as "I", the same as INFO.
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.ASSERT:
                return "A";
            case Log.ERROR:
                return "E";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            default:
                return "I";
        }
    }

    public static String formatLine(int level, String logTag, String content) {
        StringBuilder sb = new StringBuilder();

        // With level DEBUG, tag "T" and content "x", the result is the formatted current time
        // followed by " D T x".
        sb.append(IXUtil.getTimeFormat1(System.currentTimeMillis()));
        sb.append(" ").append(getLevelName(level));
        sb.append(" ").append(logTag).append(" ").append(content);
        return sb.toString();
    }

    /**
     * 根据记录类型返回用户可读的日志类别名称。
     *
     * @param type 记录类型
     * @return 日志类别名称
     */
    public static String getTypeName(int type) {

        // An unknown type gives an empty name.
        if (type == LogConstants.TYPE_NORMAL) {
            return "normal";
        } else if (type == LogConstants.TYPE_POINT) {
            return "point";
        } else if (type == LogConstants.TYPE_MEDIA) {
            return "media";
        }

        return "";
    }

    /**
     * 根据记录类型返回对应的日志存放目录。
     *
     * @param type 记录类型
     * @return 日志目录路径
     */
    public static String getLogDir(int type) {

        if (type == LogConstants.TYPE_NORMAL) {
            // Returns an absolute directory: the files path plus a relative part such as
            // /xrtc/log/. An unknown type returns "" instead of a path.
            return IXFileUtils.getFilesPath(IXCoolVideoSDK.getContext()) + LogConstants.LOG_DIR;
        } else if (type == LogConstants.TYPE_POINT) {
            return IXFileUtils.getFilesPath(IXCoolVideoSDK.getContext()) + LogConstants.LOG_OPT_DIR;
        } else if (type == LogConstants.TYPE_MEDIA) {
            return IXFileUtils.getFilesPath(IXCoolVideoSDK.getContext()) + LogConstants.LOG_MEDIA_DIR;
        }

        return "";
    }

    /**
     * 返回日志压缩包的存储目录。
     *
     * @param type 记录类型
     * @return 压缩目录路径
     */
    public static String getZipDir(int type) {
        // Same pattern as getLogDir, but for the zip directories; LogConstants.getZipDir returns
        // only the relative part.
        if (type == LogConstants.TYPE_NORMAL) {
            return IXFileUtils.getFilesPath(IXCoolVideoSDK.getContext()) + LogConstants.ZIP_DIR;
        } else if (type == LogConstants.TYPE_POINT) {
            return IXFileUtils.getFilesPath(IXCoolVideoSDK.getContext()) + LogConstants.ZIP_OPT_DIR;
        } else if (type == LogConstants.TYPE_MEDIA) {
            return IXFileUtils.getFilesPath(IXCoolVideoSDK.getContext()) + LogConstants.ZIP_MEDIA_DIR;
        }
        return "";
    }

    /**
     * 返回用户本地日志的根目录。
     *
     * @return 用户日志目录
     */
    public static String getUserLogDir() {
        //获取存储目录

        return IXFileUtils.getFilesPath(IXCoolVideoSDK.getContext()) + LogConstants.LOG_USER_DIR;
    }
}
