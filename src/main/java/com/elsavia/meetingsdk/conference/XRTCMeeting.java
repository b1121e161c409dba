/*
 * Abstract meeting API that the screens program against. The static methods forward to
 * IXRTCMeetingImpl to obtain or dispose the instance. The instance methods cover login and
 * profile, creating, entering and leaving meetings, remote and local video views, microphone and
 * audio settings, room messages, role switching, user lookup and screen capture. Results of
 * account and room actions come back through an ActionCallback passed with each call. Ongoing
 * events go to the XRTCMeetingDelegate registered with setDelegate, and setDelegateHandler
 * supplies a Handler alongside it.
 */
package com.elsavia.meetingsdk.conference;

import android.content.Context;
import android.os.Handler;

import com.elsavia.meetingsdk.conference.impl.IXRTCMeetingImpl;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.conference.ui.IXCloudVideoView;

/**
 * The meeting API: the abstract class the screens call; sharedInstance hands out the IXRTCMeetingImpl
 * that runs it on the audio/video engine.
 */
public abstract class XRTCMeeting {

    /**
     * Returns whatever IXRTCMeetingImpl.sharedInstance gives for this context. Callers never
     * construct the implementation themselves.
     */
    public static XRTCMeeting sharedInstance(Context context) {
        return IXRTCMeetingImpl.sharedInstance(context);
    }

    /**
     * Forwards disposal to IXRTCMeetingImpl; destroySharedInstance has no parameters, so it is not
     * tied to a particular context.
     */
    public static void destroySharedInstance() {
        IXRTCMeetingImpl.destroySharedInstance();
    }

    public abstract void setDelegate(XRTCMeetingDelegate delegate);

    public abstract void setDelegateHandler(Handler handler);

    public abstract void setSystemVolumeType(int type);

    public abstract void setDefaultStreamRecvMode(boolean audio, boolean video);

    /**
     * Takes a numeric app id plus a user id and signature; the outcome goes to the ActionCallback.
     */
    public abstract void login(int appId, String userId, String userSig, XRTCMeetingCallback.ActionCallback callback);

    public abstract void logout(XRTCMeetingCallback.ActionCallback callback);

    public abstract void setSelfProfile(String userName, String avatarUrl, XRTCMeetingCallback.ActionCallback callback);

    public abstract void createMeeting(String roomId, int scene, XRTCMeetingCallback.ActionCallback callback);

    public abstract void destroyMeeting(String roomId, XRTCMeetingCallback.ActionCallback callback);

    /**
     * Takes the room id together with the user id and a scene number, the same scene parameter
     * that createMeeting takes.
     */
    public abstract void enterMeeting(String roomId, String userId, int scene, XRTCMeetingCallback.ActionCallback callback);

    public abstract void leaveMeeting(XRTCMeetingCallback.ActionCallback callback);

    /**
     * startRemoteView binds a user's stream, chosen by streamType, to a view and reports through a
     * callback. updateRemoteView swaps the view without one, and stopRemoteView ends the binding.
     */
    public abstract void startRemoteView(String userId, int streamType, IXCloudVideoView view, XRTCMeetingCallback.ActionCallback callback);

    public abstract void stopRemoteView(String userId, int streamType, XRTCMeetingCallback.ActionCallback callback);

    public abstract void updateRemoteView(String userId, int streamType, IXCloudVideoView view);

    public abstract void setRemoteViewFillMode(String userId, int mode);

    public abstract void setRemoteViewRotation(String userId, int rotation);

    public abstract void muteRemoteAudio(String userId, boolean isMute);

    public abstract void muteAllRemoteAudio(boolean isMute);

    public abstract void muteRemoteVideoStream(String userId, boolean isMute);

    /**
     * Paired with stopCameraPreview. The isFrontCamera flag picks the starting camera, and
     * switchCamera can change it later.
     */
    public abstract void startCameraPreview(boolean isFrontCamera, IXCloudVideoView view);

    public abstract void stopCameraPreview();

    public abstract void updateLocalView(IXCloudVideoView view);

    public abstract void setLocalViewMirror(int mirror);

    public abstract void muteLocalVideo(boolean isMute);

    public abstract void switchCamera(boolean isFrontCamera);

    public abstract void setLocalRenderParams(IXRTCCloudDef.IXRTCRenderParams params);

    public abstract void setVideoResolution(int resolution);

    public abstract void setVideoFps(int fps);

    public abstract void setVideoBitrate(int bitrate);

    public abstract void setNetworkQosParam(IXRTCCloudDef.XRTCNetworkQosParam param);

    public abstract void startMicrophone();

    public abstract void stopMicrophone();

    public abstract void setAudioQuality(int quality);

    /**
     * Takes no arguments, unlike the other setters, so it gives callers no way to pass a listener
     * here; setLogListener has the same shape.
     */
    public abstract void setAudioFrameListener();

    public abstract void setSpeaker(boolean useSpeaker);

    public abstract void muteLocalAudio(boolean isMute);

    public abstract void setRemoteAudioVolume(String userId, int volume);

    public abstract void setAudioCaptureVolume(int volume);

    public abstract void setAudioPlayoutVolume(int volume);

    public abstract void enableAudioEvaluation(boolean enable);

    public abstract void sendRoomTextMsg(String message, XRTCMeetingCallback.ActionCallback callback);

    /**
     * Sends a message under a command string cmd. Receivers see it through onRecvRoomCustomMsg
     * with a cmdId.
     */
    public abstract void sendRoomCustomMsg(String cmd, String message, XRTCMeetingCallback.ActionCallback callback);

    public abstract void setLogListener();

    public abstract void switchRole(int role);

    /**
     * Both user lookups answer through UserListCallback, not ActionCallback. getUserInfo looks up
     * one user id and getUserInfoList needs none.
     */
    public abstract void getUserInfo(String userId, XRTCMeetingCallback.UserListCallback callback);

    public abstract void getUserInfoList(XRTCMeetingCallback.UserListCallback callback);

    /**
     * Start, pause, resume and stop each match a delegate event: onScreenCaptureStarted, Paused,
     * Resumed and Stopped.
     */
    public abstract void startScreenCapture(IXRTCCloudDef.XRTCVideoEncParam param, IXRTCCloudDef.XRTCScreenShareParams screenShareParams);

    public abstract void stopScreenCapture();

    public abstract void pauseScreenCapture();

    public abstract void resumeScreenCapture();

    /**
     * The only query that returns its value directly instead of through a callback.
     */
    public abstract String getLiveBroadcastingURL();
}
