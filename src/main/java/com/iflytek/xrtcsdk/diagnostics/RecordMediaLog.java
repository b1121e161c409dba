/*
 * Collects media diagnostic records into one static LogQueue of type TYPE_MEDIA. init creates and
 * starts the queue, and recordLogs stamps incoming JSON and passes it to writeLog, which enqueues
 * it. Every other entry point forwards to the queue and does nothing until init has run, because
 * logger stays null before that.
 */
package com.iflytek.xrtcsdk.diagnostics;

import android.text.TextUtils;

import com.iflytek.xrtcsdk.basic.IXConstant;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.core.RtcSdkHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 诊断音视频日志数据
 **/
public class RecordMediaLog {
    public static final String TAG = "XRecordMediaLog";

    /**
     * Shared by all the static methods; it is null until init, so calls made before then are
     * silently dropped.
     */
    public static LogQueue logger;

    /**
     * 初始化
     */
    public static void init(String dir, FileChangeListener listener) {
        IXLog.i(TAG, "init LOG_MEDIA logDir: " + dir);
        logger = new LogQueue(LogConstants.TYPE_MEDIA, dir, listener);
        logger.start();
    }

    public static void pauseLogging() {
        if (logger != null) {
            logger.startUploadTimer();
        }
    }

    public static void resumeLogging() {
        if (logger != null) {
            logger.stopUploadTimer();
        }
    }

    public static void flush() {
        if (logger != null) {
            // Hands the media zip directory to the queue so that files already stored there get
            // uploaded.
            String path = LogUtil2.getZipDir(LogConstants.TYPE_MEDIA);
            logger.uploadExistLogFiles(path);
        }
    }

    /**
     * 业务上报日志数据
     */
    public static void recordLogs(String logArray) {
        if (!LogConstants.uploadEnabled) {
            return;
        }
        String log = logArray;
        if (TextUtils.isEmpty(log)) {
            return;
        }

        // Only the first array element is kept: for [{"a":1},{"b":2}] just {"a":1} is written,
        // with t set to server time and cpu added. An empty array or a first element that is not
        // an object writes nothing, and unparsable text is only logged at debug level.
        try {
            JSONArray array = new JSONArray(log);
            JSONObject firstObj = array.optJSONObject(0);
            if (firstObj != null) {
                firstObj.put("t", LogConstants.getServerTime());
                // The CPU figures from IXConstant are put into RtcSdkHelper.getExtraJson() first,
                // and then that object is attached under cpu.
                RtcSdkHelper.getExtraJson().put("sys", IXConstant.cpu_sys);
                RtcSdkHelper.getExtraJson().put("app", IXConstant.cpu_app);
                firstObj.put("cpu", RtcSdkHelper.getExtraJson());
                writeLog(firstObj.toString());
            }
        } catch (JSONException e) {
            IXLog.d(TAG, "recordLogs: ", e);
        }
    }

    public static void release() {
        IXLog.d(TAG, "release");
        if (logger != null) {
            logger.release();
        }
    }

    public static void writeLog(String data) {
        if (logger != null) {
            logger.enqueueLog(data);
        }
    }

    public static void setEnabled(boolean enabled) {
        if (logger != null) {
            logger.generateLogFile(enabled);
        }
    }

    public static void setRoomInfo(IXRTCCloudDef.IXRTCRoomInfo roomInfo) {
        if (logger != null) {
            logger.setLogRoomInfo(roomInfo);
        }
    }
}
