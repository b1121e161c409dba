/*
 * Collects operation and event-point records into a static LogQueue of type TYPE_POINT. init
 * creates and starts the queue, while recordLogs, recordEvent and recordEventWithValue turn their
 * input into JSON objects stamped with server time and pass each one through writeLog to the
 * queue. Those three return early when LogConstants.uploadEnabled is false, and every queue call
 * is skipped while logger is still null.
 */
package com.iflytek.xrtcsdk.diagnostics;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 诊断切换操作数据
 **/
public class RecordOptLog {

    public static final String TAG = "XRecordOptLog";

    /**
     * Null until init, and each init call assigns a new queue here.
     */
    public static LogQueue logger;

    public static void init(String dir, FileChangeListener listener) {
        IXLog.i(TAG, "init LOG_OPERATE logDir: " + dir);
        logger = new LogQueue(LogConstants.TYPE_POINT, dir, listener);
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
            String path = LogUtil2.getZipDir(LogConstants.TYPE_POINT);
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

        // Text that is not a JSON array throws before anything is written and is only logged at
        // debug level.
        try {
            JSONArray array = new JSONArray(log);
            // Unlike the media recorder, every element is written as its own record:
            // [{"a":1},{"b":2}] gives two enqueued strings, each with its own t. An element that
            // is not an object is logged as an error and skipped, and the loop continues.
            for (int i = 0; i < array.length(); i++) {
                JSONObject optObj = array.optJSONObject(i);
                if (optObj != null) {
                    optObj.put("t", LogConstants.getServerTime());
                    writeLog(optObj.toString());
                } else {
                    IXLog.e(TAG, "recordLogs :" + "optObj is null, logArray:" + log);
                }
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

    /**
     * 业务打点上报
     *
     * @param eventId 埋点事件ID
     */
    public static void recordEvent(int eventId) {
        if (!LogConstants.uploadEnabled) {
            return;
        }
        try {
            // Builds a single record holding t as server time and c as the event id.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("t", LogConstants.getServerTime());
            jsonObject.put("c", eventId);
            writeLog(jsonObject.toString());
        } catch (JSONException e) {
            Log.e(TAG, "recordLog: ", e);
        }
    }

    /**
     * 业务打点上报
     *
     * @param eventId    埋点事件ID
     * @param eventValue value值
     */
    public static void recordEventWithValue(int eventId, int eventValue) {
        if (!LogConstants.uploadEnabled) {
            return;
        }
        try {
            // Same record as recordEvent plus v, so recordEventWithValue(5, 3) writes an object
            // with c 5, v 3 and the current server time in t.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("t", LogConstants.getServerTime());
            jsonObject.put("c", eventId);
            jsonObject.put("v", eventValue);
            writeLog(jsonObject.toString());
        } catch (JSONException e) {
            Log.e(TAG, "recordLog: ", e);
        }
    }

    /**
     * 设置房间信息
     *
     * @param roomInfo 房间信息
     */
    public static void setRoomInfo(IXRTCCloudDef.IXRTCRoomInfo roomInfo) {
        if (logger != null) {
            logger.setLogRoomInfo(roomInfo);
        }
    }
}
