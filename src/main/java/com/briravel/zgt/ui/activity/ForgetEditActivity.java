/*
 * Forgot-password step that proves ownership of a phone number with an SMS code and then opens
 * ForgetPwdActivity. initData reads card, phone and an optional fr value from the Intent, and asks
 * for a number when no phone was passed. Send requests an SMS (reply 311) and locks the button for
 * a 60-second countdown. Confirm posts the phone and typed code to checkAndReturnBizId (reply
 * 20487), and a returned business code is forwarded with card and fr to the next screen. All
 * replies go through the Handler into handleMessage, which dismisses the loading dialog first.
 */
package com.briravel.zgt.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActicityForgeteditBinding;
import com.briravel.zgt.event.ForgetBusEvent;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘记密码
 */

public class ForgetEditActivity extends ScBaseActivity implements Handler.Callback {

    private ActicityForgeteditBinding binding;

    private Handler handler;

    /**
     * card and phone are overwritten in initData with Intent extras, which are null when absent;
     * fr stays "" unless the extra is present.
     */
    private String card = "";

    private String phone = "";

    private Intent intent;

    private String bizCode = "";

    /**
     * This is a static reference to the most recent instance. It is set in initView and cleared
     * in onDestroy while it still points at this instance.
     */
    public static ForgetEditActivity instance;

    private CountDownTimer timer;

    /**
     * Same object as this, used as the Context for the loading dialog and toasts.
     */
    private ForgetEditActivity activity;

    private String fr = "";

    @Override
    protected View getInflater() {
        binding = ActicityForgeteditBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        instance = this;
        activity = this;

        binding.layoutTitle.appTitleName.setText("忘记密码");
        // Each view gets its own MyClick, and onClickNoRepeat dispatches by view id.
        binding.layoutTitle.appBack.setOnClickListener(new MyClick());
        binding.btnSend.setOnClickListener(new MyClick());
        binding.sureBtn.setOnClickListener(new MyClick());
    }

