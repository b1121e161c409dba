/*
 * Holds the SDK's process-wide state in static fields: the application Context and the signalling
 * and server addresses. It also sets up file logging and crash handling. setContext is the entry
 * point that stores the context, then calls initLog and then CrashHandler.init. initLog registers
 * one FileChangeListener each with RecordLog, RecordOptLog and RecordMediaLog, and each listener
 * can queue a finished log file on the shared LogUploader. The deprecated setters and init
 * overloads only overwrite the address fields, so the last call wins.
 */
package com.iflytek.xrtcsdk.basic;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.util.IXFileUtils;
import com.iflytek.xrtcsdk.core.RtcSdkHelper;
import com.iflytek.xrtcsdk.diagnostics.CrashHandler;
import com.iflytek.xrtcsdk.diagnostics.FileChangeListener;
import com.iflytek.xrtcsdk.diagnostics.LogConstants;
import com.iflytek.xrtcsdk.diagnostics.LogUploader;
import com.iflytek.xrtcsdk.diagnostics.LogUtil2;
import com.iflytek.xrtcsdk.diagnostics.RecordLog;
import com.iflytek.xrtcsdk.diagnostics.RecordMediaLog;
import com.iflytek.xrtcsdk.diagnostics.RecordOptLog;
import com.iflytek.xrtcsdk.diagnostics.UploadTask;

public class IXCoolVideoSDK {
    public static final String TAG = "IXCoolVideoSDK";

    /** 初始化的APP环境 */
    public static Context mContext;
    /**
     * 信令服务器的ip地址
     */
    public static String mMeetingServerIp = "";
    /**
     * 信令服务器的端口
     */
    public static String mMeetingServerPort = "";

    /**
     *服务端地址
     **/
    public static String mServerUrl = "";


    /**
     * 获取Context
     * @return 上下文
     */
    public static Context getContext() {
        // Null until setContext or init(Context, String, String) has run.
        return mContext;
    }


    /**
     * 信令服务器地址IP
     * @return IP地址
     */
    public static String getMeetingServerIp() {
        return mMeetingServerIp;
    }

    /**
     * 信令服务器地址端口
     *
     * @return 端口
     */
    public static String getMeetingServerPort() {
        return mMeetingServerPort;
    }

    /**
     * 服务端地址
     *
     * @return 地址
     */
    public static String getServerUrl() {
        return mServerUrl;
    }

    /**
     * 初始化uid
     * @param context 上下文
     * @param userId 用户id
     * @param deviceId 设备号
     */
    @Deprecated
    public static void init(Context context, String userId, String deviceId) {
        IXLog.i(TAG, "init userId: " + userId + " deviceId：" + deviceId);
        // The application context is kept rather than the argument, so a short-lived Activity is
        // not pinned by a static field. context must be non-null.
        mContext = context.getApplicationContext();
        // deviceId becomes IXConstant.log_uuid, while userId is only written to the log.
        IXConstant.log_uuid = deviceId;
    }

