/*
 * Records the screen when the page asks, caps the recording length with a countdown, then uploads
 * the video and replies with its link. startRecord asks the hosting ScWebActivity to begin
 * recording and builds a timer without starting it; the timer starts only when an EventBus
 * RecordResponseBean reports that recording is under way. Either the timer finishing or stopRecord
 * tells the activity to stop and calls uploadFile. Both upload callbacks delete the local file and
 * reply to the stored message with status and code, plus fileUrl on success. A non-null mTimer
 * marks a recording that can still be stopped.
 */
package com.briravel.zgt.hydra.plugins;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.hydra.ScWebActivity;
import com.briravel.zgt.hydra.bean.RecordBean;
import com.briravel.zgt.hydra.bean.RecordResponseBean;
import com.briravel.zgt.hydra.bean.UploadFileBean;
import com.briravel.zgt.utils.OkUploadUtil;
import com.xylink.uisdk.utils.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * 录屏插件
 */
public class ScanRecordPlugin extends HydraPlugin implements Handler.Callback {

    /**
     * Path of the current recording, shared by startRecord, both upload callbacks and uploadVideo.
     * Each new startRecord overwrites it.
     */
    private String filePath;
    public static final int RECORD_REQUEST_CODE = 10111;
    public static final int STORAGE_REQUEST_CODE = 10112;
    public static final int AUDIO_REQUEST_CODE = 10113;

    /**
     * Holds the latest message from startRecord or stopRecord, and upload results are sent to it.
     * After a manual stop, the answer therefore goes to the stop call.
     */
    public JsMessage mJsMessage;
    private CountDownTimer mTimer = null;

    /**
     * Saved from the start call and read only when the countdown ends on its own.
     */
    private String showLoading = "1";
    /**
     * Length limit in seconds. It is only overwritten when a call supplies limitDuration, so an
     * earlier limit carries over to later recordings.
     */
    private int maxTime = 3 * 60; //3分钟

    private boolean isInitiativeFinish = false;
    private Handler mHandler = new Handler(this);

    public ScanRecordPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * 外部存储已挂载时返回录屏文件目录，否则返回null
     */
    public String getsaveDirectory() {
        if (Environment.getExternalStorageState().equals
                (Environment.MEDIA_MOUNTED)) {
            // The mount check is on external storage, but the folder is created under the app's
            // private files directory.
            String path_dir = mContext.getFilesDir() + "/ScreenRecord/";
            File path_file = new File(path_dir);
            // Returns the path when the folder exists or mkdirs creates it, and null otherwise;
            // startRecord treats null as failure.
            return path_file.exists() || path_file.mkdirs() ? path_dir : null;
        } else {
            return null;
        }
    }

