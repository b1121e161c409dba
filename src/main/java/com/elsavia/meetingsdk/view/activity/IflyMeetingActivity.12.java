package com.elsavia.meetingsdk.view.activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeeting;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.view.dialog.AIServiceView;
import com.elsavia.meetingsdk.view.dialog.CustomDragDialog;
import com.elsavia.meetingsdk.view.dialog.CustomPopwindow;
import com.elsavia.meetingsdk.view.dialog.ExitMeetingDialog;
import com.elsavia.meetingsdk.view.dialog.MeetingInfoPopwindow;
import com.elsavia.meetingsdk.view.dialog.MeetingInfoView;
import java.util.Map;

public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {
    /**
     * Starts true. When false, transcription is disabled in the AI views and language changes show
     * tipsContent.
     */
    private boolean mHasTransDuration = true;

    private ExitMeetingDialog exitMeetingDialog;
    private VideoWebSocket mVideoWebSocket;
    private XRTCMeeting mXRTCMeeting;
    private Map<String, MemberEntity> mStringMemberEntityMap;
    private CustomDragDialog aiServiceDialog, meetingInfoDialog;
    private CustomPopwindow aiServiceDialogSide;
    private MeetingInfoPopwindow meetingInfoDialogSide;

    private Handler mHandler;

    private String presenterAccountId, mMeetingCode;
    private boolean isHostClickExit = false;

    private boolean isFullText = false;

    private boolean isEngineConnected;
    private boolean isEngineReconnecting = false;
    private String tipsContent;
    private boolean isFinishMeeting = false;
    private String srcLangStr;

    public void showExitInfoDialog() {
        if (exitMeetingDialog == null) {
            exitMeetingDialog = new ExitMeetingDialog(this);
            exitMeetingDialog.setExitMeetingClickLisenter(new ExitMeetingDialog.ExitMeetingClickLisenter() {
                @Override
                public void leaveClick(View view) {
                    if (exitMeetingDialog != null) {
                        exitMeetingDialog.dismiss();
                    }

                    leaveMeeting();

                    iDataEvent("P4000007");
                    iDataEvent("P4000032");
                    iDataEvent("P4000035");
                    iDataEvent("P4100004");
                }

                @Override
                public void finishClick(View view) {
                    if (exitMeetingDialog != null) {
                        exitMeetingDialog.dismiss();
                    }
                    // Set before finishMeeting() so the flag already holds once ending begins.
                    isHostClickExit = true;
                    finishMeeting();

                    iDataEvent("P4000006");
                    iDataEvent("P4000035");
                    iDataEvent("P4000046");
                    iDataEvent("P4100004");
                }

                @Override
                public void cancelClick(View view) {
                    if (exitMeetingDialog != null) {
                        exitMeetingDialog.dismiss();
                    }
                    // The cancel event differs by role only. Dismissal is the same for both.
                    if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                        iDataEvent("P4000041");
                    } else {
                        iDataEvent("P4000027");
                    }
                }
            });
        }

        // The dialog is built once and reused. The role is passed on every show, so a role change
        // between shows is picked up.
        exitMeetingDialog.show(IflyMeetingActivity.this, ConstantsCode.isPresenter(MeetingOperationStatus.ROLE));
    }

    private void leaveMeeting() {
        // Cleared here because the same mExitRoomCallback serves both leaving and ending, and this
        // flag is what tells the two apart.
        isFinishMeeting = false;

        DebugLog.i("IflyMeetingActivity", "leaveMeeting: ");
        if (mXRTCMeeting != null) {
            mXRTCMeeting.leaveMeeting(mExitRoomCallback);
        }
        //没有会议实例时，直接通过WebSocket通知退出
        if (mXRTCMeeting == null) {
            if (mVideoWebSocket != null && mVideoWebSocket.isConnected()) {
                mVideoWebSocket.sendOverOrQuit(false);
                mVideoWebSocket.setAllowConnect(false);
            }
            finish();
        }
    }

    private void finishMeeting() {
        // The flag is set before the call so it already holds whenever the shared
        // mExitRoomCallback runs, whether that happens at once or later.
        isFinishMeeting = true;
        DebugLog.i("IflyMeetingActivity", "destroyMeeting: ");
        if (mXRTCMeeting != null) {
            mXRTCMeeting.destroyMeeting(mMeetingCode, mExitRoomCallback);
            if (mHandler != null) {
                // Removing first keeps at most one message 100005 pending, so a second tap
                // restarts the 3000 ms delay instead of queueing a second message. It is only
                // posted when a meeting instance and a handler both exist.
                mHandler.removeMessages(100005);
                mHandler.sendEmptyMessageDelayed(100005, 3000);
            }
        }
        //没有会议实例时，直接通过WebSocket通知结束
        if (mXRTCMeeting == null) {
            // true here and false in leaveMeeting select ending the meeting versus only quitting
            // it. Reconnecting is disabled after the notice is sent.
            if (mVideoWebSocket != null && mVideoWebSocket.isConnected()) {
                mVideoWebSocket.sendOverOrQuit(true);
                mVideoWebSocket.setAllowConnect(false);
            }
            finish();
        }
    }

    /**
     * 显示AI服务弹窗
     */
    private void showAIDialog() {
        // Built once. The listener keeps the contentView created here, so later shows reuse the
        // same view and callbacks.
        if (aiServiceDialog == null) {
            aiServiceDialog = new CustomDragDialog();
            AIServiceView contentView = new AIServiceView(weakReference.get());
            contentView.setAiServiceClickListener(new AIServiceView.AiServiceClickListener() {//转写和翻译功能的回调监听
                @Override
                public void transcriptionListener(View view, boolean isChecked, boolean doCallBack) {//转写功能
                    DebugLog.i("ry-IflyMeetingActivity transcriptionListener", String.valueOf(isChecked));
                    SendCommandHelper.transcribeSwitch(isChecked);
                    // Only a user action is reported. The event id depends on whether
                    // transcription time remains.
                    if (doCallBack) {
                        iDataEvent(mHasTransDuration ? "P4300002" : "P4300001");
                    }
                }

                @Override
                public void translateListener(View view, boolean isChecked, String target) {//翻译功能
                    SendCommandHelper.translateSwitch(isChecked, target);
                }

                @Override
                public void onChangeLang() {
                    // A language change needs transcription on. The toast then depends on whether
                    // any transcription time remains: with none, tipsContent is shown instead of
                    // the generic prompt.
                    if (MeetingOperationStatus.SWITCH_TRANSCRIBE) {
                        doChangSrcAndTargetLanguage();
                        contentView.setChangeLan(srcLangStr);
                    } else {
                        if (mHasTransDuration) {
                            ToastUtils.showShort(weakReference.get(), "请先开启【转写服务】");
                        } else {
                            ToastUtils.showShort(weakReference.get(), tipsContent);
                        }
                    }
                }

                @Override
                public void subtitleListener(View view, boolean isChecked) {//字幕功能
                    setSubtitleStatus(isChecked);
                    // A presenter redraws subtitles locally, while other attendees query the
                    // current state first.
                    if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                        updateSubtitleView();
                    } else { //参会者
                        queryStatu();
                    }
                    DebugLog.i("ry-IflyMeetingActivity subtitleListener", String.valueOf(isChecked));
                }

                @Override
                public void fullSubTitleClick(View view) {
                    showFullText(true);
                    if (aiServiceDialog.isShow())
                        aiServiceDialog.dismiss();
                }

                @Override
                public void cancelClick(View view) {
                    if (aiServiceDialog.isShow())
                        aiServiceDialog.dismiss();
                }
            });
            aiServiceDialog.setContentView(contentView);
        }
        // Runs on every call, including when the dialog is already showing, so the view always
        // reflects current meeting state.
        updateAIServiceUI((AIServiceView) aiServiceDialog.getContentView());

        if (!aiServiceDialog.isShow()) {
            aiServiceDialog.show(getSupportFragmentManager(), "dialog");
        }
    }


    private void updateAIServiceUI(AIServiceView aiServiceView) {
        updateAIServiceUI(aiServiceView, true);
    }

    /**
     * With syncTrans false the translate switch is left as the user set it. While the engine is
     * reconnecting none of the three switches is synced, so a toggle made during the reconnect is
     * not overwritten.
     */
    private void updateAIServiceUI(AIServiceView aiServiceView, boolean syncTrans) {
        if (aiServiceView != null) {
            // The switch is compared before it is set so the setter runs only when the value
            // actually differs.
            if (aiServiceView.getTranscriptionStatus() != MeetingOperationStatus.SWITCH_TRANSCRIBE && !isEngineReconnecting) {
                aiServiceView.setTranscriptionStatus(MeetingOperationStatus.SWITCH_TRANSCRIBE);
            }
            if (aiServiceView.getSubtitleStatus() != MeetingOperationStatus.SHOW_SUBTITLE && !isEngineReconnecting) {
                aiServiceView.setSubtitleStatus(MeetingOperationStatus.SHOW_SUBTITLE);
            }
            if (aiServiceView.getTranslateStatus() != MeetingOperationStatus.SWITCH_TRANSLATE && !isEngineReconnecting && syncTrans) {
                aiServiceView.setTranslateStatus(MeetingOperationStatus.SWITCH_TRANSLATE);
            }

            // The first flag is the presenter role. Full-text mode passes false for the other two,
            // hiding those sub-views for both roles.
            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                if (isFullText) {
                    aiServiceView.showSubView(true, false, false);
                } else {
                    aiServiceView.showSubView(true, true, true);
                }
            } else {
                if (isFullText) {
                    aiServiceView.showSubView(false, false, false);
                } else {
                    aiServiceView.showSubView(false, true, true);
                }
            }
            // The view takes the inverse of isEngineConnected here, while setAiDialogConnectState
            // passes its argument through unchanged.
            aiServiceView.setConnectState(!isEngineConnected);
            aiServiceView.setTranscriptionEnabled(mHasTransDuration);
            aiServiceView.setChangeLan(srcLangStr);
        }
    }

    /**
     * Both the portrait dialog and the side popup are updated, since either may exist. One that
     * was never created is skipped.
     */
    private void setAiDialogConnectState(boolean isConnect) {
        if (aiServiceDialog != null && aiServiceDialog.getContentView() != null) {
            AIServiceView aiServiceView = (AIServiceView) aiServiceDialog.getContentView();
            aiServiceView.setConnectState(isConnect);
        }
        if (aiServiceDialogSide != null && aiServiceDialogSide.getmContentView() != null) {
            AIServiceView aiServiceView = (AIServiceView) aiServiceDialogSide.getmContentView();
            aiServiceView.setConnectState(isConnect);
        }
    }

    /**
     * Like setAiDialogConnectState, this reaches whichever of the two AI views exist.
     */
    private void setAiDialogTransEnabled(boolean enabled) {
        if (aiServiceDialog != null && aiServiceDialog.getContentView() != null) {
            AIServiceView aiServiceView = (AIServiceView) aiServiceDialog.getContentView();
            aiServiceView.setTranscriptionEnabled(enabled);
        }
        if (aiServiceDialogSide != null && aiServiceDialogSide.getmContentView() != null) {
            AIServiceView aiServiceView = (AIServiceView) aiServiceDialogSide.getmContentView();
            aiServiceView.setTranscriptionEnabled(enabled);
        }
    }

    private void showAIDialogSide() {
        if (aiServiceDialogSide == null) {
            AIServiceView aiServiceView = new AIServiceView(weakReference.get());
            // Height is 78% of the screen, truncated. For example, a 1080 px screen gives 842 px.
            int height = (int) (ScreenUtil.screenHeight(this) * 0.78);
            aiServiceDialogSide = new CustomPopwindow(this, aiServiceView, true, height);
            aiServiceView.setAiServiceClickListener(new AIServiceView.AiServiceClickListener() {//转写和翻译功能的回调监听
                @Override
                public void transcriptionListener(View view, boolean isChecked, boolean isUserCilck) {//转写功能
                    DebugLog.i("ry-IflyMeetingActivity transcriptionListener", String.valueOf(isChecked));
                    SendCommandHelper.transcribeSwitch(isChecked);
                    if (isUserCilck) {
                        iDataEvent(mHasTransDuration ? "P4300002" : "P4300001");
                    }

                }

                @Override
                public void translateListener(View view, boolean isChecked, String target) {//翻译功能
                    SendCommandHelper.translateSwitch(isChecked, target);
                }

                @Override
                public void onChangeLang() {
                    // Unlike the portrait dialog, this variant always shows the generic prompt and
                    // never tipsContent.
                    if (MeetingOperationStatus.SWITCH_TRANSCRIBE) {
                        doChangSrcAndTargetLanguage();
                        aiServiceView.setChangeLan(srcLangStr);
                    } else {
                        ToastUtils.showShort(weakReference.get(), "请先开启【转写服务】");
                    }
                }

                @Override
                public void subtitleListener(View view, boolean isChecked) {//字幕功能
                    setSubtitleStatus(isChecked);
                    if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                        updateSubtitleView();
                    } else { //参会者
                        queryStatu();
                    }
                    DebugLog.i("ry-IflyMeetingActivity subtitleListener", String.valueOf(isChecked));
                }

                @Override
                public void fullSubTitleClick(View view) {
                    showFullText(true);
                    if (aiServiceDialogSide.isShowing())
                        aiServiceDialogSide.dismiss();
                }

                @Override
                public void cancelClick(View view) {
                    if (aiServiceDialogSide.isShowing())
                        aiServiceDialogSide.dismiss();
                }
            });
            aiServiceView.setLandscape(true);
        }
        updateAIServiceUI((AIServiceView) aiServiceDialogSide.getmContentView());

        if (!aiServiceDialogSide.isShowing()) {
            aiServiceDialogSide.showAtLocation(getWindow().getDecorView(),
                    Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        }
    }

    /**
     * 显示会议信息弹框
     */
    private void showMeetingInfoDialog(boolean isDialogInfo) {
        if (meetingInfoDialog == null) {
            DebugLog.i("IflyMeetingActivity", "meetingInfoDialog is null !");
            meetingInfoDialog = new CustomDragDialog();
            final MeetingInfoView meetingInfoView = new MeetingInfoView(this);
            meetingInfoView.setMeetingInfoClickListener(new MeetingInfoView.MeetingInfoClickListener() {
                @Override
                public void onMeetingInfoClick() {
                    // Opening the info tab stops the timer and the quality tab restarts it, so it
                    // runs only while quality is on view.
                    meetingInfoView.cancelTimeTrigger();
                }

                @Override
                public void onCopyClick() {
                    iDataEvent("P4400001");
                    if (meetingInfoDialog != null && meetingInfoDialog.isShow()) {
                        meetingInfoDialog.dismiss();
                    }
                    // Every invite action dismisses the dialog first. A locked meeting routes
                    // through showLockedInviteDialog. The two flags mark which action was asked:
                    // H323 copy sets the first, WeChat share sets the second, and plain copy sets
                    // neither.
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        showLockedInviteDialog(false, false);
                    } else {
                        copyInviteInfo();
                    }
                }

                @Override
                public void onShareByWechat() {
                    if (meetingInfoDialog != null && meetingInfoDialog.isShow()) {
                        meetingInfoDialog.dismiss();
                    }
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        showLockedInviteDialog(false, true);
                    } else {
                        inviteByWx();
                    }
                }

                @Override
                public void onCopyH323Click() {
                    if (meetingInfoDialog != null && meetingInfoDialog.isShow()) {
                        meetingInfoDialog.dismiss();
                    }
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        showLockedInviteDialog(true, false);
                    } else {
                        copyH323Num();
                    }
                }

                @Override
                public void onQualityClick() {
                    meetingInfoView.startTimeTrigger();
                }
            });
            meetingInfoDialog.setContentView(meetingInfoView);
            meetingInfoDialog.setCanDrag(true);
        }

        // Reset on every show. Dismissal cancels the timer that is started just before showing, so
        // no timer keeps running on a hidden view.
        meetingInfoDialog.setCallBack(new CustomDragDialog.IDragDialogCallBack() {
            @Override
            public void onDismiss() {
                ((MeetingInfoView) meetingInfoDialog.getContentView()).cancelTimeTrigger();
            }
        });
        // Shows the presenter's user name, or "未入会" when the presenter has no entry.
        // mStringMemberEntityMap must be non-null here. The timer is started just before the
        // dialog is shown.
        if (!meetingInfoDialog.isShow()) {
            ((MeetingInfoView) meetingInfoDialog.getContentView()).setData(mStringMemberEntityMap.get(presenterAccountId) == null ? "未入会" : mStringMemberEntityMap.get(presenterAccountId).getUserName());
            // When switching from the side popup, its tab and expand state are copied so the user
            // stays in place. Otherwise the tab resets to 0.
            if (isDialogInfo) {
                // If the side popup was never created, nothing is copied and the view keeps its
                // own state.
                if (meetingInfoDialogSide != null) {
                    MeetingInfoView infoView = (MeetingInfoView) meetingInfoDialogSide.getmContentView();
                    ((MeetingInfoView) meetingInfoDialog.getContentView()).setTab(infoView.getTab());
                    ((MeetingInfoView) meetingInfoDialog.getContentView()).setExpand(infoView.isExpand());
                }
            } else {
                ((MeetingInfoView) meetingInfoDialog.getContentView()).setTab(0);
            }
            ((MeetingInfoView) meetingInfoDialog.getContentView()).startTimeTrigger();
            meetingInfoDialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    private void showMeetingInfoDialogSide(boolean isSideInfo) {
        if (meetingInfoDialogSide == null) {
            DebugLog.i("IflyMeetingActivity", "meetingInfoDialogSide is null !");
            final MeetingInfoView meetingInfoView = new MeetingInfoView(this);
            meetingInfoDialogSide = new MeetingInfoPopwindow(this, meetingInfoView);
            meetingInfoView.setMeetingInfoClickListener(new MeetingInfoView.MeetingInfoClickListener() {
                @Override
                public void onMeetingInfoClick() {
                    meetingInfoView.cancelTimeTrigger();
                }

                @Override
                public void onCopyClick() {
                    iDataEvent("P4400001");
                    if (meetingInfoDialogSide != null && meetingInfoDialogSide.isShowing()) {
                        meetingInfoDialogSide.dismiss();
                    }
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        showLockedInviteDialog(false, false);
                    } else {
                        copyInviteInfo();
                    }
                }

                @Override
                public void onShareByWechat() {
                    if (meetingInfoDialogSide != null && meetingInfoDialogSide.isShowing()) {
                        meetingInfoDialogSide.dismiss();
                    }
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        showLockedInviteDialog(false, true);
                    } else {
                        inviteByWx();
                    }
                }

                @Override
                public void onCopyH323Click() {
                    if (meetingInfoDialogSide != null && meetingInfoDialogSide.isShowing()) {
                        meetingInfoDialogSide.dismiss();
                    }
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        showLockedInviteDialog(true, false);
                    } else {
                        copyH323Num();
                    }
                }

                @Override
                public void onQualityClick() {
                    meetingInfoView.startTimeTrigger();
                }
            });
            meetingInfoView.setLandscape(true);
        }
        // Set again on every call, mirroring the dialog variant, so dismissal always stops the
        // timer.
        meetingInfoDialogSide.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((MeetingInfoView) meetingInfoDialogSide.getmContentView()).cancelTimeTrigger();
            }
        });
        if (!meetingInfoDialogSide.isShowing()) {
            ((MeetingInfoView) meetingInfoDialogSide.getmContentView()).setData(mStringMemberEntityMap.get(presenterAccountId) == null ? "未入会" : mStringMemberEntityMap.get(presenterAccountId).getUserName());
            // Copies tab and expand state from the portrait dialog when switching from it.
            // Otherwise the popup opens on tab 0.
            if (isSideInfo) {
                if (meetingInfoDialog != null) {
                    MeetingInfoView meetingInfoView = (MeetingInfoView) meetingInfoDialog.getContentView();
                    ((MeetingInfoView) meetingInfoDialogSide.getmContentView()).setTab(meetingInfoView.getTab());
                    ((MeetingInfoView) meetingInfoDialogSide.getmContentView()).setExpand(meetingInfoView.isExpand());
                }
            } else {
                ((MeetingInfoView) meetingInfoDialogSide.getmContentView()).setTab(0);
            }
            ((MeetingInfoView) meetingInfoDialogSide.getmContentView()).startTimeTrigger();
            meetingInfoDialogSide.showAtLocation(getWindow().getDecorView(),
                    Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        }
    }

}
