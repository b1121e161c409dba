/*
 * A process-wide singleton that holds an ad SDK's network, image-loading and thread-pool helpers
 * and builds one SystemInfo describing the device and app. initialize needs SdkContext to already
 * hold the Application and app config, because initSystemInfo reads both. It first supplies a
 * default for each helper that is still null, then builds SystemInfo. The user agent, and the OAID
 * when it must be fetched, are filled in on the thread pool, so getSystemInfo can return an object
 * whose fields stay empty for a while. Umeng identifiers are read through reflection and come back
 * as empty strings whenever the lookup fails.
 */
package com.talnobex.insightvision.openadsdk.proxy;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import cj.mobile.wm.AppInfoUtils;
import cj.mobile.wm.DefaultNetworkProxy;
import cj.mobile.wm.DefaultThreadPoolProxy;
import cj.mobile.wm.DeviceUtils;
import cj.mobile.wm.ExtraInfoProvider;
import cj.mobile.wm.INetworkProxy;
import cj.mobile.wm.IThreadPoolProxy;
import cj.mobile.wm.OaidConfig;
import cj.mobile.wm.OaidHelper;
import cj.mobile.wm.PrivacyManager;
import cj.mobile.wm.SdkContext;
import cj.mobile.wm.SdkLogger;
import cj.mobile.wm.SpUtils;
import cj.mobile.wm.SystemInfo;

