/*
 * Shows service categories in two panes: a tab list on one side and the full grouped service list
 * in a CustomScrollView on the other. getService posts request 817. handleMessage caches the raw
 * data in SpUtil, keeps the rows of the first returned AllServiceBean as tabList and calls
 * setService. setService builds the content adapter, selects tab 0 and decides whether to show the
 * search box. Tapping a tab scrolls the content to that group, and scrolling the content selects
 * the group's tab through setScrollPos. The isClick flags in tabList, together with lastPos, hold
 * the current selection.
 */
package com.briravel.zgt.ui.servicenew.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CustomScrollView;
import com.briravel.zgt.databinding.ActivityMoreServiceNewBinding;
import com.briravel.zgt.ui.search.SmartSearchActivity;
import com.briravel.zgt.ui.servicenew.adapter.MoreServiceNewAdapter;
import com.briravel.zgt.ui.servicenew.adapter.MoreServiceTabAdapter;
import com.briravel.zgt.ui.servicenew.entity.AllServiceBean;
import com.briravel.zgt.utils.ScreenUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreServiceNewActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback, CustomScrollView.OnScrollListener {
    ActivityMoreServiceNewBinding binding;
    private Intent intent;

    private MoreServiceNewAdapter moreServiceNewAdapter;
    private MoreServiceTabAdapter moreServiceTabAdapter;
    private List<AllServiceBean> allList = new ArrayList<>();
    private List<AllServiceBean.RowsDTO> tabList = new ArrayList<>();
    /**
     * Set in setService to screenH minus the header height. It is passed to the content adapter
     * and used to centre the selected tab.
     */
    private int lastH = 0;          //可视范围
    /**
     * Stays 0 until data loads, so onScroll matches nothing before then.
     */
    private int tabLength = 0;
    private float density;
    private int screenH;
    /**
     * Index of the tab whose isClick flag is set; setScrollPos clears that flag before it moves
     * the selection.
     */
    private int lastPos = 0;
    private String kindName = "";

    private Handler handler;
    @Override
    protected View getInflater() {
        binding = ActivityMoreServiceNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler=new Handler(this);
        intent = getIntent();
        if(intent!=null){
            try {
                kindName = intent.getStringExtra("kindName");
                binding.appTitleName.setText(kindName);
            } catch (Exception e) {
            }
        }
        binding.appBack.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);

        // Vertical scrolling is turned off so the enclosing CustomScrollView does the scrolling.
        // The lookups by getChildAt index in onScroll and in the tab click treat child index as
        // item position.
        binding.rvListAll.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        moreServiceTabAdapter = new MoreServiceTabAdapter(tabList);
        binding.tabLayoutRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.tabLayoutRecycler.setAdapter(moreServiceTabAdapter);
        // Runs once, after the first layout, giving the tab scroll view a minimum height equal to
        // the tab list, and then removes itself.
        binding.tabLayoutRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.tabCustomScroll.setMinimumHeight(binding.tabLayoutRecycler.getHeight());
                binding.tabLayoutRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        ((SimpleItemAnimator) binding.tabLayoutRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        binding.customScrollView.setOnScrollListener(this);
        // This listener is never removed, so every layout pass re-runs onScroll with the current
        // scrollY. The highlighted tab then follows layout changes such as content arriving.
        binding.autoRelativeLayoutCopy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(binding.customScrollView.getScrollY());
            }
        });
        setScreen();
    }

    @Override
    protected void initData() {
        moreServiceTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                if(ScClickCountUtil.isClickAllowed()){
                    // When the content fits within screenH, the tab is selected here directly.
                    // Otherwise selection is left to onScroll as the smooth scroll passes item
                    // tops.
                    if (binding.rvListAll.getHeight() <= screenH) {
                        setScrollPos(i);
                    }
                    if (binding.rvListAll.getChildAt(i) != null) {
                        binding.customScrollView.smoothScrollTo(0, binding.rvListAll.getChildAt(i).getTop());
                    }
                }

            }
        });
        getService();
    }


    @Override
    public void onScroll(int t) {
        // Walks from the last group down and selects the first one whose top is at or above the
        // scroll offset. For example, with tops 0, 400 and 900 and t = 500, index 2 is skipped and
        // index 1 is selected.
        for (int k = tabLength - 1; k >= 0; k--) {
            if (binding.rvListAll.getChildAt(k) != null) {
                if (t >= binding.rvListAll.getChildAt(k).getTop()) {
                    setScrollPos(k);
                    break;
                }
            }
        }
    }
    private void setScreen() {
        //获取屏幕属性
        DisplayMetrics metrics = new DisplayMetrics();
        //判断手机屏幕分辨率
        density = getApplicationContext().getResources().getDisplayMetrics().density;
        // Both values are read again by setService before they feed lastH and the content adapter.
        screenH = ScreenUtil.getScreenHeight();
    }

    /**
     * Requires pos to be a valid index into tabList. When pos equals lastPos, nothing is redrawn.
     * The chosen tab is scrolled to the middle of the visible height: with lastH 1200 and a tab
     * 100 high, the offset is 550. A tab at top 800 scrolls the pane to 250, while a tab at top
     * 300 or less scrolls it to 0.
     */
    private void setScrollPos(int pos) {
        if (lastPos != pos) {
            tabList.get(lastPos).setClick(false);
            tabList.get(pos).setClick(true);
            moreServiceTabAdapter.setNowPosition(pos);
            if (binding.tabLayoutRecycler.getChildAt(pos) != null) {
                if (binding.tabLayoutRecycler.getChildAt(pos).getTop() > ((lastH - binding.tabLayoutRecycler.getChildAt(pos).getHeight()) / 2)) {
                    binding.tabCustomScroll.smoothScrollTo(0, binding.tabLayoutRecycler.getChildAt(pos).getTop() - ((lastH - binding.tabLayoutRecycler.getChildAt(pos).getHeight()) / 2));
                } else {
                    binding.tabCustomScroll.smoothScrollTo(0, 0);
                }
            }
            moreServiceTabAdapter.notifyDataSetChanged();
        }
        lastPos = pos;
    }
    //判断显示搜索框
    private void setService() {
        setScreen();
        try {
            int total=0;
            for(int i=0;i<tabList.size();i++){
                total+=tabList.get(i).getBmfwList().size();
            }
            // The search box appears only when all groups together hold more than 10 services, for
            // example 11 but not 10. A failure while counting shows it.
            if(total>10) {
                binding.searchLayout.setVisibility(View.VISIBLE);
            }else {
                binding.searchLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            binding.searchLayout.setVisibility(View.VISIBLE);
        }

        lastH=screenH - binding.head.getHeight();

        moreServiceNewAdapter = new MoreServiceNewAdapter(tabList,lastH,density);
        binding.rvListAll.setAdapter(moreServiceNewAdapter);
        // Callers reach this only when tabList is non-empty, so index 0 exists.
        tabList.get(0).setClick(true);
        moreServiceTabAdapter.setNowPosition(0);
        tabLength = tabList.size();
        moreServiceTabAdapter.notifyDataSetChanged();

    }

    private void getService() {
        Map< String , String> map=new HashMap<>(4);
                map.put("xzqhbm", MyApplication.myApplication.getUpDm());
                map.put("channelId", "08800455433e403b94a4722f393ecc67");
                map.put("appPropertys", SpUtil.getInstance().decodeString(SysCode.USER_role_select));
                map.put("kindName",kindName);
        // The reply is delivered to handler as message 817 and is handled in handleMessage.
        WstRestClient.getInstance().apiRequest("/zww/gx/getAppKind", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 817);

    }

    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 817:
                try {
                    if(result.isFlag() && result.getData()!=null) {
                            // The raw reply is cached under ALL_SERVICE before parsing, so it is
                            // stored even if parsing then fails.
                            SpUtil.getInstance().encode(SysCode.ALL_SERVICE, result.getData());
                            allList.clear();
                            Type listType = new TypeToken<List<AllServiceBean>>() {
                            }.getType();
                            allList.addAll(new Gson().fromJson(result.getData(), listType));
                            if (allList != null && allList.size() != 0) {
                                tabList.clear();
                                // Only the rows of the first returned category become tabs; later
                                // entries in allList are ignored.
                                tabList.addAll(allList.get(0).getRows());
                                if (tabList != null && tabList.size() != 0) {
                                    setService();
                                }
                            }
                    }else {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                        // Besides the toast, error code "-2001" logs the user out.
                        if ("-2001".equals(result.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or building the list, including a missing reply
                    // object, ends in one fixed load-failure toast.
                    ScToastUtil.showCenterToast(getActivity(), "服务数据加载失败");
                }
                break;
        }
        return false;
    }

    @Override
    protected void setScreenState(Boolean frontChange, Boolean full) {
        // Ignores the arguments and always passes true and false to the base class.
        super.setScreenState(true,false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.search_layout:
                if (ScClickCountUtil.isClickAllowed()) {
                    Intent intent = new Intent(getActivity(), SmartSearchActivity.class);
                    // Opens the search screen with searchType "service".
                    intent.putExtra("searchType", "service");
                    ScActivityUtil.start(getActivity(), intent);
                }
                break;
        }
    }
}
