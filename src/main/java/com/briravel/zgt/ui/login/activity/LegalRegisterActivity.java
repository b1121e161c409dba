/*
 * Runs a legal-person registration form. Clicks go through onClick to a type picker, an SMS code
 * request and form validation. Both network calls post their replies to one Handler, and
 * handleMessage tells them apart by the what codes 310 (register) and 311 (send code). The chosen
 * entity code is kept in legalType: the picker sets it together with the visible label, and the
 * clear button resets it. A 60-second CountDownTimer locks the send button after each code request
 * and is cancelled in onDestroy.
 */
package com.briravel.zgt.ui.login.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.DownShowDialog;
import com.briravel.zgt.databinding.ActivityLegalRegisterBinding;
import com.briravel.zgt.ui.login.viewUtil.LegalRegisterViewUtil;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.ClickCountUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener and Handler callback, so every button press goes through one
 * onClick switch and every reply through one handleMessage switch.
 */
public class LegalRegisterActivity extends ScBaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Kept in a field so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer legaltimer;
    ActivityLegalRegisterBinding binding;
    /**
     * Passed to WstRestClient with each request; replies come back on it tagged with the request's
     * what code.
     */
    private Handler handler;
    /**
     * One list reused for every picker opening; it is cleared before each refill.
     */
    private List<String> downList;
    /**
     * Entity code sent as enterpriseType. Empty until a picker item is chosen, and set back to
     * empty by the clear button.
     */
    private String legalType = "";

    @Override
    protected View getInflater() {
        // initView and initData both dereference binding, so they rely on this having run first.
        binding = ActivityLegalRegisterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Built with this as its callback, so server replies end up in handleMessage.
        handler = new Handler(this);
        binding.appBack.setOnClickListener(this);
        binding.legalStyle.setOnClickListener(this);
        binding.legalStyleGo.setOnClickListener(this);
        binding.legalSend.setOnClickListener(this);
        binding.legalIconSee.setOnClickListener(this);
        binding.legalIconSeeSure.setOnClickListener(this);
        binding.checkedBg.setOnClickListener(this);
        binding.registBtn.setOnClickListener(this);
        binding.clearBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        downList = new ArrayList<>();
        LegalRegisterViewUtil.setView(getActivity(),binding);
    }

    private void legalSendMsg() {
        // Checks run in order and stop at the first failure: blank phone first, then phone format,
        // so a blank field gets the more specific message.
        if (ScStringUtil.isBlank(binding.legalPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入您的手机号");
            return;
        }
        if (!CommUtil.isMobilePhone(binding.legalPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的手机号");
            return;
        }
        // The request goes out before the button is locked. The timer starts straight away and
        // does not wait for the server's reply.
        sendMessage(binding.legalPhone.getText().toString().trim());
        binding.legalSend.setClickable(false);
        // 60000 ms total with a 10 ms tick. The label refreshes often, but its number changes only
        // once per second.
        legaltimer = new CountDownTimer(60000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: with 59990 ms left the label shows 59.
                binding.legalSend.setText("倒计时" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                binding.legalSend.setText("重新发送");
                binding.legalSend.setClickable(true);
            }
        }.start();
    }


    //發送驗證碼

    private void sendMessage(String getPass) {
        // The loading indicator is dismissed in handleMessage when the reply arrives.
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        // The phone number is sent only in encrypted form from encryptString2Base64. This is a
        // different routine from the V1 variant used at registration.
        String pass = AESUtil.encryptString2Base64(getPass, "AES_KEY_16_BYTES", "AES_KEY_16_BYTES");
        params.put("phone", pass);
        params.put("bizType", String.valueOf(1006));//短信业务类型
        // POST_BODY with what code 311, which handleMessage routes to the send-code branch.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/sms/sendMessageDencrypt", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 311);
    }

    private void legalRegister(){
        // Checks the picker's visible label, not legalType. The two stay in step only because the
        // picker and the clear button always change them together.
        if (ScStringUtil.isBlank(binding.legalStyle.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(),"请选择法人类型");
            return;
        }
        if (ScStringUtil.isBlank(binding.legalCom.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(),"请输入公司或单位名称");
            return;
        }
        if (ScStringUtil.isBlank(binding.legalCode.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(),"请输入统一社会信用代码");
            return;
        }
        // The format check runs only after the blank check has passed.
        if (!CommUtil.isSocial(binding.legalCode.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(),"请输入正确格式的统一社会信用代码");
            return;
        }

        if (ScStringUtil.isBlank(binding.legalName.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(),"请输入法人代表姓名");
            return;
        }

        if (ScStringUtil.isBlank(binding.legalCard.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(),"请输入法人代表证件号");
            return;
        }
        if (ScStringUtil.isBlank(binding.legalPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(),"请输入您的手机号");
            return;
        }
        if (!CommUtil.isMobilePhone(binding.legalPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的手机号");
            return;
        }
        if (ScStringUtil.isBlank(binding.legalMsg.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(),"请输入您的手机号验证码");
            return;
        }
        if (ScStringUtil.isBlank(binding.legalPwd.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(),"请输入密码");
            return;
        }
        // The password must pass ScStringUtil.isNumber. The hint shown on failure comes from the
        // new_password_hint string resource.
        if (!ScStringUtil.isNumber(binding.legalPwd.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(),getResources().getString(R.string.new_password_hint));
            return;
        }
        // Compares the untrimmed texts, so a trailing space in only one field fails the match even
        // though the blank checks trimmed.
        if (!binding.legalPwd.getText().toString().equals(binding.legalPwdSure.getText().toString())) {
            ScToastUtil.showCenterToast(getActivity(),"两次输入的密码不一致");
            return;
        }
        // Registration is refused until the agreement checkbox is ticked, either directly or
        // through checkedBg.
        if (!binding.checked.isChecked()) {
            ScToastUtil.showCenterToast(getActivity(),"请先勾选同意下方协议");
            return;
        }
        // Records a click event with id "107" only after every check has passed.
        ClickEventHelper.update(getActivity(), "107");
        legalRegisterInfo();
    }

    private void legalRegisterInfo(){
        // Dismissed by handleMessage on the 310 reply.
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("userName",binding.legalCom.getText().toString());
        params.put("userIdType", "49");//用户身份类型
        // Empty string if no picker item has set it.
        params.put("enterpriseType", legalType);
        params.put("unitName", binding.legalName.getText().toString());
        params.put("unitCode", binding.legalCode.getText().toString());
        // Phone, password and ID number go out through encryptString2Base64V1. The other fields,
        // including the SMS code, are sent as typed.
        params.put("userPhone", AESUtil.encryptString2Base64V1(binding.legalPhone.getText().toString().trim()));
        params.put("verificationCode", binding.legalMsg.getText().toString());
        params.put("credenceAppend", AESUtil.encryptString2Base64V1(binding.legalPwd.getText().toString()));
        params.put("userIdcardNum", AESUtil.encryptString2Base64V1(binding.legalCard.getText().toString()));
        // Sent as POST_JSON with what code 310, which handleMessage handles as the registration
        // reply.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/legalReg", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, handler, 310);//法人注冊
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.regist_btn:
                legalRegister();
                break;
            case R.id.legal_style:
            case R.id.legal_style_go:
                // Without the clear, each opening would add the six labels again.
                downList.clear();
                downList.add("企业法人");
                downList.add("个体工商");
                downList.add("社会团体");
                downList.add("事业单位");
                downList.add("机关单位");
                downList.add("外籍法人");
                showDownPup();
                break;
            case R.id.legal_send:
                // The send button is also guarded by ScClickCountUtil.isClickAllowed, on top of
                // the timer's setClickable(false).
                if (ScClickCountUtil.isClickAllowed()) {
                    legalSendMsg();
                }
                break;
            case R.id.clear_btn:
                LegalRegisterViewUtil.resetLegalInfo(binding);
                // Also resets legalType, so a code chosen earlier is not sent with a form that has
                // been reset.
                legalType = "";
                break;
            case R.id.legal_icon_see://切换密码显隐
                // Compares by identity against the shared PasswordTransformationMethod instance.
                // Any other method counts as "shown" and switches the field back to masked.
                if (PasswordTransformationMethod.getInstance() == binding.legalPwd.getTransformationMethod()) {
                    binding.legalPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.legalIconSee.setImageResource(R.mipmap.icon_see);
                } else {
                    binding.legalPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.legalIconSee.setImageResource(R.mipmap.icon_hide);
                }
                break;
            case R.id.legal_icon_see_sure://切换密码显隐
                if (PasswordTransformationMethod.getInstance() == binding.legalPwdSure.getTransformationMethod()) {
                    binding.legalPwdSure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.legalIconSeeSure.setImageResource(R.mipmap.icon_see);
                } else {
                    binding.legalPwdSure.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.legalIconSeeSure.setImageResource(R.mipmap.icon_hide);
                }
                break;
            case R.id.checkedBg:
                // Lets the checkedBg area toggle the checkbox as well as the checkbox itself.
                binding.checked.setChecked(!binding.checked.isChecked());
                break;
        }
    }

    private void showDownPup() {
        // The inflated layout is used only as the anchor view for showAtLocation.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_legal_register, null);
        DownShowDialog.onCreate(this)
                .setList(downList)
                .setCancelButton("取消")
                .setClickListener(new DownShowDialog.ClickListener() {
                    @Override
                    public void itemClick(int position, String data) {
                        // Item taps are throttled by ClickCountUtil, a different helper from the
                        // one used on the send button.
                        if (ClickCountUtil.isClickAllowed()) {
                            // Chooses the code by label text, not by position. The codes do not
                            // follow list order: 机关单位 gives C06 and 外籍法人 gives C05.
                            switch (data) {
                                case "企业法人":
                                    binding.legalStyle.setText("企业法人");
                                    legalType = "C01";
                                    break;
                                case "个体工商":
                                    binding.legalStyle.setText("个体工商");
                                    legalType = "C02";
                                    break;
                                case "社会团体":
                                    binding.legalStyle.setText("社会团体");
                                    legalType = "C03";
                                    break;
                                case "事业单位":
                                    binding.legalStyle.setText("事业单位");
                                    legalType = "C04";
                                    break;
                                case "机关单位":
                                    binding.legalStyle.setText("机关单位");
                                    legalType = "C06";
                                    break;
                                case "外籍法人":
                                    binding.legalStyle.setText("外籍法人");
                                    legalType = "C05";
                                    break;
                            }
                        }
                    }

                    @Override
                    public void cancelClick(View v) {
                    }
                })
                .showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissed before the switch, so the loading indicator closes for any message, including
        // one with an unknown what.
        ScLoading.dismiss(getActivity());
        // The cast sits outside the try. Inside the try, a null result fails on its first method
        // call and the catch shows the generic toast.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 310:
                try {
                        // Success needs both flag true and non-blank data. Otherwise the server's
                        // errorName is shown, or the fallback text if it is blank.
                        if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                            ScToastUtil.showCenterToast(getActivity(),"法人注册成功");
                            finish();
                        } else {
                            if (ScStringUtil.isNotBlank(soapResult.getErrorName())) {
                                ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                            } else {
                                ScToastUtil.showCenterToast(getActivity(),"注册失败，请稍后再试");
                            }
                        }
                } catch (Exception e) {
                    // Shown for any exception raised while reading the reply.
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            case 311:
                try {
                    // On success a toast appears only if errorName is non-blank. On failure
                    // errorName is passed to the toast whatever its content.
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        if (ScStringUtil.isNotBlank(soapResult.getErrorName())) {
                            ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                        }
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Stops further onTick and onFinish calls, which would otherwise keep writing to the
        // binding after the activity is destroyed.
        if (legaltimer != null) {
            legaltimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void setScreenState(Boolean isFullScreen, Boolean isHideNav) {
        // Ignores both arguments and always passes full screen true and hide navigation false.
        super.setScreenState(true, false);
    }

}
