/*
 * Wraps one SharedPreferences file, opened in private mode through the application that UtilsInit
 * supplies. Each instance keeps that handle. Every put or remove commits with apply(), so a read
 * right after sees the new value while the disk write finishes later.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file; init() uses the default name "spUtils".
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(String name) {
        // If UtilsInit has no application and cannot find the running one, getApp() throws
        // IllegalStateException here.
        sp = UtilsInit.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils init() {
        return new SPUtils("spUtils");
    }

    public static SPUtils init(String name) {
        return new SPUtils(name);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
