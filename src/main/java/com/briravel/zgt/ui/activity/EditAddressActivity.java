/*
 * Shows the address-editing layout with four views sharing one click listener, and onClick
 * finishes the activity when the back button is tapped.
 */
package com.briravel.zgt.ui.activity;

import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityEditAddressBinding;

public class EditAddressActivity extends ScBaseActivity implements View.OnClickListener {

    ActivityEditAddressBinding binding;

    @Override
    protected View getInflater() {
        binding = ActivityEditAddressBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.appBack.setOnClickListener(this);
        binding.addressRel.setOnClickListener(this);
        binding.addressCancel.setOnClickListener(this);
        binding.addressSave.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Clicks from addressRel, addressCancel and addressSave match no case and do nothing.
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
        }
    }
}
