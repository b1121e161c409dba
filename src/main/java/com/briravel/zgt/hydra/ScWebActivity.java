/*
 * Hosts one hybrid web service page in a WebView configured by a HydraConfig extra. Each HTTP
 * address goes through an asynchronous blacklist check and then a domain whitelist before it
 * loads, and the activity replaces itself with a limit page when either one rejects it. Around the
 * page it drives the title bar from EventBus events and shows customer-service, yellow-notice and
 * screenshot tip or blocking views from remote config. It also requests ads once, runs a
 * browse-time countdown, and bridges screen recording and BLE traffic to JS plugins through two
 * bound services. onCreate binds services and receivers and runs initView before initUrl, then
 * opens the URL; onDestroy releases all of it.
 */
package com.briravel.zgt.hydra;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.application.ScBaseApplication;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScAppUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScCommUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScImageUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScNetStateUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.Module.ad.AdConfigManager;
import com.briravel.zgt.Module.ad.AdLoadCallback;
import com.briravel.zgt.Module.ad.AdProviderFactory;
import com.briravel.zgt.Module.ad.AppAdChannel;
import com.briravel.zgt.Module.ad.AppAdSwitchManager;
import com.briravel.zgt.Module.ad.IAdProvider;
import com.briravel.zgt.Module.ad.InAppAdNavigator;
import com.briravel.zgt.Module.bluetoothBase.BluetoothControlUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.AutoViewFlipper;
import com.briravel.zgt.customview.CameraHeaderView;
import com.briravel.zgt.customview.CameraMoveView;
import com.briravel.zgt.customview.CommonContentNewDialog;
import com.briravel.zgt.customview.MoveRelativeLayout;
import com.briravel.zgt.customview.XCMoveView;
import com.briravel.zgt.entity.BindBean;
import com.briravel.zgt.entity.ShareInfoBean;
import com.briravel.zgt.entity.UpdateBean;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;
import com.briravel.zgt.event.ChooseFileEvent;
import com.briravel.zgt.event.CloseCareModeEvent;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.event.SetHomePageEvent;
import com.briravel.zgt.event.SetNavigationTitleEvent;
import com.briravel.zgt.hydra.bean.RecordBean;
import com.briravel.zgt.hydra.bean.RecordResponseBean;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.hydra.control.MyWebChromeClient;
import com.briravel.zgt.hydra.dialog.ImageSaveDialogFragment;
import com.briravel.zgt.hydra.dialog.InAppSelfInterstitialDialogFragment;
import com.briravel.zgt.hydra.dialog.ShareDialogFragment;
import com.briravel.zgt.hydra.plugins.BlueToothPlugin;
import com.briravel.zgt.hydra.plugins.CommonBluetoothPlugin;
import com.briravel.zgt.hydra.plugins.audio.listener.RePermissionCallback;
import com.briravel.zgt.service.BluetoothLeService;
import com.briravel.zgt.service.BrowseTimeManager;
import com.briravel.zgt.service.RecordService;
import com.briravel.zgt.ui.activity.AddressBook.AddressChooseActivity;
import com.briravel.zgt.ui.activity.AddressBook.bean.AddressShareBean;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.JoinXyMeetingActivity;
import com.briravel.zgt.ui.activity.LegalUserInfoActivity;
import com.briravel.zgt.ui.activity.MyCollectActivity;
import com.briravel.zgt.ui.activity.NotifyMsgNewActivity;
import com.briravel.zgt.ui.activity.QrCodeActivity;
import com.briravel.zgt.ui.activity.SecurityAccountActivity;
import com.briravel.zgt.ui.activity.SettingActivity;
import com.briravel.zgt.ui.activity.ShareActivity;
import com.briravel.zgt.ui.activity.UserInfoActivity;
import com.briravel.zgt.ui.activity.WebViewWhitelistLimitActivity;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.login.dialog.CustomerServiceFragment;
import com.briravel.zgt.ui.search.SmartSearchActivity;
import com.briravel.zgt.ui.servicenew.activity.MoreUsedServiceActivity;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.AndroidBarUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.DownloadUtil;
import com.briravel.zgt.utils.ImageUtil;
import com.briravel.zgt.utils.MeetingCallback;
import com.briravel.zgt.utils.MeetingHelper;
import com.briravel.zgt.utils.OkDownLoadUtil;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.ShareUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WebViewDomainWhitelistManager;
import com.briravel.zgt.utils.WebViewUrlBlacklistManager;
import com.briravel.zgt.utils.WstRestClient;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Inherits the WebView, its chrome client, hydraLoadUrl and setScreenState from ScBaseWebActivity.
 * It is its own click listener for the title-bar buttons and its own Handler.Callback. So
 * version-check and logout replies and the screenshot messages all end up in handleMessage, on the
 * main thread where the handler was created.
 */
public class ScWebActivity extends ScBaseWebActivity implements View.OnClickListener,Handler.Callback  {

    private static final String TAG = ScWebActivity.class.getSimpleName();
    // 自建插屏弹窗的 Fragment 标签，保证同一时间只展示一个自建插屏。
    private static final String TAG_SELF_INTERSTITIAL_AD = "self_interstitial_ad";
    // 荣耀应用市场包名。
    private static final String HONOR_MARKET_PACKAGE = "com.hihonor.appmarket";
    // 华为应用市场包名。
    private static final String HUAWEI_MARKET_PACKAGE = "com.huawei.appmarket";
    // 小米设备优先通过小米应用市场打开市场详情。
    private static final String XIAOMI_MARKET_PACKAGE = "com.xiaomi.market";
    // 本应用包名，点击媒介分发链接时使用应用市场协议打开详情页。
    private static final String ZGT_PACKAGE_NAME = "com.briravel.zgt";
    // 服务端返回的“悬浮按钮”业务分组，H5 页面当前只取联系客服入口配置。
    private static final String GROUP_CUSTOMER_SERVICE = "悬浮按钮";
    // 服务端返回的“黄条提醒”业务分组，H5 页面底部黄条文案数据来源。
    private static final String GROUP_H5_YELLOW_NOTICE = "黄条提醒";
    // H5 黄条多内容轮播间隔，每条驻留 3 秒。
    private static final int H5_YELLOW_NOTICE_INTERVAL = 3000;
    /**
     * Listener-mode plugin and message for the first BLE family. Once no connect is pending,
     * incoming data is sent to this pair, and so is a disconnect.
     */
    private BlueToothPlugin blueToothPluginLister;
    private JsMessage blueToothJsLister;
    private RelativeLayout error_view;
    private RelativeLayout service_more;//分享位置
    private RelativeLayout cross_close;//关闭
    private RelativeLayout cross_back;//回退
    private RelativeLayout cross_title;//标题
    private RelativeLayout customerService;//客服
    private ImageView iv_cross_back;//回退图标
    private ImageView iv_cross_close;//关闭图标
    private ImageView iv_service_more;//右上角分享
    private ImageView ivCustomerService;//客服
    private TextView title_txt;//标题文字
    private TextView tv_service_more;//右上角按钮
    private FrameLayout vCameraViewFrame;
    private LinearLayout loading_view;
    private LinearLayout webviewContainer;//webview容器
    private ImageView loading_img;//加载图片
    private TextView error_refresh;//错误重新加载
    private ProgressBar loadingBar;//进度条
    private ImageView error_img;//错误页面图片
    private CameraHeaderView cameraHeaderView;//视频窗口
    private CameraMoveView cameraXcMove;
    private boolean isInitCamera = false;//设置是否初始化相机
    /**
     * Raw address from the config or from a VIEW intent's url parameter. lastLoadUrl holds the
     * ConfigParser-parsed form, which is what gets loaded, shared and used as a fallback. This raw
     * value is only compared against special-config entries.
     */
    private String url = "";//加载地址
    public String serviceName = "";
    public String serviceId = "";//服务id
    private String depName;//服务单位名称
    public String customerServicePhone = "";//客服联系方式
    public String customerServiceUrl = "";//客服联系链接
    public String serviceIcon = "https://zgtapp.zwfw.gxzf.gov.cn/zgt-h5/img/zgt_logo.png";//分享LOGO
    public String serviceIconPath =null;//分享LOGO路径
    public Bitmap serviceBitmapIcon = null;//分享LOGO位图
    public String serviceDesc = "数字赋能 利企惠政";//分享描述
    /**
     * Name sent with whitelist-limit reports. getWhitelistReportSourceName falls back to
     * serviceName when the config leaves this blank.
     */
    private String whitelistReportSourceName = "";
    /**
     * Trimmed, lower-cased addresses already reported while the whitelist runs in monitor mode.
     * Each address is reported at most once per activity instance, however often the page
     * navigates back to it.
     */
    private final Set<String> reportedWhitelistMonitorUrls = new HashSet<>();
    private RecordService recordService;//录制服务
    private Intent intentRecordService;//录制挂载的服务
    private String isBack = "";//显示退回键
    private boolean isShowShare = false;//是否显示右上角分享
    private String isAddHeader = "";//是否显示顶部
    private boolean isFullScreen = false;//沉浸式
    private boolean isRequestedAds; // 只在首次 onPageFinished 请求广告，避免重复展示。
    private boolean isError = false;//是否出现错误
    private String lastLoadUrl = "";//上一条加载地址
    /**
     * Text zoom percentage, applied in onPageStarted only when isSetSize is true. With the default
     * 250, setTextZoom(250) draws page text at two and a half times its normal size.
     */
    private int size = 250;//6.0默认页面内容缩放比例,具体看其他安卓手机情况在进行调整
    private boolean isSetSize = false;//6.0手机适配
    /**
     * Written in the config callback before the UI post that reads it. It is also handed to the
     * share dialog so that dialog can offer the customer-service entry.
     */
    private boolean finalIsShowCustomerService;//是否显示客服
    /**
     * Name of a page JavaScript function, set by SetNavigationTitleEvent. While it is non-blank,
     * tapping the top-right button calls that function instead of opening the share dialog.
     */
    private String rightAction="";  //自定义右边按钮点击事件
    private IAdProvider inAppBannerProvider;
    private IAdProvider inAppInterstitialProvider;
    private RelativeLayout bannerOuterWrapper; // 底部横幅外层容器，用于控制整块广告区域的显示与隐藏。
    private FrameLayout adContainer; // 底部横幅广告承载容器，三方 Banner View 会加入这里。
    private ImageView btnBannerClose; // 自建底部横幅的关闭按钮，点击后隐藏广告区域。
    private RelativeLayout h5YellowNoticeContainer; // H5 底部黄条公告容器。
    private boolean isH5YellowNoticeClosed; // 黄条手动关闭后，本页面不再显示。

    /**
     * Page configuration read from the "hydra_this_config" extra in initUrl. It stays null when
     * the intent has no extras.
     */
    private HydraConfig hydraConfig;
    /**
     * Single loading-overlay timer. startTimer creates it on first use and restarts the same
     * instance afterwards; onDestroy cancels it.
     */
    private CountDownTimer mTimer = null;
    private AutoViewFlipper h5YellowNoticeFlipper; // H5 底部黄条多内容上下自动滚动组件。
    private ImageView btnH5YellowNoticeClose; // 黄条最右侧关闭按钮。

    private static final String DOWNLOAD_PAGE_HOST = "zgtapp.zwfw.gxzf.gov.cn";// 下载页域名。
    private static final String DOWNLOAD_PAGE_PATH = "/zgt-h5/download/index.html";// 下载页 H5 的固定路径。

    private boolean isScreenCaptureCallbackRegister;// 避免 onResume 和 onCreate 重复注册
    private Activity.ScreenCaptureCallback screenCaptureCallback;

    private CommonContentNewDialog screenShotTipsDialog; // 截屏提示弹窗

    /**
     * Set by the special-config callback when this service is on the screenshot-tips list.
     * handleMessage shows the tip dialog for a capture only while this is true.
     */
    private boolean needShowScreenShotTipsDialog;

    /**
     * Created at the top of initView on the main thread. Every sendMessage here and every network
     * reply routed through it depend on it, so initView must run before checkIfNeedScreenShotTips
     * and before any request.
     */
    private Handler handler;
    /**
     * Message codes for handleMessage. They share one switch with
     * REQUEST_CHECK_VERSION_UPDATE_RESULT and REQUEST_USER_LOGOUT_RESULT, so all these values must
     * stay distinct.
     */
    private static final int EVENT_SCREEN_SHOT = 0x0001;
    private static final int EVENT_INIT_SCREEN_SHOT = 0x0002;
    private static final int EVENT_OPEN_BAN_SCREEN_SHOT = 0x0003;

