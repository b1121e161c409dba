/*
 * Stores and reads key-value settings through the default MMKV instance, obtained once when the
 * class loads. Each getter returns the given default when the key is missing. putString skips
 * empty keys; the other setters do not.
 */
package com.elsavia.common.utils;

import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class SpUtils {
    private static MMKV sp = MMKV.defaultMMKV();

    public static void putString(String key, String value) {
        if(TextUtils.isEmpty(key)){
            return;
        }
        sp.encode(key, value);
    }

    public static void putInt(String key, int value) {
        sp.encode(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        sp.encode(key, value);
    }

    /**
     * A null Long throws NullPointerException on unboxing, both here and in getLong.
     */
    public static void putLong(String key, Long value) {
        sp.encode(key, value.longValue());
    }

    public static void putFloat(String key, float value) {
        sp.encode(key, value);
    }

    public static String getString(String key, String def) {
        return sp.decodeString(key, def);
    }

    public static int getInt(String key, int def) {
        return sp.decodeInt(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp.decodeBool(key, def);
    }

    public static long getLong(String key, Long def) {
        return sp.decodeLong(key, def.longValue());
    }

    public static float getFloat(String key, float def) {
        return sp.decodeFloat(key, def);
    }

    public static void remove(String key){
        sp.remove(key);
    }

    /**
     * Decodes the stored value as an instance of the given Parcelable class.
     */
    public static Parcelable getParcelable(String key,Class cls){
        return sp.decodeParcelable(key,cls);
    }

    public static void putParcelable(String key,Parcelable parcelable){
        sp.encode(key,parcelable);
    }
}
