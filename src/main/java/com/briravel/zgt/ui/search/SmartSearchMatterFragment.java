/*
 * Shows service-matter search results in a list that does not scroll by itself, inside a
 * pull-to-refresh layout, with an area picker above it. The fragment listens to the
 * activity-scoped shared view model. "SEARCH_CONTENT" stores the new search text and time, resets
 * paging and switches to the empty view. "SUCCESS" closes the loading dialog and both indicators,
 * and "SEARCH_CLEAR" empties the list. Pull-to-refresh, load-more and picking an area all call the
 * activity's jumpMatterSearch. Replies under message code 328 are parsed in handleMessage and
 * passed to resetData, which replaces or appends rows by page number. Taps open web pages through
 * HydraManager when logged in, or the login screen when not.
 */
package com.briravel.zgt.ui.search;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.callback.ScObserver;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.FragmentSmartSearchMatterBinding;
import com.briravel.zgt.entity.SmartSearch.SearchAllBean;
import com.briravel.zgt.entity.SmartSearch.SearchAppBean;
import com.briravel.zgt.entity.SmartSearch.SearchResult;
import com.briravel.zgt.entity.SmartSearch.SmartSearch;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.search.adapter.SmartSearchNewMatterAdapter;
import com.briravel.zgt.ui.search.bean.AreaBean;
import com.briravel.zgt.ui.search.bean.SearchData;
import com.briravel.zgt.ui.search.dialog.AreaCheckFragment;
import com.briravel.zgt.ui.search.vm.SmartSearchShareViewModel;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Handler.Callback so the Handler created in initView passes its messages to
 * handleMessage on the looper of the thread that ran initView.
 */
public class SmartSearchMatterFragment extends ScBaseFragment implements Handler.Callback, View.OnClickListener {

    SmartSearchShareViewModel smartSearchShareViewModel;

    /**
     * Key under which newInstance stores its string argument in the fragment's Bundle.
     */
    private static final String ARG_PARAM = "param";
    private FragmentSmartSearchMatterBinding binding;
    private Handler handler;
    //传递过来的搜索词
    private String searchName  = "";
    /**
     * Filled from SearchData on each "SEARCH_CONTENT" event, together with searchName.
     */
    private String searchTime  = "";
    private int pageSize = 10;
    /**
     * One-based page number. resetData replaces the list when it is 1 and appends otherwise. A new
     * search or a new area sets it back to 1.
     */
    private int currentPageNo = 1;
    private SmartSearchNewMatterAdapter searchMatterAdapter;

    /**
     * The list the adapter was built on. The click listeners read rows from it by adapter
     * position.
     */
    private List<SearchAppBean> searchMatterList;
    /**
     * Set in initView by a cast, so the fragment must be hosted by SmartSearchActivity or the cast
     * throws ClassCastException.
     */
    private SmartSearchActivity activity;

    //当前地区
    private AreaBean areaBean = null;

    //false表示可以加载更多
    private boolean isComplete = false;

    @Override
    protected View getLayoutId() {
        // Every later method uses binding, so it has to be inflated here before initView and
        // initData touch any view.
        binding = FragmentSmartSearchMatterBinding.inflate(getLayoutInflater());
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
        // Messages sent to this handler arrive at handleMessage below.
        handler = new Handler(this);
        activity = (SmartSearchActivity)getActivity();

        binding.areaBg.setOnClickListener(this);
        initList();
    }

    @Override
    protected void initData() {
        // The observer is registered before the saved area is read, so a search event from the
        // shared view model is not missed while the label is filled in.
        observer();
        //获取默认的配置区域
        if (SpUtil.getInstance().hasKey(SysCode.SX_AREA)){
            // The saved area is stored as JSON and parsed with fastjson. The literal "不限" is shown
            // as the label "区域不限", and any other area text is shown unchanged.
            areaBean = JSONObject.parseObject(SpUtil.getInstance().decodeString(SysCode.SX_AREA), AreaBean.class);
            if (areaBean.getText().equals("不限")){
                binding.areaName.setText("区域不限");
            }else {
                binding.areaName.setText(areaBean.getText());
            }
        }
    }



