/*
 * Resets an account password after identity verification. initData reads the launching Intent's
 * extras, which pick the endpoint and the key under which bizCode is sent. changePwd checks that
 * the two fields hold the same numeric password, then posts the encrypted value. The reply returns
 * through this activity's Handler under request code 322. On success it closes the phone-flow edit
 * screen, posts a ForgetBusEvent carrying credentNo, and finishes.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityForgetpwdBinding;
import com.briravel.zgt.event.ForgetBusEvent;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

// 修改密码
public class ForgetPwdActivity extends ScBaseActivity implements Handler.Callback {
    private ActivityForgetpwdBinding binding;

    private Handler handler;
    private Intent intent;
    /**
     * Defaults to empty when the Intent lacks the extra; sent as unitCode only under the condition
     * in changePwd.
     */
    private String credentNo = "";
    private String bizCode = "";
    private Activity activity;
    /**
     * Any value other than "phone" switches both the endpoint and the request key for bizCode to
     * the face flow.
     */
    private String type = "phone";
    private String fr = "";
    /**
     * Preset to the phone endpoint so it is valid even before initData runs; initData overwrites
     * it from type.
     */
    private String api = "/gxrz-rest/newUser/resetUserPwd";

    @Override
    protected View getInflater() {
        binding = ActivityForgetpwdBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = ForgetPwdActivity.this;
        handler = new Handler(this);
        binding.layoutTitle.appTitleName.setText("重置密码");
        binding.layoutTitle.appBack.setOnClickListener(new MyClick());
        binding.button.setOnClickListener(new MyClick());

        binding.newEyeLayout.setOnClickListener(new MyClick());
        binding.oldEyeLayout.setOnClickListener(new MyClick());
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // Each extra replaces its default only when present, so a missing extra keeps "" or
        // "phone" rather than null.
        if (intent.getStringExtra("credentNo") != null) {
            credentNo = intent.getStringExtra("credentNo");
        }
        if (intent.getStringExtra("bizCode") != null) {
            bizCode = intent.getStringExtra("bizCode");
        }
        if (intent.getStringExtra("type") != null) {
            type = intent.getStringExtra("type");
        }
        if (intent.getStringExtra("fr") != null) {
            fr = intent.getStringExtra("fr");
        }
        // Only the exact string "phone" keeps the reset endpoint; an unexpected type such as "sms"
        // would use updatePwdByFace.
        if ("phone".equals(type)) {
            api = "/gxrz-rest/newUser/resetUserPwd";
        } else {
            api = "/gxrz-rest/newUser/updatePwdByFace";
        }
    }

    private void changePwd() {
        // The checks run in order and the first failure shows a toast and returns, so no request
        // or loading dialog starts. An empty first field reports "请输入密码" even if the second field
        // is also empty.
        if (ScStringUtil.isBlank(binding.newPassword.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入密码");
            return;
        }
        // Validation uses the trimmed text, so "12ab" is rejected while " 123456 " passes as
        // "123456".
        if (!ScStringUtil.isNumber(binding.newPassword.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), getResources().getString(R.string.new_password_hint));
            return;
        }
        if (ScStringUtil.isBlank(binding.oldPassword.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请再次输入密码");
            return;
        }

        // Both sides are trimmed before comparing, so "123456 " and "123456" count as equal.
        if (!binding.newPassword.getText().toString().trim().equals(binding.oldPassword.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "两次密码输入不一致，请重新输入");
            return;
        }
        ClickEventHelper.updateNoCheck(getActivity(), "165");/////点击事件记录
        // The loading dialog stays up until handleMessage receives what 322.
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();

        // Only the new password is encrypted and sent; the confirmation field is used solely for
        // the equality check above.
        map.put("credenceAppend", AESUtil.encryptString2Base64V1(binding.newPassword.getText().toString().trim()));
        if ("phone".equals(type)) {
            map.put("bizId", bizCode);
        } else {
            map.put("certifyId", bizCode);
        }

        // unitCode is added when fr was supplied or the stored user type is "2"; otherwise the
        // request carries just the password and the verification id.
        if (ScStringUtil.isNotBlank(fr) || SpUtil.getInstance().decodeString(SysCode.USER_type).equals("2")) {
            map.put("unitCode", credentNo);
        }
        // Request code 322 must match the branch in handleMessage, otherwise the reply is ignored
        // and the loading dialog is never dismissed.
        WstRestClient.getInstance().apiRequest(api, HttpMethod.POST_JSON, map, ResponseType.CUSTOM, handler, 322);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is cast before msg.what is checked, so every message on this Handler is expected
        // to carry a SoapResult.
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what == 322) {
            ScLoading.dismiss(activity);
            try {
                // Success needs both a true flag and non-blank data; a true flag with empty data
                // is shown as a failure using the server's error name.
                if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                    ScToastUtil.showCenterToast(getActivity(), "密码修改成功");
                    // In the phone flow the edit screen is closed through its static instance,
                    // unless it is already gone.
                    if ("phone".equals(type) && ForgetEditActivity.instance != null) {
                        ForgetEditActivity.instance.finish();
                    }
                    ForgetBusEvent forgetBusEvent = new ForgetBusEvent();
                    forgetBusEvent.setPosition("ForgetEditActivity");
                    forgetBusEvent.setmMsg(credentNo);
                    EventBus.getDefault().post(forgetBusEvent);
                    finish();
                } else {
                    ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                }
            } catch (Exception e) {
                e.printStackTrace();
                ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
            }
        }
        return false;
    }

    /**
     * One listener class serves every registered view and dispatches on the clicked view's id.
     */
    private class MyClick extends OnClickNoRepeatListener {

        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                case R.id.button:
                    changePwd();
                    break;
                case R.id.old_eye_layout:
                    // The visibility state is read from the EditText itself by comparing it with
                    // the shared PasswordTransformationMethod instance. Masked text is switched to
                    // plain with the open-eyes icon, and otherwise the reverse.
                    if (PasswordTransformationMethod.getInstance() == binding.oldPassword.getTransformationMethod()) {
                        binding.oldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        binding.oldEyeIcon.setImageResource(R.mipmap.open_eyes);
                    } else {
                        binding.oldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        binding.oldEyeIcon.setImageResource(R.mipmap.close_eyes);
                    }
                    // After the transformation method is swapped, the cursor is placed back at the
                    // end of the text.
                    binding.oldPassword.setSelection(binding.oldPassword.getText().toString().length());
                    break;
                case R.id.new_eye_layout:
                    if (PasswordTransformationMethod.getInstance() == binding.newPassword.getTransformationMethod()) {
                        binding.newPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        binding.newEyeIcon.setImageResource(R.mipmap.open_eyes);
                    } else {
                        binding.newPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        binding.newEyeIcon.setImageResource(R.mipmap.close_eyes);
                    }
                    binding.newPassword.setSelection(binding.newPassword.getText().toString().length());
                    break;
                case R.id.close_new_password_layout:
                    binding.oldPassword.setText("");
                    break;
                case R.id.close_old_password_layout:
                    binding.newPassword.setText("");
                    break;
                case R.id.app_back:
                    finish();
                    break;
            }

        }

    }
}
