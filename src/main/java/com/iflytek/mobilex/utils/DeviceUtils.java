/*
 * Keeps one random identifier per install in private shared preferences, so later calls return the
 * same value.
 */
package com.iflytek.mobilex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识
 */
public class DeviceUtils {

    private static final String PREFS = "mobilex_device";

    private static final String KEY_UUID = "uuid";

    /**
     * 本应用安装内固定的随机UUID，第一次调用时生成并保存
     */
    public static synchronized String getUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply() writes to disk later, but the in-memory preferences already hold the value,
            // so a later call in this process reads it back.
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
