/*
 * Answers whether the device has a usable network and which kind it is. The yes/no check reads
 * ConnectivityManager's active network info, and the type name comes from the mobilex
 * NetworkUtils. isNetworkConnected passes ScBaseApplication.getAppContext(), and a null context
 * yields false here or "NONE" for the type.
 */
package com.iflytek.scmpframebase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.mobilex.utils.NetworkUtils;
import com.iflytek.scmpframebase.application.ScBaseApplication;

/**
 * 网络状态
 */
public class ScNetStateUtil {

    /**
     * 用全局ApplicationContext判断是否有可用网络
     */
    public static boolean isNetworkConnected() {
        return isNetworkAvailable(ScBaseApplication.getAppContext());
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // This uses isAvailable, not isConnected, so a network the platform reports as available
        // counts as true even before a connection is established.
        return info != null && info.isAvailable();
    }

    /**
     * 当前连接的网络类型：WIFI、2G、3G、4G、5G、MOBILE（其他移动网络），未连接时为NONE
     */
    public static String isConnected(Context context) {
        // A null context returns "NONE" at once, without calling NetworkUtils.
        return context == null ? "NONE" : NetworkUtils.getNetworkType(context);
    }
}
