// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): SDK init; the app key is never verified (there is no auth server here).
package com.jalvimex.chaken;

import android.app.Application;

import com.jalvimex.chaken.bean.ChakenNetworkConfig;
import com.jalvimex.chaken.listener.ChakenListener;

public class ChakenConfig {
    private static Application app;
    private static ChakenNetworkConfig networkConfig;
    private static int sdkType;

    public static void setSdkType(int type) {
        sdkType = type;
    }

    public static void init(Application application, ChakenNetworkConfig config, ChakenListener<Void> listener) {
        app = application;
        networkConfig = config;
        if (listener != null) {
            listener.onChakenResult(0, "app key not verified: auth server not available", null);
        }
    }

    public static Application getApp() {
        return app;
    }
}
