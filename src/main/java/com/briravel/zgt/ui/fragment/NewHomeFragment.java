/*
 * Shows the home tab: a search bar, columns fetched from the gateway for the current area and
 * selected role, an optional feed-ad row, banners for lost network and location, and a floating
 * bar for a minimised update download. getColumnList sends the request, and handleMessage receives
 * the reply on the handler. showColumns then filters the columns, inserts the ad row and replaces
 * the list through DataManager. The shared HomeShareViewModel drives hot-word, area and update-bar
 * changes, and login or logout reloads the columns.
 */
package com.briravel.zgt.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseFragment;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.callback.ScObserver;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScNetStateUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.Module.ad.AppAdChannel;
import com.briravel.zgt.Module.ad.AppAdSwitchManager;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.FragmentHomeBinding;
import com.briravel.zgt.entity.HomeColumnBean;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.service.DataManager;
import com.briravel.zgt.ui.activity.HomeActivity;
import com.briravel.zgt.ui.adapter.HomeColumnAdapter;
import com.briravel.zgt.ui.homeVm.HomeShareViewModel;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.search.SmartSearchActivity;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.OkDownLoadUtil;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab: the search bar, the column list from the gateway (bound by HomeColumnAdapter), an
 * optional feed-ad row and the minimised update-download bar.
 */
public class NewHomeFragment extends ScBaseFragment implements Handler.Callback {

    /**
     * Channel id sent with the column request; the search tab sends the same value.
     */
    private static final String CHANNEL_ID = "08800455433e403b94a4722f393ecc67";
    /**
     * Message code that ties a column reply to handleMessage; other codes are ignored there.
     */
    private static final int WHAT_COLUMN = 0x7001;
    /**
     * The feed-ad row goes after this many columns (or at the end of a shorter list).
     */
    private static final int FEED_AD_POSITION = 2;

    private FragmentHomeBinding binding;
    private HomeActivity activity;
    /**
     * Created in initView with this fragment as callback, so column replies are handled in
     * handleMessage.
     */
    private Handler handler;
    private HomeColumnAdapter adapter;
    /**
     * Wraps the adapter and the recycler view; showColumns swaps the whole list through it.
     */
    private DataManager<HomeColumnBean> dataManager;
    private HomeShareViewModel homeShareViewModel;