    @Override
    protected void initData() {
        try {
            card = getIntent().getStringExtra("card");
            phone = getIntent().getStringExtra("phone");
            if (getIntent().getStringExtra("fr") != null) {
                fr = getIntent().getStringExtra("fr");
            }

            // Without a phone the masked label is hidden and the llNullPhone input is shown
            // instead, which sendMsg then reads from.
            if (ScStringUtil.isBlank(phone)) {
                binding.llNullPhone.setVisibility(View.VISIBLE);
                binding.phone.setVisibility(View.GONE);
            } else {
                binding.llNullPhone.setVisibility(View.GONE);
                binding.phone.setVisibility(View.VISIBLE);
                // Only the displayed text is masked, e.g. 12345678901 shows as 123****8901; the
                // field phone keeps the full number for the requests.
                String mobile = mobileEncrypt(getIntent().getStringExtra("phone"));
                binding.phone.setText("当前手机号为：" + mobile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class MyClick extends OnClickNoRepeatListener {

        @Override
        public void onClickNoRepeat(View v) {
            int id = v.getId();
            if (id == R.id.app_back) {
                finish();
            } else if (id == R.id.btn_send) {
                sendMsg();
            } else if (id == R.id.sure_btn) {
                getId();
            }
        }
    }

    private void sendMsg() {
        // While etNullPhone is shown, each send copies the typed number, so a corrected number is
        // the one resent and verified.
        if (binding.llNullPhone.getVisibility() == View.VISIBLE) {
            phone = binding.etNullPhone.getText().toString().trim();
        }

        sendMessage(phone);

        // The button is disabled before the request's reply arrives and stays so for the full 60 s
        // whatever the reply. The 10 ms tick only refreshes the label in whole seconds: 42 750 ms
        // left shows 42.
        binding.btnSend.setClickable(false);
        timer = new CountDownTimer(60000, 10) {
            public void onTick(long millisUntilFinished) {
                binding.btnSend.setText("倒计时" + millisUntilFinished / 1000 + "秒");
            }

            public void onFinish() {
                binding.btnSend.setText("重新发送");
                binding.btnSend.setClickable(true);
            }
        };
        timer.start();
    }

    private void sendMessage(String phone) {
        ScLoading.show(activity);
        /* 请求参数 */
        Map<String, String> map = new HashMap<>();
        // This request encrypts with the keyed encryptString2Base64 call, while getId uses the V1
        // variant; bizType is sent as the string form of 1004.
        map.put("phone", AESUtil.encryptString2Base64(phone, "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B"));
        map.put("bizType", String.valueOf(1004));

        WstRestClient.getInstance().apiRequest("/gxrz-rest/sms/sendMessageDencrypt", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 311);
    }

    private void getId() {
        ScLoading.show(activity);

        // Loading is shown first and dismissed again when the code is empty, so no request is sent
        // without a code.
        if (ScStringUtil.isBlank(binding.registCode.getText().toString().trim())) {
            ScLoading.dismiss(activity);
            ScToastUtil.showCenterToast(activity, "请输入您的手机号验证码");
            return;
        }

        /* 请求参数 */
        Map<String, String> map = new HashMap<>();
        // Uses the phone captured by the last send, so a number edited after sending is not
        // verified until it is sent again.
        map.put("phone", AESUtil.encryptString2Base64V1(phone));
        map.put("verificationCode", binding.registCode.getText().toString().trim());

        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/checkAndReturnBizId", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 20487);
    }

    /**
     * Proceeds only once a business code has been stored from a 20487 reply. This activity is not
     * finished, so it stays below ForgetPwdActivity.
     */
    private void changePwd() {
        if (ScStringUtil.isBlank(bizCode)) {
            ScToastUtil.showCenterToast(activity, "请稍后再试");
            return;
        }

        intent = new Intent(getActivity(), ForgetPwdActivity.class);
        intent.putExtra("credentNo", card);
        intent.putExtra("bizCode", bizCode);
        if (ScStringUtil.isNotBlank(fr)) {
            intent.putExtra("fr", fr);
        }
        intent.putExtra("type", "phone");
        ScActivityUtil.start(getActivity(), intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissed here for every reply, so each branch below can assume the dialog is closed.
        ScLoading.dismiss(activity);
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 311:
                try {
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        ScLoading.dismiss(activity);
                        // On success the server's data string itself is shown as the toast text.
                        ScToastUtil.showCenterToast(activity, result.getData());
                    } else {
                        ScLoading.dismiss(activity);
                        if (ScStringUtil.isNotBlank(result.getErrorName())) {
                            ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        }
                    }
                } catch (Exception e) {
                    ScLoading.dismiss(activity);
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                }
                break;
            case 322:
                try {
                    // Success posts a ForgetBusEvent carrying position "ForgetEditActivity" and
                    // the phone, then closes this screen.
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        ScToastUtil.showCenterToast(getActivity(), "密码修改成功");
                        ForgetBusEvent busEvent = new ForgetBusEvent();
                        busEvent.setPosition("ForgetEditActivity");
                        busEvent.setmMsg(phone);
                        EventBus.getDefault().post(busEvent);
                        finish();
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception e) {

                }
                break;
            case 20487:
                try {
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        // The returned data becomes bizCode before changePwd, which checks it is
                        // not blank.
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
        // Cancelling stops onTick and onFinish from updating the binding's button after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        // The identity check keeps a newer instance, created before this one is destroyed, from
        // losing its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 将电话号码中 间四位用星号表示
     *
     * @param mobile 加密前的电话号码
     * @return 加密后的电话号码
     */
    private static String mobileEncrypt(String mobile) {
        // Anything empty or not exactly 11 characters is returned unchanged, and an 11-character
        // value that is not all digits is also unchanged because the pattern does not match.
        if (StringUtils.isEmpty(mobile) || (mobile.length() != 11)) return mobile;
        return mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
