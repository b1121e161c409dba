/*
 * Collects log lines of one log type, writes them to text files through a LogWriter2 and turns
 * each finished text file into a zip named from room details. Lines go into a shared unbounded
 * queue that the writer drains on its own thread. When the writer hands off a file, fileListener
 * zips it into the type's zip directory, deletes the text file, keeps a copy of normal-type zips
 * under the base path and passes the zip path to the caller's callback. Leftover text files found
 * at construction are zipped the same way but not passed on, and a HeartbeatTimer asks the writer
 * for a hand-off whenever LogConstants reports an upload due.
 */
package com.iflytek.xrtcsdk.diagnostics;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.xrtcsdk.basic.IXConstant;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.util.HeartbeatTimer;
import com.iflytek.xrtcsdk.basic.util.IXFileUtils;
import com.iflytek.xrtcsdk.basic.util.IXZipUtils;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.core.RtcSdkHelper;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

public class LogQueue {
    public static final String TAG = "XLogQueue";

    public int logType;
    /**
     * Shared with the writer: callers add lines here and the writer thread takes them.
     */
    public LinkedBlockingQueue<String> queue = new LinkedBlockingQueue<>();
    public LogWriter2 writer;
    /**
     * Room details for files the writer hands off during this run; null until setLogRoomInfo, and
     * while null such files get an empty name and are not zipped.
     */
    public IXRTCCloudDef.IXRTCRoomInfo roomInfo;
    public FileChangeListener callback;

    public HeartbeatTimer timer;

    public HeartbeatTimer.OnScheduleListener mScheduleListener = new HeartbeatTimer.OnScheduleListener() {
        @Override
        public void onSchedule() {
            // On each tick the writer hands off its file only when LogConstants reports an upload
            // due for this type; passing true keeps an empty file instead of zipping it.
            boolean isUpload = LogConstants.isUploadDue(logType);

            IXLog.d(TAG, "onSchedule mLogType: " + logType + " needUpload:" + isUpload);
            if (isUpload && writer != null) {
                writer.generateCurrentLogFile(true);
            }
        }
    };

    public FileChangeListener fileListener = new FileChangeListener() {
        @Override
        public void onFileChanged(String path, boolean isLocalLogFiles) {
            IXLog.d(TAG, "onFileChanged: " + path + " isOld: " + isLocalLogFiles);
            String zipFileName = "";
            // Leftover files from an earlier run take the room details loaded through
            // RtcSdkHelper, while current files use the room set through setLogRoomInfo.
            if (isLocalLogFiles) {
                IXRTCCloudDef.IXRTCRoomInfo info = RtcSdkHelper.loadRoomInfo();
                if (info != null) {
                    zipFileName = getLogFileName(logType, info);
                }
            } else {
                if (roomInfo != null) {
                    zipFileName = getLogFileName(logType, roomInfo);
                }
            }
            // An empty name means no room details, a point-type room without ruid or an unknown
            // type; the text file is then left in place, neither zipped nor deleted.
            if (TextUtils.isEmpty(zipFileName)) {
                IXLog.e(TAG, "onFileChanged: zipFileName is null. pathname：" + path);
                return;
            }
            String zipFilePath = LogUtil2.getZipDir(logType) + zipFileName;

            //压缩文件夹
            IXZipUtils.zipFolder(path, zipFilePath);
            // After each new zip the zip directory is trimmed through deleteFirstFileFromDir with
            // a limit of 10, and the text file is deleted only once it is zipped.
            IXFileUtils.deleteFirstFileFromDir(LogUtil2.getZipDir(logType), 10);
            IXFileUtils.deleteFile(path);

            if (logType == LogConstants.TYPE_NORMAL) {
                String userLogFilePath = LogConstants.getBasePath() + zipFileName;
                handleUserLogSave(zipFilePath, userLogFilePath);
            }

            // Only files handed off by the writer are reported; leftovers stay in the zip
            // directory until uploadExistLogFiles passes them on.
            if (!isLocalLogFiles) {
                if (callback != null) {
                    callback.onFileChanged(zipFilePath, false);
                }
            }
        }
    };

    /**
     * Trims the base path with the same limit of 10 before copying; a failed copy is only logged
     * and leaves the zip in the zip directory untouched.
     */
    private void handleUserLogSave(String srcPath, String userLogFilePath) {
        IXLog.d(TAG, "handleUserLogSave: " + userLogFilePath);
        IXFileUtils.deleteFirstFileFromDir(LogConstants.getBasePath(), 10);
        try {
            IXFileUtils.copy(srcPath, userLogFilePath);
        } catch (IOException e) {
            IXLog.d(TAG, "handleUserLogSave: IOException" + e);
        }
    }

    public LogQueue(int logType, String logDir, FileChangeListener callback) {
        this.logType = logType;
        this.callback = callback;

        // Leftovers are handled before the writer is built, because the writer creates its first
        // file in the same directory and that file would otherwise be zipped and deleted at once.
        // logType must already be set, since fileListener reads it.
        handleExistLogFiles(logDir);
        this.writer = new LogWriter2(queue, logType, logDir, fileListener);
        timer = new HeartbeatTimer();
        timer.setOnScheduleListener(mScheduleListener);
    }

    public void start() {
        if (writer != null) {
            writer.startWriting();
        }
    }

