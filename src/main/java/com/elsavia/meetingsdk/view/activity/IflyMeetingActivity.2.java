package com.elsavia.meetingsdk.view.activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.Keys;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.CloseEvent;
import com.elsavia.common.http.BaseResponse;
import com.elsavia.common.http.HttpApi;
import com.elsavia.common.http.HttpUtil;
import com.elsavia.common.http.callback.HttpCallback;
import com.elsavia.common.log.LogWriter;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.SpUtils;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.utils.UrlUtils;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeeting;
import com.elsavia.meetingsdk.conference.XRTCMeetingCallback;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.manager.ChatManager;
import com.elsavia.meetingsdk.view.dialog.CustomViewPager;
import com.elsavia.meetingsdk.widget.IflySubtitleView;
import com.elsavia.meetingsdk.widget.MeetingBottomBarView;
import com.elsavia.meetingsdk.widget.MeetingHeadBarView;
import com.elsavia.meetingsdk.widget.ScreenShareView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {

    /**
     * 分辨率选择
     */
    private int mVideoResolutionMode = 1;

    private CustomViewPager ai_vp_root;

    private XRTCMeeting mXRTCMeeting;
    private boolean bluetoothHeadsetIsConnected;

    private String mUserId;
    private String mUserName;
    private String mMeetingCode;
    private String currentAccountId;
    private AttendeeManager mAttendeeManager;
    private Map<String, MemberEntity> mStringMemberEntityMap;
    private ChatManager mChatManager;
    private VideoWebSocket mVideoWebSocket;
    private MeetingHeadBarView meetingHeadBarView;
    private BluetoothAdapter btAdapter;
    private BluetoothProfile mBluetoothProfile;
    private Handler mHandler;
    private SharedPreferences preferences;
    private Map<String, String> modifyNameMap;
    private String logWriterTag;
    private boolean isFromGallery;
    private int lastPosition;
    private int currentPagePosition = 0;
    private boolean isFrontCamera = true;

    //是否允许共享屏幕
    private boolean isShareScreenEnable;
    private TelephonyManager telephonyManager;
    private IXPhoneStateListener myPhoneStateListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.i("IflyMeetingActivity", "onCreate");
        MeetingConstants.isLoading = false;
        MeetingOperationStatus.showInvited = false;
        SpUtils.putString(Keys.MEETING_NICKNAME, MeetingOperationStatus.NICKNAME);
        fullscreen(isLandscape());
        // onCreate runs on the main thread, so this handler posts to the main looper, and its
        // delayed page messages run there too.
        mHandler = new CustomHandler(Looper.myLooper(), this);
        preferences = getSharedPreferences("SpUtils", Context.MODE_PRIVATE);
        // This runs before the other setup steps because it assigns mXRTCMeeting, the user and
        // room ids and the member maps.
        initXRTCData();
        initView();
        initWS();
        onSelfEnterRoom();
        initHeadSetStatus();
        registerHeadsetPlugReceiver();
        initOrientationListener();
        EventBus.getDefault().register(this);

        initReceiver();
        getMeetTransConfig();
        // The socket gets the writer only if mVideoWebSocket is already set at this point. A
        // socket created later is not handed the writer here.
        initLoaWriter();
        registerCallStatusListener();
    }

    private void initHeadSetStatus() {
        btAdapter = BluetoothAdapter.getDefaultAdapter();
        // 检查设备是否有蓝牙功能
        if (btAdapter != null) {
            // If Bluetooth is missing or turned off at start, nothing here sets
            // bluetoothHeadsetIsConnected, so it stays false.
            if (btAdapter.isEnabled()) {
                // getProfileProxy returns at once and only reports whether the request was
                // accepted; that value is only logged. The headset check happens later, in
                // onServiceConnected.
                int states = btAdapter.getProfileProxy(weakReference.get(), new BluetoothProfile.ServiceListener() {
                    @Override
                    public void onServiceConnected(int profile, BluetoothProfile proxy) {
                        DebugLog.e("IflyMeetingActivity", "onServiceConnected profile = " + profile);
                        mBluetoothProfile = proxy;
                        if (profile == BluetoothProfile.HEADSET) {
                            if(proxy != null) {
                                List<BluetoothDevice> connectedDevices = proxy.getDevicesMatchingConnectionStates(
                                        new int[]{BluetoothProfile.STATE_CONNECTED});
                                if(connectedDevices != null && !connectedDevices.isEmpty()) {
                                    DebugLog.i("IflyMeetingActivity", "蓝牙耳机已连接");
                                    bluetoothHeadsetIsConnected = true;
                                    // 4 is the same kind of value that onHeadSetClick passes as
                                    // audioExportType.
                                    changeAudioState(4);
                                }
                            }
                        }
                    }

                    @Override
                    public void onServiceDisconnected(int profile) {
                        DebugLog.e("IflyMeetingActivity", "onServiceDisconnected profile = " + profile);
                        // Only the proxy is cleared; bluetoothHeadsetIsConnected keeps its last
                        // value.
                        mBluetoothProfile = null;
                    }
                }, BluetoothProfile.HEADSET);
                DebugLog.e("IflyMeetingActivity", "getProfileProxy ret = " + states);
            }
        }
    }

    private void registerCallStatusListener() {
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // With no telephony service, no call-state listener is registered and myPhoneStateListener
        // stays null.
        if (telephonyManager != null) {
            myPhoneStateListener = new IXPhoneStateListener();
            telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void initLoaWriter() {
        // Outside the isTj build no LogWriter is created, so logWriter stays null.
        if (UrlUtils.isTj) {
            logWriterTag = LogWriter.getMeetingTag(MeetingConstants.LOCAL_PMI, MeetingConstants.MEETING_ID);
            logWriter = new LogWriter(getApplicationContext(), logWriterTag);
            if (mVideoWebSocket != null) {
                mVideoWebSocket.setLogWriter(logWriter, logWriterTag);
            }
        }
    }

    private void getMeetTransConfig() {
        HttpUtil.getInstance().getApi(HttpApi.class).getSysConfig("SHARE_SCREEN_ENABLE").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The flag changes only on retcode "000000" with a non-null biz, and then any biz
                // other than "0" enables sharing. On an error or any other code it keeps its
                // previous value, false by default.
                if ("000000".equals(response.getRetcode()) && response.getBiz() != null) {
                    isShareScreenEnable = !"0".equals(response.getBiz());
                }
            }

            @Override
            public void onError(String code, String failMsg) {

            }
        });
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGED");
        filter.addAction("android.net.ethernet.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(netReceiver, filter);
    }

    private void initXRTCData() {
        DebugLog.i("IflyMeetingActivity", "initData");
        mXRTCMeeting = XRTCMeeting.sharedInstance(this);
        mXRTCMeeting.setDelegate(this);
        mXRTCMeeting.enableAudioEvaluation(true);
        mXRTCMeeting.setLogListener();
        mUserId = MeetingOperationStatus.ACCOUNT_ID;
        mUserName = MeetingOperationStatus.NICKNAME;
        mMeetingCode = MeetingOperationStatus.ROOM_ID;
        currentAccountId = MeetingOperationStatus.ACCOUNT_ID;
        mStringMemberEntityMap = new HashMap<>();
        mAttendeeManager = AttendeeManager.getInstance();
        mChatManager = ChatManager.getInstance();
        modifyNameMap = new ConcurrentHashMap<>();
        // Any orientation other than portrait (landscape or undefined) gives mode 0; portrait
        // gives 1.
        mVideoResolutionMode =
                getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT
                        ? 0 : 1;
    }

    private boolean isShowToolsBar = true;

    private ViewPager.OnPageChangeListener viewPagerChangerListener = new ViewPager.OnPageChangeListener() {

        private boolean manualDragging = false;
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {

            DebugLog.i("IflyMeetingActivity", "onPageSelected -- " + position);
            // manualDragging is true only between SCROLL_STATE_DRAGGING and the next
            // SCROLL_STATE_IDLE. A swipe that settles still counts as manual, because SETTLING
            // leaves the flag alone. Only a manual swipe clears isFromGallery.
            if (manualDragging) {
                isFromGallery = false;
                DebugLog.i("IflyMeetingActivity", "⼿动切换");
            } else {
                DebugLog.i("IflyMeetingActivity", "代码切换");
            }
            // These focus checks run before currentPagePosition is updated, so they stop the video
            // of the page being left, as the log text says.
            if (isShareFocus()) {
                DebugLog.i("IflyMeetingActivity", "onPageSelected -- 滑动前是共享屏幕");
                controlShareVideo(false);
            }

            if (isGalleryFocus()) {
                DebugLog.i("IflyMeetingActivity", "onPageSelected -- 滑动前是画廊模式");
                stopGalleryVideo();
            }
            if (isPipFocus()) {
                DebugLog.i("IflyMeetingActivity", "onPageSelected -- 滑动前是画中画模式");
                stopPipVideo();
            }

            // lastPosition keeps the page being left, and currentPagePosition takes the new page
            // before the focus checks below run again.
            lastPosition = currentPagePosition;
            currentPagePosition = position;
            ai_vp_root.setIsGalleryFocus(isGalleryFocus());
            if (isShareFocus()) {
                controlShareVideo(true);
                // Each branch drops the other two pending messages before posting its own after
                // 200 ms. Then, during quick page changes, only the message for the last selected
                // page fires.
                mHandler.removeMessages(100003);
                mHandler.removeMessages(100004);
                mHandler.sendEmptyMessageDelayed(100002, 200);
            }
            if (isPipFocus()) {
                mHandler.removeMessages(100004);
                mHandler.removeMessages(100002);
                mHandler.sendEmptyMessageDelayed(100003, 200);
            }
            if(isGalleryFocus()){
                mHandler.removeMessages(100003);
                mHandler.removeMessages(100002);
                mHandler.sendEmptyMessageDelayed(100004, 200);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // 空闲
                    manualDragging = false;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    // 手动滑动
                    manualDragging = true;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    // 代码强制滑动中
                    break;

                default:
                    break;
            }
        }
    };

    private LogWriter logWriter;

    private XRTCMeetingCallback.ActionCallback mExitRoomCallback = new XRTCMeetingCallback.ActionCallback() {
        @Override
        public void onCallback(int code, String msg) {
            DebugLog.d("IflyMeetingActivity", "mExitRoomCallback code:%d, msg:%s", code, msg);
            // CloseEvent(0) is posted for every exit code. Only codes 1 and 2 add a toast; any
            // other code closes without one.
            EventBus.getDefault().post(new CloseEvent(0));
            if (code == 1) {
                ToastUtils.showLong((Context) weakReference.get(), "您已被主持⼈移出当前会议");
            } else if (code == 2) {
                ToastUtils.showLong((Context) weakReference.get(), "当前房间已解散");
            }
        }
    };

    private boolean isFirstIn = true;

    private int count = 0;

    private IflySubtitleView.ISVListener isvListener = new IflySubtitleView.ISVListener() {
        @Override
        public void onBack(View view) {
            showFullText(false);
        }

        @Override
        public void onShowMore(View view) {
            if (isLandscape()) {
                showAIDialogSide();
            } else {
                showAIDialog();
            }

        }
    };

    private MeetingHeadBarView.HeadBarCallback headBarCallback = new MeetingHeadBarView.HeadBarCallback() {
        @Override
        public void onHeadSetClick(int audioExportType) {
            if (isMeetingConnected()) {
                changeAudioState(audioExportType);
            }
        }

        @Override
        public void onSwitchCameraClick() {
            if (isMeetingConnected()) {
                // The flag flips before the call. It starts true, so the first click passes false.
                isFrontCamera = !isFrontCamera;
                mXRTCMeeting.switchCamera(isFrontCamera);
            }
        }

        @Override
        public void onExitClick() {
            preExitMeeting();
        }

        @Override
        public void onMeetingIdClick() {
            if (isLandscape()) {
                showMeetingInfoDialogSide(false);
            } else {
                showMeetingInfoDialog(false);
            }
        }
    };

    private ScreenShareView.ScreenShareCallback screenShareCallback = new ScreenShareView.ScreenShareCallback() {
        @Override
        public void onStopClick(View view) {
            stopScreenCapture();
        }

        @Override
        public void onMicClick(View view) {
            getAudioPermission(new Runnable() {
                @Override
                public void run() {
                    // Without presenter or co-presenter role and without ALLOW_SELF_RELIEVE, this
                    // only reacts while audio is off, by showing the toast. While audio is on it
                    // does nothing.
                    if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) || ConstantsCode.isCoPresenter(MeetingOperationStatus.ROLE) || MeetingOperationStatus.ALLOW_SELF_RELIEVE) {
                        localAudioSwitch(!MeetingOperationStatus.SOUND_ORIGINAL_STATE, true, mUserId);
                    } else if (!MeetingOperationStatus.SOUND_ORIGINAL_STATE) {
                        ToastUtils.showShort((Context) weakReference.get(), "主持人已开启全员静音，您无法自行解除静音");
                    }
                }
            });
        }

    };

    private MeetingBottomBarView.MbbClickListener mbbClickListener = new MeetingBottomBarView.MbbClickListener() {
        @Override
        public void onAudioClick(View view) {
            if (isMeetingConnected()) {
                getAudioPermission(new Runnable() {
                    @Override
                    public void run() {
                        // SOUND_ORIGINAL_STATE in this condition means muting is always allowed
                        // while audio is on. Unmuting still needs presenter or co-presenter role
                        // or ALLOW_SELF_RELIEVE, or the toast is shown.
                        if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) || ConstantsCode.isCoPresenter(MeetingOperationStatus.ROLE) || MeetingOperationStatus.ALLOW_SELF_RELIEVE || MeetingOperationStatus.SOUND_ORIGINAL_STATE) {
                            localAudioSwitch(!MeetingOperationStatus.SOUND_ORIGINAL_STATE, true, MeetingOperationStatus.ACCOUNT_ID);
                        } else if (!MeetingOperationStatus.SOUND_ORIGINAL_STATE) {
                            ToastUtils.showShort((Context) weakReference.get(), "主持人已开启全员静音，您无法自行解除静音");
                        }
                    }
                });
            }
        }


        @Override
        public void onVideoClick(View view) {
            if (isMeetingConnected()) {
                getCameraPermission(new Runnable() {
                    @Override
                    public void run() {
                        boolean isVideoOn = MeetingOperationStatus.CAMERA_ORIGINAL_STATE;
                        localCameraSwitch(isVideoOn, mUserId);
                        DebugLog.d("IflyMeetingActivity", "onClick img_video isVideoOn: " + isVideoOn);
                    }
                });
            }
        }

        @Override
        public void onAiClick(View view) {
            // A non-presenter with SWITCH_TRANSCRIBE on queries the status first. The dialog opens
            // either way.
            if (!ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && MeetingOperationStatus.SWITCH_TRANSCRIBE) {
                queryStatu();
            }
            if (isLandscape()) {
                showAIDialogSide();
            } else {
                showAIDialog();
            }
        }

        @Override
        public void onAttendeesClick(View view) {
            showConfMemberSetDialog();
        }

        @Override
        public void onMoreClick(View view) {
            moreOperationClick();
        }

        @Override
        public void ToolsBarShowEnd(boolean currentShow) {
            // This records the toolbar state only once the animation ends.
            isShowToolsBar = currentShow;
        }

        @Override
        public void ToolsBarShowStart(boolean currentShow) {
            // The head bar hides when the toolbar starts hiding, so both disappear together.
            // Showing the head bar is left to other code.
            if (!currentShow) {
                meetingHeadBarView.animHide(true);
            }

        }
    };

    private Rect mChangeImageBackgroundRect = null;

    private List<String> mUserNames = new ArrayList<>();

    private boolean needWaiting = false;

}