    private void observer() {
        // Scoped to the activity, so every search fragment gets the same view model instance. The
        // observer uses this fragment's view lifecycle as owner, so it is removed when the view
        // is destroyed.
        smartSearchShareViewModel = new ViewModelProvider(activity).get(SmartSearchShareViewModel.class);
        smartSearchShareViewModel.getLiveDataBean().observe(getViewLifecycleOwner(), new ScObserver<LiveDataBean>() {
            @Override
            public void changed(LiveDataBean bean) {
                String tag = bean.getTag();
                // Tags other than these three are ignored.
                switch (tag) {
                    case "SUCCESS":
                        ScLoading.dismiss(activity);
                        // The argument 100 delays the end of each indicator's animation by 100 ms.
                        binding.refreshLayout.finishRefresh(100);
                        binding.refreshLayout.finishLoadMore(100);
                        break;
                    case "SEARCH_CONTENT":
                        //开始回到首页(换页码)
                        SearchData data = (SearchData) bean.getData();
                        //清楚之前的数据
                        searchMatterAdapter.setList(new ArrayList<>());
                        //真正的开始
                        searchName = data.getText();
                        searchTime = data.getTime();
                        currentPageNo = 1;
                        isComplete = false;
                        binding.refreshLayout.setNoMoreData(false);
                        // A new search hides the list and shows the empty view until handleMessage
                        // receives rows and swaps them back.
                        binding.refreshLayout.setVisibility(View.GONE);
                        binding.empty.setVisibility(View.VISIBLE);
                        break;
                    case "SEARCH_CLEAR":
                        //清空了
                        searchMatterAdapter.setList(new ArrayList<>());
                        // Only the rows are cleared. The search text, page number and no-more-data
                        // state stay as they were.
                        break;
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    private void initList() {
        searchMatterList = new ArrayList<>();
        searchMatterAdapter = new SmartSearchNewMatterAdapter(activity, searchMatterList);
        // With vertical scrolling turned off, the RecyclerView never scrolls on its own, and
        // scrolling is left to whatever contains it.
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
        binding.rv.setAdapter(searchMatterAdapter);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh finishes its indicator after 100 ms and hands the reload to the activity
                // instead of requesting data here.
                refreshLayout.finishRefresh(100);
                activity.jumpMatterSearch();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more marks the footer as having no more data at once, so it stays off until
                // a new search or area change calls setNoMoreData(false).
                refreshLayout.finishLoadMoreWithNoMoreData();
                activity.jumpMatterSearch();
            }
        });
        //点击详情
        searchMatterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opening the detail page needs a login. Otherwise LoginActivity is started and
                // nothing else happens.
                if (MyApplication.myApplication.isLogin()){
                    // The title goes into the word query parameter, percent-encoded.
                    String word = Uri.encode(searchMatterList.get(position).getTitle());

                    String url = "https://eventsearch.example:22364/eventInquiry/#/?word="+word;
                    HydraConfig config = new HydraConfig.Builder()
                            .setWebParam(url, "1", "0", "")
                            .create();
                    HydraManager.getInstance().init(config).loadWebView(activity);
                }else{
                    ScActivityUtil.start(activity, LoginActivity.class);
                }
            }
        });
        //点击办事指南、网上预约或在线办理
        searchMatterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Each of the three buttons builds its page address from the row's task code and
                // area code and opens it through HydraManager, once the same login check passes.
                int id = view.getId();
                if (id == R.id.bszn) {
                    //前往办事指南
                    if (MyApplication.myApplication.isLogin()){
                        String url = "https://wxxcx.zwfw.gxzf.gov.cn/jmopen1/webapp/html5/zgtzwdt/index.html#/guide-detail" +
                                "?sxbm=" + searchMatterList.get(position).getTaskCode()+
                                "&qhdm=" + searchMatterList.get(position).getAreaCode();
                        HydraConfig config = new HydraConfig.Builder()
                                .setWebParam(url, "0", "1", "办事指南")
                                .create();
                        HydraManager.getInstance().init(config).loadWebView(activity);
                    }else{
                        ScActivityUtil.start(activity, LoginActivity.class);
                    }
                } else if (id == R.id.wyyy) {
                    //网上预约

                    if (MyApplication.myApplication.isLogin()){
                        // Only rows whose schedule flag is exactly "1" open the booking page. For
                        // any other value, a logged-in tap does nothing.
                        if (ScStringUtil.isNotBlank(searchMatterList.get(position).getIsSchedule()) && "1".equals(searchMatterList.get(position).getIsSchedule())){
                            String url = "https://wxxcx.zwfw.gxzf.gov.cn/jmopen1/webapp/html5/zgtzwdt/index.html#/guide-book" +
                                    "?sxbm=" + searchMatterList.get(position).getTaskCode()+
                                    "&qhdm=" + searchMatterList.get(position).getAreaCode();
                            HydraConfig config = new HydraConfig.Builder()
                                    .setWebParam(url, "0", "1", "我要预约")
                                    .create();
                            HydraManager.getInstance().init(config).loadWebView(activity);
                        }
                    }else{
                        ScActivityUtil.start(activity, LoginActivity.class);
                    }
                } else if (id == R.id.zxbl) {
                    //在线办理
                    if (MyApplication.myApplication.isLogin()){

                        // The row's own url is only checked for being non-blank. The page opened
                        // is built from the task and area codes, not from that url.
                        if (ScStringUtil.isNotBlank(searchMatterList.get(position).getUrl())){
                            String name = "在线办理";
                            String url = "https://wxxcx.zwfw.gxzf.gov.cn/jmopen1/webapp/html5/zgtzwdt/index.html#/guide-apply" +
                                    "?sxbm=" +searchMatterList.get(position).getTaskCode()+"&qhdm=" + searchMatterList.get(position).getAreaCode();
                            HydraConfig config = new HydraConfig.Builder()
                                    .setWebParam(url, "0", "1", name)
                                    .create();
                            HydraManager.getInstance().init(config).loadWebView(activity);
                        }

                    }else{
                        ScActivityUtil.start(activity, LoginActivity.class);
                    }
                }
            }
        });
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Both indicators are finished first, for every message code, before the message is
        // inspected.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        SoapResult soapResult = (SoapResult) msg.obj;
        // Only code 328 is parsed. Other codes only close the indicators.
        if (msg.what == 328) {
            try {

                // When the result flag is false, nothing changes, and the list and empty view keep
                // their current visibility.
                if (soapResult.isFlag()) {
                    SmartSearch smartSearch = new Gson().fromJson(soapResult.getData(),SmartSearch.class);
                    SearchResult searchResult = smartSearch.getSearchResult();

                    if (searchResult != null) {
                        if (searchResult.getRows().size()>0) {
                            binding.refreshLayout.setVisibility(View.VISIBLE);
                            binding.empty.setVisibility(View.GONE);
                            // 重置数据
                            List<SearchAppBean> ZGTlist = ((SearchAllBean) searchResult.getRows().get(0)).getMlList();
                            resetData(ZGTlist);

                        } else {
                            binding.refreshLayout.setVisibility(View.GONE);
                            binding.empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.refreshLayout.setVisibility(View.GONE);
                        binding.empty.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                binding.refreshLayout.setVisibility(View.GONE);
                binding.empty.setVisibility(View.VISIBLE);

            }
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    /**
     * Example: with 7 rows on page 1, isComplete becomes true and the adapter is replaced. With 10
     * rows on page 2, they are appended and isComplete is unchanged. With a null or empty list,
     * isComplete becomes true, and the adapter is reset only on page 1.
     */
    private void resetData(List<SearchAppBean> data) {
        if (data!=null&&data.size()!=0){
            if (data.size()<10){
                isComplete = true;
            }
        }else{
            isComplete = true;
            if (currentPageNo==1) {
                searchMatterAdapter.setList(data);
            }
            return;
        }

        if (currentPageNo==1) {
            // Page 1 replaces the rows, and the full notifyDataSetChanged then rebinds every
            // visible row.
            searchMatterList.clear();
            searchMatterAdapter.setList(data);
            searchMatterAdapter.notifyDataSetChanged();
        }else{
            searchMatterAdapter.addData(data);
        }
    }

    /**
     * The argument travels in the fragment's Bundle, so it survives when the system recreates the
     * fragment with the no-argument constructor.
     */
    public static SmartSearchMatterFragment newInstance(String param) {
        SmartSearchMatterFragment fragment = new SmartSearchMatterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.areaBg) {
            // The area dialog is shown with the child fragment manager, so it is tied to this
            // fragment. On a pick, the label is updated the same way as in initData and paging is
            // reset before the activity reloads.
            AreaCheckFragment.create(getChildFragmentManager())
                    .setCheckListener(new AreaCheckFragment.OnCheckListener() {
                        @Override
                        public void onCheck(AreaBean areaBean1) {
                            //切换区域, 重新加载
                            areaBean = areaBean1;
                            if (areaBean.getText().equals("不限")){
                                binding.areaName.setText("区域不限");
                            }else{
                                binding.areaName.setText(areaBean.getText());
                            }
                            currentPageNo = 1;
                            isComplete = false;
                            binding.refreshLayout.setNoMoreData(false);

                            //回到首页, 以防在其他页面
                            activity.jumpMatterSearch();
                        }
                    })
                    .show();
        }
    }
}
