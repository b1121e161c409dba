/*
 * Runs the scan screen: once camera permission is granted it starts a continuous camera scanner,
 * and every decoded string, from the camera or from a picked photo, goes through handleResult,
 * which picks one destination from the text's prefix, scheme or host and usually closes the
 * screen. The caller's "source" and "scanType" extras, read in initData, change how the scanner
 * draws its frame and where some results go. Lookups that need the server are sent through
 * WstRestClient with this activity's Handler, and their replies come back to handleMessage,
 * matched by the request code passed with each call. The qrStarted and qrPaused flags link the
 * permission callback to onPause and onResume, so scanning restarts only if it was running before.
 * Sound, vibration and turning off the flash on a successful scan are grouped in scanDone.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.mobile.scmpframe.qr.Qr.ScanResult;
import com.iflytek.mobile.scmpframe.qr.Qr.Symbol;
import com.iflytek.mobile.scmpframe.qr.ScanCallback;
import com.iflytek.mobile.scmpframe.qr.utils.QRUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScAppUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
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
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityQrCodeBinding;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.entity.UpdateBean;
import com.briravel.zgt.event.QrResultEvent;
import com.briravel.zgt.event.SetHomePageEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.activity.AddressBook.AddressJoinGroupActivity;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.search.SmartSearchActivity;
import com.briravel.zgt.ui.servicenew.activity.MoreUsedServiceActivity;
import com.briravel.zgt.uniapp.UniLoadUtil;
import com.briravel.zgt.utils.AppletJumpUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.CustomJumpUtil;
import com.briravel.zgt.utils.DownloadUtil;
import com.briravel.zgt.utils.GatewayConfig;
import com.briravel.zgt.utils.LinkWhitelistJumpHelper;
import com.briravel.zgt.utils.MeetingCallback;
import com.briravel.zgt.utils.MeetingHelper;
import com.briravel.zgt.utils.OkDownLoadUtil;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements three listeners: clicks on the three buttons, light-sensor readings that switch the
 * flash, and Handler.Callback, so server replies posted to handler arrive in handleMessage.
 */
public class QrCodeActivity extends ScBaseActivity implements View.OnClickListener, SensorEventListener, Handler.Callback {
    private ActivityQrCodeBinding binding;
    /**
     * Boxed flag that initData sets to true; scanDone reads it to decide whether to vibrate.
     */
    private Boolean show_vibrator = false;// 是否开启震动反馈
    /**
     * Decides whether setSoundPool runs in initData and whether scanDone plays and onDestroy
     * releases the pool, so all three must agree on the same value.
     */
    private Boolean isPlay_sound = false;// 是否开启系统扫描提示音
    /**
     * Raw sound resource that initData loads into soundPool.
     */
    private int sound = R.raw.qrcode;  //声音资源
    private Activity activity;
    private Handler handler;


    /**
     * Request code for the image picker; onActivityResult only decodes results that carry this
     * code.
     */
    private static final int REQUEST_CODE_PHOTO = 2; //选择图片后结果的requestCode
    /**
     * Result intent that the plugin branch of handleResult hands back through setResult.
     */
    private Intent intent;// 二维码回调Intent
    private Boolean isAuto_light = false;// 是否开启光感补光
    /**
     * Light threshold used in onSensorChanged: a reading of 4 turns the flash on, while exactly 10
     * or more turns it off, because the test is strictly less than.
     */
    public final float AUTOLIGHTMIN = 10;// 光感阈值。环境光照强度小于这个阈值则开启光感补光
    private SoundPool soundPool; // 系统扫描提示音变量
    private SensorManager sensorManager;// 光感管理器
    private Sensor sensor;// 光传感器
    private TextView textDialog; //加载提示语
    private AlertDialog progressDialog; //加载中Dialog
    /**
     * Filled from the "source" extra. "plugin" sends the scan text back to the caller, "shortcut"
     * sends http links through the whitelist check, and any other value is copied into the posted
     * QrResultEvent.
     */
    private String source = "";//跳转来源
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Camera zoom as a fraction, kept between 0 and 1 by clampZoom and pushed to the preview by
     * applyZoom.
     */
    private float currentZoom = 0f;
    /**
     * Reloaded from preferences each time updateApk runs; "1" selects the OkDownLoadUtil dialog in
     * handleMessage, and any other value selects DownloadUtil.
     */
    private String updateType = "1";//更新方式
    /**
     * Set by startQr once permission has been granted; onPause copies it into qrPaused.
     */
    private boolean qrStarted = false;//扫码是否已启动
    /**
     * True only between an onPause that happened while scanning and the next onResume, which
     * clears it and restarts the scanner.
     */
    private boolean qrPaused = false;//扫码是否因暂停而停止

