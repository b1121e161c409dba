/*
 * Drives a phone-number and SMS-code login screen: it sends a code, trades the phone and code for
 * a token, fetches and decrypts the user's profile, and then either commits the login or routes
 * the user through a second factor (real-name certification, face verification or password) chosen
 * by SmsSecondAuthPolicy. Every network call goes through WstRestClient with this activity's
 * Handler, and handleMessage dispatches each reply by its request code. When
 * EXTRA_DEVICE_SECOND_FACTOR is set, the SMS code instead serves as a device second factor for a
 * face login already under way. In that mode the code checks that the account matches the expected
 * user id, can upgrade the identity level, and lets the user bind or replace the phone through
 * BindNewPhoneActivity before finishing. In-flight and pending fields, shared by Handler replies,
 * result launchers and EventBus events, block duplicate requests and are reset by
 * clearPendingSession and clearPhoneChangeState.
 */
package com.briravel.zgt.ui.login.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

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
import com.briravel.zgt.databinding.ActivityCodeLoginBinding;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.event.VerifyEvent;
import com.briravel.zgt.ui.activity.VerifyActivity;
import com.briravel.zgt.ui.login.SecondFactorPrompt;
import com.briravel.zgt.ui.login.SmsSecondAuthPolicy;
import com.briravel.zgt.ui.login.dialog.AccountMergeFragment;
import com.briravel.zgt.ui.login.dialog.ServiceCertifyFragment;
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
 * Implements Handler.Callback so that the replies to its own requests arrive in handleMessage, and
 * View.OnClickListener so that one onClick serves the back, send, confirm and both phone buttons.
 */
public class CodeLoginActivity extends ScBaseActivity implements Handler.Callback, View.OnClickListener {
    ActivityCodeLoginBinding binding;
    private Handler handler;
    private String phone = "";
    private Intent intent;
    private CountDownTimer timer;
    /**
     * Request codes for the two device-mode requests; they must not collide with the literal codes
     * 311, 320, 20483 and 20497 used in handleMessage.
     */
    private static final int HANDLE_REFRESH_USER_INFO = 31300;
    private static final int HANDLE_DEVICE_SECOND_FACTOR_HIGH_UPGRADE = 31301;
    /**
     * True from the refresh request until its reply; handleMessage drops a
     * HANDLE_REFRESH_USER_INFO reply that arrives while this is false.
     */
    private boolean phoneChangeRefreshInFlight;
    private String loginName = "";
    private String loginType = "";
    private boolean isSfz = false;
    /**
     * Selects the device second-factor flow; it changes which phone button shows, which token is
     * kept after the code login, and how the profile reply is handled.
     */
    private boolean deviceSecondFactorMode;
    private boolean allowChangePhone;
    private boolean requirePhoneBind;
    public static final String EXTRA_DEVICE_SECOND_FACTOR = "EXTRA_DEVICE_SECOND_FACTOR";
    public static final String EXTRA_ALLOW_CHANGE_PHONE = "EXTRA_ALLOW_CHANGE_PHONE";
    public static final String EXTRA_EXPECTED_USER_ID = "EXTRA_EXPECTED_USER_ID";
    public static final String EXTRA_FACE_CERTIFY_ID = "EXTRA_FACE_CERTIFY_ID";
    public static final String EXTRA_FACE_USING_ZGT = "EXTRA_FACE_USING_ZGT";
    public static final String EXTRA_FACE_LOGIN_TOKEN = "EXTRA_FACE_LOGIN_TOKEN";
    public static final String EXTRA_REQUIRE_PHONE_BIND = "EXTRA_REQUIRE_PHONE_BIND";
    /**
     * User id that the SMS-verified profile must match in device mode; a mismatch drops the
     * session instead of logging in.
     */
    private String expectedUserId = "";
    private String faceCertifyId = "";
    private boolean faceUsingZgt;
    private String faceLoginToken = "";
    /**
     * Phone returned by the phone editor in device mode; the refreshed profile must carry this
     * number before the login is committed.
     */
    private String changedPhone = "";
    private boolean phoneChangeUserInfoInFlight;
    private boolean phoneChangeFinalization;
    private boolean accountMergeCompleted;
    /**
     * Guards against opening the phone editor twice; it is reset by the result callback and by
     * clearPhoneChangeState.
     */
    private boolean phoneEditorLaunched;
    /**
     * Token from the verification-code login, held while a second factor is pending; a non-blank
     * value together with pendingStep makes the confirm button resume verification instead of
     * logging in again.
     */
    private String pendingToken = "";
    private GXUserInfo pendingUserInfo;
    private String pendingUserInfoJson = "";
    /**
     * Next second-factor step; a failed or cancelled attempt leaves it on the same step so the
     * confirm button can retry.
     */
    private SmsSecondAuthPolicy.NextStep pendingStep;
    private String pendingFaceUser = "";
    private String pendingFaceCardNo = "";
    private boolean pendingFaceUpgrade;
    private boolean pendingPrimaryCertificationRequired;
    /**
     * Keeps continueSecondAuth from stacking a second prompt while one is on screen; each prompt
     * callback clears it.
     */
    private boolean secondFactorPromptVisible;
    private boolean deviceSecondFactorUpgradeInFlight;
    private boolean deviceSecondFactorUpgradeCompleted;
    /**
     * Token from the SMS login in device mode only; it is blank otherwise, and the upgrade and
     * final login in device mode both require it.
     */
    private String phoneSecondFactorToken = "";
    /**
     * Marks that beginFinalLogin has started; a profile reply is then committed, and a failure
     * rolls back the stored login instead of discarding the session.
     */
    private boolean finalizingLogin;
    /**
     * Set once completeLogin starts writing the login, so a second profile reply or callback
     * cannot commit twice.
     */
    private boolean finalLoginCommitStarted;
    /**
     * Token passed to MyApplication.setLogin when the login is committed; rollbackPublishedLogin
     * clears it.
     */
    private String finalToken = "";

