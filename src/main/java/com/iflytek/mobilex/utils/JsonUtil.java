/*
 * Converts objects to and from JSON text through one shared Gson instance, which Gson allows to be
 * used from several threads.
 */
package com.iflytek.mobilex.utils;

import com.google.gson.Gson;

/**
 * Gson的JSON转换
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
