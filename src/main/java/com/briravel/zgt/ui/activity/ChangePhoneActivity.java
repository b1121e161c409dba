/*
 * Runs a two-step phone-number change. In step one the user proves they own the current number,
 * either with an SMS code that the server checks or with face verification in VerifyActivity. In
 * step two the user enters a new number and its SMS code and submits the change. The
 * isShowNewPhone flag selects the step and decides what the main and back buttons do. Each request
 * passes the shared Handler and a tag (311 send code, 359 check code, 360 update phone), so
 * handleMessage can route the reply. A successful change clears the session, posts a LoginEvent
 * and closes related settings screens.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.briravel.zgt.databinding.ActivityChangePhoneBinding;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.event.VerifyEvent;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc   : 修改手机号码
 */

public class ChangePhoneActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    private ActivityChangePhoneBinding binding;

    private Handler handler;
    private Activity activity;
    private Intent intent;

    /**
     * Countdown for the current-number code button. It is kept in a field so that back in step two
     * and onDestroy can cancel it.
     */
    private CountDownTimer msgCodeTimer;
    /**
     * Separate countdown for the new-number code button, so the two buttons lock independently.
     */
    private CountDownTimer newMsgCodeTimer;
    /**
     * Unmasked stored phone number; only the masked copy is shown. It stays empty when nothing is
     * stored, and then sendMsg refuses to send.
     */
    private String callphone = "";
    /**
     * 当前用户openid
     */
    private String openId = "";


    /**
     * False in step one (verify the current number), true in step two (enter the new number). A
     * successful code check or a face-verification event sets it, and back clears it.
     */
    private boolean isShowNewPhone = false;

    @Override
    protected View getInflater() {
        binding = ActivityChangePhoneBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onMessageEvent can receive the
        // face-verification result while the screen exists.
        EventBus.getDefault().register(this);
        activity = this;
        // Handler built with this as its Callback, so replies that WstRestClient posts to it are
        // delivered to handleMessage below.
        handler = new Handler(this);
        binding.backLayout.setOnClickListener(this);
        binding.getMsgCode.setOnClickListener(this);
        binding.getNewMsgCode.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.faceLogin.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The null checks keep the empty-string defaults when the keys hold nothing.
        if (SpUtil.getInstance().decodeString(SysCode.USER_userId) != null) {
            openId = SpUtil.getInstance().decodeString(SysCode.USER_userId);
        }
        if (SpUtil.getInstance().decodeString(SysCode.USER_phone) != null) {
            String callphoneTemp = SpUtil.getInstance().decodeString(SysCode.USER_phone);
            callphone = SpUtil.getInstance().decodeString(SysCode.USER_phone);
            // Keeps the first three and last four characters: for 13812345678 (11 chars),
            // replace(3, 7, "****") gives 138****5678. A value of 7 characters or fewer is shown
            // unmasked.
            if (callphoneTemp.length() > 7) {
                StringBuilder sb = new StringBuilder(callphoneTemp);
                //手机号中间部分改为*
                sb.replace(3, (callphoneTemp.length() - 4), "****");
                callphoneTemp = sb.toString();
            }
            binding.phoneNumber.setText(callphoneTemp);

            // A blank number means no SMS can reach the old phone, so the prompt points the user
            // to face verification instead. If USER_phone is null, this whole block is skipped and
            // the layout's own text stays.
            if (ScStringUtil.isBlank(callphoneTemp)) {
                binding.nowPhone.setText("未绑定手机号，请使用人脸识别验证更改手机号");
            } else {
                binding.nowPhone.setText("当前手机号为");
            }
        }
    }

    @Override
    public void onClick(View view) {

        // The click continues only when isClickAllowed() returns true. Otherwise it is dropped, so
        // repeated taps do not fire duplicate requests.
        if (!ScClickCountUtil.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            //点击返回键
            case R.id.back_layout:
                // In step two, back returns to step one instead of closing. Both countdowns are
                // cancelled and both code buttons are made clickable again.
                if (isShowNewPhone) {
                    // Clears the typed new number so that step two starts empty if the user comes
                    // back to it.
                    binding.inputNewPhone.setText("");
                    if (msgCodeTimer != null) {
                        msgCodeTimer.cancel();
                    }
                    if (newMsgCodeTimer != null) {
                        newMsgCodeTimer.cancel();
                    }
                    binding.getNewMsgCode.setText("获取验证码");
                    binding.getNewMsgCode.setClickable(true);
                    binding.getMsgCode.setText("获取验证码");
                    binding.getMsgCode.setClickable(true);
                    isShowNewPhone = false;
                    binding.oneLayout.setVisibility(View.VISIBLE);
                    binding.newPhoneRl.setVisibility(View.GONE);
                    binding.thirdLoginBg.setVisibility(View.VISIBLE);
                    binding.button.setText("下一步");
                } else {
                    finish();

                }
                break;
            case R.id.get_new_msg_code:
                // Before any request, the number must be non-blank, pass CommUtil.isMobilePhone
                // and differ from the stored number. Each failure shows a toast and returns before
                // the countdown starts.
                if (StringUtils.isBlank(binding.inputNewPhone.getText().toString().trim())) {
                    ScToastUtil.showCenterToast(activity, "请输入新手机号");
                    return;
                }
                if (!CommUtil.isMobilePhone(binding.inputNewPhone.getText().toString().trim())) {
                    ScToastUtil.showCenterToast(activity, "请输入正确的手机号");
                    return;
                }
                if (callphone.equals(binding.inputNewPhone.getText().toString().trim())) {
                    ScToastUtil.showCenterToast(activity, "新手机号与旧手机号一致，请重新输入");
                    return;
                }
                sendNewPhoneMsg();
                break;
            case R.id.get_msg_code:
                sendMsg();
                break;
            case R.id.button:
                // The main button either submits step one's code check or step two's update,
                // depending on isShowNewPhone.
                if (!isShowNewPhone) {
                    if (ScStringUtil.isEmpty(binding.inputMsgCode.getText().toString().trim())) {
                        ScToastUtil.showCenterToast(activity, "请输入短信验证码");
                        return;
                    }
                    // Only the code is passed; checkMsg pairs it with the stored callphone. A
                    // successful reply moves the screen to step two in handleMessage case 359.
                    checkMsg(binding.inputMsgCode.getText().toString().trim());
                } else {
                    if (ScStringUtil.isBlank(binding.inputNewPhone.getText().toString().trim())) {
                        ScToastUtil.showCenterToast(activity, "请输入新手机号");
                        return;
                    }
                    // The new number is checked again here because it may have been edited after
                    // its code was requested.
                    if (!CommUtil.isMobilePhone(binding.inputNewPhone.getText().toString().trim())) {
                        ScToastUtil.showCenterToast(activity, "请输入正确的手机号");
                        return;
                    }
                    if (ScStringUtil.isEmpty(binding.inputNewMsgCode.getText().toString().trim())) {
                        ScToastUtil.showCenterToast(activity, "请输入您的手机号验证码");
                        return;
                    }
                    updatePhone(binding.inputNewPhone.getText().toString().trim(), binding.inputNewMsgCode.getText().toString().trim());
                }
                break;
            case R.id.faceLogin:
                // Face verification replaces the SMS code for step one. Its result comes back as a
                // VerifyEvent with scene CHANGE_PHONE and is handled by onMessageEvent.
                intent = new Intent(getActivity(), VerifyActivity.class);
                intent.putExtra("source", "2");
                intent.putExtra("EXTRA_VERIFY_SCENE", "CHANGE_PHONE");
                intent.putExtra("ONLY_ALIPAY", false);
                // For USER_type "2", the value stored under USER_legal_credentNo is sent in place
                // of USER_credentNo.
                if ("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
                    intent.putExtra("credentNo", SpUtil.getInstance().decodeString(SysCode.USER_legal_credentNo));
                } else {
                    intent.putExtra("credentNo", SpUtil.getInstance().decodeString(SysCode.USER_credentNo));
                }
                ScActivityUtil.start(getActivity(), intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every reply dismisses the loading dialog first and is then routed by the tag given to
        // apiRequest. A null result throws inside the try blocks and ends as the generic retry
        // toast.
        ScLoading.dismiss(activity);
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            //发送短信
            case 311:
                try {
                    // Success needs both the flag and non-blank data; the data string itself is
                    // shown as the toast.
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        ScToastUtil.showCenterToast(activity, result.getData());
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                }
                break;
            //  验证短信验证码
            case 359:
                try {
                    // Same switch to step two as onMessageEvent: the old-number and face-login
                    // areas are hidden, the new-number area is shown and the button becomes 完成.
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        isShowNewPhone = true;
                        binding.oneLayout.setVisibility(View.GONE);
                        binding.newPhoneRl.setVisibility(View.VISIBLE);
                        binding.thirdLoginBg.setVisibility(View.GONE);
                        binding.button.setText("完成");
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                }
                break;
            //更换手机号
            case 360:
                try {
                    ScLoading.dismiss(activity);
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        ScToastUtil.showCenterToast(activity, "手机号修改成功,请重新登录");
                        //修改成功后关闭相关页面并退出登录
                        if (SecurityAccountActivity.instance != null) {
                            SecurityAccountActivity.instance.finish();
                        }
                        if (SettingActivity.instance != null) {
                            SettingActivity.instance.finish();
                        }
                        // The token is read before clearUserData runs, so the event still carries
                        // the session that is being ended.
                        LoginEvent event = new LoginEvent();
                        event.setToken(MyApplication.myApplication.getToken());
                        MyApplication.myApplication.clearUserData();
                        event.setMsg("un_login_service");
                        EventBus.getDefault().post(event);
                        finish();
                    } else {
                        ScToastUtil.showCenterToast(activity, result.getErrorName());
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                }

                break;
            default:
                break;
        }
        // Returning false lets Handler also run its own handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }


    /**
     * 发送短信
     */
    private void sendMsg() {
        // Step one always texts the stored number, never a typed one. A blank or malformed stored
        // value stops here, and no request is sent.
        if (ScStringUtil.isBlank(callphone)) {
            ScToastUtil.showCenterToast(getActivity(), "手机号不能为空！");
            return;
        }
        if (!CommUtil.isMobilePhone(callphone)) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的手机号");
            return;
        }
        sendMessage(callphone);
        // The button is disabled as soon as the request is queued. Only onFinish or back in step
        // two enables it again.
        binding.getMsgCode.setClickable(false);
        // A 60 s countdown that ticks every 10 ms. The label uses whole seconds, so with 45300 ms
        // left it shows 倒计时45秒. The text is set on every tick but changes only once per second.
        msgCodeTimer = new CountDownTimer(60000, 10) {
            public void onTick(long millisUntilFinished) {
                binding.getMsgCode.setText("倒计时" + millisUntilFinished / 1000 + "秒");
            }

            public void onFinish() {
                binding.getMsgCode.setText("重新发送");
                binding.getMsgCode.setClickable(true);
            }
        }.start();
    }


    private void sendNewPhoneMsg() {
        // The caller has already validated the number; this only sends the code and starts the
        // second countdown.
        sendMessage(binding.inputNewPhone.getText().toString().trim());
        binding.getNewMsgCode.setClickable(false);
        newMsgCodeTimer = new CountDownTimer(60000, 10) {
            public void onTick(long millisUntilFinished) {
                binding.getNewMsgCode.setText("倒计时" + millisUntilFinished / 1000 + "秒");
            }

            public void onFinish() {
                binding.getNewMsgCode.setText("重新发送");
                binding.getNewMsgCode.setClickable(true);
            }
        }.start();
    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    private void sendMessage(String phone) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        // The phone is AES-encrypted and Base64-encoded before it goes to the sendMessageDencrypt
        // endpoint. checkMsg and updatePhone send their numbers unencrypted.
        String sread = AESUtil.encryptString2Base64(phone, "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B");
        params.put("phone", sread);
        params.put("bizType", String.valueOf(1003));
        // The reply reaches handleMessage with what = 311 and shows only a toast; the flow does
        // not advance.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/sms/sendMessageDencrypt", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 311);

    }

    /**
     * 验证短信验证码接口
     *
     * @param msgCode
     */
    private void checkMsg(String msgCode) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        //手机号（原手机号）
        params.put("phone", callphone);
        //验证码
        params.put("verificationCode", msgCode);

        // The reply is tagged 359; a success switches the screen to step two.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/sms/checkInformation", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 359);

    }

    /**
     * 更换手机号接口
     *
     * @param phone
     * @param msgCode
     */
    private void updatePhone(String phone, String msgCode) {
        ScLoading.show(activity);
        Map<String, String> params = new HashMap<>();
        //用户openid
        params.put("openId", openId);
        //手机号（新手机号）
        params.put("phone", phone);
        //验证码
        params.put("verificationCode", msgCode);
        //用户类型
        params.put("userType", SpUtil.getInstance().decodeString(SysCode.USER_type));
        params.put("token", SpUtil.getInstance().decodeString(SysCode.LOGIN_TOKEN));

        // The reply is tagged 360; a success logs the user out and closes this screen.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/user/updatePhone", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 360);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VerifyEvent event) {
        // Only a successful verification for this scene switches to step two. Events for other
        // scenes on the same bus are ignored.
        if ("true".equals(event.getMsg()) && event.isScene("CHANGE_PHONE")) {
            isShowNewPhone = true;
            binding.oneLayout.setVisibility(View.GONE);
            binding.newPhoneRl.setVisibility(View.VISIBLE);
            binding.thirdLoginBg.setVisibility(View.GONE);
            binding.button.setText("完成");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling both timers stops later callbacks from touching binding
        // after the screen is gone.
        EventBus.getDefault().unregister(this);
        if (msgCodeTimer != null) {
            msgCodeTimer.cancel();
        }
        if (newMsgCodeTimer != null) {
            newMsgCodeTimer.cancel();
        }
    }
}
