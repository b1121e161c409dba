/*
 * Shared static key/value map backed by ConcurrentHashMap.
 */
package app.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 申请证书的配置项（appId、address、keySize…），进程内共享
 */
public class ConfigStore {

    private static final ConcurrentMap<String, Object> values = new ConcurrentHashMap<String, Object>();

    public static void put(String key, Object value) {
        // ConcurrentHashMap rejects null keys and values, so put with either null throws
        // NullPointerException instead of removing the key.
        values.put(key, value);
    }

    public static Object getValue(String key) {
        return values.get(key);
    }

    public static String get(String key) {
        Object value = values.get(key);
        // Non-string values come back through toString, e.g. Integer 2048 as "2048".
        return value == null ? null : value.toString();
    }
}