    /**
     * Reports each entry of the directory to the callback as if it were a freshly made zip; a
     * missing or empty directory reports nothing.
     */
    public void uploadExistLogFiles(String path) {
        IXLog.d(TAG, "uploadExistLogFiles");
        File dir = new File(path);
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            IXLog.d(TAG, "uploadExistLogFiles: dir file size is 0");
            return;
        }

        for (File file : files) {
            if (callback != null) {
                IXLog.d(TAG, "uploadExistLogFiles path: " + file.getPath());
                callback.onFileChanged(file.getPath(), false);
            }
        }
    }

    private void handleExistLogFiles(String path) {
        IXLog.d(TAG, "handleExistLogFiles");
        File dir = new File(path);
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            Log.d(TAG, "handleExistLogFiles: dir file size is 0");
            return;
        }
        IXFileUtils.orderByDate(files);
        for (File file : files) {
            fileListener.onFileChanged(file.getPath(), true);
        }
    }

    //开启上传定时器
    public void startUploadTimer() {
        int logUploadTime = LogConstants.getUploadInterval(logType);
        IXLog.d(TAG, "startUploadTimer mLogType:%d, logUploadTime:%d", logType, logUploadTime);
        if (timer != null) {
            timer.startTimer(logUploadTime, logUploadTime);
        }
    }

    //停止上传定时器
    public void stopUploadTimer() {
        IXLog.d(TAG, "stopUploadTimer: ");
        if (timer != null) {
            // The timer is dropped here, so a later startUploadTimer on this queue finds no timer
            // and does nothing.
            timer.exit();
            timer = null;
        }
    }

    public void release() {
        if (writer != null) {
            // Only the writer is released; the timer keeps ticking until stopUploadTimer, but its
            // ticks do nothing once writer is null.
            writer.release();
            writer = null;
        }
    }

    public void enqueueLog(String msg) {
        try {
            // offer on this unbounded queue fails only at Integer.MAX_VALUE lines, and put would
            // then wait for space. Any exception is printed and the line is lost.
            if (!queue.offer(msg)) {
                queue.put(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //主动上报
    public void generateLogFile(boolean isCompare) {
        // With true an empty file is kept and writing goes on in a new file after a hand-off; with
        // false the file is handed off even if empty and writing stays paused.
        if (writer != null) {
            writer.generateCurrentLogFile(isCompare);
        }
    }

    //设置房间号 拼接上传格式
    public void setLogRoomInfo(IXRTCCloudDef.IXRTCRoomInfo roomInfo) {
        IXLog.d(TAG, "setLogRoomInfo: " + logType);
        this.roomInfo = roomInfo;
    }

    //生成上报时压缩包名字 按照上报内容规则
    public String getLogFileName(int type, IXRTCCloudDef.IXRTCRoomInfo roomInfo) {
        // Callers treat the empty string returned here as no name; it comes back for a null room,
        // a point-type room without ruid, and any type other than normal, point and media.
        String strRoomNum = "";
        if (roomInfo == null) {
            Log.e(TAG, "getLogFileName: roomInfo is null");
            return strRoomNum;
        }

        if (type == LogConstants.TYPE_POINT) {
            if (TextUtils.isEmpty(roomInfo.ruid)) {
                return strRoomNum;
            }
        }

        if (type == LogConstants.TYPE_NORMAL) {
            // Fields are joined with "[#]" and the timestamp is the current time as 17 digits,
            // yyyyMMddHHmmssSSS. Normal names end with a fixed 4.2.1 segment, point names with the
            // ruid and media names with the timestamp, each followed by .zip.
            strRoomNum = "normal[#]" + (IXConstant.log_platform).toLowerCase() +
                    "[#]" + roomInfo.strSdkAppId +
                    "[#]" + roomInfo.userId +
                    "[#]" + roomInfo.strRoomId +
                    "[#]" + formatTimestamp(System.currentTimeMillis()) +
                    "[#]4.2.1.zip";
        } else if (type == LogConstants.TYPE_POINT) {
            strRoomNum = "point[#]" + (IXConstant.log_platform).toLowerCase() +
                    "[#]" + roomInfo.strSdkAppId +
                    "[#]" + roomInfo.userId +
                    "[#]" + roomInfo.strRoomId +
                    "[#]" + formatTimestamp(System.currentTimeMillis()) +
                    "[#]" + roomInfo.ruid + ".zip";
        } else if (type == LogConstants.TYPE_MEDIA) {
            strRoomNum = "media[#]" + (IXConstant.log_platform).toLowerCase() +
                    "[#]" + roomInfo.strSdkAppId +
                    "[#]" + roomInfo.userId +
                    "[#]" + roomInfo.strRoomId +
                    "[#]" + formatTimestamp(System.currentTimeMillis()) +
                    ".zip";
        }

        return strRoomNum;
    }

    public SimpleDateFormat dateFormat;
    //日志时间格式
    public final String datePattern = "yyyyMMddHHmmssSSS";
    /**
     * The formatter is built on first use and then reused; the fixed-width digit pattern makes
     * names sort by time as text.
     */
    public String formatTimestamp(long timestamp) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(datePattern, Locale.CHINA);
        }
        return dateFormat.format(timestamp);
    }
}
