package com.eldero.android.complat.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application the complat utilities work with. ElderoJSSDK.initJSSDK sets it.
 */
public class UtilsInit {

    private static Application app;

    private UtilsInit() {
    }

    public static void init(Context context) {
        app = (Application) context.getApplicationContext();
    }

    public static Application getApp() {
        if (app == null) {
            // Not initialised yet (logout before any JSSDK page): use the running application.
            try {
                init((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null));
            } catch (Exception e) {
                throw new IllegalStateException("UtilsInit.init has not been called");
            }
        }
        return app;
    }
}
