/*
 * Lets the user edit a personal list of up to nine services. It loads the saved list and up to
 * five used-service records for the current user id and shows them in two five-column grids. It
 * also shows all services grouped into rows, with one tab per row. The all-services data comes
 * from a cached JSON string when that parses; otherwise it comes from a POST request whose reply
 * reaches handleMessage and is then cached. One myList object is given to all three adapters and
 * is edited by clicks here and by EventService events, and each change re-measures the layout. The
 * confirm button writes the list as JSON for the user id and posts an AllServiceEvent.
 */
package com.briravel.zgt.ui.servicenew.book;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityServiceBookNewBinding;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.event.EventService;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.servicenew.dao.MyServiceList;
import com.briravel.zgt.ui.servicenew.dao.MyServiceListDao;
import com.briravel.zgt.ui.servicenew.dao.MyUsedListDao;
import com.briravel.zgt.ui.servicenew.entity.AllServiceBean;
import com.briravel.zgt.ui.servicenew.event.AllServiceEvent;
import com.briravel.zgt.utils.ClickCountUtil;
import com.briravel.zgt.utils.ScreenUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own Handler.Callback, so request replies come back through handleMessage, and as the
 * click listener for the back and confirm layouts.
 */
public class ServiceBookNewActivity extends ScBaseActivity implements Handler.Callback, View.OnClickListener {

    ActivityServiceBookNewBinding binding;

    private MyServiceListDao myServiceListDao;
    private MyUsedListDao myUsedListDao;
    /**
     * The chosen services, capped at nine. It is replaced by the parsed saved list in initData
     * before any adapter is built, then handed to all three adapters.
     */
    private List<SourcesBean> myList = new ArrayList<>();
    private List<SourcesBean> usedList = new ArrayList<>();
    private List<AllServiceBean.RowsDTO> allList = new ArrayList<>();

    private HomeServiceBookMyAdapter homeServiceBookMyAdapter;
    private HomeServiceBookUsedAdapter homeServiceBookUsedAdapter;
    private HomeServiceBookAllAdapter homeServiceBookAllAdapter;
    private Handler handler;
    /**
     * Cached all-services JSON. It keeps its previous value when no cache key exists, and while
     * blank it sends getBufferAllService to the network.
     */
    private String buffer = "";
    /**
     * Screen density read in initView and passed to the all-services adapter.
     */
    private float density;

    @Override
    protected View getInflater() {
        binding = ActivityServiceBookNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.backLayout.setOnClickListener(this);
        binding.sureLayout.setOnClickListener(this);
        // Handler bound to this activity as callback and passed to WstRestClient, so the reply for
        // request 817 reaches handleMessage.
        handler = new Handler(this);
        myServiceListDao = new MyServiceListDao(this);
        myUsedListDao = new MyUsedListDao(this);
        DisplayMetrics metrics = new DisplayMetrics();
        // 获取屏幕密度
        Resources resources = this.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        density = dm.density;

        // Five columns, with vertical scrolling turned off so this grid does not scroll on its
        // own; the used grid below is set up the same way.
        binding.rvListMy.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        binding.usedRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        binding.rvListAll.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Keeps up to 100 off-screen row views cached instead of recycling them.
        binding.rvListAll.setItemViewCacheSize(100);
        // Starts with the list shown and the empty, exception and error views hidden; the load
        // paths below switch these.
        binding.rvListAll.setVisibility(View.VISIBLE);
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.exceptionView.getRoot().setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);

