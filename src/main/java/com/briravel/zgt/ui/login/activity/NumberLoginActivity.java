/*
 * Drives the password step of sign-in in one of two modes picked from the launch intent. In normal
 * mode, login() posts the encrypted account and password, and handleMessage takes the returned
 * token into pendingLoginToken. It then requests the user record with getUserInfo, decrypts the
 * reply and passes it to completeLogin, which saves it and closes the screen. In second-auth mode,
 * the password is checked against pendingToken and the resulting token is handed back to the
 * caller as EXTRA_AUTH_TOKEN. pendingLoginToken and resolvingPendingLogin carry the normal flow
 * between the asynchronous replies, and failPendingLogin resets both on any failure.
 */
package com.briravel.zgt.ui.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityNumberLoginBinding;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.event.VerifyEvent;
import com.briravel.zgt.ui.activity.ForgetPwdActivity;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入密码登录页面
 */
public class NumberLoginActivity extends ScBaseActivity implements Handler.Callback, View.OnClickListener  {

    //1.声明全局变量
    ActivityNumberLoginBinding binding;
    private Handler handler;
    private Intent intent = null;
    private String phone = "";
    private String loginName = ""; //登录账号
    private String loginType = "";
    public static final String EXTRA_SECOND_AUTH = "EXTRA_SECOND_AUTH";
    public static final String EXTRA_PENDING_TOKEN = "EXTRA_PENDING_TOKEN";
    public static final String EXTRA_AUTH_TOKEN = "EXTRA_AUTH_TOKEN";
    /**
     * Message code for the second-auth reply, kept apart from the normal login code 20482 and the
     * user-info code 320 so handleMessage can tell the replies apart.
     */
    private static final int HANDLE_SECOND_AUTH = 31297;
    private boolean secondAuthMode;
    /**
     * Token received from the caller in second-auth mode; it is both a body field and the request
     * token of the check.
     */
    private String pendingToken = "";
    /**
     * Token from a successful normal login; it stays set only until completeLogin finishes or a
     * failure clears it.
     */
    private String pendingLoginToken = "";
    /**
     * Set while a user-info reply is being turned into a finished login, so a second 320 reply for
     * the same token does not run completeLogin again.
     */
    private boolean resolvingPendingLogin;

    //2.加载视图
    @Override
    protected View getInflater() {
        binding = ActivityNumberLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    //3.初始化组件，点击事件监听设置
    @Override
    protected void initView() {
        // Registered here so onMessageEvent receives verification results; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        handler = new Handler(this);
        binding.appBack.setOnClickListener(this);
        binding.loginBtn.setOnClickListener(this);
        binding.eyeLayout.setOnClickListener(this);
    }

    //4.初始化参数，绑定数据
    @Override
    protected void initData() {
        try {
            intent = getIntent();
            secondAuthMode = intent.getBooleanExtra(EXTRA_SECOND_AUTH, false);
            pendingToken = intent.getStringExtra(EXTRA_PENDING_TOKEN);
            if (secondAuthMode) {
                binding.loginBtn.setText("验证");
            }
            // When both "phone" and "LOGIN_NAME" are present, the later LOGIN_NAME block wins.
            // loginName then holds that value, and the field shows it with a different mask
            // length.
            if (ScStringUtil.isNotBlank(intent.getStringExtra("phone"))) {
                phone = intent.getStringExtra("phone");
                loginName = phone;
                binding.loginName.setText(CommUtil.hideString(phone, 3, 4));
            }
            if (ScStringUtil.isNotBlank(intent.getStringExtra("LOGIN_NAME"))) {
                loginName = intent.getStringExtra("LOGIN_NAME");
                binding.loginName.setText(CommUtil.hideString(loginName, 1, 1));
            }
            if (ScStringUtil.isNotBlank(intent.getStringExtra("LOGIN_TYPE"))) {
                loginType = intent.getStringExtra("LOGIN_TYPE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After each edit, the eye toggle shows only for a non-blank password. The button becomes
        // clickable only when the password and the shown login name are both non-blank.
        binding.loginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ScStringUtil.isNotBlank(binding.loginPwd.getText().toString())) {
                    binding.eyeLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.eyeLayout.setVisibility(View.GONE);
                }
                if (ScStringUtil.isNotBlank(binding.loginPwd.getText().toString()) && ScStringUtil.isNotBlank(binding.loginName.getText().toString())) {
                    binding.loginBtn.setBackground(getResources().getDrawable(R.drawable.login_click_button_bg));
                    binding.loginBtn.setTextColor(getResources().getColor(R.color.white));
                    binding.loginBtn.setClickable(true);
                } else {
                    binding.loginBtn.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.loginBtn.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.loginBtn.setClickable(false);
                }
            }
        });

    }

