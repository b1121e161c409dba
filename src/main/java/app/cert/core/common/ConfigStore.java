/*
 * Typed read-only view over the shared app.util.ConfigStore map.
 */
package app.cert.core.common;

/**
 * 申请证书的配置项，同app.util.ConfigStore
 */
public class ConfigStore {

    public static String getString(String key) {
        return app.util.ConfigStore.get(key);
    }

    /**
     * 未配置时返回null
     */
    public static Integer getInt(String key) {
        Object value = app.util.ConfigStore.getValue(key);
        if (value == null) {
            return null;
        }
        if (value instanceof Integer) {
            return (Integer) value;
        }
        // Other stored types are parsed from their text, so the String "2048" gives 2048, while
        // non-numeric text throws NumberFormatException.
        return Integer.valueOf(value.toString());
    }
}
