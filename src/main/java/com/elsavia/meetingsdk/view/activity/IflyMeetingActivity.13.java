package com.elsavia.meetingsdk.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.Keys;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.HearMscResponseEntity;
import com.elsavia.common.entity.WebSocketResult;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.share.ShareToWx;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.LanguageUtils;
import com.elsavia.common.utils.SpUtils;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.entity.CurrentSpeakBean;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.utils.IMSUtils;
import com.elsavia.meetingsdk.utils.JsonUtil;
import com.elsavia.meetingsdk.utils.SystemUtil;
import com.elsavia.meetingsdk.view.dialog.CommonDialog;
import com.elsavia.meetingsdk.view.dialog.CustomDragDialog;
import com.elsavia.meetingsdk.view.dialog.CustomViewPager;
import com.elsavia.meetingsdk.view.dialog.MoreOperationPortraitView;
import com.elsavia.meetingsdk.view.dialog.MoreOperationView;
import com.elsavia.meetingsdk.widget.CustomSubtitleView;
import com.elsavia.meetingsdk.widget.MeetingBottomBarView;
import com.elsavia.meetingsdk.widget.RecordingView;
import com.elsavia.meetingsdk.widget.ScreenShareView;
import java.util.List;
import java.util.Map;

public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {

    private boolean isScreenHorizontal;
    private CommonDialog lockedInviteDialog;

    private boolean isShareScreenEnable;
    private boolean isRecording;

    // 正在录制提示
    private LinearLayout recordTip;
    private TextView tvRecordTip;
    // 录制弹窗
    private CommonDialog recordDialog;
    private CommonDialog cannotRecordDialog;
    private CommonDialog stopRecordingDialog;
    private RecordingView recordingView;
    // 指定的录制成员
    private MemberEntity cloudFocusMember;
    // 上次指定的录制成员
    private MemberEntity preCloudFocusMember;

    private ScreenShareView ai_ssv_root;
    private CustomViewPager ai_vp_root;
    private Map<String, MemberEntity> mStringMemberEntityMap;
    private List<View> mViews;
    private View viewLeft;
    private View viewRight;
    private View viewShare;
    private String srcLangStr;
    private String tagLangStr;

    /**
     * Attendees get an information-only dialog. Other roles get an offer that first unlocks the
     * meeting and then either copies the H.323 number (locked), shares by WeChat (has protector)
     * or copies the invite text.
     */
    private void showLockedInviteDialog(boolean isMeetingLocked, boolean isHasProtector){
        //展示会议锁定对话框
        if (ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)){
            lockedInviteDialog = new CommonDialog.Builder(this)
                    .setTitle("邀请参会人").setContent("会议已被主持人锁定，新的参会人无法加入会议，主持人解锁后可进行邀请")
                    .setCancelVisible(false)
                    .setRightButton("知道了")
                    .builder();
        }else{
            if (isMeetingLocked){
                lockedInviteDialog = new CommonDialog.Builder(this)
                        .setTitle("邀请参会人").setContent(getString(R.string.ifly_meeting_locked_h323))
                        .setLeftButton("暂不邀请")
                        .setRightButton("解锁并复制")
                        .setRightButtonListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //解锁会议
                                SendCommandHelper.sendLockMeeting(false);
                                copyH323Num();
                            }
                        })
                        .builder();
            }else if (isHasProtector){
                lockedInviteDialog = new CommonDialog.Builder(this)
                        .setTitle("邀请参会")
                        .setContent("会议已锁定，是否解锁会议并邀请其他参会人？")
                        .setLeftButton("暂不邀请")
                        .setRightButton("解锁并邀请")
                        .setRightButtonListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //解锁会议
                                SendCommandHelper.sendLockMeeting(false);
                                inviteByWx();
                            }
                        })
                        .builder();
            }else{
                lockedInviteDialog = new CommonDialog.Builder(this)
                        .setTitle("邀请参会人")
                        .setContent("会议已锁定，是否解锁会议并复制会议信息")
                        .setLeftButton("暂不邀请")
                        .setRightButton("解锁并复制")
                        .setRightButtonListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //解锁会议
                                SendCommandHelper.sendLockMeeting(false);
                                copyInviteInfo();
                            }
                        })
                        .builder();
            }
        }
        if (!lockedInviteDialog.isShowing()){
            lockedInviteDialog.show();
        }
    }

    private void copyInviteInfo() {
        String sb = MeetingOperationStatus.NICKNAME + " 邀请您加入 " +
                "【" + MeetingOperationStatus.MEETING_NAME + "】" +
                "\n\n点击链接直接加入会议：" +
                MeetingConstants.SHAREURL + '\n' +
                "\n会议号：" +
                MeetingOperationStatus.PMI +
                " 会议密码：" +
                MeetingOperationStatus.PASSWORD +
                "\n\n最新版本下载地址：https://meeting.example/download.html";
        IMSUtils.copyTextClipboard(this,sb);
        ToastUtils.showLong(weakReference.get(), "复制成功");
    }

    private void inviteByWx() {
        // When WeChat is not installed, a toast is shown and nothing is shared.
        if (SystemUtil.isWeixinAvilible(weakReference.get())) {
            ShareToWx shareToWx = new ShareToWx();
            String title = MeetingOperationStatus.NICKNAME + "邀请您加入一场会议";
            String content = "会议正在进行中，请尽快加会" + '\n' + "会议号：" + MeetingConstants.SHOW_MEETING_ID;
            // A non-empty NODE_URL selects SHAREURL; otherwise the appointment share URL is used.
            if (!TextUtils.isEmpty(MeetingOperationStatus.NODE_URL)) {
                shareToWx.shareUrl(0, weakReference.get(), MeetingConstants.SHAREURL, title, content);
            } else {
                shareToWx.shareUrl(0, weakReference.get(), MeetingConstants.SHARE_APPOINT_URL, title, content);
            }
        } else {
            ToastUtils.showShort(weakReference.get(), getResources().getString(R.string.pay_wechat_error));
        }
    }

    private void copyH323Num() {
        // The result has the form ROOM_ID@ACCESS_IP:ACCESS_PORT, and the ":port" part is left out
        // when the port is empty.
        String account = MeetingOperationStatus.ROOM_ID + "@" + MeetingOperationStatus.ACCESS_IP + (TextUtils.isEmpty(MeetingOperationStatus.ACCESS_PORT) ? "" : (":" + MeetingOperationStatus.ACCESS_PORT));
        IMSUtils.copyTextClipboard(this,account);
        ToastUtils.showLong(weakReference.get(), getString(R.string.ifly_copy_h323_success));
    }

    private void showPortraitMoreView(){
        // The popup is built once. Its red-dot count, record text and screen-share entry are
        // refreshed on every call.
        if (moreOperationPortraitView == null) {
            moreOperationPortraitView = new MoreOperationPortraitView(IflyMeetingActivity.this, new MoreOperationPortraitView.MoreOperationClickListener() {
                @Override
                public void shareScreenClick(View view) {
                    handleScreenShare();
                }

                @Override
                public void chatClick(View view) {
                    showChat();
                }

                @Override
                public void recordClick(View view) {
                    if (isRecording) {
                        showStopRecordingDialog();
                    } else {
                        showRecordDialog();
                    }
                }

                @Override
                public void onDismiss() {
                    if (isRecording && recordingView.getVisibility() == View.VISIBLE) {
                        DebugLog.e("IflyMeetingActivity", "startAnimation");
                        recordingView.startAnimation();
                    }
                }

                @Override
                public void shareWhiteBoardClick() {
                    handleShareWhitBoard();
                }
            });
        }
        moreOperationPortraitView.setRedPointNum(msgCount);
        moreOperationPortraitView.setRecordVisible(false);
        moreOperationPortraitView.setRecordText(getString(isRecording ? R.string.ifly_txt_stop_record : R.string.ifly_txt_record));
        moreOperationPortraitView.setShareScreenVisible(isShareScreenEnable);
        if (!moreOperationPortraitView.isShowing()) {
            // The recording animation is paused while the popup is open and restarted in
            // onDismiss, but only if recording is on and the view is visible.
            if (isRecording && recordingView.getVisibility() == View.VISIBLE) {
                DebugLog.e("IflyMeetingActivity", "stopAnimation");
                recordingView.stopAnimation();
            }
            moreOperationPortraitView.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        }
    }

    private CustomDragDialog moreOperationDialog;
    private MoreOperationView moreOperationView;

    private void showMoreDialog() {
        // The dialog and its content view are created once and reused. Each action dismisses the
        // sheet first so the next dialog or screen does not open on top of it.
        if (moreOperationDialog == null) {
            moreOperationDialog = new CustomDragDialog();
            moreOperationView = new MoreOperationView(IflyMeetingActivity.this);
            moreOperationView.setMoreOperationClickListener(new MoreOperationView.MoreOperationClickListener() {
                @Override
                public void shareScreenClick(View view) {
                    if (moreOperationDialog.isShow()) {
                        moreOperationDialog.dismiss();
                    }
                    handleScreenShare();
                }

                @Override
                public void chatClick(View view) {
                    if (moreOperationDialog.isShow()) {
                        moreOperationDialog.dismiss();
                    }
                    showChat();
                }

                @Override
                public void cancelClick(View view) {
                    if (moreOperationDialog.isShow()) {
                        moreOperationDialog.dismiss();
                    }
                }

                @Override
                public void recordClick(View view) {
                    if (moreOperationDialog.isShow()) {
                        moreOperationDialog.dismiss();
                    }
                    if (isRecording) {
                        showStopRecordingDialog();
                    } else {
                        showRecordDialog();
                    }
                }

                @Override
                public void shareWhiteBoard(View view) {
                    if (moreOperationDialog.isShow()) {
                        moreOperationDialog.dismiss();
                    }
                    handleShareWhitBoard();
                }

            });
            moreOperationDialog.setContentView(moreOperationView);

        }
        moreOperationView.setRedPointNum(msgCount);
        moreOperationView.setRecordVisible(false);
        moreOperationView.setRecordText(getString(isRecording ? R.string.ifly_txt_stop_record : R.string.ifly_txt_record));
        moreOperationView.setShareScreenVisible(isShareScreenEnable);
        if (!moreOperationDialog.isShow()) {
            moreOperationDialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    private int msgCount;
    private int currentPagePosition = 0;

    /**
     * The gallery page (viewRight) is focused only at index 1 of a visible pager.
     */
    private boolean isGalleryFocus() {
        return ai_vp_root.getVisibility() == View.VISIBLE && mViews.contains(viewRight)
                && currentPagePosition == 1;
    }

    /**
     * The viewLeft page has focus at index 1 when the share page sits at index 0, or at index 0
     * when the gallery page sits at index 1, or when it is the only page. The pager must be
     * visible in every case.
     */
    private boolean isPipFocus() {
        return (ai_vp_root.getVisibility() == View.VISIBLE && mViews.contains(viewLeft) && (
                mViews.contains(viewShare) && currentPagePosition == 1
                        || mViews.contains(viewRight) && currentPagePosition == 0))
                || (ai_vp_root.getVisibility() == View.VISIBLE && mViews.contains(viewLeft)
                && mViews.size() == 1 && currentPagePosition == 0);
    }

    /**
     * This check does not test pager visibility, unlike the two checks above.
     */
    private boolean isShareFocus() {
        return mViews.contains(viewShare) && currentPagePosition == 0;
    }

    /**
     * The switch command is sent only when enable is true. The bottom bar, share view and the
     * user's own member entry are always synced to SOUND_ORIGINAL_STATE.
     */
    private void changeMicStatus(Boolean enable){
        if (enable){
            SendCommandHelper.soundSwitch(MeetingOperationStatus.SOUND_ORIGINAL_STATE);
        }
        meetingBottomBarView.setAudioSelected(MeetingOperationStatus.SOUND_ORIGINAL_STATE);
        ai_ssv_root.setAudioSelected(MeetingOperationStatus.SOUND_ORIGINAL_STATE);
        // The user's own entry may be absent from the member map, in which case only the bars are
        // updated.
        MemberEntity selfinfo = mStringMemberEntityMap.get(MeetingOperationStatus.ACCOUNT_ID);
        if (selfinfo != null) {
            selfinfo.setAudioAvailable(MeetingOperationStatus.SOUND_ORIGINAL_STATE);
            notifyAudio(selfinfo, "mic_icon");
        }
    }

    private void showConfMemberSetDialog(){
        Intent intent = new Intent(IflyMeetingActivity.this,ElsaviaMeetingAttendeeListActivity.class);
        startActivity(intent);
    }

    private void queryStatu(){
        DebugLog.e("@dev queryStatu", "queryStatu");
        WebSocketResult webSocketResult = new WebSocketResult();
        // This asks the server for the subtitle state; the reply arrives over the same socket.
        webSocketResult.setCommand("CHECK_SUBTITLE_STATUS");
        mVideoWebSocket.sendCommand(JsonUtil.jsonToString(webSocketResult));
    }

    /**
     * The two languages are swapped, but only the new source is saved to preferences.
     */
    private void doChangSrcAndTargetLanguage() {
        String temp = tagLangStr;
        tagLangStr = srcLangStr;
        srcLangStr = temp;

        SpUtils.putString(Keys.SRC_LANG, srcLangStr);
        DebugLog.e("IflyMeetingActivity", "changeLang start " + srcLangStr);
        setSrcLanguage(srcLangStr);
        setTranslateLanguage(tagLangStr);
    }

    private void setSrcLanguage(String srcLanguage) {
        // The display key is mapped to a recognition code here, so setMscSrcLanguage receives and
        // stores the mapped value in MeetingConstants.SRC_LANG.
        String recLang = LanguageUtils.languages.get(srcLanguage);
        setMscSrcLanguage(recLang);
    }

    private void setTranslateLanguage(String transLang) {
        // The raw key is passed on; setMscTranLanguage does the mapping itself, so each language
        // is mapped exactly once.
        setMscTranLanguage(transLang);
    }

    private void setMscSrcLanguage(String language) {
        DebugLog.e("IflyMeetingActivity", "ori language is " + language);
        MeetingConstants.SRC_LANG = language;
        mVideoWebSocket.setSrcLang(language);
    }

    private void setMscTranLanguage(String transLanguage) {
        DebugLog.e("IflyMeetingActivity", "trans language is " + transLanguage);
        String tranLang = LanguageUtils.languages.get(transLanguage);
        mVideoWebSocket.setTransLang(tranLang);

    }

    private MoreOperationPortraitView moreOperationPortraitView;

    private void showRecordDialog() {
        if (recordDialog == null) {
            recordDialog = new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.ifly_dialog_title_start_record))
                    .setContent(getString(R.string.ifly_dialog_content_start_record))
                    .setLeftButton(getString(R.string.ifly_dialog_button_cancel))
                    .setRightButton(getString(R.string.ifly_dialog_txt_start_record))
                    .setRightButtonColor("#1E64FF")
                    .setRightButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // canStartRecord is checked at click time, not when the dialog is
                            // built, because the dialog is reused across calls.
                            if (canStartRecord()) {
                                startRecord();
                            } else {
                                showCannotRecordDialog();
                            }
                        }
                    })
                    .builder();
        }
        recordDialog.show();
    }

    private void showCannotRecordDialog() {
        if (cannotRecordDialog == null) {
            cannotRecordDialog = new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.ifly_dialog_title_cannot_record))
                    .setContent(getString(R.string.ifly_dialog_content_cannot_record))
                    .setCancelVisible(false)
                    .setRightButton(getString(R.string.ifly_i_know_it))
                    .builder();
        }
        if (!cannotRecordDialog.isShowing()) {
            cannotRecordDialog.show();
        }
    }

    private void startRecord() {
        // If no focus member is found, nothing is sent and no loading dialog appears. A found
        // member becomes both the current and the previous focus member.
        MemberEntity entity = getCloudFocusMember();
        if (entity != null) {
            cloudFocusMember = entity;
            preCloudFocusMember = cloudFocusMember;
            SendCommandHelper.sendStartRecord(entity.isSub(), entity.getUserId());
            showLoadingDialog("开启录制中，请稍后");
        }
    }

    private void stopRecording() {
        SendCommandHelper.sendEndRecord(MeetingOperationStatus.MEETING_ID);
        showLoadingDialog("结束录制中，请稍后");
    }

    /**
     * Sets recording status.
     *
     * @param isRecording whether recording is active
     */
    private void setRecordingStatus(boolean isRecording) {
        if (isRecording) {
            recordingView.setVisibility(View.VISIBLE);
            recordingView.startAnimation();
            setRecordingViewOrientation(isScreenHorizontal);
            // Only presenters can tap the recording indicator or see the record/stop text change.
            recordingView.setClickable(ConstantsCode.isPresenter(MeetingOperationStatus.ROLE));
            // The tip appears only on a false-to-true change, because this.isRecording still holds
            // the old state here. It is assigned at the end of the method, so moving that
            // assignment up would stop the tip from ever showing.
            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && !this.isRecording) {
                showRecordTip();
            }
        } else {
            recordingView.setVisibility(View.GONE);
            recordingView.clearAnimation();
        }
        if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
            updateRecordState(getString(isRecording ? R.string.ifly_txt_stop_record : R.string.ifly_txt_record));
        }
        // This must stay last so the check above sees the previous state.
        this.isRecording = isRecording;
    }

    private void showRecordTip() {
        tvRecordTip.setText(getContent());
        recordTip.setVisibility(View.VISIBLE);
        setRecordTip(isScreenHorizontal);
        // 1001: hide the record tip after a delay
        mUnitHandler.removeMessages(1001);
        mUnitHandler.sendEmptyMessageDelayed(1001, 5 * 1000);
    }

    private void hideRecordTip() {
        // The tip is touched only while the activity is alive, since the delayed message can
        // arrive after finish.
        if (!isDestroyed() && !isFinishing()) {
            mUnitHandler.removeMessages(1001);
            recordTip.setVisibility(View.GONE);
        }
    }

    private String getContent() {
        // The creator sees its own wording, and everyone else sees the creator's name.
        if (ConstantsCode.isCreator(MeetingOperationStatus.ROLE)) {
            return getString(R.string.ifly_dialog_content_stop_record_creator);
        }
        String name = MeetingOperationStatus.CREATOR_NAME;
        // Names over 20 characters are cut to their first 18 plus "...". A 25-character name
        // becomes 21 characters, while a 20-character name is kept whole. An empty or null name
        // skips the cut.
        if (!TextUtils.isEmpty(name) && name.length() > 20) {
            name = name.substring(0, 18) + "...";
        }
        return getString(R.string.ifly_dialog_content_stop_record, name);
    }

    private void showStopRecordingDialog() {
        if (stopRecordingDialog == null) {
            // The content is read once when the dialog is first built, so later role or name
            // changes are not reflected in it.
            stopRecordingDialog = new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.ifly_dialog_title_stop_record))
                    .setContent(getContent())
                    .setLeftButton(getString(R.string.ifly_dialog_button_cancel))
                    .setRightButton(getString(R.string.ifly_txt_stop_record))
                    .setRightButtonColor("#FF453A")
                    .setRightButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopRecording();
                        }
                    })
                    .builder();
        }
        stopRecordingDialog.show();
    }

    private CurrentSpeakBean mCurrentTempContent;

    private String currentAccountId;

    /**
     * Subtitle updates for the current speaker are applied at once. A different speaker takes over
     * only if the current one has been silent for more than 500 ms. For example, a line from B
     * arriving 300 ms after A's last update is dropped, while one arriving 600 ms after replaces A
     * and clears the cached subtitle. When isLast is true, the text is final; otherwise it is
     * in-progress dynamic text.
     */
    private void setCurrentUserSpeaker(String accountId, HearMscResponseEntity currentContent, boolean isLast, MemberEntity member) {
        setCurrentSpeaker(accountId);
        if (!TextUtils.isEmpty(currentAccountId) && currentAccountId.equals(accountId)) {
            mCurrentTempContent.setUpdateTime(System.currentTimeMillis());
            if (isLast) {
                acCsvSubtitle.setSrcText(currentContent.fromNam, member.getResId(), currentContent.content);
                acCsvSubtitle.setDstText(currentContent.tranText);
            } else {
                acCsvSubtitle.setDynamicSrcText(currentContent.fromNam, member.getResId(), currentContent.content);
                acCsvSubtitle.setDynamicDstText(currentContent.tranText);
            }
        } else {
            // This compares against the time of the current speaker's last update, not the time of
            // the incoming message.
            if (System.currentTimeMillis() - mCurrentTempContent.getUpdateTime() > 500) {
                currentAccountId = accountId;
                mCurrentTempContent.setUpdateTime(System.currentTimeMillis());
                acCsvSubtitle.removeCache();
                if (isLast) {
                    acCsvSubtitle.setSrcText(currentContent.fromNam, member.getResId(), currentContent.content);
                    acCsvSubtitle.setDstText(currentContent.tranText);
                } else {
                    acCsvSubtitle.setDynamicSrcText(currentContent.fromNam, member.getResId(), currentContent.content);
                    acCsvSubtitle.setDynamicDstText(currentContent.tranText);
                }
            }
        }
    }


    private CustomSubtitleView acCsvSubtitle;

    private MeetingBottomBarView meetingBottomBarView;

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.i("IflyMeetingActivity", "onResume");
    }

    private VideoWebSocket mVideoWebSocket;

}
