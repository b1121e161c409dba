// Stand-in for the IM SDK io.rong (closed vendor SDK): base of the call screen; the call callbacks do nothing (no call engine).
package io.rong.callkit;

import android.app.Activity;
import android.view.SurfaceView;

import java.util.HashMap;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

/**
 * Every callback here has an empty body, so a subclass gets nothing from calling super; the real
 * kit's base activity does work in some of them, such as ringing and the call timer.
 */
public class BaseCallActivity extends Activity {

    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
    }

    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
    }

    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
    }

    public void onRemoteUserRinging(String userId) {
    }

    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
    }

    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
    }

    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
    }

    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
    }

    public void onError(RongCallCommon.CallErrorCode errorCode) {
    }

    public void onRemoteCameraDisabled(String userId, boolean disabled) {
    }

    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {
    }

    public void onNetworkReceiveLost(String userId, int lossRate) {
    }

    public void onNetworkSendLost(int lossRate, int delay) {
    }

    public void onFirstRemoteVideoFrame(String userId, int height, int width) {
    }

    public void onAudioLevelSend(String audioLevel) {
    }

    public void onAudioLevelReceive(HashMap<String, String> audioLevel) {
    }

    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView surfaceView) {
    }

    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {
    }
}
