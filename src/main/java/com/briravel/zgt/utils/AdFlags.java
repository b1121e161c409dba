/*
 * Packs the three ad switches into one int as bits and tests them. buildFlag(true, false, true)
 * gives 1|4 = 5, and isAdEnabled(5, 2) is false.
 */
package com.briravel.zgt.utils;

/**
 * 广告开关位：1 开屏，2 首页信息流，4 首页插屏
 */
public class AdFlags {

    public static boolean isAdEnabled(int flag, int bit) {
        // With a mask of several bits the result is true if any of them is set: isAdEnabled(5, 6)
        // is true.
        return (flag & bit) != 0;
    }

    public static int buildFlag(boolean splash, boolean homeFeed, boolean homeInterstitial) {
        int flag = 0;
        if (splash) {
            flag |= 1;
        }
        if (homeFeed) {
            flag |= 2;
        }
        if (homeInterstitial) {
            flag |= 4;
        }
        return flag;
    }
}
