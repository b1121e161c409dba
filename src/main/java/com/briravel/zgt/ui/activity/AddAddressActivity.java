/*
 * Collects a contact name, mobile number, region and street address, and checks them when save is
 * tapped. The checks run in field order, and the first failed check shows a centered toast and
 * returns. Back and save clicks both pass through ScClickCountUtil.isClickAllowed.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityAddaddressBinding;
import com.briravel.zgt.utils.CommUtil;

/**
 *  添加地址页面
 * */
public class AddAddressActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback{
    private ActivityAddaddressBinding binding;
    private Handler handler;
    private Activity activity;

    @Override
    protected View getInflater() {
        binding = ActivityAddaddressBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // activity and handler are set here rather than in initData, which is empty, so both exist
        // before any click can reach submit.
        activity = this;
        handler = new Handler(this);
        binding.backLayout.setOnClickListener(this);
        binding.saveBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    private void submit() {
        // validate
        String userName = binding.userName.getText().toString().trim();
        // Input is trimmed first, so a field holding only spaces counts as blank and gets the
        // "please enter" toast.
        if (ScStringUtil.isBlank(userName)) {
            ScToastUtil.showCenterToast(activity, "请输入姓名");
            return;
        }
        String userPhone = binding.userPhone.getText().toString().trim();
        if (ScStringUtil.isBlank(userPhone)) {
            ScToastUtil.showCenterToast(activity, "请输入手机号码");
            return;
        }
        // The format check runs only after the blank check passes, so empty input gets the
        // missing-number message rather than the wrong-format one. It re-reads the field with the
        // same trim as userPhone.
        if (!CommUtil.isMobilePhone(binding.userPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(activity, "请输入正确的手机号");
            return;
        }
        String userPart = binding.userPart.getText().toString().trim();
        if (ScStringUtil.isBlank(userPart)) {
            ScToastUtil.showCenterToast(activity, "请输入地区");
            return;
        }
        String userAddress = binding.userAddress.getText().toString().trim();
        if (ScStringUtil.isBlank(userAddress)) {
            ScToastUtil.showCenterToast(activity, "请输入街道门牌信息");
            return;
        }
    }

    @Override
    public void onClick(View v) {
        // Both back and save are ignored unless isClickAllowed returns true.
        if (ScClickCountUtil.isClickAllowed()) {
            int id = v.getId();
            if (id == R.id.back_layout) {
                finish();
            } else if (id == R.id.save_btn) {
                submit();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No message codes are handled; returning false leaves every message unhandled.
        return false;
    }
}
