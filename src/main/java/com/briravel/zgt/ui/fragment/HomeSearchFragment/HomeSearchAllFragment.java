/*
 * Shows the paged service results for a home search, fetched from /zww/gx/appSearch with request
 * code 832. A search starts when an EventBus event tagged "SearchActivity" brings new text, and
 * pull-to-refresh and load-more reuse that text with currentPageNo. The event tagged "clear" only
 * empties the list. Replies reach handleMessage, which parses a HomeSearchService and passes its
 * list to resetData. That method keeps the adapter's data and searchServiceList in step so item
 * clicks can serialize the tapped entry.
 */
package com.briravel.zgt.ui.fragment.HomeSearchFragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.FragmentHomeSearchAllBinding;
import com.briravel.zgt.entity.HomeSearchService;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.ui.adapter.HomeSearchServiceAdapter;
import com.briravel.zgt.utils.CustomJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSearchAllFragment extends ScBaseFragment implements Handler.Callback {
    private FragmentHomeSearchAllBinding binding;
    private static final String ARG_PARAM = "param";
    private HomeSearchServiceAdapter searchServiceAdapter;
    private List<HomeSearchService.ListBean> searchServiceList;
    private String searchName = "";
    private int pageSize = 10;
    private int currentPageNo = 1;
    private boolean isComplete = false;
    private MyApplication application;
    private Handler handler;

    /**
     * Stores param in the arguments bundle under ARG_PARAM.
     */
    public static HomeSearchAllFragment newInstance(String param) {
        HomeSearchAllFragment fragment = new HomeSearchAllFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayoutId() {
        binding = FragmentHomeSearchAllBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        handler = new Handler(this);
        application = MyApplication.myApplication;
        initList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    protected void refreshData() {
        // A stored flag of "true" starts a single auto refresh and is then reset to "false", so
        // the refresh happens once per time the flag is set.
        if ("true".equals(SpUtil.getInstance().decodeString("SearchServiceFragment"))) {
            binding.refreshLayout.autoRefresh();
            SpUtil.getInstance().encode("SearchServiceFragment", "false");
        }
    }

    private void initList() {
        searchServiceList = new ArrayList<>();
        searchServiceAdapter = new HomeSearchServiceAdapter(searchServiceList);
        binding.rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rv.addItemDecoration(new RecyclerViewDivider.Builder(getActivity()).setStyle(3).setColorRes(R.color.common_background).build());
        binding.rv.setAdapter(searchServiceAdapter);
        binding.rv.setNestedScrollingEnabled(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPageNo = 1;
                isComplete = false;
                getSearchService();
                refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!isComplete) {
                    currentPageNo++;
                    getSearchService();
                } else {
                    // Once the results are complete the footer shows its no-more-data state. The
                    // -1 message then goes to handleMessage only to close the animations and the
                    // loading dialog, since no case matches it.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    handler.sendEmptyMessage(-1);
                }
            }
        });
        searchServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The item opens only when ScClickCountUtil.isClickAllowed() returns true.
                if (baseQuickAdapter.getItem(position) != null && ScClickCountUtil.isClickAllowed()) {
                    // The tapped entry is read from searchServiceList, which resetData keeps in
                    // the same order as the adapter's data.
                    CustomJumpUtil.create(getActivity()).setType("column").setValue(new Gson().toJson(searchServiceList.get(position))).jump();
                }
            }
        });
    }

    private void getSearchService() {
        Map<String, String> map = new HashMap<>();
        map.put("channelId", "08800455433e403b94a4722f393ecc67");
        map.put("xzqhbm", MyApplication.myApplication.getUpDm());
        map.put("searchKey", searchName);
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(pageSize));
        // The code 832 comes back as msg.what and picks the case in handleMessage.
        WstRestClient.getInstance().apiRequest("/zww/gx/appSearch", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 832);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        ScLoading.dismiss(getActivity());
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 832:
                if (result.isFlag()) {
                    try {
                        if (result.getData() != null) {
                            HomeSearchService jsonObject = new Gson().fromJson(result.getData(), HomeSearchService.class);
                            if (jsonObject != null)
                                resetData(jsonObject.getList());
                        } else {
                            // A missing payload shows the server's error text as a toast, except
                            // for the network-not-connected message.
                            if (!"网络未连接，请先连接网络！".equals(result.getErrorName()))
                                ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        }
                    } catch (Exception e) {
                        // If parsing fails, a later page is rolled back one step so the next
                        // load-more retries it, and a "data parsing failed" toast is shown.
                        if (currentPageNo > 1)
                            currentPageNo--;
                        ScToastUtil.showCenterToast(getActivity(), "数据解析失败");
                    }
                }
                break;
        }
        return false;
    }

    /**
     * An empty or null page marks the search complete, and on page 1 it also replaces the
     * adapter's data with that list. A non-empty page 1 replaces both lists, while later pages
     * append to both. For example, pages of 10 and then 4 rows give 14 items and mark the search
     * complete, because 4 is under 10.
     */
    private void resetData(List<HomeSearchService.ListBean> list) {
        if (list == null || list.size() == 0) {
            isComplete = true;
            if (currentPageNo == 1) {
                searchServiceAdapter.setNewInstance(list);
            }
        } else {
            if (list.size() < 10)
                isComplete = true;
            if (currentPageNo == 1) {
                searchServiceList.clear();
                searchServiceList.addAll(list);
                // The adapter gets the incoming list while searchServiceList gets a copy of its
                // items, so the two are separate lists with the same contents.
                searchServiceAdapter.setNewInstance(list);
            } else {
                searchServiceList.addAll(list);
                searchServiceAdapter.addData(list);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvent event) {
        if ("SearchActivity".equals(event.getPosition())) {
            List<HomeSearchService.ListBean> list = new ArrayList<>();
            if (searchServiceAdapter != null) {
                searchServiceAdapter.setNewInstance(list);
            }
            searchName = event.getmMsg();
            currentPageNo = 1;
            isComplete = false;
            // Turning the no-more-data state off re-enables load-more for the new search text.
            binding.refreshLayout.setNoMoreData(false);
            if (searchServiceList != null) {
                searchServiceList.clear();
            }
            ScLoading.show(getActivity());
            getSearchService();
        } else if ("clear".equals(event.getPosition())) {
            // "clear" empties only the adapter. searchName, the page state and searchServiceList
            // keep their values until the next search or refresh.
            List<HomeSearchService.ListBean> list1 = new ArrayList<>();
            if (searchServiceAdapter != null) {
                searchServiceAdapter.setNewInstance(list1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
