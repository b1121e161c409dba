package com.briravel.zgt.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cj.mobile.CJMobileAd;
import cj.mobile.listener.CJInitListener;

import com.briravel.zgt.Module.MyExtensionModule;
import com.briravel.zgt.Module.ad.AppAdChannel;
import com.briravel.zgt.Module.ad.AppAdSwitchManager;
import com.briravel.zgt.Module.ad.AppAdSwitchSnapshot;
import com.briravel.zgt.event.TestActivityLifecycle;
import com.briravel.zgt.finclip.CustomApi;
import com.briravel.zgt.service.AmpsManager;
import com.briravel.zgt.utils.DeveloperModeManager;
import com.briravel.zgt.utils.GatewayConfig;
import com.briravel.zgt.utils.InitSdkHandler;
import com.amap.api.location.AMapLocationClient;
import com.briravel.zgt.utils.SysCode;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.iflytek.scmpframebase.application.ScBaseApplication;
import com.iflytek.scmpframebase.db.DbHelper;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.syvonix.lib.applet.client.FinAppClient;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.util.ConfigStore;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import xyz.adscope.amps.AMPSSDK;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;

/**
 * The app's Application. onCreate does only what needs no privacy consent (key-value store,
 * database, activity tracking, the ad switch snapshot, push pre-init); initSDK runs the rest once
 * the user has agreed.
 */
public class MyApplication extends ScBaseApplication {

    private static final String TAG = "MyApplication";

    /**
     * Set at the start of onCreate, so it is null only before the process has an Application.
     */
    public static MyApplication myApplication;

    /**
     * The app's local SQLite helper, shared by every DAO through the application context.
     */
    public DbHelper db;

    /**
     * Saved area (行政区划) code and name; the Guangxi defaults apply until a choice is stored.
     */
    private static final String KEY_UP_DM = "UP_DM";
    private static final String KEY_UP_MC = "UP_MC";
    private static final String DEFAULT_UP_DM = "450000000000";
    private static final String DEFAULT_UP_MC = "广西";

    private static final String RONG_APP_KEY = "YOUR_RONG_APP_KEY";
    private static final String LY_APP_ID = "YOUR_LY_APP_ID";
    private static final String AMPS_APP_ID = "YOUR_AMPS_APP_ID";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Activities between onCreate and onDestroy, oldest first; read by isActivityActive.
     */
    private final List<Activity> aliveActivities = new ArrayList<>();

    private boolean sdkInitialized = false;
    private boolean rmInitialized = false;

    // LY (CJ) ad SDK state: started, then exactly one of initialized / failed.
    private boolean lySdkInitStarted = false;
    private volatile boolean lySdkInitialized = false;
    private volatile boolean lySdkInitFailed = false;
    private final List<Runnable> lySuccessCallbacks = new ArrayList<>();
    private final List<Runnable> lyFailCallbacks = new ArrayList<>();

    // BEIZI (AMPS) ad SDK: the result is kept by AmpsManager.
    private boolean ampsInitStarted = false;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        // The cloud certificate library (app.cert) works from the application context and these settings.
        AppContext.context = this;
        ConfigStore.put("appId", GatewayConfig.get(GatewayConfig.KEY_CERT_APP_ID, GatewayConfig.DEFAULT_CERT_APP_ID));
        ConfigStore.put("address", GatewayConfig.get(GatewayConfig.KEY_CERT_ADDRESS, GatewayConfig.DEFAULT_CERT_ADDRESS));
        ConfigStore.put("keySize", Integer.valueOf(GatewayConfig.get(GatewayConfig.KEY_CERT_KEY_SIZE,
                GatewayConfig.DEFAULT_CERT_KEY_SIZE)));
        // SpUtil opens its MMKV instance on first use, so MMKV must be ready before anything reads it.
        MMKV.initialize(this);
        db = new DbHelper(this);

        registerActivityLifecycleCallbacks(new TestActivityLifecycle());
        registerActivityLifecycleCallbacks(activityTracker);

        // Ads stay off for the whole session unless the stored snapshot is loaded here.
        AppAdSwitchManager.getInstance().loadSessionSnapshot(this);

