package com.elsavia.meetingsdk.view.activity;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.WebSocketResult;
import com.elsavia.common.log.LogWriter;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ElsaviaActivityManagers;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.utils.UrlUtils;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.entity.event.ChangeChatSettingEvent;
import com.elsavia.meetingsdk.entity.event.DisableChatEvent;
import com.elsavia.meetingsdk.entity.event.UpdateRoleEvent;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.manager.ChatManager;
import com.elsavia.meetingsdk.utils.DateUtil;
import com.elsavia.meetingsdk.utils.JsonUtil;
import com.elsavia.meetingsdk.utils.PermissionTipsHelper;
import com.elsavia.meetingsdk.utils.ResourceUtil;
import com.elsavia.meetingsdk.view.dialog.AIServiceView;
import com.elsavia.meetingsdk.view.dialog.CommonDialog;
import com.elsavia.meetingsdk.view.dialog.CustomDragDialog;
import com.elsavia.meetingsdk.view.dialog.CustomPopwindow;
import com.elsavia.meetingsdk.view.dialog.MoreOperationPortraitView;
import com.elsavia.meetingsdk.view.dialog.MoreOperationView;
import com.elsavia.meetingsdk.widget.ExtendedMeetingDialg;
import com.elsavia.meetingsdk.widget.FloatingView;
import com.elsavia.meetingsdk.widget.MeetingBottomBarView;
import com.elsavia.meetingsdk.widget.MeetingHeadBarView;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {


    private LogWriter logWriter;
    private String logWriterTag;
    private boolean isClickClose;
    private VideoWebSocket mVideoWebSocket;
    private String mServerUrl;


    private RelativeLayout tipsLayout;
    private TextView tvMetingTimeTips;
    private CustomPopwindow aiServiceDialogSide;
    private CustomDragDialog aiServiceDialog;
    private int currentPageIndex;
    private volatile int meetingListPageSum;
    private TextView prm_tv_page_number;
    private Handler mHandler;
    private boolean isRecording = false;
    private MoreOperationView moreOperationView;
    private MoreOperationPortraitView moreOperationPortraitView;
    private MeetingBottomBarView meetingBottomBarView;
    private MeetingHeadBarView meetingHeadBarView;

    private long mSelectedTime;
    private ExtendedMeetingDialg mExtendedMeetingDialog;
    private CommonDialog mExtendLastMinuteDialog;
    private CountDownTimer mLtCountDownTips;
    private long EXTEND_END_MEETING_TIME_60s = 60 * 1000;
    private boolean forbidExtendedMeetingDialog;
    private boolean isHostClickExit = false;
    private ChatManager mChatManager;
    private AttendeeManager mAttendeeManager;
    private boolean isFirstRemind = true;
    private CommonDialog errorDialog;
    private FloatingView mFloatingWindow;

    private void updateRecordState(String recordText) {
        // Either view may not exist yet, so each one is updated only when present.
        if (moreOperationView != null) moreOperationView.setRecordText(recordText);
        if (moreOperationPortraitView != null)
            moreOperationPortraitView.setRecordText(recordText);
    }

    /**
     * 会议剩余时间倒计时
     */
    private void meetingLastTenMinutesTips(long secondTime) {
        // The timer is created only while the field is null, so repeated calls do not restart the
        // countdown. To start a new countdown, call stopMLtCountDownTips first, which clears the
        // field.
        if (mLtCountDownTips == null) {
            mLtCountDownTips = new CountDownTimer(secondTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Above 60 s the tips bar shows the remaining time. At 60 s or less, every
                    // tick re-shows the last-minute dialog with fresh text until the user taps
                    // either of its buttons.
                    if (millisUntilFinished > EXTEND_END_MEETING_TIME_60s) {
                        tvMetingTimeTips.setText(getString(R.string.ifly_finish_meeting_limited, DateUtil.formatDuration(millisUntilFinished)));
                    } else {
                        if (!isClickClose) {
                            showExtendQuitDialog(ResourceUtil.getString(IflyMeetingActivity.this, R.string.ifly_meeting_limited_last_minute, DateUtil.formatDuration1(millisUntilFinished)), ResourceUtil.getString(IflyMeetingActivity.this, R.string.ifly_end_meeting));

                        }
                    }
                }

                @Override
                public void onFinish() {
                    setMeetingTimeTipsVisible(false);
                    if (mExtendLastMinuteDialog != null) {
                        mExtendLastMinuteDialog.dismiss();
                    }
                    stopMLtCountDownTips();
                    if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                        finishMeeting();
                    } else {
                        leaveMeeting();
                    }
                }
            }.start();
            DebugLog.e("VideoWebSocket", "message---" + mLtCountDownTips);
        }
    }

    /**
     * Stops the countdown, clears the field so a later call can build a new timer, and hides the
     * last-minute dialog if it is showing.
     */
    private void stopMLtCountDownTips() {
        if (mLtCountDownTips != null) {
            mLtCountDownTips.cancel();
            mLtCountDownTips = null;
        }
        if (mExtendLastMinuteDialog != null) {
            if (mExtendLastMinuteDialog.isShowing()) {
                mExtendLastMinuteDialog.dismiss();
            }
        }
    }

    /**
     * Replaces the extension dialog with the last-minute dialog. forbidExtendedMeetingDialog is
     * set only when an extension dialog was actually showing.
     */
    private void showExtendQuitDialog(String secondTimeStr, String text) {
        if (!isFinishing()) {
            if (mExtendedMeetingDialog != null && mExtendedMeetingDialog.isShowing()) {
                mExtendedMeetingDialog.dismiss();
                forbidExtendedMeetingDialog = true;
                DebugLog.e("VideoWebSocket", "message---mExtendedMeetingDialg.dismiss");
            }
            setMeetingTimeTipsVisible(false);
            // Built once and reused on every tick. The button text passed on the first call is the
            // only one ever applied.
            if (mExtendLastMinuteDialog == null) {
                mExtendLastMinuteDialog = new CommonDialog.Builder(this)
                        .setTitleVisible(false)
                        .setRightButton(text)
                        .setRightButtonColor("#FF4754")
                        .setLeftButtonListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Either button stops the per-tick re-showing from onTick. The
                                // right button also ends or leaves the meeting at once.
                                isClickClose = true;
                            }
                        })
                        .setRightButtonListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isClickClose = true;
                                stopMLtCountDownTips();
                                if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                    isHostClickExit = true;
                                    finishMeeting();
                                } else {
                                    leaveMeeting();
                                }
                                iDataEvent("P4000035");
                            }
                        })
                        .builder();
            }
            if (mExtendLastMinuteDialog != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder(secondTimeStr);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF4754"));
                // Colours a fixed slice of the message red: characters 4 to 6 when the text is
                // exactly 10 characters long, otherwise characters 4 to 5. For a 10-character
                // string the span is [4, 7). Any change to the message format must keep these
                // offsets in range.
                builder.setSpan(redSpan, 4, secondTimeStr.length() == 10 ? 7 : 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mExtendLastMinuteDialog.setContent(builder);
                mExtendLastMinuteDialog.show();
            }
        }
    }

    /**
     * 会议展期询问对话框
     */
    private void showExtendMeetingDialog(String content) {
        tipsLayout.setVisibility(View.GONE);
        setMeetingTimeTipsVisible(false);
        if (mExtendedMeetingDialog == null) {
            mExtendedMeetingDialog = new ExtendedMeetingDialg(this);
        }
        // Only "1" to "4" configure the dialog. Any other value leaves the radio buttons and text
        // from the previous call.
        if ("1".equals(content)) {
            mExtendedMeetingDialog.setRadioButtonVisibility("1");
            mExtendedMeetingDialog.setContent(getString(R.string.ifly_extend_meeting_fifteen_minute));
        } else if ("2".equals(content)) {
            mExtendedMeetingDialog.setRadioButtonVisibility("2");
            mExtendedMeetingDialog.setContent(getString(R.string.ifly_extend_meeting_content));
            mExtendedMeetingDialog.setContentCenter();
        } else if ("3".equals(content)) {
            mExtendedMeetingDialog.setRadioButtonVisibility("3");
            mExtendedMeetingDialog.setContent(getString(R.string.ifly_extend_meeting_content));
            mExtendedMeetingDialog.setContentCenter();
        } else if ("4".equals(content)) {
            mExtendedMeetingDialog.setRadioButtonVisibility("4");
            mExtendedMeetingDialog.setContent(getString(R.string.ifly_extend_meeting_content));
            mExtendedMeetingDialog.setContentCenter();
        }
        // The listener is replaced on every call, so only the latest handlers run.
        mExtendedMeetingDialog.setOnBtnClickListener(new ExtendedMeetingDialg.onBtnClickListener() {

            @Override
            public void onBtnDisAgree(long selectedTime) {

                // Declining sends extend=0, clears the forbid flag and brings the time tips back.
                mExtendedMeetingDialog.dismiss();
                // 拒绝，发消息，不展期
                setExtendCommand(selectedTime, 0);
                forbidExtendedMeetingDialog = false;
                setMeetingTimeTipsVisible(true);
            }

            @Override
            public void onBtnAgree(long selectedTime) {
                // 同意，发消息，展期
                mSelectedTime = selectedTime;
                // Agreeing sends extend=1 but leaves the dialog open. The chosen time is kept in
                // mSelectedTime.
                setExtendCommand(selectedTime, 1);
            }
        });
        mExtendedMeetingDialog.show();
    }

    /**
     * The data field is itself a JSON string nested inside the command JSON. mVideoWebSocket must
     * already exist.
     */
    private void setExtendCommand(long selectedTime, int extend) {
        WebSocketResult webSocketResult = new WebSocketResult();
        webSocketResult.setCommand("EXTEND_MEETING_TIME");
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("time", selectedTime);
        resultMap.put("extend", extend);
        webSocketResult.setData(JsonUtil.jsonToString(resultMap));
        mVideoWebSocket.sendCommand(JsonUtil.jsonToString(webSocketResult));
    }


    private void attendeesCountChange() {
        // Presenters and co-presenters count invited users as well as attendees. When the relevant
        // lists are empty, the previous count stays on the bar.
        if (ConstantsCode.isPresenterOrCoPresenter(MeetingOperationStatus.ROLE)) {
            if (!mAttendeeManager.getAttendeeList().isEmpty() || !mAttendeeManager.getInvitedUserList().isEmpty()) {
                meetingBottomBarView.setAttendeesCount(mAttendeeManager.getAttendeeList().size() + mAttendeeManager.getInvitedUserList().size());
            }
        } else {
            if (!mAttendeeManager.getAttendeeList().isEmpty()) {
                meetingBottomBarView.setAttendeesCount(mAttendeeManager.getAttendeeList().size());
            }
        }
        // Ceiling division into pages of 4. For example, 9 attendees give 2 + 1 = 3 pages and 8
        // give 2. With no attendees the sum is 0.
        meetingListPageSum = mAttendeeManager.getAttendeeList().size() / 4;
        if (mAttendeeManager.getAttendeeList().size() % 4 != 0) {
            meetingListPageSum += 1;
        }
        prm_tv_page_number.setText(currentPageIndex + 1 + "/" + meetingListPageSum);
        int mBackXRTCMeetingUserInfos = mAttendeeManager.getAttendeeList().isEmpty() ? 0 : mAttendeeManager.getAttendeeList().size();
        // The capacity dialog shows at most once per activity instance. It needs UrlUtils.isTj, a
        // positive limit, the attendee count at or above that limit, and a role that is both
        // presenter and creator.
        if (UrlUtils.isTj && MeetingConstants.MAX_PERSON_COUNT > 0 && mBackXRTCMeetingUserInfos >= MeetingConstants.MAX_PERSON_COUNT && isFirstRemind && ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && (ConstantsCode.isCreator(MeetingOperationStatus.ROLE))) {
            isFirstRemind = false;
            showErrorDialog();
        }

    }

    private void showErrorDialog() {
        if (errorDialog == null) {
            // Uses the top activity from the manager when one is tracked, otherwise this activity.
            // The dialog stays bound to whichever context it was first built with.
            WeakReference act = ElsaviaActivityManagers.getActList().size() == 0 ? weakReference : ElsaviaActivityManagers.getTop();
            errorDialog = new CommonDialog.Builder((Context) act.get())
                    .setTitle("会议人数已达到上限")
                    .setContent("当前参会人数已达到上限" + MeetingConstants.MAX_PERSON_COUNT + "人，如需更多方数会议室请进行扩容")
                    .setRightButton("知道了")
                    .setCancelVisible(false)
                    .setAutoDismiss(true)
                    .builder();
        }
        errorDialog.show();
    }

    private void roleChangeUpdateUI() {
        setRecordingStatus(isRecording);
        meetingHeadBarView.setExitText(ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) ? "结束" : "离开");
        // Roles other than presenter and co-presenter drop the invited list before the count is
        // recomputed, so their total covers attendees only.
        if (!ConstantsCode.isPresenterOrCoPresenter(MeetingOperationStatus.ROLE)) {
            mAttendeeManager.getInvitedUserList().clear();
        }
        updateAiServiceDialog();
        attendeesCountChange();
        updateRole();
        updateSubtitleView();
        EventBus.getDefault().post(new ChangeChatSettingEvent());
    }


    private void updateAiServiceDialog() {
        updateAiServiceDialog(true);
    }

    private void updateAiServiceDialog(boolean isAuth) {

        if (aiServiceDialog != null && aiServiceDialog.isShow()) {
            AIServiceView aiServiceview = (AIServiceView) aiServiceDialog.getContentView();
            updateAIServiceUI(aiServiceview, isAuth);
        }
        if (aiServiceDialogSide != null && aiServiceDialogSide.isShowing()) {
            AIServiceView aiServiceviewSide = (AIServiceView) aiServiceDialogSide.getmContentView();
            updateAIServiceUI(aiServiceviewSide, isAuth);
        }
    }


    private void updateRole() {
        EventBus.getDefault().post(new UpdateRoleEvent());
    }


    private void refreshChatStatus(int shutAll) {
        mChatManager.setChatRange(shutAll);
        EventBus.getDefault().post(new DisableChatEvent(shutAll));
    }


    /**
     * Re-enables connecting and resets the socket's counter before each connect.
     */
    private void connectWs() {
        if (mVideoWebSocket != null) {
            mVideoWebSocket.setAllowConnect(true);
            mVideoWebSocket.setCountReset();

            mVideoWebSocket.connect(mServerUrl, MeetingOperationStatus.TOKEN);
        } else {
            // 长连接对象尚未创建，稍后重试
            mUnitHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        connectWs();
                    }
                }
            }, 500);
        }
    }

    /**
     * The runnable runs on mHandler only after the user agrees. A refusal, or a null mHandler,
     * means it never runs.
     */
    private void getAudioPermission(Runnable runnable) {
        new PermissionTipsHelper(new PermissionTipsHelper.PermissionTipsListener() {
            @Override
            public void agree() {
                if (mHandler != null) {
                    mHandler.post(runnable);
                }
            }


            @Override
            public void refuse() {
            }

        }).checkPermission(this, 4, Manifest.permission.RECORD_AUDIO);
    }

    private void getCameraPermission(Runnable runnable) {
        new PermissionTipsHelper(new PermissionTipsHelper.PermissionTipsListener() {
            @Override
            public void agree() {
                if (mHandler != null) {
                    mHandler.post(runnable);
                }
            }


            @Override
            public void refuse() {
            }

        }).checkPermission(this, 4, Manifest.permission.CAMERA);
    }


    /**
     * 显示悬浮窗
     */
    private void showFloatingWindow() {
        // Created once and reused on later shows. Tapping it brings this activity back in a new
        // task through a PendingIntent.
        if (mFloatingWindow == null) {
            mFloatingWindow = new FloatingView(this, R.layout.ifly_view_screen_capture_floating_window);
            mFloatingWindow.setOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IflyMeetingActivity.this, IflyMeetingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PendingIntent pendingIntent = PendingIntent.getActivity(IflyMeetingActivity.this,
                            0, intent, 0);
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        mFloatingWindow.show();
    }

    /**
     * 隐藏悬浮窗
     */
    private void hideFloatingWindow() {
        if (mFloatingWindow != null) {
            mFloatingWindow.dismiss();
        }
    }

    @Override
    public void onError(int code, String msg) {
        DebugLog.d("IflyMeetingActivity", "onError:%d, message:%s ", code, msg);
        if (null != logWriter) {
            logWriter.d(logWriterTag, "onError: " + code + " message:  " + msg);
        }
        // -1308 only stops screen capture and keeps the activity open.
        if (code == -1308) {
            stopScreenCapture();
        } else if (code == -3301 || code == -3316 || code == -3318 || code == -3319 || code == -3320 || code == -3394) {
            ToastUtils.showLong(weakReference.get(), "进房失败 :" + msg);
            DebugLog.e("IflyMeetingActivity", "onError: 出现错误[" + code + "]:" + msg);
            finish();
        } else if (code == -1301) {
            ToastUtils.showLong(weakReference.get(), "打开摄像头失败");
            DebugLog.e("IflyMeetingActivity", "onError: 出现错误[" + code + "]:" + msg);
        } else if (code == -1314) {
            ToastUtils.showLong(weakReference.get(), "摄像头设备未授权");
            DebugLog.e("IflyMeetingActivity", "onError: 出现错误[" + code + "]:" + msg);
        } else if (code == -1315) {
            ToastUtils.showLong(weakReference.get(), "摄像头参数设置出错");
            DebugLog.e("IflyMeetingActivity", "onError: 出现错误[" + code + "]:" + msg);
        } else if (code == -1381) {
            ToastUtils.showLong(weakReference.get(), "摄像头切换太快，请稍后再试");
            DebugLog.e("IflyMeetingActivity", "onError: 出现错误[" + code + "]:" + msg);
        } else if (code == -1382 || code == -1383) {
            ToastUtils.showLong(weakReference.get(), "摄像头已断开");
            DebugLog.e("IflyMeetingActivity", "onError: 出现错误[" + code + "]:" + msg);
            finish();
        } else if (code == -1317) {
            ToastUtils.showLong(weakReference.get(), "麦克风设备未授权");
            DebugLog.e("IflyMeetingActivity", "onError: 出现错误[" + code + "]:" + msg);
        } else {
            DebugLog.e("IflyMeetingActivity", "onError: 出现错误[" + code + "]:" + msg);
            finish();
        }
    }

    @Override
    public void onNetworkQuality(final IXRTCCloudDef.IXRTCQuality localQuality, final List<IXRTCCloudDef.IXRTCQuality> remoteQuality) {
        DebugLog.e("IflyMeetingActivity", "onNetworkQuality: local userId:%s, quality:%d", localQuality.userId, localQuality.quality);
        DebugLog.d("IflyMeetingActivity", "onNetworkQuality: remoteQuality :" + JSON.toJSONString(remoteQuality));
    }


}