    @Override
    protected View getInflater() {
        binding = ActivityCodeLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Registration here pairs with the unregister in onDestroy; VerifyActivity results reach
        // this screen as VerifyEvent posts handled in onMessageEvent.
        EventBus.getDefault().register(this);
        // The handler is bound to the looper of the thread running initView, so handleMessage runs
        // there for every reply.
        handler = new Handler(this);
        binding.layoutTitle.appTitleName.setText("验证码登录");
        binding.layoutTitle.appBack.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.changePhone.setOnClickListener(this);
        binding.updatePhone.setOnClickListener(this);
        binding.sureBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // An exception while reading extras is only printed, and the fields keep their defaults.
        try {
            intent = getIntent();
            deviceSecondFactorMode = intent.getBooleanExtra(EXTRA_DEVICE_SECOND_FACTOR, false);
            allowChangePhone = intent.getBooleanExtra(EXTRA_ALLOW_CHANGE_PHONE, false);
            expectedUserId = intent.getStringExtra(EXTRA_EXPECTED_USER_ID);
            faceCertifyId = intent.getStringExtra(EXTRA_FACE_CERTIFY_ID);
            faceUsingZgt = intent.getBooleanExtra(EXTRA_FACE_USING_ZGT, false);
            faceLoginToken = intent.getStringExtra(EXTRA_FACE_LOGIN_TOKEN);
            requirePhoneBind = intent.getBooleanExtra(EXTRA_REQUIRE_PHONE_BIND, false);
            // A phone passed in is shown masked, with the raw number kept in phone; device mode
            // shows the rebind button in place of the change-phone button.
            if (ScStringUtil.isNotBlank(intent.getStringExtra("phone"))) {
                phone = intent.getStringExtra("phone");
                binding.phone.setText(CommUtil.hideString(phone, 3, 4));
                binding.btnSend.setEnabled(true);
                binding.changePhone.setVisibility(deviceSecondFactorMode ? View.GONE : View.VISIBLE);
                binding.updatePhone.setVisibility(deviceSecondFactorMode ? View.VISIBLE : View.GONE);
            } else {
                binding.changePhone.setVisibility(View.GONE);
                binding.updatePhone.setVisibility(View.GONE);
                binding.phone.setFocusable(true);
                binding.phone.setFocusableInTouchMode(true);
                binding.btnSend.setEnabled(true);
            }
            if (ScStringUtil.isNotBlank(intent.getStringExtra("LOGIN_NAME"))) {
                loginName = intent.getStringExtra("LOGIN_NAME");
            }
            if (ScStringUtil.isNotBlank(intent.getStringExtra("LOGIN_TYPE"))) {
                loginType = intent.getStringExtra("LOGIN_TYPE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isSfz is true only when LOGIN_TYPE is "111" and loginName passes CommUtil.checkIdcard;
        // onClick uses it to allow the change-phone flow.
        if ("111".equals(loginType)) {
            if (CommUtil.checkIdcard(loginName)) {
                isSfz = true;
            } else {
                isSfz = false;
            }
        } else {
            isSfz = false;
        }


        // The confirm button is enabled, with the active background, only while the code field
        // holds non-blank text.
        binding.code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (ScStringUtil.isNotBlank(s.toString())) {
                    binding.sureBtn.setBackground(getResources().getDrawable(R.drawable.login_click_button_bg));
                    binding.sureBtn.setEnabled(true);
                } else {
                    binding.sureBtn.setBackground(getResources().getDrawable(R.drawable.login_blue_button_bg));
                    binding.sureBtn.setEnabled(false);
                }
            }
        });

        // Posting defers the forced phone binding until initialization has returned; true asks the
        // editor to bind a phone rather than replace one.
        if (requirePhoneBind) {
            binding.getRoot().post(() -> launchPhoneEditor(true));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.btn_send://发送验证码
                sendMsg();
                break;
            case R.id.sure_btn://确定登录
                login();
                break;
            // The rebind button does nothing outside device mode.
            case R.id.updatePhone:
                if (deviceSecondFactorMode) {
                    launchPhoneEditor(false);
                }
                break;
            // Changing phone is blocked in device mode unless EXTRA_ALLOW_CHANGE_PHONE was set,
            // and needs an ID-card login; a successful VerifyActivity check in the CHANGE_PHONE
            // scene comes back through onMessageEvent, which opens BindNewPhoneActivity.
            case R.id.changePhone://换绑手机
                if (deviceSecondFactorMode && !allowChangePhone) {
                    return;
                }
                if (!isSfz) {
                    ScToastUtil.showCenterToast(getActivity(), "仅身份证号登录方可更换手机号");
                    return;
                }
                Intent intent = new Intent(getActivity(), VerifyActivity.class);
                intent.putExtra("source", "2");
                intent.putExtra("EXTRA_VERIFY_SCENE", "CHANGE_PHONE");
                intent.putExtra("credentNo", loginName);
                intent.putExtra("ONLY_ALIPAY", false);
                ScActivityUtil.start(getActivity(), intent);
                break;
        }
    }

