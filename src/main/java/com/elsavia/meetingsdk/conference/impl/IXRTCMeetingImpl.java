/*
 * Wraps the IXRTCMeeting engine singleton behind the XRTCMeeting API and turns its events into
 * XRTCMeetingDelegate callbacks. Most caller commands are wrapped in runOnMainThread and forwarded
 * to IXRTCMeeting.getInstance(), and the engine's result code and message go back unchanged
 * through the caller's ActionCallback. Engine events arrive through the IXRTCMeetingDelegate
 * methods, update a roster of remote users (mUserIdList plus mUserInfoMap) on the main thread, and
 * then reach the app delegate through runOnDelegateThread. sharedInstance must be called first,
 * because its constructor initialises the engine, registers this object as the engine's delegate
 * and installs a local audio frame callback that feeds RecordDataHelper; destroySharedInstance
 * clears the roster and destroys both the IXRTCCloud and IXRTCMeeting shared instances.
 */
package com.elsavia.meetingsdk.conference.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.conference.XRTCMeeting;
import com.elsavia.meetingsdk.conference.XRTCMeetingCallback;
import com.elsavia.meetingsdk.conference.XRTCMeetingDef;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.impl.base.IXCallback;
import com.elsavia.meetingsdk.conference.impl.ixrtc.IXRTCMeeting;
import com.elsavia.meetingsdk.conference.impl.ixrtc.IXRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.setting.SettingsConfig;
import com.elsavia.meetingsdk.constants.CoolVideoConstant;
import com.elsavia.meetingsdk.utils.RecordDataHelper;
import com.iflytek.xrtcsdk.conference.IXRTCCloud;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.conference.IXRTCCloudListener;
import com.iflytek.xrtcsdk.conference.ui.IXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide singleton that acts in two directions at once: as an XRTCMeeting it takes commands
 * from the app, and as the engine's IXRTCMeetingDelegate it receives room, stream, network and
 * screen-capture events. The same object is registered with the engine in the constructor, so
 * engine events and app commands share the roster and camera-side fields below.
 */
public class IXRTCMeetingImpl extends XRTCMeeting implements IXRTCMeetingDelegate {
    private static final String TAG = "IXRTCMeetingImpl";

    /**
     * Created lazily by the synchronized sharedInstance and set back to null by
     * destroySharedInstance, so the next sharedInstance call builds a new object and initialises
     * the engine again.
     */
    private static IXRTCMeetingImpl sInstance;
    /**
     * User id that createMeeting passes to enterRoom; enterMeeting uses the caller's userId
     * instead. clear() leaves it unchanged.
     */
    private String mUserId = "343013";
    /**
     * Room id from the last createMeeting or enterMeeting call; clear() resets it.
     */
    private String mRoomId;
    /**
     * Camera side last requested through startCameraPreview or switchCamera. switchCamera compares
     * against it, and createMeeting and enterMeeting carry it across their clear() call.
     */
    private boolean mIsUseFrontCamera;
    /**
     * App delegate that receives every relayed event. Each relay reads it when its runnable runs
     * and checks it for null, so events that arrive while no delegate is set are dropped.
     */
    private XRTCMeetingDelegate mTRTCMeetingDelegate;
    private boolean mIsGetLiveUrl;

    IXRTCCloudListener.IXRTCAudioFrameListener mAudioFrameListener = new IXRTCCloudListener
        .IXRTCAudioFrameListener() {
        @Override
        public void onCapturedRawAudioFrame(IXRTCCloudDef.IXRTCAudioFrame frame) {
            DebugLog.d(TAG, "onCapturedRawAudioFrame length: " + (frame.data.length));
            RecordDataHelper.getInstance().sendData(frame.data);
        }

        @Override
        public void onLocalProcessedAudioFrame(IXRTCCloudDef.IXRTCAudioFrame frame) {
            DebugLog.d(TAG, "onLocalProcessedAudioFrame length: " + (frame.data.length));
        }

        @Override
        public void onRemoteUserAudioFrame(IXRTCCloudDef.IXRTCAudioFrame frame, String userId) {
            DebugLog.d(TAG, "onRemoteUserAudioFrame length: " + (frame.data.length));
        }

        @Override
        public void onMixedAllAudioFrame(IXRTCCloudDef.IXRTCAudioFrame frame) {
        }

        @Override
        public void onMixedPlayAudioFrame(IXRTCCloudDef.IXRTCAudioFrame frame) {

        }
    };

