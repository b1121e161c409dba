package com.elsavia.meetingsdk.view.activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.InvitedUserEntity;
import com.elsavia.common.entity.OperationEntity;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.log.LogWriter;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.adapter.MemberListAdapter;
import com.elsavia.meetingsdk.conference.impl.ixrtc.IXRTCMeeting;
import com.elsavia.meetingsdk.conference.setting.SettingsConfig;
import com.elsavia.meetingsdk.entity.ExtraEntity;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.utils.JsonUtil;
import com.elsavia.meetingsdk.view.adapter.MeetingModelPagerAdapter;
import com.elsavia.meetingsdk.view.dialog.CommonDialog;
import com.elsavia.meetingsdk.view.dialog.CustomRecyclerView;
import com.elsavia.meetingsdk.view.dialog.CustomViewPager;
import com.elsavia.meetingsdk.view.page.MeetingPageLayoutManager;
import com.elsavia.meetingsdk.widget.CustomWebView;
import com.elsavia.meetingsdk.widget.MeetingVideoView;
import com.elsavia.meetingsdk.widget.PIPViewSmall;
import com.elsavia.meetingsdk.widget.ShareViewSmall;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IflyMeetingActivity extends BaseMeetingActivity
        implements XRTCMeetingDelegate, View.OnClickListener {

    private Handler mHandler;
    private MeetingPageLayoutManager mPageLayoutManager;

    private View viewLeft, viewRight, viewShare;
    private List<View> mViews;
    private ShareViewSmall plm_share_user;
    private RelativeLayout rv_list_root;
    private MeetingModelPagerAdapter meetingModelPagerAdapter;
    private CustomViewPager ai_vp_root;
    private int currentPagePosition = 0;

    private PIPViewSmall plm_ps_small;

    private MemberListAdapter rvListAdapter;
    private CustomRecyclerView mListRv;

    private List<MemberEntity> videoScreenMembers = new ArrayList<>();
    private MemberListAdapter mMemberListAdapter;
    /**
     * 焦点用户
     */
    private MemberEntity currentFocusMember;
    /**
     * 共享焦点用户
     */
    private String shareFocusUserId = "";
    private MemberEntity preSpeaker = new MemberEntity();
    private MemberEntity cloudRecordSpeaker = new MemberEntity();
    private String shareUserId = "";

    private List<MemberEntity> mVisibleVideoStreams = new ArrayList<>();
    private AttendeeManager mAttendeeManager;
    private Map<String, MemberEntity> mStringMemberEntityMap;
    private boolean isNeedRefreshManager;
    private String mUserId;
    private String mFocusUserId;
    private int lastPosition;

    private String curShareWhitBoardUserId;
    private LogWriter logWriter;
    private String logWriterTag;
    private VideoWebSocket mVideoWebSocket;
    private Map<String, IXRTCCloudDef.IXRTCRenderParams> mRemoteRenderParamsMap = new HashMap<>();
    private int subUserCount;
    private CustomWebView webView;

    @Override
    public void onUserVolumeUpdate(String userId, int audioLevel) {
        // An empty userId is treated as the local user.
        String id = (TextUtils.isEmpty(userId)) ? mUserId : userId;

        MemberEntity userEntity = mStringMemberEntityMap.get(id);


        if (userEntity != null) {
            // 之前音量大于0但当前音量为0，或者之前音量为0当前音量大于0
            if (audioLevel == 0 && userEntity.getAudioVolume() != 0 || audioLevel != 0 && userEntity.getAudioVolume() == 0) {
                userEntity.setAudioVolume(audioLevel);
                notifyAudio(userEntity, "current_speaker");
            } else {
                userEntity.setAudioVolume(audioLevel);
            }

            // Silence always lands here and then does nothing past the volume update. Otherwise
            // this branch only tracks the cloud-recording speaker, when the local user is speaking
            // and no focus user is set; other cases also move the on-screen speaker.
            boolean isNormalMode = mUserId.equals(id) && TextUtils.isEmpty(mFocusUserId) || audioLevel <= 0;

            if (isNormalMode) {
                // 只更新云录制发言人
                if (audioLevel > 0) {
                    DebugLog.e("IflyMeetingActivity", cloudRecordSpeaker == null ? "cloudRecordSpeaker == null" : id + "--" + cloudRecordSpeaker.getUserId());
                    // A gap of more than 2000 ms since the last tick starts a new speaking window.
                    // On a first call lastSpeakTime is 0, so the window always restarts here.
                    if (System.currentTimeMillis() - userEntity.getLastSpeakTime() > 2 * 1000)
                        resetSpeakTime(userEntity);
                    // firstSpeakTime is 0 only right after a reset. Set it once per window so
                    // compareWithTime measures unbroken speech.
                    if (userEntity.getFirstSpeakTime() == 0) {
                        userEntity.setFirstSpeakTime(System.currentTimeMillis());
                    }
                    userEntity.setLastSpeakTime(System.currentTimeMillis());
                    if (TextUtils.isEmpty(cloudRecordSpeaker.getUserId())) {
                        DebugLog.i("onUserVolumeUpdate---", " 当前没有说话人 " + userEntity.getTag() + "  " + audioLevel);
                        if (compareWithTime(userEntity, 2000)) {
                            DebugLog.i("onUserVolumeUpdate---", "当前没有说话人 " + userEntity.getTag() + " 发言时间大于2s，才认为是有效发言，设置为当前发言人");
                            cloudRecordSpeaker = userEntity;
                            sendSetCloudRecordLayout();
                            sendOperation();
                        }
                    } else if (userEntity.getUserId().equals(cloudRecordSpeaker.getUserId())) {
                        DebugLog.i("onUserVolumeUpdate---", userEntity.getTag() + " 还是之前那个说话人 " + audioLevel);
                        cloudRecordSpeaker.setLastSpeakTime(System.currentTimeMillis());
                    } else {
                        // A tick no louder than the current speaker restarts the challenger's
                        // window, so the 1000 ms must be made of consecutive louder ticks.
                        if (audioLevel <= cloudRecordSpeaker.getAudioVolume()) {
                            DebugLog.i("onUserVolumeUpdate---", userEntity.getTag() + "当前说话人声音没有发言人声音大，重置2s连续说话计时");
                            resetSpeakTime(userEntity);
                        }
                        // A challenger replaces the recording speaker only after more than 1000 ms
                        // of unbroken louder speech. The current speaker must also have held more
                        // than 2000 ms, or have lost audio. Example: first=5000, last=7100 gives
                        // 2100 > 2000.
                        if (compareWithTime(userEntity, 1000) && (cloudRecordSpeaker.getLastSpeakTime() -
                                cloudRecordSpeaker.getFirstSpeakTime() > 2000 || !cloudRecordSpeaker.isAudioAvailable())) {
                            DebugLog.i("onUserVolumeUpdate---", userEntity.getTag() + " 当前说话人音量比焦点发言人的音量大，并且发言时间超过了2s " + audioLevel);
                            cloudRecordSpeaker = userEntity;
                            sendSetCloudRecordLayout();
                            sendOperation();
                        }
                    }
                }
            } else {
                if (System.currentTimeMillis() - userEntity.getLastSpeakTime() > 2 * 1000)
                    resetSpeakTime(userEntity);
                if (userEntity.getFirstSpeakTime() == 0) {
                    userEntity.setFirstSpeakTime(System.currentTimeMillis());
                }
                userEntity.setLastSpeakTime(System.currentTimeMillis());
                // preSpeaker starts as an empty MemberEntity. An empty user id means no speaker
                // has been chosen yet.
                if (TextUtils.isEmpty(preSpeaker.getUserId())) {
                    DebugLog.i("onUserVolumeUpdate", " 当前没有说话人 " + userEntity.getTag() + "  " + audioLevel);
                    //鉴定当前是否说话人，是否说话时间超过2s
                    if (compareWithTime(userEntity, 2000)) {
                        DebugLog.i("onUserVolumeUpdate", "当前没有说话人 " + userEntity.getTag() + " 发言时间大于2s，才认为是有效发言，设置为当前发言人");
                        setNewSpeaker(id, userEntity);

                        if (isPipFocus()) {
                            updateFocusMember(true);
                        }
                        //正在共享
                        if (isShareFocus()) {
                            updateShareSmallUser(userEntity);
                        }
                        sendSetCloudRecordLayout();
                        sendOperation();
                    }

                } else if (userEntity.getUserId().equals(preSpeaker.getUserId())) {
                    DebugLog.i("onUserVolumeUpdate", userEntity.getTag() + " 还是之前那个说话人 " + audioLevel);
                    preSpeaker.setLastSpeakTime(System.currentTimeMillis());
                    if (isShareFocus() && plm_share_user.getShowingMember()!=null &&!preSpeaker.getUserId().equals(plm_share_user.getShowingMember().getUserId())) {
                        updateShareSmallUser(preSpeaker);
                    }
                    //如果不是当前焦点小窗
                    if (isPipFocus()) {
                        if (currentFocusMember != null) {
                            if (!id.equals(currentFocusMember.getUserId())) {
                                updateFocusMember(true);
                            }
                        }

                    }
                    // Keep the recording speaker in line with the screen speaker once the latter
                    // is confirmed again.
                    if (cloudRecordSpeaker != null) {
                        if (!userEntity.getUserId().equals(cloudRecordSpeaker.getUserId())) {
                            cloudRecordSpeaker = userEntity;
                            sendSetCloudRecordLayout();
                            sendOperation();
                        }
                    }
                } else {
                    // A tick no louder than the current speaker restarts this member's timing, so
                    // quieter voices cannot build up time.
                    if (audioLevel <= preSpeaker.getAudioVolume()) {
                        DebugLog.i("onUserVolumeUpdate", userEntity.getTag() + "当前说话人声音没有发言人声音大，重置2s连续说话计时");
                        resetSpeakTime(userEntity);
                    }
                    DebugLog.i("onUserVolumeUpdate", userEntity.getTag()+" compareWithTime "+compareWithTime(userEntity, 1000) + " preSpeaker发言时间大于2s "+(preSpeaker.getLastSpeakTime() - preSpeaker.getFirstSpeakTime() > 2000 ) + " preSpeaker.isAudioAvailable() "+preSpeaker.isAudioAvailable());

                    // Same rule as the recording-only branch, but the winner also becomes the
                    // on-screen speaker and drives the PIP and share windows.
                    if (compareWithTime(userEntity, 1000) && (preSpeaker.getLastSpeakTime() -
                            preSpeaker.getFirstSpeakTime() > 2000 || !preSpeaker.isAudioAvailable())) {
                        DebugLog.i("onUserVolumeUpdate", userEntity.getTag() + " 当前说话人音量比焦点发言人的音量大，并且发言时间超过了2s " + audioLevel);

                        setNewSpeaker(id, userEntity);

                        if (isPipFocus()) {
                            updateFocusMember(true);
                        }

                        if (isShareFocus()) {
                            updateShareSmallUser(userEntity);
                        }
                        sendSetCloudRecordLayout();
                        sendOperation();
                    }

                }
            }
        }
    }

    private void resetSpeakTime(MemberEntity userEntity) {
        userEntity.setFirstSpeakTime(0);
        userEntity.setLastSpeakTime(0);
    }


    /**
     * Both speaker fields end up pointing at the same entity. A missing id is filled from the
     * callback id so later equals checks work.
     */
    private void setNewSpeaker(String userId, MemberEntity userEntity) {
        preSpeaker = userEntity;
        if (TextUtils.isEmpty(preSpeaker.getUserId())) {
            preSpeaker.setUserId(userId);
        }
        cloudRecordSpeaker = preSpeaker;
    }

    /**
     * 连续发言时长是否超过指定毫秒数
     */
    private boolean compareWithTime(MemberEntity userEntity, long timeMs) {
        // Strictly greater than: 2000 ms exactly does not count.
        return userEntity.getLastSpeakTime() - userEntity.getFirstSpeakTime() > timeMs;
    }

    private void notifyAudio(MemberEntity memberEntity, String notifyType) {
        if (isGalleryFocus()) {
            DebugLog.e("IflyMeetingActivity", "notifyAudio");
            mMemberListAdapter.notifyItemChanged(mAttendeeManager.getAttendeeList().indexOf(memberEntity), notifyType);
        }
        if (!videoScreenMembers.isEmpty()) {
            rvListAdapter.notifyItemChanged(videoScreenMembers.indexOf(memberEntity), notifyType);
        }

    }


    private void updateShareSmallUser(MemberEntity userEntity) {
        if (mHandler != null) {
            // Any pending share-window update is dropped first, so fast speaker changes only apply
            // the latest member. With no handler the update is lost.
            mHandler.removeMessages(100002);
            Message msg = mHandler.obtainMessage();
            msg.what = 100002;
            msg.obj = userEntity;
            mHandler.sendMessage(msg);
        }
    }

    private void updateShareSmallView(MemberEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        MemberEntity oldUserEntity = plm_share_user.getShowingMember();

        if (oldUserEntity != null && !userEntity.getUserId().equals(oldUserEntity.getUserId())) {
            //关闭之前那个人的画面
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 共享模式小窗换人 前：" + oldUserEntity.getUserId() + "  后：" + userEntity.getUserId());

            // Stop the old member's stream before showing the new one, so the share window never
            // keeps two remote videos running.
            stopRemoteVideo(oldUserEntity);
        }

        plm_share_user.updateView(userEntity);
        //开启这个人的画面
        startRemoteVideo(userEntity);

        IXRTCCloudDef.IXRTCRenderParams params = mRemoteRenderParamsMap.get(userEntity.getUserId());
        // Render params are only set for remote users with stored params. fillMode is 0 when
        // isLandscapeVideo() is 0, else 1.
        if (!mUserId.equals(userEntity.getUserId()) && params != null) {
            params.fillMode =
                    (userEntity.isLandscapeVideo() == 0) ? 0 : 1;
            IXRTCMeeting.getInstance().setRemoteRenderParams(userEntity.getUserId(),
                    userEntity.getMeetingVideoView().getStreamType(), params);

        }
    }

    private void updateFocusMember(boolean isAutoSet) {
        DebugLog.e("IflyMeetingActivity", "updateFocusMember " + isAutoSet);
        if (isPipFocus()) {
            if (mHandler != null) {
                // Same coalescing as the share window. The Boolean in obj says whether the focus
                // was chosen automatically.
                mHandler.removeMessages(100001);
                Message msg = mHandler.obtainMessage();
                msg.what = 100001;
                msg.obj = isAutoSet;
                mHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onUserEnterRoom(String userId, String extraStr) {
        DebugLog.i("IflyMeetingActivity", "onUserEnterRoom userId: " + userId + " userData:" + extraStr);
        String userName = "";

        if (!TextUtils.isEmpty(extraStr)) {
            ExtraEntity extra = JsonUtil.jsonToBean(extraStr, ExtraEntity.class);
            if (extra != null) {
                userName = extra.getUserName();
            }
        }
        // Captured before adding, so it is the list size before the new member and is used as both
        // insert index and inserted position.
        int index = mAttendeeManager.getAttendeeList().size();

        boolean reLayout = true;
        MemberEntity newItem = new MemberEntity();
        newItem.setUserName(userName);
        newItem.setUserId(userId);
        newItem.setVideoAvailable(false);
        newItem.setAudioAvailable(false);

        newItem.setInsertIndex(index);
        newItem.setShowAudioEvaluation(SettingsConfig.INSTANCE.isAudioVolumeEvaluation());
        addMemberEntity(newItem);
        // 受邀用户且信令已连接时不重新布局
        if (!TextUtils.isEmpty(newItem.getRealUserId()) && !mAttendeeManager.getInvitedUserList().isEmpty()) {
            for (InvitedUserEntity invitedUserEntity : mAttendeeManager.getInvitedUserList()) {
                if (newItem.getRealUserId().equals(invitedUserEntity.getUserId())) {
                    reLayout = !mVideoWebSocket.isConnected();
                    break;
                }
            }
        }

        if (reLayout) {
            refreshCustomLayout();
        }

        // Two attendees means the first remote user is present, so the small PIP window becomes
        // visible.
        if (mAttendeeManager.getAttendeeList().size() == 2) {
            plm_ps_small.setVisibility(View.VISIBLE);

        }

        // The third attendee adds the right page. When a sub stream exists the left page is
        // removed. The gallery layout manager is applied now if visible, otherwise deferred
        // through isNeedRefreshManager.
        if (mAttendeeManager.getAttendeeList().size() == 3) {
            if (subUserCount > 0 && mViews.contains(viewLeft)) {
                mViews.remove(viewLeft);
            }
            mViews.add(viewRight);
            meetingModelPagerAdapter.notifyDataSetChanged();
            if (isGalleryFocus()) {
                mListRv.setLayoutManager(mPageLayoutManager);
                mMemberListAdapter.notifyDataSetChanged();
            } else {
                isNeedRefreshManager = true;
            }
        }
        // Reset the pager position after the adapter change so the user stays on the same page.
        ai_vp_root.setCurrentItem(currentPagePosition);

        // Auto-pick a focus member only when someone else is present and the PIP window is empty.
        updateFocusMember(mAttendeeManager.getAttendeeList().size() > 1 && plm_ps_small.getShowingMember() == null);


        if (isGalleryFocus()) {
            mMemberListAdapter.notifyItemInserted(index);
        }
        updateAttendee();
        sendSetCloudRecordLayout();
    }

    @Override
    public void onUserEnterRoom(String userId) {
        DebugLog.i("IflyMeetingActivity", "onUserEnterRoom userId: " + userId);

        onUserEnterRoom(userId, null);
    }

    @Override
    public void onUserSubEnterRoom(String userId) {
        DebugLog.d("IflyMeetingActivity", "onUserSubEnterRoom userId: " + userId);
        if (logWriter != null)
            logWriter.d(logWriterTag, "onUserSubEnterRoom userId: " + userId);

        // A share takes over the view. Stop every gallery video and clear the list before
        // switching back to the pager.
        if (rv_list_root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < mVisibleVideoStreams.size(); i++) {
                MemberEntity mem = mVisibleVideoStreams.get(i);
                DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 关闭全员视角/指定成员视角视频");
                stopRemoteVideo(mem);
            }
            mVisibleVideoStreams.clear();
            rv_list_root.setVisibility(View.GONE);
            ai_vp_root.setVisibility(View.VISIBLE);
        }

        // Only one share at a time: if the local user is sharing screen or whiteboard, end it and
        // tell them who took over.
        if (mUserId.equals(shareFocusUserId)) {
            //如果自己正在共享，关闭共享
            stopScreenCapture();
            showOccupyShareTips(userId);

        } else if (mUserId.equals(curShareWhitBoardUserId) && webView.getVisibility() == View.VISIBLE) {
            showOccupyShareTips(userId);
            closeWhiteBoard(true);
        }
        shareUserId = userId;

        shareFocusUserId = userId;
        MemberEntity newItem = new MemberEntity();
        MeetingVideoView meetingVideoView = new MeetingVideoView(this, userId,
                2, false);
        //区分同一个userId下的主副流
        meetingVideoView.setMeetingUserId("*sub_" + userId);
        meetingVideoView.setNeedAttach(false);
        newItem.setUserId(userId);
        newItem.setMeetingVideoView(meetingVideoView);
        newItem.setVideoAvailable(false);
        newItem.setAudioAvailable(false);
        addMemberSubEntity(newItem);

        if (mAttendeeManager.getOrderedMemberList().size() > 0) {


            // Only sent when the first ordered member is the account in MeetingOperationStatus.
            // userId must be a decimal number or parseLong throws.
            if (MeetingOperationStatus.ACCOUNT_ID.equals(((MemberEntity) mAttendeeManager.getOrderedMemberList().get(0)).getUserId())) {
                OperationEntity operationEntity = new OperationEntity();
                operationEntity.setAid(Long.parseLong(userId));

                if (mStringMemberEntityMap.get(userId) != null) {
                    operationEntity.setUserName(mStringMemberEntityMap.get(userId).getUserName());
                }
                operationEntity.setType(2);
                SendCommandHelper.sendOperation(operationEntity);
            }
        }


        if (mAttendeeManager.getAttendeeList().size() > 2 && mViews.contains(viewLeft)) {
            mViews.remove(viewLeft);
        }
        // Remember the page shown before the share so it can be restored.
        lastPosition = currentPagePosition;

        // The share page goes first and is added only once, then the pager jumps to it.
        if (!mViews.contains(viewShare)) {
            mViews.add(0, viewShare);
        }
        meetingModelPagerAdapter.notifyDataSetChanged();

        DebugLog.e("IflyMeetingActivity", "onUserSubEnterRoom -- " + (ai_vp_root.getVisibility() == View.VISIBLE) + " -- " + ai_vp_root.getCurrentItem());
        ai_vp_root.setCurrentItem(0);

        updateAttendee();

        updateShareSmallUser(mStringMemberEntityMap.get(shareFocusUserId));

        sendSetCloudRecordLayout();
    }

    private CommonDialog mOccupyShareTipsDialog;

    private void showOccupyShareTips(String userId) {
        String occupyContent;
        String role;
        MemberEntity memberEntity = mStringMemberEntityMap.get(userId);
        if (memberEntity != null) {
            role = ConstantsCode.getRole(memberEntity.getRole());
        } else {
            role = "";
        }
        // An unknown user gives a message without a name. An empty role leaves out the brackets.
        occupyContent = (memberEntity != null ? memberEntity.getUserName() : "") + (TextUtils.isEmpty(role) ? "已停止您的共享" : "(" + role + ")" + "已停止您的共享");
        // The dialog is built once and reused. Content is set on every call because the builder
        // value only holds the first one.
        if (mOccupyShareTipsDialog == null) {
            mOccupyShareTipsDialog = new CommonDialog.Builder(this)
                    .setTitle("共享停止")
                    .setContent(occupyContent)
                    .setCancelVisible(false)
                    .setRightButton("知道了")
                    .builder();
        }

        mOccupyShareTipsDialog.setContent(occupyContent);
        mOccupyShareTipsDialog.show();
    }

}
