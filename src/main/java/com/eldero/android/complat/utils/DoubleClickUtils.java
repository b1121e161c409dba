package com.eldero.android.complat.utils;

public class DoubleClickUtils {

    private static final long MIN_INTERVAL = 1000;
    private static long lastTime;

    private DoubleClickUtils() {
    }

    /**
     * True when called again within a second of the previous call.
     */
    public static synchronized boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        boolean doubleClick = now - lastTime < MIN_INTERVAL;
        lastTime = now;
        return doubleClick;
    }
}
