/*
 * Runs a legal-person login screen: two watched text fields decide whether the login button looks
 * active, and a click on it checks the input and the agreement box before sending encrypted
 * credentials. Requests go through WstRestClient and return as SoapResult messages to this
 * activity's Handler callback, keyed by the code passed with each call. A login success (20482)
 * stores a token in pendingLoginToken, which drives a user-info request (320). completeLogin then
 * saves the decrypted JSON and hands the parsed info to UserInfoManager, while each failure path
 * goes through failPendingLogin to clear the stored token and user JSON. The EventBus registration
 * made in initView is undone in onDestroy.
 */
package com.briravel.zgt.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.gson.Gson;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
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
import com.briravel.zgt.R;
import com.briravel.zgt.customview.CommonThreeDialog;
import com.briravel.zgt.databinding.ActivityLegalBinding;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.event.ForgetBusEvent;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.login.activity.LegalRegisterActivity;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.login.dialog.JudgeTypeFragment;
import com.briravel.zgt.ui.login.dialog.NewLoginCheckFragment;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SpaceFilter;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.TransInformationFilter;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 法人登录
 */
public class LegalLoginActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Set in getInflater; every view access in this class goes through it, so it must exist before
     * initView or initData run.
     */
    ActivityLegalBinding binding;
    /**
     * Passed with every request so that responses arrive in handleMessage.
     */
    private Handler handler;
    private String userType = "2";

    private String type = "";
    private String realToken = "";
    private String cardNum = "";
    /**
     * Guards against running completeLogin twice for one token; set when a 320 response is
     * accepted, reset when a new token arrives or the pending login is cleared.
     */
    private boolean resolvingPendingLogin;
    /**
     * Token from the last login response; empty means no login is in progress, and completeLogin
     * refuses to proceed while it is empty.
     */
    private String pendingLoginToken = "";
    private Intent intent = null;

    @Override
    protected View getInflater() {
        binding = ActivityLegalBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Needed for onMessageEvent to receive ForgetBusEvent; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Handler(Callback) binds to the current thread's looper, so responses are handled on the
        // thread that runs initView and can touch views.
        handler = new Handler(this);
        binding.title.appBack.setOnClickListener(this);
        binding.loginBtn.setOnClickListener(this);
        binding.eyeLayout.setOnClickListener(this);
        binding.closeAccountLayout.setOnClickListener(this);
        binding.txtRegister.setOnClickListener(this);
        binding.forget.setOnClickListener(this);
        // Only attaches listeners; the button state changes on the first edit, not here.
        changeButtonState();
    }

    @Override
    protected void initData() {
        // setFilters replaces any filters set earlier, including ones from the layout, so these
        // two are the only filters on the name field.
        binding.loginName.setFilters(new InputFilter[]{new SpaceFilter(), new TransInformationFilter()});//设置输入类型不能带空格
        // setRawInputType asks for a numeric keyboard without installing a digit-only key
        // listener, so the filters still decide which characters are kept.
        binding.loginName.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        binding.loginPwd.setFilters(new InputFilter[]{new SpaceFilter()});//设置输入类型不能带空格
        // Shows the enabled look when both fields already hold text; the disabled look is left to
        // the layout and to the text watchers.
        if (ScStringUtil.isNotBlank(binding.loginName.getText().toString()) && ScStringUtil.isNotBlank(binding.loginPwd.getText().toString())) {
            binding.loginBtn.setBackground(getResources().getDrawable(R.drawable.login_click_button_bg));
            binding.loginBtn.setTextColor(getResources().getColor(R.color.white));
            binding.loginBtn.setClickable(true);
        }

        // The agreement line is a plain prefix followed by two clickable spans, each covering its
        // whole text.
        SpannableString spannableString = new SpannableString("我已阅读并同意");
        SpannableString userSpan = new SpannableString("《用户协议》");
        userSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the user agreement page in the web container; the privacy span below does
                // the same with SysCode.YIN_SI.
                HydraConfig hydraConfig = new HydraConfig.Builder()
                        .setWebParam(SysCode.YIN_SI_USER, "0", "0", "")
                        .create();
                HydraManager.getInstance().init(hydraConfig).loadWebView(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling, then overrides its color and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false);
            }
        }, 0, userSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString privateSpan = new SpannableString("《隐私政策》");
        privateSpan.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                HydraConfig hydraConfig = new HydraConfig.Builder()
                        .setWebParam(SysCode.YIN_SI, "0", "0", "")
                        .create();
                HydraManager.getInstance().init(hydraConfig).loadWebView(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false);
            }
        }, 0, privateSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The text is cleared before the spans are appended so that repeated calls do not stack
        // the agreement text.
        binding.checkBoxViewTxt.setText("");
        binding.checkBoxViewTxt.setText(spannableString);
        binding.checkBoxViewTxt.append(userSpan);
        binding.checkBoxViewTxt.append("和");
        binding.checkBoxViewTxt.append(privateSpan);
        // Without LinkMovementMethod the ClickableSpan onClick handlers would never receive
        // touches.
        binding.checkBoxViewTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Both watchers recheck both fields, so an edit to either field updates the button; the clear
     * icon follows the name field and the eye icon follows the password field.
     */
    private void changeButtonState() {
        binding.loginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ScStringUtil.isNotBlank(binding.loginName.getText().toString())) {
                    binding.closeAccountLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.closeAccountLayout.setVisibility(View.GONE);
                }

                if (StringUtils.isNotBlank(binding.loginName.getText().toString()) && StringUtils.isNotBlank(binding.loginPwd.getText().toString())) {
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

        binding.loginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (ScStringUtil.isNotBlank(binding.loginPwd.getText().toString())) {
                    binding.eyeLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.eyeLayout.setVisibility(View.GONE);
                }

                if (StringUtils.isNotBlank(binding.loginPwd.getText().toString()) && StringUtils.isNotBlank(binding.loginName.getText().toString())) {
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

    /**
     * Checks run in order (account, then password, both trimmed, then the agreement box); the
     * first failure shows a toast or dialog and sends nothing.
     */
    private void gxrz_login() {
        if (ScStringUtil.isBlank(binding.loginName.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入账号");
            return;
        }

        if (ScStringUtil.isBlank(binding.loginPwd.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入密码");
            return;
        }

        // If the box is unchecked, the dialog's confirm action ticks it and re-clicks the button,
        // so the retry goes through onClick and its click gate again.
        if (!binding.checkBoxView.isChecked()) {
            NewLoginCheckFragment.create(getSupportFragmentManager())
                    .setDimAmount(0.5f)
                    .setLoginCheckListener(new NewLoginCheckFragment.LoginCheckListener() {
                        @Override
                        public void onCheck() {
                            binding.checkBoxView.setChecked(true);
                            binding.loginBtn.performClick();
                        }
                    }).show();
            return;
        }

        ClickEventHelper.update(getActivity(), "101");
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        // The trimmed values are what get encrypted, so leading or trailing spaces never reach the
        // server.
        params.put("userName", AESUtil.encryptString2Base64V1(binding.loginName.getText().toString().trim()));
        params.put("password", AESUtil.encryptString2Base64V1(binding.loginPwd.getText().toString().trim()));
        // Code 20482 is the case in handleMessage that receives this response.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/loginAuth", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 20482);
    }

    /**
     * The token is sent both as the subjectid parameter and as the request token; the response
     * arrives under code 320.
     */
    private void getGXUserInfo(String token) {
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("subjectid", token);
        WstRestClient.getInstance().apiRequestWithToken("/gxrz-rest/newUser/queryAllUserInfoAes", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 320, token);
    }

    /**
     * Requires a pending token; it stores the decrypted user JSON, drops the saved role selection
     * and lets UserInfoManager process the info before the screen closes.
     */
    private void completeLogin(String decryptJson, GXUserInfo gxUserInfo) {
        if (ScStringUtil.isBlank(pendingLoginToken)) {
            failPendingLogin("登录异常，请重新登录");
            return;
        }
        application.setLogin(pendingLoginToken);
        SpUtil.getInstance().encode(SysCode.USER_JSON, decryptJson);
        SpUtil.getInstance().removeKey(SysCode.USER_role_select);
        UserInfoManager.getInstance().getUserInfo(gxUserInfo).handleInfo(new UserInfoManager.UserCallBack() {
            @Override
            public void onSuccess() {
                ScToastUtil.showCenterToast(getActivity(), "登录成功");
                LoginEvent event = new LoginEvent();
                event.setMsg("login_service");
                // Posted before finishing so that subscribers elsewhere learn of the login;
                // LoginActivity is closed too, so the user does not land back on it.
                EventBus.getDefault().post(event);
                if (LoginActivity.instance != null) {
                    LoginActivity.instance.finish();
                }
                pendingLoginToken = "";
                finish();
            }

            @Override
            public void onFail() {
                failPendingLogin("登录异常，请重新登录");
            }
        });
    }

    /**
     * Clears first, then shows the message, so the stored state is already reset when the user
     * sees the error.
     */
    private void failPendingLogin(String errorMsg) {
        clearPendingLogin();
        ScToastUtil.showCenterToast(getActivity(), errorMsg);
    }

    /**
     * Undoes what a login attempt stored: the token key and the user JSON are removed, and the
     * guard is reset so a later 320 response can be handled.
     */
    private void clearPendingLogin() {
        pendingLoginToken = "";
        resolvingPendingLogin = false;
        SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
        SpUtil.getInstance().removeKey(SysCode.USER_JSON);
    }

    /**
     * Skips the dialog once the activity is gone or finishing, since showing it then would have no
     * window to attach to.
     */
    private void checkLoginName() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        CommonThreeDialog.create(getActivity())
                .setCancelAble(false)
                .setContentText("请登录PC电脑端，广西政务一体化平台进行修改").setButtonTwoText("取消", "复制链接")
                .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View view) {
                        // Copy action puts a fixed address string on the clipboard; cancel does
                        // nothing.
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText(null, "https://tyrz.zwfw.gxzf.gov.cn/portal/gxWeb/html/forgetPswd.html?userType=2");
                        clipboardManager.setPrimaryClip(clipData);
                        ScToastUtil.showCenterToast(getActivity(), "已复制到粘贴板");
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                }).build();
    }

    /**
     * Every message must carry a SoapResult in obj; the loading dialog is dismissed before
     * branching, whatever the code.
     */
    @Override
    public boolean handleMessage(Message msg) {
        SoapResult json = (SoapResult) msg.obj;
        ScLoading.dismiss(getActivity());
        switch (msg.what) {
            case 320:
                try {
                    if (json.isFlag() && ScStringUtil.isNotBlank(json.getData())) {
                        // A duplicate or stale 320 response is ignored here; only the loading
                        // dialog was dismissed and no state changes.
                        if (resolvingPendingLogin || ScStringUtil.isBlank(pendingLoginToken)) {
                            break;
                        }
                        // Set before decrypting, so a second response that arrives while this one
                        // is processed is dropped; any exception below resets it through
                        // failPendingLogin.
                        resolvingPendingLogin = true;
                        // Errors from decryption or Gson parsing fall into the catch below and
                        // clear the pending login.
                        String decryptJson = AESUtil.decryptAESV1(json.getData());
                        Gson gson = new Gson();
                        GXUserInfo gxUserInfo = gson.fromJson(decryptJson, GXUserInfo.class);
                        ScLogUtil.d(ScLogUtil.TAG, "解析个人信息");
                        completeLogin(decryptJson, gxUserInfo);
                    } else {
                        failPendingLogin("登录异常，请重新登录");
                    }
                } catch (Exception e) {
                    failPendingLogin("登录异常，请重新登录");
                }
                break;
            // On success it logs the decrypted check result and offers a choice dialog seeded with
            // the stored credential number; choice "0" opens ForgetEditActivity with the typed
            // account as card, an empty phone and fr set to "1", and choice "1" does nothing.
            case 20480:
                try {
                    if (json.isFlag() && json.getData() != null) {
                        ScLogUtil.i("账号校验:" + AESUtil.decryptAESV1(json.getData()));

                        JudgeTypeFragment.create(getSupportFragmentManager())
                                .setDimAmount(0.5f)
                                .setLoginInfo(SpUtil.getInstance().decodeString(SysCode.USER_credentNo))
                                .setLoginTypeListener(new JudgeTypeFragment.LoginTypeListener() {
                                    @Override
                                    public void onLoginTypeResult(String type) {
                                        switch (type) {
                                            case "0":
                                                Intent intent = new Intent(getActivity(), ForgetEditActivity.class);
                                                intent.putExtra("phone", "");
                                                intent.putExtra("card", binding.loginName.getText().toString().trim());
                                                intent.putExtra("fr", "1");
                                                ScActivityUtil.start(getActivity(), intent);
                                                break;
                                            case "1":
                                                break;
                                        }
                                    }
                                }).show();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), json.getErrorName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            // A valid token becomes pending, the guard is reset for the new token and the
            // user-info request follows at once; on failure the server's error name is shown and
            // the pending state is left as it was.
            case 20482:
                try {
                    if (json.isFlag() && ScStringUtil.isNotBlank(json.getData())) {
                        pendingLoginToken = json.getData();
                        resolvingPendingLogin = false;
                        application.setLogin(pendingLoginToken);
                        getGXUserInfo(pendingLoginToken);
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), json.getErrorName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.login_btn:
                // The login request is sent only when isClickAllowed() returns true.
                if (ScClickCountUtil.isClickAllowed()) {
                    gxrz_login();
                }
                break;
            case R.id.eye_layout:
                // Identity comparison works because both transformation methods are shared
                // instances from getInstance(); each click flips between hidden and visible and
                // swaps the icon.
                if (PasswordTransformationMethod.getInstance() == binding.loginPwd.getTransformationMethod()) {
                    binding.loginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.eyeIcon.setImageResource(R.mipmap.login_eye);
                } else {
                    binding.loginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.eyeIcon.setImageResource(R.mipmap.login_eyeclose);
                }
                break;
            case R.id.close_account_layout://清除账号
                // Clearing both fields fires the watchers, which hide both icons and grey out the
                // login button.
                binding.loginName.setText("");
                binding.loginPwd.setText("");
                break;
            case R.id.txt_register://注册
                ScActivityUtil.start(getActivity(), LegalRegisterActivity.class);
                break;
            // Shows instructions with a copy-link option instead of opening a reset screen.
            case R.id.forget://忘记密码
                checkLoginName();
                break;
        }
    }

    /**
     * Ignores its arguments and always passes true for both bars.
     */
    @Override
    protected void setScreenState(Boolean statusBar, Boolean navigationBar) {
        super.setScreenState(true, true);
    }

    /**
     * Only events tagged "RegisterActivity" fill the account field; setText runs the field's
     * filters and fires its watcher, so the clear icon and the button state update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForgetBusEvent forgetBusEvent) {
        if ("RegisterActivity".equals(forgetBusEvent.getPosition())) {
            binding.loginName.setText(forgetBusEvent.getmMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super so the activity stops receiving events once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
