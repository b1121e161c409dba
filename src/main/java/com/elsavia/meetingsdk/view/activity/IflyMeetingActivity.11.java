package com.elsavia.meetingsdk.view.activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.CloseEvent;
import com.elsavia.common.entity.OperationEntity;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.interfaces.MeetingStatus;
import com.elsavia.common.log.LogWriter;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeeting;
import com.elsavia.meetingsdk.conference.XRTCMeetingCallback;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.adapter.MemberListAdapter;
import com.elsavia.meetingsdk.conference.impl.ixrtc.IXRTCMeeting;
import com.elsavia.meetingsdk.conference.setting.SettingsConfig;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.entity.event.RefreshEvent;
import com.elsavia.meetingsdk.entity.event.UserLeaveEvent;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.manager.ChatManager;
import com.elsavia.meetingsdk.manager.MeetingStateSubject;
import com.elsavia.meetingsdk.view.adapter.MeetingModelPagerAdapter;
import com.elsavia.meetingsdk.view.dialog.CustomViewPager;
import com.elsavia.meetingsdk.widget.MeetingHeadBarView;
import com.elsavia.meetingsdk.widget.MeetingVideoView;
import com.elsavia.meetingsdk.widget.PIPViewBig;
import com.elsavia.meetingsdk.widget.PIPViewSmall;
import com.elsavia.meetingsdk.widget.ShareViewSmall;
import com.elsavia.meetingsdk.widget.ZoomTranslateDoubleTapController;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Meeting screen that receives room events and keeps the member map, the pager pages and the
 * picture-in-picture and share views consistent with them.
 */
