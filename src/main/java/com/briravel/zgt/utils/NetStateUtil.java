package com.briravel.zgt.utils;

import android.content.Context;

public class NetStateUtil {

    public static native boolean isNetworkConnected(Context context);

    public static native boolean isWifiConnected(Context context);

    public static native String getNetType(Context context);

    public static native boolean isNetworkConnected();

    public static native boolean isNetworkAvailable(Context context);

}
