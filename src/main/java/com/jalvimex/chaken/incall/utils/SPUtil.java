/*
 * Stores and reads strings and boxed primitives in one private SharedPreferences file named
 * "chaken_incall". Overloads without a Context take it from ChakenIncallSdk's singleton. Writes
 * dispatch on the value's runtime type, and reads on the default value's runtime type. put saves
 * with commit, while apy saves with apply.
 */
package com.jalvimex.chaken.incall.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvimex.chaken.incall.ChakenIncallSdk;

public class SPUtil {
    private static final String NAME = "chaken_incall";

    public static <T> void put(String key, T value) {
        Context context = ChakenIncallSdk.getInstance().getContext();
        put(context, key, value);
    }

    public static <T> void put(Context context, String key, T value) {
        SharedPreferences sharedPreference = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        // String, Integer, Boolean and Long are written. Any other type or a null value writes
        // nothing, yet commit still runs.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }

        // commit blocks the calling thread until the file is written.
        editor.commit();
    }

    public static <T> void apy(String key, T value) {
        Context context = ChakenIncallSdk.getInstance().getContext();
        SharedPreferences sharedPreference = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreference.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }

        // apply updates memory at once and writes the file in the background, so the call does not
        // block.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        Context context = ChakenIncallSdk.getInstance().getContext();
        return get(context, key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences sharedPreference = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);

        // The default's type picks the getter. For example, get("sim1_subId", -1) autoboxes -1 to
        // Integer and reads with getInt. A key stored under another type makes SharedPreferences
        // throw ClassCastException.
        if (defaultValue instanceof String) {
            return (T) sharedPreference.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(sharedPreference.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(sharedPreference.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (T) Float.valueOf(sharedPreference.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) Long.valueOf(sharedPreference.getLong(key, (Long) defaultValue));
        }

        // Returned for a null default or an unsupported type, even when the key exists.
        return null;
    }
}
