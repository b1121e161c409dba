/*
 * Lists the current user's recently used services. MyUsedListDao stores them per user id, falling
 * back to zero, as a JSON array that is parsed with fastjson into SourcesBean. Tapping an entry
 * opens it through CustomJumpUtil with type recently_service and source 4015.
 */
package com.briravel.zgt.ui.servicenew.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityMoreServiceBinding;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.ui.servicenew.adapter.MoreServiceAdapter;
import com.briravel.zgt.ui.servicenew.dao.MyUsedListDao;
import com.briravel.zgt.utils.CustomJumpUtil;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.ArrayList;
import java.util.List;

//最近使用界面
public class MoreUsedServiceActivity extends ScBaseActivity {
    ActivityMoreServiceBinding binding;

    private List<SourcesBean> moreData = new ArrayList<>();

    private MyUsedListDao myUsedListDao;

    @Override
    protected View getInflater() {
        binding = ActivityMoreServiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.layoutTitle.appTitleName.setText("最近使用");
        binding.layoutTitle.appBack.setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        myUsedListDao = new MyUsedListDao(this);
        // The DAO is queried twice with the same id. With no stored record, moreData stays the
        // empty list created with the field, and the screen shows no rows.
        if(myUsedListDao.getMyUsedListById(MyApplication.myApplication.getUserIdOrZero())!=null){
            moreData = JSONArray.parseArray(myUsedListDao.getMyUsedListById(MyApplication.myApplication.getUserIdOrZero()).getList(), SourcesBean.class);
        }

        MoreServiceAdapter itemAdapter = new MoreServiceAdapter(moreData);
        // The adapter is built with moreData, so position i in the click handler indexes that same
        // list.
        itemAdapter.setNewInstance(moreData);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The jump runs only when isClickAllowed returns true, and it passes the tapped
                // SourcesBean serialised by Gson.
                if (ScClickCountUtil.isClickAllowed()) {
                    CustomJumpUtil.create(getActivity())
                            .setType("recently_service")
                            .setValue(new Gson().toJson(moreData.get(i)))
                            .setServiceSource("4015")
                            .jump();
                }
            }
        });

        binding.moreService.setAdapter(itemAdapter);
        binding.moreService.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


}
