/*
 * Converts between dp and px with the display density and reads screen sizes in pixels.
 */
package com.briravel.zgt.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class ScreenUtil {

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight() {
        // Reads the system resources, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕宽高（px），[0] 为宽，[1] 为高
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
