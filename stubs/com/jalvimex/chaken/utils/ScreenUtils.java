// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): screen size helpers.
package com.jalvimex.chaken.utils;

import android.content.Context;

public class ScreenUtils {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
