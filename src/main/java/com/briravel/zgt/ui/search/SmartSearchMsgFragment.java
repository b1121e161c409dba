/*
 * Shows article search results in a pull-to-refresh list whose rows open a detail page. The
 * fragment listens to the activity-scoped shared view model, and "SEARCH_CONTENT" stores the
 * search words, resets paging and calls getSearchAppServiceNew. That request's AgileOkUtil
 * callback posts the reply string to the handler under code 328. handleMessage then parses it with
 * Gson into MsgSearchResult, switches between the list and the empty view, and passes the articles
 * to resetData. resetData keeps searchMsgList in step with the adapter, so a tapped row is looked
 * up by position. Load-more marks no more data at once and only closes the indicators.
 */
package com.briravel.zgt.ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.briravel.zgt.databinding.FragmentSmartSearchMsgBinding;
import com.briravel.zgt.entity.SmartSearch.MsgSearchResult;
import com.briravel.zgt.entity.SmartSearch.SearchMsgBean;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.search.adapter.SmartSearchMsgAdapter;
import com.briravel.zgt.ui.search.bean.SearchData;
import com.briravel.zgt.ui.search.vm.SmartSearchShareViewModel;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartSearchMsgFragment extends ScBaseFragment implements Handler.Callback {

    SmartSearchShareViewModel smartSearchShareViewModel;

    /**
     * Log tag used when building the search request fails.
     */
    private static final String TAG = "SmartSearchMsgFragment";
    private static final String ARG_PARAM = "param";
    private FragmentSmartSearchMsgBinding binding;
    private Handler handler;
    //传递过来的搜索词
    private String searchName  = "";
    /**
     * Null until the first "SEARCH_CONTENT" event sets it, unlike the matter fragment, which
     * starts it as "".
     */
    private String searchTime;
    /**
     * Sent as the pageSize parameter by getSearchAppService.
     */
    private int pageSize = 10;
    private int currentPageNo = 1;
    private SmartSearchMsgAdapter searchMsgAdapter;

    /**
     * Both branches of resetData fill this list along with the adapter, so the click listener
     * reads the same row the user tapped.
     */
    private List<SearchMsgBean> searchMsgList;
    private SmartSearchActivity activity;

    //false表示可以加载更多
    private boolean isComplete = false;

    @Override
    protected View getLayoutId() {
        binding = FragmentSmartSearchMsgBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        // The cast requires a SmartSearchActivity host, or it throws ClassCastException.
        activity = (SmartSearchActivity)getActivity();
        initList();
    }

    @Override
    protected void initData() {
        observer();
    }



    private void observer() {
        // The shared view model comes from the activity, so events posted by the activity or by
        // other fragments reach this observer.
        smartSearchShareViewModel = new ViewModelProvider(activity).get(SmartSearchShareViewModel.class);
        smartSearchShareViewModel.getLiveDataBean().observe(getViewLifecycleOwner(), new ScObserver<LiveDataBean>() {
            @Override
            public void changed(LiveDataBean bean) {
                String tag = bean.getTag();
                switch (tag) {
                    case "SUCCESS":
                        ScLoading.dismiss(activity);
                        binding.refreshLayout.finishRefresh(100);
                        binding.refreshLayout.finishLoadMore(100);
                        break;
                    case "SEARCH_CONTENT":
                        //开始回到首页(换页码)
                        SearchData data = (SearchData) bean.getData();
                        //清楚之前的数据
                        searchMsgAdapter.setList(new ArrayList<>());
                        //真正的开始
                        searchName = data.getText();
                        searchTime = data.getTime();
                        currentPageNo = 1;
                        isComplete = false;
                        binding.refreshLayout.setNoMoreData(false);
                        // Unlike the matter fragment, a new search starts the request here
                        // directly, after the list is emptied and paging is reset.
                        getSearchAppServiceNew();
                        break;
                    case "SEARCH_CLEAR":
                        //清空了
                        searchMsgAdapter.setList(new ArrayList<>());
                        break;
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    private void initList() {
        searchMsgList = new ArrayList<>();
        searchMsgAdapter = new SmartSearchMsgAdapter(searchMsgList);
        binding.rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rv.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setStyle(3)
                .setColorRes(R.color.common_background)
                .build());
        binding.rv.setAdapter(searchMsgAdapter);
        // Together with the layout manager that cannot scroll, this keeps the list from taking
        // scroll gestures itself.
        binding.rv.setNestedScrollingEnabled(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads page 1 and turns the footer back on with setNoMoreData(false).
                currentPageNo = 1;
                isComplete = false;
                getSearchAppServiceNew();
                refreshLayout.setNoMoreData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                // Message code -1 matches no parsing branch, so handleMessage only finishes the
                // indicators.
                handler.sendEmptyMessage(-1);
            }
        });
        //点击详情
        searchMsgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A row opens only when the adapter returns an item and
                // ScClickCountUtil.isClickAllowed() returns true.
                if (adapter.getItem(position) != null && ScClickCountUtil.isClickAllowed()) {
                    // Only rows with a positive docId have a detail page. The id is appended as
                    // the docId query parameter.
                    if (searchMsgList.get(position).getDocId()>0){
                        HydraConfig config = new HydraConfig.Builder()
                                .setWebParam("https://sjgx.dsjfzj.gxzf.gov.cn/#/details" +
                                        "?docId=" + searchMsgList.get(position).getDocId(), "0", "0", "")
                                .create();
                        HydraManager.getInstance().init(config).loadWebView(activity);
                    }
                }
            }
        });
    }

    /**
     * Builds the form parameters from the search words, paging and the user fields saved in
     * SpUtil, then posts them through WstRestClient. The reply goes to the same handler under code
     * 328.
     */
    private void getSearchAppService() {
        Map<String, String> params = new HashMap<>();
        params.put("areacode", "");
        params.put("category", "03");
        params.put("context", searchName);
        params.put("currentPageNo", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("isSaveLog", "0");
        params.put("nlpSource", "0");
        params.put("origin","01");
        params.put("s_noqr", "");
        params.put("searchTime", searchTime);
        params.put("serviceObject", "");
        params.put("userId", SpUtil.getInstance().decodeString(SysCode.USER_userId));
        params.put("role", SpUtil.getInstance().decodeString(SysCode.USER_role_select));
        params.put("userName", SpUtil.getInstance().decodeString(SysCode.USER_name));

        String routeUrl = "/search-rest/search/search";

        WstRestClient.getInstance()
                .apiRequest(routeUrl, HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 328);
    }

    /**
     * Any exception thrown while building or sending the request is logged under TAG and not
     * rethrown.
     */
    private void getSearchAppServiceNew() {
        try{
            // The reply is posted to handler so parsing and view updates run on the UI thread.
            // A failed request posts 328 with no reply, which closes the indicators and shows the
            // empty view. The page size sent is the literal 10, the same threshold resetData uses.
            AgileOkUtil.create(getContext()).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String data) {
                    android.os.Message message = new android.os.Message();
                    message.what = 328;
                    message.obj = data;
                    handler.sendMessage(message);
                }
                @Override
                public void onFailed() {
                    handler.sendEmptyMessage(328);
                }
            }).getSearchAppService(searchName,"10");

        }catch(Exception e){
            Log.e(TAG, "get msg search result fail, err: "+e.getMessage());
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The no-argument forms close both indicators for every message, including the -1 sent by
        // load-more.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        if (msg.what == 328) {
            try {
                // The reply is treated as a JSON string. The code-328 message sent on failure has
                // no object, which ends in the empty view.
                MsgSearchResult searchResult = new Gson().fromJson((String) msg.obj, MsgSearchResult.class);
                if (searchResult != null) {
                    // A null article list throws here, is caught below, and shows the empty view.
                    if (!searchResult.getZgtArticles().isEmpty()) {
                        binding.refreshLayout.setVisibility(View.VISIBLE);
                        binding.empty.setVisibility(View.GONE);
                        // 重置数据
                        List<SearchMsgBean> SearchMsgList = searchResult.getZgtArticles();
                        resetData(SearchMsgList);
                    } else {
                        binding.refreshLayout.setVisibility(View.GONE);
                        binding.empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.refreshLayout.setVisibility(View.GONE);
                    binding.empty.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                binding.refreshLayout.setVisibility(View.GONE);
                binding.empty.setVisibility(View.VISIBLE);
            }
        }
        return false;
    }

    /**
     * Example: 4 articles on page 1 set isComplete to true and replace searchMsgList and the
     * adapter. 10 articles on a later page are appended to both. A null or empty result sets
     * isComplete, resets the adapter with setNewInstance only on page 1, and leaves searchMsgList
     * as it was.
     */
    private void resetData(List<SearchMsgBean> data) {
        if (data!=null&&data.size()!=0){
            if (data.size()<10){
                isComplete = true;
            }
        }else{
            isComplete = true;
            if (currentPageNo==1) {
                searchMsgAdapter.setNewInstance(data);
            }
            return;
        }

        if (currentPageNo==1) {
            searchMsgList.clear();
            searchMsgList.addAll(data);
            searchMsgAdapter.setList(data);
            searchMsgAdapter.notifyDataSetChanged();
        }else{
            searchMsgList.addAll(data);
            searchMsgAdapter.addData(data);
        }
    }


    /**
     * Packs the argument into a Bundle so it is restored if the system recreates the fragment.
     */
    public static SmartSearchMsgFragment newInstance(String param) {
        SmartSearchMsgFragment fragment = new SmartSearchMsgFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }
}
