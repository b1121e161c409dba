package com.elsavia.meetingsdk.view.activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.OpreationResultEntity;
import com.elsavia.common.entity.SwitchWbCollaborationEntity;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.ws.IVideoResultListenerImpl;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeeting;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.adapter.MemberListAdapter;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.entity.PopupVisibleBean;
import com.elsavia.meetingsdk.entity.WhiteBoardLoadingStateBean;
import com.elsavia.meetingsdk.entity.WhiteBoardStateBean;
import com.elsavia.meetingsdk.interfaces.SaveFileListener;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.utils.DateTimeUtils;
import com.elsavia.meetingsdk.utils.FileUtils;
import com.elsavia.meetingsdk.utils.JsonUtil;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.view.dialog.CustomRecyclerView;
import com.elsavia.meetingsdk.view.page.MeetingPageLayoutManager;
import com.elsavia.meetingsdk.widget.CustomSubtitleView;
import com.elsavia.meetingsdk.widget.CustomWebView;
import com.elsavia.meetingsdk.widget.MeetingHeadBarView;
import com.elsavia.meetingsdk.widget.PIPViewBig;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Meeting screen. Engine, white-board page, phone state and timer events all end up changing the
 * views on the UI thread.
 */
public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {

    private XRTCMeeting mXRTCMeeting;
    /**
     * Starts as an empty entity rather than null, so the focus and share-window checks can call
     * getUserId() before anyone has spoken.
     */
    private MemberEntity preSpeaker = new MemberEntity();
    private Map<String, MemberEntity> mStringMemberEntityMap;
    private CustomRecyclerView mListRv;
    private MeetingPageLayoutManager mPageLayoutManager;

    private boolean isEnterCollaborate;
    private PIPViewBig plm_ps_big;
    private MemberEntity currentFocusMember;

    private String curShareWhitBoardUserId;
    private boolean isNeedRefreshManager;
    private MemberListAdapter mMemberListAdapter;

    private String shareFocusUserId = "";

    private AttendeeManager mAttendeeManager;
    private MeetingHeadBarView meetingHeadBarView;
    /**
     * Elapsed meeting time in milliseconds, advanced by the 100000 timer message.
     */
    private long mConfTimeCount = 0; // 会议时间


    private Handler mHandler;
    private TextView tvWbCb;
    private CustomWebView webView;
    private CustomSubtitleView acCsvSubtitle;
    private int whiteBoardToolHeight;


    private boolean isHostClickExit = false;
    private String presenterAccountId;


    private boolean isMuteAllRemoteAudio = false;
    /**
     * Chooses between swapping the first two tiles and only refreshing the picture-in-picture view
     * when the focus member is updated.
     */
    boolean needAutoSwap = true;


    private class EngineListener extends IVideoResultListenerImpl {

        @Override
        public void responseSetMuteResult(OpreationResultEntity achieveEntity) {

        }

        @Override
        public void onMeetingClose() {
            // A presenter logs this event only when the close did not come from their own exit
            // click; non-presenters always log their own event.
            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && !isHostClickExit) {
                iDataEvent("P4000069");
            }
            if (!ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                iDataEvent("P4100009");
            }
        }

        @Override
        public void ntySwitchWbCollaboration(SwitchWbCollaborationEntity entity) {
        }
    }

    /**
     * web交互
     */
    private class WhiteBoardJs {

        /**
         * JavascriptInterface methods are called on a WebView background thread, so every view
         * change below is posted with runOnUiThread.
         */
        @JavascriptInterface
        public void changeState(String obj) {
            DebugLog.i("WhiteBoardJs", "changeState: " + obj);
            WhiteBoardStateBean whiteBoardStateBean = JsonUtil.jsonToBean(obj, WhiteBoardStateBean.class);
            if (whiteBoardStateBean != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // "endCollab" closes the white board. "exitCollab" only leaves
                        // collaboration and restores the normal layout.
                        if ("endCollab".equals(whiteBoardStateBean.getType())) {
                            closeWhiteBoard(true);
                        } else if ("exitCollab".equals(whiteBoardStateBean.getType())) {
                            btnLayoutAnimateShow(true);
                            isEnterCollaborate = false;
                            // 关闭协作
                            moveSubtitleToBottom();
                            if (MeetingOperationStatus.SHOW_SUBTITLE) {
                                moveWbCbToSubtitle();
                            }
                            showWbCb();
                            webView.enableClick(false);
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void enterCollabCb(String obj) {
            DebugLog.i("WhiteBoardJs", "enterCollabCb: " + obj);
        }

        @JavascriptInterface
        public void changeCollabSettings(String obj) {
            DebugLog.i("WhiteBoardJs", "changeCollabSettings: " + obj);
        }

        @JavascriptInterface
        public void saveImage(String obj) {
            DebugLog.i("WhiteBoardJs", "saveImage: " + obj);

            // Drops everything up to the first comma of a data URL, e.g.
            // "data:image/png;base64,AAAA" gives "AAAA". With no comma, indexOf returns -1 and the
            // whole string is decoded.
            Bitmap bitmap = FileUtils.base64ToBitmap(obj.substring(obj.indexOf(",") + 1));
            FileUtils.saveBitmap(IflyMeetingActivity.this, bitmap, new SaveFileListener() {
                @Override
                public void isSuccess(boolean isSuccess) {
                    // The save result may arrive off the UI thread, and a toast needs the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String res = "保存成功";
                            if (!isSuccess) {
                                res = "保存失败";
                            }
                            ToastUtils.showShort(IflyMeetingActivity.this, res);
                        }
                    });
                }

            });
        }

        @JavascriptInterface
        public void onPopupVisibleChange(String obj) {
            // Popup changes matter only during collaboration. This flag is read on the JavaScript
            // thread before posting.
            if (!isEnterCollaborate) {
                return;
            }
            DebugLog.i("WhiteBoardJs", "onPopupVisibleChange: " + obj);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    PopupVisibleBean popupVisibleBean = JsonUtil.jsonToBean(obj, PopupVisibleBean.class);
                    if (popupVisibleBean != null) {
                        if (MeetingOperationStatus.SHOW_SUBTITLE) {
                            if (popupVisibleBean.isVisible()) {
                                // While a popup is open, the subtitle is pinned to the top at
                                // 70dp, so the bottom area stays clear.
                                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(
                                        IflyMeetingActivity.this, 70));
                                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                                acCsvSubtitle.setLayoutParams(layoutParams);
                            } else {
                                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) acCsvSubtitle.getLayoutParams();
                                // The top constraint is cleared so the bottom constraint and the
                                // tool-bar margin decide where the subtitle sits.
                                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
                                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                                layoutParams.bottomMargin = whiteBoardToolHeight;
                                acCsvSubtitle.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void onLoadingStateChange(String obj) {
            DebugLog.i("WhiteBoardJs", "onLoadingStateChange: " + obj);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WhiteBoardLoadingStateBean whiteBoardLoadingStateBean = JsonUtil.jsonToBean(obj, WhiteBoardLoadingStateBean.class);
                    if (whiteBoardLoadingStateBean != null) {
                        if (whiteBoardLoadingStateBean.isIsLoadingFailed()) {
                            showLoadFailedDialog(1);
                        } else if (!whiteBoardLoadingStateBean.isIsLoading() && MeetingOperationStatus.ACCOUNT_ID.equals(curShareWhitBoardUserId)) {
                            // 开始协同
                            webView.enableClick(true);
                            btnLayoutAnimateShow(false);
                            // 进入协同模式
                            enterCollaBoration();
                        }
                    }
                }
            });
        }

    }


    public class CustomHandler extends Handler {

        /**
         * Holds the activity only weakly, so the handler itself does not keep it alive.
         */
        private WeakReference<IflyMeetingActivity> mActivity;

        public CustomHandler(Looper looper, IflyMeetingActivity activity) {
            super(looper);
            mActivity = new WeakReference<IflyMeetingActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100000: { // 会议计时
                    // Each tick adds one second and schedules the next. After 65 ticks the count
                    // is 65000 ms.
                    mConfTimeCount += 1 * 1000;
                    String confTime = DateTimeUtils.generateTime(mConfTimeCount);
                    meetingHeadBarView.setConferenceTime(confTime);
                    mHandler.sendEmptyMessageDelayed(100000, 1000);
                    break;
                }
                // msg.obj must hold a Boolean. It is unboxed here and passed on to the view
                // updates.
                case 100001: { // 更新焦点成员

                    DebugLog.i("IflyMeetingActivity", "当人数大于两个人的时候，需要显示小窗口 " + mAttendeeManager.getAttendeeList().size());

                    String focusUserId = "";
                    // The focus is picked only with at least two attendees. The order is the
                    // current speaker, then the presenter if that is not this user, then the
                    // attendee at index 1.
                    if (mAttendeeManager.getAttendeeList().size() > 1) {
                        if (!TextUtils.isEmpty(preSpeaker.getUserId())) {
                            focusUserId = preSpeaker.getUserId();
                            DebugLog.i("IflyMeetingActivity", "显示当前说话者");
                        } else if (!TextUtils.isEmpty(presenterAccountId) && !MeetingOperationStatus.ACCOUNT_ID.equals(presenterAccountId)) {
                            focusUserId = presenterAccountId;
                            DebugLog.i("IflyMeetingActivity", "显示主持人");
                        } else {
                            // The size check above ensures that index 1 exists.
                            focusUserId = mAttendeeManager.getAttendeeList().get(1).getUserId();
                            DebugLog.i("IflyMeetingActivity", "显示第二个人 " + focusUserId);
                        }
                    }


                    if (!TextUtils.isEmpty(focusUserId)) {
                        if (currentFocusMember != null && !focusUserId.equals(currentFocusMember.getUserId())) {
                            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 当前焦点视频发生了变化,关闭前一个焦点视频");
                            stopRemoteVideo(currentFocusMember);
                            // Marks that the focus changed, so the following view update can react
                            // to the stopped video.
                            msg.obj = true;
                        }
                    } else {
                        // With no focus member, the big view shows this user when the focus just
                        // changed, and otherwise refreshes as it is.
                        if ((boolean) msg.obj) {
                            plm_ps_big.updateView(mStringMemberEntityMap.get(MeetingOperationStatus.ACCOUNT_ID));
                        } else {
                            plm_ps_big.updateView();
                        }
                        break;
                    }
                    currentFocusMember = mStringMemberEntityMap.get(focusUserId);
                    if (currentFocusMember != null) {
                        if (needAutoSwap) {
                            swapTheFirstTwo((boolean) msg.obj);
                        } else {
                            updateFocusPIPView((boolean) msg.obj);
                        }
                    }
                    break;
                }
                case 100004: // 更新成员列表
                    // The layout manager is set once, only when a refresh was flagged. After that,
                    // only the adapter is notified.
                    if (isNeedRefreshManager) {
                        mListRv.setLayoutManager(mPageLayoutManager);
                        isNeedRefreshManager = false;
                    }
                    mMemberListAdapter.notifyDataSetChanged();
                    break;
                case 100005:
                    DebugLog.e("IflyMeetingActivity", "COUNTDOWN_FINISH_MEETING");
                    onExitRoom(0);
                    break;
                case 100002: // 更新共享小窗口
                    // Fallback order: the member in the message, then the current speaker only
                    // while their volume is above 0, then the stored share-focus user.
                    if (((MemberEntity) msg.obj) != null) {
                        updateShareSmallView((MemberEntity) msg.obj);
                    } else if (!TextUtils.isEmpty(preSpeaker.getUserId()) && preSpeaker.getAudioVolume() > 0) {
                        updateShareSmallView(preSpeaker);
                    } else if (!TextUtils.isEmpty(shareFocusUserId)) {
                        updateShareSmallView(mStringMemberEntityMap.get(shareFocusUserId));
                    }
                    break;
                case 100003:
                    updateFocusMember(true);
                    break;
                case 100006: // 隐藏白板协作按钮
                    tvWbCb.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 来电状态监听
     */
    public class IXPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            DebugLog.e("IflyMeetingActivity", "onCallStateChanged: " + state);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    DebugLog.e("IflyMeetingActivity", "onCallStateChanged: CALL_STATE_IDLE");
                    // Unmutes only if the call handler muted everything. Members that are subs or
                    // have no audio available stay muted.
                    if (isMuteAllRemoteAudio) {

                        isMuteAllRemoteAudio = false;
                        for (String SUserId : mStringMemberEntityMap.keySet()) {
                            MemberEntity memberEntity2 = mStringMemberEntityMap.get(SUserId);
                            if (memberEntity2 != null && !memberEntity2.isSub() && memberEntity2.isAudioAvailable()) {
                                mXRTCMeeting.muteRemoteAudio(memberEntity2.getUserId(), false);
                            }
                        }
                    }
                    break;
                //等待接电话
                case TelephonyManager.CALL_STATE_RINGING:
                    DebugLog.e("IflyMeetingActivity", "onCallStateChanged: CALL_STATE_RINGING");
                    break;
                //电话接通
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    DebugLog.e("IflyMeetingActivity", "onCallStateChanged: CALL_STATE_OFFHOOK");
                    // An answered call mutes all remote audio. The flag records this, so the idle
                    // state knows to restore it.
                    mXRTCMeeting.muteAllRemoteAudio(true);
                    isMuteAllRemoteAudio = true;
                    break;
            }
        }
    }
}
