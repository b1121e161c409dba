// Stand-in for the CJ (LY) ad SDK cj.mobile (closed vendor SDK, not in the registry): device and app helpers of its cj.mobile.wm internals, as far as InsightProxy uses them.
package cj.mobile.wm;

import android.app.Application;

import com.talnobex.insightvision.openadsdk.api.FanTiAppConfig;

/**
 * Holder of the SDK's application and app config. The SDK's own init fills them; that init is
 * not part of this stand-in, so both stay null.
 */
public class SdkContext {

    private static final SdkContext INSTANCE = new SdkContext();

    private Application application;
    private FanTiAppConfig appConfig;

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    public FanTiAppConfig getAppConfig() {
        return appConfig;
    }
}
