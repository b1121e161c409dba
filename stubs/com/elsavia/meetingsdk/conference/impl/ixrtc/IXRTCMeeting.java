// Stand-in for the closed XRTC audio/video engine (vendor SDK not in the tree): rooms live in this process only. Entering a room succeeds, members of the same room are reported to each other with the extra each entered with (the app's members enter with {"userName": the name they joined the meeting under}) and their audio, video and screen-share states through IXRTCMeetingDelegate, no media is captured, sent or rendered.
package com.elsavia.meetingsdk.conference.impl.ixrtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.meetingsdk.conference.impl.base.IXCallback;
import com.google.gson.JsonObject;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.conference.IXRTCCloudListener;
import com.iflytek.xrtcsdk.conference.screenCapture.IXScreenCaptureManager;
import com.iflytek.xrtcsdk.conference.ui.IXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IXRTCMeeting {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_NOT_IN_ROOM = -1;
    public static final int CODE_NO_SUCH_STREAM = -2;

    /** Members of each room of this process, by room id. */
    private static final Map<String, List<IXRTCMeeting>> sRooms = new HashMap<>();
    private static IXRTCMeeting sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IXRTCMeetingDelegate mDelegate;
    private String mRoomId;
    private String mUserId;
    private String mExtra;
    private boolean mAudioAvailable;
    private boolean mVideoAvailable;
    private boolean mSubStreamAvailable;
    private boolean mScreenCapturePaused;

    public static synchronized IXRTCMeeting getInstance() {
        if (sInstance == null) {
            sInstance = new IXRTCMeeting();
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.leaveRoom();
            sInstance.mDelegate = null;
            sInstance = null;
        }
    }

    public void init(Context context) {
    }

    public void setDelegate(IXRTCMeetingDelegate delegate) {
        mDelegate = delegate;
    }

    public void setLogLevel(int level) {
    }

    public void setLocalAudioFrameCallback(IXRTCCloudDef.IXRTCAudioFrameCallbackParam param,
                                           IXRTCCloudListener.IXRTCAudioFramePlayListener listener) {
        // No audio is captured, so no frame is ever delivered.
    }

    // ---- room ----

    /** The app's entry: the member enters under the name it joined the meeting with. */
    public void enterRoom(String sdkAppId, String roomId, String userId, String userSig, int scene, final IXCallback callback) {
        IXRTCCloudDef.IXRTCParams params = new IXRTCCloudDef.IXRTCParams();
        params.strSdkAppId = sdkAppId;
        params.userId = userId;
        params.userSig = userSig;
        JsonObject extra = new JsonObject();
        extra.addProperty("userName", MeetingOperationStatus.NICKNAME);
        params.extra = extra.toString();
        enterRoom(params, roomId, scene, callback);
    }

    /** Enters with params.extra, which the other members of the room are told with this member. */
    public void enterRoom(IXRTCCloudDef.IXRTCParams params, String roomId, int scene, final IXCallback callback) {
        leaveRoom();
        List<IXRTCMeeting> others;
        synchronized (sRooms) {
            List<IXRTCMeeting> members = sRooms.get(roomId);
            if (members == null) {
                members = new ArrayList<>();
                sRooms.put(roomId, members);
            }
            others = new ArrayList<>(members);
            mRoomId = roomId;
            mUserId = params.userId;
            mExtra = params.extra;
            members.add(this);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCallback(CODE_SUCCESS, "enter room success");
                }
            }
        });
        for (IXRTCMeeting other : others) {
            reportMember(other, this);
            reportMember(this, other);
        }
    }

    public void exitRoom() {
        boolean wasInRoom = mRoomId != null;
        leaveRoom();
        if (wasInRoom) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (mDelegate != null) {
                        mDelegate.onExitRoom(0);
                    }
                }
            });
        }
    }

    /** The meeting server removes a member from a room (a kick): it leaves the room and is told with code 1. */
    public static void remove(String roomId, String userId) {
        exit(roomId, userId, 1);
    }

    /** The meeting server dismisses a room (the host ended the meeting): every member leaves it and is told with code 2. */
    public static void dismiss(String roomId) {
        exit(roomId, null, 2);
    }

    /** Takes that member (null: every member) out of the room, telling it the code. */
    private static void exit(final String roomId, final String userId, final int code) {
        List<IXRTCMeeting> members;
        synchronized (sRooms) {
            members = sRooms.containsKey(roomId) ? new ArrayList<>(sRooms.get(roomId)) : new ArrayList<IXRTCMeeting>();
        }
        for (final IXRTCMeeting member : members) {
            member.post(new Runnable() {
                @Override
                public void run() {
                    if (!roomId.equals(member.mRoomId) || (userId != null && !userId.equals(member.mUserId))) {
                        return;
                    }
                    member.leaveRoom();
                    if (member.mDelegate != null) {
                        member.mDelegate.onExitRoom(code);
                    }
                }
            });
        }
    }

    public void switchRole(int role) {
    }

    // ---- remote streams ----

    public void startPlay(String userId, int streamType, IXCloudVideoView view, final IXCallback callback) {
        final IXRTCMeeting member = findMember(userId);
        final int code = member != null ? CODE_SUCCESS : CODE_NO_SUCH_STREAM;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCallback(code, code == CODE_SUCCESS ? "success" : "no such stream");
                }
            }
        });
    }

    public void stopPlay(String userId, int streamType, final IXCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCallback(CODE_SUCCESS, "success");
                }
            }
        });
    }

    public void updateRemoteView(String userId, int streamType, IXCloudVideoView view) {
    }

    public void setRemoteRenderParams(String userId, int streamType, IXRTCCloudDef.IXRTCRenderParams params) {
    }

    public void muteRemoteAudio(String userId, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
    }

    public void setRemoteAudioVolume(String userId, int volume) {
    }

    public void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo) {
    }

    // ---- local video ----

    public void startCameraPreview(boolean isFrontCamera, IXCloudVideoView view, IXCallback callback) {
        setVideoAvailable(true);
    }

    public void stopCameraPreview() {
        setVideoAvailable(false);
    }

    public void muteLocalVideo(boolean mute) {
        setVideoAvailable(!mute);
    }

    public void updateLocalVideo(IXCloudVideoView view) {
    }

    public void switchCamera() {
    }

    public void setLocalRenderParams(IXRTCCloudDef.IXRTCRenderParams params) {
    }

    public void setVideoResolution(int resolution) {
    }

    public void setVideoFps(int fps) {
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setVideoEncoderParam(IXRTCCloudDef.XRTCVideoEncParam param) {
    }

    public void enableEncSmallVideoStream(boolean enable, IXRTCCloudDef.XRTCVideoEncParam param) {
    }

    public void setNetworkQosParam(IXRTCCloudDef.XRTCNetworkQosParam param) {
    }

    // ---- local audio ----

    public void startMicrophone() {
        setAudioAvailable(true);
    }

    public void stopMicrophone() {
        setAudioAvailable(false);
    }

    public void muteLocalAudio(boolean mute) {
        setAudioAvailable(!mute);
    }

    public void setSpeaker(boolean useSpeaker) {
    }

    public void setAudioCaptureVolume(int volume) {
    }

    public void setAudioPlayoutVolume(int volume) {
    }

    public void setSystemVolumeType(int type) {
    }

    public void enableAudioEvaluation(boolean enable) {
    }

    // ---- screen share ----

    public void startScreenCapture(IXRTCCloudDef.XRTCVideoEncParam param, IXRTCCloudDef.XRTCScreenShareParams shareParams) {
        IXScreenCaptureManager.getInstance().getState().setCast(true);
        mScreenCapturePaused = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScreenCaptureStarted();
                }
            }
        });
        setSubStreamAvailable(true);
    }

    public void pauseScreenCapture() {
        if (!IXScreenCaptureManager.getInstance().getState().isCast() || mScreenCapturePaused) {
            return;
        }
        mScreenCapturePaused = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScreenCapturePaused();
                }
            }
        });
    }

    public void resumeScreenCapture() {
        if (!IXScreenCaptureManager.getInstance().getState().isCast() || !mScreenCapturePaused) {
            return;
        }
        mScreenCapturePaused = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScreenCaptureResumed();
                }
            }
        });
    }

    public void stopScreenCapture() {
        if (!IXScreenCaptureManager.getInstance().getState().isCast()) {
            return;
        }
        IXScreenCaptureManager.getInstance().getState().setCast(false);
        mScreenCapturePaused = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScreenCaptureStopped(0);
                }
            }
        });
        setSubStreamAvailable(false);
    }

    // ---- room bookkeeping ----

    private void setAudioAvailable(final boolean available) {
        if (mAudioAvailable == available) {
            return;
        }
        mAudioAvailable = available;
        for (final IXRTCMeeting other : others()) {
            other.post(new Runnable() {
                @Override
                public void run() {
                    if (other.mDelegate != null) {
                        other.mDelegate.onXRTCAudioAvailable(mUserId, available);
                    }
                }
            });
        }
    }

    private void setVideoAvailable(final boolean available) {
        if (mVideoAvailable == available) {
            return;
        }
        mVideoAvailable = available;
        for (final IXRTCMeeting other : others()) {
            other.post(new Runnable() {
                @Override
                public void run() {
                    if (other.mDelegate != null) {
                        other.mDelegate.onXRTCVideoAvailable(mUserId, available);
                    }
                }
            });
        }
    }

    private void setSubStreamAvailable(final boolean available) {
        if (mSubStreamAvailable == available) {
            return;
        }
        mSubStreamAvailable = available;
        for (final IXRTCMeeting other : others()) {
            other.post(new Runnable() {
                @Override
                public void run() {
                    if (other.mDelegate != null) {
                        other.mDelegate.onXRTCSubStreamAvailable(mUserId, available);
                    }
                }
            });
        }
    }

    /** Tells receiver that member is in the room, with member's current states. */
    private static void reportMember(final IXRTCMeeting receiver, final IXRTCMeeting member) {
        final String userId = member.mUserId;
        final String extra = member.mExtra;
        final boolean audio = member.mAudioAvailable;
        final boolean video = member.mVideoAvailable;
        final boolean sub = member.mSubStreamAvailable;
        receiver.post(new Runnable() {
            @Override
            public void run() {
                IXRTCMeetingDelegate delegate = receiver.mDelegate;
                if (delegate == null) {
                    return;
                }
                delegate.onXRTCAnchorEnter(userId, extra);
                if (audio) {
                    delegate.onXRTCAudioAvailable(userId, true);
                }
                if (video) {
                    delegate.onXRTCVideoAvailable(userId, true);
                }
                if (sub) {
                    delegate.onXRTCSubStreamAvailable(userId, true);
                }
            }
        });
    }

    private void leaveRoom() {
        if (mRoomId == null) {
            return;
        }
        List<IXRTCMeeting> others;
        synchronized (sRooms) {
            List<IXRTCMeeting> members = sRooms.get(mRoomId);
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    sRooms.remove(mRoomId);
                }
            }
            others = members == null ? new ArrayList<IXRTCMeeting>() : new ArrayList<>(members);
        }
        final String userId = mUserId;
        for (final IXRTCMeeting other : others) {
            other.post(new Runnable() {
                @Override
                public void run() {
                    if (other.mDelegate != null) {
                        other.mDelegate.onXRTCAnchorExit(userId);
                    }
                }
            });
        }
        mRoomId = null;
        mUserId = null;
        mExtra = null;
        mAudioAvailable = false;
        mVideoAvailable = false;
        mSubStreamAvailable = false;
    }

    private List<IXRTCMeeting> others() {
        List<IXRTCMeeting> result = new ArrayList<>();
        if (mRoomId == null) {
            return result;
        }
        synchronized (sRooms) {
            List<IXRTCMeeting> members = sRooms.get(mRoomId);
            if (members != null) {
                for (IXRTCMeeting member : members) {
                    if (member != this) {
                        result.add(member);
                    }
                }
            }
        }
        return result;
    }

    private IXRTCMeeting findMember(String userId) {
        for (IXRTCMeeting member : others()) {
            if (userId != null && userId.equals(member.mUserId)) {
                return member;
            }
        }
        return null;
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }
}
