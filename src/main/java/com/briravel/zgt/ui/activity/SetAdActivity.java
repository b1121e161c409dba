/*
 * Shows a settings screen whose single switch is tied to the boolean "showMyAd" in SpUtil. The
 * switch shows the inverse, so checked means showMyAd is false. initData reads the stored value or
 * writes true when it is absent, and each toggle writes the negated check state back.
 */
package com.briravel.zgt.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivitySetAdBinding;

public class SetAdActivity extends ScBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    ActivitySetAdBinding binding;
    /**
     * Defaults to true, so with no stored key the switch starts unchecked.
     */
    private boolean showMyAd = true;
    @Override
    protected View getInflater() {
        binding = ActivitySetAdBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.title.appTitleName.setText("广告管理");
        binding.title.appBack.setOnClickListener(this);
        binding.adCheck.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        if (SpUtil.getInstance().hasKey("showMyAd")) {
            showMyAd = SpUtil.getInstance().decodeBoolean("showMyAd");
            binding.adCheck.setChecked(!showMyAd);
        } else {
            SpUtil.getInstance().encode("showMyAd", true);
            binding.adCheck.setChecked(!showMyAd);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_back) {
            finish();
        }
    }

    @Override
    protected void setScreenState(Boolean fitsSystemWindow, Boolean isStatusLayout) {
        // Always passes true for both flags, whatever the caller gives.
        super.setScreenState(true, true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.adCheck) {
            // Checking the switch stores false, and unchecking it stores true.
            SpUtil.getInstance().encode("showMyAd", !isChecked);
        }
    }
}
