/*
 * Shows the user's favourite services. A single request fetches them, handleMessage rebuilds the
 * list from the SoapResult reply, and a tap opens the chosen service by its appId through
 * ServiceJumpUtil. Pull-to-refresh repeats the same request, and load-more is off because all
 * items come in one page.
 */
package com.briravel.zgt.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityMyCollectBinding;
import com.briravel.zgt.entity.MyCollectBean;
import com.briravel.zgt.ui.adapter.MyCollectAdapter;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏
 */
public class MyCollectActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    ActivityMyCollectBinding binding;
    private Handler handler;
    private MyCollectAdapter myCollectAdapter;
    /**
     * Each reply replaces this list rather than clearing it. The adapter is built with the first
     * instance and later gets each new one through setList, and row clicks index into this field.
     */
    private List<MyCollectBean.ListBean> collectList = new ArrayList<>();

    @Override
    protected View getInflater() {
        binding = ActivityMyCollectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        binding.title.appTitleName.setText("我的收藏");
        binding.title.appBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addItemDecoration(new RecyclerViewDivider.Builder(this)
                .setOrientation(1)
                .setStyle(3)
                .setColorRes(R.color.picture_color_transparent)
                .setSize(1.0F).build());
        myCollectAdapter = new MyCollectAdapter(collectList);
        binding.recyclerView.setAdapter(myCollectAdapter);
        myCollectAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ScClickCountUtil.isClickAllowed()) {
                // position indexes collectList, which matches the rows the adapter was last given.
                ServiceJumpUtil.create(getActivity()).setId(collectList.get(position).getAppId()).jump();
            }
        });

        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> getCollectData());

        ScLoading.show(getActivity());
        getCollectData();
    }

    /**
     * 获取个人收藏（一次取全部）
     */
    private void getCollectData() {
        // Capacity 4 fits the four parameters. pageNum 1 with pageSize 999 asks for one page, so
        // at most 999 items come back.
        Map<String, String> param = new HashMap<>(4);
        param.put("token", MyApplication.myApplication.getToken());
        param.put("channelId", "YOUR_CHANNEL_ID");
        param.put("pageNum", "1");
        param.put("pageSize", "999");
        // 17763 is the request code, and handleMessage processes only a reply whose what equals
        // it, so the two places must change together.
        WstRestClient.getInstance().apiRequest("/appCollect/page", HttpMethod.POST_JSON, param, ResponseType.CUSTOM, handler, 17763);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.app_back) {
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This runs for every message, so the spinner and the refresh animation stop even on
        // replies this activity ignores.
        ScLoading.dismiss(getActivity());
        binding.refreshLayout.finishRefresh();
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what == 17763) {
            // A failed request or a parse error leaves this new list empty, so the screen shows
            // the empty view instead of old rows.
            collectList = new ArrayList<>();
            try {
                if (result.isFlag() && result.getData() != null) {
                    MyCollectBean bean = JSONObject.parseObject(result.getData(), MyCollectBean.class);
                    if (bean != null && bean.getList() != null) {
                        collectList.addAll(bean.getList());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            myCollectAdapter.setList(collectList);
            // The empty view is set or removed after each reply, so it follows the list from the
            // latest refresh.
            if (collectList.isEmpty()) {
                myCollectAdapter.setEmptyView(R.layout.layout_empty_view);
            } else {
                myCollectAdapter.removeEmptyView();
            }
        }
        return false;
    }
}
