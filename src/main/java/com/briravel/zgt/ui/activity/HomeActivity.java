/*
 * Hosts the app's four-tab main screen and routes everything that reaches it from outside. It
 * builds the fragments, update prompts, unread badge, chat login and security checks. The screen
 * lifecycle creates the fragments, then `initData` wires the pager and view models and starts the
 * background requests. Deep links, push-notification extras, clipboard links and EventBus events
 * all end in tab switches, service jumps or in-app web pages. Much state lives in `SpUtil` instead
 * of fields, such as the last tab, one-time prompt flags and the face-verification channel
 * defaults. Results of gateway requests come back as `Message`s to `handleMessage` through
 * `handler`.
 */
package com.briravel.zgt.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.adapter.HomeFragmentPagerAdapter;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.callback.ScObserver;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScAppUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.Module.faceverify.FaceAuthConfigManager;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CommonThreeDialog;
import com.briravel.zgt.customview.CopyDialog;
import com.briravel.zgt.databinding.ActivityHomeBinding;
import com.briravel.zgt.entity.AdBean;
import com.briravel.zgt.entity.UnReadInfo;
import com.briravel.zgt.entity.UpdateBean;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.event.SetHomePageEvent;
import com.briravel.zgt.event.VerifyEvent;
import com.briravel.zgt.event.VerifyServiceEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.fragment.MineNewFragment;
import com.briravel.zgt.ui.fragment.NewHomeFragment;
import com.briravel.zgt.ui.fragment.NotifyFragment;
import com.briravel.zgt.ui.gesture.FingerCertifyActivity;
import com.briravel.zgt.ui.gesture.GestureCertifyActivity;
import com.briravel.zgt.ui.homeVm.HomeShareViewModel;
import com.briravel.zgt.ui.homeVm.HomeViewModel;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.search.SmartSearchActivity;
import com.briravel.zgt.ui.servicenew.ServiceFragment;
import com.briravel.zgt.ui.servicenew.activity.MoreUsedServiceActivity;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.AdDownloadUtil;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.ClipBoardUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.CryptUtil;
import com.briravel.zgt.utils.CustomJumpUtil;
import com.briravel.zgt.utils.DownloadUtil;
import com.briravel.zgt.utils.LinkWhitelistJumpHelper;
import com.briravel.zgt.utils.MeetingCallback;
import com.briravel.zgt.utils.MeetingHelper;
import com.briravel.zgt.utils.OkDownLoadUtil;
import com.briravel.zgt.utils.SecureStorage;
import com.briravel.zgt.utils.ServiceJumpUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IMenuButtonClickCallBack;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the click listener for every tab button and as the callback of its own `Handler`,
 * so network replies tagged with a `what` code are handled on the main thread in `handleMessage`.
 */
