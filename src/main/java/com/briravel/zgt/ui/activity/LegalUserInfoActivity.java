/*
 * Shows the company and legal-person details cached as user JSON and lets the user edit and submit
 * the legal email. The email and phone fields start read-only, and the edit button makes them
 * editable and swaps itself for the submit button. submit validates the email and posts it with
 * the session token through WstRestClient, passing this activity's Handler and the code 357.
 * handleMessage receives the reply on that Handler, writes the new email back into the cached user
 * JSON and closes the screen on success, or shows the server's error.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;

import com.google.gson.Gson;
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
import com.briravel.zgt.databinding.ActivityLegaluserinfoBinding;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

public class LegalUserInfoActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Context for the toasts and loading dialog; set in initView, so it is only valid after the
     * view is built.
     */
    private Activity activity;
    ActivityLegaluserinfoBinding binding;
    private Handler handler;
    private String openId = "";
    /**
     * Parsed from the cache in initData, then changed and saved again in handleMessage after a
     * successful update.
     */
    private GXUserInfo gxUserInfo;

    @Override
    protected View getInflater() {
        binding = ActivityLegaluserinfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        // Built in initView with this activity as its callback, so replies posted to it are
        // delivered to handleMessage.
        handler = new Handler(this);

        // TYPE_NULL keeps both fields read-only until the edit click switches them to
        // TYPE_CLASS_TEXT.
        binding.email.setInputType(InputType.TYPE_NULL);
        binding.phone.setInputType(InputType.TYPE_NULL);

        binding.backLayout.setOnClickListener(this);
        binding.edit.setOnClickListener(this);
        binding.addressLayout.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Every field is filled only when the cached user JSON exists; otherwise the layout keeps
        // its defaults.
        if (SpUtil.getInstance().decodeString(SysCode.USER_JSON) != null) {
            gxUserInfo = new Gson().fromJson(SpUtil.getInstance().decodeString(SysCode.USER_JSON), GXUserInfo.class);
            binding.compyName.setText(gxUserInfo.getCn());
            binding.company.setText(gxUserInfo.getCn());
            binding.socialCode.setText(CommUtil.hideString(gxUserInfo.getIdcardnumber(), 3, 4));
            binding.people.setText(CommUtil.hideStringName(gxUserInfo.getUnitname()));
            binding.legalPhone.setText(CommUtil.hideString(gxUserInfo.getExtproperties().getLegalPhone(), 3, 4));
            binding.legalCard.setText(CommUtil.hideString(gxUserInfo.getExtproperties().getLegalIdCardNum(), 1, 1));
            // A missing email is shown as an empty string, while a missing phone leaves the field
            // as the layout set it.
            if (gxUserInfo.getExtproperties().getLegalEmail() != null) {
                binding.email.setText(gxUserInfo.getExtproperties().getLegalEmail());
            } else {
                binding.email.setText("");
            }
            if (gxUserInfo.getExtproperties().getLegalPhone() != null) {
                binding.phone.setText(gxUserInfo.getExtproperties().getLegalPhone());
            }
        }
    }

    private void submit() {
        // The blank check runs before the format check, and each failure returns before the
        // loading dialog is shown, so no dialog is left open.
        if (ScStringUtil.isBlank(binding.email.getText().toString().trim())) {
            ScToastUtil.showCenterToast(activity, "请输入电子邮箱");
            return;
        }
        if (!CommUtil.isEmailCheck(binding.email.getText().toString().trim())) {
            ScToastUtil.showCenterToast(activity, "请输入正确的电子邮箱");
            return;
        }
        // Dismissed in handleMessage when the reply with code 357 arrives.
        ScLoading.show(activity);
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.myApplication.getToken());
        map.put("userEmail", binding.email.getText().toString().trim());
        // Only the token and the trimmed email are sent; 357 is the code that handleMessage
        // matches to find this reply.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/updateLegalInfo", HttpMethod.POST_JSON, map, ResponseType.CUSTOM,
                handler, 357);
    }

    @Override
    public void onClick(View v) {
        // Clicks take effect only when isClickAllowed returns true.
        if (ScClickCountUtil.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.back_layout:
                    finish();
                    break;
                case R.id.edit:
                    // Moves the screen into edit mode: both fields accept text with new hints, and
                    // the edit button is hidden in favour of submit.
                    binding.email.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.email.setHint("请输入电子邮箱");
                    binding.phone.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.phone.setHint("请输入固定电话");
                    binding.edit.setVisibility(View.GONE);
                    binding.submit.setVisibility(View.VISIBLE);
                    break;
                case R.id.address_layout:
                    ScActivityUtil.start(getActivity(), AddAddressActivity.class);
                    break;
                case R.id.submit:
                    submit();
                    break;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The reply's payload is read as a SoapResult for every message, before its code is
        // checked.
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what == 357) {
            // The dialog is dismissed before the try block, so it closes whether the reply is
            // handled normally or throws.
            ScLoading.dismiss(activity);
            try {
                // On success the trimmed email the server got is written back into the cached user
                // JSON, so later reads see the new email.
                if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                    gxUserInfo.getExtproperties().setLegalEmail(binding.email.getText().toString().trim());
                    SpUtil.getInstance().encode(SysCode.USER_JSON, new Gson().toJson(gxUserInfo));
                    ScToastUtil.showCenterToast(activity, "信息修改成功");
                    finish();
                } else if (ScStringUtil.isNotBlank(result.getErrorName())) {
                    ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while reading the result or saving the cache shows a generic retry
                // message, and the screen stays open.
                ScToastUtil.showCenterToast(activity, "请稍后再试");
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