        try {
            // Push pre-init and the trusted-call SDK; push itself starts only after consent
            // (InitSdkHandler.initDelayed).
            InitSdkHandler.onCreate(this).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once per process after the user has agreed to the privacy policy: fetches the next
     * session's ad switches, starts the IM SDK, registers the applet API and starts the ad SDKs the
     * session's switches use.
     */
    public void initSDK() {
        if (sdkInitialized) {
            return;
        }
        sdkInitialized = true;
        // The user has agreed to the privacy policy: the AMap location library (JSSDK location) may start.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        AppAdSwitchManager.getInstance().fetchAndPersistLatest(this);
        initRM();
        try {
            FinAppClient.INSTANCE.getExtensionApiManager().registerApi(new CustomApi(this));
        } catch (Exception e) {
            ScLogUtil.e(TAG, "register applet api error: " + e.getMessage());
        }
        AppAdSwitchSnapshot snapshot = AppAdSwitchManager.getInstance().getSessionSnapshot();
        if (snapshot.isTotalEnabled()) {
            startAdSdkFor(snapshot.getSplashChannel());
            startAdSdkFor(snapshot.getInterstitialChannel());
            startAdSdkFor(snapshot.getFeedChannel());
            startAdSdkFor(snapshot.getInAppInterstitialChannel());
            startAdSdkFor(snapshot.getInAppFeedChannel());
        }
    }

    /**
     * 初始化融云 IM，并用 MyExtensionModule 替换默认的会话扩展模块
     */
    public void initRM() {
        if (rmInitialized) {
            return;
        }
        rmInitialized = true;
        try {
            RongIM.init(this, RONG_APP_KEY);
            RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule());
        } catch (Exception e) {
            ScLogUtil.e(TAG, "init RongIM error: " + e.getMessage());
        }
    }

    private void startAdSdkFor(AppAdChannel channel) {
        if (channel == AppAdChannel.LY) {
            initLySdk();
        } else if (channel == AppAdChannel.BEIZI) {
            initAmpsSdk();
        }
    }

    private synchronized void initLySdk() {
        if (lySdkInitStarted) {
            return;
        }
        lySdkInitStarted = true;
        CJMobileAd.init(this, LY_APP_ID, new CJInitListener() {
            @Override
            public void initSuccess() {
                onLySdkInitResult(true);
            }

            @Override
            public void initFailed(String msg) {
                ScLogUtil.e(TAG, "init ly sdk failed: " + msg);
                onLySdkInitResult(false);
            }
        });
    }

    private void onLySdkInitResult(boolean success) {
        List<Runnable> toRun;
        synchronized (this) {
            lySdkInitialized = success;
            lySdkInitFailed = !success;
            toRun = new ArrayList<>(success ? lySuccessCallbacks : lyFailCallbacks);
            lySuccessCallbacks.clear();
            lyFailCallbacks.clear();
        }
        for (Runnable runnable : toRun) {
            mainHandler.post(runnable);
        }
    }

    private synchronized void initAmpsSdk() {
        if (ampsInitStarted) {
            return;
        }
        ampsInitStarted = true;
        AMPSSDK.init(this, AMPS_APP_ID, new IAMPSInitCallback() {
            @Override
            public void successCallback() {
                AmpsManager.getInstance().setInitSuccess(true);
            }

            @Override
            public void failCallback(AMPSError error) {
                ScLogUtil.e(TAG, "init amps sdk failed: " + (error == null ? "" : error.getMessage()));
                AmpsManager.getInstance().setInitSuccess(false);
            }
        });
    }

    public boolean isLySdkInitialized() {
        return lySdkInitialized;
    }

    public boolean isLySdkInitFailed() {
        return lySdkInitFailed;
    }

    /**
     * Waits for the LY SDK init result; one of the two runs on the main thread, once. If the result
     * is already known, the matching one is posted at once.
     */
    public void addSdkInitCallback(Runnable onSuccess, Runnable onFail) {
        synchronized (this) {
            if (!lySdkInitialized && !lySdkInitFailed) {
                if (onSuccess != null) lySuccessCallbacks.add(onSuccess);
                if (onFail != null) lyFailCallbacks.add(onFail);
                return;
            }
        }
        Runnable runnable = lySdkInitialized ? onSuccess : onFail;
        if (runnable != null) {
            mainHandler.post(runnable);
        }
    }