public class HomeActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Set in `getInflater`. Every later method reaches the tab bar, pager and guide overlay
     * through it.
     */
    ActivityHomeBinding binding;
    /**
     * Index order is the tab order. Position 0 is home, 1 the service hall, 2 notifications and 3
     * mine, and `clickTab`, `onKeyDown` and `getJPushMeg` all depend on these indexes.
     */
    private List<Fragment> fragmentList;
    private HomeFragmentPagerAdapter homeFragmentPagerAdapter;
    private Handler handler;
    private NewHomeFragment homeFragment;
    private ServiceFragment serviceFragment;
    private NotifyFragment notifyFragment;
    private MineNewFragment mineFragment;
    /**
     * Static handle to the live instance. `observer`, `hasSystemConfig`, `getFaceAuthConfig` and
     * `getBrowseTimeCounterData` read it instead of `this`, so they need `initView` to have run
     * first.
     */
    public static HomeActivity activity = null;
    private HomeViewModel homeViewModel;
    /**
     * Ad image URLs last delivered with the `DOWN_LOAD_AD` tag. Each one is handed to
     * `AdDownloadUtil` when it arrives.
     */
    private List<String> mUrlList = new ArrayList<>();
    /**
     * Double-back-to-exit flag. `exit` sets it, and message 2457, sent 1500 ms later, clears it.
     */
    private boolean isExit = false;
    /**
     * Unread count from the chat SDK and the server's read flag. The badge shows if either reports
     * something unread, so each update checks both.
     */
    private Integer num = 0;
    private String unRead;
    /**
     * Picks which update dialog to use. `"1"` (the default) uses `OkDownLoadUtil`, whose cancel
     * exits the app; any other value uses `DownloadUtil`, whose cancel keeps the current version.
     */
    private String updateType = "1";
    /**
     * Last selected tab index. It is written to `SpUtil` on save rather than to the `Bundle` and
     * read back in `onRestoreInstanceState`.
     */
    private int clickTabNum = 0;
    private HomeShareViewModel homeShareViewModel;
    private static final String TAG = "HomeActivity";
    private static final String LOW_ANDROID_VERSION_TIP = "您的手机系统版本过低，请升级至安卓10及以上系统";
    private static final String CHANNEL_YC = "yc";
    private static final String CHANNEL_SZSF = "szsf";
    private static final String CHANNEL_ZFB = "zfb";
    private static final String CHANNEL_ZFB_APP = "zfbapp";
    /**
     * `SpUtil` keys for the multi-channel face-verification settings, written by
     * `applyDefaultFaceAuthConfig`.
     */
    private static final String FACE_DEFAULT_CHANNEL = "FACE_DEFAULT_CHANNEL";
    private static final String FACE_MULTI_ENABLE = "FACE_MULTI_ENABLE";
    private static final String FACE_RETRY_FIRST_CHANNEL = "FACE_RETRY_FIRST_CHANNEL";
    private static final String FACE_CHANNEL_ITEMS = "FACE_CHANNEL_ITEMS";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Timestamps around `super.onCreate` let the startup cost of the base class, which
        // inflates the view and calls `initView`/`initData`, be measured from the log.
        ScLogUtil.d(TAG, "onCreate start: " + System.currentTimeMillis());
        super.onCreate(savedInstanceState);
        ScLogUtil.d(TAG, "onCreate end: " + System.currentTimeMillis());
    }

    @Override
    protected void onStart() {
        ScLogUtil.d(TAG, "onStart start: " + System.currentTimeMillis());
        super.onStart();
        ScLogUtil.d(TAG, "onStart end: " + System.currentTimeMillis());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus is logged as the moment the first frame is visible, to compare with the
        // `onCreate`/`onStart` timestamps.
        if (hasFocus) {
            ScLogUtil.d(TAG, "HomeActivity 界面已获得焦点（首帧可见）: " + System.currentTimeMillis());
        }
    }

    @Override
    protected View getInflater() {
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        ScLogUtil.d(TAG, "initView start: " + System.currentTimeMillis());
        // Must be set before `initData` runs, because `observer` builds its `ViewModelProvider`
        // from this static field.
        activity = this;

        // Registered here and unregistered in `onDestroy`. The `@Subscribe` methods below only
        // receive events between those two calls.
        EventBus.getDefault().register(this);
        handler = new Handler(this);
        binding.layoutTab.tabBarHome.setOnClickListener(this);
        binding.layoutTab.tabBarHall.setOnClickListener(this);
        binding.layoutTab.tabBarNotify.setOnClickListener(this);
        binding.layoutTab.tabBarMine.setOnClickListener(this);
        binding.layoutTab.homeQr.setOnClickListener(this);
        homeFragment = new NewHomeFragment();
        serviceFragment = ServiceFragment.newInstance("");
        mineFragment = new MineNewFragment();
        notifyFragment = new NotifyFragment();
        // Fragments are created once per activity instance. The pager adapter in `initData`
        // receives this same list.
        fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(serviceFragment);
        fragmentList.add(notifyFragment);
        fragmentList.add(mineFragment);

        // 未提示过且通知权限未开启时，提示一次
        boolean open = false;
        // The prompt shows only when the `NOTIFY_PERMISSION` key was never stored and
        // notifications are off. Once the key exists the check is skipped, even if the user later
        // turns notifications off again.
        if (!SpUtil.getInstance().hasKey("NOTIFY_PERMISSION") && !NotificationManagerCompat.from(MyApplication.myApplication).areNotificationsEnabled()) {
            open = true;
        }
        if (open) {
            // The flag is written before the dialog appears, so cancelling still counts as having
            // asked. Both buttons then chain to the low-version notice so the two dialogs never
            // stack.
            SpUtil.getInstance().encode("NOTIFY_PERMISSION", "Notify");
            if (getActivity() != null && !getActivity().isFinishing()) {
            CommonThreeDialog.create(getActivity())
                    .setCancelAble(false)
                    .setContentText("智桂通需要获取您的通知权限")
                    .setButtonTwoText("取消", "设置")
                    .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                        @Override
                        public void onCancelClick(View view) {
                            showLowAndroidVersionDialog();
                        }

                        @Override
                        public void onOkClick(View view) {
                            PermissionHandler.goNotifySetting(getActivity());
                            showLowAndroidVersionDialog();
                        }
                    })
                    .build();
            }
        } else {
            showLowAndroidVersionDialog();
        }

        // Reports an `app_start` click event each time the screen is created.
        ClickEventHelper.update(getActivity(), "app_start");

        ScLogUtil.d(TAG, "initView end: " + System.currentTimeMillis());
    }

    private void showLowAndroidVersionDialog() {
        // Warns when the device runs below Android 10 (API 29, `Q`). On newer devices or a
        // finishing activity it does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && getActivity() != null && !getActivity().isFinishing()) {
            // Posting to the root view delays the dialog until the view is attached. The finishing
            // check is repeated because the activity may close before the post runs.
            binding.getRoot().post(() -> {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    CommonThreeDialog.create(getActivity())
                            .setContentText(LOW_ANDROID_VERSION_TIP)
                            .setButtonOneText("知道了")
                            .setButtonOneListener(view -> {
                            })
                            .build();
                }
            });
        }
    }

    @Override
    protected void initData() {
        ScLogUtil.d(TAG, "initData start: " + System.currentTimeMillis());
        // Must come first, because it creates `homeViewModel` and `homeShareViewModel`, which
        // every later call in this method uses.
        observer();
        checkAppUpdate();
        homeFragmentPagerAdapter = new HomeFragmentPagerAdapter(getActivity(), fragmentList);
        binding.viewPager2.setAdapter(homeFragmentPagerAdapter);
        // A limit equal to the fragment count (4) keeps all tabs alive, so switching tabs does not
        // rebuild fragments.
        binding.viewPager2.setOffscreenPageLimit(fragmentList.size());
        // Swiping is off, so pages change only through `clickTab`, the back key and the event
        // handlers.
        binding.viewPager2.setUserInputEnabled(false);
        binding.viewPager2.setCurrentItem(0, false);
        // Pager state is not restored by the framework. The selected tab comes back instead from
        // the `clickTabNum` value in `SpUtil`.
        binding.viewPager2.setSaveEnabled(false);  // 初始化时禁用状态保存
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // On the home tab, a one-time guide overlay appears when `HAS_YIN_DAO` is absent
                // and the stored role string is longer than one character. Tapping it stores the
                // flag and hides the overlay for good.
                if (position == 0) {
                    String userType = SpUtil.getInstance().decodeString(SysCode.USER_role);
                    if (!SpUtil.getInstance().hasKey("HAS_YIN_DAO") && userType.length() > 1) {
                        binding.yindaoBg.getRoot().setVisibility(View.VISIBLE);
                        binding.yindaoBg.ydBg.setOnClickListener(view -> {
                            SpUtil.getInstance().encode("HAS_YIN_DAO", "1");
                            binding.yindaoBg.getRoot().setVisibility(View.GONE);
                        });
                    }
                }
            }
        });
        binding.layoutTab.tabBarHome.setActivated(true);

        // Fires the startup requests. Their answers come back through the LiveData observed in
        // `observer`, for example `QUERY_READINFO` for the badge and `RMConnectService` for the
        // chat connection.
        homeViewModel.setE();
        homeViewModel.getUserAllAuthority();
        homeViewModel.getUserAuthoritySwitch();
        homeViewModel.getReadInfo();
        homeShareViewModel.getHotSearch();
        homeViewModel.initRM();
        homeViewModel.bindToken();

        // Registers a menu-button callback for embedded uni mini-programs.
        registerUniItemClick();

        //获取页面首次启动的时候友盟计数
        PushAgent.getInstance(this).onAppStart();
        // When a fingerprint or gesture check is launched, the link, push, care-mode,
        // system-config and face-config steps are deferred. `onActivityResult` runs them after the
        // check returns `RESULT_OK`, so nothing is opened before the user passes it.
        boolean isShowPrivacyProtocolDialog = checkCertifyable();
        if (!isShowPrivacyProtocolDialog) {
            hasSystemConfig();
            getCareMode();
            getJPushMeg();
            getScheme();
            getFaceAuthConfig();
        }
        // Runs whether or not a security check was launched.
        getBrowseTimeCounterData();

        ScLogUtil.d(TAG, "initData end: " + System.currentTimeMillis());

    }

    private void checkAppUpdate() {
        // A stored `UPDATE_TYPE` overrides the default `"1"`. The loading indicator shown here is
        // closed by the `SUCCESS` tag or by `onPause`.
        String strTypeTmp = SpUtil.getInstance().decodeString(SysCode.UPDATE_TYPE);
        if (ScStringUtil.isNotBlank(strTypeTmp)) {
            updateType = strTypeTmp;
        }
        ScLoading.show(getActivity());
        homeViewModel.getUpDate();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored in `SpUtil` before `super` so the tab survives process death;
        // `onRestoreInstanceState` reads the same key back.
        SpUtil.getInstance().encode("clickTabNum",clickTabNum);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The chat client is set up again, then the saved tab is reselected through `clickTab`,
        // which also restores the tab-bar highlight.
        MyApplication.myApplication.initRM();
        clickTabNum =  SpUtil.getInstance().decodeInt("clickTabNum");
        clickTab(clickTabNum);
    }

    private void observer() {
        // Both view models are scoped to this activity. `OkDownLoadUtil` is given the shared one
        // so its download code can publish through it.
        homeShareViewModel = new ViewModelProvider(HomeActivity.activity).get(HomeShareViewModel.class);
        OkDownLoadUtil.get().homeShareViewModel = homeShareViewModel;
        homeViewModel = new ViewModelProvider(HomeActivity.activity).get(HomeViewModel.class);

        homeViewModel.getLiveDataBean().observe(HomeActivity.activity, new ScObserver<LiveDataBean>() {
          @Override
          public void changed(LiveDataBean liveDataBean) {
            // Each LiveData emission carries a tag naming the result. Unknown tags fall through
            // `default` and are ignored.
            String tag = liveDataBean.getTag();
            switch (tag) {
              case "GET_UPDATE":
                // The server reports which dialog style to use. The tag saves it in `updateType`
                // and asks again for the update details, which come back under `UPDATE_DATA`.
                updateType = (String) liveDataBean.getData();
                ScLoading.show(getActivity());
                homeViewModel.getUpDate();
                break;
              case "UPDATE_DATA":
                UpdateBean updateBean = (UpdateBean) liveDataBean.getData();
                // The dialog appears only when the upgrade type is not `"3"` and the installed
                // version code is lower than the server's. For example, installed 120 against
                // server 121 shows it; 121 against 121 does not.
                if (!"3".equals(updateBean.getUpgradeType()) && DownloadUtil.instance().getVersionCode(getActivity()) < updateBean.getVersion()) {
                  if ("1".equals(updateType)) {
                    OkDownLoadUtil.get().showUpdateDialog(getActivity(), updateBean.getUpgradeType(), updateBean.getNotes(), updateBean.getDownloadUrl(), updateBean.getMd5Lenght(), updateBean.getVersion(), updateBean.getVersionName(), new OkDownLoadUtil.onCancelClickListener() {
                      @Override
                      public void onCancelClick() {
                        ScAppUtil.exit();
                      }
                    });
                  } else {
                    DownloadUtil.instance().showUpdateDialog(getActivity(), updateBean.getUpgradeType(), updateBean.getNotes(), updateBean.getDownloadUrl(), updateBean.getMd5Lenght(), updateBean.getVersion(), updateBean.getVersionName(), new DownloadUtil.onCancelClickListener() {
                      @Override
                      public void onCancelClick() {
                        // 非强制更新，取消后继续使用当前版本
                      }
                    });
                  }
                }
                break;
              case "DOWN_LOAD_AD":
                // A null or empty list downloads nothing. Otherwise each URL starts its own image
                // download.
                mUrlList = (List<String>) liveDataBean.getData();
                if (mUrlList != null && mUrlList.size() > 0) {
                  for (String url : mUrlList) {
                    AdDownloadUtil.get().startDownloadImg(HomeActivity.this, url);
                  }
                }
                break;
              case "QUERY_READINFO":

                UnReadInfo unReadInfo = (UnReadInfo) liveDataBean.getData();
                if (unReadInfo != null) {
                  unRead = unReadInfo.getRead();
                  // The badge shows when the server flag is `"1"` or the chat SDK has reported
                  // unread messages (`num > 0`). A null result hides it.
                  if ("1".equals(unRead) || num > 0) {
                    binding.layoutTab.homeBarMsg.setVisibility(View.VISIBLE);
                  } else {
                    binding.layoutTab.homeBarMsg.setVisibility(View.GONE);
                  }
                } else {
                  binding.layoutTab.homeBarMsg.setVisibility(View.GONE);
                }
                break;
              case "SUCCESS":
                // The loading indicator from `checkAppUpdate` closes here.
                ScLoading.dismiss(activity);
                break;
              case "RMConnectService":
                // Connects to the chat service with the token currently held by the application
                // object.
                initConnect(MyApplication.myApplication.getIM_Token());
                break;
              default:
            }
          }

          @Override
          public void error(Throwable throwable) {
            throwable.printStackTrace();
          }
        });

    }


    /**
     * Clears the highlight of all four tabs. Callers then activate exactly one, so the bar never
     * shows two selected tabs.
     */
    private void setState() {
        binding.layoutTab.tabBarHome.setActivated(false);
        binding.layoutTab.tabBarHall.setActivated(false);
        binding.layoutTab.tabBarMine.setActivated(false);
        binding.layoutTab.tabBarNotify.setActivated(false);
    }

    private void getUnReadNum() {
        // Asks the chat SDK for the total unread count. On success it stores `num` and recomputes
        // the badge together with the server flag `unRead`; on error the badge stays as it was.
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                num = integer;
                if (integer > 0 || "1".equals(unRead)) {
                    binding.layoutTab.homeBarMsg.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutTab.homeBarMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("", "");
            }
        });
    }


    private void getJPushMeg() {
        try {
            // Acts only for intents opened from a push notification (`isNoticeOpen` = `"1"`).
            // `isShowDetails` chooses the action and `value` carries its target.
            if ("1".equals(getIntent().getStringExtra("isNoticeOpen"))) {
                String isShowDetails = getIntent().getStringExtra("isShowDetails");
                String value = getIntent().getStringExtra("value");
                int type = -1;
                // Maps `"0"`, `"1"` and `"2"` to an int and leaves any other string at -1, which
                // matches no case below. A missing extra throws inside the switch, and the outer
                // catch ends the method quietly.
                switch (isShowDetails) {
                    case "1":
                        type = 1;
                        break;
                    case "0":
                        type = 0;
                        break;
                    case "2":
                        type = 2;
                        break;
                }
                // Type 2 opens a service by id, type 1 opens an `http` URL in the Hydra web view,
                // and type 0 opens the notification tab and then the message list.
                switch (type) {
                    case 2:
                        if (ScStringUtil.isNotBlank(value)) {
                            ServiceJumpUtil.create(getActivity()).setId(value).setServiceSource("4018").jump();
                        }
                        break;
                    case 1:
                        if (ScStringUtil.isNotBlank(value) && value.startsWith("http")) {
                            HydraConfig config = new HydraConfig.Builder()
                                    .setWebParam(value, "1", "0", "")
                                    .create();
                            HydraManager.getInstance().init(config).loadWebView(getActivity());
                        }
                        break;
                    case 0:
                        try {
                            // Moves to the notification tab at index 2 and fixes the highlight,
                            // then opens the message list with the optional `messageId`.
                            binding.viewPager2.setCurrentItem(2, false);
                            setState();
                            binding.layoutTab.tabBarNotify.setActivated(true);
                            Intent intentMsg = new Intent(getActivity(), NewMessageListActivity.class);
                            if (ScStringUtil.isNotBlank(value)) {
                                intentMsg.putExtra("messageId", value);
                            }
                            startActivity(intentMsg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAdJump() {
        try {
            // Opens the service of the stored ad when the intent type is `Advertisement`. The ad
            // is parsed from the `AdData` JSON in `SpUtil`, and without that key nothing happens.
            if ("Advertisement".equals(getIntent().getStringExtra("type"))) {
                if (SpUtil.getInstance().hasKey("AdData")) {
                    AdBean adBean = new Gson().fromJson(SpUtil.getInstance().decodeString("AdData"), AdBean.class);
                    ServiceJumpUtil.create(getActivity()).setId(adBean.getAppId()).setServiceSource("4020").jump();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getScheme() {
        try {
            if (getIntent() != null) {
                //跳转
                if (getIntent().getDataString() != null && getIntent().getDataString().contains("szgxzgt")) {
                    // For `serviceJump` links the order of preference is `url`, then `id` with
                    // `jumpSrc`, then `id` alone, then `jumpSrc` alone. Every path returns, so the
                    // host checks below are never reached for this path.
                    if (getIntent().getDataString().startsWith("szgxzgt://zgt.szgx/serviceJump")) {
                        //点击搜索跳转服务
                        if (getIntent().getDataString().contains("url")) {
                            String url = URLDecoder.decode(CommUtil.getValueByName(getIntent().getDataString(), "url"), "UTF-8");
                            openUrlInWebView(url, "");
                            return;
                        } else if (getIntent().getDataString().contains("id") && getIntent().getDataString().contains("jumpSrc")) {
                            //本地网页跳转服务
                            ServiceJumpUtil.create(getActivity()).setId(CommUtil.getValueByName(getIntent().getDataString(), "id")).setInsideUrl(CommUtil.getValueByName(getIntent().getDataString(), "jumpSrc")).setServiceSource("4022").jump();
                            return;
                        } else {
                            if (ScStringUtil.isNotBlank(CommUtil.getValueByName(getIntent().getDataString(), "id"))) {
                                //点击服务跳转
                                ServiceJumpUtil.create(getActivity()).setId(CommUtil.getValueByName(getIntent().getDataString(), "id")).setServiceSource("4022").jump();
                            } else if (getIntent().getDataString().contains("jumpSrc")) {
                                //跳转h5
                                String jumpSrc = URLDecoder.decode(CommUtil.getValueByName(getIntent().getDataString(), "jumpSrc"),"UTF-8");
                                openUrlInWebView(jumpSrc, "");
                            }
                            return;
                        }

                    }
                    // A `urlJump` link without `url` falls through to the host checks below.
                    if (getIntent().getDataString().startsWith("szgxzgt://zgt.szgx/urlJump")) {
                        if (getIntent().getDataString().contains("url")) {
                            String url = URLDecoder.decode(CommUtil.getValueByName(getIntent().getDataString(), "url"), "UTF-8");
                            openUrlInWebView(url, "");
                            return;
                        }
                    }
                    // Host-based links: `backfromalipay` returns from Alipay verification,
                    // `openApp` opens an internal page, and `grh` joins a video meeting.
                    Uri uri = Uri.parse(getIntent().getDataString());
                    if ("backfromalipay".equals(uri.getHost())) {
                        handleAlipayMiniCallback(uri);
                    } else if ("openApp".equals(uri.getHost())) {
                        String ui = uri.getQueryParameter("ui");
                        // Most targets `finish()` this screen after starting the page. `careCheck`
                        // and `message` keep it open. A missing `ui` parameter throws in the
                        // switch and is absorbed by the method's catch.
                        switch (ui) {
                            case "setting": //设置页
                                ScActivityUtil.start(HomeActivity.this, SettingActivity.class);
                                finish();
                                break;
                            case "userInfo": //用户信息详情
                                if (MyApplication.myApplication.isLogin()) {
                                    if ("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
                                        ClickEventHelper.updateNoCheck(getActivity(), "161");
                                        ScActivityUtil.start(HomeActivity.this, LegalUserInfoActivity.class);
                                    } else if ("1".equals(SpUtil.getInstance().decodeString(SysCode.USER_type)) || "4".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
                                        ClickEventHelper.updateNoCheck(getActivity(), "160");
                                        ScActivityUtil.start(HomeActivity.this, UserInfoActivity.class);
                                    }
                                } else {
                                    ScActivityUtil.start(HomeActivity.this, LoginActivity.class);
                                }
                                finish();
                                break;
                            case "usedService": //常用服务
                                ScActivityUtil.start(HomeActivity.this, MoreUsedServiceActivity.class);
                                finish();
                                break;
                            case "careCheck": //关爱模式
                                // Jumps to a fixed service id, the same one `getCareMode` opens.
                                ServiceJumpUtil.create(getActivity()).setId("2e55882130889422fc26c7dd3d3f099e").jump();
                                break;
                            case "mineSc": //我的收藏
                                //埋点
                                ClickEventHelper.updateNoCheck(getActivity(), "163");
                                if (MyApplication.myApplication.isLogin()) {
                                    ScActivityUtil.start(HomeActivity.this, MyCollectActivity.class);
                                } else {
                                    ScActivityUtil.start(HomeActivity.this, LoginActivity.class);
                                }
                                finish();
                                break;
                            case "securityAccount": //安全与账户
                                if (!MyApplication.myApplication.isLogin()) {
                                    ScActivityUtil.start(getActivity(), LoginActivity.class);
                                } else {
                                    ScActivityUtil.start(HomeActivity.this, SecurityAccountActivity.class);
                                }
                                finish();
                                break;
                            case "shareFriend": //分享给朋友
                                ScActivityUtil.start(HomeActivity.this, ShareActivity.class);
                                finish();
                                break;
                            case "search": //搜索
                                ScActivityUtil.start(HomeActivity.this, SmartSearchActivity.class);
                                finish();
                                break;
                            // No `finish()` here, so going back returns to the home screen.
                            case "message": //消息中心
                                ScActivityUtil.start(HomeActivity.this, NotifyMsgNewActivity.class);
                                break;
                            case "developerMode": //开发者工具
                                ScActivityUtil.start(HomeActivity.this, DeveloperModeActivity.class);
                                finish();
                                break;

                            case "home": //首页tab
                                // `type` is turned into a `SetHomePageEvent`, whose handler in
                                // this class clicks the matching tab.
                                String type = uri.getQueryParameter("type");
                                switch (type) {
                                    case "home":
                                        SetHomePageEvent setHomePageEvent = new SetHomePageEvent();
                                        setHomePageEvent.setMsg("choose_fg_home");
                                        EventBus.getDefault().post(setHomePageEvent);
                                        break;
                                    case "service":
                                        SetHomePageEvent setHomePageEvent1 = new SetHomePageEvent();
                                        setHomePageEvent1.setMsg("choose_fg_service");
                                        EventBus.getDefault().post(setHomePageEvent1);
                                        break;
                                    case "message":
                                        SetHomePageEvent setHomePageEvent2 = new SetHomePageEvent();
                                        setHomePageEvent2.setMsg("choose_fg_msg");
                                        EventBus.getDefault().post(setHomePageEvent2);
                                        break;
                                }
                                finish();
                                break;

                            default:
                                break;
                        }
                    } else if ("grh".equals(uri.getHost())) {
                        // Each non-empty meeting parameter is URL-decoded and saved to `SpUtil`.
                        // An empty or absent one keeps the previously stored value.
                        String psw = uri.getQueryParameter("key");
                        String ip = uri.getQueryParameter("address");
                        String clientId = uri.getQueryParameter("clientId");
                        String clientSecret = uri.getQueryParameter("clientSecret");
                        String title = uri.getQueryParameter("title");
                        String base = uri.getQueryParameter("method");
                        String meetingNumber = uri.getQueryParameter("MeetingNumber");
                        String meetingPassword = uri.getQueryParameter("MeetingPassword");

                        try {
                            if (!TextUtils.isEmpty(psw)) {
                                String decodePsw = URLDecoder.decode(psw, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_KEY, decodePsw);
                            }
                            if (!TextUtils.isEmpty(ip)) {
                                String decodePsw = URLDecoder.decode(ip, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_ADDRESS, decodePsw);
                            }
                            if (!TextUtils.isEmpty(clientId)) {
                                String decodePsw = URLDecoder.decode(clientId, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_CLIENT_ID, decodePsw);
                            }
                            if (!TextUtils.isEmpty(clientSecret)) {
                                String decodePsw = URLDecoder.decode(clientSecret, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_CLIENT_SECRET, decodePsw);
                            }
                            if (!TextUtils.isEmpty(title)) {
                                String decodePsw = URLDecoder.decode(title, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_TITLE, decodePsw);
                            }
                            if (!TextUtils.isEmpty(meetingNumber)) {
                                meetingNumber = URLDecoder.decode(meetingNumber, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_MEETINGNUMBER, meetingNumber);
                            }
                            if (!TextUtils.isEmpty(meetingPassword)) {
                                meetingPassword = URLDecoder.decode(meetingPassword, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_MEETINGPSD, meetingPassword);
                            }
                            if (!TextUtils.isEmpty(base)) {
                                String decodePsw = URLDecoder.decode(base, "UTF-8");
                                SpUtil.getInstance().encode(SysCode.XY_SETTING_MOTHOD, decodePsw);
                            }
                        } catch (UnsupportedEncodingException e) {
                            // A failed decode is rethrown unchecked, and the method's outer catch
                            // then stops the rest of the meeting flow.
                            throw new RuntimeException(e);
                        }

                        Intent intent = new Intent(this, JoinXyMeetingActivity.class);
                        intent.putExtra("isUrl", true);
                        // With `method` = `makeCall` and both number and password present, the
                        // call starts at once with mic and camera muted, and the prepared intent
                        // is not used. Otherwise the join screen opens with `isUrl` set and this
                        // screen finishes.
                        if("makeCall".equals(base) && ScStringUtil.isNotBlank(meetingNumber) && ScStringUtil.isNotBlank(meetingPassword)){
                            intent.putExtra("MeetingNumber", meetingNumber);
                            intent.putExtra("MeetingPassword", meetingPassword);
                            MeetingHelper.getInstance().init(activity).setCallNumber(meetingNumber)
                                    .setPassword(meetingPassword)
                                    .setMicMute(true)
                                    .setVideoMute(true)
                                    .makeCall(new MeetingCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onFailed(String msg) {

                                        }
                                    });
                        }else {
                            startActivity(intent);
                            finish();
                        }
                    }
                } else if (getIntent().getDataString() != null && getIntent().getDataString().contains("jkm")) {
                    //健康码跳转
                    ServiceJumpUtil.create(getActivity()).setId("73e31560648ecd4c9e78293e7ff0f651").setServiceSource("4021").jump();
                } else if (getIntent().getDataString() != null && getIntent().getDataString().contains("tt")) {
                    ServiceJumpUtil.create(getActivity()).setId("4e380c4da448a9f201defd0f0d48411a").setServiceSource("4021").jump();
                } else if (getIntent().getStringExtra("jumpSrc") != null && getIntent().getStringExtra("id") != null && !"false".equals(getIntent().getStringExtra("id"))) {
                    ServiceJumpUtil.create(getActivity()).setId(getIntent().getStringExtra("id")).setInsideUrl(getIntent().getStringExtra("jumpSrc")).setServiceSource("4022").jump();
                } else if (getIntent().getStringExtra("id") != null && !"false".equals(getIntent().getStringExtra("id"))) {
                    ServiceJumpUtil.create(getActivity()).setId(getIntent().getStringExtra("id")).setServiceSource("4022").jump();
                } else if (getIntent().getStringExtra("jumpSrc") != null) {
                    String jumpSrc = URLDecoder.decode(getIntent().getStringExtra("jumpSrc"),"UTF-8");
                    openUrlInWebView(jumpSrc, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付宝小程序实人认证完成后携带参数回跳：
     * backfromalipay?zgt_id=&lt;certifyId&gt;&amp;certifyId=&lt;支付宝认证标识&gt;
     */
    private void handleAlipayMiniCallback(Uri uri) {
        // Sends the two ids from the Alipay return link to `VerifyActivity`. When the link or its
        // `zgt_id` is missing, it shows a toast and posts a failed `VerifyEvent` so that
        // subscribers waiting for a result still receive one.
        if (uri == null) {
            ScToastUtil.showCenterToast(HomeActivity.this.getActivity(), "回跳参数缺失");
            postFaceVerifyResult(false, "");
            return;
        }
        String zgtCertifyId = uri.getQueryParameter("zgt_id");
        String alipayCertifyId = uri.getQueryParameter("certifyId");
        ScLogUtil.i(TAG, "backfromalipay zgt_id=" + zgtCertifyId + ", certifyId=" + alipayCertifyId);
        if (TextUtils.isEmpty(zgtCertifyId)) {
            ScToastUtil.showCenterToast(HomeActivity.this.getActivity(), "回跳参数缺失");
            postFaceVerifyResult(false, "");
            return;
        }
        // 统一交给 VerifyActivity 处理
        Intent intent = new Intent(HomeActivity.this.getActivity(), VerifyActivity.class);
        intent.putExtra("EXTRA_ALIPAY_MINI_CALLBACK_ZGT_ID", zgtCertifyId);
        intent.putExtra("EXTRA_ALIPAY_MINI_CALLBACK_CERTIFY_ID", alipayCertifyId);
        intent.putExtra("zgtCertifyId", zgtCertifyId);
        intent.putExtra("ONLY_ALIPAY", false);
        intent.putExtra("FORCE_FACE_CONFIRM_PAGE", true);
        ScActivityUtil.start(HomeActivity.this.getActivity(), intent);
    }

    /**
     * 询问服务端刷脸结果。
     */
    private void checkFaceResultByZgtId(String zgtCertifyId) {
        // The certify id is AES-encrypted and Base64-encoded before the POST. The reply comes back
        // on `handler` as message 24593, where `handleMessage` closes the loading indicator and
        // posts the result.
        ScLoading.show(getActivity());
        if (!TextUtils.isEmpty(zgtCertifyId)) {
            String certifyId = zgtCertifyId;
            Map<String, String> certifyParams = new HashMap<>();
            certifyParams.put("certifyId", AESUtil.encryptString2Base64(certifyId, "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B"));
            WstRestClient.getInstance().apiRequest("/userAuth-rest/alipay/getFaceResult", HttpMethod.POST_JSON, certifyParams, ResponseType.RESULT_JSON, handler, 24593);
        }
    }

    /**
     * Any `onSuccess` reply counts as a pass and carries the given `certifyId`. `onFailed`, or an
     * exception while setting up the request, reports a failure with an empty id. Every path
     * closes the loading indicator.
     */
    private void queryFaceResultByCertifyId(String certifyId) {
        try {
            AgileOkUtil agileOkUtil = AgileOkUtil.create(this.getActivity()).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String jsonStr) {
                    ScLoading.dismiss(HomeActivity.this.getActivity());
                    HomeActivity.this.postFaceVerifyResult(true, certifyId);
                }

                @Override
                public void onFailed() {
                    ScLoading.dismiss(HomeActivity.this.getActivity());
                    HomeActivity.this.postFaceVerifyResult(false, "");
                }
            });
            agileOkUtil.getVerificationResult(certifyId);
        } catch (Exception e) {
            ScLoading.dismiss(this.getActivity());
            this.postFaceVerifyResult(false, "");
        }
    }

    /**
     * 通过 VerifyEvent 推送刷脸结果。
     */
    private void postFaceVerifyResult(boolean certifySuccess, String certifyId) {
        // Converts the outcome into the `VerifyEvent` for scene `H5_FACE_VERIFY`. The certify id
        // is sent only on success, and the `yc` id is always empty.
        VerifyEvent verifyEvent = new VerifyEvent();
        verifyEvent.setMsg(certifySuccess ? "true" : "false");
        verifyEvent.setCertifyId(certifySuccess ? certifyId : "");
        verifyEvent.setYcCertifyId("");
        verifyEvent.setScene("H5_FACE_VERIFY");
        EventBus.getDefault().post(verifyEvent);
    }


    @Override
    public void onClick(View view) {
        // Every tab click reports its own event code before switching. The QR button and the
        // notification tab first require login and send the user to `LoginActivity` if needed.
        switch (view.getId()) {
            case R.id.home_qr:
                ClickEventHelper.update(getActivity(), "1002");
                if (MyApplication.myApplication.isLogin()) {
                    ServiceJumpUtil.create(getActivity()).setId("c88a04a10a7208206fece4f3f698c335").jump();
                } else {
                    ScActivityUtil.start(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tab_bar_home:
                ClickEventHelper.update(getActivity(), "127");
                clickTab(0);
                break;
            case R.id.tab_bar_hall:
                ClickEventHelper.update(getActivity(), "1013");
                clickTab(1);
                break;
            case R.id.tab_bar_notify:
                // Unread info is refreshed before the notification tab opens, so the badge matches
                // what the tab shows.
                if (MyApplication.myApplication.isLogin()) {
                    homeViewModel.getReadInfo();
                    ClickEventHelper.update(getActivity(), "1015");
                    clickTab(2);
                } else {
                    ScActivityUtil.start(getActivity(), LoginActivity.class);

                }
                break;
            case R.id.tab_bar_mine:
                ClickEventHelper.update(getActivity(), "1016");
                clickTab(3);
                break;
            default:
                break;
        }
    }

    private void clickTab(int i) {
        // Indexes at or beyond the fragment count are ignored. With four fragments, `clickTab(4)`
        // changes neither the page nor `clickTabNum`.
        if (i < fragmentList.size()) {
            clickTabNum = i;
            binding.viewPager2.setCurrentItem(clickTabNum, false);
            setState();
            switch (i) {
                case 0:
                    binding.layoutTab.tabBarHome.setActivated(true);
                    break;
                case 1:
                    binding.layoutTab.tabBarHall.setActivated(true);
                    break;
                case 2:
                    binding.layoutTab.tabBarNotify.setActivated(true);
                    break;
                case 3:
                    binding.layoutTab.tabBarMine.setActivated(true);
                    break;
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 24593 carries the face-result reply from `checkFaceResultByZgtId`, and 2457 resets the
        // double-back flag. Other codes, including the logout reply `0X4567`, reach `default` and
        // are ignored. The method returns false in every case.
        switch (msg.what) {
            case 24593:
                ScLoading.dismiss(getActivity());
                try {
                    SoapResult rt = (SoapResult) msg.obj;
                    if (rt.isFlag()) {
                        if (rt.getResultJson() != null) {
                            JsonObject jsonObject = rt.getResultJson();
                            // A missing or null `success` counts as false, and a missing or null
                            // `code` becomes -1. For example, `{"success":true,"code":200}` yields
                            // a pass, and `{"success":true}` yields a failure.
                            boolean success = jsonObject.has("success") && !jsonObject.get("success").isJsonNull() && jsonObject.get("success").getAsBoolean();
                            int code = jsonObject.has("code") && !jsonObject.get("code").isJsonNull() ? jsonObject.get("code").getAsInt() : -1;
                            postFaceVerifyResult(code == 200 && success, "");
                        } else {
                            postFaceVerifyResult(false, "");
                        }
                    } else {
                        postFaceVerifyResult(false, "");
                    }
                } catch (Exception e) {
                    // A missing `SoapResult`, a bad cast or a malformed field all end here as a
                    // failure, so a result event is still posted.
                    postFaceVerifyResult(false, "");
                }
                break;
            case 2457:
                isExit = false;
                break;
            default:
                break;
        }
        return false;
    }


    @Override
    protected void setScreenState(Boolean isDark, Boolean expandView) {
        // Ignores the requested values and always passes `true`, `false` to the base class.
        super.setScreenState(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VerifyServiceEvent event) {
        // Only `service` messages with both type and value present trigger a jump, and
        // `setVerify(true)` is set on it.
        if (event.getMsg().equals("service")) {
            if (ScStringUtil.isNotBlank(event.getType()) && ScStringUtil.isNotBlank(event.getValue())) {
                CustomJumpUtil.create(getActivity())
                        .setType(event.getType())
                        .setValue(event.getValue())
                        .setVerify(true)
                        .jump();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetHomePageEvent event) {
        // Each message is turned into a `performClick`, so the tab switch goes through `onClick`
        // with its event reporting and login check.
        if (event.getMsg().equals("choose_fg_msg")) {
            binding.layoutTab.tabBarNotify.performClick();
        } else if (event.getMsg().equals("choose_fg_service")) {
            binding.layoutTab.tabBarHall.performClick();
            ClickEventHelper.updateNoCheck(getActivity(), "1004");
        } else if (event.getMsg().equals("choose_fg_home")) {
            binding.layoutTab.tabBarHome.performClick();
        } else if (event.getMsg().equals("choose_fg_mine")) {
            binding.layoutTab.tabBarMine.performClick();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginEvent event) {
        switch (event.getMsg()) {
            // After login the badge count is reset, chat and account data are reloaded, and the
            // device and enterprise state are refreshed. A jump is made if the event carries a
            // pending type and value.
            case "login_service":
                num = 0;
                homeViewModel.initRM();
                homeViewModel.getReadInfo();
                homeViewModel.getUserAllAuthority();
                homeViewModel.bindToken();
                homeViewModel.addUseDevice();
                homeShareViewModel.checkEnterpriseNew();
                if (ScStringUtil.isNotBlank(event.getType()) && ScStringUtil.isNotBlank(event.getValue())) {
                    CustomJumpUtil.create(getActivity())
                            .setType(event.getType())
                            .setValue(event.getValue())
                            .jump();
                }
                break;
            case "un_login_service":
                // On logout the badge is hidden at once, and the server logout is posted with the
                // event token as `subjectId`.
                binding.layoutTab.homeBarMsg.setVisibility(View.GONE);
                Map<String, String> logoutParams = new HashMap<>(1);
                logoutParams.put("subjectId", event.getToken());
                WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/logout", HttpMethod.POST_FORM,
                        logoutParams, ResponseType.CUSTOM, handler, 0X4567);
                break;
            case "clear_unread":
                getUnReadNum();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RongIM.setConnectionStatusListener(null);
        // The static reference is cleared only when it still points here, so destroying an older
        // instance does not drop a newer one.
        if (activity == this) {
            activity = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On a tab other than home, back returns to home. On home it goes to `exit`. `super`
            // is not called for the back key.
            if (binding.viewPager2.getCurrentItem() != 0) {
                binding.viewPager2.setCurrentItem(0, false);
                setState();
                binding.layoutTab.tabBarHome.setActivated(true);
            } else {
                exit();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出程序方法
     */
    private void exit() {
        // The first press shows a toast and arms `isExit` for 1500 ms. A second press within that
        // time sends the task to the background instead of finishing.
        if (!isExit) {
            isExit = true;
            ScToastUtil.showCenterToast(getActivity(), "再按一次退出程序");
            Message msg = new Message();
            msg.what = 2457;
            handler.sendMessageDelayed(msg, 1500);
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // `setIntent` must come before `getScheme`, which reads `getIntent()`. A notification
        // launch also repeats the update check.
        setIntent(intent);
        getScheme();
        if (intent != null && "1".equals(intent.getStringExtra("isNoticeOpen"))) {
            checkAppUpdate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unread info is reloaded on every return to the screen.
        homeViewModel.getReadInfo();
        MobclickAgent.onResume(this);

        // 在主线程中安全地检查剪贴板
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                String clickStr = ClipBoardUtil.paste(HomeActivity.this);
                if (clickStr.startsWith("http://") || clickStr.startsWith("https://") || clickStr.startsWith("szgxzgt://")) {
                    // 先清除剪贴板
                    ClipBoardUtil.clear(HomeActivity.this);
                    showClipboardLinkDialog(clickStr);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any loading indicator left from the update check or face query when the screen
        // leaves the foreground.
        ScLoading.dismiss(getActivity());
        MobclickAgent.onPause(this);
    }

    /**
     * Installed after a successful chat connect. Every status is logged, and only
     * `KICKED_OFFLINE_BY_OTHER_CLIENT` acts.
     */
    private RongIMClient.ConnectionStatusListener connectionStatusListener = connectionStatus -> {
        ScLogUtil.i("RMConnectService:" + connectionStatus.toString());
        switch (connectionStatus) {
            case CONNECTED://连接成功。
                break;
            case DISCONNECTED://断开连接。
                break;
            case CONNECTING://连接中。
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
                break;
            // Logs the user out locally, opens this screen again and tells the user to log in
            // again.
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                UserInfoManager.getInstance().LoginOut();
                ScActivityUtil.start(getActivity(), HomeActivity.class);
                ScToastUtil.showCenterToast(getApplicationContext(), "当前账号已在其他设备登录，请重新登录");
                break;
        }
    };

    /**
     * Counts chat token errors so a new token is requested at most four times. Counts 1 to 4 pass
     * the `< 5` check, and the fifth error does not.
     */
    private int rmCount = 0;

    private void initConnect(String RM_Token) {
        try {
            // Connects to the chat service. Success installs the status listener, and errors
            // choose between fetching a new token, reconnecting and ignoring.
            RongIM.connect(RM_Token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    ScLogUtil.i("RMConnectService onSuccess:" + s);
                    RongIM.setConnectionStatusListener(connectionStatusListener);
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                    ScLogUtil.i("RMConnectService connectionErrorCode:" + connectionErrorCode.toString());
                    switch (connectionErrorCode) {
                        // A rejected token asks the view model for a fresh one with the stored
                        // user id and name.
                        case RC_CONN_TOKEN_INCORRECT:
                            rmCount++;
                            if (rmCount < 5) { //token错误
                                homeViewModel.setIM_Token(SpUtil.getInstance().decodeString(SysCode.USER_userId), SpUtil.getInstance().decodeString(SysCode.USER_name));
                            }
                            break;
                        // A timeout reconnects at once with the application's current token.
                        // `rmCount` applies only to token errors.
                        case RC_CONNECT_TIMEOUT:
                            initConnect(ScBaseActivity.application.getIM_Token());
                            break;

                        case RC_CONNECTION_EXIST:
                            //不管
                            break;
                        default: //其他异常
                            homeViewModel.setIM_Token(SpUtil.getInstance().decodeString(SysCode.USER_userId), SpUtil.getInstance().decodeString(SysCode.USER_name));
                            break;
                    }
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    ScLogUtil.i("RMConnectService connectionErrorCode:" + databaseOpenStatus.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //注册uni定义按钮回调
    public void registerUniItemClick() {
        // The default menu-button callback does nothing except require `pagePath` to be non-null,
        // so a null path throws `NullPointerException`.
        DCUniMPSDK.getInstance().setDefMenuButtonClickCallBack(new IMenuButtonClickCallBack() {
            @Override
            public void onClick(String title, String pagePath) {
                Objects.requireNonNull(pagePath);
            }
        });
    }

    private void getCareMode() {
        // Acts only for user type `"1"` with `CARE_MODE` stored as true, and then opens the same
        // fixed service as the `careCheck` link.
        if ("1".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))) {
            if (SpUtil.getInstance().hasKey("CARE_MODE") && SpUtil.getInstance().decodeBoolean("CARE_MODE")) {
                ServiceJumpUtil.create(getActivity()).setId("2e55882130889422fc26c7dd3d3f099e").jump();
            }
        }
    }

    private boolean checkCertifyable() {
        if (!MyApplication.myApplication.isLogin()) {
            return false;
        }
        String userId = SpUtil.getInstance().decodeString(SysCode.USER_userId);
        // Java reads this as `(!certifyFirst && ACTION_VIEW) || isNoticeOpen`, so a notification
        // launch enters the timeout check even when `certifyFirst` is set.
        if (!SpUtil.getInstance().decodeBoolean("certifyFirst") && Intent.ACTION_VIEW.equals(getIntent().getAction()) || "1".equals(getIntent().getStringExtra("isNoticeOpen"))) {
            long backTime = System.currentTimeMillis();
            // The allowed time since `finger_back_time` is 3 minutes (180,000 ms) with high safety
            // on and 10 minutes (600,000 ms) otherwise. For example, a return 5 minutes later
            // skips the check under the 10-minute rule but not under the 3-minute one, provided
            // `closeCertifyPage` is true.
            int diffTime = SpUtil.getInstance().decodeBoolean(userId + "high_safety_ceritfy", false) ? 180_000 : 600_000;
            if (backTime - SpUtil.getInstance().decodeLong(userId + "finger_back_time") <= diffTime) {
                if (SpUtil.getInstance().decodeBoolean("closeCertifyPage", false)) {
                    // 超时时间内点击返回过则隐藏
                    // 杀掉进程未超时，无需手势/指纹
                    return false;
                }
            }
        }
        // Fingerprint is checked before gesture. Either one resets `closeCertifyPage` and starts
        // its screen with request code 20010, whose result arrives in `onActivityResult`.
        boolean hasFingerCertify = SpUtil.getInstance().decodeBoolean(userId + "finger_switch", false);
        boolean hasGestureCertify = SpUtil.getInstance().decodeBoolean(userId + "gesture_switch", false);
        if (hasFingerCertify) {
            isFingerGesture = true;
            SpUtil.getInstance().encode("closeCertifyPage", false);
            startActivityForResult(new Intent(this.getApplicationContext(), FingerCertifyActivity.class), 20010);
            return true;
        }
        if (hasGestureCertify) {
            isFingerGesture = true;
            SpUtil.getInstance().encode("closeCertifyPage", false);
            startActivityForResult(new Intent(this.getApplicationContext(), GestureCertifyActivity.class), 20010);
            return true;
        }
        return false;
    }

    /**
     * Set while a fingerprint or gesture check is open and cleared when it passes.
     */
    private boolean isFingerGesture = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only `RESULT_OK` with request 20010 runs the steps that `initData` deferred, and it
        // marks `closeCertifyPage` for the timeout rule in `checkCertifyable`. A cancelled check
        // runs none of them.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 20010) {
                    isFingerGesture = false;
                    SpUtil.getInstance().encode("closeCertifyPage", true);
                    hasSystemConfig();
                    getCareMode();
                    getJPushMeg();
                    getScheme();
                    getFaceAuthConfig();
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }

    /**
     * 显示剪切板链接对话框
     */
    private void showClipboardLinkDialog(String link) {
        // The first button opens the link inside the app with source `剪切板`, and the two-button
        // callbacks are empty.
        CopyDialog.create(getActivity())
                .setContentText(link)
                .setButtonOneListener(view -> {
                    openLinkInApp(link, "剪切板");
                })
                .setButtonTwoListener(new CopyDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        // 取消按钮点击事件
                    }

                    @Override
                    public void onOkClick(View view) {
                        // 确认按钮点击事件（未使用）
                    }
                })
                .build();
    }

    private void openLinkInApp(String link, String source) {
        if (ScStringUtil.isBlank(link)) {
            return;
        }

        String trimmedLink = link.trim();
        try {
            Uri uri = Uri.parse(trimmedLink);
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                openUrlInWebView(trimmedLink, source);
                return;
            }

            if (!"szgxzgt".equalsIgnoreCase(scheme)) {
                return;
            }

            String host = uri.getHost();
            String path = uri.getPath();
            // Uses the same preference order as `serviceJump` in `getScheme`, but reads
            // already-decoded query values. If none of them is present it continues to the checks
            // below.
            if ("zgt.szgx".equals(host) && path != null && path.startsWith("/serviceJump")) {
                String goUrl = uri.getQueryParameter("url");
                if (ScStringUtil.isNotBlank(goUrl)) {
                    openUrlInWebView(goUrl, source);
                    return;
                }

                String goId = uri.getQueryParameter("id");
                String jumpSrc = uri.getQueryParameter("jumpSrc");
                if (ScStringUtil.isNotBlank(goId) && ScStringUtil.isNotBlank(jumpSrc)) {
                    ServiceJumpUtil.create(getActivity()).setId(goId).setInsideUrl(jumpSrc).setServiceSource("4022").jump();
                    return;
                }

                if (ScStringUtil.isNotBlank(goId)) {
                    ServiceJumpUtil.create(getActivity()).setId(goId).setServiceSource("4022").jump();
                    return;
                }

                if (ScStringUtil.isNotBlank(jumpSrc)) {
                    openUrlInWebView(jumpSrc, source);
                    return;
                }
            }

            if ("zgt.szgx".equals(host) && path != null && path.startsWith("/urlJump")) {
                String goUrl = uri.getQueryParameter("url");
                if (ScStringUtil.isNotBlank(goUrl)) {
                    openUrlInWebView(goUrl, source);
                }
                return;
            }

            // Any other `szgxzgt` link goes through `getScheme` on a temporary `ACTION_VIEW`
            // intent. The original intent is restored afterwards, so later reads of `getIntent()`
            // see the real launch intent.
            Intent currentIntent = getIntent();
            Intent fakeIntent = new Intent(Intent.ACTION_VIEW, uri);
            setIntent(fakeIntent);
            getScheme();
            setIntent(currentIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openUrlInWebView(String url, String source) {
        if (ScStringUtil.isBlank(url)) {
            return;
        }
        // Blank URLs are skipped. The rest go to `LinkWhitelistJumpHelper` together with the
        // source label and fragment manager.
        LinkWhitelistJumpHelper.openWebLinkWithWhitelistPrecheck(
                getActivity(),
                url,
                source,
                getSupportFragmentManager()
        );
    }

    private void getFaceAuthConfig() {
        // Refreshes the face-verification settings asynchronously with no callback.
        FaceAuthConfigManager.refreshOrDefaultAsync(activity, null);
    }

    private void applyDefaultFaceAuthConfig() {
        // Default face settings: the yc channel is off, Alipay is on and the default and retry
        // channel, multi-channel is on, and the channel list is an empty JSON array.
        SpUtil.getInstance().encode(SysCode.FACE_YC, false);
        SpUtil.getInstance().encode(SysCode.FACE_ALIPAY, true);
        // 单通道兼容字段：强制默认支付宝
        SpUtil.getInstance().encode(SysCode.FACE_ALIPAY_MINI, false);
        // 多通道字段
        SpUtil.getInstance().encode(FACE_MULTI_ENABLE, true);
        SpUtil.getInstance().encode(FACE_DEFAULT_CHANNEL, CHANNEL_ZFB);
        SpUtil.getInstance().encode(FACE_RETRY_FIRST_CHANNEL, CHANNEL_ZFB);
        SpUtil.getInstance().encode(FACE_CHANNEL_ITEMS, "[]");
        SpUtil.getInstance().encode(SysCode.FACE_ORDER, CHANNEL_ZFB);
    }

    private boolean containsParsedChannel(List<Map<String, String>> channelItems, String channel) {
        // Linear scan that matches on each map's `channel` entry. An empty list returns false.
        for (Map<String, String> item : channelItems) {
            if (channel.equals(item.get("channel"))) {
                return true;
            }
        }
        return false;
    }

    private String normalizeFaceChannelCode(ComsSpecialApply apply) {
        if (apply == null) {
            return "";
        }
        // 渠道编码配置在 resourceMainTitle，例如：zfbapp/zfb/yc/szsf
        String raw = apply.getResourceMainTitle();
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        // Matching ignores case and surrounding spaces. For example, `" ZFB "` becomes `zfb` and
        // `"Alipay_Mini"` becomes `zfbapp`, while any unlisted value or empty title gives `""`.
        String normalized = raw.trim().toLowerCase();
        if (CHANNEL_YC.equals(normalized)
                || CHANNEL_ZFB.equals(normalized)
                || CHANNEL_ZFB_APP.equals(normalized)
                || CHANNEL_SZSF.equals(normalized)) {
            return normalized;
        }
        if ("zfb_xcx".equals(normalized)
                || "zfb_mini".equals(normalized)
                || "zfbmini".equals(normalized)
                || "zfb_app".equals(normalized)
                || "alipaymini".equals(normalized)
                || "alipay_mini".equals(normalized)
                || "alipay_xcx".equals(normalized)) {
            return CHANNEL_ZFB_APP;
        }
        return "";
    }

    private void hasSystemConfig() {
        // Runs the system-config request on a new thread. Any exception while starting it is
        // caught and logged with empty text.
        new Thread(() -> {
            try {
                AgileOkUtil.create(activity).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                    @Override
                    public void onSuccess(String s) throws Exception {
                        // `"04"` is put in front of the reply before decryption. Only a non-empty
                        // result replaces the stored `MMP_KEY` value.
                        String data = CryptUtil.decrypt("04" + s);
                        if (!TextUtils.isEmpty(data)) {
                            SecureStorage.saveEncryptedString(HomeActivity.this, "MMP_KEY", data);
                        }
                    }

                    @Override
                    public void onFailed() {
                    }
                }).systemConfig("");
            } catch (Exception e) {
                Log.e("", "");
            }
        }).start();
    }

    private void getBrowseTimeCounterData() {
        try {
            AgileOkUtil.create(activity).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String s) {
                    // An unsuccessful reply or an empty group list leaves every stored browse
                    // setting unchanged. Otherwise each known group name updates its own `SpUtil`
                    // key.
                    ThirdSpecialResponse rt = new Gson().fromJson(s, new TypeToken<ThirdSpecialResponse>() {}.getType());
                    if(!rt.isFlag()) return;
                    if(rt.getData() == null || rt.getData().getComsSpecialGroup().isEmpty()) return;
                    List<ComsSpecialGroup> listGroup = rt.getData().getComsSpecialGroup();
                    for (ComsSpecialGroup group : listGroup) {
                        String groupName = group.getGroupName();
                        // The `url` of the first `浏览时长` item is stored as the duration value.
                        if ("浏览时长（s）".equals(groupName)) {
                            List<ComsSpecialApply> listApply = group.getComsSpecialApply();
                            for (ComsSpecialApply apply : listApply) {
                                if ("浏览时长".equals(apply.getApplyName())) {
                                    SpUtil.getInstance().encode(SysCode.BROWSE_DURATION, apply.getUrl());
                                    break;
                                }
                            }
                        } else if ("高频应用列表".equals(groupName)) {
                            // Service ids are collected into a set, so duplicates count once. An
                            // empty group keeps the previously stored set.
                            List<ComsSpecialApply> listApply = group.getComsSpecialApply();
                            Set<String> browseApps = new HashSet<>();
                            for (ComsSpecialApply apply : listApply) {
                                browseApps.add(apply.getServiceId());
                            }
                            if(!browseApps.isEmpty()){
                                SpUtil.getInstance().encodeSet(SysCode.BROWSE_TIME_COUNTER_APPS, browseApps);
                            }
                        } else if ("开关状态（开启/关闭）".equals(groupName)) {
                            List<ComsSpecialApply> listApply = group.getComsSpecialApply();
                            for (ComsSpecialApply apply : listApply) {
                                // Items that do not match write false, and the first `开关状态`/`开启`
                                // item writes true and stops. For example, `[other, 开关状态=开启]` ends
                                // true, while `[开关状态=关闭]` ends false.
                                if ("开关状态".equals(apply.getApplyName())
                                        && "开启".equals(apply.getUrl())
                                ) {
                                    //开启
                                    SpUtil.getInstance().encode(SysCode.BROWSE_TIME_COUNTER_SWITCH, true);
                                    break;
                                }else {
                                    //关闭
                                    SpUtil.getInstance().encode(SysCode.BROWSE_TIME_COUNTER_SWITCH, false);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailed() {

                }
            }).getThirdSpecialData("","1760602025559");
        } catch (Exception e) {
        }
    }

   }
