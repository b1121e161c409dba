package com.elsavia.meetingsdk.view.activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.AskCameraOrSoundEntity;
import com.elsavia.common.entity.MemberOpreationResultEntity;
import com.elsavia.common.entity.RoleChangeEntity;
import com.elsavia.common.entity.SwitchTResultEntity;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ElsaviaActivityManagers;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.ws.IVideoResultListenerImpl;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.adapter.MemberListAdapter;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.entity.event.UpdateLockMeetingEvent;
import com.elsavia.meetingsdk.entity.event.UpdateMuteEvent;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.utils.StringUtil;
import com.elsavia.meetingsdk.view.dialog.ConfirmDialog;
import com.elsavia.meetingsdk.widget.ExtendedMeetingDialg;
import com.elsavia.meetingsdk.widget.MeetingBottomBarView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：这是会议时的activity，监听引擎的返回并更新界面
 */

public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {
    private MeetingBottomBarView meetingBottomBarView;
    /**
     * 当前摄像头状态
     */
    private boolean isLocalCameraOpen;
    /**
     * 当前主持人accountId
     */
    private String presenterAccountId;
    private String creatorAccountId;
    /**
     * Keyed by account id. Role messages look members up by their target account id.
     */
    private Map<String, MemberEntity> mStringMemberEntityMap;
    private MemberListAdapter mMemberListAdapter;
    private AttendeeManager mAttendeeManager;
    /**
     * Set when the ten-minute tip starts. It is cleared on role change so the tip can start again.
     */
    private boolean mDelayTimeTips;
    private ExtendedMeetingDialg mExtendedMeetingDialog;
    private String tipsContent;
    private RelativeLayout tipsLayout;
    private boolean forbidExtendedMeetingDialog;
    /**
     * Cleared together with tips2_showed whenever a new presenter is set.
     */
    private boolean tips1_showed = false;
    private boolean tips2_showed = false;

    /**
     * 引擎的回调
     *
     */
    private class EngineListener extends IVideoResultListenerImpl {
        @Override
        public void responseKick(MemberOpreationResultEntity memberOpreationResultEntity) {
            DebugLog.i("ry-EngineListener", String.valueOf(memberOpreationResultEntity));
            // A null result is ignored. When the target is the local account, the toast tells the
            // user they were removed rather than reporting success.
            if (memberOpreationResultEntity != null) {
                if (memberOpreationResultEntity.isResult()) {
                    if (MeetingOperationStatus.ACCOUNT_ID.equals(memberOpreationResultEntity.getTargetAccountId())) {
                        ToastUtils.showShort(weakReference.get(), "您已被主持\u2f08移出当前会议");
                    } else {
                        ToastUtils.showShort(weakReference.get(), "移除参会人成功");
                    }

                } else {
                    ToastUtils.showShort(weakReference.get(), "移除参会人失败");
                }

            }
        }


        // 接收到打开关闭摄像头请求
        @Override
        public void askCameraSwitch(final AskCameraOrSoundEntity askCameraOrSoundEntity) {
            // 开启摄像头
            if ("on".equals(askCameraOrSoundEntity.getAskSwitchStatus())) {
                // 摄像头已开启且系统管理员请求全员开启时不再弹框，主持人只做提示
                if (isLocalCameraOpen && askCameraOrSoundEntity.getAskRole() == 10 && askCameraOrSoundEntity.getAskType() == 1) {
                    if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                        ToastUtils.showLong(weakReference.get(), "系统管理员已请求全员开启摄像头");
                    }
                    return;
                }
                // Dialogs attach to the topmost tracked activity so they appear over whatever
                // screen is in front. The weak reference is used only when the manager tracks no
                // activity.
                final ConfirmDialog openAudioDialog = new ConfirmDialog(ElsaviaActivityManagers.getActList().size() == 0 ? weakReference.get() : ElsaviaActivityManagers.getTop().get());
                openAudioDialog.setInfo("开启摄像头",
                        ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && askCameraOrSoundEntity.getAskRole() == 10 ? (askCameraOrSoundEntity.getAskType() == 1 ? "系统管理员已请求全员开启摄像头，并请求开启您的摄像头" : "系统管理员请求开启您的摄像头") : "主持人请求开启您的摄像头", "保持关闭", "立即开启", "");

                openAudioDialog.setConfirmDialogClickListener(new ConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void cancelClick(View v) {
                        openAudioDialog.dismiss();
                    }

                    @Override
                    public void confirmClick(View v) {
                        // The camera switches only when the permission helper runs this Runnable.
                        // The dialog is dismissed right away either way.
                        getCameraPermission(new Runnable() {
                            @Override
                            public void run() {
                                // The open path passes false here and the close path passes true.
                                // Keep the two calls in step if the flag's meaning changes.
                                localCameraSwitch(false, MeetingOperationStatus.ACCOUNT_ID);
                            }
                        });
                        openAudioDialog.dismiss();
                    }
                });
                openAudioDialog.myShow(IflyMeetingActivity.this);
            }
            //关闭摄像头
            else {
                // 系统管理员关闭全员摄像头时，主持人只做提示，不关闭摄像头
                if (askCameraOrSoundEntity.getAskRole() == 10 && ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && askCameraOrSoundEntity.getAskType() == 1) {
                    ToastUtils.showLong(weakReference.get(), "全员的摄像头已被系统管理员关闭");
                    return;
                } else {
                    localCameraSwitch(true, MeetingOperationStatus.ACCOUNT_ID);
                    if (askCameraOrSoundEntity.getAskRole() == 10 && ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                        if (askCameraOrSoundEntity.getAskType() == 1) {
                            ToastUtils.showLong(weakReference.get(), "全员的摄像头已被系统管理员关闭");
                        } else {
                            ToastUtils.showLong(weakReference.get(), "您的摄像头已被系统管理员关闭");
                        }
                    } else {
                        ToastUtils.showLong(weakReference.get(), "您的摄像头已被主持人关闭");
                    }
                }
            }
            DebugLog.i("ry-EngineListener", askCameraOrSoundEntity.toString());
        }

        // 接到打开关闭摄像头响应
        @Override
        public void cameraSwitch(MemberOpreationResultEntity memberOpreationResultEntity) {
            DebugLog.i("ry-EngineListener", memberOpreationResultEntity.toString());
        }

        // 接到打开关闭话筒请求
        @Override
        public void askSoundSwitch(AskCameraOrSoundEntity askCameraOrSoundEntity) {
            //打开麦克风
            if ("on".equals(askCameraOrSoundEntity.getAskSwitchStatus())) {
                // The prompt is skipped when SOUND_ORIGINAL_STATE is true. The argument is 1 when
                // a presenter gets an askRole 10 request and 0 otherwise, and it picks the dialog
                // wording.
                if (!MeetingOperationStatus.SOUND_ORIGINAL_STATE) {
                    showOpenAudioDialog((ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && askCameraOrSoundEntity.getAskRole() == 10) ? 1 : 0);
                }
            }
            //关闭麦克风
            else {
                // Close requests are applied at once, with no confirmation.
                localAudioSwitch(false, true, MeetingOperationStatus.ACCOUNT_ID);
                if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && askCameraOrSoundEntity.getAskRole() == 10) {
                    ToastUtils.showLong(weakReference.get(), "您的麦克风已被系统管理员关闭");
                } else {
                    ToastUtils.showLong(weakReference.get(), "您的麦克风已被主持人关闭");
                }
            }
            DebugLog.i("ry-EngineListener", askCameraOrSoundEntity.toString());
        }

        @Override
        public void responseSetRole(RoleChangeEntity roleChangeEntity) {
            DebugLog.i("ry-EngineListener", String.valueOf(roleChangeEntity));
            if (roleChangeEntity != null) {
                // For presenter targets only failures are reported. Success is announced by
                // roleChange.
                if (ConstantsCode.isPresenter(roleChangeEntity.getTargetRole())) {
                    if (!roleChangeEntity.isResult()) {
                        if (MeetingOperationStatus.ACCOUNT_ID.equals(roleChangeEntity.getTargetAccountId())) {
                            ToastUtils.showShort(weakReference.get(), "获取权限失败");
                        } else {
                            ToastUtils.showShort(weakReference.get(), "设为主持人失败");
                        }
                    }
                } else if (ConstantsCode.isCoPresenter(roleChangeEntity.getTargetRole())) {
                    if (roleChangeEntity.isResult()) {
                        ToastUtils.showShort(weakReference.get(), "设为联席主持人成功");
                    } else {
                        ToastUtils.showShort(weakReference.get(), "设为联席主持人失败");
                    }
                } else if (ConstantsCode.isAttendee(roleChangeEntity.getTargetRole())) {
                    if (roleChangeEntity.isResult()) {
                        ToastUtils.showShort(weakReference.get(), "取消联席主持人成功");
                    } else {
                        ToastUtils.showShort(weakReference.get(), "取消联席主持人失败");
                    }
                }
            }
        }

        // 角色改变
        @Override
        public void roleChange(RoleChangeEntity roleChangeEntity) {
            DebugLog.i("ry-EngineListener", String.valueOf(roleChangeEntity));
            if (roleChangeEntity != null) {
                MemberEntity targetMember = mStringMemberEntityMap.get(roleChangeEntity.getTargetAccountId());
                // 获取接收到指令的那个人  如果没找到 就return  如果找到了就设置角色
                if (targetMember == null) {
                    DebugLog.e("ry-EngineListener", "ws中给的数据有问题，没找到需要变更角色的参会人");
                    // An unknown target is still honoured when it is the creator. It becomes both
                    // presenter and creator, so the focus view and cloud record layout follow it.
                    if (ConstantsCode.isCreator(roleChangeEntity.getTargetRole())) {
                        presenterAccountId = roleChangeEntity.getTargetAccountId();
                        creatorAccountId = roleChangeEntity.getTargetAccountId();
                        if (TextUtils.isEmpty(MeetingOperationStatus.CREATOR_NAME)) {
                            if (mStringMemberEntityMap.get(creatorAccountId) != null) {
                                MeetingOperationStatus.CREATOR_NAME = mStringMemberEntityMap.get(creatorAccountId).getUserName();
                            }
                        }
                        updateFocusMember(false);
                        sendSetCloudRecordLayout();
                    }
                    return;
                }
                MemberEntity oldPresenterMember = null;

                if (ConstantsCode.isPresenter(roleChangeEntity.getTargetRole())) {
                    // A new presenter must see both time tips again, so the shown flags are
                    // cleared.
                    tips1_showed = false;
                    tips2_showed = false;
                    // 先找到以前的主持人，设置主持人
                    oldPresenterMember = mStringMemberEntityMap.get(presenterAccountId);
                    if (oldPresenterMember != null) {
                        if (ConstantsCode.isCreator(oldPresenterMember.getRole())) {
                            // 9 is 8 | 1, so a demoted presenter who created the meeting keeps the
                            // creator bit.
                            oldPresenterMember.setRole(9);
                        } else {
                            oldPresenterMember.setRole(8);
                        }
                        // 如果是当前用户，那么将当前用户的角色也设置一下
                        if (StringUtil.equals(MeetingOperationStatus.ACCOUNT_ID, oldPresenterMember.getUserId())) {
                            // If the demoted presenter is the local user, the global role is
                            // updated before the status query. Presenter-only timing and its
                            // dialog are then stopped.
                            MeetingOperationStatus.ROLE = oldPresenterMember.getRole();
                            queryStatu();
                            stopTiming();
                            dismissTimeDialog();
                        }
                    }
                    // presenterAccountId is replaced only after the old presenter was looked up
                    // and demoted by the previous id. Reversing the order would demote the new
                    // presenter.
                    presenterAccountId = targetMember.getUserId();
                    updateFocusMember(false);
                }
                // 设置目标参会人的角色
                if (targetMember != null) {
                    // 如果角色里面包含2^0，那么说明目标用户是创建者，则返回创建者(1|targetRole)，否则返回传过来的角色
                    if (ConstantsCode.isCreator(targetMember.getRole())) {
                        // OR-ing 1 keeps the creator bit. For example, a targetRole of 8 on the
                        // creator is stored as 9.
                        targetMember.setRole(roleChangeEntity.getTargetRole() | 1);
                    } else {
                        targetMember.setRole(roleChangeEntity.getTargetRole());
                    }
                } else {
                    DebugLog.i("ry-EngineListener", "没找到目标参会人");
                }
                // The toasts below compare against the previous ROLE to tell "presenter revoked"
                // from "co-presenter removed". ROLE must be overwritten only after them.
                if (StringUtil.equals(roleChangeEntity.getTargetAccountId(), MeetingOperationStatus.ACCOUNT_ID)) {
                    if (ConstantsCode.isPresenter(roleChangeEntity.getTargetRole()) && roleChangeEntity.isShowTips()) {
                        ToastUtils.showShort(weakReference.get(), "您已成为主持人");
                        sendSetCloudRecordLayout();
                        SendCommandHelper.sendQueryMeetingTime();
                    } else if (ConstantsCode.isCoPresenter(roleChangeEntity.getTargetRole())) {
                        ToastUtils.showShort(weakReference.get(), "您已被设为联席主持人");
                    } else if (ConstantsCode.isAttendee(roleChangeEntity.getTargetRole())) {
                        if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                            ToastUtils.showShort(weakReference.get(), "您已被收回主持人权限");
                        } else if (ConstantsCode.isCoPresenter(MeetingOperationStatus.ROLE)) {
                            ToastUtils.showShort(weakReference.get(), "您已被取消联席主持人");
                        }
                    }
                    if (ConstantsCode.isCreator(MeetingOperationStatus.ROLE)) {
                        // The local role keeps the creator bit the same way as the member entry
                        // above.
                        MeetingOperationStatus.ROLE = roleChangeEntity.getTargetRole() | 1;
                    } else {
                        MeetingOperationStatus.ROLE = roleChangeEntity.getTargetRole();
                    }
                    if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                        iDataEvent("P4000012");
                        queryStatu();
                        querySaveSummaryInfo();
                    }
                } else {
                    if (ConstantsCode.isPresenter(roleChangeEntity.getTargetRole())) {
                        // The administrator wording is used only when the local user was the old
                        // presenter and the operator is neither the local user nor the target.
                        if (oldPresenterMember != null && StringUtil.equals(MeetingOperationStatus.ACCOUNT_ID, oldPresenterMember.getUserId()) && !StringUtil.equals(roleChangeEntity.getOperatorAid(), MeetingOperationStatus.ACCOUNT_ID) && !StringUtil.equals(roleChangeEntity.getOperatorAid(), roleChangeEntity.getTargetAccountId())) {
                            ToastUtils.showShort(weakReference.get(), "系统管理员已将\"" + targetMember.getUserName() + "\"设为主持人");
                        } else {
                            ToastUtils.showShort(weakReference.get(), "\"" + targetMember.getUserName() + "\" 已成为新的主持人");
                        }
                        tipsContent = (getString(R.string.toast_free_user));
                        tipsLayout.setVisibility(View.GONE);
                    }
                }
                updateAttendee();
                // In gallery focus, both the new and old presenter rows are refreshed in the
                // member list.
                if (isGalleryFocus()) {
                    mMemberListAdapter.notifyItemChanged(mAttendeeManager.getAttendeeList().indexOf(targetMember));
                    if (oldPresenterMember != null)
                        mMemberListAdapter.notifyItemChanged(mAttendeeManager.getAttendeeList().indexOf(oldPresenterMember));
                }
                notifyRvItemChanged(targetMember);
                if (oldPresenterMember != null)
                    notifyRvItemChanged(oldPresenterMember);
                updateFocusMember(false);
                // 当角色改变是更新真个界面的状态
                roleChangeUpdateUI();
                // 角色变化后停止会议剩余时间的倒计时提示
                stopMLtCountDownTips();
                setMeetingTimeTipsVisible(false);
                //关闭延时弹框
                if (mExtendedMeetingDialog != null && mExtendedMeetingDialog.isShowing()) {
                    mExtendedMeetingDialog.dismiss();
                }
                mDelayTimeTips = false;
                forbidExtendedMeetingDialog = false;
            }
        }

        // 接收到切换静音模式消息
        @Override
        public void notifySetMuteResult(SwitchTResultEntity switchTResultEntity) {
            // The global flag is set before the event is posted, so subscribers read the new
            // value.
            if (switchTResultEntity.getSwitchStatus()) {
                MeetingOperationStatus.MUTE_WHEN_JOIN = true;
            } else {
                MeetingOperationStatus.MUTE_WHEN_JOIN = false;
            }
            EventBus.getDefault().post(new UpdateMuteEvent());
        }

        // 接收到切换会议锁定状态消息
        @Override
        public void notifyLockMeeting(SwitchTResultEntity switchTResultEntity) {
            if (switchTResultEntity.getSwitchStatus()) {
                MeetingOperationStatus.LOCK_MEETING = true;
            } else {
                MeetingOperationStatus.LOCK_MEETING = false;
            }
            EventBus.getDefault().post(new UpdateLockMeetingEvent());
            // The bottom bar may not exist yet, so it is updated only when non-null.
            if (meetingBottomBarView != null) {
                meetingBottomBarView.setMeetingLocked(MeetingOperationStatus.LOCK_MEETING);
            }
            // The wording depends on whether the local user made the change.
            if (StringUtil.equals(MeetingOperationStatus.ACCOUNT_ID, switchTResultEntity.getOperatorAid())) {
                ToastUtils.showShort(weakReference.get(), MeetingOperationStatus.LOCK_MEETING ? "已开启会议锁定" : "已解除会议锁定");
            } else {
                ToastUtils.showShort(weakReference.get(), MeetingOperationStatus.LOCK_MEETING ? "主持人已开启会议锁定" : "主持人已解除会议锁定");
            }
        }

        // 账号在其它设备登录时，主持人结束会议，其他人离开会议
        @Override
        public void remoteLogin() {
            ToastUtils.showShort(weakReference.get(), "您已在其它设备登录");
            /**
             * 如果当前是主持人
             * 结束会议
             */
            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                iDataEvent("P4100002");
                finishMeeting();
            }
            /**
             * 如果是与会人
             * 离开会议
             */
            else {
                leaveMeeting();
            }
        }

        @Override
        public void onQueryMeetingRoomTime(long resultValue, String meetingStatus) {
            // Only a presenter reacts, and only when meetingStatus is not "1". 600 is 10 × 60, so
            // resultValue is read as seconds left.
            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && !"1".equals(meetingStatus)) {
                // 如果还剩下十分钟
                if (resultValue <= 600L) {
                    // The layout switch happens once per countdown. The remaining-time tip itself
                    // is refreshed on every query.
                    if (!mDelayTimeTips) {
                        mDelayTimeTips = true;
                        tipsLayout.setVisibility(View.GONE);
                        setMeetingTimeTipsVisible(true);
                    }
                    meetingLastTenMinutesTips(resultValue);
                }
            }
        }
    }

}