    /**
     * Opens the phone editor for the device second-factor flow; the face certify id and pending
     * face token travel with it, and the result is handled by activityResultLauncher.
     */
    private void launchPhoneEditor(boolean bindPhone) {
        if (phoneEditorLaunched) {
            return;
        }
        // Without device mode, a face login token and a certify id the editor cannot finish a
        // login, so the whole attempt fails and the screen closes.
        if (!deviceSecondFactorMode || ScStringUtil.isBlank(faceLoginToken)
                || ScStringUtil.isBlank(faceCertifyId)) {
            failPhoneChangeLogin("登录异常，请重新登录");
            return;
        }
        phoneEditorLaunched = true;
        Intent phoneEditor = new Intent(getActivity(), BindNewPhoneActivity.class);
        phoneEditor.putExtra("EXTRA_SECOND_FACTOR_BIND", bindPhone);
        phoneEditor.putExtra("EXTRA_SECOND_FACTOR_LOGIN", true);
        phoneEditor.putExtra("credentNo", loginName);
        phoneEditor.putExtra("certifyId", faceCertifyId);
        phoneEditor.putExtra("usingZgtFace", faceUsingZgt);
        phoneEditor.putExtra("EXTRA_PENDING_LOGIN_TOKEN", faceLoginToken);
        // When binding a first phone there is no old number, so an empty string is sent.
        phoneEditor.putExtra("oldPhone", bindPhone ? "" : phone);
        activityResultLauncher.launch(phoneEditor);
    }