    /**
     * Handler on the main looper. runOnMainThread uses it to serialise commands and roster changes
     * onto one thread.
     */
    private Handler mMainHandler;
    /**
     * Starts on the main looper and can be replaced through setDelegateHandler.
     * runOnDelegateThread and the delayed video-available callback read it at post time.
     */
    private Handler mDelegateHandler;
    /**
     * Roster keyed by remote user id. It holds the per-user mute and availability flags set by the
     * mute calls and the availability events. It is changed inside main-thread runnables, plus the
     * clear() calls from the constructor and destroy.
     */
    private Map<String, XRTCMeetingDef.UserInfo> mUserInfoMap;
    /**
     * Remote user ids in the order they entered. onXRTCAnchorEnter adds an id only when the map
     * lacks it, so the list and the map hold the same ids.
     */
    private List<String> mUserIdList;

    /**
     * The order is fixed: the engine is initialised before this object is set as its delegate and
     * before the audio callback is installed, and clear() runs last to put every session field
     * into its reset state.
     */
    private IXRTCMeetingImpl(Context context) {
        mMainHandler = new Handler(Looper.getMainLooper());
        mDelegateHandler = new Handler(Looper.getMainLooper());
        mUserInfoMap = new HashMap<>();
        mUserIdList = new ArrayList<>();
        IXRTCMeeting.getInstance().init(context);
        IXRTCMeeting.getInstance().setDelegate(this);

        // Requests mono, 16000 Hz, 16-bit frames for the local audio callback. With these settings
        // one second of audio is 16000 samples × 2 bytes = 32000 bytes across all the frames
        // delivered.
        IXRTCCloudDef.IXRTCAudioFrameCallbackParam param =
            new IXRTCCloudDef.IXRTCAudioFrameCallbackParam();
        param.audioFormat = 1;
        param.sampleRate = 16000;
        param.channel = 1;
        param.bitDepth = 16;

        // Each delivered frame's raw bytes go straight to RecordDataHelper.sendData; nothing here
        // buffers or converts them.
        IXRTCMeeting.getInstance().setLocalAudioFrameCallback(param, new IXRTCCloudListener.IXRTCAudioFramePlayListener() {
            @Override
            public void onPlay(IXRTCCloudDef.IXRTCAudioFrame frame, String userId) {
                        DebugLog.d(TAG, "onCapturedRawAudioFrame length:(%d) sampleRate:(%d) ", frame.data.length, frame.sampleRate);
                RecordDataHelper.getInstance().sendData(frame.data);
            }
        });
        clear();
    }

    /**
     * Resets only session state (camera side, room id, roster). The delegate, both handlers and
     * mUserId are kept, so a new meeting reuses them.
     */
    private void clear() {
        mIsUseFrontCamera = false;
        mRoomId = "";
        mUserInfoMap.clear();
        mUserIdList.clear();
        mIsGetLiveUrl = false;
    }

    /**
     * Clears the roster and then tears down both engine shared instances, IXRTCCloud first and
     * then IXRTCMeeting. Called only from destroySharedInstance.
     */
    private void destroy() {
        clear();
        IXRTCCloud.destroySharedInstance();
        IXRTCMeeting.destroySharedInstance();
    }

