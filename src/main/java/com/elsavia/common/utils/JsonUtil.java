/*
 * Reads typed values out of org.json objects with fallbacks, and converts between objects and JSON
 * text with fastjson. Each org.json getter reads a value only when the object is non-null, the key
 * is non-empty, present and not JSON null. Otherwise, or when conversion throws, it logs and
 * returns a default: empty string, 0, false or null.
 */
package com.elsavia.common.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析的帮助类
 */
public class JsonUtil {
    private static final String  TAG = "JsonUtil";
    
    /**
     * 从json中取出字符串
     */
    public static String getString(JSONObject json, String key) {
        String value = "";
        try {
            if (null != json && !TextUtils.isEmpty(key) && json.has(key) && !json.isNull(key)) {
                value = json.getString(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return value;
    }
    
    /**
     * 从json中取出双精度浮点数
     */
    public static double getDouble(JSONObject json, String key) {
        double value = 0;
        try {
            if (null != json && !TextUtils.isEmpty(key) && json.has(key) && !json.isNull(key)) {
                value = json.getDouble(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return value;
    }
    
    /**
     * 从json中取出整数
     */
    public static int getInt(JSONObject json, String key) {
        // A value that cannot be read as a number makes getInt throw; that is logged and 0 is
        // returned.
        int value = 0;
        try {
            if (null != json && !TextUtils.isEmpty(key) && json.has(key) && !json.isNull(key)) {
                value = json.getInt(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return value;
    }
    
    /**
     * 从json中取出bool变量
     */
    public static boolean getBoolean(JSONObject json, String key) {
        boolean value = false;
        try {
            if (null != json && !TextUtils.isEmpty(key) && json.has(key) && !json.isNull(key)) {
                value = json.getBoolean(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return value;
    }
    
    /**
     * 从json中取出long变量
     */
    public static long getLong(JSONObject json, String key) {
        long value = 0;
        try {
            if ((null != json) && !TextUtils.isEmpty(key) && (json.has(key)) && !json.isNull(key)) {
                value = json.getLong(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return value;
    }
    
    /**
     * 获取json字节点对应的对象
     */
    public static JSONObject getJsonObj(JSONObject json, String key) {
        // Returns null when the value under the key is not an object, for example an array or a
        // string.
        JSONObject jsonObject = null;
        try {
            if ((null != json) && !TextUtils.isEmpty(key) && (json.has(key)) && !json.isNull(key)) {
                jsonObject = json.getJSONObject(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return jsonObject;
    }
    
    /**
     * 获取json字节点对应的array
     */
    public static JSONArray getJsonArr(JSONObject json, String key) {
        JSONArray jsonArray = null;
        try {
            if ((null != json) && !TextUtils.isEmpty(key) && (json.has(key)) && !json.isNull(key)) {
                jsonArray = json.getJSONArray(key);
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return jsonArray;
    }
    
    /**
     * 对象转json字符串，失败时返回空字符串
     */
    public static String jsonToString(Object json) {
        String jsonString = "";
        try {
            jsonString = JSON.toJSONString(json);
        } catch (Exception e){
            e.printStackTrace();
            return jsonString;
        }
        return jsonString;

    }

    /**
     * json字符串转换为bean对象
     */
    public static <T> T jsonToBean(String jsonString,Class<T> clazz) {
        // Returns null when parsing throws, for example on malformed JSON or a type mismatch.
        T jsonBean = null;
        try {
            jsonBean = JSON.parseObject(jsonString,clazz);
        } catch (Exception e){
            e.printStackTrace();
            return jsonBean;
        }
        return jsonBean;

    }

    /**
     * 语句转换为List<T>对象
     */
    public static <T>  List<T> jsonToList(String jsonStr, Class<T> clz) {
        // The empty list is kept as the result if parseArray throws, since the assignment never
        // happens.
        List<T> recordList = new ArrayList<T>();
        try {
            recordList = JSON.parseArray(jsonStr,clz);
        } catch (Exception e){
            e.printStackTrace();
        }
        return recordList;
    }
    /**
     * Same serialization as jsonToString, but a failure returns null instead of an empty string.
     */
    public static String toString(Object object){
        String jsonString = null;
        try {
            jsonString = JSON.toJSONString(object);
        } catch (Exception e){
            e.printStackTrace();
            return jsonString;
        }
        return jsonString;
    }

    
}
