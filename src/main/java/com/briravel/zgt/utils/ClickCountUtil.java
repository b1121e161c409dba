package com.briravel.zgt.utils;

/**
 * This keeps its own lastClickTime and 500 delay, separate from the CommUtil throttle, which uses
 * 2000.
 */
public class ClickCountUtil {
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 500;


    /**
     * True when at least MIN_CLICK_DELAY_TIME has passed since the last call, so the click may go
     * ahead; every call restarts the interval.
     */
    public static boolean isClickAllowed() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
