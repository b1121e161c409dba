/*
 * Handles the result of logging in through the Nemo SDK. On success it asks for camera and
 * audio-record permission through PermissionHandler, and a PermissionResultCallback built around
 * this object then starts the call with MeetingHelper.jointMeeting. On failure the caller's
 * MeetingCallback gets the SDK's error message at once. The end of network topology detection is
 * only logged.
 */
package com.briravel.zgt.utils;

import com.ainemo.sdk.otf.ConnectNemoCallback;
import com.ainemo.sdk.otf.LoginResponseData;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;

class LoginCallback implements ConnectNemoCallback {

    /**
     * Package-visible so PermissionResultCallback can reach the helper and the caller's callback
     * through this object after permission is granted.
     */
    MeetingHelper helper;
    MeetingCallback callback;
    LoginCallback(final MeetingHelper helper, final MeetingCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    /**
     * 登录小鱼成功后申请摄像头和麦克风权限，授权后入会（PermissionResultCallback）
     */
    @Override
    public void onSuccess(LoginResponseData loginResponseData, boolean isDetectingNetworkTopology) {
        // The request is shown from helper.mContext, so the helper needs a context before login
        // finishes.
        PermissionHandler.getInstance()
                .setPermissionType(PermissionHandler.CAMERA_RECORD_AUDIO)
                .setPermissionListener(new PermissionResultCallback(this))
                .request(helper.mContext);
    }

    @Override
    public void onFailed(String errorMessage) {
        callback.onFailed(errorMessage);
    }

    @Override
    public void onNetworkTopologyDetectionFinished(LoginResponseData loginResponseData) {
        ScLogUtil.i("MeetingHelper", "onNetworkTopologyDetectionFinished");
    }
}