    /**
     * Only builds the callback; registration happens in startScreenShotListen, which does nothing
     * while this field is null. Each capture is moved to the UI thread before handleScreenShot
     * posts to the handler.
     */
    private void setupScreenCaptureCallback() {
        screenCaptureCallback = new Activity.ScreenCaptureCallback() {
            @Override
            public void onScreenCaptured() {
                Log.d("Screenshot", "Android 14: 检测到截屏操作");
                // 需要在主线程执行
                ScWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleScreenShot();
                    }
                });
            }
        };
    }
    /**
     * Posting EVENT_SCREEN_SHOT, rather than showing the dialog here, keeps the decision in
     * handleMessage, where needShowScreenShotTipsDialog is checked. The click event with code
     * "200" is recorded for every capture, even when no tip is shown.
     */
    private void handleScreenShot() {
        Message message = new Message();
        message.what = EVENT_SCREEN_SHOT;
        handler.sendMessage(message);

        // 添加埋点
        ClickEventHelper.zgtBuryPointEvent(getActivity(),"200",serviceName,serviceId);
    }
    /**
     * Builds a fresh dialog only when none exists or the previous one is closed, so quick repeated
     * screenshots do not stack dialogs.
     */
    private void showDialog() {
        if (screenShotTipsDialog == null  || !screenShotTipsDialog.isShowing()) {
            screenShotTipsDialog = new CommonContentNewDialog("温馨提示"
                    , "截屏可能涉及个人隐私，请注意信息安全，避免信息泄漏。"
                    , "不再提示"
                    , "我知道了"
                    , getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "do not remind" button unregisters the callback and then drops it. Later
                    // onResume calls to startScreenShotListen find it null, so this activity stops
                    // reacting to screenshots. Unregistering must come before nulling, because
                    // stopScreenShotListen needs the reference.
                    screenShotTipsDialog.dismiss();
                    stopScreenShotListen();
                    screenCaptureCallback = null;
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    screenShotTipsDialog.dismiss();
                }
            });

            screenShotTipsDialog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0 , 0);
        }
    }

    /**
     * One shared slot. Each rePermission call replaces it, so only the latest caller hears the
     * result of an outstanding request.
     */
    private RePermissionCallback rePermissionCallback;
    /**
     * Registered as field initializers so they exist before the activity reaches STARTED, which
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (rePermissionCallback != null) {
                    rePermissionCallback.callback(isGranted);
                }
            });
    private final ActivityResultLauncher<String[]> requestMultiplePermissionsLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                if (rePermissionCallback != null) {
                    // Granted means no entry in the result is false. An empty permission array
                    // gives an empty map, so the callback receives true.
                    rePermissionCallback.callback(!result.containsValue(false));
                }
            });
    /**
     * On connect, passes the display width, height and density to RecordService so recordings
     * match the screen. recordService stays null until this runs, and a disconnect leaves the last
     * reference in place.
     */
    private final ServiceConnection recordConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            RecordService.RecordBinder binder = (RecordService.RecordBinder) service;
            recordService = binder.getRecordService();
            recordService.setConfig(metrics.widthPixels,
                    metrics.heightPixels, metrics.densityDpi);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Order matters. Services and receivers are set up first and the views are bound. initView
     * creates the handler and widgets, and initUrl reads the config into fields and views. Only
     * then is the first URL opened and the two config requests started.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sc_web);
        EventBus.getDefault().register(this);

        // Kept for createScreenCaptureIntent in onEventRecord and for setMediaProject after the
        // user consents.
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);

        intentRecordService = new Intent(this, RecordService.class);
        bindService(intentRecordService, recordConnection, Context.BIND_AUTO_CREATE);

        //监听蓝牙服务
        registerBluetoothRes();

        cameraXcMove = findViewById(R.id.cameraXcMove);
        vCameraViewFrame = findViewById(R.id.vCameraViewFrame);
        moveiv = findViewById(R.id.moveback_iv);
        webviewContainer = findViewById(R.id.cross_container);//webview
        loadingBar = findViewById(R.id.loadingBar);
        loading_view = findViewById(R.id.loading_view);
        loading_img = findViewById(R.id.loading_img);
        error_view = findViewById(R.id.error_view);//错误框
        error_img = error_view.findViewById(R.id.error_img);//错误图片
        error_refresh = error_view.findViewById(R.id.error_refresh);//错误重新加载
        // Clearing isError before reload lets the next onPageFinished show the container again.
        // Without it the page would stay hidden behind the error view.
        error_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                error_view.setVisibility(View.GONE);
                isError = false;
                mHydraWebView.reload();
            }
        });
        // initUrl writes to cross_title, title_txt and moveiv, and fills lastLoadUrl, which
        // openInitialUrlWithWhitelist reads. These three calls must therefore keep this order.
        initView();//初始化布局
        initUrl();//加载地址链接
        openInitialUrlWithWhitelist();
        getCustomerService();

        requestStoragePermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        initScreenShotListen(); // 权限通过，可以安全使用截屏相关方法
                    } else {
                        Toast.makeText(this, "存储权限被拒绝，某些功能可能无法使用", Toast.LENGTH_SHORT).show();
                    }
                });

        // Runs after initView because it posts to the handler created there.
        checkIfNeedScreenShotTips();

        // Browse-time counting is set up only when the stored certification level is not "0" and
        // the stored user type is not "2". A missing value compares unequal, so it does not block
        // counting.
        if (!"0".equals(SpUtil.getInstance().decodeString(SysCode.USER_certificationLevel)) && !"2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
            initBrowseTimeManager();
        }
    }

    private RelativeLayout background_view_1;
    private MoveRelativeLayout integralButton;//可移动悬浮按钮
    private TextView tvCountdown;//计时器
    private ImageView tvReward;//领取按钮
    private LinearLayout llScanText;//服务时长

    private BrowseTimeManager browseTimeManager;

    private boolean isOpenBrowseTimeCounter; //是否开启浏览时长计时

    private XCMoveView moveiv;

    /**
     * Called only from initBrowseTimeManager once counting is confirmed, so the floating reward
     * button and its animation exist only for services that count browse time. Taps go through
     * onIntegralButtonClick.
     */
    private void initFloatingButton() {
        integralButton = findViewById(R.id.integralButton);
        tvCountdown = findViewById(R.id.tvCountdown);
        tvReward = findViewById(R.id.iv_rewards);
        llScanText = findViewById(R.id.ll_scan_text);
        background_view_1 = findViewById(R.id.background_view_1);

        // 点击事件，开启页面
        integralButton.setOnClickListenerPlus(v -> {
            onIntegralButtonClick();
        });

        PAGView pagView = new PAGView(getActivity());
        pagView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        background_view_1.addView(pagView);

        // The animation file is loaded from app assets into a view that fills background_view_1.
        pagView.setComposition(PAGFile.Load(getAssets(), "rewards.pag"));
        pagView.setRepeatCount(0);
        pagView.play();
    }
    /**
     * Counting needs every gate to pass: the global switch, a non-empty app set that contains this
     * serviceId, and canCompleteTask for it. The stored duration is in seconds, so "30" gives a
     * 30000 ms countdown. Listener callbacks move onto the UI thread before touching views.
     */
    private void initBrowseTimeManager() {
        if (SpUtil.getInstance().decodeBoolean(SysCode.BROWSE_TIME_COUNTER_SWITCH)) {
            browseTimeManager = new BrowseTimeManager(getActivity());
            Set<String> list = SpUtil.getInstance().decodeStringSet(SysCode.BROWSE_TIME_COUNTER_APPS);
            if (!list.isEmpty()) {
                if (list.contains(serviceId)) {
                    // isOpenBrowseTimeCounter is the flag that later lifecycle and page callbacks
                    // check before touching browseTimeManager or integralButton.
                    if (browseTimeManager.canCompleteTask(serviceId)) {
                        isOpenBrowseTimeCounter = true;
                        initFloatingButton();
                        int duration = Integer.parseInt(SpUtil.getInstance().decodeString(SysCode.BROWSE_DURATION));
                        // 设置倒计时监听器
                        browseTimeManager.setCountdownUpdateListener(new BrowseTimeManager.CountdownUpdateListener() {
                            @Override
                            public void onCountdownUpdate(String appId, long remainingMillis) {
                                runOnUiThread(() -> {
                                    updateCountdownUI(remainingMillis);
                                });
                            }

                            // When the countdown ends, the reward button is shown and completion
                            // is reported to the server. The task is marked complete locally only
                            // in the success callback. Failures and exceptions leave it
                            // uncompleted and show the user nothing.
                            @Override
                            public void onCountdownFinish(String appId) {
                                runOnUiThread(() -> {
                                    showRewardButton();
                                });
                                try {
                                    AgileOkUtil.create(getActivity()).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                                        @Override
                                        public void onSuccess(String json) {
                                            browseTimeManager.completeTask(appId);
                                        }

                                        @Override
                                        public void onFailed() {

                                        }
                                    }).completeBrowseTask(appId, String.valueOf(System.currentTimeMillis()), "浏览" + serviceName);
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onCountdownPaused(String appId, long remainingMillis) {
                                runOnUiThread(() -> {
                                    showPausedState(remainingMillis);
                                });
                            }
                        }, duration * 1000L);
                    }
                }
            }
        }
    }

    /**
     * Countdown ticks and pauses share this display, and the text is rounded up to whole seconds
     * so the last partial second still reads 1.
     */
    private void updateCountdownUI(long remainingMillis) {

        // 确保显示倒计时文本
        llScanText.setVisibility(View.VISIBLE);
        tvReward.setVisibility(View.GONE);

        // 计算秒数（保持0.9秒也显示1）
        long seconds = (remainingMillis + 999) / 1000;
        // Worked values for the rounding above: 1500 ms gives (1500+999)/1000 = 2, 1000 gives 1, 1
        // gives 1, and only 0 gives 0.
        tvCountdown.setText(String.valueOf(seconds));
    }

    /**
     * Same arithmetic as updateCountdownUI, kept separate for the pause callback; 4001 ms shows 5.
     */
    private void showPausedState(long remainingMillis) {
        // 确保显示暂停状态文本
        llScanText.setVisibility(View.VISIBLE);
        tvReward.setVisibility(View.GONE);

        // 计算秒数
        long seconds = (remainingMillis + 999) / 1000;
        tvCountdown.setText(String.valueOf(seconds));
    }

    /**
     * Swapping these two views is also the state that onIntegralButtonClick reads.
     */
    private void showRewardButton() {
        // 确保显示领取按钮
        llScanText.setVisibility(View.GONE);
        tvReward.setVisibility(View.VISIBLE);
    }

    /**
     * The reward jump fires only while tvReward is visible, so taps during the countdown do
     * nothing.
     */
    private void onIntegralButtonClick() {
        // 根据按钮的显示状态执行相应操作
        if (tvReward.getVisibility() == View.VISIBLE) {
            // 领取奖励状态，跳转对应页面
            ServiceJumpUtil.create(getActivity()).setId("1a4ba66783153450d2d982c4aeede395").jump();
        }
    }

    /**
     * Runs on every page start, including in-page navigations. The current browse interval is
     * stopped and submitted, and onPageFinished starts a new one once the next title is known, so
     * time is counted per finished page.
     */
    private void handlePageStart(String url) {
        // 检查模块开关和应用白名单
        if (isOpenBrowseTimeCounter && browseTimeManager != null
                && ScStringUtil.isNotBlank(serviceId)) {
            // 停止浏览时长计时
                browseTimeManager.stopAndSubmit(serviceId, new BrowseTimeManager.IntegralSubmitCallback() {
                    @Override
                    public void onSuccess() {
                        Log.d("Integral", "积分提交成功: " + serviceId);
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.e("Integral", "积分提交失败: " + error);
                    }
                });
        }
    }

    /**
     * A non-blank serviceName always wins, otherwise the page title, otherwise the fallback text.
     * For example, serviceName "" with pageTitle "" gives "H5页面". The result goes to setTitle, the
     * activity title, not to title_txt.
     */
    private void updateSensorsH5Page(String pageTitle, String url) {
        // 优先使用服务名，其次使用页面标题
        String title = pageTitle;
        if(ScStringUtil.isNotBlank(serviceName)){
            title = serviceName;
        }else{
            // 如果没有获取到标题，使用默认标题
            if (!ScStringUtil.isNotBlank(title)) {
                title = "H5页面";
            }
        }
        setTitle(title);
    }
    private void openInitialUrlWithWhitelist() {
        if (!WebViewDomainWhitelistManager.isHttpUrl(lastLoadUrl)) {
            if (handleHuaweiAppMarketLink(lastLoadUrl)) {
                return;
            }
            initHydraWebView(lastLoadUrl);
            return;
        }
        // 首个 HTTP 页面在 WebView 创建前先通过黑名单校验。
        verifyInitialUrlWithBlacklist(lastLoadUrl);
    }
    /**
     * Each async callback here first checks isFinishing or isDestroyed, because the answer may
     * arrive after the user has left. A blacklist hit ends at the limit page; otherwise the
     * whitelist is prepared and then refreshed.
     */
    private void verifyInitialUrlWithBlacklist(String url) {
        WebViewUrlBlacklistManager.getInstance().verifyUrlInBlacklistAsync(this, url, inBlacklist -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (inBlacklist) {
                openWhitelistLimitPage(url);
                return;
            }
            WebViewDomainWhitelistManager.getInstance().prepare(this);
            verifyInitialUrlWithWhitelist(url);
        });
    }
    /**
     * refreshAsync reports whether its answer came from cache. An allowed address loads at once
     * and then goes to monitor-mode reporting, with extra verification only after a fresh answer.
     * A denied address goes straight to report and limit page when the answer was cached, and to a
     * full retried verification when it was fresh.
     */
    private void verifyInitialUrlWithWhitelist(String url) {
        WebViewDomainWhitelistManager.getInstance().refreshAsync(this, true, fromCache -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (WebViewDomainWhitelistManager.getInstance().isUrlAllowed(url)) {
                initHydraWebView(url);
                if (fromCache) {
                    reportWhitelistMonitorLimitOnlyIfNeeded(url);
                } else {
                    reportWhitelistMonitorLimitAndVerifyIfNeeded(url);
                }
                return;
            }
            if (fromCache) {
                handleVerifiedRestrictedWebUrl(url);
                return;
            }
            verifyRestrictedWebUrlWithRetry(url);
        });
    }
    /**
     * The first call creates the WebView through hydraLoadUrl, then installs listeners and clients
     * with setWebView. setWebView dereferences mHydraWebView, so this order must stay. Later calls
     * reuse the view and skip loading when it already shows the same address, so re-approving the
     * current page does not reload it.
     */
    private void initHydraWebView(String url) {
        if (mHydraWebView != null) {
            String currentUrl = mHydraWebView.getUrl();
            if (TextUtils.equals(currentUrl, url)) {
                return;
            }
            mHydraWebView.loadUrl(url);
            return;
        }
        hydraLoadUrl(webviewContainer, this, url);
        setWebView();
    }

    /**
     * Before the first page has an address, getUrl is empty and lastLoadUrl is used instead. Only
     * the download page turns overview mode off.
     */
    @Override
    protected void configureMobileWebViewSettings(WebView webView) {
        super.configureMobileWebViewSettings(webView);
        String currentUrl = webView.getUrl();
        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = lastLoadUrl;
        }
        // 下载页不使用概览模式缩放。
        webView.getSettings().setLoadWithOverviewMode(!isZgtDownloadPage(currentUrl));
    }
    /**
     * Matches the download page by case-insensitive host and exact path, ignoring query and
     * fragment. A path with an extra trailing slash does not match, and a parse failure counts as
     * not the download page.
     */
    private boolean isZgtDownloadPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            return DOWNLOAD_PAGE_HOST.equalsIgnoreCase(uri.getHost())
                    && DOWNLOAD_PAGE_PATH.equals(uri.getPath());
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Same decision tree as verifyInitialUrlWithWhitelist. It is used for navigations from an
     * already loaded page, after the blacklist has passed.
     */
    private void handleRestrictedWebUrl(String url) {
        WebViewDomainWhitelistManager.getInstance().refreshAsync(this, true, fromCache -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (WebViewDomainWhitelistManager.getInstance().isUrlAllowed(url)) {
                initHydraWebView(url);
                if (fromCache) {
                    reportWhitelistMonitorLimitOnlyIfNeeded(url);
                } else {
                    reportWhitelistMonitorLimitAndVerifyIfNeeded(url);
                }
                return;
            }
            if (fromCache) {
                handleVerifiedRestrictedWebUrl(url);
                return;
            }
            verifyRestrictedWebUrlWithRetry(url);
        });
    }
    /**
     * Last chance for a denied address. The manager retries verification; an allowed result loads
     * the page, and a final denial reports it and opens the limit page.
     */
    private void verifyRestrictedWebUrlWithRetry(String url) {
        WebViewDomainWhitelistManager.getInstance().verifyUrlWithFullRetryAsync(this, url, allowed -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (allowed) {
                initHydraWebView(url);
                return;
            }
            handleVerifiedRestrictedWebUrl(url);
        });
    }
    private void handleVerifiedRestrictedWebUrl(String url) {
        // 校验后仍未命中白名单，上报并打开限制页。
        ClickEventHelper.reportWebViewWhitelistLimit(getWhitelistReportSourceName(), url);
        openWhitelistLimitPage(url);
    }
    /**
     * The return value feeds shouldOverrideUrlLoading, where true stops the WebView loading on its
     * own. Distribution links are handled first. If the blacklist has loaded this session, the
     * snapshot is checked synchronously. Otherwise true is returned at once, and the address loads
     * later through initHydraWebView if both lists allow it.
     */
    private boolean handleHttpUrlWithLimitCheck(String url) {
        if (handleExternalDistributionLink(url)) {
            return true;
        }
        WebViewUrlBlacklistManager blacklistManager = WebViewUrlBlacklistManager.getInstance();
        if (blacklistManager.isRemoteConfigLoadedInSession()) {
            if (blacklistManager.isUrlInBlacklistSnapshot(url)) {
                openWhitelistLimitPage(url);
                return true;
            }
            // 未命中黑名单，继续执行白名单校验。
            return handleHttpUrlWithWhitelist(url);
        }
        // 本次会话尚未加载黑名单配置时异步校验。
        blacklistManager.verifyUrlInBlacklistAsync(this, url, inBlacklist -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (inBlacklist) {
                openWhitelistLimitPage(url);
                return;
            }
            handleHttpUrlAfterBlacklistAsync(url);
        });
        return true;
    }

    /**
     * Returns false only when the whitelist has loaded this session and allows the address. The
     * WebView then follows the link itself while monitor reporting runs alongside. Any other case
     * cancels the navigation and resolves it asynchronously.
     */
    private boolean handleHttpUrlWithWhitelist(String url) {
        WebViewDomainWhitelistManager whitelistManager = WebViewDomainWhitelistManager.getInstance();
        if (whitelistManager.isRemoteConfigLoadedInSession() && whitelistManager.isUrlAllowed(url)) {
            reportWhitelistMonitorLimitAndVerifyIfNeeded(url);
            return false;
        }
        handleRestrictedWebUrl(url);
        return true;
    }

    /**
     * Links on the distribution host never load in the WebView. The app's own market detail page
     * is tried first, then the link itself is offered to the system. Other hosts and empty input
     * return false and continue through the normal checks.
     */
    private boolean handleExternalDistributionLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!"m.malink.cn".equalsIgnoreCase(uri.getHost())) {
            return false;
        }
        if (openZgtMarketDetail()) {
            return true;
        }
        openExternalDistributionLink(uri, url);
        return true;
    }

    /**
     * Tries market apps by manufacturer. One package is tried when the lower-cased manufacturer
     * contains the first brand, and two packages in order for the second brand group. Last comes
     * an intent with no package, so any market handler can answer. A null manufacturer skips
     * straight to that generic intent. Returns false only when even that fails.
     */
    private boolean openZgtMarketDetail() {
        Uri marketDetailUri = Uri.parse("market://details?id=" + ZGT_PACKAGE_NAME);
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi") && startMarketIntent(marketDetailUri, XIAOMI_MARKET_PACKAGE)) {
            return true;
        }
        if ((manufacturer.contains("huawei") || manufacturer.contains("honor"))
                && (startMarketIntent(marketDetailUri, HUAWEI_MARKET_PACKAGE)
                || startMarketIntent(marketDetailUri, HONOR_MARKET_PACKAGE))) {
            return true;
        }
        return startMarketIntent(marketDetailUri, null);
    }

    /**
     * Success only means startActivity did not throw. A missing package shows up as an exception,
     * which is logged and turned into false so the caller can try the next option.
     */
    private boolean startMarketIntent(Uri marketDetailUri, String marketPackage) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, marketDetailUri);
            if (!TextUtils.isEmpty(marketPackage)) {
                intent.setPackage(marketPackage);
            }
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 应用市场未安装或无响应时返回 false，让调用方继续走后续兜底跳转。
            ScLogUtil.e(TAG, "open app market failed: package=" + marketPackage + ", error=" + e.getMessage());
            return false;
        }
    }

    /**
     * If no app handles the distribution link, the WebView loads it instead, so the user still
     * lands on a page.
     */
    private void openExternalDistributionLink(Uri uri, String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            // 系统无法处理该链接时由 WebView 按原链接兜底加载。
            ScLogUtil.e(TAG, "open external distribution link failed: " + url + ", error=" + e.getMessage());
            mHydraWebView.loadUrl(url);
        }
    }
    private boolean handleHuaweiAppMarketLink(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("hiapplink://")) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ScToastUtil.showCenterToast(this, "您尚未安装华为应用市场");
            e.printStackTrace();
        }
        return true;
    }
    /**
     * Runs after the async blacklist pass, when the original navigation was already cancelled, so
     * an allowed address must be loaded here explicitly. The sync path in
     * handleHttpUrlWithWhitelist instead returns false and lets the WebView continue.
     */
    private void handleHttpUrlAfterBlacklistAsync(String url) {
        WebViewDomainWhitelistManager whitelistManager = WebViewDomainWhitelistManager.getInstance();
        if (whitelistManager.isRemoteConfigLoadedInSession() && whitelistManager.isUrlAllowed(url)) {
            reportWhitelistMonitorLimitAndVerifyIfNeeded(url);
            initHydraWebView(url);
            return;
        }
        handleRestrictedWebUrl(url);
    }
    private String getWhitelistReportSourceName() {
        return ScStringUtil.isNotBlank(whitelistReportSourceName) ? whitelistReportSourceName : serviceName;
    }
    /**
     * Used for cache-based approvals. It reports monitor-mode misses without starting the extra
     * retried verification.
     */
    private void reportWhitelistMonitorLimitOnlyIfNeeded(String url) {
        reportWhitelistMonitorLimitIfNeeded(url);
    }
    /**
     * The retried verification runs only when reportWhitelistMonitorLimitIfNeeded says the address
     * is outside the whitelist in monitor mode. A blocked result then opens the limit page, even
     * though the page has already started loading.
     */
    private void reportWhitelistMonitorLimitAndVerifyIfNeeded(String url) {
        WebViewDomainWhitelistManager whitelistManager = WebViewDomainWhitelistManager.getInstance();
        if (!reportWhitelistMonitorLimitIfNeeded(url)) {
            return;
        }
        whitelistManager.verifyMonitoredUrlWithFullRetryAsync(this, url, blocked -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (blocked) {
                openWhitelistLimitPage(url);
            }
        });
    }
    private boolean reportWhitelistMonitorLimitIfNeeded(String url) {
        WebViewDomainWhitelistManager manager = WebViewDomainWhitelistManager.getInstance();
        if (!manager.isInterceptSwitchDisabled() || manager.isUrlInWhitelistSnapshot(url)) {
            return false;
        }
        String currentUrl = url == null ? "" : url.trim().toLowerCase();
        // 同一地址只上报一次
        if (!reportedWhitelistMonitorUrls.contains(currentUrl)) {
            reportedWhitelistMonitorUrls.add(currentUrl);
            ClickEventHelper.reportWebViewWhitelistLimit(getWhitelistReportSourceName(), url);
        }
        return true;
    }

    /**
     * finish follows so the rejected page does not stay in the back stack behind the limit page.
     */
    private void openWhitelistLimitPage(String url) {
        WebViewWhitelistLimitActivity.start(this, url);
        finish();
    }
    /**
     * The screen-capture callback API exists only from API 34, so older versions get no listener
     * here.
     */
    private void initScreenShotListen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            setupScreenCaptureCallback();
            startScreenShotListen();
        }
    }

    /**
     * isScreenCaptureCallbackRegister stops onResume from registering a second time after onCreate
     * already did. A null callback makes this a no-op, which happens if setup never ran or after
     * the user chose not to be reminded.
     */
    private void startScreenShotListen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && screenCaptureCallback != null  && !isScreenCaptureCallbackRegister) {
            try {
                registerScreenCaptureCallback(getMainExecutor(), screenCaptureCallback);
                isScreenCaptureCallbackRegister = true;
            } catch (IllegalStateException e) {
                // 防止重复注册抛出异常
            }
        }
    }
    /**
     * Paired with startScreenShotListen and called from onPause and onDestroy. The flag is cleared
     * only after a successful unregister.
     */
    private void stopScreenShotListen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (screenCaptureCallback != null  && isScreenCaptureCallbackRegister) {
                try {
                    unregisterScreenCaptureCallback(screenCaptureCallback);
                    isScreenCaptureCallbackRegister = false;
                } catch (IllegalStateException e) {
                    // 防止重复注销抛出异常
                }
            }
        }
    }

    /**
     * Creates the handler first, then binds the title-bar, banner and notice views. Both the
     * notice and the banner stay hidden until their data arrives.
     */
    private void initView() {
        handler = new Handler(this);
        cross_back = findViewById(R.id.cross_back);
        cross_back.setOnClickListener(this);
        iv_cross_back = findViewById(R.id.iv_cross_back);
        iv_cross_close = findViewById(R.id.iv_cross_close);
        cross_close = findViewById(R.id.cross_close);
        cross_close.setOnClickListener(this);
        title_txt = findViewById(R.id.cross_title_txt);
        cross_title = findViewById(R.id.cross_title);
        service_more = findViewById(R.id.service_more);

        service_more.setOnClickListener(this);
        iv_service_more = findViewById(R.id.iv_service_more);
        tv_service_more = findViewById(R.id.tv_service_more);

        customerService = findViewById(R.id.customer_service);

        ivCustomerService = findViewById(R.id.iv_customer_service);
        customerService.setOnClickListener(this);
        bannerOuterWrapper = findViewById(R.id.banner_outer_wrapper);
        adContainer = findViewById(R.id.ad_container);
        btnBannerClose = findViewById(R.id.btn_banner_close);
        h5YellowNoticeContainer = findViewById(R.id.h5_yellow_notice_container);
        h5YellowNoticeFlipper = findViewById(R.id.h5_yellow_notice_flipper);
        btnH5YellowNoticeClose = findViewById(R.id.btn_h5_yellow_notice_close);
        hideH5YellowNotice();
        if (btnH5YellowNoticeClose != null) {
            // The flag survives later config results, so once the user closes the notice,
            // showH5YellowNotice returns early for the rest of this page.
            btnH5YellowNoticeClose.setOnClickListener(v -> {
                isH5YellowNoticeClosed = true;
                hideH5YellowNotice();
            });
        }
        hideBannerAdContainer();
        ScImageLoadUtil.create(getActivity()).setPath(R.mipmap.webview_loading).setRGB8888().load(loading_img);
        ScImageLoadUtil.create(getActivity()).setPath(R.mipmap.webview_error).setRGB8888().load(error_img);
    }
    /**
     * Copies the HydraConfig into fields, then falls back to a VIEW intent's url parameter. It
     * applies header, back button and orientation, and fullscreen last, so fullscreen hides the
     * title even when the header was requested.
     */
    private void initUrl(){
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            hydraConfig = (HydraConfig) getIntent().getExtras().get("hydra_this_config");
            url = hydraConfig.getExtra_url();
            serviceName = hydraConfig.getServiceName();
            whitelistReportSourceName = hydraConfig.getWhitelistReportSourceName();
            isAddHeader = hydraConfig.getIsAddHeader();//是否显示顶部
            isFullScreen = hydraConfig.isFullScreen();//沉浸式
            isBack = hydraConfig.getIsBack();//是否显示退回键
            isShowShare = hydraConfig.isShowShare();//是否显示分享
            serviceId = hydraConfig.getServiceId();//服务id
            depName = hydraConfig.getDepName();//服务单位名称
            pageOrientation = hydraConfig.getPageOrientation();//页面方向
            // Stored globally under "serviceId". Writing "" for a blank id keeps the previous
            // page's id from lingering.
            if (ScStringUtil.isNotBlank(serviceId)) {
                SpUtil.getInstance().encode("serviceId",serviceId);
            }else{
                SpUtil.getInstance().encode("serviceId","");
            }
            serviceIcon = hydraConfig.getServiceIcon();//服务图片
            // The icon is fetched and saved on a plain background thread. share reads
            // serviceIconPath later, and it stays null if sharing happens before the download
            // finishes or when there was no network.
            if(ScNetStateUtil.isNetworkAvailable(getActivity())) {
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            serviceBitmapIcon = ImageUtil.getBitmapFromUrl(serviceIcon);
                            serviceIconPath = ImageUtil.saveToBitmapfile(getActivity(),serviceBitmapIcon);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
            serviceDesc = hydraConfig.getServiceDesc();//服务描述
            // size and isSetSize change only when the config asks for web size adaptation.
            // Otherwise the defaults remain and onPageStarted skips text zoom.
            if(hydraConfig.isSetWebSize()){
                size = hydraConfig.getSize();
                isSetSize = hydraConfig.isSetWebSize();//页面缩放适配
            }
        }
        // The fallback below applies only when the config gave no address. An external VIEW intent
        // can then pass the page in its url query parameter, which is URL-decoded as UTF-8.
        String action = intent.getAction();
        //支持android.intent.action.VIEW调用，方便第三方App通过URL调用
        if (TextUtils.isEmpty(url) && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null){
                try {
                    url = URLDecoder.decode(uri.getQueryParameter("url"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        //头部是否显示
        if(StringUtils.isNotBlank(isAddHeader) && "1".equals(isAddHeader)){
            // The title bar shows only for isAddHeader "1", and the share button inside it also
            // needs isShowShare.
            cross_title.setVisibility(View.VISIBLE);
            if(StringUtils.isNotBlank(serviceName)){
                title_txt.setText(serviceName);
            }
            if(isShowShare){
                service_more.setVisibility(View.VISIBLE);
            }
        }
        if (StringUtils.isNotBlank(url)) {
            // lastLoadUrl keeps its initial empty value when no address was found.
            lastLoadUrl = ConfigParser.parseUrl(url);
        }
        updateSensorsH5Page(serviceName, lastLoadUrl);
        // The floating back button appears only for isBack "1". Tapping it records click event
        // "190", stops recording and closes the page.
        if(StringUtils.isNotBlank(isBack) && "1".equals(isBack)){
            moveiv.setVisibility(View.VISIBLE);
            moveiv.setOnClickListenerPlus(new XCMoveView.OnClickListenerPlus(){

                @Override
                public void onClickListenerPlus(View view){
                    ClickEventHelper.update(getActivity(), "190");
                    stopRecord();
                    finish();
                }
            });
        }
        ScLogUtil.d(TAG, "最终加载的url地址="+lastLoadUrl);

        // pageOrientation "1" switches to landscape only when the activity is currently requested
        // as portrait or reverse portrait; other requested orientations are left alone.
        if ("1".equals(pageOrientation)) {
            // 当程序中配置为竖屏时强制转成横屏
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        if(isFullScreen) {
            cross_title.setVisibility(View.GONE);
            setScreenState(true, true);
        }
    }
    /**
     * Replaces any previous third-party banner. The container is reset and made visible, the old
     * provider destroyed, and a null provider for the channel hides the area again. Provider
     * failure and close both collapse the area through hideBannerAdContainer.
     */
    private void showAdBanner(AppAdChannel channel) {
        prepareBannerAdContainer();
        destroyInAppBannerProvider();
        inAppBannerProvider = AdProviderFactory.getProvider(channel);
        if (inAppBannerProvider == null) {
            hideBannerAdContainer();
            return;
        }
        inAppBannerProvider.loadBanner(this, adContainer, "SLOT_ID_BANNER", new AdLoadCallback() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onFailure(String error) {
                hideBannerAdContainer();
            }
            @Override
            public void onClose() {
                hideBannerAdContainer();
            }
        });
    }

    /**
     * 底部横幅广告加载前准备容器。
     */
    private void prepareBannerAdContainer() {
        if (bannerOuterWrapper != null) {
            bannerOuterWrapper.setVisibility(View.VISIBLE);
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.VISIBLE);
        }
        if (btnBannerClose != null) {
            // The close button is hidden with its listener cleared; only showSelfBannerAd turns it
            // back on. Third-party banners therefore rely on their own close callback.
            btnBannerClose.setVisibility(View.GONE);
            btnBannerClose.setOnClickListener(null);
        }
    }

    /**
     * 关闭并重置广告容器，避免隐藏区域继续接收点击。
     */
    private void hideBannerAdContainer() {
        // Destroying the provider here means every hide path, including the failure and close
        // callbacks, also releases it.
        destroyInAppBannerProvider();
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
        if (btnBannerClose != null) {
            btnBannerClose.setVisibility(View.GONE);
            btnBannerClose.setOnClickListener(null);
        }
        if (bannerOuterWrapper != null) {
            bannerOuterWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * 展示 H5 底部黄条轮播文案。
     * <p>
     * 只展示 serviceId 与当前页面一致的申请项，取每条的资源副标题作为展示文案。
     * </p>
     *
     * @param h5YellowNoticeApplies 黄条申请项列表。
     */
    private void showH5YellowNotice(List<ComsSpecialApply> h5YellowNoticeApplies) {
        // An apply is shown only when its serviceId equals this page's and its subtitle is
        // non-empty; TextUtils.equals treats two nulls as equal. Example: three applies, two of
        // them for this service with subtitles, give two views flipping every 3 s. One view is
        // shown fixed, and none hides the bar.
        if (isH5YellowNoticeClosed || h5YellowNoticeContainer == null || h5YellowNoticeFlipper == null
                || h5YellowNoticeApplies == null) {
            return;
        }
        List<View> viewList = new ArrayList<>();
        for (ComsSpecialApply apply : h5YellowNoticeApplies) {
            if (apply == null || !TextUtils.equals(serviceId, apply.getServiceId())) {
                continue;
            }
            if (!TextUtils.isEmpty(apply.getResourceSubTitle())) {
                viewList.add(buildH5YellowNoticeView(apply.getResourceSubTitle()));
            }
        }
        // 没有可展示文案时直接隐藏黄条，不影响 H5 原有布局。
        if (viewList.isEmpty()) {
            hideH5YellowNotice();
            return;
        }
        // Flipping is stopped before the old views are removed, so the flipper is idle while its
        // children are replaced.
        stopH5YellowNoticeFlipping();
        h5YellowNoticeFlipper.removeAllViews();
        h5YellowNoticeFlipper.setIntervalTime(H5_YELLOW_NOTICE_INTERVAL);
        // 只有一条文案时不轮播，固定显示。
        if (viewList.size() == 1) {
            h5YellowNoticeFlipper.setViewsNoFlipping(viewList);
        } else {
            h5YellowNoticeFlipper.setViews(viewList);
        }
        h5YellowNoticeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * 构建 H5 黄条文案子项，单行跑马灯显示。
     *
     * @param text 黄条展示文案。
     * @return 用于 AutoViewFlipper 展示的 TextView。
     */
    private TextView buildH5YellowNoticeView(String text) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // marquee 需要 selected=true 才会持续滚动，-1 表示无限循环滚动
        textView.setMarqueeRepeatLimit(-1);
        textView.setHorizontallyScrolling(true);
        textView.setSelected(true);
        textView.setTextColor(Color.parseColor("#E79553"));
        textView.setTextSize(13);
        textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        textView.setText(text);
        return textView;
    }

    /**
     * 隐藏 H5 底部黄条并重置轮播状态。
     */
    private void hideH5YellowNotice() {
        stopH5YellowNoticeFlipping();
        if (h5YellowNoticeFlipper != null) {
            // 清空旧 item，避免继续持有旧轮播内容。
            h5YellowNoticeFlipper.removeAllViews();
        }
        if (h5YellowNoticeContainer != null) {
            h5YellowNoticeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 停止 H5 黄条自动滚动。
     */
    private void stopH5YellowNoticeFlipping() {
        if (h5YellowNoticeFlipper != null && h5YellowNoticeFlipper.isFlipping()) {
            h5YellowNoticeFlipper.stopFlipping();
        }
    }

    /**
     * Self-run banner: an image filling the width, with taps throttled by ScClickCountUtil and
     * routed through InAppAdNavigator. The close button is brought to the front after the image is
     * added. The image falls back to default_icon when loading fails.
     */
    private void showSelfBannerAd(ComsSpecialApply apply) {
        if (adContainer == null || apply == null) {
            return;
        }
        prepareBannerAdContainer();
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(v -> {
            if (ScClickCountUtil.isClickAllowed()) {
                InAppAdNavigator.jump(ScWebActivity.this, apply);
            }
        });
        adContainer.addView(imageView);
        if (btnBannerClose != null) {
            btnBannerClose.setVisibility(View.VISIBLE);
            btnBannerClose.bringToFront();
            btnBannerClose.setOnClickListener(v -> hideBannerAdContainer());
        }
        ScImageLoadUtil.create(this).setPath(apply.getIconUrl()).setError(R.mipmap.default_icon).load(imageView);
    }

    /**
     * The fragment tag allows only one self interstitial at a time. The show is recorded with
     * AppAdSwitchManager before the dialog appears. The finishing check repeats here because this
     * runs 1500 ms after the decision.
     */
    private void showSelfInterstitialAd(ComsSpecialApply apply) {
        if (apply == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag(TAG_SELF_INTERSTITIAL_AD) != null) {
            return;
        }
        AppAdSwitchManager.getInstance().recordInterstitialShown(this);
        InAppSelfInterstitialDialogFragment
                .newInstance(apply)
                .show(getSupportFragmentManager(), TAG_SELF_INTERSTITIAL_AD);
    }

    /**
     * Unlike the self interstitial, the show is recorded only when the provider reports success.
     * Failure and close both destroy the provider, and so does any new load.
     */
    private void showAllianceInterstitialAd(AppAdChannel channel) {
        destroyInAppInterstitialProvider();
        inAppInterstitialProvider = AdProviderFactory.getProvider(channel);
        if (inAppInterstitialProvider == null) {
            return;
        }
        inAppInterstitialProvider.loadInterstitial(this, "INTER_SLOT_ID", new AdLoadCallback() {
            @Override
            public void onSuccess() {
                AppAdSwitchManager.getInstance().recordInterstitialShown(ScWebActivity.this);
            }
            @Override
            public void onFailure(String error) {
                destroyInAppInterstitialProvider();
            }
            @Override
            public void onClose() {
                destroyInAppInterstitialProvider();
            }
        });
    }

    /**
     * The null check plus reset lets hide paths, new loads and onDestroy all call this more than
     * once.
     */
    private void destroyInAppBannerProvider() {
        if (inAppBannerProvider != null) {
            inAppBannerProvider.destroy();
            inAppBannerProvider = null;
        }
    }

    private void destroyInAppInterstitialProvider() {
        if (inAppInterstitialProvider != null) {
            inAppInterstitialProvider.destroy();
            inAppInterstitialProvider = null;
        }
    }

    /**
     * The timer is created only on the first call, so that call's duration stays. Each later call
     * restarts the same timer. The loading overlay therefore disappears at most about 10 s after
     * the latest progress update, even if 100 never arrives.
     */
    private void startTimer(int time) {
        if (mTimer == null) {
            mTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    loading_view.setVisibility(View.GONE);
                }
            };
        }
        mTimer.start();
    }
    /**
     * Wires the page to the activity. Progress drives the overlay and long-press saves images. The
     * WebViewClient filters navigations and tracks errors, and downloads are passed to the system.
     */
    private void setWebView(){
        mHydraWebChromeClient.setOnProgressListener(new MyWebChromeClient.OnProgressListener() {
            @Override
            public void onProgressChanged(int newProgress) {
                // Every progress event shows the bar and overlay again, so a new navigation brings
                // the overlay back. For example, 35 shows 35, and only exactly 100 hides both.
                loadingBar.setVisibility(View.VISIBLE);
                loading_view.setVisibility(View.VISIBLE);
                loadingBar.setProgress(newProgress);
                if (newProgress == 100) {
                    loadingBar.setVisibility(View.GONE);
                    loading_view.setVisibility(View.GONE);
                }
                startTimer(10 * 1000);//加载最大时长10秒自动消失，防止加载不完页面完全不显示的bug
            }
        });
        mHydraWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Plain images and images inside links offer the save dialog. Saving chains the
                // dialog, storage permission, a Glide bitmap load of the hit URL and a gallery
                // save, with a toast only on success. Returning true consumes the long press.
                WebView.HitTestResult result = mHydraWebView.getHitTestResult();
                if (result == null) {
                    return false;
                }
                final int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }

                // 保存图片
                if (type == WebView.HitTestResult.IMAGE_TYPE
                        || type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    try {
                        ImageSaveDialogFragment.create(getSupportFragmentManager()).setOnSaveClickListener(new ImageSaveDialogFragment.OnSaveClickListener() {
                            @Override
                            public void onClick() {
                                PermissionHandler.getInstance().setPermissionType(PermissionHandler.STORAGE).setPermissionListener(new PermissionCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        Glide.with(getActivity())
                                                .asBitmap()
                                                .load(result.getExtra())
                                                .into(new CustomTarget<Bitmap>(){
                                                    @Override
                                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                        if (ScImageUtil.saveImageToGallery(getActivity(), resource)) {
                                                            ScToastUtil.showCenterToast(getActivity(), "保存成功");
                                                        }
                                                    }

                                                    @Override
                                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                                    }
                                                });

                                    }

                                    @Override
                                    public void onFiled() {
                                        ScToastUtil.showCenterToast(getActivity(), "获得存储权限后才能使用该服务");
                                    }
                                }).request(getActivity());
                            }
                        }).show();
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return false;
            }
        });
        mHydraWebView.setWebViewClient(new WebViewClient() {
            // Decides each navigation. HTTP addresses go through the distribution, blacklist and
            // whitelist checks. The listed app schemes are handed to the system and always return
            // true, so the WebView never tries to render them. Any unlisted scheme returns false
            // and loads in the WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("kunUpload", "web加载:shouldOverrideUrlLoading-"+url);
                ScLogUtil.i("webviewUrl=" + view.getUrl() + "|||||" + "url=" + url);
                if (WebViewDomainWhitelistManager.isHttpUrl(url)) {
                    return handleHttpUrlWithLimitCheck(url);
                }
                // This scheme is not followed; the WebView goes back to the first page address
                // instead.
                if (url.startsWith("baiduboxapp://")) {
                    try {
                        mHydraWebView.loadUrl(lastLoadUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("weixin://")) {
                    // A failed launch shows a not-installed toast and still returns true. The map,
                    // payment and other app schemes below follow the same pattern.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        ScToastUtil.showCenterToast(ScWebActivity.this, "您尚未安装微信");
                        return true;
                    }
                } else if (url.startsWith("baidumap://")) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        ScToastUtil.showCenterToast(ScWebActivity.this, "您尚未安装百度地图");
                        e.printStackTrace();
                    }
                    return true;
                }
                else if (url.startsWith("amapuri://")) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        ScToastUtil.showCenterToast(ScWebActivity.this, "您尚未安装高德地图");
                        e.printStackTrace();
                    }
                    return true;
                }
                else if (url.startsWith("qqmap://")) {
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        ScToastUtil.showCenterToast(ScWebActivity.this, "您尚未安装腾讯地图");
                        e.printStackTrace();
                    }
                    return true;
                }
                else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // From API 30 the installed-apps check needs GET_INSTALLED_APPS. When
                    // checkSelfPermission reports denied (-1), that permission is requested first
                    // and the install check runs in the grant callback; earlier versions check
                    // directly. The shorter prefix in this condition also covers the longer
                    // scheme.
                    if (Build.VERSION.SDK_INT >= 30 && -1 ==
                            ActivityCompat.checkSelfPermission(ScWebActivity.this, "com.android.permission.GET_INSTALLED_APPS")) {
                        PermissionHandler.getInstance().setPermissionType(PermissionHandler.GET_INSTALLED_APPS)
                                .setPermissionListener(new PermissionCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // 由于支付宝的跳转要需要查询应用列表权限，因此转为动态权限处理。
                                        if(ScCommUtil.isMobileApp(ScWebActivity.this, "com.eg.android.AlipayGphone")){
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                        }else {
                                            ScToastUtil.showCenterToast(ScWebActivity.this, "您尚未安装支付宝");
                                        }
                                    }

                                    @Override
                                    public void onFiled() {
                                        ScToastUtil.showCenterToast(ScWebActivity.this, "未授权读取应用列表权限，无法跳转支付宝");
                                    }
                                }).request(ScWebActivity.this);
                    } else {
                        if(ScCommUtil.isMobileApp(ScWebActivity.this, "com.eg.android.AlipayGphone")){
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }else {
                            ScToastUtil.showCenterToast(ScWebActivity.this, "您尚未安装支付宝");
                        }

                    }
                    return true;
                }else if (url.startsWith("upwrp://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        ScToastUtil.showCenterToast(ScWebActivity.this, "您尚未安装云闪付");
                        e.printStackTrace();
                    }
                    return true;
                }else if (handleHuaweiAppMarketLink(url)) {
                    return true;
                }else if(url.startsWith("szgxzgt://")){
                    Uri uri = Uri.parse(url);
                    if("openApp".equals(uri.getHost()) && !TextUtils.isEmpty(uri.getQueryParameter("ui"))){
                        String path = uri.getQueryParameter("ui");
                        switch (path) {
                            // 首页
                            case "home":
                                // A type of home, message or service posts a SetHomePageEvent that
                                // selects that home tab, then closes this page. An empty or
                                // unknown type does nothing.
                                String type = uri.getQueryParameter("type");
                                if(!TextUtils.isEmpty(type)) {
                                    switch (type) {
                                        case "home":
                                            SetHomePageEvent setHomePageEvent = new SetHomePageEvent();
                                            setHomePageEvent.setMsg("choose_fg_home");
                                            EventBus.getDefault().post(setHomePageEvent);
                                            finish();
                                            break;
                                        case "message":
                                            SetHomePageEvent setHomePageEvent1 = new SetHomePageEvent();
                                            setHomePageEvent1.setMsg("choose_fg_msg");
                                            EventBus.getDefault().post(setHomePageEvent1);
                                            finish();
                                            break;
                                        case "service":
                                            SetHomePageEvent setHomePageEvent2 = new SetHomePageEvent();
                                            setHomePageEvent2.setMsg("choose_fg_service");
                                            EventBus.getDefault().post(setHomePageEvent2);
                                            finish();
                                            break;
                                    }
                                }
                                break;
                            case "search":
                                ScActivityUtil.start(ScWebActivity.this, SmartSearchActivity.class);
                                break;
                            // 首页我的信息 -- 凭证信息
                            case "userInfo":
                                // Logged-in users go to the legal-person info screen for stored
                                // user type "2", or to the personal screen for "1" and "4". Other
                                // types do nothing, and logged-out users get the login screen.
                                if(MyApplication.myApplication.isLogin()){
                                    if("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))){//法人
                                        ClickEventHelper.updateNoCheck(getActivity(), "161");
                                        ScActivityUtil.start(ScWebActivity.this, LegalUserInfoActivity.class);
                                    }else if("1".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))|| "4".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {//个人
                                        ClickEventHelper.updateNoCheck(getActivity(), "160");
                                        ScActivityUtil.start(ScWebActivity.this, UserInfoActivity.class);
                                    }
                                }else{
                                    ScActivityUtil.start(ScWebActivity.this, LoginActivity.class);
                                }
                                break;
                            // 常用服务
                            case "usedService":
                                ScActivityUtil.start(ScWebActivity.this, MoreUsedServiceActivity.class);
                                break;
                            // 首页扫一扫
                            case "scan":
                                ClickEventHelper.updateNoCheck(getActivity(), "162");
                                ScActivityUtil.start(ScWebActivity.this, QrCodeActivity.class);
                                break;
                            // 首页消息 -- 消息列表
                            case "message":
                                ScActivityUtil.start(ScWebActivity.this, NotifyMsgNewActivity.class);
                                break;
                            // 首页消息-我的收藏
                            case "mineSc":
                                ClickEventHelper.updateNoCheck(getActivity(), "163");
                                if(MyApplication.myApplication.isLogin()){
                                    ScActivityUtil.start(ScWebActivity.this, MyCollectActivity.class);
                                }else {
                                    ScActivityUtil.start(ScWebActivity.this, LoginActivity.class);
                                }
                                break;
                            // 首页更多 -- 关怀帮扶
                            case "careCheck":
                                ServiceJumpUtil.create(getActivity()).setId("2e55882130889422fc26c7dd3d3f099e").jump();
                                break;
                            // 首页更多 -- 安全账户
                            case "securityAccount":
                                if(!MyApplication.myApplication.isLogin()) {
                                    ScActivityUtil.start(getActivity(), LoginActivity.class);
                                    return true;
                                }
                                ScActivityUtil.start(ScWebActivity.this, SecurityAccountActivity.class);
                                break;
                            // 首页更多 -- 分享好友
                            case "shareFriend":
                                ScActivityUtil.start(ScWebActivity.this, ShareActivity.class);
                                break;
                            // 首页更多 -- 设置
                            case "setting":
                                ScActivityUtil.start(ScWebActivity.this, SettingActivity.class);
                                break;
                            // 首页更多 -- 检查更新
                            case "checkUpdate":
                                // The version check runs only with a network connection. Its reply
                                // arrives in handleMessage as REQUEST_CHECK_VERSION_UPDATE_RESULT.
                                ClickEventHelper.updateNoCheck(getActivity(), "176");
                                if (ScNetStateUtil.isNetworkConnected()) {
                                    updateApk();
                                } else {
                                    ScToastUtil.showCenterToast(ScWebActivity.this, "请先连接网络");
                                }
                                break;
                        }
                    }else if("grh".equals(uri.getHost())){
                        // Each non-empty parameter is URL-decoded and stored under its SysCode
                        // key, so later meeting screens read the same settings. A decoding failure
                        // is rethrown as RuntimeException.
                        String key = uri.getQueryParameter("key");
                        String address = uri.getQueryParameter("address");
                        String ClientId = uri.getQueryParameter("clientId");
                        String ClientSecret = uri.getQueryParameter("clientSecret");
                        String title = uri.getQueryParameter("title");
                        String method = uri.getQueryParameter("method");//makeCall==入会
                        String MeetingNumber = uri.getQueryParameter("MeetingNumber");
                        String MeetingPassword = uri.getQueryParameter("MeetingPassword");
                        try {
                            if(!TextUtils.isEmpty(key)) {
                                String encodedText = URLDecoder.decode(key, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_KEY,encodedText);
                            }
                            if(!TextUtils.isEmpty(address)) {
                                String encodedText = URLDecoder.decode(address, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_ADDRESS,encodedText);
                            }
                            if(!TextUtils.isEmpty(ClientId)) {
                                String encodedText = URLDecoder.decode(ClientId, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_CLIENT_ID,encodedText);
                            }
                            if(!TextUtils.isEmpty(ClientSecret)) {
                                String encodedText = URLDecoder.decode(ClientSecret, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_CLIENT_SECRET,encodedText);
                            }
                            if(!TextUtils.isEmpty(title)) {
                                String encodedText = URLDecoder.decode(title, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_TITLE,encodedText);
                            }
                            if(!TextUtils.isEmpty(MeetingNumber)) {
                                MeetingNumber = URLDecoder.decode(MeetingNumber, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_MEETINGNUMBER,MeetingNumber);
                            }
                            if(!TextUtils.isEmpty(MeetingPassword)) {
                                MeetingPassword = URLDecoder.decode(MeetingPassword, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_MEETINGPSD,MeetingPassword);
                            }
                            if(!TextUtils.isEmpty(method)) {
                                String encodedText = URLDecoder.decode(method, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_MOTHOD,encodedText);
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }

                        // With method "makeCall" and a non-blank number and password, the call
                        // starts at once with mic and camera muted. Otherwise the join screen
                        // opens, throttled by ScClickCountUtil and with isUrl true, and this page
                        // closes.
                        if("makeCall".equals(method) && ScStringUtil.isNotBlank(MeetingNumber) && ScStringUtil.isNotBlank(MeetingPassword)){
                            MeetingHelper.getInstance()
                                    .init(getActivity())
                                    .setCallNumber(MeetingNumber)
                                    .setPassword(MeetingPassword)
                                    .setMicMute(true)
                                    .setVideoMute(true)
                                    .makeCall(new MeetingCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onFailed(String msg) {
                                        }
                                    });
                        }else {
                            if (ScClickCountUtil.isClickAllowed()) {
                                Intent mIntent = new Intent(ScWebActivity.this, JoinXyMeetingActivity.class);
                                mIntent.putExtra("isUrl", true);
                                startActivity(mIntent);
                                finish();
                            }
                        }
                    }else {
                        try {
                            Intent intent = new Intent();
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } else  if (url.startsWith("cmpay://")){
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else  if (url.startsWith("dcep://")){
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // false lets the WebView load the address itself.
                return false;
            }
            // Runs for each navigation. It applies text zoom when enabled, then the base mobile
            // settings, then overview mode keyed to the starting address. Mixed content is allowed
            // in compatibility mode, and finally the browse interval is closed.
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                Log.e("kunUpload", "web加载:onPageStarted");
                if (isSetSize) {
                    mHydraWebView.getSettings().setTextZoom(size);
                }
                configureMobileWebViewSettings(mHydraWebView);
                mHydraWebView.getSettings().setLoadWithOverviewMode(!isZgtDownloadPage(url));
                //解决域名https与http混合，远程图片无法加载问题
                mHydraWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                handlePageStart(url);
            }
            // The container is shown only when no main-frame error occurred; the retry button
            // clears isError. The download-page style is injected, then document.title is read to
            // update the title and restart browse-time recording. checkAndShowAd ignores every
            // call after the first, so later pages in this activity get no new ads.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("kunUpload", "web加载:onPageFinished");
                if (!isError) {
                    webviewContainer.setVisibility(View.VISIBLE);
                    error_view.setVisibility(View.GONE);
                }
                injectDownloadPageStyle(view, url);
                // 动态获取页面title
                view.evaluateJavascript("document.title", value -> {
                    String pageTitle = "";
                    // evaluateJavascript returns the title as a JSON string, so quotes are
                    // stripped; a returned "\"Home\"" becomes Home. Quotes inside the title itself
                    // are removed too.
                    if (value != null) {
                        // 去除JSON格式的多余引号
                        pageTitle = value.replace("\"", "");
                    }
                    // 更新标题
                    updateSensorsH5Page(pageTitle, url);
                    // The floating button becomes visible only here, after a finished page.
                    // Recording then starts, keyed by serviceId and labelled with the page title.
                    if (isOpenBrowseTimeCounter && browseTimeManager != null && ScStringUtil.isNotBlank(serviceId)) {
                        integralButton.setVisibility(View.VISIBLE);
                        browseTimeManager.startRecording(serviceId, pageTitle); // 根据serviceId开始做指定服务的事务
                    }
                });
                // 按 serviceId 检查广告，只触发一次
                checkAndShowAd(serviceId);
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Sub-resource failures, such as a missing image, are ignored. Only main-frame
                // errors swap in the error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                Log.e("kunUpload", "web加载:onReceivedError");
                isError = true;
                webviewContainer.setVisibility(View.GONE);
                error_view.setVisibility(View.VISIBLE);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("kunUpload", "web加载:onReceivedError");
                isError = true;
                webviewContainer.setVisibility(View.GONE);
                error_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时拒绝加载
                handler.cancel();
            }
        });

        mHydraWebView.setDownloadListener(new DownloadListener() {
            // Downloads are not handled in-app. The address is offered to whatever activity
            // handles ACTION_VIEW, and a missing handler is only logged.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Matches any address containing the download path on any host, which is looser than
     * isZgtDownloadPage. The script returns early when its style element id already exists, so
     * repeated onPageFinished calls add the style only once.
     */
    private void injectDownloadPageStyle(WebView webView, String url) {
        if (TextUtils.isEmpty(url) || !url.contains(DOWNLOAD_PAGE_PATH)) {
            return;
        }
        String js = "(function(){"
                + "if(document.getElementById('zgt-download-webview-fix')){return;}"
                + "var style=document.createElement('style');"
                + "style.id='zgt-download-webview-fix';"
                + "style.textContent='html,body{margin:0;width:100%;max-width:100%;overflow-x:hidden;}"
                + ".home{position:relative;display:flex;overflow:hidden;background-color:#fff;flex-direction:column;justify-content:center;align-items:center;width:100vw;max-width:100vw;}"
                + ".home .content{display:flex;width:100vw;max-width:100vw;}"
                + ".home .content .image{display:block;width:100vw;max-width:100vw;height:auto;}"
                + ".home .button{width:100%;position:absolute;top:24%;left:65%;transform:translateX(-50%);z-index:1000;}"
                + ".home .button .btn{border-radius:10px;width:70vw;max-width:70vw;text-align:center;color:#5ebef3;margin-bottom:5px;}"
                + ".wechat-mask{position:fixed;top:0;left:0;width:100vw;height:100vh;background:rgba(0,0,0,.8);z-index:9999;display:none;}"
                + ".mask-content{position:relative;width:100vw;}"
                + ".mask-img{width:100%;}';"
                + "document.head.appendChild(style);"
                + "})();";
        webView.evaluateJavascript(js, null);
    }

    /**
     * 检查开关并请求广告，由 onPageFinished 调用
     * @param currentServiceId 当前页面的 serviceId
     */
    private void checkAndShowAd(String currentServiceId) {
        // The switch defaults to on when it was never stored. isRequestedAds is set before the
        // decisions are resolved, so a round that shows nothing is not retried either.
        boolean h5AdSwitch = SpUtil.getInstance().decodeBoolean("H5_AD_SWITCH", true);
        if (!h5AdSwitch) {
            return; // 总开关关闭，不显示广告
        }
        if (isRequestedAds) {
            return; // 已执行过一轮广告，不重复展示
        }
        isRequestedAds = true;
        AdConfigManager adConfigManager = AdConfigManager.getInstance();
        showInAppInterstitial(adConfigManager.resolveInAppInterstitial(this, currentServiceId));
        showInAppBanner(adConfigManager.resolveInAppBanner(this, currentServiceId));
    }

    /**
     * A self ad needs non-null content; a third-party ad needs the INTERSTITIAL slot. Both are
     * shown 1500 ms later through a post on the decor view.
     */
    private void showInAppInterstitial(AdConfigManager.InAppAdDecision decision) {
        if (!decision.shouldShow()) {
            return;
        }
        if (decision.getSource() == AdConfigManager.InAppAdSource.SELF
                && decision.getContent() != null) {
            getWindow().getDecorView().postDelayed(
                    () -> showSelfInterstitialAd(decision.getContent()), 1500);
        } else if (decision.getSource() == AdConfigManager.InAppAdSource.ALLIANCE
                && decision.getSlot() == AdConfigManager.InAppAdSlot.INTERSTITIAL) {
            getWindow().getDecorView().postDelayed(
                    () -> showAllianceInterstitialAd(decision.getChannel()), 1500);
        }
    }

    /**
     * Same source split as the interstitial, but shown at once, and a third-party ad needs the
     * BANNER slot.
     */
    private void showInAppBanner(AdConfigManager.InAppAdDecision decision) {
        if (!decision.shouldShow()) {
            return;
        }
        if (decision.getSource() == AdConfigManager.InAppAdSource.SELF
                && decision.getContent() != null) {
            showSelfBannerAd(decision.getContent());
        } else if (decision.getSource() == AdConfigManager.InAppAdSource.ALLIANCE
                && decision.getSlot() == AdConfigManager.InAppAdSlot.BANNER) {
            showAdBanner(decision.getChannel());
        }
    }

    @Override
    public void onClick(View view) {
        // Back walks the WebView history first, and only when there is none does it stop recording
        // and close. Close always finishes. Each button records its own click code.
        switch (view.getId()){
            case R.id.cross_back://回退
                ClickEventHelper.update(getActivity(), "191");
                if(mHydraWebView.canGoBack()) {
                    mHydraWebView.goBack();
                }else{
                    stopRecord();
                    finish();
                }
                break;
            case R.id.cross_close://关闭
                ClickEventHelper.update(getActivity(), "192");
                stopRecord();
                finish();
                break;
            case R.id.service_more://分享，其他
                // With rightAction "onShare", Gson turns "" into "\"\"", so this loads
                // javascript:onShare("");.
                if(ScStringUtil.isNotBlank(rightAction)) {
                    mHydraWebView.loadUrl( formatJsMethod(rightAction, new Gson().toJson("")));
                }else {
                    if (isShowShare) {
                        ShareDialogFragment.create(getSupportFragmentManager())
                                .setServiceId(serviceId)
                                .setServiceName(serviceName)
                                .setServiceIcon(serviceIcon)
                                .setServiceCompany(depName)
                                .setCustomerServicePhone(customerServicePhone)
                                .setCustomerServiceUrl(customerServiceUrl)
                                .setFinalIsShowCustomerService(finalIsShowCustomerService)
                                .setShareClickListener(new ShareDialogFragment.OnShareClickListener() {
                                    @Override
                                    public void onClick(String platformType) {
                                        share(platformType);
                                    }
                                })
                                .show();
                    }
                }
                break;
            case R.id.customer_service://客服
                // With both a URL and a phone, the chooser opens. Type "0" opens the URL in a new
                // web page via HydraManager, and "1" opens the dialer with the number. With only
                // one of the two, the phone wins, then the URL.
                if (!TextUtils.isEmpty(customerServiceUrl) && !TextUtils.isEmpty(customerServicePhone)) {
                    CustomerServiceFragment.create(getSupportFragmentManager())
                            .setDimAmount(0.5f)
                            .setLoginInfo(SpUtil.getInstance().decodeString(SysCode.USER_credentNo))
                            .setLoginTypeListener(loginType -> {
                                switch (loginType) {
                                    case "0":
                                        HydraConfig config1 = new HydraConfig.Builder()
                                                .setWebParam(customerServiceUrl, "1", "1", "")
                                                .create();
                                        HydraManager.getInstance().init(config1).loadWebView(this);
                                        break;
                                    case "1":
                                        Intent intent2 = new Intent(Intent.ACTION_DIAL);
                                        intent2.setData(Uri.parse("tel:" + customerServicePhone));
                                        startActivity(intent2);
                                        break;
                                }
                            })
                            .show();

                } else {
                    if (!TextUtils.isEmpty(customerServicePhone)) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + customerServicePhone));
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(customerServiceUrl)) {
                        HydraConfig config = new HydraConfig.Builder()
                                .setWebParam(customerServiceUrl, "1", "1", "")
                                .create();
                        HydraManager.getInstance().init(config).loadWebView(this);
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * 分享服务
     */
    private ShareInfoBean shareInfo;
    /**
     * Type "5" shares to in-app friends through AddressChooseActivity; other types go through
     * ShareUtil. Both need a non-blank serviceName and lastLoadUrl.
     */
    private void share(String platformType) {
        if(StringUtils.isBlank(serviceName) || StringUtils.isBlank(lastLoadUrl)){
            ScToastUtil.showCenterToast(this, "此服务无法分享 ");
            return;
        }
        if (platformType.equals("5")) {//分享好友
            AddressShareBean addressShareBean = new AddressShareBean();
            addressShareBean.setServiceIcon(serviceIcon);
            // A service with an id shares the WebView's current address as type "1". A page
            // without an id shares the first address as type "2".
            if (ScStringUtil.isNotBlank(serviceId)) {
                addressShareBean.setServiceId(serviceId);
                String serviceUrl = mHydraWebView.getUrl();
                addressShareBean.setServiceUrl(serviceUrl);
                addressShareBean.setType("1");
                addressShareBean.setServiceName(serviceName);

            } else {
                addressShareBean.setServiceUrl(lastLoadUrl);
                addressShareBean.setType("2");
                addressShareBean.setServiceName(serviceName);
            }

            addressShareBean.setServiceIntro(serviceDesc);
            Intent intent = new Intent(getActivity(), AddressChooseActivity.class);
            intent.putExtra("AddressShareBean", new Gson().toJson(addressShareBean));
            ScActivityUtil.start(getActivity(), intent);
            return;
        }
        shareInfo = new ShareInfoBean();
        shareInfo.setPlatformType(platformType);
        // This local shadows the field and starts from the WebView's current address. The login
        // token is cut out when present, then zgtAppJumpId is appended. With serviceId "s1",
        // ".../a?x=1" becomes ".../a?x=1&zgtAppJumpId=s1" and ".../a" becomes
        // ".../a?zgtAppJumpId=s1".
        String lastLoadUrl = mHydraWebView.getUrl();
        if(MyApplication.myApplication.isLogin() && lastLoadUrl.contains(MyApplication.myApplication.getToken())){
            lastLoadUrl = lastLoadUrl.replace(MyApplication.myApplication.getToken(),"");
        }
        if (lastLoadUrl.contains("?")) {//说明分享的链接地址已经带了参数
            lastLoadUrl += "&zgtAppJumpId=" + serviceId;
        } else {
            lastLoadUrl += "?zgtAppJumpId=" + serviceId;
        }
        shareInfo.setUrl(lastLoadUrl);
        shareInfo.setTitleUrl(lastLoadUrl);
        shareInfo.setTitle(serviceName);
        shareInfo.setText(serviceDesc);
        shareInfo.setImageUrl(serviceIcon);
        // serviceIconPath is null until the background icon download in initUrl finishes.
        shareInfo.setImagePath(serviceIconPath);
        ShareUtil.create(this).setShareInfo(shareInfo).setShareCallBack(new ShareUtil.ShareCallBack() {
            @Override
            public void callBack(String result) {
                ScLogUtil.i(result);

            }
        });
    }

    /*****************MobclickAgent友盟相关统计*****************/
    @Override
    protected void onResume() {
        // Registers the screenshot callback again after onPause removed it, and resumes
        // browse-time counting.
        super.onResume();
        MobclickAgent.onResume(this);
        startScreenShotListen();
        if (isOpenBrowseTimeCounter && browseTimeManager != null && ScStringUtil.isNotBlank(serviceId)) {
            browseTimeManager.onPageResumed(serviceId);
        }
    }

    @Override
    protected void onPause() {
        // Pauses counting and unregisters the screenshot callback while the page is not visible.
        super.onPause();
        MobclickAgent.onPause(this);
        stopScreenShotListen();
        if (isOpenBrowseTimeCounter && browseTimeManager != null && ScStringUtil.isNotBlank(serviceId)) {
            browseTimeManager.onPageHidden(serviceId);
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back button, but the WebView is null-checked. It does not exist yet
        // while the first address is still being verified.
        if(mHydraWebView!=null && mHydraWebView.canGoBack()){//判断webview是否可以回退
            mHydraWebView.goBack();
        }else {
            stopRecord();
            finish();
        }
    }

    /**
     * File-chooser results go to the chrome client and, except for video, are also broadcast as
     * ChooseFileEvent. Request 10111 is the screen-capture consent that onEventRecord sends.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MyWebChromeClient.FILE_TAKE_PHOTO_REQUEST_CODE://相机
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.chooseTakePhotoCallBack();
                    EventBus.getDefault().post(new ChooseFileEvent(requestCode, resultCode, data));
                    break;
                case MyWebChromeClient.FILE_CHOOSE_PHOTO_REQUEST_CODE://图片
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.choosePhotoCallBack(requestCode, resultCode, data);
                    EventBus.getDefault().post(new ChooseFileEvent(requestCode, resultCode, data));
                    break;
                case MyWebChromeClient.FILE_VIDEO_CAMERA_REQUEST_CODE://视频
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.videoCameraCallBack(data);
                    break;
                case MyWebChromeClient.FILE_CHOOSE_FILE_REQUEST_CODE://常规文件选择
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.chooseFileCallBack(data);
                    EventBus.getDefault().post(new ChooseFileEvent(requestCode, resultCode, data));
                    break;
                // On consent, the service starts its notification, takes the projection and starts
                // recording. A RecordResponseBean with recording true tells listeners that
                // recording began.
                case 10111:
                    Log.e("kunUpload", "web加载:获取权限，开始录制");
                    recordService.startNotification();
                    recordService.setMediaProject(resultCode, data, projectionManager);
                    recordService.startRecord();
                    RecordResponseBean bean = new RecordResponseBean();
                    bean.setRecording(true);
                    EventBus.getDefault().post(bean);
                    break;
            }
        } else {
            if (resultCode == Activity.RESULT_CANCELED) {
                // A refused capture closes the camera preview and returns early. That skips both
                // the callback reset and the SET_NAVI_REQUEST handling below.
                if (requestCode == 10111) {
                    if (isInitCamera && cameraHeaderView != null) {
                        isInitCamera = false;
                        cameraHeaderView.close();
                        cameraXcMove.setVisibility(View.GONE);
                    }
                    return;
                }
                EventBus.getDefault().post(new ChooseFileEvent(requestCode, resultCode, data));
            }
            // 未成功选择时清空回调，避免页面下次无法再次选择
            if (mHydraWebChromeClient != null) {
                mHydraWebChromeClient.recycleCallBackInter();
            }
        }
        // After request 4129, the page's callBackFromNative function is called and the header is
        // restored under the same rule as in initUrl. After request 200, the page's getAuthStatus
        // is called with no arguments, as javascript:getAuthStatus();.
        if (requestCode == SET_NAVI_REQUEST) {
            mHydraWebView.loadUrl(ScCommUtil.formatCrossJsMethod("callBackFromNative", ""));
            if(StringUtils.isNotBlank(isAddHeader) && "1".equals(isAddHeader)){
                cross_title.setVisibility(View.VISIBLE);
                if(StringUtils.isNotBlank(serviceName)){
                    title_txt.setText(serviceName);
                }
                if(isShowShare){
                    service_more.setVisibility(View.VISIBLE);
                }
            }
        }else if(requestCode == 200){
            mHydraWebView.loadUrl(String.format("javascript:%s(%s);", "getAuthStatus", ""));
        }
    }
    /**
     * Closing care mode dismisses any loading indicator, stops recording and closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClose(CloseCareModeEvent event) {
        ScLoading.dismiss(getActivity());
        stopRecord();
        finish();
    }
    /**
     * The callback receives true only when every requested permission is granted.
     */
    public void rePermission(String[] per, RePermissionCallback callback) {
        rePermissionCallback = callback;
        requestMultiplePermissionsLauncher.launch(per);
    }

    /**
     * A start request needs the IM_CALL permission group. After the grant, the preview is created
     * once and shown or hidden by isShowCamera. If recording is already running it is stopped;
     * otherwise the file path is stored and capture consent is requested with 10111, which
     * onActivityResult completes.
     */
    public void onEventRecord(RecordBean event) {
        if (event.isStartRecord()) {// 开始录屏
            Log.e("RecordBean录制", "isStartRecord");
            PermissionHandler.getInstance()
                    .setPermissionType(PermissionHandler.IM_CALL)
                    .setPermissionListener(new PermissionCallBack() {
                        @Override
                        public void onSuccess() {
                            // 初始化预览框
                            initCamera();
                            if (event.isShowCamera()) {
                                Log.e("RecordBean录制", "isShowCamera");
                                cameraXcMove.setVisibility(View.VISIBLE);

                                if (!isInitCamera) {
                                    isInitCamera = true;
                                    cameraHeaderView.open();
                                }
                            } else {
                                cameraXcMove.setVisibility(View.GONE);

                            }
                            // 未开始录屏，需要先获取录屏权限
                            if (recordService.isRunning()) {
                                recordService.stopRecord();
                            } else {
                                Log.e("kunUpload", "web加载:申请录屏权限");
                                recordService.setFilePath(event.getFilePath());
                                Intent captureIntent =
                                        projectionManager.createScreenCaptureIntent();
                                startActivityForResult(captureIntent, 10111);
                            }
                        }

                        @Override
                        public void onFiled() {
                            Toast.makeText(ScWebActivity.this, "未获得授权，启动失败", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    })
                    .request(getActivity());
        } else {// 结束录屏
            Log.e("RecordBean录制", "stopRecord");
            stopRecord();
        }
    }

    private static final int SET_NAVI_REQUEST = 4129;
    /**
     * 判断字符串是否为网络地址
     */
    public static boolean isHttpUrl(String url) {
        // Decides whether a navigation right button is an image URL or text. The whole trimmed
        // string must match, so a word such as "分享" cannot match and is shown as text. A null
        // argument throws.
        String patternString = "(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";//设置正则表达式

        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(url.trim());
        return matcher.matches();
    }
    private MediaProjectionManager projectionManager;
    /**
     * Flags for the two BLE families. *Con follows the GATT connect and disconnect broadcasts.
     * *CanWrite becomes true once a pending connect is confirmed and gates writes. *Init is true
     * while a connect waits for its confirmation. Both receivers get connect and disconnect, so
     * both families' Con flags change together.
     */
    private boolean blueToothCon = false;
    private boolean commonBlueToothCon = false;
    private boolean blueToothCanWrite = false;
    private boolean commonBlueToothCanWrite = false;
    private boolean blueToothInit = true;
    private boolean commonBlueToothInit = true;

    private JsMessage blueToothJsConn;
    private BlueToothPlugin blueToothPluginConn;
    private CommonBluetoothPlugin commonBluetoothPluginLister;
    private CommonBluetoothPlugin commonBluetoothPluginConn;
    private JsMessage commonBlueToothJsConn;
    private JsMessage commonBlueToothJsLister;
    /**
     * These must equal the actions BluetoothLeService broadcasts, since both receivers filter on
     * them.
     */
    private static final String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    private static final String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    private static final String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    private static final String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    private static final String ACTION_COMMON_DATA_AVAILABLE = "com.example.bluetooth.common.le.ACTION_DATA_AVAILABLE";

    private static final String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";
    /**
     * Shared by both families for writes. Service discovery in the first family also triggers
     * getSN through it.
     */
    BluetoothControlUtil bluetoothControlUtil = new BluetoothControlUtil();
    /**
     * Each part is guarded, so callers can invoke this whether or not the preview or recording
     * ever started.
     */
    private void stopRecord() {
        if (isInitCamera && cameraHeaderView != null) {
            isInitCamera = false;
            cameraHeaderView.close();
            cameraXcMove.setVisibility(View.GONE);
        }
        if (recordService != null && recordService.isRunning()) {
            recordService.stopRecord();
        }
    }
    /**
     * Built once and kept, so later starts reuse the same preview view.
     */
    private void initCamera() {
        if (cameraHeaderView == null) {
            cameraHeaderView = new CameraHeaderView(this);
            vCameraViewFrame.addView(cameraHeaderView);
            cameraHeaderView.initCamera(this);
        }
    }

    /**
     * Pages drive the title bar through this event. A non-blank fullScreen hides the whole bar and
     * calls setScreenState: statusBarColor "dark" or blank passes true, while "light" and any
     * other value pass false. Without fullScreen, each field is applied separately below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetNavigationTitleEvent setEventBean) {
        if (ScStringUtil.isNotBlank(setEventBean.getFullScreen())) {
            cross_title.setVisibility(View.GONE);
            iv_service_more.setVisibility(View.GONE);
            tv_service_more.setVisibility(View.GONE);
            service_more.setVisibility(View.GONE);
            boolean isFullScreen = true;
            boolean isStatusAnchor = false;
            if (ScStringUtil.isNotBlank(setEventBean.getStatusBarColor())) {//改变状态栏的颜色
                if (setEventBean.getStatusBarColor().equals("dark")) {//沉浸式,状态栏是深色的
                    isStatusAnchor = true;
                } else if (setEventBean.getStatusBarColor().equals("light")) {//状态栏是浅色的
                    isStatusAnchor = false;
                }
            } else {
                isStatusAnchor = true;
            }
            setScreenState(isFullScreen, isStatusAnchor);
        } else {
            if (ScStringUtil.isNotBlank(setEventBean.getTitle())) {//标题
                title_txt.setText(setEventBean.getTitle());
                updateSensorsH5Page(setEventBean.getTitle(), lastLoadUrl);
            } else {
                title_txt.setText("");
            }
            // showNavi "1" shows the bar with an image button when naviRightBtn is blank or
            // matches isHttpUrl, and with a text button otherwise. "0" hides the bar and both
            // button forms.
            if (ScStringUtil.isNotBlank(setEventBean.getShowNavi())) {//navigation标题是否显示
                if (setEventBean.getShowNavi().equals("0")) {//navigation标题不显示
                    cross_title.setVisibility(View.GONE);
                    iv_service_more.setVisibility(View.GONE);
                    tv_service_more.setVisibility(View.GONE);
                    service_more.setVisibility(View.GONE);
                } else if (setEventBean.getShowNavi().equals("1") && (ScWebActivity.isHttpUrl(setEventBean.getNaviRightBtn()) || !ScStringUtil.isNotBlank(setEventBean.getNaviRightBtn()))) {//navigation标题显示(右上角为图片)
                    cross_title.setVisibility(View.VISIBLE);
                    iv_service_more.setVisibility(View.VISIBLE);
                    service_more.setVisibility(View.VISIBLE);
                    tv_service_more.setVisibility(View.GONE);
                } else if (setEventBean.getShowNavi().equals("1") && !ScWebActivity.isHttpUrl(setEventBean.getNaviRightBtn())) {//navigation标题显示(右上角为文字)
                    cross_title.setVisibility(View.VISIBLE);
                    tv_service_more.setVisibility(View.VISIBLE);
                    service_more.setVisibility(View.VISIBLE);
                    iv_service_more.setVisibility(View.GONE);
                }
            }

            // Item color "light" switches icons and text to the white set, and blank resets the
            // dark set. Any other value leaves them unchanged.
            if (ScStringUtil.isNotBlank(setEventBean.getNaviItemColor())) {//navigation的Item是深色还是浅色
                if (setEventBean.getNaviItemColor().equals("dark")) {//深色
                    iv_cross_back.setImageDrawable(getResources().getDrawable(R.mipmap.app_back));
                    iv_cross_close.setImageDrawable(getResources().getDrawable(R.mipmap.icon_close_black));
                    iv_service_more.setImageDrawable(getResources().getDrawable(R.mipmap.hydra_more));
                    title_txt.setTextColor(android.graphics.Color.parseColor("#000000"));
                    tv_service_more.setTextColor(android.graphics.Color.parseColor("#000000"));
                } else if (setEventBean.getNaviItemColor().equals("light")) {//浅色
                    iv_cross_back.setImageDrawable(getResources().getDrawable(R.mipmap.app_back_white));
                    iv_cross_close.setImageDrawable(getResources().getDrawable(R.mipmap.close_white));
                    iv_service_more.setImageDrawable(getResources().getDrawable(R.mipmap.hydra_more_white));
                    title_txt.setTextColor(android.graphics.Color.parseColor("#FFFFFF"));
                    tv_service_more.setTextColor(android.graphics.Color.parseColor("#FFFFFF"));
                }
            } else {
                iv_cross_back.setImageDrawable(getResources().getDrawable(R.mipmap.app_back));
                iv_cross_close.setImageDrawable(getResources().getDrawable(R.mipmap.icon_close_black));
                iv_service_more.setImageDrawable(getResources().getDrawable(R.mipmap.hydra_more));
                title_txt.setTextColor(android.graphics.Color.parseColor("#000000"));
                tv_service_more.setTextColor(android.graphics.Color.parseColor("#000000"));
            }
            // A background color is applied to the bar and to a status-bar view, and the status
            // bar is made transparent. A blank color only resets the bar to white.
            if (ScStringUtil.isNotBlank(setEventBean.getNaviBackColor())) {//改变背景色的颜色
                cross_title.setBackgroundColor(Color.parseColor( setEventBean.getNaviBackColor()));
                AndroidBarUtil.addStatusBarViewWithColor(this, Color.parseColor( setEventBean.getNaviBackColor()));
                AndroidBarUtil.setStatusBarTransparent(this);
            } else if (!ScStringUtil.isNotBlank(setEventBean.getNaviBackColor())) {
                cross_title.setBackgroundColor(android.graphics.Color.parseColor("#FFFFFF"));
            }
            if (ScStringUtil.isNotBlank(setEventBean.getStatusBarColor())) {//改变状态栏的颜色
                if (setEventBean.getStatusBarColor().equals("dark")) {//沉浸式，状态栏是深色的
                    AndroidBarUtil.setBarDarkMode(this, true);
                } else if (setEventBean.getStatusBarColor().equals("light")) {//状态栏是浅色的
                    AndroidBarUtil.setBarDarkMode(this, false);
                }
            } else {
                AndroidBarUtil.setBarDarkMode(this, true);
            }
            // showRight "0" hides the button and "1" or blank shows it. Other values keep the
            // current visibility.
            if (setEventBean.getShowRight().equals("0")) {
                service_more.setVisibility(View.GONE);
            } else if (setEventBean.getShowRight().equals("1") || !ScStringUtil.isNotBlank(setEventBean.getShowRight())) {
                service_more.setVisibility(View.VISIBLE);
            }

            // Picks the button face. Blank with light items shows the white icon, and blank
            // otherwise the dark icon. A URL loads its image with Glide, and text goes to
            // tv_service_more.
            if (!ScStringUtil.isNotBlank(setEventBean.getNaviRightBtn())  && setEventBean.getNaviItemColor().equals("light")) {//等于图片
                iv_service_more.setImageDrawable(getResources().getDrawable(R.mipmap.hydra_more_white));
            } else {//添加文字
                if(!ScStringUtil.isNotBlank(setEventBean.getNaviRightBtn())){
                    iv_service_more.setImageDrawable(getResources().getDrawable(R.mipmap.hydra_more));

                }else if(ScWebActivity.isHttpUrl(setEventBean.getNaviRightBtn())) {
                    Glide.with(this).load(setEventBean.getNaviRightBtn()).into(iv_service_more);
                }else if(!ScWebActivity.isHttpUrl(setEventBean.getNaviRightBtn()) && ScStringUtil.isNotBlank(setEventBean.getNaviRightBtn())){
                    tv_service_more.setText(setEventBean.getNaviRightBtn());
                }
            }
            // Stored even when blank, and a blank value makes the button fall back to the share
            // dialog.
            rightAction = setEventBean.getRightAction();
        }
    }
    /**
     * 格式化js方法<br>
     * js格式：javascript:methodName(format);
     *
     * @param method         原始js方法名
     * @param formatedParams json替换过的参数
     * @return 编辑过的js方法名
     */
    public static String formatJsMethod(String method, String formatedParams) {
        // A null parameter gives an empty call; formatJsMethod("f", null) returns javascript:f();.
        return String.format("javascript:%s(%s);", method,
                formatedParams == null ? "" : formatedParams);
    }
    /**
     * Marks a connect as pending, so the next data broadcast is answered to this message as the
     * connect success. The device is stored so that a service bind finishing later connects to it
     * too.
     */
    public void onConnectBlueTooth(BluetoothDevice device, JsMessage js, BlueToothPlugin blueTooth) {//这里开始链接
        // 连接
        blueToothInit = true;
        blueToothPluginConn = blueTooth;
        blueToothJsConn = js;
        this.device = device;
        mBluetoothLeService.connect(device);
    }

    /**
     * Registers where streamed data and disconnects go once no connect is pending. The next call
     * replaces it.
     */
    public void blueToothListener(JsMessage js,BlueToothPlugin blueTooth){
        blueToothPluginLister = blueTooth;
        blueToothJsLister = js;
    }

    /**
     * Same as onConnectBlueTooth for the common family, except success is confirmed on service
     * discovery rather than on first data. Both families share device and the one
     * BluetoothLeService.
     */
    public void onConnectCommonBlueTooth(BluetoothDevice device, JsMessage js, CommonBluetoothPlugin blueTooth) {//这里开始链接
        // 连接
        commonBlueToothInit = true;
        commonBluetoothPluginConn = blueTooth;
        commonBlueToothJsConn = js;
        this.device = device;
        mBluetoothLeService.connect(device);
    }
    public void commonBlueToothListener(JsMessage js,CommonBluetoothPlugin blueTooth){
        commonBluetoothPluginLister = blueTooth;
        commonBlueToothJsLister = js;
    }
    // 定义Service对象
    BluetoothLeService mBluetoothLeService;
    /**
     * initialize prepares BLE in the service. If a device was chosen before the bind finished, it
     * is connected now. A disconnect clears the service reference.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // 1. 获得Service的代理对象
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            // 2. 初始化BLE
            if (!mBluetoothLeService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
            } else {
                if (device != null) {
                    Log.e(TAG, "mBluetoothLeService is okay");
                    mBluetoothLeService.connect(device);
                } else {
                    Log.e(TAG, "Unable to initialize Bluetooth");
                }
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };
    BluetoothDevice device;

    /**
     * Last payload received by either receiver.
     */
    private byte[] receivedData =null;


    /**
     * 使用广播监听结果
     */
    private final BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        // A disconnect answers the pending connect message with IO_ERROR when one exists, and the
        // listener otherwise. The first data after a connect confirms it and is not forwarded:
        // CanWrite becomes true and Init false. Later data goes to the listener as unwrapped
        // Base64 with a running status, so the page keeps receiving.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (ACTION_GATT_CONNECTED.equals(action)) {
                blueToothCon = true;
            } else if (ACTION_GATT_DISCONNECTED.equals(action)) {
                blueToothCon = false;
                blueToothCanWrite =false;
                Map<String, Object> map = new HashMap<>();
                map.put("data", "蓝牙断开连接");
                Gson gson = new Gson();
                String json = gson.toJson(map);
                JsResult jsResult = new JsResult(JsResult.IO_ERROR, json, JsResult.STATUS_FINISH);
                if(blueToothInit==true && blueToothPluginConn!=null && blueToothJsConn!=null ){//表是当前正常链接
                    blueToothPluginConn.sendResult(blueToothJsConn,jsResult);
                }else {
                    if( blueToothPluginLister!=null && blueToothJsLister!=null ){//表是当前正常链接
                        blueToothPluginLister.sendResult(blueToothJsLister,jsResult);
                    }
                }

            } else if (ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                // 获取设置信息
                bluetoothControlUtil.getSN();
            }
            if (ACTION_DATA_AVAILABLE.equals(action)) {
                Log.e(TAG, "RECV DATA");
                receivedData = intent.getByteArrayExtra(EXTRA_DATA);
                String encodedData = Base64.encodeToString(receivedData, Base64.NO_WRAP);
                if(blueToothInit==true && blueToothPluginConn!=null && blueToothJsConn!=null ){//表是当前正常链接
                    blueToothCanWrite = true;
                    blueToothInit = false;
                    //链接后
                    Map<String, Object> map = new HashMap<>();
                    map.put("data", "蓝牙连接成功");
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    JsResult jsResult = new JsResult(JsResult.OK, json, JsResult.STATUS_FINISH);
                    blueToothPluginConn.sendResult(blueToothJsConn,jsResult);
                }else {
                    //链接后
                    Map<String, Object> map = new HashMap<>();
                    map.put("data", encodedData);
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    JsResult jsResult = new JsResult(JsResult.OK, json, JsResult.STATUS_RUNNING);
                    if( blueToothPluginLister!=null && blueToothJsLister!=null ){//表是当前正常链接
                        blueToothPluginLister.sendResult(blueToothJsLister,jsResult);
                    }
                }
            }
        }
    };

    /**
     * 使用广播监听结果
     */
    private final BroadcastReceiver mCommonBluetoothReceiver = new BroadcastReceiver() {
        // Service discovery is the confirmation point for this family. Incoming bytes are
        // forwarded raw, and Gson writes a byte array as a JSON number array, so bytes 1 and -1
        // become {"data":[1,-1]}. The other receiver sends a Base64 string instead.
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (ACTION_GATT_CONNECTED.equals(action)) {
                commonBlueToothCon = true;

            } else if (ACTION_GATT_DISCONNECTED.equals(action)) {
                commonBlueToothCon = false;
                commonBlueToothCanWrite =false;
                Map<String, Object> map = new HashMap<>();
                map.put("data", "蓝牙断开连接");
                Gson gson = new Gson();
                String json = gson.toJson(map);
                JsResult jsResult = new JsResult(JsResult.IO_ERROR, json, JsResult.STATUS_FINISH);
                if(commonBlueToothInit==true && commonBluetoothPluginConn!=null && commonBlueToothJsConn!=null ){//表是当前正常链接
                    commonBluetoothPluginConn.sendResult(commonBlueToothJsConn,jsResult);
                }else {
                    if( commonBluetoothPluginLister!=null && commonBlueToothJsLister!=null ){//表是当前正常链接
                        commonBluetoothPluginLister.sendResult(commonBlueToothJsLister,jsResult);
                    }
                }

            } else if (ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                if(commonBlueToothInit==true && commonBluetoothPluginConn!=null && commonBlueToothJsConn!=null ){//表是当前正常链接
                    commonBlueToothCanWrite = true;
                    commonBlueToothInit = false;
                    //链接后
                    Map<String, Object> map = new HashMap<>();
                    map.put("data", "蓝牙连接成功");
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    JsResult jsResult = new JsResult(JsResult.OK, json, JsResult.STATUS_FINISH);
                    commonBluetoothPluginConn.sendResult(commonBlueToothJsConn,jsResult);
                }
            }
            if (ACTION_COMMON_DATA_AVAILABLE.equals(action)) {
                Log.e(TAG, "RECV DATA");
                receivedData = intent.getByteArrayExtra(EXTRA_DATA);
                //链接后
                Map<String, Object> map = new HashMap<>();
                map.put("data", receivedData);
                Gson gson = new Gson();
                String json = gson.toJson(map);
                JsResult jsResult = new JsResult(JsResult.OK, json, JsResult.STATUS_RUNNING);
                if( commonBluetoothPluginLister!=null && commonBlueToothJsLister!=null ){//表是当前正常链接
                    commonBluetoothPluginLister.sendResult(commonBlueToothJsLister,jsResult);
                }
            }
        }
    };
    /**
     * Both receivers share the connected, disconnected and discovery actions and differ only in
     * their data action. onDestroy unregisters both and unbinds the service.
     */
    private void registerBluetoothRes(){
        // 1. 注册Service通信
        bindService(new Intent(this, BluetoothLeService.class),
                mServiceConnection, Context.BIND_AUTO_CREATE);
        // 2. 注册广播观察者模式监听Service
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_GATT_CONNECTED); // 连接成功
        filter.addAction(ACTION_GATT_SERVICES_DISCOVERED); // 扫描服务成功
        filter.addAction(ACTION_DATA_AVAILABLE); // 接收数据
        filter.addAction(ACTION_GATT_DISCONNECTED); // 断开连接
        registerReceiver(mBluetoothReceiver, filter);
        IntentFilter commonFilter = new IntentFilter();
        commonFilter.addAction(ACTION_GATT_CONNECTED); // 连接成功
        commonFilter.addAction(ACTION_GATT_SERVICES_DISCOVERED); // 设备通道连接
        commonFilter.addAction(ACTION_COMMON_DATA_AVAILABLE); // 接收数据
        commonFilter.addAction(ACTION_GATT_DISCONNECTED); // 断开连接
        registerReceiver(mCommonBluetoothReceiver, commonFilter);
    }
    /**
     * Decodes Base64 input and rejects with the same IO_ERROR message when the device is not
     * connected or not yet confirmed. Otherwise it writes through bluetoothControlUtil and reports
     * success as soon as writeValue returns, not when the device acknowledges.
     */
    public void onWriteBlueTooth(String writeData, JsMessage js, BlueToothPlugin blueTooth) {//写蓝牙
        byte[] bytes=  Base64.decode(writeData, Base64.NO_WRAP);
        if(blueToothCon==false){
            Map<String, Object> map = new HashMap<>();
            map.put("data", "蓝牙写入失败");
            Gson gson = new Gson();
            String json = gson.toJson(map);
            JsResult jsResult = new JsResult(JsResult.IO_ERROR, json, JsResult.STATUS_FINISH);
            blueTooth.sendResult(js,jsResult);
            return;
        }
        if(blueToothCanWrite == false){
            Map<String, Object> map = new HashMap<>();
            map.put("data", "蓝牙写入失败");
            Gson gson = new Gson();
            String json = gson.toJson(map);
            JsResult jsResult = new JsResult(JsResult.IO_ERROR, json, JsResult.STATUS_FINISH);
            blueTooth.sendResult(js,jsResult);
            return;
        }
        List<Byte> datas = new ArrayList<>();
        for (byte maps : bytes) {
            datas.add((byte) (maps & 0xFF));
        }
        bluetoothControlUtil.writeValue(datas);
        Map<String, Object> map = new HashMap<>();
        map.put("data", "蓝牙写入成功");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        JsResult jsResult = new JsResult(JsResult.OK, json, JsResult.STATUS_FINISH);
        blueTooth.sendResult(js,jsResult);
    }
    /**
     * Takes raw bytes from the common plugin. The guards and replies match onWriteBlueTooth, but
     * with the common family's flags.
     */
    public void onWriteCommonBlueTooth(byte[] bytes, JsMessage js, CommonBluetoothPlugin blueTooth) {//写蓝牙
        if(commonBlueToothCon==false){
            Map<String, Object> map = new HashMap<>();
            map.put("data", "蓝牙写入失败");
            Gson gson = new Gson();
            String json = gson.toJson(map);
            JsResult jsResult = new JsResult(JsResult.IO_ERROR, json, JsResult.STATUS_FINISH);
            blueTooth.sendResult(js,jsResult);
            return;
        }
        if(commonBlueToothCanWrite == false){
            Map<String, Object> map = new HashMap<>();
            map.put("data", "蓝牙写入失败");
            Gson gson = new Gson();
            String json = gson.toJson(map);
            JsResult jsResult = new JsResult(JsResult.IO_ERROR, json, JsResult.STATUS_FINISH);
            blueTooth.sendResult(js,jsResult);
            return;
        }
        List<Byte> datas = new ArrayList<>();
        for (byte maps : bytes) {
            datas.add((byte) (maps & 0xFF));
        }
        bluetoothControlUtil.writeValue(datas);
        Map<String, Object> map = new HashMap<>();
        map.put("data", "蓝牙写入成功");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        JsResult jsResult = new JsResult(JsResult.OK, json, JsResult.STATUS_FINISH);
        blueTooth.sendResult(js,jsResult);
    }
    /**
     * Clears this family's flags, then closes the single BluetoothLeService instance that the
     * common family also uses.
     */
    public void closeDeviceConnect(){
        blueToothCon = false;
        blueToothCanWrite =false;
        mBluetoothLeService.close();
    }
    /**
     * Common-family counterpart; it closes the same shared service instance.
     */
    public void closeCommonDeviceConnect(){
        commonBlueToothCon = false;
        commonBlueToothCanWrite = false;
        mBluetoothLeService.close();
    }
    /**
     * Undoes onCreate: it stops recording, unbinds both services and unregisters both receivers
     * and EventBus. It cancels the loading timer, stops screenshot listening, clears FLAG_SECURE
     * and submits the last browse interval without a callback. It also releases notice and ad
     * resources. The interstitial is dismissed allowing state loss, because state may already be
     * saved at this point.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();

        if (recordService != null && recordService.isRunning()) {
            recordService.stopRecord();
        }
        if (recordConnection != null) {
            unbindService(recordConnection);
        }

        if (mBluetoothReceiver != null) {
            unregisterReceiver(mBluetoothReceiver);
        }
        if (mCommonBluetoothReceiver != null) {
            unregisterReceiver(mCommonBluetoothReceiver);
        }
        if (mServiceConnection != null) {
            unbindService(mServiceConnection);
        }
        if (mBluetoothLeService !=null){
            mBluetoothLeService.close();
            mBluetoothLeService = null;
        }

        EventBus.getDefault().unregister(this);

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        stopScreenShotListen();
        closeBanScreenshots();

        if (isOpenBrowseTimeCounter && browseTimeManager != null && ScStringUtil.isNotBlank(serviceId)) {
            browseTimeManager.stopAndSubmit(serviceId, null);
        }

        hideH5YellowNotice();
        hideBannerAdContainer();
        destroyInAppInterstitialProvider();
        if (getSupportFragmentManager().findFragmentByTag(TAG_SELF_INTERSTITIAL_AD) instanceof DialogFragment) {
            ((DialogFragment) getSupportFragmentManager().findFragmentByTag(TAG_SELF_INTERSTITIAL_AD)).dismissAllowingStateLoss();
        }
    }

    private static final String SC_CHANNEL_ID = "YOUR_CHANNEL_ID";
    private static final String APP_VERSION_CHECK_URL = "/zgt-rest/appVersion/getLastedVersionCheck";
    private static final String BIND_DEVICE_V2_URL = "/device/unbindV2";
    private static final int REQUEST_CHECK_VERSION_UPDATE_RESULT = 16481;
    private static final int REQUEST_USER_LOGOUT_RESULT = 16489;

    /**
     * "1" forces landscape in initUrl; the value comes from the config.
     */
    private String pageOrientation = "0";// 页面方向
    // 应用更新类型，1 为强制更新
    private String updateType = "1";
    /**
     * The request carries the installed version code, osType "1", the channel id and, when logged
     * in, the token. The handler receives the reply as REQUEST_CHECK_VERSION_UPDATE_RESULT. The
     * stored update type read here later picks the dialog.
     */
    public void updateApk() {
        updateType = SpUtil.getInstance().decodeString(SysCode.UPDATE_TYPE);//1：强制更新，2：非强制
        ScLoading.show(this);
        Map<String, String> unificationParams = new HashMap<String, String>();
        unificationParams.put("currentVersion", String.valueOf(DownloadUtil.instance().getVersionCode(ScWebActivity.this)));
        unificationParams.put("osType", "1");
        unificationParams.put("channelId", SC_CHANNEL_ID);

        if (MyApplication.myApplication.isLogin() ) {
            unificationParams.put("token", MyApplication.myApplication.getToken());
        }
        WstRestClient.getInstance().apiRequest(APP_VERSION_CHECK_URL, HttpMethod.POST_JSON,
                unificationParams, ResponseType.CUSTOM, handler, REQUEST_CHECK_VERSION_UPDATE_RESULT);
    }
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Casting before the switch also works for the screenshot messages, whose obj is null,
        // because casting null succeeds.
        SoapResult obj = (SoapResult) msg.obj;

        switch (msg.what) {
            // Loading is dismissed first. Any missing required field among version, notes,
            // download URL, md5, release type, upgrade type and version name breaks out silently.
            // Example: installed 120, server 121 and stored type "2" give the optional dialog;
            // type "1" gives the forced one, whose cancel exits the app. Equal or lower versions,
            // a false flag and parse errors all toast that the app is current.
            case REQUEST_CHECK_VERSION_UPDATE_RESULT: {
                ScLoading.dismiss(ScWebActivity.this);
                // 获取成功后再弹窗
                try{
                    if(obj.isFlag()&&obj.getData()!=null){
                        UpdateBean updateBean = JSONObject.parseObject(obj.getData(), UpdateBean.class);
                        Integer version = 0;
                        if (updateBean.getVersion() != null) {
                            version = updateBean.getVersion();
                        }else {
                            break;
                        }
                        String notes = "";
                        if (ScStringUtil.isNotBlank(updateBean.getNotes())) {
                            notes = updateBean.getNotes();
                        }else {
                            break;
                        }
                        String downloadUrl = "";
                        if (ScStringUtil.isNotBlank(updateBean.getDownloadUrl())) {
                            downloadUrl = updateBean.getDownloadUrl();
                        }else {
                            break;
                        }
                        String md5Lenght = "";
                        if (ScStringUtil.isNotBlank(updateBean.getMd5Lenght())) {
                            md5Lenght = updateBean.getMd5Lenght();
                        }else {
                            break;
                        }
                        String releaseType = "";
                        if (ScStringUtil.isNotBlank(updateBean.getReleaseType())) {
                            releaseType = updateBean.getReleaseType();
                        }else {
                            break;
                        }
                        String upgradeType = "";
                        if (ScStringUtil.isNotBlank(updateBean.getUpgradeType())) {
                            upgradeType = updateBean.getUpgradeType();
                        }else {
                            break;
                        }

                        String versionName = "";
                        if (ScStringUtil.isNotBlank(updateBean.getVersionName())) {
                            versionName = updateBean.getVersionName();
                        }else {
                            break;
                        }

                        if (DownloadUtil.instance().getVersionCode(this) < version) {

                            int intCurrentVersion = DownloadUtil.instance().getVersionCode(this);
                            if (intCurrentVersion < version) {
                                // 弹出更新提示框
                                if ("1".equals(updateType)) {//1：强制更新
                                    OkDownLoadUtil.get().showUpdateDialog(
                                            this,
                                            upgradeType,
                                            notes,
                                            downloadUrl,
                                            md5Lenght,
                                            version,
                                            versionName,
                                            new OkDownLoadUtil.onCancelClickListener() {
                                                @Override
                                                public void onCancelClick() {
                                                    ScAppUtil.exit();//退出App
                                                }
                                            });
                                }else{//非强制更新
                                    DownloadUtil.instance().showUpdateDialog(
                                            this,
                                            upgradeType,
                                            notes,
                                            downloadUrl,
                                            md5Lenght,
                                            version,
                                            versionName,
                                            new DownloadUtil.onCancelClickListener() {
                                                @Override
                                                public void onCancelClick() {
                                                    // 非强制更新，取消后继续使用当前版本
                                                }
                                            });
                                }
                            }

                        } else {
                            ScToastUtil.showCenterToast(ScWebActivity.this, "已经是最新版本");
                        }
                    }else {
                        ScToastUtil.showCenterToast(ScWebActivity.this, "已经是最新版本");
                    }
                } catch(Exception e){
                    ScToastUtil.showCenterToast(ScWebActivity.this, "已经是最新版本");
                }
                break;
            }
            case EVENT_SCREEN_SHOT:{
                if (needShowScreenShotTipsDialog){
                    showDialog();
                }
                break;
            }
            case EVENT_INIT_SCREEN_SHOT:{
                checkStoragePermission();
                break;
            }
            case EVENT_OPEN_BAN_SCREEN_SHOT:{
                openBanScreenshots();
                break;
            }
            case REQUEST_USER_LOGOUT_RESULT: {
                handleLogOut();
                break;
            }

        }
        // false lets the Handler go on to its own handleMessage, which has no override here.
        return false;
    }
    private ActivityResultLauncher<String> requestStoragePermissionLauncher;
    /**
     * On API 34 and above this starts the screen-capture listener directly, since that callback
     * needs no storage permission.
     */
    private void checkStoragePermission() {
        // Android 14+ 用 ScreenCaptureCallback，不需要存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            initScreenShotListen();
            return;
        }

    }

    // 只检查不请求权限
    private void checkIfNeedScreenShotTips() {
        // Posts EVENT_INIT_SCREEN_SHOT first, so listening starts whatever the config says, then
        // fetches the special config. An entry matches by serviceId, by a non-blank raw url, or by
        // serviceName. A tips match sets needShowScreenShotTipsDialog and ends the whole scan, so
        // a blocking group listed after it is not checked. A blocking match posts
        // EVENT_OPEN_BAN_SCREEN_SHOT and moves on to the next group.
        try {
            Message message = new Message();
            message.what = EVENT_INIT_SCREEN_SHOT;
            handler.sendMessage(message);
            // 获取第三方特殊配置
            AgileOkUtil.create(this).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String result) {

                    ThirdSpecialResponse thirdSpecialResponse = new Gson().fromJson(result, new TypeToken<ThirdSpecialResponse>() {
                    }.getType());
                    if (!thirdSpecialResponse.isFlag()) {
                        return;
                    }
                    if (thirdSpecialResponse.getData() == null || thirdSpecialResponse.getData().getComsSpecialGroup().isEmpty()) {
                        return;
                    }

                    List<ComsSpecialGroup> comsSpecialGroupList = thirdSpecialResponse.getData().getComsSpecialGroup();
                    for (int i = 0; i < comsSpecialGroupList.size(); i++) {
                        if ("截屏风险提醒".equals(comsSpecialGroupList.get(i).getGroupName())) {
                            List<ComsSpecialApply> comsSpecialApplyList = comsSpecialGroupList.get(i).getComsSpecialApply();
                            for (ComsSpecialApply comsSpecialApply : comsSpecialApplyList) {
                                if (serviceId.equals(comsSpecialApply.getServiceId())
                                        || (ScStringUtil.isNotBlank(url) && url.equals(comsSpecialApply.getUrl()))
                                        || serviceName.equals(comsSpecialApply.getApplyName())) {
                                    needShowScreenShotTipsDialog = true;

                                    return; // 找到后直接返回，不再请求权限
                                }
                            }
                            continue; // 继续检查后续分组
                        }
                        if ("截屏行为阻止".equals(comsSpecialGroupList.get(i).getGroupName())) {
                            List<ComsSpecialApply> comsSpecialApplyList = comsSpecialGroupList.get(i).getComsSpecialApply();
                            for (ComsSpecialApply comsSpecialApply : comsSpecialApplyList) {
                                if (serviceId.equals(comsSpecialApply.getServiceId())
                                        || (ScStringUtil.isNotBlank(url) && url.equals(comsSpecialApply.getUrl()))
                                        || serviceName.equals(comsSpecialApply.getApplyName())) {
                                    // Going through the handler applies FLAG_SECURE on the main
                                    // thread, whatever thread this callback runs on.
                                    Message message = new Message();
                                    message.what = EVENT_OPEN_BAN_SCREEN_SHOT;
                                    handler.sendMessage(message);
                                    break; // 找到后不再检查本分组，继续检查后续分组
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailed() {

                }
            }).getThirdSpecialData("", "1756886895248");
        }catch (Exception e){

        }

    }
    /**
     * FLAG_SECURE keeps screenshots and screen recordings from capturing this window until
     * onDestroy clears it through closeBanScreenshots.
     */
    public void openBanScreenshots() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

    }
    public void closeBanScreenshots() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
    /**
     * One request feeds both the floating customer-service button and the yellow notice. Loading
     * shows for the duration and is dismissed on every outcome. Empty or unusable replies and
     * parse errors hide both views.
     */
    private void getCustomerService(){
        ScLoading.show(this);
        try {
            AgileOkUtil.create(this).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        ThirdSpecialResponse thirdSpecialResponse = new Gson().fromJson(result, new TypeToken<ThirdSpecialResponse>() {
                        }.getType());
                        if (thirdSpecialResponse == null || !thirdSpecialResponse.isFlag()
                                || thirdSpecialResponse.getData() == null
                                || thirdSpecialResponse.getData().getComsSpecialGroup() == null
                                || thirdSpecialResponse.getData().getComsSpecialGroup().isEmpty()) {
                            runOnUiThread(() -> {
                                // 当前没有数据时不显示客服和黄条
                                customerService.setVisibility(View.GONE);
                                hideH5YellowNotice();
                                ScLoading.dismiss(ScWebActivity.this);
                            });
                            return;
                        }

                        // 同一份配置接口同时分发悬浮客服和黄条提醒，一次循环内完成两类数据解析。
                        List<ComsSpecialGroup> comsSpecialGroups = thirdSpecialResponse.getData().getComsSpecialGroup();
                        List<ComsSpecialApply> h5YellowNoticeApplies = new ArrayList<>();
                        boolean shouldShowCustomerService = false;
                        for (int i = 0; i < comsSpecialGroups.size(); i++) {
                            ComsSpecialGroup comsSpecialGroup = comsSpecialGroups.get(i);
                            if (comsSpecialGroup == null || TextUtils.isEmpty(comsSpecialGroup.getGroupName())) {
                                continue;
                            }
                            if (GROUP_CUSTOMER_SERVICE.equals(comsSpecialGroup.getGroupName())) {
                                // 悬浮按钮分组中必须命中当前 serviceId，避免误展示其他服务的客服电话或客服网址。
                                List<ComsSpecialApply> applies = comsSpecialGroup.getComsSpecialApply();
                                if (applies == null) {
                                    continue;
                                }
                                // Only entries for this serviceId count, and a later matching
                                // entry overwrites the phone or URL taken from an earlier one.
                                for (ComsSpecialApply comsSpecialApply : applies) {
                                    if (comsSpecialApply == null || !TextUtils.equals(serviceId, comsSpecialApply.getServiceId())) {
                                        continue;
                                    }
                                    // 资源主标题为联系电话且资源副标题为跳转链接，任意一个字段存在都显示悬浮客服按钮。
                                    if (!TextUtils.isEmpty(comsSpecialApply.getResourceMainTitle())) {
                                        customerServicePhone = comsSpecialApply.getResourceMainTitle();
                                        shouldShowCustomerService = true;
                                    }
                                    if (!TextUtils.isEmpty(comsSpecialApply.getResourceSubTitle())) {
                                        customerServiceUrl = comsSpecialApply.getResourceSubTitle();
                                        shouldShowCustomerService = true;
                                    }
                                }
                            } else if (GROUP_H5_YELLOW_NOTICE.equals(comsSpecialGroup.getGroupName())
                                    && comsSpecialGroup.getComsSpecialApply() != null) {
                                // 黄条提醒的 serviceId 在展示前再校验。
                                h5YellowNoticeApplies.addAll(comsSpecialGroup.getComsSpecialApply());
                            }
                        }
                        // The flag is assigned before posting, so the UI lambda and the share
                        // dialog read the same value.
                        finalIsShowCustomerService = shouldShowCustomerService;
                        runOnUiThread(() -> {
                            if (finalIsShowCustomerService) {
                                customerService.setVisibility(View.VISIBLE);
                            } else {
                                customerService.setVisibility(View.GONE);
                            }
                            showH5YellowNotice(h5YellowNoticeApplies);
                            ScLoading.dismiss(ScWebActivity.this);
                        });
                    }catch (Exception e){
                        runOnUiThread(() -> {
                            // 解析失败时按无客服配置处理
                            customerService.setVisibility(View.GONE);
                            hideH5YellowNotice();
                            ScLoading.dismiss(ScWebActivity.this);
                        });
                    }

                }

                @Override
                public void onFailed() {
                    // 接口失败时隐藏客服按钮，不影响其他服务入口。
                    customerService.setVisibility(View.GONE);
                    hideH5YellowNotice();
                    ScLoading.dismiss(ScWebActivity.this);
                }
            }).getThirdSpecialData("", "1732096652838");
        }catch (Exception e){
            // 接口异常时按无客服配置处理
            customerService.setVisibility(View.GONE);
            hideH5YellowNotice();
            ScLoading.dismiss(this);
        }
    }
    /**
     * 用户退出账号
     */
    public void logOut() {
        // The device is unbound on the server only when a device token is stored and the user is
        // logged in. The credential number is encrypted before sending. The reply, whatever it
        // says, reaches handleLogOut through REQUEST_USER_LOGOUT_RESULT; otherwise local logout
        // runs at once.
        if (SpUtil.getInstance().hasKey(SysCode.DEVICE_TOKEN)) {
            if (MyApplication.myApplication.isLogin()) {
                ScLoading.show(getActivity());
                BindBean bindBean = new BindBean();
                bindBean.setDeviceId(SpUtil.getInstance().decodeString(SysCode.DEVICE_TOKEN));
                bindBean.setDeviceType("0");
                bindBean.setChannelId(SC_CHANNEL_ID);
                bindBean.setCredentType(SpUtil.getInstance().decodeString(SysCode.USER_type));
                String userCredentNo = SpUtil.getInstance().decodeString(SysCode.USER_credentNo);
                String credentNo = AESUtil.encryptString2Base64V1(userCredentNo);
                bindBean.setCredentNo(credentNo);
                String param = new Gson().toJson(bindBean);
                WstRestClient.getInstance().apiRequest(BIND_DEVICE_V2_URL, HttpMethod.POST_JSON,
                        param, ResponseType.CUSTOM, handler, REQUEST_USER_LOGOUT_RESULT);
                return;
            }
        }
        handleLogOut();
    }

    /**
     * The token is copied into the event before clearUserData wipes it, so listeners of
     * "un_login_service" still see which session ended. The IM client and ElderoJSSDKUtil are then
     * logged out. HomeActivity is brought up with CLEAR_TOP and SINGLE_TOP, removing activities
     * above it, before this page finishes.
     */
    private void handleLogOut() {
        ScLoading.dismiss(this);
        LoginEvent bean = new LoginEvent();
        bean.setToken(MyApplication.myApplication.getToken());
        MyApplication.myApplication.clearUserData();
        ((ScBaseApplication) ScBaseApplication.getAppContext()).outLogin();
        RongIM.getInstance().logout();
        ElderoJSSDKUtil.LoginOut();
        ScToastUtil.showCenterToast(this, "已退出");
        bean.setMsg("un_login_service");
        EventBus.getDefault().post(bean);
        Intent mIntent1 = new Intent(this, HomeActivity.class);
        mIntent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent1);
        finish();
    }
}
