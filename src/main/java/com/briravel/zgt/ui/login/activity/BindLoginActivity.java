/*
 * Binds a third-party login to a phone number: the user requests an SMS code, then submits it with
 * the third-party identifier taken from the intent. The returned token is stored and used to fetch
 * the full user profile. Every request reports its SoapResult to this activity's Handler under its
 * own what value (311 SMS, 20485 bind, 320 profile), and handleMessage chains the bind reply into
 * the profile request. A successful profile load posts a LoginEvent and closes both this screen
 * and LoginActivity.
 */
package com.briravel.zgt.ui.login.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityBindLoginBinding;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SpaceFilter;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindLoginActivity extends ScBaseActivity implements Handler.Callback, View.OnClickListener {

    private static final String PHONE_AES_KEY = "YOUR_AES_KEY_16B";
    private static final String PHONE_AES_IV = "YOUR_AES_KEY_16B";

    private ActivityBindLoginBinding binding;
    /**
     * Third-party identifier from the "code" extra, sent as unionId. It stays empty when the extra
     * is blank.
     */
    private String code = "";
    /**
     * Keeps this default unless the intent carries a non-blank credenceClass extra.
     */
    private String credenceClass = "Credence_008";
    /**
     * A new countdown is created on each send, and onDestroy cancels it so no tick touches
     * destroyed views.
     */
    private CountDownTimer timer;
    private Handler handler;
    private Intent intent;

    @Override
    protected View getInflater() {
        binding = ActivityBindLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Uses this activity as the Handler callback so WstRestClient replies reach handleMessage.
        // It must exist before any request is sent.
        this.handler = new Handler(this);
        this.binding.layoutTitle.appTitleName.setText("快速绑定");
        this.binding.layoutTitle.appBack.setOnClickListener(this);
        this.binding.btnSend.setOnClickListener(this);
        this.binding.sureBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        binding.phone.setFilters(new InputFilter[]{new SpaceFilter()});
        binding.code.setFilters(new InputFilter[]{new SpaceFilter()});
        binding.phone.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        intent = getIntent();
        if (ScStringUtil.isNotBlank(intent.getStringExtra("code"))) {
            code = intent.getStringExtra("code");
        }
        if (ScStringUtil.isNotBlank(intent.getStringExtra("credenceClass"))) {
            credenceClass = intent.getStringExtra("credenceClass");
        }

        // The confirm button is enabled and restyled only while the code field holds non-blank
        // text. bindCode still checks for a blank code itself.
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

    }

    private void sendMsg() {
        if (ScStringUtil.isBlank(binding.phone.getText().toString())) {
            ScToastUtil.showCenterToast(getActivity(), "手机号不能为空！");
            return;
        }
        // The number is validated before the loading dialog appears, so no dialog is left open
        // when the request is never sent.
        if (CommUtil.isMobilePhone(binding.phone.getText().toString())) {
            ScLoading.show(getActivity());
        } else {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的手机号");
            return;
        }
        Map<String, String> forms = new HashMap<>();
        // Encrypts with this class's key and IV to Base64, whereas bindCode encrypts the same
        // phone with the V1 variant.
        forms.put("phone", AESUtil.encryptString2Base64(binding.phone.getText().toString(), PHONE_AES_KEY, PHONE_AES_IV));
        forms.put("bizType", String.valueOf(1001));
        WstRestClient.getInstance().apiRequest("/gxrz-rest/sms/sendMessageDencrypt", HttpMethod.POST_FORM, forms,
                ResponseType.CUSTOM, handler, 311);
        // The button stays unclickable until the countdown ends, so repeat sends are blocked for
        // 60 seconds even if the request fails.
        binding.btnSend.setClickable(false);
        //开始设置计时器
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
     * 登录操作-->>绑定code
     * 请求方式:POST
     * 参数:userPhone 手机号,verificationCode 验证码
     * credenceClass 第三方标志
     * unionId 三方标志id
     */
    private void bindCode() {
        if (ScStringUtil.isBlank(binding.code.getText().toString())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入您的手机号验证码");
            return;
        } else {
            ScLoading.show(getActivity());
        }
        Map<String, String> form = new HashMap<>();
        // The phone field is not validated again here; whatever it holds now is sent with the
        // intent's unionId and credenceClass.
        form.put("userPhone", AESUtil.encryptString2Base64V1(binding.phone.getText().toString()));
        form.put("unionId", code);
        form.put("credenceClass", credenceClass);
        form.put("verificationCode", binding.code.getText().toString());
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/dealThirdBind", HttpMethod.POST_JSON, form,
                ResponseType.CUSTOM, handler, 20485);

    }


    /**
     * Uses the token from the bind reply as subjectid. The reply arrives as what 320, without its
     * own loading dialog.
     */
    private void getUserInfo(String code) {
        Map<String, String> forms = new HashMap<>();
        forms.put("subjectid", code);
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryAllUserInfoAes", HttpMethod.POST_BODY, forms,
                ResponseType.CUSTOM, handler, 320);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismisses the loading dialog for every reply, whichever request it answers.
        ScLoading.dismiss(getActivity());
        // A null obj first fails at result.isFlag() inside each case's try, so it ends in that
        // case's catch branch.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 311:
                try {
                    // On success the server's data text is shown as the toast. A failure without
                    // an error name shows nothing.
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getData());
                    } else if (ScStringUtil.isNotBlank(result.getErrorName())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            case 20485:
                try {
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        // The returned data serves both as the session token and as the subjectid
                        // for the profile query.
                        MyApplication.myApplication.setLogin(result.getData()); //登录成功，后续操作的Token
                        getUserInfo(result.getData());
                    } else if (ScStringUtil.isNotBlank(result.getErrorName())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            case 320:
                try {
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        // The profile is decrypted, cached as raw JSON under USER_JSON, and then
                        // parsed into GXUserInfo.
                        String dataAES = AESUtil.decryptAESV1(result.getData());
                        SpUtil.getInstance().encode(SysCode.USER_JSON, dataAES);
                        Gson gson = new Gson();
                        GXUserInfo userInfo = gson.fromJson(dataAES, GXUserInfo.class);
                        ScLogUtil.d(ScLogUtil.TAG, "解析个人信息");
                        // Clears the stored login page number, page type and role selection before
                        // UserInfoManager handles the new profile.
                        SpUtil.getInstance().removeKey(SysCode.LOGIN_PAGE_NUMBER);
                        SpUtil.getInstance().removeKey(SysCode.LOGIN_PAGE_TYPE);
                        SpUtil.getInstance().removeKey(SysCode.USER_role_select);
                        UserInfoManager.getInstance().getUserInfo(userInfo).handleInfo(new UserInfoManager.UserCallBack() {
                            @Override
                            public void onSuccess() {
                                ScToastUtil.showCenterToast(getActivity(), "登录成功");
                                LoginEvent loginEvent = new LoginEvent();
                                loginEvent.setMsg("login_service");
                                // Type and value go into the event only when both stored service
                                // entries are non-blank. Otherwise the event carries just the
                                // login_service message.
                                if (ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE)) &&
                                        ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE))) {
                                    loginEvent.setType(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE));
                                    loginEvent.setValue(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE));
                                }
                                EventBus.getDefault().post(loginEvent);
                                // Closes the stored LoginActivity instance as well as this screen,
                                // leaving the whole login flow.
                                LoginActivity.instance.finish();
                                finish();
                            }

                            @Override
                            public void onFail() {
                                // On failure the token stored by the bind step is removed and only
                                // this screen closes.
                                SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                                ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                                finish();
                            }
                        });

                    } else {
                        // A failed or empty profile reply, or any exception while handling it,
                        // clears the token and closes LoginActivity but leaves this screen open.
                        ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                        SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                        LoginActivity.instance.finish();
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                    SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                    LoginActivity.instance.finish();

                }
                break;

        }
        // Returning false lets the Handler's own handleMessage run as well, and for a plain
        // Handler that method does nothing.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id: send a code, confirm the binding, or leave the screen.
        switch (v.getId()) {
            case R.id.btn_send:
                sendMsg();
                break;
            case R.id.sure_btn:
                bindCode();
                break;
            case R.id.app_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls on the released views. The null check
        // covers screens where no code was ever requested.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
