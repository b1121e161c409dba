/*
 * Lets a user confirm the phone number passed in the launching Intent with an SMS code, then hands
 * a bizCode on to ChangePhoneDoneActivity. initData stores and shows that number, sendMsg requests
 * a code and runs a 60-second resend countdown, and getId posts the entered code. Replies arrive
 * on a Handler bound to this activity, and only the one tagged 20487 is acted on: non-blank data
 * becomes bizCode and changePwd forwards it. A static instance field exposes the live activity
 * until onDestroy clears it.
 */
package com.briravel.zgt.ui.login.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityChangePhoneEditBinding;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 类名：ChangePhoneEditActivity
 * 类描述：修改手机-发送验证码
 */
public class ChangePhoneEditActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Set from the "phone" Intent extra in initData, which replaces this empty default and yields
     * null when the extra is absent.
     */
    private String phone = "";
    /**
     * Filled only from a successful 20487 reply; changePwd refuses to continue while it is blank.
     */
    private String bizCode = "";

    private Handler handler;

    private Intent intent;
    private CountDownTimer timer;

    /**
     * Assigned in initView and reset in onDestroy only while it still refers to this object, so
     * destroying an older screen does not wipe a newer one.
     */
    public static ChangePhoneEditActivity instance;
    ActivityChangePhoneEditBinding binding;


    @Override
    protected View getInflater() {
        binding = ActivityChangePhoneEditBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        instance = this;
        binding.backLayout.setOnClickListener(this);
        binding.getMsgCode.setOnClickListener(this);
        binding.button.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("phone");
        binding.phoneNumber.setText(CommUtil.hideString(phone, 3, 4));

    }

    /**
     * 发送短信
     */
    private void sendMsg() {
        // The button stays unclickable until the timer's onFinish re-enables it, blocking repeat
        // requests for 60 seconds.
        binding.getMsgCode.setClickable(false);
        timer = new CountDownTimer(60000, 10) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, e.g. 59,990 ms shows 59 and the last
                // tick under 1,000 ms shows 0.
                binding.getMsgCode.setText("倒计时" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                binding.getMsgCode.setText("重新发送");
                binding.getMsgCode.setClickable(true);
            }
        }.start();
        Map<String, String> data = new HashMap<>();
        data.put("phone", AESUtil.encryptString2Base64(phone, "PLACEHOLDER_KEY_", "PLACEHOLDER_KEY_"));
        data.put("bizType", String.valueOf(1003));
        // Tagged 311, which handleMessage has no case for, so the reply only passes through the
        // loading dismissal.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/sms/sendMessageDencrypt", HttpMethod.POST_FORM, data, ResponseType.CUSTOM, handler, 311);


    }

    //获得得到的bizId
    private void getId() {
        // The loading dialog is shown before validation, so the blank-code branch must dismiss it
        // itself; otherwise handleMessage dismisses it on reply.
        ScLoading.show(getActivity());
        if (ScStringUtil.isBlank(binding.inputMsgCode.getText().toString().trim())) {
            ScLoading.dismiss(getActivity());
            ScToastUtil.showCenterToast(getActivity(), "请输入您的手机号验证码");
            return;
        }
        Map<String, String> data = new HashMap<>();
        // Encrypted with the V1 helper here, while sendMsg uses encryptString2Base64 with explicit
        // key arguments.
        data.put("phone", AESUtil.encryptString2Base64V1(phone));
        data.put("verificationCode", binding.inputMsgCode.getText().toString().trim());
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/checkAndReturnBizId", HttpMethod.POST_FORM, data, ResponseType.CUSTOM, handler, 20487);


    }

    /**
     * 跳转到修改手机号完成页
     */
    private void changePwd() {
        if (ScStringUtil.isBlank(bizCode)) {
            ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
            return;
        }
        intent = new Intent(getActivity(), ChangePhoneDoneActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("bizCode", bizCode);
        intent.putExtra("type", "phone");
        ScActivityUtil.start(getActivity(), intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;

            case R.id.get_msg_code:
                sendMsg();
                break;
            case R.id.button:
                getId();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissing first covers every reply, including tags without a case.
        ScLoading.dismiss(getActivity());
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {

            case 20487:
                try {
                    // A success flag with blank data counts as failure and shows the server's
                    // errorName instead.
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        bizCode = result.getData();
                        changePwd();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the binding after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (instance == this) {
            instance = null;
        }

    }
}