    /**
     * Starts the channel's ad SDK if needed and runs onReady once it is ready, or onFail if it
     * cannot be, on the main thread. Channels without an SDK (SELF, WJA, NONE) fail.
     */
    public void ensureAdSdkInitialized(AppAdChannel channel, Runnable onReady, Runnable onFail) {
        if (channel == AppAdChannel.LY) {
            initLySdk();
            addSdkInitCallback(onReady, onFail);
        } else if (channel == AppAdChannel.BEIZI) {
            initAmpsSdk();
            AmpsManager.getInstance().runWhenReady(() -> {
                Runnable runnable = AmpsManager.getInstance().isInitSuccess() ? onReady : onFail;
                if (runnable != null) {
                    mainHandler.post(runnable);
                }
            });
        } else if (onFail != null) {
            mainHandler.post(onFail);
        }
    }

    /**
     * Id that keys the per-user local lists (used and booked services); "0" when nobody is logged
     * in, so those lists are kept for the anonymous user too.
     */
    public String getUserIdOrZero() {
        if (isLogin() && SpUtil.getInstance().hasKey(SysCode.USER_userId)) {
            return SpUtil.getInstance().decodeString(SysCode.USER_userId);
        }
        return "0";
    }

    public String getUpDm() {
        if (SpUtil.getInstance().hasKey(KEY_UP_DM)) {
            return SpUtil.getInstance().decodeString(KEY_UP_DM);
        }
        return DEFAULT_UP_DM;
    }

    public void setUpDm(String upDm) {
        SpUtil.getInstance().encode(KEY_UP_DM, upDm);
    }

    public String getUpMc() {
        if (SpUtil.getInstance().hasKey(KEY_UP_MC)) {
            return SpUtil.getInstance().decodeString(KEY_UP_MC);
        }
        return DEFAULT_UP_MC;
    }

    public void setUpMc(String upMc) {
        SpUtil.getInstance().encode(KEY_UP_MC, upMc);
    }

    /**
     * Removes the stored user profile, the user handed to the JSSDK and, through outLogin, the login and IM tokens (account
     * deletion and an expired login rely on this call alone to log out).
     */
    public void clearUserData() {
        SpUtil.getInstance().removeKeys(new String[]{
                SysCode.USER_JSON,
                SysCode.USER_userId,
                SysCode.USER_Uid,
                SysCode.USER_type,
                SysCode.USER_name,
                SysCode.USER_phone,
                SysCode.USER_credentNo,
                SysCode.USER_legal_credentNo,
                SysCode.USER_certificationLevel,
                SysCode.USER_headImgUrl,
                SysCode.USER_role,
                SysCode.USER_role_select,
                SysCode.USER_enterprise_list,
                SysCode.User_enterprise,
                SysCode.User_IdcardType,
                SysCode.User_IdcardTypeTxt,
                SysCode.ENTERPRISENAME,
                SysCode.BIND_USE_DEVICE
        });
        ElderoJSSDKUtil.LoginOut();
        outLogin();
    }

    /**
     * True while an activity of exactly that class is alive and not finishing.
     */
    public boolean isActivityActive(Class<?> activityClass) {
        synchronized (aliveActivities) {
            for (Activity activity : aliveActivities) {
                if (activity.getClass() == activityClass && !activity.isFinishing()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static final String DEVELOPER_OVERLAY_TAG = "developer_mode_overlay";

    /**
     * Shows or removes the "调试模式" mark on the activity, following DeveloperModeManager. Every
     * resumed activity is refreshed the same way.
     */
    public void refreshDeveloperModeOverlay(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View overlay = decor.findViewWithTag(DEVELOPER_OVERLAY_TAG);
        if (DeveloperModeManager.isDebugEnabled()) {
            if (overlay == null) {
                TextView mark = new TextView(activity);
                mark.setTag(DEVELOPER_OVERLAY_TAG);
                mark.setText("调试模式");
                mark.setTextSize(10);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0x99FF0000);
                mark.setPadding(12, 4, 12, 4);
                mark.setClickable(false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.END);
                params.topMargin = 120;
                decor.addView(mark, params);
            }
        } else if (overlay != null) {
            decor.removeView(overlay);
        }
    }

    private final Application.ActivityLifecycleCallbacks activityTracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            synchronized (aliveActivities) {
                aliveActivities.add(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            refreshDeveloperModeOverlay(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (aliveActivities) {
                aliveActivities.remove(activity);
            }
        }
    };
}
