/*
 * Holds the log module's mutable settings as public static fields and maps a record type (normal,
 * point or media) to its per-type values. These cover the zip directory, file prefix, size limit,
 * file count and upload interval, and whether an upload is due. The directory strings are relative
 * suffixes that LogUtil2 joins to the app's files path. The last-upload timestamps and timeOffset
 * are plain public fields, read by isUploadDue() and getServerTime().
 */
package com.iflytek.xrtcsdk.diagnostics;

import android.text.TextUtils;

import com.iflytek.xrtcsdk.basic.log.IXLog;

/**
 * 日志模块的配置常量、事件编号以及文件路径的集中定义类。
 */
public class LogConstants {
    public static final String TAG = "IXLogConstant";
    // 记录类型常量
    public static int TYPE_NORMAL = 1;
    public static int TYPE_POINT = 2;
    public static int TYPE_MEDIA = 3;

    // 日志事件编号相关常量
    public static int CODE_8001 = 8001;
    public static int CODE_8801 = 8801;
    public static int CODE_1079 = 1079;
    public static int CODE_1080 = 1080;
    public static int CODE_1099 = 1099;
    public static int CODE_1100 = 1100;
    public static int CODE_1101 = 1101;
    public static int CODE_1102 = 1102;
    public static int CODE_1104 = 1104;
    public static int CODE_1129 = 1129;
    public static int CODE_1130 = 1130;
    public static int CODE_1131 = 1131;
    public static int CODE_1132 = 1132;
    public static int CODE_1133 = 1133;
    public static int CODE_1134 = 1134;
    public static int CODE_1135 = 1135;
    public static int CODE_1136 = 1136;
    public static int CODE_1137 = 1137;
    public static int CODE_1138 = 1138;
    public static int CODE_1139 = 1139;
    public static int CODE_1140 = 1140;
    public static int CODE_1141 = 1141;
    public static int CODE_1142 = 1142;
    public static int CODE_1143 = 1143;
    public static int CODE_1144 = 1144;
    public static int CODE_1145 = 1145;
    public static int CODE_1146 = 1146;
    public static int CODE_1147 = 1147;
    public static int CODE_1148 = 1148;
    public static int CODE_2023 = 2023;
    public static int CODE_2024 = 2024;
    public static final String SEPARATOR = "[#]";
    public static final int MAX_FILES = 10;

    public static String basePath = "";

    /**
     * 设置日志文件保存的根目录。
     *
     * @param path 新的目录路径
     */
    public static void setBasePath(String path) {
        basePath = path;
    }

    /**
     * 获取当前日志文件的根目录，未设置时返回用户本地日志目录。
     *
     * @return 日志存储路径
     */
    public static String getBasePath() {
        // TextUtils.isEmpty treats null and "" alike, so either one counts as unset.
        if (!TextUtils.isEmpty(basePath)) {
            return LogConstants.basePath;
        }
        return LogUtil2.getUserLogDir();
    }
    ///////////常规日志记录相关设置字段////////////

    /////普通日志记录路径设置////////////////
    public static final String LOG_DIR = "/xrtc/log/";
    public static final String ZIP_DIR = "/xrtc/zip/";

    public static final String NORMAL_FILE_PREFIX = "android_"; //普通日志上传文件名称

    /////优化日志记录相关字段////////////////
    public static final String LOG_OPT_DIR = "/xrtc/log_opt/";
    public static final String ZIP_OPT_DIR = "/xrtc/zip_opt/";

    public static final String OPT_FILE_PREFIX = "android_opt_"; //优化日志上传文件名称

    ///////////媒体分析日志记录相关设置字段////////////
    public static final String LOG_MEDIA_DIR = "/xrtc/log_media/";
    public static final String ZIP_MEDIA_DIR = "/xrtc/zip_media/";

    public static final String MEDIA_FILE_PREFIX = "android_media_"; //媒体日志上传文件名称


    ///////////用户本地日志记录相关设置字段////////////
    public static final String LOG_USER_DIR = "/xrtc/log_user/";

    /**
     * 根据记录类型返回压缩目录。
     *
     * @param type 记录类型
     * @return 压缩文件所在目录
     */
    public static String getZipDir(int type) {
        // Returns only a relative directory; LogUtil2.getZipDir builds the full path. An unknown
        // type gives "".
        if (type == LogConstants.TYPE_NORMAL) {
            return LogConstants.ZIP_DIR;
        } else if (type == LogConstants.TYPE_POINT) {
            return LogConstants.ZIP_OPT_DIR;
        } else if (type == LogConstants.TYPE_MEDIA) {
            return LogConstants.ZIP_MEDIA_DIR;
        } else {
            return "";
        }
    }

    /**
     * Added to the local clock by getServerTime(); positive when the server is ahead.
     */
    public static long timeOffset = 0;    //服务器与本地时间差值，单位：毫秒
    public static int DEFAULT_UPLOAD_INTERVAL = 3 * 60 * 1000;   //默认上传的时间间隔，单位：毫秒
    public static int normalUploadInterval = DEFAULT_UPLOAD_INTERVAL; //普通日志上传间隔
    /**
     * Copied from normalUploadInterval once, at class initialization; changing one later leaves
     * the other as it was.
     */
    public static int pointUploadInterval = normalUploadInterval;     //打点日志上传间隔

