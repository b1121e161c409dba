package com.elsavia.meetingsdk.view.activity;
import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSON;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.Keys;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.AbnormalExitBean;
import com.elsavia.common.entity.AskCameraOrSoundEntity;
import com.elsavia.common.entity.AttendeeEntity;
import com.elsavia.common.entity.AttendeeInfoEntity;
import com.elsavia.common.entity.ChangeName;
import com.elsavia.common.entity.ChatHistoryEntity;
import com.elsavia.common.entity.ChatMessageEntity;
import com.elsavia.common.entity.ChatRangeEntity;
import com.elsavia.common.entity.ChatSwitchEntity;
import com.elsavia.common.entity.CloseEvent;
import com.elsavia.common.entity.GlobalPerspectiveLayout;
import com.elsavia.common.entity.GotoBuyEvent;
import com.elsavia.common.entity.HearMscResponseEntity;
import com.elsavia.common.entity.InvitedUserEntity;
import com.elsavia.common.entity.MeeetingRoomInfoEntity;
import com.elsavia.common.entity.MeetingCustomLayoutEntity;
import com.elsavia.common.entity.MeetinginfoEntity;
import com.elsavia.common.entity.MemberOpreationResultEntity;
import com.elsavia.common.entity.NotifyAllSoundMuteEntity;
import com.elsavia.common.entity.NotifyEndRecordEntity;
import com.elsavia.common.entity.NotifyKickEntity;
import com.elsavia.common.entity.OperationEntity;
import com.elsavia.common.entity.OpreationResultEntity;
import com.elsavia.common.entity.RemainTransDurationEntity;
import com.elsavia.common.entity.RemoveInvitedAttendee;
import com.elsavia.common.entity.RespStartRecordEntity;
import com.elsavia.common.entity.RoleChangeEntity;
import com.elsavia.common.entity.SaveSummaryInfoEntity;
import com.elsavia.common.entity.ShareRangeEntity;
import com.elsavia.common.entity.SingleGlobalPerspectiveLayout;
import com.elsavia.common.entity.SpecifyMemberPerspectiveLayout;
import com.elsavia.common.entity.SwitchTResultEntity;
import com.elsavia.common.entity.SwitchWbCollaborationEntity;
import com.elsavia.common.entity.SwitchWhiteBoardEntity;
import com.elsavia.common.entity.TransDurationEntity;
import com.elsavia.common.entity.TransNumDefectEntity;
import com.elsavia.common.entity.WarnMessageInfo;
import com.elsavia.common.entity.WebSocketResult;
import com.elsavia.common.entity.WsResultEntity;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.http.BaseResponse;
import com.elsavia.common.http.HttpApi;
import com.elsavia.common.http.HttpUtil;
import com.elsavia.common.http.MeetingBaseResponse;
import com.elsavia.common.http.callback.HttpCallback;
import com.elsavia.common.idata.ChannelId;
import com.elsavia.common.idata.ElsaviaMeetingIDataUtils;
import com.elsavia.common.interfaces.MeetingStatus;
import com.elsavia.common.log.LogWriter;
import com.elsavia.common.share.ShareToWx;
import com.elsavia.common.utils.CommonUtil;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ElsaviaActivityManagers;
import com.elsavia.common.utils.LanguageUtils;
import com.elsavia.common.utils.SpUtils;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.utils.UrlUtils;
import com.elsavia.common.view.MarqueeTextView;
import com.elsavia.common.view.dialog.BaseL1TitleDialog;
import com.elsavia.common.view.dialog.CountdownDialog;
import com.elsavia.common.view.dialog.TimeOverDialog;
import com.elsavia.common.view.dialog.WarningDialog;
import com.elsavia.common.ws.IVideoResultListenerImpl;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeeting;
import com.elsavia.meetingsdk.conference.XRTCMeetingCallback;
import com.elsavia.meetingsdk.conference.XRTCMeetingDef;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.adapter.MemberListAdapter;
import com.elsavia.meetingsdk.conference.impl.ixrtc.IXRTCMeeting;
import com.elsavia.meetingsdk.conference.screencapture.ScreenCaptureService;
import com.elsavia.meetingsdk.conference.setting.SettingsConfig;
import com.elsavia.meetingsdk.entity.CurrentSpeakBean;
import com.elsavia.meetingsdk.entity.ExtraEntity;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.entity.PopupVisibleBean;
import com.elsavia.meetingsdk.entity.UpdateShareUserInfo;
import com.elsavia.meetingsdk.entity.WbCollaborationStateBean;
import com.elsavia.meetingsdk.entity.WhiteBoardLoadingStateBean;
import com.elsavia.meetingsdk.entity.WhiteBoardStateBean;
import com.elsavia.meetingsdk.entity.event.CallingEvent;
import com.elsavia.meetingsdk.entity.event.ChangeChatSettingEvent;
import com.elsavia.meetingsdk.entity.event.ChatEvent;
import com.elsavia.meetingsdk.entity.event.ChatHistoryEvent;
import com.elsavia.meetingsdk.entity.event.DisableChatEvent;
import com.elsavia.meetingsdk.entity.event.RefreshEvent;
import com.elsavia.meetingsdk.entity.event.UpdateAttendeeUnjoinEvent;
import com.elsavia.meetingsdk.entity.event.UpdateLockMeetingEvent;
import com.elsavia.meetingsdk.entity.event.UpdateMuteEvent;
import com.elsavia.meetingsdk.entity.event.UpdateRoleEvent;
import com.elsavia.meetingsdk.entity.event.UserLeaveEvent;
import com.elsavia.meetingsdk.interfaces.SaveFileListener;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.manager.ChatManager;
import com.elsavia.meetingsdk.manager.MeetingStateSubject;
import com.elsavia.meetingsdk.utils.DateTimeUtils;
import com.elsavia.meetingsdk.utils.DateUtil;
import com.elsavia.meetingsdk.utils.FileUtils;
import com.elsavia.meetingsdk.utils.HeadsetUtil;
import com.elsavia.meetingsdk.utils.IMSUtils;
import com.elsavia.meetingsdk.utils.JsonUtil;
import com.elsavia.meetingsdk.utils.MeetingSpUtils;
import com.elsavia.meetingsdk.utils.NWUtil;
import com.elsavia.meetingsdk.utils.PermissionTipsHelper;
import com.elsavia.meetingsdk.utils.ResourceUtil;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.utils.ScreenUtils;
import com.elsavia.meetingsdk.utils.StringUtil;
import com.elsavia.meetingsdk.utils.SystemUtil;
import com.elsavia.meetingsdk.utils.UIUtil;
import com.elsavia.meetingsdk.utils.permission.IOnPermissionCallback;
import com.elsavia.meetingsdk.utils.permission.PermissionUtils;
import com.elsavia.meetingsdk.view.adapter.MeetingModelPagerAdapter;
import com.elsavia.meetingsdk.view.dialog.AIServiceView;
import com.elsavia.meetingsdk.view.dialog.CommonDialog;
import com.elsavia.meetingsdk.view.dialog.ConfirmDialog;
import com.elsavia.meetingsdk.view.dialog.CustomDragDialog;
import com.elsavia.meetingsdk.view.dialog.CustomPopwindow;
import com.elsavia.meetingsdk.view.dialog.CustomRecyclerView;
import com.elsavia.meetingsdk.view.dialog.CustomViewPager;
import com.elsavia.meetingsdk.view.dialog.ExitMeetingDialog;
import com.elsavia.meetingsdk.view.dialog.IflyProgressDialog;
import com.elsavia.meetingsdk.view.dialog.MeetingInfoPopwindow;
import com.elsavia.meetingsdk.view.dialog.MeetingInfoView;
import com.elsavia.meetingsdk.view.dialog.MoreOperationPortraitView;
import com.elsavia.meetingsdk.view.dialog.MoreOperationView;
import com.elsavia.meetingsdk.view.page.MeetingPageLayoutManager;
import com.elsavia.meetingsdk.view.page.PagerSnapHelper;
import com.elsavia.meetingsdk.widget.CustomSubtitleView;
import com.elsavia.meetingsdk.widget.CustomWebView;
import com.elsavia.meetingsdk.widget.ExtendedMeetingDialg;
import com.elsavia.meetingsdk.widget.FloatingView;
import com.elsavia.meetingsdk.widget.IflySubtitleView;
import com.elsavia.meetingsdk.widget.MeetingBottomBarView;
import com.elsavia.meetingsdk.widget.MeetingHeadBarView;
import com.elsavia.meetingsdk.widget.MeetingVideoView;
import com.elsavia.meetingsdk.widget.PIPViewBig;
import com.elsavia.meetingsdk.widget.PIPViewSmall;
import com.elsavia.meetingsdk.widget.RecordingView;
import com.elsavia.meetingsdk.widget.ScreenShareView;
import com.elsavia.meetingsdk.widget.ShareViewSmall;
import com.elsavia.meetingsdk.widget.ZoomTranslateDoubleTapController;
import com.elsavia.meetingsdk.widget.listener.RecyclerViewOnTouchListener;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.conference.ui.IXCloudVideoView;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Meeting screen. Conference events arrive through XRTCMeetingDelegate, and the activity is also
 * the click listener for its own views.
 *
 * 此界面负责会议中的会议逻辑处理
 *
 * Meeting screen that receives room events and keeps the member map, the pager pages and the
 * picture-in-picture and share views consistent with them.
 *
 * 会议界面
 *
 * Meeting screen that turns engine callbacks into UI updates. Member lookups go through
 * mStringMemberEntityMap, so events from an account missing from that map are mostly dropped.
 *
 * 功能描述：这是会议时的activity，监听引擎的返回并更新界面
 *
 * Meeting screen that turns engine notifications into toasts, the transcription tips banner and
 * subtitle state. Perspective notifications are compared against the lists kept below, so each
 * toast reflects a change rather than the full state.
 *
 * Meeting screen. Engine, white-board page, phone state and timer events all end up changing the
 * views on the UI thread.
 */