import com.talnobex.insightvision.openadsdk.api.FanTiAppConfig;
import com.talnobex.insightvision.openadsdk.api.INotConfused;
import com.talnobex.insightvision.openadsdk.common.CommonConstants;
import com.talnobex.insightvision.openadsdk.image.DefaultImageLoader;
import com.talnobex.insightvision.openadsdk.image.IImageLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class InsightProxy implements INotConfused {
    /**
     * The instance is created eagerly, and its fields are public, so callers can set their own
     * helpers before calling initialize.
     */
    public static final InsightProxy insightProxy = new InsightProxy();
    public INetworkProxy iNetworkProxy;
    public IImageLoader iImageLoader;
    public IThreadPoolProxy iThreadPoolProxy;
    /**
     * Stays null until initialize runs, and each later initialize call replaces it with a new
     * object.
     */
    public SystemInfo systemInfo;
    public boolean isDebugMode = false;

    public static InsightProxy getInstance() {
        return insightProxy;
    }

    public INetworkProxy getNetworkProxy() {
        return iNetworkProxy;
    }

    public IImageLoader getImageLoader() {

        return iImageLoader;
    }

    public IThreadPoolProxy getThreadPoolProxy() {
        return iThreadPoolProxy;
    }

    /**
     * Only null helpers are replaced, so custom ones set earlier are kept; initSystemInfo has to
     * come last because it submits work to the thread-pool helper.
     */
    public void initialize() {
        if (iNetworkProxy == null) {
            iNetworkProxy = new DefaultNetworkProxy();
        }
        if (iImageLoader == null) {
            iImageLoader = new DefaultImageLoader();
        }
        if (iThreadPoolProxy == null) {
            iThreadPoolProxy = new DefaultThreadPoolProxy();
        }
        initSystemInfo();
    }

    public static Application getApplication() {
        return SdkContext.getInstance().getApplication();
    }

    private void initSystemInfo() {
        Context mContext = SdkContext.getInstance().getApplication();
        String packageName = mContext.getPackageName();
        systemInfo = new SystemInfo();
        FanTiAppConfig mInsightVisionAppConfig = SdkContext.getInstance().getAppConfig();
        // The user-agent task starts right after systemInfo is assigned, so it writes into this
        // same object while the synchronous fields below are filled in.
        asyncInitUserAgent(systemInfo);
        String osVersion = Build.VERSION.RELEASE;
        systemInfo.setOsVersion(osVersion);
        systemInfo.setDeviceType(DeviceUtils.getDeviceType(mContext));
        int network = DeviceUtils.getNetworkType(mContext);
        systemInfo.setNetworkType(network);
        // The carrier code depends on both the network type and the operator name; see getCarrier.
        String operator = getCarrier(mContext, network);
        systemInfo.setCarrier(operator);
        systemInfo.setAppId(mInsightVisionAppConfig.getAppId());
        systemInfo.setPackageName(packageName);
        systemInfo.setAppVersion(AppInfoUtils.getAppVersion(mContext));
        int displayWidth = DeviceUtils.getScreenWidth(mContext);
        int displayHeight = DeviceUtils.getScreenHeight(mContext);
        systemInfo.setScreenWidth(displayWidth);
        systemInfo.setScreenHeight(displayHeight);
        String deviceBrand = Build.BRAND;
        systemInfo.setBrand(deviceBrand);
        String deviceModel = Build.MODEL;
        systemInfo.setModel(deviceModel);
        systemInfo.setUmengId(getUmengID());
        systemInfo.setUmengZid(getUmengZid());
        systemInfo.setExtraInfo(ExtraInfoProvider.getInstance().getExtraInfo());

        // If the config has no OaidConfig, no OAID is set. A configured value is used unless it is
        // empty or contains "00000000". In that case the value is fetched on the pool only when
        // fetching is enabled and PrivacyManager allows it; otherwise the fixed zero-filled string
        // is stored.
        OaidConfig insightVisionOaidConfig = mInsightVisionAppConfig.getOaidConfig();
        if (insightVisionOaidConfig != null) {
            String oaid = insightVisionOaidConfig.getOaid();
            if (TextUtils.isEmpty(oaid) || oaid.contains("00000000")) {
                if (insightVisionOaidConfig.isFetchOaidEnabled() && PrivacyManager.getInstance().isOaidAllowed()) {
                    asyncInitDefaultOaid(systemInfo);
                } else {
                    systemInfo.setOaid("00000000-0000-0000-0000-000000000000");
                }
            } else {
                systemInfo.setOaid(oaid);
            }
        }
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    /**
     * Reads the OAID through OaidHelper on the pool and stores it in the given SystemInfo, or
     * stores the fixed zero-filled string when the result is empty.
     */
    private void asyncInitDefaultOaid(final SystemInfo info) {
        getInstance().getThreadPoolProxy().execute("InsightProxy", new Runnable() {
            @Override
            public void run() {
                String oaid = OaidHelper.getOaid(SdkContext.getInstance().getApplication());
                SdkLogger.d("InsightProxy", "asyncInitDefaultOaid oaid=" + oaid);
                if (!TextUtils.isEmpty(oaid)) {
                    info.setOaid(oaid);
                } else {
                    info.setOaid("00000000-0000-0000-0000-000000000000");
                }
            }
        });
    }

    /**
     * Runs on the pool and writes the resolved user agent into the SystemInfo passed in.
     */
    private void asyncInitUserAgent(final SystemInfo info) {
        getInstance().getThreadPoolProxy().execute("InsightProxy", () -> {
            String userAgent = getUserAgent(SdkContext.getInstance().getApplication());
            info.setUserAgent(userAgent);
        });
    }

    /**
     * The WebView default user agent is cached under "sp_user_agent", so it is only queried while
     * that cache is empty. Any Throwable from WebSettings is swallowed. The "Android;" fallback is
     * never stored, so a later call tries WebSettings again.
     */
    private String getUserAgent(Context mContext) {
        String userAgent = SpUtils.getString("sp_user_agent", "");
        if (TextUtils.isEmpty(userAgent)) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(mContext);
                SpUtils.putString("sp_user_agent", userAgent);
            } catch (Throwable e) {
            }
        }

        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "Android;";
        }
        return userAgent;
    }



    public boolean isDebugMode() {
        return isDebugMode;
    }

    public void setDebugMode(boolean debugMode) {
        isDebugMode = debugMode;
    }

    /**
     * Network types 4 to 7 read the operator name from TelephonyManager, convert it to upper case
     * and match "CMCC", "CUCC" and "CTC" to "1", "2" and "3"; any other name, or an empty one,
     * gives "4". Type 2 gives "0", and every other type returns the initial "4". For example,
     * network 5 with operator "cmcc" returns "1", and network 3 returns "4".
     */
    public static String getCarrier(Context context, int network) {
        String IPROVIDERS_NAME = "4";
        switch (network) {
            case 4:
            case 5:
            case 6:
            case 7:
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String operator = telephonyManager.getNetworkOperatorName();
                if (!TextUtils.isEmpty(operator)) {
                    operator = operator.toUpperCase();

                    if ("CMCC".equals(operator)) {
                        return "1";
                    }
                    if ("CUCC".equals(operator)) {
                        return "2";
                    }
                    if ("CTC".equals(operator)) {
                        return "3";
                    }
                }
                return "4";
            case 2:
                IPROVIDERS_NAME = "0";
                break;
        }

        return IPROVIDERS_NAME;
    }

    public static String getUserAgent() {
        return "";
    }

    /**
     * Calls the static getUmengZID on UMConfigure through reflection with the Application; any
     * exception or a non-String result leaves the empty string.
     */
    private String getUmengZid() {
        String umengZid = "";
        try {
            Class<?> clazz = Class.forName("com.umeng.commonsdk.UMConfigure");
            Method method = clazz.getMethod("getUmengZID", Context.class);
            Object result = method.invoke(null, getApplication());
            if (result instanceof String) {
                umengZid = (String) result;
            }
        } catch (Exception e) {
        }
        return umengZid;
    }

    /**
     * Works the same way as getUmengZid but calls getUMIDString, and again falls back to an empty
     * string on any exception or non-String result.
     */
    private String getUmengID() {
        String umengId = "";
        try {
            Class<?> clazz = Class.forName("com.umeng.commonsdk.UMConfigure");
            Method method = clazz.getMethod("getUMIDString", Context.class);
            Object result = method.invoke(null, getApplication());
            if (result instanceof String) {
                umengId = (String) result;
            }
        } catch (Exception e) {
        }
        return umengId;
    }

    public static boolean isDebuggable() {
        return false;
    }

    public static boolean isPad() {
        return false;
    }

    private void initInfo() {
        try {
            Class<?> clazz = Class.forName(CommonConstants.class.getName());

            // 解除字段的访问限制，以便修改静态字段
            Field staticField = clazz.getDeclaredField("BA_BB");
            staticField.setAccessible(true);

            // 修改静态字段的值
            // 参数1 : 设置参数的对象 ，对于静态字段，第一个参数应传递 null
            // 参数2 : 设置的新字段值
            staticField.set(null, "YOUR_KEY_PLACEHOLDER");

        } catch (ClassNotFoundException ex) {
            Log.e("Reflection", "类未找到: " + ex);
        } catch (NoSuchFieldException ex) {
            Log.e("Reflection", "字段未找到: " + ex);
        } catch (IllegalAccessException ex) {
            Log.e("Reflection", "访问权限异常", ex);
        }
    }


}
