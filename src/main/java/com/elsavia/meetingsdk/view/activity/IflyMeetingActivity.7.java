package com.elsavia.meetingsdk.view.activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.LinearLayout;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.Keys;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.AttendeeInfoEntity;
import com.elsavia.common.entity.CloseEvent;
import com.elsavia.common.entity.WebSocketResult;
import com.elsavia.common.idata.ChannelId;
import com.elsavia.common.idata.ElsaviaMeetingIDataUtils;
import com.elsavia.common.interfaces.MeetingStatus;
import com.elsavia.common.log.LogWriter;
import com.elsavia.common.utils.CommonUtil;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.view.dialog.BaseL1TitleDialog;
import com.elsavia.common.view.dialog.TimeOverDialog;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeeting;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.impl.ixrtc.IXRTCMeeting;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.manager.ChatManager;
import com.elsavia.meetingsdk.manager.MeetingStateSubject;
import com.elsavia.meetingsdk.utils.DateUtil;
import com.elsavia.meetingsdk.utils.JsonUtil;
import com.elsavia.meetingsdk.utils.MeetingSpUtils;
import com.elsavia.meetingsdk.utils.NWUtil;
import com.elsavia.meetingsdk.utils.ResourceUtil;
import com.elsavia.meetingsdk.utils.UIUtil;
import com.elsavia.meetingsdk.widget.CustomSubtitleView;
import com.elsavia.meetingsdk.widget.CustomWebView;
import com.elsavia.meetingsdk.widget.MeetingBottomBarView;
import com.elsavia.meetingsdk.widget.MeetingHeadBarView;
import com.elsavia.meetingsdk.widget.MeetingVideoView;
import com.elsavia.meetingsdk.widget.PIPViewBig;
import com.elsavia.meetingsdk.widget.PIPViewSmall;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IflyMeetingActivity extends BaseMeetingActivity implements
        View.OnClickListener, XRTCMeetingDelegate {

    private CountDownTimer countDownTimer;

    private CustomSubtitleView acCsvSubtitle;

    private LinearLayout llWbCb;
    private CustomWebView webView;
    private MeetingHeadBarView meetingHeadBarView;
    private MeetingBottomBarView meetingBottomBarView;

    private PIPViewSmall plm_ps_small;
    private PIPViewBig plm_ps_big;

    private Handler mHandler;


    private ChatManager mChatManager;
    private AttendeeManager mAttendeeManager;
    private VideoWebSocket mVideoWebSocket;
    private XRTCMeeting mXRTCMeeting;
    private boolean isLocalCameraOpen;
    private boolean isScreenCaptureStart;
    private boolean isFocusOnSmallView;
    private MemberEntity currentFocusMember;
    private boolean meetingConnected;

    private int saveSummary;
    private String mFocusUserId;
    private String mUserId;

    private SharedPreferences preferences;

    private TelephonyManager telephonyManager;
    private IXPhoneStateListener myPhoneStateListener;
    private boolean isFinishMeeting;
    private int exitCode;
    private BluetoothAdapter btAdapter;
    private BluetoothProfile mBluetoothProfile;
    private boolean isEnterCollaborate;
    private LogWriter logWriter;
    private Map<String, MemberEntity> mStringMemberEntityMap;
    private Map<String, IXRTCCloudDef.IXRTCRenderParams> mRemoteRenderParamsMap = new HashMap<>();

    private BaseL1TitleDialog time3Dialog;

    private TimeOverDialog time2Dialog;
    private CountDownTimer cdTimer = null;
    /**
     * The countdown runs past the nominal limit: MAX_TIME plus REST_TIME, so the last REST_TIME
     * milliseconds are the final grace window.
     */
    private long MAX_MEETINGTIME = MeetingConstants.MAX_TIME + MeetingConstants.REST_TIME;
    /**
     * Both thresholds are remaining milliseconds on cdTimer, measured back from its end and not
     * from the meeting start.
     */
    private long LIMIT_TIME_10min = MeetingConstants.REMIND_TIME + MeetingConstants.REST_TIME;      // 弹窗给出提示
    private long LIMIT_TIME_50s = MeetingConstants.REST_TIME;
    private BroadcastReceiver myHeadsetPlugReceiver;
    boolean needAutoSwap = true;
    private boolean isConnectTimeOut = false;

    @Override
    protected void onDestroy() {
        if (logWriter != null) {
            logWriter.upLoadFile();
        }
        if (btAdapter != null) {
            if (mBluetoothProfile != null) {
                btAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothProfile);
                mBluetoothProfile = null;
            }
        }
        if (telephonyManager != null) {
            telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // The cache is cleared while the WebView is still alive, because destroy() must come last.
        clearWbCache();
        WebStorage.getInstance().deleteAllData(); // 清除web的数据库
        webView.destroy();

        DebugLog.i("IflyMeetingActivity", "onDestroy isLocalCameraOpen: " + isLocalCameraOpen);

        //会议结束清理所有成员列表
        mAttendeeManager.clear();
        mChatManager.clear();
        MeetingOperationStatus.invitedMembers.clear();
        EventBus.getDefault().post(new CloseEvent(0));

        // The over/quit message must go out before the socket is released below. Disallowing
        // connects stops a reconnect during teardown.
        if (mVideoWebSocket.isConnected()) {
            mVideoWebSocket.sendOverOrQuit(isFinishMeeting);
            mVideoWebSocket.setAllowConnect(false);
        }
        // Only a presenter who finished the meeting, with summary saving set to 1, sees the
        // auto-save notice. exitCode 1 and 2 carry their own notices.
        if (exitCode == 0 && !isConnectTimeOut) {
            if (!isConnectTimeOut && ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)
                    && 1 == saveSummary && isFinishMeeting) {
                ToastUtils.showShort(weakReference.get(), "会议记录已自动保存");
            }
        } else if (exitCode == 1) {
            iDataEvent("P4000036");
            iDataEvent("P4100010");
            ToastUtils.showShort(weakReference.get(), "您已被主持人移出当前会议");
        } else if (exitCode == 2) {
            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                ToastUtils.showShort(weakReference.get(), "系统管理员已结束会议");
            } else {
                iDataEvent("P4000048");
                ToastUtils.showShort(weakReference.get(), "主持人已结束当前会议！");
            }
        }

        if (mHandler != null) {
            // Pending messages are removed before the handler is dropped, so none run after
            // teardown.
            mHandler.removeMessages(100000);
            mHandler.removeMessages(100005);
        }
        mHandler = null;
        UIUtil.keepScreenOn(this, false);

        hideFloatingWindow();
        stopTiming();
        dismissTimeDialog();
        stopMLtCountDownTips();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (mXRTCMeeting != null) {
            // The delegate is detached first, so no meeting callbacks reach this activity while
            // capture and preview stop. The shared instance is destroyed only after that.
            mXRTCMeeting.setDelegate(null);
            if (isScreenCaptureStart) {
                mXRTCMeeting.stopScreenCapture();
            }
            if (isLocalCameraOpen) {
                mXRTCMeeting.stopCameraPreview();
            }
            XRTCMeeting.destroySharedInstance();
        }

        meetingHeadBarView.recycle();
        meetingBottomBarView.recycle();

        mVideoWebSocket.release();
        mVideoWebSocket.recycle();
        mVideoWebSocket = null;

        unregisterReceiver(myHeadsetPlugReceiver);
        EventBus.getDefault().unregister(IflyMeetingActivity.this);
        MeetingStateSubject.getInstance().notifyObservers(MeetingStatus.MEETING_STATUS_IDLE, 0);

        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }

        // Clearing ABNORMAL_EXIT marks this exit as normal.
        if (CommonUtil.isTj()) {
            MeetingSpUtils.putBoolean(this, Keys.ABNORMAL_EXIT, false);
        } else {
            preferences.edit().putBoolean(Keys.ABNORMAL_EXIT, false).apply();
        }
        MeetingSpUtils.putBoolean(this, Keys.ABNORMAL_EXIT, false);
        // The saved exit bean is removed only after a connection that did not time out.
        if (meetingConnected) {
            if (!isConnectTimeOut) {
                MeetingSpUtils.remove(Keys.ABNORMAL_EXIT_BEAN);
            }
        }
        super.onDestroy();
    }

    private void clearWbCache() {
        llWbCb.setVisibility(View.GONE);
        isEnterCollaborate = false;
        deleteDatabase("WebView.db");
        deleteDatabase("WebViewCache.db");
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        // A blank page replaces whatever collaboration content was loaded.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
    }

    long swapTime;
    private boolean swapped;

    // 交换大小窗口的显示成员，500ms 内的重复操作被忽略
    private void swapTheFirstTwo(boolean needRefresh) {
        // With fewer than two attendees nothing is swapped, and needAutoSwap stays as it was.
        if (mAttendeeManager.getAttendeeList().size() < 2) {
            return;
        }
        needAutoSwap = false;

        // A swap inside 500 ms of the last one is ignored. swapTime moves only when a swap
        // actually happens, and auto-swap is still turned off by the ignored tap.
        if (System.currentTimeMillis() - swapTime < 500) {
            return;
        }
        swapped = !swapped;
        updateFocusMember(needRefresh);
        swapTime = System.currentTimeMillis();

    }

    /**
     * With needRefresh, both windows are reassigned from swapped and mFocusUserId, and missing
     * video views are created and started. Without it, the windows only redraw the members they
     * already show.
     */
    private void updateFocusPIPView(boolean needRefresh) {
        if (needRefresh) {
            // When no user is focused, swapped puts the local account in the small window and
            // currentFocusMember in the big one; otherwise the two are the other way round.
            if (swapped) {
                if (TextUtils.isEmpty(mFocusUserId)) {
                    plm_ps_small.updateView(
                            mStringMemberEntityMap.get(MeetingOperationStatus.ACCOUNT_ID));
                    plm_ps_big.updateView(currentFocusMember);
                    isFocusOnSmallView = false;
                } else {
                    updateFocusView();
                }
            } else {
                isFocusOnSmallView = true;
                if (TextUtils.isEmpty(mFocusUserId)) {
                    plm_ps_big.updateView(
                            mStringMemberEntityMap.get(MeetingOperationStatus.ACCOUNT_ID));
                    plm_ps_small.updateView(currentFocusMember);
                } else {
                    updateFocusView();
                }
            }
            // 当前成员即为关注用户时隐藏小窗口
            if (currentFocusMember != null && currentFocusMember.getUserId()
                    .equals(mFocusUserId)) {
                plm_ps_small.setVisibility(View.GONE);
            } else {
                plm_ps_small.setVisibility(View.VISIBLE);
            }
            // 大窗口渲染
            if (!TextUtils.isEmpty(mFocusUserId) && !currentFocusMember.getUserId()
                    .equals(mFocusUserId)) {
                MemberEntity entity = mStringMemberEntityMap.get(mFocusUserId);
                MeetingVideoView mMeetingVideoView = entity.getMeetingVideoView();
                if (mMeetingVideoView == null) {
                    DebugLog.e("IflyMeetingActivity", "1--updateFocusPIPView MeetingVideoView is null! streamType = "
                            + entity.getStreamType());
                    // The view is created lazily and marked for attaching, so that
                    // startRemoteVideo has a surface for this member.
                    mMeetingVideoView = new MeetingVideoView(this, entity.getUserId(), 0, false);
                    mMeetingVideoView.setMeetingUserId(entity.getUserId());
                    mMeetingVideoView.setNeedAttach(true);
                    entity.setMeetingVideoView(mMeetingVideoView);
                }
                // Video starts only when not already playing and the member publishes video, so a
                // repeated refresh does not restart streams.
                if (!mMeetingVideoView.isPlaying() && entity.isVideoAvailable()) {
                    startRemoteVideo(entity);
                    IXRTCCloudDef.IXRTCRenderParams xRTCRenderParams = mRemoteRenderParamsMap
                            .get(mFocusUserId);
                    // 设置远端视频裁剪模式
                    if (!mUserId.equals(entity.getUserId()) && xRTCRenderParams != null) {
                        IXRTCMeeting.getInstance().setRemoteRenderParams(entity.getUserId(),
                                entity.getMeetingVideoView().getStreamType(), xRTCRenderParams);
                    }
                }
            }
            // 小窗口渲染
            if (currentFocusMember != null) {
                MeetingVideoView mMeetingVideoView = currentFocusMember.getMeetingVideoView();
                if (mMeetingVideoView == null) {
                    DebugLog.e("IflyMeetingActivity", "2--updateFocusPIPView MeetingVideoView is null! streamType = "
                            + currentFocusMember.getStreamType());
                    mMeetingVideoView = new MeetingVideoView(this, currentFocusMember.getUserId(), 0, false);
                    mMeetingVideoView.setMeetingUserId(currentFocusMember.getUserId());
                    mMeetingVideoView.setNeedAttach(true);
                    currentFocusMember.setMeetingVideoView(mMeetingVideoView);
                }
                if (!mMeetingVideoView.isPlaying() && currentFocusMember.isVideoAvailable()) {
                    startRemoteVideo(currentFocusMember);
                    IXRTCCloudDef.IXRTCRenderParams xRTCRenderParams = mRemoteRenderParamsMap
                            .get(currentFocusMember.getUserId());
                    // 设置远端视频裁剪模式
                    if (!mUserId.equals(currentFocusMember.getUserId()) && xRTCRenderParams != null) {
                        int mode;
                        // The fill mode is chosen from orientation. In the small window, mode 0 is
                        // used only for non-landscape video. In the big window, mode 0 is used
                        // when the video orientation matches the screen: landscape video on a
                        // landscape screen gives 0, and on a portrait screen gives 1.
                        int _mode = currentFocusMember.isLandscapeVideo();
                        int _mode2 = isLandscape() ? 1 : 0;
                        if (isFocusOnSmallView) {
                            mode = _mode == 0 ? 0 : 1;
                        } else {
                            mode = _mode == _mode2 ? 0 : 1;
                        }
                        xRTCRenderParams.fillMode = mode;
                        IXRTCMeeting.getInstance().setRemoteRenderParams(currentFocusMember.getUserId(),
                                currentFocusMember.getMeetingVideoView().getStreamType(), xRTCRenderParams);
                    }
                }
            }
            // The local params are synced after both windows have their final members.
            updateLocalParams(plm_ps_big.getShowingMember(),
                    plm_ps_small.getShowingMember());
        } else {
            plm_ps_small.updateView();
            plm_ps_big.updateView();
        }
    }

    private void updateFocusView() {
        isFocusOnSmallView = true;
        plm_ps_small.updateView(currentFocusMember);
        plm_ps_big.updateView(mStringMemberEntityMap.get(mFocusUserId));
    }

    // 判断制定activity是否为前台activity
    public boolean isChatForeground(String activiyName) {
        if (TextUtils.isEmpty(activiyName)) {
            return false;
        }
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single top task is examined.
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        return rti != null && rti.size() > 0 && activiyName.equals(rti.get(0).topActivity.getClassName());
    }

    private void setMeetingAttendeeInfo() {
        AttendeeInfoEntity attendeeInfoEntity = new AttendeeInfoEntity();
        int net = NWUtil.netType(weakReference.get());
        // Network type 1 keeps code 1; every other type, including unknown, becomes 2.
        attendeeInfoEntity.setNetwork((net == 1) ? 1 : 2);
        String ip = NWUtil.getIpAddress();
        if (!TextUtils.isEmpty(ip)) {
            attendeeInfoEntity.setIp(ip);
        }
    }

    private void querySaveSummaryInfo() {
        WebSocketResult webSocketResult = new WebSocketResult();
        webSocketResult.setCommand("QUERY_SAVE_SUMMARY_INFO");
        mVideoWebSocket.sendCommand(JsonUtil.jsonToString(webSocketResult));
    }

    private void setSubtitleStatus(boolean showSubtitle) {
        // The analytics event is sent only on an actual change. The flag itself is always written.
        if (MeetingOperationStatus.SHOW_SUBTITLE != showSubtitle) {
            iDataEvent(showSubtitle ? "P5000001" : "P5000002");
        }
        MeetingOperationStatus.SHOW_SUBTITLE = showSubtitle;
    }

    private void setSubtitleEmptyMessage(String content) {
        // The placeholder is set only while subtitles are shown.
        if (MeetingOperationStatus.SHOW_SUBTITLE) {
            acCsvSubtitle.setEmptyMessage(content);
        }
    }

    private void iDataEvent(String eventId) {
        Map<String, String> map = new HashMap<>();
        map.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        map.put("meetingid", MeetingOperationStatus.MEETING_ID);
        map.put("b_pmi", MeetingOperationStatus.ROOM_ID);
        map.put("meetingnickname", MeetingOperationStatus.NICKNAME);
        map.put("d_channel", ChannelId.channelId);
        map.put("d_app_version", ChannelId.versionCode);
        ElsaviaMeetingIDataUtils.sendMapEvent(eventId, map);
    }

    private void iDataError(String event, int code) {
        Map<String, String> map = new HashMap<>();
        map.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        map.put("meetingid", MeetingOperationStatus.MEETING_ID);
        map.put("b_pmi", MeetingOperationStatus.ROOM_ID);
        map.put("meetingnickname", MeetingOperationStatus.NICKNAME);
        map.put("b_code", code + "");
        map.put("d_channel", ChannelId.channelId);
        map.put("d_app_version", ChannelId.versionCode);
        ElsaviaMeetingIDataUtils.sendMapEvent(event, map);
    }

    //  切换会议计时
    private void changeMeetingTime(long elapsedTime) {
        // The null checks make this idempotent: a presenter never restarts a running timer, and a
        // non-presenter only cancels one that exists.
        if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && cdTimer == null) {
            // Only the time not yet used is counted, plus the grace window. For example, with a
            // MAX_TIME of 60 min and 45 min elapsed, the countdown runs 15 min plus REST_TIME. The
            // value is read only when startTiming creates the timer, so a later change has no
            // effect on a running timer.
            MAX_MEETINGTIME = MeetingConstants.MAX_TIME - elapsedTime + MeetingConstants.REST_TIME;
            switchTimeCount(true);
        } else if (!ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && cdTimer != null) {
            switchTimeCount(false);
        }
    }

    // 开始or停止计时器
    private void switchTimeCount(boolean isByPresenter) {
        if (isByPresenter) {
            startTiming();      // 若计时器没启用，则启用
        } else {
            stopTiming();       // 若计时器已启用，则取消
        }
    }

    /**
     * 计时器，方便掌控控制
     */
    private void startTiming() {
        DebugLog.e("IflyMeetingActivity", "startTiming " + MAX_MEETINGTIME);
        // Only one timer may exist; a repeated start keeps the running one and its original
        // duration.
        if (cdTimer == null) {
            // 会议时长
            cdTimer = new CountDownTimer(MAX_MEETINGTIME, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    DebugLog.e("IflyMeetingActivity", "onTick " + millisUntilFinished);

                    // This is the reminder band: more than the grace window left, but no more than
                    // REMIND_TIME plus REST_TIME. It fires on every tick inside that band.
                    if ((millisUntilFinished > LIMIT_TIME_50s && millisUntilFinished <= LIMIT_TIME_10min)) {
                        showLimitTimeDialog(millisUntilFinished);
                    }

                    // This is the grace window. A tick at exactly 0 is excluded because onFinish
                    // handles the end.
                    if (millisUntilFinished <= LIMIT_TIME_50s && millisUntilFinished != 0) {
                        if (MeetingConstants.isHost) {
                            showNearQuitDialog(millisUntilFinished);
                            if (time2Dialog != null && time2Dialog.isShowing()) {
                                // Integer division: a MAX_TIME below one hour gives 0 hours, so
                                // the limit is shown in minutes instead. For example, 2,400,000 ms
                                // gives hour 0 and minute 40. The seconds argument truncates, so
                                // 49,999 ms shows as 49.
                                long hour = MeetingConstants.MAX_TIME / 3600000;
                                if (hour <= 0) {
                                    long minute = MeetingConstants.MAX_TIME / 60000;
                                    time2Dialog.setTips(ResourceUtil.getString(IflyMeetingActivity.this, R.string.str_l1timelimit2_c, minute, millisUntilFinished / 1000));
                                } else {
                                    time2Dialog.setTips(ResourceUtil.getString(IflyMeetingActivity.this, R.string.str_l1timelimit2, hour, millisUntilFinished / 1000));
                                }
                            }
                        } else {
                            showNearQuitDialogNew(millisUntilFinished);
                            if (time3Dialog != null && time3Dialog.isShowing()) {
                                long hour = MeetingConstants.MAX_TIME / 3600000;
                                if (hour <= 0) {
                                    long minute = MeetingConstants.MAX_TIME / 60000;
                                    time3Dialog.setTips(ResourceUtil.getString(IflyMeetingActivity.this, R.string.str_l1timelimit2_c, minute, millisUntilFinished / 1000));
                                } else {
                                    time3Dialog.setTips(ResourceUtil.getString(IflyMeetingActivity.this, R.string.str_l1timelimit2, hour, millisUntilFinished / 1000));
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // 本地计时结束,主动结束会议
                    iDataEvent("P4000068");
                    iDataEvent("P4100007");
                    // The meeting is finished before cdTimer is cleared. After that, startTiming
                    // may build a new timer.
                    finishMeeting();
                    cdTimer = null;
                }
            };
            cdTimer.start();
        }
    }

    // 在主动结束会议/用户退出时或者超时后停止计时
    private void stopTiming() {
        DebugLog.e("IflyMeetingActivity", "stopTiming");
        if (cdTimer != null) {
            cdTimer.cancel();
            cdTimer = null;
        }
    }
}