    /**
     * 发送验证码
     */
    private void sendMsg() {
        // Sending is ignored while a phone-change login is in progress.
        if (isPhoneChangeLoginInProgress()) {
            return;
        }
        // A new code starts over: any token or step left from an earlier code exchange is
        // discarded.
        clearPendingSession();
        // Once a phone is stored in the intent extra, including one set by the phone editor, the
        // field text is not read.
        if (ScStringUtil.isBlank(intent.getStringExtra("phone"))) {
            phone = binding.phone.getText().toString().trim();
        }
        if (ScStringUtil.isBlank(phone)) {
            ScToastUtil.showCenterToast(getActivity(), "手机号不能为空！");
            return;
        }
        // The field can show a not-bound placeholder in place of a number, which must not be sent
        // as a phone.
        if ("未绑定手机号".equals(binding.phone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请先绑定手机号码");
            return;
        }
        if (!CommUtil.isMobilePhone(phone)) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的手机号");
            return;
        }
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        // The phone is sent AES-encrypted as Base64 with bizType 1002; the reply comes back under
        // code 311.
        params.put("phone", AESUtil.encryptString2Base64(phone, "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B"));
        params.put("bizType", String.valueOf(1002));
        WstRestClient.getInstance().apiRequest("/gxrz-rest/sms/sendMessageDencrypt", HttpMethod.POST_FORM,
                params, ResponseType.CUSTOM, handler, 311);
        // The button stays unclickable for 60 seconds whatever the request outcome; ticks come
        // every 10 ms, but the label shows whole seconds, so 45,320 ms left reads as 45. onDestroy
        // cancels the timer.
        binding.btnSend.setClickable(false);
        timer = new CountDownTimer(60000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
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
     * 登录
     */
    private void login() {
        // Blocked during a phone-change login, like sendMsg.
        if (isPhoneChangeLoginInProgress()) {
            return;
        }
        // With a token and step already pending, the confirm button means continue verification,
        // so it resumes the second factor without sending the code again.
        if (ScStringUtil.isNotBlank(pendingToken) && pendingStep != null) {
            continueSecondAuth();
            return;
        }
        if (ScStringUtil.isBlank(intent.getStringExtra("phone"))) {
            phone = binding.phone.getText().toString().trim();
        }
        if ("未绑定手机号".equals(binding.phone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请先绑定手机号码");
            return;
        }
        if (!CommUtil.isMobilePhone(phone)) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的手机号");
            return;
        }
        if (ScStringUtil.isBlank(binding.code.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入您的手机号验证码");
            return;
        }
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        // The phone is encrypted with the V1 helper and the code sent as typed; the reply is
        // handled under code 20483.
        params.put("userPhone", AESUtil.encryptString2Base64V1(phone));
        params.put("verificationCode", binding.code.getText().toString().trim());
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/loginByVerificationCode", HttpMethod.POST_FORM,
                params, ResponseType.CUSTOM, handler, 20483);


    }

    /**
     * 获取用户拓展信息
     */
    private void getUserInfo(String token) {
        // The token is sent both as subjectid and as the request token; handleMessage case 320
        // decides which flow the profile belongs to.
        Map<String, String> params = new HashMap<>();
        params.put("subjectid", token);
        WstRestClient.getInstance().apiRequestWithToken("/gxrz-rest/newUser/queryAllUserInfoAes", HttpMethod.POST_BODY,
                params, ResponseType.CUSTOM, handler, 320, token);
    }

    private void refreshUserInfoAfterPhoneChange() {
        // Returns while any phone-change stage is running or a commit has started, so a repeated
        // editor result cannot send a second refresh.
        if (phoneChangeRefreshInFlight || phoneChangeUserInfoInFlight
                || phoneChangeFinalization || finalLoginCommitStarted) {
            return;
        }
        // The refresh needs the face token, the expected user id and a valid changed phone;
        // otherwise the login fails. The reply leads to a profile fetch and then
        // completePhoneChangeLogin.
        if (ScStringUtil.isBlank(faceLoginToken) || ScStringUtil.isBlank(expectedUserId)
                || !CommUtil.isMobilePhone(changedPhone)) {
            failPhoneChangeLogin("登录异常，请重新登录");
            return;
        }
        phoneChangeRefreshInFlight = true;
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("subjectid", faceLoginToken);
        WstRestClient.getInstance().apiRequestWithToken("/gxrz-rest/newUser/refreshUserInfo",
                HttpMethod.POST_JSON, params, ResponseType.CUSTOM, handler, HANDLE_REFRESH_USER_INFO,
                faceLoginToken);
    }

    private void completePhoneChangeLogin(String userInfoJson, GXUserInfo userInfo) {
        // The login is committed only if the refreshed profile belongs to the expected account and
        // carries the phone just set.
        if (userInfo == null || !SmsSecondAuthPolicy.isSameAccount(expectedUserId, userInfo.getUseridcode())
                || !SmsSecondAuthPolicy.isSameUpdatedPhone(changedPhone, userInfo.getTelephonenumber())) {
            failPhoneChangeLogin("登录异常，请重新登录");
            return;
        }
        // Set before beginFinalLogin so that any later failure goes through failPhoneChangeLogin,
        // which clears the stored login and closes the screen.
        phoneChangeFinalization = true;
        beginFinalLogin(faceLoginToken, userInfoJson);
    }

    private void upgradeDeviceSecondFactorIdentity(GXUserInfo userInfo) {
        // At most one upgrade runs per session; both flags are reset by clearPendingSession.
        if (deviceSecondFactorUpgradeInFlight || deviceSecondFactorUpgradeCompleted) {
            return;
        }
        // Any missing token, certify id or ID number ends the session and closes the screen.
        if (userInfo == null || ScStringUtil.isBlank(phoneSecondFactorToken)
                || ScStringUtil.isBlank(faceCertifyId)
                || ScStringUtil.isBlank(userInfo.getIdcardnumber())) {
            clearPendingSession();
            ScToastUtil.showCenterToast(getActivity(), "高级认证信息缺失，请重新登录");
            finish();
            return;
        }
        deviceSecondFactorUpgradeInFlight = true;
        // The ID number is kept so that a merge prompt after error 101121 can use it.
        pendingFaceCardNo = userInfo.getIdcardnumber();
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("token", phoneSecondFactorToken);
        params.put("userIdcardNum", AESUtil.encryptString2Base64V1(userInfo.getIdcardnumber()));
        params.put("certifyId", faceCertifyId);
        // The endpoint depends on which face check was used; the reply arrives under
        // HANDLE_DEVICE_SECOND_FACTOR_HIGH_UPGRADE.
        WstRestClient.getInstance().apiRequestWithToken(
                faceUsingZgt ? "/newUser/upgradeLevelUsingZgtFace" : "/gxrz-rest/newUser/upgradeLevel",
                HttpMethod.POST_JSON, params, ResponseType.CUSTOM, handler,
                HANDLE_DEVICE_SECOND_FACTOR_HIGH_UPGRADE, phoneSecondFactorToken);
    }

    /**
     * True from the refresh request through the profile fetch to the final commit of a phone
     * change.
     */
    private boolean isPhoneChangeLoginInProgress() {
        return phoneChangeRefreshInFlight || phoneChangeUserInfoInFlight
                || phoneChangeFinalization;
    }

    /**
     * Removes the stored token and user JSON, resets both state sets and closes; an empty message,
     * used when a required bind is cancelled, shows no toast.
     */
    private void failPhoneChangeLogin(String message) {
        SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
        SpUtil.getInstance().removeKey(SysCode.USER_JSON);
        clearPhoneChangeState();
        clearPendingSession();
        if (ScStringUtil.isNotBlank(message)) {
            ScToastUtil.showCenterToast(getActivity(), message);
        }
        finish();
    }

    /**
     * Runs once; accountMergeCompleted also makes handleMessage and onMessageEvent ignore anything
     * that arrives later.
     */
    private void finishAfterAccountMerge() {
        if (accountMergeCompleted) {
            return;
        }
        accountMergeCompleted = true;
        SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
        SpUtil.getInstance().removeKey(SysCode.USER_JSON);
        clearPhoneChangeState();
        clearPendingSession();
        ScToastUtil.showCenterToast(getActivity(), "账号合并成功，请重新登录");
        finish();
    }

    /**
     * Clearing faceLoginToken means a later launchPhoneEditor or refresh fails instead of reusing
     * the old face login.
     */
    private void clearPhoneChangeState() {
        phoneEditorLaunched = false;
        phoneChangeRefreshInFlight = false;
        phoneChangeUserInfoInFlight = false;
        phoneChangeFinalization = false;
        changedPhone = "";
        faceLoginToken = "";
        requirePhoneBind = false;
    }

    /**
     * Picks the second factor for a normal SMS login from the profile and a per-account marker
     * stored on this device.
     */
    private void routeSecondAuth() {
        if (pendingUserInfo == null) {
            ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
            clearPendingSession();
            return;
        }
        boolean supportsDeviceSecondFactor = SmsSecondAuthPolicy.supportsDeviceSecondFactor(pendingUserInfo.getIdcardtype());
        // The marker counts only for ID types that support the device second factor; completeLogin
        // stores it as true after a successful login.
        String markerKey = supportsDeviceSecondFactor ? SmsSecondAuthPolicy.markerKey(pendingUserInfo.getUseridcode()) : "";
        // 本机此前已完成过二次认证的账号
        boolean verified = supportsDeviceSecondFactor && ScStringUtil.isNotBlank(markerKey)
                && SpUtil.getInstance().decodeBoolean(markerKey, false);
        pendingStep = SmsSecondAuthPolicy.decide(verified, pendingUserInfo.getCn(),
                pendingUserInfo.getIdcardnumber(), pendingUserInfo.getIdcardtype());
        // A face step is flagged for a level upgrade when the policy says the ID type and user
        // level require it.
        boolean needsHighLevelUpgrade = pendingStep == SmsSecondAuthPolicy.NextStep.FACE
                && SmsSecondAuthPolicy.requiresHighLevelUpgrade(
                pendingUserInfo.getIdcardtype(), pendingUserInfo.getUserLevel());
        pendingFaceUpgrade = needsHighLevelUpgrade;
        // Primary certification is requested only by the real-name callbacks, so a fresh route
        // starts with it off.
        pendingPrimaryCertificationRequired = false;
        continueSecondAuth();
    }

    /**
     * A missing step or token drops the session; otherwise the confirm label changes so the user
     * can resume later.
     */
    private void continueSecondAuth() {
        if (pendingStep == null || ScStringUtil.isBlank(pendingToken)) {
            clearPendingSession();
            return;
        }
        binding.sureBtn.setText("继续验证");
        // A direct-login step skips the prompt and commits with the profile JSON already fetched.
        if (pendingStep == SmsSecondAuthPolicy.NextStep.DIRECT_LOGIN) {
            beginFinalLogin(pendingToken, pendingUserInfoJson);
            return;
        }
        if (secondFactorPromptVisible) {
            return;
        }
        secondFactorPromptVisible = true;
        // The first callback ends the session and closes the screen; the second launches the
        // pending factor.
        SecondFactorPrompt.show(getActivity(), promptType(pendingStep),
                () -> {
                    secondFactorPromptVisible = false;
                    clearPendingSession();
                    finish();
                },
                () -> {
                    secondFactorPromptVisible = false;
                    startPendingSecondFactor();
                });
    }

    /**
     * Any step other than REAL_NAME or FACE maps to the password prompt.
     */
    private SecondFactorPrompt.Type promptType(SmsSecondAuthPolicy.NextStep step) {
        if (step == SmsSecondAuthPolicy.NextStep.REAL_NAME) {
            return SecondFactorPrompt.Type.REAL_NAME;
        }
        if (step == SmsSecondAuthPolicy.NextStep.FACE) {
            return SecondFactorPrompt.Type.FACE;
        }
        return SecondFactorPrompt.Type.PASSWORD;
    }

    private void startPendingSecondFactor() {
        if (pendingStep == null || ScStringUtil.isBlank(pendingToken)) {
            clearPendingSession();
            return;
        }
        switch (pendingStep) {
            case REAL_NAME:
                showRealNameCertification();
                break;
            case FACE:
                // A face check started from the real-name step uses the name and ID number it
                // returned; otherwise the profile's values are used.
                launchSecondAuthFace(
                        ScStringUtil.isNotBlank(pendingFaceUser) ? pendingFaceUser : pendingUserInfo.getCn(),
                        ScStringUtil.isNotBlank(pendingFaceCardNo) ? pendingFaceCardNo : pendingUserInfo.getIdcardnumber(),
                        pendingFaceUpgrade,
                        pendingPrimaryCertificationRequired);
                break;
            case PASSWORD:
                launchSecondAuthPassword();
                break;
            case DIRECT_LOGIN:
                beginFinalLogin(pendingToken, pendingUserInfoJson);
                break;
        }
    }

    /**
     * Shows certification bound to the pending token; its listener moves the flow forward or keeps
     * REAL_NAME so the confirm button can retry.
     */
    private void showRealNameCertification() {
        ServiceCertifyFragment.create(getSupportFragmentManager())
                .setDimAmount(0.5f)
                .setSource("2")
                .setSecondAuthContext(pendingToken, new ServiceCertifyFragment.SecondAuthCertifyListener() {
                    @Override
                    public void onIdentityReadyForFace(String user, String cardNo) {
                        pendingStep = SmsSecondAuthPolicy.NextStep.FACE;
                        pendingFaceUser = user;
                        pendingFaceCardNo = cardNo;
                        pendingFaceUpgrade = true;
                        pendingPrimaryCertificationRequired = true;
                        continueSecondAuth();
                    }

                    @Override
                    public void onSuccess(String level, String user, String cardNo) {
                        // If the level reached still needs an upgrade, the flow goes to a face
                        // check; otherwise the login is committed with a null JSON, so the profile
                        // is fetched again under the token.
                        if (SmsSecondAuthPolicy.requiresHighLevelUpgradeAfterRealName(level)) {
                            pendingStep = SmsSecondAuthPolicy.NextStep.FACE;
                            pendingFaceUser = user;
                            pendingFaceCardNo = cardNo;
                            pendingFaceUpgrade = true;
                            pendingPrimaryCertificationRequired = true;
                            continueSecondAuth();
                        } else {
                            pendingStep = SmsSecondAuthPolicy.NextStep.DIRECT_LOGIN;
                            pendingUserInfoJson = "";
                            beginFinalLogin(pendingToken, null);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        pendingStep = SmsSecondAuthPolicy.NextStep.REAL_NAME;
                        binding.sureBtn.setText("继续验证");
                    }

                    @Override
                    public void onCancel() {
                        pendingStep = SmsSecondAuthPolicy.NextStep.REAL_NAME;
                        binding.sureBtn.setText("继续验证");
                    }

                    @Override
                    public void onMerge(String name, String idCard) {
                        pendingStep = SmsSecondAuthPolicy.NextStep.REAL_NAME;
                        binding.sureBtn.setText("继续验证");
                        showSecondAuthMerge(idCard);
                    }
                }).show();
    }

    /**
     * Confirming the dialog sends the merge request for the given ID number.
     */
    private void showSecondAuthMerge(String idCard) {
        AccountMergeFragment.create(getSupportFragmentManager())
                .setTitle("认证提示")
                .isChangePhone(false)
                .setClickListener(() -> mergeSecondAuthAccount(idCard))
                .show();
    }

    /**
     * The pending token authorizes the merge; the reply comes under 20497, and success ends the
     * screen through finishAfterAccountMerge.
     */
    private void mergeSecondAuthAccount(String idCard) {
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("token", pendingToken);
        params.put("idCard", AESUtil.encryptString2Base64V1(idCard));
        WstRestClient.getInstance().apiRequestWithToken(
                "/gxrz-rest/newUser/anonymousMergeReg", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, handler, 20497, pendingToken);
    }

    /**
     * The arguments are stored in the pending fields so that a retry reuses them; the outcome
     * comes back as a VerifyEvent in the SMS_SECOND_AUTH scene.
     */
    private void launchSecondAuthFace(String user, String cardNo, boolean upgradeLevel,
                                      boolean primaryCertificationRequired) {
        pendingFaceUser = user;
        pendingFaceCardNo = cardNo;
        pendingFaceUpgrade = upgradeLevel;
        pendingPrimaryCertificationRequired = primaryCertificationRequired;
        Intent intent = new Intent(getActivity(), VerifyActivity.class);
        intent.putExtra("source", "2");
        intent.putExtra("EXTRA_VERIFY_SCENE", "SMS_SECOND_AUTH");
        intent.putExtra("EXTRA_PENDING_AUTH_TOKEN", pendingToken);
        // The upgrade flag is sent as the string "true" and only when an upgrade is wanted.
        if (upgradeLevel) {
            intent.putExtra("isUpgradeLevel", "true");
        }
        intent.putExtra("EXTRA_PRIMARY_CERTIFICATION_REQUIRED", primaryCertificationRequired);
        intent.putExtra("credentNo", cardNo);
        intent.putExtra("user", user);
        intent.putExtra("ONLY_ALIPAY", false);
        ScActivityUtil.start(getActivity(), intent);
    }

    /**
     * The password screen returns a new token as EXTRA_AUTH_TOKEN to secondAuthPasswordLauncher.
     */
    private void launchSecondAuthPassword() {
        Intent passwordIntent = new Intent(getActivity(), NumberLoginActivity.class);
        passwordIntent.putExtra("EXTRA_SECOND_AUTH", true);
        passwordIntent.putExtra("EXTRA_PENDING_TOKEN", pendingToken);
        passwordIntent.putExtra("phone", phone);
        passwordIntent.putExtra("LOGIN_NAME", loginName);
        passwordIntent.putExtra("LOGIN_TYPE", loginType);
        secondAuthPasswordLauncher.launch(passwordIntent);
    }

    /**
     * Entry point to committing a login; a blank token fails the whole phone change, or in a
     * normal login drops the session so the user must request a new code.
     */
    private void beginFinalLogin(String authToken, String userInfoJson) {
        if (ScStringUtil.isBlank(authToken)) {
            if (phoneChangeFinalization) {
                failPhoneChangeLogin("登录异常，请重新登录");
            } else {
                ScToastUtil.showCenterToast(getActivity(), "登录状态已失效，请重新获取验证码");
                clearPendingSession();
            }
            return;
        }
        // Set before any request, so the profile reply is committed and failures roll back rather
        // than discard.
        finalizingLogin = true;
        pendingToken = authToken;
        finalToken = authToken;
        // The login name and type are saved for the login page.
        if (ScStringUtil.isNotBlank(loginName)) {
            SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_NUMBER, loginName);
        }
        if (ScStringUtil.isNotBlank(loginType)) {
            SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_TYPE, loginType);
        }
        // With profile JSON in hand the login is committed at once; without it, the profile is
        // fetched under the final token and committed from handleMessage case 320.
        if (ScStringUtil.isNotBlank(userInfoJson)) {
            try {
                MyApplication.myApplication.setLogin(finalToken);
                completeLogin(userInfoJson, new Gson().fromJson(userInfoJson, GXUserInfo.class));
            } catch (Exception e) {
                // A parse or commit error undoes what setLogin and completeLogin stored.
                rollbackPublishedLogin();
                if (phoneChangeFinalization) {
                    failPhoneChangeLogin("登录异常，请重新登录");
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                }
            }
        } else {
            getUserInfo(finalToken);
        }
    }

    /**
     * Writes the login and publishes it once user info handling succeeds.
     */
    private void completeLogin(String userInfoJson, GXUserInfo userInfo) {
        if (finalLoginCommitStarted) {
            return;
        }
        finalLoginCommitStarted = true;
        // The JSON is stored before handleInfo so that rollbackPublishedLogin can remove it if
        // that fails.
        SpUtil.getInstance().encode(SysCode.USER_JSON, userInfoJson);
        SpUtil.getInstance().removeKey(SysCode.USER_role_select);
        UserInfoManager.getInstance().getUserInfo(userInfo).handleInfo(new UserInfoManager.UserCallBack() {
            @Override
            public void onSuccess() {
                // Marking the account as verified on this device lets routeSecondAuth count it
                // next time, for ID types that support it.
                String userMarker = SmsSecondAuthPolicy.markerKey(userInfo.getUseridcode());
                if (SmsSecondAuthPolicy.supportsDeviceSecondFactor(userInfo.getIdcardtype())
                        && ScStringUtil.isNotBlank(userMarker)) {
                    SpUtil.getInstance().encode(userMarker, true);
                }
                clearPhoneChangeState();
                ScToastUtil.showCenterToast(getActivity(), "登录成功");
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.setMsg("login_service");
                // A bind login posts the event and returns RESULT_OK; other logins attach any
                // stored service type and value to the event and close LoginActivity.
                if ("bind".equals(loginType)) {
                    EventBus.getDefault().post(loginEvent);
                    setResult(RESULT_OK, new Intent());
                } else {
                    if (ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE))
                            && ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE))) {
                        loginEvent.setType(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE));
                        loginEvent.setValue(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE));
                    }
                    EventBus.getDefault().post(loginEvent);
                    if (LoginActivity.instance != null) {
                        LoginActivity.instance.finish();
                    }
                }
                clearPendingSession();
                finish();
            }

            @Override
            public void onFail() {
                // In a phone change a failure ends everything; in a normal login the commit flag
                // is reset so the confirm button can retry.
                if (phoneChangeFinalization) {
                    rollbackPublishedLogin();
                    failPhoneChangeLogin("登录异常，请重新登录");
                } else {
                    finalLoginCommitStarted = false;
                    ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                    rollbackPublishedLogin();
                }
            }
        });
    }

    /**
     * Removes the stored token and JSON only if a commit was under way, and resets the commit
     * flags, but keeps pendingToken and pendingStep so the user can continue.
     */
    private void rollbackPublishedLogin() {
        if (finalizingLogin) {
            SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
            SpUtil.getInstance().removeKey(SysCode.USER_JSON);
        }
        finalizingLogin = false;
        finalLoginCommitStarted = false;
        secondFactorPromptVisible = false;
        finalToken = "";
        if (ScStringUtil.isNotBlank(pendingToken)) {
            binding.sureBtn.setText("继续验证");
        }
    }

    /**
     * A profile failure during a commit keeps the session for a retry; before that, the session is
     * discarded.
     */
    private void handleUserInfoFailure() {
        if (finalizingLogin) {
            rollbackPublishedLogin();
        } else {
            clearPendingSession();
        }
    }

    /**
     * Returns every second-factor and commit field to its start value and restores the plain login
     * label.
     */
    private void clearPendingSession() {
        pendingToken = "";
        pendingUserInfo = null;
        pendingUserInfoJson = "";
        pendingStep = null;
        pendingFaceUser = "";
        pendingFaceCardNo = "";
        pendingFaceUpgrade = false;
        pendingPrimaryCertificationRequired = false;
        deviceSecondFactorUpgradeInFlight = false;
        deviceSecondFactorUpgradeCompleted = false;
        phoneSecondFactorToken = "";
        finalizingLogin = false;
        finalLoginCommitStarted = false;
        secondFactorPromptVisible = false;
        finalToken = "";
        if (binding != null) {
            binding.sureBtn.setText("登录");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each reply dismisses the loading dialog first; after an account merge, replies are
        // ignored.
        ScLoading.dismiss(getActivity());
        if (accountMergeCompleted) {
            return false;
        }
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            // Ignored unless a refresh is outstanding; on success the profile is fetched under the
            // face token, and phoneChangeUserInfoInFlight routes that reply to
            // completePhoneChangeLogin.
            case HANDLE_REFRESH_USER_INFO:
                if (!phoneChangeRefreshInFlight) {
                    break;
                }
                phoneChangeRefreshInFlight = false;
                if (result.isFlag()) {
                    phoneChangeUserInfoInFlight = true;
                    getUserInfo(faceLoginToken);
                } else {
                    failPhoneChangeLogin(ScStringUtil.isNotBlank(result.getErrorName())
                            ? result.getErrorName() : "登录异常，请重新登录");
                }
                break;
            // Ignored unless an upgrade is outstanding; success fetches the profile again, and
            // deviceSecondFactorUpgradeCompleted stops case 320 from starting another upgrade.
            case HANDLE_DEVICE_SECOND_FACTOR_HIGH_UPGRADE:
                if (!deviceSecondFactorUpgradeInFlight) {
                    break;
                }
                deviceSecondFactorUpgradeInFlight = false;
                if (result != null && result.isFlag()) {
                    deviceSecondFactorUpgradeCompleted = true;
                    if (ScStringUtil.isBlank(phoneSecondFactorToken)) {
                        clearPendingSession();
                        ScToastUtil.showCenterToast(getActivity(), "登录状态已失效，请重新登录");
                        finish();
                    } else {
                        getUserInfo(phoneSecondFactorToken);
                    }
                } else if (result != null && "101121".equals(result.getErrorCode())) {
                    showSecondAuthMerge(pendingFaceCardNo);
                } else {
                    ScToastUtil.showCenterToast(getActivity(), result != null
                            && ScStringUtil.isNotBlank(result.getErrorName())
                            ? result.getErrorName()
                            : "高级认证失败，请重新登录");
                }
                break;
            // Shows the server's message for the send-code request, or its error name.
            case 311:
                //获取验证码
                try {
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getData());
                    } else if (ScStringUtil.isNotBlank(result.getErrorName())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            // On success the token is kept as pending, and in device mode also as the phone
            // second-factor token; finalizingLogin is cleared so the profile reply goes to the
            // second-factor decision.
            case 20483:
                //登录
                try {
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        pendingToken = result.getData();
                        phoneSecondFactorToken = deviceSecondFactorMode ? result.getData() : "";
                        finalizingLogin = false;
                        getUserInfo(deviceSecondFactorMode ? phoneSecondFactorToken : pendingToken);
                    } else {
                        // A failed code login drops any pending session.
                        clearPendingSession();
                        ScToastUtil.showCenterToast(getActivity(), "验证码错误，请重新获取");
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            // Profile reply: the data is decrypted with the V1 helper and parsed, then handled by
            // the first flow that applies: phone change, commit in progress, device mode, then
            // normal second-factor routing.
            case 320:
                //获取用户拓展信息
                try {
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        String some = AESUtil.decryptAESV1(result.getData());
                        Gson gson = new Gson();
                        GXUserInfo userInfo = gson.fromJson(some, GXUserInfo.class);
                        ScLogUtil.d(ScLogUtil.TAG, "解析个人信息");
                        if (phoneChangeUserInfoInFlight) {
                            phoneChangeUserInfoInFlight = false;
                            completePhoneChangeLogin(some, userInfo);
                            break;
                        }
                        if (finalizingLogin) {
                            MyApplication.myApplication.setLogin(finalToken);
                            completeLogin(some, userInfo);
                            break;
                        }
                        // Device mode: a profile for another account ends the session; a profile
                        // needing an upgrade not yet done starts it; otherwise the login is
                        // committed with the phone token and this JSON.
                        if (deviceSecondFactorMode) {
                            if (!SmsSecondAuthPolicy.isSameAccount(
                                    expectedUserId, userInfo.getUseridcode())) {
                                clearPendingSession();
                                ScToastUtil.showCenterToast(getActivity(), "账号信息不一致，请重新登录");
                            } else if (!deviceSecondFactorUpgradeCompleted
                                    && SmsSecondAuthPolicy.requiresHighLevelUpgrade(
                                    userInfo.getIdcardtype(), userInfo.getUserLevel())) {
                                upgradeDeviceSecondFactorIdentity(userInfo);
                            } else if (ScStringUtil.isBlank(phoneSecondFactorToken)) {
                                clearPendingSession();
                                ScToastUtil.showCenterToast(getActivity(), "登录状态已失效，请重新登录");
                                finish();
                            } else {
                                beginFinalLogin(phoneSecondFactorToken, some);
                            }
                            break;
                        }
                        // Normal mode keeps the profile and JSON so routeSecondAuth and a later
                        // direct login can use them.
                        pendingUserInfo = userInfo;
                        pendingUserInfoJson = some;
                        routeSecondAuth();
                    } else {
                        if (phoneChangeUserInfoInFlight) {
                            failPhoneChangeLogin("登录异常，请重新登录");
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                            handleUserInfoFailure();
                        }
                    }
                } catch (Exception e) {
                    if (phoneChangeUserInfoInFlight) {
                        failPhoneChangeLogin("登录异常，请重新登录");
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                        handleUserInfoFailure();
                    }
                }
                break;
            // Merge reply: success ends the screen for a fresh login; failure shows the server's
            // error name.
            case 20497:
                if (result.isFlag()) {
                    finishAfterAccountMerge();
                } else {
                    ScToastUtil.showCenterToast(getActivity(),
                            ScStringUtil.isNotBlank(result.getErrorName())
                                    ? result.getErrorName() : "账号合并失败");
                }
                break;
        }
        return false;
    }


    /**
     * Receives VerifyActivity results on the main thread; after an account merge they are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VerifyEvent event) {
        if (accountMergeCompleted) {
            return;
        }
        // Face result: "true" commits with a null JSON so the profile is fetched under the token;
        // "account_merge" offers the merge; anything else leaves the face step for a retry.
        if (event.isScene("SMS_SECOND_AUTH")) {
            if ("true".equals(event.getMsg())) {
                pendingStep = SmsSecondAuthPolicy.NextStep.DIRECT_LOGIN;
                pendingUserInfoJson = "";
                beginFinalLogin(pendingToken, null);
            } else if ("account_merge".equals(event.getMsg())) {
                pendingStep = SmsSecondAuthPolicy.NextStep.REAL_NAME;
                binding.sureBtn.setText("继续验证");
                showSecondAuthMerge(pendingFaceCardNo);
            } else {
                pendingStep = SmsSecondAuthPolicy.NextStep.FACE;
                binding.sureBtn.setText("继续验证");
            }
        } else if ("true".equals(event.getMsg()) && event.isScene("CHANGE_PHONE")) {
            Intent intent = new Intent(getActivity(), BindNewPhoneActivity.class);
            intent.putExtra("credentNo", loginName);
            intent.putExtra("certifyId", event.getCertifyId());
            intent.putExtra("usingZgtFace", event.isUsingZgtFace());
            intent.putExtra("oldPhone", phone);
            activityResultLauncher.launch(intent);
        }

    }

    /**
     * Unregisters from EventBus and stops the countdown so neither calls into a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Handles results from the phone editor, whether opened by launchPhoneEditor or by the
     * change-phone check.
     */
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                phoneEditorLaunched = false;
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    // A merged account ends the screen for a fresh login.
                    if (data != null && data.getBooleanExtra("EXTRA_ACCOUNT_MERGED", false)) {
                        finishAfterAccountMerge();
                        return;
                    }
                    // The new phone is also written into the intent extra, so sendMsg and login
                    // treat it as given; in device mode it then drives the profile refresh and the
                    // check on it.
                    String newPhone = data == null ? "" : data.getStringExtra("phone");
                    if (ScStringUtil.isNotBlank(newPhone)) {
                        phone = newPhone.trim();
                        intent.putExtra("phone", phone);
                        binding.phone.setText(CommUtil.hideString(phone, 3, 4));
                        if (deviceSecondFactorMode) {
                            changedPhone = phone;
                            requirePhoneBind = false;
                            refreshUserInfoAfterPhoneChange();
                        }
                    } else if (deviceSecondFactorMode) {
                        failPhoneChangeLogin("登录异常，请重新登录");
                    }
                } else if (requirePhoneBind) {
                    failPhoneChangeLogin("");
                }
            });

    /**
     * A RESULT_OK with data commits with the returned token and a null JSON so the profile is
     * fetched again; beginFinalLogin handles a blank token. Otherwise the password step stays
     * pending.
     */
    ActivityResultLauncher<Intent> secondAuthPasswordLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    String authToken = result.getData().getStringExtra("EXTRA_AUTH_TOKEN");
                    pendingStep = SmsSecondAuthPolicy.NextStep.DIRECT_LOGIN;
                    pendingUserInfoJson = "";
                    beginFinalLogin(authToken, null);
                } else if (ScStringUtil.isNotBlank(pendingToken)) {
                    pendingStep = SmsSecondAuthPolicy.NextStep.PASSWORD;
                    binding.sureBtn.setText("继续验证");
                }
            });
}