        //异常重试
        binding.errorView.errorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries by the same path as the first load: cache first, then network.
                getBufferAllService();
            }
        });
    }

    @Override
    protected void initData() {
        myList.clear();
        // If a saved record exists for this user id, its JSON list replaces myList.
        if (myServiceListDao.getMyServiceByUserId(MyApplication.myApplication.getUserIdOrZero()) != null) {
            myList = JSONArray.parseArray(myServiceListDao.getMyServiceByUserId(MyApplication.myApplication.getUserIdOrZero()).getList(), SourcesBean.class);
            // Keeps only the first nine. For example, 12 saved items make subList(9, 12).clear()
            // remove indices 9 to 11 from the list itself.
            if (myList.size() > 9) {
                myList.subList(9, (myList.size())).clear();
            }
        }

        homeServiceBookMyAdapter = new HomeServiceBookMyAdapter(myList);
        //设置是否托动并打开
        homeServiceBookMyAdapter.setNewInstance(myList);
        // The confirm button saves getData() from this adapter, so the order left after drags is
        // the order that gets saved.
        homeServiceBookMyAdapter.getDraggableModule().setDragEnabled(true);
        //注册Item侦听器
        homeServiceBookMyAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                //开始托动时执行的方法
                //拖动触感
                Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);  //获取系统震动服务
                vib.vibrate(70);         //震动70毫秒
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                //正在托动执行的方法
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                //拖动完成后执行的方法
            }
        });

        binding.rvListMy.setAdapter(homeServiceBookMyAdapter);
        //点击删除
        homeServiceBookMyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Removal only runs when ClickCountUtil.isClickAllowed() returns true.
                if (ClickCountUtil.isClickAllowed()) {
                    // Removes the tapped item from the adapter's data, hands myList to the used
                    // adapter, and re-measures once the grid may have shrunk.
                    baseQuickAdapter.removeAt(i);
                    if (homeServiceBookUsedAdapter != null){
                        homeServiceBookUsedAdapter.setView(myList);
                    }
                    changeLayoutListener();
                }
            }
        });

        //使用记录
        usedList.clear();
        if (myUsedListDao.getMyUsedListById(MyApplication.myApplication.getUserIdOrZero()) != null) {
            usedList = JSONArray.parseArray(myUsedListDao.getMyUsedListById(MyApplication.myApplication.getUserIdOrZero()).getList(), SourcesBean.class);
            // Keeps at most five used records, trimmed the same way as the nine-item cap.
            if (usedList.size() > 5) {
                usedList.subList(5, (usedList.size())).clear();
            }
        }
        // With no used records the used adapter stays null, which is why later code checks it
        // before calling setView.
        if (usedList.size() != 0) {
            homeServiceBookUsedAdapter = new HomeServiceBookUsedAdapter(myList);
            binding.usedRecycler.setAdapter(homeServiceBookUsedAdapter);
            homeServiceBookUsedAdapter.setNewInstance(usedList);
            homeServiceBookUsedAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                    // Tapping a used record toggles it in myList by id. If present it is removed;
                    // if absent it is appended when there is room.
                    boolean status = false;
                    for (int a = 0; a < myList.size(); a++) {
                        if (myList.get(a).getId().equals(usedList.get(i).getId())) {
                            status = true;
                            myList.remove(a);
                        }
                    }
                    if (status) {
                        homeServiceBookUsedAdapter.setView(myList);
                        homeServiceBookUsedAdapter.setNewInstance(usedList);
                        homeServiceBookMyAdapter.setNewInstance(myList);
                        homeServiceBookMyAdapter.notifyDataSetChanged();
                        changeLayoutListener();

                    } else {
                        // size > 8 means nine are already chosen, so a tenth is refused. For
                        // example, size 9 shows the toast, while size 8 appends to reach 9.
                        if (myList.size() > 8) {
                            ScToastUtil.showCenterToast(getActivity(), "最多添加9个服务");
                        } else {
                            // myList is changed directly, and the my adapter, which was given
                            // myList in setNewInstance, is only notified.
                            myList.add(usedList.get(i));
                            homeServiceBookUsedAdapter.setView(myList);
                            homeServiceBookMyAdapter.notifyDataSetChanged();
                            changeLayoutListener();
                        }
                    }
                }
            });
        }

        getBufferAllService();
    }

    //获取所有服务
    private void getBufferAllService() {
        // buffer is only overwritten when the key exists.
        if (SpUtil.getInstance().hasKey(SysCode.ALL_SERVICE)) {
            buffer = SpUtil.getInstance().decodeString(SysCode.ALL_SERVICE);
        }
        if (ScStringUtil.isNotBlank(buffer)) {
            try {
                List<AllServiceBean> data = new ArrayList<>();
                Gson gson = new Gson();
                // Parses the stored string again rather than buffer, and only the first element of
                // the array is used.
                data = gson.fromJson(SpUtil.getInstance().decodeString(SysCode.ALL_SERVICE), new TypeToken<List<AllServiceBean>>() {
                }.getType());
                if (data.size() > 0) {
                    setAllData(data.get(0));
                } else {
                    // An empty array shows the empty view in place of the list.
                    binding.rvListAll.setVisibility(View.GONE);
                    binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Cached JSON that fails to parse, or any exception thrown inside setAllData,
                // falls back to a network load.
                getAllService();
            }
        } else {
            //获取所有服务
            getAllService();
        }
    }


    /**
     * Fills the tabs and the all-services list from the rows of one AllServiceBean, so tab i
     * matches list position i; the scroll and tab listeners rely on this. Each call appends tabs
     * and a divider to whatever is already there.
     */
    private void setAllData(AllServiceBean allServiceBean) {
        binding.rvListAll.setVisibility(View.VISIBLE);
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.exceptionView.getRoot().setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);
        allList = allServiceBean.getRows();
        //添加tab
        for (int i = 0; i < allServiceBean.getRows().size(); i++) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(allServiceBean.getRows().get(i).getName()));
        }
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        //设置分割线
        binding.rvListAll.addItemDecoration(new RecyclerViewDivider.Builder(getActivity())
                .setStyle(3)
                .setColorRes(R.color.transparent)
                .setSize(ScreenUtil.px2dp(getActivity(), 5.0F)).build());
        // Passes the shared myList, the free height from getHeight and the density.
        homeServiceBookAllAdapter = new HomeServiceBookAllAdapter(allServiceBean.getRows(), myList, getHeight(), density);
        binding.rvListAll.setAdapter(homeServiceBookAllAdapter);
        binding.rvListAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Keeps the tab strip in step with scrolling. For example, row 3 at the top marks
                // tab 3.
                super.onScrolled(recyclerView, dx, dy);
                //获取layoutManager
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //第一个可见 Item 对应的下标
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                //这里对应下标，positionOffset 为 0 是绝对对应，不为零是第二个 view 即将到达第一个 view 时需要跳转的 tab
                binding.tabLayout.setScrollPosition(firstVisibleItemPosition, 0, true);
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvListAll.getLayoutManager();
                // Scrolls the chosen category row to the top with no offset.
                layoutManager.scrollToPositionWithOffset(tab.getPosition(), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    //获取所有服务
    private void getAllService() {
        // Form parameters are the region code, the channel id and the stored role selection. The
        // reply goes to handler with what = 817.
        Map<String, String> params = new HashMap<>(4);
        params.put("xzqhbm", MyApplication.myApplication.getUpDm());
        params.put("channelId", "YOUR_CHANNEL_ID");
        params.put("appPropertys", SpUtil.getInstance().decodeString(SysCode.USER_role_select));
        WstRestClient.getInstance().apiRequest("/zww/gx/getAppKind",
                HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 817);

    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // msg.obj is cast before what is checked, so every message delivered here must carry a
        // SoapResult or null.
        SoapResult soapResult = (SoapResult) msg.obj;
        // 817 matches the code passed in getAllService.
        if (msg.what == 817) {
            try {
                if (soapResult.isFlag()) {
                    if (ScStringUtil.isNotBlank(soapResult.getData())) {
                        //把得出数据的创存一下
                        SpUtil.getInstance().encode(SysCode.ALL_SERVICE, soapResult.getData());
                        List<AllServiceBean> data = new ArrayList<>();
                        Gson gson = new Gson();
                        data = gson.fromJson(soapResult.getData(), new TypeToken<List<AllServiceBean>>() {
                        }.getType());
                        if (data.size() > 0) {
                            setAllData(data.get(0));
                        } else {
                            binding.rvListAll.setVisibility(View.GONE);
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            binding.exceptionView.getRoot().setVisibility(View.GONE);
                            binding.errorView.getRoot().setVisibility(View.GONE);
                        }
                    } else {
                        binding.rvListAll.setVisibility(View.GONE);
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                        binding.errorView.getRoot().setVisibility(View.GONE);
                    }
                } else {
                    ScToastUtil.showCenterToast(getActivity(), soapResult.getErrorName());
                    // Error code -2001 logs the user out and opens HomeActivity; other failures
                    // only show the toast and leave the views as they are.
                    if ("-2001".equals(soapResult.getErrorCode())) {
                        UserInfoManager.getInstance().LoginOut();
                        ScActivityUtil.start(getActivity(), HomeActivity.class);
                    }
                }
            } catch (Exception e) {
                // Any exception here, a parse failure included, shows the empty view; the error
                // view with its retry button is not shown on this path.
                binding.rvListAll.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                binding.exceptionView.getRoot().setVisibility(View.GONE);
                binding.errorView.getRoot().setVisibility(View.GONE);
            }
        }
        // Returning false marks the message as not handled by this callback, so the Handler's own
        // handleMessage also runs.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;
            case R.id.sure_layout:
                // Saves the my adapter's current data, order included, as JSON under the user id,
                // then posts AllServiceEvent with editedFinished true before closing.
                MyServiceList myServiceList = new MyServiceList();
                myServiceList.setUserId(MyApplication.myApplication.getUserIdOrZero());
                Gson gson = new Gson();
                myServiceList.setList(gson.toJson(homeServiceBookMyAdapter.getData()));
                myServiceListDao.saveOrUpdateCounty(myServiceList);
                AllServiceEvent allServiceEvent = new AllServiceEvent();
                allServiceEvent.setEditedFinished(true);
                EventBus.getDefault().post(allServiceEvent);
                onBackPressed();
                break;
        }
    }

    /**
     * Waits for the next layout pass of the my section, then gives the all adapter myList and a
     * height recomputed from the new measured sizes. The listener removes itself, so each call
     * acts once. Measuring right away would read heights from before the grid gained or lost a
     * row.
     */
    private void changeLayoutListener() {
        if (binding.serviceMy != null) {
            binding.serviceMy.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (homeServiceBookAllAdapter != null) {
                        homeServiceBookAllAdapter.setView(myList, getHeight());
                    }
                    binding.serviceMy.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    private int getHeight() {
        int screenHeight = getScreenHeight();
        int titleHeight = binding.serviceTitle.getHeight();
        int myHeight = binding.serviceMy.getHeight();
        int tabHeight = binding.tabBg.getHeight();
        // The space left below the fixed parts: real screen height minus the tab bar, title, my
        // section and twice the tab line. For example, 2400 − 120 − 150 − 500 − 2×2 = 1626 px.
        // Views not yet laid out report a height of zero.
        return screenHeight - tabHeight - titleHeight - myHeight -  binding.tabLine.getHeight() * 2 ;
    }


    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) MyApplication.myApplication.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        // getRealSize gives the full display size, system bars included.
        display.getRealSize(point);
        return point.y;
    }

    @Override
    protected void setScreenState(Boolean aBoolean, Boolean aBoolean1) {
        // Ignores its arguments and always passes true and false to the base class.
        super.setScreenState(true, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so EventService events posted while the
        // activity is stopped are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventService event) {
        // Only events from the all-services adapter are handled, and "add" and "cut" are the two
        // messages acted on.
        if ("HomeServiceBookAllAdapter".equals(event.getPosition())) {
            if ("add".equals(event.getMsg())) {
                // For "add" nothing is added here; the item is expected to be in myList already,
                // so the views are refreshed from it.
                homeServiceBookMyAdapter.setNewInstance(myList);
                homeServiceBookMyAdapter.notifyDataSetChanged();
                if (homeServiceBookUsedAdapter != null) {
                    homeServiceBookUsedAdapter.setView(myList);
                }
                changeLayoutListener();
            } else if ("cut".equals(event.getMsg())) {
                // For "cut" the service is removed from myList by id, then the same refresh as for
                // "add" runs.
                for (int a = 0; a < myList.size(); a++) {
                    if (myList.get(a).getId().equals(event.getBean().getId())) {
                        myList.remove(a);
                    }
                }
                homeServiceBookMyAdapter.setNewInstance(myList);
                homeServiceBookMyAdapter.notifyDataSetChanged();
                if (homeServiceBookUsedAdapter != null) {
                    homeServiceBookUsedAdapter.setView(myList);
                }
                changeLayoutListener();
            }
        }
    }
}
