package com.elsavia.meetingsdk.view.activity;
import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.OperationEntity;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeeting;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.adapter.MemberListAdapter;
import com.elsavia.meetingsdk.entity.CurrentSpeakBean;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.utils.HeadsetUtil;
import com.elsavia.meetingsdk.utils.PermissionTipsHelper;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.utils.ScreenUtils;
import com.elsavia.meetingsdk.utils.UIUtil;
import com.elsavia.meetingsdk.widget.CustomSubtitleView;
import com.elsavia.meetingsdk.widget.IflySubtitleView;
import com.elsavia.meetingsdk.widget.MeetingBottomBarView;
import com.elsavia.meetingsdk.widget.MeetingHeadBarView;
import com.elsavia.meetingsdk.widget.MeetingVideoView;
import com.elsavia.meetingsdk.widget.RecordingView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {

    private LinearLayout recordTip;
    private RecordingView recordingView;
    private MeetingHeadBarView meetingHeadBarView;
    private MeetingBottomBarView meetingBottomBarView;

    private MemberListAdapter mMemberListAdapter;
    private VideoWebSocket mVideoWebSocket;
    private RelativeLayout rv_list_root;
    private MemberListAdapter rvListAdapter;
    private BroadcastReceiver myHeadsetPlugReceiver;
    private ImageView mSwitchScreenIcon;
    private CustomSubtitleView acCsvSubtitle;
    private IflySubtitleView acIsvSubtitle;
    private CurrentSpeakBean mCurrentTempContent;
    private XRTCMeeting mXRTCMeeting;
    private String currentAccountId;
    private boolean isFullText;
    private boolean isScreenHorizontal;
    private boolean bluetoothHeadsetIsConnected;
    private boolean wiredHeadsetIsConnected;
    /**
     * The default is 1, the speaker.
     */
    private int audioExportType = 1;
    private boolean mHasTransDuration = true;

    private List<MemberEntity> videoScreenMembers = new ArrayList<>();
    private CountDownTimer countDownTimer;
    private int count = 0;
    private boolean isEngineReconnecting = false;
    private boolean isEngineConnected;
    private boolean isLocalCameraOpen;
    private LinearLayout callingTipsLayout;
    private TextView tvCallingTips;
    private LinearLayout layoutTransDefect;
    private TextView tvTransDefect;
    private boolean isRecording;
    private MemberEntity cloudRecordSpeaker = new MemberEntity();
    private boolean meetingConnected;
    private String tipsContent;
    private boolean isFirstIn = true;
    /**
     * Reused by isInChangeImageZone for each touch.
     */
    private Rect mChangeImageBackgroundRect = null;
    private LinearLayout llWbCb;
    private AttendeeManager mAttendeeManager;
    private Map<String, MemberEntity> mStringMemberEntityMap;
    private MemberEntity cloudFocusMember;
    private MemberEntity preCloudFocusMember;



    private void setCurrentSpeaker(String currentSpeakerAccount) {
        // Only the first call records the speaker account. Later calls ignore the argument and
        // only recreate the bean if it was cleared.
        if (isFirstIn) {
            isFirstIn = false;
            currentAccountId = currentSpeakerAccount;
            mCurrentTempContent = new CurrentSpeakBean();
            mCurrentTempContent.setUpdateTime(System.currentTimeMillis());
        }

        if (mCurrentTempContent == null) {
            mCurrentTempContent = new CurrentSpeakBean();
            mCurrentTempContent.setUpdateTime(System.currentTimeMillis());
        }
    }

    private void updateSubtitleView() {
        if (MeetingOperationStatus.SHOW_SUBTITLE) {
            setSubtitleVisible(true);
            // A reconnecting engine takes precedence over the transcription tips and shows the
            // animated connecting text instead.
            if (isEngineReconnecting) {
                setConnectingSubtitle(true);
            } else {
                if (!MeetingOperationStatus.SWITCH_TRANSCRIBE) {
                    if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                        // A presenter sees the host prompt while transcription duration remains.
                        // Otherwise the presenter sees tipsContent.
                        if (mHasTransDuration) {
                            acCsvSubtitle.setEmptyMessage(getString(R.string.ifly_msg_no_transfer_host));
                        } else {
                            acCsvSubtitle.setEmptyMessage(tipsContent);
                        }
                    } else {
                        acCsvSubtitle.setEmptyMessage(getString(R.string.ifly_msg_no_transfer));
                    }
                } else {
                    acCsvSubtitle.closeEmptyTips();
                }
            }
            // The whiteboard controls are placed again whenever the subtitle is shown, but only if
            // they are visible.
            if (llWbCb.getVisibility() == View.VISIBLE) {
                moveWbCbToSubtitle();
            }
        } else {
            setSubtitleVisible(false);
        }

    }


    private void setConnectingSubtitle(boolean isOpen) {
        if (countDownTimer == null) {
            // The duration of Long.MAX_VALUE means the timer never finishes on its own. It ticks
            // every 500 ms until the engine connects, and then it cancels itself and clears the
            // field. Only one timer exists at a time, so isOpen stays as given by the call that
            // created it.
            countDownTimer = new CountDownTimer(Long.MAX_VALUE, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (!isEngineConnected) {
                        String textString;
                        // The low two bits of count cycle 0..3, giving 0 to 3 trailing dots. For
                        // example, count 6 gives 6 & 3 = 2, so two dots.
                        if ((count & 3) == 0) {
                            textString = "会议服务连接中";
                        } else if ((count & 3) == 1) {
                            textString = "会议服务连接中.";
                        } else if ((count & 3) == 2) {
                            textString = "会议服务连接中..";
                        } else {
                            textString = "会议服务连接中...";
                        }
                        count++;
                        if (isOpen) {
                            if (acCsvSubtitle.getVisibility() == View.GONE) {
                                setSubtitleVisible(true);
                            }
                            acCsvSubtitle.setEmptyMessage(textString);
                        }
                        acIsvSubtitle.setReconnectText(textString);
                    } else {
                        acCsvSubtitle.closeEmptyTips();
                        acIsvSubtitle.setTipsContent(tipsContent);
                        acIsvSubtitle.updateTranscribeState(ConstantsCode.isPresenter(MeetingOperationStatus.ROLE), MeetingOperationStatus.SWITCH_TRANSCRIBE, mHasTransDuration);
                        // The field is cleared after cancel so that the next reconnect builds a
                        // new timer instead of restarting this one.
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                }
            };
        }
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }


    private void showFullText(boolean isBtnLayoutShow) {
        DebugLog.i("IflyMeetingActivity", "showFullText");
        isFullText = isBtnLayoutShow;
        // Entering full-text mode hides the head and bottom bars.
        if (isBtnLayoutShow) {
            btnLayoutAnimateShow(false);
        }
        acIsvSubtitle.setTextModel(isBtnLayoutShow, ScreenUtils.getMaxOfWidthHeight(this), MeetingOperationStatus.SWITCH_TRANSCRIBE, ConstantsCode.isPresenter(MeetingOperationStatus.ROLE), mHasTransDuration);
    }

    public boolean isMeetingConnected() {
        // Besides returning the state, this shows a toast whenever the meeting is not yet
        // connected.
        if (!meetingConnected) {
            ToastUtils.showShort(this, "会议连接中");
        }
        return meetingConnected;
    }

    /**
     * register headset plug in
     */
    private void registerHeadsetPlugReceiver() {
        myHeadsetPlugReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                DebugLog.i("ry-MyHeadsetPlugReceiver", "action : " + action);
                if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                    DebugLog.i("ry-MyHeadsetPlugReceiver", "ACTION_CONNECTION_STATE_CHANGED");
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    // These are the BluetoothProfile states: 0 disconnected, 1 connecting, 2
                    // connected, 3 disconnecting.
                    if (state == 1) {
                        DebugLog.i("ry-MyHeadsetPlugReceiver", "STATE_CONNECTING");
                    } else if (state == 2) {
                        if (device == null) {
                            return;
                        }
                        DebugLog.i("IflyMeetingActivity", "链接蓝牙耳机");
                        bluetoothHeadsetIsConnected = true;
                        // Connecting only changes the icon and keeps audioExportType. On
                        // disconnect the stored type is applied again, so changeAudioState can
                        // fall back to an available route.
                        meetingHeadBarView.setAudioExportImg(4);
                    } else if (state == 0) {
                        DebugLog.i("IflyMeetingActivity", "断开蓝牙耳机");
                        bluetoothHeadsetIsConnected = false;
                        changeAudioState(audioExportType);
                    } else if (state == 3) {
                        DebugLog.i("ry-MyHeadsetPlugReceiver", "STATE_DISCONNECTING");
                    }
                } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {//监听有线耳机插入
                    if (intent.hasExtra("state")) {
                        // In the plug broadcast, state 1 means plugged in and 0 means unplugged. A
                        // broadcast without the extra is ignored.
                        int state = intent.getIntExtra("state", 0);
                        if (state == 1) {
                            DebugLog.i("IflyMeetingActivity", "插入耳机");
                            wiredHeadsetIsConnected = true;
                            meetingHeadBarView.setAudioExportImg(3);
                        } else if (state == 0) {
                            DebugLog.i("IflyMeetingActivity", "拔出耳机");
                            wiredHeadsetIsConnected = false;
                            changeAudioState(audioExportType);
                        }
                    }

                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction("test");
        registerReceiver(myHeadsetPlugReceiver, intentFilter);
    }

    /**
     * Export types are 1 speaker, 2 earpiece, 3 wired headset and 4 bluetooth headset. A requested
     * route falls back when its device is absent: 2 goes to 3, then 4, then stays 2. 3 goes to 4,
     * then 1. 4 goes to 1. Any other value keeps the previous audioExportType.
     */
    private void changeAudioState(int exportType) {
        boolean isSpeaker;
        if (exportType == 1) {//外放
            audioExportType = exportType;
        } else if (exportType == 2) {//手机听筒
            if (wiredHeadsetIsConnected) {//检测有线耳机插入
                audioExportType = 3;
            } else if (bluetoothHeadsetIsConnected) {//检测蓝牙耳机插入
                audioExportType = 4;
            } else {
                audioExportType = exportType;
            }
        } else if (exportType == 3) {//有线耳机
            if (wiredHeadsetIsConnected) {
                audioExportType = exportType;
            } else if (bluetoothHeadsetIsConnected) {
                audioExportType = 4;
            } else {
                audioExportType = 1;
            }

        } else if (exportType == 4) {//蓝牙耳机
            if (bluetoothHeadsetIsConnected) {
                audioExportType = exportType;
            } else {
                audioExportType = 1;
            }

        }
        isSpeaker = audioExportType == 1;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Only the speaker route uses MODE_NORMAL. Every other route uses MODE_IN_COMMUNICATION.
        audioManager.setMode(isSpeaker ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);

        // With a headset attached, the meeting speaker flag is left alone, and only a switch to
        // the speaker is forced through HeadsetUtil.
        if (!wiredHeadsetIsConnected && !bluetoothHeadsetIsConnected) {
            mXRTCMeeting.setSpeaker(isSpeaker);
        } else {
            if (isSpeaker) {
                HeadsetUtil.changeToSpeaker(weakReference.get());
            }
        }
        meetingHeadBarView.setAudioExportImg(audioExportType);
        DebugLog.i("ry-HeadsetUtil", "curMode " + audioManager.getMode());
    }

    /**
     * 本地操作，摄像头开关
     */
    private void localCameraSwitch(boolean isSilent, String accountId) {
        MemberEntity entity = mStringMemberEntityMap.get(accountId);
        if (entity != null) {
            if (isSilent) {
                mXRTCMeeting.stopCameraPreview();
                MeetingVideoView meetingVideoView = entity.getMeetingVideoView();
                meetingVideoView.setPlaying(false);
                if (null != meetingVideoView) {
                    meetingVideoView.refreshParentView();
                }
            } else {
                startCameraPreview(entity.getMeetingVideoView().getPlayVideoView());
            }
            //更新摄像头状态
            MeetingOperationStatus.CAMERA_ORIGINAL_STATE = !isSilent;
            // The camera state is sent to the server only while the socket is connected. The local
            // state is updated either way.
            if (mVideoWebSocket != null && mVideoWebSocket.isConnected()) {
                SendCommandHelper.sendRequestCameraSwitch(MeetingOperationStatus.CAMERA_ORIGINAL_STATE);
            }
            entity.setVideoAvailable(MeetingOperationStatus.CAMERA_ORIGINAL_STATE);
            isLocalCameraOpen = MeetingOperationStatus.CAMERA_ORIGINAL_STATE;
            updateAttendee();
            if (isGalleryFocus()) {
                mMemberListAdapter.notifyItemChanged(mAttendeeManager.getAttendeeList().indexOf(entity));
            }
            notifyRvItemChanged(entity);

            cameraClick();
            updateFocusMember(true);
            sendSetCloudRecordLayout();
        }
    }


    /**
     * 视频画面改变后，通知上麦人布局更新
     */
    private void notifyRvItemChanged(MemberEntity entity) {
        // The list item is refreshed only when the list is shown and has members.
        if (!videoScreenMembers.isEmpty() && rv_list_root.getVisibility() == View.VISIBLE) {
            rvListAdapter.notifyItemChanged(videoScreenMembers.indexOf(entity));
        }
    }

    /**
     * 更多按钮点击
     */
    private void moreOperationClick() {
        if (!isLandscape()) {
            showMoreDialog();
        } else {
            showPortraitMoreView();
        }
    }


    /**
     * 摄像头状态改变
     */
    private void cameraClick() {
        meetingBottomBarView.setVideoSelected(MeetingOperationStatus.CAMERA_ORIGINAL_STATE);
        meetingHeadBarView.showCameraSwitchImg(MeetingOperationStatus.CAMERA_ORIGINAL_STATE);
    }


    /**
     * 本地操作，麦克风开关
     */
    private void localAudioSwitch(boolean isSilent, boolean isToast, String accountId) {

        // Without RECORD_AUDIO the call returns without any change or message.
        if (!PermissionTipsHelper.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            return;
        }

        // SOUND_ORIGINAL_STATE holds the last isSilent value, so repeating the same request does
        // nothing. isSilent true starts the microphone and false stops it.
        if (MeetingOperationStatus.SOUND_ORIGINAL_STATE == isSilent) {
            return;
        }

        MemberEntity localMember = mStringMemberEntityMap.get(accountId);

        if (localMember == null) {
            return;
        }

        if (isSilent) {
            mXRTCMeeting.startMicrophone();
        } else {
            mXRTCMeeting.stopMicrophone();
        }

        MeetingOperationStatus.SOUND_ORIGINAL_STATE = isSilent;
        localMember.setAudioAvailable(MeetingOperationStatus.SOUND_ORIGINAL_STATE);
        updateAttendee();
        changeMicStatus(isToast);
        updateFocusMember(false);
    }


    private void btnLayoutAnimateShow(boolean isShow) {
        // In full-text mode both bars stay hidden whatever isShow is.
        if (isFullText) {
            meetingHeadBarView.animHide(true);
            meetingBottomBarView.animHide(true);
        } else {
            meetingHeadBarView.animHide(!isShow);
            meetingBottomBarView.animHide(!isShow);
        }
        DebugLog.i("IflyMeetingActivity", "当前开始动画".concat(isShow ? "开启" : "关闭"));
    }


    private void disableFullScreenMode(int orientation) {
        changeTitleHeight(orientation);
        // Any orientation other than ORIENTATION_LANDSCAPE is treated as portrait.
        isScreenHorizontal = orientation == Configuration.ORIENTATION_LANDSCAPE;
        acCsvSubtitle.setScreenHorizontal(isScreenHorizontal);
    }

    private void changeTitleHeight(int orientation) {
        if (meetingHeadBarView != null) {
            meetingHeadBarView.setFullScreen(orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
        setIconViaScreenOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE);
        fullscreen(isLandscape());

        acIsvSubtitle.changeTitleHeight(orientation);
        setRecordTip(orientation == Configuration.ORIENTATION_LANDSCAPE);
        setRecordingViewOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE);
        // Visible tips are shown again with the text kept in their tag, so they are laid out for
        // the new orientation. The tag must hold a String.
        if (callingTipsLayout.getVisibility() == View.VISIBLE) {
            showCallingTips((String) tvCallingTips.getTag(), orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
        if (layoutTransDefect.getVisibility() == View.VISIBLE) {
            showTransDefectTips((String) tvTransDefect.getTag(), orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    private void setIconViaScreenOrientation(boolean isHorizontal) {
        mSwitchScreenIcon.setImageResource(isHorizontal ? R.mipmap.ifly_icon_screen_landscape :
                R.mipmap.ifly_icon_screen_portrait);
    }

    /**
     * 设置全屏标识
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DebugLog.i("IflyMeetingActivity", "onWindowFocusChanged: " + hasFocus);
        // Full screen is applied again on every focus change while in landscape.
        fullscreen(isLandscape());
    }

    private void fullscreen(boolean on) {
        setSystemStatus(on);
    }

    private void setSystemStatus(boolean on) {
        if (on) {
            UIUtil.fullScreen(getWindow());
        } else {
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            View decorView = getWindow().getDecorView();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            decorView.setSystemUiVisibility(uiOptions);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }


    private void setRecordTip(boolean isLandscape) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recordTip.getLayoutParams();
        // Landscape uses 60 dp side margins and portrait uses 8 dp.
        int margin = isLandscape ? ScreenUtil.dip2px(this, 60.0F) : ScreenUtil.dip2px(this, 8.0F);
        params.leftMargin = margin;
        params.rightMargin = margin;
        recordTip.setLayoutParams(params);
    }

    private void setRecordingViewOrientation(boolean isLandscape) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recordingView.getLayoutParams();
        int margin = isLandscape ? ScreenUtil.dip2px(this, 60.0F) : ScreenUtil.dip2px(this, 8.0F);
        params.leftMargin = margin;
        params.rightMargin = margin;
        recordingView.setLayoutParams(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any ACTION_DOWN outside the recording view collapses it. The event is still passed to
        // super, so the touched view receives it as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && !isInChangeImageZone(recordingView, (int) ev.getX(), (int) ev.getY())) {
            recordingView.collapse();
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isInChangeImageZone(View view, int x, int y) {
        boolean ret;
        if (mChangeImageBackgroundRect == null) {
            mChangeImageBackgroundRect = new Rect();
        }
        // getDrawingRect gives local size, which is moved to screen coordinates to match raw touch
        // points. For example, a 50x30 view at screen (100,200) becomes (100,200,150,230). The
        // Rect is reused so touches do not allocate.
        view.getDrawingRect(mChangeImageBackgroundRect);
        // 获取控件在屏幕中的位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // 偏移到正确的位置
        mChangeImageBackgroundRect.left = location[0];
        mChangeImageBackgroundRect.top = location[1];
        mChangeImageBackgroundRect.right += location[0];
        mChangeImageBackgroundRect.bottom += location[1];
        ret = mChangeImageBackgroundRect.contains(x, y);
        return ret;
    }


    private void sendOperation() {
        //操作人员为主持人（获取主持人）
        if (mAttendeeManager.getOrderedMemberList().size() <= 0 || !MeetingOperationStatus.ACCOUNT_ID.equals(mAttendeeManager.getOrderedMemberList().get(0).getUserId())) {
            return;
        }
        if (cloudRecordSpeaker != null && !TextUtils.isEmpty(cloudRecordSpeaker.getUserId()) && !TextUtils.isEmpty(cloudRecordSpeaker.getAccountId())) {
            OperationEntity entity = new OperationEntity();
            // The account id must be numeric, or Long.parseLong throws NumberFormatException.
            entity.setAid(Long.parseLong(cloudRecordSpeaker.getAccountId()));
            entity.setUserName(cloudRecordSpeaker.getUserName());
            entity.setType(1);
            SendCommandHelper.sendOperation(entity);
        } else {
            DebugLog.e("IflyMeetingActivity", "cloudRecordSpeaker is null");
        }
    }

    private void sendSetCloudRecordLayout() {
        // Only a presenter sends a cloud record layout, and only while recording.
        if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && isRecording) {
            MemberEntity memberEntity = getCloudFocusMember();
            if (memberEntity == null) {
                return;
            }
            // The layout is sent only when the focus user or its sub flag differs from the last
            // one sent. Repeated calls with the same focus send nothing.
            if (preCloudFocusMember == null || !memberEntity.getUserId().equals(preCloudFocusMember.getUserId())
                    || memberEntity.isSub() != preCloudFocusMember.isSub()) {
                cloudFocusMember = memberEntity;
                preCloudFocusMember = cloudFocusMember;
                SendCommandHelper.sendSetRecordLayout(memberEntity.isSub(), memberEntity.getUserId());
            }
        }
    }
}
