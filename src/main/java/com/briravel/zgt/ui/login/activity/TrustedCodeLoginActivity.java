/*
 * Runs an SMS-code login screen against a gateway. On start it fetches an authentication chain,
 * which yields an lck value and an SMS chain code. The send button then checks that the phone is
 * registered, shows a slider puzzle, and sends the SMS with the puzzle point. The login button
 * submits the typed code with that chain context and, on success, stores the returned token,
 * fetches the user profile and reports the login through EventBus. Every network callback is
 * wrapped in a Message and routed through handleMessage on the Handler made in initView, so all
 * state changes and UI updates happen on one thread. The shared fields isSubmitting, trustedLck
 * and trustedSmsAuthChainCode gate the steps and are cleared after each login attempt, so the
 * chain is fetched again before the next try.
 */
package com.briravel.zgt.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.fragment.CustomDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityTrustedCodeLoginBinding;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.ScreenUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Handler.Callback so that handleMessage receives both the trusted request results
 * posted by dispatchTrustedResult and the results WstRestClient delivers to the same handler under
 * codes 311 and 320.
 */
public class TrustedCodeLoginActivity extends ScBaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Set in initView and cleared in onDestroy only while it still points at this activity, so
     * destroying an older instance never clears a newer one.
     */
    public static TrustedCodeLoginActivity instance;
    private ActivityTrustedCodeLoginBinding binding;
    private Intent intent;
    private String phone = "";
    private String loginName = "";
    private String loginType = "";
    private CountDownTimer timer;
    private Handler handler;
    /**
     * True from the moment a send or login request starts until its result, or a cancelled puzzle,
     * releases it; it blocks both buttons from starting a second request and keeps the login
     * button disabled.
     */
    private boolean isSubmitting = false;
    private boolean smsFallbackUsed = false;
    /**
     * Prevents a second auth-chain request while one is in flight;
     * handleTrustedAuthChainCodeResult clears it whatever the outcome.
     */
    private boolean trustedAuthChainLoading = false;
    /**
     * True only when the last auth-chain result gave both a non-blank SMS chain code and a
     * non-blank lck; onSendCodeClick refuses to continue without it.
     */
    private boolean trustedAuthChainReady = false;
    // Empty: the paths go to the gateway's base address (GatewayConfig), which WstRestClient puts before them at each request.
    private static final String TRUSTED_API_BASE = "";
    private static final String TRUSTED_API_GET_AUTH_CHAIN_CODE_URL = TRUSTED_API_BASE + "/getAuthChainCode";
    private static final String TRUSTED_API_GET_BLOCK_PUZZLE_URL = TRUSTED_API_BASE + "/getBlockPuzzle";
    private static final String TRUSTED_API_QUERY_USER_BY_MOBILE_URL = TRUSTED_API_BASE + "/uc/user/queryUserByMobile";
    private static final String TRUSTED_API_SEND_SMS_URL = TRUSTED_API_BASE + "/sendSmsMsg";
    private static final String TRUSTED_API_LOGIN_BY_SMS_URL = TRUSTED_API_BASE + "/loginBySms";
    /**
     * Each code tags one kind of trusted request result for the switch in handleMessage, so they
     * must stay distinct from the 311, 320 and 20483 codes handled there too.
     */
    private static final int MSG_TRUSTED_GET_AUTH_CHAIN_CODE = 31232;
    private static final int MSG_TRUSTED_GET_BLOCK_PUZZLE = 31233;
    private static final int MSG_TRUSTED_SEND_SMS = 31234;
    private static final int MSG_TRUSTED_LOGIN_BY_SMS = 31235;
    private static final int MSG_TRUSTED_QUERY_USER_BY_MOBILE = 31236;
    /**
     * Filled from the auth-chain response and sent with the login request; reset to blank after
     * every login attempt by resetTrustedAuthContextAfterLoginBySms.
     */
    private String trustedSmsAuthChainCode = "";
    private String trustedLck = "";
    /**
     * These three are written when the user releases the puzzle slider and are read by the SMS
     * send requests that follow.
     */
    private String captchaToken = "";
    private String captchaVerification = "";
    private String pointJson = "";
    /**
     * Y value used when the puzzle response carries no usable y, or one that is zero or negative.
     */
    private static final int CAPTCHA_POINT_Y_DEFAULT = 5;
    private AlertDialog captchaDialog;
    /**
     * Holds the fields pulled out of a puzzle response; every string starts as "" so a missing key
     * leaves a blank value rather than null, and pointY starts at the default.
     */
    private static class TrustedCaptchaPayload {
        private String token = "";
        private String captchaVerification = "";
        private String backgroundImageBase64 = "";
        private String sliderImageBase64 = "";
        private int pointY = CAPTCHA_POINT_Y_DEFAULT;
    }

    @Override
    protected View getInflater() {
        // The binding is kept in a field because every later method reaches its views through it.
        binding = ActivityTrustedCodeLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Published so other code can reach the running screen; onDestroy clears it again.
        instance = this;
        // Handler(Callback) binds to the looper of the thread running initView, and
        // dispatchTrustedResult posts every trusted result here, so the result handlers touch
        // views on that thread.
        handler = new Handler(this);
        //设置返回按钮点击事件
        binding.appBack.setOnClickListener(this);
        //设置发送验证码按钮点击事件
        binding.btnSend.setOnClickListener(this);
        //设置登录按钮点击事件
        binding.sureBtn.setOnClickListener(this);
        //设置勾选框提示点击事件
        binding.loginTypeTip.setOnClickListener(this);
        //设置勾选用户协议点击事件
        binding.checkBoxViewTxt.setOnClickListener(this);
        binding.tvRegisterNow.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        //设置本机号码
        if (ScStringUtil.isNotBlank(intent.getStringExtra("phone"))) {
            // A phone passed by the caller takes priority; the field shows only a masked copy of
            // it, which is why loadPhoneFromInput keeps this value instead of reading the field.
            phone = intent.getStringExtra("phone");
            //隐藏手机号中间部分
            binding.phone.setText(CommUtil.hideString(phone, 3, 4));
            // The field holds masked text in this case, so it is made non-editable to stop the
            // user from changing a number the code would not read back.
            binding.phone.setFocusable(false);
            binding.phone.setFocusableInTouchMode(false);
        } else {
            binding.phone.setFocusable(true);
            binding.phone.setFocusableInTouchMode(true);
        }
        //设置发送验证码按钮可点击
        binding.btnSend.setEnabled(true);
        //设置登录参数初始化
        if (ScStringUtil.isNotBlank(intent.getStringExtra("LOGIN_NAME"))) {
            loginName = intent.getStringExtra("LOGIN_NAME");
        }
        if (ScStringUtil.isNotBlank(intent.getStringExtra("LOGIN_TYPE"))) {
            loginType = intent.getStringExtra("LOGIN_TYPE");
        }
        // Builds the agreement line with its two tappable titles before the rest of the setup.
        setupAgreementText();
        //设置验证码输入框事件监听，当验证码输入框内容变化时，设置登录按钮可用状态
        binding.code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the login button on every edit, so it turns on as soon as a code is
                // typed and off when the field is emptied.
                updateButtonState();
            }
        });
        // Starts loading the auth chain right away so it is usually ready before the user taps
        // send.
        requestTrustedAuthChainCode();
    }

    private void setupAgreementText() {
        //设置用户协议点击事件
        SpannableString userAgreement = new SpannableString("《用户服务协议》");
        // The span covers characters 0 to 8, the whole eight-character bracketed title, so a tap
        // anywhere on it opens the agreement page.
        userAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the user agreement in a web page through HydraManager, configured by a web
                // parameter keyed by SysCode.YIN_SI_USER.
                HydraConfig config = new HydraConfig.Builder()
                        .setWebParam(SysCode.YIN_SI_USER, "0", "0", "").create();
                HydraManager.getInstance().init(config).loadWebView(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 不设置下划线
                ds.setUnderlineText(false);
                // 设置自定义的颜色
                ds.setColor(getResources().getColor(R.color.privacy_agreement_content));
            }
        }, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置隐私政策点击事件
        SpannableString privacyPolicy = new SpannableString("《隐私政策》");
        // The span covers characters 0 to 6, the whole six-character bracketed title.
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the privacy policy the same way, keyed by SysCode.YIN_SI.
                HydraConfig config = new HydraConfig.Builder()
                        .setWebParam(SysCode.YIN_SI, "0", "0", "").create();
                HydraManager.getInstance().init(config).loadWebView(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 不设置下划线
                ds.setUnderlineText(false);
                // 设置自定义的颜色
                ds.setColor(getResources().getColor(R.color.privacy_agreement_content));
            }
        }, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.checkBoxViewTxt.setText("我已阅读并同意");
        binding.checkBoxViewTxt.append(userAgreement);
        binding.checkBoxViewTxt.append("和");
        binding.checkBoxViewTxt.append(privacyPolicy);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        binding.checkBoxViewTxt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_btn:
                onLoginClick();
                break;
            case R.id.appBack:
                finish();
                break;
            case R.id.btn_send:
                onSendCodeClick();
                break;
            case R.id.loginTypeTip:
            case R.id.checkBoxViewTxt:
                // Tapping either the hint or the agreement text flips the checkbox, so the user
                // need not hit the small box itself.
                binding.checkBoxView.setChecked(!binding.checkBoxView.isChecked());
                break;
            case R.id.tv_register_now:
                openTrustedRegisterPage();
                break;
        }
    }

    /**
     * Runs the checks in order: no request already running, a phone is present, the agreement is
     * accepted, the number is well formed, and the auth chain is ready; only then does it start
     * the registration lookup.
     */
    private void onSendCodeClick() {
        if (isSubmitting) {
            return;
        }
        if (!loadPhoneFromInput()) {
            return;
        }
        if (!binding.checkBoxView.isChecked()) {
            ScToastUtil.showCenterToast(getActivity(), "请先阅读并同意协议");
            return;
        }
        if (!CommUtil.isMobilePhone(phone)) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的手机号");
            return;
        }
        // If the chain is not ready, a new fetch starts only when none is in flight; the user is
        // told to retry in both cases, so one tap never sends a request on a chain that is not yet
        // loaded.
        if (!trustedAuthChainReady) {
            if (!trustedAuthChainLoading) {
                requestTrustedAuthChainCode();
            }
            ScToastUtil.showCenterToast(getActivity(), "正在初始化认证方式，请稍后重试");
            return;
        }
        // Registration is checked first; the puzzle and the SMS come only after the lookup
        // confirms the number.
        queryTrustedUserByMobile();
    }

    /**
     * Performs the same phone and agreement checks as sending, plus a non-blank code; the
     * auth-chain check happens inside trustedSmsLogin instead.
     */
    private void onLoginClick() {
        if (isSubmitting) {
            return;
        }
        if (!loadPhoneFromInput()) {
            return;
        }
        if (!binding.checkBoxView.isChecked()) {
            ScToastUtil.showCenterToast(getActivity(), "请先阅读并同意协议");
            return;
        }
        if (!CommUtil.isMobilePhone(phone)) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的手机号");
            return;
        }
        if (ScStringUtil.isBlank(binding.code.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入短信验证码");
            return;
        }
        trustedSmsLogin();
    }

    /**
     * Fills the phone field from the input box only when no phone came in the intent; the intent
     * value cannot be read back from the box because the box shows it masked.
     */
    private boolean loadPhoneFromInput() {
        if (intent == null || ScStringUtil.isBlank(intent.getStringExtra("phone"))) {
            phone = binding.phone.getText().toString().trim();
        }
        if (ScStringUtil.isBlank(phone)) {
            ScToastUtil.showCenterToast(getActivity(), "手机号不能为空");
            return false;
        }
        // Rejects the literal placeholder text shown when no phone is bound, since it would
        // otherwise pass the blank check as a phone value.
        if ("未绑定手机号".equals(binding.phone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请先绑定手机号");
            return false;
        }
        return true;
    }

    /**
     * Fetches the authentication chain for this login; the result comes back through
     * dispatchTrustedResult as MSG_TRUSTED_GET_AUTH_CHAIN_CODE.
     */
    private void requestTrustedAuthChainCode() {
        if (trustedAuthChainLoading) {
            return;
        }
        // The flag is set before the request starts, so a tap that arrives while this call is
        // still running cannot start a duplicate fetch.
        trustedAuthChainLoading = true;
        ScLoading.show(getActivity());
        try {
            AgileOkUtil.create(getActivity())
                    .setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            dispatchTrustedResult(MSG_TRUSTED_GET_AUTH_CHAIN_CODE, parseTrustedApiResult(response));
                        }

                        @Override
                        public void onFailed() {
                            dispatchTrustedResult(
                                    MSG_TRUSTED_GET_AUTH_CHAIN_CODE,
                                    buildFailedSoapResult("获取认证方式失败，请稍后重试")
                            );
                        }
                    })
                    .getTrustedAuthChainCode(TRUSTED_API_GET_AUTH_CHAIN_CODE_URL, new HashMap<>());
        } catch (Exception e) {
            // A request that throws before any callback runs is turned into a failed result, so
            // the loading flag and the loading indicator are still cleared through handleMessage.
            dispatchTrustedResult(
                    MSG_TRUSTED_GET_AUTH_CHAIN_CODE,
                    buildFailedSoapResult("获取认证方式失败，请稍后重试")
            );
        }
    }

    /**
     * On success, pulls lck and the SMS chain code out of the data; on failure, clears both, so a
     * stale chain is never reused after a failed refresh.
     */
    private void handleTrustedAuthChainCodeResult(SoapResult result) {
        trustedAuthChainLoading = false;
        if (result != null && result.isFlag()) {
            trustedLck = resolveTrustedLck(result.getData());
            trustedSmsAuthChainCode = resolveSmsAuthChainCode(result.getData());
            // Readiness needs both values; for example, a response with an SMS module but no lck
            // still leaves sending blocked and shows the "ask the administrator" message.
            trustedAuthChainReady = ScStringUtil.isNotBlank(trustedSmsAuthChainCode)
                    && ScStringUtil.isNotBlank(trustedLck);
            if (!trustedAuthChainReady) {
                ScToastUtil.showCenterToast(getActivity(), "未获取到短信认证方式，请联系管理员配置");
            }
            return;
        }
        trustedAuthChainReady = false;
        trustedSmsAuthChainCode = "";
        trustedLck = "";
        // The server's own error text is preferred; the generic message is shown only when none
        // came back.
        if (result != null && ScStringUtil.isNotBlank(result.getErrorName())) {
            ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
        } else {
            ScToastUtil.showCenterToast(getActivity(), "获取认证方式失败，请稍后重试");
        }
    }

    /**
     * Returns "" for blank or unparsable data instead of throwing, which leaves the chain not
     * ready.
     */
    private String resolveSmsAuthChainCode(String json) {
        if (ScStringUtil.isBlank(json)) {
            return "";
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return findSmsAuthChainCode(element);
        } catch (Exception e) {
            ScLogUtil.i("parse auth chain code error: " + e.getMessage());
            return "";
        }
    }

    /**
     * Searches the whole response tree for the first non-blank "lck" value.
     */
    private String resolveTrustedLck(String json) {
        if (ScStringUtil.isBlank(json)) {
            return "";
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return findFirstString(element, "lck");
        } catch (Exception e) {
            ScLogUtil.i("parse trusted lck error: " + e.getMessage());
            return "";
        }
    }

    /**
     * Walks the tree depth first, arrays in index order and objects in entry order, and stops at
     * the first object whose moduleNameEn is "sms". If that object yields only blank values, the
     * search goes on with the remaining siblings.
     */
    private String findSmsAuthChainCode(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                String find = findSmsAuthChainCode(item);
                if (ScStringUtil.isNotBlank(find)) {
                    return find;
                }
            }
            return "";
        }
        if (!element.isJsonObject()) {
            return "";
        }
        JsonObject object = element.getAsJsonObject();
        if (isSmsAuthByModuleNameEn(object)) {
            // Within the matched SMS object the candidate keys are tried in this order, each
            // searched through its whole subtree; for example, an object holding both "code" and
            // "authChainCode" yields the authChainCode value.
            return findFirstString(object, "authChainCode", "chainCode", "code", "id");
        }
        // Objects that are not the SMS module are searched through their values, so the module
        // entry may sit at any depth.
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            String find = findSmsAuthChainCode(entry.getValue());
            if (ScStringUtil.isNotBlank(find)) {
                return find;
            }
        }
        return "";
    }

    /**
     * Returns false rather than throwing when moduleNameEn is missing, null, blank or cannot be
     * read as a string.
     */
    private boolean isSmsAuthByModuleNameEn(JsonObject object) {
        if (object == null || !object.has("moduleNameEn")) {
            return false;
        }
        JsonElement element = object.get("moduleNameEn");
        if (element == null || element.isJsonNull()) {
            return false;
        }
        String moduleNameEn;
        try {
            moduleNameEn = element.getAsString();
        } catch (Exception e) {
            return false;
        }
        if (ScStringUtil.isBlank(moduleNameEn)) {
            return false;
        }
        // The comparison trims and ignores case, so " SMS " matches while "sms2" does not.
        return "sms".equalsIgnoreCase(moduleNameEn.trim());
    }

    /**
     * Checks whether the phone is registered before any puzzle or SMS; the phone is sent encrypted
     * and the result arrives as MSG_TRUSTED_QUERY_USER_BY_MOBILE.
     */
    private void queryTrustedUserByMobile() {
        // isSubmitting is raised here and released in handleTrustedQueryUserByMobileResult; if the
        // number is registered, requestBlockCaptchaAndSendSms raises it again for the puzzle step.
        isSubmitting = true;
        updateButtonState();
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("mobile", AESUtil.encryptString2Base64V1(phone));
        try {
            AgileOkUtil.create(getActivity())
                    .setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            dispatchTrustedResult(MSG_TRUSTED_QUERY_USER_BY_MOBILE, parseTrustedApiResult(response));
                        }

                        @Override
                        public void onFailed() {
                            dispatchTrustedResult(
                                    MSG_TRUSTED_QUERY_USER_BY_MOBILE,
                                    buildFailedSoapResult("查询可信账号失败，请稍后重试")
                            );
                        }
                    })
                    .queryTrustedUserByMobile(TRUSTED_API_QUERY_USER_BY_MOBILE_URL, params);
        } catch (Exception e) {
            dispatchTrustedResult(
                    MSG_TRUSTED_QUERY_USER_BY_MOBILE,
                    buildFailedSoapResult("查询可信账号失败，请稍后重试")
            );
        }
    }

    /**
     * Fetches a slider puzzle; the result goes to handleTrustedGetBlockPuzzleResult, which shows
     * the dialog. The SMS is sent only after the user releases the slider.
     */
    private void requestBlockCaptchaAndSendSms() {
        isSubmitting = true;
        smsFallbackUsed = false;
        updateButtonState();
        ScLoading.show(getActivity());
        try {
            AgileOkUtil.create(getActivity())
                    .setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            dispatchTrustedResult(MSG_TRUSTED_GET_BLOCK_PUZZLE, parseTrustedApiResult(response));
                        }

                        @Override
                        public void onFailed() {
                            dispatchTrustedResult(
                                    MSG_TRUSTED_GET_BLOCK_PUZZLE,
                                    buildFailedSoapResult("获取滑块验证码失败，请稍后重试")
                            );
                        }
                    })
                    .getTrustedBlockPuzzle(TRUSTED_API_GET_BLOCK_PUZZLE_URL);
        } catch (Exception e) {
            dispatchTrustedResult(
                    MSG_TRUSTED_GET_BLOCK_PUZZLE,
                    buildFailedSoapResult("获取滑块验证码失败，请稍后重试")
            );
        }
    }

    /**
     * Sends the SMS with the slider point and puzzle token; the result arrives as
     * MSG_TRUSTED_SEND_SMS and starts the countdown on success.
     */
    private void trustedSendSms() {
        // All four values are needed by the server call; if any is blank, isSubmitting is released
        // and no request is made.
        if (ScStringUtil.isBlank(pointJson) || ScStringUtil.isBlank(captchaToken) || ScStringUtil.isBlank(phone) || ScStringUtil.isBlank(trustedLck)) {
            isSubmitting = false;
            updateButtonState();
            ScToastUtil.showCenterToast(getActivity(),
                    "\u5a4a\u621d\u6f61\u6960\u5c83\u7609\u9359\u509b\u669f\u6d93\u5d85\u756c\u93c1\u8fbe\u7d1d\u7487\u98ce\u25e2\u935a\u5ea8\u5678\u7487?");
            return;
        }
        // Loading is shown again because handleMessage dismissed it when the puzzle result
        // arrived.
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("pointJson", pointJson);
        params.put("token", captchaToken);
        // The phone goes out encrypted as loginName, the same form the login request uses.
        params.put("loginName", AESUtil.encryptString2Base64V1(phone));
        params.put("userType", "personal");
        params.put("lck", trustedLck);
        try {
            AgileOkUtil.create(getActivity())
                    .setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            dispatchTrustedResult(MSG_TRUSTED_SEND_SMS, parseTrustedApiResult(response));
                        }

                        @Override
                        public void onFailed() {
                            dispatchTrustedResult(
                                    MSG_TRUSTED_SEND_SMS,
                                    buildFailedSoapResult("短信发送失败，请稍后重试")
                            );
                        }
                    })
                    .sendTrustedSms(TRUSTED_API_SEND_SMS_URL, params);
        } catch (Exception e) {
            dispatchTrustedResult(
                    MSG_TRUSTED_SEND_SMS,
                    buildFailedSoapResult("短信发送失败，请稍后重试")
            );
        }
    }

    /**
     * Builds a form request to a separate SMS endpoint carrying the encrypted phone, biz type 1002
     * and whichever puzzle fields are non-blank. WstRestClient delivers its result to the shared
     * handler as code 311.
     */
    private void legacySendSms() {
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("phone", AESUtil.encryptString2Base64(phone, "KEY_PLACEHOLDER_", "KEY_PLACEHOLDER_"));
        params.put("bizType", String.valueOf(1002));
        if (ScStringUtil.isNotBlank(captchaToken)) {
            params.put("captchaToken", captchaToken);
        }
        if (ScStringUtil.isNotBlank(captchaVerification)) {
            params.put("captchaVerification", captchaVerification);
        }
        if (ScStringUtil.isNotBlank(pointJson)) {
            params.put("pointJson", pointJson);
        }
        WstRestClient.getInstance().apiRequest(
                "/gxrz-rest/sms/sendMessageDencrypt",
                HttpMethod.POST_FORM,
                params,
                ResponseType.CUSTOM,
                handler,
                311
        );
    }

    /**
     * Submits the SMS code together with the chain context; the result arrives as
     * MSG_TRUSTED_LOGIN_BY_SMS.
     */
    private void trustedSmsLogin() {
        isSubmitting = true;
        updateButtonState();
        ScLoading.show(getActivity());
        // The chain is cleared after every login attempt, so a second login without a fresh chain
        // lands here. It releases the lock and starts a refresh if none is running, and the user
        // must tap login again.
        if (ScStringUtil.isBlank(trustedLck) || ScStringUtil.isBlank(trustedSmsAuthChainCode)) {
            isSubmitting = false;
            updateButtonState();
            if (!trustedAuthChainLoading) {
                requestTrustedAuthChainCode();
            }
            ScToastUtil.showCenterToast(getActivity(), "可信认证上下文已失效，正在刷新，请稍后重试登录");
            return;
        }
        // The outer map carries the chain values and a fixed module code; the nested authPara map
        // carries the encrypted phone and the trimmed code, which is why params is typed
        // Map<String, Object>.
        Map<String, Object> params = new HashMap<>();
        Map<String, String> authPara = new HashMap<>();
        authPara.put("loginName", AESUtil.encryptString2Base64V1(phone));
        authPara.put("smsCode", binding.code.getText().toString().trim());
        params.put("lck", trustedLck);
        params.put("authChainCode", trustedSmsAuthChainCode);
        params.put("authModuleCode", "userAndSms");
        params.put("authPara", authPara);
        try {
            AgileOkUtil.create(getActivity())
                    .setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            dispatchTrustedResult(MSG_TRUSTED_LOGIN_BY_SMS, parseTrustedApiResult(response));
                        }

                        @Override
                        public void onFailed() {
                            dispatchTrustedResult(
                                    MSG_TRUSTED_LOGIN_BY_SMS,
                                    buildFailedSoapResult("登录失败，请稍后重试")
                            );
                        }
                    })
                    .trustedLoginBySms(TRUSTED_API_LOGIN_BY_SMS_URL, params);
        } catch (Exception e) {
            dispatchTrustedResult(
                    MSG_TRUSTED_LOGIN_BY_SMS,
                    buildFailedSoapResult("登录失败，请稍后重试")
            );
        }
    }

    /**
     * Requests the full user profile with the session token as subjectid; the result comes back to
     * handleMessage as code 320.
     */
    private void getUserInfo(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("subjectid", token);
        WstRestClient.getInstance().apiRequest(
                "/gxrz-rest/newUser/queryAllUserInfoAes",
                HttpMethod.POST_BODY,
                params,
                ResponseType.CUSTOM,
                handler,
                320
        );
    }

    /**
     * The button is enabled only while a code is present and no request is running; its background
     * drawable is swapped in step so the look matches the state.
     */
    private void updateButtonState() {
        boolean enabled = ScStringUtil.isNotBlank(binding.code.getText().toString()) && !isSubmitting;
        binding.sureBtn.setEnabled(enabled);
        binding.sureBtn.setBackground(
                getResources().getDrawable(enabled ? R.drawable.login_click_button_bg : R.drawable.login_blue_button_bg)
        );
    }

    /**
     * Blocks the send button for 60 seconds and shows the remaining seconds on it.
     */
    private void startCountDown() {
        binding.btnSend.setClickable(false);
        // A running timer is cancelled first, so two timers never write to the button at once
        // after a repeated send.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds; for example, 59,400 ms shows as
                // 59.
                binding.btnSend.setText("倒计时" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                binding.btnSend.setText("重新发送");
                binding.btnSend.setClickable(true);
            }
        };
        timer.start();
    }

    /**
     * Passes the typed number on only when it is a valid mobile number, so a blank or masked field
     * does not reach the register screen.
     */
    private void openTrustedRegisterPage() {
        Intent intent = new Intent(getActivity(), TrustedRegisterActivity.class);
        String currentPhone = binding.phone.getText().toString().trim();
        if (CommUtil.isMobilePhone(currentPhone)) {
            intent.putExtra("phone", currentPhone);
        }
        startActivity(intent);
    }

    /**
     * Builds the puzzle dialog; isSubmitting stays true while it is open and is released by the
     * close icon, by cancelling, or by the SMS step that follows.
     */
    private void showCaptchaDialog(TrustedCaptchaPayload payload) {
        // If the activity is finishing, no dialog is shown and the lock is released, since no
        // dialog callback would ever release it.
        if (isFinishing()) {
            isSubmitting = false;
            updateButtonState();
            return;
        }
        // An older puzzle dialog is dismissed, so only one is ever tracked by captchaDialog.
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }
        View contentView = getLayoutInflater().inflate(R.layout.dialog_trusted_slider_captcha, null, false);
        ImageView ivCaptchaBg = contentView.findViewById(R.id.iv_captcha_bg);
        ImageView ivCaptchaSlider = contentView.findViewById(R.id.iv_captcha_slider);
        ImageView ivCaptchaClose = contentView.findViewById(R.id.iv_captcha_close);
        TextView tvCaptchaTip = contentView.findViewById(R.id.tv_captcha_tip);
        SeekBar seekBarCaptcha = contentView.findViewById(R.id.seek_captcha);
        Bitmap backgroundBitmap = decodeBase64Image(payload.backgroundImageBase64);
        Bitmap sliderBitmap = decodeBase64Image(payload.sliderImageBase64);
        if (backgroundBitmap != null) {
            ivCaptchaBg.setImageBitmap(backgroundBitmap);
        }
        if (sliderBitmap != null) {
            ivCaptchaSlider.setImageBitmap(sliderBitmap);
            ivCaptchaSlider.setVisibility(View.VISIBLE);
        } else {
            ivCaptchaSlider.setVisibility(View.GONE);
        }
        tvCaptchaTip.setText("向右滑动填充拼图");
        // dismiss() does not invoke the dialog's OnCancelListener, so the close icon has to
        // release isSubmitting itself.
        ivCaptchaClose.setOnClickListener(v -> {
            isSubmitting = false;
            updateButtonState();
            if (captchaDialog != null) {
                captchaDialog.dismiss();
            }
        });
        seekBarCaptcha.setProgress(0);
        seekBarCaptcha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Moves the puzzle piece on every progress change, including the programmatic
                // reset to 0.
                updateCaptchaSliderPosition(ivCaptchaBg, ivCaptchaSlider, backgroundBitmap, payload, progress);
                if (fromUser) {
                    tvCaptchaTip.setText("向右滑动填充拼图");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The answer is taken once, when the finger lifts; x is converted into the
                // background bitmap's pixel scale by calculateCaptchaX.
                int x = calculateCaptchaX(ivCaptchaBg, ivCaptchaSlider, backgroundBitmap, seekBar.getProgress());
                // Unlike x, y is sent as the server's value unchanged, or the default when it is
                // not positive.
                int y = payload.pointY > 0 ? payload.pointY : CAPTCHA_POINT_Y_DEFAULT;
                pointJson = "{\"x\":" + x + ",\"y\":" + y + "}";
                captchaToken = payload.token;
                if (ScStringUtil.isNotBlank(payload.captchaVerification)) {
                    captchaVerification = payload.captchaVerification;
                } else {
                    // When the response has no separate captchaVerification, the token stands in
                    // for it.
                    captchaVerification = payload.token;
                }
                if (captchaDialog != null) {
                    captchaDialog.dismiss();
                }
                // The dialog is closed before sending, so the SMS result toast is not hidden
                // behind it.
                trustedSendSms();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(contentView);
        builder.setCancelable(true);
        captchaDialog = builder.create();
        // Back can still cancel the dialog, which fires the listener below, but a tap outside
        // cannot close it.
        captchaDialog.setCanceledOnTouchOutside(false);
        // Covers closing by back press, which otherwise would leave isSubmitting stuck at true.
        captchaDialog.setOnCancelListener(dialog -> {
            isSubmitting = false;
            updateButtonState();
        });
        captchaDialog.show();
        if (captchaDialog.getWindow() != null) {
            GrayModeUtil.applyToWindow(captchaDialog.getWindow());
            captchaDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            captchaDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            // The window size is fixed at 287 by 281 dp after show(), once the window exists.
            captchaDialog.getWindow().setLayout(
                    ScreenUtil.dp2px(getActivity(), 287.0F),
                    ScreenUtil.dp2px(getActivity(), 281.0F)
            );
        }
        // Posted so it runs after layout, when the background view has real sizes to scale the
        // piece against.
        ivCaptchaBg.post(() -> {
            syncCaptchaSliderSize(ivCaptchaBg, ivCaptchaSlider, sliderBitmap);
            updateCaptchaSliderPosition(ivCaptchaBg, ivCaptchaSlider, backgroundBitmap, payload, seekBarCaptcha.getProgress());
        });
    }

    /**
     * Scales the piece to the background's displayed height while keeping the bitmap's aspect
     * ratio; it gives up quietly on any zero size.
     */
    private void syncCaptchaSliderSize(ImageView ivCaptchaBg, ImageView ivCaptchaSlider, Bitmap sliderBitmap) {
        if (ivCaptchaSlider.getVisibility() != View.VISIBLE || sliderBitmap == null) {
            return;
        }
        int backgroundHeight = ivCaptchaBg.getHeight();
        if (backgroundHeight <= 0) {
            backgroundHeight = ivCaptchaBg.getMeasuredHeight();
        }
        if (backgroundHeight <= 0 || sliderBitmap.getHeight() <= 0) {
            return;
        }
        // For example, a 50×150 piece bitmap shown on a background 300 px tall gets width
        // round(50×300/150) = 100.
        int targetSliderWidth = Math.round((float) (sliderBitmap.getWidth() * backgroundHeight) / sliderBitmap.getHeight());
        if (targetSliderWidth <= 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = ivCaptchaSlider.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        // Layout params are reapplied only when they differ, which avoids a needless relayout.
        if (layoutParams.height != backgroundHeight || layoutParams.width != targetSliderWidth) {
            layoutParams.height = backgroundHeight;
            layoutParams.width = targetSliderWidth;
            ivCaptchaSlider.setLayoutParams(layoutParams);
        }
    }

    /**
     * Places the piece horizontally from the seek bar progress and vertically from the server's y,
     * both in view pixels.
     */
    private void updateCaptchaSliderPosition(ImageView ivCaptchaBg, ImageView ivCaptchaSlider, Bitmap backgroundBitmap,
                                             TrustedCaptchaPayload payload, int progress) {
        if (ivCaptchaSlider.getVisibility() != View.VISIBLE) {
            return;
        }
        int bgWidth = ivCaptchaBg.getWidth();
        if (bgWidth <= 0) {
            bgWidth = ivCaptchaBg.getMeasuredWidth();
        }
        if (bgWidth <= 0) {
            return;
        }
        int sliderWidth = ivCaptchaSlider.getWidth();
        if (sliderWidth <= 0) {
            sliderWidth = ivCaptchaSlider.getMeasuredWidth();
        }
        // The piece's left edge travels from 0 to bgWidth - sliderWidth; for example, a 600 px
        // background, a 100 px piece and progress 50 give 250 px.
        int movableWidth = Math.max(0, bgWidth - sliderWidth);
        float translationX = movableWidth * (progress / 100f);
        ivCaptchaSlider.setTranslationX(translationX);
        float translationY = calculateCaptchaY(ivCaptchaBg, ivCaptchaSlider, backgroundBitmap, payload.pointY);
        ivCaptchaSlider.setTranslationY(translationY);
    }

    /**
     * Repeats the travel calculation from updateCaptchaSliderPosition and converts the on-screen
     * offset into background-bitmap pixels.
     */
    private int calculateCaptchaX(ImageView ivCaptchaBg, ImageView ivCaptchaSlider, Bitmap backgroundBitmap, int progress) {
        int bgWidth = ivCaptchaBg.getWidth();
        if (bgWidth <= 0) {
            bgWidth = ivCaptchaBg.getMeasuredWidth();
        }
        if (bgWidth <= 0) {
            // If the view has not been measured yet, a width of 320 is assumed so the division
            // below never uses zero.
            bgWidth = 320;
        }
        int sliderWidth = ivCaptchaSlider.getWidth();
        if (sliderWidth <= 0) {
            sliderWidth = ivCaptchaSlider.getMeasuredWidth();
        }
        int movableWidth = Math.max(0, bgWidth - sliderWidth);
        float translationX = movableWidth * (progress / 100f);
        int originWidth = backgroundBitmap != null ? backgroundBitmap.getWidth() : 0;
        if (originWidth > 0) {
            // For example, a 250 px offset on a 600 px wide view over a 300 px wide bitmap gives
            // round(250×300/600) = 125; without a bitmap, the screen offset itself is returned.
            return Math.round(translationX * originWidth / bgWidth);
        }
        return Math.round(translationX);
    }

    /**
     * Converts the server's y from bitmap pixels to view pixels, clamped so the piece stays inside
     * the background.
     */
    private float calculateCaptchaY(ImageView ivCaptchaBg, ImageView ivCaptchaSlider, Bitmap backgroundBitmap, int pointY) {
        if (pointY <= 0) {
            return 0f;
        }
        int bgHeight = ivCaptchaBg.getHeight();
        if (bgHeight <= 0) {
            bgHeight = ivCaptchaBg.getMeasuredHeight();
        }
        if (bgHeight <= 0) {
            return 0f;
        }
        int sliderHeight = ivCaptchaSlider.getHeight();
        if (sliderHeight <= 0) {
            sliderHeight = ivCaptchaSlider.getMeasuredHeight();
        }
        int originHeight = backgroundBitmap != null ? backgroundBitmap.getHeight() : 0;
        // For example, y 5 on a bitmap 150 px tall shown 300 px tall gives 10; with no bitmap
        // height, y is used as it is, and the result is capped at bgHeight - sliderHeight.
        float translationY = originHeight > 0 ? (pointY * bgHeight / (float) originHeight) : pointY;
        float maxY = Math.max(0, bgHeight - sliderHeight);
        return Math.min(translationY, maxY);
    }

    /**
     * Branches on a three-way answer: registered goes on to the puzzle, unregistered offers
     * registration, and an unreadable answer shows a failure toast.
     */
    private void handleTrustedQueryUserByMobileResult(SoapResult result) {
        isSubmitting = false;
        updateButtonState();
        if (result != null && result.isFlag() && !ScStringUtil.isBlank(result.getData())) {
            Boolean registered = resolveTrustedRegistered(result.getData());
            if (registered == null) {
                ScToastUtil.showCenterToast(getActivity(), "查询可信账号失败，请稍后重试");
                return;
            }
            if (registered) {
                requestBlockCaptchaAndSendSms();
            } else {
                String msg = resolveTrustedUnregisteredMessage(result.getData());
                showTrustedUnregisteredDialog(msg);
            }
            return;
        }
        if (result != null && ScStringUtil.isNotBlank(result.getErrorName())) {
            ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
        } else {
            ScToastUtil.showCenterToast(getActivity(), "查询可信账号失败，请稍后重试");
        }
    }

    /**
     * Returns null, not false, when the flag is missing or the data cannot be parsed, so an odd
     * response is not taken to mean "not registered". Only the text "true" in any case counts as
     * registered; a value of "1" gives false.
     */
    private Boolean resolveTrustedRegistered(String json) {
        if (ScStringUtil.isBlank(json)) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            String registered = findFirstString(element, "registered");
            if (ScStringUtil.isBlank(registered)) {
                return null;
            }
            return "true".equalsIgnoreCase(registered.trim());
        } catch (Exception e) {
            ScLogUtil.i("parse trusted registered error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Uses the server's "msg" text when present anywhere in the data, otherwise a fixed prompt to
     * register first.
     */
    private String resolveTrustedUnregisteredMessage(String json) {
        if (ScStringUtil.isBlank(json)) {
            return "该手机号未在可信注册，请先完成注册";
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            String msg = findFirstString(element, "msg");
            if (ScStringUtil.isNotBlank(msg)) {
                return msg;
            }
        } catch (Exception e) {
            ScLogUtil.i("parse trusted unregistered msg error: " + e.getMessage());
        }
        return "该手机号未在可信注册，请先完成注册";
    }

    /**
     * Skipped while finishing, since showing a dialog fragment then is not possible; "去注册" leads
     * to the same register page as the link on the screen.
     */
    private void showTrustedUnregisteredDialog(String msg) {
        if (isFinishing()) {
            return;
        }
        CustomDialogFragment.create(getSupportFragmentManager())
                .setTitle("温馨提示")
                .setContent(ScStringUtil.isNotBlank(msg) ? msg : "该手机号未在可信注册，请先完成注册")
                .setCancelContent("取消")
                .setOkContent("去注册")
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setOkColor(getResources().getColor(R.color.app_blue))
                .setCancelOutside(true)
                .setCancelListener(v -> CustomDialogFragment.dismissDialogFragment())
                .setOkListener(v -> {
                    CustomDialogFragment.dismissDialogFragment();
                    openTrustedRegisterPage();
                })
                .show();
    }

    private void handleTrustedGetBlockPuzzleResult(SoapResult result) {
        if (result != null && result.isFlag() && !ScStringUtil.isBlank(result.getData())) {
            TrustedCaptchaPayload payload = parseTrustedCaptchaPayload(result.getData());
            // A puzzle needs a background image and at least one of verification or token; without
            // the piece image the dialog still opens, with the piece hidden.
            if (ScStringUtil.isBlank(payload.backgroundImageBase64) ||
                    (ScStringUtil.isBlank(payload.captchaVerification) && ScStringUtil.isBlank(payload.token))) {
                isSubmitting = false;
                updateButtonState();
                ScToastUtil.showCenterToast(getActivity(), "图形验证码数据异常，请稍后重试");
                return;
            }
            // isSubmitting is left true here; the dialog's close, cancel and release paths take it
            // over.
            showCaptchaDialog(payload);
            return;
        }
        isSubmitting = false;
        updateButtonState();
        if (result != null && ScStringUtil.isNotBlank(result.getErrorName())) {
            ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
        } else {
            ScToastUtil.showCenterToast(getActivity(), "获取图形验证码失败，请稍后重试");
        }
    }

    /**
     * Every outcome releases the lock; only success starts the resend countdown.
     */
    private void handleTrustedSendSmsResult(SoapResult result) {
        if (result != null && result.isFlag()) {
            isSubmitting = false;
            updateButtonState();
            ScToastUtil.showCenterToast(getActivity(), "验证码已发送");
            startCountDown();
            return;
        }
        isSubmitting = false;
        updateButtonState();
        if (result != null && ScStringUtil.isNotBlank(result.getErrorName())) {
            ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
        } else {
            ScToastUtil.showCenterToast(getActivity(), "短信发送失败，请稍后重试");
        }
    }

    /**
     * Handles the login answer; on success it stores the token and requests the profile, keeping
     * isSubmitting true until the code 320 result is handled.
     */
    private void handleTrustedLoginBySmsResult(SoapResult result) {
        // The chain is cleared before checking the outcome, so both success and failure need a
        // fresh chain for the next attempt.
        resetTrustedAuthContextAfterLoginBySms();
        if (result != null && result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
            String caToken = resolveTrustedCaToken(result.getData());
            if (ScStringUtil.isBlank(caToken)) {
                isSubmitting = false;
                updateButtonState();
                ScToastUtil.showCenterToast(getActivity(), "登录失败，未获取到会话令牌");
                return;
            }
            // The token is stored and the login name and type are saved before the profile
            // request, and code 320 depends on that session.
            MyApplication.myApplication.setLogin(caToken);
            SpUtil.getInstance().
                    encode(SysCode.LOGIN_PAGE_NUMBER, loginName);
            SpUtil.getInstance().
                    encode(SysCode.LOGIN_PAGE_TYPE, loginType);
            getUserInfo(caToken);
        } else {
            isSubmitting = false;
            updateButtonState();
            if (result != null && ScStringUtil.isNotBlank(result.getErrorName())) {
                ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
            } else {
                ScToastUtil.showCenterToast(getActivity(), "登录失败，请稍后重试");
            }
        }
    }

    private void resetTrustedAuthContextAfterLoginBySms() {
        trustedAuthChainReady = false;
        trustedSmsAuthChainCode = "";
        trustedLck = "";
    }

    /**
     * Prefers a "caToken" anywhere in the data and falls back to "token" only when no non-blank
     * caToken exists.
     */
    private String resolveTrustedCaToken(String json) {
        if (ScStringUtil.isBlank(json)) {
            return "";
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            return findFirstString(element, "caToken", "token");
        } catch (Exception e) {
            ScLogUtil.i("parse trusted caToken error: " + e.getMessage());
            return "";
        }
    }

    /**
     * Moves a result from a network callback onto the handler's thread; if initView has not yet
     * created the handler, the result is dropped.
     */
    private void dispatchTrustedResult(int msgId, SoapResult result) {
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = msgId;
        message.obj = result;
        handler.sendMessage(message);
    }

    /**
     * Fills both the code pair and the message pair, so code that reads either getter sees the
     * failure text.
     */
    private SoapResult buildFailedSoapResult(String message) {
        SoapResult result = new SoapResult();
        result.setFlag(false);
        result.setErrorCode("100000");
        result.setErrCode("100000");
        result.setErrorName(message);
        result.setErrMsg(message);
        return result;
    }

    /**
     * Normalises several response shapes into one SoapResult. A boolean "flag" wins when present;
     * otherwise "code" decides, then "status", and as a last resort success means a non-null
     * "data".
     */
    private SoapResult parseTrustedApiResult(String response) {
        if (ScStringUtil.isBlank(response)) {
            return buildFailedSoapResult("服务返回为空");
        }
        try {
            JsonElement rootElement = JsonParser.parseString(response);
            if (!rootElement.isJsonObject()) {
                return buildFailedSoapResult("响应格式异常");
            }
            JsonObject root = rootElement.getAsJsonObject();
            SoapResult result = new SoapResult();
            JsonElement dataElement = root.has("data") ? root.get("data") : null;
            String errCode = getJsonString(root, "errCode");
            String errMsg = getJsonString(root, "errMsg");
            String message = getJsonString(root, "message");
            // errMsg is preferred over message here; the code and status branch below reverses
            // that order for its error text.
            String nonBlankMsg = ScStringUtil.isBlank(errMsg) ? message : errMsg;
            if (root.has("flag") && root.get("flag").isJsonPrimitive()) {
                boolean flag = root.get("flag").getAsBoolean();
                result.setFlag(flag);
                if (flag) {
                    // Non-primitive data is kept as its JSON text; for example,
                    // {"flag":true,"data":{"a":1}} gives the data string {"a":1}.
                    result.setData(getJsonDataString(dataElement));
                } else {
                    result.setErrorCode(errCode);
                    result.setErrCode(errCode);
                    result.setErrorName(nonBlankMsg);
                    result.setErrMsg(nonBlankMsg);
                    result.setData(getJsonDataString(dataElement));
                }
            } else {
                String apiCode = getJsonString(root, "code");
                String status = getJsonString(root, "status");
                boolean isSuccess;
                if (ScStringUtil.isNotBlank(apiCode)) {
                    // Only "0" or "00000000" count as success; any other non-blank code, such as
                    // "500", is a failure even when data is present.
                    isSuccess = "0".equals(apiCode) || "00000000".equals(apiCode);
                } else if (ScStringUtil.isNotBlank(status)) {
                    isSuccess = "success".equalsIgnoreCase(status) || "ok".equalsIgnoreCase(status)
                            || "true".equalsIgnoreCase(status);
                } else {
                    isSuccess = dataElement != null && !dataElement.isJsonNull();
                }
                result.setFlag(isSuccess);
                if (isSuccess) {
                    String successData = getJsonDataString(dataElement);
                    // A success without data falls back to the message text; for example,
                    // {"code":"0","message":"ok"} gives data "ok".
                    result.setData(ScStringUtil.isBlank(successData) ? message : successData);
                } else {
                    // The failure code comes from "code" when given, otherwise from "errCode".
                    String finalCode = ScStringUtil.isNotBlank(apiCode) ? apiCode : errCode;
                    result.setErrorCode(finalCode);
                    result.setErrCode(finalCode);
                    result.setErrorName(ScStringUtil.isNotBlank(message) ? message : nonBlankMsg);
                    result.setErrMsg(ScStringUtil.isNotBlank(message) ? message : nonBlankMsg);
                    result.setData(getJsonDataString(dataElement));
                }
            }
            return result;
        } catch (Exception e) {
            ScLogUtil.i("parse trusted api result error: " + e.getMessage());
            return buildFailedSoapResult("解析响应失败");
        }
    }

    /**
     * Returns "" when the key is missing or null; non-primitive values come back as their JSON
     * text instead of throwing.
     */
    private String getJsonString(JsonObject object, String key) {
        if (object == null || ScStringUtil.isBlank(key) || !object.has(key)) {
            return "";
        }
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * Primitives are unwrapped, so a string value comes back without its quotes, and objects and
     * arrays come back as JSON text.
     */
    private String getJsonDataString(JsonElement dataElement) {
        if (dataElement == null || dataElement.isJsonNull()) {
            return "";
        }
        return dataElement.isJsonPrimitive() ? dataElement.getAsString() : dataElement.toString();
    }

    /**
     * Fills a payload from whatever key names the puzzle response uses; a parse failure leaves the
     * defaults, which handleTrustedGetBlockPuzzleResult then rejects because the background is
     * blank.
     */
    private TrustedCaptchaPayload parseTrustedCaptchaPayload(String dataJson) {
        TrustedCaptchaPayload payload = new TrustedCaptchaPayload();
        try {
            JsonElement element = JsonParser.parseString(dataJson);
            // The keys are tried in priority order across the whole tree; "token" anywhere beats
            // "captchaToken", and so on down the list.
            payload.token = findFirstString(element, "token", "captchaToken", "id", "uuid");
            payload.captchaVerification = findFirstString(element, "captchaVerification");
            payload.backgroundImageBase64 = findFirstString(element,
                    "originalImageBase64", "backgroundImage", "bgImg", "captchaOriginal");
            payload.sliderImageBase64 = findFirstString(element,
                    "jigsawImageBase64", "sliderImage", "templateImage", "blockImage", "captchaSlider");
            // Only a y that is found and readable replaces the default pointY.
            Integer y = findFirstInt(element, "y", "pointY", "jigsawY");
            if (y != null) {
                payload.pointY = y;
            }
        } catch (Exception e) {
            ScLogUtil.i("parse trusted captcha payload error: " + e.getMessage());
        }
        return payload;
    }

    /**
     * Tries each key over the whole tree before moving to the next, so key order decides the
     * priority.
     */
    private Integer findFirstInt(JsonElement element, String... keys) {
        for (String key : keys) {
            Integer value = findIntByKey(element, key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first value under the key that reads as an int; the object's own
     * key is checked before its children.
     */
    private Integer findIntByKey(JsonElement element, String key) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && object.get(key).isJsonPrimitive()) {
                try {
                    // A primitive that cannot be read as an int, such as "abc", throws here and
                    // the search goes on into the children.
                    return object.get(key).getAsInt();
                } catch (Exception ignored) {
                    // ignore and continue walking
                }
            }
            // Children are searched even when the own key existed but failed, so a nested valid
            // value can still be found.
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                Integer value = findIntByKey(entry.getValue(), key);
                if (value != null) {
                    return value;
                }
            }
            return null;
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                Integer value = findIntByKey(item, key);
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first non-blank value found for the earliest key that has one, or "" when no key
     * matches.
     */
    private String findFirstString(JsonElement element, String... keys) {
        for (String key : keys) {
            String value = findStringByKey(element, key);
            if (ScStringUtil.isNotBlank(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Depth-first search that checks an object's own key before its children; for example,
     * {"data":{"token":"t1"},"token":"t0"} gives "t0".
     */
    private String findStringByKey(JsonElement element, String key) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            // A primitive under the key is returned even if blank, which ends the search within
            // this object, while sibling objects are still searched by the callers' loops.
            if (object.has(key) && object.get(key).isJsonPrimitive()) {
                return object.get(key).getAsString();
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                String value = findStringByKey(entry.getValue(), key);
                if (ScStringUtil.isNotBlank(value)) {
                    return value;
                }
            }
            return "";
        }
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                String value = findStringByKey(item, key);
                if (ScStringUtil.isNotBlank(value)) {
                    return value;
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Returns null on blank input, bad Base64, or bytes that are not an image; callers then hide
     * the piece or leave the background empty.
     */
    private Bitmap decodeBase64Image(String base64) {
        if (ScStringUtil.isBlank(base64)) {
            return null;
        }
        try {
            String source = base64.trim();
            int commaIndex = source.indexOf(",");
            // A data URI prefix is stripped; for example, "data:image/png;base64,AAAA" decodes
            // only "AAAA".
            if (source.startsWith("data:image") && commaIndex > 0) {
                source = source.substring(commaIndex + 1);
            }
            byte[] decode = Base64.decode(source, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            ScLogUtil.i("decode captcha image error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Entry point for every request result on this screen; it always returns false after handling.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // The loading indicator is dismissed for every message before dispatch, so each handler
        // that sends a new request must show it again.
        ScLoading.dismiss(getActivity());
        SoapResult hydraResult = null;
        // Any obj that is not a SoapResult leaves the result null, which each handler treats as a
        // failure.
        if (msg.obj instanceof SoapResult) {
            hydraResult = (SoapResult) msg.obj;
        }
        switch (msg.what) {
            case MSG_TRUSTED_GET_AUTH_CHAIN_CODE:
                handleTrustedAuthChainCodeResult(hydraResult);
                break;
            case MSG_TRUSTED_QUERY_USER_BY_MOBILE:
                handleTrustedQueryUserByMobileResult(hydraResult);
                break;
            case MSG_TRUSTED_GET_BLOCK_PUZZLE:
                handleTrustedGetBlockPuzzleResult(hydraResult);
                break;
            case MSG_TRUSTED_SEND_SMS:
                handleTrustedSendSmsResult(hydraResult);
                break;
            case MSG_TRUSTED_LOGIN_BY_SMS:
                handleTrustedLoginBySmsResult(hydraResult);
                break;
            // Handles a result whose data is itself the login token: it stores the session and
            // saves the login name and type just as the trusted login path does, then requests the
            // profile.
            case 20483:
                try {
                    if (hydraResult != null && hydraResult.isFlag() && ScStringUtil.isNotBlank(hydraResult.getData())) {
                        MyApplication.myApplication.setLogin(hydraResult.getData());
                        SpUtil.getInstance().
                                encode(SysCode.LOGIN_PAGE_NUMBER, loginName);
                        SpUtil.getInstance().
                                encode(SysCode.LOGIN_PAGE_TYPE, loginType);
                        //获取个人所有信息
                        getUserInfo(hydraResult.getData());
                    } else {
                        isSubmitting = false;
                        updateButtonState();
                        if (hydraResult != null && ScStringUtil.isNotBlank(hydraResult.getErrorName())) {
                            ScToastUtil.showCenterToast(getActivity(), hydraResult.getErrorName());
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "登录失败，请稍后重试");
                        }
                    }
                } catch (Exception e) {
                    isSubmitting = false;
                    updateButtonState();
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            // Result of legacySendSms; the lock is released before checking, and success starts
            // the same 60-second countdown.
            case 311:
                isSubmitting = false;
                updateButtonState();
                try {
                    if (hydraResult != null && hydraResult.isFlag()) {
                        ScToastUtil.showCenterToast(getActivity(), "验证码已发送");
                        startCountDown();
                    } else {
                        if (hydraResult != null && ScStringUtil.isNotBlank(hydraResult.getErrorName())) {
                            ScToastUtil.showCenterToast(getActivity(), hydraResult.getErrorName());
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "短信发送失败，请稍后再试");
                        }
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            // Profile result: the data is decrypted, stored under USER_JSON, parsed with Gson and
            // handed to UserInfoManager. Any failure removes the stored login token and closes the
            // screen.
            case 320:
                isSubmitting = false;
                updateButtonState();
                try {
                    if (hydraResult != null && hydraResult.isFlag() && ScStringUtil.isNotBlank(hydraResult.getData())) {
                        String decrypt = AESUtil.decryptAESV1(hydraResult.getData());
                        SpUtil.getInstance().
                                encode(SysCode.USER_JSON, decrypt);
                        Gson gson = new Gson();
                        GXUserInfo userInfo = gson.fromJson(decrypt, GXUserInfo.class);
                        ScLogUtil.d(ScLogUtil.TAG, "解析个人信息完成");
                        // The saved role choice is cleared so the newly logged-in user does not
                        // inherit it.
                        SpUtil.getInstance().removeKey(SysCode.USER_role_select);
                        //处理登陆信息
                        UserInfoManager.getInstance().getUserInfo(userInfo).handleInfo(new UserInfoManager.UserCallBack() {
                            @Override
                            public void onSuccess() {
                                ScToastUtil.showCenterToast(getActivity(), "登录成功");
                                LoginEvent event = new LoginEvent();
                                event.setMsg("login_service");
                                // In bind mode the screen returns RESULT_OK to its caller and
                                // closes only itself.
                                if ("bind".equals(loginType)) {
                                    EventBus.getDefault().post(event);
                                    Intent intent = new Intent();
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                } else {
                                    // The pending service type and value are attached to the event
                                    // only when both are stored and non-blank.
                                    if (ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE))
                                            && ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE))) {
                                        event.setType(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE));
                                        event.setValue(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE));
                                    }
                                    EventBus.getDefault().post(event);
                                    // In normal login both this screen and the login screen behind
                                    // it are closed.
                                    LoginActivity.instance.finish();
                                    finish();
                                }
                            }

                            @Override
                            public void onFail() {
                                ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                                SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                                finish();
                            }
                        });
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                        SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                        finish();
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                    SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                    finish();
                }
                break;
        }
        return false;
    }

    /**
     * Ignores the arguments and always asks for a transparent system bar with dark foreground
     * content.
     */
    @Override
    protected void setScreenState(Boolean isSystemBarTransparent, Boolean isDarkForeground) {
        super.setScreenState(true, true);
    }

    /**
     * Cleans up what would outlive the activity: the static reference, the countdown timer and any
     * open puzzle dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        // Cancelling stops onTick and onFinish from writing to the send button after the activity
        // is gone.
        if (timer != null) {
            timer.cancel();
        }
        // Dismissing here keeps an open puzzle dialog from leaking the destroyed activity's
        // window.
        if (captchaDialog != null && captchaDialog.isShowing()) {
            captchaDialog.dismiss();
        }
    }

}
