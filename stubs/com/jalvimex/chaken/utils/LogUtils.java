// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): the SDK's logger.
package com.jalvimex.chaken.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "Chaken";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
