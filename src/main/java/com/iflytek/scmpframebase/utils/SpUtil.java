/*
 * Wraps one MMKV store, opened in multi-process mode with an encryption key under a fixed ID,
 * behind a lazily created singleton so every caller reads and writes the same store. Values go in
 * through encode, which picks the typed MMKV overload from the runtime class of the value. They
 * come back through decode, which picks the reader from the runtime class of the default, or
 * through typed getters with fixed fallbacks.
 */
package com.iflytek.scmpframebase.utils;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Collections;
import java.util.Set;

/**
 * 基于MMKV的多进程加密键值存储
 */

public class SpUtil {

    /**
     * Static, but assigned only in the private constructor, so it is set when the holder class
     * creates the single instance; instance methods can only be reached through getInstance, which
     * guarantees it is set.
     */
    private static MMKV mkv;

    private SpUtil() {
        mkv = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE, "REPLACE_WITH_KEY");
    }


    //内部类实现单例模式;延迟加载减少内存开销
    private static class SingletonHolder {
        /**
         * The JVM initializes this holder only on the first getInstance call, and class
         * initialization is serialized, so the store is opened exactly once without explicit
         * locking.
         */
        private static final SpUtil sInstance = new SpUtil();
    }

    public static SpUtil getInstance() {
        //静态内部类实现单例
        return SingletonHolder.sInstance;
    }


    /**
     * 存储
     */
    public void encode(String kvKey, Object object) {
        // Null values are dropped silently, so encode cannot clear a key; removeKey does that.
        if (object == null) return;
        // Any exception thrown by MMKV is swallowed, so a failed write gives the caller no signal.
        try {
            if (object instanceof String) {
                mkv.encode(kvKey, (String) object);
            } else if (object instanceof Integer) {
                mkv.encode(kvKey, (int) object);
            } else if (object instanceof Boolean) {
                mkv.encode(kvKey, (boolean) object);
            } else if (object instanceof Float) {
                mkv.encode(kvKey, (float) object);
            } else if (object instanceof Long) {
                mkv.encode(kvKey, (long) object);
            } else if (object instanceof Double) {
                mkv.encode(kvKey, (double) object);
            } else if (object instanceof byte[]) {
                mkv.encode(kvKey, (byte[]) object);
            } else {
                // Types with no branch, such as a Short or a custom object, are stored as their
                // toString text and must be read back as a String.
                mkv.encode(kvKey, object.toString());
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 存储Set
     */
    public void encodeSet(String kvKey, Set<String> set) {
        mkv.encode(kvKey, set);
    }

    /**
     * 存储Parcelable
     */
    public void encodeParcelable(String kvKey, Parcelable parcelable) {
        mkv.encode(kvKey, parcelable);
    }

    /**
     * 取
     *
     * @param defaultObject 默认值
     */
    public Object decode(String kvKey, Object defaultObject) {
        // The default's runtime class decides how the stored value is read, so it must match the
        // type used by encode: a value stored from Integer 5 comes back as 5 only with an Integer
        // default such as decode(k, 0).
        if (defaultObject instanceof String) {
            return mkv.decodeString(kvKey, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mkv.decodeInt(kvKey, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return mkv.decodeBool(kvKey, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return mkv.decodeFloat(kvKey, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mkv.decodeLong(kvKey, (Long) defaultObject);
        } else if (defaultObject instanceof Double) {
            return mkv.decodeDouble(kvKey, (Double) defaultObject);
        } else if (defaultObject instanceof byte[]) {
            return mkv.decodeBytes(kvKey, (byte[]) defaultObject);
        }
        // Reached for a null default or any other type; returns the default unchanged without
        // touching the store.
        return defaultObject;
    }

    /**
     * The typed getters below fall back to 0, false or an empty string, so a stored zero cannot be
     * told apart from a missing key; use hasKey for that.
     */
    public Integer decodeInt(String kvKey) {
        return mkv.decodeInt(kvKey, 0);
    }

    public Double decodeDouble(String kvKey) {
        return mkv.decodeDouble(kvKey, 0);
    }

    public Long decodeLong(String kvKey) {
        return mkv.decodeLong(kvKey, 0);
    }

    public Boolean decodeBoolean(String kvKey) {
        return mkv.decodeBool(kvKey, false);
    }

    public Boolean decodeBoolean(String kvKey, boolean def) {
        return mkv.decodeBool(kvKey, def);
    }

    public Float decodeFloat(String kvKey) {
        return mkv.decodeFloat(kvKey, 0);
    }

    public byte[] decodeBytes(String kvKey) {
        return mkv.decodeBytes(kvKey);
    }

    public String decodeString(String kvKey) {
        return mkv.decodeString(kvKey, "");
    }

    public Set<String> decodeStringSet(String kvKey) {
        // A missing key yields the immutable empty set from Collections rather than null.
        return mkv.decodeStringSet(kvKey, Collections.emptySet());
    }

    public Parcelable decodeParcelable(String kvKey, Class clz) {
        return mkv.decodeParcelable(kvKey, clz);
    }

    /**
     * 移除key
     */
    public void removeKey(String kvKey) {
        mkv.removeValueForKey(kvKey);
    }

    /**
     * 移除指定keys
     */
    public void removeKeys(String[] kvKeys) {
        mkv.removeValuesForKeys(kvKeys);
    }

    /**
     * 获得所有keys
     */
    public String[] getAllKeys() {
        return mkv.allKeys();
    }

    /**
     * 是否存在key（containsKey）
     */
    public boolean hasKey(String kvKey) {
        return mkv.containsKey(kvKey);
    }

    /**
     * 是否存在key（contains）
     */
    public boolean have(String key) {
        return mkv.contains(key);
    }

    /**
     * 清除所有
     */
    public void clearAll() {
        mkv.clearAll();
    }

    /**
     * Exposes the shared MMKV instance for operations this wrapper lacks; changes made through it
     * hit the same store as every method here.
     */
    public MMKV getMkv() {
        return mkv;
    }
}
