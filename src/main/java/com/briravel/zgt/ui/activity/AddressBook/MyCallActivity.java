/*
 * An Android call screen built on the RongCloud callkit: it extends BaseCallActivity and overrides
 * its call and media events. Each override only forwards the same arguments to the superclass, so
 * all screen behaviour comes from BaseCallActivity.
 */
package com.briravel.zgt.ui.activity.AddressBook;

import android.view.SurfaceView;

import io.rong.callkit.BaseCallActivity;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.HashMap;

/**
 * Subclassing leaves a hook for custom handling of any event while keeping the inherited
 * behaviour. Code placed after a super call runs once the base class has handled the event.
 */
public class MyCallActivity extends BaseCallActivity {
    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallOutgoing(callSession, localVideo);
    }

    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        super.onCallConnected(callSession, localVideo);
    }

    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        super.onCallDisconnected(callSession, reason);
    }

    @Override
    public void onRemoteUserRinging(String userId) {
        super.onRemoteUserRinging(userId);
    }

    /**
     * The remoteVideo SurfaceView is passed through unchanged, so any view placement is done by
     * the base class.
     */
    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        super.onRemoteUserJoined(userId, mediaType, userType, remoteVideo);
    }

    @Override
    public void onRemoteUserInvited(String s, RongCallCommon.CallMediaType callMediaType) {
        super.onRemoteUserInvited(s, callMediaType);
    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        super.onRemoteUserLeft(userId, reason);
    }

    @Override
    public void onMediaTypeChanged(String s, RongCallCommon.CallMediaType callMediaType, SurfaceView surfaceView) {
        super.onMediaTypeChanged(s, callMediaType, surfaceView);
    }

    /**
     * Errors are handled only by the base implementation; nothing here reacts to callErrorCode.
     */
    @Override
    public void onError(RongCallCommon.CallErrorCode callErrorCode) {
        super.onError(callErrorCode);
    }

    @Override
    public void onRemoteCameraDisabled(String s, boolean b) {
        super.onRemoteCameraDisabled(s, b);
    }

    @Override
    public void onRemoteMicrophoneDisabled(String s, boolean b) {
        super.onRemoteMicrophoneDisabled(s, b);
    }

    @Override
    public void onNetworkReceiveLost(String s, int i) {
        super.onNetworkReceiveLost(s, i);
    }

    @Override
    public void onNetworkSendLost(int i, int i1) {
        super.onNetworkSendLost(i, i1);
    }

    @Override
    public void onFirstRemoteVideoFrame(String s, int i, int i1) {
        super.onFirstRemoteVideoFrame(s, i, i1);
    }

    @Override
    public void onAudioLevelSend(String s) {
        super.onAudioLevelSend(s);
    }

    /**
     * The map of levels is handed to the superclass as is, without copying or filtering.
     */
    @Override
    public void onAudioLevelReceive(HashMap<String, String> hashMap) {
        super.onAudioLevelReceive(hashMap);
    }

    /**
     * Publish and unpublish events for remote video streams are forwarded as they arrive, so the
     * base class keeps the stream views in step.
     */
    @Override
    public void onRemoteUserPublishVideoStream(String s, String s1, String s2, SurfaceView surfaceView) {
        super.onRemoteUserPublishVideoStream(s, s1, s2, surfaceView);
    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String s, String s1, String s2) {
        super.onRemoteUserUnpublishVideoStream(s, s1, s2);
    }

}
