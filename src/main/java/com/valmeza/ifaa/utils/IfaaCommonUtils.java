/*
 * Static helper that returns the package name of the given Context.
 */
package com.valmeza.ifaa.utils;

import android.content.Context;

/**
 * IFAA公共工具
 */
public class IfaaCommonUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
