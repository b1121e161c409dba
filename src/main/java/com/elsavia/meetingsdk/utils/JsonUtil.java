/*
 * Null-tolerant readers over org.json objects, plus fastjson conversions between objects and JSON
 * text. Each getX returns a default ("" for strings, 0 for numbers, false for booleans, null for
 * objects and arrays) when the object is null, the key is empty, the key is absent, or the value
 * is JSON null. A type mismatch raises a JSONException, which is logged, and the default is
 * returned. The fastjson helpers catch every exception, print it, and return their own failure
 * value.
 */
package com.elsavia.meetingsdk.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elsavia.common.utils.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    private static final String TAG = "JsonUtil";

    public static String getString(JSONObject obj, String key) {
        String value = "";
        try {
            // The isNull check makes an explicit JSON null behave like a missing key, so the
            // default comes back.
            if(obj != null && !TextUtils.isEmpty(key)
                    && obj.has(key) && !obj.isNull(key)) {
                value = obj.getString(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }

        return value;
    }

    public static double getDouble(JSONObject obj, String key) {
        double value = 0;
        try {
            if(obj != null && !TextUtils.isEmpty(key)
                    && obj.has(key) && !obj.isNull(key)) {
                value = obj.getDouble(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }

        return value;
    }

    public static int getInt(JSONObject obj, String key) {
        int value = 0;
        try {
            if(obj != null && !TextUtils.isEmpty(key)
                    && obj.has(key) && !obj.isNull(key)) {
                // A value that cannot be read as a number, such as "abc", throws JSONException
                // here, so 0 is returned. The caller cannot tell that from a stored 0.
                value = obj.getInt(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }

        return value;
    }

    public static boolean getBoolean(JSONObject obj, String key) {
        boolean value = false;
        try {
            if(obj != null && !TextUtils.isEmpty(key)
                    && obj.has(key) && !obj.isNull(key)) {
                // A value such as "yes" cannot be read as a boolean, so false is returned after
                // logging.
                value = obj.getBoolean(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }

        return value;
    }

    public static long getLong(JSONObject obj, String key) {
        long value = 0l;
        try {
            if(obj != null && !TextUtils.isEmpty(key)
                    && obj.has(key) && !obj.isNull(key)) {
                value = obj.getLong(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }

        return value;
    }

    /**
     * The method returns null, not an empty object, so callers must null-check. An array stored
     * under the key is a type mismatch and also gives null.
     */
    public static JSONObject getJsonObj(JSONObject obj, String key) {
        JSONObject value = null;
        try {
            if(obj != null && !TextUtils.isEmpty(key)
                    && obj.has(key) && !obj.isNull(key)) {
                value = obj.getJSONObject(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }

        return value;
    }

    /**
     * The method returns null for an absent, null or non-array value, so callers must null-check
     * before iterating.
     */
    public static JSONArray getJsonArr(JSONObject obj, String key) {
        JSONArray arr = null;
        try {
            if(obj != null && !TextUtils.isEmpty(key)
                    && obj.has(key) && !obj.isNull(key)) {
                arr = obj.getJSONArray(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }

        return arr;
    }

    /**
     * On failure this returns "", while toString below returns null. The two differ only in that
     * value.
     */
    public static String jsonToString(Object object) {
        String json = "";
        try {
            json = JSON.toJSONString(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /**
     * Returns null when parsing fails, so a null result does not show whether the input or the
     * target class was at fault.
     */
    public static <T> T jsonToBean(String json, Class<T> beanClass) {
        T t = null;
        try {
            t = JSON.parseObject(json, beanClass);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * The empty list is returned only when parseArray throws. Otherwise the result of parseArray
     * replaces it.
     */
    public static <T> List<T> jsonToList(String json, Class<T> beanClass) {
        List<T> objects = new ArrayList<>();
        try {
            objects = JSON.parseArray(json, beanClass);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return objects;
    }


    public static String toString(Object object) {
        String json = null;
        try {
            json = JSON.toJSONString(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
