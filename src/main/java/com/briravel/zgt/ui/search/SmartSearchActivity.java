/*
 * Runs a search screen that switches between three panels in the binding: a before-search panel
 * (history, hot searches, guesses, hot news), a suggestion panel and a result panel whose
 * ViewPager2 holds four tab fragments. initView wires the lists and starts four loads: three REST
 * requests that pass this activity's Handler plus a what code, and a special-config request whose
 * groups are relayed to the same Handler, so handleMessage is where replies reach the adapters.
 * initData adds the text watcher and builds the result tabs. search() records the query in
 * SearchLogic history, shows the result panel and publishes a SearchData to a view model scoped to
 * this activity; a SEARCH_CLEAR value from that model resets to the before-search panel. The
 * matter tab opens a service whose id comes from the special config and is cached in SpUtil; a
 * jump requested before the id is known is held as pending until that load ends.
 */
package com.briravel.zgt.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.callback.ScObserver;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScAppUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CommonNewDialog;
import com.briravel.zgt.dao.SearchLogic;
import com.briravel.zgt.databinding.ActivitySmartSearchBinding;
import com.briravel.zgt.entity.SmartSearch.Lenovo;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.adapter.SearchGuessAdapter;
import com.briravel.zgt.ui.adapter.SearchHistoryAdapter;
import com.briravel.zgt.ui.adapter.SearchHotAdapter;
import com.briravel.zgt.ui.search.adapter.SmartSearchHotNewsAdapter;
import com.briravel.zgt.ui.search.adapter.SmartSearchIngAdapter;
import com.briravel.zgt.ui.search.bean.GuessData;
import com.briravel.zgt.ui.search.bean.SearchData;
import com.briravel.zgt.ui.search.manager.CustomFlexboxLayoutManager;
import com.briravel.zgt.ui.search.vm.SmartSearchShareViewModel;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the Handler callback for every reply code below and as the click listener for the header
 * and panel buttons.
 */
