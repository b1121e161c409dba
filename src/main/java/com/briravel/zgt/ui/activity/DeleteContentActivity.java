/*
 * Lets a signed-in user cancel their account. initData fills the ID-type label and a masked phone
 * number from SpUtil, and onClick sends the send button to sendMsg and the confirm button to
 * delete. Both post requests through WstRestClient with this activity's Handler and a request
 * code. Replies come back to handleMessage, where msg.what is the code passed with the request
 * (311 for the SMS send, 16537 for the deletion) and msg.obj is a SoapResult. A successful
 * deletion clears stored login data, posts a LoginEvent and replaces this screen with
 * HomeActivity.
 */
package com.briravel.zgt.ui.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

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
import com.briravel.zgt.databinding.ActivityDeleteContentBinding;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SpaceFilter;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.TransInformationXFilter;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeleteContentActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    // 用作 AES 密钥和 IV
    private static final String AES_KEY = "AES_KEY_PLACEHOLDER";

    ActivityDeleteContentBinding binding;
    private Handler handler;
    private CountDownTimer timer;
    /**
     * Holds the full stored phone number once initData has read it; the on-screen text is only a
     * masked copy, and sendMessage and delete read this field.
     */
    private String phone = "";

    @Override
    protected View getInflater() {
        binding = ActivityDeleteContentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // The Handler is built with this activity as its Callback, so apiRequest results posted to
        // it reach handleMessage below.
        handler = new Handler(this);
        binding.title.appTitleName.setText("注销账号");
        binding.title.appBack.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.registBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        try {
            binding.idName.setText(SpUtil.getInstance().decodeString(SysCode.User_IdcardTypeTxt));
            phone = SpUtil.getInstance().decodeString(SysCode.USER_phone);
            // Only an 11-character number is masked, e.g. "12345678901" shows as "123****8901"
            // (first three and last four characters); any other value, including blank, shows the
            // unbound notice, which sendMsg and delete later detect by its text.
            if (ScStringUtil.isNotBlank(phone) && phone.length() == 11) {
                binding.phone.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
            } else {
                binding.phone.setText("未绑定手机号，请先通过修改手机号功能绑定手机号");
            }
        } catch (Exception e) {

        }
        // Opens a numeric keyboard; the two filters on the next line are applied in array order to
        // each edit.
        binding.idNum.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        binding.idNum.setFilters(new InputFilter[]{new SpaceFilter(), new TransInformationXFilter()});
        binding.idNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Loading is dismissed for every message, so the spinner shown by delete closes whether or
        // not the request succeeded; if msg.obj is null, the getters below throw and each case's
        // catch shows the retry toast.
        ScLoading.dismiss(getActivity());
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 311:
                try {
                    // Success needs both the flag and non-blank data, and the server's data text
                    // itself is shown; on failure only a non-blank error name is shown, otherwise
                    // nothing.
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        ScToastUtil.showCenterToast(getActivity(), soapResult.getData());
                    } else {
                        if (ScStringUtil.isNotBlank(soapResult.getErrorName())) {
                            ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                        }
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            case 16537:
                try {
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        ScToastUtil.showCenterToast(getActivity(), "注销成功");
                        // The login marker is removed and app user data is cleared before the
                        // event is posted and HomeActivity is started.
                        SpUtil.getInstance().removeKey(SysCode.USER_JSON);//清除登录标记信息
                        MyApplication.myApplication.clearUserData();
                        // 通知服务频道页面清除登录标记信息
                        LoginEvent e = new LoginEvent();
                        e.setMsg("un_login_service");
                        EventBus.getDefault().post(e);
                        ScActivityUtil.startWithFinish(getActivity(),HomeActivity.class);
                    } else {
                        if (ScStringUtil.isNotBlank(soapResult.getErrorName())) {
                            ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                        } else {
                            ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                        }
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
        }
        // Returning false lets the Handler fall through to its own handleMessage after this
        // callback.
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // ScClickCountUtil.isClickAllowed gates both action buttons against repeated taps.
                if (ScClickCountUtil.isClickAllowed()) {
                    sendMsg();
                }
                break;
            case R.id.app_back:
                finish();
                break;
            case R.id.regist_btn:
                if (ScClickCountUtil.isClickAllowed()) {
                    delete();
                }
                break;
        }
    }

    private void sendMsg() {
        // Detects the unbound-phone notice set in initData by its text, so no request is made for
        // a blank or non-11-character number.
        if (binding.phone.getText().toString().contains("未绑定手机号")) {
            ScToastUtil.showCenterToast(getActivity(), "未绑定手机号，请先通过修改手机号功能绑定手机号");
            return;
        }
        sendMessage();
        // The button is disabled right after the request is sent, whatever its outcome, and only
        // onFinish re-enables it 60 seconds later.
        binding.btnSend.setClickable(false);
        // Ticks every 10 ms over 60000 ms, and the label shows whole seconds by integer division,
        // e.g. 45230 ms left gives "倒计时45秒".
        timer = new CountDownTimer(60000, 10) {

            @Override
            public void onTick(long l) {
                binding.btnSend.setText("倒计时" + l / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                binding.btnSend.setText("重新发送");
                binding.btnSend.setClickable(true);
            }
        };
        timer.start();
    }

    private void delete() {
        if (binding.phone.getText().toString().contains("未绑定手机号")) {
            ScToastUtil.showCenterToast(getActivity(), "未绑定手机号，请先通过修改手机号功能绑定手机号");
            return;
        }
        // Checks run in a fixed order and stop at the first failure: phone bound, ID number
        // present, ID format, password, SMS code.
        if (ScStringUtil.isBlank(binding.idNum.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入真实的证件号");
            return;
        }
        // The format is checked with CommUtil.checkIdcard only when the stored ID type is "111";
        // other types need only a non-blank number.
        if ("111".equals(SpUtil.getInstance().decodeString(SysCode.User_IdcardType))
                && !CommUtil.checkIdcard(binding.idNum.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的身份证号");
            return;
        }
        if (ScStringUtil.isBlank(binding.password.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入密码");
            return;
        }
        if (ScStringUtil.isBlank(binding.registCode.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入您的手机号验证码");
            return;
        }
        // Loading shows only after every check passes, and handleMessage dismisses it when the
        // reply arrives.
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("idType", SpUtil.getInstance().decodeString(SysCode.User_IdcardType));
        // The ID number and password are AES-encrypted and Base64-encoded, while the phone and SMS
        // code are sent as plain text.
        params.put("idCardNum", AESUtil.encryptString2Base64(binding.idNum.getText().toString().trim(), AES_KEY, AES_KEY));
        params.put("idPhone", phone);
        params.put("idPwd", AESUtil.encryptString2Base64(binding.password.getText().toString().trim(), AES_KEY, AES_KEY));
        params.put("verificationCode", binding.registCode.getText().toString().trim());
        params.put("osType", "Android");
        // Request code 16537 is what handleMessage switches on to treat this reply as the deletion
        // result.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/user/delUserInfo", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, handler, 16537);
    }

    private void sendMessage() {
        Map<String, String> params = new HashMap<>();
        // Here the phone is encrypted, unlike in delete; request code 311 routes the reply to the
        // SMS case of handleMessage.
        params.put("phone", AESUtil.encryptString2Base64(phone, AES_KEY, AES_KEY));
        params.put("bizType", String.valueOf(1005));
        WstRestClient.getInstance().apiRequest("/gxrz-rest/sms/sendMessageDencrypt", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 311);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish calls that would touch binding after the activity
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
