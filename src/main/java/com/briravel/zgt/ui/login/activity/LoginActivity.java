/*
 * Collects an account and routes it into one of several login chains, most of which end in
 * completeLogin, where the user info is stored and a LoginEvent is posted. The account path goes
 * from checkUser to LoginViewModel.judgeRegister, to CHECK_USER, to onCheckUser and then to the
 * method picker. Face login goes through VerifyActivity, whose VerifyEvent leads to a view-model
 * call and then to FACE_LOGIN_READY and onFaceLoginReady. Alipay goes through ZFB_LOGIN_CODE,
 * startZfbAuth and getZfbCode. A mini-program return chains two handler requests into
 * loginWithToken. Fields such as loginName, idType, the face ids, pendingLoginZgtId and
 * zfbAuthCode carry state between these asynchronous steps.
 */
package com.briravel.zgt.ui.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.callback.ScObserver;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.DownShowDialog;
import com.briravel.zgt.databinding.ActivityLoginBinding;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.entity.MiniProgramFaceLoginResponse;
import com.briravel.zgt.event.ForgetBusEvent;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.event.VerifyEvent;
import com.briravel.zgt.ui.activity.ForgetEditActivity;
import com.briravel.zgt.ui.activity.LegalLoginActivity;
import com.briravel.zgt.ui.activity.VerifyActivity;
import com.briravel.zgt.ui.login.SmsSecondAuthPolicy;
import com.briravel.zgt.ui.login.dialog.LoginTypeFragment;
import com.briravel.zgt.ui.login.dialog.NewLoginCheckFragment;
import com.briravel.zgt.ui.login.viewUtil.IdType;
import com.briravel.zgt.ui.login.viewUtil.LoginViewUtil;
import com.briravel.zgt.ui.login.vm.LoginViewModel;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人登录首页：输入手机号/证件号，校验账号后选择登录方式（人脸、验证码、密码），
 * 另有可信登录、法人登录、微信和支付宝登录入口。
 * 其它登录页登录成功后通过 instance 关闭本页。
 */