    @Override
    protected View getLayoutId() {
        binding = FragmentHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        activity = (HomeActivity) getActivity();
        handler = new Handler(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setNestedScrollingEnabled(false);
        adapter = new HomeColumnAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        // Only the caozuo child view reacts, opening the tapped row's operation URL in the web
        // container with an empty title; the position indexes adapter data, which includes the ad
        // row.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.caozuo && ScClickCountUtil.isClickAllowed()) {
                HydraConfig config = new HydraConfig.Builder()
                        .setWebParam(adapter.getData().get(position).getOperationUrl(), "1", "1", "").create();
                HydraManager.getInstance().init(config).loadWebView(activity);
            }
        });
        // Built after the adapter is attached to the recycler view, from those same two objects.
        dataManager = new DataManager<>(adapter, binding.recyclerView);

        // Pull-to-refresh just re-requests the columns; handleMessage stops the spinner.
        binding.refreshLayout.setOnRefreshListener(this::getColumnList);
        // Pull-to-refresh only while the feed is scrolled to its top.
        binding.svHome.setOnScrollistener((scrollY, newScrollY) -> binding.refreshLayout.setEnabled(newScrollY == 0));

        binding.homeSearch.searchContent.setOnClickListener(v -> openSearch());
        binding.homeSearch.iconHomeSearch.setOnClickListener(v -> openSearch());
        // Same flow as the mine tab's scan button: the click event is recorded first, then
        // logged-in users open the scan service and others the login page.
        binding.homeSearch.scan.setOnClickListener(v -> {
            if (!ScClickCountUtil.isClickAllowed()) {
                return;
            }
            ClickEventHelper.update(activity, "1002");
            if (MyApplication.myApplication.isLogin()) {
                ServiceJumpUtil.create(activity).setId("c88a04a10a7208206fece4f3f698c335").jump();
            } else {
                ScActivityUtil.start(activity, LoginActivity.class);
            }
        });
        // The retry button on the error page sends the same column request.
        binding.homeErrorData.btRefresh.setOnClickListener(v -> getColumnList());
        // Closing either banner only hides it; refreshData shows the network banner again while
        // offline.
        binding.netLayoutClose.setOnClickListener(v -> binding.netLayout.setVisibility(View.GONE));
        binding.locationLayoutClose.setOnClickListener(v -> binding.locationLayout.setVisibility(View.GONE));
        // Resume hides the floating bar and shows the upgrade progress through OkDownLoadUtil;
        // minimize only hides the bar.
        binding.updateAppFloatingResume.btnFloatingResume.setOnClickListener(v -> {
            binding.updateAppFloatingResume.llFloatingResume.setVisibility(View.GONE);
            OkDownLoadUtil.get().upgradeProgressShow();
        });
        binding.updateAppFloatingResume.btnMinimize.setOnClickListener(v ->
                binding.updateAppFloatingResume.llFloatingResume.setVisibility(View.GONE));

        // Activity-scoped, so tags posted by the activity or other fragments reach this observer
        // while the fragment's view exists.
        homeShareViewModel = new ViewModelProvider(activity).get(HomeShareViewModel.class);
        homeShareViewModel.getLiveDataBean().observe(getViewLifecycleOwner(), new ScObserver<LiveDataBean>() {
            @Override
            public void changed(LiveDataBean liveDataBean) {
                switch (liveDataBean.getTag()) {
                    case HomeShareViewModel.HOT_SEARCH:
                        setHotWord();
                        break;
                    // A data or area refresh redraws the area name and reloads the columns, since
                    // the column request carries the current area code.
                    case HomeShareViewModel.REFRESH_DATA:
                    case HomeShareViewModel.REFRESH_AREA:
                        setArea();
                        getColumnList();
                        break;
                    case HomeShareViewModel.UPDATE_APP_DIALOG_MINIMIZE:
                        binding.updateAppFloatingResume.llFloatingResume.setVisibility(View.VISIBLE);
                        break;
                    case HomeShareViewModel.UPDATE_APP_FLOAT_VIEW_DISMISS:
                        binding.updateAppFloatingResume.llFloatingResume.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void error(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void initData() {
        // The first load sets the hot word, the area name and the columns; refreshData later does
        // none of these.
        setScreenState(activity, true);
        setHotWord();
        setArea();
        getColumnList();
    }

    @Override
    protected void refreshData() {
        setScreenState(activity, true);
        // The network banner is shown only while ScNetStateUtil reports no network.
        binding.netLayout.setVisibility(ScNetStateUtil.isNetworkAvailable(activity) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void noVisibleData() {
    }

    private void openSearch() {
        if (!ScClickCountUtil.isClickAllowed()) {
            return;
        }
        Intent intent = new Intent(activity, SmartSearchActivity.class);
        // The stored hot word is passed to the search page as the searchHint extra.
        intent.putExtra("searchHint", SpUtil.getInstance().decodeString(SysCode.HOT_WORD));
        startActivity(intent);
    }

    private void setHotWord() {
        String hotWord = SpUtil.getInstance().decodeString(SysCode.HOT_WORD);
        // A blank hot word leaves the search bar text unchanged.
        if (ScStringUtil.isNotBlank(hotWord)) {
            binding.homeSearch.searchContent.setText(hotWord);
        }
    }

    private void setArea() {
        // Shows getUpMc from the application; getColumnList sends getUpDm from the same object as
        // the area code.
        binding.homeSearch.homeAreaTxt.setText(MyApplication.myApplication.getUpMc());
    }

    /**
     * 首页栏目: same request shape as the search banner columns, for the current area and role.
     */
    private void getColumnList() {
        Map<String, String> map = new HashMap<>();
        // The area code, the channel and the stored selected role are posted as JSON; the reply
        // reaches handleMessage with WHAT_COLUMN.
        map.put("xzqhBm", MyApplication.myApplication.getUpDm());
        map.put("channelId", CHANNEL_ID);
        map.put("columnProperty", SpUtil.getInstance().decodeString(SysCode.USER_role_select));
        WstRestClient.getInstance().apiRequest("/column/getColumnSource", HttpMethod.POST_JSON,
                map, ResponseType.CUSTOM, handler, WHAT_COLUMN);
    }

    /**
     * Keeps the columns the adapter has a layout for, and adds the home feed-ad row when the
     * session's ad switches allow it.
     */
    private void showColumns(List<HomeColumnBean> columns) {
        List<HomeColumnBean> rows = new ArrayList<>();
        for (HomeColumnBean column : columns) {
            // Null columns and those with item type 0 are dropped.
            if (column != null && column.getItemType() != 0) {
                rows.add(column);
            }
        }
        AppAdSwitchManager adSwitch = AppAdSwitchManager.getInstance();
        if (adSwitch.shouldShowHomeFeed()) {
            AppAdChannel channel = adSwitch.getHomeFeedChannel();
            // The ad type follows the home-feed channel: BEIZI and LY have their own types, and
            // any other channel uses the WJA type.
            String adType = channel == AppAdChannel.BEIZI ? HomeColumnBean.TYPE_AD_BEIZI
                    : channel == AppAdChannel.LY ? HomeColumnBean.TYPE_AD_LY : HomeColumnBean.TYPE_AD_WJA;
            HomeColumnBean adRow = new HomeColumnBean();
            adRow.setType(adType);
            // Example: with 5 columns the ad row goes to index 2, the third row; with 1 column it
            // goes to index 1, the end; with none it is the only row.
            rows.add(Math.min(FEED_AD_POSITION, rows.size()), adRow);
        }
        // The filtered rows, ad row included, replace everything listed before.
        dataManager.replaceAll(rows);
    }

    private void showError(boolean error) {
        // Each call shows exactly one of the error page and the data container.
        binding.homeErrorData.rlErrorData.setVisibility(error ? View.VISIBLE : View.GONE);
        binding.homeData.setVisibility(error ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == WHAT_COLUMN) {
            // The refresh spinner stops for every column reply, good or bad.
            binding.refreshLayout.setRefreshing(false);
            SoapResult soapResult = (SoapResult) msg.obj;
            try {
                if (soapResult != null && soapResult.isFlag() && soapResult.getData() != null) {
                    List<HomeColumnBean> columns = new Gson().fromJson(soapResult.getData(),
                            new TypeToken<List<HomeColumnBean>>() {
                            }.getType());
                    showError(false);
                    // A null parse result is handled as an empty list, which can still gain the ad
                    // row.
                    showColumns(columns == null ? new ArrayList<>() : columns);
                } else {
                    // On failure the error page appears only if the list is empty, so columns from
                    // an earlier load stay visible.
                    showError(adapter.getData().isEmpty());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse error is handled like a failed reply.
                showError(adapter.getData().isEmpty());
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent loginEvent) {
        // Login and logout reload the columns, since the request reads the stored selected role
        // each time it is sent.
        if ("login_service".equals(loginEvent.getMsg()) || "un_login_service".equals(loginEvent.getMsg())) {
            getColumnList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
