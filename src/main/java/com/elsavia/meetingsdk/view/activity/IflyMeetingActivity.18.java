package com.elsavia.meetingsdk.view.activity;
import android.text.TextUtils;
import android.view.View;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.ChatRangeEntity;
import com.elsavia.common.entity.GlobalPerspectiveLayout;
import com.elsavia.common.entity.InvitedUserEntity;
import com.elsavia.common.entity.MeetingCustomLayoutEntity;
import com.elsavia.common.entity.NotifyEndRecordEntity;
import com.elsavia.common.entity.NotifyKickEntity;
import com.elsavia.common.entity.RespStartRecordEntity;
import com.elsavia.common.entity.ShareRangeEntity;
import com.elsavia.common.entity.SwitchWhiteBoardEntity;
import com.elsavia.common.entity.TransNumDefectEntity;
import com.elsavia.common.entity.WsResultEntity;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.ws.IVideoResultListenerImpl;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.entity.event.UpdateAttendeeUnjoinEvent;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.utils.ResourceUtil;
import com.elsavia.meetingsdk.widget.ExtendedMeetingDialg;
import com.elsavia.meetingsdk.widget.MeetingBottomBarView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {

    private MemberEntity cloudFocusMember;
    private boolean forbidExtendedMeetingDialog;
    private boolean isScreenCaptureStart;
    private AttendeeManager mAttendeeManager;
    private boolean mDelayTimeTips;
    private ExtendedMeetingDialg mExtendedMeetingDialog;
    private long mSelectedTime;
    private MeetingBottomBarView meetingBottomBarView;
    private int shareRange;
    private boolean firstShowTransDefectTips = true;
    private List<String> globalPerspectiveUserIds = new ArrayList<>();
    private List<String> specifyMemberUserIds = new ArrayList<>();
    private List<String> videoScreenUserIds = new ArrayList<>();
    private List<MemberEntity> videoScreenMembers = new ArrayList<>();

    /**
     * Handles meeting server callbacks for this screen. Most handlers check the local role or the
     * operator account before changing UI state.
     */
    private class EngineListener extends IVideoResultListenerImpl {

        @Override
        public void onRspExtendMeetingRoomTime(int result) {
            // Only presenters act on the extension result. Other roles ignore it.
            if(ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)){
                if(result == 1){
                    stopMLtCountDownTips();
                    setMeetingTimeTipsVisible(false);
                    if(mExtendedMeetingDialog != null && mExtendedMeetingDialog.isShowing()){
                        mExtendedMeetingDialog.dismiss();
                    }
                    // Clearing both flags lets a later time notice show the extension dialog
                    // again.
                    mDelayTimeTips = false;
                    forbidExtendedMeetingDialog = false;
                    ToastUtils.showShort(weakReference.get(), ResourceUtil.getString(IflyMeetingActivity.this, R.string.ifly_extend_meeting_success));
                } else if(result == 2){
                    ToastUtils.showShort(weakReference.get(), ResourceUtil.getString(IflyMeetingActivity.this, R.string.ifly_extend_meeting_fail));
                    mExtendedMeetingDialog.dismiss();
                    if(!forbidExtendedMeetingDialog){
                        // Only 1800, 3600 and 7200 re-open the dialog, as options "1", "2" and
                        // "3". Any other selected value leaves it closed after the failure toast.
                        if(mSelectedTime == 30 * 60){
                            showExtendMeetingDialog("1");
                        } else if(mSelectedTime == 60 * 60){
                            showExtendMeetingDialog("2");
                        } else if(mSelectedTime == 120 * 60){
                            showExtendMeetingDialog("3");
                        }
                    }
                }
            }
        }

        @Override
        public void onExtendMeetingRoomTime(long time) {
            if (!ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) || forbidExtendedMeetingDialog) {
                return;
            }
            // The time is divided by 60 before bucketing. For example, 1800 gives 30 and shows
            // option "2", and 7200 gives 120 and shows "4". Anything under 15 shows nothing.
            float minute = time / 60;
            if (minute >= 15 && minute < 30) {
                showExtendMeetingDialog("1");
            } else if (minute >= 30 && minute < 60) {
                showExtendMeetingDialog("2");
            } else if (minute >= 60 && minute < 120) {
                showExtendMeetingDialog("3");
            } else if (minute >= 120) {
                showExtendMeetingDialog("4");
            }
        }

        @Override
        public void notifyShareRange(ShareRangeEntity shareRangeEntity) {
            if (shareRangeEntity != null) {
                shareRange = shareRangeEntity.getShareRange();
                // The share range is stored for every role. The toast appears only for presenters,
                // and only when another account made the change.
                if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && !MeetingOperationStatus.ACCOUNT_ID.equals(shareRangeEntity.getOperatorAid())) {
                    if (shareRange == 1) {
                        ToastUtils.showLong(weakReference.get(), "系统管理员已设置共享权限为【全体成员共享】");
                    } else {
                        ToastUtils.showLong(weakReference.get(), "系统管理员已设置共享权限为【仅主持人/联席主持人可共享】");
                    }
                }
            }
        }

        @Override
        public void notifyChatRangeChange(ChatRangeEntity chatRangeEntity) {
            refreshChatStatus(chatRangeEntity.getChatRange());
        }

        @Override
        public void responseStartCloudRecord(RespStartRecordEntity entity) {
            dismissLoadingDialog();
            if (entity != null && entity.isResult()) {
                if (cloudFocusMember != null && !TextUtils.isEmpty(cloudFocusMember.getUserId()) && Long.parseLong(cloudFocusMember.getUserId()) == entity.getUserId()) {
                     DebugLog.e("IflyMeetingActivity","responseStartCloudRecord set preCloudFocusMember " + entity.getUserId());
                }
                setRecordingStatus(true);
                ToastUtils.showShort(weakReference.get(), getString(R.string.ifly_toast_start_record_succeed));
                // Removing before sending keeps a single pending 1002 message. Repeated starts
                // push it to 2 seconds after the latest one instead of firing twice.
                mUnitHandler.removeMessages(1002);
                mUnitHandler.sendEmptyMessageDelayed(1002 ,2_000);
            } else {
                if (entity != null && !TextUtils.isEmpty(entity.getMsg())) {
                    ToastUtils.showShort(weakReference.get(), entity.getMsg());
                }
            }
        }

        @Override
        public void notifyStartCloudRecord(WsResultEntity wsResultEntity) {
            if (wsResultEntity != null && wsResultEntity.isResult()) {
                // A presenter only reacts here when another account started the recording.
                // Non-presenters always update the status, with a different toast.
                if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && !MeetingOperationStatus.ACCOUNT_ID.equals(wsResultEntity.getOperatorAid())) {
                    setRecordingStatus(true);
                    ToastUtils.showShort(weakReference.get(), "系统管理员已开启录制，将根据正在发言人动态切换录制画面");
                    mUnitHandler.removeMessages(1002);
                    mUnitHandler.sendEmptyMessageDelayed(1002 ,2_000);
                } else if (!ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                    setRecordingStatus(true);
                    ToastUtils.showShort(weakReference.get(), getString(R.string.ifly_toast_start_record_succeed_notify));
                }
            }
        }

        @Override
        public void responseEndCloudRecord(WsResultEntity wsResultEntity) {
            dismissLoadingDialog();
            if (wsResultEntity != null && wsResultEntity.isResult()) {
                setRecordingStatus(false);
            } else {
                if (wsResultEntity != null && !TextUtils.isEmpty(wsResultEntity.getMsg())) {
                    ToastUtils.showShort(weakReference.get(), wsResultEntity.getMsg());
                }
            }
        }

        @Override
        public void notifyEndCloudRecord(NotifyEndRecordEntity wsResultEntity) {
            if (wsResultEntity != null && wsResultEntity.isResult()) {
                setRecordingStatus(false);
                // Recording status is cleared for every role. Only presenters get a toast, and
                // only when another account ended the recording.
                if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && !MeetingOperationStatus.ACCOUNT_ID.equals(wsResultEntity.getOperatorAid())) {
                    // The creator, or the account matching the original creator id, is pointed to
                    // history. Everyone else is told to contact the creator by name.
                    if (ConstantsCode.isCreator(MeetingOperationStatus.ROLE) || MeetingOperationStatus.ACCOUNT_ID.equals(wsResultEntity.getOriginalCreatorId())) {
                        ToastUtils.showShort(weakReference.get(), "系统管理员已结束录制，可通过首页【历史会议】查看录制文件");
                    } else {
                        String creatorName;
                        // When the notice carries no creator name, the name stored for the meeting
                        // is used instead.
                        if (TextUtils.isEmpty(wsResultEntity.getOriginalCreatorName())) {
                            creatorName = MeetingOperationStatus.CREATOR_NAME;
                        } else {
                            creatorName = wsResultEntity.getOriginalCreatorName();
                        }
                        // Names longer than 20 characters are cut to 18 plus "...". A 25-character
                        // name shows as 21 characters.
                        if (!TextUtils.isEmpty(creatorName) && creatorName.length() > 20) {
                            creatorName = creatorName.substring(0, 18) + "...";
                        }
                        ToastUtils.showShort(weakReference.get(), "系统管理员已结束录制，可联系【" + creatorName + "】获取录制查看链接");
                    }
                }
            }
        }

        @Override
        public void responseSetCloudRecordLayout(WsResultEntity wsResultEntity) {
            // A successful layout change only logs when it targets the current focus member. No
            // state is changed here.
            if (wsResultEntity != null && wsResultEntity.isResult()) {
                if (cloudFocusMember != null && !TextUtils.isEmpty(cloudFocusMember.getUserId()) && Long.parseLong(cloudFocusMember.getUserId()) == wsResultEntity.getUserId()) {
                     DebugLog.e("IflyMeetingActivity","responseSetCloudRecordLayout set preCloudFocusMember " + wsResultEntity.getUserId());
                }
            }
        }

        @Override
        public void responseMeetingAttendeeUnjoin(List<InvitedUserEntity> invitedUserEntityList) {
            // A null list becomes an empty one, so the manager always receives a list.
            if (invitedUserEntityList != null) {
                AttendeeManager.getInstance().addInvitedUserList(invitedUserEntityList);
            } else {
                AttendeeManager.getInstance().addInvitedUserList(new ArrayList<>());
            }
            if (ConstantsCode.isPresenterOrCoPresenter(MeetingOperationStatus.ROLE)) {
                // The count is only written when at least one list has entries. When both are
                // empty, the previous count stays on the bar.
                if (!mAttendeeManager.getAttendeeList().isEmpty() || !mAttendeeManager.getInvitedUserList().isEmpty()) {
                    // Presenters and co-presenters count attendees plus invited users. Other roles
                    // count attendees only.
                    meetingBottomBarView.setAttendeesCount(mAttendeeManager.getAttendeeList().size() + mAttendeeManager.getInvitedUserList().size());
                }
                // The event is posted sticky so that subscribers registering later still receive
                // the latest update.
                EventBus.getDefault().postSticky(new UpdateAttendeeUnjoinEvent());
            } else if (!mAttendeeManager.getAttendeeList().isEmpty()) {
                meetingBottomBarView.setAttendeesCount(mAttendeeManager.getAttendeeList().size());
            }
            refreshCustomLayout();
        }

        @Override
        public void ntyAllKick(NotifyKickEntity notifyKickEntity) {
            // The layout is re-queried only when the kicked account is among the video screen
            // members. The loop breaks so that one notice sends at most one query.
            if (videoScreenMembers.isEmpty()) {
                return;
            }

            for (MemberEntity memberEntity : videoScreenMembers) {
                if (TextUtils.isEmpty(memberEntity.getUserId())) {
                    continue;
                }
                // The target account id is turned into a string to match the string user ids.
                if (memberEntity.getUserId().equals(String.valueOf(notifyKickEntity.getTargetAccountId()))) {
                    SendCommandHelper.sendQueryMeetingCustomLayout();
                    break;
                }
            }
        }

        @Override
        public void ntySwitchWhiteBoard(SwitchWhiteBoardEntity entity) {
            // Whiteboard changes made by this account are ignored, since they arrive through
            // responseWhiteBoardSharing.
            if (!MeetingOperationStatus.ACCOUNT_ID.equals(entity.getOperatorAid())) {
                if ("on".equals(entity.getWhiteBoardShareStatus())) {
                    // A running screen capture is stopped before the whiteboard opens, so the two
                    // shares never run together.
                    if (isScreenCaptureStart) {
                        showOccupyShareTips(entity.getOperatorAid());
                        stopScreenCapture();
                    }
                    startWhiteBoard(entity.getOperatorAid());

                } else {
                    closeWhiteBoard(false);
                }
            }
        }

        @Override
        public void responseWhiteBoardSharing(WsResultEntity entity) {
            if(entity != null){
                if(entity.isResult()){
                    if("on".equals(entity.getStatus())){
                        startWhiteBoard(MeetingOperationStatus.ACCOUNT_ID);
                    }
                } else {
                    // The failure text depends on whether opening or ending was requested.
                    ToastUtils.showShort(IflyMeetingActivity.this, "on".equals(entity.getStatus()) ? "开启共享白板失败" : "结束共享失败");
                }
            }
        }

        @Override
        public void responseSwitchWbCollaboration(WsResultEntity wsResultEntity) {
            notifyCollabSettingsResult(wsResultEntity);
        }

        @Override
        public void ntyTransNum(TransNumDefectEntity entity) {
            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                // This tip is shown at most once per activity, and only for warn type "0". The
                // flag is cleared before showing it so that repeats stay silent.
                if (firstShowTransDefectTips && entity != null) {
                    if ("0".equals(entity.getWarnType())) {
                        firstShowTransDefectTips = false;
                        showTransDefectTips(getString(R.string.trans_num_defect), isLandscape());

                    }
                }
            }
        }

        @Override
        public void respMeetingCustomLayout(MeetingCustomLayoutEntity entity) {
            // All three lists are cleared first, so the response replaces the layout instead of
            // merging into it. A null entity, or a null or empty list, leaves that list empty.
            globalPerspectiveUserIds.clear();
            specifyMemberUserIds.clear();
            videoScreenUserIds.clear();
            if (entity != null) {
                if (entity.getGlobalPerspectiveUserIds() != null
                        && !entity.getGlobalPerspectiveUserIds().isEmpty()) {
                    globalPerspectiveUserIds.addAll(entity.getGlobalPerspectiveUserIds());
                }

                if (entity.getSpecifyMemberUserIds() != null && !entity.getSpecifyMemberUserIds().isEmpty()) {
                    specifyMemberUserIds.addAll(entity.getSpecifyMemberUserIds());
                }

                if (entity.getVideoScreenUserIds() != null && !entity.getVideoScreenUserIds().isEmpty()) {
                    videoScreenUserIds.addAll(entity.getVideoScreenUserIds());
                }

            }
        }

        @Override
        public void ntySetGlobalPerspectiveLayout(GlobalPerspectiveLayout entity) {

            if (entity != null) {

                if (entity.getGlobalPerspectiveUserIds() == null
                        || entity.getGlobalPerspectiveUserIds().isEmpty()) {
                    // For presenters, toasts here only appear when the operator role is 10. Other
                    // roles always get the toast.
                    if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                        if (10 == entity.getOperatorRole()) {
                            ToastUtils.showShort(weakReference.get(), "系统管理员已取消全员视角");
                        }
                    } else {
                        ToastUtils.showShort(weakReference.get(), "主持人已取消全员视角");
                    }

                    globalPerspectiveUserIds.clear();
                } else {
                    // An empty previous list means the view is starting from nothing, so everyone
                    // gets an "enabled" notice. Otherwise only a change in the local user's own
                    // membership produces a notice.
                    if (globalPerspectiveUserIds.isEmpty()) {

                        if (entity.getGlobalPerspectiveUserIds().contains(MeetingOperationStatus.USER_ID)) {
                            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                if (10 == entity.getOperatorRole()) {

                                    ToastUtils.showShort(weakReference.get(), "系统管理员已开启全员视角，并将您设为全员视角窗口");
                                }

                            } else {
                                ToastUtils.showShort(weakReference.get(), "主持人已开启全员视角，并将您设为全员视角窗口");
                            }
                        } else {
                            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                if (10 == entity.getOperatorRole()) {
                                    ToastUtils.showShort(weakReference.get(), "系统管理员已开启全员视角");
                                }
                            } else {
                                ToastUtils.showShort(weakReference.get(), "主持人已开启全员视角");
                            }
                        }
                    } else {

                        if (entity.getGlobalPerspectiveUserIds().contains(MeetingOperationStatus.USER_ID)
                                && !globalPerspectiveUserIds.contains(MeetingOperationStatus.USER_ID)) {

                            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                if (10 == entity.getOperatorRole()) {
                                    ToastUtils.showShort(weakReference.get(), "系统管理员已将您设为全员视角窗口");
                                }
                            } else {
                                ToastUtils.showShort(weakReference.get(), "主持人已将您设为全员视角窗口");
                            }
                        }

                        if (globalPerspectiveUserIds.contains(MeetingOperationStatus.USER_ID)
                                && !entity.getGlobalPerspectiveUserIds().contains(MeetingOperationStatus.USER_ID)) {
                            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                if (10 == entity.getOperatorRole()) {

                                    ToastUtils.showShort(weakReference.get(), "系统管理员已取消您的全员视角窗口");
                                }
                            } else {
                                ToastUtils.showShort(weakReference.get(), "主持人已取消您的全员视角窗口");
                            }
                        }
                    }
                    // The old list is compared against the new one in the branches above, so it
                    // must only be replaced after all of them have run. Moving this earlier would
                    // make every change look like no change.
                    globalPerspectiveUserIds.clear();
                    globalPerspectiveUserIds.addAll(entity.getGlobalPerspectiveUserIds());
                }

            }


        }
    }
}
