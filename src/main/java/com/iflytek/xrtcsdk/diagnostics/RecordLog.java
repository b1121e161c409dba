/*
 * Offers static logging calls that format a line with LogUtil2 and add it to one shared
 * normal-type LogQueue. It also passes through calls for room details, the upload timer, on-demand
 * file hand-off and re-sending stored zips. init must run first; until then, and after
 * releaseRecordLog, no call adds anything to a queue.
 */
package com.iflytek.xrtcsdk.diagnostics;

import android.util.Log;

import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;

public class RecordLog {
    public static final String TAG = "XRecordLog";
    /**
     * Each log call copies this into a local, so a concurrent releaseRecordLog cannot null it
     * between the check and the use.
     */
    public static LogQueue logQueue;
    /**
     * When false, lines are not queued; logAssert and logFatal still print to logcat.
     */
    public static Boolean enabled = true;

    //停止写日志
    public static synchronized void disableLogging() {
        enabled = false;
    }

    //开启写日志
    public static synchronized void enableLogging() {
        enabled = true;
    }

    /**
     * Starts the writer loop at once; the upload timer is started separately through
     * startUploadTimer.
     */
    public static void init(String path, FileChangeListener listener) {
        IXLog.i(TAG, "init LOG_COMMON logDir: " + path);
        logQueue = new LogQueue(LogConstants.TYPE_NORMAL, path, listener);
        logQueue.start();
    }

    public static void releaseRecordLog() {
        IXLog.d(TAG, "release");
        if (logQueue != null) {
            logQueue.release();
            logQueue = null;
        }
    }

    /**
     * Passes false, so verbose lines are never queued; logDebug does the same, while logInfo,
     * logWarn and logError pass true.
     */
    public static void logVerbose(String tag, String msg) {
        logVerboseIf(tag, msg, false);
    }

    public static void logDebug(String tag, String msg) {
        logDebugIf(tag, msg, false);
    }

    public static void logInfo(String tag, String msg) {
        logInfoIf(tag, msg, true);
    }

    public static void logWarn(String tag, String msg) {
        logWarnIf(tag, msg, true);
    }

    public static void logError(String tag, String msg) {
        logErrorIf(tag, msg, true);
    }

    /**
     * The flag only decides whether the line is queued for the file; nothing in these methods
     * prints to logcat.
     */
    public static void logVerboseIf(String tag, String msg, boolean isWriteLogcat) {
        LogQueue queue = logQueue;
        if (queue != null && enabled) {
            if (isWriteLogcat) {
                queue.enqueueLog(LogUtil2.formatLine(Log.VERBOSE, tag, msg));
            }
        }
    }

    public static void logDebugIf(String tag, String msg, boolean isWriteLogcat) {
        LogQueue queue = logQueue;
        if (queue != null && enabled) {
            if (isWriteLogcat) {
                queue.enqueueLog(LogUtil2.formatLine(Log.DEBUG, tag, msg));
            }
        }
    }


    public static void logInfoIf(String tag, String msg, boolean isWriteLogcat) {
        LogQueue queue = logQueue;
        if (queue != null && enabled) {
            if (isWriteLogcat) {
                queue.enqueueLog(LogUtil2.formatLine(Log.INFO, tag, msg));
            }
        }
    }

    public static void logWarnIf(String tag, String msg, boolean isWriteLogcat) {
        LogQueue queue = logQueue;
        if (queue != null && enabled) {
            if (isWriteLogcat) {
                queue.enqueueLog(LogUtil2.formatLine(Log.WARN, tag, msg));
            }
        }
    }

    public static void logErrorIf(String tag, String msg, boolean isWriteLogcat) {
        LogQueue queue = logQueue;
        if (queue != null && enabled) {
            if (isWriteLogcat) {
                queue.enqueueLog(LogUtil2.formatLine(Log.ERROR, tag, msg));
            }
        }
    }

    /**
     * Always prints to logcat at error level, then queues the line at ASSERT level when logging is
     * on; logFatal behaves the same way.
     */
    public static void logAssert(String tag, String msg) {
        Log.e(tag, msg);
        LogQueue queue = logQueue;
        if (queue != null && enabled) {
            queue.enqueueLog(LogUtil2.formatLine(Log.ASSERT, tag, msg));
        }
    }

    public static void logFatal(String tag, String msg) {
        Log.e(tag, msg);
        LogQueue queue = logQueue;
        if (queue != null && enabled) {
            queue.enqueueLog(LogUtil2.formatLine(Log.ASSERT, tag, msg));
        }
    }

    // 结束当前正在写入的日志文件并回调
    public static void flushLogFile(boolean isCompare) {
        // Passing true keeps an empty file in place and resumes writing in a new file; passing
        // false hands the file off even when empty and leaves writing paused.
        if (logQueue != null) {
            logQueue.generateLogFile(isCompare);
        }
    }

    // 设置房间信息 上报日志需要
    public static void setLogRoomInfo(IXRTCCloudDef.IXRTCRoomInfo roomInfo) {
        if (logQueue != null) {
            logQueue.setLogRoomInfo(roomInfo);
        }
    }

    // 启动定时器
    public static void startUploadTimer() {
        if (logQueue != null) {
            logQueue.startUploadTimer();
        }
    }

    //停止定时器
    public static void stopUploadTimer() {
        if (logQueue != null) {
            logQueue.stopUploadTimer();
        }
    }

    //上传本地存储未完成上报日志
    public static void uploadExistLogs() {
        if (logQueue != null) {
            // Each file in the normal-type zip directory goes to the listener given to init as a
            // new zip, including zips that LogQueue kept from earlier runs.
            String path = LogUtil2.getZipDir(LogConstants.TYPE_NORMAL);
            logQueue.uploadExistLogFiles(path);
        }
    }
}
