/*
 * Shows the "all" results tab of the smart search screen and the satisfaction survey under it.
 * Search requests go through the activity-scoped SmartSearchShareViewModel, and results come back
 * as tagged LiveDataBean events handled in observer(). Banner, reason-list and survey requests go
 * through WstRestClient, and their replies return to this fragment's Handler, where handleMessage
 * tells them apart by request code. The fields searchName, searchTime and s_noqr hold the current
 * query for every search, and currentPageNo and isComplete control paging in resetData. initView
 * must run before initData, because the observer uses the adapter and views that initList creates.
 */
package com.briravel.zgt.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.callback.ScObserver;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CommonSuccessDialog;
import com.briravel.zgt.customview.CommonUnsatisfiedDialog;
import com.briravel.zgt.customview.SpinerPopWindow;
import com.briravel.zgt.databinding.FragmentSmartSearchAllBinding;
import com.briravel.zgt.entity.BannerData;
import com.briravel.zgt.entity.HomeColumnBean;
import com.briravel.zgt.entity.SmartSearch.SearchAllBean;
import com.briravel.zgt.entity.SmartSearch.SmartSearch;
import com.briravel.zgt.entity.SmartSearchAppBean;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.ui.adapter.SearchHistoryAdapter;
import com.briravel.zgt.ui.adapter.SpinerAdapter;
import com.briravel.zgt.ui.search.adapter.SmartSearchAllAdapter;
import com.briravel.zgt.ui.search.bean.SearchData;
import com.briravel.zgt.ui.search.vm.SmartSearchShareViewModel;
import com.briravel.zgt.utils.CustomJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//全部 Fragment
public class SmartSearchAllFragment extends ScBaseFragment implements Handler.Callback, View.OnClickListener, SpinerAdapter.IOnItemSelectListener {
    /**
     * Set in getLayoutId; every other method reads views through it, so it must be inflated before
     * initView runs.
     */
    private FragmentSmartSearchAllBinding binding;
    SmartSearchShareViewModel smartSearchShareViewModel;
    private SmartSearchActivity activity;
    /**
     * Gets the reply to every WstRestClient request made here, plus the -1 messages sent by
     * load-more; msg.what picks the branch in handleMessage.
     */
    private Handler handler;
    private SmartSearchAllAdapter searchAllAdapter;
    private List<SearchAllBean> searchAllList;
    private List<SmartSearchAppBean> searchAppList;
    /**
     * The query currently shown; it is the word sent to search and the searchWord sent in
     * saveEvaReasons, while searchTime is also sent as evaluateTime.
     */
    private String searchName = "";
    private String searchTime = "";
    private static final String ARG_PARAM = "param";
    /**
     * Paging for resetData: a page with fewer than pageSize rows sets isComplete, for example 7
     * rows against 10; onRefresh puts both flags back to page 1 and not complete.
     */
    private int pageSize = 10;
    private int currentPageNo = 1;
    private boolean isComplete = false;
    /**
     * Second argument of every search: cleared for a new query or the corrected term, and set to
     * "02" when the user keeps the original word.
     */
    private String s_noqr = "";
    /**
     * The corrected term suggested by the last result, from the SEARCH_RESULT_CORRECT event or
     * from response 328; correctTxt searches with it.
     */
    private String correctName = "";