public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate,
        View.OnClickListener {

    /**
     * Chooses between swapping the first two tiles and only refreshing the picture-in-picture view
     * when the focus member is updated.
     */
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
    /**
     * Both trackers start as empty entities and are only ever cleared by blanking the user id, so
     * they are never null.
     */
    private MemberEntity cloudRecordSpeaker = new MemberEntity();
    // 之前的当前讲话者
    //最近一个说话人
    /**
     * Starts as an empty entity rather than null, so the focus and share-window checks can call
     * getUserId() before anyone has spoken.
     */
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
    // 是否打开摄像头
    /**
     * 当前摄像头状态
     */
    private boolean isLocalCameraOpen;
    // 所有与会人
    private AttendeeManager mAttendeeManager;
    private ExitMeetingDialog exitMeetingDialog;
    private boolean isNeedRefreshManager;
    private boolean isNeedRefreshRvManager;
    private CustomViewPager ai_vp_root;

    private ScreenShareView ai_ssv_root;

    // 主屏（加载共享时的容器）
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

    /**
     * Set when a room-info query was requested before the engine connected.
     */
    private boolean QUERY_MEETING_ROOM_INFO_STATUS;
    private boolean needWaiting = false;
    //辅流成员数量
    //子用户共享中
    /**
     * A positive value stops refreshCustomLayout from applying a custom layout.
     */
    private int subUserCount;
    private int msgCount;

    private boolean isClickClose;
    // 点击间隔时间
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so the fast-click window is shared by every instance of this activity.
     */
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
    /**
     * 全体静音状态
     */
    private boolean isMuteAllRemoteAudio = false;
    private IflyProgressDialog loadingDialog;
    private int currentPagePosition = 0;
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
    //视频画面的成员信息
    //本地自定义大屏
    private List<MemberEntity> videoScreenMembers = new ArrayList<>();
    private CountDownTimer mLtCountDownTips;
    private WarningDialog endMeetingTipDialog;
    private static final int HIDE_WB_CB_TEXT = 100006;

    private CustomDragDialog aiServiceDialog;
    private CustomPopwindow aiServiceDialogSide;
    private IflySubtitleView acIsvSubtitle;
    private CustomSubtitleView acCsvSubtitle;

    /**
     * Set when the ten-minute tip starts. It is cleared on role change so the tip can start again.
     */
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
    // 是否是蓝牙耳机接入
    private boolean bluetoothHeadsetIsConnected;
    // 是否是有线耳机接入
    private boolean wiredHeadsetIsConnected;
    private BluetoothProfile mBluetoothProfile;
    private String mUserName;
    private boolean isFirstOpen = false;

    /**默认流镜像**/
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
    // 默认扬声器输出
    /**
     * The default is 1, the speaker.
     */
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
    /**
     * Main streams are keyed by userId and sub streams by "*sub_" plus the user id, so the same
     * user can hold both entries.
     *
     * Keyed by account id. Role messages look members up by their target account id.
     */
    private Map<String/*userId*/, MemberEntity> mStringMemberEntityMap;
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
    /**
     * 焦点用户
     */
    private MemberEntity currentFocusMember;//主讲人
    // 指定的录制成员
    private MemberEntity cloudFocusMember;
    // 上次指定的录制成员
    private MemberEntity preCloudFocusMember;
    /**
     * Starts true. When false, transcription is disabled in the AI views and language changes show
     * tipsContent.
     */
    private boolean mHasTransDuration = true;//是否有转写时长
    private LinearLayout layoutTransDefect;
    private TextView tvTransDefect;
    private Button btnCloseTransDefect;
    /**
     * 共享焦点用户
     *
     * An empty string means no user is sharing or focused in the share view.
     */
    private String shareFocusUserId = "";//分享时主讲人id
    private LinearLayout callingTipsLayout;
    private TextView tvCallingTips;
    private int mInitGalleryHeight;
    private TimeOverDialog time2Dialog;
    // 正在录制提示
    private LinearLayout recordTip;
    private BaseL1TitleDialog timeDialog;
    // 录制弹窗
    private CommonDialog recordDialog;
    private CommonDialog stopRecordingDialog;
    private BaseL1TitleDialog time3Dialog;
    private CommonDialog cannotRecordDialog;

    private RelativeLayout rv_list_root;
    private TextView tvToBuy;

    private VideoWebSocket mVideoWebSocket;

    private boolean meetingConnected;
    private boolean isScreenHorizontal;
    //是否允许共享屏幕
    private boolean isShareScreenEnable;

    private String mServerUrl;
    private boolean isEngineReconnecting = false;
    private boolean isConnectTimeOut = false;
    private Handler mHandler;
    private String curShareWhitBoardUserId;
    private int whiteBoardToolHeight;
    /**
     * Set when transcription was requested before the engine connected.
     */
    private boolean NEED_OPEN_TRANSCRIBE;
    private boolean isShowToolsBar = true;
    private MarqueeTextView mTipsTv;
    private boolean isFromGallery;

    private CommonDialog mOccupyOtherShareDialog;
    private CommonDialog mOccupyShareTipsDialog;

    private ImageView mSwitchScreenIcon;
    private CommonDialog mWbCbTipsDialog;

    /**
     * Elapsed meeting time in milliseconds, advanced by the 100000 timer message.
     */
    private long mConfTimeCount = 0; // 会议时间

    /**
     * All three limits add REST_TIME to a base constant, so they share the same offset. The 50s
     * limit is REST_TIME alone.
     *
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
    private CountDownTimer cdTimer = null;//会议倒计时
    /**
     * Cleared together with tips2_showed whenever a new presenter is set.
     */
    private boolean tips1_showed = false;
    private boolean tips2_showed = false;
    private boolean isHostClickExit = false;
    private boolean isFirstRemind = true;
    private boolean isFinishMeeting;

    private IXRTCCloudDef.XRTCVideoEncParam mEncParams;
    // 是否是前置摄像头
    private boolean isFrontCamera = true;//前置摄像头
    private XRTCMeeting mXRTCMeeting;
    private boolean isTimeOut = false;
    /**
     * ConcurrentHashMap allows reads and writes from several threads without outside locking, but
     * it rejects null keys and null values.
     *
     * attendeeEntities 里面的 key:accountId   value:AttendeeEntity
     */
    private Map<String, AttendeeEntity> attendeeEntities = new ConcurrentHashMap<>();
    /**
     * memberEntities 里面的 key:accountId   value:MemberEntity
     */
    private Map<String, MemberEntity> memberEntities = new ConcurrentHashMap<>();
    private String mFocusUserId;
    private String mUserId;

    /**
     * 60000 ms is 60 seconds.
     */
    private long EXTEND_END_MEETING_TIME_60s = 60000L;
    //分辨率模式
    /**
     * 分辨率选择
     */
    private int mVideoResolutionMode = 1;//视频分辨率模式; 默认为1

    /**
     * -1 stands for no orientation recorded yet.
     */
    private int mOrientation = -1;

    private boolean firstShowTransDefectTips = true;

    private CommonDialog mExtendLastMinuteDialog;
    private CommonDialog lockedInviteDialog;

    /**
     * Row id of the last chat message taken in order; -1 means none yet, so the first message is
     * accepted whatever its row id.
     */
    private long lastRowId = -1L;

    private String currentAccountId;
    //创建者的账号id
    private String creatorAccountId;
    //演示者的账号id
    /**
     * 当前主持人accountId
     */
    private String presenterAccountId;

    private MeetingPageLayoutManager mPageLayoutManager;
    private TelephonyManager telephonyManager;
    private CountDownTimer countDownTimer;

    private OrientationEventListener orientationListener;

    private FloatingView mFloatingWindow;
    //用户修改后昵称的集合
    private Map<String, String> modifyNameMap;
    private RelativeLayout tipsLayout;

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
                mHandler.removeMessages(SCROLL_TO_MODEL_PIP);
                mHandler.removeMessages(SCROLL_TO_MODEL_GALLERY);
                mHandler.sendEmptyMessageDelayed(SCROLL_TO_MODEL_SHARE, 200);
            }
            if (isPipFocus()) {
                mHandler.removeMessages(SCROLL_TO_MODEL_GALLERY);
                mHandler.removeMessages(SCROLL_TO_MODEL_SHARE);
                mHandler.sendEmptyMessageDelayed(SCROLL_TO_MODEL_PIP, 200);
            }
            if(isGalleryFocus()){
                mHandler.removeMessages(SCROLL_TO_MODEL_PIP);
                mHandler.removeMessages(SCROLL_TO_MODEL_SHARE);
                mHandler.sendEmptyMessageDelayed(SCROLL_TO_MODEL_GALLERY, 200);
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

    private XRTCMeetingCallback.ActionCallback mExitRoomCallback = new XRTCMeetingCallback.ActionCallback() {
        @Override
        public void onCallback(int code, String msg) {
            DebugLog.d("IflyMeetingActivity", "mExitRoomCallback code:%d, msg:%s", code, msg);
            // CloseEvent(0) is posted for every exit code. Only codes 1 and 2 add a toast; any
            // other code closes without one.
            EventBus.getDefault().post(new CloseEvent(0));
            if (code == 1) {
                ToastUtils.showLong(weakReference.get(), "您已被主持⼈移出当前会议");
            } else if (code == 2) {
                ToastUtils.showLong(weakReference.get(), "当前房间已解散");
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
                        ToastUtils.showShort(weakReference.get(), "主持人已开启全员静音，您无法自行解除静音");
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
                            ToastUtils.showShort(weakReference.get(), "主持人已开启全员静音，您无法自行解除静音");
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

    /**
     * Reused by isInChangeImageZone for each touch.
     */
    private Rect mChangeImageBackgroundRect = null;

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
                boolean states = btAdapter.getProfileProxy(weakReference.get(), new BluetoothProfile.ServiceListener() {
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

    private void initView() {
        DebugLog.i("IflyMeetingActivity", "initView");
        tipsContent = getString(R.string.toast_free_user);
        callingTipsLayout = findViewById(R.id.layout_calling);
        tvCallingTips = findViewById(R.id.tv_calling_tips);
        btnCloseCallingTips = findViewById(R.id.btn_close_calling_tips);
        layoutTransDefect = findViewById(R.id.layout_trans_defect);
        tvTransDefect = findViewById(R.id.tv_trans_defect);
        btnCloseTransDefect = findViewById(R.id.btn_close_trans_defect);
        llMeetingTimeTips = findViewById(R.id.ll_meeting_time_tips);
        tvMetingTimeTips = findViewById(R.id.tv_meting_time_tips);
        btnCloseTimeTips = findViewById(R.id.btn_close_time_tips);
        meetingHeadBarView = findViewById(R.id.ac_mbb_headbar);
        meetingBottomBarView = findViewById(R.id.ac_mbb_bottombar);
        acIsvSubtitle = findViewById(R.id.ac_isv_subtitle);
        acCsvSubtitle = findViewById(R.id.ac_csv_subtitle);
        // Translation lines in the subtitle view start hidden.
        acCsvSubtitle.setTranslationVisible(false);
        llWbCb = findViewById(R.id.ll_wb_cb);
        tvWbCb = findViewById(R.id.tv_wb_cb);
        webView = findViewById(R.id.webView);
        ai_vp_root = findViewById(R.id.ai_vp_root);
        ai_ssv_root = findViewById(R.id.ai_ssv_root);
        mSwitchScreenIcon = findViewById(R.id.iv_switch_screen);
        recordingView = findViewById(R.id.view_recording);

        recordTip = findViewById(R.id.view_record_tip);
        tvRecordTip = findViewById(R.id.tv__record_tip);
        closeRecordTip = findViewById(R.id.tv_know);


        // The three page views are inflated before initRootPage, initGalleryList and
        // initClickListener, which read views from them.
        viewShare = View.inflate(this, R.layout.ifly_page_share, null);


        //分享页
        mView_share = viewShare.findViewById(R.id.fl_container);
        plm_share_user = viewShare.findViewById(R.id.plm_share_user);


        viewLeft = View.inflate(this, R.layout.ifly_page_left_meeting, null);
        plm_ps_big = viewLeft.findViewById(R.id.plm_ps_big);
        plm_ps_small = viewLeft.findViewById(R.id.plm_ps_small);

        viewRight = View.inflate(this, R.layout.ifly_page_right_meeting, null);
        mListRv = viewRight.findViewById(R.id.prm_irv_list);

        prm_tv_page_number = viewRight.findViewById(R.id.prm_tv_pagenumber);
        rv_tv_page_number = findViewById(R.id.rv_tv_page_number);
        rv_list = findViewById(R.id.rv_list);
        rv_list_root = findViewById(R.id.rv_list_root);
        mTipsTv = findViewById(R.id.tips_tv);
        tvToBuy = findViewById(R.id.tv_to_buy);
        tipsLayout = findViewById(R.id.tips_layout);
        ImageView close = findViewById(R.id.cloud_close);
        close.setOnClickListener(this);
        // Order matters: every findViewById above must run first, and mAttendeeManager must
        // already be set for initSubtitle and initGalleryList.
        initWebView();
        initRootPage();
        initSubtitle();
        initGalleryList();
        initRvList();
        initHeadAndBottomView();
        initClickListener();
        // Starts with the microphone off and the tool bars shown, which matches the initial
        // isShowToolsBar = true.
        changeMicStatus(false);
        cameraClick();
        btnLayoutAnimateShow(true);
    }

    /**
     * Without a DEVICE_TYPE nothing is recorded, so no abnormal-exit flag or bean is saved.
     */
    private void setAbnormalExit() {
        if (MeetingConstants.DEVICE_TYPE == null){
            return;
        }
        // The flag goes to a different store depending on isTj(). On the non-Tj path preferences
        // must already be initialised.
        if (CommonUtil.isTj()){
            MeetingSpUtils.putBoolean(this, Keys.ABNORMAL_EXIT, true);
        }else {
            preferences.edit().putBoolean(Keys.ABNORMAL_EXIT, true).apply();
        }
        // Stores enough meeting details to rejoin the same meeting: host flag, shown meeting ID,
        // password, host name and meeting ID.
        AbnormalExitBean abnormalExitBean = new AbnormalExitBean();
        abnormalExitBean.setHost(MeetingConstants.isHost);
        abnormalExitBean.setLocalPmi(MeetingConstants.SHOW_MEETING_ID);
        abnormalExitBean.setPassword(MeetingConstants.PASSWORD);
        abnormalExitBean.setUserName(MeetingConstants.HOSTNAME);
        abnormalExitBean.setMeetingId(MeetingConstants.MEETING_ID);
        MeetingSpUtils.putParcelable(Keys.ABNORMAL_EXIT_BEAN, abnormalExitBean);
    }

    private void initRvList() {
        rvListAdapter = new MemberListAdapter(this, videoScreenMembers);
        rv_list.setHasFixedSize(true);
        // Item change animations are off and the size is fixed, so rebinding tiles does not
        // animate or re-measure the list.
        rv_list.setItemAnimator(null);
        rv_list.setAdapter(rvListAdapter);
        // Scrolling snaps to one page of tiles at a time, matching the paged layout manager set
        // later.
        new PagerSnapHelper().attachToRecyclerView(rv_list);
    }

    /**
     * This overload attaches immediately. It sets no spacing, no last page and leaves
     * isNeedRefreshRvManager unchanged.
     */
    private void setPageLayoutManager(int column,int row){
        MeetingPageLayoutManager manager = new MeetingPageLayoutManager(column, row, 1,this);
        manager.setAllowContinuousScroll(false);
        manager.setPageListener(mMeetingPageListener);
        if (rv_list != null){
            rv_list.setLayoutManager(manager);
        }
    }

    private void setPageLayoutManager() {

        // Both layouts show four tiles per page: one column of four rows in landscape with
        // subtitles, otherwise a two by two grid.
        if (isLandscape() && MeetingOperationStatus.SHOW_SUBTITLE){
            meetingPageLayoutManager = new MeetingPageLayoutManager(1, 4, 1,this);
        }else {
            meetingPageLayoutManager = new MeetingPageLayoutManager(2, 2, 1,this);
        }
        meetingPageLayoutManager.setAllowContinuousScroll(false);
        meetingPageLayoutManager.setPageListener(mMeetingPageListener);
        meetingPageLayoutManager.setSpacing(ScreenUtil.dip2px(this,0),ScreenUtil.dip2px(this,0));
        meetingPageLayoutManager.setPaddingVH(0,ScreenUtil.dip2px(this,0));

        // Passes the last remembered page so rebuilding the manager after an orientation or
        // subtitle change keeps the same page.
        meetingPageLayoutManager.setLastPage(rvLastPageIndex);

        // With no video members or no list, the manager is built but not attached.
        // isNeedRefreshRvManager records that it still has to be applied later.
        if (rv_list !=null && !videoScreenMembers.isEmpty()){
            rv_list.setLayoutManager(meetingPageLayoutManager);
            isNeedRefreshRvManager = false;
        }else {
            isNeedRefreshRvManager = true;
        }

    }

    private void initHeadAndBottomView() {
        meetingBottomBarView.setCurrentOrientation(getResources().getConfiguration().orientation);
        meetingBottomBarView.setMbbClickListener(mbbClickListener);
        meetingHeadBarView.setTitle(MeetingOperationStatus.PMI);
        meetingHeadBarView.setHeadBarCallback(headBarCallback);
        // Presenters see the exit action as "结束" (end) and everyone else as "离开" (leave).
        meetingHeadBarView.setExitText(ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) ? "结束" : "离开");
        meetingHeadBarView.setFullScreen(isLandscape());
    }

    private void initClickListener() {
        ai_ssv_root.setScreenShareCallback(screenShareCallback);
        closeRecordTip.setOnClickListener(this);
        btnCloseCallingTips.setOnClickListener(this);
        btnCloseTransDefect.setOnClickListener(this);
        btnCloseTimeTips.setOnClickListener(this);
        plm_ps_big.setOnClickListener(this);
        plm_ps_small.setOnClickListener(this);
        mView_share.setOnSingleClickListener(new ZoomTranslateDoubleTapController.OnScaleListener() {
                                                 @Override
                                                 public void onSingleClick() {
                                                     // Every tap handler flips isShowToolsBar and
                                                     // animates to the new state. Single and double taps
                                                     // on the lists both toggle, so two quick taps can
                                                     // show and hide the bars.
                                                     isShowToolsBar = !isShowToolsBar;
                                                     btnLayoutAnimateShow(isShowToolsBar);
                                                 }
                                             }
        );
        plm_share_user.setOnClickListener(this);
        mSwitchScreenIcon.setOnClickListener(this);
        llWbCb.setOnClickListener(this);

        recordingView.setRecordingCallback(new RecordingView.RecordingCallback() {
            @Override
            public void onClickStop() {
                showStopRecordingDialog();
            }
        });
        mListRv.setOnTouchListener(new RecyclerViewOnTouchListener(this, new RecyclerViewOnTouchListener.OnClickListener() {
            @Override
            public void onSingleClick(float v0, float v1) {
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
                DebugLog.i("IflyMeetingActivity", "onSingleClick ");
            }

            @Override
            public void onDoubleClick(float v0, float v1) {
                DebugLog.i("IflyMeetingActivity", "onDoubleClick ");
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
            }
        }));
        rv_list.setOnTouchListener(new RecyclerViewOnTouchListener(this, new RecyclerViewOnTouchListener.OnClickListener() {
            @Override
            public void onSingleClick(float v0, float v1) {
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
                DebugLog.i("IflyMeetingActivity", "onSingleClick ");
            }

            @Override
            public void onDoubleClick(float v0, float v1) {
                DebugLog.i("IflyMeetingActivity", "onDoubleClick ");
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
            }
        }));
        viewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
            }
        });
    }

    private void initGalleryList() {
        // The gallery adapter is built on the attendee manager's list, the same source the
        // subtitle view uses below.
        mMemberListAdapter = new MemberListAdapter(this, mAttendeeManager.getAttendeeList());
        mListRv.setHasFixedSize(true);
        mListRv.setItemAnimator(null);
        // The bottom margin must be computed before setGalleryLayoutParams() runs.
        mPageNumBottomMargin = ScreenUtil.dip2px(this, 30);
        setGalleryLayoutParams();
        mListRv.setAdapter(mMemberListAdapter);
        new PagerSnapHelper().attachToRecyclerView(mListRv);
    }

    private void initSubtitle() {
        acCsvSubtitle.setOnClickListener(this);
        acIsvSubtitle.setISVListener(isvListener);
        acIsvSubtitle.setParentView(findViewById(android.R.id.content));
        acIsvSubtitle.setDataSource(mAttendeeManager.getAttendeeList());
        acIsvSubtitle.setCountVisibe(false);
    }

    /**
     * The pager starts with the left page only. viewShare and viewRight are inflated but not added
     * here.
     */
    private void initRootPage() {
        mViews = new ArrayList<>();
        mViews.add(viewLeft);

        meetingModelPagerAdapter = new MeetingModelPagerAdapter(this, mViews);
        ai_vp_root.setAdapter(meetingModelPagerAdapter);
        ai_vp_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
            }
        });
        ai_vp_root.addOnPageChangeListener(viewPagerChangerListener);

        // The pager is given the gallery list so the two can coordinate their scrolling.
        ai_vp_root.setRecyclerView(mListRv);
    }

    private void initWS() {
        DebugLog.i("IflyMeetingActivity", "initWS");
        String nicknameNew = "";
        // If encoding the nickname throws, the exception is swallowed and the name parameter goes
        // out with no name in it.
        try {
            nicknameNew = URLEncoder.encode(MeetingOperationStatus.NICKNAME, "utf-8");
        } catch (Exception e) {

        }

        // On first use the source language is stored as the lang_cn string, so the lookup below
        // always finds a stored value.
        if (TextUtils.isEmpty(SpUtils.getString(Keys.SRC_LANG, ""))) {
            SpUtils.putString(Keys.SRC_LANG, ResourceUtil.getString(this,R.string.lang_cn));
        }
        // Only an exact match with lang_en makes English the source. Any other stored value falls
        // back to Chinese source with English target, so the two are always opposite.
        if (ResourceUtil.getString(this,R.string.lang_en).equals(SpUtils.getString(Keys.SRC_LANG, "")) ) {
            srcLangStr = ResourceUtil.getString(this,R.string.lang_en);
            tagLangStr = ResourceUtil.getString(this,R.string.lang_cn);
        } else {
            srcLangStr = ResourceUtil.getString(this,R.string.lang_cn);
            tagLangStr = ResourceUtil.getString(this,R.string.lang_en);
        }
        MeetingConstants.SRC_LANG = LanguageUtils.languages.get(srcLangStr);
        // The same ACCOUNT_ID value goes out as both sn and accountId. Only the name is
        // URL-encoded; every other value is appended exactly as stored.
        mServerUrl = MeetingOperationStatus.NODE_URL + "?pmi=" + MeetingOperationStatus.PMI
                + "&lang=" + MeetingConstants.SRC_LANG
                + "&meetingId=" + MeetingOperationStatus.MEETING_ID
                + "&password=" + MeetingOperationStatus.PASSWORD
                + "&sn=" + MeetingOperationStatus.ACCOUNT_ID
                + "&accountId=" + MeetingOperationStatus.ACCOUNT_ID
                + "&tmpuserid=" + MeetingConstants.ZOOM_USER_ID
                + "&name=" + nicknameNew + "&bizId=" + MeetingConstants.BIZ_ID
                + "&bizVer=1.9.0001"
                + "&deviceType=" + MeetingConstants.DEVICE_TYPE
                + "&speex=10"
                + "&pd=" + MeetingConstants.PD
                + "&sid=" + MeetingConstants.SID;
        if (!MeetingOperationStatus.NODE_URL.startsWith("ws://") && !MeetingOperationStatus.NODE_URL.startsWith("wss://")) {
            mServerUrl = "ws://" + mServerUrl;
        }

        // The result listener is attached before connectWs() runs, so the connection has a
        // listener from its first message.
        mVideoWebSocket = VideoWebSocket.getInstance();
        mMscListener = new EngineListener();
        mVideoWebSocket.setMscResultListener(mMscListener);
        connectWs();

        setSrcLanguage(srcLangStr);
        setMscTranLanguage(tagLangStr);
    }

    private void initWebView() {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // JavaScript and DOM storage are on, while file access and the HTTP cache are off, so each
        // load fetches the page again.
        webSetting.setAllowFileAccess(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDomStorageEnabled(true);


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                DebugLog.i("WhiteBoardJs", "onProgressChanged: " + newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                DebugLog.i("WhiteBoardJs", "shouldOverrideUrlLoading: " + request.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                DebugLog.i("WhiteBoardJs", "onReceivedError: " + error.getDescription().toString());
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                DebugLog.i("WhiteBoardJs", "onReceivedHttpError: " + errorResponse.getStatusCode());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DebugLog.i("WhiteBoardJs", "onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DebugLog.i("WhiteBoardJs", "onPageFinished: " + url);
                // The page cache is cleared only after the first page load, not on later loads or
                // reloads.
                if (isFirstLoad) {
                    isFirstLoad = false;
                    clearCache();
                }
                // mStringMemberEntityMap must be non-null whenever a page finishes loading. The
                // entity for the own ACCOUNT_ID may be absent, so updateShareUserName can receive
                // null.
                MemberEntity mMyEntity = mStringMemberEntityMap.get(MeetingOperationStatus.ACCOUNT_ID);
                updateShareUserName(mMyEntity);
            }
        });

        // A marker is appended to the default user agent rather than replacing it, so the page
        // still sees the normal WebView agent.
        webSetting.setUserAgentString(webSetting.getUserAgentString() +"; tjyhypriapp");
        // Exposes WhiteBoardJs to page scripts under the global name "android". JavaScript must
        // stay enabled above for this to work.
        webView.addJavascriptInterface(new WhiteBoardJs(), "android");
    }

    /**
     * Asks the loaded page to clear its own cache through window.channel. The returned value is
     * only logged.
     */
    private void clearCache() {
        String javascript = "javascript:window.channel.clearCache()";

        webView.evaluateJavascript(javascript, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                DebugLog.i("WhiteBoardJs", "clearCache: " + value);
            }
        });
    }

    private void enterCollaBoration() {
        webView.evaluateJavascript("javascript:window.channel.enterCollab()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                DebugLog.i("WhiteBoardJs", "enterCollaBoration: " + s);
                getWhiteBoardToolHeight();
                // The collaboration flag is set only once the script call has completed, not when
                // it is issued. The toolbar height request it starts finishes later, in its own
                // callback.
                isEnterCollaborate = true;
            }
        });
    }

    private void getWhiteBoardToolHeight() {
        webView.evaluateJavascript("javascript:window.channel.getToolbarHeight()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                DebugLog.i("WhiteBoardJs", "getWhiteBoardToolHeight: " + s);
                // WebView hands back the text "null" when the script returns nothing, so both that
                // and an empty result leave the old height and the subtitle layout untouched.
                if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                    float density = getResources().getDisplayMetrics().densityDpi / 160f;
                    // Converts the toolbar height the page reports in dp into pixels (densityDpi /
                    // 160). For example, a result of "40" at 480 dpi gives 40 * 3.0 = 120 px. The
                    // result must be a plain integer string for Integer.valueOf to parse it.
                    whiteBoardToolHeight = (int) (Integer.valueOf(s) * density);
                    DebugLog.i("WhiteBoardJs", "getWhiteBoardToolHeight: " + whiteBoardToolHeight);
                    if (MeetingOperationStatus.SHOW_SUBTITLE) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) acCsvSubtitle.getLayoutParams();
                        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                        // Setting -1 clears the subtitle's link to the bottom bar so it can anchor
                        // to the parent bottom, raised by the toolbar height. moveSubtitleToBottom
                        // restores the link.
                        layoutParams.bottomToTop = -1;
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.bottomMargin = whiteBoardToolHeight;
                        acCsvSubtitle.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    private void notifyCollabSettingsResult(WsResultEntity entity) {
        WbCollaborationStateBean wbCollaborationStateBean = new WbCollaborationStateBean();
        // Collaboration counts as open only when the status is exactly "on". Any other value,
        // including null, means closed.
        wbCollaborationStateBean.setIsOpenCollab("on".equals(entity.getStatus()));
        String jsonStr = JsonUtil.jsonToString(wbCollaborationStateBean);
        DebugLog.i("WhiteBoardJs", "notifyCollabSettingsResult: " + jsonStr);
        // The JSON is inlined as a literal script argument, so it must be valid JavaScript object
        // syntax.
        webView.evaluateJavascript("javascript:window.channel.notifyCollabSettingsResult(" + jsonStr + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                DebugLog.i("WhiteBoardJs", "notifyCollabSettingsResult: " + s);
            }
        });
    }

    private void startWhiteBoard(String userId) {
        //已经在加载中,且已经开启了白板
        if (webView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(curShareWhitBoardUserId) && !curShareWhitBoardUserId.equals(userId)) {
            clearWbCache();
            if (curShareWhitBoardUserId.equals(mUserId)) {//分享者是本人
                showOccupyShareTips(userId);
            }
        }
        // The sharer must be stored before loadUrl, because the URL's room id and role are built
        // from it.
        this.curShareWhitBoardUserId = userId;
        webView.enableClick(false);
        webView.setVisibility(View.VISIBLE);
        String encodeName = "";
        try {
            // If encoding fails, the name is sent empty instead of aborting the load.
            encodeName = URLEncoder.encode(MeetingOperationStatus.NICKNAME, "utf-8");
        } catch (Exception e) {
        }

        try {
            // The room id is the meeting id followed by the sharer's id, so each sharer gets a
            // separate board. The role is "sharer" only when the account id equals the sharer id.
            webView.loadUrl(MeetingConstants.BASE_URL + "web/whiteboard/index.html?meetingId=" + MeetingOperationStatus.MEETING_ID + curShareWhitBoardUserId +
                    "&userName=" + encodeName + "&accountId=" + MeetingOperationStatus.ACCOUNT_ID + "&role=" + (MeetingOperationStatus.ACCOUNT_ID.equals(curShareWhitBoardUserId) ? "sharer" : "viewer"));
        } catch (Exception e) {
            DebugLog.i("WhiteBoardJs", "loadUrl失败 -- " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void showWbCb() {
        llWbCb.setVisibility(View.VISIBLE);
        tvWbCb.setVisibility(View.VISIBLE);

        // sendEmptyMessageDelayed does not remove earlier messages, so calling this twice within
        // three seconds queues two messages.
        mHandler.sendEmptyMessageDelayed(HIDE_WB_CB_TEXT, 3000L);
    }

    /**
     * 关闭白板分享
     *
     * @param isSendMsg true：发送关闭指令；false：接收到关闭指令
     */
    private void closeWhiteBoard(boolean isSendMsg) {
        // A close received from the network must not send the command back, so only a local close
        // sends it.
        if (isSendMsg) {
            SendCommandHelper.startWhiteBoard(false);
        }
        clearWbCache();
        webView.setVisibility(View.GONE);
        llWbCb.setVisibility(View.GONE);
        // With the whiteboard gone, the subtitle is put back above the bottom bar.
        moveSubtitleToBottom();
    }

    private void moveSubtitleToBottom() {
        if (!MeetingOperationStatus.SHOW_SUBTITLE) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) acCsvSubtitle.getLayoutParams();
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToTop = R.id.ac_mbb_bottombar;
        layoutParams.bottomMargin = 0;
        acCsvSubtitle.setLayoutParams(layoutParams);
    }

    private void showLoadFailedDialog(int fromType) {
        // The dialog is built once and reused. Its listeners keep the fromType given on that first
        // call.
        if (mWbCbTipsDialog == null) {
            mWbCbTipsDialog = new CommonDialog.Builder(this)
                    .setTitle("白板连接异常")
                    .setContent("抱歉，您的白板连接异常，重连期间将无法进行白板共享，是否重新连接")
                    .setLeftButton("返回会议")
                    .setCancelVisible(MeetingOperationStatus.ACCOUNT_ID.equals(curShareWhitBoardUserId))
                    .setRightButton("重连")
                    .setRightButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // fromType 0 restarts the whole share; any other value only asks the
                            // page to reload.
                            if (fromType == 0) {
                                closeWhiteBoard(true);
                                handleShareWhitBoard();
                            } else {
                                reload();
                            }
                        }
                    })
                    .setLeftButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            closeWhiteBoard(true);
                        }
                    })
                    .builder();
        }
        // Cancel visibility is recomputed on every show because the sharer may have changed since
        // the dialog was built.
        mWbCbTipsDialog.setCancelVisible(MeetingOperationStatus.ACCOUNT_ID.equals(curShareWhitBoardUserId));
        mWbCbTipsDialog.show();
    }

    private void reload() {
        webView.evaluateJavascript("javascript:window.channel.reload()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                DebugLog.i("WhiteBoardJs", "reload: " + s);
            }
        });
    }

    private void moveWbCbToSubtitle() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llWbCb.getLayoutParams();
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToTop = R.id.ac_csv_subtitle;
        llWbCb.setLayoutParams(layoutParams);
    }

    private void updateShareUserName(MemberEntity attendeeEntity) {
        // User info is pushed only while the whiteboard is showing; otherwise the call does
        // nothing.
        if (webView.getVisibility() == View.VISIBLE) {
            UpdateShareUserInfo updateShareUserInfo = new UpdateShareUserInfo();
            updateShareUserInfo.setUserName(attendeeEntity.getUserName());
            updateShareUserInfo.setArvatarColor(attendeeEntity.getUserAvatar());
            String jsonStr = JsonUtil.jsonToString(updateShareUserInfo);
            DebugLog.i("WhiteBoardJs", "updateShareUserName: " + jsonStr);
            webView.evaluateJavascript("javascript:window.channel.changeUserInfo(" + jsonStr + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    DebugLog.i("WhiteBoardJs", "changeUserInfo: " + s);
                }
            });
        }
    }

    //获取方向的长边
    private int getScreenHeight() {
        return isLandscape() ? ScreenUtil.screenWidth(this) : ScreenUtil.screenHeight(this);
    }

    private void setGalleryLayoutParams() {
        // The gallery is sized from the long edge, less the status bar and a 70dp strip. For
        // example, 2340 - 80 - 210 = 2050 px at density 3.
        mInitGalleryHeight = getScreenHeight() - ScreenUtil.getStatusBarHeight(this) - ScreenUtil.dip2px(this, 70);
        DebugLog.i("IflyMeetingActivity", "mInitGalleryHeight：" + mInitGalleryHeight);
        int leftMargin = 0;
        if (isLandscape() && !MeetingOperationStatus.SHOW_SUBTITLE) {
            // Centres the gallery horizontally with equal side padding. For example, a width of
            // 2000 and a gallery of 1600 give 200 px on each side.
            leftMargin = (ScreenUtil.getScreenWidth(this) - mInitGalleryHeight) / 2;
        }

        int topOffset, bottomMargin;
        if (isLandscape() && MeetingOperationStatus.SHOW_SUBTITLE) {
            topOffset = (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 70)) / 4;
            // Keeps the list in the middle half of the space above the 70dp strip. For example,
            // with a height of 1080 and 70dp = 210, the free space is 870, so the top is 217 and
            // the bottom is 1080 - 435 - 217 = 428, plus the page-number margin. Integer division
            // can lose a pixel.
            bottomMargin = ScreenUtil.getScreenHeight(this) - (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 70)) / 2 - (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 70)) / 4 + mPageNumBottomMargin;
        } else if (isLandscape()) {
            topOffset = 0;
            bottomMargin = mPageNumBottomMargin;
        } else if (MeetingOperationStatus.SHOW_SUBTITLE) {
            topOffset = 0;
            bottomMargin = mPageNumBottomMargin + ScreenUtil.dip2px(this, 70);
        } else {
            topOffset = (ScreenUtil.getScreenHeight(this) - mInitGalleryHeight) / 2;
            bottomMargin = topOffset + mPageNumBottomMargin;
        }

        mListRv.setPadding(leftMargin, topOffset, leftMargin, bottomMargin);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) prm_tv_page_number.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The page number sits inside the list's bottom padding, just above the extra
        // mPageNumBottomMargin.
        layoutParams.bottomMargin = bottomMargin - mPageNumBottomMargin;

        // setGlobalLayoutParams recomputes mInitGalleryHeight with the same formula and lays out
        // the second list after this manager is built.
        initLayoutManager();
        setGlobalLayoutParams();
    }

    private void setGlobalLayoutParams() {
        mInitGalleryHeight = getScreenHeight() - ScreenUtil.getStatusBarHeight(this) - ScreenUtil.dip2px(this, 70);
        DebugLog.i("IflyMeetingActivity", "setGlobalLayoutParams mInitGalleryHeight：" + mInitGalleryHeight);
        int leftMargin = 0;
        if (isLandscape() && !MeetingOperationStatus.SHOW_SUBTITLE) {
            leftMargin = (ScreenUtil.getScreenWidth(this) - mInitGalleryHeight) / 2;
        }

        int topOffset, bottomMargin;
        if (isLandscape() && MeetingOperationStatus.SHOW_SUBTITLE) {
            if (videoScreenMembers.size() == 1) {//横屏，字幕且只有一个画面时，竖直居中显示即可
                topOffset = 0;
                bottomMargin = mPageNumBottomMargin;
            } else if (videoScreenMembers.size() == 2) {//横屏，字幕且有2个画面时，垂直居中显示即可
                topOffset = 0;
                leftMargin = (ScreenUtil.getScreenWidth(this) - mInitGalleryHeight) / 2;
                bottomMargin = mPageNumBottomMargin;
            } else {
                // Zero, or three or more, members use the same middle-half band as
                // setGalleryLayoutParams.
                topOffset = (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 70)) / 4;
                int bottomOffset = (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 70)) / 4;
                bottomMargin = ScreenUtil.getScreenHeight(this) - (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 70)) / 2 - bottomOffset + mPageNumBottomMargin;
            }
        } else if (isLandscape()) {
            topOffset = 0;
            bottomMargin = mPageNumBottomMargin;
        } else if (MeetingOperationStatus.SHOW_SUBTITLE) {
            topOffset = 0;
            bottomMargin = ScreenUtil.dip2px(this, 70) + mPageNumBottomMargin;
        } else {
            topOffset = (ScreenUtil.getScreenHeight((this)) - mInitGalleryHeight) / 2;
            bottomMargin = topOffset + mPageNumBottomMargin;
        }

        DebugLog.e("IflyMeetingActivity", "setGlobalLayoutParams--" + leftMargin + "--" + topOffset + "--" + leftMargin + "--" + bottomMargin + "--" + (bottomMargin - mPageNumBottomMargin));
        rv_list.setPadding(leftMargin, topOffset, leftMargin, bottomMargin);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rv_tv_page_number.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = bottomMargin - mPageNumBottomMargin;

        setPageLayoutManager();
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void initLayoutManager() {
        if (isLandscape() && MeetingOperationStatus.SHOW_SUBTITLE) {
            mPageLayoutManager = new MeetingPageLayoutManager(1, 4);
        } else {
            mPageLayoutManager = new MeetingPageLayoutManager(2, 2);
        }
        mPageLayoutManager.setAllowContinuousScroll(false);
        mPageLayoutManager.setPageListener(pageListener);
        mPageLayoutManager.setSpacing(ScreenUtil.dip2px(this, 0f), ScreenUtil.dip2px(this, 0f));
        mPageLayoutManager.setPaddingVH(0, ScreenUtil.dip2px(this, 0f));
        // Carries lastPageIndex into the rebuilt manager so the current page is kept across
        // relayouts.
        mPageLayoutManager.setLastPage(lastPageIndex);
        // While the gallery is not focused, the new manager is kept and isNeedRefreshManager marks
        // it for attaching later.
        if (isGalleryFocus()) {
            mListRv.setLayoutManager(mPageLayoutManager);
        } else {
            isNeedRefreshManager = true;
        }
    }

    /**
     * 处理Rv中更新的用户视频
     */
    private void processVideoPlay(int start, int end) {
        List<String> olds = new ArrayList<>();
        List<String> newVisibleStream = new ArrayList<>();
        List<String> needStopStream = new ArrayList<>();
        List<MemberEntity> memberEntities = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            newVisibleStream.add(mAttendeeManager.getAttendeeList().get(i).getUserId());
            memberEntities.add(mAttendeeManager.getAttendeeList().get(i));
        }

        for (MemberEntity oldStream : mVisibleVideoStreams) {
            String oldUserId = oldStream.getUserId();
            olds.add(oldUserId);
            if (!newVisibleStream.contains(oldUserId)) {
                needStopStream.add(oldUserId);
            }
        }

        DebugLog.e("IflyMeetingActivity", "processVideoPlay " + "oldUserIds -- " + olds);
        DebugLog.e("IflyMeetingActivity", "processVideoPlay " + "newUserIds -- " + newVisibleStream);
        DebugLog.e("IflyMeetingActivity", "processVideoPlay " + "needStopIds -- " + needStopStream);


        //处理需要停流的
        for (String streamUserId : needStopStream) {
            MemberEntity meetingViewEntity = mStringMemberEntityMap.get(streamUserId);
            // Members with no entity or no video view have nothing to stop and are skipped.
            if (meetingViewEntity == null) continue;
            MeetingVideoView needStopVideoView = meetingViewEntity.getMeetingVideoView();
            if (needStopVideoView == null) {
                continue;
            }

            // The local user has no remote stream, so the preview is detached by passing null
            // instead of calling stopRemoteVideo.
            if (mUserId.equals(streamUserId)) {//停止本地视频预览
                needStopVideoView.setPlaying(false);

                mXRTCMeeting.updateLocalView(null);
            } else {
                // Only playing remote views are stopped, so members already stopped are not
                // stopped again.
                if (needStopVideoView.isPlaying()) {
                    DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 画廊模式停流");
                    stopRemoteVideo(meetingViewEntity);
                }
            }
        }


        //处理播放新的(界面滑动或切换画廊的时候，新的画面可能播过视频，可能没播过）
        for (MemberEntity newStream : memberEntities) {
            MeetingVideoView needPlayVideoView = newStream.getMeetingVideoView();
            if (needPlayVideoView == null) {
                DebugLog.e("IflyMeetingActivity", "processVideoPlay MeetingVideoView is null! streamType = " + newStream.getStreamType());
                // Members that have never been rendered get their view created here and flagged to
                // be attached.
                needPlayVideoView = new MeetingVideoView(IflyMeetingActivity.this, newStream.getUserId(), 0, false);
                needPlayVideoView.setMeetingUserId(newStream.getUserId());
                needPlayVideoView.setNeedAttach(true);
                newStream.setMeetingVideoView(needPlayVideoView);
            }

            // Cells are reused on scroll or mode change, so the view is re-parented before it
            // plays.
            needPlayVideoView.refreshParent();

            if (!needPlayVideoView.isPlaying() && newStream.isVideoAvailable()) {
                if (mUserId.equals(newStream.getUserId())) {//本地用户
                    // 主动开通摄像头时启动预览
                    if (MeetingOperationStatus.CAMERA_ORIGINAL_STATE) {
                        // isLocalCameraOpen stops the preview from restarting on every page
                        // change. It becomes true only on this branch, where CAMERA_ORIGINAL_STATE
                        // is true.
                        if (!isLocalCameraOpen) {
                            needPlayVideoView.setPlaying(true);
                            startCameraPreview(newStream.getMeetingVideoView());
                        }

                        isLocalCameraOpen = MeetingOperationStatus.CAMERA_ORIGINAL_STATE;
                        IXRTCCloudDef.IXRTCRenderParams params = new IXRTCCloudDef.IXRTCRenderParams();
                        params.rotation = 0;
                        params.fillMode = 0;
                        params.mirrorType = 0;
                        mXRTCMeeting.setLocalRenderParams(params);
                    }
                } else {
                    DebugLog.e("IflyMeetingActivity", "newVisibleStream startRemoteView " + newStream.getUserId());
                    startRemoteVideo(newStream);

                    // Render parameters are reapplied only for users who already have an entry in
                    // mRemoteRenderParamsMap. Others keep the defaults from startRemoteVideo.
                    IXRTCCloudDef.IXRTCRenderParams params = mRemoteRenderParamsMap.get(newStream.getUserId());
                    if (params != null) {
                        int isLandscape = isLandscape() ? 1 : 0;
                        params.rotation = 0;
                        // Fill mode is 0 when the video's orientation flag (1 = landscape) matches
                        // the screen's, and 1 when it differs.
                        params.fillMode = (newStream.isLandscapeVideo() == isLandscape) ? 0 : 1;
                        params.mirrorType = 0;
                        newStream.setStreamType(0);
                        mRemoteRenderParamsMap.put(newStream.getUserId(), params);
                        // The stream type passed here is read from the video view, not from the
                        // member's stream type set just above.
                        IXRTCMeeting.getInstance().setRemoteRenderParams(newStream.getUserId(), newStream.getMeetingVideoView().getStreamType(), params);
                    }
                }
            }
        }
        mVisibleVideoStreams = memberEntities;
    }

    /**
     * 停止不再可见成员的视频流，开启新可见成员的视频流
     */
    private void processVideoPlayNew(int firstVisibleItem, int visibleItemCount) {
        List<String> oldUserIds = new ArrayList<>();
        List<String> newUserIds = new ArrayList<>();
        List<String> needStopIds = new ArrayList<>();
        // This local list hides the memberEntities field. It becomes the new mVisibleVideoStreams
        // at the end, so it must hold exactly the members that were started or kept in this
        // window.
        List<MemberEntity> memberEntities = new ArrayList<>();
        // Both bounds are inclusive, so visibleItemCount is used as the last index, not a count;
        // both values must be valid indexes into videoScreenMembers.
        for (int index = firstVisibleItem; index <= visibleItemCount; index++) {
            String userId = videoScreenMembers.get(index).getUserId();
            if (!TextUtils.isEmpty(userId)) {
                newUserIds.add(userId);
                memberEntities.add(videoScreenMembers.get(index));
            }
        }
        for (MemberEntity memberEntity : mVisibleVideoStreams) {
            String userId = memberEntity.getUserId();
            oldUserIds.add(userId);
            if (!newUserIds.contains(userId)) {
                needStopIds.add(userId);
            }
        }
        DebugLog.e("IflyMeetingActivity", "processVideoPlayNew oldUserIds -- " + oldUserIds);
        DebugLog.e("IflyMeetingActivity", "processVideoPlayNew newUserIds -- " + newUserIds);
        DebugLog.e("IflyMeetingActivity", "processVideoPlayNew needStopIds -- " + needStopIds);
        for (String userId : needStopIds) {
            MemberEntity memberEntity = mStringMemberEntityMap.get(userId);
            if (memberEntity != null) {
                MeetingVideoView meetingVideoView = memberEntity.getMeetingVideoView();
                if (meetingVideoView != null) {
                    // The local user has no remote stream to stop, so its view is only marked not
                    // playing and the local view is detached.
                    if (mUserId.equals(userId)) {
                        meetingVideoView.setPlaying(false);
                        mXRTCMeeting.updateLocalView(null);
                    } else {
                        if (meetingVideoView.isPlaying()) {
                            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 画廊模式停流");
                            stopRemoteVideo(memberEntity);
                        }
                    }
                }
            }
        }
        for (MemberEntity memberEntity : memberEntities) {
            MeetingVideoView meetingVideoView = memberEntity.getMeetingVideoView();
            if (meetingVideoView == null) {
                DebugLog.e("IflyMeetingActivity", "processVideoPlayNew MeetingVideoView is null! streamType = " + memberEntity.getStreamType());
                meetingVideoView = new MeetingVideoView(this, memberEntity.getUserId(), 0, false);
                meetingVideoView.setMeetingUserId(memberEntity.getUserId());
                meetingVideoView.setNeedAttach(true);
                memberEntity.setMeetingVideoView(meetingVideoView);
            }
            meetingVideoView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            meetingVideoView.refreshParent();
            if (!meetingVideoView.isPlaying() && memberEntity.isVideoAvailable()) {
                if (mUserId.equals(memberEntity.getUserId())) {
                    if (MeetingOperationStatus.CAMERA_ORIGINAL_STATE) {
                        // isLocalCameraOpen stops an already open camera preview from being
                        // started a second time.
                        if (!isLocalCameraOpen) {
                            meetingVideoView.setPlaying(true);
                            startCameraPreview(memberEntity.getMeetingVideoView());
                        }
                        isLocalCameraOpen = MeetingOperationStatus.CAMERA_ORIGINAL_STATE;
                        IXRTCCloudDef.IXRTCRenderParams renderParams = new IXRTCCloudDef.IXRTCRenderParams();
                        renderParams.rotation = 0;
                        renderParams.fillMode = 0;
                        renderParams.mirrorType = 0;
                        mXRTCMeeting.setLocalRenderParams(renderParams);
                    }
                } else {
                    DebugLog.e("IflyMeetingActivity", "newVisibleStream startRemoteView " + memberEntity.getUserId());
                    startRemoteVideo(memberEntity);
                    IXRTCCloudDef.IXRTCRenderParams renderParams = mRemoteRenderParamsMap.get(memberEntity.getUserId());
                    // Render params are applied only when an entry already exists for this user;
                    // otherwise the stream starts with whatever the view already has.
                    if (renderParams != null) {
                        boolean landscapeMode = isLandscape();
                        int landscape = landscapeMode ? 1 : 0;
                        renderParams.rotation = 0;
                        // fillMode is 0 when the video's orientation matches the screen's and 1
                        // otherwise. For example, a landscape screen (1) showing a portrait video
                        // (0) gives fillMode 1.
                        renderParams.fillMode = memberEntity.isLandscapeVideo() == landscape ? 0 : 1;
                        renderParams.mirrorType = 0;
                        memberEntity.setStreamType(0);
                        mRemoteRenderParamsMap.put(memberEntity.getUserId(), renderParams);
                        IXRTCMeeting.getInstance().setRemoteRenderParams(memberEntity.getUserId(), memberEntity.getMeetingVideoView().getStreamType(), renderParams);
                    }
                }
            }
        }
        mVisibleVideoStreams = memberEntities;
    }

    private void stopGalleryVideo() {
        pageListener.reset();
        for (int index = 0; index < mVisibleVideoStreams.size(); index++) {
            MemberEntity memberEntity = mVisibleVideoStreams.get(index);
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 关闭画廊模式视频");
            stopRemoteVideo(memberEntity);
        }
        // stopRemoteVideo skips the local user, so the local preview keeps running and the local
        // member stays the only visible entry. The entry is null if the local user is not in the
        // map.
        mVisibleVideoStreams.clear();
        // 仅保留本地成员
        mVisibleVideoStreams.add(mStringMemberEntityMap.get(mUserId));
    }

    private void stopPipVideo() {
        // Either window may be empty; stopRemoteVideo returns on null.
        MemberEntity bigShowingMember = plm_ps_big.getShowingMember();
        MemberEntity smallShowingMember = plm_ps_small.getShowingMember();
        DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 关闭画中画大窗口模式视频");
        stopRemoteVideo(bigShowingMember);
        DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 关闭画中画小窗口模式视频");
        stopRemoteVideo(smallShowingMember);
    }

    private void controlShareVideo(boolean isControl) {
        // Returns without doing anything when there is no sub-stream entry for the focused sharer.
        MemberEntity memberEntity = mStringMemberEntityMap.get("*sub_" + shareFocusUserId);
        if (memberEntity == null) {
            return;
        }
        if (isControl) {
            IXRTCCloudDef.IXRTCRenderParams renderParams = new IXRTCCloudDef.IXRTCRenderParams();
            renderParams.rotation = 0;
            renderParams.fillMode = 1;
            renderParams.mirrorType = 0;
            // The share stream uses stream type 2. The params are stored under the view's meeting
            // user id, which is the key that the stop branch removes.
            memberEntity.setStreamType(2);
            mRemoteRenderParamsMap.put(memberEntity.getMeetingVideoView().getMeetingUserId(), renderParams);
            startRemoteVideo(memberEntity);
            // Remote render params are skipped when the sharer is the local user.
            if (!mUserId.equals(memberEntity.getUserId())) {
                IXRTCMeeting.getInstance().setRemoteRenderParams(memberEntity.getUserId(), memberEntity.getMeetingVideoView().getStreamType(), renderParams);
            }
        } else {
            mRemoteRenderParamsMap.remove(memberEntity.getMeetingVideoView().getMeetingUserId());
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 关闭共享视频");
            stopRemoteVideo(memberEntity);
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 关闭共享小窗口视频流");
            // The small share window may show a different member, so it is stopped separately. A
            // null member is ignored by stopRemoteVideo.
            MemberEntity shareMember = plm_share_user.getShowingMember();
            stopRemoteVideo(shareMember);
        }
    }

    private void startRemoteVideo(MemberEntity entity) {
        MeetingVideoView meetingVideoView = entity.getMeetingVideoView();
        if (meetingVideoView == null) {
            DebugLog.e("IflyMeetingActivity", "startRemoteVideo MeetingVideoView is null! streamType = " + entity.getStreamType());
            meetingVideoView = new MeetingVideoView(this,
                    entity.getUserId(),
                    0, false);
            meetingVideoView.setMeetingUserId(entity.getUserId());
            meetingVideoView.setNeedAttach(true);
            entity.setMeetingVideoView(meetingVideoView);
        }
        // The view is marked playing before startRemoteView, so a repeat call for the same member
        // does not start the stream twice.
        if (!meetingVideoView.isPlaying() && entity.isVideoAvailable()) {
            DebugLog.i("IflyMeetingActivity", "startRemoteVideo -- " + entity.getUserId() + " userName -- " + entity.getUserName()
                    + " streamType -- " + entity.getMeetingVideoView().getStreamType());
            meetingVideoView.setPlaying(true);
            mXRTCMeeting.startRemoteView(entity.getUserId(), entity.getMeetingVideoView().getStreamType(),
                    entity.getMeetingVideoView().getPlayVideoView(), null);
        }
    }

    private void stopRemoteVideo(MemberEntity entity) {
        if (entity == null) {
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- empty");
            return;
        }
        // Only another user's stream that is currently playing is stopped. The local user and
        // views that are not playing are left untouched.
        if (!mUserId.equals(entity.getUserId())
                && entity.getMeetingVideoView() != null
                && entity.getMeetingVideoView().isPlaying()) {
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- " + entity.getUserId() + " userName -- " + entity.getUserName()
                    + " streamType -- " + entity.getMeetingVideoView().getStreamType());
            entity.getMeetingVideoView().setPlaying(false);

            mXRTCMeeting.stopRemoteView(entity.getUserId(), entity.getMeetingVideoView().getStreamType(), null);
        }
    }

    private void startCreateOrEnterMeeting() {
        DebugLog.i("IflyMeetingActivity", "startCreateOrEnterMeeting");
        if (MeetingOperationStatus.SOUND_ORIGINAL_STATE) {//麦克风初始状态
            mXRTCMeeting.startMicrophone();
        } else {
            mXRTCMeeting.stopMicrophone();
        }
        MemberEntity memberEntity = mStringMemberEntityMap.get(mUserId);
        if (memberEntity != null) {
            // Encoder params are set only when the local member is already in the map.
            mEncParams = new IXRTCCloudDef.XRTCVideoEncParam();
            mEncParams.videoResolution = 112;
            mEncParams.videoResolutionMode = mVideoResolutionMode;
            mEncParams.videoFps = 10;
            mEncParams.enableAdjustRes = false;
            mEncParams.minVideoBitrate = 500;
            mEncParams.videoBitrate = 1200;
            IXRTCMeeting.getInstance().setVideoEncoderParam(mEncParams);
            if (MeetingOperationStatus.CAMERA_ORIGINAL_STATE) {
                isLocalCameraOpen = MeetingOperationStatus.CAMERA_ORIGINAL_STATE;
                startCameraPreview(memberEntity.getMeetingVideoView());
            }
        }
        plm_ps_big.setVisibility(View.VISIBLE);
        plm_ps_big.updateView(memberEntity);
        AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        // Output type 1 means normal mode with the speaker on; any other value uses communication
        // mode with the speaker off.
        audioManager.setMode(audioExportType == 1 ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
        //未接入有线耳机或蓝牙耳机时，按输出类型设置扬声器
        if (!wiredHeadsetIsConnected && !bluetoothHeadsetIsConnected) {
            mXRTCMeeting.setSpeaker(audioExportType == 1);
        }
    }

    private void startCameraPreview(IXCloudVideoView view) {
        // Fallback encoder values match those in startCreateOrEnterMeeting.
        if (mEncParams == null) {
            mEncParams = new IXRTCCloudDef.XRTCVideoEncParam();
            mEncParams.videoResolution = 112;
            mEncParams.videoFps = 10;
            mEncParams.enableAdjustRes = false;
            mEncParams.minVideoBitrate = 500;
            mEncParams.videoBitrate = 1200;
        }
        // The resolution mode is copied from the field on every preview, so a changed mode takes
        // effect the next time the camera starts.
        mEncParams.videoResolutionMode = mVideoResolutionMode;
        IXRTCMeeting.getInstance().setVideoEncoderParam(mEncParams);
        mXRTCMeeting.startCameraPreview(isFrontCamera, view);
    }

    //更新本地view渲染参数
    private void updateLocalParams(MemberEntity oldMemberEntity, MemberEntity memberEntity) {
        // Local render params are updated only when the local user is the outgoing or the incoming
        // member.
        if ((oldMemberEntity != null && mUserId.equals(oldMemberEntity.getUserId()))
                || (memberEntity != null && mUserId.equals(memberEntity.getUserId()))) {
            IXRTCCloudDef.IXRTCRenderParams renderParams = new IXRTCCloudDef.IXRTCRenderParams();
            renderParams.rotation = 0;
            if ((memberEntity != null && mUserId.equals(memberEntity.getUserId()))) {
                boolean landscapeMode = isLandscape();
                // When the local user becomes the shown member, fillMode follows the screen
                // orientation; when it leaves, fillMode resets to 0.
                renderParams.fillMode = landscapeMode ? 1 : 0;
            } else {
                renderParams.fillMode = 0;
            }
            renderParams.mirrorType = 0;
            mXRTCMeeting.setLocalRenderParams(renderParams);
        }
    }

    /**
     * 设置小流编码参数
     */
    private void handleEncSmallVideoStream() {
        DebugLog.d("IflyMeetingActivity", "handleEncSmallVideoStream: ");
        IXRTCCloudDef.XRTCVideoEncParam encSmallVideoParams = new IXRTCCloudDef.XRTCVideoEncParam();
        // The small stream uses resolution 104 at a fixed 200 bitrate (min equals max), against
        // 112 at 500 to 1200 for the main stream.
        encSmallVideoParams.videoResolution = 104;
        encSmallVideoParams.videoResolutionMode = mVideoResolutionMode;
        encSmallVideoParams.videoFps = 10;
        encSmallVideoParams.enableAdjustRes = false;
        encSmallVideoParams.minVideoBitrate = 200;
        encSmallVideoParams.videoBitrate = 200;
        IXRTCMeeting.getInstance().enableEncSmallVideoStream(true, encSmallVideoParams);
    }

    private void addMemberEntity(MemberEntity entity) {
        DebugLog.i("IflyMeetingActivity", "addMemberEntity uid = " + entity.getUserId());
        entity.setSub(false);
        if (!TextUtils.isEmpty(entity.getUserId())) {
            AttendeeEntity attendeeEntity = attendeeEntities.get(entity.getUserId());
            // A member already known as an attendee takes its data from that record. Otherwise it
            // is recorded as new, with the current time as its join time.
            if (attendeeEntity != null) {
                DebugLog.i("IflyMeetingActivity", "syncMemberData" + entity.getUserId());
                syncMemberData(entity, attendeeEntity);
            } else {
                DebugLog.i("IflyMeetingActivity", "memberEntities.put" + entity.getUserId());
                entity.setJoinTime(System.currentTimeMillis());
                memberEntities.put(entity.getUserId(), entity);
            }
        } else {
            DebugLog.e("IflyMeetingActivity", "entity.getUserId() is empty");
        }
        mAttendeeManager.addAttendee(entity);
        if (entity.getUserId().equals(presenterAccountId)) {
            entity.setRole(2);
        }
        // Presenter who is also the creator gets role 3, overriding the role 2 set just above.
        if (entity.getUserId().equals(presenterAccountId) && entity.getUserId().equals(creatorAccountId)) {
            entity.setRole(3);
        }
        mStringMemberEntityMap.put(entity.getUserId(), entity);
        attendeesCountChange();
    }

    private void addMemberSubEntity(MemberEntity entity) {
        // The sub entity is keyed by its view's meeting user id, not its user id.
        DebugLog.i("IflyMeetingActivity", "addMemberSubEntity uid = " + entity.getMeetingVideoView().getMeetingUserId());
        entity.setSub(true);
        // A renamed user's sub stream shows the changed name.
        if (modifyNameMap != null && !StringUtil.isEmpty(modifyNameMap.get(entity.getUserId()))) {
            entity.setUserName(modifyNameMap.get(entity.getUserId()));
        }
        mStringMemberEntityMap.put(entity.getMeetingVideoView().getMeetingUserId(), entity);
        subUserCount++;
    }

    private int removeMemberEntity(String meetingUserId) {
        MemberEntity entity = mStringMemberEntityMap.remove(meetingUserId);
        if (entity != null) {
            // The presenter leaving clears presenterAccountId, so a later member does not inherit
            // role 2 from it.
            if (ConstantsCode.isPresenter(entity.getRole())) {
                //演示者离开时清空presenterAccountId
                presenterAccountId = "";
            }
            // The index is read before removal so the caller can refresh that position. Returns -1
            // when the id is not in the map.
            int index = mAttendeeManager.getAttendeeList().indexOf(entity);
            mAttendeeManager.getAttendeeList().remove(entity);
            if (mAttendeeManager.getOrderedMemberList().indexOf(entity) >= 0) {
                mAttendeeManager.getOrderedMemberList().remove(entity);
            }
            // 与会人更新
            attendeesCountChange();
            return index;
        }
        return -1;
    }

    private boolean removeMemberSubEntity(String uid) {
        MemberEntity meetingEntity = mStringMemberEntityMap.remove("*sub_" + uid);
        if (meetingEntity != null) {
            // Decremented only when an entry was really removed.
            subUserCount--;
            return true;
        }
        return false;
    }

    private int findVideoScreenMember(String realUserId) {
        if (TextUtils.isEmpty(realUserId)) {
            return -1;
        }
        if (videoScreenMembers.size() > 0) {
            for (int index = 0; index < videoScreenMembers.size(); index++) {
                DebugLog.e("IflyMeetingActivity", "findVideoScreenMember " + videoScreenMembers.get(index).getRealUserId());
                // Matches on realUserId rather than userId and returns the first match. Returns -1
                // for an empty id or no match.
                if (realUserId.equals(videoScreenMembers.get(index).getRealUserId())) {
                    return index;
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    private void syncMemberData(MemberEntity entity, AttendeeEntity attendeeEntity) {
        if (entity != null && attendeeEntity != null) {
            entity.setUserName(attendeeEntity.getName());
            // Only the local account takes its audio and video state from the initial settings;
            // other members keep theirs.
            if (MeetingOperationStatus.ACCOUNT_ID.equals(attendeeEntity.getAccountId())) {
                entity.setAudioAvailable(MeetingOperationStatus.SOUND_ORIGINAL_STATE);
                entity.setVideoAvailable(MeetingOperationStatus.CAMERA_ORIGINAL_STATE);
            }
            entity.setAccountId(attendeeEntity.getAccountId());
            entity.setRole(attendeeEntity.getRole());
            entity.setDeviceType(attendeeEntity.getDeviceType());
            DebugLog.i("IflyMeetingActivity", entity.getUserName() + " - audio : " + entity.isAudioAvailable()
                    + " - video : " + entity.isVideoAvailable());
        }
    }

    private void syncUnJoinAttendee(MemberEntity memberEntity, InvitedUserEntity invitedUserEntity) {
        if (memberEntity != null && invitedUserEntity != null) {
            memberEntity.setUserName(invitedUserEntity.getUserName());
            // An invited user who has not joined always shows audio and video off.
            memberEntity.setAudioAvailable(false);
            memberEntity.setVideoAvailable(false);
            memberEntity.setRealUserId(invitedUserEntity.getUserId());
            // The numeric aid is stored as its string form.
            memberEntity.setAccountId(String.valueOf(invitedUserEntity.getAid()));
            memberEntity.setRole(invitedUserEntity.getRole());
            memberEntity.setResId(invitedUserEntity.getResId());
            DebugLog.i("IflyMeetingActivity", memberEntity.getUserName() + " - audio : " + memberEntity.isAudioAvailable()
                    + " - video : " + memberEntity.isVideoAvailable());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only logs. setIntent is not called, so getIntent() still returns the intent that started
        // the activity.
        super.onNewIntent(intent);
        DebugLog.i("IflyMeetingActivity", "onNewIntent");
    }

    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Within 500 ms of the last accepted click, this returns true without moving
        // lastClickTime. Clicks at 0, 300 and 600 ms: 300 is rejected, and 600 is accepted because
        // it is 600 ms after 0.
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped for every button handled here.
        if (isFastClick()) {
            DebugLog.e("IflyMeetingActivity", "onClick: you click too fast");
            return;
        }

        if (view.getId() == R.id.ac_csv_subtitle) {
            // When the subtitle is not in alpha mode, a tap opens the full text. In alpha mode it
            // toggles the tool bars like a tap on the video.
            if (!acCsvSubtitle.isAlphaTrans()) {
                showFullText(true);
            } else {
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
            }

        } else if (view.getId() == R.id.plm_ps_big || view.getId() == R.id.fl_container
                || view.getId() == R.id.plm_share_user) {
            isShowToolsBar = !isShowToolsBar;
            btnLayoutAnimateShow(isShowToolsBar);
        } else if (view.getId() == R.id.plm_ps_small) {
            // 已设置焦点视频时不切换
            if (!TextUtils.isEmpty(mFocusUserId)) {
                DebugLog.d("IflyMeetingActivity", "已设置焦点视频，无法切换");
                return;
            }
            needAutoSwap = true;
            swapTheFirstTwo(true);
        } else if (view.getId() == R.id.iv_switch_screen) {
            // 切换横竖屏
            if (isLandscape()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // The listener is armed only after a manual switch. Without a usable sensor it stays
            // off, and the forced orientation stays until the next tap.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }

        } else if (view.getId() == R.id.tv_know) {
            // 我知道了
            mUnitHandler.removeMessages(MSG_HIDE_RECORD_TIP);
            mUnitHandler.sendEmptyMessage(MSG_HIDE_RECORD_TIP);

        } else if (view.getId() == R.id.btn_close_calling_tips) {
            callingTipsLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.btn_close_trans_defect) {
            layoutTransDefect.setVisibility(View.GONE);
        } else if (view.getId() == R.id.btn_close_time_tips) {
            llMeetingTimeTips.setVisibility(View.GONE);
            // The cloud tips show only after the time tips are closed, when isTj is set and there
            // is no transcription duration.
            if (UrlUtils.isTj && !mHasTransDuration) {
                tipsLayout.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.ll_wb_cb) {
            // Only the user who owns the current whiteboard can enter collaboration. The pending
            // 100006 message is cancelled so it cannot act on the hidden bar.
            if (mUserId.equals(curShareWhitBoardUserId)) {
                mHandler.removeMessages(HIDE_WB_CB_TEXT);
                llWbCb.setVisibility(View.GONE);
                webView.enableClick(true);
                enterCollaBoration();
                btnLayoutAnimateShow(false);
            } else {
                // The content is fixed, so the dialog is built once and reused.
                if (mWbCbTipsDialog == null) {
                    mWbCbTipsDialog = new CommonDialog.Builder(this).setTitle("无法参与白板协作")
                            .setContent("因共享人已关闭【白板】协作，您无法参与协作，如有需求可联系共享人开启")
                            .setCancelVisible(false)
                            .setRightButton("知道了")
                            .builder();
                }
                mWbCbTipsDialog.show();
            }
        } else if (view.getId() == R.id.cloud_close) {
            tipsLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_to_buy) {
            EventBus.getDefault().post(new GotoBuyEvent());
        }
    }

    private void showChat() {
        btnLayoutAnimateShow(false);
        // The current count goes to the chat screen, then the badge is cleared.
        startActivity(new Intent(this, IflyChatActivity.class).putExtra("msgCount", msgCount));
        msgCount = 0;
        meetingBottomBarView.setRedPointNum(msgCount);
    }

    //共享按钮
    private void handleScreenShare() {
        // While a whiteboard is showing, the owner's own board is closed and replaced by screen
        // share. Someone else's board goes through occupyShare with type 1.
        if (webView.getVisibility() == View.VISIBLE) {
            if (mUserId.equals(curShareWhitBoardUserId)) {
                closeWhiteBoard(true);
                checkStartScreenPermission();
            } else {
                occupyShare(curShareWhitBoardUserId, 1);
            }
            return;
        } else if (isScreenCaptureStart) {
            //正在屏幕共享,点击不做响应
            return;
        }

        // Any active sub-user share blocks screen share for every role, unlike the whiteboard
        // path, which lets presenters take over.
        if (subUserCount > 0) {
            ToastUtils.showShort(weakReference.get(), "他人正在共享，你无法发起共享");
        } else {
            // With shareRange 2, attendees may not start a share.
            if (shareRange == 2 && ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
                ToastUtils.showShort(weakReference.get(), "您没有共享权限");
            } else {
                checkStartScreenPermission();
            }
        }

    }

    /**
     * The cached dialog is cleared on dismiss, so the next call rebuilds it. The click listener
     * captures the type of the call that built it, so without clearing, a later call would reuse a
     * stale type.
     */
    private void occupyOtherShare(int type) {
        if (mOccupyOtherShareDialog == null) {
            (mOccupyOtherShareDialog = new CommonDialog.Builder(this).setTitle("发起共享")
                    .setContent("确定开始共享？此操作将结束当前正在进行的共享")
                    .setLeftButton("暂不共享")
                    .setRightButton("确定共享")
                    .setRightButtonColor("#FF4754")
                    .setRightButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (type == 1) {
                                checkStartScreenPermission();
                            } else {
                                checkWhiteBoardPermission();
                            }
                        }
                    }).builder()).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            mOccupyOtherShareDialog = null;
                        }
                    });
        }
        mOccupyOtherShareDialog.show();
    }

    private void checkStartScreenPermission() {
        // The overlay permission is needed for the floating window shown during capture. If it is
        // denied, only a toast is shown and capture does not start.
        if (!PermissionUtils.isHasOverlaysPermission(IflyMeetingActivity.this)) {
            ConfirmDialog floatWindowDialog = new ConfirmDialog(IflyMeetingActivity.this);
            floatWindowDialog.setInfo("权限申请", "请在设置中开启悬浮框权限，以正常使用屏幕分享。", "取消", "确定", null);
            floatWindowDialog.setConfirmDialogClickListener(new ConfirmDialog.ConfirmDialogClickListener() {
                @Override
                public void cancelClick(View v) {
                    floatWindowDialog.dismiss();
                }

                @Override
                public void confirmClick(View v) {
                    PermissionUtils.with(IflyMeetingActivity.this)
                            .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                            .request(new IOnPermissionCallback() {

                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    startScreenCapture();
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtils.showLong(weakReference.get(), "需要打开悬浮窗权限");
                                }
                            });
                    floatWindowDialog.dismiss();
                }
            });

            floatWindowDialog.myShow(IflyMeetingActivity.this);
        } else {
            startScreenCapture();
        }
    }

    private void startScreenCapture() {
        iDataEvent("C1100001");
        // Set first, so handleScreenShare ignores further taps and handleShareWhitBoard knows to
        // stop capture.
        isScreenCaptureStart = true;
        mListRv.setVisibility(View.GONE);
        ai_ssv_root.setVisibility(View.VISIBLE);
        meetingBottomBarView.setVisibility(View.GONE);
        meetingHeadBarView.setVisibility(View.GONE);
        handleScreenCaptureEvent("com.iflytek.xrtcsdk.ACTION_START_PUSH");
        shareFocusUserId = mUserId;
        sendSetCloudRecordLayout();
        showFloatingWindow();
        setSubtitleVisible(false);

        // The operation is sent only when this account is first in the ordered member list. An
        // empty list sends nothing.
        if (mAttendeeManager.getOrderedMemberList().size() > 0
                && MeetingOperationStatus.ACCOUNT_ID.equals(mAttendeeManager.getOrderedMemberList()
                .get(0).getUserId())) {//持有者
            OperationEntity entity = new OperationEntity();
            // mUserId must be a decimal long here, or parseLong throws.
            entity.setAid(Long.parseLong(mUserId));
            if (mStringMemberEntityMap.get(mUserId) != null) {
                entity.setUserName(mStringMemberEntityMap.get(mUserId).getUserName());
            }
            entity.setType(2);
            SendCommandHelper.sendOperation(entity);
        }
    }

    private void setSubtitleVisible(boolean visible) {
        acCsvSubtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        setGalleryLayoutParams();
    }

    private void handleScreenCaptureEvent(String action) {
        DebugLog.d("IflyMeetingActivity", "handleScreenCaptureEvent: " + action);
        Intent intent2 = new Intent(this, ScreenCaptureService.class);
        intent2.setAction(action);
        // Start and stop both go through startForegroundService, so the service must call
        // startForeground soon after each start request or the system stops the app.
        startForegroundService(intent2);
    }

    private void stopScreenCapture() {
        isScreenCaptureStart = false;
        hideFloatingWindow();
        mListRv.setVisibility(View.VISIBLE);
        ai_ssv_root.setVisibility(View.GONE);
        meetingBottomBarView.setVisibility(View.VISIBLE);
        meetingHeadBarView.setVisibility(View.VISIBLE);
        handleScreenCaptureEvent("com.iflytek.xrtcsdk.ACTION_STOP_PUSH");
        if (mAttendeeManager.getOrderedMemberList().size() > 0
                && MeetingOperationStatus.ACCOUNT_ID.equals(mAttendeeManager.getOrderedMemberList()
                .get(0).getUserId())) {//持有者
            OperationEntity entity = new OperationEntity();
            // This must run before shareFocusUserId is cleared below. Long.parseLong throws
            // NumberFormatException unless the id is a decimal long.
            entity.setAid(Long.parseLong(shareFocusUserId));
            entity.setUserName("");
            entity.setType(2);
            SendCommandHelper.sendOperation(entity);
        }
        shareFocusUserId = "";
        sendSetCloudRecordLayout();
        updateSubtitleView();
        if (isGalleryFocus()) {
            mMemberListAdapter.notifyDataSetChanged();
        }
        bringFront();
    }

    private void handleShareWhitBoard() {
        // Going from own screen share to whiteboard skips the role checks. Capture is stopped
        // before the whiteboard is requested.
        if (isScreenCaptureStart) {
            stopScreenCapture();
            checkWhiteBoardPermission();
            return;
        }
        // When occupyShare returns false, for example because shareFocusUserId is not in the map,
        // this falls through to the whiteboard and permission checks below.
        if (subUserCount > 0 && occupyShare(shareFocusUserId, 2)) {
            return;
        }
        if (webView.getVisibility() == View.VISIBLE) {
            if (mUserId.equals(curShareWhitBoardUserId)) {
                return;
            } else {
                occupyShare(curShareWhitBoardUserId, 2);
                return;
            }
        }
        if (shareRange == 2 && ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
            ToastUtils.showShort(weakReference.get(), "您没有共享权限");
        } else {
            checkWhiteBoardPermission();
        }
    }

    /**
     * Returns true when the tap was consumed by a toast or the confirm dialog. Returns false when
     * no member is mapped to shareUserId or the role is none of the three, letting callers carry
     * on.
     */
    private boolean occupyShare(String shareUserId, int type) {
        MemberEntity entity = mStringMemberEntityMap.get(shareUserId);
        if (entity != null) {
            if (ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
                ToastUtils.showShort(weakReference.get(), shareRange == 2 ? "您没有共享权限" : "他人正在共享，你无法发起共享");
                return true;
            } else if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                occupyOtherShare(type);
                return true;
            } else if (ConstantsCode.isCoPresenter(MeetingOperationStatus.ROLE)) {
                if (ConstantsCode.isPresenter(entity.getRole())) {
                    ToastUtils.showShort(weakReference.get(), "主持人正在共享，你无法发起共享");
                    return true;
                } else {
                    occupyOtherShare(type);
                    return true;
                }
            }
        }
        return false;
    }

    private void checkWhiteBoardPermission() {
        new PermissionTipsHelper(new PermissionTipsHelper.PermissionTipsListener() {
            @Override
            public void agree() {
                SendCommandHelper.startWhiteBoard(true);
            }

            @Override
            public void refuse() {
            }
        }).checkPermission(IflyMeetingActivity.this, 6, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void bringFront() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the first task whose top activity belongs to this package. On newer Android
        // versions the list holds only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInos = mActivityManager.getRunningTasks(1000);//获得当前运行的task
        for (ActivityManager.RunningTaskInfo rti : runningTaskInos) {
            //找到当前应用的task，将其切换到前台
            if (rti.topActivity.getPackageName().equals(getPackageName())) {
                mActivityManager.moveTaskToFront(rti.id, 1);
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (subUserCount > 0 && !TextUtils.isEmpty(shareUserId) && !shareUserId.equals(mUserId)) {//子屏幕共享人不是主屏幕共享人
            MemberEntity memberEntity = mStringMemberEntityMap
                    .get("*sub_" + shareUserId);
            if (memberEntity != null) {
                //由于横竖屏时画面比例不同，需重置SurfaceView的大小
                MeetingVideoView meetingVideoView = memberEntity.getMeetingVideoView();
                if (meetingVideoView != null) {
                    ViewGroup parent = (ViewGroup) meetingVideoView.getParent();
                    if (parent != null && parent == mView_share) {
                        meetingVideoView.getSurfaceView().getHolder().setSizeFromLayout();
                    }
                }
            }
        }

        processLocalCamera(newConfig);
        plm_share_user.init();
        disableFullScreenMode(newConfig.orientation);
        meetingBottomBarView.setCurrentOrientation(newConfig.orientation);
        setGalleryLayoutParams();
        updateFocusMember(false);
        if (isShareFocus() && plm_share_user.getShowingMember() != null) {
            updateShareSmallUser(plm_share_user.getShowingMember());
        }

        // Open dialogs are dismissed and reopened so their layout matches the new orientation.
        if (moreOperationDialog != null && moreOperationDialog.isShow()) {
            moreOperationDialog.dismiss();
            moreOperationClick();
        }
        if (moreOperationPortraitView != null && moreOperationPortraitView.isShowing()) {
            moreOperationPortraitView.dismiss();
            moreOperationClick();
        }

        // The landscape side panels and the portrait drag dialogs are swapped, keeping the same
        // panel open.
        if (isLandscape()) {
            if (meetingInfoDialog != null && meetingInfoDialog.isShow()) {
                meetingInfoDialog.dismiss();
                showMeetingInfoDialogSide(true);
            }
            if (aiServiceDialog != null && aiServiceDialog.isShow()) {
                aiServiceDialog.dismiss();
                showAIDialogSide();
            }
        } else {
            if (meetingInfoDialogSide != null && meetingInfoDialogSide.isShowing()) {
                meetingInfoDialogSide.dismiss();
                showMeetingInfoDialog(true);
            }
            if (aiServiceDialogSide != null && aiServiceDialogSide.isShowing()) {
                aiServiceDialogSide.dismiss();
                showAIDialog();
            }
        }
    }

    private void processLocalCamera(Configuration newConfig) {
        int video_resolution_mode = 0;
        // 分辨率适配：竖屏为 1，其余为 0
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            video_resolution_mode = 1;
        }
        mVideoResolutionMode = video_resolution_mode;
        MemberEntity cameraEnableEntity = mStringMemberEntityMap.get(mUserId);
        // The preview is restarted only for the local member with the camera flag set. If this
        // user is shown in the big view, its parent is refreshed before the restart.
        if (cameraEnableEntity != null && MeetingOperationStatus.CAMERA_ORIGINAL_STATE) {
            mXRTCMeeting.stopCameraPreview();
            if (isPipFocus() && plm_ps_big.getShowingMember() != null && mUserId.equals(plm_ps_big.getShowingMember().getUserId())) {
                MeetingVideoView meetingVideoView = plm_ps_big.getShowingMember().getMeetingVideoView();
                if (meetingVideoView != null) {
                    meetingVideoView.refreshParentView();
                }
            }
            startCameraPreview(cameraEnableEntity.getMeetingVideoView());
        }
    }

    private void initOrientationListener() {
        orientationListener = new OrientationEventListener(IflyMeetingActivity.this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Sensor events can still arrive while finishing and must not request an
                // orientation.
                if (isFinishing()) {
                    return;
                }
                int lastOrientation = mOrientation;
                // -1 is reported when the device lies flat. It resets mOrientation without
                // releasing the lock, so the next valid reading always differs from -1 and counts
                // as a change.
                if (rotation == -1) {
                    mOrientation = -1;
                    return;
                }
                // Readings within 10 degrees of 0, 90, 180 or 270 snap to that value. Readings in
                // the gaps keep the previous value, so 45 after 0 stays 0 and releases nothing.
                if ((rotation < 10) || (rotation > 350)) {
                    mOrientation = 0;
                } else if ((rotation > 80) && (rotation < 100)) {
                    mOrientation = 90;
                } else if ((rotation > 170) && (rotation < 190)) {
                    mOrientation = 180;
                } else if ((rotation > 260) && (rotation < 280)) {
                    mOrientation = 270;
                }

                try {
                    // 系统未开启自动旋转时不处理
                    if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0) {
                        return;
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }

                // 方向变化后交还给系统决定屏幕方向
                if (lastOrientation != mOrientation) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back closes the full text view first. It leaves the meeting only when no full text is
        // showing.
        if (isFullText) {
            showFullText(false);
        } else {
            preExitMeeting();
        }
    }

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
            mHandler.removeMessages(MSG_CONFERENCE_TIME);
            mHandler.removeMessages(COUNTDOWN_FINISH_MEETING);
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
        HashMap<String, String> map = new HashMap<>();
        map.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        map.put("meetingid", MeetingOperationStatus.MEETING_ID);
        map.put("b_pmi", MeetingOperationStatus.ROOM_ID);
        map.put("meetingnickname", MeetingOperationStatus.NICKNAME);
        map.put("d_channel", ChannelId.channelId);
        map.put("d_app_version", ChannelId.versionCode);
        ElsaviaMeetingIDataUtils.sendMapEvent(eventId, map);
    }

    private void iDataError(String event, int code) {
        HashMap<String, String> map = new HashMap<>();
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

    private void showLimitTimeDialog(long limitTime) {
        if (timeDialog == null) {
            timeDialog = new BaseL1TitleDialog(weakReference.get(), R.style.MyDialog);
            // MAX_TIME is in milliseconds. Whole hours are shown when there is at least one;
            // otherwise the minute text variant is used. For example, 2,400,000 ms is 0 hours, so
            // it shows 40 minutes.
            long second = MeetingConstants.MAX_TIME / (1000 * 60 * 60);
            if (second <= 0) {
                second = MeetingConstants.MAX_TIME / (1000 * 60);
                // limitTime is also in milliseconds and is shown in whole minutes, e.g. 300,000
                // gives 5.
                timeDialog.setTips(
                        ResourceUtil.getString(this, R.string.str_l1timelimit1_c, second + "", limitTime / 1000 / 60 + ""));
            } else {
                timeDialog.setTips(
                        ResourceUtil.getString(this, R.string.str_l1timelimit1, second + "", limitTime / 1000 / 60 + ""));
            }
            timeDialog.setBtnText("", ResourceUtil.getString(this, R.string.i_know));

            timeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Marks the tip as seen, so a rebuilt dialog is never shown again. The field
                    // is dropped so the next call creates a fresh dialog.
                    tips1_showed = true;
                    timeDialog = null;
                }
            });
        }
        if (timeDialog != null
                && !timeDialog.isShowing()
                && !tips1_showed) {
            timeDialog.show();
        }
    }

    private void showNearQuitDialogNew(long quitTime) {
        DebugLog.e("IflyMeetingActivity", "showNearQuitDialogNew " + quitTime);
        // The near-quit warning replaces the time-limit tip, so the two are not on screen
        // together.
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
        }
        if (time3Dialog == null) {
            time3Dialog = new BaseL1TitleDialog(weakReference.get(), R.style.MyDialog);
        }
        // tips2_showed is shared with showNearQuitDialog. Once either near-quit dialog is
        // dismissed, neither one shows again.
        if (!time3Dialog.isShowing()
                && !tips2_showed
        ) {
            long l1timelimit2 = MeetingConstants.MAX_TIME / (1000 * 60 * 60);
            if (l1timelimit2 <= 0) {
                l1timelimit2 = MeetingConstants.MAX_TIME / (1000 * 60);
                // quitTime is in milliseconds and shown in whole seconds, e.g. 60,000 gives 60.
                time3Dialog.setTips(ResourceUtil.getString(this, R.string.str_l1timelimit2_c,
                        l1timelimit2,
                        quitTime / 1000));
            } else {
                time3Dialog.setTips(ResourceUtil.getString(this, R.string.str_l1timelimit2,
                        l1timelimit2,
                        quitTime / 1000));
            }
            time3Dialog.setBtnText("", ResourceUtil.getString(this, R.string.txt_end_now));
            time3Dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    DebugLog.e("IflyMeetingActivity", "showNearQuitDialogNew onDismiss ");
                    tips2_showed = true;
                }
            });
            time3Dialog.setListener(new BaseL1TitleDialog.onEventAction() {

                @Override
                public void onConfirm() {
                    // Set before finishMeeting runs, so the flag is already true while the meeting
                    // ends.
                    isHostClickExit = true;
                    finishMeeting();
                    iDataEvent("P4000035");
                }

                @Override
                public void onCancel() {

                }
            });
            time3Dialog.show();
        }
    }

    private void showNearQuitDialog(long quitTime) {
        DebugLog.e("IflyMeetingActivity", "showNearQuitDialog " + quitTime);
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
        }
        if (time2Dialog == null) {
            time2Dialog = new TimeOverDialog(weakReference.get(), R.style.MyDialog);
            time2Dialog.setEditVisible(false);
        }
        if (!time2Dialog.isShowing()
                && !tips2_showed
        ) {
            long l1timelimit2 = MeetingConstants.MAX_TIME / (1000 * 60 * 60);
            if (l1timelimit2 <= 0) {
                l1timelimit2 = MeetingConstants.MAX_TIME / (1000 * 60);
                time2Dialog.setTips(ResourceUtil.getString(this, R.string.str_l1timelimit2_c,
                        l1timelimit2,
                        quitTime / 1000));
            } else {
                time2Dialog.setTips(ResourceUtil.getString(this, R.string.str_l1timelimit2,
                        l1timelimit2,
                        quitTime / 1000));
            }
            time2Dialog.setBtnText("", ResourceUtil.getString(this, R.string.txt_end_now));
            time2Dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    DebugLog.e("IflyMeetingActivity", "showNearQuitDialog onDismiss ");
                    tips2_showed = true;
                }
            });
            time2Dialog.setListener(new TimeOverDialog.onEventAction() {
                @Override
                public void onConfirm(String msg) {
                    // Same as the other near-quit dialog: the flag is set before finishMeeting
                    // runs.
                    isHostClickExit = true;
                    finishMeeting();
                    iDataEvent("P4000035");
                }

                @Override
                public void onCancel() {

                }
            });
            if (!time2Dialog.isShowing()) {
                if (MeetingConstants.BOOK_MEETING_CREATE) {
                    time2Dialog.setContentEd(MeetingConstants.MEETING_TITLE + DateUtil.getL1TimeFormat5(System.currentTimeMillis()));
                } else {
                    if (MeetingConstants.isChangeHost) {
                        time2Dialog.setContentEd(DateUtil.getL1TimeFormat2(MeetingConstants.CREATE_TIME) + "远程会议");
                    } else {
                        time2Dialog.setContentEd(DateUtil.getL1TimeFormat(MeetingConstants.CREATE_TIME) + "远程会议");

                    }
                    time2Dialog.show();
                }
            }
        }
    }

    private void dismissTimeDialog() {
        if (timeDialog != null && timeDialog.isShowing()) timeDialog.dismiss();
        if (time2Dialog != null && time2Dialog.isShowing()) time2Dialog.dismiss();
        if (time3Dialog != null && time3Dialog.isShowing()) time3Dialog.dismiss();
    }

    private void getTransDuration() {
        HttpUtil.getInstance().getApi(HttpApi.class)
                .getTransDuration(MeetingOperationStatus.MEETING_ID)
                .enqueue(new HttpCallback<MeetingBaseResponse<RemainTransDurationEntity>>() {
                    @Override
                    public void onSuccess(MeetingBaseResponse<RemainTransDurationEntity> baseResponse) {
                        if ("000000".equals(baseResponse.getRetcode())) {
                            if (baseResponse.getBiz() != null) {
                                RemainTransDurationEntity data = baseResponse.getBiz();
                                // A negative quota is ignored and leaves the previous
                                // remainTransDuration. Zero disables transcription in the AI
                                // dialog.
                                if (data.getTotalQutas() >= 0) {
                                    MeetingConstants.remainTransDuration = data.getTotalQutas();

                                    mHasTransDuration = data.getTotalQutas() > 0 ? true : false;
                                    DebugLog.e("IflyMeetingActivity", "remainTransDuration " + data.getTotalQutas() + " mHasTransDuration " + mHasTransDuration);
                                    setAiDialogTransEnabled(mHasTransDuration);
                                }
                                // Only a user who is both creator and presenter syncs room info
                                // and starts transcription. This runs after a successful quota
                                // reply, so openTranscribe sees the fresh remainTransDuration.
                                if (ConstantsCode.isCreator(MeetingOperationStatus.ROLE) && ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                    //主持人进入主动同步会议信息
                                    queryMeetingRoomInfo();
                                    openTranscribe();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }

                });
    }

    private void queryMeetingRoomInfo() {
        if (isEngineConnected) {
            WebSocketResult result = new WebSocketResult();
            result.setCommand("QUERY_MEETING_ROOM_INFO");
            mVideoWebSocket.sendCommand(JsonUtil.jsonToString(result));
        } else {
            // The query is not sent while the engine is disconnected; the flag records that it is
            // still owed.
            QUERY_MEETING_ROOM_INFO_STATUS = true;
        }
    }

    private void openTranscribe() {
        if (isEngineConnected) {
            // A booked meeting created with transcription on opens it whatever quota remains.
            if (MeetingConstants.BOOK_MEETING_CREATE && MeetingConstants.BOOK_MEETING_CREATE_OPEN_TRANS) {
                SendCommandHelper.transcribeSwitch(true);
            } else {
                // Otherwise transcription needs remaining quota, unless UrlUtils.isTj is false.
                if (MeetingConstants.remainTransDuration > 0 || !UrlUtils.isTj) {
                    if (MeetingConstants.SWITCH_TRANSCRIBE != 0)//0不开启转写
                        SendCommandHelper.transcribeSwitch(true);
                }
            }
        } else {
            // As in queryMeetingRoomInfo, only the flag is set while the engine is disconnected.
            NEED_OPEN_TRANSCRIBE = true;
        }
    }

    private void showWarnMessageDialog(WarnMessageInfo info) {
        // The field is never reset here, so only the first warning in this activity is shown.
        // Later ones are dropped.
        if (countdownDialog == null) {
            countdownDialog = new CountdownDialog(this);
            countdownDialog.setMessage(info.getWarnMessage());
            countdownDialog.setCountdownTime(info.getWarnTime());
            countdownDialog.show();
        }
    }

    private void showEndMeetingTipDialog(WarnMessageInfo info) {
        // Like the countdown dialog, only the first end-meeting tip in this activity is shown.
        if (endMeetingTipDialog == null) {
            endMeetingTipDialog = new WarningDialog(this);
            endMeetingTipDialog.setMessage(info.getWarnMessage());
            endMeetingTipDialog.setCountdownTime(info.getWarnTime());
            endMeetingTipDialog.show();
        }
    }

    private void refreshVideoScreenMembers(boolean isVideoScreen) {
        // An empty id list for the chosen mode leaves videoScreenMembers untouched.
        if (isVideoScreen && videoScreenUserIds.isEmpty())
            return;
        if (!isVideoScreen && globalPerspectiveUserIds.isEmpty())
            return;
        List<MemberEntity> memberEntityList = new ArrayList<>();
        List<String> memberUserIds = new ArrayList<>();
        if (mAttendeeManager != null && mAttendeeManager.getAttendeeList() != null && !mAttendeeManager.getAttendeeList().isEmpty())
            for (MemberEntity entity : mAttendeeManager.getAttendeeList()) {
                if ((isVideoScreen && videoScreenUserIds.contains(entity.getRealUserId())) || (!isVideoScreen && globalPerspectiveUserIds.contains(entity.getRealUserId()))) {//在视频大屏里面
                    DebugLog.e("IflyMeetingActivity", "add member " + entity.getRealUserId());
                    memberEntityList.add(entity);
                    memberUserIds.add(entity.getRealUserId());
                }
            }
        if (mAttendeeManager != null && mAttendeeManager.getInvitedUserList() != null && !mAttendeeManager.getInvitedUserList().isEmpty())
            for (InvitedUserEntity entity : mAttendeeManager.getInvitedUserList()) {
                DebugLog.e("IflyMeetingActivity", "--" + entity.getUserId());
                if ((isVideoScreen && videoScreenUserIds.contains(entity.getUserId())) || (!isVideoScreen && globalPerspectiveUserIds.contains(entity.getUserId()))) {//在视频大屏里面
                    // Invited users who already joined were added from the attendee list above, so
                    // they are skipped to avoid duplicates.
                    if (memberUserIds.contains(entity.getUserId())) {
                        continue;
                    }
                    MemberEntity memberEntity = new MemberEntity();
                    syncUnJoinAttendee(memberEntity, entity);
                    DebugLog.e("IflyMeetingActivity", "add member 2 --" + memberEntity.getRealUserId());
                    memberEntityList.add(memberEntity);
                }
            }
        // Nothing is replaced when no member matches.
        if (!memberEntityList.isEmpty()) {
            if (isVideoScreen) {
                sortVideoScreenMembers(videoScreenUserIds, memberEntityList);
            } else {
                sortVideoScreenMembers(globalPerspectiveUserIds, memberEntityList);
            }
            videoScreenMembers.clear();
            videoScreenMembers.addAll(memberEntityList);
        }
    }

    /**
     * Reorders memberEntityList in place to follow each id's position in targetUserIds. Does
     * nothing when either list is empty.
     */
    private void sortVideoScreenMembers(List<String> targetUserIds, List<MemberEntity> memberEntityList) {
        if (!targetUserIds.isEmpty() && !memberEntityList.isEmpty()) {
            Map<String, Integer> map = new HashMap<>();
            for (int i = 0; i < targetUserIds.size(); i++) {
                map.put(targetUserIds.get(i), i);
            }
            Collections.sort(memberEntityList, new Comparator<MemberEntity>() {
                @Override
                public int compare(MemberEntity o1, MemberEntity o2) {
                    // Every member's real user id must be a key in the map, or map.get returns
                    // null and unboxing it throws. If an id appears twice in targetUserIds, the
                    // later index wins.
                    int pos1 = map.get(o1.getRealUserId());
                    int pos2 = map.get(o2.getRealUserId());
                    // Indices are small non-negative list positions, so the subtraction cannot
                    // overflow. Members end up in the order of targetUserIds.
                    return pos1 - pos2;
                }
            });
        }
    }

    private void refreshCustomLayout() {
        // Custom layouts are not applied while a screen share has focus or subUserCount is
        // positive.
        if (isShareFocus() || subUserCount > 0) {
            DebugLog.i("IflyMeetingActivity", "refreshCustomLayout -- 当前是共享屏幕");
            return;
        }

        // The video screen list applies only when both lists are non-empty and the specified
        // members include the current user. Otherwise the global perspective list is used.
        boolean isVideoScreen = false;
        if (!specifyMemberUserIds.isEmpty() && !videoScreenUserIds.isEmpty()
                && specifyMemberUserIds.contains(MeetingOperationStatus.USER_ID)
        ) {
            isVideoScreen = true;
        }
        DebugLog.e("IflyMeetingActivity", "--" + isVideoScreen + "--" + MeetingOperationStatus.USER_ID);
        boolean isVideoScreenShow = videoScreenMembers.size() > 0 && rv_list_root.getVisibility() == View.VISIBLE;
        // Taken before the list is cleared below, so the old and new counts can be compared. It
        // stays zero when the custom screen was not showing.
        int lastMemberCount = 0;
        if (isVideoScreenShow) {
            lastMemberCount = videoScreenMembers.size();
        }
        // Cleared first because refreshVideoScreenMembers leaves the list as it is when it finds
        // nothing. An empty list after the call therefore means no custom screen.
        videoScreenMembers.clear();
        refreshVideoScreenMembers(isVideoScreen);
        DebugLog.e("IflyMeetingActivity", "refreshCustomLayout -- " + videoScreenMembers.size() + " -- " + isVideoScreenShow);
        if (videoScreenMembers.size() > 0) {
            if (isVideoScreenShow) {
                // Layout params are recomputed only when the count changed and one side is under
                // 3. For example, 2 to 5 or 4 to 1 recomputes, but 4 to 6 does not.
                if ((lastMemberCount < 3 || videoScreenMembers.size() < 3) && lastMemberCount != videoScreenMembers.size()) {
                    setGlobalLayoutParams();
                }
                rvListAdapter.notifyDataSetChanged();
            } else {
                if (isGalleryFocus()) {
                    DebugLog.i("IflyMeetingActivity", "refreshCustomLayout -- 当前是画廊模式");
                    stopGalleryVideo();
                }
                if (isPipFocus()) {
                    DebugLog.i("IflyMeetingActivity", "refreshCustomLayout -- 当前是画中画模式");
                    stopPipVideo();
                }
                ai_vp_root.setVisibility(View.GONE);
                rv_list_root.setVisibility(View.VISIBLE);
                ai_vp_root.setCurrentItem(0);
                if ((lastMemberCount < 3 || videoScreenMembers.size() < 3) && lastMemberCount != videoScreenMembers.size()) {
                    setGlobalLayoutParams();
                }
                rvListAdapter.notifyDataSetChanged();
            }
            if (rv_tv_page_number.getVisibility() == View.VISIBLE) {
                // Rounds up to pages of four. For example, 9 members make 2 full pages plus 1,
                // shown as "1/3" on the first page.
                int pageCount = videoScreenMembers.size() / 4;
                if (videoScreenMembers.size() % 4 != 0) {
                    pageCount++;
                }
                rv_tv_page_number.setText((rvPageIndex + 1) + "/" + pageCount);
            }
        } else {
            // Falls back to the normal pager only when the custom list had been showing. Otherwise
            // nothing changes.
            if (isVideoScreenShow) {
                recoverLayout();
            }
        }
    }

    private void recoverLayout() {
        rv_list_root.setVisibility(View.GONE);
        ai_vp_root.setVisibility(View.VISIBLE);
        // Moves viewRight to the last page before returning to the first page.
        if (mViews.contains(viewRight)) {
            mViews.remove(viewRight);
            mViews.add(viewRight);
            meetingModelPagerAdapter.notifyDataSetChanged();
        }
        ai_vp_root.setCurrentItem(0);
        updateFocusMember(true);
    }

    private void queryCustomLayout(RemoveInvitedAttendee removeInvitedAttendee) {
        // Nothing to do without removed users or with no custom screen members.
        if (removeInvitedAttendee == null
                || removeInvitedAttendee.getRemoveUserIds() == null || removeInvitedAttendee.getRemoveUserIds().isEmpty()
                || videoScreenMembers.isEmpty()) {
            return;
        }
        boolean isInList = false;
        List<String> userList = new ArrayList<>();
        // Uses the same list choice as refreshCustomLayout, so only users of the active custom
        // screen matter.
        if (!specifyMemberUserIds.isEmpty() && !videoScreenUserIds.isEmpty()
                && specifyMemberUserIds.contains(MeetingOperationStatus.USER_ID)
        ) {
            userList.clear();
            userList.addAll(videoScreenUserIds);
        } else if (!globalPerspectiveUserIds.isEmpty()) {
            userList.clear();
            userList.addAll(globalPerspectiveUserIds);
        }
        if (!userList.isEmpty()) {
            for (String userId : removeInvitedAttendee.getRemoveUserIds()) {
                if (userList.contains(userId)) {
                    isInList = true;
                    break;
                }
            }
        }
        // A new layout is requested only when at least one removed user was on that screen.
        if (isInList) {
            SendCommandHelper.sendQueryMeetingCustomLayout();
        }
    }

    private void setMeetingTimeTipsVisible(boolean b) {
        llMeetingTimeTips.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void showOpenAudioDialog(int role) {

        WeakReference<Activity> reference;
        // The dialog attaches to the top tracked activity when there is one, otherwise to this
        // activity.
        if (ElsaviaActivityManagers.getActList().size() == 0) {
            reference = weakReference;
        } else {
            reference = ElsaviaActivityManagers.getTop();
        }
        ConfirmDialog openAudioDialog = new ConfirmDialog(reference.get());
        // Role 1 is shown as the system administrator asking; any other role is shown as the host.
        openAudioDialog.setInfo("开启麦克风"
                , (role == 1 ? "系统管理员请求开启您的麦克风"
                : "主持人请求开启您的麦克风")
                , "保持关闭"
                , "立即开启", "");
        openAudioDialog.setConfirmDialogClickListener(new ConfirmDialog.ConfirmDialogClickListener() {

            @Override
            public void cancelClick(View v) {
                openAudioDialog.dismiss();
            }

            @Override
            public void confirmClick(View v) {
                // The microphone is switched on only after audio permission is granted. The dialog
                // closes right away either way.
                getAudioPermission(new Runnable() {
                    @Override
                    public void run() {
                        localAudioSwitch(true, true, MeetingOperationStatus.ACCOUNT_ID);
                    }
                });
                openAudioDialog.dismiss();
            }
        });
        openAudioDialog.myShow(this);
    }

    private void updateMsgCount() {
        if (moreOperationView != null) {
            moreOperationView.setRedPointNum(msgCount);
        }

        if (moreOperationPortraitView != null) {
            moreOperationPortraitView.setRedPointNum(msgCount);
        }
    }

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
                            0, intent, PendingIntent.FLAG_IMMUTABLE);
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

    @Override
    public void onUserVolumeUpdate(String userId, int audioLevel) {
        // An empty userId is treated as the local user.
        String id = (TextUtils.isEmpty(userId)) ? mUserId : userId;

        MemberEntity userEntity = mStringMemberEntityMap.get(id);


        if (userEntity != null) {
            // 之前音量大于0但当前音量为0，或者之前音量为0当前音量大于0
            if (audioLevel == 0 && userEntity.getAudioVolume() != 0 || audioLevel != 0 && userEntity.getAudioVolume() == 0) {
                userEntity.setAudioVolume(audioLevel);
                notifyAudio(userEntity, "current_speaker");
            } else {
                userEntity.setAudioVolume(audioLevel);
            }

            // Silence always lands here and then does nothing past the volume update. Otherwise
            // this branch only tracks the cloud-recording speaker, when the local user is speaking
            // and no focus user is set; other cases also move the on-screen speaker.
            boolean isNormalMode = mUserId.equals(id) && TextUtils.isEmpty(mFocusUserId) || audioLevel <= 0;

            if (isNormalMode) {
                // 只更新云录制发言人
                if (audioLevel > 0) {
                    DebugLog.e("IflyMeetingActivity", cloudRecordSpeaker == null ? "cloudRecordSpeaker == null" : id + "--" + cloudRecordSpeaker.getUserId());
                    // A gap of more than 2000 ms since the last tick starts a new speaking window.
                    // On a first call lastSpeakTime is 0, so the window always restarts here.
                    if (System.currentTimeMillis() - userEntity.getLastSpeakTime() > 2 * 1000)
                        resetSpeakTime(userEntity);
                    // firstSpeakTime is 0 only right after a reset. Set it once per window so
                    // compareWithTime measures unbroken speech.
                    if (userEntity.getFirstSpeakTime() == 0) {
                        userEntity.setFirstSpeakTime(System.currentTimeMillis());
                    }
                    userEntity.setLastSpeakTime(System.currentTimeMillis());
                    if (TextUtils.isEmpty(cloudRecordSpeaker.getUserId())) {
                        DebugLog.i("onUserVolumeUpdate---", " 当前没有说话人 " + userEntity.getTag() + "  " + audioLevel);
                        if (compareWithTime(userEntity, 2000)) {
                            DebugLog.i("onUserVolumeUpdate---", "当前没有说话人 " + userEntity.getTag() + " 发言时间大于2s，才认为是有效发言，设置为当前发言人");
                            cloudRecordSpeaker = userEntity;
                            sendSetCloudRecordLayout();
                            sendOperation();
                        }
                    } else if (userEntity.getUserId().equals(cloudRecordSpeaker.getUserId())) {
                        DebugLog.i("onUserVolumeUpdate---", userEntity.getTag() + " 还是之前那个说话人 " + audioLevel);
                        cloudRecordSpeaker.setLastSpeakTime(System.currentTimeMillis());
                    } else {
                        // A tick no louder than the current speaker restarts the challenger's
                        // window, so the 1000 ms must be made of consecutive louder ticks.
                        if (audioLevel <= cloudRecordSpeaker.getAudioVolume()) {
                            DebugLog.i("onUserVolumeUpdate---", userEntity.getTag() + "当前说话人声音没有发言人声音大，重置2s连续说话计时");
                            resetSpeakTime(userEntity);
                        }
                        // A challenger replaces the recording speaker only after more than 1000 ms
                        // of unbroken louder speech. The current speaker must also have held more
                        // than 2000 ms, or have lost audio. Example: first=5000, last=7100 gives
                        // 2100 > 2000.
                        if (compareWithTime(userEntity, 1000) && (cloudRecordSpeaker.getLastSpeakTime() -
                                cloudRecordSpeaker.getFirstSpeakTime() > 2000 || !cloudRecordSpeaker.isAudioAvailable())) {
                            DebugLog.i("onUserVolumeUpdate---", userEntity.getTag() + " 当前说话人音量比焦点发言人的音量大，并且发言时间超过了2s " + audioLevel);
                            cloudRecordSpeaker = userEntity;
                            sendSetCloudRecordLayout();
                            sendOperation();
                        }
                    }
                }
            } else {
                if (System.currentTimeMillis() - userEntity.getLastSpeakTime() > 2 * 1000)
                    resetSpeakTime(userEntity);
                if (userEntity.getFirstSpeakTime() == 0) {
                    userEntity.setFirstSpeakTime(System.currentTimeMillis());
                }
                userEntity.setLastSpeakTime(System.currentTimeMillis());
                // preSpeaker starts as an empty MemberEntity. An empty user id means no speaker
                // has been chosen yet.
                if (TextUtils.isEmpty(preSpeaker.getUserId())) {
                    DebugLog.i("onUserVolumeUpdate", " 当前没有说话人 " + userEntity.getTag() + "  " + audioLevel);
                    //鉴定当前是否说话人，是否说话时间超过2s
                    if (compareWithTime(userEntity, 2000)) {
                        DebugLog.i("onUserVolumeUpdate", "当前没有说话人 " + userEntity.getTag() + " 发言时间大于2s，才认为是有效发言，设置为当前发言人");
                        setNewSpeaker(id, userEntity);

                        if (isPipFocus()) {
                            updateFocusMember(true);
                        }
                        //正在共享
                        if (isShareFocus()) {
                            updateShareSmallUser(userEntity);
                        }
                        sendSetCloudRecordLayout();
                        sendOperation();
                    }

                } else if (userEntity.getUserId().equals(preSpeaker.getUserId())) {
                    DebugLog.i("onUserVolumeUpdate", userEntity.getTag() + " 还是之前那个说话人 " + audioLevel);
                    preSpeaker.setLastSpeakTime(System.currentTimeMillis());
                    if (isShareFocus() && plm_share_user.getShowingMember()!=null &&!preSpeaker.getUserId().equals(plm_share_user.getShowingMember().getUserId())) {
                        updateShareSmallUser(preSpeaker);
                    }
                    //如果不是当前焦点小窗
                    if (isPipFocus()) {
                        if (currentFocusMember != null) {
                            if (!id.equals(currentFocusMember.getUserId())) {
                                updateFocusMember(true);
                            }
                        }

                    }
                    // Keep the recording speaker in line with the screen speaker once the latter
                    // is confirmed again.
                    if (cloudRecordSpeaker != null) {
                        if (!userEntity.getUserId().equals(cloudRecordSpeaker.getUserId())) {
                            cloudRecordSpeaker = userEntity;
                            sendSetCloudRecordLayout();
                            sendOperation();
                        }
                    }
                } else {
                    // A tick no louder than the current speaker restarts this member's timing, so
                    // quieter voices cannot build up time.
                    if (audioLevel <= preSpeaker.getAudioVolume()) {
                        DebugLog.i("onUserVolumeUpdate", userEntity.getTag() + "当前说话人声音没有发言人声音大，重置2s连续说话计时");
                        resetSpeakTime(userEntity);
                    }
                    DebugLog.i("onUserVolumeUpdate", userEntity.getTag()+" compareWithTime "+compareWithTime(userEntity, 1000) + " preSpeaker发言时间大于2s "+(preSpeaker.getLastSpeakTime() - preSpeaker.getFirstSpeakTime() > 2000 ) + " preSpeaker.isAudioAvailable() "+preSpeaker.isAudioAvailable());

                    // Same rule as the recording-only branch, but the winner also becomes the
                    // on-screen speaker and drives the PIP and share windows.
                    if (compareWithTime(userEntity, 1000) && (preSpeaker.getLastSpeakTime() -
                            preSpeaker.getFirstSpeakTime() > 2000 || !preSpeaker.isAudioAvailable())) {
                        DebugLog.i("onUserVolumeUpdate", userEntity.getTag() + " 当前说话人音量比焦点发言人的音量大，并且发言时间超过了2s " + audioLevel);

                        setNewSpeaker(id, userEntity);

                        if (isPipFocus()) {
                            updateFocusMember(true);
                        }

                        if (isShareFocus()) {
                            updateShareSmallUser(userEntity);
                        }
                        sendSetCloudRecordLayout();
                        sendOperation();
                    }

                }
            }
        }
    }

    private void resetSpeakTime(MemberEntity userEntity) {
        userEntity.setFirstSpeakTime(0);
        userEntity.setLastSpeakTime(0);
    }

    /**
     * Both speaker fields end up pointing at the same entity. A missing id is filled from the
     * callback id so later equals checks work.
     */
    private void setNewSpeaker(String userId, MemberEntity userEntity) {
        preSpeaker = userEntity;
        if (TextUtils.isEmpty(preSpeaker.getUserId())) {
            preSpeaker.setUserId(userId);
        }
        cloudRecordSpeaker = preSpeaker;
    }

    /**
     * 连续发言时长是否超过指定毫秒数
     */
    private boolean compareWithTime(MemberEntity userEntity, long timeMs) {
        // Strictly greater than: 2000 ms exactly does not count.
        return userEntity.getLastSpeakTime() - userEntity.getFirstSpeakTime() > timeMs;
    }

    private void notifyAudio(MemberEntity memberEntity, String notifyType) {
        if (isGalleryFocus()) {
            DebugLog.e("IflyMeetingActivity", "notifyAudio");
            mMemberListAdapter.notifyItemChanged(mAttendeeManager.getAttendeeList().indexOf(memberEntity), notifyType);
        }
        if (!videoScreenMembers.isEmpty()) {
            rvListAdapter.notifyItemChanged(videoScreenMembers.indexOf(memberEntity), notifyType);
        }

    }

    private void updateShareSmallUser(MemberEntity userEntity) {
        if (mHandler != null) {
            // Any pending share-window update is dropped first, so fast speaker changes only apply
            // the latest member. With no handler the update is lost.
            mHandler.removeMessages(SCROLL_TO_MODEL_SHARE);
            Message msg = mHandler.obtainMessage();
            msg.what = SCROLL_TO_MODEL_SHARE;
            msg.obj = userEntity;
            mHandler.sendMessage(msg);
        }
    }

    private void updateShareSmallView(MemberEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        MemberEntity oldUserEntity = plm_share_user.getShowingMember();

        if (oldUserEntity != null && !userEntity.getUserId().equals(oldUserEntity.getUserId())) {
            //关闭之前那个人的画面
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 共享模式小窗换人 前：" + oldUserEntity.getUserId() + "  后：" + userEntity.getUserId());

            // Stop the old member's stream before showing the new one, so the share window never
            // keeps two remote videos running.
            stopRemoteVideo(oldUserEntity);
        }

        plm_share_user.updateView(userEntity);
        //开启这个人的画面
        startRemoteVideo(userEntity);

        IXRTCCloudDef.IXRTCRenderParams params = mRemoteRenderParamsMap.get(userEntity.getUserId());
        // Render params are only set for remote users with stored params. fillMode is 0 when
        // isLandscapeVideo() is 0, else 1.
        if (!mUserId.equals(userEntity.getUserId()) && params != null) {
            params.fillMode =
                    (userEntity.isLandscapeVideo() == 0) ? 0 : 1;
            IXRTCMeeting.getInstance().setRemoteRenderParams(userEntity.getUserId(),
                    userEntity.getMeetingVideoView().getStreamType(), params);

        }
    }

    private void updateFocusMember(boolean isAutoSet) {
        DebugLog.e("IflyMeetingActivity", "updateFocusMember " + isAutoSet);
        if (isPipFocus()) {
            if (mHandler != null) {
                // Same coalescing as the share window. The Boolean in obj says whether the focus
                // was chosen automatically.
                mHandler.removeMessages(UPDATE_FOCUS_MEMBER_VIEW);
                Message msg = mHandler.obtainMessage();
                msg.what = UPDATE_FOCUS_MEMBER_VIEW;
                msg.obj = isAutoSet;
                mHandler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onUserEnterRoom(String userId, String extraStr) {
        DebugLog.i("IflyMeetingActivity", "onUserEnterRoom userId: " + userId + " userData:" + extraStr);
        String userName = "";

        if (!TextUtils.isEmpty(extraStr)) {
            ExtraEntity extra = JsonUtil.jsonToBean(extraStr, ExtraEntity.class);
            if (extra != null) {
                userName = extra.getUserName();
            }
        }
        // Captured before adding, so it is the list size before the new member and is used as both
        // insert index and inserted position.
        int index = mAttendeeManager.getAttendeeList().size();

        boolean reLayout = true;
        MemberEntity newItem = new MemberEntity();
        newItem.setUserName(userName);
        newItem.setUserId(userId);
        newItem.setVideoAvailable(false);
        newItem.setAudioAvailable(false);

        newItem.setInsertIndex(index);
        newItem.setShowAudioEvaluation(SettingsConfig.INSTANCE.isAudioVolumeEvaluation());
        addMemberEntity(newItem);
        // 受邀用户且信令已连接时不重新布局
        if (!TextUtils.isEmpty(newItem.getRealUserId()) && !mAttendeeManager.getInvitedUserList().isEmpty()) {
            for (InvitedUserEntity invitedUserEntity : mAttendeeManager.getInvitedUserList()) {
                if (newItem.getRealUserId().equals(invitedUserEntity.getUserId())) {
                    reLayout = !mVideoWebSocket.isConnected();
                    break;
                }
            }
        }

        if (reLayout) {
            refreshCustomLayout();
        }

        // Two attendees means the first remote user is present, so the small PIP window becomes
        // visible.
        if (mAttendeeManager.getAttendeeList().size() == 2) {
            plm_ps_small.setVisibility(View.VISIBLE);

        }

        // The third attendee adds the right page. When a sub stream exists the left page is
        // removed. The gallery layout manager is applied now if visible, otherwise deferred
        // through isNeedRefreshManager.
        if (mAttendeeManager.getAttendeeList().size() == 3) {
            if (subUserCount > 0 && mViews.contains(viewLeft)) {
                mViews.remove(viewLeft);
            }
            mViews.add(viewRight);
            meetingModelPagerAdapter.notifyDataSetChanged();
            if (isGalleryFocus()) {
                mListRv.setLayoutManager(mPageLayoutManager);
                mMemberListAdapter.notifyDataSetChanged();
            } else {
                isNeedRefreshManager = true;
            }
        }
        // Reset the pager position after the adapter change so the user stays on the same page.
        ai_vp_root.setCurrentItem(currentPagePosition);

        // Auto-pick a focus member only when someone else is present and the PIP window is empty.
        updateFocusMember(mAttendeeManager.getAttendeeList().size() > 1 && plm_ps_small.getShowingMember() == null);


        if (isGalleryFocus()) {
            mMemberListAdapter.notifyItemInserted(index);
        }
        updateAttendee();
        sendSetCloudRecordLayout();
    }

    @Override
    public void onUserEnterRoom(String userId) {
        DebugLog.i("IflyMeetingActivity", "onUserEnterRoom userId: " + userId);

        onUserEnterRoom(userId, null);
    }

    @Override
    public void onUserSubEnterRoom(String userId) {
        DebugLog.d("IflyMeetingActivity", "onUserSubEnterRoom userId: " + userId);
        if (logWriter != null)
            logWriter.d(logWriterTag, "onUserSubEnterRoom userId: " + userId);

        // A share takes over the view. Stop every gallery video and clear the list before
        // switching back to the pager.
        if (rv_list_root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < mVisibleVideoStreams.size(); i++) {
                MemberEntity mem = mVisibleVideoStreams.get(i);
                DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 关闭全员视角/指定成员视角视频");
                stopRemoteVideo(mem);
            }
            mVisibleVideoStreams.clear();
            rv_list_root.setVisibility(View.GONE);
            ai_vp_root.setVisibility(View.VISIBLE);
        }

        // Only one share at a time: if the local user is sharing screen or whiteboard, end it and
        // tell them who took over.
        if (mUserId.equals(shareFocusUserId)) {
            //如果自己正在共享，关闭共享
            stopScreenCapture();
            showOccupyShareTips(userId);

        } else if (mUserId.equals(curShareWhitBoardUserId) && webView.getVisibility() == View.VISIBLE) {
            showOccupyShareTips(userId);
            closeWhiteBoard(true);
        }
        shareUserId = userId;

        shareFocusUserId = userId;
        MemberEntity newItem = new MemberEntity();
        MeetingVideoView meetingVideoView = new MeetingVideoView(this, userId,
                2, false);
        //区分同一个userId下的主副流
        meetingVideoView.setMeetingUserId("*sub_" + userId);
        meetingVideoView.setNeedAttach(false);
        newItem.setUserId(userId);
        newItem.setMeetingVideoView(meetingVideoView);
        newItem.setVideoAvailable(false);
        newItem.setAudioAvailable(false);
        addMemberSubEntity(newItem);

        if (mAttendeeManager.getOrderedMemberList().size() > 0) {


            // Only sent when the first ordered member is the account in MeetingOperationStatus.
            // userId must be a decimal number or parseLong throws.
            if (MeetingOperationStatus.ACCOUNT_ID.equals(mAttendeeManager.getOrderedMemberList().get(0).getUserId())) {
                OperationEntity operationEntity = new OperationEntity();
                operationEntity.setAid(Long.parseLong(userId));

                if (mStringMemberEntityMap.get(userId) != null) {
                    operationEntity.setUserName(mStringMemberEntityMap.get(userId).getUserName());
                }
                operationEntity.setType(2);
                SendCommandHelper.sendOperation(operationEntity);
            }
        }


        if (mAttendeeManager.getAttendeeList().size() > 2 && mViews.contains(viewLeft)) {
            mViews.remove(viewLeft);
        }
        // Remember the page shown before the share so it can be restored.
        lastPosition = currentPagePosition;

        // The share page goes first and is added only once, then the pager jumps to it.
        if (!mViews.contains(viewShare)) {
            mViews.add(0, viewShare);
        }
        meetingModelPagerAdapter.notifyDataSetChanged();

        DebugLog.e("IflyMeetingActivity", "onUserSubEnterRoom -- " + (ai_vp_root.getVisibility() == View.VISIBLE) + " -- " + ai_vp_root.getCurrentItem());
        ai_vp_root.setCurrentItem(0);

        updateAttendee();

        updateShareSmallUser(mStringMemberEntityMap.get(shareFocusUserId));

        sendSetCloudRecordLayout();
    }

    private void showOccupyShareTips(String userId) {
        String occupyContent;
        String role;
        MemberEntity memberEntity = mStringMemberEntityMap.get(userId);
        if (memberEntity != null) {
            role = ConstantsCode.getRole(memberEntity.getRole());
        } else {
            role = "";
        }
        // An unknown user gives a message without a name. An empty role leaves out the brackets.
        occupyContent = (memberEntity != null ? memberEntity.getUserName() : "") + (TextUtils.isEmpty(role) ? "已停止您的共享" : "(" + role + ")" + "已停止您的共享");
        // The dialog is built once and reused. Content is set on every call because the builder
        // value only holds the first one.
        if (mOccupyShareTipsDialog == null) {
            mOccupyShareTipsDialog = new CommonDialog.Builder(this)
                    .setTitle("共享停止")
                    .setContent(occupyContent)
                    .setCancelVisible(false)
                    .setRightButton("知道了")
                    .builder();
        }

        mOccupyShareTipsDialog.setContent(occupyContent);
        mOccupyShareTipsDialog.show();
    }

    public void onSelfEnterRoom() {
        DebugLog.i("IflyMeetingActivity", "onSelfEnterRoom");
        // The local member entity is built and listed before the join request, so it exists
        // whatever the result. The join itself completes asynchronously.
        MemberEntity localVideoEntity = new MemberEntity();
        MeetingVideoView localVideoView = new MeetingVideoView(weakReference.get(), mUserId, true);
        localVideoView.setMeetingUserId(mUserId);
        localVideoView.setNeedAttach(true);
        localVideoEntity.setMeetingVideoView(localVideoView);
        localVideoEntity.setShowAudioEvaluation(SettingsConfig.INSTANCE.isAudioVolumeEvaluation());
        localVideoEntity.setAudioAvailable(MeetingOperationStatus.SOUND_ORIGINAL_STATE);
        localVideoEntity.setVideoAvailable(MeetingOperationStatus.CAMERA_ORIGINAL_STATE);
        localVideoEntity.setUserId(mUserId);
        localVideoEntity.setUserName(mUserName);
        localVideoEntity.setStreamType(0);
        addMemberEntity(localVideoEntity);
        mVisibleVideoStreams.add(localVideoEntity);

        // Scene 1 is used for live meetings and 0 otherwise, and the same value is passed to
        // enterMeeting.
        if (isLive) {
            SettingsConfig.INSTANCE.setScene(1);
        } else {
            SettingsConfig.INSTANCE.setScene(0);
        }

        DebugLog.i("IflyMeetingActivity", "mXRTCMeeting.enterMeeting scene : " + SettingsConfig.INSTANCE.getScene());
        // Observers see the connecting state before enterMeeting is called, and later see either
        // the in-meeting or the failed state.
        MeetingStateSubject.getInstance().notifyObservers(MeetingStatus.MEETING_STATUS_CONNECTING, 0);
        mXRTCMeeting.enterMeeting(mMeetingCode, mUserId, SettingsConfig.INSTANCE.getScene(), new XRTCMeetingCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                DebugLog.d("IflyMeetingActivity", "onCallback code: " + code + " msg:" + msg);
                if (logWriter != null) {
                    logWriter.d(logWriterTag, "onCallback code: " + code + " msg:" + msg);
                }
                // A nonzero code reports failure, shows the message and finishes the activity.
                // None of the joined-state setup below runs.
                if (code != 0) {
                    MeetingStateSubject.getInstance().notifyObservers(MeetingStatus.MEETING_STATUS_FAILED, code);
                    DebugLog.e("IflyMeetingActivity", "onCallback: enterMeeting fail");
                    ToastUtils.showLong(weakReference.get(), msg);
                    finish();
                    return;
                }
                MeetingStateSubject.getInstance().notifyObservers(MeetingStatus.MEETING_STATUS_INMEETING, 0);
                setAbnormalExit();
                // meetingConnected becomes true only after a zero result code.
                meetingConnected = true;
                startCreateOrEnterMeeting();
                DebugLog.d("IflyMeetingActivity", "onCallback: enterMeeting");
                mHandler.sendEmptyMessage(MSG_CONFERENCE_TIME);
                SendCommandHelper.soundSwitch(MeetingOperationStatus.SOUND_ORIGINAL_STATE);
                SendCommandHelper.sendRequestCameraSwitch(MeetingOperationStatus.CAMERA_ORIGINAL_STATE);
                setMeetingAttendeeInfo();

                if (isLive) {
                    SettingsConfig.INSTANCE.setClientRole(20);
                }

                handleEncSmallVideoStream();

                // The title is set through runOnUiThread so the view is touched on the main
                // thread, whichever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        meetingHeadBarView.setTitle(MeetingOperationStatus.PMI);
                    }
                });

            }
        });
    }

    @Override
    public void onUserLeaveRoom(String userId) {
        DebugLog.d("IflyMeetingActivity", "onUserLeaveRoom userId: " + userId);
        // A negative position means the user was not a known member, so the layout is left
        // untouched.
        int position = removeMemberEntity(userId);
        if (position < 0) {
            return;
        }
        // With one attendee left, swapping is re-enabled, the small picture-in-picture is hidden
        // and the big one shows this account.
        if (mAttendeeManager.getAttendeeList().size() == 1) {
            needAutoSwap = true;
            swapped = false;
            plm_ps_small.setVisibility(View.GONE);
            plm_ps_small.resetShowingMember();
            plm_ps_big.updateView(mStringMemberEntityMap.get(MeetingOperationStatus.ACCOUNT_ID));
        } else {
            refreshPip(userId);
        }
        if (userId.equals(mFocusUserId)) {
            mFocusUserId = "";
        }
        // With two attendees the right page is dropped and the left page restored, so the pager
        // never shows a page for absent members.
        if (mAttendeeManager.getAttendeeList().size() == 2) {
            if (mViews.contains(viewRight)) {
                mViews.remove(viewRight);
            }
            if (!mViews.contains(viewLeft)) {
                mViews.add(viewLeft);
            }
            meetingModelPagerAdapter.notifyDataSetChanged();

            if (isPipFocus() && mViews.contains(viewShare)) {
                updateFocusMember(true);
            }
        }
        if (isGalleryFocus()) {
            // The position returned by removeMemberEntity is the index the gallery adapter must
            // remove.
            mMemberListAdapter.notifyItemRemoved(position);
        }

        // Speaker trackers are blanked by user id rather than nulled, so later getUserId
        // comparisons still work.
        if (userId.equals(preSpeaker.getUserId())) {
            preSpeaker.setUserId("");
        }

        if (userId.equals(cloudRecordSpeaker.getUserId())) {
            cloudRecordSpeaker.setUserId("");
        }

        // If the leaving user was the small share view's focus, focus falls back to the sharer.
        if (userId.equals(shareFocusUserId)) {
            shareFocusUserId = shareUserId;
            updateShareSmallUser(mStringMemberEntityMap.get(shareFocusUserId));
        }

        sendSetCloudRecordLayout();
        EventBus.getDefault().post(new UserLeaveEvent(userId));
        updateAttendee();
    }

    /**
     * The focused view is refreshed only when the given user is the focus user or the member
     * currently shown in focus.
     */
    private void refreshPip(String userId) {
        if (userId.equals(mFocusUserId)) {
            updateFocusMember(true);
        } else if (currentFocusMember != null && userId.equals(currentFocusMember.getUserId())) {
            updateFocusMember(true);
        }
    }

    @Override
    public void onUserSubLeaveRoom(String userId) {
        DebugLog.d("IflyMeetingActivity", "onUserSubLeaveRoom userId: " + userId + " -- shareFocusUserId :" + shareFocusUserId);
        if (logWriter != null) {
            logWriter.d(logWriterTag, "onUserSubLeaveRoom userId: " + userId + " -- shareFocusUserId :" + shareFocusUserId);
        }

        if (!removeMemberSubEntity(userId)) {
            return;
        }

        // The operation is sent only when no sub streams remain and the first ordered member is
        // this account.
        if (subUserCount == 0 && mAttendeeManager.getOrderedMemberList().size() > 0) {
            if (MeetingOperationStatus.ACCOUNT_ID.equals(mAttendeeManager.getOrderedMemberList().get(0).getUserId())) {
                OperationEntity operationEntity = new OperationEntity();
                // userId must parse as a decimal long here, otherwise Long.parseLong throws
                // NumberFormatException.
                operationEntity.setAid(Long.parseLong(userId));
                operationEntity.setUserName("");
                operationEntity.setType(2);
                SendCommandHelper.sendOperation(operationEntity);
            }

        }

        // The sharer's sub stream ended: orientation tracking stops, the share ids are cleared,
        // and the left page is put back at index 0 in place of the share page.
        if (userId.equals(shareFocusUserId)) {
            orientationListener.disable();
            resetOrientation();
            shareUserId = "";
            shareFocusUserId = "";
            mViews.remove(viewShare);
            if (!mViews.contains(viewLeft)) {
                mViews.add(0, viewLeft);
            }
            meetingModelPagerAdapter.notifyDataSetChanged();
            // With fewer than three attendees and no sub streams, the pager returns to page 0.
            // Otherwise it returns to the page last shown, and only page 0 needs the focus
            // refreshed.
            if (mAttendeeManager.getAttendeeList().size() < 3 && subUserCount == 0) {
                ai_vp_root.setCurrentItem(0);
                updateFocusMember(true);
            } else {
                ai_vp_root.setCurrentItem(lastPosition);
                if (lastPosition == 0) {
                    updateFocusMember(true);
                }
            }
        } else if (mUserId.equals(shareFocusUserId)) {
            mViews.remove(viewShare);
            if (!mViews.contains(viewLeft)) {
                mViews.add(0, viewLeft);
            }
            meetingModelPagerAdapter.notifyDataSetChanged();
            if (mAttendeeManager.getAttendeeList().size() < 3 && subUserCount == 0) {
                ai_vp_root.setCurrentItem(0);
                updateFocusMember(true);
            } else {
                ai_vp_root.setCurrentItem(lastPosition);
                if (lastPosition == 0) {
                    updateFocusMember(true);
                }
            }
        }

        sendSetCloudRecordLayout();
    }

    private void updateAttendee() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    /**
     * Releases any orientation lock taken while a shared screen was shown.
     */
    private void resetOrientation() {
        boolean autoRotateOn = false;
        try {
            // If the setting is missing, autoRotateOn stays false, so the finally block still
            // forces portrait before unlocking.
            autoRotateOn = (Settings.System.getInt(getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 1);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Without auto-rotation, pass through portrait before releasing the lock
            if (!autoRotateOn) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        DebugLog.i("IflyMeetingActivity", "onFirstVideoFrame userId:%s, width:%d, height:%d ", userId, width, height);
        // Frames for users not in the member map are logged and ignored.
        MemberEntity videoEntity = mStringMemberEntityMap.get(userId);
        if (videoEntity == null) {
            DebugLog.e("IflyMeetingActivity", "entity is null");
            return;
        }
        videoEntity.setVideoAvailable(true);
        // A video view is created on demand for members who had none.
        if (videoEntity.getMeetingVideoView() == null) {
            MeetingVideoView meetingVideoView = new MeetingVideoView(this, userId, 0, false);
            meetingVideoView.setMeetingUserId(userId);
            videoEntity.setMeetingVideoView(meetingVideoView);
        }

        videoEntity.getMeetingVideoView().setNeedAttach(true);
        if (videoEntity.isVideoAvailable()) {
            /**
             * 保存视频流是横屏还是竖屏
             */
            boolean landscapeVideo = width > height;
            videoEntity.setLandscapeVideo(landscapeVideo);
            /**
             * 保存设置远端视频流旋转角度
             */
            boolean localLandscape = isLandscape();
            IXRTCCloudDef.IXRTCRenderParams renderParams = new IXRTCCloudDef.IXRTCRenderParams();
            renderParams.rotation = 0;
            // fillMode is 0 when the stream's orientation matches the screen's and 1 otherwise.
            // For example, a 1280x720 stream shown on a portrait screen gives landscapeVideo true
            // and localLandscape false, so fillMode is 1.
            renderParams.fillMode = (landscapeVideo == localLandscape) ? 0 : 1;
            renderParams.mirrorType = 0;
            videoEntity.setStreamType(0);
            // Render params are cached per user id so they can be reapplied. They are removed when
            // that user's video becomes unavailable.
            mRemoteRenderParamsMap.put(videoEntity.getUserId(), renderParams);
            IXRTCMeeting.getInstance().setRemoteRenderParams(videoEntity.getUserId(), 0, renderParams);
        }

        if (isShareFocus() && plm_share_user.getShowingMember() != null && userId.equals(plm_share_user.getShowingMember().getUserId())) {
            updateShareSmallUser(videoEntity);
        }
        refreshPip(userId);
        if (isGalleryFocus()) {
            mMemberListAdapter.notifyItemChanged(mAttendeeManager.getAttendeeList().indexOf(videoEntity));
        }
        notifyRvItemChanged(videoEntity);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        DebugLog.i("IflyMeetingActivity", "onUserVideoAvailable userId:%s, available:%b ", userId, available);
        MemberEntity entity = mStringMemberEntityMap.get(userId);
        if (entity == null) {
            DebugLog.e("IflyMeetingActivity", "entity is null");
            return;
        }
        entity.setVideoAvailable(available);

        if (available && entity.getMeetingVideoView() == null) {
            MeetingVideoView meetingVideoView = new MeetingVideoView(this, userId, 0, false);
            meetingVideoView.setMeetingUserId(userId);
            entity.setMeetingVideoView(meetingVideoView);
        }

        if (entity.getMeetingVideoView() != null) {
            entity.getMeetingVideoView().setNeedAttach(available);
        }

        // Dropping the cached params when video goes off makes the next first frame recompute them
        // from its own size.
        if (!entity.isVideoAvailable()) {
            mRemoteRenderParamsMap.remove(entity.getUserId());
        }

        if (isShareFocus() && plm_share_user.getShowingMember() != null && userId.equals(plm_share_user.getShowingMember().getUserId())) {
            updateShareSmallUser(entity);
        }
        if (isPipFocus()) {
            refreshPip(userId);
        }

        if (isGalleryFocus()) {
            mMemberListAdapter.notifyItemChanged(mAttendeeManager.getAttendeeList().indexOf(entity));
        }
        notifyRvItemChanged(entity);
        updateAttendee();
        sendSetCloudRecordLayout();
    }

    @Override
    public void onUserSubVideoAvailable(String userId, boolean available) {
        DebugLog.e("IflyMeetingActivity", "onUserSubVideoAvailable userId:%s, available:%b ", userId, available);
        // Sub-stream members are stored under the prefixed key, so user "42" is looked up as
        // "*sub_42" and never collides with that user's main-stream entry.
        String userKey = "*sub_" + userId;
        MemberEntity entity = mStringMemberEntityMap.get(userKey);
        if (entity == null) {
            DebugLog.e("IflyMeetingActivity", "entity is null");
            return;
        }
        MeetingVideoView meetingVideoView = entity.getMeetingVideoView();
        entity.setVideoAvailable(available);
        entity.getMeetingVideoView().setNeedAttach(available);
        ViewGroup parent = (ViewGroup) meetingVideoView.getParent();
        // A view still attached to the share container is detached, its zoom controller reset and
        // its surface callback removed.
        if (parent != null && parent == mView_share) {
            DebugLog.d("IflyMeetingActivity", "removeView: " + meetingVideoView);
            mView_share.reset();
            parent.removeView(meetingVideoView);
            meetingVideoView.getSurfaceView().getHolder().removeCallback(surfaceCallback);
        }
        if (entity.isVideoAvailable()) {
            IXRTCCloudDef.IXRTCRenderParams renderParams = new IXRTCCloudDef.IXRTCRenderParams();
            renderParams.rotation = 0;
            renderParams.fillMode = 1;
            renderParams.mirrorType = 0;
            // Sub-stream entries are marked stream type 2, while main video entries use 0.
            entity.setStreamType(2);
            mRemoteRenderParamsMap.put(entity.getMeetingVideoView().getMeetingUserId(), renderParams);
            //添加渲染
            if (parent != mView_share) {
                meetingVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                mView_share.addView(meetingVideoView);
                meetingVideoView.getSurfaceView().getHolder().addCallback(surfaceCallback);
            }
            meetingVideoView.setWaitBindGroup(mView_share);
            startRemoteVideo(entity);
            // The params are read back from the map after startRemoteVideo. The local user's own
            // sub stream is never given remote render params.
            renderParams = mRemoteRenderParamsMap.get(entity.getMeetingVideoView().getMeetingUserId());
            if (!mUserId.equals(entity.getUserId()) && renderParams != null) {
                IXRTCMeeting.getInstance().setRemoteRenderParams(entity.getUserId(), entity.getMeetingVideoView().getStreamType(), renderParams);
            }
        } else {
            mRemoteRenderParamsMap.remove(entity.getMeetingVideoView().getMeetingUserId());
            DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 共享窗口停止推流了");
            stopRemoteVideo(entity);
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        DebugLog.d("IflyMeetingActivity", "onUserAudioAvailable userId: " + userId + " -- " + available);
        MemberEntity entity = mStringMemberEntityMap.get(userId);
        // For an unknown user the entity updates are skipped, but remote mute, focus and record
        // layout updates still run.
        if (entity != null) {
            entity.setAudioAvailable(available);
            notifyAudio(entity, "mic_icon");

            //当用户音频不可用时将当前用户声音大小置为0
            if (!available) {
                entity.setAudioVolume(0);
                resetSpeakTime(entity);
                notifyAudio(entity, "current_speaker");
            }
        }

        if (isShareFocus() && plm_share_user.getShowingMember() != null && userId.equals(plm_share_user.getShowingMember().getUserId())) {
            plm_share_user.updateView();
        }
        updateAttendee();
        // While mute-all is on, a user whose audio comes back stays muted locally. Audio that
        // becomes unavailable is always muted.
        if (!isMuteAllRemoteAudio || !available) {
            mXRTCMeeting.muteRemoteAudio(userId, !available);
        }
        updateFocusMember(false);
        sendSetCloudRecordLayout();
    }

    @Override
    public void onScreenCaptureStarted() {
        DebugLog.d("IflyMeetingActivity", "onScreenCaptureStarted: ");
    }

    @Override
    public void onScreenCapturePaused() {
        DebugLog.d("IflyMeetingActivity", "onScreenCapturePaused: ");
    }

    @Override
    public void onScreenCaptureResumed() {
        DebugLog.d("IflyMeetingActivity", "onScreenCaptureResumed: ");
    }

    @Override
    public void onScreenCaptureStopped(int reason) {
        DebugLog.d("IflyMeetingActivity", "onScreenCaptureStopped reason: " + reason);
    }

    @Override
    public void onConnectionLost() {
        DebugLog.e("IflyMeetingActivity", "onConnectionLost: ");
    }

    @Override
    public void onTryToReconnect() {
        DebugLog.d("IflyMeetingActivity", "onTryToReconnect: ");
    }

    @Override
    public void onConnectionRecovery() {
        DebugLog.d("IflyMeetingActivity", "onConnectionRecovery: ");
    }

    @Override
    public void onExitRoom(int code) {
        DebugLog.i("IflyMeetingActivity", "onExitRoom: " + code);
        if (logWriter != null) {
            logWriter.i(logWriterTag, "onExitRoom: " + code);
        }
        iDataError("P4000070", code);
        // Attendee and chat state are cleared before the close event is posted.
        mAttendeeManager.clear();
        mChatManager.clear();
        EventBus.getDefault().post(new CloseEvent(0));
        // The exit code is kept before the activity finishes.
        exitCode = code;

        // The socket is told about the exit only if it is connected. Further connects are then
        // disallowed.
        if (mVideoWebSocket.isConnected()) {
            mVideoWebSocket.sendOverOrQuit(isFinishMeeting);
            mVideoWebSocket.setAllowConnect(false);
        }

        // finish is posted to the main thread because this callback may arrive on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IflyMeetingActivity.this.finish();
            }
        });

    }

    private void preExitMeeting() {
        showExitInfoDialog();
    }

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
                mHandler.removeMessages(COUNTDOWN_FINISH_MEETING);
                mHandler.sendEmptyMessageDelayed(COUNTDOWN_FINISH_MEETING, 3000);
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
        // Hides the record tip after a delay
        mUnitHandler.removeMessages(MSG_HIDE_RECORD_TIP);
        mUnitHandler.sendEmptyMessageDelayed(MSG_HIDE_RECORD_TIP, 5 * 1000);
    }

    private void hideRecordTip() {
        // The tip is touched only while the activity is alive, since the delayed message can
        // arrive after finish.
        if (!isDestroyed() && !isFinishing()) {
            mUnitHandler.removeMessages(MSG_HIDE_RECORD_TIP);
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

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.i("IflyMeetingActivity", "onResume");
    }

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
        return mChangeImageBackgroundRect.contains(x, y);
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

    /**
     * Focus priority is shared content first, then the explicit focus user, then the current
     * cloud-record speaker while its volume is above 0, then the first ordered member with video.
     * Any miss falls back to the local user's entry, which can itself be null.
     */
    private MemberEntity getCloudFocusMember() {
        MemberEntity memberEntity;
        if (TextUtils.isEmpty(shareFocusUserId)) {
            if (TextUtils.isEmpty(mFocusUserId)) {
                if (cloudRecordSpeaker.getAudioVolume() > 0) {
                    memberEntity = cloudRecordSpeaker;
                } else if (mAttendeeManager.getOrderedMemberList().size() > 0) {
                    memberEntity = null;
                    for (MemberEntity entity : mAttendeeManager.getOrderedMemberList()) {
                        if (entity.isVideoAvailable()) {
                            memberEntity = entity;
                            break;
                        }
                    }
                } else {
                    memberEntity = null;
                }
            } else {
                memberEntity = mStringMemberEntityMap.get(mFocusUserId);
            }
        } else {
            // A shared stream is stored under "*sub_" plus the sharer's id, separate from that
            // user's own camera entry.
            memberEntity = mStringMemberEntityMap.get("*sub_" + shareFocusUserId);
        }

        if (memberEntity == null) {
            memberEntity = mStringMemberEntityMap.get(mUserId);
        }
        return memberEntity;
    }

    /**
     * Recording may start while content is shared, while someone is speaking, or when any attendee
     * has audio or video. An empty attendee list gives false.
     */
    private boolean canStartRecord() {
        if (!TextUtils.isEmpty(shareFocusUserId)) {
            return true;
        }
        if (cloudRecordSpeaker.getAudioVolume() > 0) {
            return true;
        } else if (mAttendeeManager.getAttendeeList().size() > 0) {
            for (MemberEntity entity : mAttendeeManager.getAttendeeList()) {
                if (entity.isAudioAvailable() || entity.isVideoAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    private void showTransDefectTips(final String tips, boolean isLandscape) {
        tvTransDefect.setText(tips);
        tvTransDefect.setTag(tips);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layoutTransDefect.getLayoutParams();
        // Landscape uses wider side margins (60dp vs 8dp), converted to pixels.
        int margin = isLandscape ? ScreenUtil.dip2px(this, 60f) : ScreenUtil.dip2px(this, 8f);//单位是dp
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutTransDefect.setLayoutParams(layoutParams);
        layoutTransDefect.setVisibility(View.VISIBLE);
    }

    private void showCallingTips(final String tips, boolean isLandscape) {
        // Long names are cut to maxLenth - 1 characters plus "...". For example, "Alexander" (9
        // chars) in portrait becomes "Ale...", and in landscape a 12-char name keeps 9 chars.
        int maxLenth = isLandscape ? 10 : 4;
        String userName = tips;
        if (!TextUtils.isEmpty(tips) && tips.length() > maxLenth) {
            userName = tips.substring(0, maxLenth - 1) + "...";
        }
        tvCallingTips.setText(getString(R.string.ifly_tips_calling, userName));
        // The tag keeps the full, untruncated name.
        tvCallingTips.setTag(tips);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) callingTipsLayout.getLayoutParams();
        int margin = isLandscape ? ScreenUtil.dip2px(this, 60f) : ScreenUtil.dip2px(this, 8f);//单位是dp
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        callingTipsLayout.setLayoutParams(layoutParams);
        callingTipsLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CallingEvent event) {
        if (event != null) {
            // The sticky event is removed at once so that a later subscription does not receive
            // the same call again.
            EventBus.getDefault().removeStickyEvent(event);
            String messageId = String.valueOf(event.getMeetingId());
            DebugLog.e("IflyMeetingActivity", messageId + "--" + MeetingOperationStatus.MEETING_ID);
            // Calls for the meeting already open and calls without a user name are ignored.
            if (!MeetingOperationStatus.MEETING_ID.equals(messageId)
                    && !TextUtils.isEmpty(event.getUserName())) {
                // While a calling tip is showing and still inside its wait, new caller names are
                // queued in mUserNames instead of replacing the tip. Otherwise the tip is shown
                // and message 1003 is posted to mUnitHandler 5000 ms later.
                if (callingTipsLayout.getVisibility() == View.VISIBLE && needWaiting) {
                    mUserNames.add(event.getUserName());
                } else {
                    showCallingTips(event.getUserName(), isLandscape());
                    needWaiting = true;
                    mUnitHandler.sendEmptyMessageDelayed(MSG_REFRESH_CALLING_TIPS, 5000);
                }
            }
        }
    }

    protected void showLoadingDialog(String message) {
        // One dialog is reused. If it is already showing, it is dismissed and shown again with the
        // new tips.
        if (loadingDialog == null) {
            loadingDialog = IflyProgressDialog.getProgressDialog(weakReference);
        } else if (loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
        loadingDialog.setTips(message);
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            // Tips are cleared so a dismissed dialog holds no stale text.
            loadingDialog.setTips("");
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onRecvRoomCustomMsg(String roomId, String cmdID, XRTCMeetingDef.UserInfo userInfo) {

    }

    @Override
    public void onRecvRoomTextMsg(String roomId, XRTCMeetingDef.UserInfo userInfo) {

    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onUserNetworkQuality(String userId, int quality) {

    }

    /**
     * Engine callbacks for this screen. They read and write the static MeetingOperationStatus
     * fields, so the role and switch values seen here are shared state, not copies.
     *
     * 引擎的回调
     *
     * Handles meeting server callbacks for this screen. Most handlers check the local role or the
     * operator account before changing UI state.
     *
     * 会议引擎回调
     */
    private class EngineListener extends IVideoResultListenerImpl {
        @Override
        public void onOpen(boolean isChangeLan) {
            DebugLog.i("ry-EngineListener", "isChangeLan : " + isChangeLan);
            // Reconnect-success events are reported only when this open ends a reconnection, not
            // on the first connect.
            if (isEngineReconnecting) {
                //请求引擎成功
                iDataEvent("E3000001");

                //引擎网络重连成功
                iDataEvent("P4000024");
            }
            // The flags are set before the queries below, so a close arriving during them is seen
            // as a fresh drop.
            isEngineConnected = true;
            isEngineReconnecting = false;
            if (QUERY_MEETING_ROOM_INFO_STATUS) {
                queryMeetingRoomInfo();
            }
            querySaveSummaryInfo();
            // Invitations and opening transcription happen only on the first open. Later opens
            // re-query the service status instead, so neither is repeated after a reconnect.
            if (!isFirstOpen) {
                isFirstOpen = true;
                if (MeetingOperationStatus.invitedMembers.size() > 0) {
                    SendCommandHelper.sendCall(MeetingOperationStatus.invitedMembers, "3");
                }
                if (NEED_OPEN_TRANSCRIBE) {
                    openTranscribe();
                }
            } else {
                queryStatu();
            }
            if (isTimeOut) {
                isTimeOut = false;
            }
            //查询会议自定义布局
            SendCommandHelper.sendQueryMeetingCustomLayout();

            SendCommandHelper.sendQueryMeetingTime();
            //同步原始音开关状态
            SendCommandHelper.soundSwitch(MeetingOperationStatus.SOUND_ORIGINAL_STATE);

            updateSubtitleView();
            //引擎已连接，更新AI对话框连接状态
            setAiDialogConnectState(false);
        }

        /**
         * 请求引擎服务状态返回
         *
         * @param isTranscribe 是否转写
         * @param isTranslate  是否翻译
         */
        @Override
        public void onQueryStatus(boolean isTranscribe, boolean isTranslate) {
            MeetingOperationStatus.SWITCH_TRANSCRIBE = isTranscribe;
            MeetingOperationStatus.SWITCH_TRANSLATE = isTranslate;
            updateAiServiceDialog();

            acCsvSubtitle.setTranslationVisible(isTranscribe && isTranslate);//是否翻译
            updateSubtitleView();
        }

        @Override
        public void engineClose(int error, String msg) {
            // A close before any connection counts as a failed initial request. A close during
            // reconnection counts as a failed reconnect.
            if (!isEngineConnected && !isEngineReconnecting) {
                //请求引擎失败
                iDataError("E3000000", error);
            }
            if (isEngineReconnecting) {
                //引擎网络重连失败
                iDataError("P4000034", error);
            }
            isEngineConnected = false;
            // Only the first close of a series switches to reconnecting and updates the AI dialog
            // and subtitles. Further closes while reconnecting only report the error.
            if (!isEngineReconnecting) {
                isEngineReconnecting = true;
                setAiDialogConnectState(true);
                if (MeetingOperationStatus.SHOW_SUBTITLE) {
                    setConnectingSubtitle(true);
                } else {
                    setConnectingSubtitle(false);
                }
            }
        }

        /**
         * 引擎服务查询时长后的回调
         *
         * @param milliseconds 时长毫秒数
         */
        @Override
        public void onRespQueryTime(long milliseconds) {
            DebugLog.e("IflyMeetingActivity", "onRespQueryTime " + milliseconds + " " + MeetingConstants.payType);
            changeMeetingTime(milliseconds);
        }

        @Override
        public void connectTimeOut() {
            isConnectTimeOut = true;
            iDataEvent("E3000002");

            //引擎连接超时
            iDataEvent("P4000037");

            iDataEvent("P4100005");

            // Reconnecting is cleared before leaving, so a later close is not treated as part of
            // this reconnection.
            isEngineReconnecting = false;
            ToastUtils.showLong(weakReference.get(), "服务异常，请重新创建会议");
            leaveMeeting();
        }

        @Override
        public void onNtyReconnectError(String error) {
            DebugLog.e("IflyMeetingActivity", "onNtyReconnectError -- " + error);
            leaveMeeting();
            EventBus.getDefault().post(new CloseEvent(5));
        }

        @Override
        public void onNotifyMeetingInfo(final MeetinginfoEntity entity) {
            // The entity is dereferenced at once, so it must not be null.
            DebugLog.i("ry-EngineListener", "MeetinginfoEntity : " + entity.toString());
            MeetingOperationStatus.SWITCH_TRANSCRIBE = entity.isAllowTranscribe();

            MeetingOperationStatus.MEETING_START_TIME = entity.getStartTime();

            MeetingOperationStatus.ALLOW_SELF_RELIEVE = entity.isAllowSelfRelieve();

            if (entity.isAllSoundOff()) {
                // With all sound off, local original sound is switched off only if it is currently
                // on.
                if (MeetingOperationStatus.SOUND_ORIGINAL_STATE) {
                    localAudioSwitch(false, true, MeetingOperationStatus.ACCOUNT_ID);
                }
            }

            if (MeetingOperationStatus.SWITCH_TRANSCRIBE) {
                queryStatu();
            }

            updateSubtitleView();

            //刷新聊天状态
            refreshChatStatus(entity.getChatRange());

            List<AttendeeEntity> attendeeList = entity.getAttendeeList();
            MeetingOperationStatus.LOCK_MEETING = entity.isLock();
            if (meetingBottomBarView != null) {
                meetingBottomBarView.setMeetingLocked(MeetingOperationStatus.LOCK_MEETING);
            }
            MeetingOperationStatus.MUTE_WHEN_JOIN = entity.isMuteWhenJoin();
            shareRange = entity.getShareRange();
            // Only a cloud record status of 1 counts as recording.
            isRecording = entity.getCloudRecordStatus() == 1;
            //更新录制状态
            setRecordingStatus(isRecording);
            //判断是否已经在协同白板中,并且协同白板的发起者不是我
            if (!MeetingOperationStatus.ACCOUNT_ID.equals(entity.getWhiteboardSharingAid())) {
                //开启协同白板
                if (entity.getWhiteboardSharing()) {
                    startWhiteBoard(entity.getWhiteboardSharingAid());
                } else {
                    //关闭协同白板
                    closeWhiteBoard(false);
                }
            }
            // A null or empty attendee list leaves the previous attendees, focus and member list
            // untouched. Otherwise the attendee map is rebuilt from scratch.
            if (attendeeList != null && !attendeeList.isEmpty()) {
                attendeeEntities.clear();
                for (AttendeeEntity item : attendeeList) {
                    attendeeEntities.put(item.getAccountId(), item);
                    if (item.getAccountId().equals(MeetingOperationStatus.ACCOUNT_ID)) {
                        //更新自己的身份
                        MeetingOperationStatus.ROLE = item.getRole();
                        // Duration is refreshed only when this user is both presenter and creator.
                        if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && ConstantsCode.isCreator(MeetingOperationStatus.ROLE)) {
                            //刷新会议时长
                            getTransDuration();
                        }

                        roleChangeUpdateUI();
                    }

                    syncMemberData(mStringMemberEntityMap.get(item.getAccountId()), item);

                    // memberEntities holds members still awaiting attendee data. Each one is
                    // removed once synced, so it is patched only once.
                    if (memberEntities != null && !memberEntities.isEmpty()) {
                        MemberEntity userEntity = memberEntities.remove(item.getAccountId());
                        if (userEntity != null) {
                            DebugLog.i("ry-EngineListener", "进入时没改名，在会议信息中给你改了" + item.getAccountId());
                            syncMemberData(userEntity, item);

                            // The row is refreshed only in gallery focus and only if its insert
                            // index is still within the adapter.
                            if (isGalleryFocus() && mMemberListAdapter != null && mMemberListAdapter.getItemCount() > userEntity.getInsertIndex()) {
                                mMemberListAdapter.notifyItemChanged(userEntity.getInsertIndex());
                            }
                        }
                    }

                    if (ConstantsCode.isPresenter(item.getRole())) {
                        presenterAccountId = item.getAccountId();
                    }
                    if (ConstantsCode.isCreator(item.getRole())) {
                        creatorAccountId = item.getAccountId();
                        // The creator name is filled only once, and only if the creator already
                        // has a member entry.
                        if (TextUtils.isEmpty(MeetingOperationStatus.CREATOR_NAME) && mStringMemberEntityMap.get(creatorAccountId) != null) {
                            MeetingOperationStatus.CREATOR_NAME = mStringMemberEntityMap.get(creatorAccountId).getUserName();
                        }
                    }
                }
                // An empty focus id from the server keeps the previous focus user.
                if (!TextUtils.isEmpty(entity.getFocusUserId())) {
                    mFocusUserId = entity.getFocusUserId();
                }

                // isMaster is true only with more than one attendee and nobody shown in the small
                // picture-in-picture view.
                boolean isMaster = false;
                if (mAttendeeManager.getAttendeeList().size() > 1) {
                    if (plm_ps_small.getShowingMember() == null) {
                        isMaster = true;
                    }
                }
                updateFocusMember(isMaster);
                updateAttendee();
                if (isGalleryFocus()) {
                    mMemberListAdapter.notifyDataSetChanged();
                }
                attendeesCountChange();

            }
        }

        @Override
        public void onUserJoin(String attendee) {
            // JSON that fails to parse yields null and the join is ignored.
            AttendeeEntity attendeeEntity = JsonUtil.jsonToBean(attendee, AttendeeEntity.class);
            if (attendeeEntity != null) {
                DebugLog.i("ry-EngineListener", "attendeeJoin : " + attendeeEntity.getName());
                attendeeEntities.put(attendeeEntity.getAccountId(), attendeeEntity);
                if (attendeeEntity.getAccountId().equals(MeetingOperationStatus.ACCOUNT_ID)) {
                    //更新自己的身份
                    MeetingOperationStatus.ROLE = attendeeEntity.getRole();
                    roleChangeUpdateUI();
                }

                if (memberEntities != null && !memberEntities.isEmpty()) {
                    MemberEntity userEntity = memberEntities.remove(attendeeEntity.getAccountId());
                    if (userEntity != null) {
                        DebugLog.i("ry-EngineListener", "加入时没改名，现在给你改了" + attendeeEntity.getAccountId());
                        syncMemberData(userEntity, attendeeEntity);

                        if (isGalleryFocus() && mMemberListAdapter != null && mMemberListAdapter.getItemCount() > userEntity.getInsertIndex()) {
                            mMemberListAdapter.notifyItemChanged(userEntity.getInsertIndex());
                        }
                    }
                }

                MemberEntity member = mStringMemberEntityMap.get(attendeeEntity.getAccountId());
                // An existing member is re-synced only when its role has changed.
                if (member != null && member.getRole() != attendeeEntity.getRole()) {
                    //更新角色
                    syncMemberData(member, attendeeEntity);
                }
                if (ConstantsCode.isPresenter(attendeeEntity.getRole())) {
                    presenterAccountId = attendeeEntity.getAccountId();
                }
                if (ConstantsCode.isCreator(attendeeEntity.getRole())) {
                    creatorAccountId = attendeeEntity.getAccountId();
                    if (TextUtils.isEmpty(MeetingOperationStatus.CREATOR_NAME) && mStringMemberEntityMap.get(creatorAccountId) != null) {
                        MeetingOperationStatus.CREATOR_NAME = mStringMemberEntityMap.get(creatorAccountId).getUserName();
                    }
                }

                boolean isMaster = false;
                if (mAttendeeManager.getAttendeeList().size() > 1) {
                    if (plm_ps_small.getShowingMember() == null) {
                        isMaster = true;
                    }
                }
                updateFocusMember(isMaster);

                updateAttendee();
                attendeesCountChange();
            }
        }

        @Override
        public void onUserLeave(String userId) {
            DebugLog.e("IflyMeetingActivity", "onUserLeave");

            iDataEvent("P4000015");


            AttendeeEntity attendeeEntity = JsonUtil.jsonToBean(userId, AttendeeEntity.class);
            // The userId argument is parsed as an AttendeeEntity JSON. The whiteboard closes only
            // when the leaving account is the current whiteboard sharer and the web view is
            // showing.
            if (attendeeEntity != null && attendeeEntity.getAccountId().equals(curShareWhitBoardUserId) && webView.getVisibility() == View.VISIBLE) {
                //关闭白板
                closeWhiteBoard(false);
            }
        }

        @Override
        public void onSentenceUpdate(HearMscResponseEntity json) {
            if (TextUtils.isEmpty(json.content)) {
                return;
            }
            // Sentences from an account not in the member map are ignored, so subtitles never show
            // an unknown speaker.
            if (mStringMemberEntityMap.get(json.aid) == null) {
                return;
            }
            MemberEntity memberEntity = mStringMemberEntityMap.get(json.aid);
            setCurrentUserSpeaker(json.aid, json, false, memberEntity);

            DebugLog.i("ry-EngineListener", "origal:" + json.content + "       en:" + json.tranText + "  name:" + json.fromNam);

            acIsvSubtitle.processResult(json, false, true, mStringMemberEntityMap.get(json.aid));

        }

        @Override
        public void onSentenceEnd(HearMscResponseEntity json) {
            if (TextUtils.isEmpty(json.content)) {
                return;
            }
            if (mStringMemberEntityMap.get(json.aid) == null) {
                return;
            }
            MemberEntity memberEntity = mStringMemberEntityMap.get(json.aid);
            setCurrentUserSpeaker(json.aid, json, true, memberEntity);

            DebugLog.i("ry-EngineListener onSentenceEnd ", "content : " + json.content + "       en:" + json.tranText + "  name:" + json.fromNam);

            acIsvSubtitle.processResult(json, true, true, mStringMemberEntityMap.get(json.aid));

        }

        @Override
        public void onSwtichTranscibeResp(boolean curIsOpen) {
            // The global flag is set first, because updateAiServiceDialog, updateSubtitleView and
            // updateTranscribeState below read it.
            MeetingOperationStatus.SWITCH_TRANSCRIBE = curIsOpen;

            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                iDataEvent(curIsOpen ? "P5000003" : "P5000004");
            }
            updateAiServiceDialog(false);
            updateSubtitleView();

            // The tips text is pushed to the subtitle view only when transcription is turned off.
            if (!curIsOpen) {
                acIsvSubtitle.setTipsContent(tipsContent);
            }
            acIsvSubtitle.updateTranscribeState(ConstantsCode.isPresenter(MeetingOperationStatus.ROLE), MeetingOperationStatus.SWITCH_TRANSCRIBE, mHasTransDuration);


            if (curIsOpen) {
                tipsLayout.setVisibility(View.GONE);
            }

            if (!ConstantsCode.isPresenter(MeetingOperationStatus.ROLE))
                ToastUtils.showLong(weakReference.get(), MeetingOperationStatus.SWITCH_TRANSCRIBE ? "主持人开启了转写服务" : "主持人关闭了转写服务");
        }

        @Override
        public void onSwitchTranslateResp(SwitchTResultEntity resultEntity) {
            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                iDataEvent(resultEntity.isOpen() ? "P5000005" : "P5000006");
            }

            MeetingOperationStatus.SWITCH_TRANSLATE = resultEntity.isOpen();
            updateAiServiceDialog();
            acCsvSubtitle.setTranslationVisible(resultEntity.isOpen());

            // Non-presenters get a toast only for switch type "2"; other switch types change state
            // silently.
            if (!ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && TextUtils.equals(resultEntity.getSwitchType(), "2"))
                ToastUtils.showLong(weakReference.get(), resultEntity.isOpen() ? "主持人打开了翻译服务" : "主持人关闭了翻译服务");
        }

        @Override
        public void chatMessageReceive(ChatMessageEntity chatMessageEntity) {
            if (!TextUtils.isEmpty(chatMessageEntity.getMsgStatus())) {
                long rowid = chatMessageEntity.getRowid();
                // Gap check, used only for messages that carry a status. With lastRowId 5 and an
                // incoming row id of 8, history is queried with bounds 6 and 8 and this message is
                // dropped. lastRowId is left unchanged, so the history reply fills the gap.
                if (lastRowId >= 0 && lastRowId + 1 != rowid) {
                    SendCommandHelper.queryChatHistoryMessage(lastRowId + 1, rowid);
                    return;
                }
                lastRowId = rowid;
                // A status of "0" still advances lastRowId but is never shown or counted.
                if ("0".equals(chatMessageEntity.getMsgStatus())) {
                    return;
                }
            }
            String aid = chatMessageEntity.getSourceAccountId();
            if (mStringMemberEntityMap.get(aid) == null) {
                return;
            }
            String targetAid = chatMessageEntity.getTargetAccountId();
            // Own messages always pass. A private message between two other members is dropped.
            if (!aid.equals(MeetingOperationStatus.ACCOUNT_ID)) {
                if (!TextUtils.isEmpty(targetAid) && !targetAid.equals(MeetingOperationStatus.ACCOUNT_ID)) {
                    DebugLog.i("ry-EngineListener", "chatMessageReceive 私聊消息，但不是和我私聊-- " + targetAid);
                    return;
                }
            }
            if (TextUtils.isEmpty(chatMessageEntity.getName())) {
                chatMessageEntity.setName(mStringMemberEntityMap.get(aid).getUserName());
            }

            if (!TextUtils.isEmpty(targetAid)) {
                chatMessageEntity.setTargetName(mStringMemberEntityMap.get(targetAid).getUserName());
            }
            chatMessageEntity.setResId(mStringMemberEntityMap.get(aid).getResId());

            // Messages without a positive timestamp get the local receive time.
            if (chatMessageEntity.getTimeStamp() <= 0)
                chatMessageEntity.setTimeStamp(System.currentTimeMillis());

            // Unread count and red dot grow only while the chat screen is not in front.
            if (!isChatForeground(IflyChatActivity.class.getName())) {
                msgCount += 1;
                meetingBottomBarView.setRedPointNum(msgCount);
                updateMsgCount();
            }
            mChatManager.addChatMessageEntity(chatMessageEntity);

            EventBus.getDefault().post(new ChatEvent(chatMessageEntity));
        }

        @Override
        public void chatHistoryReceive(ChatHistoryEntity chatHistoryEntity) {
            // Handles the reply to the gap query sent from chatMessageReceive. The same filters as
            // live messages apply, and accepted messages are added in list order.
            if (chatHistoryEntity.isResult() && chatHistoryEntity.getMsgList() != null &&
                    !chatHistoryEntity.getMsgList().isEmpty()) {
                int chatMsgCount = 0;
                long rowId = -1;
                for (ChatMessageEntity chatMessageEntity : chatHistoryEntity.getMsgList()) {
                    rowId = chatMessageEntity.getRowid();
                    if ("0".equals(chatMessageEntity.getMsgStatus())) {
                        return;
                    }
                    String aid = chatMessageEntity.getSourceAccountId();
                    if (mStringMemberEntityMap.get(aid) == null) {
                        return;
                    }
                    String targetAid = chatMessageEntity.getTargetAccountId();
                    if (!aid.equals(MeetingOperationStatus.ACCOUNT_ID)) {
                        if (!TextUtils.isEmpty(targetAid) && !targetAid.equals(MeetingOperationStatus.ACCOUNT_ID)) {
                            DebugLog.i("ry-EngineListener", "chatMessageReceive 私聊消息，但不是和我私聊-- " + targetAid);
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(chatMessageEntity.getName())) {
                        chatMessageEntity.setName(mStringMemberEntityMap.get(aid).getUserName());
                    }

                    if (!TextUtils.isEmpty(targetAid)) {
                        chatMessageEntity.setTargetName(mStringMemberEntityMap.get(targetAid).getUserName());
                    }
                    chatMessageEntity.setResId(mStringMemberEntityMap.get(aid).getResId());

                    if (chatMessageEntity.getTimeStamp() <= 0)
                        chatMessageEntity.setTimeStamp(System.currentTimeMillis());
                    chatMsgCount++;
                    mChatManager.addChatMessageEntity(chatMessageEntity);
                }
                // Resumes the sequence at the last row of the batch, so the next live message
                // should follow it directly.
                lastRowId = rowId;
                // Listeners and the badge are notified only if at least one message was accepted.
                // The event carries the whole received list, not just the accepted ones.
                if (chatMsgCount > 0) {
                    if (!isChatForeground(IflyChatActivity.class.getName())) {
                        msgCount += chatMsgCount;
                        meetingBottomBarView.setRedPointNum(msgCount);
                        // 更新消息列表按钮
                        updateMsgCount();
                    }
                    EventBus.getDefault().post(new ChatHistoryEvent(chatHistoryEntity.getMsgList()));
                }
            }
        }

        @Override
        public void chatSwitchReceive(ChatSwitchEntity chatSwitchEntity) {
            // "off" maps to state 1; any other status maps to 4.
            refreshChatStatus(chatSwitchEntity.getSwitchStatus().equals("off") ? 1 : 4);
        }

        @Override
        public void allSoundMute(NotifyAllSoundMuteEntity chatHistoryEntity) {
            // Stored for everyone, so later unmute requests can check whether members may unmute
            // themselves.
            MeetingOperationStatus.ALLOW_SELF_RELIEVE = chatHistoryEntity.allowSelfRelieve;

            if (!ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                ToastUtils.showShort(weakReference.get(), "主持人已开启全员静音");
                localAudioSwitch(false, true, MeetingOperationStatus.ACCOUNT_ID);
            } else {
                // An operator who is in the member map counts as the presenter's own action. An
                // empty or unknown operator is reported as the system administrator.
                if (!TextUtils.isEmpty(chatHistoryEntity.getOperatorAid()) && mStringMemberEntityMap.containsKey(chatHistoryEntity.getOperatorAid())) {
                    ToastUtils.showShort(weakReference.get(), "已开启全员静音");
                } else {
                    ToastUtils.showShort(weakReference.get(), "系统管理员已开启全员静音");
                }
            }
            DebugLog.i("ry-EngineListener", "全员静音 ALLOW_SELF_RELIEVE： " + MeetingOperationStatus.ALLOW_SELF_RELIEVE);
        }

        @Override
        public void cancelAllSoundMute(NotifyAllSoundMuteEntity notifyAllSoundMuteEntity) {
            DebugLog.i("ry-EngineListener", "解除全员静音 ALLOW_SELF_RELIEVE： " + MeetingOperationStatus.ALLOW_SELF_RELIEVE);
            // Cancelling the mute always lets members unmute themselves again, whatever the mute
            // notice set.
            MeetingOperationStatus.ALLOW_SELF_RELIEVE = true;
            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                if (!TextUtils.isEmpty(notifyAllSoundMuteEntity.getOperatorAid()) && mStringMemberEntityMap.containsKey(notifyAllSoundMuteEntity.getOperatorAid())) {
                    ToastUtils.showShort(weakReference.get(), "已解除全员静音");
                } else {
                    ToastUtils.showShort(weakReference.get(), "系统管理员已解除全员静音");
                }

            } else {
                ToastUtils.showShort(weakReference.get(), "主持人已解除全员静音");
            }
        }

        @Override
        public void changeName(ChangeName name) {
            if (name == null) {
                return;
            }
            // Only results for the local account are handled here. Other members' renames arrive
            // through presenterChangeName.
            if (!MeetingOperationStatus.ACCOUNT_ID.equals(name.getAccountId()))
                return;
            if (name.isResult()) {
                DebugLog.i("ry-EngineListener", "changeName " + name.getName() + "--" + MeetingOperationStatus.NICKNAME);
                // NICKNAME is not updated here, so the success toast shows only when the new name
                // differs from the stored one.
                if (!name.getName().equals(MeetingOperationStatus.NICKNAME)) {
                    DebugLog.i("ry-EngineListener", "修改名称成功");
                    ToastUtils.showShort(weakReference.get(), "修改名称成功");
                    updateShareUserName(mStringMemberEntityMap.get(MeetingOperationStatus.ACCOUNT_ID));
                }
            } else {
                ToastUtils.showShort(weakReference.get(), "您输入的内容包含敏感成分，请重新输入");
            }
        }

        @Override
        public void presenterChangeName(ChangeName name) {
            if (name == null) {
                return;
            }
            // On a rejected rename of the local account, the warning shows only when someone else
            // made the change.
            if (!name.isResult()) {
                if (MeetingOperationStatus.ACCOUNT_ID.equals(name.getAccountId())) {
                    if (!MeetingOperationStatus.ACCOUNT_ID.equals(name.getModifierId()))
                        ToastUtils.showShort(weakReference.get(), "您输入的内容包含敏感成分，请重新输入");
                }
            }

            if (!name.isResult())
                return;
            MemberEntity user = mStringMemberEntityMap.get(name.getAccountId());

            if (user == null) {
                return;
            }
            user.setUserName(name.getName());

            // Gallery mode refreshes the matching list row. Otherwise the big and small
            // picture-in-picture views are refreshed only if they show this member.
            if (isGalleryFocus()) {
                mMemberListAdapter.notifyItemChanged(mAttendeeManager.getAttendeeList().indexOf(user));
            } else {
                if (plm_ps_big.getShowingMember() != null && plm_ps_big.getShowingMember().getUserId().equals(user.getUserId()))
                    plm_ps_big.updateView();
                if (plm_ps_small.getShowingMember() != null && plm_ps_small.getShowingMember().getUserId().equals(user.getUserId()))
                    plm_ps_small.updateView();
                notifyRvItemChanged(user);
            }


            // Keeps the latest name per account.
            modifyNameMap.put(name.getAccountId(), name.getName());

            // 同步该成员的屏幕共享条目名称
            MemberEntity shareUser = mStringMemberEntityMap.get("*sub_" + name.getAccountId());
            if (shareUser != null) {
                shareUser.setUserName(name.getName());
            }
            // The focused share view is refreshed when the renamed account is the one in focus.
            if (name.getAccountId().equals(shareFocusUserId)) {
                plm_share_user.updateView();
            }

            updateAttendee();

            // Examine "1" means the name was accepted but flagged. The warning shows, and the
            // success and renamed-by toasts below are skipped.
            if ("1".equals(name.getExamine())) {
                ToastUtils.showShort(weakReference.get(), "您输入的内容包含敏感成分，请重新输入");
            }

            if (MeetingOperationStatus.ACCOUNT_ID.equals(name.getAccountId())) {
                updateShareUserName(mStringMemberEntityMap.get(MeetingOperationStatus.ACCOUNT_ID));

                DebugLog.i("ry-EngineListener", "presenterChangeName " + name.getName() + "--" + MeetingOperationStatus.NICKNAME);
                if (!"1".equals(name.getExamine())) {
                    if (!name.getName().equals(MeetingOperationStatus.NICKNAME)) {
                        // The toast wording depends on who made the change: the user, the system
                        // administrator (when the local user is presenter), or the presenter.
                        if (name.getAccountId().equals(name.getModifierId())) {

                            ToastUtils.showShort(weakReference.get(), "修改名称成功");
                        } else if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                            ToastUtils.showShort(weakReference.get(), "您已被系统管理员改名为\"" + name.getName() + "\"");
                        } else {
                            ToastUtils.showShort(weakReference.get(), "您已被主持人改名为\"" + name.getName() + "\"");
                        }
                    }
                }
                // NICKNAME must change after the comparison above, or the toast check would always
                // see the new name. It is also persisted so the name survives a restart.
                MeetingOperationStatus.NICKNAME = name.getName();
                SpUtils.putString(Keys.MEETING_NICKNAME, MeetingOperationStatus.NICKNAME);
            }

            acIsvSubtitle.uodateFullTextName(name.getAccountId(), name.getName(), isFullText);
        }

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

        @Override
        public void onRspExtendMeetingRoomTime(int result) {
            // Only presenters act on the extension result. Other roles ignore it.
            if(ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)){
                if(result == 1){
                    stopMLtCountDownTips();
                    setMeetingTimeTipsVisible(false);
                    if(mExtendedMeetingDialog != null && mExtendedMeetingDialog.isShowing()){
                        mExtendedMeetingDialog.dismiss();
                    }
                    // Clearing both flags lets a later time notice show the extension dialog
                    // again.
                    mDelayTimeTips = false;
                    forbidExtendedMeetingDialog = false;
                    ToastUtils.showShort(weakReference.get(), ResourceUtil.getString(IflyMeetingActivity.this, R.string.ifly_extend_meeting_success));
                } else if(result == 2){
                    ToastUtils.showShort(weakReference.get(), ResourceUtil.getString(IflyMeetingActivity.this, R.string.ifly_extend_meeting_fail));
                    mExtendedMeetingDialog.dismiss();
                    if(!forbidExtendedMeetingDialog){
                        // Only 1800, 3600 and 7200 re-open the dialog, as options "1", "2" and
                        // "3". Any other selected value leaves it closed after the failure toast.
                        if(mSelectedTime == 30 * 60){
                            showExtendMeetingDialog("1");
                        } else if(mSelectedTime == 60 * 60){
                            showExtendMeetingDialog("2");
                        } else if(mSelectedTime == 120 * 60){
                            showExtendMeetingDialog("3");
                        }
                    }
                }
            }
        }

        @Override
        public void onExtendMeetingRoomTime(long time) {
            if (!ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) || forbidExtendedMeetingDialog) {
                return;
            }
            // The time is divided by 60 before bucketing. For example, 1800 gives 30 and shows
            // option "2", and 7200 gives 120 and shows "4". Anything under 15 shows nothing.
            float minute = time / 60;
            if (minute >= 15 && minute < 30) {
                showExtendMeetingDialog("1");
            } else if (minute >= 30 && minute < 60) {
                showExtendMeetingDialog("2");
            } else if (minute >= 60 && minute < 120) {
                showExtendMeetingDialog("3");
            } else if (minute >= 120) {
                showExtendMeetingDialog("4");
            }
        }

        @Override
        public void notifyShareRange(ShareRangeEntity shareRangeEntity) {
            if (shareRangeEntity != null) {
                shareRange = shareRangeEntity.getShareRange();
                // The share range is stored for every role. The toast appears only for presenters,
                // and only when another account made the change.
                if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && !MeetingOperationStatus.ACCOUNT_ID.equals(shareRangeEntity.getOperatorAid())) {
                    if (shareRange == 1) {
                        ToastUtils.showLong(weakReference.get(), "系统管理员已设置共享权限为【全体成员共享】");
                    } else {
                        ToastUtils.showLong(weakReference.get(), "系统管理员已设置共享权限为【仅主持人/联席主持人可共享】");
                    }
                }
            }
        }

        @Override
        public void notifyChatRangeChange(ChatRangeEntity chatRangeEntity) {
            refreshChatStatus(chatRangeEntity.getChatRange());
        }

        @Override
        public void responseStartCloudRecord(RespStartRecordEntity entity) {
            dismissLoadingDialog();
            if (entity != null && entity.isResult()) {
                if (cloudFocusMember != null && !TextUtils.isEmpty(cloudFocusMember.getUserId()) && Long.parseLong(cloudFocusMember.getUserId()) == entity.getUserId()) {
                     DebugLog.e("IflyMeetingActivity","responseStartCloudRecord set preCloudFocusMember " + entity.getUserId());
                }
                setRecordingStatus(true);
                ToastUtils.showShort(weakReference.get(), getString(R.string.ifly_toast_start_record_succeed));
                // Removing before sending keeps a single pending mic-check message. Repeated starts
                // push it to 2 seconds after the latest one instead of firing twice.
                mUnitHandler.removeMessages(MSG_CHECK_MIC_STATE);
                mUnitHandler.sendEmptyMessageDelayed(MSG_CHECK_MIC_STATE ,2_000);
            } else {
                if (entity != null && !TextUtils.isEmpty(entity.getMsg())) {
                    ToastUtils.showShort(weakReference.get(), entity.getMsg());
                }
            }
        }

        @Override
        public void notifyStartCloudRecord(WsResultEntity wsResultEntity) {
            if (wsResultEntity != null && wsResultEntity.isResult()) {
                // A presenter only reacts here when another account started the recording.
                // Non-presenters always update the status, with a different toast.
                if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && !MeetingOperationStatus.ACCOUNT_ID.equals(wsResultEntity.getOperatorAid())) {
                    setRecordingStatus(true);
                    ToastUtils.showShort(weakReference.get(), "系统管理员已开启录制，将根据正在发言人动态切换录制画面");
                    mUnitHandler.removeMessages(MSG_CHECK_MIC_STATE);
                    mUnitHandler.sendEmptyMessageDelayed(MSG_CHECK_MIC_STATE ,2_000);
                } else if (!ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                    setRecordingStatus(true);
                    ToastUtils.showShort(weakReference.get(), getString(R.string.ifly_toast_start_record_succeed_notify));
                }
            }
        }

        @Override
        public void responseEndCloudRecord(WsResultEntity wsResultEntity) {
            dismissLoadingDialog();
            if (wsResultEntity != null && wsResultEntity.isResult()) {
                setRecordingStatus(false);
            } else {
                if (wsResultEntity != null && !TextUtils.isEmpty(wsResultEntity.getMsg())) {
                    ToastUtils.showShort(weakReference.get(), wsResultEntity.getMsg());
                }
            }
        }

        @Override
        public void notifyEndCloudRecord(NotifyEndRecordEntity wsResultEntity) {
            if (wsResultEntity != null && wsResultEntity.isResult()) {
                setRecordingStatus(false);
                // Recording status is cleared for every role. Only presenters get a toast, and
                // only when another account ended the recording.
                if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && !MeetingOperationStatus.ACCOUNT_ID.equals(wsResultEntity.getOperatorAid())) {
                    // The creator, or the account matching the original creator id, is pointed to
                    // history. Everyone else is told to contact the creator by name.
                    if (ConstantsCode.isCreator(MeetingOperationStatus.ROLE) || MeetingOperationStatus.ACCOUNT_ID.equals(wsResultEntity.getOriginalCreatorId())) {
                        ToastUtils.showShort(weakReference.get(), "系统管理员已结束录制，可通过首页【历史会议】查看录制文件");
                    } else {
                        String creatorName;
                        // When the notice carries no creator name, the name stored for the meeting
                        // is used instead.
                        if (TextUtils.isEmpty(wsResultEntity.getOriginalCreatorName())) {
                            creatorName = MeetingOperationStatus.CREATOR_NAME;
                        } else {
                            creatorName = wsResultEntity.getOriginalCreatorName();
                        }
                        // Names longer than 20 characters are cut to 18 plus "...". A 25-character
                        // name shows as 21 characters.
                        if (!TextUtils.isEmpty(creatorName) && creatorName.length() > 20) {
                            creatorName = creatorName.substring(0, 18) + "...";
                        }
                        ToastUtils.showShort(weakReference.get(), "系统管理员已结束录制，可联系【" + creatorName + "】获取录制查看链接");
                    }
                }
            }
        }

        @Override
        public void responseSetCloudRecordLayout(WsResultEntity wsResultEntity) {
            // A successful layout change only logs when it targets the current focus member. No
            // state is changed here.
            if (wsResultEntity != null && wsResultEntity.isResult()) {
                if (cloudFocusMember != null && !TextUtils.isEmpty(cloudFocusMember.getUserId()) && Long.parseLong(cloudFocusMember.getUserId()) == wsResultEntity.getUserId()) {
                     DebugLog.e("IflyMeetingActivity","responseSetCloudRecordLayout set preCloudFocusMember " + wsResultEntity.getUserId());
                }
            }
        }

        @Override
        public void responseMeetingAttendeeUnjoin(List<InvitedUserEntity> invitedUserEntityList) {
            // A null list becomes an empty one, so the manager always receives a list.
            if (invitedUserEntityList != null) {
                AttendeeManager.getInstance().addInvitedUserList(invitedUserEntityList);
            } else {
                AttendeeManager.getInstance().addInvitedUserList(new ArrayList<>());
            }
            if (ConstantsCode.isPresenterOrCoPresenter(MeetingOperationStatus.ROLE)) {
                // The count is only written when at least one list has entries. When both are
                // empty, the previous count stays on the bar.
                if (!mAttendeeManager.getAttendeeList().isEmpty() || !mAttendeeManager.getInvitedUserList().isEmpty()) {
                    // Presenters and co-presenters count attendees plus invited users. Other roles
                    // count attendees only.
                    meetingBottomBarView.setAttendeesCount(mAttendeeManager.getAttendeeList().size() + mAttendeeManager.getInvitedUserList().size());
                }
                // The event is posted sticky so that subscribers registering later still receive
                // the latest update.
                EventBus.getDefault().postSticky(new UpdateAttendeeUnjoinEvent());
            } else if (!mAttendeeManager.getAttendeeList().isEmpty()) {
                meetingBottomBarView.setAttendeesCount(mAttendeeManager.getAttendeeList().size());
            }
            refreshCustomLayout();
        }

        @Override
        public void ntyAllKick(NotifyKickEntity notifyKickEntity) {
            // The layout is re-queried only when the kicked account is among the video screen
            // members. The loop breaks so that one notice sends at most one query.
            if (videoScreenMembers.isEmpty()) {
                return;
            }

            for (MemberEntity memberEntity : videoScreenMembers) {
                if (TextUtils.isEmpty(memberEntity.getUserId())) {
                    continue;
                }
                // The target account id is turned into a string to match the string user ids.
                if (memberEntity.getUserId().equals(String.valueOf(notifyKickEntity.getTargetAccountId()))) {
                    SendCommandHelper.sendQueryMeetingCustomLayout();
                    break;
                }
            }
        }

        @Override
        public void ntySwitchWhiteBoard(SwitchWhiteBoardEntity entity) {
            // Whiteboard changes made by this account are ignored, since they arrive through
            // responseWhiteBoardSharing.
            if (!MeetingOperationStatus.ACCOUNT_ID.equals(entity.getOperatorAid())) {
                if ("on".equals(entity.getWhiteBoardShareStatus())) {
                    // A running screen capture is stopped before the whiteboard opens, so the two
                    // shares never run together.
                    if (isScreenCaptureStart) {
                        showOccupyShareTips(entity.getOperatorAid());
                        stopScreenCapture();
                    }
                    startWhiteBoard(entity.getOperatorAid());

                } else {
                    closeWhiteBoard(false);
                }
            }
        }

        @Override
        public void responseWhiteBoardSharing(WsResultEntity entity) {
            if(entity != null){
                if(entity.isResult()){
                    if("on".equals(entity.getStatus())){
                        startWhiteBoard(MeetingOperationStatus.ACCOUNT_ID);
                    }
                } else {
                    // The failure text depends on whether opening or ending was requested.
                    ToastUtils.showShort(IflyMeetingActivity.this, "on".equals(entity.getStatus()) ? "开启共享白板失败" : "结束共享失败");
                }
            }
        }

        @Override
        public void responseSwitchWbCollaboration(WsResultEntity wsResultEntity) {
            notifyCollabSettingsResult(wsResultEntity);
        }

        @Override
        public void ntyTransNum(TransNumDefectEntity entity) {
            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                // This tip is shown at most once per activity, and only for warn type "0". The
                // flag is cleared before showing it so that repeats stay silent.
                if (firstShowTransDefectTips && entity != null) {
                    if ("0".equals(entity.getWarnType())) {
                        firstShowTransDefectTips = false;
                        showTransDefectTips(getString(R.string.trans_num_defect), isLandscape());

                    }
                }
            }
        }

        @Override
        public void respMeetingCustomLayout(MeetingCustomLayoutEntity entity) {
            // All three lists are cleared first, so the response replaces the layout instead of
            // merging into it. A null entity, or a null or empty list, leaves that list empty.
            globalPerspectiveUserIds.clear();
            specifyMemberUserIds.clear();
            videoScreenUserIds.clear();
            if (entity != null) {
                if (entity.getGlobalPerspectiveUserIds() != null
                        && !entity.getGlobalPerspectiveUserIds().isEmpty()) {
                    globalPerspectiveUserIds.addAll(entity.getGlobalPerspectiveUserIds());
                }

                if (entity.getSpecifyMemberUserIds() != null && !entity.getSpecifyMemberUserIds().isEmpty()) {
                    specifyMemberUserIds.addAll(entity.getSpecifyMemberUserIds());
                }

                if (entity.getVideoScreenUserIds() != null && !entity.getVideoScreenUserIds().isEmpty()) {
                    videoScreenUserIds.addAll(entity.getVideoScreenUserIds());
                }

            }
        }

        @Override
        public void ntySetGlobalPerspectiveLayout(GlobalPerspectiveLayout entity) {

            if (entity != null) {

                if (entity.getGlobalPerspectiveUserIds() == null
                        || entity.getGlobalPerspectiveUserIds().isEmpty()) {
                    // For presenters, toasts here only appear when the operator role is 10. Other
                    // roles always get the toast.
                    if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                        if (10 == entity.getOperatorRole()) {
                            ToastUtils.showShort(weakReference.get(), "系统管理员已取消全员视角");
                        }
                    } else {
                        ToastUtils.showShort(weakReference.get(), "主持人已取消全员视角");
                    }

                    globalPerspectiveUserIds.clear();
                } else {
                    // An empty previous list means the view is starting from nothing, so everyone
                    // gets an "enabled" notice. Otherwise only a change in the local user's own
                    // membership produces a notice.
                    if (globalPerspectiveUserIds.isEmpty()) {

                        if (entity.getGlobalPerspectiveUserIds().contains(MeetingOperationStatus.USER_ID)) {
                            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                if (10 == entity.getOperatorRole()) {

                                    ToastUtils.showShort(weakReference.get(), "系统管理员已开启全员视角，并将您设为全员视角窗口");
                                }

                            } else {
                                ToastUtils.showShort(weakReference.get(), "主持人已开启全员视角，并将您设为全员视角窗口");
                            }
                        } else {
                            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                if (10 == entity.getOperatorRole()) {
                                    ToastUtils.showShort(weakReference.get(), "系统管理员已开启全员视角");
                                }
                            } else {
                                ToastUtils.showShort(weakReference.get(), "主持人已开启全员视角");
                            }
                        }
                    } else {

                        if (entity.getGlobalPerspectiveUserIds().contains(MeetingOperationStatus.USER_ID)
                                && !globalPerspectiveUserIds.contains(MeetingOperationStatus.USER_ID)) {

                            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                if (10 == entity.getOperatorRole()) {
                                    ToastUtils.showShort(weakReference.get(), "系统管理员已将您设为全员视角窗口");
                                }
                            } else {
                                ToastUtils.showShort(weakReference.get(), "主持人已将您设为全员视角窗口");
                            }
                        }

                        if (globalPerspectiveUserIds.contains(MeetingOperationStatus.USER_ID)
                                && !entity.getGlobalPerspectiveUserIds().contains(MeetingOperationStatus.USER_ID)) {
                            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                if (10 == entity.getOperatorRole()) {

                                    ToastUtils.showShort(weakReference.get(), "系统管理员已取消您的全员视角窗口");
                                }
                            } else {
                                ToastUtils.showShort(weakReference.get(), "主持人已取消您的全员视角窗口");
                            }
                        }
                    }
                    // The old list is compared against the new one in the branches above, so it
                    // must only be replaced after all of them have run. Moving this earlier would
                    // make every change look like no change.
                    globalPerspectiveUserIds.clear();
                    globalPerspectiveUserIds.addAll(entity.getGlobalPerspectiveUserIds());
                }

            }


        }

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
                case MSG_CONFERENCE_TIME: { // 会议计时
                    // Each tick adds one second and schedules the next. After 65 ticks the count
                    // is 65000 ms.
                    mConfTimeCount += 1 * 1000;
                    String confTime = DateTimeUtils.generateTime(mConfTimeCount);
                    meetingHeadBarView.setConferenceTime(confTime);
                    mHandler.sendEmptyMessageDelayed(MSG_CONFERENCE_TIME, 1000);
                    break;
                }
                // msg.obj must hold a Boolean. It is unboxed here and passed on to the view
                // updates.
                case UPDATE_FOCUS_MEMBER_VIEW: { // 更新焦点成员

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
                case SCROLL_TO_MODEL_GALLERY: // 更新成员列表
                    // The layout manager is set once, only when a refresh was flagged. After that,
                    // only the adapter is notified.
                    if (isNeedRefreshManager) {
                        mListRv.setLayoutManager(mPageLayoutManager);
                        isNeedRefreshManager = false;
                    }
                    mMemberListAdapter.notifyDataSetChanged();
                    break;
                case COUNTDOWN_FINISH_MEETING:
                    DebugLog.e("IflyMeetingActivity", "COUNTDOWN_FINISH_MEETING");
                    onExitRoom(0);
                    break;
                case SCROLL_TO_MODEL_SHARE: // 更新共享小窗口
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
                case SCROLL_TO_MODEL_PIP:
                    updateFocusMember(true);
                    break;
                case HIDE_WB_CB_TEXT: // 隐藏白板协作按钮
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
