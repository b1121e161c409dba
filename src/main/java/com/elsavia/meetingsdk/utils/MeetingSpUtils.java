/*
 * Static key-value helpers over the default MMKV instance. That instance is created once when the
 * class loads, so MMKV must be initialized before this class is first used.
 */
package com.elsavia.meetingsdk.utils;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class MeetingSpUtils {
    private static MMKV sp = MMKV.defaultMMKV();

    /**
     * A null or empty value is dropped and the old entry stays. Writing "" cannot clear a key, so
     * use remove instead.
     */
    public static void putString(Context context, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        sp.encode(key,value);
    }

    /**
     * A missing key reads as "".
     */
    public static String getString(Context context, String key) {
        return sp.decodeString(key,"");
    }

    public static String getString(Context context, String key, String values) {
        return sp.decodeString(key, values);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp.encode(key,value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp.decodeBool(key, defValue);
    }

    public static Parcelable getParcelable(String key, Class clazz) {
       return sp.decodeParcelable(key,clazz);
    }

    public static void putParcelable(String key, Parcelable parcelable) {
         sp.encode(key,parcelable);
    }

    public static void remove(String key) {
        sp.remove(key);
    }

    public static void putLong(String key, Long value) {
        sp.encode(key,value);
    }

    /**
     * The given default is unboxed and returned when the key is absent.
     */
    public static long getLong(String key, Long value) {
        return sp.decodeLong(key, value);
    }
}
