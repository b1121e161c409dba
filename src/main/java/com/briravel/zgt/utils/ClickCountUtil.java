package com.briravel.zgt.utils;

/**
 * This keeps its own lastClickTime and 500 delay, separate from the CommUtil throttle, which uses
 * 2000.
 */
public class ClickCountUtil {
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;


    public static native boolean isFastClick();
}
