/*
 * Lets the user pick one of the enterprises cached under SysCode.USER_enterprise_list and makes it
 * the current one. initView sets up the title bar, the list and its adapter; initData then parses
 * the cached JSON array into EnterpriseBean objects, gives the list to the adapter and installs
 * the item click handler. A tap stores the chosen bean as JSON under SysCode.User_enterprise,
 * posts an EventBusEvent with position "enterprise" for subscribers, and closes the screen.
 */
package com.briravel.zgt.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityEnterpriseChooseBinding;
import com.briravel.zgt.entity.EnterpriseBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.ui.adapter.EnterpriseChooseAdapter;
import com.briravel.zgt.utils.SysCode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EnterpriseChooseActivity extends ScBaseActivity implements View.OnClickListener{

    ActivityEnterpriseChooseBinding binding;

    private EnterpriseChooseAdapter enterpriseChooseAdapter;

    private List<EnterpriseBean> enterpriseList = new ArrayList<>();

    private Intent intent;

    @Override
    protected View getInflater() {
        binding = ActivityEnterpriseChooseBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.title.appTitleName.setText("企业选择");
        binding.title.appBack.setOnClickListener(this);
        intent=getIntent();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Transparent divider of size 10, so it only adds spacing between the rows.
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this)
                .setOrientation(1)
                .setStyle(3)
                .setColorRes(R.color.picture_color_transparent)
                .setSize(10.0F).build());
        enterpriseChooseAdapter = new EnterpriseChooseAdapter();
        binding.recyclerView.setAdapter(enterpriseChooseAdapter);
    }

    @Override
    protected void initData() {
        try {
            // With no cached list the method returns before the click listener is set, so the
            // screen shows an empty list and nothing is clickable.
            if (!SpUtil.getInstance().hasKey(SysCode.USER_enterprise_list)) {
                return;
            }
            // Any exception from this block, including a fastjson parse failure, is caught and
            // ignored below, which leaves the adapter empty.
            enterpriseList = JSON.parseArray(SpUtil.getInstance().decodeString(SysCode.USER_enterprise_list), EnterpriseBean.class);
            enterpriseChooseAdapter.setNewInstance(enterpriseList);

            enterpriseChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                    // Position indexes enterpriseList, the same list instance handed to the
                    // adapter, so the tapped row and the stored bean match; the bean is written
                    // with Gson though the list was read with fastjson.
                    SpUtil.getInstance().encode(SysCode.User_enterprise,new Gson().toJson(enterpriseList.get(position)));
                    ScToastUtil.showCenterToast(getActivity(),"已切换");
                    EventBusEvent eventBusEvent = new EventBusEvent();
                    eventBusEvent.setPosition("enterprise");
                    EventBus.getDefault().post(eventBusEvent);
                    finish();
                }
            });
        }catch (Exception e){ }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.app_back) {
            finish();
        }
    }
}
