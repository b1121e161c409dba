/*
 * Lets a logged-in user change their password. onClick validates the old and new passwords, and
 * resetPwd AES-encrypts both and posts them through WstRestClient; the reply comes back to
 * handleMessage as message code 358. On success the activity closes SecurityAccountActivity and
 * SettingActivity if their static instances are set, clears user data, posts a LoginEvent that
 * carries the old token, and finishes. The forget-password link opens JudgeTypeFragment and routes
 * either to SMS reset or to face verification. Results from those routes come back over EventBus
 * as ForgetBusEvent or VerifyEvent, so the activity registers in initView and unregisters in
 * onDestroy.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityChangePasswordBinding;
import com.briravel.zgt.event.ForgetBusEvent;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.event.VerifyEvent;
import com.briravel.zgt.ui.login.dialog.JudgeTypeFragment;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//修改密码
public class ResetPwdActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    /**
     * Set in getInflater; the click and result handlers all read views through it.
     */
    private ActivityChangePasswordBinding binding;
    private Activity activity;
    /**
     * Built in initView with this activity as its callback, so network replies sent to it reach
     * handleMessage.
     */
    private Handler handler;
    private String oldPwd = "";
    /**
     * Empty-string defaults keep these non-null when nothing is stored; initData overwrites them
     * only when a stored value exists.
     */
    private String openId = "";
    private String idCardNum = "";
    /**
     * Shared by the forget-password routes and the VerifyEvent handler; each path assigns a fresh
     * Intent before filling it.
     */
    private Intent intent;

    @Override
    protected View getInflater() {
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Registered before any verification screen can be opened, so result events are not
        // missed; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        activity = this;
        handler = new Handler(this);
        binding.backLayout.setOnClickListener(this);
        binding.oldEyeLayout.setOnClickListener(this);
        binding.newEyeLayout.setOnClickListener(this);
        binding.closeOldPasswordLayout.setOnClickListener(this);
        binding.closeNewPasswordLayout.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.forgetPassword.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (SpUtil.getInstance().decodeString(SysCode.USER_userId) != null) {
            openId = SpUtil.getInstance().decodeString(SysCode.USER_userId);
        }
        if (SpUtil.getInstance().decodeString(SysCode.USER_credentNo) != null) {
            idCardNum = SpUtil.getInstance().decodeString(SysCode.USER_credentNo);
        }
    }

    /**
     * 调用重置密码接口
     *
     * @param ppsw 旧密码
     * @param psw  新密码
     */
    private void resetPwd(String ppsw, String psw) {
        // The loading dialog shown here is dismissed in handleMessage when message code 358
        // arrives.
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        // Token and login name are read from SpUtil at call time; a missing key puts a null value
        // into the HashMap.
        params.put("token", SpUtil.getInstance().decodeString(SysCode.LOGIN_TOKEN));
        params.put("loginName", SpUtil.getInstance().decodeString(SysCode.USER_Uid));
        //旧密码
        params.put("oldCredenceAppend", AESUtil.encryptString2Base64V1(ppsw));
        //新密码
        params.put("credenceAppend", AESUtil.encryptString2Base64V1(psw));
        // The final argument, 358, is the message code that handleMessage matches, so the two must
        // change together.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/updateUserPwd", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, handler, 358);
    }

    @Override
    public void onClick(View v) {
        // Every button, back included, does nothing unless ScClickCountUtil.isClickAllowed returns
        // true.
        if (ScClickCountUtil.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.back_layout:
                    finish();
                    break;
                case R.id.close_old_password_layout://关闭旧密码
                    binding.inputOldPassword.setText("");
                    break;
                case R.id.close_new_password_layout://关闭新密码
                    binding.inputNewPassword.setText("");
                    break;
                case R.id.old_eye_layout://旧密码眼睛
                    // Compares by identity with the shared PasswordTransformationMethod instance.
                    // A masked field is switched to HideReturnsTransformationMethod, which shows
                    // the text, and gets the open-eye icon; otherwise it is masked again.
                    if (PasswordTransformationMethod.getInstance() == binding.inputOldPassword.getTransformationMethod()) {
                        binding.inputOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        binding.oldEyeIcon.setImageResource(R.mipmap.open_eyes);
                    } else {
                        binding.inputOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        binding.oldEyeIcon.setImageResource(R.mipmap.close_eyes);
                    }
                    binding.inputOldPassword.setSelection(binding.inputOldPassword.getText().toString().length());//将焦点选择到结尾
                    break;
                case R.id.new_eye_layout://新密码眼睛
                    if (PasswordTransformationMethod.getInstance() == binding.inputNewPassword.getTransformationMethod()) {
                        binding.inputNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        binding.newEyeIcon.setImageResource(R.mipmap.open_eyes);
                    } else {
                        binding.inputNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        binding.newEyeIcon.setImageResource(R.mipmap.close_eyes);
                    }
                    binding.inputNewPassword.setSelection(binding.inputNewPassword.getText().toString().length());//将焦点选择到结尾
                    break;
                case R.id.button:
                    // Checks run in order: old blank, new blank, new failing
                    // ScStringUtil.isNumber, new equal to old. The first failure shows a toast and
                    // returns before any request. Values are trimmed before comparing and sending,
                    // so old "1234" and new " 1234 " count as equal and are rejected.
                    if (StringUtils.isBlank(binding.inputOldPassword.getText().toString().trim())) {
                        ScToastUtil.showCenterToast(activity, "请输入旧密码");
                        return;
                    }
                    if (StringUtils.isBlank(binding.inputNewPassword.getText().toString().trim())) {
                        ScToastUtil.showCenterToast(activity, "请输入新密码");
                        return;
                    }
                    if (!ScStringUtil.isNumber(binding.inputNewPassword.getText().toString().trim())) {
                        ScToastUtil.showCenterToast(activity, getResources().getString(R.string.new_password_hint));
                        return;
                    }
                    if (binding.inputNewPassword.getText().toString().trim().equals(binding.inputOldPassword.getText().toString().trim())) {
                        ScToastUtil.showCenterToast(activity, "新密码不能与旧密码相同");
                        return;
                    }
                    // Reached only after every check above has passed, just before the request is
                    // sent.
                    ClickEventHelper.updateNoCheck(getActivity(), "164");
                    //进行网络请求的修改
                    resetPwd(binding.inputOldPassword.getText().toString().trim(), binding.inputNewPassword.getText().toString().trim());
                    break;
                case R.id.forget_password:
                    //忘记密码-选择验证方式
                    JudgeTypeFragment.create(getSupportFragmentManager())
                            .setDimAmount(0.5f)
                            .setLoginInfo(SpUtil.getInstance().decodeString(SysCode.USER_credentNo))
                            .setLoginTypeListener(new JudgeTypeFragment.LoginTypeListener() {
                                @Override
                                public void onLoginTypeResult(String result) {
                                    // Per the inline notes, "0" is SMS and "1" is face
                                    // recognition; any other result does nothing.
                                    switch (result) {
                                        case "0":
                                            //0：短信；
                                            intent = new Intent(getActivity(), ForgetEditActivity.class);
                                            // The phone extra is added only when a stored phone is
                                            // non-blank. When the stored ID number is blank,
                                            // "card" falls back to the phone and "fr" is left
                                            // unset.
                                            if (ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.USER_phone))) {
                                                intent.putExtra("phone", SpUtil.getInstance().decodeString(SysCode.USER_phone));
                                            }
                                            if (ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.USER_credentNo))) {
                                                intent.putExtra("card", SpUtil.getInstance().decodeString(SysCode.USER_credentNo));
                                                intent.putExtra("fr", "1");
                                            } else {
                                                intent.putExtra("card", SpUtil.getInstance().decodeString(SysCode.USER_phone));
                                            }
                                            ScActivityUtil.start(getActivity(), intent);
                                            break;
                                        case "1":
                                            // 1 人脸识别；
                                            intent = new Intent(getActivity(), VerifyActivity.class);
                                            // The RESET_PASSWORD scene set here is what the
                                            // VerifyEvent handler checks with isScene before
                                            // continuing.
                                            intent.putExtra("source", "2");
                                            intent.putExtra("EXTRA_VERIFY_SCENE", "RESET_PASSWORD");
                                            intent.putExtra("credentNo", SpUtil.getInstance().decodeString(SysCode.USER_credentNo));
                                            intent.putExtra("ONLY_ALIPAY", false);
                                            ScActivityUtil.start(getActivity(), intent);
                                            break;
                                    }
                                }
                            })
                            .show();
                    break;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The cast happens before the what check and outside the try, so every message sent to
        // this handler must carry a SoapResult or null. A null obj fails inside the try after the
        // loading dialog is dismissed and shows the retry toast.
        final SoapResult soapResult = (SoapResult) msg.obj;
        if (msg.what == 358) {
            try {
                ScLoading.dismiss(activity);
                // Success needs both a true flag and non-blank data; anything else shows the
                // server's error name.
                if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                    ScToastUtil.showCenterToast(activity, "密码修改成功");
                    if (SecurityAccountActivity.instance != null) {
                        SecurityAccountActivity.instance.finish();
                    }
                    if (SettingActivity.instance != null) {
                        SettingActivity.instance.finish();
                    }
                    // The token is read before clearUserData runs, so the LoginEvent carries the
                    // token from before the clear.
                    LoginEvent loginEvent = new LoginEvent();
                    loginEvent.setToken(MyApplication.myApplication.getToken());
                    MyApplication.myApplication.clearUserData();
                    loginEvent.setMsg("un_login_service");
                    EventBus.getDefault().post(loginEvent);
                    finish();
                } else {
                    ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                }
            } catch (Exception e) {
                ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
            }
        }
        // Returning false lets the Handler go on to its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }

    /**
     * Sent back from the SMS route; only the "ForgetEditActivity" position triggers the same
     * close-clear-post-finish steps as a successful change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForgetBusEvent event) {
        if ("ForgetEditActivity".equals(event.getPosition())) {
            if (SecurityAccountActivity.instance != null) {
                SecurityAccountActivity.instance.finish();
            }
            if (SettingActivity.instance != null) {
                SettingActivity.instance.finish();
            }
            LoginEvent loginEvent = new LoginEvent();
            loginEvent.setToken(MyApplication.myApplication.getToken());
            MyApplication.myApplication.clearUserData();
            loginEvent.setMsg("un_login_service");
            EventBus.getDefault().post(loginEvent);
            finish();
        }
    }

    /**
     * Needs both msg "true" and the RESET_PASSWORD scene. The verification's certifyId is passed
     * on as bizCode, with type "face", to ForgetPwdActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VerifyEvent event) {
        if ("true".equals(event.getMsg())) {
            if (event.isScene("RESET_PASSWORD")) {
                /**
                 * 忘记密码进入第二步
                 */
                intent = new Intent(getActivity(), ForgetPwdActivity.class);
                intent.putExtra("credentNo", SpUtil.getInstance().decodeString(SysCode.USER_credentNo));
                intent.putExtra("bizCode", event.getCertifyId());
                intent.putExtra("type", "face");
                ScActivityUtil.start(getActivity(), intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here, paired with the register in initView, keeps EventBus from holding or
        // calling this activity after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
