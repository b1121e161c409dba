/*
 * Wraps one private SharedPreferences file for the SDK, which RtcSdkHelper uses to store room
 * info. A single shared instance is created on first use and keeps its prefs and editor for reuse.
 * Reads return null or 0 when prefs is missing or the read throws, and writes commit at once.
 */
package com.iflytek.xrtcsdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * SharedPreferences 存取封装
 */
public final class SettingStore {
    public static final String LOG_TAG = "IXRTCSetting";
    public static final String PREFS_NAME = "com.iflytek.xrtcsdk";
    /**
     * PREFS_NAME is joined to "IX_ROOM_INFO" with no separator.
     */
    public static final String ROOM_INFO_KEY = PREFS_NAME + "IX_ROOM_INFO";
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static SettingStore instance = null;

    public SettingStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            editor = prefs.edit();
        }
    }

    /**
     * The context passed on the first call is the one used; contexts passed later are ignored.
     */
    public static SettingStore getInstance(Context context) {
        if (instance == null) {
            instance = new SettingStore(context);
        }
        return instance;
    }

    /**
     * Returns defValue only when the key is absent; if prefs is null or the read throws, it
     * returns null instead.
     */
    public String getStringOrDefault(String key, String defValue) {
        try {
            if (prefs != null) {
                return prefs.getString(key, defValue);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "getString()", e);
        }
        return null;
    }

    public int getInt(String key) {
        int value = 0;
        try {
            if (prefs != null) {
                value = prefs.getInt(key, 0);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "getSetting(" + key + ")" + e.toString());
        }

        return value;
    }

    /**
     * Removes NUL characters before storing; commit writes synchronously. Nothing is stored if the
     * editor was never created.
     */
    public void putString(String key, String value) {
        if (value != null) {
            value = value.replace("\0", "");
        }
        try {
            if (editor != null) {
                editor.putString(key, value);
                editor.commit();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "setSetting(" + key + ", " + value + ")", e);
        }
    }

    /**
     * 读取字符串，不存在时返回 null
     */
    public String getString2 (String key) {
        try {
            if (prefs != null) {
                return prefs.getString(key, null);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "getString()", e);
        }
        return null;
    }
}
