/*
 * Converts dp to pixels by delegating to ScreenUtil.dip2px.
 */
package com.briravel.zgt.utils;

import android.content.Context;

import com.elsavia.meetingsdk.utils.ScreenUtil;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return ScreenUtil.dip2px(context, dpValue);
    }
}
