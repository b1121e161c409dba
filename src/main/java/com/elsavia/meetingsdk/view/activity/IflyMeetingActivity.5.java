package com.elsavia.meetingsdk.view.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.AttendeeEntity;
import com.elsavia.common.entity.InvitedUserEntity;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeeting;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.impl.ixrtc.IXRTCMeeting;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.utils.StringUtil;
import com.elsavia.meetingsdk.widget.MeetingVideoView;
import com.elsavia.meetingsdk.widget.PIPViewBig;
import com.elsavia.meetingsdk.widget.PIPViewSmall;
import com.elsavia.meetingsdk.widget.ShareViewSmall;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.conference.ui.IXCloudVideoView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 此界面负责会议中的会议逻辑处理
 */
public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {
    /**
     * Static, so the fast-click window is shared by every instance of this activity.
     */
    private static long lastClickTime;
    private List<MemberEntity> mVisibleVideoStreams = new ArrayList<>();
    // 是否打开摄像头
    private boolean isLocalCameraOpen;

    private ShareViewSmall plm_share_user;

    private PIPViewBig plm_ps_big;

    private PIPViewSmall plm_ps_small;
    private String mUserId;
    private String shareFocusUserId = "";
    // 是否是前置摄像头
    private boolean isFrontCamera = true;
    // 是否是蓝牙耳机接入
    private boolean bluetoothHeadsetIsConnected;
    // 是否是有线耳机接入
    private boolean wiredHeadsetIsConnected;
    // 默认扬声器输出
    private int audioExportType = 1;
    /**
     * Main streams are keyed by userId and sub streams by "*sub_" plus the user id, so the same
     * user can hold both entries.
     */
    private Map<String, MemberEntity> mStringMemberEntityMap;
    // 所有与会人
    private AttendeeManager mAttendeeManager;
    private XRTCMeeting mXRTCMeeting;
    private IXRTCCloudDef.XRTCVideoEncParam mEncParams;
    private Map<String, IXRTCCloudDef.IXRTCRenderParams> mRemoteRenderParamsMap = new HashMap<>();
    //分辨率模式
    private int mVideoResolutionMode = 1;
    private Map<String, AttendeeEntity> attendeeEntities = new ConcurrentHashMap<>();
    private Map<String, MemberEntity> memberEntities = new ConcurrentHashMap<>();
    //视频画面的成员信息
    private List<MemberEntity> videoScreenMembers = new ArrayList<>();
    //演示者的账号id
    private String presenterAccountId;
    //创建者的账号id
    private String creatorAccountId;
    //用户修改后昵称的集合
    private Map<String, String> modifyNameMap;
    //辅流成员数量
    private int subUserCount;

    /**
     * 停止不再可见成员的视频流，开启新可见成员的视频流
     */
    private void processVideoPlayNew(int firstVisibleItem, int visibleItemCount) {
        List<String> oldUserIds = new ArrayList<>();
        List<String> newUserIds = new ArrayList<>();
        List<String> needStopIds = new ArrayList<>();
        // This local list hides the memberEntities field. It becomes the new mVisibleVideoStreams
        // at the end, so it must hold exactly the members that were started or kept in this
        // window.
        List<MemberEntity> memberEntities = new ArrayList<>();
        // Both bounds are inclusive, so visibleItemCount is used as the last index, not a count;
        // both values must be valid indexes into videoScreenMembers.
        for (int index = firstVisibleItem; index <= visibleItemCount; index++) {
            String userId = videoScreenMembers.get(index).getUserId();
            if (!TextUtils.isEmpty(userId)) {
                newUserIds.add(userId);
                memberEntities.add(videoScreenMembers.get(index));
            }
        }
        for (MemberEntity memberEntity : mVisibleVideoStreams) {
            String userId = memberEntity.getUserId();
            oldUserIds.add(userId);
            if (!newUserIds.contains(userId)) {
                needStopIds.add(userId);
            }
        }
        DebugLog.e("IflyMeetingActivity", "processVideoPlayNew oldUserIds -- " + oldUserIds);
        DebugLog.e("IflyMeetingActivity", "processVideoPlayNew newUserIds -- " + newUserIds);
        DebugLog.e("IflyMeetingActivity", "processVideoPlayNew needStopIds -- " + needStopIds);
        for (String userId : needStopIds) {
            MemberEntity memberEntity = mStringMemberEntityMap.get(userId);
            if (memberEntity != null) {
                MeetingVideoView meetingVideoView = memberEntity.getMeetingVideoView();
                if (meetingVideoView != null) {
                    // The local user has no remote stream to stop, so its view is only marked not
                    // playing and the local view is detached.
                    if (mUserId.equals(userId)) {
                        meetingVideoView.setPlaying(false);
                        mXRTCMeeting.updateLocalView(null);
                    } else {
                        if (meetingVideoView.isPlaying()) {
                            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 画廊模式停流");
                            stopRemoteVideo(memberEntity);
                        }
                    }
                }
            }
        }
        for (MemberEntity memberEntity : memberEntities) {
            MeetingVideoView meetingVideoView = memberEntity.getMeetingVideoView();
            if (meetingVideoView == null) {
                DebugLog.e("IflyMeetingActivity", "processVideoPlayNew MeetingVideoView is null! streamType = " + memberEntity.getStreamType());
                meetingVideoView = new MeetingVideoView(this, memberEntity.getUserId(), 0, false);
                meetingVideoView.setMeetingUserId(memberEntity.getUserId());
                meetingVideoView.setNeedAttach(true);
                memberEntity.setMeetingVideoView(meetingVideoView);
            }
            meetingVideoView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            meetingVideoView.refreshParent();
            if (!meetingVideoView.isPlaying() && memberEntity.isVideoAvailable()) {
                if (mUserId.equals(memberEntity.getUserId())) {
                    if (MeetingOperationStatus.CAMERA_ORIGINAL_STATE) {
                        // isLocalCameraOpen stops an already open camera preview from being
                        // started a second time.
                        if (!isLocalCameraOpen) {
                            meetingVideoView.setPlaying(true);
                            startCameraPreview(memberEntity.getMeetingVideoView());
                        }
                        isLocalCameraOpen = MeetingOperationStatus.CAMERA_ORIGINAL_STATE;
                        IXRTCCloudDef.IXRTCRenderParams renderParams = new IXRTCCloudDef.IXRTCRenderParams();
                        renderParams.rotation = 0;
                        renderParams.fillMode = 0;
                        renderParams.mirrorType = 0;
                        mXRTCMeeting.setLocalRenderParams(renderParams);
                    }
                } else {
                    DebugLog.e("IflyMeetingActivity", "newVisibleStream startRemoteView " + memberEntity.getUserId());
                    startRemoteVideo(memberEntity);
                    IXRTCCloudDef.IXRTCRenderParams renderParams = mRemoteRenderParamsMap.get(memberEntity.getUserId());
                    // Render params are applied only when an entry already exists for this user;
                    // otherwise the stream starts with whatever the view already has.
                    if (renderParams != null) {
                        boolean landscapeMode = isLandscape();
                        int landscape = landscapeMode ? 1 : 0;
                        renderParams.rotation = 0;
                        // fillMode is 0 when the video's orientation matches the screen's and 1
                        // otherwise. For example, a landscape screen (1) showing a portrait video
                        // (0) gives fillMode 1.
                        renderParams.fillMode = memberEntity.isLandscapeVideo() == landscape ? 0 : 1;
                        renderParams.mirrorType = 0;
                        memberEntity.setStreamType(0);
                        mRemoteRenderParamsMap.put(memberEntity.getUserId(), renderParams);
                        IXRTCMeeting.getInstance().setRemoteRenderParams(memberEntity.getUserId(), memberEntity.getMeetingVideoView().getStreamType(), renderParams);
                    }
                }
            }
        }
        mVisibleVideoStreams = memberEntities;
    }

    private void stopGalleryVideo() {
        pageListener.reset();
        for (int index = 0; index < mVisibleVideoStreams.size(); index++) {
            MemberEntity memberEntity = mVisibleVideoStreams.get(index);
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 关闭画廊模式视频");
            stopRemoteVideo(memberEntity);
        }
        // stopRemoteVideo skips the local user, so the local preview keeps running and the local
        // member stays the only visible entry. The entry is null if the local user is not in the
        // map.
        mVisibleVideoStreams.clear();
        // 仅保留本地成员
        mVisibleVideoStreams.add(mStringMemberEntityMap.get(mUserId));
    }

    private void stopPipVideo() {
        // Either window may be empty; stopRemoteVideo returns on null.
        MemberEntity bigShowingMember = plm_ps_big.getShowingMember();
        MemberEntity smallShowingMember = plm_ps_small.getShowingMember();
        DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 关闭画中画大窗口模式视频");
        stopRemoteVideo(bigShowingMember);
        DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 关闭画中画小窗口模式视频");
        stopRemoteVideo(smallShowingMember);
    }

    private void controlShareVideo(boolean isControl) {
        // Returns without doing anything when there is no sub-stream entry for the focused sharer.
        MemberEntity memberEntity = mStringMemberEntityMap.get("*sub_" + shareFocusUserId);
        if (memberEntity == null) {
            return;
        }
        if (isControl) {
            IXRTCCloudDef.IXRTCRenderParams renderParams = new IXRTCCloudDef.IXRTCRenderParams();
            renderParams.rotation = 0;
            renderParams.fillMode = 1;
            renderParams.mirrorType = 0;
            // The share stream uses stream type 2. The params are stored under the view's meeting
            // user id, which is the key that the stop branch removes.
            memberEntity.setStreamType(2);
            mRemoteRenderParamsMap.put(memberEntity.getMeetingVideoView().getMeetingUserId(), renderParams);
            startRemoteVideo(memberEntity);
            // Remote render params are skipped when the sharer is the local user.
            if (!mUserId.equals(memberEntity.getUserId())) {
                IXRTCMeeting.getInstance().setRemoteRenderParams(memberEntity.getUserId(), memberEntity.getMeetingVideoView().getStreamType(), renderParams);
            }
        } else {
            mRemoteRenderParamsMap.remove(memberEntity.getMeetingVideoView().getMeetingUserId());
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 关闭共享视频");
            stopRemoteVideo(memberEntity);
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 关闭共享小窗口视频流");
            // The small share window may show a different member, so it is stopped separately. A
            // null member is ignored by stopRemoteVideo.
            MemberEntity shareMember = plm_share_user.getShowingMember();
            stopRemoteVideo(shareMember);
        }
    }

    private void startRemoteVideo(MemberEntity entity) {
        MeetingVideoView meetingVideoView = entity.getMeetingVideoView();
        if (meetingVideoView == null) {
            DebugLog.e("IflyMeetingActivity", "startRemoteVideo MeetingVideoView is null! streamType = " + entity.getStreamType());
            meetingVideoView = new MeetingVideoView(this,
                    entity.getUserId(),
                    0, false);
            meetingVideoView.setMeetingUserId(entity.getUserId());
            meetingVideoView.setNeedAttach(true);
            entity.setMeetingVideoView(meetingVideoView);
        }
        // The view is marked playing before startRemoteView, so a repeat call for the same member
        // does not start the stream twice.
        if (!meetingVideoView.isPlaying() && entity.isVideoAvailable()) {
            DebugLog.i("IflyMeetingActivity", "startRemoteVideo -- " + entity.getUserId() + " userName -- " + entity.getUserName()
                    + " streamType -- " + entity.getMeetingVideoView().getStreamType());
            meetingVideoView.setPlaying(true);
            mXRTCMeeting.startRemoteView(entity.getUserId(), entity.getMeetingVideoView().getStreamType(),
                    entity.getMeetingVideoView().getPlayVideoView(), null);
        }
    }

    private void stopRemoteVideo(MemberEntity entity) {
        if (entity == null) {
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- empty");
            return;
        }
        // Only another user's stream that is currently playing is stopped. The local user and
        // views that are not playing are left untouched.
        if (!mUserId.equals(entity.getUserId())
                && entity.getMeetingVideoView() != null
                && entity.getMeetingVideoView().isPlaying()) {
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- " + entity.getUserId() + " userName -- " + entity.getUserName()
                    + " streamType -- " + entity.getMeetingVideoView().getStreamType());
            entity.getMeetingVideoView().setPlaying(false);

            mXRTCMeeting.stopRemoteView(entity.getUserId(), entity.getMeetingVideoView().getStreamType(), null);
        }
    }

    private void startCreateOrEnterMeeting() {
        DebugLog.i("IflyMeetingActivity", "startCreateOrEnterMeeting");
        if (MeetingOperationStatus.SOUND_ORIGINAL_STATE) {//麦克风初始状态
            mXRTCMeeting.startMicrophone();
        } else {
            mXRTCMeeting.stopMicrophone();
        }
        MemberEntity memberEntity = mStringMemberEntityMap.get(mUserId);
        if (memberEntity != null) {
            // Encoder params are set only when the local member is already in the map.
            mEncParams = new IXRTCCloudDef.XRTCVideoEncParam();
            mEncParams.videoResolution = 112;
            mEncParams.videoResolutionMode = mVideoResolutionMode;
            mEncParams.videoFps = 10;
            mEncParams.enableAdjustRes = false;
            mEncParams.minVideoBitrate = 500;
            mEncParams.videoBitrate = 1200;
            IXRTCMeeting.getInstance().setVideoEncoderParam(mEncParams);
            if (MeetingOperationStatus.CAMERA_ORIGINAL_STATE) {
                isLocalCameraOpen = MeetingOperationStatus.CAMERA_ORIGINAL_STATE;
                startCameraPreview(memberEntity.getMeetingVideoView());
            }
        }
        plm_ps_big.setVisibility(View.VISIBLE);
        plm_ps_big.updateView(memberEntity);
        AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        // Output type 1 means normal mode with the speaker on; any other value uses communication
        // mode with the speaker off.
        audioManager.setMode(audioExportType == 1 ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
        //未接入有线耳机或蓝牙耳机时，按输出类型设置扬声器
        if (!wiredHeadsetIsConnected && !bluetoothHeadsetIsConnected) {
            mXRTCMeeting.setSpeaker(audioExportType == 1);
        }
    }

    private void startCameraPreview(IXCloudVideoView view) {
        // Fallback encoder values match those in startCreateOrEnterMeeting.
        if (mEncParams == null) {
            mEncParams = new IXRTCCloudDef.XRTCVideoEncParam();
            mEncParams.videoResolution = 112;
            mEncParams.videoFps = 10;
            mEncParams.enableAdjustRes = false;
            mEncParams.minVideoBitrate = 500;
            mEncParams.videoBitrate = 1200;
        }
        // The resolution mode is copied from the field on every preview, so a changed mode takes
        // effect the next time the camera starts.
        mEncParams.videoResolutionMode = mVideoResolutionMode;
        IXRTCMeeting.getInstance().setVideoEncoderParam(mEncParams);
        mXRTCMeeting.startCameraPreview(isFrontCamera, view);
    }

    //更新本地view渲染参数
    private void updateLocalParams(MemberEntity oldMemberEntity, MemberEntity memberEntity) {
        // Local render params are updated only when the local user is the outgoing or the incoming
        // member.
        if ((oldMemberEntity != null && mUserId.equals(oldMemberEntity.getUserId()))
                || (memberEntity != null && mUserId.equals(memberEntity.getUserId()))) {
            IXRTCCloudDef.IXRTCRenderParams renderParams = new IXRTCCloudDef.IXRTCRenderParams();
            renderParams.rotation = 0;
            if ((memberEntity != null && mUserId.equals(memberEntity.getUserId()))) {
                boolean landscapeMode = isLandscape();
                // When the local user becomes the shown member, fillMode follows the screen
                // orientation; when it leaves, fillMode resets to 0.
                renderParams.fillMode = landscapeMode ? 1 : 0;
            } else {
                renderParams.fillMode = 0;
            }
            renderParams.mirrorType = 0;
            mXRTCMeeting.setLocalRenderParams(renderParams);
        }
    }

    /**
     * 设置小流编码参数
     */
    private void handleEncSmallVideoStream() {
        DebugLog.d("IflyMeetingActivity", "handleEncSmallVideoStream: ");
        IXRTCCloudDef.XRTCVideoEncParam encSmallVideoParams = new IXRTCCloudDef.XRTCVideoEncParam();
        // The small stream uses resolution 104 at a fixed 200 bitrate (min equals max), against
        // 112 at 500 to 1200 for the main stream.
        encSmallVideoParams.videoResolution = 104;
        encSmallVideoParams.videoResolutionMode = mVideoResolutionMode;
        encSmallVideoParams.videoFps = 10;
        encSmallVideoParams.enableAdjustRes = false;
        encSmallVideoParams.minVideoBitrate = 200;
        encSmallVideoParams.videoBitrate = 200;
        IXRTCMeeting.getInstance().enableEncSmallVideoStream(true, encSmallVideoParams);
    }

    private void addMemberEntity(MemberEntity entity) {
        DebugLog.i("IflyMeetingActivity", "addMemberEntity uid = " + entity.getUserId());
        entity.setSub(false);
        if (!TextUtils.isEmpty(entity.getUserId())) {
            AttendeeEntity attendeeEntity = attendeeEntities.get(entity.getUserId());
            // A member already known as an attendee takes its data from that record. Otherwise it
            // is recorded as new, with the current time as its join time.
            if (attendeeEntity != null) {
                DebugLog.i("IflyMeetingActivity", "syncMemberData" + entity.getUserId());
                syncMemberData(entity, attendeeEntity);
            } else {
                DebugLog.i("IflyMeetingActivity", "memberEntities.put" + entity.getUserId());
                entity.setJoinTime(System.currentTimeMillis());
                memberEntities.put(entity.getUserId(), entity);
            }
        } else {
            DebugLog.e("IflyMeetingActivity", "entity.getUserId() is empty");
        }
        mAttendeeManager.addAttendee(entity);
        if (entity.getUserId().equals(presenterAccountId)) {
            entity.setRole(2);
        }
        // Presenter who is also the creator gets role 3, overriding the role 2 set just above.
        if (entity.getUserId().equals(presenterAccountId) && entity.getUserId().equals(creatorAccountId)) {
            entity.setRole(3);
        }
        mStringMemberEntityMap.put(entity.getUserId(), entity);
        attendeesCountChange();
    }

    private void addMemberSubEntity(MemberEntity entity) {
        // The sub entity is keyed by its view's meeting user id, not its user id.
        DebugLog.i("IflyMeetingActivity", "addMemberSubEntity uid = " + entity.getMeetingVideoView().getMeetingUserId());
        entity.setSub(true);
        // A renamed user's sub stream shows the changed name.
        if (modifyNameMap != null && !StringUtil.isEmpty(modifyNameMap.get(entity.getUserId()))) {
            entity.setUserName(modifyNameMap.get(entity.getUserId()));
        }
        mStringMemberEntityMap.put(entity.getMeetingVideoView().getMeetingUserId(), entity);
        subUserCount++;
    }

    private int removeMemberEntity(String meetingUserId) {
        MemberEntity entity = mStringMemberEntityMap.remove(meetingUserId);
        if (entity != null) {
            // The presenter leaving clears presenterAccountId, so a later member does not inherit
            // role 2 from it.
            if (ConstantsCode.isPresenter(entity.getRole())) {
                //演示者离开时清空presenterAccountId
                presenterAccountId = "";
            }
            // The index is read before removal so the caller can refresh that position. Returns -1
            // when the id is not in the map.
            int index = mAttendeeManager.getAttendeeList().indexOf(entity);
            mAttendeeManager.getAttendeeList().remove(entity);
            if (mAttendeeManager.getOrderedMemberList().indexOf(entity) >= 0) {
                mAttendeeManager.getOrderedMemberList().remove(entity);
            }
            // 与会人更新
            attendeesCountChange();
            return index;
        }
        return -1;
    }

    private boolean removeMemberSubEntity(String uid) {
        MemberEntity meetingEntity = mStringMemberEntityMap.remove("*sub_" + uid);
        if (meetingEntity != null) {
            // Decremented only when an entry was really removed.
            subUserCount--;
            return true;
        }
        return false;
    }

    private int findVideoScreenMember(String realUserId) {
        if (TextUtils.isEmpty(realUserId)) {
            return -1;
        }
        if (videoScreenMembers.size() > 0) {
            for (int index = 0; index < videoScreenMembers.size(); index++) {
                DebugLog.e("IflyMeetingActivity", "findVideoScreenMember " + videoScreenMembers.get(index).getRealUserId());
                // Matches on realUserId rather than userId and returns the first match. Returns -1
                // for an empty id or no match.
                if (realUserId.equals(videoScreenMembers.get(index).getRealUserId())) {
                    return index;
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    private void syncMemberData(MemberEntity entity, AttendeeEntity attendeeEntity) {
        if (entity != null && attendeeEntity != null) {
            entity.setUserName(attendeeEntity.getName());
            // Only the local account takes its audio and video state from the initial settings;
            // other members keep theirs.
            if (MeetingOperationStatus.ACCOUNT_ID.equals(attendeeEntity.getAccountId())) {
                entity.setAudioAvailable(MeetingOperationStatus.SOUND_ORIGINAL_STATE);
                entity.setVideoAvailable(MeetingOperationStatus.CAMERA_ORIGINAL_STATE);
            }
            entity.setAccountId(attendeeEntity.getAccountId());
            entity.setRole(attendeeEntity.getRole());
            entity.setDeviceType(attendeeEntity.getDeviceType());
            DebugLog.i("IflyMeetingActivity", entity.getUserName() + " - audio : " + entity.isAudioAvailable()
                    + " - video : " + entity.isVideoAvailable());
        }
    }

    private void syncUnJoinAttendee(MemberEntity memberEntity, InvitedUserEntity invitedUserEntity) {
        if (memberEntity != null && invitedUserEntity != null) {
            memberEntity.setUserName(invitedUserEntity.getUserName());
            // An invited user who has not joined always shows audio and video off.
            memberEntity.setAudioAvailable(false);
            memberEntity.setVideoAvailable(false);
            memberEntity.setRealUserId(invitedUserEntity.getUserId());
            // The numeric aid is stored as its string form.
            memberEntity.setAccountId(String.valueOf(invitedUserEntity.getAid()));
            memberEntity.setRole(invitedUserEntity.getRole());
            memberEntity.setResId(invitedUserEntity.getResId());
            DebugLog.i("IflyMeetingActivity", memberEntity.getUserName() + " - audio : " + memberEntity.isAudioAvailable()
                    + " - video : " + memberEntity.isVideoAvailable());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only logs. setIntent is not called, so getIntent() still returns the intent that started
        // the activity.
        super.onNewIntent(intent);
        DebugLog.i("IflyMeetingActivity", "onNewIntent");
    }

    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Within 500 ms of the last accepted click, this returns true without moving
        // lastClickTime. Clicks at 0, 300 and 600 ms: 300 is rejected, and 600 is accepted because
        // it is 600 ms after 0.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
