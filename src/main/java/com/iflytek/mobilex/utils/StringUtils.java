/*
 * String tests that accept null, including a check of whether some text parses as a JSON object or
 * array with org.json.
 */
package com.iflytek.mobilex.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字符串判断工具
 */
public class StringUtils {

    /**
     * null、空串或只含空白字符时为true
     */
    public static boolean isBlank(String str) {
        // trim() strips only characters up to U+0020, so other Unicode spaces such as U+3000 do
        // not count as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * null或长度为0时为true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 是否为JSON对象或JSON数组文本
     */
    public static boolean isJSON(String str) {
        if (isBlank(str)) {
            return false;
        }
        String text = str.trim();
        try {
            // The first character alone decides which parser runs, so a scalar such as "42" or a
            // quoted string is rejected.
            if (text.startsWith("{")) {
                new JSONObject(text);
                return true;
            }
            if (text.startsWith("[")) {
                new JSONArray(text);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }
}
