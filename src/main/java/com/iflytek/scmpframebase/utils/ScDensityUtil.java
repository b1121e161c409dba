/*
 * Converts sp to pixels with the system font scale, adding 0.5 to round to the nearest pixel.
 */
package com.iflytek.scmpframebase.utils;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class ScDensityUtil {

    public static int spToPx(float sp) {
        float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
}