    @Override
    protected View getInflater() {
        // binding is assigned only here, and every other member reads views through it.
        binding = ActivityQrCodeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The scanner starts only from the permission success callback, so qrStarted stays false
        // until the user grants the camera.
        super.onCreate(savedInstanceState);
        //请求摄像头权限
        PermissionHandler.getInstance()
                .setPermissionType(PermissionHandler.CAMERA)
                .setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        //权限申请成功
                        startQr();
                    }

                    @Override
                    public void onFiled() {
                        //权限申请失败
                        finish();
                        // On denial the screen finishes before the toast is shown; the toast still
                        // uses this activity as its context.
                        ScToastUtil.showCenterToast(getActivity(), "获得摄像头权限后才能使用该服务");
                    }
                }).request(getActivity());
    }

    @Override
    protected void initView() {
        activity = this;
        // The Handler is built with this activity as its callback, so messages that the REST
        // client sends to it are handled by handleMessage.
        handler = new Handler(this);
        binding.qrLight.setOnClickListener(this);
        binding.qrPhoto.setOnClickListener(this);
        binding.appBack.setOnClickListener(this);
        // Installs pinch-to-zoom on the scan frame view.
        initZoomGesture();
    }

    @Override
    protected void initData() {
        // Defaults to frame type 1 and scan type 1 before the extras are read, because "scanType"
        // is only looked at when a "source" extra is also present.
        binding.scanView.setType(1);
        // Symbol.scanType is a static field, so the value set here stays in place for the scanner
        // after this screen closes.
        Symbol.scanType = 1;
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("source")) {
                source = intent.getStringExtra("source");
                if (intent.hasExtra("scanType")) {
                    if ("1".equals(intent.getStringExtra("scanType"))) {
                        binding.scanView.setType(1);
                        Symbol.scanType = 1;
                    } else if ("2".equals(intent.getStringExtra("scanType"))) {
                        binding.scanView.setType(2);
                        Symbol.scanType = 2;
                    }else if ("3".equals(intent.getStringExtra("scanType"))){
                        binding.scanView.setType(1);
                        Symbol.scanType = 3;
                    } else {
                        binding.scanView.setType(1);
                        Symbol.scanType = 1;
                    }
                }
            }

        }

        // With continuous scanning on, the camera keeps decoding after a result, waiting 1500 ms
        // between results, so handleResult can be called again while the screen is still open.
        Symbol.looperScan = true; //开启连续扫码
        Symbol.looperWaitTime = 1500;//连续扫码的等待间隔(ms)
        binding.scanView.setCornerColor(getResources().getColor(R.color.comm_blue));//设置扫描框颜色
        binding.scanView.setLineColor(getResources().getColor(R.color.comm_blue));//设置扫描线颜色
        binding.scanView.setLineSpeed(2500);
        binding.scanView.setScanLineStyle(0);//设置扫描框效果

        if (isAuto_light = false) {
            getSensorManager();
        }
        // Both feedback flags are forced on here, after any earlier checks, so the sound pool is
        // always built just below.
        show_vibrator = true;// 是否开启震动反馈
        isPlay_sound = true;// 是否开启系统扫描提示音
        if (isPlay_sound) {
            setSoundPool(sound);
        }
        // Auto zoom is turned off so that only the pinch gesture sets the zoom; applyZoom then
        // sends the starting value of 0 to the camera.
        Symbol.is_auto_zoom = false;
        applyZoom();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate does nothing, because the permission callback starts
        // scanning; only a pause that happened while scanning triggers a restart here.
        if (qrPaused) {
            qrPaused = false;
            startQr();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records whether scanning was running before the camera is stopped, so onResume restarts
        // it only in that case.
        qrPaused = qrStarted;
        if (binding.cameraPreview != null) {
            binding.cameraPreview.stop();
        }
        if (sensorManager != null) {
            // Stops light readings while paused; startQr registers the listener again on restart.
            sensorManager.unregisterListener(this, sensor);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding.cameraPreview != null) {
            // The flash is turned off before the camera stops so the torch does not stay on after
            // the screen closes.
            binding.cameraPreview.setFlash(false);
            binding.cameraPreview.stop();
        }
        if (isPlay_sound) {
            // Released only under the same flag that created the pool in initData.
            soundPool.release();
        }
    }

    /**
     * Camera result listener; a decoded result reaches handleResult only when
     * ScClickCountUtil.isClickAllowed() returns true, so results it rejects, such as repeated ones
     * during continuous scanning, are dropped.
     */
    private ScanCallback resultCallback = new ScanCallback() {
        @Override
        public void onScanResult(ScanResult result) {
            ScLogUtil.d("zgt", "onScanSuccess: " + result.content);
            if (ScClickCountUtil.isClickAllowed()) {
                handleResult(result.content);
            }
        }
    };

    /**
     * 启动二维码扫描
     */
    private void startQr() {
        // The flag is set even when there is no preview view, so onPause and onResume still treat
        // scanning as started.
        qrStarted = true;
        if (binding.cameraPreview != null) {
            binding.cameraPreview.setScanCallback(resultCallback);//设置二维码识别回调监听
            binding.cameraPreview.start();// 相机的启动
        }
        // Registers this activity for light readings only when a sensor manager has been obtained.
        if (sensorManager != null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void initZoomGesture() {
        // Turns each pinch step into a change in zoom: a scale factor of 1.2 adds 0.2 and 0.8
        // subtracts 0.2. For example, 0.9 with a factor of 1.3 gives 1.2, which is clamped to 1.0.
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor is ignored and returns false, so currentZoom never
                // becomes non-numeric.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                currentZoom = clampZoom(currentZoom + (scaleFactor - 1f));
                applyZoom();
                return true;
            }
        });
        // Every touch on the scan frame goes to the scale detector and is reported as handled, so
        // the view gets no other touch handling once the detector exists.
        binding.scanView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (scaleGestureDetector == null) {
                    return false;
                }
                scaleGestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    private void applyZoom() {
        // Checks for null so that it can be called from initData and from gesture callbacks
        // without a bound preview.
        if (binding != null && binding.cameraPreview != null) {
            binding.cameraPreview.setZoom(currentZoom);
        }
    }

    private float clampZoom(float zoom) {
        // Clamps to the range 0 to 1, for example -0.1 becomes 0 and 1.4 becomes 1.
        return Math.max(0f, Math.min(zoom, 1f));
    }

    public void setSoundPool(int sound) {
        // Builds the pool and loads one sound; scanDone plays it by the fixed id 1 rather than by
        // the id that load returns.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(this, sound, 1);
    }

    public void getSensorManager() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null) {
            // Asks for the default light sensor; the result is null on devices without one.
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        }
    }


    /**
     * 二维码识别后的处理
     */
    private void handleResult(String text) {
        // The text is cleaned by CommUtil.sanitizeUrl first, and a null result closes the screen.
        // After that the branches below are tested in order and the first match returns, so a link
        // that matches an earlier branch is handled there even when source is "plugin".
        text = CommUtil.sanitizeUrl(text);
        if (text == null) {
            finish();
            return;
        }
        // Links starting with this fixed web address are passed whole to the applet jump.
        if (text.startsWith("https://mpa.appservice.example:8000")) {
            scanDone();
            AppletJumpUtil.create(activity).jumpWithQrCode(text);
            finish();
            return;
        }
        // Applet-scheme service links need both the serviceJump prefix and an "appid" substring.
        if (text.startsWith("applet://zgt.szgx/serviceJump") && text.contains("appid")) {
            scanDone();
            AppletJumpUtil.create(activity).jumpWithZgtUrl(text);
            finish();
            return;
        }
        if ("plugin".equals(source)) {
            //跳转来源为插件化使用
            scanDone();
            intent = new Intent();
            intent.putExtra("result", text);
            // The scan text goes back to the caller with result code 2 under the "result" extra.
            setResult(2, intent);
            finish();
            return;
        }
        // Links for joining a group need a logged-in user; the join screen is opened without
        // finishing, so this screen stays below it.
        if (text.contains("zgt.group/code")) {
            //通讯录扫码拉群
            if (!MyApplication.myApplication.isLogin()) {
                ScToastUtil.showCenterToast(getActivity(), "请登录后再扫码重试");
                finish();
                return;
            }
            scanDone();
            Intent intent = new Intent(activity, AddressJoinGroupActivity.class);
            intent.putExtra("content", text);
            ScActivityUtil.start(activity, intent);
            return;
        }
        // The "id" test is a plain substring match, so a link carrying "appid" also passes it. Of
        // the three sub-cases only jumpSrc finishes here; the two server lookups finish later in
        // handleMessage.
        if (text.startsWith("szgxzgt://zgt.szgx/serviceJump") && text.contains("id")) {
            scanDone();
            Map<String, String> mparams = new HashMap<>(2);
            mparams.put("channelId", "08800455433e403b94a4722f393ecc67");
            // A "type" value of "beta" asks the server for an internal test app by appId; the
            // reply is handled under request code 17780.
            if (text.contains("type") && "beta".equals(CommUtil.getValueByName(text, "type"))) {
                //扫描二维码获取内测应用
                mparams.put("appId", CommUtil.getValueByName(text, "id"));
                WstRestClient.getInstance().apiRequest("/column/queryAppInfoByQrCode", HttpMethod.POST_FORM, mparams,
                        ResponseType.CUSTOM, handler, 17780);
            } else if (text.contains("jumpSrc")) {
                //外部调用指定
                ServiceJumpUtil.create(getActivity())
                        .setId(CommUtil.getValueByName(text, "id"))
                        .setInsideUrl(CommUtil.getValueByName(text, "jumpSrc"))
                        .setServiceSource("4026")
                        .jump();
                finish();
            } else {
                //根据二维码适配返回应用信息
                mparams.put("appIds", CommUtil.getValueByName(text, "id"));
                // The other lookup sends the id as "appIds"; its reply, under request code 16499,
                // is expected to be a list.
                WstRestClient.getInstance().apiRequest("/column/refreshAppList", HttpMethod.POST_FORM, mparams,
                        ResponseType.CUSTOM, handler, 16499);
            }
            return;
        }
        // Other links with this custom scheme are sent by host: "openApp" opens an app page chosen
        // by the "ui" parameter, "grh" sets up a meeting, and any other host goes to the system as
        // a view intent. This branch never calls scanDone.
        if (text.startsWith("szgxzgt://")) {
            //根据二维码跳转到app指定页面
            Uri uri = Uri.parse(text);
            if ("openApp".equals(uri.getHost())) {
                String ui = uri.getQueryParameter("ui");
                if (ui != null) {
                    switch (ui) {
                        case "home":
                            //跳转到应用首页
                            String type = uri.getQueryParameter("type");
                            // Posts a SetHomePageEvent naming the tab to show; a missing or
                            // unknown type posts nothing, but the screen still finishes.
                            if (type != null) {
                                switch (type) {
                                    case "home":
                                        SetHomePageEvent openHomePageEvent = new SetHomePageEvent();
                                        openHomePageEvent.setMsg("choose_fg_home");
                                        EventBus.getDefault().post(openHomePageEvent);
                                        break;
                                    case "service":
                                        SetHomePageEvent openServiceHomePageEvent = new SetHomePageEvent();
                                        openServiceHomePageEvent.setMsg("choose_fg_service");
                                        EventBus.getDefault().post(openServiceHomePageEvent);
                                        break;
                                    case "message":
                                        SetHomePageEvent openMsgHomePageEvent = new SetHomePageEvent();
                                        openMsgHomePageEvent.setMsg("choose_fg_msg");
                                        EventBus.getDefault().post(openMsgHomePageEvent);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            finish();
                            break;
                        case "search":
                            //跳转到搜索
                            ScActivityUtil.start(this, SmartSearchActivity.class);
                            finish();
                            break;
                        case "mineSc":
                            //我的收藏
                            ClickEventHelper.updateNoCheck(getActivity(), "163");
                            // Logged-out users are sent to login instead of their favourites.
                            if (MyApplication.myApplication.isLogin()) {
                                ScActivityUtil.start(this, MyCollectActivity.class);
                            } else {
                                ScActivityUtil.start(this, LoginActivity.class);
                            }
                            finish();
                            break;
                        case "userInfo":
                            //个人账号信息
                            if (MyApplication.myApplication.isLogin()) {
                                // The stored user type chooses the screen: "2" opens the
                                // legal-entity info, "1" or "4" open the personal info, and any
                                // other value opens nothing before finishing.
                                if ("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
                                    ClickEventHelper.updateNoCheck(getActivity(), "161");
                                    ScActivityUtil.start(this, LegalUserInfoActivity.class);
                                } else if ("1".equals(SpUtil.getInstance().decodeString(SysCode.USER_type)) || ("4".equals(SpUtil.getInstance().decodeString(SysCode.USER_type)))) {
                                    ClickEventHelper.updateNoCheck(getActivity(), "160");
                                    ScActivityUtil.start(this, UserInfoActivity.class);
                                }
                            } else {
                                ScActivityUtil.start(this, LoginActivity.class);
                            }
                            finish();
                            break;
                        case "securityAccount":
                            //账号安全
                            if (!MyApplication.myApplication.isLogin()) {
                                ScActivityUtil.start(getActivity(), LoginActivity.class);
                            } else {
                                ScActivityUtil.start(this, SecurityAccountActivity.class);
                            }
                            finish();
                            break;
                        case "setting":
                            //设置
                            ScActivityUtil.start(this, SettingActivity.class);
                            finish();
                            break;
                        case "message":
                            //消息
                            ScActivityUtil.start(this, NotifyMsgNewActivity.class);
                            finish();
                            break;
                        case "usedService":
                            //更多常用服务
                            ScActivityUtil.start(this, MoreUsedServiceActivity.class);
                            finish();
                            break;
                        // Jumps to a fixed service id and leaves this screen open.
                        case "careCheck":
                            ServiceJumpUtil.create(getActivity()).setId("2e55882130889422fc26c7dd3d3f099e").jump();
                            break;
                        case "shareFriend":
                            //分享给好友
                            ScActivityUtil.start(this, ShareActivity.class);
                            finish();
                            break;
                        case "developerMode":
                            //开发者模式
                            ScActivityUtil.start(this, DeveloperModeActivity.class);
                            finish();
                            break;
                        case "checkUpdate":
                            //版本更新
                            ClickEventHelper.updateNoCheck(getActivity(), "176");
                            // Starts an update check when online; the screen stays open so that
                            // handleMessage can show the update dialog on it.
                            if (ScNetStateUtil.isNetworkConnected()) {
                                updateApk();
                            } else {
                                ScToastUtil.showCenterToast(this, "请先连接网络");
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else if ("grh".equals(uri.getHost())) {
                //会议参数
                String key = uri.getQueryParameter("key");
                String address = uri.getQueryParameter("address");
                String clientId = uri.getQueryParameter("clientId");
                String clientSecret = uri.getQueryParameter("clientSecret");
                String title = uri.getQueryParameter("title");
                String method = uri.getQueryParameter("method");
                String MeetingNumber = uri.getQueryParameter("MeetingNumber");
                String MeetingPassword = uri.getQueryParameter("MeetingPassword");
                try {
                    if (!TextUtils.isEmpty(key)) {
                        String decodeKey = URLDecoder.decode(key, "UTF-8");
                        SpUtil.getInstance().encode(SysCode.XY_SETTING_KEY, decodeKey);
                    }
                    if (!TextUtils.isEmpty(address)) {
                        String decodeAddress = URLDecoder.decode(address, "UTF-8");
                        SpUtil.getInstance().encode(SysCode.XY_SETTING_ADDRESS, decodeAddress);
                    }
                    if (!TextUtils.isEmpty(clientId)) {
                        String decodeClientId = URLDecoder.decode(clientId, "UTF-8");
                        SpUtil.getInstance().encode(SysCode.XY_SETTING_CLIENT_ID, decodeClientId);
                    }
                    if (!TextUtils.isEmpty(clientSecret)) {
                        String decodeKey = URLDecoder.decode(clientSecret, "UTF-8");
                        SpUtil.getInstance().encode(SysCode.XY_SETTING_CLIENT_SECRET, decodeKey);
                    }
                    if (!TextUtils.isEmpty(title)) {
                        String decodeTitle = URLDecoder.decode(title, "UTF-8");
                        SpUtil.getInstance().encode(SysCode.XY_SETTING_TITLE, decodeTitle);
                    }
                    if (!TextUtils.isEmpty(MeetingNumber)) {
                        MeetingNumber = URLDecoder.decode(MeetingNumber, "UTF-8");
                        SpUtil.getInstance().encode(SysCode.XY_SETTING_MEETINGNUMBER, MeetingNumber);
                    }
                    if (!TextUtils.isEmpty(MeetingPassword)) {
                        MeetingPassword = URLDecoder.decode(MeetingPassword, "UTF-8");
                        SpUtil.getInstance().encode(SysCode.XY_SETTING_MEETINGPSD, MeetingPassword);
                    }
                    if (!TextUtils.isEmpty(method)) {
                        String decodeMothod = URLDecoder.decode(method, "UTF-8");
                        SpUtil.getInstance().encode(SysCode.XY_SETTING_MOTHOD, decodeMothod);
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is always supported by the platform, so this only turns the checked
                    // exception into an unchecked one.
                    throw new RuntimeException(e);
                }
                Intent intent = new Intent(this, JoinXyMeetingActivity.class);
                intent.putExtra("isUrl", true);
                // A direct call needs method "makeCall" plus a non-blank number and password,
                // checked after decoding; the screen closes only when the call succeeds. Otherwise
                // the join screen opens with "isUrl" set to true.
                if ("makeCall".equals(method) && ScStringUtil.isNotBlank(MeetingNumber) && ScStringUtil.isNotBlank(MeetingPassword)) {
                    //直接拨打
                    MeetingHelper.getInstance().init(activity)
                            .setCallNumber(MeetingNumber)
                            .setPassword(MeetingPassword)
                            .setMicMute(true)
                            .setVideoMute(true)
                            .makeCall(new MeetingCallback() {
                                @Override
                                public void onSuccess() {
                                    finish();
                                }

                                @Override
                                public void onFailed(String msg) {

                                }
                            });
                } else {
                    startActivity(intent);
                    finish();
                }
            } else {
                try {
                    // Lets the system resolve any other custom-scheme link; failures such as no
                    // matching app are caught and only printed.
                    Intent intent = new Intent();
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return;
        }
        if (text.startsWith("http://203.0.113.10:8082/#/pages/invite/index")) {
            scanDone();
            // String.replace changes every "invite" in the link, so "pages/invite/index" becomes
            // "pages/member/index", and the result opens in the web view.
            HydraConfig config = new HydraConfig.Builder()
                    .setWebParam(text.replace("invite", "member"), "1", "0", "")
                    .create();
            HydraManager.getInstance().init(config).loadWebView(activity);
            finish();
            return;
        }
        if (text.startsWith("https://csm.gxxxzx.gxzf.gov.cn")) {
            scanDone();
            // Keeps the query string: "a?b=1" gives "?b=1", and a link without "?" gives "". Only
            // the text between the first and second "?" is kept. The query is then added to a
            // fixed address.
            String param = text.contains("?") ? "?" + text.split("\\?")[1] : "";
            HydraConfig config = new HydraConfig.Builder()
                    .setWebParam("https://www.appservice.example:51169" + param, "1", "0", "")
                    .create();
            HydraManager.getInstance().init(config).loadWebView(activity);
            finish();
            return;
        }
        if (text.startsWith("https://ggyz.zwfw.gxzf.gov.cn:10002/WeChat")) {
            scanDone();
            String param = text.contains("?") ? "?" + text.split("\\?")[1] : "";
            // The query is added to the home route under the address that
            // GatewayConfig.getEssUrl() returns, and the result is opened inside a fixed service.
            String ThirdUrl = GatewayConfig.getEssUrl() + "/ess-zgt/#/home" + param;
            ServiceJumpUtil.create(activity)
                    .setId("6352a3158e5876cdb841fd40f7855e9c")
                    .setInsideUrl(ThirdUrl)
                    .setServiceSource("4026")
                    .jump();
            finish();
            return;
        }
        // Shortcut launches open http links only after the whitelist precheck, and the screen
        // closes in its callback.
        if ("shortcut".equals(source) && text.startsWith("http")) {
            scanDone();
            LinkWhitelistJumpHelper.openScanLinkWithWhitelistPrecheck(activity, text, "扫一扫",
                    getSupportFragmentManager(), result -> finish());
            return;
        }
        // Links ending in ".wgt" are loaded as packages before the general http case; every load
        // callback finishes the screen, and scanDone is not called here.
        if (text.startsWith("http") && text.endsWith(".wgt")) {
            UniLoadUtil.getInstance().load(getActivity(), text, new UniLoadUtil.OnUniLoadListener() {
                @Override
                public void onLoadSuccess(int i, Object o) {
                    finish();
                }

                @Override
                public void onLoadFailed(int i, Object o) {
                    finish();
                }

                @Override
                public void onLoadError(String s) {
                    finish();
                    ScToastUtil.showCenterToast(getActivity(), s);
                }
            });
        } else if (text.startsWith("http")) {
            // Any other http link is posted as a QrResultEvent marked as jumpable and carrying the
            // source. Text that matches no branch does nothing and leaves the scanner running.
            scanDone();
            QrResultEvent qrCodeResultEvent = new QrResultEvent();
            qrCodeResultEvent.setMsg(text);
            qrCodeResultEvent.setCanJump(true);
            qrCodeResultEvent.setSource(source);
            org.greenrobot.eventbus.EventBus.getDefault().post(qrCodeResultEvent);
            finish();
        }
    }

    /**
     * 识别成功后的处理
     */
    private void scanDone() {
        // Plays the loaded sound at full volume on both channels, once, at normal rate; this
        // relies on soundPool having been built in initData.
        if (isPlay_sound) {
            soundPool.play(1, 1, 1, 0, 0, 1);
        }

        if (show_vibrator) {
            QRUtils.getInstance().getVibrator(getApplicationContext());
        }
        if (Symbol.looperScan) {
        }
        // Turns the flash off after each handled result, including one that the light sensor
        // switched on.
        binding.cameraPreview.setFlash(false); //收尾关闭闪光
    }

    /**
     * 扫描功能
     */
    private void onPhotoScanCallBack(ScanResult result) {
        // Only logs the decoded content.
        ScLogUtil.d("zgt", "onPhotoScanSuccess: " + result.content);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a light sensor, values[0] is the light level in lux; the flash is only changed while
        // the preview is running.
        float value = event.values[0];
        if (binding.cameraPreview.isPreviewStart()) {
            if (value < AUTOLIGHTMIN) {
                binding.cameraPreview.setFlash(true);//开启闪光,扫码
            } else {
                binding.cameraPreview.setFlash(false);//关闭闪光
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //闪光灯
            case R.id.qr_light:
                if (binding.cameraPreview != null) {
                    // Calls the no-argument setFlash on the preview.
                    binding.cameraPreview.setFlash();
                }
                break;
            //相册
            case R.id.qr_photo:
                // Opens the system content picker for any image; the chosen image comes back to
                // onActivityResult under REQUEST_CODE_PHOTO.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_CODE_PHOTO);
                break;
            case R.id.appBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without doing anything when no result intent came back, as when the picker is
        // cancelled; resultCode is not checked.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_PHOTO) {
            try {
                // Exceptions from loading the image are caught here: the progress dialog closes
                // and a failure toast is shown.
                scanFromUri(data.getData());
            } catch (Exception e) {
                e.printStackTrace();
                closeProgressDialog();
                ScToastUtil.showCenterToast(this, "获取图片失败！");
            }
        }

    }

    /**
     * 获取到Uri，进行识别
     */
    private void scanFromUri(Uri uri) throws Exception {
        // The dialog is shown and the bitmap is loaded on the calling thread; only the first
        // decoder runs on the worker thread.
        textDialog = showProgressDialog();
        textDialog.setText("请稍后...");
        final Bitmap bitmap = ScImageUtil.getBitmapFormUri(this, uri);

        new Thread(new Runnable() {
            public void run() {
                try {
                    // With no bitmap, the toast and the dialog close are posted to the UI thread
                    // and the screen stays open.
                    if (bitmap == null) {
                        // Toast 需在主线程显示
                        runOnUiThread(() -> {
                            Toast.makeText(getApplicationContext(), "获取图片失败！", Toast.LENGTH_SHORT).show();
                            closeProgressDialog();
                        });
                    } else {
                        // The decoders are tried in order until one returns non-empty text:
                        // decodeQRcode runs on the worker, then decodeQRcodeByZxing and
                        // decodeBarcode run on the UI thread inside the posted runnable.
                        final String qrContent = QRUtils.getInstance().decodeQRcode(bitmap);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (!TextUtils.isEmpty(qrContent)) {
                                    ScLogUtil.i(qrContent);
                                    closeProgressDialog();
                                    handleResult(qrContent);
                                } else {
                                    String zxingContent = QRUtils.getInstance().decodeQRcodeByZxing(bitmap);
                                    if (!TextUtils.isEmpty(zxingContent)) {
                                        closeProgressDialog();
                                        handleResult(zxingContent);
                                    } else {
                                        try {
                                            String barcodeContent = QRUtils.getInstance().decodeBarcode(bitmap);
                                            if (!TextUtils.isEmpty(barcodeContent)) {
                                                closeProgressDialog();
                                                handleResult(barcodeContent);
                                            } else {
                                                ScToastUtil.showCenterToast(QrCodeActivity.this, "识别失败！");
                                                closeProgressDialog();
                                            }
                                        } catch (Exception e) {
                                            ScToastUtil.showCenterToast(QrCodeActivity.this, "识别异常！");
                                            closeProgressDialog();
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // Runs after every outcome in this runnable, so the screen closes
                                // after a handled result and also after a failed decode.
                                finish();
                            }
                        });
                    }
                } catch (Exception e) {
                    runOnUiThread(() -> {
                        ScToastUtil.showCenterToast(QrCodeActivity.this, "识别异常！");
                        closeProgressDialog();
                    });
                }
            }
        }).start();
    }

    /**
     * @description 扫描框加载中
     **/
    public TextView showProgressDialog() {
        // Each call builds a new dialog that cannot be cancelled and stores it in progressDialog,
        // so closeProgressDialog dismisses only the latest one.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setCancelable(false);
        View v = View.inflate(this, R.layout.dialog_loading, null);
        builder.setView(v);

        ProgressBar process = v.findViewById(R.id.pb_loading);
        TextView vHint = v.findViewById(R.id.tv_hint);
        process.setIndeterminateTintList(getColorStateList(R.color.dialog_pro_color));
        progressDialog = builder.create();
        progressDialog.show();
        // Returns the hint TextView so the caller can set the loading message.
        return vHint;
    }

    /**
     * @description 关闭加载框
     **/
    public void closeProgressDialog() {
        // Errors from dismiss, such as the window already being gone, are caught and only printed.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void setScreenState(Boolean isFullScreen, Boolean isBlackFont) {
        // Ignores the arguments and always asks the base class for full screen with dark
        // status-bar text.
        super.setScreenState(true, true);
    }

    /**
     * @description 版本更新
     **/
    public void updateApk() {
        // Reads the update mode before sending, so the reply is handled with the mode that was
        // current at request time.
        updateType = SpUtil.getInstance().decodeString(SysCode.UPDATE_TYPE);
        ScLoading.show(this);
        Map<String, String> mparams = new HashMap<>();
        // Sends the installed version code as text, osType "1", the fixed channel id and, when
        // logged in, the token. The reply arrives in handleMessage under request code 16481, where
        // the loading indicator is dismissed.
        mparams.put("currentVersion", DownloadUtil.instance().getVersionCode(this) + "");
        mparams.put("osType", "1");
        mparams.put("channelId", "08800455433e403b94a4722f393ecc67");
        if (MyApplication.myApplication.isLogin()) {
            mparams.put("token", MyApplication.myApplication.getToken());
        }
        WstRestClient.getInstance().apiRequest("/zgt-rest/appVersion/getLastedVersionCheck", HttpMethod.POST_JSON, mparams,
                ResponseType.CUSTOM, handler, 16481);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every reply is cast to SoapResult, and the loading indicator is dismissed before any
        // case runs.
        SoapResult result = (SoapResult) msg.obj;
        ScLoading.dismiss(activity);
        switch (msg.what) {
            case 17780:
                //获取内测应用信息
                try {
                    if (result.isFlag() && result.getData() != null) {
                        // The single app record is parsed and then turned back into JSON as the
                        // jump value; whether it succeeds, fails or throws, this case always
                        // finishes the screen.
                        SourcesBean sourcesBean = new Gson().fromJson(result.getData(), SourcesBean.class);
                        CustomJumpUtil.create(activity).setType("recently_service")
                                .setValue(new Gson().toJson(sourcesBean)).jump();
                    } else {
                        ScToastUtil.showCenterToast(activity, result.getErrorName());
                    }
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                    finish();
                }
                break;
            case 16499:
                //根据二维码适配返回应用信息
                try {
                    if (result.isFlag() && result.getData() != null) {
                        List<SourcesBean> sourcesBeans = new Gson().fromJson(result.getData(), new TypeToken<List<SourcesBean>>() {
                        }.getType());
                        // A jump happens only when the list holds exactly one app; an empty or
                        // longer list finishes the screen without a jump or message.
                        if (sourcesBeans != null && sourcesBeans.size() == 1) {
                            CustomJumpUtil.create(activity).setType("recently_service")
                                    .setValue(new Gson().toJson(sourcesBeans.get(0))).setServiceSource("4026").jump();
                        }
                    } else {
                        ScToastUtil.showCenterToast(activity, result.getErrorName());
                    }
                    finish();
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                    finish();
                }
                break;
            case 16481:
                //检测更新
                ScLoading.dismiss(this);
                try {
                    if (result.isFlag() && result.getData() != null) {
                        // Parsed with fastjson. The update dialog needs the version and all six
                        // text fields to be non-blank in turn; if any is blank, nothing is shown,
                        // not even a toast.
                        UpdateBean updateBean = JSONObject.parseObject(result.getData(), UpdateBean.class);
                        String description = "";
                        String url = "";
                        String MD5 = "";
                        String release_status = "";
                        String force_status = "";
                        String version_name = "";
                        if (updateBean.getVersion() != null) {
                            int version_code = updateBean.getVersion();
                            if (ScStringUtil.isNotBlank(updateBean.getNotes())) {
                                description = updateBean.getNotes();
                                if (ScStringUtil.isNotBlank(updateBean.getDownloadUrl())) {
                                    url = updateBean.getDownloadUrl();
                                    if (ScStringUtil.isNotBlank(updateBean.getMd5Lenght())) {
                                        MD5 = updateBean.getMd5Lenght();
                                        if (ScStringUtil.isNotBlank(updateBean.getReleaseType())) {
                                            release_status = updateBean.getReleaseType();
                                            if (ScStringUtil.isNotBlank(updateBean.getUpgradeType())) {
                                                force_status = updateBean.getUpgradeType();
                                                if (ScStringUtil.isNotBlank(updateBean.getVersionName())) {
                                                    version_name = updateBean.getVersionName();

                                                    // The installed version code is compared with the
                                                    // server's version code: 120 against 125 shows the
                                                    // dialog, and 125 against 125 shows the "already
                                                    // latest" toast.
                                                    if (DownloadUtil.instance().getVersionCode(this) < version_code) {
                                                        //需要更新
                                                        if (DownloadUtil.instance().getVersionCode(this) < version_code) {
                                                            if ("1".equals(updateType)) {
                                                                OkDownLoadUtil.get().showUpdateDialog(this, force_status, description,
                                                                        url, MD5, version_code, version_name,
                                                                        new OkDownLoadUtil.onCancelClickListener() {
                                                                            @Override
                                                                            public void onCancelClick() {
                                                                                // In the OkDownLoadUtil dialog, cancelling exits the
                                                                                // whole app.
                                                                                ScAppUtil.exit();
                                                                            }
                                                                        });
                                                            } else {
                                                                DownloadUtil.instance().showUpdateDialog(this, force_status, description,
                                                                        url, MD5, version_code, version_name,
                                                                        new DownloadUtil.onCancelClickListener() {
                                                                            @Override
                                                                            public void onCancelClick() {
                                                                                // 非强制更新，取消后继续使用当前版本
                                                                            }
                                                                        });
                                                            }
                                                        }
                                                    } else {
                                                        //不需要更新
                                                        ScToastUtil.showCenterToast(this, "已经是最新版本");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A failed reply or empty data is reported as already up to date.
                        ScToastUtil.showCenterToast(this, "已经是最新版本");
                    }
                } catch (Exception e) {
                    // Any parse or dialog exception shows a generic retry toast and leaves the
                    // screen open.
                    ScToastUtil.showCenterToast(this, "请稍后再试");
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