    /**
     * Runs the task inline when the caller is already on the handler's looper and posts it
     * otherwise. A call from the main thread therefore takes effect before the public method
     * returns, while a call from a worker thread takes effect later, in the order of posting. If
     * the handler is null, the task runs inline on the calling thread.
     */
    private void runOnMainThread(Runnable runnable) {
        Handler handler = mMainHandler;
        if (handler != null) {
            if (handler.getLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Same dispatch rule as runOnMainThread, but it targets mDelegateHandler as read at call time.
     * The event runnables call it from the main thread, so with the default main-looper handler
     * the delegate is called inline. With a handler on another looper, the call is posted there.
     * With a null handler, it runs inline on the main thread.
     */
    private void runOnDelegateThread(Runnable runnable) {
        Handler handler = mDelegateHandler;
        if (handler != null) {
            if (handler.getLooper() == Looper.myLooper()) {
                runnable.run();
            } else {
                handler.post(runnable);
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Synchronized, so two threads racing on first use build only one instance. The context is
     * used only on that first call; later calls ignore their argument and return the existing
     * instance.
     */
    public static synchronized XRTCMeeting sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IXRTCMeetingImpl(context);
        }
        return sInstance;
    }

    /**
     * Tears down the engine and drops the singleton so that a later sharedInstance call starts
     * fresh.
     */
    public static void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.destroy();
            sInstance = null;
        }
    }

    /**
     * The assignment is posted to the main thread. A delegate set from a worker thread is not yet
     * visible to relay runnables that run before the post is handled.
     */
    @Override
    public void setDelegate(XRTCMeetingDelegate delegate) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mTRTCMeetingDelegate = delegate;
            }
        });
    }

    /**
     * Assigned directly rather than through runOnMainThread. It takes effect for the next event
     * dispatched. Passing null makes delegate callbacks run inline on the main thread.
     */
    @Override
    public void setDelegateHandler(Handler handler) {
        mDelegateHandler = handler;
    }

    /**
     * Calls the engine directly on the caller's thread. setDefaultStreamRecvMode, setLogListener
     * and switchRole do the same, unlike the main-thread wrappers.
     */
    @Override
    public void setSystemVolumeType(int type) {
        IXRTCMeeting.getInstance().setSystemVolumeType(type);
    }

    @Override
    public void setDefaultStreamRecvMode(boolean audio, boolean video) {
        IXRTCMeeting.getInstance().setDefaultStreamRecvMode(audio, video);
    }

    @Override
    public void login(int appId, String userId, String userSig,
        final XRTCMeetingCallback.ActionCallback callback) {

    }

    @Override
    public void logout(final XRTCMeetingCallback.ActionCallback callback) {

    }

    @Override
    public void setSelfProfile(String userName, String avatarUrl, final XRTCMeetingCallback.ActionCallback callback) {

    }

    /**
     * Starts a fresh session. The camera side is saved before clear() and restored after it, so a
     * preview side chosen before joining survives. The engine then enters with the SDK app id and
     * signature constants, the fixed mUserId and the caller's scene. The callback may be null;
     * otherwise it gets the engine's code and message unchanged.
     */
    @Override
    public void createMeeting(final String roomId, final int scene, final XRTCMeetingCallback.ActionCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                boolean useFrontCamera = mIsUseFrontCamera;
                clear();
                mIsUseFrontCamera = useFrontCamera;
                mRoomId = roomId;
                IXRTCMeeting.getInstance()
                    .enterRoom(CoolVideoConstant.SDK_APP_ID, roomId, mUserId,
                        CoolVideoConstant.SDK_USER_SIG, scene, new IXCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                if (callback != null) {
                                    callback.onCallback(code, msg);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Only asks the engine to exit the room. The roster stays as it is until clear() runs again on
     * the next createMeeting, enterMeeting or destroySharedInstance call.
     */
    @Override
    public void destroyMeeting(String roomId, final XRTCMeetingCallback.ActionCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().exitRoom();
            }
        });
    }

    /**
     * Same reset-and-enter sequence as createMeeting, but it joins with the caller's userId
     * instead of mUserId.
     */
    @Override
    public void enterMeeting(final String roomId, final String userId, final int scene, final XRTCMeetingCallback.ActionCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                boolean useFrontCamera = mIsUseFrontCamera;
                clear();
                mIsUseFrontCamera = useFrontCamera;
                mRoomId = roomId;
                IXRTCMeeting.getInstance()
                        .enterRoom(CoolVideoConstant.SDK_APP_ID, roomId, userId,
                                CoolVideoConstant.SDK_USER_SIG, scene, new IXCallback() {
                                    @Override
                                    public void onCallback(int code, String msg) {
                                        if (callback != null) {
                                            callback.onCallback(code, msg);
                                        }
                                    }
                                });
            }
        });
    }

    /**
     * Same as destroyMeeting: exits the room and leaves the roster in place until the next
     * clear().
     */
    @Override
    public void leaveMeeting(final XRTCMeetingCallback.ActionCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().exitRoom();
            }
        });
    }

    /**
     * Forwards to the engine's startPlay on the main thread and passes its result code and message
     * to the callback, if one was given.
     */
    @Override
    public void startRemoteView(final String userId, final int streamType, final IXCloudVideoView
        XRTCCloudVideoView, final XRTCMeetingCallback.ActionCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance()
                    .startPlay(userId, streamType, XRTCCloudVideoView, new IXCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            if (callback != null) {
                                callback.onCallback(code, msg);
                            }
                        }
                    });
            }
        });
    }

    /**
     * Forwards to the engine's stopPlay on the main thread and relays its result the same way as
     * startRemoteView.
     */
    @Override
    public void stopRemoteView(final String userId, final int streamType,
        final XRTCMeetingCallback.ActionCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().stopPlay(userId, streamType, new IXCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (callback != null) {
                            callback.onCallback(code, msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Moves a remote stream that is already playing to another view. No callback is involved.
     */
    @Override
    public void updateRemoteView(final String userId, final int streamType,
        final IXCloudVideoView XRTCCloudVideoView) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().updateRemoteView(userId, streamType, XRTCCloudVideoView);
            }
        });
    }

    @Override
    public void setRemoteViewFillMode(String userId, int mode) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void setRemoteViewRotation(String userId, int rotation) {
    }

    /**
     * Records the mute flag only for a user already in the roster, but forwards the request to the
     * engine even when the user is unknown.
     */
    @Override
    public void muteRemoteAudio(final String userId, final boolean isMute) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                XRTCMeetingDef.UserInfo userInfo = mUserInfoMap.get(userId);
                if (userInfo != null) {
                    userInfo.isMuteAudio = isMute;
                }
                IXRTCMeeting.getInstance().muteRemoteAudio(userId, isMute);
            }
        });
    }

    @Override
    public void muteAllRemoteAudio(final boolean isMute) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().muteAllRemoteAudio(isMute);
            }

        });
    }

    /**
     * Same pattern as muteRemoteAudio, applied to the user's isMuteVideo flag and the engine's
     * video mute.
     */
    @Override
    public void muteRemoteVideoStream(final String userId, final boolean isMute) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                XRTCMeetingDef.UserInfo userInfo = mUserInfoMap.get(userId);
                if (userInfo != null) {
                    userInfo.isMuteVideo = isMute;
                }
                IXRTCMeeting.getInstance().muteRemoteVideoStream(userId, isMute);
            }
        });
    }

    /**
     * Records the requested side before starting the preview, so a later switchCamera compares
     * against this choice. The engine is passed null as its third argument.
     */
    @Override
    public void startCameraPreview(final boolean isFrontCamera, final IXCloudVideoView XRTCCloudVideoView) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "run: startCameraPreview");
                mIsUseFrontCamera = isFrontCamera;
                IXRTCMeeting.getInstance().startCameraPreview(isFrontCamera, XRTCCloudVideoView, null);
            }
        });
    }

    @Override
    public void stopCameraPreview() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().stopCameraPreview();
            }
        });
    }

    @Override
    public void updateLocalView(final IXCloudVideoView XRTCCloudVideoView) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "run: updateLocalVideo");
                IXRTCMeeting.getInstance().updateLocalVideo(XRTCCloudVideoView);
            }
        });
    }

    @Override
    public void setLocalViewMirror(int mirror) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void muteLocalVideo(final boolean isMute) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().muteLocalVideo(isMute);
            }
        });
    }

    /**
     * Example: after startCameraPreview(true), switchCamera(true) does nothing.
     * switchCamera(false) sets the field to false and toggles the camera once, and a repeated
     * switchCamera(false) is then skipped.
     */
    @Override
    public void switchCamera(final boolean isFrontCamera) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // switchCamera() takes no side, so the recorded side is compared first and a
                // request for the side already in use does nothing. mIsUseFrontCamera is set by
                // startCameraPreview and kept by createMeeting and enterMeeting across their
                // clear().
                if (isFrontCamera != mIsUseFrontCamera) {
                    // The field is updated before the engine toggles, so a switchCamera call
                    // queued after this one already sees the new side.
                    mIsUseFrontCamera = isFrontCamera;
                    IXRTCMeeting.getInstance().switchCamera();
                }
            }
        });
    }

    @Override
    public void setLocalRenderParams(final IXRTCCloudDef.IXRTCRenderParams params) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().setLocalRenderParams(params);
            }
        });
    }

    @Override
    public void setVideoResolution(final int resolution) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().setVideoResolution(resolution);
            }
        });
    }

    @Override
    public void setVideoFps(final int fps) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().setVideoFps(fps);
            }
        });
    }

    @Override
    public void setVideoBitrate(final int bitrate) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().setVideoBitrate(bitrate);
            }
        });
    }

    @Override
    public void setNetworkQosParam(final IXRTCCloudDef.XRTCNetworkQosParam param) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().setNetworkQosParam(param);
            }
        });
    }

    @Override
    public void startMicrophone() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().startMicrophone();
            }
        });
    }

    @Override
    public void stopMicrophone() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().stopMicrophone();
            }
        });
    }

    @Override
    public void setAudioQuality(int quality) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void setAudioFrameListener(){
    }

    /**
     * Wraps the speaker choice in runOnMainThread like the other audio setters.
     */
    @Override
    public void setSpeaker(final boolean useSpeaker) {runOnMainThread(new Runnable() {
        @Override
        public void run() {
            IXRTCMeeting.getInstance().setSpeaker(useSpeaker);
        }
    });

    }

    @Override
    public void muteLocalAudio(final boolean isMute) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().muteLocalAudio(isMute);
            }
        });
    }

    @Override
    public void setRemoteAudioVolume(final String userId, final int volume) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().setRemoteAudioVolume(userId, volume);
            }
        });
    }

    @Override
    public void setAudioCaptureVolume(final int volume) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().setAudioCaptureVolume(volume);
            }
        });
    }

    @Override
    public void setAudioPlayoutVolume(final int volume) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().setAudioPlayoutVolume(volume);
            }
        });
    }

    @Override
    public void enableAudioEvaluation(final boolean enable) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().enableAudioEvaluation(enable);
            }
        });
    }

    @Override
    public void sendRoomTextMsg(String message, final XRTCMeetingCallback.ActionCallback callback) {

    }

    @Override
    public void sendRoomCustomMsg(String cmd, String message, final XRTCMeetingCallback.ActionCallback callback) {

    }

    /**
     * Sets the engine's log level directly on the caller's thread. The level value is passed
     * through as written.
     */
    @Override
    public void setLogListener() {
        IXRTCMeeting.getInstance().setLogLevel(2);
    }

    @Override
    public void switchRole(int role) {
        IXRTCMeeting.getInstance().switchRole(role);
    }

    @Override
    public void getUserInfo(String userId, final XRTCMeetingCallback.UserListCallback callback) {
    }

    @Override
    public void getUserInfoList(final XRTCMeetingCallback.UserListCallback callback) {
    }

    @Override
    public void startScreenCapture(final IXRTCCloudDef.XRTCVideoEncParam param, final IXRTCCloudDef.XRTCScreenShareParams screenShareParams) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().startScreenCapture(param, screenShareParams);
            }
        });
    }

    @Override
    public void stopScreenCapture() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().stopScreenCapture();
            }
        });
    }

    @Override
    public void pauseScreenCapture() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().pauseScreenCapture();
            }
        });
    }

    @Override
    public void resumeScreenCapture() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                IXRTCMeeting.getInstance().resumeScreenCapture();
            }
        });
    }

    @Override
    public String getLiveBroadcastingURL() {
        return null;
    }

    /**
     * Adds a newly entered remote user to both roster structures and then tells the delegate. If
     * the id is already in the map, it logs and returns early, so repeated enter events, including
     * those triggered by onXRTCVideoAvailable, produce neither a duplicate list entry nor a second
     * onUserEnterRoom.
     */
    @Override
    public void onXRTCAnchorEnter(final String userId) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "run onXRTCAnchorEnter userId: " + userId);
                if (mUserInfoMap.containsKey(userId)) {
                    DebugLog.e(TAG, "run: onXRTCAnchorEnter userId is existed");
                    return;
                }

                mUserIdList.add(userId);
                if (!mUserInfoMap.containsKey(userId)) {
                    XRTCMeetingDef.UserInfo userInfo = new XRTCMeetingDef.UserInfo();
                    userInfo.userId = userId;
                    mUserInfoMap.put(userId, userInfo);
                }
                runOnDelegateThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTRTCMeetingDelegate != null) {
                            mTRTCMeetingDelegate.onUserEnterRoom(userId);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same roster handling as the one-argument overload, but it passes userData through to the
     * delegate's two-argument onUserEnterRoom. The user data itself is not stored in the roster.
     */
    @Override
    public void onXRTCAnchorEnter(final String userId, final String userData) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "run onXRTCAnchorEnter userId: " + userId);
                if (mUserInfoMap.containsKey(userId)) {
                    DebugLog.e(TAG, "run: onXRTCAnchorEnter userId is existed");
                    return;
                }
                mUserIdList.add(userId);
                if (!mUserInfoMap.containsKey(userId)) {
                    XRTCMeetingDef.UserInfo userInfo = new XRTCMeetingDef.UserInfo();
                    userInfo.userId = userId;
                    mUserInfoMap.put(userId, userInfo);
                }
                runOnDelegateThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTRTCMeetingDelegate != null) {
                            mTRTCMeetingDelegate.onUserEnterRoom(userId, userData);
                        }
                    }
                });

            }
        });
    }

    /**
     * Removes the user from both roster structures. ArrayList.remove(Object) drops the first
     * matching id. Both onUserLeaveRoom and onUserSubLeaveRoom are then sent, in that order, even
     * if the user was never in the roster.
     */
    @Override
    public void onXRTCAnchorExit(final String userId) {
        DebugLog.d(TAG, "onXRTCAnchorExit userId: " + userId);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mUserIdList.remove(userId);
                mUserInfoMap.remove(userId);
                runOnDelegateThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTRTCMeetingDelegate != null) {
                            mTRTCMeetingDelegate.onUserLeaveRoom(userId);
                            mTRTCMeetingDelegate.onUserSubLeaveRoom(userId);
                        }
                    }
                });
            }
        });
    }

    /**
     * First routes through onXRTCAnchorEnter, so a user whose video event arrives before any enter
     * event is still added to the roster; this happens for available == false too. Both methods go
     * through runOnMainThread: from a worker thread the enter runnable is posted first, and from
     * the main thread it runs inline, so the roster entry exists by the time the runnable below
     * reads it.
     */
    @Override
    public void onXRTCVideoAvailable(final String userId, final boolean available) {
        DebugLog.d(TAG, "onXRTCVideoAvailable userId: " + userId);
        onXRTCAnchorEnter(userId);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                XRTCMeetingDef.UserInfo userInfo = mUserInfoMap.get(userId);
                if (userInfo == null) {
                    DebugLog.e(TAG, "onXRTCVideoAvailable: userInfo is null userId:" + userId);
                    return;
                }
                // The flag is stored at once, so getters that read the roster see the new state
                // before the delegate hears about it.
                userInfo.isVideoAvailable = available;
                Handler delegateHandler = mDelegateHandler;
                (delegateHandler != null ? delegateHandler : mMainHandler).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mTRTCMeetingDelegate != null) {
                            mTRTCMeetingDelegate.onUserVideoAvailable(userId, available);
                        } else {
                            DebugLog.e(TAG, "run: mXRTCMeetingDelegate is null");
                        }
                    }
                }, 300);
            }
        });
    }

    /**
     * Unlike the video path, this does not add unknown users. An audio event for an id not in the
     * roster is dropped and never reaches the delegate.
     */
    @Override
    public void onXRTCAudioAvailable(final String userId, final boolean available) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                XRTCMeetingDef.UserInfo userInfo = mUserInfoMap.get(userId);
                if (userInfo == null) {
                    return;
                }
                userInfo.isAudioAvailable = available;
                runOnDelegateThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mTRTCMeetingDelegate != null) {
                            mTRTCMeetingDelegate.onUserAudioAvailable(userId, available);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sub-streams leave the roster untouched. The order of the two delegate calls depends on the
     * flag: on start, onUserSubEnterRoom comes before onUserSubVideoAvailable(true); on stop,
     * onUserSubVideoAvailable(false) comes before onUserSubLeaveRoom.
     */
    @Override
    public void onXRTCSubStreamAvailable(final String userId, final boolean available) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (available) {
                    runOnDelegateThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTRTCMeetingDelegate != null) {
                                mTRTCMeetingDelegate.onUserSubEnterRoom(userId);
                                mTRTCMeetingDelegate.onUserSubVideoAvailable(userId, available);
                            }
                        }
                    });
                } else {
                    runOnDelegateThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mTRTCMeetingDelegate != null) {
                                mTRTCMeetingDelegate.onUserSubVideoAvailable(userId, available);
                                mTRTCMeetingDelegate.onUserSubLeaveRoom(userId);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The screen-capture and connection events below are relayed as they are, with no roster
     * change, through runOnDelegateThread from the engine's calling thread.
     */
    @Override
    public void onScreenCaptureStarted() {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mTRTCMeetingDelegate != null) {
                    mTRTCMeetingDelegate.onScreenCaptureStarted();
                }
            }
        });
    }

    @Override
    public void onScreenCapturePaused() {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mTRTCMeetingDelegate != null) {
                    mTRTCMeetingDelegate.onScreenCapturePaused();
                }
            }
        });
    }

    @Override
    public void onScreenCaptureResumed() {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mTRTCMeetingDelegate != null) {
                    mTRTCMeetingDelegate.onScreenCaptureResumed();
                }
            }
        });
    }

    @Override
    public void onScreenCaptureStopped(final int reason) {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mTRTCMeetingDelegate != null) {
                    mTRTCMeetingDelegate.onScreenCaptureStopped(reason);
                }
            }
        });
    }

    /**
     * Only relays the event; the roster and room id stay as they are, so a recovered connection
     * keeps the known users.
     */
    @Override
    public void onConnectionLost() {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mTRTCMeetingDelegate != null) {
                    mTRTCMeetingDelegate.onConnectionLost();
                }
            }
        });
    }

    @Override
    public void onTryToReconnect() {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mTRTCMeetingDelegate != null) {
                    mTRTCMeetingDelegate.onTryToReconnect();
                }
            }
        });

    }

    @Override
    public void onConnectionRecovery() {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mTRTCMeetingDelegate != null) {
                    mTRTCMeetingDelegate.onConnectionRecovery();
                }
            }
        });

    }

    /**
     * Relays the reason code unchanged. The roster is not cleared here; that happens on the next
     * clear().
     */
    @Override
    public void onExitRoom(final int reason) {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mTRTCMeetingDelegate != null) {
                    mTRTCMeetingDelegate.onExitRoom(reason);
                }
            }
        });

    }

    /**
     * Passes the stream type and frame size through as they are; the roster is not updated from
     * this event.
     */
    @Override
    public void onFirstVideoFrame(final String userId, final int streamType, final int width, final int height) {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mTRTCMeetingDelegate != null) {
                    mTRTCMeetingDelegate.onFirstVideoFrame(userId, streamType, width, height);
                }
            }
        });

    }

    /**
     * Relays engine errors unchanged; no state is reset here.
     */
    @Override
    public void onError(final int errorCode, final String errorMsg) {
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mTRTCMeetingDelegate != null) {
                    mTRTCMeetingDelegate.onError(errorCode, errorMsg);
                }
            }
        });

    }

    /**
     * SettingsConfig is checked on the engine's calling thread each time, so toggling network
     * evaluation takes effect from the next report. The local quality is relayed first, then each
     * remote entry in list order. Example: a report with two remote entries gives three
     * onUserNetworkQuality calls.
     */
    @Override
    public void onNetworkQuality(final IXRTCCloudDef.IXRTCQuality trtcQuality,
                                 final ArrayList<IXRTCCloudDef.IXRTCQuality> arrayList) {
        if (!SettingsConfig.INSTANCE.isNetworkQualityEvaluation()) {
            return;
        }
        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mTRTCMeetingDelegate != null) {
                    mTRTCMeetingDelegate
                            .onUserNetworkQuality(trtcQuality.userId, trtcQuality.quality);

                    for (IXRTCCloudDef.IXRTCQuality quality : arrayList) {
                        mTRTCMeetingDelegate
                                .onUserNetworkQuality(quality.userId, quality.quality);
                    }
                }
            }
        });

    }

    /**
     * Gated by the audio-volume setting in the same way as the network report. A null list sends
     * nothing, and otherwise there is one onUserVolumeUpdate call per entry, in list order.
     */
    @Override
    public void onUserVoiceVolume(final ArrayList<IXRTCCloudDef.IXRTCVolumeInfo> userVolumes,
                                  int totalVolume) {
        if (!SettingsConfig.INSTANCE.isAudioVolumeEvaluation()) {
            return;
        }

        runOnDelegateThread(new Runnable() {
            @Override
            public void run() {
                if (mTRTCMeetingDelegate != null) {
                    if (userVolumes != null) {
                        for (IXRTCCloudDef.IXRTCVolumeInfo info : userVolumes) {

                            mTRTCMeetingDelegate
                                    .onUserVolumeUpdate(info.userId, info.volume);
                        }
                    }
                }
            }
        });

    }

}
