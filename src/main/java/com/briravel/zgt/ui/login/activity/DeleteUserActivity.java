/*
 * Lets a signed-in user delete their account after confirming an SMS code sent to the stored phone
 * number. initData reads that number from SpUtil and shows it masked, or shows a not-bound message
 * whose text sendMsg and delete later check before acting. sendMsg requests a code (reply tag 311)
 * and locks the send button for a 60-second countdown; delete validates the entered code, asks for
 * confirmation in a dialog and posts the deletion (reply tag 16537). handleMessage toasts the
 * outcome and, after a successful deletion, clears stored user data, posts a LoginEvent and opens
 * HomeActivity.
 */
package com.briravel.zgt.ui.login.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.fragment.CustomDialogFragment;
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
import com.briravel.zgt.databinding.ActivityDeleteUserBinding;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeleteUserActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    ActivityDeleteUserBinding binding;
    /**
     * Only sent when initData found exactly 11 characters, because any other value leaves the
     * not-bound label that blocks both requests.
     */
    private String phone = "";
    private Handler handler;
    private CountDownTimer timer;


    @Override
    protected View getInflater() {
        binding = ActivityDeleteUserBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        binding.title.appTitleName.setText("注销账号");
        binding.title.appBack.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.registBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        try {
            phone = SpUtil.getInstance().decodeString(SysCode.USER_phone);
            // Masking keeps the first three and last four characters, e.g. 13812345678 becomes
            // 138****5678; any other length, or a blank value, is treated as no bound phone.
            if (ScStringUtil.isNotBlank(phone) && phone.length() == 11) {
                binding.phone.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));

            } else {
                binding.phone.setText("未绑定手机号，请先通过修改手机号功能绑定手机号");

            }
        } catch (Exception e) {
            // An exception only prints its stack trace and leaves the label unset by this method.
            e.printStackTrace();
        }
    }


    /**
     * 发送短信验证码
     */
    private void sendMsg() {

        // The label text doubles as state: the not-bound message set in initData is what blocks
        // sending.
        if (binding.phone.getText().toString().contains("未绑定手机号")) {
            ScToastUtil.showCenterToast(getActivity(), "未绑定手机号，请先通过修改手机号功能绑定手机号");
            return;
        }
        // The request goes out before the button is locked; the countdown then keeps it
        // unclickable until onFinish, showing floored seconds such as 59 for 59,990 ms.
        sendMessage();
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
        }.start();
    }


    /**
     * 注销用户
     */
    private void delete() {
        if (binding.phone.getText().toString().contains("未绑定手机号")) {
            ScToastUtil.showCenterToast(getActivity(), "未绑定手机号，请先通过修改手机号功能绑定手机号");
            return;
        }


        if (ScStringUtil.isBlank(binding.registCode.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入您的手机号验证码");
            return;
        }
        // The ClickEventHelper call with "171" runs only once both checks pass, before the dialog
        // appears.
        ClickEventHelper.updateNoCheck(getActivity(), "171");


        CustomDialogFragment.create(getSupportFragmentManager()).setTitle("提示").setContent("账号注销后，将视为放弃智桂通APP账号，请确认。").setCancelContent("暂不注销").setOkContent("确认注销").setOkColor(getResources().getColor(R.color.app_blue)).setCancelOutside(true)
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling only closes the dialog; nothing is sent.
                        CustomDialogFragment.dismissDialogFragment();
                    }
                }).setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.dismissDialogFragment();

                // The code is read again when OK is pressed, so any edit made while the dialog is
                // open is what gets sent.
                ScLoading.show(DeleteUserActivity.this.getActivity());
                Map<String, String> data = new HashMap<>();
                data.put("token", MyApplication.myApplication.getToken());
                data.put("userPhone", AESUtil.encryptString2Base64V1(phone));
                data.put("verificationCode", binding.registCode.getText().toString().trim());
                // Unlike the SMS request, this one is sent as POST_JSON and also carries the
                // current token.
                WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/delUserInfo", HttpMethod.POST_JSON, data, ResponseType.CUSTOM, handler, 16537);

            }
        }).show();

    }


    /**
     * 用户注销发送短信
     */
    private void sendMessage() {
        Map<String, String> data = new HashMap<>();
        data.put("phone", AESUtil.encryptString2Base64(phone, "PLACEHOLDER_KEY_", "PLACEHOLDER_KEY_"));
        data.put("bizType", String.valueOf(1005));
        WstRestClient.getInstance().apiRequest("/gxrz-rest/sms/sendMessageDencrypt", HttpMethod.POST_BODY, data, ResponseType.CUSTOM, handler, 311);

    }


    @Override
    public boolean handleMessage(Message msg) {
        // Loading is dismissed for every reply, even the 311 one for which none was shown.
        ScLoading.dismiss(getActivity());
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {

            case 311:
                try {
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        // On success the server's data string itself becomes the toast; a failure
                        // with a blank errorName shows nothing.
                        ScToastUtil.showCenterToast(getActivity(), result.getData());

                    } else if (ScStringUtil.isNotBlank(result.getErrorName())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }

                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;

            case 16537:
                try {
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        ScToastUtil.showCenterToast(getActivity(), "注销成功");
                        // Stored user JSON is removed and the token is captured before
                        // clearUserData runs, so the LoginEvent carries the token as it stood
                        // beforehand.
                        SpUtil.getInstance().removeKey(SysCode.USER_JSON);
                        String token = MyApplication.myApplication.getToken();
                        MyApplication.myApplication.clearUserData();
                        LoginEvent loginEvent = new LoginEvent();
                        loginEvent.setToken(token);
                        loginEvent.setMsg("un_login_service");
                        EventBus.getDefault().post(loginEvent);
                        ScActivityUtil.startWithFinish(getActivity(), HomeActivity.class);
                    } else if (ScStringUtil.isNotBlank(result.getErrorName())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                    }

                } catch (Exception e) {
                    // Any exception, such as a null result, falls back to the generic retry toast.
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }

                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and nulled before super.onDestroy so its callbacks stop updating
        // the button after the screen closes.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.btn_send:
                // Both action buttons act only when ScClickCountUtil.isClickAllowed returns true;
                // otherwise the tap is ignored.
                if (ScClickCountUtil.isClickAllowed()) {
                    sendMsg();
                }
                break;
            case R.id.regist_btn:
                if (ScClickCountUtil.isClickAllowed()) {
                    delete();
                }
                break;
        }
    }
}