public class LoginActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Set in initView and cleared in onDestroy only while it still points at this page, so an
     * older page's teardown never clears a newer page's reference.
     */
    public static LoginActivity instance;

    /**
     * These extras are used when the mini-program return arrives without a URI. The type must
     * equal ALIPAY_LOGIN_CALLBACK_TYPE and the id is read from the ZGT_ID extra; the URI and
     * certify-id extras are only logged.
     */
    public static final String EXTRA_ALIPAY_LOGIN_CALLBACK_URI = "EXTRA_ALIPAY_LOGIN_CALLBACK_URI";
    public static final String EXTRA_ALIPAY_LOGIN_CALLBACK_TYPE = "EXTRA_ALIPAY_LOGIN_CALLBACK_TYPE";
    public static final String EXTRA_ALIPAY_LOGIN_CALLBACK_ZGT_ID = "EXTRA_ALIPAY_LOGIN_CALLBACK_ZGT_ID";
    public static final String EXTRA_ALIPAY_LOGIN_CALLBACK_CERTIFY_ID = "EXTRA_ALIPAY_LOGIN_CALLBACK_CERTIFY_ID";
    /**
     * A return URI is accepted only with this scheme and host. Its zgt_id query parameter is the
     * id used by both follow-up requests.
     */
    private static final String ALIPAY_LOGIN_CALLBACK_URI_SCHEME = "szgxzgt";
    private static final String ALIPAY_LOGIN_CALLBACK_HOST = "backfromalipay";
    private static final String ALIPAY_LOGIN_CALLBACK_TYPE = "register";
    /**
     * what values for the two chained replies in handleMessage: first the face-result query, then
     * the login by certify id.
     */
    private static final int HANDLE_LOGIN_GET_FACE_RESULT = 31290;
    private static final int HANDLE_LOGIN_BY_ZGT_CERTIFY_ID = 31291;
    /**
     * Passed both to createWXAPI and to registerApp in startWxAuth.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    ActivityLoginBinding binding;
    private LoginViewModel loginViewModel;
    /**
     * Created in initView with this activity as its callback, so the mini-program replies arrive
     * in handleMessage on the main thread.
     */
    private Handler handler;
    /**
     * 账号类型：111 手机号/身份证号，414 护照，511 台湾证，516 港澳证
     */
    private String idType = IdType.ID_CARD_OR_PHONE.getCode();
    /**
     * The account text captured by checkUser or by the face button. onCheckUser, startFaceLogin
     * and the later login pages read this captured value, not the live input.
     */
    private String loginName = "";
    /**
     * The phone passed to the code and password pages. It is reset on every account-check result.
     */
    private String userPhone = "";
    /**
     * The face certify id and whether the app's own face path produced it. Both are forwarded to
     * CodeLoginActivity when a second factor is needed.
     */
    private String faceCertifyId = "";
    private boolean faceUsingZgt;
    /**
     * The id from the latest mini-program return. It is kept until the face-result reply decides
     * whether to log in with it.
     */
    private String pendingLoginZgtId = "";
    /**
     * Display strings for the type picker, rebuilt in IdType.values() order on every open so that
     * a picked position indexes straight back into values().
     */
    private List<String> idList;

    @Override
    protected View getInflater() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // The static instance and the EventBus registration made here are both undone in
        // onDestroy.
        instance = this;
        EventBus.getDefault().register(this);
        handler = new Handler(this);
        binding.appBack.setOnClickListener(this);
        binding.loginBtn.setOnClickListener(this);
        binding.loginNameClear.setOnClickListener(this);
        binding.loginTypeBg.setOnClickListener(this);
        binding.question.setOnClickListener(this);
        binding.faceLogin.setOnClickListener(this);
        binding.trustedLogin.setOnClickListener(this);
        binding.legalLogin.setOnClickListener(this);
        binding.wxLogin.setOnClickListener(this);
        binding.zfbLogin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // This creates loginViewModel, so it must run before handleLoginMiniProgramCallback below,
        // whose reply chain ends in loginViewModel.loginWithToken.
        observer();
        idList = new ArrayList<>();
        LoginViewUtil.setViewBtnState(getActivity(), binding);
        // 回填上次登录的账号和类型
        String lastType = SpUtil.getInstance().decodeString(SysCode.LOGIN_PAGE_TYPE);
        if (ScStringUtil.isNotBlank(lastType)) {
            // fromCode can throw for a stored code it does not know, and the page then falls back
            // to the phone/ID-card type.
            try {
                setIdType(IdType.fromCode(lastType));
            } catch (Exception e) {
                setIdType(IdType.ID_CARD_OR_PHONE);
            }
        } else {
            setIdType(IdType.ID_CARD_OR_PHONE);
        }
        String lastNumber = SpUtil.getInstance().decodeString(SysCode.LOGIN_PAGE_NUMBER);
        if (ScStringUtil.isNotBlank(lastNumber)) {
            binding.loginName.setText(lastNumber);
            binding.loginName.setSelection(lastNumber.length());
        }
        // A launch that comes straight from the mini-program return is handled here; later returns
        // to a running page come through onNewIntent.
        handleLoginMiniProgramCallback(getIntent());
    }

    private void observer() {
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        loginViewModel.getLiveDataBean().observe(this, new ScObserver<LiveDataBean>() {
            @Override
            public void changed(LiveDataBean data) {
                switch (data.getTag()) {
                    case LoginViewModel.SUCCESS:
                        // The loading shown before view-model calls is dismissed only when the
                        // view model posts its SUCCESS tag.
                        ScLoading.dismiss(getActivity());
                        break;
                    case LoginViewModel.CHECK_USER:
                        onCheckUser((String) data.getData());
                        break;
                    case LoginViewModel.FACE_LOGIN_READY:
                        if (data.getData() != null) {
                            onFaceLoginReady((LoginViewModel.PendingLoginData) data.getData());
                        }
                        break;
                    case LoginViewModel.GET_USER_INFO:
                        // 微信、支付宝登录：token 已在 view model 中保存
                        if (data.getData() != null) {
                            completeLogin(MyApplication.myApplication.getToken(), (String) data.getData());
                        }
                        break;
                    case LoginViewModel.WX_LOGIN_JUMP:
                        // The WeChat code arrives as the tag's data, and each provider sends its
                        // own credence class string to the bind page.
                        startBindLogin((String) data.getData(), "Credence_007");
                        break;
                    case LoginViewModel.ZFB_LOGIN_JUMP:
                        // This tag's data is ignored; the auth code that startZfbAuth saved is
                        // sent instead.
                        startBindLogin(zfbAuthCode, "Credence_008");
                        break;
                    case LoginViewModel.ZFB_LOGIN_CODE:
                        startZfbAuth((String) data.getData());
                        break;
                }
            }

            @Override
            public void error(Throwable data) {
                data.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appBack:
                finish();
                break;
            case R.id.loginNameClear:
                binding.loginName.setText("");
                break;
            case R.id.loginTypeBg:
                showIdTypePup();
                break;
            case R.id.loginBtn:
                if (ScClickCountUtil.isClickAllowed()) {
                    checkUser();
                }
                break;
            case R.id.question:
                // 登录遇到问题：找回账号/密码
                Intent forget = new Intent(getActivity(), ForgetEditActivity.class);
                String name = binding.loginName.getText().toString().trim();
                // The recovery page always gets the text as card, gets it as phone only when it
                // looks like a mobile number, and gets fr set to 1 when it is a valid ID card.
                forget.putExtra("phone", CommUtil.isMobilePhone(name) ? name : "");
                forget.putExtra("card", name);
                if (CommUtil.checkIdcard(name)) {
                    forget.putExtra("fr", "1");
                }
                ScActivityUtil.start(getActivity(), forget);
                break;
            case R.id.faceLogin:
                // Face login checks the agreement before the account and accepts only an ID-card
                // number, while the main button also takes a phone.
                if (!checkAgreement(binding.faceLogin)) {
                    return;
                }
                loginName = binding.loginName.getText().toString().trim();
                if (!CommUtil.checkIdcard(loginName)) {
                    ScToastUtil.showCenterToast(getActivity(), "请输入正确的身份证号");
                    return;
                }
                startFaceLogin();
                break;
            case R.id.trustedLogin:
                Intent trusted = new Intent(getActivity(), TrustedCodeLoginActivity.class);
                String trustedName = binding.loginName.getText().toString().trim();
                // Only a mobile number is prefilled on the trusted-code page.
                if (CommUtil.isMobilePhone(trustedName)) {
                    trusted.putExtra("phone", trustedName);
                }
                ScActivityUtil.start(getActivity(), trusted);
                break;
            case R.id.legalLogin:
                ScActivityUtil.start(getActivity(), LegalLoginActivity.class);
                break;
            case R.id.wxLogin:
                if (checkAgreement(binding.wxLogin) && ScClickCountUtil.isClickAllowed()) {
                    startWxAuth();
                }
                break;
            case R.id.zfbLogin:
                if (checkAgreement(binding.zfbLogin) && ScClickCountUtil.isClickAllowed()) {
                    // startZfbAuth runs once the view model posts ZFB_LOGIN_CODE with the auth
                    // info.
                    ScLoading.show(getActivity());
                    loginViewModel.zfbLogin();
                }
                break;
        }
    }

    /**
     * 未勾选协议时弹出确认框，确认后勾选并重放点击
     */
    private boolean checkAgreement(View clickView) {
        if (binding.checkBoxView.isChecked()) {
            return true;
        }
        // Returns false at once, and the caller simply stops. The confirm action checks the box
        // and replays the tap, which re-enters onClick from the start, so every check before the
        // agreement runs again.
        NewLoginCheckFragment.create(getSupportFragmentManager())
                .setDimAmount(0.5f)
                .setLoginCheckListener(() -> {
                    binding.checkBoxView.setChecked(true);
                    clickView.performClick();
                }).show();
        return false;
    }

    /**
     * 校验账号是否已注册，结果由 CHECK_USER 返回
     */
    private void checkUser() {
        loginName = binding.loginName.getText().toString().trim();
        if (ScStringUtil.isBlank(loginName)) {
            ScToastUtil.showCenterToast(getActivity(), "请输入" + IdType.fromCode(idType).getDescription());
            return;
        }
        // Format is checked only for the phone/ID-card type. Other types pass with any non-blank
        // text.
        if (IdType.ID_CARD_OR_PHONE.getCode().equals(idType)
                && !CommUtil.isMobilePhone(loginName) && !CommUtil.checkIdcard(loginName)) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的手机号/身份证号");
            return;
        }
        if (!checkAgreement(binding.loginBtn)) {
            return;
        }
        ScLoading.show(getActivity());
        loginViewModel.judgeRegister(loginName);
    }

    /**
     * null 表示账号未注册，转到注册；否则选择登录方式
     */
    private void onCheckUser(String content) {
        if (content == null) {
            Intent intent = new Intent(getActivity(), PersonalRegisterActivity.class);
            intent.putExtra("LOGIN_NAME", loginName);
            intent.putExtra("LOGIN_TYPE", idType);
            ScActivityUtil.start(getActivity(), intent);
            return;
        }
        ScLogUtil.i("账号校验:" + content);
        // Cleared first so that a phone from an earlier account check is not carried over when
        // this reply has none.
        userPhone = "";
        try {
            JSONObject jsonObject = JSONObject.parseObject(content);
            if (jsonObject != null && ScStringUtil.isNotBlank(jsonObject.getString("userPhone"))) {
                userPhone = jsonObject.getString("userPhone");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a reply with no userPhone and a login name that is a mobile number makes that
        // number userPhone, while an ID-card login name leaves it empty.
        if (ScStringUtil.isBlank(userPhone) && CommUtil.isMobilePhone(loginName)) {
            userPhone = loginName;
        }
        // The picker reports the chosen method as a string code. Any value other than 0, 1 or 2
        // falls through and does nothing.
        LoginTypeFragment.create(getSupportFragmentManager())
                .setDimAmount(0.5f)
                .setLoginInfo(loginName, idType)
                .setLoginTypeListener(type -> {
                    switch (type) {
                        case "0": //人脸识别
                            startFaceLogin();
                            break;
                        case "1": //手机验证码
                            Intent code = new Intent(getActivity(), CodeLoginActivity.class);
                            code.putExtra("phone", userPhone);
                            code.putExtra("LOGIN_NAME", loginName);
                            code.putExtra("LOGIN_TYPE", idType);
                            ScActivityUtil.start(getActivity(), code);
                            break;
                        case "2": //账号密码
                            Intent number = new Intent(getActivity(), NumberLoginActivity.class);
                            number.putExtra("phone", userPhone);
                            number.putExtra("LOGIN_NAME", loginName);
                            number.putExtra("LOGIN_TYPE", idType);
                            ScActivityUtil.start(getActivity(), number);
                            break;
                    }
                }).show();
    }

    /**
     * 人脸登录：结果以 VerifyEvent（场景 FACE_LOGIN）返回
     */
    private void startFaceLogin() {
        Intent intent = new Intent(getActivity(), VerifyActivity.class);
        // The scene value lets the VerifyEvent handler pick this result out of other verify
        // events. loginName is sent as the credential number to verify.
        intent.putExtra("source", "1");
        intent.putExtra("EXTRA_VERIFY_SCENE", VerifyEvent.SCENE_FACE_LOGIN);
        intent.putExtra("credentNo", loginName);
        intent.putExtra("ONLY_ALIPAY", false);
        ScActivityUtil.start(getActivity(), intent);
    }

    /**
     * 人脸登录得到 token 和用户信息。支持本机二次认证的账号在本机未认证过时，
     * 转验证码页做短信二次认证；否则直接完成登录。
     */
    private void onFaceLoginReady(LoginViewModel.PendingLoginData data) {
        GXUserInfo userInfo;
        try {
            // Gson throws on malformed JSON and returns null on empty input. Both cases end with
            // the same retry toast, and no token is saved.
            userInfo = new Gson().fromJson(data.getUserInfoJson(), GXUserInfo.class);
        } catch (Exception e) {
            ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
            return;
        }
        if (userInfo == null) {
            ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
            return;
        }
        // The marker is a per-user boolean in SpUtil that completeLogin writes as true after a
        // successful login. A blank key counts as not verified.
        String markerKey = SmsSecondAuthPolicy.markerKey(userInfo.getUseridcode());
        boolean verified = ScStringUtil.isNotBlank(markerKey) && SpUtil.getInstance().decodeBoolean(markerKey, false);
        // Example: a supported ID type whose marker is unset on this device goes to
        // CodeLoginActivity with the face token in extras, without saving it. An unsupported type,
        // or a marker already set, logs in straight away.
        if (SmsSecondAuthPolicy.supportsDeviceSecondFactor(userInfo.getIdcardtype()) && !verified) {
            String phone = userInfo.getTelephonenumber();
            Intent intent = new Intent(getActivity(), CodeLoginActivity.class);
            intent.putExtra(CodeLoginActivity.EXTRA_DEVICE_SECOND_FACTOR, true);
            intent.putExtra(CodeLoginActivity.EXTRA_ALLOW_CHANGE_PHONE, true);
            intent.putExtra(CodeLoginActivity.EXTRA_EXPECTED_USER_ID, userInfo.getUseridcode());
            intent.putExtra(CodeLoginActivity.EXTRA_FACE_CERTIFY_ID, faceCertifyId);
            intent.putExtra(CodeLoginActivity.EXTRA_FACE_USING_ZGT, faceUsingZgt);
            intent.putExtra(CodeLoginActivity.EXTRA_FACE_LOGIN_TOKEN, data.getToken());
            // When the phone is missing, the code page is told to bind one and no phone extra is
            // sent.
            intent.putExtra(CodeLoginActivity.EXTRA_REQUIRE_PHONE_BIND, SmsSecondAuthPolicy.isPhoneMissing(phone));
            if (!SmsSecondAuthPolicy.isPhoneMissing(phone)) {
                intent.putExtra("phone", phone);
            }
            // Mini-program and VerifyEvent logins can reach this point with no typed name, and the
            // ID number from the user info is used instead.
            intent.putExtra("LOGIN_NAME", ScStringUtil.isNotBlank(loginName) ? loginName : userInfo.getIdcardnumber());
            intent.putExtra("LOGIN_TYPE", idType);
            ScActivityUtil.start(getActivity(), intent);
            return;
        }
        // The token is saved only on this path; the second-factor branch above passes it in extras
        // without saving it.
        MyApplication.myApplication.setLogin(data.getToken());
        // Only a typed account is remembered, which lets initData refill the field and its type
        // next time.
        if (ScStringUtil.isNotBlank(loginName)) {
            SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_NUMBER, loginName);
            SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_TYPE, idType);
        }
        completeLogin(data.getToken(), data.getUserInfoJson());
    }

    /**
     * 保存用户信息并通知登录成功
     */
    private void completeLogin(String token, String userInfoJson) {
        GXUserInfo userInfo;
        try {
            // On a parse failure the token already saved by setLogin or by the view model is
            // removed, so no token is left without user info.
            userInfo = new Gson().fromJson(userInfoJson, GXUserInfo.class);
        } catch (Exception e) {
            SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
            ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
            return;
        }
        // The user JSON is stored and the old role selection cleared before UserInfoManager runs.
        // onFail removes the token and the JSON again.
        SpUtil.getInstance().encode(SysCode.USER_JSON, userInfoJson);
        SpUtil.getInstance().removeKey(SysCode.USER_role_select);
        UserInfoManager.getInstance().getUserInfo(userInfo).handleInfo(new UserInfoManager.UserCallBack() {
            @Override
            public void onSuccess() {
                // This writes the marker that onFaceLoginReady checks, so this user skips the SMS
                // step on later face logins on this device.
                String userMarker = SmsSecondAuthPolicy.markerKey(userInfo.getUseridcode());
                if (SmsSecondAuthPolicy.supportsDeviceSecondFactor(userInfo.getIdcardtype())
                        && ScStringUtil.isNotBlank(userMarker)) {
                    SpUtil.getInstance().encode(userMarker, true);
                }
                ScToastUtil.showCenterToast(getActivity(), "登录成功");
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.setMsg("login_service");
                loginEvent.setToken(token);
                // The pending service target is attached only when both its type and its value are
                // stored; otherwise the event carries just the message and the token.
                if (ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE))
                        && ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE))) {
                    loginEvent.setType(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE));
                    loginEvent.setValue(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE));
                }
                EventBus.getDefault().post(loginEvent);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail() {
                SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                SpUtil.getInstance().removeKey(SysCode.USER_JSON);
                ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
            }
        });
    }

    private void startBindLogin(String code, String credenceClass) {
        Intent intent = new Intent(getActivity(), BindLoginActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("credenceClass", credenceClass);
        ScActivityUtil.start(getActivity(), intent);
    }

    /**
     * The code from the last successful Alipay authorisation. It is kept until the view model
     * posts ZFB_LOGIN_JUMP, which sends it to the bind page.
     */
    private String zfbAuthCode = "";

    /**
     * 微信授权登录，授权结果由微信回调页返回 code 后调用 loginViewModel.wxLogin
     */
    private void startWxAuth() {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), WX_APP_ID, true);
        // Stops before registering or sending anything when the WeChat app is not installed.
        if (!api.isWXAppInstalled()) {
            ScToastUtil.showCenterToast(getActivity(), "您还未安装微信客户端");
            return;
        }
        api.registerApp(WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "zgt_wx_login";
        api.sendReq(req);
    }

    /**
     * 支付宝授权：authInfo 来自服务端，授权成功后以 auth_code 登录
     */
    private void startZfbAuth(String authInfo) {
        new Thread(() -> {
            // authV2 blocks while the Alipay flow runs, so it is called on a plain thread and its
            // result is handled back on the UI thread.
            Map<String, String> result = new AuthTask(LoginActivity.this).authV2(authInfo, true);
            runOnUiThread(() -> {
                String status = result == null ? "" : result.get("resultStatus");
                String authCode = "";
                if (result != null && result.get("result") != null) {
                    // The result is an &-joined list; for example
                    // "success=true&auth_code=AB12&user_id=9" gives authCode AB12. Only status
                    // 9000 together with a non-blank code counts as success.
                    for (String item : result.get("result").split("&")) {
                        if (item.startsWith("auth_code=")) {
                            authCode = item.substring("auth_code=".length());
                        }
                    }
                }
                if ("9000".equals(status) && ScStringUtil.isNotBlank(authCode)) {
                    zfbAuthCode = authCode;
                    ScLoading.show(getActivity());
                    loginViewModel.getZfbCode(authCode);
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "支付宝授权失败");
                }
            });
        }).start();
    }

    private void setIdType(IdType type) {
        // idType keeps the code, while the views show the description.
        idType = type.getCode();
        binding.loginType.setText(type.getDescription());
        binding.loginName.setHint("请输入" + type.getDescription());
    }

    /**
     * 账号类型选择
     */
    private void showIdTypePup() {
        idList.clear();
        for (IdType type : IdType.values()) {
            idList.add(type.getDescription());
        }
        // A fresh inflate of the login layout is used only as the anchor view for showAtLocation.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_login, null);
        DownShowDialog.onCreate(this)
                .setTitle("请选择账号类型")
                .setList(idList)
                .setCancelButton("取消")
                .setClickListener(new DownShowDialog.ClickListener() {
                    @Override
                    public void itemClick(int position, String string) {
                        // position indexes IdType.values() because idList was filled in that same
                        // order.
                        setIdType(IdType.values()[position]);
                    }

                    @Override
                    public void cancelClick(View view) {
                    }
                })
                .showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 支付宝小程序刷脸后回跳登录：先查询刷脸结果，再用 zgt_id 换取 token
     */
    private void handleLoginMiniProgramCallback(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        String zgtId;
        // A URI must match the callback scheme and host, and without a URI the extras route needs
        // the register type. Any other launch is ignored silently.
        if (uri != null) {
            if (!ALIPAY_LOGIN_CALLBACK_URI_SCHEME.equals(uri.getScheme())
                    || !ALIPAY_LOGIN_CALLBACK_HOST.equals(uri.getHost())) {
                return;
            }
            zgtId = uri.getQueryParameter("zgt_id");
        } else {
            if (!ALIPAY_LOGIN_CALLBACK_TYPE.equals(intent.getStringExtra(EXTRA_ALIPAY_LOGIN_CALLBACK_TYPE))) {
                return;
            }
            zgtId = intent.getStringExtra(EXTRA_ALIPAY_LOGIN_CALLBACK_ZGT_ID);
        }
        ScLogUtil.i("LoginActivity", "login callback uri=" + intent.getStringExtra(EXTRA_ALIPAY_LOGIN_CALLBACK_URI)
                + ", zgt_id=" + zgtId + ", certifyId=" + intent.getStringExtra(EXTRA_ALIPAY_LOGIN_CALLBACK_CERTIFY_ID));
        // The missing-parameter toast appears only when a matching route carries an empty id.
        if (TextUtils.isEmpty(zgtId)) {
            ScToastUtil.showCenterToast(getActivity(), "回跳参数缺失");
            return;
        }
        // Remembered for the second request, which handleMessage starts only after the face result
        // passes.
        pendingLoginZgtId = zgtId;
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        // The id is encrypted before it is sent, and loginByZgtCertifyId encrypts it the same way.
        map.put("certifyId", AESUtil.encryptString2Base64(zgtId, "YOUR_AES_KEY", "YOUR_AES_KEY"));
        WstRestClient.getInstance().apiRequest("/userAuth-rest/alipay/getFaceResult", HttpMethod.POST_JSON, map,
                ResponseType.RESULT_JSON, handler, HANDLE_LOGIN_GET_FACE_RESULT);
    }

    private void loginByZgtCertifyId(String zgtId) {
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("certifyId", AESUtil.encryptString2Base64(zgtId, "YOUR_AES_KEY", "YOUR_AES_KEY"));
        WstRestClient.getInstance().apiRequest("/zgt-face-verification/loginByZgtCertifyId", HttpMethod.POST_JSON, map,
                ResponseType.RESULT_JSON, handler, HANDLE_LOGIN_BY_ZGT_CERTIFY_ID);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every request showed loading, so every reply dismisses it before the switch. A passing
        // face result shows it again through loginByZgtCertifyId.
        ScLoading.dismiss(getActivity());
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case HANDLE_LOGIN_GET_FACE_RESULT:
                try {
                    if (soapResult != null && soapResult.isFlag() && soapResult.getResultJson() != null) {
                        JsonObject resultJson = soapResult.getResultJson();
                        // Example: {"success":true,"code":200} goes on to log in. A missing or
                        // null code reads as -1 and a missing success as false, and both end in
                        // 认证失败.
                        boolean success = resultJson.has("success") && !resultJson.get("success").isJsonNull()
                                && resultJson.get("success").getAsBoolean();
                        int code = resultJson.has("code") && !resultJson.get("code").isJsonNull()
                                ? resultJson.get("code").getAsInt() : -1;
                        if (code == 200 && success) {
                            // faceCertifyId and faceUsingZgt are set as for a face login, so a
                            // later second-factor step receives them.
                            faceCertifyId = pendingLoginZgtId;
                            faceUsingZgt = true;
                            loginByZgtCertifyId(pendingLoginZgtId);
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "认证失败");
                        }
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "认证失败");
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "认证失败");
                }
                break;
            case HANDLE_LOGIN_BY_ZGT_CERTIFY_ID:
                try {
                    if (soapResult != null && soapResult.isFlag() && soapResult.getResultJson() != null) {
                        // resultJson is serialised again and parsed into the response type to read
                        // its flag, token and error message.
                        MiniProgramFaceLoginResponse response = new Gson().fromJson(soapResult.getResultJson().toString(),
                                MiniProgramFaceLoginResponse.class);
                        if (response != null && response.isFlag() && response.getData() != null
                                && ScStringUtil.isNotBlank(response.getData().getToken())) {
                            // The token goes through loginWithToken, the same route the
                            // VerifyEvent handler uses when it gets a ready token.
                            loginViewModel.loginWithToken(response.getData().getToken());
                        } else {
                            // The server's errMsg is shown when present; otherwise the generic
                            // 登录失败 is shown.
                            String message = response != null ? response.getErrMsg() : "";
                            ScToastUtil.showCenterToast(getActivity(), ScStringUtil.isBlank(message) ? "登录失败" : message);
                        }
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "登录失败");
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "登录失败");
                }
                break;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VerifyEvent event) {
        // 人脸登录结果：智桂通刷脸走免密登录，支付宝刷脸走认证结果登录
        if (event.isScene(VerifyEvent.SCENE_FACE_LOGIN) && "true".equals(event.getMsg())) {
            // Other scenes and failed results are ignored. A ready token is used first; otherwise
            // faceUsingZgt picks faceLoginNew, which shows no loading here, or faceLogin, which
            // does.
            faceCertifyId = event.getCertifyId();
            faceUsingZgt = event.isUsingZgtFace();
            if (ScStringUtil.isNotBlank(event.getLoginToken())) {
                loginViewModel.loginWithToken(event.getLoginToken());
            } else if (faceUsingZgt) {
                loginViewModel.faceLoginNew(faceCertifyId);
            } else {
                ScLoading.show(getActivity());
                loginViewModel.faceLogin(faceCertifyId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForgetBusEvent event) {
        // 注册页发现账号已存在时带回账号
        if ("RegisterActivity".equals(event.getPosition())) {
            if (ScStringUtil.isNotBlank(event.getmMsgType())) {
                try {
                    // An unknown code is ignored and the current type kept, but the account text
                    // is still filled.
                    setIdType(IdType.fromCode(event.getmMsgType()));
                } catch (Exception ignored) {
                }
            }
            binding.loginName.setText(event.getmMsg());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch before that launch is handled.
        setIntent(intent);
        handleLoginMiniProgramCallback(intent);
    }

    @Override
    protected void setScreenState(Boolean statusBar, Boolean navigationBar) {
        // Both arguments are ignored, and the base class always gets true, true.
        super.setScreenState(true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView. EventBus keeps registered subscribers, so
        // without it a destroyed page would keep receiving events.
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }
}
