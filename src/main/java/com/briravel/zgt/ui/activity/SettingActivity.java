/*
 * Drives the settings screen. Each row's click in onClick opens another screen, a policy web page
 * through HydraManager, or a confirmation dialog, and several rows send a logged-out user to
 * LoginActivity first. Network work goes through WstRestClient with this activity's Handler, and
 * handleMessage dispatches on msg.what: 16489 follows the device-unbind request made on logout,
 * 16481 the manual version check and 16496 a version check that only toggles the update badge.
 * handleLogOut ends every logout, reached either directly or after the unbind reply.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScAppUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScNetStateUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CommonThreeDialog;
import com.briravel.zgt.databinding.ActivitySettingBinding;
import com.briravel.zgt.entity.BindBean;
import com.briravel.zgt.entity.UpdateBean;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.handle.Constants;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.DownloadUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;
import com.jalvimex.chaken.incall.ChakenIncallSdk;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    ActivitySettingBinding binding;
    /**
     * Handler with this activity as its Callback, so WstRestClient replies reach handleMessage; it
     * is created in initView before any click listener is set.
     */
    private Handler handler;
    private Activity activity;
    /**
     * Set to the most recently created instance in initView and cleared when that instance is destroyed.
     */
    public static SettingActivity instance = null;
    /**
     * Config of the last opened policy page; each secret row overwrites it before passing it to
     * HydraManager.
     */
    private HydraConfig hydraConfig;

    @Override
    protected View getInflater() {
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        activity = this;
        instance = this;
        binding.layoutTitle.appBack.setOnClickListener(this);
        binding.settingAd.setOnClickListener(this);
        binding.settingClear.setOnClickListener(this);
        binding.settingUpdate.setOnClickListener(this);
        binding.settingSecret1.setOnClickListener(this);
        binding.settingSecret2.setOnClickListener(this);
        binding.settingSecret3.setOnClickListener(this);
        binding.settingSecret4.setOnClickListener(this);
        binding.settingSecret5.setOnClickListener(this);
        binding.loginOut.setOnClickListener(this);
        binding.settingDevicePower.setOnClickListener(this);
        binding.settingDeviceUse.setOnClickListener(this);
        binding.settingSafe.setOnClickListener(this);
        binding.settingPower.setOnClickListener(this);
        binding.settingPersonalize.setOnClickListener(this);
        binding.settingTrustedCommunicationAuth.setOnClickListener(this);
        binding.layoutTitle.appTitleName.setText("设置");
    }

    @Override
    protected void initData() {
        // The logout row shows only while the application reports a logged-in user.
        binding.loginOut.setVisibility(application.isLogin() ? View.VISIBLE : View.GONE);
        // The ad entry is visible only when the flag SetAdActivity stores (a boolean) is true. A
        // missing key or false hides it.
        if (SpUtil.getInstance().hasKey(SysCode.IS_OPEN_MINE_AD)) {
            if (SpUtil.getInstance().decodeBoolean(SysCode.IS_OPEN_MINE_AD)) {
                //显示广告
                binding.settingAd.setVisibility(View.VISIBLE);
            } else {
                //隐藏广告
                binding.settingAd.setVisibility(View.GONE);
            }
        } else {
            binding.settingAd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this instance, so destroying an
        // older screen after a newer one was created keeps the newer reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.setting_ad:
                // The ad settings, account security, authorization, common devices and trusted
                // communication rows need a login: without one the click opens LoginActivity and
                // returns before the target screen starts.
                if (!MyApplication.myApplication.isLogin()) {
                    ScActivityUtil.start(getActivity(), LoginActivity.class);
                    return;
                }
                ScActivityUtil.start(getActivity(), SetAdActivity.class);
                break;
            case R.id.setting_clear:
                // The dialog opens only when isClickAllowed() returns true.
                if (ScClickCountUtil.isClickAllowed()) {
                    showClearCache();
                }
                break;
            case R.id.setting_update:
                // The version check is throttled by isClickAllowed and needs a network connection;
                // without one only a toast appears and no request is sent.
                if (ScClickCountUtil.isClickAllowed()) {
                    if (ScNetStateUtil.isNetworkConnected()) {
                        updateApk();
                    } else {
                        ScToastUtil.showCenterToast(SettingActivity.this, "请先连接网络");
                    }
                }
                break;
            case R.id.login_out:
                // Logout asks for confirmation first; the click event "175" is recorded when the
                // user confirms.
                CommonThreeDialog.create(this)
                        .setCancelAble(false)
                        .setContentText("确认退出账号吗？")
                        .setButtonTwoText("取消", "确定")
                        .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                            @Override
                            public void onOkClick(View v) {
                                ClickEventHelper.update(getActivity(), "175");
                                // Device unbinding runs only when a device token is stored and the
                                // user is logged in; then logout waits for the unbind reply (code
                                // 16489), otherwise handleLogOut runs at once.
                                if (SpUtil.getInstance().hasKey(SysCode.DEVICE_TOKEN) && MyApplication.myApplication.isLogin()) {
                                    ScLoading.show(getActivity());
                                    BindBean bindBean = new BindBean();
                                    bindBean.setDeviceId(SpUtil.getInstance().decodeString(SysCode.DEVICE_TOKEN));
                                    bindBean.setDeviceType("0");
                                    bindBean.setChannelId("YOUR_CHANNEL_ID");
                                    bindBean.setCredentType(SpUtil.getInstance().decodeString(SysCode.USER_type));
                                    // The credential number is AES-encrypted to Base64 before it
                                    // goes into the JSON body; the credential type is sent as
                                    // stored.
                                    bindBean.setCredentNo(AESUtil.encryptString2Base64V1(SpUtil.getInstance().decodeString(SysCode.USER_credentNo)));
                                    // BindBean is serialised with Gson and posted as JSON, and the
                                    // reply is handled under 16489.
                                    WstRestClient.getInstance().apiRequest("/device/unbindV2", HttpMethod.POST_JSON, new Gson().toJson(bindBean), ResponseType.CUSTOM, handler, 16489);
                                } else {
                                    handleLogOut();
                                }
                            }

                            @Override
                            public void onCancelClick(View v) {
                            }
                        })
                        .build();
                break;
            case R.id.setting_secret1:
                // Each policy row builds a fresh HydraConfig with its own SysCode page key and the
                // same remaining arguments, initialises the shared HydraManager with it and opens
                // the web view from this activity.
                hydraConfig = new HydraConfig.Builder()
                        .setWebParam(SysCode.YIN_SI_SIMPLE, "0", "0", "").create();
                HydraManager.getInstance().init(hydraConfig).loadWebView(this);
                break;
            case R.id.setting_secret2:
                hydraConfig = new HydraConfig.Builder()
                        .setWebParam(SysCode.YIN_SI_GR, "0", "0", "").create();
                HydraManager.getInstance().init(hydraConfig).loadWebView(this);
                break;
            case R.id.setting_secret3:
                hydraConfig = new HydraConfig.Builder()
                        .setWebParam(SysCode.YIN_SI_YY, "0", "0", "").create();
                HydraManager.getInstance().init(hydraConfig).loadWebView(this);
                break;
            case R.id.setting_secret4:
                hydraConfig = new HydraConfig.Builder()
                        .setWebParam(SysCode.YIN_SI_SF, "0", "0", "").create();
                HydraManager.getInstance().init(hydraConfig).loadWebView(this);
                break;
            case R.id.setting_secret5:
                hydraConfig = new HydraConfig.Builder()
                        .setWebParam(SysCode.VERIFY, "0", "0", "").create();
                HydraManager.getInstance().init(hydraConfig).loadWebView(this);
                break;
            case R.id.setting_safe:
                if (!MyApplication.myApplication.isLogin()) {
                    ScActivityUtil.start(getActivity(), LoginActivity.class);
                    return;
                }
                ScActivityUtil.start(this, SecurityAccountActivity.class);
                break;
            case R.id.setting_power:
                if (!MyApplication.myApplication.isLogin()) {
                    ScActivityUtil.start(getActivity(), LoginActivity.class);
                    return;
                }
                // Users whose stored role is "4" get a toast and are not taken to the
                // authorization screen.
                if (SpUtil.getInstance().decodeString(SysCode.USER_role).equals("4")) {
                    ScToastUtil.showCenterToast(getActivity(), "游客暂无法使用");
                    return;
                }
                ScActivityUtil.start(this, AccountAuthorizationActivity.class);
                break;
            case R.id.setting_personalize:
                ScActivityUtil.start(this, PersonalizeActivity.class);
                break;
            case R.id.setting_device_use:
                if (!MyApplication.myApplication.isLogin()) {
                    ScActivityUtil.start(getActivity(), LoginActivity.class);
                    return;
                }
                ScActivityUtil.start(this, CommonUseDeviceActivity.class);
                break;
            case R.id.setting_trusted_communication_auth:
                if (!MyApplication.myApplication.isLogin()) {
                    ScActivityUtil.start(getActivity(), LoginActivity.class);
                    return;
                }
                // The agreement flag is stored per user and phone: userId "u1" with phone "p1"
                // reads the key "u1_p1_" followed by TRUSTED_AGREE, and a missing key counts as
                // false.
                String sp = SpUtil.getInstance().decodeString(SysCode.USER_userId) + "_" + SpUtil.getInstance().decodeString(SysCode.USER_phone) + "_" + Constants.TRUSTED_AGREE;
                // Once agreed, the SDK's call UI opens directly; otherwise TrustedAuthActivity is
                // shown first.
                if (SpUtil.getInstance().decodeBoolean(sp, false)) {
                    //已同意过隐私协议
                    //跳转到可信通信
                    ChakenIncallSdk.getInstance().openIncallUi(activity);
                } else {
                    ScActivityUtil.start(this, TrustedAuthActivity.class);
                }
                break;
            case R.id.setting_device_power:
                ScActivityUtil.start(this, SystemPermissionActivity.class);
                break;
        }
    }

    /**
     * 清除缓存
     */
    private void showClearCache() {
        CommonThreeDialog.create(this)
                .setCancelAble(false)
                .setContentText("要清除所有缓存数据吗？")
                .setButtonTwoText("取消", "确定")
                .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View v) {
                        ClickEventHelper.update(getActivity(), "174");
                        // Confirming records event "174", clears the app cache and removes the
                        // HAS_YIN_DAO and HAS_GWY_YIN_DAO keys from SpUtil, so those flags read as
                        // absent afterwards.
                        ScAppUtil.clearAppCache(SettingActivity.this);
                        ScToastUtil.showCenterToast(SettingActivity.this, "已清除缓存");
                        SpUtil.getInstance().removeKey("HAS_YIN_DAO");
                        SpUtil.getInstance().removeKey("HAS_GWY_YIN_DAO");
                    }

                    @Override
                    public void onCancelClick(View v) {
                    }
                }).build();

    }

    /**
     * Manual update check: sends the installed version code, osType "1" and a channel id, and the
     * reply arrives as 16481, which can open the update dialog.
     */
    private void updateApk() {
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("currentVersion", String.valueOf(DownloadUtil.instance().getVersionCode(getActivity())));
        map.put("osType", "1");
        map.put("channelId", "YOUR_CHANNEL_ID");
        WstRestClient.getInstance().apiRequest("/zgt-rest/appVersion/getLastedVersion", HttpMethod.POST_JSON, map, ResponseType.CUSTOM, handler, 16481);
    }

    /**
     * Same request as updateApk but answered under 16496, where the result only shows or hides the
     * update badge and never opens a dialog.
     */
    private void updateApkTip() {
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("currentVersion", String.valueOf(DownloadUtil.instance().getVersionCode(getActivity())));
        map.put("osType", "1");
        map.put("channelId", "YOUR_CHANNEL_ID");
        WstRestClient.getInstance().apiRequest("/zgt-rest/appVersion/getLastedVersion", HttpMethod.POST_JSON, map, ResponseType.CUSTOM, handler, 16496);
    }

    /**
     * Ends the session locally: builds the logout event, clears stored user data, logs out of the
     * application, RongIM and the Eldero SDK, then posts the event and closes the screen.
     */
    private void handleLogOut() {
        LoginEvent loginEvent = new LoginEvent();
        // The token is captured before clearUserData and outLogin run, so the event carries the
        // value held when logout started.
        loginEvent.setToken(MyApplication.myApplication.getToken());
        MyApplication.myApplication.clearUserData();
        application.outLogin();
        RongIM.getInstance().logout();
        ElderoJSSDKUtil.LoginOut();
        ScToastUtil.showCenterToast(this, "已退出");
        loginEvent.setMsg("un_login_service");
        // The event, marked "un_login_service", goes to the default EventBus so subscribers can
        // react to the logout.
        EventBus.getDefault().post(loginEvent);
        finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The loading dialog is dismissed for every message, including codes not handled below.
        ScLoading.dismiss(getActivity());
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            // Logout follows the unbind reply whatever result the server returned.
            case 16489:
                handleLogOut();
                break;
            case 16496:
                try {
                    // The badge changes only for a successful reply with data and a version: local
                    // 12 with server 13 shows it, 13 with 13 hides it, and a parse exception also
                    // hides it.
                    if (result.isFlag() && result.getData() != null) {
                        UpdateBean updateBean = JSONObject.parseObject(result.getData(), UpdateBean.class);

                        if (updateBean.getVersion() != null) {
                            int serverCode = updateBean.getVersion();
                            if (DownloadUtil.instance().getVersionCode(getActivity()) < serverCode) {
                                binding.updateTip.setVisibility(View.VISIBLE);
                            } else {
                                binding.updateTip.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    binding.updateTip.setVisibility(View.GONE);
                }
                break;
            case 16481:
                try {
                    // A failed reply, one without data, or any exception while parsing shows the
                    // up-to-date toast.
                    if (result.isFlag() && result.getData() != null) {
                        UpdateBean updateBean = JSONObject.parseObject(result.getData(), UpdateBean.class);

                        if (updateBean.getVersion() != null) {
                            int serverCode = updateBean.getVersion();
                            // The dialog needs notes, download URL, MD5 length, release type and
                            // upgrade type all non-blank; if any is blank, or the version is null,
                            // neither the dialog nor a toast appears.
                            if (ScStringUtil.isNotBlank(updateBean.getNotes())) {
                                String nots = updateBean.getNotes();
                                if (ScStringUtil.isNotBlank(updateBean.getDownloadUrl())) {
                                    String downLoadUrl = updateBean.getDownloadUrl();
                                    if (ScStringUtil.isNotBlank(updateBean.getMd5Lenght())) {
                                        String md5Lenght = updateBean.getMd5Lenght();
                                        if (ScStringUtil.isNotBlank(updateBean.getReleaseType())) {
                                            updateBean.getReleaseType();
                                            if (ScStringUtil.isNotBlank(updateBean.getUpgradeType())) {
                                                String upgradeType = updateBean.getUpgradeType();
                                                // The dialog opens only when the installed version
                                                // code is lower than the server's: local 12 and
                                                // server 13 opens it, while equal codes show the
                                                // up-to-date toast.
                                                if (DownloadUtil.instance().getVersionCode(getActivity()) < serverCode) {
                                                    // 更新apk
                                                    DownloadUtil.instance().showUpdateDialog(getActivity(), upgradeType, nots, downLoadUrl, md5Lenght, serverCode, String.valueOf(serverCode), new DownloadUtil.onCancelClickListener() {
                                                        @Override
                                                        public void onCancelClick() {
                                                            // Cancelling the update dialog finishes HomeActivity
                                                            // when its static reference is set, then exits the
                                                            // app through ScAppUtil.
                                                            if (HomeActivity.activity != null) {
                                                                HomeActivity.activity.finish();
                                                            }
                                                            ScAppUtil.exit();
                                                        }
                                                    });
                                                } else {
                                                    Toast.makeText(SettingActivity.this, "已经是最新版本", Toast.LENGTH_LONG).show();
                                                }
                                            }

                                        }
                                    }
                                }

                            }

                        }
                    } else {
                        Toast.makeText(SettingActivity.this, "已经是最新版本", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(SettingActivity.this, "已经是最新版本", Toast.LENGTH_LONG).show();
                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }
}
