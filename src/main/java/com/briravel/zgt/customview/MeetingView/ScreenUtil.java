package com.briravel.zgt.customview.MeetingView;

import android.content.Context;

/**
 * Screen measures for the meeting time views.
 */
public class ScreenUtil {

    /**
     * Width of the display in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the status bar in pixels, or 0 when the system gives none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * dp to whole pixels, rounded to the nearest.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp to pixels, unrounded.
     */
    public static float dip2pxf(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }
}
