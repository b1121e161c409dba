package com.alnerel.hxcertcore.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class DeviceUtils {

    /**
     * Whether the app holds the given runtime permission.
     */
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The package name of the host app.
     */
    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }
}