    /**
     * 初始化日志
     */
    public static void initLog(){
        // Each recorder gets its own directory from LogUtil2.getLogDir for its log type (normal,
        // point, media). Each also gets a listener that receives the old file name when the
        // recorder reports a file change.
        RecordLog.init(LogUtil2.getLogDir(LogConstants.TYPE_NORMAL), new FileChangeListener() {
            @Override
            public void onFileChanged(String oldFileName, boolean isFull) {
                IXLog.d(TAG, "onFileChanged comUpload:" + LogConstants.logEnabled
                        + " filePath:" + oldFileName);
                // Without RtcSdkHelper params the listener returns early, so lastUploadNormal is
                // not stamped either.
                if(!RtcSdkHelper.hasParams()){
                    return;
                }
                // 每次遇到会更新最新上传时间
                LogConstants.lastUploadNormal = System.currentTimeMillis();

                // The timestamp is updated even when uploads are off. The normal log is gated by
                // logEnabled, whereas the point and media listeners check uploadEnabled.
                if (!LogConstants.logEnabled) {
                    return;
                }
                String fileName = IXFileUtils.getFileName(oldFileName);
                // A file whose name comes back empty is never queued, because the upload task is
                // built from that name.
                if (TextUtils.isEmpty(fileName)) {
                    return;
                }
                // Skips a file already waiting in LogUploader, so a repeated change event for the
                // same name does not queue a second task.
                boolean isContains = LogUploader.getSharedInstance().isPendingUpload(fileName);
                IXLog.d(TAG, "onFileChanged isContains: "+isContains);
                if (isContains) {
                    return;
                }
                // The task carries both the bare file name and the full path reported by the
                // recorder.
                UploadTask task = new UploadTask(fileName, oldFileName);
                LogUploader.getSharedInstance().addLogFile(task);
            }
        });
        RecordOptLog.init(LogUtil2.getLogDir(LogConstants.TYPE_POINT), new FileChangeListener() {
            @Override
            public void onFileChanged(String oldFileName, boolean isFull) {
                // Same steps as the normal listener, but gated by uploadEnabled and stamping
                // lastUploadPoint.
                IXLog.d(TAG, "onFileChanged optUpload:" + LogConstants.uploadEnabled
                        + " filePath:" + oldFileName);
                if(!RtcSdkHelper.hasParams()){
                    return;
                }
                // 每次遇到会更新最新上传时间
                LogConstants.lastUploadPoint = System.currentTimeMillis();

                if (!LogConstants.uploadEnabled) {
                    return;
                }
                String fileName = IXFileUtils.getFileName(oldFileName);
                if (TextUtils.isEmpty(fileName)) {
                    return;
                }
                boolean isContains = LogUploader.getSharedInstance().isPendingUpload(fileName);
                if (isContains) {
                    return;
                }
                UploadTask task = new UploadTask(fileName, oldFileName);
                LogUploader.getSharedInstance().addLogFile(task);
            }
        });
        RecordMediaLog.init(LogUtil2.getLogDir(LogConstants.TYPE_MEDIA), new FileChangeListener() {
            @Override
            public void onFileChanged(String oldFileName, boolean isFull) {
                // Same steps again for the media log, gated by uploadEnabled and stamping
                // lastUploadMedia.
                IXLog.d(TAG, "onFileChanged mediaUpload:" + LogConstants.uploadEnabled
                        + " filePath:" + oldFileName);
                if(!RtcSdkHelper.hasParams()){
                    return;
                }
                // 每次遇到会更新最新上传时间
                LogConstants.lastUploadMedia = System.currentTimeMillis();

                if (!LogConstants.uploadEnabled) {
                    return;
                }
                String fileName = IXFileUtils.getFileName(oldFileName);
                if (TextUtils.isEmpty(fileName)) {
                    return;
                }
                boolean isContains = LogUploader.getSharedInstance().isPendingUpload(fileName);
                if (isContains) {
                    return;
                }
                UploadTask task = new UploadTask(fileName, oldFileName);
                LogUploader.getSharedInstance().addLogFile(task);

            }
        });

    }

    /**
     * 设置app的环境
     * @param context 设置的环境
     */
    public static void setContext(Context context) {
        // Keeps the application context, as init(Context, String, String) does. Every call runs
        // all three RecordLog, RecordOptLog and RecordMediaLog init calls again and re-inits
        // CrashHandler.
        mContext = context.getApplicationContext();
        IXLog.d(TAG, "setContext: " );
        // Each call to setContext runs initLog again, so repeated calls register fresh listeners
        // with all three recorders.
        initLog();
        // CrashHandler receives mContext, which is why this call must come after mContext is
        // assigned above.
        CrashHandler.getInstance().init(mContext);
    }
    /**
     * 设置日志开关
     * @param enable true：开 false：关
     */
    @Deprecated
    public static void setLogEnabled(boolean enable) {
        IXLog.i(TAG, "setLogEnabled: " + enable);
         // One flag drives both switches. logEnabled gates uploads of normal logs, and
         // uploadEnabled gates point and media uploads in initLog's listeners.
         LogConstants.logEnabled = enable;
        LogConstants.uploadEnabled = enable;
    }


    /**
     * 设置信令服务器地址
     * @param serverIp IP地址
     * @param port 端口
     */
    @Deprecated
    public static void setMeetingServer(String serverIp, String port) {
        IXLog.i(TAG, "setMeetingServer ip: " + serverIp + " port:" + port);
        // IP and port are stored as given, with no validation. init(String, String) writes the
        // same two fields.
        mMeetingServerIp = serverIp;
        mMeetingServerPort = port;
    }

    /**
     * 设置服务端地址
     * @param serverUrl 地址
     */
    @Deprecated
    public static void setServerUrl(String serverUrl) {
        IXLog.i(TAG, "setServerUrl serverUrl: " + serverUrl);
        mServerUrl = serverUrl;
    }

    /**
     *  初始化信令服务器地址
     * @param serverIP ip
     * @param serverPort 端口
     */
    @Deprecated
    public static void init(String serverIP, String serverPort) {
        // This uses IXLog's varargs overload, which builds the message with String.format from the
        // %s placeholders.
        IXLog.i(TAG, "init serverIP:%s, serverPort:%s", serverIP , serverPort);
        mMeetingServerIp = serverIP;
        mMeetingServerPort = serverPort;

    }

    /**
     *  初始化服务端地址
     * @param serverUrl 地址
     */
    @Deprecated
    public static void init(String serverUrl) {
        IXLog.i(TAG, "init serverUrl:%s", serverUrl);
        // This writes the same field as setServerUrl, so whichever of the two runs last decides
        // the value getServerUrl returns.
        mServerUrl = serverUrl;
    }

}
