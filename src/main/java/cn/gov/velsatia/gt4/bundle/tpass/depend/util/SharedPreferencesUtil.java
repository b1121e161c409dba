/*
 * Wraps one private SharedPreferences file, named by SP_COMMON_NAME, behind a lazily created
 * singleton with typed put and get calls. init must run once before any put or get, because it is
 * the only place sp is set. Writes go through apply, so they are committed asynchronously while
 * reads see the new value at once.
 */
package cn.gov.velsatia.gt4.bundle.tpass.depend.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    public static final String SP_COMMON_NAME = "sp_common_name";
    public SharedPreferences sp;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile SharedPreferencesUtil mInstance;

    /**
     * Calling init again re-reads the same file name, so later calls still share one store.
     */
    public void  init(Context context)
    {
        this.sp = context.getApplicationContext()
                .getSharedPreferences(SP_COMMON_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance() {
        if (mInstance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (mInstance == null) {
                    mInstance = new SharedPreferencesUtil();
                }
            }
        }
        return mInstance;
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * A null string removes the key, so a later get returns the caller's default.
     */
    public void put(String key, String value) {
        if (value == null) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, value).apply();
        }
    }

    /**
     * Named separately because, with no put(String, long), a long passed to put would widen to
     * float and lose precision.
     */
    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * If the key holds a different type, SharedPreferences throws ClassCastException instead of
     * returning the default.
     */
    public int get(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public float get(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

}
