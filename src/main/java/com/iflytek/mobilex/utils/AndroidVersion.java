/*
 * Each check compares the running device's SDK_INT with a platform version code and is true on
 * that release or any later one.
 */
package com.iflytek.mobilex.utils;

import android.os.Build;

/**
 * 系统版本判断
 */
public class AndroidVersion {

    public static boolean isJellyBeanOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isJellyBeanMr1OrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isKitKatOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
