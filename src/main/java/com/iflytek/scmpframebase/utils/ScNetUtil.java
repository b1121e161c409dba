/*
 * Checks two device states through system services: whether the active network is Wi-Fi, and
 * whether the GPS location provider is switched on. Both methods expect a non-null context.
 */
package com.iflytek.scmpframebase.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * WiFi与GPS状态
 */
public class ScNetUtil {

    public static boolean isWiFi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only the active network counts, so with Wi-Fi on but mobile data active this returns
        // false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager reads as disabled.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
