/*
 * Handles the step that changes a phone number: it collects a new number and SMS code, requests
 * the code, and submits the change to one of three endpoints. The endpoint depends on the stored
 * user type and on the type extra. Replies come back through the Handler, keyed by request code,
 * to handleMessage. On a successful change, or after a merge confirmed from the 106002 dialog
 * succeeds, it finishes the related settings screens through their static instance fields, clears
 * the session and posts a LoginEvent that carries the token read before clearing. The static
 * instance field exposes the live activity to other screens.
 */
package com.briravel.zgt.ui.login.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityChangePhoneDoneBinding;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.ui.activity.SecurityAccountActivity;
import com.briravel.zgt.ui.activity.SettingActivity;
import com.briravel.zgt.ui.activity.UserInfoActivity;
import com.briravel.zgt.ui.login.dialog.AccountMergeFragment;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.AlipayMiniLoginHelper;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号修改完成
 */
public class ChangePhoneDoneActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    /**
     * View binding from getInflater; all view access goes through it.
     */
    ActivityChangePhoneDoneBinding binding;

    private Intent intent;

    /**
     * Built with this activity as its Callback, so every request's reply lands in handleMessage.
     */
    private Handler handler;

    private CountDownTimer timer;

    /**
     * phone is the current number, used to reject an identical new one. bizCode is sent as bizId
     * on the token path and as certifyId on the no-login path. Both keep "" when their extra is
     * absent, so phone is never null in sendMsg.
     */
    private String phone = "", bizCode = "";

    /**
     * The value "phone" selects updateUserPhone for user type "1" and allows
     * ChangePhoneEditActivity to be finished on success. Any other value uses the no-login
     * endpoint with bizCode as certifyId.
     */
    private String type = "phone";

    /**
     * Set in initView and cleared in onDestroy only while it still refers to this object, so
     * destroying an older instance does not wipe a newer one.
     */
    public static ChangePhoneDoneActivity instance = null;

    /**
     * Chooses the no-login update endpoint in the non-"phone" branch.
     */
    private boolean usingZgtFace;

    @Override
    protected View getInflater() {
        binding = ActivityChangePhoneDoneBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        instance = this;

        binding.backLayout.setOnClickListener(this);
        binding.getNewMsgCode.setOnClickListener(this);
        binding.button.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // Each extra replaces its default only when present, which keeps phone, bizCode and type
        // non-null.
        if (intent.getStringExtra("phone") != null) {
            phone = intent.getStringExtra("phone");
        }
        if (intent.getStringExtra("bizCode") != null) {
            bizCode = intent.getStringExtra("bizCode");
        }
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type");
        }
        usingZgtFace = intent.getBooleanExtra("usingZgtFace", false);
    }

    /**
     * 发送验证码
     */
    private void sendMsg() {
        // Checks run in order: blank, format, then same as the current number; the SMS request and
        // countdown start only if all pass.
        if (StringUtils.isBlank(binding.inputNewPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入新手机号");
            return;
        }
        if (!CommUtil.isMobilePhone(binding.inputNewPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的手机号");
            return;
        }
        if (phone.equals(binding.inputNewPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "新手机号与旧手机号一致，请重新输入");
            return;
        }
        // No loading dialog is shown for this request, and handleMessage has no case for code 311,
        // so its reply is otherwise ignored.
        Map<String, String> param = new HashMap<String, String>();
        param.put("phone", AESUtil.encryptString2Base64(
                binding.inputNewPhone.getText().toString().trim(),
                "YOUR_AES_KEY_16B",
                "YOUR_AES_KEY_16B"));
        param.put("bizType", String.valueOf(1003));
        WstRestClient.getInstance().apiRequest(
                "/gxrz-rest/sms/sendMessageDencrypt",
                HttpMethod.POST_FORM,
                param,
                ResponseType.CUSTOM,
                handler,
                311);

        // The button is locked right after the request is queued and unlocks only when the 60
        // second countdown finishes.
        binding.getNewMsgCode.setClickable(false);
        // 60000 ms with 10 ms ticks; whole seconds are shown by truncating division, e.g. 30500 ms
        // reads 30 seconds.
        timer = new CountDownTimer(60000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.getNewMsgCode.setText("倒计时" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                binding.getNewMsgCode.setText("重新发送");
                binding.getNewMsgCode.setClickable(true);
            }
        }.start();
    }

    /**
     * 添加修改手机号码
     */
    private void updatePhone() {
        if (ScStringUtil.isBlank(binding.inputNewPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入新手机号");
            return;
        }
        if (!CommUtil.isMobilePhone(binding.inputNewPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的手机号");
            return;
        }
        // The code text is trimmed first, so isEmpty here also rejects input made only of spaces.
        if (ScStringUtil.isEmpty(binding.inputNewMsgCode.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入您的手机号验证码");
            return;
        }
        ScLoading.show(getActivity());

        Map<String, String> param = new HashMap<String, String>();
        // When the stored user type is "1", type chooses between the session-token endpoint and
        // the certify-id endpoint. Any other user type posts to updateLegalInfo with the session
        // token.
        if ("1".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
            if ("phone".equals(type)) {
                param.put("token", MyApplication.myApplication.getToken());
                // bizCode travels as bizId here but as certifyId in the no-login branch below.
                param.put("bizId", bizCode);
                param.put("userPhone", AESUtil.encryptString2Base64V1(binding.inputNewPhone.getText().toString().trim()));
                param.put("verificationCode", binding.inputNewMsgCode.getText().toString().trim());
                // This path posts JSON, while the no-login path posts a form.
                WstRestClient.getInstance().apiRequest(
                        "/gxrz-rest/newUser/updateUserPhone",
                        HttpMethod.POST_JSON,
                        param,
                        ResponseType.CUSTOM,
                        handler,
                        360);
            } else {
                param.put("newPhone", AESUtil.encryptString2Base64V1(binding.inputNewPhone.getText().toString().trim()));
                param.put("certifyId", bizCode);
                param.put("verificationCode", binding.inputNewMsgCode.getText().toString().trim());
                String path = usingZgtFace
                        ? "/newUser/updatePhoneWithNoLoginUsingZgtFace"
                        : "/gxrz-rest/newUser/updatePhoneWithNoLogin";
                WstRestClient.getInstance().apiRequest(
                        path,
                        HttpMethod.POST_FORM,
                        param,
                        ResponseType.CUSTOM,
                        handler,
                        360);
            }
        } else {
            // Same token, encrypted number and code as the "phone" branch, but without bizId and
            // to a different endpoint.
            param.put("token", MyApplication.myApplication.getToken());
            param.put("userPhone", AESUtil.encryptString2Base64V1(binding.inputNewPhone.getText().toString().trim()));
            param.put("verificationCode", binding.inputNewMsgCode.getText().toString().trim());
            WstRestClient.getInstance().apiRequest(
                    "/gxrz-rest/newUser/updateLegalInfo",
                    HttpMethod.POST_JSON,
                    param,
                    ResponseType.CUSTOM,
                    handler,
                    360);
        }
    }

    @Override
    public void onClick(View v) {
        // Routes the back area, the send-code button and the submit button by view id.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.get_new_msg_code:
                sendMsg();
                break;
            case R.id.button:
                updatePhone();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every reply dismisses the loading dialog, including the 311 SMS reply, which has no case
        // below.
        ScLoading.dismiss(getActivity());
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 360:
                try {
                    if (result.isFlag()) {
                        ScToastUtil.showCenterToast(getActivity(), "手机号修改成功,请重新登录");
                        // ChangePhoneEditActivity is closed only in the "phone" flow; the
                        // security, setting and user info screens are each closed whenever their
                        // static instance is set.
                        if ("phone".equals(type) && ChangePhoneEditActivity.instance != null) {
                            ChangePhoneEditActivity.instance.finish();
                        }
                        if (SecurityAccountActivity.instance != null) {
                            SecurityAccountActivity.instance.finish();
                        }
                        if (SettingActivity.instance != null) {
                            SettingActivity.instance.finish();
                        }
                        if (UserInfoActivity.instance != null) {
                            UserInfoActivity.instance.finish();
                        }
                        // The token is read before the session is cleared, and it travels in the
                        // event together with the un_login_service message.
                        String token = MyApplication.myApplication.getToken();
                        MyApplication.myApplication.clearUserData();
                        LoginEvent loginEvent = new LoginEvent();
                        loginEvent.setToken(token);
                        loginEvent.setMsg("un_login_service");
                        // Subscribers receive the old token, since clearUserData has already run
                        // by this point.
                        EventBus.getDefault().post(loginEvent);
                        // This screen closes last, after the other screens and the session are
                        // gone.
                        finish();
                    } else if ("106002".equals(result.getErrorCode())) {
                        AccountMergeFragment.create(getSupportFragmentManager()).setTitle("账号合并提示")
                                .isChangePhone(true)
                                .setClickListener(new AccountMergeFragment.ClickListener() {

                                    @Override
                                    public void onClick() {
                                        merge(binding.inputNewPhone.getText().toString().trim());
                                    }
                                }).show();
                    } else if (ScStringUtil.isNotBlank(result.getErrorName())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            // The merge reply repeats the success cleanup from case 360: close the related
            // screens, clear the session, post the logout event and finish.
            case 20496:
                try {
                    // A null result throws here, and the catch only prints the stack trace, so no
                    // toast or dialog appears.
                    if (result.isFlag()) {
                        ScToastUtil.showCenterToast(getActivity(), "手机号修改成功,请重新登录");
                        if ("phone".equals(type) && ChangePhoneEditActivity.instance != null) {
                            ChangePhoneEditActivity.instance.finish();
                        }
                        if (SecurityAccountActivity.instance != null) {
                            SecurityAccountActivity.instance.finish();
                        }
                        if (SettingActivity.instance != null) {
                            SettingActivity.instance.finish();
                        }
                        if (UserInfoActivity.instance != null) {
                            UserInfoActivity.instance.finish();
                        }
                        String token = MyApplication.myApplication.getToken();
                        MyApplication.myApplication.clearUserData();
                        LoginEvent loginEvent = new LoginEvent();
                        loginEvent.setToken(token);
                        loginEvent.setMsg("un_login_service");
                        EventBus.getDefault().post(loginEvent);
                        finish();
                    } else {
                        // On merge failure a dialog is shown with this tag, and the screen stays
                        // open.
                        AlipayMiniLoginHelper.showAccountMergeFailureDialog(getActivity(), "CHANGE_PHONE_MERGE_FAILURE");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returning false lets the Handler fall through to its own handleMessage, which does
        // nothing for a plain Handler.
        return false;
    }

    /**
     * Always merges with the current session token through mergeAndLogOut; the reply arrives under
     * code 20496.
     */
    private void merge(String phone) {
        ScLoading.show(getActivity());

        Map<String, String> param = new HashMap<String, String>();
        param.put("token", MyApplication.myApplication.getToken());
        param.put("userPhone", AESUtil.encryptString2Base64V1(phone));
        WstRestClient.getInstance().apiRequest(
                "/gxrz-rest/newUser/mergeAndLogOut",
                HttpMethod.POST_FORM,
                param,
                ResponseType.CUSTOM,
                handler,
                20496);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if no newer instance has replaced it.
        if (instance == this) {
            instance = null;
        }
        // Stops the countdown so its callbacks no longer touch the binding after destroy.
        if (timer != null) {
            timer.cancel();
        }
    }

}
