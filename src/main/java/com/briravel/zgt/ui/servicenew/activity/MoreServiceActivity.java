/*
 * Shows the services of one category. Another screen leaves that category in SpUtil under
 * "MoreServiceActivity_list" as JSON for AllServiceBean.RowsDTO. initView parses it into childData
 * and sets the title from its name. initData then lists its bmfwList and opens the tapped service
 * through CustomJumpUtil.
 */
package com.briravel.zgt.ui.servicenew.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.databinding.ActivityMoreServiceBinding;
import com.briravel.zgt.ui.servicenew.adapter.MoreServiceAdapter;
import com.briravel.zgt.ui.servicenew.entity.AllServiceBean;
import com.briravel.zgt.utils.CustomJumpUtil;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceActivity extends ScBaseActivity {
    ActivityMoreServiceBinding binding;
    private Intent intent;
    private AllServiceBean.RowsDTO childData;
    @Override
    protected View getInflater() {
        binding=ActivityMoreServiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        intent=getIntent();
        try {
            // When the key is absent, or the JSON fails to parse, childData stays null and the
            // title keeps its layout text; the exception is only printed.
            if(SpUtil.getInstance().hasKey("MoreServiceActivity_list")){
                Gson gson=new Gson();
                childData=gson.fromJson(SpUtil.getInstance().decodeString("MoreServiceActivity_list"), AllServiceBean.RowsDTO.class);
                binding.layoutTitle.appTitleName.setText(childData.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.layoutTitle.appBack.setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                finish();
            }
        });



    }
    @Override
    protected void initData() {


        // childData is set in initView; if the key was absent it is null here and the list stays empty.
        List moreData=new ArrayList<>();
        if (childData != null) {
            moreData.addAll(childData.getBmfwList());
        }
        MoreServiceAdapter seviceAdapter = new MoreServiceAdapter(moreData);
        // The adapter is built with moreData itself, so position i in the click handler indexes
        // the same list.
        seviceAdapter.setNewInstance(moreData);
        seviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Jumps only when isClickAllowed returns true, passing the tapped item as JSON.
                if (ScClickCountUtil.isClickAllowed()) {
                    // Unlike the recently used screen, this jump sets setSaveUsed(true) and passes
                    // the item with type recently_service and source 4015.
                    CustomJumpUtil.create(getActivity())
                            .setType("recently_service")
                            .setSaveUsed(true)
                            .setValue(new Gson().toJson(moreData.get(i)))
                            .setServiceSource("4015")
                            .jump();
                }
            }
        });

        binding.moreService.setAdapter(seviceAdapter);
        binding.moreService.setLayoutManager(new LinearLayoutManager(getActivity()));



    }
}
