/*
 * Screen-size helpers: dp conversion delegates to ScreenUtil.dip2px, width and height come from
 * DisplayMetrics, and getMaxOfWidthHeight returns the longer side, e.g. 2340 for a 1080 x 2340
 * display.
 */
package com.elsavia.meetingsdk.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dp2px(Context context, float dpValue) {
        return ScreenUtil.dip2px(context, dpValue);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getMaxOfWidthHeight(Context context) {
        return Math.max(screenWidth(context), screenHeight(context));
    }
}