    /**
     * 实例化
     **/
    public static SmartSearchAllFragment newInstance(String searchName) {
        // The search name is only placed in the arguments bundle under ARG_PARAM.
        SmartSearchAllFragment fragment = new SmartSearchAllFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, searchName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected View getLayoutId() {
        // Inflates with the fragment's own LayoutInflater and keeps the binding for later view
        // access.
        binding = FragmentSmartSearchAllBinding.inflate(getLayoutInflater());
        return binding.getRoot();

    }


    @Override
    protected void initView() {
        // The fragment is the Handler.Callback, so network replies run handleMessage on the thread
        // that created the handler.
        handler = new Handler(this);
        activity = (SmartSearchActivity) getActivity();
        binding.correctTxt.setOnClickListener(this);
        binding.wrongTxt.setOnClickListener(this);
        binding.satisfied.setOnClickListener(this);
        binding.unsatisfied.setOnClickListener(this);

        // mListType is still empty here; the spinner gets its reasons only when response 336
        // arrives and refreshData is called again.
        mAdapter = new SpinerAdapter(activity, mListType);
        mAdapter.refreshData(mListType, 0);
        mSpinerPopWindow = new SpinerPopWindow(activity);
        mSpinerPopWindow.setAdatper(mAdapter);
        mSpinerPopWindow.setItemListener(this);
        initList();
    }

    @Override
    protected void initData() {
        // The observer is set up before the reason request, and it depends on searchAllAdapter,
        // which initView has already built.
        observer();
        getEvaReasons();
    }

    private SearchHistoryAdapter relatedAdapter;
    private List<String> list_title;
    private SpinerAdapter mAdapter;
    private SpinerPopWindow mSpinerPopWindow;

    private void observer() {
        // Scoped to the activity, so the ViewModel is shared with the host and sibling fragments.
        // Observing with this fragment's view lifecycle as owner removes the observer with the view.
        smartSearchShareViewModel = new ViewModelProvider(activity).get(SmartSearchShareViewModel.class);
        smartSearchShareViewModel.getLiveDataBean().observe(getViewLifecycleOwner(), new ScObserver<LiveDataBean>() {
            @Override
            public void changed(LiveDataBean liveDataBean) {
                // Dispatches on the event tag; any tag not listed here is ignored.
                switch (liveDataBean.getTag()) {
                    case "SEARCH_CONTENT"://顶部搜索栏搜索
                        // A new query from the top search bar: the list is emptied first so old
                        // rows do not show while the search runs.
                        SearchData searchData = (SearchData) liveDataBean.getData();
                        searchAllAdapter.setList(new ArrayList<>());
                        searchName = searchData.getText();
                        searchTime = searchData.getTime();
                        // A fresh query never inherits the "keep original word" flag from an
                        // earlier correction choice.
                        s_noqr = "";
                        // The loading dialog stays up until the SUCCESS event, or response 328,
                        // dismisses it.
                        ScLoading.show(activity);
                        getSearchAllService();
                        // The banner is requested only when the stored role selection is not "1";
                        // otherwise the banner view keeps its current visibility.
                        if (!"1".equals(SpUtil.getInstance().decodeString(SysCode.USER_role_select))) {
                            initBanner();
                        }
                        break;
                    // Hides the survey bar, the correction bar and the banner, and empties the
                    // results.
                    case "SEARCH_CLEAR"://清除搜索内容
                        binding.layoutSatis.setVisibility(View.GONE);
                        binding.correct.setVisibility(View.GONE);
                        binding.searchBanner.setVisibility(View.GONE);
                        searchAllAdapter.setList(new ArrayList<>());
                        break;
                    // A non-blank suggestion shows the correction bar, with the suggestion in
                    // correctTxt and the current searchName in wrongTxt; a blank or null one hides
                    // it.
                    case "SEARCH_RESULT_CORRECT"://纠错 是否显示纠错
                        String correctString = (String) liveDataBean.getData();
                        if (ScStringUtil.isNotBlank(correctString)) {
                            binding.correct.setVisibility(View.VISIBLE);
                            correctName = correctString;
                            binding.correctTxt.setText(correctString);
                            binding.wrongTxt.setText(searchName);
                        } else {
                            binding.correct.setVisibility(View.GONE);
                        }
                        break;
                    // Ends the loading dialog and stops both refresh animations after a 100 ms
                    // delay.
                    case "SUCCESS":
                        ScLoading.dismiss(activity);
                        binding.refreshLayout.finishRefresh(100);
                        binding.refreshLayout.finishLoadMore(100);
                        break;
                    case "SEARCH_RESULT"://搜索结果
                        // A non-empty list shows the results and the survey bar and goes through
                        // resetData for paging; an empty list shows only the empty view.
                        List<SearchAllBean> searchAll = (ArrayList) liveDataBean.getData();
                        if (searchAll.size() > 0) {
                            binding.refreshLayout.setVisibility(View.VISIBLE);
                            binding.layoutSatis.setVisibility(View.VISIBLE);
                            binding.empty.setVisibility(View.GONE);
                            resetData(searchAll);
                        } else {
                            binding.layoutSatis.setVisibility(View.GONE);
                            binding.refreshLayout.setVisibility(View.GONE);
                            binding.empty.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void error(Throwable throwable) {

            }
        });
    }

    /**
     * @Description: 初始化列表
     */
    private void initList() {
        // Both backing lists start empty; searchAllList is also the list that onClickAll indexes,
        // so it must follow what the adapter shows.
        searchAppList = new ArrayList<>();
        searchAllList = new ArrayList<>();
        // This setter is static, so the classic header without over-scroll bounce becomes the
        // default for SmartRefreshLayout instances in general, not only this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Header
                layout.setEnableOverScrollBounce(false);
                return new ClassicsHeader(context);
            }
        });
        searchAllAdapter = new SmartSearchAllAdapter(searchAllList);
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView never
        // scrolls on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rv.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setStyle(3)
                .setColorRes(R.color.comm_line)
                .build());
        binding.rv.setAdapter(searchAllAdapter);
        // A pull-down refresh goes back to page 1, runs the same query again and, under the same
        // role rule, reloads the banner.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPageNo = 1;
                isComplete = false;
                getSearchAllService();
                if (!"1".equals(SpUtil.getInstance().decodeString(SysCode.USER_role_select))) {
                    initBanner();
                }
                refreshLayout.setNoMoreData(false);//重置没有更多数据状态
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The handler has no case for -1, so this message only runs the finishRefresh and
                // finishLoadMore calls at the top of handleMessage.
                handler.sendEmptyMessage(-1);
                // Once resetData has seen a short or empty page, load-more is closed with the
                // no-more-data state.
                if (isComplete) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    handler.sendEmptyMessage(-1);
                }
            }
        });

        /**
         * 搜索结果 点击
         */
        searchAllAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                Object item = baseQuickAdapter.getItem(i);
                if (item != null) {
                    ScClickCountUtil.isClickAllowed();
                }
            }
        });
        /**
         * 点击 更多
         */
        searchAllAdapter.setOnItemClickBtnListener(new SmartSearchAllAdapter.onItemClickListener() {
            // The argument is a position in searchAllList; that section's type code, "101", "02"
            // or "03", chooses which activity page to open, and any other code does nothing.
            @Override
            public void onClickAll(int type) {
                if ("101".equals(searchAllList.get(type).getType())) {
                    activity.jumpAppAll();
                } else if ("02".equals(searchAllList.get(type).getType())) {
                    activity.jumpMatterAll();
                } else if ("03".equals(searchAllList.get(type).getType())) {
                    activity.jumpMsgAll();
                }
            }
        });

        // Related-word chips: flexbox rows that wrap and align to the start edge.
        list_title = new ArrayList<>();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);//主轴对齐方式，相当于好多个item夹在一起向哪边看齐
        layoutManager.setAlignItems(AlignItems.FLEX_START);//纵轴对齐方式，相当于一个item向哪边看齐

        // One transparent divider of size 10 for each orientation value acts as spacing between
        // the wrapped chips in both directions.
        binding.rvRelateList.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(0)
                .setStyle(3)
                .setColorRes(R.color.transparent)
                .setSize(10.0F)
                .build());
        binding.rvRelateList.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(1)
                .setStyle(3)
                .setColorRes(R.color.transparent)
                .setSize(10.0F)
                .build());
        binding.rvRelateList.setLayoutManager(layoutManager);
        binding.rvRelateList.setNestedScrollingEnabled(false);
        relatedAdapter = new SearchHistoryAdapter(list_title);
        relatedAdapter.setList(list_title);
        binding.rvRelateList.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
            }
        });

    }

    /**
     * 初始化 banner
     */
    private void initBanner() {
        // Posts the area code, a fixed channel id and the stored role as columnProperty; the reply
        // reaches handleMessage with code 372.
        Map<String, String> map = new HashMap<>(1);
        map.put("xzqhBm", MyApplication.myApplication.getUpDm());
        map.put("channelId", "08800455433e403b94a4722f393ecc67");
        map.put("columnProperty", SpUtil.getInstance().decodeString(SysCode.USER_role_select));
        WstRestClient.getInstance().apiRequest(
                "/column/getSearchColumnSource", HttpMethod.POST_JSON, map, ResponseType.CUSTOM, handler, 372);
    }

    private void setBanner(HomeColumnBean factoryData) {
        List<SourcesBean> homeBannerBeanList = new ArrayList<>();
        // With no sources the method returns before making the banner visible, so a banner hidden
        // by SEARCH_CLEAR stays hidden.
        if (factoryData.getSources() == null || factoryData.getSources().size() == 0)
            return;
        binding.searchBanner.setVisibility(View.VISIBLE);
        homeBannerBeanList.addAll(factoryData.getSources());

        // Each source becomes one BannerData in the same order, so a banner position also indexes
        // homeBannerBeanList in the click handler.
        List<BannerData> resultList = new ArrayList<>();
        for (int i = 0; i < homeBannerBeanList.size(); i++) {
            BannerData data = new BannerData(homeBannerBeanList.get(i).getPicture(), "", 1);
            resultList.add(data);
        }

        // The adapter loads each picture with rounded corners and falls back to the default banner
        // image; the banner follows the lifecycle of the host context.
        binding.searchBanner.setAdapter(new BannerImageAdapter<BannerData>(resultList) {

            @Override
            public void onBindView(BannerImageHolder holder, BannerData data, int position, int size) {
                ScImageLoadUtil.create(SmartSearchAllFragment.this.getContext())
                        .setError(R.mipmap.banner)
                        .setRadius(30)
                        .setPath(data.imageUrl)
                        .load(holder.imageView);
            }
        })
                .addBannerLifecycleObserver((LifecycleOwner) getContext())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The jump happens only when isClickAllowed returns true.
                        if (ScClickCountUtil.isClickAllowed()) {
                            // The clicked source is serialized to JSON and passed as a "column"
                            // jump with service source "4014".
                            CustomJumpUtil.create(getContext())
                                    .setType("column")
                                    .setValue(new Gson().toJson(homeBannerBeanList.get(position)))
                                    .setServiceSource("4014")
                                    .jump();
                        }
                    }
                })
                .setIndicator(new CircleIndicator(getContext()));
    }


    @Override
    public void onClick(View v) {
        // Every button here is gated by the same isClickAllowed check.
        if (ScClickCountUtil.isClickAllowed()) {
            // correctTxt searches with the suggested term and posts a "CHANGE" EventBus event that
            // carries it to other subscribers.
            switch (v.getId()) {
                case R.id.correctTxt://按纠错后的词搜索
                    s_noqr = "";
                    searchName = correctName;
                    getSearchAllService();
                    EventBusEvent busEvent = new EventBusEvent();
                    busEvent.setPosition("CHANGE");
                    busEvent.setName(correctName);
                    EventBus.getDefault().post(busEvent);
                    break;
                case R.id.wrongTxt://仍按原词搜索
                    // Searches with the same searchName again, with s_noqr set to "02".
                    s_noqr = "02";
                    getSearchAllService();
                    break;
                // The satisfied vote sends evaluateType "1" with an empty reason and an empty
                // remark.
                case R.id.satisfied://满意
                    remark = "";
                    evaluateContent = "";
                    saveEvaReasons("1");
                    break;
                // An unsatisfied vote is sent only from the dialog, after a reason has been
                // chosen.
                case R.id.unsatisfied://不满意
                    showUnSatisfied();
                    break;

            }
        }
    }


    /**
     * Makes a new dialog only when none is showing, so repeated replies do not stack dialogs.
     */
    private void showSuccess() {
        if (successDialog == null || !successDialog.isShowing()) {
            successDialog = new
                    CommonSuccessDialog(activity, view -> {
                // Confirming the success dialog also closes the whole search activity.
                successDialog.dismiss();
                activity.finish();
            });
            View view = LayoutInflater.from(activity).inflate(R.layout.activity_search, null);
            successDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

    }

    private CommonSuccessDialog successDialog;

    private CommonUnsatisfiedDialog unsatisfiedDialog;

    private void showUnSatisfied() {
        if (unsatisfiedDialog == null || !unsatisfiedDialog.isShowing()) {
            // Submit is refused with a toast until the spinner has set evaluateContent; the
            // dialog's title text, if not null, becomes the remark, and evaluateType is "0".
            unsatisfiedDialog = new CommonUnsatisfiedDialog(activity, view -> {
                // The second listener opens the reason spinner anchored to the dialog.
                if ("".equals(evaluateContent)) {
                    ScToastUtil.showCenterToast(activity, "请选择不满意理由");
                } else {
                    unsatisfiedDialog.dismiss();
                    if (unsatisfiedDialog.getTitleText() != null) {
                        remark = unsatisfiedDialog.getTitleText();
                    }
                    saveEvaReasons("0");
                }
            }, view -> showSpinWindow());
            View view = LayoutInflater.from(activity).inflate(R.layout.activity_search, null);
            unsatisfiedDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

    }


    private void showSpinWindow() {
        // The popup is given the width of dialog_chose so the dropdown lines up under it.
        mSpinerPopWindow.setWidth(unsatisfiedDialog.dialog_chose.getWidth());
        mSpinerPopWindow.showAsDropDown(unsatisfiedDialog.dialog_chose);
    }

    private void getSearchAllService() {
        // Every search uses the current searchName, s_noqr and searchTime; results come back
        // through the ViewModel's LiveData, not through the handler.
        smartSearchShareViewModel.search(searchName, s_noqr, searchTime);
    }

    private void getEvaReasons() {
        // Requests the list of unsatisfied reasons; the reply with code 336 fills mListType.
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        WstRestClient.getInstance().apiRequest(
                "/search-rest/common/getEvaluateConfigList",
                HttpMethod.POST_BODY,
                map,
                ResponseType.CUSTOM,
                handler,
                336);
    }

    private List<String> mListType= new ArrayList<>();
    private String evaluateContent = "";
    private String remark = "";
    /**
     * po is the evaluateType: "1" from the satisfied button and "0" from the unsatisfied dialog.
     * The user id and name come from SpUtil, and the reply with code 337 shows the success dialog
     * or a failure toast.
     */
    private void saveEvaReasons(String po) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SpUtil.getInstance().decodeString(SysCode.USER_userId));
        map.put("userName", SpUtil.getInstance().decodeString(SysCode.USER_name));
        map.put("searchWord", searchName);
        map.put("evaluateType", po);
        map.put("evaluateContent", evaluateContent);
        map.put("evaluateTime", searchTime);
        map.put("remark", remark);
        WstRestClient.getInstance().apiRequest(
                "/search-rest/search/saveEvaluate",
                HttpMethod.POST_BODY,
                map,
                ResponseType.CUSTOM,
                handler,
                337);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Every reply, including the -1 load-more messages, first stops the refresh and load-more
        // animations.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        // msg.obj is cast to SoapResult before the code is checked; parse errors in each branch
        // are caught and end that branch without further changes.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 372:
                try {
                    //soapResult.getData() != null  [] 表示banner没有数据
                    if (soapResult.isFlag() && soapResult.getData() != null && !"[]".equals(soapResult.getData())) {
                        // The reply is a JSON array of columns; only the first column's sources
                        // are passed to setBanner.
                        List<HomeColumnBean> columnlist = new Gson().fromJson(soapResult.getData(),
                                new TypeToken<List<HomeColumnBean>>() {
                                }.getType());
                        if (soapResult.isFlag() && soapResult.getData() != null) {
                            // Only the first column is used; any further columns are ignored.
                            HomeColumnBean factoryData = columnlist.get(0);
                            setBanner(factoryData);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            // Handles a full search reply: the correction bar follows hascorrect "1", and the
            // result rows go through the same show-or-empty logic as the SEARCH_RESULT event.
            case 328:
                ScLoading.dismiss(activity);
                try {
                    if (soapResult.isFlag()) {
                        // The data string is parsed into a SmartSearch object with Gson.
                        SmartSearch persons = new Gson().fromJson(soapResult.getData(), SmartSearch.class);
                        if ("1".equals(persons.getHascorrect())) {
                            binding.correct.setVisibility(View.VISIBLE);
                            if (persons.getCorrect() != null) {
                                correctName = persons.getCorrect();
                                binding.correctTxt.setText(persons.getCorrect());
                                binding.wrongTxt.setText(searchName);
                            }
                        } else {
                            binding.correct.setVisibility(View.GONE);
                        }

                        // When the result object is null, the list and the empty view keep their
                        // current state.
                        if (persons.getSearchResult() != null) {
                            if (persons.getSearchResult().getRows().size() > 0) {
                                binding.refreshLayout.setVisibility(View.VISIBLE);
                                binding.layoutSatis.setVisibility(View.VISIBLE);
                                binding.empty.setVisibility(View.GONE);
                                resetData(persons.getSearchResult().getRows());
                            } else {
                                binding.layoutSatis.setVisibility(View.GONE);
                                binding.refreshLayout.setVisibility(View.GONE);
                                binding.empty.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception el) {
                }

                break;
            // Each reason string is appended to mListType, and the spinner is then refreshed with
            // the first item selected.
            case 336:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        List<String> persons = new Gson().fromJson(soapResult.getData(),
                                new TypeToken<List<String>>() {
                                }.getType());
                        if (persons != null && persons.size() > 0) {
                            int typeSize = persons.size();
                            // Each reason is copied in the order the server sent it.
                            for (int i = 0; i < typeSize; i++) {
                                String str = persons.get(i);
                                mListType.add(persons.get(i));
                            }
                        }
                        // Runs even when the reply holds no reasons, so the spinner always shows
                        // the current contents of mListType.
                        mAdapter.refreshData(mListType, 0);
                    }
                } catch (Exception e) {
                }
                break;
            // A failed flag shows a retry toast instead of the success dialog.
            case 337:
                try {
                    if (soapResult.isFlag()) {
                        showSuccess();
                    } else {
                        ScToastUtil.showCenterToast(activity, "提交失败，请稍后再试");
                    }
                } catch (Exception e) {
                }
                break;
        }
        return false;
    }

    /**
     * Spinner selection: the chosen reason is shown in the unsatisfied dialog and kept as
     * evaluateContent for submit. The spinner opens only through showSpinWindow, so the dialog
     * already exists.
     */
    @Override
    public void onItemClick(int pos) {
        // This local shadows the field; the field is set at the end.
        String evaluateContent = mListType.get(pos);
        unsatisfiedDialog.tv_value_two.setText(evaluateContent.toString());
        this.evaluateContent = evaluateContent;
    }

    //重置数据
    private void resetData(List<SearchAllBean> data) {
        // An empty or null page ends paging; on page 1 it also empties the adapter, while on later
        // pages the rows already shown are kept.
        if (data == null || data.size() == 0) {
            isComplete = true;
            if (currentPageNo == 1) {
                searchAllAdapter.setList(data);
            }
            return;
        }
        // A full page, for example 10 rows with pageSize 10, leaves isComplete false so more can
        // load; 9 rows closes paging.
        if (data.size() < pageSize) {
            isComplete = true;
        }
        // Page 1 replaces the contents of searchAllList, and the adapter is given the same rows,
        // so positions in onClickAll match the rows on screen.
        if (currentPageNo == 1) {
            searchAllList.clear();
            searchAllList.addAll(data);
            searchAllAdapter.setList(data);
            searchAllAdapter.notifyDataSetChanged();
        } else {
            // Later pages are appended to both lists so their positions stay in step.
            searchAllList.addAll(data);
            searchAllAdapter.addData(data);
        }
    }

}
