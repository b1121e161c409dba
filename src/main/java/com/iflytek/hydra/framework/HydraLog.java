/*
 * Thin wrappers over android.util.Log that print only when Log.isLoggable allows the tag at that
 * level. Overloads without a tag use "hydra".
 */
package com.iflytek.hydra.framework;

import android.util.Log;

/**
 * Logger Utils.
 */
public class HydraLog {

    /**
     * isLoggable can throw IllegalArgumentException for tags that are too long; the catch drops
     * the message instead of failing the caller.
     */
    private static void printIfLoggable(String tag, String msg, int level) {
        try {
            if (Log.isLoggable(tag, level)) {
                Log.println(level, tag, msg);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Debug log.
     *
     * @param str content
     */
    public static void d(String str) {
        d("hydra", str);
    }

    /**
     * Debug log.
     *
     * @param tag tag.
     * @param str content
     */
    public static void d(String tag, String str) {
        printIfLoggable(tag, str, Log.DEBUG);
    }

    public static void e(String str) {
        e("hydra", str);
    }

    public static void e(String tag, String str) {
        printIfLoggable(tag, str, Log.ERROR);
    }

    /**
     * The throwable is turned into its stack trace text and logged at ERROR level.
     */
    public static void e(String tag, Throwable t) {
        String str = Log.getStackTraceString(t);
        e(tag, str);
    }

    public static void e(Throwable t) {
        e("hydra", t);
    }

    public static void i(String tag, String str) {
        printIfLoggable(tag, str, Log.INFO);
    }

    public static void w(String str) {
        w("hydra", str);
    }

    public static void w(String tag, String str) {
        printIfLoggable(tag, str, Log.WARN);
    }

}
