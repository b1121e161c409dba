// Stand-in for Tencent MMKV (the registry's MMKV needs its Android native library): the members the tree calls, kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Each MMKV id is one SharedPreferences file named "mmkv_" + id. The crypt key is not used. Values
 * read with a type other than the stored one give the default, as MMKV does for undecodable data.
 */
public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1 << 0;

    public static final int MULTI_PROCESS_MODE = 1 << 1;

    private static final String DEFAULT_MMAP_ID = "mmkv.default";

    private static Context appContext;

    private static final Map<String, MMKV> instances = new HashMap<>();

    private final SharedPreferences sp;

    private MMKV(SharedPreferences sp) {
        this.sp = sp;
    }

    /**
     * Must run before any instance is fetched; returns the root directory.
     */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_MMAP_ID, SINGLE_PROCESS_MODE, null);
    }

    @SuppressWarnings("deprecation")
    public static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            // Multi-process mode maps to SharedPreferences' MODE_MULTI_PROCESS, whereas real MMKV
            // shares one memory-mapped file between processes and guards it with file locks.
            int spMode = (mode & MULTI_PROCESS_MODE) != 0
                    ? Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
            kv = new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, spMode));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    /**
     * Each encode commits the preferences file to disk before it returns, where real MMKV writes
     * into a memory-mapped file in memory.
     */
    public boolean encode(String key, boolean value) {
        return sp.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return sp.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return sp.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return sp.edit().putFloat(key, value).commit();
    }

    /**
     * Doubles are kept as their text form.
     */
    public boolean encode(String key, double value) {
        return sp.edit().putString(key, Double.toString(value)).commit();
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            return sp.edit().remove(key).commit();
        }
        return sp.edit().putString(key, value).commit();
    }

    public boolean encode(String key, Set<String> value) {
        if (value == null) {
            return sp.edit().remove(key).commit();
        }
        return sp.edit().putStringSet(key, value).commit();
    }

    /**
     * Bytes are kept as Base64 text.
     */
    public boolean encode(String key, byte[] value) {
        if (value == null) {
            return sp.edit().remove(key).commit();
        }
        return sp.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit();
    }

    /**
     * The Parcelable is written to a Parcel and kept as Base64 of its bytes.
     */
    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return sp.edit().remove(key).commit();
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return encode(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return sp.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return sp.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        try {
            return sp.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public float decodeFloat(String key, float defaultValue) {
        try {
            return sp.getFloat(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key, double defaultValue) {
        try {
            String text = sp.getString(key, null);
            return text == null ? defaultValue : Double.parseDouble(text);
        } catch (ClassCastException | NumberFormatException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return sp.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * The set returned is the one SharedPreferences holds, which callers must not modify; real
     * MMKV builds and returns a new set for each call.
     */
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        try {
            return sp.getStringSet(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public byte[] decodeBytes(String key) {
        return decodeBytes(key, null);
    }

    public byte[] decodeBytes(String key, byte[] defaultValue) {
        String text = decodeString(key, null);
        if (text == null) {
            return defaultValue;
        }
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        byte[] bytes = decodeBytes(key, null);
        if (bytes == null || tClass == null) {
            return defaultValue;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator == null ? defaultValue : creator.createFromParcel(parcel);
        } catch (Exception e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public boolean containsKey(String key) {
        return sp.contains(key);
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public String[] allKeys() {
        Set<String> keys = sp.getAll().keySet();
        return keys.toArray(new String[0]);
    }

    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    public void removeValueForKey(String key) {
        sp.edit().remove(key).commit();
    }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }

    public void clearAll() {
        sp.edit().clear().commit();
    }
}