    public static boolean logEnabled = true;        //日志记录开关
    public static boolean uploadEnabled = true;        //日志上传开关

    public static int uploadDelay = 2 * 1000;     //默认上传的延迟单位：毫秒

    public static int CLEAN_INTERVAL = 60 * 1000; //轮询间隔时间，单位：毫秒

    /**
     * 1 MiB (1048576 bytes), the starting per-file limit for every type.
     */
    public static int MAX_FILE_SIZE = 1024 * 1024;
    public static int MAX_FILE_COUNT_NORMAL = 20;
    public static int MAX_FILE_COUNT_POINT = 5;
    public static int MAX_FILE_COUNT_MEDIA = 5;
    public static int DEFAULT_DELAY = 2 * 1000;  //启动上传线程延时
    public static int normalFileSizeLimit = MAX_FILE_SIZE; //普通日志文件大小上限
    /**
     * getSizeLimit() applies this limit to both point and media records.
     */
    public static int pointFileSizeLimit = MAX_FILE_SIZE;  //打点及媒体日志文件大小上限


    /**
     * 根据记录类型返回文件前缀。
     *
     * @param type 记录类型
     * @return 文件前缀
     */
    public static String getFilePrefix(int type) {
        if (type == LogConstants.TYPE_NORMAL) {
            return LogConstants.NORMAL_FILE_PREFIX;
        } else if (type == LogConstants.TYPE_POINT) {
            return LogConstants.OPT_FILE_PREFIX;
        } else if (type == LogConstants.TYPE_MEDIA) {
            return LogConstants.MEDIA_FILE_PREFIX;
        }
        return "";
    }

    //最后一次上传普通日志的时间
    public static long lastUploadNormal = 0;
    //上次上传打点日志的时间
    public static long lastUploadPoint = 0;
    //上次上传媒体日志的时间
    public static long lastUploadMedia = 0;
    public static int CODE_1010 = 1010;
    public static int CODE_1011 = 1011;

    /**
     * 根据记录类型返回允许的单个文件大小上限。
     *
     * @param type 记录类型
     * @return 文件大小上限（字节）
     */
    public static int getSizeLimit(int type) {
        if (type == LogConstants.TYPE_NORMAL) {
            return normalFileSizeLimit;
        } else if (type == LogConstants.TYPE_POINT) {
            return pointFileSizeLimit;
        } else if (type == LogConstants.TYPE_MEDIA) {
            // Media records use the point limit.
            return pointFileSizeLimit;
        }
        return MAX_FILE_SIZE;
    }

    /**
     * 根据记录类型返回最大文件数量配置。
     *
     * @param type 记录类型
     * @return 文件数量上限
     */
    public static int getFileCountLimit(int type) {
        if (type == LogConstants.TYPE_NORMAL) {
            return MAX_FILE_COUNT_NORMAL;
        } else if (type == LogConstants.TYPE_POINT) {
            return MAX_FILE_COUNT_POINT;
        } else if (type == LogConstants.TYPE_MEDIA) {
            return MAX_FILE_COUNT_MEDIA;
        }
        // An unknown type gets the normal count limit.
        return MAX_FILE_COUNT_NORMAL;
    }

    /**
     * 根据记录类型返回上传间隔时间。
     *
     * @param type 记录类型
     * @return 上传间隔（毫秒）
     */
    public static int getUploadInterval(int type) {

        if (type == LogConstants.TYPE_NORMAL) {
            return normalUploadInterval;
        } else if (type == LogConstants.TYPE_POINT) {
            return pointUploadInterval;
        } else if (type == LogConstants.TYPE_MEDIA) {
            // Media shares the point interval; only its last-upload time is kept separately.
            return pointUploadInterval;
        }

        return DEFAULT_UPLOAD_INTERVAL;
    }

    //判断是否需要上传日志文件
    public static boolean isUploadDue(int type) {
        if (type == LogConstants.TYPE_NORMAL) {
            long intervalTime = System.currentTimeMillis() - lastUploadNormal;
            IXLog.d(TAG, "isNeedUploadFile intervalTime: " + intervalTime);
            // Allows 500 ms of slack: with the default interval of 180000 ms, an elapsed 179500 ms
            // already counts as due.
            return intervalTime >= normalUploadInterval - 500;
        } else if (type == LogConstants.TYPE_POINT) {
            long intervalTime = System.currentTimeMillis() - lastUploadPoint;
            IXLog.d(TAG, "isNeedUploadFile optIntervalTime: " + intervalTime);
            return intervalTime >= pointUploadInterval - 500;
        } else if (type == LogConstants.TYPE_MEDIA) {
            long intervalTime = System.currentTimeMillis() - lastUploadMedia;
            IXLog.d(TAG, "isNeedUploadFile mediaIntervalTime: " + intervalTime);
            return intervalTime >= pointUploadInterval - 500;
        }

        // An unknown type is never due.
        return false;
    }

    /**
     * 获取修正后的服务器时间。
     *
     * @return 当前服务器时间估算值
     */
    public static long getServerTime() {
        // For example, a local time of 1000000 with an offset of -250 gives 999750.
        return System.currentTimeMillis() + timeOffset;
    }

}
