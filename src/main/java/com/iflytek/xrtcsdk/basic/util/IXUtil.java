/*
 * Two small helpers: a millisecond timestamp formatter, and a double-click guard whose last-call
 * time is one static value shared by every caller in the process.
 */
package com.iflytek.xrtcsdk.basic.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IXUtil {
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long sLastClickTime;

    /**
     * "yyyy-MM-dd HH:mm:ss.SSS"
     */
    public static String getTimeFormat1(long time) {
        // Creates a new SimpleDateFormat on each call, so no instance is shared across threads.
        // The default time zone and locale apply.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date(time));
    }

    /**
     * True when called again within 500 ms of the last call.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The time is updated even on a fast click, so taps 400 ms apart keep returning true. The
        // first call compares against 0 and returns false.
        boolean fast = now - sLastClickTime < FAST_CLICK_INTERVAL;
        sLastClickTime = now;
        return fast;
    }
}
