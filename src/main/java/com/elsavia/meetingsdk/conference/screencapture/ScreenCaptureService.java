/*
 * Android started service that turns intent actions into screen-capture calls on the XRTCMeeting
 * singleton. onStartCommand matches the action against the four constants and forwards it to
 * start, stop, pause or resume. The start path first checks IXScreenCaptureManager's cast state,
 * so a second start while casting only logs. Stop also ends the service, and onDestroy then
 * removes the foreground notification. The service cannot be bound, so callers drive it only
 * through startService-style intents.
 */
package com.elsavia.meetingsdk.conference.screencapture;

import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.elsavia.meetingsdk.base.BaseService;
import com.elsavia.meetingsdk.conference.XRTCMeeting;
import com.elsavia.meetingsdk.constants.CoolVideoConstant;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.conference.screenCapture.IXScreenCaptureManager;

public class ScreenCaptureService extends BaseService {
    private static final String TAG = "ScreenCaptureService";
    public static final String ACTION_START_PUSH = "com.iflytek.xrtcsdk.ACTION_START_PUSH";
    public static final String ACTION_STOP_PUSH = "com.iflytek.xrtcsdk.ACTION_STOP_PUSH";
    public static final String ACTION_PAUSE_PUSH = "com.iflytek.xrtcsdk.ACTION_PAUSE_PUSH";
    public static final String ACTION_RESUME_PUSH = "com.iflytek.xrtcsdk.ACTION_RESUME_PUSH";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bind requests are refused; only started commands reach this
        // service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IXLog.d(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY, the system may restart a killed service with a null intent. This
        // guard catches that case and returns START_NOT_STICKY, so such a restart is not scheduled
        // again.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            IXLog.e(TAG, "intent or action is null");
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        IXLog.d(TAG, "onStartCommand action " + action);
        if (ACTION_START_PUSH.equals(action)) {
            startScreenCapture(intent);
        } else if (ACTION_STOP_PUSH.equals(action)) {
            stopScreenCapture(intent);
        } else if (ACTION_PAUSE_PUSH.equals(action)) {
           pauseScreenCapture(intent);
        } else if (ACTION_RESUME_PUSH.equals(action)) {
            resumeScreenCapture(intent);
        }
        // An unrecognised non-empty action falls through here and is ignored, but it still
        // requests sticky restart.
        return START_STICKY;
    }

    /**
     * 开始屏幕采集
     * @param intent
     */
    private void startScreenCapture(Intent intent) {
        // This guard makes repeated ACTION_START_PUSH intents idempotent while a cast is active.
        if(IXScreenCaptureManager.getInstance().getState().isCast()) {
            IXLog.e(TAG,"正在投屏中...");
            return;
        }

        // The encoder parameters combine fixed frame rate and bitrate limits from
        // CoolVideoConstant (10 fps, 500 to 1200 kbps, no adaptive resolution) with resolution and
        // mode values set inline here.
        IXRTCCloudDef.XRTCVideoEncParam cloudParam = new IXRTCCloudDef.XRTCVideoEncParam();
        cloudParam.videoResolution = 112;
        cloudParam.videoFps = CoolVideoConstant.ENC_VIDEO_FPS;
        cloudParam.enableAdjustRes = CoolVideoConstant.ENC_ADJUST_RES;
        cloudParam.minVideoBitrate = CoolVideoConstant.ENC_MIN_BITRATE;
        cloudParam.videoBitrate = CoolVideoConstant.ENC_BITRATE;
        cloudParam.videoResolutionMode = 1;
        XRTCMeeting.sharedInstance(this).startScreenCapture(cloudParam,null);
    }

    /**
     * 停止屏幕采集
     * @param intent
     */
    private void stopScreenCapture(Intent intent) {
        IXLog.e(TAG, "stopScreenCapture 1");
        XRTCMeeting.sharedInstance(this).stopScreenCapture();
        // stopSelf follows stopping capture, so onDestroy runs afterwards and clears the
        // foreground state.
        stopSelf();
        IXLog.e(TAG, "stopScreenCapture 2");
    }

    /**
     *暂停屏幕采集
     * @param intent
     */
    private void pauseScreenCapture(Intent intent) {
        XRTCMeeting.sharedInstance(this).pauseScreenCapture();
    }

    /**
     * 恢复屏幕采集
     * @param intent
     */
    private void resumeScreenCapture(Intent intent) {
        XRTCMeeting.sharedInstance(this).resumeScreenCapture();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IXLog.d(TAG, "onDestroy: ");
        // Passing true also removes the notification shown while the service was in the
        // foreground.
        stopForeground(true);
    }
}
