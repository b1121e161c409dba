package com.elsavia.meetingsdk.view.activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.AttendeeEntity;
import com.elsavia.common.log.LogWriter;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.view.MarqueeTextView;
import com.elsavia.common.view.dialog.BaseL1TitleDialog;
import com.elsavia.common.view.dialog.CountdownDialog;
import com.elsavia.common.view.dialog.TimeOverDialog;
import com.elsavia.common.view.dialog.WarningDialog;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeeting;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.adapter.MemberListAdapter;
import com.elsavia.meetingsdk.entity.CurrentSpeakBean;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.manager.ChatManager;
import com.elsavia.meetingsdk.view.adapter.MeetingModelPagerAdapter;
import com.elsavia.meetingsdk.view.dialog.CommonDialog;
import com.elsavia.meetingsdk.view.dialog.CustomDragDialog;
import com.elsavia.meetingsdk.view.dialog.CustomPopwindow;
import com.elsavia.meetingsdk.view.dialog.CustomRecyclerView;
import com.elsavia.meetingsdk.view.dialog.CustomViewPager;
import com.elsavia.meetingsdk.view.dialog.ExitMeetingDialog;
import com.elsavia.meetingsdk.view.dialog.IflyProgressDialog;
import com.elsavia.meetingsdk.view.dialog.MeetingInfoPopwindow;
import com.elsavia.meetingsdk.view.dialog.MoreOperationPortraitView;
import com.elsavia.meetingsdk.view.dialog.MoreOperationView;
import com.elsavia.meetingsdk.view.page.MeetingPageLayoutManager;
import com.elsavia.meetingsdk.widget.CustomSubtitleView;
import com.elsavia.meetingsdk.widget.CustomWebView;
import com.elsavia.meetingsdk.widget.ExtendedMeetingDialg;
import com.elsavia.meetingsdk.widget.FloatingView;
import com.elsavia.meetingsdk.widget.IflySubtitleView;
import com.elsavia.meetingsdk.widget.MeetingBottomBarView;
import com.elsavia.meetingsdk.widget.MeetingHeadBarView;
import com.elsavia.meetingsdk.widget.PIPViewBig;
import com.elsavia.meetingsdk.widget.PIPViewSmall;
import com.elsavia.meetingsdk.widget.RecordingView;
import com.elsavia.meetingsdk.widget.ScreenShareView;
import com.elsavia.meetingsdk.widget.ShareViewSmall;
import com.elsavia.meetingsdk.widget.ZoomTranslateDoubleTapController;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Meeting screen. Conference events arrive through XRTCMeetingDelegate, and the activity is also
 * the click listener for its own views.
 */
