/*
 * Shows app and capability search results for the smart search screen, paging them into a list
 * that does not scroll on its own, inside a pull-to-refresh layout. A view model shared with the
 * hosting SmartSearchActivity drives it. A SEARCH_CONTENT event stores the query text and time,
 * resets to page one and calls getSearchAppService, which posts the request through WstRestClient
 * with this fragment's Handler and tag 328. handleMessage receives the reply, ends the refresh
 * indicators, parses it with Gson and passes the first row's list to resetData, which replaces or
 * appends adapter data depending on the page. Item clicks and child clicks open the chosen entry
 * through ServiceJumpUtil.
 */
package com.briravel.zgt.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.callback.ScObserver;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.FragmentSmartSearchAppBinding;
import com.briravel.zgt.entity.SmartSearch.SearchAppBean;
import com.briravel.zgt.entity.SmartSearch.SearchResult;
import com.briravel.zgt.entity.SmartSearch.SmartSearch;
import com.briravel.zgt.ui.search.adapter.SmartSearchAppAdapter;
import com.briravel.zgt.ui.search.bean.SearchData;
import com.briravel.zgt.ui.search.vm.SmartSearchShareViewModel;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智搜-应用、能力搜索
 */
public class SmartSearchAppFragment extends ScBaseFragment implements Handler.Callback, View.OnClickListener {

    private FragmentSmartSearchAppBinding binding;
    /**
     * Created in initView with this fragment as callback, so WstRestClient replies and the -1
     * message from onLoadMore all arrive in handleMessage.
     */
    private Handler handler;
    private SmartSearchActivity activity;
    SmartSearchShareViewModel smartSearchShareViewModel;
    /**
     * Backing list the adapter is built on; the click handlers read entries from it by adapter
     * position.
     */
    private List<SearchAppBean> searchAppList;
    private SmartSearchAppAdapter searchAppAdapter;

    /**
     * Set only by a SEARCH_CONTENT event and sent as "context" on every request, including refresh
     * and load-more.
     */
    private String searchName = "";
    private String searchTime = "";
    /**
     * Also the threshold for isComplete: a page with fewer rows than this marks the end.
     */
    private int pageSize = 10;// 页长
    private int currentPageNo = 1;// 指定页码
    /**
     * Set by resetData when a page is empty or short, for example 7 rows with pageSize 10; after
     * that, load-more stops requesting.
     */
    private boolean isComplete = false;// 是否加载全部内容
    /**
     * Kept across requests: once wrongTxt sets it, refresh and paging keep sending it until
     * correctTxt clears it.
     */
    private String s_noqr = "";// 更正标志

    private static final String ARG_PARAM = "param";

    @Override
    protected View getLayoutId() {
        binding = FragmentSmartSearchAppBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        // The cast throws ClassCastException unless the host activity is a SmartSearchActivity.
        activity = (SmartSearchActivity) getActivity();

        binding.correctTxt.setOnClickListener(this);
        binding.wrongTxt.setOnClickListener(this);
        initList();
    }

    @Override
    protected void initData() {
        observer();
    }

    private void observer() {
        // Scoping the view model to the activity means this fragment receives events posted on the
        // activity's shared instance; observing with the view lifecycle owner stops delivery once
        // the view is destroyed.
        smartSearchShareViewModel = new ViewModelProvider(activity).get(SmartSearchShareViewModel.class);
        smartSearchShareViewModel.getLiveDataBean().observe(getViewLifecycleOwner(), new ScObserver<LiveDataBean>() {
            @Override
            public void changed(LiveDataBean liveDataBean) {
                switch (liveDataBean.getTag()){
                    // Closes the loading dialog and ends both indicators after a 100 ms delay.
                    case "SUCCESS":
                        ScLoading.dismiss(activity);
                        binding.refreshLayout.finishRefresh(100);
                        binding.refreshLayout.finishLoadMore(100);
                        break;
                    case "SEARCH_CLEAR":
                        searchAppAdapter.setList(new ArrayList<>());
                        break;
                    case "SEARCH_CONTENT":
                        // The event data must be a SearchData, or the cast throws.
                        SearchData searchData = (SearchData)liveDataBean.getData();
                        searchAppAdapter.setList(new ArrayList<>());
                        searchName = searchData.getText();
                        searchTime = searchData.getTime();
                        // A new query restarts paging so the next request asks for page one and
                        // load-more is enabled again.
                        currentPageNo = 1;
                        isComplete = false;
                        binding.refreshLayout.setNoMoreData(false);
                        getSearchAppService();
                        break;
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    private void initList() {
        searchAppList = new ArrayList<>();
        searchAppAdapter = new SmartSearchAppAdapter(searchAppList);
        binding.rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // The RecyclerView never scrolls vertically by itself.
                return false;//禁止滑动
            }
        });
        binding.rv.addItemDecoration(new RecyclerViewDivider.Builder(activity).setStyle(3).setColorRes(R.color.comm_line).build());
        binding.rv.setAdapter(searchAppAdapter);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page one; resetData then replaces the list instead of
                // appending.
                currentPageNo = 1;
                isComplete = false;
                getSearchAppService();
                refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request, so handleMessage and resetData see
                // the page just requested.
                if (!isComplete) {
                    currentPageNo++;
                    getSearchAppService();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // Message -1 carries no result; in handleMessage it only finishes the
                    // indicators and then matches no case.
                    handler.sendEmptyMessage(-1);
                }
            }
        });

        searchAppAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItem(position) != null) {
                // ScClickCountUtil throttles repeated taps so one click opens only one jump.
                if (ScClickCountUtil.isClickAllowed()){
                    ServiceJumpUtil.create(getContext())
                        .setId(searchAppList.get(position).getId())
                        .setServiceSource("4014")
                        .setSaveUsed(true)
                        .jump();
                }
            }
        });
        searchAppAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Child buttons need both an adapter item and a non-null services list.
            if (searchAppAdapter.getItem(position) == null) {
                return;
            } else if (searchAppList.get(position).getServicesList()==null){
                return;
            }
            if (ScClickCountUtil.isClickAllowed()) {
                switch (view.getId()) {
                    // zd1 opens the address of the first service in the entry's list, and zd2
                    // opens the second.
                    case R.id.zd1:
                        ServiceJumpUtil.create(getContext())
                                .setId(searchAppList.get(position).getId())
                                .setInsideUrl(searchAppList.get(position).getServicesList().get(0).getServiceAddress())
                                .setServiceSource("4014")
                                .setSaveUsed(true)
                                .jump();
                        break;
                    case R.id.zd2:
                        ServiceJumpUtil.create(getContext())
                                .setId(searchAppList.get(position).getId())
                                .setInsideUrl(searchAppList.get(position).getServicesList().get(1).getServiceAddress())
                                .setServiceSource("4014")
                                .setSaveUsed(true)
                                .jump();
                        break;
                }
            }
        });
    }

    // 智搜-应用、能力搜索
    private void getSearchAppService() {
        // Request body for the search endpoint: the query, the page values, the s_noqr flag, the
        // query time and the stored user fields.
        Map<String, String> map = new HashMap<>();
        map.put("areacode", "");// 地区编码
        map.put("category", "01");
        map.put("context", searchName);// 搜索内容
        map.put("currentPageNo", String.valueOf(currentPageNo));// 指定页码
        map.put("pageSize", String.valueOf(pageSize));// 页长
        map.put("isSaveLog", "0");
        map.put("nlpSource", "0");
        map.put("origin", "01");// 搜索入口
        map.put("s_noqr", s_noqr);// 更正标志
        map.put("searchTime", searchTime);// 搜索时间
        map.put("serviceObject", "");// 服务对象
        map.put("versionCode", "1");
        // "1" is sent only when the IS_GRAY_USER key exists and decodes to true; a missing key
        // gives "0".
        if (SpUtil.getInstance().hasKey("IS_GRAY_USER") && SpUtil.getInstance().decodeBoolean("IS_GRAY_USER")) {
            map.put("isNeedHd", "1");
        } else {
            map.put("isNeedHd", "0");
        }
        map.put("userId", SpUtil.getInstance().decodeString(SysCode.USER_userId));
        map.put("role", SpUtil.getInstance().decodeString(SysCode.USER_role_select));
        map.put("userName", SpUtil.getInstance().decodeString(SysCode.USER_name));

        // The reply comes back to handler with what = 328, which is the only case handleMessage
        // processes.
        WstRestClient.getInstance()
                .apiRequest("/search-rest/search/search", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 328);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every message, including -1 and failed replies, so the indicators never stay
        // spinning.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 328://智搜-应用、能力搜索
                try {
                    // When the flag is false nothing else changes, so the current list stays on
                    // screen.
                    if (result.isFlag()) {
                        SearchResult searchResult = new Gson().fromJson(result.getData(), SmartSearch.class).getSearchResult();
                        if (searchResult != null) {
                            // Only the mlList of the first row is shown; any further rows are
                            // ignored.
                            if (searchResult.getRows().size() > 0) {
                                binding.refreshLayout.setVisibility(View.VISIBLE);
                                binding.empty.setVisibility(View.GONE);
                                resetData(searchResult.getRows().get(0).getMlList());
                            } else if (currentPageNo == 1) {
                                binding.refreshLayout.setVisibility(View.GONE);
                                binding.empty.setVisibility(View.VISIBLE);
                            }
                        } else if (currentPageNo == 1) {
                            binding.refreshLayout.setVisibility(View.GONE);
                            binding.empty.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    if (currentPageNo == 1) {
                        binding.refreshLayout.setVisibility(View.GONE);
                        binding.empty.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }

    //刷新数据
    private void resetData(List<SearchAppBean> results) {
        // A null or empty page ends paging; on page one it is also handed to setList so the old
        // rows are removed.
        if (results == null || results.size() == 0) {
            isComplete = true;
            if (currentPageNo == 1) {
                searchAppAdapter.setList(results);
            }
        } else {
            // A page shorter than pageSize is taken as the last page, so the next load-more ends
            // with no more data.
            if (results.size() < pageSize) {
                isComplete = true;
            }
            // The click handlers index searchAppList by adapter position; the adapter holds
            // searchAppList itself as its data, so addData extends it.
            if (currentPageNo == 1) {
                // searchAppList is refilled first so that position-based clicks match the rows
                // shown after setList.
                searchAppList.clear();
                searchAppList.addAll(results);
                searchAppAdapter.setList(results);
                searchAppAdapter.notifyDataSetChanged();
            } else {
                searchAppAdapter.addData(results);
            }
        }
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public SmartSearchAppFragment() {
        // Required empty public constructor
    }

    /**
     * Stores param1 in the arguments bundle under ARG_PARAM.
     */
    public static SmartSearchAppFragment newInstance(String param1) {
        SmartSearchAppFragment fragment = new SmartSearchAppFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty: becoming visible triggers no reload here.
     */
    @Override
    protected void refreshData() {

    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // correctTxt resends the query with an empty s_noqr and wrongTxt with "02", each using the
        // current searchName and currentPageNo.
        if (ScClickCountUtil.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.correctTxt:
                    s_noqr = "";
                    getSearchAppService();
                    break;
                case R.id.wrongTxt:
                    s_noqr = "02";
                    getSearchAppService();
                    break;
            }
        }
    }
}
