/*
 * Reads the recipient list from the launching intent once, in initData, and binds it to a vertical
 * AddPeopleAdapter list with thin dividers. The "done" button label carries the count. The binding
 * is created in getInflater, so initView and initData depend on the base activity calling
 * getInflater before them.
 */
package com.briravel.zgt.ui.pin;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityInvitePeopleBinding;
import com.briravel.zgt.entity.UserOrgListBean;
import com.briravel.zgt.ui.handle.AddPeopleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the recipients of a sent pin, passed as the JSON "addlist" extra (UserOrgListBean, all
 * checked). It only shows them: back and "done" close the screen without a result, and the
 * detail screen reloads when it returns.
 */
public class InvitePeopleActivity extends ScBaseActivity implements View.OnClickListener {

    ActivityInvitePeopleBinding binding;
    /**
     * Starts as an empty list, so a missing extra still gives a zero-count list instead of null.
     */
    private List<UserOrgListBean> addList = new ArrayList<>();
    private AddPeopleAdapter addPeopleAdapter;

    @Override
    protected View getInflater() {
        binding = ActivityInvitePeopleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.appBack.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        binding.appTitleName.setText("接收人");
    }

    @Override
    protected void initData() {
        String str = getIntent().getStringExtra("addlist");
        if (str != null) {
            // Gson returns null for a JSON "null" or an empty string, and in that case the empty
            // default above is kept.
            List<UserOrgListBean> list = new Gson().fromJson(str, new TypeToken<List<UserOrgListBean>>() {
            }.getType());
            if (list != null) {
                addList = list;
            }
        }
        // With three recipients the label reads 确定(3); with no extra it reads 确定(0).
        binding.done.setText("确定(" + addList.size() + ")");
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this)
                .setOrientation(1)
                .setStyle(3)
                .setColorRes(R.color.color_E5E5E5)
                .setSize(0.5f)
                .build());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is given this same list, so its rows and the count in the label always
        // agree.
        addPeopleAdapter = new AddPeopleAdapter(getActivity(), addList);
        binding.recyclerView.setAdapter(addPeopleAdapter);
        // Rows are not selectable here; a tap does nothing.
        addPeopleAdapter.setOnItemClickBtnListener(position -> {
        });
    }

    @Override
    protected void setScreenState(Boolean isFullScreen, Boolean isSetStatusBarText) {
        // Ignores the arguments and always passes true for both flags.
        super.setScreenState(true, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_back || id == R.id.done) {
            finish();
        }
    }
}
