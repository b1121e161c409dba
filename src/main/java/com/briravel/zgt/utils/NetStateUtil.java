/*
 * Answers network questions from ConnectivityManager's active network. A null context, a missing
 * service or no active network all count as not connected or not available. The network type comes
 * from ScNetStateUtil.
 */
package com.briravel.zgt.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.scmpframebase.application.ScBaseApplication;
import com.iflytek.scmpframebase.utils.ScNetStateUtil;

public class NetStateUtil {

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // True only when the active network is actually connected.
        return info != null && info.isConnected();
    }

    /**
     * 当前连接的是否是WIFI
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // False when the active network is mobile or any other non-WIFI type, even if it is
        // connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 网络类型：WIFI、2G、3G、4G、5G、MOBILE，未连接时为NONE
     */
    public static String getNetType(Context context) {
        return ScNetStateUtil.isConnected(context);
    }

    /**
     * 用全局ApplicationContext判断
     */
    public static boolean isNetworkConnected() {
        // For callers without a context; uses the app-wide context from ScBaseApplication.
        return isNetworkConnected(ScBaseApplication.getAppContext());
    }

    /**
     * 当前是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Uses isAvailable, which can be true while the network is not yet connected.
        return info != null && info.isAvailable();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context gives null, so every check above reports false.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

}
