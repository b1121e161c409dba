/*
 * Writes log lines under one tag; the package-visible showLog flag gates info lines, while error
 * lines always print.
 */
package com.jalvimex.chaken.incall.utils;

public class LogUtils {
    private static final String TAG = "ChakenIncall";
    static boolean showLog = true;

    public final static void i(String msg) {
        if (showLog) android.util.Log.i(TAG, msg);
    }
    public final static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
