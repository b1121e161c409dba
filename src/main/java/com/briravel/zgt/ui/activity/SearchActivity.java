/*
 * Drives a search screen that holds two panels in one layout: a pre-search panel with a two-column
 * hot list and a wrapping history list, and a result panel whose tabs page between two fragments.
 * initView wires the input box and both lists. initData then adds the text watcher, builds the
 * result pager and, when the launching intent asks for it, requests the audio permission. A query
 * reaches search() from the keyboard search action, a hot item tap or a history tap. search()
 * moves the query to the front of the history store, refreshes the history list, swaps the panels
 * and posts an EventBus event carrying the query. The cancel button and back reverse this by
 * clearing the box and showing the pre-search panel again; back also posts a clear event.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.utils.ScAppUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CommonNewDialog;
import com.briravel.zgt.dao.SearchLogic;
import com.briravel.zgt.databinding.ActivitySearchBinding;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.ui.adapter.SearchHistoryAdapter;
import com.briravel.zgt.ui.adapter.SearchHotAdapter;
import com.briravel.zgt.ui.fragment.HomeSearchFragment.HomeSearchAllFragment;
import com.briravel.zgt.ui.fragment.HomeSearchFragment.HomeSearchMsgFragment;
import com.briravel.zgt.utils.SoapResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Handler.Callback so the Handler built in initView delivers its messages to
 * handleMessage.
 */
public class SearchActivity extends ScBaseActivity implements Handler.Callback, View.OnClickListener {
    ActivitySearchBinding binding;

    // 历史记录
    private List searchList = new ArrayList();
    private List<String> hotSearchList;
    private SearchHotAdapter mHotMineSAdapter;
    private SearchHistoryAdapter historyAdapter;
    private String searchHint;
    private Handler handler;
    private String speechresult = "";
    private Activity activity;
    private MyApplication application;
    /**
     * Only the exact string "1" triggers the permission request in initData; a missing extra reads
     * as null and is simply not equal.
     */
    private String isShowVoice;//是否展示语音    1展示
    /**
     * Kept in a field so clean() can avoid opening a second confirmation while one is showing, and
     * so the confirm listener can dismiss it.
     */
    private CommonNewDialog exitDialog;

    /**
     * Holds the result fragments in tab order; the pager adapter, the tab titles and the offscreen
     * limit are all indexed against this list.
     */
    private final List<Fragment> fragmentList = new ArrayList<>(2);
    /**
     * Position i here titles fragmentList position i, so the two lists must stay the same length
     * and order.
     */
    private List<String> list_title;
    private InputMethodManager mInputMethodManager;

