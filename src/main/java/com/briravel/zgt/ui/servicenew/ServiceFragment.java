/*
 * Runs the service tab of the home activity: a grid of recently used services, an all-services
 * panel with a tab column on the left and grouped services on the right, a life-affairs list, a
 * role label and an administrative-area picker. Data arrives as tagged LiveData events from two
 * activity-scoped view models, as EventBus events, and as gateway replies that return through this
 * fragment's Handler callback. initView builds the views and registers with EventBus. initData
 * then calls observer() to create the view models before any request uses them, and starts the
 * first loads under a loading dialog. The right-hand groups are built on a worker thread and
 * applied on the main thread only if no newer grouping job has started since.
 */
package com.briravel.zgt.ui.servicenew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.callback.ScObserver;
import com.iflytek.scmpframebase.customview.RecyclerViewDivider;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.customview.dialog.popup.CustomPopupWindow;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScNetUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CustomScrollView;
import com.briravel.zgt.customview.DictPopupNewWindow;
import com.briravel.zgt.customview.HomeSelectRoleWindow;
import com.briravel.zgt.customview.LocationPermissionsDialog;
import com.briravel.zgt.databinding.FragmentServiceBinding;
import com.briravel.zgt.entity.GeoPosJsBean;
import com.briravel.zgt.entity.GeoPosResponse;
import com.briravel.zgt.entity.ServiceRightBean;
import com.briravel.zgt.entity.SourcesBean;
import com.briravel.zgt.entity.XzqhInfo;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;
import com.briravel.zgt.event.EventBusEvent;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.imp.HomeXzqhCallBack;
import com.briravel.zgt.ui.activity.EnterpriseChooseActivity;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.activity.shortcutPage.ShortcutPageActivity;
import com.briravel.zgt.ui.adapter.ServiceLifeAffairsAdapter;
import com.briravel.zgt.ui.homeVm.HomeShareViewModel;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.search.SmartSearchActivity;
import com.briravel.zgt.ui.servicenew.activity.MoreUsedServiceActivity;
import com.briravel.zgt.ui.servicenew.adapter.AllServiceAdapter;
import com.briravel.zgt.ui.servicenew.adapter.MyServiceAdapter;
import com.briravel.zgt.ui.servicenew.adapter.MyServiceUsedAdapter;
import com.briravel.zgt.ui.servicenew.adapter.ServiceTabAdapter;
import com.briravel.zgt.ui.servicenew.adapter.ServiceTabRightAdapter;
import com.briravel.zgt.ui.servicenew.book.ServiceBookNewActivity;
import com.briravel.zgt.ui.servicenew.dao.MyServiceListDao;
import com.briravel.zgt.ui.servicenew.dao.MyUsedListDao;
import com.briravel.zgt.ui.servicenew.entity.AllServiceBean;
import com.briravel.zgt.ui.servicenew.event.AllServiceEvent;
import com.briravel.zgt.ui.servicenew.vm.ServiceViewModel;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.CustomJumpUtil;
import com.briravel.zgt.utils.GetLocationUtil;
import com.briravel.zgt.utils.ScreenUtil;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;
import com.xylink.uisdk.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as click listener for the header views, as Handler callback for area-list replies, as the
 * area popup's selection callback, and receives scroll offsets through onScroll to keep the
 * selected tab in step with the right-hand list.
 */
public class ServiceFragment extends ScBaseFragment implements View.OnClickListener, Handler.Callback, HomeXzqhCallBack, CustomScrollView.OnScrollListener {

    /**
     * Bundle key under which newInstance stores its argument; onCreate reads it back from the same
     * key.
     */
    private static final String ARG_PARAM = "param";
    private String mParam;
    private MyApplication myApplication;
    private Intent intent;
    /**
     * Its callback is this fragment, so the gateway replies requested by getXzqh arrive in
     * handleMessage with the request code as what.
     */
    private Handler mHandler;
    /**
     * Services held by myServiceAdapter; each MY_SERVICE event replaces this list and caps it at
     * 30 entries.
     */
    private List<SourcesBean> myList = new ArrayList<SourcesBean>();
    /**
     * Recently used services; the grid is only ever given the first five of them.
     */
    private List<SourcesBean> myUsedList = new ArrayList<SourcesBean>();
    private List<AllServiceBean> allData = new ArrayList<>();
    /**
     * Per-tab service lists, index-aligned with tabList: entry i is the bmfwList of tab i, and
     * setServiceRightData(i) groups exactly that entry.
     */
    private ArrayList<List<SourcesBean>> childAllData = new ArrayList<>();
    /**
     * Grouped rows of the right-hand list. serviceTabRightAdapter wraps this same list object, so
     * refreshHandler clears and refills it in place instead of assigning a new list.
     */
    private List<ServiceRightBean> serviceRightBeans = new ArrayList<>();
    /**
     * Left-column tabs, taken from the rows of the first ALL_SERVICE element; their click flags
     * mark which tab is drawn as selected.
     */
    private List<AllServiceBean.RowsDTO> tabList = new ArrayList<>();

    private int screenH;
    private MyServiceAdapter myServiceAdapter;
    private MyServiceUsedAdapter myServiceUsedAdapter;
    private AllServiceAdapter allServiceAdapter;
    private ServiceTabAdapter moreServiceTabAdapter;
    private ServiceTabRightAdapter serviceTabRightAdapter;
    private MyServiceListDao myServiceListDao;
    private MyUsedListDao myUsedListDao;
    private CustomPopupWindow popWindow;
    private float density;
    /**
     * Set to the screen height each time setService runs.
     */
    private int lastH = 0;
    /**
     * Tab count recorded in setService; onScroll only looks at child indices below this value.
     */
    private int tabLength = 0;
    /**
     * Index of the tab last selected by scrolling; setScrollPos clears this tab's flag before
     * flagging the new one.
     */
    private int lastPos = 0;
    /**
     * Incremented by every grouping job. A job's result is applied only while its number still
     * equals this value, so a slow job for an earlier tab cannot overwrite the rows of a later
     * one.
     */
    private int rightDataVersion = 0;

