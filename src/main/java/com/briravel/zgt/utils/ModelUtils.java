/*
 * Identifies the phone maker by comparing Build.MANUFACTURER to fixed names, ignoring case. It
 * also exposes the SDK level.
 */
package com.briravel.zgt.utils;

import android.os.Build;

/**
 * 手机厂商与系统版本判断（按 Build.MANUFACTURER）
 */
public class ModelUtils {
    /**
     * Both HUAWEI and HONOR devices count as true here.
     */
    public static boolean isEMUI() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The API level as an integer, such as 29 on Android 10, not the release name.
     */
    public static int getSystemVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOPPO() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVIVO() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
