/*
 * One timestamp is shared by all callers, so a click anywhere blocks every click within 500 ms
 * after it; clicks at 1000, 1300 and 1500 ms give true, false and true.
 */
package com.iflytek.scmpframebase.utils;

/**
 * 防止重复点击
 */
public class ScClickCountUtil {

    /**
     * 两次点击之间的最小间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;

    private static long lastClickTime;

    /**
     * 距上次有效点击超过间隔时返回true（本次点击可以处理），否则返回false
     */
    public static synchronized boolean isClickAllowed() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
