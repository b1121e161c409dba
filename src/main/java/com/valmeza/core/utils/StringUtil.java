/*
 * Null and blank checks; a null string or one holding only whitespace counts as blank.
 */
package com.valmeza.core.utils;

/**
 * 字符串/对象判空
 */
public class StringUtil {

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
