package com.elsavia.meetingsdk.view.activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.AttendeeEntity;
import com.elsavia.common.entity.CloseEvent;
import com.elsavia.common.entity.MeetinginfoEntity;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.ws.IVideoResultListenerImpl;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeetingDef;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.adapter.MemberListAdapter;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.entity.event.CallingEvent;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.utils.JsonUtil;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.view.dialog.IflyProgressDialog;
import com.elsavia.meetingsdk.widget.CustomSubtitleView;
import com.elsavia.meetingsdk.widget.MeetingBottomBarView;
import com.elsavia.meetingsdk.widget.PIPViewSmall;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会议界面
 */
public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {

    private boolean QUERY_MEETING_ROOM_INFO_STATUS;
    private boolean NEED_OPEN_TRANSCRIBE;
    private boolean isFirstOpen = false;
    private int shareRange;
    private String creatorAccountId;
    private String presenterAccountId;
    private boolean isRecording;
    private String mUserId;
    private String mFocusUserId;
    private String shareFocusUserId = "";

    /**
     * attendeeEntities 里面的 key:accountId   value:AttendeeEntity
     */
    private Map<String, AttendeeEntity> attendeeEntities = new ConcurrentHashMap<>();
    private Map<String, MemberEntity> mStringMemberEntityMap;
    /**
     * memberEntities 里面的 key:accountId   value:MemberEntity
     */
    private Map<String, MemberEntity> memberEntities = new ConcurrentHashMap<>();
    private AttendeeManager mAttendeeManager;
    private MemberListAdapter mMemberListAdapter;
    private LinearLayout layoutTransDefect, callingTipsLayout;
    private TextView tvTransDefect, tvCallingTips;
    private boolean isTimeOut = false;
    private boolean isEngineReconnecting = false;
    private boolean isEngineConnected;
    private boolean isConnectTimeOut = false;
    private MeetingBottomBarView meetingBottomBarView;
    private CustomSubtitleView acCsvSubtitle;
    private PIPViewSmall plm_ps_small;
    private IflyProgressDialog loadingDialog;
    private MemberEntity cloudRecordSpeaker = new MemberEntity();
    private List<String> mUserNames = new ArrayList<>();
    private boolean needWaiting = false;

    /**
     * Focus priority is shared content first, then the explicit focus user, then the current
     * cloud-record speaker while its volume is above 0, then the first ordered member with video.
     * Any miss falls back to the local user's entry, which can itself be null.
     */
    private MemberEntity getCloudFocusMember() {
        MemberEntity memberEntity;
        if (TextUtils.isEmpty(shareFocusUserId)) {
            if (TextUtils.isEmpty(mFocusUserId)) {
                if (cloudRecordSpeaker.getAudioVolume() > 0) {
                    memberEntity = cloudRecordSpeaker;
                } else if (mAttendeeManager.getOrderedMemberList().size() > 0) {
                    memberEntity = null;
                    for (MemberEntity entity : mAttendeeManager.getOrderedMemberList()) {
                        if (entity.isVideoAvailable()) {
                            memberEntity = entity;
                            break;
                        }
                    }
                } else {
                    memberEntity = null;
                }
            } else {
                memberEntity = mStringMemberEntityMap.get(mFocusUserId);
            }
        } else {
            // A shared stream is stored under "*sub_" plus the sharer's id, separate from that
            // user's own camera entry.
            memberEntity = mStringMemberEntityMap.get("*sub_" + shareFocusUserId);
        }

        if (memberEntity == null) {
            memberEntity = mStringMemberEntityMap.get(mUserId);
        }
        return memberEntity;
    }

    /**
     * Recording may start while content is shared, while someone is speaking, or when any attendee
     * has audio or video. An empty attendee list gives false.
     */
    private boolean canStartRecord() {
        if (!TextUtils.isEmpty(shareFocusUserId)) {
            return true;
        }
        if (cloudRecordSpeaker.getAudioVolume() > 0) {
            return true;
        } else if (mAttendeeManager.getAttendeeList().size() > 0) {
            for (MemberEntity entity : mAttendeeManager.getAttendeeList()) {
                if (entity.isAudioAvailable() || entity.isVideoAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showTransDefectTips(final String tips, boolean isLandscape) {
        tvTransDefect.setText(tips);
        tvTransDefect.setTag(tips);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutTransDefect.getLayoutParams();
        // Landscape uses wider side margins (60dp vs 8dp), converted to pixels.
        int margin = isLandscape ? ScreenUtil.dip2px(this, 60f) : ScreenUtil.dip2px(this, 8f);//单位是dp
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutTransDefect.setLayoutParams(layoutParams);
        layoutTransDefect.setVisibility(View.VISIBLE);
    }

    private void showCallingTips(final String tips, boolean isLandscape) {
        // Long names are cut to maxLenth - 1 characters plus "...". For example, "Alexander" (9
        // chars) in portrait becomes "Ale...", and in landscape a 12-char name keeps 9 chars.
        int maxLenth = isLandscape ? 10 : 4;
        String userName = tips;
        if (!TextUtils.isEmpty(tips) && tips.length() > maxLenth) {
            userName = tips.substring(0, maxLenth - 1) + "...";
        }
        tvCallingTips.setText(getString(R.string.ifly_tips_calling, userName));
        // The tag keeps the full, untruncated name.
        tvCallingTips.setTag(tips);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) callingTipsLayout.getLayoutParams();
        int margin = isLandscape ? ScreenUtil.dip2px(this, 60f) : ScreenUtil.dip2px(this, 8f);//单位是dp
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        callingTipsLayout.setLayoutParams(layoutParams);
        callingTipsLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CallingEvent event) {
        if (event != null) {
            // The sticky event is removed at once so that a later subscription does not receive
            // the same call again.
            EventBus.getDefault().removeStickyEvent(event);
            String messageId = String.valueOf(event.getMeetingId());
            DebugLog.e("IflyMeetingActivity", messageId + "--" + MeetingOperationStatus.MEETING_ID);
            // Calls for the meeting already open and calls without a user name are ignored.
            if (!MeetingOperationStatus.MEETING_ID.equals(messageId)
                    && !TextUtils.isEmpty(event.getUserName())) {
                // While a calling tip is showing and still inside its wait, new caller names are
                // queued in mUserNames instead of replacing the tip. Otherwise the tip is shown
                // and message 1003 is posted to mUnitHandler 5000 ms later.
                if (callingTipsLayout.getVisibility() == View.VISIBLE && needWaiting) {
                    mUserNames.add(event.getUserName());
                } else {
                    showCallingTips(event.getUserName(), isLandscape());
                    needWaiting = true;
                    mUnitHandler.sendEmptyMessageDelayed(1003, 5000);
                }
            }
        }
    }

    protected void showLoadingDialog(String message) {
        // One dialog is reused. If it is already showing, it is dismissed and shown again with the
        // new tips.
        if (loadingDialog == null) {
            loadingDialog = IflyProgressDialog.getProgressDialog(weakReference);
        } else if (loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
        loadingDialog.setTips(message);
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Tips are cleared so a dismissed dialog holds no stale text.
            loadingDialog.setTips("");
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onRecvRoomCustomMsg(String roomId, String cmdID, XRTCMeetingDef.UserInfo userInfo) {

    }

    @Override
    public void onRecvRoomTextMsg(String roomId, XRTCMeetingDef.UserInfo userInfo) {

    }


    @Override
    public void onRoomDestroy(String roomId) {

    }


    @Override
    public void onUserNetworkQuality(String userId, int quality) {

    }

    private class EngineListener extends IVideoResultListenerImpl {

        @Override
        public void onOpen(boolean isChangeLan) {
            DebugLog.i("ry-EngineListener", "isChangeLan : " + isChangeLan);
            // Reconnect-success events are reported only when this open ends a reconnection, not
            // on the first connect.
            if (isEngineReconnecting) {
                //请求引擎成功
                iDataEvent("E3000001");

                //引擎网络重连成功
                iDataEvent("P4000024");
            }
            // The flags are set before the queries below, so a close arriving during them is seen
            // as a fresh drop.
            isEngineConnected = true;
            isEngineReconnecting = false;
            if (QUERY_MEETING_ROOM_INFO_STATUS) {
                queryMeetingRoomInfo();
            }
            querySaveSummaryInfo();
            // Invitations and opening transcription happen only on the first open. Later opens
            // re-query the service status instead, so neither is repeated after a reconnect.
            if (!isFirstOpen) {
                isFirstOpen = true;
                if (MeetingOperationStatus.invitedMembers.size() > 0) {
                    SendCommandHelper.sendCall(MeetingOperationStatus.invitedMembers, "3");
                }
                if (NEED_OPEN_TRANSCRIBE) {
                    openTranscribe();
                }
            } else {
                queryStatu();
            }
            if (isTimeOut) {
                isTimeOut = false;
            }
            //查询会议自定义布局
            SendCommandHelper.sendQueryMeetingCustomLayout();

            SendCommandHelper.sendQueryMeetingTime();
            //同步原始音开关状态
            SendCommandHelper.soundSwitch(MeetingOperationStatus.SOUND_ORIGINAL_STATE);

            updateSubtitleView();
            //引擎已连接，更新AI对话框连接状态
            setAiDialogConnectState(false);
        }

        /**
         * 请求引擎服务状态返回
         *
         * @param isTranscribe 是否转写
         * @param isTranslate  是否翻译
         */
        @Override
        public void onQueryStatus(boolean isTranscribe, boolean isTranslate) {
            MeetingOperationStatus.SWITCH_TRANSCRIBE = isTranscribe;
            MeetingOperationStatus.SWITCH_TRANSLATE = isTranslate;
            updateAiServiceDialog();

            acCsvSubtitle.setTranslationVisible(isTranscribe && isTranslate);//是否翻译
            updateSubtitleView();
        }

        @Override
        public void engineClose(int error, String msg) {
            // A close before any connection counts as a failed initial request. A close during
            // reconnection counts as a failed reconnect.
            if (!isEngineConnected && !isEngineReconnecting) {
                //请求引擎失败
                iDataError("E3000000", error);
            }
            if (isEngineReconnecting) {
                //引擎网络重连失败
                iDataError("P4000034", error);
            }
            isEngineConnected = false;
            // Only the first close of a series switches to reconnecting and updates the AI dialog
            // and subtitles. Further closes while reconnecting only report the error.
            if (!isEngineReconnecting) {
                isEngineReconnecting = true;
                setAiDialogConnectState(true);
                if (MeetingOperationStatus.SHOW_SUBTITLE) {
                    setConnectingSubtitle(true);
                } else {
                    setConnectingSubtitle(false);
                }
            }
        }

        /**
         * 引擎服务查询时长后的回调
         *
         * @param milliseconds 时长毫秒数
         */
        @Override
        public void onRespQueryTime(long milliseconds) {
            DebugLog.e("IflyMeetingActivity", "onRespQueryTime " + milliseconds + " " + MeetingConstants.payType);
            changeMeetingTime(milliseconds);
        }

        @Override
        public void connectTimeOut() {
            isConnectTimeOut = true;
            iDataEvent("E3000002");

            //引擎连接超时
            iDataEvent("P4000037");

            iDataEvent("P4100005");

            // Reconnecting is cleared before leaving, so a later close is not treated as part of
            // this reconnection.
            isEngineReconnecting = false;
            ToastUtils.showLong(weakReference.get(), "服务异常，请重新创建会议");
            leaveMeeting();
        }

        @Override
        public void onNtyReconnectError(String error) {
            DebugLog.e("IflyMeetingActivity", "onNtyReconnectError -- " + error);
            leaveMeeting();
            EventBus.getDefault().post(new CloseEvent(5));
        }


        @Override
        public void onNotifyMeetingInfo(final MeetinginfoEntity entity) {
            // The entity is dereferenced at once, so it must not be null.
            DebugLog.i("ry-EngineListener", "MeetinginfoEntity : " + entity.toString());
            MeetingOperationStatus.SWITCH_TRANSCRIBE = entity.isAllowTranscribe();

            MeetingOperationStatus.MEETING_START_TIME = entity.getStartTime();

            MeetingOperationStatus.ALLOW_SELF_RELIEVE = entity.isAllowSelfRelieve();

            if (entity.isAllSoundOff()) {
                // With all sound off, local original sound is switched off only if it is currently
                // on.
                if (MeetingOperationStatus.SOUND_ORIGINAL_STATE) {
                    localAudioSwitch(false, true, MeetingOperationStatus.ACCOUNT_ID);
                }
            }

            if (MeetingOperationStatus.SWITCH_TRANSCRIBE) {
                queryStatu();
            }

            updateSubtitleView();

            //刷新聊天状态
            refreshChatStatus(entity.getChatRange());

            List<AttendeeEntity> attendeeList = entity.getAttendeeList();
            MeetingOperationStatus.LOCK_MEETING = entity.isLock();
            if (meetingBottomBarView != null) {
                meetingBottomBarView.setMeetingLocked(MeetingOperationStatus.LOCK_MEETING);
            }
            MeetingOperationStatus.MUTE_WHEN_JOIN = entity.isMuteWhenJoin();
            shareRange = entity.getShareRange();
            // Only a cloud record status of 1 counts as recording.
            isRecording = entity.getCloudRecordStatus() == 1;
            //更新录制状态
            setRecordingStatus(isRecording);
            //判断是否已经在协同白板中,并且协同白板的发起者不是我
            if (!MeetingOperationStatus.ACCOUNT_ID.equals(entity.getWhiteboardSharingAid())) {
                //开启协同白板
                if (entity.getWhiteboardSharing()) {
                    startWhiteBoard(entity.getWhiteboardSharingAid());
                } else {
                    //关闭协同白板
                    closeWhiteBoard(false);
                }
            }
            // A null or empty attendee list leaves the previous attendees, focus and member list
            // untouched. Otherwise the attendee map is rebuilt from scratch.
            if (attendeeList != null && !attendeeList.isEmpty()) {
                attendeeEntities.clear();
                for (AttendeeEntity item : attendeeList) {
                    attendeeEntities.put(item.getAccountId(), item);
                    if (item.getAccountId().equals(MeetingOperationStatus.ACCOUNT_ID)) {
                        //更新自己的身份
                        MeetingOperationStatus.ROLE = item.getRole();
                        // Duration is refreshed only when this user is both presenter and creator.
                        if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && ConstantsCode.isCreator(MeetingOperationStatus.ROLE)) {
                            //刷新会议时长
                            getTransDuration();
                        }

                        roleChangeUpdateUI();
                    }

                    syncMemberData(mStringMemberEntityMap.get(item.getAccountId()), item);

                    // memberEntities holds members still awaiting attendee data. Each one is
                    // removed once synced, so it is patched only once.
                    if (memberEntities != null && !memberEntities.isEmpty()) {
                        MemberEntity userEntity = memberEntities.remove(item.getAccountId());
                        if (userEntity != null) {
                            DebugLog.i("ry-EngineListener", "进入时没改名，在会议信息中给你改了" + item.getAccountId());
                            syncMemberData(userEntity, item);

                            // The row is refreshed only in gallery focus and only if its insert
                            // index is still within the adapter.
                            if (isGalleryFocus() && mMemberListAdapter != null && mMemberListAdapter.getItemCount() > userEntity.getInsertIndex()) {
                                mMemberListAdapter.notifyItemChanged(userEntity.getInsertIndex());
                            }
                        }
                    }

                    if (ConstantsCode.isPresenter(item.getRole())) {
                        presenterAccountId = item.getAccountId();
                    }
                    if (ConstantsCode.isCreator(item.getRole())) {
                        creatorAccountId = item.getAccountId();
                        // The creator name is filled only once, and only if the creator already
                        // has a member entry.
                        if (TextUtils.isEmpty(MeetingOperationStatus.CREATOR_NAME) && mStringMemberEntityMap.get(creatorAccountId) != null) {
                            MeetingOperationStatus.CREATOR_NAME = mStringMemberEntityMap.get(creatorAccountId).getUserName();
                        }
                    }
                }
                // An empty focus id from the server keeps the previous focus user.
                if (!TextUtils.isEmpty(entity.getFocusUserId())) {
                    mFocusUserId = entity.getFocusUserId();
                }

                // isMaster is true only with more than one attendee and nobody shown in the small
                // picture-in-picture view.
                boolean isMaster = false;
                if (mAttendeeManager.getAttendeeList().size() > 1) {
                    if (plm_ps_small.getShowingMember() == null) {
                        isMaster = true;
                    }
                }
                updateFocusMember(isMaster);
                updateAttendee();
                if (isGalleryFocus()) {
                    mMemberListAdapter.notifyDataSetChanged();
                }
                attendeesCountChange();

            }
        }

        @Override
        public void onUserJoin(String attendee) {
            // JSON that fails to parse yields null and the join is ignored.
            AttendeeEntity attendeeEntity = JsonUtil.jsonToBean(attendee, AttendeeEntity.class);
            if (attendeeEntity != null) {
                DebugLog.i("ry-EngineListener", "attendeeJoin : " + attendeeEntity.getName());
                attendeeEntities.put(attendeeEntity.getAccountId(), attendeeEntity);
                if (attendeeEntity.getAccountId().equals(MeetingOperationStatus.ACCOUNT_ID)) {
                    //更新自己的身份
                    MeetingOperationStatus.ROLE = attendeeEntity.getRole();
                    roleChangeUpdateUI();
                }

                if (memberEntities != null && !memberEntities.isEmpty()) {
                    MemberEntity userEntity = memberEntities.remove(attendeeEntity.getAccountId());
                    if (userEntity != null) {
                        DebugLog.i("ry-EngineListener", "加入时没改名，现在给你改了" + attendeeEntity.getAccountId());
                        syncMemberData(userEntity, attendeeEntity);

                        if (isGalleryFocus() && mMemberListAdapter != null && mMemberListAdapter.getItemCount() > userEntity.getInsertIndex()) {
                            mMemberListAdapter.notifyItemChanged(userEntity.getInsertIndex());
                        }
                    }
                }

                MemberEntity member = mStringMemberEntityMap.get(attendeeEntity.getAccountId());
                // An existing member is re-synced only when its role has changed.
                if (member != null && member.getRole() != attendeeEntity.getRole()) {
                    //更新角色
                    syncMemberData(member, attendeeEntity);
                }
                if (ConstantsCode.isPresenter(attendeeEntity.getRole())) {
                    presenterAccountId = attendeeEntity.getAccountId();
                }
                if (ConstantsCode.isCreator(attendeeEntity.getRole())) {
                    creatorAccountId = attendeeEntity.getAccountId();
                    if (TextUtils.isEmpty(MeetingOperationStatus.CREATOR_NAME) && mStringMemberEntityMap.get(creatorAccountId) != null) {
                        MeetingOperationStatus.CREATOR_NAME = mStringMemberEntityMap.get(creatorAccountId).getUserName();
                    }
                }

                boolean isMaster = false;
                if (mAttendeeManager.getAttendeeList().size() > 1) {
                    if (plm_ps_small.getShowingMember() == null) {
                        isMaster = true;
                    }
                }
                updateFocusMember(isMaster);

                updateAttendee();
                attendeesCountChange();
            }
        }

    }
}
