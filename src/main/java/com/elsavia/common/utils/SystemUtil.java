package com.elsavia.common.utils;

import android.os.Build;

public class SystemUtil {

    /**
     * Client description for the X-CLIENT-AGENT header: OS version and device model.
     */
    public static String getClientStr() {
        return "Android " + Build.VERSION.RELEASE + ";" + Build.MANUFACTURER + " " + Build.MODEL;
    }
}