    /**
     * 开启录屏
     **/
    public void startRecord(JsMessage jsMessage) throws JSONException {
        this.mJsMessage = jsMessage;
        // Registers only once so onMessageEvent can receive the host's confirmation that recording
        // began. onMessageEvent unregisters after a single event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Cancels a countdown left from an earlier start so only one timer can finish and trigger
        // an upload.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        // fastjson's getString gives null for absent keys, and the later "1".equals checks treat
        // null as false.
        JSONObject jsonObject = JSONObject.parseObject(String.valueOf(jsMessage.parameters));
        String showCamera = jsonObject.getString("showCamera");
        showLoading = jsonObject.getString("showLoading");
        String limitDuration = jsonObject.getString("limitDuration");//单位为秒，最大3分钟

        RecordBean recordBean = new RecordBean();
        recordBean.setStartRecord(true);
        recordBean.setShowCamera("1".equals(showCamera));
        String saveDir = getsaveDirectory();
        // With no usable directory the call answers fail/-1 and returns before the activity is
        // asked to record.
        if (saveDir == null) {
            Map<String, String> result = new HashMap<>();
            result.put("status", "fail");
            result.put("code", "-1");
            sendResult(jsMessage, new JsResult(JsResult.OK, new Gson().toJson(result)));
            return;
        }
        // The file name is the current time in milliseconds followed by gigvideo.mp4, inside the
        // ScreenRecord folder.
        filePath = saveDir + System.currentTimeMillis() + "gigvideo.mp4";
        recordBean.setFilePath(filePath);
        ((ScWebActivity) getContext()).onEventRecord(recordBean);//h5调起原生

        // limitDuration is in seconds and capped at 180: "300" becomes 180 and "60" stays 60. Text
        // that is not a number throws after recording was already requested.
        if (TextUtils.isNotEmpty(limitDuration)) {
            maxTime = Integer.parseInt(limitDuration);
            if (maxTime > 3 * 60) {
                maxTime = 3 * 60;
            }
        }

        // The total is maxTime times 1000 ms, so 60 seconds gives 60000 ms, with 1-second ticks
        // that do nothing. start() is called only from onMessageEvent.
        mTimer = new CountDownTimer(maxTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Log.e("kunUpload", "倒计时结束");
                // Clearing mTimer before uploading makes a later stopRecord return at once, so the
                // same recording is not stopped and uploaded twice.
                mTimer = null;
                RecordBean recordBean = new RecordBean();
                recordBean.setStartRecord(false);
                boolean loading = !TextUtils.isEmpty(showLoading) && "1".equals(showLoading);
                ((ScWebActivity) getContext()).onEventRecord(recordBean);
                try {
                    uploadFile(loading);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    /**
     * 停止录屏
     **/
    public void stopRecord(JsMessage jsMessage) throws JSONException {
        this.mJsMessage = jsMessage;

        // mTimer is null when no recording is pending or the countdown already ended, and in that
        // case the page gets no reply.
        if (mTimer == null) return;
        mTimer.cancel();
        mTimer = null;

        JSONObject jsonObject = JSONObject.parseObject(String.valueOf(jsMessage.parameters));
        String loading = jsonObject.getString("showLoading");

        RecordBean recordBean = new RecordBean();
        recordBean.setStartRecord(false);
        // On a manual stop, the spinner follows this call's own showLoading, not the value given
        // to startRecord.
        boolean showLoading = !TextUtils.isEmpty(loading) && "1".equals(loading);
        ((ScWebActivity) getContext()).onEventRecord(recordBean);

        try {
            uploadFile(showLoading);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    //上传
    private void uploadFile(boolean showLoading) throws Exception {
        Log.e("kunUpload", "开始uploadFile");
        // When the spinner is shown, each upload callback dismisses it.
        if (showLoading) ScLoading.show(mContext);
        OkUploadUtil.create((Activity) mContext).setUploadCallBack(new OkUploadUtil.UploadCallBack() {
            @Override
            public void onFailed() {
                // The local video is removed whether the upload fails or succeeds, so it is never
                // kept for a retry.
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }

                if (showLoading) ScLoading.dismiss(mContext);
                Log.e("kunUpload", "上传失败");
                if (mJsMessage != null) {
                    Map<String, String> result = new HashMap<>();
                    try {
                        result.put("status", "fail");
                        result.put("code", "-1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String json = new Gson().toJson(result);

                    sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                }
            }

            @Override
            public void onSuccess(String body) throws Exception {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
                Log.e("kunUpload", "上传成功:" + body);
                if (showLoading) ScLoading.dismiss(mContext);

                // A blank body counts as failure and yields fail/-1.
                if (ScStringUtil.isNotBlank(body)) {
                    if (mJsMessage != null) {
                        Map<String, String> result = new HashMap<>();
                        // If the body has no data or link, the NullPointerException from getData()
                        // or getLink() is caught and the reply switches to fail/-1.
                        UploadFileBean uploadFileDto = new Gson().fromJson(body, UploadFileBean.class);
                        try {
                            result.put("status", "suc");
                            result.put("code", "0");
                            result.put("fileUrl", uploadFileDto.getData().getLink());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            result.put("status", "fail");
                            result.put("code", "-1");
                        }
                        String json = new Gson().toJson(result);
                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                        EventBus.getDefault().unregister(ScanRecordPlugin.this);
                    }
                } else {
                    if (mJsMessage != null) {
                        Map<String, String> result = new HashMap<>();
                        try {
                            result.put("status", "fail");
                            result.put("code", "-1");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        String json = new Gson().toJson(result);

                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                        EventBus.getDefault().unregister(ScanRecordPlugin.this);
                    }
                }
            }
        }).uploadVideo(filePath);
    }


    @Subscribe
    public void onMessageEvent(RecordResponseBean recordResponseBean) {
        // The countdown starts only when the host confirms recording. Either way the plugin stops
        // listening after this one event.
        if (recordResponseBean.isRecording()) {
            if (mTimer != null) mTimer.start();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No messages are handled here; returning false leaves processing to the Handler itself.
        return false;
    }
}