    //5.点击事件处理
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_back:
                onBackPressed();
                break;
            case R.id.eye_layout:
                // Compares by identity with the shared instance, so a masked field switches to
                // plain text and any other state switches back to masked.
                if (PasswordTransformationMethod.getInstance() == binding.loginPwd.getTransformationMethod()) {
                    binding.loginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.eyeIcon.setImageResource(R.mipmap.login_eye);
                }else {
                    binding.loginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.eyeIcon.setImageResource(R.mipmap.login_eyeclose);
                }
                // Moves the cursor to the end again after the transformation change.
                binding.loginPwd.setSelection(binding.loginPwd.getText().length());
                break;
            case R.id.login_btn:
                login();
                break;
        }

    }

    //登录
    private void login() {
        // A blank or all-space password stops here before the loading dialog or any request. The
        // trimmed value is what gets encrypted below, so leading and trailing spaces are never
        // sent.
        if (ScStringUtil.isBlank(binding.loginPwd.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入密码");
            return;
        }
        ScLoading.show(getActivity());
        Map<String, String> requestMap = new HashMap<>();
        if (secondAuthMode) {
            // A missing or blank pending token ends second-auth mode with a prompt to request a
            // new code. The dialog is closed first because no reply will arrive to close it.
            if (ScStringUtil.isBlank(pendingToken)) {
                ScLoading.dismiss(getActivity());
                ScToastUtil.showCenterToast(getActivity(), "登录状态已失效，请重新获取验证码");
                return;
            }
            requestMap.put("token", pendingToken);
            requestMap.put("password", AESUtil.encryptString2Base64V1(binding.loginPwd.getText().toString().trim()));
            // Second-auth check: JSON body plus pendingToken as the request token; the reply comes
            // back under HANDLE_SECOND_AUTH.
            WstRestClient.getInstance().apiRequestWithToken("/gxrz-rest/newUser/loginAuth", HttpMethod.POST_JSON, requestMap, ResponseType.CUSTOM, handler, HANDLE_SECOND_AUTH, pendingToken);
        } else {
            // Normal login sends both account and password encrypted as a form, and the reply
            // comes back under code 20482.
            requestMap.put("userName", AESUtil.encryptString2Base64V1(loginName));
            requestMap.put("password", AESUtil.encryptString2Base64V1(binding.loginPwd.getText().toString().trim()));
            WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/loginAuth", HttpMethod.POST_FORM, requestMap, ResponseType.CUSTOM, handler, 20482);
        }
    }

    /**
     * 获取完整的用户信息
     */
    private void getUserInfo(String userId) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("subjectid", userId);
        // Called with the login token, which is sent both as the subjectid field and as the
        // request token; the reply arrives under code 320.
        WstRestClient.getInstance().apiRequestWithToken("/gxrz-rest/newUser/queryAllUserInfoAes", HttpMethod.POST_BODY, requestMap, ResponseType.CUSTOM, handler, 320, userId);
    }

    /**
     * 保存用户信息并完成登录
     * @param userJson 用户信息JSON字符串
     * @param userInfo 用户信息对象
     */
    private void completeLogin(String userJson, GXUserInfo userInfo) {
        // Guards against a user-info reply arriving after the pending login was cleared.
        if (ScStringUtil.isBlank(pendingLoginToken)) {
            failPendingLogin("登录异常，请重新登录");
            return;
        }

        MyApplication.myApplication.setLogin(pendingLoginToken);
        SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_NUMBER, loginName);
        SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_TYPE, loginType);
        SpUtil.getInstance().encode(SysCode.USER_JSON, userJson);
        // Drops any stored role choice, so the new session starts without one.
        SpUtil.getInstance().removeKey(SysCode.USER_role_select);
        UserInfoManager.getInstance()
                .getUserInfo(userInfo)
                .handleInfo(new UserInfoManager.UserCallBack() {
                    @Override
                    public void onSuccess() {
                        ScToastUtil.showCenterToast(getActivity(), "登录成功");
                        LoginEvent loginEvent = new LoginEvent();
                        loginEvent.setMsg("login_service");
                        // In "bind" mode the event goes out without service fields and the caller
                        // gets RESULT_OK. In other modes, the stored service type and value are
                        // attached only when both are non-blank, and the LoginActivity instance,
                        // if any, is finished too.
                        if ("bind".equals(loginType)) {
                            EventBus.getDefault().post(loginEvent);
                            Intent intent = new Intent();
                            NumberLoginActivity.this.setResult(RESULT_OK, intent);
                        } else {
                            if (ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE)) && ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE))) {
                                loginEvent.setType(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE));
                                loginEvent.setValue(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE));
                            }
                            EventBus.getDefault().post(loginEvent);
                            if (LoginActivity.instance != null) {
                                LoginActivity.instance.finish();
                            }
                        }
                        // Cleared on success; resolvingPendingLogin stays true, so a late 320
                        // reply is ignored until a new login resets it.
                        pendingLoginToken = "";
                        finish();
                    }

                    @Override
                    public void onFail() {
                        failPendingLogin("登录异常，请重新登录");
                    }
                });
    }

    private void failPendingLogin(String message) {
        clearPendingLogin();
        ScToastUtil.showCenterToast(getActivity(), message);
    }

    /**
     * Drops the in-memory token and the stored login token and user JSON, leaving no half-finished
     * session behind.
     */
    private void clearPendingLogin() {
        pendingLoginToken = "";
        resolvingPendingLogin = false;
        SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
        SpUtil.getInstance().removeKey(SysCode.USER_JSON);
    }

    //7.网络请求回调
    @Override
    public boolean handleMessage(Message message) {
        // Every reply closes the loading dialog, whichever request it answers.
        ScLoading.dismiss(getActivity());
        SoapResult soapResult = (SoapResult) message.obj;
        switch (message.what) {
            case 20482:
                try {
                    // A success flag alone is not enough: a blank data field falls through to the
                    // error-name toast. If there is no error name either, nothing is shown.
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        // Resets the guard so this fresh token can complete even if an earlier
                        // attempt left it set.
                        pendingLoginToken = soapResult.getData();
                        resolvingPendingLogin = false;
                        MyApplication.myApplication.setLogin(pendingLoginToken);
                        SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_NUMBER, loginName);
                        SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_TYPE, loginType);
                        getUserInfo(pendingLoginToken);
                    } else if (ScStringUtil.isNotBlank(soapResult.getErrorName())) {
                        ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            case HANDLE_SECOND_AUTH:
                try {
                    // On success the caller receives the returned token as EXTRA_AUTH_TOKEN and
                    // this screen closes. On failure the server's error text is shown, or a
                    // fallback when that is blank.
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        Intent result = new Intent();
                        result.putExtra(EXTRA_AUTH_TOKEN, soapResult.getData());
                        setResult(RESULT_OK, result);
                        finish();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), ScStringUtil.isNotBlank(soapResult.getErrorName()) ? soapResult.getErrorName() : "密码校验失败");
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            case 320:
                try {
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        // Runs only while a token is pending and no earlier reply is being
                        // resolved; otherwise the reply is silently dropped.
                        if (!resolvingPendingLogin && !ScStringUtil.isBlank(pendingLoginToken)) {
                            resolvingPendingLogin = true;
                            // Decryption or JSON parsing errors land in the catch below, which
                            // clears the pending login just as a failed reply does.
                            String userJOSN = AESUtil.decryptAESV1(soapResult.getData());
                            GXUserInfo userInfo = new Gson().fromJson(userJOSN, GXUserInfo.class);
                            ScLogUtil.d(ScLogUtil.TAG, "解析个人信息完成");
                            completeLogin(userJOSN, userInfo);
                        }
                    } else {
                        failPendingLogin("登录异常，请重新登录");
                    }
                } catch (Exception e) {
                    failPendingLogin("登录异常，请重新登录");
                }
                break;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VerifyEvent event) {
        // Acts only on a successful verification in the RESET_PASSWORD scene. It opens the
        // password reset screen with the current login name and the certify id as bizCode.
        if ("true".equals(event.getMsg())) {
            if (event.isScene("RESET_PASSWORD")) {
                intent = new Intent(getActivity(), ForgetPwdActivity.class);
                intent.putExtra("credentNo", loginName);
                intent.putExtra("bizCode", event.getCertifyId());
                intent.putExtra("type", "face");
                ScActivityUtil.start(getActivity(), intent);
            }
        }
    }

    @Override
    protected void setScreenState(Boolean canVolumeScreenCopy, Boolean canScreenJpeg) {
        // Ignores the arguments and always passes true for both.
        super.setScreenState(true, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
