/*
 * Submits a public-servant certification request. The name and phone are filled from stored
 * preferences, and the department is picked on GwySelectBmActivity under request code 10086. The
 * pick returns into bm's text and tag and into fullOrgName. The remark field rejects emoji and
 * caps its length while the user types. Submit posts these values with the session token under
 * request code 16647, and on success the activity returns RESULT_OK and finishes.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityGwyCertifyBinding;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公务员认证
 */
public class GwyCertifyActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    ActivityGwyCertifyBinding binding;
    /**
     * Stays empty until a department is picked, so the request carries "" if the picker returned
     * none.
     */
    private String fullOrgName = "";
    private Intent intent;
    private Handler handler;

    @Override
    protected View getInflater() {
        binding = ActivityGwyCertifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        binding.title.appTitleName.setText("公职人员认证");
        binding.title.appBack.setOnClickListener(this);
        binding.selectBm.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        binding.name.setText(SpUtil.getInstance().decodeString(SysCode.USER_name));
        binding.phone.setText(SpUtil.getInstance().decodeString(SysCode.USER_phone));
        // The watcher's checks all run in afterTextChanged, on the text as it stands after each
        // edit.
        binding.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One match anywhere clears the whole remark, not just the offending character.
                String regEx = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]"; //表情符号的判断
                Pattern p = Pattern.compile(regEx, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(s);
                if (m.find()) {
                    ScToastUtil.showCenterToast(getActivity(), "只能输入汉字,英文，数字");
                    binding.content.setText("");
                } else {
                    // Pasting 250 characters keeps the first 200 and moves the cursor to the end.
                    // The setText call triggers this watcher again, and the second pass sees
                    // exactly 200 characters and does nothing.
                    if (s.length() > 200) {
                        ScToastUtil.showCenterToast(getActivity(), "备注最多支持输入200个字符");
                        binding.content.setText(s.subSequence(0, 200));
                        binding.content.setSelection(200);
                    }
                }


            }
        });
    }

    private void selectBm() {
        intent = new Intent(getActivity(), GwySelectBmActivity.class);
        // The current department text is passed as parentStr so the picker can start from it.
        intent.putExtra("parentStr", binding.bm.getText());
        ScActivityUtil.startForResult(getActivity(), intent, 10086);
    }

    private void submit() {
        ScLoading.show(getActivity());/////开启等待框
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.myApplication.getToken());
        map.put("departName", binding.bm.getText().toString());
        map.put("fullOrgName", fullOrgName);
        // The tag is set only in onActivityResult, so submit depends on onClick having checked
        // that bm is not blank.
        map.put("departCode", binding.bm.getTag().toString());
        map.put("comment", binding.content.getText().toString().trim());
        // Request code 16647 ties this form post to the branch in handleMessage.
        WstRestClient.getInstance().apiRequest("/civilServantAuth/commitAutis", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 16647);//请求网络

    }

    @Override
    public boolean handleMessage(Message msg) {
        // The loading dialog is dismissed for any message before its code is checked.
        ScLoading.dismiss(getActivity());
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what == 16647) {
            try {
                // Unlike a blank check, any non-null data counts as success here, including an
                // empty string.
                if (result.isFlag() && result.getData() != null) {
                    ScToastUtil.showCenterToast(getActivity(), "提交成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                }
            } catch (Exception e) {
                ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.selectBm:
                selectBm();
                break;
            case R.id.submit:
                // A non-blank department name is the only precondition checked; the remark may be
                // empty.
                if (ScStringUtil.isNotBlank(binding.bm.getText().toString())) {
                    submit();
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "请选择部门");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            // A result without a departName is ignored, so any earlier selection and its tag stay
            // in place.
            if (data != null && ScStringUtil.isNotBlank(data.getStringExtra("departName"))) {
                binding.bm.setText(data.getStringExtra("departName"));
                binding.bm.setTag(data.getStringExtra("departCode"));
                fullOrgName = data.getStringExtra("fullOrgName");
            }
        }
        // Super is called after local handling so the base activity still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