    /**
     * Every other method reads binding, so it has to be assigned here before they run.
     */
    @Override
    protected View getInflater() {
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        handler = new Handler(this);
        application = (MyApplication) getApplicationContext();
        isShowVoice = getIntent().getStringExtra("isShowVoice");
        // Focus is requested up front so the box is the active input as soon as the screen opens.
        binding.searchEt.setFocusable(true);
        binding.searchEt.setFocusableInTouchMode(true);
        binding.searchEt.requestFocus();
        binding.backLayout.setOnClickListener(this);
        binding.searchCancel.setOnClickListener(this);
        binding.searchVoice.setOnClickListener(this);
        binding.searchBefore.deleteImg.setOnClickListener(this);
        binding.searchEt.setOnTouchListener(new EtOnTouchListener());
        // Makes the keyboard show a search key; the listener consumes only that action by
        // returning true and leaves any other action to default handling.
        binding.searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        hotSearchList = new ArrayList<>();
        // The hot adapter starts with an empty list in a two-column grid.
        binding.searchBefore.rvList.setLayoutManager(new GridLayoutManager(activity, 2));
        binding.searchBefore.rvList.setNestedScrollingEnabled(false);
        mHotMineSAdapter = new SearchHotAdapter(new ArrayList<>());
        binding.searchBefore.rvList.setAdapter(mHotMineSAdapter);
        // A hot item tap runs search() on the box's current text, which falls back to the hint
        // when the box is blank.
        mHotMineSAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                search();
            }
        });

        //历史记录
        searchList = SearchLogic.getInstance().getHistory();
        // The history section is shown only when the store returned at least one entry; the same
        // check is repeated after each search and after clearing.
        if (searchList.size() > 0) {
            binding.searchBefore.historyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.searchBefore.historyLayout.setVisibility(View.GONE);
        }
        // Lets history chips flow left to right and wrap onto new rows.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(activity);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setAlignItems(AlignItems.FLEX_START);
        // 设置分割线
        binding.searchBefore.rvHistoryList.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(RecyclerView.HORIZONTAL)
                .setStyle(3)
                .setColorRes(R.color.transparent)
                .setSize(10f)
                .build());
        // Two transparent dividers of size 10, one per orientation, space the chips both within a
        // row and between rows.
        binding.searchBefore.rvHistoryList.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(RecyclerView.VERTICAL)
                .setStyle(3)
                .setColorRes(R.color.transparent)
                .setSize(10f)
                .build());
        binding.searchBefore.rvHistoryList.setLayoutManager(manager);
        binding.searchBefore.rvHistoryList.setNestedScrollingEnabled(false);
        historyAdapter = new SearchHistoryAdapter(searchList);
        historyAdapter.setNewInstance(searchList);
        binding.searchBefore.rvHistoryList.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener reads the searchList field, which search() and clean() replace, so
                // position indexes the list most recently handed to the adapter.
                if (searchList != null && searchList.size() > 0) {
                    // The tapped entry is copied into the box, and the cursor is moved after it,
                    // so that search() reads it as the query.
                    binding.searchEt.setText(searchList.get(position).toString());
                    binding.searchEt.setSelection(searchList.get(position).toString().length());
                    search();
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The hint is both the placeholder text and the fallback query that search() uses when
            // the box is blank.
            searchHint = intent.getStringExtra("searchHint");
            if (StringUtils.isNotBlank(searchHint)) {
                binding.searchEt.setHint(searchHint);
            }
        }

        mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        //搜索内容监听
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank text brings the pre-search panel back and hides the cancel button with
                // INVISIBLE, so it keeps its space in the layout.
                if (StringUtils.isBlank(s.toString())) {
                    binding.searchBefore.getRoot().setVisibility(View.VISIBLE);
                    binding.searchCancel.setVisibility(View.INVISIBLE);
                } else {
                    binding.searchCancel.setVisibility(View.VISIBLE);
                }
                // Example: pasting 120 characters keeps only the first 100 and puts the cursor at
                // the end; the setText call fires this watcher again with length 100, so the trim
                // does not repeat.
                if (s.length() > 100) {
                    ScToastUtil.showCenterToast(activity, "搜索最多支持100个字");
                    binding.searchEt.setText(s.subSequence(0, 100));
                    binding.searchEt.setSelection(100);
                }
            }
        });

        setSearchResult();

        if ("1".equals(isShowVoice)) {
            getAudioPermission();
        }
    }

    /**
     * Asks for RECORD_AUDIO through PermissionHandler; both onSuccess and onFiled are empty, so
     * the outcome changes nothing on this screen.
     */
    private void getAudioPermission() {
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.RECORD_AUDIO)
                .setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFiled() {

                    }
                }).request(getActivity());
    }

    /**
     * 搜索结果
     */
    private void setSearchResult() {
        list_title = new ArrayList<>();
        list_title.add("便民服务");
        list_title.add("便民资讯");

        // Each fragment is created with its own type string: "service" for tab 0 and "message" for
        // tab 1.
        fragmentList.add(HomeSearchAllFragment.newInstance("service"));
        fragmentList.add(HomeSearchMsgFragment.newInstance("message"));

        // 设置适配器
        binding.searchResult.searchPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the instances already held in fragmentList rather than building new
                // ones.
                return fragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentList.size();
            }
        });

        // 连接TabLayout和Viewpager
        TabLayoutMediator mediator = new TabLayoutMediator(binding.searchResult.searchLayout, binding.searchResult.searchPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(list_title.get(position));
            }
        });
        // The mediator calls onConfigureTab once per page, so tab i gets list_title entry i.
        mediator.attach();//必须调用attach方法，绑定tabLayout和viewPage2

        // A limit equal to the list size, here 2, keeps both result pages created, not just the
        // visible one.
        binding.searchResult.searchPager.setOffscreenPageLimit(fragmentList.size());
    }

    /**
     * 搜索
     */
    private void search() {
        // The whole search runs only when ScClickCountUtil.isClickAllowed() returns true; otherwise
        // the keyboard action and list taps do nothing at all.
        if (ScClickCountUtil.isClickAllowed()) {
            // Example: if the box holds only spaces and the hint is set, the trimmed text is blank
            // and the hint becomes the query; with no hint a toast is shown and the method returns
            // before any history change.
            String msg = binding.searchEt.getText().toString().trim();
            if (StringUtils.isBlank(msg)) {
                if (StringUtils.isNotBlank(searchHint)) {
                    msg = searchHint;
                } else {
                    ScToastUtil.showCenterToast(activity, "搜索内容不能为空");
                    return;
                }
            }
            //有此历史记录，删除
            SearchLogic.getInstance().delete(msg);
            // Hides the soft keyboard before the panels change.
            ScAppUtil.hideInput(activity, binding.searchBefore.getRoot());
            //添加历史记录
            SearchLogic.getInstance().save(msg);
            // The list is reloaded from the store after the save, so the adapter shows the store's
            // own ordering and contents.
            searchList = SearchLogic.getInstance().getHistory();
            if (searchList.size() > 0) {
                binding.searchBefore.historyLayout.setVisibility(View.VISIBLE);
            } else {
                binding.searchBefore.historyLayout.setVisibility(View.GONE);
            }
            historyAdapter.setNewInstance(searchList);
            // Every new search opens on the first tab, switching without animation.
            binding.searchResult.searchPager.setCurrentItem(0, false);
            // The position tag "SearchActivity" marks the event as a new query, and mMsg carries
            // the final text, including the hint fallback.
            EventBusEvent eventBusEvent = new EventBusEvent();
            eventBusEvent.setPosition("SearchActivity");
            eventBusEvent.setmMsg(msg);
            EventBus.getDefault().post(eventBusEvent);
            SpUtil.getInstance().encode("SearchServiceFragment", "true");
            SpUtil.getInstance().encode("SearchMsgFragment", "true");

            // Hides the pre-search panel and shows the results; cancel and back undo this.
            binding.searchBefore.getRoot().setVisibility(View.GONE);
            binding.searchResult.getRoot().setVisibility(View.VISIBLE);
        }
    }

    /**
     * 文字编辑框触发动作
     */
    private class EtOnTouchListener implements View.OnTouchListener {
        /**
         * Counts touches in a cycle of 0, 1, 0; onTouch returns false, so the EditText still
         * handles every touch itself.
         */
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

    private void clean() {
        // A new dialog is built only when none exists or the previous one is no longer showing, so
        // repeated taps on the delete icon do not stack dialogs.
        if (exitDialog == null || !exitDialog.isShowing()) {
            exitDialog = new CommonNewDialog("清除最近搜索？", "取消", "清除", activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchLogic.getInstance().cleanHistory();
                    // After cleanHistory the list is reloaded from the store rather than assumed
                    // empty, and the same visibility check decides whether the section stays
                    // shown.
                    searchList = SearchLogic.getInstance().getHistory();
                    if (searchList.size() > 0) {
                        binding.searchBefore.historyLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.searchBefore.historyLayout.setVisibility(View.GONE);
                    }
                    historyAdapter.setNewInstance(searchList);
                    exitDialog.dismiss();
                }
            });
            // The attached root layout serves only as the anchor view passed to
            // showAtLocation.
            View view = binding.getRoot();
            exitDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the four views registered in initView.
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;
            case R.id.search_cancel:
                // Clearing the text also fires the watcher, which hides the cancel button; the
                // result panel is hidden explicitly here.
                binding.searchEt.setText("");
                binding.searchBefore.getRoot().setVisibility(View.VISIBLE);
                binding.searchResult.getRoot().setVisibility(View.GONE);
                break;
            case R.id.search_voice:
                // The permission request is made only when ScClickCountUtil allows the click.
                if (ScClickCountUtil.isClickAllowed()) {
                    getAudioPermission();
                }
                break;
            case R.id.delete_img:
                clean();
                break;
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
        }
        // Returning false lets Handler run its own handleMessage after this callback.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the pre-search panel is visible, back closes the screen; otherwise the first back
        // press resets to the pre-search state, and only a later press closes it.
        if (binding.searchBefore.getRoot().getVisibility() == View.VISIBLE) {
            finish();
        } else {
            // Any exception from hiding the keyboard is swallowed, so the reset below still runs.
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.searchEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
            }
            binding.searchEt.setText("");
            binding.searchBefore.getRoot().setVisibility(View.VISIBLE);
            EventBusEvent eventBusEvent = new EventBusEvent();
            // Posts a "clear" event, without a message, so listeners can tell a reset apart from a
            // new query.
            eventBusEvent.setPosition("clear");
            EventBus.getDefault().post(eventBusEvent);
        }
    }

    //设置页面状态栏和导航栏
    @Override
    protected void setScreenState(Boolean statusBarColor, Boolean showDayNight) {
        // Ignores both arguments and always passes true for both to the base implementation.
        super.setScreenState(true, true);
    }
}
