/*
 * Null-tolerant string tests; the blank tests trim first, while the empty tests do not.
 */
package com.iflytek.scmpframebase.utils;

/**
 * 字符串判断工具
 */
public class ScStringUtil {

    /**
     * null、空串或只含空白字符时为true
     */
    public static boolean isBlank(String str) {
        // trim strips characters up to U+0020 from both ends, so "  \t" is blank but "a" is not.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * null或长度为0时为true（空白字符不算空）
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 是否全部由数字组成
     */
    public static boolean isNumber(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // Accepts only ASCII digits, so "12a", "-1" and "1.5" give false and "007" gives true.
        return str.matches("[0-9]+");
    }
}
