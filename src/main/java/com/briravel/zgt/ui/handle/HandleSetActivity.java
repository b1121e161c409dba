/*
 * Settings screen with three switches. The yjjCheck and yqxCheck switches store the inverse of
 * their checked state in SpUtil under "showRefusedList" and "showCancelList", and initData
 * restores them inverted the same way, so a checked switch means that list is hidden. dbCheck only
 * shows a centered toast and stores nothing.
 */
package com.briravel.zgt.ui.handle;

import android.view.View;
import android.widget.CompoundButton;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityHandleSetBinding;

public class HandleSetActivity extends ScBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    ActivityHandleSetBinding binding;
    /**
     * Stays true when no value is stored, which leaves yjjCheck unchecked.
     */
    private boolean showRefusedList = true; //是否显示已拒绝
    private boolean showCancelList = true; //是否显示已取消

    @Override
    protected View getInflater() {
        binding = ActivityHandleSetBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.title.appTitleName.setText("设置");
        binding.title.appBack.setOnClickListener(this);
        binding.dbCheck.setOnCheckedChangeListener(this);
        binding.yjjCheck.setOnCheckedChangeListener(this);
        // If initData sets a switch while these listeners are attached, a change of state fires
        // onCheckedChanged, which writes the same stored value back.
        binding.yqxCheck.setOnCheckedChangeListener(this);

    }

    @Override
    protected void initData() {
        if (SpUtil.getInstance().hasKey("showRefusedList")) {
            showRefusedList = SpUtil.getInstance().decodeBoolean("showRefusedList");
            // The switch shows the inverse of the stored flag: a stored false (list hidden) makes
            // the switch checked.
            binding.yjjCheck.setChecked(!showRefusedList);
        }
        if (SpUtil.getInstance().hasKey("showCancelList")) {
            showCancelList = SpUtil.getInstance().decodeBoolean("showCancelList");
            binding.yqxCheck.setChecked(!showCancelList);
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
    protected void setScreenState(Boolean statusBarHidden, Boolean navigationBarHidden) {
        // Ignores the arguments passed in, so both the status bar and the navigation bar are
        // always requested hidden.
        super.setScreenState(true, true);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.dbCheck) {
            if (isChecked) {
                ScToastUtil.showCenterToast(getActivity(), "1t");
            } else {
                ScToastUtil.showCenterToast(getActivity(), "1f");
            }
        } else if (id == R.id.yjjCheck) {
            if (isChecked) {
                // Checked means hide, so false is stored. For example, turning the switch on
                // stores showRefusedList = false, and initData later shows the switch as checked
                // again.
                SpUtil.getInstance().encode("showRefusedList", false);
            } else {
                SpUtil.getInstance().encode("showRefusedList", true);
            }
        } else if (id == R.id.yqxCheck) {
            if (isChecked) {
                SpUtil.getInstance().encode("showCancelList", false);
            } else {
                SpUtil.getInstance().encode("showCancelList", true);
            }
        }
    }
}