public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {

    private String mUserId;
    private String mUserName;

    private boolean meetingConnected;
    private int exitCode;
    private boolean isLive = false;

    /**默认流镜像**/
    private Map<String, IXRTCCloudDef.IXRTCRenderParams> mRemoteRenderParamsMap = new HashMap<>();

    /**
     * 全体静音状态
     */
    private boolean isMuteAllRemoteAudio = false;

    private Handler mHandler;
    private String mMeetingCode;
    private XRTCMeeting mXRTCMeeting;
    private boolean isFinishMeeting;
    private LogWriter logWriter;
    private String logWriterTag;
    private VideoWebSocket mVideoWebSocket;

    private CustomViewPager ai_vp_root;
    private MemberEntity currentFocusMember;
    private int lastPosition;
    private AttendeeManager mAttendeeManager;
    private ChatManager mChatManager;
    private String mFocusUserId;
    private MemberListAdapter mMemberListAdapter;
    private Map<String, MemberEntity> mStringMemberEntityMap;
    private ZoomTranslateDoubleTapController mView_share;
    private List<View> mViews;
    private MeetingHeadBarView meetingHeadBarView;
    private MeetingModelPagerAdapter meetingModelPagerAdapter;
    private OrientationEventListener orientationListener;
    private PIPViewBig plm_ps_big;
    private PIPViewSmall plm_ps_small;
    private ShareViewSmall plm_share_user;
    private int subUserCount;
    private boolean swapped;
    private View viewLeft;
    private View viewRight;
    private View viewShare;
    private List<MemberEntity> mVisibleVideoStreams = new ArrayList<>();
    /**
     * An empty string means no user is sharing or focused in the share view.
     */
    private String shareFocusUserId = "";
    private String shareUserId = "";
    boolean needAutoSwap = true;

    //最近一个说话人
    private MemberEntity preSpeaker = new MemberEntity();
    /**
     * Both trackers start as empty entities and are only ever cleared by blanking the user id, so
     * they are never null.
     */
    private MemberEntity cloudRecordSpeaker = new MemberEntity();


    public void onSelfEnterRoom() {
        DebugLog.i("IflyMeetingActivity", "onSelfEnterRoom");
        // The local member entity is built and listed before the join request, so it exists
        // whatever the result. The join itself completes asynchronously.
        MemberEntity localVideoEntity = new MemberEntity();
        MeetingVideoView localVideoView = new MeetingVideoView(weakReference.get(), mUserId, true);
        localVideoView.setMeetingUserId(mUserId);
        localVideoView.setNeedAttach(true);
        localVideoEntity.setMeetingVideoView(localVideoView);
        localVideoEntity.setShowAudioEvaluation(SettingsConfig.INSTANCE.isAudioVolumeEvaluation());
        localVideoEntity.setAudioAvailable(MeetingOperationStatus.SOUND_ORIGINAL_STATE);
        localVideoEntity.setVideoAvailable(MeetingOperationStatus.CAMERA_ORIGINAL_STATE);
        localVideoEntity.setUserId(mUserId);
        localVideoEntity.setUserName(mUserName);
        localVideoEntity.setStreamType(0);
        addMemberEntity(localVideoEntity);
        mVisibleVideoStreams.add(localVideoEntity);

        // Scene 1 is used for live meetings and 0 otherwise, and the same value is passed to
        // enterMeeting.
        if (isLive) {
            SettingsConfig.INSTANCE.setScene(1);
        } else {
            SettingsConfig.INSTANCE.setScene(0);
        }

        DebugLog.i("IflyMeetingActivity", "mXRTCMeeting.enterMeeting scene : " + SettingsConfig.INSTANCE.getScene());
        // Observers see the connecting state before enterMeeting is called, and later see either
        // the in-meeting or the failed state.
        MeetingStateSubject.getInstance().notifyObservers(MeetingStatus.MEETING_STATUS_CONNECTING, 0);
        mXRTCMeeting.enterMeeting(mMeetingCode, mUserId, SettingsConfig.INSTANCE.getScene(), new XRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                DebugLog.d("IflyMeetingActivity", "onCallback code: " + code + " msg:" + msg);
                if (logWriter != null) {
                    logWriter.d(logWriterTag, "onCallback code: " + code + " msg:" + msg);
                }
                // A nonzero code reports failure, shows the message and finishes the activity.
                // None of the joined-state setup below runs.
                if (code != 0) {
                    MeetingStateSubject.getInstance().notifyObservers(MeetingStatus.MEETING_STATUS_FAILED, code);
                    DebugLog.e("IflyMeetingActivity", "onCallback: enterMeeting fail");
                    ToastUtils.showLong((Context) weakReference.get(), msg);
                    finish();
                    return;
                }
                MeetingStateSubject.getInstance().notifyObservers(MeetingStatus.MEETING_STATUS_INMEETING, 0);
                setAbnormalExit();
                // meetingConnected becomes true only after a zero result code.
                meetingConnected = true;
                startCreateOrEnterMeeting();
                DebugLog.d("IflyMeetingActivity", "onCallback: enterMeeting");
                mHandler.sendEmptyMessage(100000);
                SendCommandHelper.soundSwitch(MeetingOperationStatus.SOUND_ORIGINAL_STATE);
                SendCommandHelper.sendRequestCameraSwitch(MeetingOperationStatus.CAMERA_ORIGINAL_STATE);
                setMeetingAttendeeInfo();

                if (isLive) {
                    SettingsConfig.INSTANCE.setClientRole(20);
                }

                handleEncSmallVideoStream();

                // The title is set through runOnUiThread so the view is touched on the main
                // thread, whichever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        meetingHeadBarView.setTitle(MeetingOperationStatus.PMI);
                    }
                });

            }
        });
    }

    @Override
    public void onUserLeaveRoom(String userId) {
        DebugLog.d("IflyMeetingActivity", "onUserLeaveRoom userId: " + userId);
        // A negative position means the user was not a known member, so the layout is left
        // untouched.
        int position = removeMemberEntity(userId);
        if (position < 0) {
            return;
        }
        // With one attendee left, swapping is re-enabled, the small picture-in-picture is hidden
        // and the big one shows this account.
        if (mAttendeeManager.getAttendeeList().size() == 1) {
            needAutoSwap = true;
            swapped = false;
            plm_ps_small.setVisibility(View.GONE);
            plm_ps_small.resetShowingMember();
            plm_ps_big.updateView(mStringMemberEntityMap.get(MeetingOperationStatus.ACCOUNT_ID));
        } else {
            refreshPip(userId);
        }
        if (userId.equals(mFocusUserId)) {
            mFocusUserId = "";
        }
        // With two attendees the right page is dropped and the left page restored, so the pager
        // never shows a page for absent members.
        if (mAttendeeManager.getAttendeeList().size() == 2) {
            if (mViews.contains(viewRight)) {
                mViews.remove(viewRight);
            }
            if (!mViews.contains(viewLeft)) {
                mViews.add(viewLeft);
            }
            meetingModelPagerAdapter.notifyDataSetChanged();

            if (isPipFocus() && mViews.contains(viewShare)) {
                updateFocusMember(true);
            }
        }
        if (isGalleryFocus()) {
            // The position returned by removeMemberEntity is the index the gallery adapter must
            // remove.
            mMemberListAdapter.notifyItemRemoved(position);
        }

        // Speaker trackers are blanked by user id rather than nulled, so later getUserId
        // comparisons still work.
        if (userId.equals(preSpeaker.getUserId())) {
            preSpeaker.setUserId("");
        }

        if (userId.equals(cloudRecordSpeaker.getUserId())) {
            cloudRecordSpeaker.setUserId("");
        }

        // If the leaving user was the small share view's focus, focus falls back to the sharer.
        if (userId.equals(shareFocusUserId)) {
            shareFocusUserId = shareUserId;
            updateShareSmallUser(mStringMemberEntityMap.get(shareFocusUserId));
        }

        sendSetCloudRecordLayout();
        EventBus.getDefault().post(new UserLeaveEvent(userId));
        updateAttendee();
    }

    /**
     * The focused view is refreshed only when the given user is the focus user or the member
     * currently shown in focus.
     */
    private void refreshPip(String userId) {
        if (userId.equals(mFocusUserId)) {
            updateFocusMember(true);
        } else if (currentFocusMember != null && userId.equals(currentFocusMember.getUserId())) {
            updateFocusMember(true);
        }
    }

    @Override
    public void onUserSubLeaveRoom(String userId) {
        DebugLog.d("IflyMeetingActivity", "onUserSubLeaveRoom userId: " + userId + " -- shareFocusUserId :" + shareFocusUserId);
        if (logWriter != null) {
            logWriter.d(logWriterTag, "onUserSubLeaveRoom userId: " + userId + " -- shareFocusUserId :" + shareFocusUserId);
        }

        if (!removeMemberSubEntity(userId)) {
            return;
        }

        // The operation is sent only when no sub streams remain and the first ordered member is
        // this account.
        if (subUserCount == 0 && mAttendeeManager.getOrderedMemberList().size() > 0) {
            if (MeetingOperationStatus.ACCOUNT_ID.equals(((MemberEntity) mAttendeeManager.getOrderedMemberList().get(0)).getUserId())) {
                OperationEntity operationEntity = new OperationEntity();
                // userId must parse as a decimal long here, otherwise Long.parseLong throws
                // NumberFormatException.
                operationEntity.setAid(Long.parseLong(userId));
                operationEntity.setUserName("");
                operationEntity.setType(2);
                SendCommandHelper.sendOperation(operationEntity);
            }

        }

        // The sharer's sub stream ended: orientation tracking stops, the share ids are cleared,
        // and the left page is put back at index 0 in place of the share page.
        if (userId.equals(shareFocusUserId)) {
            orientationListener.disable();
            resetOrientation();
            shareUserId = "";
            shareFocusUserId = "";
            mViews.remove(viewShare);
            if (!mViews.contains(viewLeft)) {
                mViews.add(0, viewLeft);
            }
            meetingModelPagerAdapter.notifyDataSetChanged();
            // With fewer than three attendees and no sub streams, the pager returns to page 0.
            // Otherwise it returns to the page last shown, and only page 0 needs the focus
            // refreshed.
            if (mAttendeeManager.getAttendeeList().size() < 3 && subUserCount == 0) {
                ai_vp_root.setCurrentItem(0);
                updateFocusMember(true);
            } else {
                ai_vp_root.setCurrentItem(lastPosition);
                if (lastPosition == 0) {
                    updateFocusMember(true);
                }
            }
        } else if (mUserId.equals(shareFocusUserId)) {
            mViews.remove(viewShare);
            if (!mViews.contains(viewLeft)) {
                mViews.add(0, viewLeft);
            }
            meetingModelPagerAdapter.notifyDataSetChanged();
            if (mAttendeeManager.getAttendeeList().size() < 3 && subUserCount == 0) {
                ai_vp_root.setCurrentItem(0);
                updateFocusMember(true);
            } else {
                ai_vp_root.setCurrentItem(lastPosition);
                if (lastPosition == 0) {
                    updateFocusMember(true);
                }
            }
        }

        sendSetCloudRecordLayout();
    }

    private void updateAttendee() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Releases any orientation lock taken while a shared screen was shown.
     */
    private void resetOrientation() {
        boolean autoRotateOn = false;
        try {
            // If the setting is missing, autoRotateOn stays false, so the finally block still
            // forces portrait before unlocking.
            autoRotateOn = (Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 1);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Without auto-rotation, pass through portrait before releasing the lock
            if (!autoRotateOn) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        DebugLog.i("IflyMeetingActivity", "onFirstVideoFrame userId:%s, width:%d, height:%d ", userId, width, height);
        // Frames for users not in the member map are logged and ignored.
        MemberEntity videoEntity = mStringMemberEntityMap.get(userId);
        if (videoEntity == null) {
            DebugLog.e("IflyMeetingActivity", "entity is null");
            return;
        }
        videoEntity.setVideoAvailable(true);
        // A video view is created on demand for members who had none.
        if (videoEntity.getMeetingVideoView() == null) {
            MeetingVideoView meetingVideoView = new MeetingVideoView(this, userId, 0, false);
            meetingVideoView.setMeetingUserId(userId);
            videoEntity.setMeetingVideoView(meetingVideoView);
        }

        videoEntity.getMeetingVideoView().setNeedAttach(true);
        if (videoEntity.isVideoAvailable()) {
            /**
             * 保存视频流是横屏还是竖屏
             */
            boolean landscapeVideo = width > height;
            videoEntity.setLandscapeVideo(landscapeVideo);
            /**
             * 保存设置远端视频流旋转角度
             */
            boolean localLandscape = isLandscape();
            IXRTCCloudDef.IXRTCRenderParams renderParams = new IXRTCCloudDef.IXRTCRenderParams();
            renderParams.rotation = 0;
            // fillMode is 0 when the stream's orientation matches the screen's and 1 otherwise.
            // For example, a 1280x720 stream shown on a portrait screen gives landscapeVideo true
            // and localLandscape false, so fillMode is 1.
            renderParams.fillMode = (landscapeVideo == localLandscape) ? 0 : 1;
            renderParams.mirrorType = 0;
            videoEntity.setStreamType(0);
            // Render params are cached per user id so they can be reapplied. They are removed when
            // that user's video becomes unavailable.
            mRemoteRenderParamsMap.put(videoEntity.getUserId(), renderParams);
            IXRTCMeeting.getInstance().setRemoteRenderParams(videoEntity.getUserId(), 0, renderParams);
        }

        if (isShareFocus() && plm_share_user.getShowingMember() != null && userId.equals(plm_share_user.getShowingMember().getUserId())) {
            updateShareSmallUser(videoEntity);
        }
        refreshPip(userId);
        if (isGalleryFocus()) {
            mMemberListAdapter.notifyItemChanged(mAttendeeManager.getAttendeeList().indexOf(videoEntity));
        }
        notifyRvItemChanged(videoEntity);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        DebugLog.i("IflyMeetingActivity", "onUserVideoAvailable userId:%s, available:%b ", userId, available);
        MemberEntity entity = mStringMemberEntityMap.get(userId);
        if (entity == null) {
            DebugLog.e("IflyMeetingActivity", "entity is null");
            return;
        }
        entity.setVideoAvailable(available);

        if (available && entity.getMeetingVideoView() == null) {
            MeetingVideoView meetingVideoView = new MeetingVideoView(this, userId, 0, false);
            meetingVideoView.setMeetingUserId(userId);
            entity.setMeetingVideoView(meetingVideoView);
        }

        if (entity.getMeetingVideoView() != null) {
            entity.getMeetingVideoView().setNeedAttach(available);
        }

        // Dropping the cached params when video goes off makes the next first frame recompute them
        // from its own size.
        if (!entity.isVideoAvailable()) {
            mRemoteRenderParamsMap.remove(entity.getUserId());
        }

        if (isShareFocus() && plm_share_user.getShowingMember() != null && userId.equals(plm_share_user.getShowingMember().getUserId())) {
            updateShareSmallUser(entity);
        }
        if (isPipFocus()) {
            refreshPip(userId);
        }

        if (isGalleryFocus()) {
            mMemberListAdapter.notifyItemChanged(mAttendeeManager.getAttendeeList().indexOf(entity));
        }
        notifyRvItemChanged(entity);
        updateAttendee();
        sendSetCloudRecordLayout();
    }

    @Override
    public void onUserSubVideoAvailable(String userId, boolean available) {
        DebugLog.e("IflyMeetingActivity", "onUserSubVideoAvailable userId:%s, available:%b ", userId, available);
        // Sub-stream members are stored under the prefixed key, so user "42" is looked up as
        // "*sub_42" and never collides with that user's main-stream entry.
        String userKey = "*sub_" + userId;
        MemberEntity entity = mStringMemberEntityMap.get(userKey);
        if (entity == null) {
            DebugLog.e("IflyMeetingActivity", "entity is null");
            return;
        }
        MeetingVideoView meetingVideoView = entity.getMeetingVideoView();
        entity.setVideoAvailable(available);
        entity.getMeetingVideoView().setNeedAttach(available);
        ViewGroup parent = (ViewGroup) meetingVideoView.getParent();
        // A view still attached to the share container is detached, its zoom controller reset and
        // its surface callback removed.
        if (parent != null && parent == mView_share) {
            DebugLog.d("IflyMeetingActivity", "removeView: " + meetingVideoView);
            mView_share.reset();
            parent.removeView(meetingVideoView);
            meetingVideoView.getSurfaceView().getHolder().removeCallback(surfaceCallback);
        }
        if (entity.isVideoAvailable()) {
            IXRTCCloudDef.IXRTCRenderParams renderParams = new IXRTCCloudDef.IXRTCRenderParams();
            renderParams.rotation = 0;
            renderParams.fillMode = 1;
            renderParams.mirrorType = 0;
            // Sub-stream entries are marked stream type 2, while main video entries use 0.
            entity.setStreamType(2);
            mRemoteRenderParamsMap.put(entity.getMeetingVideoView().getMeetingUserId(), renderParams);
            //添加渲染
            if (parent != mView_share) {
                meetingVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                mView_share.addView(meetingVideoView);
                meetingVideoView.getSurfaceView().getHolder().addCallback(surfaceCallback);
            }
            meetingVideoView.setWaitBindGroup(mView_share);
            startRemoteVideo(entity);
            // The params are read back from the map after startRemoteVideo. The local user's own
            // sub stream is never given remote render params.
            renderParams = mRemoteRenderParamsMap.get(entity.getMeetingVideoView().getMeetingUserId());
            if (!mUserId.equals(entity.getUserId()) && renderParams != null) {
                IXRTCMeeting.getInstance().setRemoteRenderParams(entity.getUserId(), entity.getMeetingVideoView().getStreamType(), renderParams);
            }
        } else {
            mRemoteRenderParamsMap.remove(entity.getMeetingVideoView().getMeetingUserId());
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 共享窗口停止推流了");
            stopRemoteVideo(entity);
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        DebugLog.d("IflyMeetingActivity", "onUserAudioAvailable userId: " + userId + " -- " + available);
        MemberEntity entity = mStringMemberEntityMap.get(userId);
        // For an unknown user the entity updates are skipped, but remote mute, focus and record
        // layout updates still run.
        if (entity != null) {
            entity.setAudioAvailable(available);
            notifyAudio(entity, "mic_icon");

            //当用户音频不可用时将当前用户声音大小置为0
            if (!available) {
                entity.setAudioVolume(0);
                resetSpeakTime(entity);
                notifyAudio(entity, "current_speaker");
            }
        }

        if (isShareFocus() && plm_share_user.getShowingMember() != null && userId.equals(plm_share_user.getShowingMember().getUserId())) {
            plm_share_user.updateView();
        }
        updateAttendee();
        // While mute-all is on, a user whose audio comes back stays muted locally. Audio that
        // becomes unavailable is always muted.
        if (!isMuteAllRemoteAudio || !available) {
            mXRTCMeeting.muteRemoteAudio(userId, !available);
        }
        updateFocusMember(false);
        sendSetCloudRecordLayout();
    }

    @Override
    public void onScreenCaptureStarted() {
        DebugLog.d("IflyMeetingActivity", "onScreenCaptureStarted: ");
    }

    @Override
    public void onScreenCapturePaused() {
        DebugLog.d("IflyMeetingActivity", "onScreenCapturePaused: ");
    }

    @Override
    public void onScreenCaptureResumed() {
        DebugLog.d("IflyMeetingActivity", "onScreenCaptureResumed: ");
    }

    @Override
    public void onScreenCaptureStopped(int reason) {
        DebugLog.d("IflyMeetingActivity", "onScreenCaptureStopped reason: " + reason);
    }

    @Override
    public void onConnectionLost() {
        DebugLog.e("IflyMeetingActivity", "onConnectionLost: ");
    }

    @Override
    public void onTryToReconnect() {
        DebugLog.d("IflyMeetingActivity", "onTryToReconnect: ");
    }

    @Override
    public void onConnectionRecovery() {
        DebugLog.d("IflyMeetingActivity", "onConnectionRecovery: ");
    }

    @Override
    public void onExitRoom(int code) {
        DebugLog.i("IflyMeetingActivity", "onExitRoom: " + code);
        if (logWriter != null) {
            logWriter.i(logWriterTag, "onExitRoom: " + code);
        }
        iDataError("P4000070", code);
        // Attendee and chat state are cleared before the close event is posted.
        mAttendeeManager.clear();
        mChatManager.clear();
        EventBus.getDefault().post(new CloseEvent(0));
        // The exit code is kept before the activity finishes.
        exitCode = code;

        // The socket is told about the exit only if it is connected. Further connects are then
        // disallowed.
        if (mVideoWebSocket.isConnected()) {
            mVideoWebSocket.sendOverOrQuit(isFinishMeeting);
            mVideoWebSocket.setAllowConnect(false);
        }

        // finish is posted to the main thread because this callback may arrive on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IflyMeetingActivity.this.finish();
            }
        });

    }


    private void preExitMeeting() {
        showExitInfoDialog();
    }
}
