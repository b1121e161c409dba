/*
 * Writes messages to logcat under the tag "IFAA"; String.valueOf turns a null message into the
 * text "null".
 */
package com.valmeza.core.utils;

import android.util.Log;

/**
 * IFAA日志
 */
public class MyLog {

    private static final String TAG = "IFAA";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