    FragmentServiceBinding binding;
    private HomeShareViewModel homeShareViewModel;
    private ServiceViewModel serviceViewModel;
    private HomeActivity activity;
    /**
     * Tab index last chosen by tapping. It starts at -1 so that a first tap, even on tab 0, is
     * handled; a repeated tap on the same tab is ignored.
     */
    private int oldPos = -1;
    /**
     * Area list parsed either from the cached XZQH_LIST JSON or from the latest getXzqh reply.
     */
    private List<XzqhInfo> xzqhList = new ArrayList<>();
    /**
     * Area picker popup. It is created when an area list first becomes available; after that it is
     * only handed new data.
     */
    private DictPopupNewWindow dictPopupNewWindow;
    private GetLocationUtil locationUtil;

    @Override
    protected View getLayoutId() {
        binding = FragmentServiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Created here, before initData first calls getXzqh with this handler.
        this.mHandler = new Handler(this);
        myApplication = MyApplication.myApplication;
        // Enables the three onMessageEvent subscribers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        activity = (HomeActivity) getActivity();
        myServiceListDao = new MyServiceListDao(activity);
        myUsedListDao = new MyUsedListDao(activity);

        // Five-column grid whose layout manager refuses vertical scrolling, so the grid never
        // scrolls by itself and vertical movement is left to the enclosing layout.
        binding.recyclerViewUsed.setLayoutManager(new GridLayoutManager(activity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.recyclerViewAll.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Unlike the grids, the right-hand list and the tab column may scroll; the ALL_SERVICE
        // handler sets their heights from the tab count.
        binding.rvListAll.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        moreServiceTabAdapter = new ServiceTabAdapter(tabList);
        binding.tabLayoutRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // The next line turns off change animations for the tab column, so flipping click flags
        // and rebinding tabs does not cross-fade rows.
        binding.tabLayoutRecycler.setAdapter(moreServiceTabAdapter);
        ((SimpleItemAnimator) binding.tabLayoutRecycler.getItemAnimator()).setSupportsChangeAnimations(false);


        binding.searchLayout.setOnClickListener(this);
        // A saved hot word that is neither null nor empty becomes the search box text; later
        // HOT_SEARCH events put it in the hint instead.
        if (SpUtil.getInstance().decodeString(SysCode.HOT_WORD) != null && !"".equals(SpUtil.getInstance().decodeString(SysCode.HOT_WORD))) {
            String hotWord = SpUtil.getInstance().decodeString(SysCode.HOT_WORD);
            binding.searchTxt.setText(hotWord);
        }
        binding.roleChange.setOnClickListener(this);
        binding.roleOnly.setOnClickListener(this);
        binding.ivShortcut.setOnClickListener(this);
        binding.editLayout.setOnClickListener(this);
        binding.ivShortcut.setColorFilter(Color.argb(255, 0, 0, 0));

        /**
         * 区划弹出框
         */
        binding.searchArea.setOnClickListener(this);
        // These two headers switch between the all-services panel and the sorted life-affairs
        // panel through clickTabNum and changeTab.
        binding.rlAllService.setOnClickListener(this);
        binding.rlSortedService.setOnClickListener(this);

        // The life-affairs adapter must exist before initData, because LIFE_AFFAIRS events write
        // straight into it.
        initLifeAffairsView();
    }

    /**
     * Selected top panel: 0 for all services, 1 for the sorted life-affairs panel. The ALL_SERVICE
     * handler only toggles the empty view and the panel while this is 0.
     */
    private int clickTabNum = 0;

    /**
     * Life-affairs entries. Each LIFE_AFFAIRS event reassigns this field and the adapter's
     * instance together, so the click handler indexes the same list that is on screen.
     */
    private List<ComsSpecialApply> lifeAffairsList = new ArrayList<>();
    private ServiceLifeAffairsAdapter lifeAffairsAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The location helper is fetched as soon as a context exists, so it is ready before
        // initData can request a location.
        locationUtil = GetLocationUtil.getInstance(requireContext());
    }

    @Override
    protected void initData() {
        // Must run first: observer() creates homeShareViewModel and serviceViewModel, which the
        // refresh listener and the requests further down call.
        observer();
        setScreenState(activity, false);
        myServiceAdapter = new MyServiceAdapter(myList);
        myServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // ScClickCountUtil.isClickAllowed decides whether the tap goes through. If it
                // does, ServiceJumpUtil opens the service by id and is told to save it as recently
                // used.
                if (ScClickCountUtil.isClickAllowed()) {
                    ServiceJumpUtil.create(activity).setId(myList.get(position).getId()).setSaveUsed(true).setServiceSource("4015").jump();
                }
            }
        });

        myServiceUsedAdapter = new MyServiceUsedAdapter(myUsedList);
        binding.recyclerViewUsed.setAdapter(myServiceUsedAdapter);
        myServiceUsedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                try {
                    if (ScClickCountUtil.isClickAllowed()) {
                        // The grid receives at most five entries, so index 4 is its last cell.
                        // That cell always opens MoreUsedServiceActivity, not the service stored
                        // there.
                        if (position == 4) {
                            intent = new Intent(activity, MoreUsedServiceActivity.class);
                            startActivity(intent);
                        } else {
                            ServiceJumpUtil.create(activity).setId(myUsedList.get(position).getId()).setSaveUsed(true).setServiceSource("4015").jump();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Pull-to-refresh reloads all four lists. The SUCCESS event ends the refresh animation
        // with a 100 ms delay.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                serviceViewModel.getMyService();
                serviceViewModel.getMyUsed();
                serviceViewModel.getAllService();
                serviceViewModel.getLifeAffairs();
            }
        });

        moreServiceTabAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the tab that is already selected does nothing, so no grouping job is
                // restarted.
                if (oldPos == position) {
                    return;
                }
                if (ScClickCountUtil.isClickAllowed()) {
                    oldPos = position;
                    setServiceRightData(position);
                    // After this loop only the tapped tab keeps its click flag set.
                    for (int i = 0; i < tabList.size(); i++) {
                        if (i == position) {
                            tabList.get(i).setClick(true);
                        } else {
                            tabList.get(i).setClick(false);
                        }
                    }

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            moreServiceTabAdapter.updateData(tabList);
                            // Scrolling one pixel down and straight back leaves the position
                            // unchanged but makes the list lay out again, so the rebound rows show
                            // at once.
                            binding.tabLayoutRecycler.scrollBy(0, 1);
                            binding.tabLayoutRecycler.scrollBy(0, -1);

                        }
                    });
                }
            }
        });

        // If the stored role string is one character long, both role views are hidden. Otherwise
        // they are hidden as well, and the label is chosen from the selected role code: codes 1 to
        // 4 map to four fixed labels, and any other code keeps the default label, the same one
        // used for code 4.
        if (SpUtil.getInstance().decodeString(SysCode.USER_role).length() == 1) {
            binding.roleOnly.setVisibility(View.GONE);
            binding.roleChange.setVisibility(View.GONE);
        } else {
            binding.roleOnly.setVisibility(View.GONE);
            binding.roleChange.setVisibility(View.GONE);
            binding.tvRole.setText("游客");
            switch (SpUtil.getInstance().decodeString(SysCode.USER_role_select)) {
                case "1":
                    binding.tvRole.setText("公职人员");
                    break;
                case "2":
                    binding.tvRole.setText("企业");
                    break;
                case "3":
                    binding.tvRole.setText("市民");
                    break;
                case "4":
                    binding.tvRole.setText("游客");
                    break;
            }
        }
        // This dialog is closed either by refreshHandler, once the right-hand groups are applied,
        // or by the ALL_SERVICE handler when no service data comes back.
        ScLoading.show(activity);
        serviceViewModel.getMyService();
        serviceViewModel.getMyUsed();
        serviceViewModel.getAllService();
        serviceViewModel.getLifeAffairs();
        serviceViewModel.SetRoleTip();
        homeShareViewModel.checkEnterpriseNew();

        // With a cached area list the popup can be built straight away, and getXzqh(824) still
        // fetches a fresh list. Without a cache, request 823 builds the popup when its reply
        // arrives.
        if (StringUtils.isNotBlank(SpUtil.getInstance().decodeString("XZQH_LIST"))) {
            try {
                xzqhList = new ArrayList<>();
                List<XzqhInfo> xzqhInfos = new Gson().fromJson(SpUtil.getInstance().decodeString("XZQH_LIST"), new TypeToken<List<XzqhInfo>>() {
                }.getType());
                xzqhList = xzqhInfos;
                if (dictPopupNewWindow == null) {
                    dictPopupNewWindow = new DictPopupNewWindow(activity, xzqhInfos, this);
                } else {
                    dictPopupNewWindow.setData(xzqhInfos);

                }
                getXzqh(824);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getXzqh(823);
        }
        // The area label is settled last; on a first run this also shows the location permission
        // dialog.
        getRightNowLocation();


    }

    /**
     * A missing LOCATION_PERMISSION key marks the first run. The area then defaults to the fixed
     * name and code, the key is written so the explanation dialog appears only once, and the
     * dialog is shown. Later runs only show the stored area name when it is not blank.
     */
    private void getRightNowLocation() {
        if (!SpUtil.getInstance().hasKey("LOCATION_PERMISSION")) {
            myApplication.setUpMc("广西");
            myApplication.setUpDm("450000000000");
            binding.serviceAreaTxt.setText(myApplication.getUpMc());
            SpUtil.getInstance().encode("LOCATION_PERMISSION", "LOCATION_PERMISSION");
            showLocationPermission();
        } else {
            if (ScStringUtil.isNotBlank(myApplication.getUpMc())) {
                binding.serviceAreaTxt.setText(myApplication.getUpMc());
            }
        }
    }

    private void showLocationPermission() {
        LocationPermissionsDialog dialog = LocationPermissionsDialog.onCreate(activity);
        // The dialog's button starts the location permission request. Granting it leads to
        // setLocation; refusing it leaves the current area name on screen.
        dialog.setOnClickListener(() -> PermissionHandler.getInstance().setPermissionType(PermissionHandler.LOCATION).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                setLocation();
            }

            @Override
            public void onFiled() {
                binding.serviceAreaTxt.setText(myApplication.getUpMc());

            }
        }).request(requireActivity()));
        dialog.showAtLocation(binding.searchArea, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * Asks for location permission again and, when it is granted, starts location updates. Only
     * the first result or error is used.
     */
    private void setLocation() {
        if (SpUtil.getInstance().hasKey("locationInfo")) {
            String s = SpUtil.getInstance().decodeString("locationInfo");
            GeoPosResponse geoPosResponse = new Gson().fromJson(s, new TypeToken<GeoPosResponse>() {
            }.getType());
        }
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.LOCATION).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                locationUtil.startLocationUpdates(new GetLocationUtil.LocationCallback() {
                    @Override
                    public void onLocationReceived(GeoPosJsBean ret) {
                        // Updates stop on the first result, so each call produces at most one fix.
                        locationUtil.stopLocationUpdates();
                        // The result touches views, so it is applied on the UI thread.
                        activity.runOnUiThread(() -> {
                            // A fix that lacks an area code or a city keeps the current area name
                            // instead of calling locationInit.
                            if (ret != null && ret.getAdCode() != null && ret.getCity() != null) {
                                locationInit(ret.getAdCode(), ret.getCity());
                            } else {
                                binding.serviceAreaTxt.setText(myApplication.getUpMc());

                            }
                        });

                    }

                    @Override
                    public void onLocationError(String error) {
                        locationUtil.stopLocationUpdates();
                        binding.serviceAreaTxt.setText(myApplication.getUpMc());
                    }

                    @Override
                    public void onLocationStatusChanged(boolean isProviderEnabled) {

                    }
                });

            }

            @Override
            public void onFiled() {
                binding.serviceAreaTxt.setText(myApplication.getUpMc());

            }
        }).request(activity);
    }

    private void locationInit(String AdCode, String city) {
        // With GPS off, the stored area stays, its name is shown and a toast reports that location
        // is off.
        if (!ScNetUtil.isGpsEnabled(activity)) {
            binding.serviceAreaTxt.setText(myApplication.getUpMc());
            ScToastUtil.showCenterToast(activity, "未打开定位");
            return;
        }
        ScLogUtil.d("zgt", "AdCode:" + AdCode + "-city:" + city);
        // Codes longer than four digits keep their first four digits and are padded with eight
        // zeros; for example, 450103 becomes 4501 followed by 00000000, giving 450100000000. Codes
        // of four digits or fewer stay as they are.
        if (AdCode.length() > 4) {
            AdCode = AdCode.substring(0, 4) + "00000000";
        }
        // A code starting with 45, the prefix of the default code, is adopted together with its
        // city, and the location hint is hidden. Otherwise the hint is shown. If the stored area
        // already starts with 45 it is kept; if not, the located city name is displayed while the
        // stored area falls back to the default name and code.
        if (AdCode.startsWith("45")) {
            binding.serviceAreaTxt.setText(city);
            binding.locationLayout.setVisibility(View.GONE);
            myApplication.setUpMc(city);
            myApplication.setUpDm(AdCode);
        } else {
            binding.locationLayout.setVisibility(View.VISIBLE);
            if (myApplication.getUpDm().startsWith("45")) {
                binding.serviceAreaTxt.setText(myApplication.getUpMc());

            } else {
                binding.serviceAreaTxt.setText(city);
                myApplication.setUpMc("广西");
                myApplication.setUpDm("450000000000");
            }
        }
    }

    /**
     * Groups the services of tab pos by kind name on a worker thread and posts the result to
     * refreshHandler.
     */
    private void setServiceRightData(int pos) {
        // Taking a new number here makes every earlier job stale, even if that job is still
        // running.
        final int version = ++rightDataVersion;
        // The tab's list is fetched on the calling thread before the worker starts, so the worker
        // holds that list object even if childAllData is rebuilt meanwhile.
        final List<SourcesBean> source = childAllData.get(pos);
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<ServiceRightBean> serviceRightBeans = new ArrayList<>();
                //outSide
                for (SourcesBean item : source) {
                    boolean isInStyleList = false;
                    String orginKindName = item.getOrginKindName();
                    // Items with an empty kind name go into one fixed fallback group.
                    if (TextUtils.isEmpty(orginKindName)) {
                        orginKindName = "其他";
                    }
                    // Groups keep the order in which their kinds first appear. For example, items
                    // of kinds A, B, A and one without a kind give group A with the first and
                    // third items, group B with the second, and the fallback group with the
                    // fourth.
                    if (serviceRightBeans.isEmpty()) {
                        ServiceRightBean serviceRightBean = new ServiceRightBean();
                        serviceRightBean.setName(orginKindName);
                        List<SourcesBean> bmfwList = new ArrayList<>();
                        bmfwList.add(item);
                        serviceRightBean.setBmfwList(bmfwList);
                        serviceRightBeans.add(serviceRightBean);
                    } else {
                        //inSide
                        for (int i = 0; i < serviceRightBeans.size(); i++) {
                            if (orginKindName.equals(serviceRightBeans.get(i).getName())) {
                                serviceRightBeans.get(i).getBmfwList().add(item);
                                isInStyleList = true;
                            }
                        }
                        //put by isInList
                        if (!isInStyleList) {
                            ServiceRightBean serviceRightBean = new ServiceRightBean();
                            serviceRightBean.setName(orginKindName);
                            List<SourcesBean> bmfwList = new ArrayList<>();
                            bmfwList.add(item);
                            serviceRightBean.setBmfwList(bmfwList);
                            serviceRightBeans.add(serviceRightBean);
                        }
                    }
                }
                // what 1 marks a grouping result, and arg1 carries the job number used for the
                // staleness check.
                Message message = new Message();
                message.what = 1;
                message.arg1 = version;
                message.obj = serviceRightBeans;
                refreshHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * Created while the fragment object is constructed, so it is bound to the main looper, and
     * worker results are handled on the main thread.
     */
    private Handler refreshHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // A result whose job number is no longer the latest is dropped, and the loading
                // dialog stays until the latest job reports.
                if (msg.arg1 != rightDataVersion) {
                    return true;
                }
                // The list is refilled in place because the adapter holds this very list object.
                serviceRightBeans.clear();
                serviceRightBeans.addAll((List<ServiceRightBean>) msg.obj);
                serviceTabRightAdapter.notifyDataSetChanged();
                // The one-pixel round trip makes the right-hand list relayout without moving it.
                binding.rvListAll.scrollBy(0, 1);
                binding.rvListAll.scrollBy(0, -1);
                // Here the loading dialog shown in initData and for REFRESH_DATA is dismissed,
                // once the right-hand list has been rebuilt.
                ScLoading.dismiss(activity);
                return true;

            }
            return false;
        }
    });

    /**
     * Called right after setServiceRightData(0) in the ALL_SERVICE handler. It attaches a new
     * right-hand adapter over serviceRightBeans and selects tab 0. The grouping result is queued
     * on the main looper, so it is handled after this method has attached the adapter that
     * refreshHandler notifies.
     */
    private void setService() {
        setScreen();

        lastH = screenH;
        serviceTabRightAdapter = new ServiceTabRightAdapter(serviceRightBeans);
        binding.rvListAll.setAdapter(serviceTabRightAdapter);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs at once when already on the UI thread. Tab 0 is flagged and made the
                // adapter's current position, and the tab count is kept for onScroll.
                tabList.get(0).setClick(true);
                moreServiceTabAdapter.setNowPosition(0);
                tabLength = tabList.size();
                moreServiceTabAdapter.updateData(tabList);
                binding.tabLayoutRecycler.scrollBy(0, 1);
                binding.tabLayoutRecycler.scrollBy(0, -1);
            }
        });
    }


    private void setScreen() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Screen density and height are read fresh on each call, so they follow the current
        // display.
        density = getContext().getApplicationContext().getResources().getDisplayMetrics().density;
        screenH = ScreenUtil.getScreenHeight();
    }

    @Override
    protected void refreshData() {
        setScreenState(activity, false);
        serviceViewModel.SetRoleTip();
        homeShareViewModel.checkEnterpriseNew();
    }

    @Override
    protected void noVisibleData() {
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.edit_layout:
                if (ScClickCountUtil.isClickAllowed()) {
                    ClickEventHelper.updateNoCheck(activity, "132");
                    // Logged-in users get the loading dialog and a user-info request, whose reply
                    // arrives as GET_USERINFO. Anyone else is sent to the login screen.
                    if (MyApplication.myApplication.isLogin()) {
                        ScLoading.show(activity);
                        serviceViewModel.getGXUserInfo();
                    } else {
                        ScActivityUtil.start(activity, LoginActivity.class);
                    }
                }
                break;
            case R.id.iv_shortcut:
                if (ScClickCountUtil.isClickAllowed()) {
                    ScActivityUtil.start(activity, ShortcutPageActivity.class);
                    // The shortcut page enters with a bottom-to-top animation while this screen
                    // keeps still.
                    activity.overridePendingTransition(R.anim.in_bottomtop, R.anim.invariant);
                }
                break;
            case R.id.rl_all_service:
                clickTabNum = 0;
                changeTab();
                break;
            case R.id.rl_sorted_service:
                clickTabNum = 1;
                changeTab();
                break;
            case R.id.roleChange:
            case R.id.roleOnly:
                if (ScClickCountUtil.isClickAllowed()) {
                    selectRole();
                    ClickEventHelper.updateNoCheck(activity, "120");
                }
                break;
            case R.id.search_area:
                // Without a popup yet, the area list is fetched with code 825, and its reply shows
                // the popup. Otherwise the existing popup is reset and centred over the window,
                // unless it is already showing.
                if (dictPopupNewWindow == null) {
                    getXzqh(825);
                } else {
                    if (!dictPopupNewWindow.isShowing()) {
                        dictPopupNewWindow.refreshCheck();
                        dictPopupNewWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }

                }
                // The city_choose click is recorded in every case, including when the popup was
                // already open.
                ClickEventHelper.update(activity, "city_choose");
                break;
            case R.id.search_layout:
                if (ScClickCountUtil.isClickAllowed()) {
                    Intent intent = new Intent(activity, SmartSearchActivity.class);
                    // The search screen is told it was opened from the service tab through the
                    // searchType extra.
                    intent.putExtra("searchType", "service");
                    ScActivityUtil.start(activity, intent);
                }
                break;
        }
    }

    /**
     * Tab 0 shows the all-services underline and panel; tab 1 shows the sorted-service underline
     * and panel. The selected title becomes dark at size 17, the other grey at size 14, and the
     * header background switches to the matching image. Any other value changes nothing.
     */
    private void changeTab() {
        switch (clickTabNum) {
            case 0:
                binding.viewLineAllService.setVisibility(View.VISIBLE);
                binding.zsmkView.setVisibility(View.VISIBLE);
                binding.viewSortedService.setVisibility(View.GONE);
                binding.soredServiceView.setVisibility(View.GONE);
                binding.textAllService.setTextColor(getResources().getColor(R.color.comm_black80));
                binding.textSortedService.setTextColor(getResources().getColor(R.color.comm_gray3));
                binding.textSortedService.setTextSize(14);
                binding.textAllService.setTextSize(17);
                binding.llTab.setBackground(getResources().getDrawable(R.mipmap.service_page_btn_tab_0));
                break;
            case 1:
                binding.viewLineAllService.setVisibility(View.GONE);
                binding.zsmkView.setVisibility(View.GONE);
                binding.viewSortedService.setVisibility(View.VISIBLE);
                binding.soredServiceView.setVisibility(View.VISIBLE);
                binding.textSortedService.setTextColor(getResources().getColor(R.color.comm_black80));
                binding.textAllService.setTextColor(getResources().getColor(R.color.comm_gray3));
                binding.textSortedService.setTextSize(17);
                binding.textAllService.setTextSize(14);
                binding.llTab.setBackground(getResources().getDrawable(R.mipmap.service_page_btn_tab_1));
                break;
        }
    }

    private void observer() {
        // Both view models are scoped to the activity, so these instances are shared with it, and
        // events posted through them from there also reach this fragment.
        homeShareViewModel = new ViewModelProvider(activity).get(HomeShareViewModel.class);
        serviceViewModel = new ViewModelProvider(activity).get(ServiceViewModel.class);
        // The observers use this fragment's view lifecycle as their owner, so they are removed
        // when the view is destroyed.
        homeShareViewModel.getLiveDataBean().observe(getViewLifecycleOwner(), new ScObserver<LiveDataBean>() {
            @Override
            public void changed(LiveDataBean liveDataBean) {
                switch (liveDataBean.getTag()) {
                    // Reloads the all-services data, the role tip and the life affairs after a
                    // role or data change, but not the my-service or recently used lists.
                    case "REFRESH_DATA":
                        ScLoading.show(activity);
                        if (SpUtil.getInstance().decodeString(SysCode.USER_role).length() == 1) {
                            binding.roleOnly.setVisibility(View.GONE);
                            binding.roleChange.setVisibility(View.GONE);
                        } else {
                            binding.roleOnly.setVisibility(View.GONE);
                            binding.roleChange.setVisibility(View.GONE);
                            binding.tvRole.setText("游客");
                            switch (SpUtil.getInstance().decodeString(SysCode.USER_role_select)) {
                                case "1":
                                    binding.tvRole.setText("公职人员");
                                    break;
                                case "2":
                                    binding.tvRole.setText("企业");
                                    break;
                                case "3":
                                    binding.tvRole.setText("市民");
                                    break;
                                case "4":
                                    binding.tvRole.setText("游客");
                                    break;
                            }
                        }
                        serviceViewModel.getAllService();
                        serviceViewModel.SetRoleTip();
                        serviceViewModel.getLifeAffairs();

                        break;
                    case "CHECK_QI":
                        // The data either names the enterprise chooser, carries the not-found
                        // message shown as a toast, or is passed as a role code to refreshData.
                        if ("EnterpriseChooseActivity".equals(liveDataBean.getData())) {
                            ScActivityUtil.start(activity, EnterpriseChooseActivity.class);
                        } else if ("未查询到已绑定企业".equals(liveDataBean.getData())) {
                            ScToastUtil.showCenterToast(activity, "未查询到已绑定企业");
                        } else {
                            homeShareViewModel.refreshData((String) liveDataBean.getData());
                        }
                        break;
                    case "HOT_SEARCH":
                        // The hot word goes into the search hint here, while initView puts it in
                        // the text.
                        if (SpUtil.getInstance().decodeString(SysCode.HOT_WORD) != null && !"".equals(SpUtil.getInstance().decodeString(SysCode.HOT_WORD))) {
                            String hotWord = SpUtil.getInstance().decodeString(SysCode.HOT_WORD);
                            binding.searchTxt.setHint(hotWord);
                        }
                        break;
                }
            }

            @Override
            public void error(Throwable throwable) {
            }
        });
        serviceViewModel.getLiveDataBean().observe(getViewLifecycleOwner(), new ScObserver<LiveDataBean>() {
            @Override
            public void changed(@NonNull LiveDataBean liveDataBean) {
                switch (liveDataBean.getTag()) {
                    case "ALL_SERVICE":
                        allData = (List<AllServiceBean>) liveDataBean.getData();
                        // An empty result starts no grouping job, so the loading dialog is closed
                        // here. The empty view only replaces the panel while the all-services tab
                        // is selected.
                        if (allData.size() == 0) {
                            ScLoading.dismiss(activity);
                            if (clickTabNum == 0) {
                                binding.zsmkView.setVisibility(View.GONE);
                                binding.emptyView.emptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (clickTabNum == 0) {
                                binding.zsmkView.setVisibility(View.VISIBLE);
                                binding.emptyView.emptyView.setVisibility(View.GONE);
                                binding.autoRelativeLayoutCopy.setVisibility(View.VISIBLE);
                            }

                            // Only the rows of the first element become tabs; any further elements
                            // are not read here.
                            tabList.clear();
                            tabList.addAll(allData.get(0).getRows());
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tabLayoutRecycler.getLayoutParams();
                            // The tab column is made exactly tab count times dp_47 high, so every
                            // tab is laid out at once; for example, 6 tabs give 6 × dp_47.
                            layoutParams.height = (tabList.size()) * getResources().getDimensionPixelSize(R.dimen.dp_47);
                            binding.tabLayoutRecycler.setLayoutParams(layoutParams);
                            moreServiceTabAdapter.updateData(tabList);


                            // The right-hand list is sized for at least 13 rows of dp_48: 8 tabs
                            // give 13 × dp_48, while 20 tabs give 20 × dp_48.
                            int length = tabList.size() < 13 ? 13 : tabList.size();
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) binding.rvListAll.getLayoutParams();
                            layoutParams1.height = length * getResources().getDimensionPixelSize(R.dimen.dp_48);
                            binding.rvListAll.setLayoutParams(layoutParams1);

                            // Rebuilt in tab order, so index i of childAllData always belongs to
                            // tab i.
                            childAllData.clear();
                            for (AllServiceBean.RowsDTO item : tabList) {
                                childAllData.add(item.getBmfwList());
                            }
                            // The grouping job is queued before setService runs, and its result is
                            // handled on the main thread only after setService has attached the
                            // adapter.
                            setServiceRightData(0);
                            setService();
                        }
                        break;
                    case "MY_SERVICE":
                        myList = (List<SourcesBean>) liveDataBean.getData();
                        // subList returns a view of the received list, so at most 30 entries reach
                        // the adapter.
                        if (myList.size() > 30) {
                            myList = myList.subList(0, 30);
                        }
                        myServiceAdapter.setNewInstance(myList);
                        break;
                    case "USED_SERVICE":
                        myUsedList = (List<SourcesBean>) liveDataBean.getData();
                        // A non-empty list shows the grid and hides the hint; an empty one does
                        // the reverse.
                        if (myUsedList.size() > 0) {
                            binding.recyclerViewUsed.setVisibility(View.VISIBLE);
                            binding.recentlyServiceHint.setVisibility(View.GONE);
                        } else {
                            binding.recyclerViewUsed.setVisibility(View.GONE);
                            binding.recentlyServiceHint.setVisibility(View.VISIBLE);
                        }
                        // Only the first five entries reach the grid, which is what makes index 4
                        // the more-services cell.
                        if (myUsedList.size() > 5) {
                            myServiceUsedAdapter.setNewInstance(myUsedList.subList(0, 5));
                        } else {
                            myServiceUsedAdapter.setNewInstance(myUsedList);
                        }
                        myServiceUsedAdapter.notifyDataSetChanged();
                        break;
                    case "ERROR":
                        ScToastUtil.showCenterToast(activity, (String) liveDataBean.getData());
                        break;
                    case "SUCCESS":
                        binding.refreshLayout.finishRefresh(100);
                        break;
                    case "SET_ROLE_TIP":
                        String roleTip = (String) liveDataBean.getData();
                        break;
                    case "GET_USERINFO":
                        // A successful reply with non-blank data opens the booking page. Otherwise
                        // the error name is shown as a toast, and error code -2001 also logs the
                        // user out.
                        SoapResult result = (SoapResult) liveDataBean.getData();
                        if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                            ScActivityUtil.start(activity, ServiceBookNewActivity.class);
                        } else {
                            ScToastUtil.showCenterToast(activity, result.getErrorName());
                            if ("-2001".equals(result.getErrorCode())) {
                                UserInfoManager.getInstance().LoginOut();
                            }
                        }
                        break;
                    case "LIFE_AFFAIRS":
                        //生活类事务
                        lifeAffairsList = (List<ComsSpecialApply>) liveDataBean.getData();
                        lifeAffairsAdapter.setNewInstance(lifeAffairsList);
                        lifeAffairsAdapter.notifyDataSetChanged();
                        break;
                    case "REFRESH_AREA":
                        //刷新区划
                        binding.locationLayout.setVisibility(View.GONE);
                        // The hint is hidden first. For a non-blank code, a stored area without
                        // the 45 prefix is reset to the default code and the hint is shown; the
                        // stored area name is then displayed.
                        if (StringUtils.isNotBlank((String) liveDataBean.getData())) {
                            if (!myApplication.getUpDm().startsWith("45")) {
                                myApplication.setUpDm("450000000000");
                                binding.locationLayout.setVisibility(View.VISIBLE);
                            }
                            binding.serviceAreaTxt.setText(myApplication.getUpMc());

                        }
                        break;
                }
            }

            @Override
            public void error(@NonNull Throwable throwable) {
            }
        });
    }

    /**
     * The argument is kept in the arguments bundle so it comes back with the fragment; onCreate
     * copies it into mParam.
     */
    public static ServiceFragment newInstance(String param) {
        ServiceFragment fragment = new ServiceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = getArguments().getString(ARG_PARAM);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Menu index to role code: 1 sets "4", 2 sets "3" and 4 sets "1". Index 3 starts the
     * enterprise check, whose CHECK_QI reply decides the role, and 0 sets nothing. Whatever the
     * index, all services and life affairs are reloaded afterwards.
     */
    private void selectRole() {
        HomeSelectRoleWindow.create(activity).setBackground(1f).setMenuClickListener(new HomeSelectRoleWindow.MenuClickListener() {
            @Override
            public void onClick(int num) {
                switch (num) {
                    case 0:
                        break;
                    case 1:
                        homeShareViewModel.refreshData("4");
                        break;
                    case 2:
                        homeShareViewModel.refreshData("3");
                        break;
                    case 3:
                        homeShareViewModel.checkQi();
                        break;
                    case 4:
                        homeShareViewModel.refreshData("1");
                        break;
                }
                serviceViewModel.getAllService();
                serviceViewModel.getLifeAffairs();


            }
        }).show(binding.roleBg, 0, 25);
    }

    /**
     * The enterprise event sets role code "2", the code that the role label maps to enterprise. It
     * is delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEvent event) {
        switch (event.getPosition()) {
            case "enterprise":
                homeShareViewModel.refreshData("2");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllServiceEvent event) {
        // Ignored while logged out, or before initData has created the grid adapter.
        if (!MyApplication.myApplication.isLogin()) return;
        if (myServiceUsedAdapter == null) return;
        // Only events for an edit still in progress that ask for the recent list are handled. The
        // list is read from the local store by user id, or zero, parsed with fastjson, and shown
        // under the same five-entry and visibility rules as USED_SERVICE.
        if (!event.isEditedFinished()) {
            if (event.isUpdateRecentlyUsedList()) {
                if (myUsedListDao.getMyUsedListById(MyApplication.myApplication.getUserIdOrZero()) != null) {
                    myUsedList = JSONArray.parseArray(myUsedListDao.getMyUsedListById(MyApplication.myApplication.getUserIdOrZero()).getList(), SourcesBean.class);
                    if (myUsedList.size() > 0) {
                        binding.recyclerViewUsed.setVisibility(View.VISIBLE);
                        binding.recentlyServiceHint.setVisibility(View.GONE);
                    } else {
                        binding.recyclerViewUsed.setVisibility(View.GONE);
                        binding.recentlyServiceHint.setVisibility(View.VISIBLE);
                    }
                    if (myUsedList.size() > 5) {
                        myServiceUsedAdapter.setNewInstance(myUsedList.subList(0, 5));
                    } else {
                        myServiceUsedAdapter.setNewInstance(myUsedList);
                    }
                    myServiceUsedAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Login reloads all four lists and hides the role views in either branch. Logout hides the
        // recent grid behind its hint and reloads only the lists that need no account.
        if ("login_service".equals(event.getMsg())) {
            serviceViewModel.getMyService();
            serviceViewModel.getMyUsed();
            serviceViewModel.getAllService();
            serviceViewModel.getLifeAffairs();
            if (SpUtil.getInstance().decodeString(SysCode.USER_role).length() == 1) {
                binding.roleOnly.setVisibility(View.GONE);
                binding.roleChange.setVisibility(View.GONE);
            } else {
                binding.roleOnly.setVisibility(View.GONE);
                binding.roleChange.setVisibility(View.GONE);
            }
        } else if ("un_login_service".equals(event.getMsg())) {
            binding.recyclerViewUsed.setVisibility(View.GONE);
            binding.recentlyServiceHint.setVisibility(View.VISIBLE);
            serviceViewModel.getAllService();
            serviceViewModel.getLifeAffairs();
            binding.roleOnly.setVisibility(View.GONE);
            binding.roleChange.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(int scrollY) {

        // Scans from the last index down, so the largest index whose child top is at or above
        // scrollY wins. For example, with child tops 0, 300 and 700 and scrollY 350, index 2 fails
        // and index 1 is selected. Missing children are skipped, and if none qualifies nothing
        // changes.
        for (int i = tabLength - 1; i >= 0; i--) {
            if (binding.rvListAll.getChildAt(i) != null) {
                if (scrollY >= binding.rvListAll.getChildAt(i).getTop()) {
                    setScrollPos(i);
                    break;
                }
            }
        }

    }

    /**
     * Moves the scroll-driven selection to tab i. The adapter is only updated when the index
     * differs from lastPos.
     */
    private void setScrollPos(int i) {
        if (lastPos != i) {
            tabList.get(lastPos).setClick(false);
            tabList.get(i).setClick(true);
            moreServiceTabAdapter.setNowPosition(i);
            View childAt = binding.tabLayoutRecycler.getChildAt(i);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs at once when already on the UI thread; the rebind picks up the two
                    // changed flags.
                    moreServiceTabAdapter.updateData(tabList);

                }
            });
        }
        lastPos = i;
    }

    private void getXzqh(int what) {
        // Sends a GET with no parameters. The reply is posted to mHandler under the given what
        // code and handled in handleMessage.
        HashMap<String, String> params = new HashMap<>();
        WstRestClient.getInstance().apiRequest("/zgt-rest/common/getXzqh", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, what);

    }

    @Override
    public void onXzqhSelect(String xzqhdm) {
        if (dictPopupNewWindow != null) {
            dictPopupNewWindow.refreshCheck();
            dictPopupNewWindow.dismiss();
        }
        binding.locationLayout.setVisibility(View.GONE);
        if (StringUtils.isNotBlank(xzqhdm)) {
            if (!myApplication.getUpDm().startsWith("45")) {
                myApplication.setUpDm("450000000000");
                binding.locationLayout.setVisibility(View.VISIBLE);
            }
            binding.serviceAreaTxt.setText(myApplication.getUpMc());
            homeShareViewModel.refreshArea(xzqhdm);
            serviceViewModel.refreshArea(xzqhdm);

        }
    }

    //方法已停用
    private void getLifeAffairsData() {
        // On success, the first group whose name starts with the natural-person prefix is taken
        // when the selected role is not 2, or the legal-person prefix when it is; its applications
        // replace lifeAffairsList. Failures and exceptions end without any change.
        try {
            AgileOkUtil.create(activity).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String data) {
                    String userRoleSelect = SpUtil.getInstance().decodeString(SysCode.USER_role_select);
                    ThirdSpecialResponse thirdSpecial = new Gson().fromJson(data, new TypeToken<ThirdSpecialResponse>() {
                    }.getType());
                    // A reply with a false flag, no data or no groups leaves the list as it was.
                    if (!thirdSpecial.isFlag()) return;
                    if (thirdSpecial.getData() == null || thirdSpecial.getData().getComsSpecialGroup().isEmpty())
                        return;
                    List<ComsSpecialGroup> comsSpecialGroup = thirdSpecial.getData().getComsSpecialGroup();
                    for (int i = 0; i < comsSpecialGroup.size(); i++) {
                        if (comsSpecialGroup.get(i).getGroupName().startsWith("自然人_按人生事") && !"2".equals(userRoleSelect)) {
                            lifeAffairsList.clear();
                            lifeAffairsList.addAll(comsSpecialGroup.get(i).getComsSpecialApply());
                            break;
                        } else if (comsSpecialGroup.get(i).getGroupName().startsWith("法人_按人生事") && "2".equals(userRoleSelect)) {
                            lifeAffairsList.clear();
                            lifeAffairsList.addAll(comsSpecialGroup.get(i).getComsSpecialApply());
                            break;
                        }
                    }
                }

                @Override
                public void onFailed() {
                }
            }).getThirdSpecialData("", "1753236734662");
        } catch (Exception e) {
        }
    }


    private void initLifeAffairsView() {
        // Like the grids, this list does not scroll by itself. The decoration draws a divider of
        // size 1 in the page background colour between rows.
        binding.rvListSoredService.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvListSoredService.addItemDecoration(new RecyclerViewDivider.Builder(activity).setOrientation(RecyclerView.VERTICAL).setStyle(3).setColorRes(R.color.comm_bg).setSize(1f).build());
        lifeAffairsList = new ArrayList<>();
        lifeAffairsAdapter = new ServiceLifeAffairsAdapter(lifeAffairsList);
        binding.rvListSoredService.setAdapter(lifeAffairsAdapter);
        lifeAffairsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ScClickCountUtil.isClickAllowed()) {
                    // Entries with a service id open that service directly. The rest are converted
                    // into a SourcesBean and opened as a column through CustomJumpUtil, saved as
                    // recently used.
                    if (ScStringUtil.isNotBlank(lifeAffairsList.get(position).getServiceId())) {
                        ServiceJumpUtil.create(activity).setId(lifeAffairsList.get(position).getServiceId()).jump();

                    } else {
                        SourcesBean sourcesBean = getSourcesBean(lifeAffairsList.get(position));
                        CustomJumpUtil.create(activity).setType("column").setSaveUsed(true).setValue(new Gson().toJson(sourcesBean)).setServiceSource("4015").jump();

                    }
                }

            }
        });
    }

    /**
     * Maps an application onto the bean that CustomJumpUtil serialises: icon URL becomes picture,
     * application name becomes source name. The head flag is fixed to "1" and the type to "3".
     */
    private SourcesBean getSourcesBean(ComsSpecialApply comsSpecialApply) {
        SourcesBean sourcesBean = new SourcesBean();
        sourcesBean.setId(comsSpecialApply.getId());
        sourcesBean.setServerId(comsSpecialApply.getServiceId());
        sourcesBean.setUrl(comsSpecialApply.getUrl());
        sourcesBean.setPicture(comsSpecialApply.getIconUrl());
        sourcesBean.setSourceName(comsSpecialApply.getApplyName());
        sourcesBean.setIsShowHead("1");
        sourcesBean.setType("3");
        return sourcesBean;
    }

    /**
     * Replies of getXzqh: 823 (no cached list) and 824 (cache refresh) keep the list and the popup
     * up to date; 825 (area tapped with no popup yet) also shows it.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every message delivered to this callback is read as a SoapResult; the list is applied
        // only for codes 823 to 825 with a successful flag and non-null data.
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what >= 823 && msg.what <= 825 && result.isFlag() && result.getData() != null) {
            // The raw JSON is cached before it is parsed, so the next initData can build the popup
            // from it without waiting for a reply.
            SpUtil.getInstance().encode("XZQH_LIST", result.getData());
            xzqhList = new Gson().fromJson(result.getData(), new TypeToken<List<XzqhInfo>>() {
            }.getType());
            if (dictPopupNewWindow == null) {
                dictPopupNewWindow = new DictPopupNewWindow(activity, xzqhList, this);
            } else {
                dictPopupNewWindow.setData(xzqhList);
            }
            if (msg.what == 825) {
                dictPopupNewWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