public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate,
        View.OnClickListener {

    boolean needAutoSwap = true;
    long swapTime;


    private static final String TAG = "IflyMeetingActivity";
    private boolean isEngineConnected; //引擎是否登入
    private EngineListener mMscListener; //识别监听
    private boolean isEnterCollaborate;//进入协作
    private CurrentSpeakBean mCurrentTempContent;

    private static final long SECOND_INTERVAL = 1000L;
    private static final long SUBTITLE_INTERVAL = 500L;

    private int saveSummary;
    private int shareRange;
    private int exitCode;

    // 云录制时的当前讲话者
    private MemberEntity cloudRecordSpeaker = new MemberEntity();
    // 之前的当前讲话者
    private MemberEntity preSpeaker = new MemberEntity();

    private PIPViewSmall plm_ps_small;//小画中画
    private PIPViewBig plm_ps_big;//大画中画
    //共享
    private ShareViewSmall plm_share_user;
    private String shareUserId = "";

    private boolean isFocusOnSmallView;
    private MoreOperationPortraitView moreOperationPortraitView;
    private MoreOperationView moreOperationView;
    private String tipsContent;
    private ExtendedMeetingDialg mExtendedMeetingDialog;
    private boolean isLocalCameraOpen;
    private AttendeeManager mAttendeeManager;
    private ExitMeetingDialog exitMeetingDialog;
    private boolean isNeedRefreshManager;
    private boolean isNeedRefreshRvManager;
    private CustomViewPager ai_vp_root;

    private ScreenShareView ai_ssv_root;

    private ZoomTranslateDoubleTapController mView_share;

    private List<View> mViews;

    private MeetingModelPagerAdapter meetingModelPagerAdapter;


    /**
     * Message codes for the gallery and share pages sit in the 100000 range. This keeps them apart
     * from the 1001 to 1003 codes that mUnitHandler switches on.
     */
    private static final int UPDATE_FOCUS_MEMBER_VIEW = 100001;
    private static final int SCROLL_TO_MODEL_SHARE = 100002;
    private static final int SCROLL_TO_MODEL_PIP = 100003;
    private static final int SCROLL_TO_MODEL_GALLERY = 100004;
    public static final String SUB_TAG = "*sub_";

    private int currentPageIndex;
    private int lastPageIndex;

    private boolean QUERY_MEETING_ROOM_INFO_STATUS;
    private boolean needWaiting = false;
    private int subUserCount;
    private int msgCount;


    private boolean isClickClose;
    // 点击间隔时间
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static long lastClickTime;
    private int rvPageIndex;
    private int rvLastPageIndex;
    private String mMeetingCode;
    private BroadcastReceiver myHeadsetPlugReceiver;
    private ChatManager mChatManager;
    private View viewShare;
    private LinearLayout llWbCb;
    private TextView tvWbCb;
    private View viewLeft;
    private View viewRight;
    private int mPageNumBottomMargin;
    private SharedPreferences preferences;
    private CustomWebView webView;
    private CommonDialog errorDialog;
    private String srcLangStr;
    private String tagLangStr;

    private LinearLayout llMeetingTimeTips;
    private TextView tvMetingTimeTips;
    private long mSelectedTime;
    private Button btnCloseTimeTips;
    private Button btnCloseCallingTips;
    private boolean isMuteAllRemoteAudio = false;
    private IflyProgressDialog loadingDialog;
    private int currentPagePosition = 0;
    private List<String> globalPerspectiveUserIds = new ArrayList<>();
    private List<String> specifyMemberUserIds = new ArrayList<>();
    private List<String> videoScreenUserIds = new ArrayList<>();
    private List<MemberEntity> videoScreenMembers = new ArrayList<>();
    private CountDownTimer mLtCountDownTips;
    private WarningDialog endMeetingTipDialog;
    private static final int HIDE_WB_CB_TEXT = 100006;

    private CustomDragDialog aiServiceDialog;
    private CustomPopwindow aiServiceDialogSide;
    private IflySubtitleView acIsvSubtitle;
    private CustomSubtitleView acCsvSubtitle;

    private boolean mDelayTimeTips;


    private boolean isFirstLoad = true;


    private CustomDragDialog meetingInfoDialog;
    private MeetingInfoPopwindow meetingInfoDialogSide;


    private MeetingHeadBarView meetingHeadBarView;
    private MeetingBottomBarView meetingBottomBarView;

    private CommonDialog openMicDialog;
    private IXPhoneStateListener myPhoneStateListener;



    private LogWriter logWriter;
    private String logWriterTag;

    // MSG
    private static final int MSG_HIDE_RECORD_TIP = 1001;
    private static final int MSG_CHECK_MIC_STATE = 1002;
    private static final int MSG_REFRESH_CALLING_TIPS = 1003;


    private static final int MSG_CONFERENCE_TIME = 100000;
    private static final int COUNTDOWN_FINISH_MEETING = 100005;

    private List<String> mUserNames = new ArrayList<>();
    private boolean isRecording;

    private boolean swapped;
    private MeetingPageLayoutManager meetingPageLayoutManager;
    /**
     * Gallery page listener. It keeps the last visible item range for gallery mode, and reset()
     * puts both ends back to -1, which means no range.
     */
    private MeetingPageLayoutManager.PageListener pageListener = new MeetingPageLayoutManager.PageListener() {
        public int toItem = -1;
        public int fromItem = -1;

        @Override
        public void reset() {
            fromItem = -1;
            toItem = -1;
        }

        @Override
        public void onPageSizeChanged(int pageSize) {
            DebugLog.d(TAG, "onPageSizeChanged: " + pageSize);
            // INVISIBLE rather than GONE keeps the label's layout space, so nearby views do not
            // shift when the page count drops to zero.
            if (pageSize > 0) {
                prm_tv_page_number.setVisibility(View.VISIBLE);
            } else {
                prm_tv_page_number.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageSelect(int pageIndex) {
            DebugLog.d(TAG, "onPageSelect: " + pageIndex);
            // The old index is saved before it is overwritten, so lastPageIndex always holds the
            // page shown just before this selection.
            lastPageIndex = currentPageIndex;
            currentPageIndex = pageIndex;
            if (prm_tv_page_number.getVisibility() == View.VISIBLE) {
                // The label is 1-based. For example, index 0 with meetingListPageSum of 3 reads
                // "1/3". It is only updated while visible, so a hidden label keeps stale text
                // until it is shown again.
                prm_tv_page_number.setText((pageIndex + 1) + "/" + meetingListPageSum);
            }
        }

        @Override
        public void onItemVisible(int fromItem, int toItem) {
            DebugLog.d(TAG, "onItemVisible: " + fromItem + " to " + toItem);
            // Ranges reported outside gallery mode are dropped, so fromItem and toItem still hold
            // the last gallery range.
            if (!isGalleryFocus()) {
                DebugLog.d(TAG, "onItemVisible: 当前不是画廊模式");
                return;
            }
            // Any visible range that does not start at the first item clears isLocalCameraOpen
            // before playback is adjusted.
            if (fromItem != 0) {
                isLocalCameraOpen = false;
            }
            this.fromItem = fromItem;
            this.toItem = toItem;
            processVideoPlay(fromItem, toItem);
        }
    };

    /**
     * Pager listener for the video screen member list. It keeps no item range, so reset() has
     * nothing to clear.
     */
    private MeetingPageLayoutManager.PageListener mMeetingPageListener = new MeetingPageLayoutManager.PageListener() {


        @Override
        public void onPageSizeChanged(int pageSize) {
            DebugLog.d(TAG, "onPageSizeChanged: " + pageSize);
            if (pageSize > 0) {
                rv_tv_page_number.setVisibility(View.VISIBLE);
            } else {
                rv_tv_page_number.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageSelect(int pageIndex) {
            rvLastPageIndex = rvPageIndex;
            rvPageIndex = pageIndex;
            if (rv_tv_page_number.getVisibility() == View.VISIBLE) {
                // 每页4个成员，计算总页数
                int subPage = videoScreenMembers.size() / 4;
                int ssPage = videoScreenMembers.size() % 4;
                // Ceiling of size / 4. With 9 members, 9 / 4 = 2 remainder 1 gives 3 pages, and 8
                // members give exactly 2. With 0 members the total is 0 and the label reads "1/0".
                int realPage = 0;
                if (ssPage == 0) {
                    realPage = subPage;
                } else {
                    realPage = subPage + 1;
                }
                rv_tv_page_number.setText((pageIndex + 1) + "/" + realPage);
            }
        }

        @Override
        public void onItemVisible(int fromItem, int toItem) {
            DebugLog.d(TAG, "onItemVisible: " + fromItem + " to " + toItem);
            processVideoPlayNew(fromItem, toItem);
        }

        @Override
        public void reset() {

        }
    };


    /**
     * Runs on the main looper so the cases can touch views. Nothing is handled once the activity
     * is finishing.
     */
    Handler mUnitHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_MIC_STATE:
                    // The repeated check also stops the toast when the activity is already
                    // destroyed.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    // Warns only while recording is on and SOUND_ORIGINAL_STATE is false.
                    if (isRecording && !MeetingOperationStatus.SOUND_ORIGINAL_STATE) {
                        ToastUtils.showShort(weakReference.get(), getString(R.string.ifly_toast_cannot_record_audio));
                    }
                    break;
                case MSG_HIDE_RECORD_TIP:
                    hideRecordTip();
                    break;
                case MSG_REFRESH_CALLING_TIPS:
                    // Dropping any queued refresh first keeps a single chain of refreshes, even
                    // when this message is posted while another is pending.
                    mUnitHandler.removeMessages(MSG_REFRESH_CALLING_TIPS);
                    // mUserNames is used as a FIFO queue. Each tick shows the head name, removes
                    // it, then schedules the next tick in 5000 ms, so three names take about 15
                    // seconds to show. An empty queue ends the chain and clears needWaiting.
                    if (mUserNames.size() > 0) {
                        showCallingTips(mUserNames.get(0), isLandscape());
                        mUserNames.remove(0);
                        mUnitHandler.sendEmptyMessageDelayed(MSG_REFRESH_CALLING_TIPS, 5000);
                    } else {
                        needWaiting = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private BluetoothAdapter btAdapter;
    private boolean bluetoothHeadsetIsConnected;
    private boolean wiredHeadsetIsConnected;
    private BluetoothProfile mBluetoothProfile;
    private String mUserName;
    private boolean isFirstOpen = false;

    private Map<String, IXRTCCloudDef.IXRTCRenderParams> mRemoteRenderParamsMap = new HashMap<>();

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            DebugLog.e(TAG, "surfaceCreated ");

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            DebugLog.e(TAG, "surfaceChanged " + width + "--" + height);
            View rootView = findViewById(android.R.id.content);
            if (rootView != null) {
                DebugLog.e(TAG, rootView.getMeasuredWidth() + "--" + rootView.getMeasuredHeight());
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            DebugLog.e(TAG, "surfaceDestroyed ");
        }
    };
    /**
     * Every connectivity change broadcast re-sends the attendee info. Other actions delivered to
     * this receiver are ignored.
     */
    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DebugLog.e(TAG, "onReceive " + action);
            //如果接收到的Intent的Action是ConnectivityManager.CONNECTIVITY_ACTION(网络状态改变),执行添加需要的动作
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                setMeetingAttendeeInfo();
            }
        }
    };
    private int audioExportType = 1;
    private boolean isLive = false;
    private boolean isScreenCaptureStart;

    private RecordingView recordingView;

    private TextView prm_tv_page_number;
    private TextView rv_tv_page_number;
    /**
     * volatile, so a total written on any thread is visible when onPageSelect builds the page
     * label.
     */
    private volatile int meetingListPageSum;
    private Map<String, MemberEntity> mStringMemberEntityMap;
    private RecyclerView rv_list;
    private CustomRecyclerView mListRv;
    private MemberListAdapter mMemberListAdapter;
    private MemberListAdapter rvListAdapter;
    private CustomDragDialog moreOperationDialog;
    private CountdownDialog countdownDialog;


    private boolean forbidExtendedMeetingDialog;
    private List<MemberEntity> mVisibleVideoStreams = new ArrayList<>();
    private TextView closeRecordTip;
    private TextView tvRecordTip;

    private boolean isFullText;
    private boolean isEnterprise = false;
    private int lastPosition;
    private MemberEntity currentFocusMember;//主讲人
    private MemberEntity cloudFocusMember;
    private MemberEntity preCloudFocusMember;
    private boolean mHasTransDuration = true;
    private LinearLayout layoutTransDefect;
    private TextView tvTransDefect;
    private Button btnCloseTransDefect;
    private String shareFocusUserId = "";//分享时主讲人id
    private LinearLayout callingTipsLayout;
    private TextView tvCallingTips;
    private int mInitGalleryHeight;
    private TimeOverDialog time2Dialog;
    private LinearLayout recordTip;
    private BaseL1TitleDialog timeDialog;
    private CommonDialog recordDialog;
    private CommonDialog stopRecordingDialog;
    private BaseL1TitleDialog time3Dialog;
    private CommonDialog cannotRecordDialog;

    private RelativeLayout rv_list_root;
    private TextView tvToBuy;


    private VideoWebSocket mVideoWebSocket;

    private boolean meetingConnected;
    private boolean isScreenHorizontal;
    private boolean isShareScreenEnable;

    private String mServerUrl;
    private boolean isEngineReconnecting = false;
    private boolean isConnectTimeOut = false;
    private Handler mHandler;
    private String curShareWhitBoardUserId;
    private int whiteBoardToolHeight;
    private boolean NEED_OPEN_TRANSCRIBE;
    private boolean isShowToolsBar = true;
    private MarqueeTextView mTipsTv;
    private boolean isFromGallery;

    private CommonDialog mOccupyOtherShareDialog;
    private CommonDialog mOccupyShareTipsDialog;

    private ImageView mSwitchScreenIcon;
    private CommonDialog mWbCbTipsDialog;

    private long mConfTimeCount = 0L;

    /**
     * All three limits add REST_TIME to a base constant, so they share the same offset. The 50s
     * limit is REST_TIME alone.
     */
    private long MAX_MEETINGTIME = MeetingConstants.MAX_TIME + MeetingConstants.REST_TIME;
    private long LIMIT_TIME_10min = MeetingConstants.REMIND_TIME + MeetingConstants.REST_TIME;
    private long LIMIT_TIME_50s = MeetingConstants.REST_TIME;
    private CountDownTimer cdTimer = null;//会议倒计时
    private boolean tips1_showed = false;
    private boolean tips2_showed = false;
    private boolean isHostClickExit = false;
    private boolean isFirstRemind = true;
    private boolean isFinishMeeting;


    private IXRTCCloudDef.XRTCVideoEncParam mEncParams;
    private boolean isFrontCamera = true;//前置摄像头
    private XRTCMeeting mXRTCMeeting;
    private boolean isTimeOut = false;
    /**
     * ConcurrentHashMap allows reads and writes from several threads without outside locking, but
     * it rejects null keys and null values.
     */
    private Map<String, AttendeeEntity> attendeeEntities = new ConcurrentHashMap<>();
    private Map<String, MemberEntity> memberEntities = new ConcurrentHashMap<>();
    private String mFocusUserId;
    private String mUserId;

    /**
     * 60000 ms is 60 seconds.
     */
    private long EXTEND_END_MEETING_TIME_60s = 60000L;
    private int mVideoResolutionMode = 1;//视频分辨率模式; 默认为1

    /**
     * -1 stands for no orientation recorded yet.
     */
    private int mOrientation = -1;


    private boolean firstShowTransDefectTips = true;

    private CommonDialog mExtendLastMinuteDialog;
    private CommonDialog lockedInviteDialog;

    private long lastRowId = -1L;

    private String currentAccountId;
    private String creatorAccountId;
    private String presenterAccountId;

    private MeetingPageLayoutManager mPageLayoutManager;
    private TelephonyManager telephonyManager;
    private CountDownTimer countDownTimer;

    private OrientationEventListener orientationListener;

    private FloatingView mFloatingWindow;
    private Map<String, String> modifyNameMap;
    private RelativeLayout tipsLayout;

}
