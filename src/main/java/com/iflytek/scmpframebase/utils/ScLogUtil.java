/*
 * Thin static wrappers over android.util.Log that pass each message through String.valueOf, so a
 * null message is logged as the text "null".
 */
package com.iflytek.scmpframebase.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class ScLogUtil {

    public static final String TAG = "ScLog";

    /**
     * Logs at info level under the fixed ScLog tag; the other overloads take the tag from the
     * caller.
     */
    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
