package com.elsavia.meetingsdk.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.CloseEvent;
import com.elsavia.common.entity.MeeetingRoomInfoEntity;
import com.elsavia.common.entity.SaveSummaryInfoEntity;
import com.elsavia.common.entity.SingleGlobalPerspectiveLayout;
import com.elsavia.common.entity.SpecifyMemberPerspectiveLayout;
import com.elsavia.common.entity.TransDurationEntity;
import com.elsavia.common.entity.WarnMessageInfo;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.utils.UrlUtils;
import com.elsavia.common.view.MarqueeTextView;
import com.elsavia.common.ws.IVideoResultListenerImpl;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.widget.IflySubtitleView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Meeting screen that turns engine notifications into toasts, the transcription tips banner and
 * subtitle state. Perspective notifications are compared against the lists kept below, so each
 * toast reflects a change rather than the full state.
 */
public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {

    private IflySubtitleView acIsvSubtitle;
    private LinearLayout llMeetingTimeTips;
    private MarqueeTextView mTipsTv;
    private TextView tvToBuy;
    private RelativeLayout tipsLayout;
    private String tipsContent;
    private boolean mHasTransDuration = true;//是否有转写时长
    private boolean isEnterprise = false;
    private int saveSummary;
    /**
     * User ids currently set as global perspective windows. An empty list means global perspective
     * is off, which decides whether an open reads as "started" or only "you were set".
     */
    private List<String> globalPerspectiveUserIds = new ArrayList<>();
    /**
     * Last specify-member and video-screen id lists received. They are compared with each new
     * notification and then replaced by it.
     */
    private List<String> specifyMemberUserIds = new ArrayList<>();
    private List<String> videoScreenUserIds = new ArrayList<>();

    /**
     * 会议引擎回调
     */
    private class EngineListener extends IVideoResultListenerImpl {

        /**
         * 全局视角
         */
        @Override
        public void ntySingleGlobalPerspectiveLayout(SingleGlobalPerspectiveLayout singleGlobalPerspectiveLayout) {
            if (singleGlobalPerspectiveLayout != null) {
                // Status 1 opens a window; any other status closes one.
                if (1 == singleGlobalPerspectiveLayout.getStatus()) {
                    // The first window after an empty list announces that the mode started. Later
                    // windows only notify the user who was picked.
                    if (globalPerspectiveUserIds.isEmpty()) {
                        if (!TextUtils.isEmpty(singleGlobalPerspectiveLayout.getGlobalPerspectiveUserid()) && singleGlobalPerspectiveLayout.getGlobalPerspectiveUserid().equals(MeetingOperationStatus.USER_ID)) {
                            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                // Presenters get a toast only when the operator role is 10. Other
                                // participants always get one.
                                if (10 == singleGlobalPerspectiveLayout.getOperatorRole()) {
                                    ToastUtils.showShort(weakReference.get(), "系统管理员已开启全员视角，并将您设为全员视角窗口");
                                }
                            } else {
                                ToastUtils.showShort(weakReference.get(), "主持人已开启全员视角，并将您设为全员视角窗口");
                            }
                        } else {
                            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                if (10 == singleGlobalPerspectiveLayout.getOperatorRole()) {
                                    ToastUtils.showShort(weakReference.get(), "系统管理员已开启全员视角");
                                }
                            } else {
                                ToastUtils.showShort(weakReference.get(), "主持人已开启全员视角");
                            }
                        }

                    } else {
                        if (!TextUtils.isEmpty(singleGlobalPerspectiveLayout.getGlobalPerspectiveUserid()) && singleGlobalPerspectiveLayout.getGlobalPerspectiveUserid().equals(MeetingOperationStatus.USER_ID)) {
                            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                if (10 == singleGlobalPerspectiveLayout.getOperatorRole()) {
                                    ToastUtils.showShort(weakReference.get(), "系统管理员已将您设为全员视角窗口");
                                }
                            } else {
                                ToastUtils.showShort(weakReference.get(), "主持人已将您设为全员视角窗口");
                            }
                        }
                    }
                    // Added even when the id is empty or already listed. A close removes one
                    // occurrence, so two opens for an id need two closes before the list empties.
                    globalPerspectiveUserIds.add(singleGlobalPerspectiveLayout.getGlobalPerspectiveUserid());
                } else {
                    // A close for an id that is not listed is ignored and shows nothing.
                    if (!TextUtils.isEmpty(singleGlobalPerspectiveLayout.getGlobalPerspectiveUserid()) && !globalPerspectiveUserIds.isEmpty()
                            && globalPerspectiveUserIds.contains(singleGlobalPerspectiveLayout.getGlobalPerspectiveUserid())) {
                        globalPerspectiveUserIds.remove(singleGlobalPerspectiveLayout.getGlobalPerspectiveUserid());
                        // Removing the last window means the whole mode ended, so everyone is
                        // told. Otherwise only the user whose window was removed is told.
                        if (globalPerspectiveUserIds.isEmpty()) {
                            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                if (10 == singleGlobalPerspectiveLayout.getOperatorRole()) {
                                    ToastUtils.showShort(weakReference.get(), "系统管理员已取消全员视角");
                                }
                            } else {
                                ToastUtils.showShort(weakReference.get(), "主持人已取消全员视角");
                            }
                        } else {
                            if (singleGlobalPerspectiveLayout.getGlobalPerspectiveUserid().equals(MeetingOperationStatus.USER_ID)) {
                                if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                    if (10 == singleGlobalPerspectiveLayout.getOperatorRole()) {
                                        ToastUtils.showShort(weakReference.get(), "系统管理员已取消您的全员视角窗口");
                                    }
                                } else {
                                    ToastUtils.showShort(weakReference.get(), "主持人已取消您的全员视角窗口");
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * 收到指定成员专属
         */
        @Override
        public void ntySpecifyMemberPerspectiveLayout(SpecifyMemberPerspectiveLayout specifyMemberPerspectiveLayout) {
            if (specifyMemberPerspectiveLayout != null) {
                // A null or empty list on either side means the whole mode was cancelled. Both
                // stored lists are cleared, and the toast shows only if the local user was in
                // either previous list.
                if (specifyMemberPerspectiveLayout.getSpecifyMemberUserIds() == null || specifyMemberPerspectiveLayout.getSpecifyMemberUserIds().isEmpty()
                        || specifyMemberPerspectiveLayout.getVideoScreenUserIds() == null || specifyMemberPerspectiveLayout.getVideoScreenUserIds().isEmpty()) {
                    if (!specifyMemberUserIds.isEmpty() && specifyMemberUserIds.contains(MeetingOperationStatus.USER_ID)
                            || !videoScreenUserIds.isEmpty() && videoScreenUserIds.contains(MeetingOperationStatus.USER_ID)){
                        ToastUtils.showShort(weakReference.get(), "系统管理员已取消指定成员视角");
                    }
                    specifyMemberUserIds.clear();
                    videoScreenUserIds.clear();
                } else {
                    // True only when the local user is in the new list but was not in the stored
                    // one.
                    boolean isMObToSpecify = specifyMemberPerspectiveLayout.getSpecifyMemberUserIds().contains(MeetingOperationStatus.USER_ID) && (specifyMemberUserIds.isEmpty() || !specifyMemberUserIds.contains(MeetingOperationStatus.USER_ID));
                    boolean isShowToScreen = specifyMemberPerspectiveLayout.getVideoScreenUserIds().contains(MeetingOperationStatus.USER_ID) && (videoScreenUserIds.isEmpty() || !videoScreenUserIds.contains(MeetingOperationStatus.USER_ID));
                    // If either stored list is empty, this is treated as the mode being opened, so
                    // only the opening messages apply.
                    if (specifyMemberUserIds.isEmpty() || videoScreenUserIds.isEmpty()) {
                        if (isMObToSpecify && isShowToScreen) {
                            ToastUtils.showShort(weakReference.get(), "系统管理员已开启指定成员视角，并将您设为指定成员视角窗口");
                        } else if (isMObToSpecify) {
                            ToastUtils.showShort(weakReference.get(), "系统管理员已开启指定成员视角");
                        } else if (isShowToScreen) {
                            ToastUtils.showShort(weakReference.get(), "系统管理员已将您设为指定成员视角窗口");
                        }
                    } else {
                        boolean isOpenMObSpecify = isMObToSpecify && !specifyMemberUserIds.contains(MeetingOperationStatus.USER_ID);
                        boolean isOpenMOpen = isShowToScreen && !videoScreenUserIds.contains(MeetingOperationStatus.USER_ID);
                        boolean isCloseMObSpecify = specifyMemberUserIds.contains(MeetingOperationStatus.USER_ID) && !specifyMemberPerspectiveLayout.getSpecifyMemberUserIds().contains(MeetingOperationStatus.USER_ID);
                        boolean isCloseMOpen = videoScreenUserIds.contains(MeetingOperationStatus.USER_ID) && !specifyMemberPerspectiveLayout.getVideoScreenUserIds().contains(MeetingOperationStatus.USER_ID);
                        // Combined cases are checked before single ones, so only one toast is
                        // shown per notification.
                        if (isOpenMObSpecify && isOpenMOpen) {
                            ToastUtils.showShort(weakReference.get(), "系统管理员已开启您的指定成员视角，并将您设为指定成员视角窗口");
                        } else if (isCloseMObSpecify && isCloseMOpen) {
                            ToastUtils.showShort(weakReference.get(), "系统管理员已取消您的指定成员视角，并取消您的指定成员视角窗口");
                        } else if (isCloseMObSpecify && isOpenMOpen) {
                            ToastUtils.showShort(weakReference.get(), "系统管理员已取消您的指定成员视角，并将您设为指定成员视角窗口");
                        } else if (isOpenMObSpecify && isCloseMOpen) {
                            ToastUtils.showShort(weakReference.get(), "系统管理员已开启您的指定成员视角，并取消您的指定成员视角窗口");
                        } else if (isOpenMObSpecify) {
                            ToastUtils.showShort(weakReference.get(), "系统管理员已开启您的指定成员视角");
                        }else if (isOpenMOpen) {
                            ToastUtils.showShort(weakReference.get(), "系统管理员已将您设为指定成员视角窗口");
                        } else if (isCloseMObSpecify) {
                            ToastUtils.showShort(weakReference.get(), "系统管理员已取消您的指定成员视角");
                        }  else if (isCloseMOpen){
                            ToastUtils.showShort(weakReference.get(), "系统管理员已取消您的指定成员视角窗口");
                        }
                    }
                    // The stored lists are replaced only after the toasts, because every flag
                    // above compares against the previous state.
                    specifyMemberUserIds.clear();
                    specifyMemberUserIds.addAll(specifyMemberPerspectiveLayout.getSpecifyMemberUserIds());
                    videoScreenUserIds.clear();
                    videoScreenUserIds.addAll(specifyMemberPerspectiveLayout.getVideoScreenUserIds());
                }
            }
        }

        /**
         * 收到 警告信息
         */
        @Override
        public void onRspNtyWarnMessage(WarnMessageInfo warnMessageInfo) {
            showWarnMessageDialog(warnMessageInfo);
        }

        /**
         * 收到 结会提醒
         */
        @Override
        public void onEndMeetingTip(WarnMessageInfo warnMessageInfo) {
            // Reminders without text are dropped.
            if (warnMessageInfo != null && !TextUtils.isEmpty(warnMessageInfo.getWarnMessage()))
                showEndMeetingTipDialog(warnMessageInfo);
        }

        /**
         * 收到 服务配额
         */
        @Override
        public void onResponseQueryMeetingRoomInfo(MeeetingRoomInfoEntity entity) {
            // Room types 0, 1, 4 and 5 mark the room as enterprise. This is the only place shown
            // that sets isEnterprise.
            if ("0".equals(entity.getMeetingRoomType()) || "1".equals(entity.getMeetingRoomType()) ||
                    "4".equals(entity.getMeetingRoomType()) || "5".equals(entity.getMeetingRoomType())) {
                isEnterprise = true;
                if (!TextUtils.isEmpty(entity.getAiServicePermission())) {
                    if ("0".equals(entity.getAiServicePermission())) {//0.无使用权   1.有使用权
                        tipsContent = getString(R.string.meeting_no_corporate_transliteration_usage_rights);
                        setSubtitleEmptyMessage(tipsContent);
                        ToastUtils.showLong(weakReference.get(), tipsContent);
                        mTipsTv.setText(tipsContent);
                        tvToBuy.setVisibility(View.GONE);
                    } else if ("1".equals(entity.getAiServicePermission())) {
                        // The user has rights but no remaining duration, so the banner shows the
                        // purchase text with the buy button hidden.
                        if (MeetingConstants.remainTransDuration <= 0) {
                            tipsContent = getString(R.string.meeting_no_corporate_transliteration_buy);
                            setSubtitleEmptyMessage(tipsContent);
                            mTipsTv.setText(tipsContent);
                            tvToBuy.setVisibility(View.GONE);
                            tipsLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Runs for every room type. tipsContent may still be unset if no branch above assigned
            // it.
            acIsvSubtitle.setTipsContent(tipsContent);
            acIsvSubtitle.updateTranscribeState(ConstantsCode.isPresenter(MeetingOperationStatus.ROLE), MeetingOperationStatus.SWITCH_TRANSCRIBE, mHasTransDuration);
        }

        /**
         * 收到 转写配额
         */
        @Override
        public void onRespTransDuration(TransDurationEntity entity) {
            // The entity is dereferenced without a null check.
            mHasTransDuration = entity.isHasTransDuration();
            if (!mHasTransDuration) {
                // If transcription is running, a switch-off command is sent. Otherwise the
                // empty-subtitle message is set directly.
                if (MeetingOperationStatus.SWITCH_TRANSCRIBE)
                    SendCommandHelper.transcribeSwitch(false);
                else {
                    acIsvSubtitle.setTextModelEmptytMsg(tipsContent);
                    setSubtitleEmptyMessage(tipsContent);
                }
                setAiDialogTransEnabled(mHasTransDuration);
                // From 1 shows only a toast. Any other source shows the banner, logs the event and
                // turns subtitles off.
                if (1 == entity.getFrom()) {
                    // For enterprise presenters when isTj is set, the tip text is replaced with
                    // the purchase text before the toast.
                    if (UrlUtils.isTj && ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && isEnterprise) {
                        tipsContent = getString(R.string.meeting_no_corporate_transliteration_buy);
                        setSubtitleEmptyMessage(tipsContent);
                    }
                    ToastUtils.showShort(weakReference.get(), tipsContent);
                } else {
                    // The banner is shown only to presenters, and only while the meeting time tips
                    // are hidden.
                    if (llMeetingTimeTips.getVisibility() != View.VISIBLE && ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                        // When isTj is set, enterprise rooms get the purchase text with the buy
                        // button hidden, and other rooms get the buy button.
                        if (UrlUtils.isTj) {
                            if (isEnterprise) {
                                tipsContent = getString(R.string.meeting_no_corporate_transliteration_buy);
                                setSubtitleEmptyMessage(tipsContent);
                                mTipsTv.setText(tipsContent);
                                tvToBuy.setVisibility(View.GONE);
                            } else {
                                tvToBuy.setVisibility(View.VISIBLE);
                            }
                        }
                        tipsLayout.setVisibility(View.VISIBLE);
                    }
                    iDataEvent("P5000007");
                    setSubtitleStatus(false);
                    updateSubtitleView();
                }
            } else {
                // Having duration again hides the banner.
                tipsLayout.setVisibility(View.GONE);
            }
        }

        /**
         * 多端强制抢占
         */
        @Override
        public void onForceOccupy(boolean type) {
            // A forced takeover ends the meeting for everyone. A cancelled one only leaves it.
            if (type) {//强制抢占
                //结束会议
                iDataEvent("C1000005");
                finishMeeting();
            } else {//取消抢占
                //退出会议
                iDataEvent("C1000001");
                leaveMeeting();
            }
            // Close codes are 2 for the creator and 3 for others after a forced takeover, and 4
            // after a cancel. They are posted after finishing or leaving.
            if (type) {
                if (ConstantsCode.isCreator(MeetingOperationStatus.ROLE)) {
                    EventBus.getDefault().post(new CloseEvent(2));
                } else {//参会人
                    EventBus.getDefault().post(new CloseEvent(3));
                }
            } else {
                EventBus.getDefault().post(new CloseEvent(4));
            }
        }

        /**
         * 会议保存总结服务
         */
        @Override
        public void onRspNtySaveSummaryInfo(SaveSummaryInfoEntity entity) {
            // A null entity keeps the previous saveSummary value.
            if (entity != null)
                saveSummary = entity.getSaveSummary();
        }

    }

}
