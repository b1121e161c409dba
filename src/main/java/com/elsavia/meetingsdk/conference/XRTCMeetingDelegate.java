/*
 * Event sink for the meeting API. IXRTCMeetingImpl calls these methods, and the meeting screen
 * implements them. Events cover errors and room exit, users joining and leaving for both their
 * main and sub streams, audio and video availability, volume and network quality, room messages,
 * screen capture state and connection loss and recovery.
 */
package com.elsavia.meetingsdk.conference;

import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;

import java.util.List;

/**
 * Events of the meeting API: the meeting screen implements it and IXRTCMeetingImpl reports to it.
 */
public interface XRTCMeetingDelegate {
    void onError(int code, String message);

    void onExitRoom(int reason);

    void onRoomDestroy(String roomId);

    void onUserEnterRoom(String userId);

    /**
     * Overload of the one-argument form that also carries the joining user's userData string.
     */
    void onUserEnterRoom(String userId, String userData);

    void onUserLeaveRoom(String userId);

    /**
     * Sub-stream counterparts of onUserEnterRoom and onUserLeaveRoom, paired with
     * onUserSubVideoAvailable.
     */
    void onUserSubEnterRoom(String userId);

    void onUserSubLeaveRoom(String userId);

    void onUserVideoAvailable(String userId, boolean available);

    void onUserSubVideoAvailable(String userId, boolean available);

    void onUserAudioAvailable(String userId, boolean available);

    void onFirstVideoFrame(String userId, int streamType, int width, int height);

    void onUserVolumeUpdate(String userId, int volume);

    void onUserNetworkQuality(String userId, int quality);

    /**
     * Reports the local quality together with one entry per remote user in a single call.
     */
    void onNetworkQuality(IXRTCCloudDef.IXRTCQuality localQuality, List<IXRTCCloudDef.IXRTCQuality> remoteQuality);

    void onRecvRoomTextMsg(String roomId, XRTCMeetingDef.UserInfo userInfo);

    void onRecvRoomCustomMsg(String roomId, String cmdId, XRTCMeetingDef.UserInfo userInfo);

    void onScreenCaptureStarted();

    void onScreenCapturePaused();

    void onScreenCaptureResumed();

    void onScreenCaptureStopped(int reason);

    /**
     * Three connection events: the link was lost, a reconnect is being tried, and the connection
     * was restored.
     */
    void onConnectionLost();

    void onTryToReconnect();

    void onConnectionRecovery();
}