public class SmartSearchActivity extends ScBaseActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Passed as the second argument of getThirdSpecialData; the groups it returns supply the hot
     * searches, the hot news and the matter service id.
     */
    private static final String SEARCH_SPECIAL_CODE = "1721783969919";
    /**
     * SpUtil key for the matter service id, read in initView and rewritten whenever a load yields
     * a non-blank id, so a matter jump can proceed before the reload answers.
     */
    private static final String MATTER_SEARCH_SERVICE_ID_CACHE_KEY = "MATTER_SEARCH_SERVICE_ID";

    ActivitySmartSearchBinding binding;
    private Activity activity;
    /**
     * History strings; replaced by SearchLogic.getHistory() at start and after each search, and by
     * a new empty list on clear, and each new list is handed to historyAdapter with setNewInstance
     * so the click handler indexes the list being shown.
     */
    private List searchList = new ArrayList();
    private SearchHistoryAdapter historyAdapter;
    private List list_title;
    /**
     * Built in initView with this activity as Callback, so each Message sent or Runnable posted to
     * it runs on the Looper of the thread that built it.
     */
    private Handler handler;
    private List<Lenovo> ing_title;
    private SmartSearchIngAdapter ingAdapter;
    private List<GuessData> guessSearchList;
    private SearchGuessAdapter mGuessMineSAdapter;
    private List<ComsSpecialApply> hotSearchList;
    private SearchHotAdapter mHotMineSAdapter;
    private List<ComsSpecialApply> hotNewsList;
    private SmartSearchHotNewsAdapter hotNewsAdapter;
    /**
     * Capacity 4 matches the four titles in list_title; index i of one list is the page for index
     * i of the other.
     */
    private final List<Fragment> fragmentList = new ArrayList<>(4);
    SmartSearchShareViewModel smartSearchShareViewModel;

    /**
     * Set to "1" each time the field is filled from a tapped item, the hint, voice input or an
     * event, and reset to empty on SEARCH_CLEAR.
     */
    private String lenovoTag = "";
    private String searchType = "";
    /**
     * True once a search is submitted from the keyboard or the search button; while true,
     * Lenovo_OK replies are skipped so late suggestions cannot cover the results. SEARCH_CLEAR
     * sets it back to false.
     */
    private Boolean isFinish = false;
    /**
     * Whether the history list is expanded; each tap on extendImg flips it and swaps the layout
     * manager between one built with 2 and one built with 4.
     */
    private Boolean isExtend = false;
    /**
     * Filled from the SearchTime_OK reply and copied into every SearchData; it stays null until
     * that reply arrives.
     */
    private String searchTime;
    /**
     * Keeps getSearchSpecialData to one request at a time; the success, failure and exception
     * paths each clear it so a later call can retry.
     */
    private boolean isSearchSpecialLoading;
    /**
     * Set when jumpMatterSearch has no id yet; cleared by a successful jump or by
     * notifyMatterSearchUnavailableIfNeeded, which shows its toast only while this is set.
     */
    private boolean pendingMatterSearchJump;
    private String matterSearchServiceId;

    /**
     * Shared by clean and cleanHot; a new dialog is built only when none is on screen, so repeated
     * taps cannot stack dialogs.
     */
    private CommonNewDialog exitDialog;
    /**
     * Hint passed in the launch intent; search() falls back to it when the field is blank.
     */
    private String searchHint;

    @Override
    protected View getInflater() {
        // Every other method reaches its views through binding, so it has to be inflated here
        // before any of them run.
        binding = ActivitySmartSearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Unregistered in onDestroy; registration lets onMessageEvent receive EventBusEvent posts
        // on the main thread.
        EventBus.getDefault().register(this);
        handler = new Handler(this);
        activity = this;
        // Starting from the cached id lets a matter jump go ahead at once instead of waiting for
        // the special-config reply.
        matterSearchServiceId = SpUtil.getInstance().decodeString(MATTER_SEARCH_SERVICE_ID_CACHE_KEY);

        binding.searchEt.setFocusable(true);
        binding.searchEt.setFocusableInTouchMode(true);
        binding.searchEt.requestFocus();
        binding.searchLayout.setOnClickListener(this::onClick);
        binding.appBack.setOnClickListener(this::onClick);
        binding.searchCancel.setOnClickListener(this::onClick);
        binding.searchBefore.deleteImg.setOnClickListener(this::onClick);
        binding.voiceSearch.setOnClickListener(this::onClick);
        // The listener returns false, so the EditText still handles every touch itself.
        binding.searchEt.setOnTouchListener(new EtOnTouchListener());
        // Makes the keyboard show a search key whose action arrives as IME_ACTION_SEARCH in the
        // listener below.
        binding.searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With an empty field and a real hint (neither empty nor the "请搜索" placeholder),
                // the hint is copied into the field so the search uses it; once handleMessage has
                // set the hint to the first hot search, pressing search on an empty field searches
                // that name.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 执行搜索
                    if (!"".equals(binding.searchEt.getHint().toString().trim()) && !"请搜索".equals(binding.searchEt.getHint().toString().trim())
                            && "".equals(binding.searchEt.getText().toString().trim())) {
                        lenovoTag = "1";
                        binding.searchEt.setText(binding.searchEt.getHint().toString().trim());
                    }
                    // Set before search() so a suggestion reply that lands afterwards is skipped
                    // in handleMessage instead of replacing the results.
                    isFinish = true;
                    search();
                    // Returning true consumes the action so the keyboard does not apply its
                    // default handling.
                    return true;
                }
                return false;
            }
        });

        //热门搜索
        hotSearchList = new ArrayList<>();
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getActivity());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        //主轴排列方式
        manager.setJustifyContent(JustifyContent.FLEX_START);
        //项目对齐方式
        manager.setAlignItems(AlignItems.FLEX_START);
        // Two transparent dividers of size 10, one per orientation, space the hot-search cells
        // both across and down.
        binding.searchBefore.rvList.addItemDecoration(new RecyclerViewDivider.Builder(getActivity())
                .setOrientation(RecyclerView.HORIZONTAL)
                .setStyle(3)
                .setColorRes(R.color.transparent).setSize(10).build());
        binding.searchBefore.rvList.addItemDecoration(new RecyclerViewDivider.Builder(getActivity())
                .setOrientation(RecyclerView.VERTICAL)
                .setStyle(3)
                .setColorRes(R.color.transparent).setSize(10).build());

        // Hot searches are shown as a two-column vertical grid.
        binding.searchBefore.rvList.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        // Nested scrolling is off so the list moves with the scrolling parent instead of scrolling
        // on its own.
        binding.searchBefore.rvList.setNestedScrollingEnabled(false);
        mHotMineSAdapter = new SearchHotAdapter(hotSearchList);
        binding.searchBefore.rvList.setAdapter(mHotMineSAdapter);
        // Tapping a hot search fills the field with its name, puts the cursor at the end and
        // searches; isFinish is left as it is on this path.
        mHotMineSAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                lenovoTag = "1";
                binding.searchEt.setText(hotSearchList.get(i).getApplyName());
                binding.searchEt.setSelection(hotSearchList.get(i).getApplyName().length());
                search();
            }
        });

        binding.searchBefore.newsRvList.setLayoutManager(new LinearLayoutManager(this));
        binding.searchBefore.newsRvList.setNestedScrollingEnabled(false);
        hotNewsAdapter = new SmartSearchHotNewsAdapter(hotNewsList);
        binding.searchBefore.newsRvList.setAdapter(hotNewsAdapter);
        // Opens the item's URL in the in-app web view through HydraManager; items with an empty
        // URL do nothing.
        hotNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            String url = hotNewsList.get(position).getUrl();
            if (TextUtils.isEmpty(url)) return;
            HydraConfig config = new HydraConfig.Builder()
                    .setWebParam(url, "1", "0", "")
                    .create();
            HydraManager.getInstance()
                    .init(config)
                    .loadWebView(getActivity());
        });

        //猜你想搜

        guessSearchList = new ArrayList<>();
        // Guess items flow left to right and wrap onto new rows as widths need.
        FlexboxLayoutManager managerMine1 = new FlexboxLayoutManager(getActivity());
        managerMine1.setFlexDirection(FlexDirection.ROW);
        managerMine1.setFlexWrap(FlexWrap.WRAP);
        //主轴排列方式
        managerMine1.setJustifyContent(JustifyContent.FLEX_START);
        //项目对齐方式
        managerMine1.setAlignItems(AlignItems.FLEX_START);
        // Transparent size-10 gaps between guess chips, horizontally and vertically.
        binding.searchBefore.guessRvList.addItemDecoration(new RecyclerViewDivider.Builder(getActivity())
                .setOrientation(RecyclerView.HORIZONTAL)
                .setStyle(3)
                .setColorRes(R.color.transparent).setSize(10).build());
        binding.searchBefore.guessRvList.addItemDecoration(new RecyclerViewDivider.Builder(getActivity())
                .setOrientation(RecyclerView.VERTICAL)
                .setStyle(3)
                .setColorRes(R.color.transparent).setSize(10).build());
        binding.searchBefore.guessRvList.setLayoutManager(managerMine1);
        binding.searchBefore.guessRvList.setNestedScrollingEnabled(false);
        mGuessMineSAdapter = new SearchGuessAdapter(guessSearchList);
        binding.searchBefore.guessRvList.setAdapter(mGuessMineSAdapter);
        // A tapped guess fills the field with its app name and runs the search at once.
        mGuessMineSAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                lenovoTag = "1";
                binding.searchEt.setText(guessSearchList.get(i).getAppName());
                binding.searchEt.setSelection(guessSearchList.get(i).getAppName().length());
                search();
            }
        });

        //历史记录
        searchList = SearchLogic.getInstance().getHistory();
        // The collapsed history uses the manager built with 2; the expand toggle below rebuilds
        // one with 4.
        CustomFlexboxLayoutManager managerMine = new CustomFlexboxLayoutManager(getActivity(), 2);
        managerMine.setFlexDirection(FlexDirection.ROW);
        managerMine.setFlexWrap(FlexWrap.WRAP);
        //主轴排列方式
        managerMine.setJustifyContent(JustifyContent.FLEX_START);
        //项目对齐方式
        managerMine.setAlignItems(AlignItems.FLEX_START);

        // The history section shows only when entries exist, and the expand control appears once
        // there are more than 8; with 9 entries, for example, both are visible.
        if (!searchList.isEmpty()) {
            binding.searchBefore.historyLayout.setVisibility(View.VISIBLE);
            if (searchList.size() > 8) {
                binding.searchBefore.extendImg.setVisibility(View.VISIBLE);
            }
        } else {
            binding.searchBefore.historyLayout.setVisibility(View.GONE);
        }

        // History chips use a gap of 8 across and 10 down.
        binding.searchBefore.rvHistoryList.addItemDecoration(new RecyclerViewDivider.Builder(getActivity())
                .setOrientation(RecyclerView.HORIZONTAL)
                .setStyle(3)
                .setColorRes(R.color.transparent).setSize(8).build());
        binding.searchBefore.rvHistoryList.addItemDecoration(new RecyclerViewDivider.Builder(getActivity())
                .setOrientation(RecyclerView.VERTICAL)
                .setStyle(3)
                .setColorRes(R.color.transparent).setSize(10).build());
        binding.searchBefore.rvHistoryList.setLayoutManager(managerMine);
        binding.searchBefore.rvHistoryList.setNestedScrollingEnabled(false);
        historyAdapter = new SearchHistoryAdapter(searchList);
        binding.searchBefore.rvHistoryList.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Returns early on an empty history so a stray tap cannot index past the list.
                if (searchList == null || searchList.isEmpty()) {
                    return;
                }
                lenovoTag = "1";
                binding.searchEt.setText(searchList.get(i).toString());
                binding.searchEt.setSelection(searchList.get(i).toString().length());
                search();
            }
        });

        // Each tap builds a fresh manager (2 when collapsing, 4 when expanding), swaps it in and
        // calls notifyDataSetChanged so the same items are laid out again; starting collapsed, one
        // tap gives 4 and an up arrow, a second gives 2 and a down arrow.
        binding.searchBefore.extendImg.setOnClickListener(view -> {
            if (isExtend) {
                isExtend = false;
                binding.searchBefore.ivExtendImg.setImageResource(R.mipmap.icon_arrow_down);
                CustomFlexboxLayoutManager managerMine12 = new CustomFlexboxLayoutManager(getActivity(), 2);
                managerMine12.setFlexDirection(FlexDirection.ROW);
                managerMine12.setFlexWrap(FlexWrap.WRAP);
                //主轴排列方式
                managerMine12.setJustifyContent(JustifyContent.FLEX_START);
                //项目对齐方式
                managerMine12.setAlignItems(AlignItems.FLEX_START);
                binding.searchBefore.rvHistoryList.setLayoutManager(managerMine12);
                historyAdapter.notifyDataSetChanged();
            } else {
                isExtend = true;
                binding.searchBefore.ivExtendImg.setImageResource(R.mipmap.icon_arrow_up);
                CustomFlexboxLayoutManager managerMine13 = new CustomFlexboxLayoutManager(getActivity(), 4);
                managerMine13.setFlexDirection(FlexDirection.ROW);
                managerMine13.setFlexWrap(FlexWrap.WRAP);
                //主轴排列方式
                managerMine13.setJustifyContent(JustifyContent.FLEX_START);
                //项目对齐方式
                managerMine13.setAlignItems(AlignItems.FLEX_START);
                binding.searchBefore.rvHistoryList.setLayoutManager(managerMine13);
                historyAdapter.notifyDataSetChanged();
            }
        });


        //联想
        binding.searchIng.getRoot().setVisibility(View.GONE);
        // Suggestion panel starts hidden with an empty list; handleMessage swaps in a new list on
        // each Lenovo_OK reply.
        ing_title = new ArrayList<>();
        ingAdapter = new SmartSearchIngAdapter(ing_title);
        binding.searchIng.rvIngList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.searchIng.rvIngList.addItemDecoration(new RecyclerViewDivider.Builder(getActivity()).setStyle(3).setColorRes(R.color.comm_line).build());
        binding.searchIng.rvIngList.setAdapter(ingAdapter);
        binding.searchIng.rvIngList.setNestedScrollingEnabled(false);
        // A tapped suggestion puts its simple word in the field and searches.
        ingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                if (ing_title == null || ing_title.size() <= 0) {
                    return;
                }
                lenovoTag = "1";
                binding.searchEt.setText(ing_title.get(i).getSimpleWord());
                binding.searchEt.setSelection(ing_title.get(i).getSimpleWord().length());
                search();
            }
        });

        // The four loads run without waiting on each other; replies may come back in any order and
        // each one touches only its own list.
        getHotSearch();
        getSearchSpecialData();
        getGuessSearch();
        getSearchTime();
    }

    /**
     * Loads the special config, keeps any matter service id in the field and in SpUtil, relays the
     * hot-search and hot-news groups to handleMessage, then settles a pending matter jump.
     */
    private void getSearchSpecialData() {
        // A second call while a request is in flight simply returns; the pending flag set by
        // jumpMatterSearch is then settled by that request.
        if (isSearchSpecialLoading) {
            return;
        }
        isSearchSpecialLoading = true;
        try {
            AgileOkUtil.create(activity).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String response) {
                    isSearchSpecialLoading = false;
                    ThirdSpecialResponse entity = new Gson().fromJson(response, ThirdSpecialResponse.class);
                    // A reply missing any level down to the group list counts as a failure, which
                    // only matters when a matter jump is pending.
                    if (entity == null || !entity.isFlag() || entity.getData() == null || entity.getData().getComsSpecialGroup() == null) {
                        notifyMatterSearchUnavailableIfNeeded();
                        return;
                    }

                    List<ComsSpecialGroup> list = entity.getData().getComsSpecialGroup();
                    // A blank id from the parser leaves the earlier value, which may come from the
                    // cache, in place; a non-blank one overwrites both field and cache.
                    String matterServiceId = SearchSpecialConfigParser.findMatterSearchServiceId(entity);
                    if (StringUtils.isNotBlank(matterServiceId)) {
                        matterSearchServiceId = matterServiceId;
                        SpUtil.getInstance().encode(MATTER_SEARCH_SERVICE_ID_CACHE_KEY, matterServiceId);
                    }

                    // Groups are matched by exact name and any other names are skipped; each match
                    // is sent as a Message so the adapter update happens in handleMessage on the
                    // handler's thread, whichever thread runs this callback.
                    for (ComsSpecialGroup tc : list) {
                        if (null == tc) {
                            continue;
                        }
                        if ("热门搜索".equals(tc.getGroupName())) {
                            Message message = new Message();
                            message.what = GroupHandlerFlag_HOT_SEARCH;
                            message.obj = tc.getComsSpecialApply();
                            handler.sendMessage(message);
                        }
                        if ("热门资讯".equals(tc.getGroupName())) {
                            Message message = new Message();
                            message.what = GroupHandlerFlag_HOT_NEWS;
                            message.obj = tc.getComsSpecialApply();
                            handler.sendMessage(message);
                        }
                    }

                    // Checked after the groups are relayed: with no id the toast is shown,
                    // otherwise jumpMatterSearch is posted and, now finding a non-blank id, jumps
                    // instead of loading again.
                    if (pendingMatterSearchJump) {
                        if (StringUtils.isBlank(matterSearchServiceId)) {
                            notifyMatterSearchUnavailableIfNeeded();
                        } else {
                            handler.post(() -> jumpMatterSearch());
                        }
                    }
                }

                @Override
                public void onFailed() {
                    isSearchSpecialLoading = false;
                    notifyMatterSearchUnavailableIfNeeded();
                }
            }).getThirdSpecialData("", SEARCH_SPECIAL_CODE);
        } catch (Exception e) {
            isSearchSpecialLoading = false;
            notifyMatterSearchUnavailableIfNeeded();
        }
    }

    /**
     * Clearing the flag first means one failed load produces at most one toast, and the toast is
     * posted to the handler rather than shown from the callback.
     */
    private void notifyMatterSearchUnavailableIfNeeded() {
        if (!pendingMatterSearchJump) {
            return;
        }
        pendingMatterSearchJump = false;
        handler.post(() -> ScToastUtil.showCenterToast(getActivity(), "事项搜索暂不可用，请稍后重试"));
    }

    @Override
    protected void initData() {
        // Links the SEARCH_CLEAR reset to the view model before any search can publish to it.
        observer();
        Intent intent = getIntent();
        if (intent != null) {
            searchHint = intent.getStringExtra("searchHint");
            // A non-blank intent hint replaces the layout hint and also serves search() as a
            // fallback query.
            if (StringUtils.isNotBlank(searchHint)) {
                binding.searchEt.setHint(searchHint);
            }
        }
        if (getIntent().getStringExtra("searchType") != null) {
            searchType = getIntent().getStringExtra("searchType");
        }
        // Selecting tab 1 is delayed so it runs after setSearchResult, later in this method, has
        // attached the tabs; without the delay getTabAt(1) could find no tab.
        if ("service".equals(searchType)) {
            binding.tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.tabLayout.getTabAt(1).select();
                }
            }, 100);
        }
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank field brings back the before-search panel and the voice button and hides
                // cancel and the tabs; any text shows cancel in place of voice.
                if (StringUtils.isBlank(s.toString())) {
                    binding.searchBefore.getRoot().setVisibility(View.VISIBLE);
                    binding.searchCancel.setVisibility(View.INVISIBLE);
                    binding.voiceSearch.setVisibility(View.VISIBLE);
                    binding.tabLayout.setVisibility(View.GONE);
                } else {
                    binding.searchCancel.setVisibility(View.VISIBLE);
                    binding.voiceSearch.setVisibility(View.GONE);
                }
                // Anything over 100 characters is cut back to the first 100 with the cursor at the
                // end; the setText call re-enters this method with exactly 100, which passes the
                // check, so it does not loop. Pasting 120 characters, for example, keeps 100 and
                // shows the toast.
                if (s.length() > 100) {
                    ScToastUtil.showCenterToast(getActivity(), "搜索最多支持100个字");
                    binding.searchEt.setText(s.subSequence(0, 100));
                    binding.searchEt.setSelection(100);
                }
            }
        });
        setSearchResult();
        ClickEventHelper.updateNoCheck(getActivity(), "1001");
    }

    private void observer() {
        // ViewModelProvider(this) scopes the model to this activity, so any fragment that asks
        // with the activity as owner gets the same instance.
        smartSearchShareViewModel = new ViewModelProvider(this).get(SmartSearchShareViewModel.class);
        smartSearchShareViewModel.getLiveDataBean().observe(this, new ScObserver<LiveDataBean>() {
            @Override
            public void changed(LiveDataBean liveDataBean) {
                // Only the SEARCH_CLEAR tag is handled; other tags are ignored.
                switch (liveDataBean.getTag()) {
                    // Resets the flags, empties the field (which fires the text watcher) and goes
                    // back to the before-search panel with the other two hidden.
                    case "SEARCH_CLEAR":
                        lenovoTag = "";
                        isFinish = false;
                        binding.searchEt.setText("");
                        binding.searchBefore.getRoot().setVisibility(View.VISIBLE);
                        binding.searchResult.getRoot().setVisibility(View.GONE);
                        binding.searchIng.getRoot().setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void error(Throwable e) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_layout:
                // Same hint fallback as the keyboard search key, so both entry points act alike.
                if (!"".equals(binding.searchEt.getHint().toString().trim()) && !"请搜索".equals(binding.searchEt.getHint().toString().trim())
                        && "".equals(binding.searchEt.getText().toString().trim())) {
                    lenovoTag = "1";
                    binding.searchEt.setText(binding.searchEt.getHint().toString().trim());
                }
                isFinish = true;
                search();
                break;
            case R.id.app_back:
                finish();
                break;
            case R.id.search_cancel:
                // No views are reset here; the reset happens in the SEARCH_CLEAR branch of
                // observer whenever the model publishes that tag.
                smartSearchShareViewModel.clear();
                break;
            case R.id.delete_img:
                clean();
                break;
            case R.id.voice_search:
                // isClickAllowed drops rapid repeat taps; request code 9 is the one
                // onActivityResult waits for.
                if (ScClickCountUtil.isClickAllowed()) {
                    Intent intent = new Intent(activity, SmartVoiceSearchActivity.class);
                    ScActivityUtil.startForResult(activity, intent, 9);
                }
                break;
        }
    }

    /**
     * Titles and fragments are added in the same order, so tab position equals page position: 0
     * all, 1 app, 2 matter, 3 msg.
     */
    private void setSearchResult() {
        list_title = new ArrayList();
        list_title.add("全部");
        list_title.add("应用");
        list_title.add("事项");
        list_title.add("资讯");

        fragmentList.add(SmartSearchAllFragment.newInstance("all"));
        fragmentList.add(SmartSearchAppFragment.newInstance("app"));
        fragmentList.add(SmartSearchMatterFragment.newInstance("matter"));
        fragmentList.add(SmartSearchMsgFragment.newInstance("msg"));
        // The adapter returns the prebuilt instances from fragmentList instead of creating new
        // ones.
        binding.searchResult.searchPager.setAdapter(new FragmentStateAdapter(this) {


            @Override
            public Fragment createFragment(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        });
        binding.searchResult.searchPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 2 is never left showing: it starts the matter jump, then a posted call
                // returns the pager to page 0 without animation once this selection has finished.
                if (position == 2) {
                    jumpMatterSearch();
                    binding.searchResult.searchPager.post(() -> binding.searchResult.searchPager.setCurrentItem(0, false));
                } else {
                    // Other pages publish the current field text with searchTime again after 1000
                    // ms; selecting page 3 with "abc" in the field, for example, sends a
                    // SearchData for "abc" one second later.
                    new Handler().postDelayed(() -> {
                        SearchData data = new SearchData();
                        data.setText(Objects.requireNonNull(binding.searchEt.getText()).toString().trim());
                        data.setTime(searchTime);
                        smartSearchShareViewModel.clickSearch(data);
                    }, 1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        new TabLayoutMediator(binding.tabLayout, binding.searchResult.searchPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText((CharSequence) list_title.get(position));
            }
        }).attach();
        // Keeping all four pages offscreen means switching tabs does not destroy and rebuild them.
        binding.searchResult.searchPager.setOffscreenPageLimit(fragmentList.size());
    }

    private void search() {
        // All of the search work, including the history update, runs only when isClickAllowed()
        // returns true.
        if (ScClickCountUtil.isClickAllowed()) {
            // Trimmed text is used; if blank, the intent hint is used if there is one, otherwise a
            // toast appears and nothing else happens.
            String text = binding.searchEt.getText().toString().trim();

            if (StringUtils.isBlank(text)) {
                if (StringUtils.isNotBlank(searchHint)) {
                    text = searchHint;
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "搜索内容不能为空");
                    return;
                }
            }

            //搜索记录存储
            SearchLogic.getInstance().delete(text);
            // delete is called before save for the same text, so any earlier entry is removed
            // before the query is recorded again; the keyboard is hidden between the two.
            ScAppUtil.hideInput(getActivity(), binding.searchBefore.getRoot());
            SearchLogic.getInstance().save(text);
            //刷新历史记录
            searchList = SearchLogic.getInstance().getHistory();
            if (!searchList.isEmpty()) {
                binding.searchBefore.historyLayout.setVisibility(View.VISIBLE);
                if (searchList.size() > 8) {
                    binding.searchBefore.extendImg.setVisibility(View.VISIBLE);
                }
            } else {
                binding.searchBefore.historyLayout.setVisibility(View.GONE);
            }
            historyAdapter.setNewInstance(searchList);
            // Only the result panel stays visible; the suggestion panel is hidden as well.
            binding.searchBefore.getRoot().setVisibility(View.GONE);
            binding.searchIng.getRoot().setVisibility(View.GONE);
            binding.searchResult.getRoot().setVisibility(View.VISIBLE);
            // The query goes to the shared view model with searchTime, which is still null if its
            // reply has not arrived.
            SearchData data = new SearchData();
            data.setText(text);
            data.setTime(searchTime);
            smartSearchShareViewModel.clickSearch(data);
            // The tabs show only after a search and are hidden again when the field becomes blank.
            binding.tabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清除历史记录弹窗
     */
    private void clean() {
        // Nothing opens while a dialog is already showing; confirming wipes stored history, hands
        // the adapter an empty list and hides the history section and expand control.
        if (exitDialog == null || !exitDialog.isShowing()) {
            exitDialog = new CommonNewDialog("确定清空所有历史记录？", "取消", "清除", getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchLogic.getInstance().cleanHistory();
                    searchList = new ArrayList();
                    binding.searchBefore.historyLayout.setVisibility(View.GONE);
                    binding.searchBefore.extendImg.setVisibility(View.GONE);
                    historyAdapter.setNewInstance(searchList);
                    exitDialog.dismiss();
                }
            });
            // A freshly inflated view that is never attached is passed as the anchor for
            // showAtLocation, which centers the dialog.
            View anchor = LayoutInflater.from(this).inflate(R.layout.activity_search, null);
            exitDialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 清空热门搜索弹窗
     */
    private void cleanHot() {
        // Confirming empties only the adapter's displayed list; nothing is sent to the server.
        if (exitDialog == null || !exitDialog.isShowing()) {
            exitDialog = new CommonNewDialog("确定清空热门搜索？", "取消", "清除", getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHotMineSAdapter.setList(new ArrayList<>());
                    exitDialog.dismiss();
                }
            });
            View anchor = LayoutInflater.from(this).inflate(R.layout.activity_search, null);
            exitDialog.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 获取热门搜索
     */
    private void getHotSearch() {
        Map<String, String> params = new HashMap<>();
        params.put("hotWordType", "1");

        WstRestClient.getInstance().apiRequest("/search-rest/search/getHotSearch", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, HotSearch_OK);
    }

    /**
     * 获取猜你想搜
     */
    private void getGuessSearch() {
        Map<String, String> params = new HashMap<>();
        // getUserIdOrZero supplies the user id param, so the request is sent even without a
        // signed-in user id.
        params.put("userId", MyApplication.myApplication.getUserIdOrZero());

        // Sent as a form post; its reply is handled under GuessSearch_OK.
        WstRestClient.getInstance().apiRequest("/scmp-search-operation-rest/smartSearch/queryTag", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, GuessSearch_OK);
    }

    //获取当前日期
    private void getSearchTime() {
        Map<String, String> params = new HashMap<>();
        params.put("", "");

        // Its reply sets searchTime under SearchTime_OK.
        WstRestClient.getInstance().apiRequest("/search-rest/search/getSearchTime", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, SearchTime_OK);
    }

    /**
     * Requests up to 10 suggestions for the given text; the reply is handled under Lenovo_OK.
     */
    private void getLenovo(String ext) {
        Map<String, String> params = new HashMap<>();
        params.put("key", ext);
        params.put("size", "10");
        WstRestClient.getInstance().apiRequest("/search-rest/search/lenovo", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, Lenovo_OK);
    }

    /**
     * Each REST request passes its own what code with the handler so handleMessage can tell the
     * replies apart.
     */
    private static final int HotSearch_OK = 325;
    private static final int SearchTime_OK = 327;
    private static final int GuessSearch_OK = 340;
    private static final int Lenovo_OK = 326;

    /**
     * Codes for groups relayed from the special config, kept apart from the REST reply codes.
     */
    private static final int GroupHandlerFlag_HOT_SEARCH = 0x6003;
    private static final int GroupHandlerFlag_HOT_NEWS = 0x6004;

    /**
     * Returning false lets Handler.handleMessage run after this callback as well, which the plain
     * Handler leaves empty.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case GroupHandlerFlag_HOT_SEARCH:
                try {
                    // The cast is unchecked; a wrong type or a null list throws and is caught, so
                    // the earlier hot list stays on screen.
                    List<ComsSpecialApply> localList = (List<ComsSpecialApply>) msg.obj;

                    if (!localList.isEmpty()) {
                        // The first hot search becomes the field hint, which the keyboard and
                        // button searches use when the field is empty.
                        binding.searchEt.setHint(localList.get(0).getApplyName());
                        // A new list is copied so the adapter and the click handler share the same
                        // entries; an empty group leaves the old list unchanged.
                        hotSearchList = new ArrayList<>();
                        hotSearchList.addAll(localList);
                        mHotMineSAdapter.setList(hotSearchList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GroupHandlerFlag_HOT_NEWS:
                try {
                    List<ComsSpecialApply> localList = (List<ComsSpecialApply>) msg.obj;

                    // Same copy-and-set as hot searches; an empty group keeps the previous news.
                    if (!localList.isEmpty()) {
                        hotNewsList = new ArrayList<>();
                        hotNewsList.addAll(localList);
                        hotNewsAdapter.setList(hotNewsList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Lenovo_OK: {
                SoapResult result = (SoapResult) msg.obj;
                if (result.getData() != null) {
                    try {
                        // Suggestions are dropped once a search has been submitted; otherwise the
                        // suggestion panel replaces the other two.
                        if (!isFinish) {
                            binding.searchBefore.getRoot().setVisibility(View.GONE);
                            binding.searchResult.getRoot().setVisibility(View.GONE);
                            binding.searchIng.getRoot().setVisibility(View.VISIBLE);
                            // Gson parses the data string into Lenovo items; a null or empty parse
                            // shows an empty list, and parse errors are swallowed, leaving the
                            // panel as it was.
                            List<Lenovo> list = new Gson().fromJson(result.getData(), new TypeToken<List<Lenovo>>() {
                            }.getType());
                            ing_title = new ArrayList<>();
                            if (list != null && list.size() > 0) {
                                for (int i = 0, len = list.size(); i < len; i++) {
                                    Lenovo tc = (Lenovo) list.get(i);
                                    ing_title.add(tc);
                                }
                            }
                            ingAdapter.setList(ing_title);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case GuessSearch_OK:
                try {
                    SoapResult result = (SoapResult) msg.obj;
                    // Only a reply whose flag is set and whose data is non-null changes the
                    // guesses; null or empty parses show an empty list.
                    if (result.isFlag()) {
                        if (result.getData() != null) {
                            guessSearchList = new Gson().fromJson(result.getData(), new TypeToken<List<GuessData>>() {
                            }.getType());
                            if (guessSearchList != null && guessSearchList.size() > 0) {
                                mGuessMineSAdapter.setList(guessSearchList);
                            } else {
                                mGuessMineSAdapter.setList(new ArrayList<>());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a JSON parse error, clears the guess list rather than
                    // leaving stale entries.
                    mGuessMineSAdapter.setList(new ArrayList<>());
                    e.printStackTrace();
                }
                break;
            case SearchTime_OK: {
                SoapResult result = (SoapResult) msg.obj;

                if (result.getData() != null) {
                    try {
                        // Kept as the raw data string and added to each later SearchData.
                        searchTime = result.getData();
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }


        return false;
    }

    @Override
    public void onBackPressed() {
        // isShown is true only when the panel and all its ancestors are visible; from that state
        // back closes the screen, otherwise it hides the keyboard and asks the view model to
        // clear.
        if (binding.searchBefore.getRoot().isShown()) {
            finish();
        } else {
            try {
                InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(binding.searchEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            smartSearchShareViewModel.clear();
        }
    }

    /**
     * Counts touches modulo 2 and returns false, so the EditText's own touch handling is
     * unchanged.
     */
    private class EtOnTouchListener implements View.OnTouchListener {
        int touch_flag = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            touch_flag++;
            if (touch_flag == 2) {

                touch_flag = 0;
            }

            return false;
        }
    }

    @Override
    protected void setScreenState(Boolean isLan, Boolean isDark) {
        // The passed flags are ignored; the base class always gets true, true.
        super.setScreenState(true, true);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvent event) {
        // A "CHANGE" event fills the field with the event name without searching; the text watcher
        // still updates the button visibility.
        if ("CHANGE".equals(event.getPosition())) {
            lenovoTag = "1";
            binding.searchEt.setText(event.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only an OK result for request 9 fills the field with the "voice" extra, puts the cursor
        // at the end and runs a search.
        if (resultCode == RESULT_OK && requestCode == 9) {
            lenovoTag = "1";
            String voice = data.getStringExtra("voice");
            binding.searchEt.setText(voice);
            binding.searchEt.setSelection(binding.searchEt.length());
            search();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 跳转到应用全部界面
     */
    public void jumpAppAll() {
        // Moves to the app page first, then clicks the search button so the search path runs with
        // that page selected.
        binding.searchResult.searchPager.setCurrentItem(1, false);
        binding.searchLayout.performClick();
    }

    /**
     * 跳转到事项搜索
     */
    public void jumpMatterAll() {
        jumpMatterSearch();
    }

    public void jumpMatterSearch() {
        // With no id yet, the jump is marked pending and the config is loaded;
        // getSearchSpecialData then jumps or shows a toast when it finishes.
        if (StringUtils.isBlank(matterSearchServiceId)) {
            pendingMatterSearchJump = true;
            getSearchSpecialData();
            return;
        }
        pendingMatterSearchJump = false;
        // The jump uses the known id with setSaveUsed(true) and service source "4014".
        ServiceJumpUtil.create(this)
                .setId(matterSearchServiceId)
                .setSaveUsed(true)
                .setServiceSource("4014")
                .jump();
    }

    /**
     * 跳转到资讯全部界面
     */
    public void jumpMsgAll() {
        // Moves to the msg page, then clicks the search button the same way as jumpAppAll.
        binding.searchResult.searchPager.setCurrentItem(3, false);
        binding.searchLayout.performClick();
    }
}
