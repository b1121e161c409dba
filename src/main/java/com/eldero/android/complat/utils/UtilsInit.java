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
            throw new IllegalStateException("UtilsInit.init has not been called");
        }
        return app;
    }
}
