/*
 * Static, stateless helpers for text: empty and blank checks, null-tolerant equality and
 * containment tests, letter-to-number conversion, byte-size formatting, truncation, joining and
 * null-to-empty mapping; the private constructor prevents instances.
 */
package com.jalvimex.chaken.incall.utils;

import android.text.TextUtils;

import java.util.Objects;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * trim() strips only chars up to U+0020, so a string made of other whitespace such as U+2003
     * is not trim-empty here, though isSpace and isBlank return true for it.
     */
    public static boolean isTrimEmpty(String string) {
        return (string == null || string.trim().length() == 0);
    }

    /**
     * Return whether the string is null or whitespace.
     * <p>
     * null 返回 true
     * " " 返回 true
     * "" 返回 true
     * "   \n" 返回 true
     * "\t\n" 返回 true
     * "a" 返回 false
     *
     * @param s The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Identical references, including both null, give true; one null gives false. Two Strings use
     * String.equals; any other mix is compared char by char, so a StringBuilder holding "ab"
     * equals the String "ab".
     */
    public static boolean equals(final CharSequence a, final CharSequence b) {
        if (a == b) return true;
        int length;
        if (a != null && b != null && (length = a.length()) == b.length()) {
            if (a instanceof String && b instanceof String) {
                return a.equals(b);
            } else {
                for (int i = 0; i < length; i++) {
                    if (a.charAt(i) != b.charAt(i)) return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * a  b 相等，或是 a包含 b 返回 true;
     * a  b 均 不为null， a不包含b，返回false ;
     * a，b均为null的时候，返回true
     */
    public static boolean equalsOrAContainsB(String a, String b) {
        // Net result: both null gives true, exactly one null gives false, otherwise true when a
        // equals b or a contains b; for example ("abc", "bc") gives true and ("bc", "abc") gives
        // false.
        boolean equals = Objects.equals(a, b);

        if ((equals == false) && a != null && ((a == null) || (b != null))) {
            if (a != null && b != null) {
                return a.contains(b);
            }
            return false;
        }

        return equals;
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static int length(CharSequence c) {
        return c == null ? 0 : c.length();
    }


    /**
     * 功能描述:字母转数字,如：A->1
     *
     * @param letter 字母
     * @return String 数字
     */
    public static String letterToNum(String letter) {
        StringBuffer sb = new StringBuffer();
        // letter must be non-null, as toLowerCase is called on it. Lowercasing first means every
        // letter reaching the regex is 'a'..'z', and subtracting 96 turns them into 1..26,
        // appended in decimal; other chars pass through, so "Ab-z" becomes "12-26". The empty
        // string is returned unchanged.
        letter = letter.toLowerCase();
        if (!"".equals(letter)) {
            int temp;
            char[] words = letter.toCharArray();
            int len = words.length;
            for (int i = 0; i < len; i++) {
                temp = words[i];
                if (String.valueOf((char) temp)
                        .matches("[a-zA-Z]")) {
                    temp -= 96;
                    sb.append(temp);
                } else {
                    sb.append((char) temp);
                }
            }
            letter = sb.toString();
        }
        return letter;
    }


    public static boolean isBlank(CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    /**
     * B -> K -> M -> G
     */
    public static String getFormatSize(long fileS) {
        // Only 1 to 1024^3 - 1 bytes are accepted; zero, negatives and 1 GiB or more throw. Each
        // unit switches at 1000 of the smaller unit rather than 1024, so 999 gives "999B", 1000
        // gives "0.98K", 1024000 gives "0.98M" and 1048576000 gives "0.98G".
        if (fileS <= 0 || fileS >= 1024 * 1024 * 1024) {
            throw new RuntimeException("输入异常");
        }
        if (fileS < 1024) {
            if (fileS < 1000) {
                return String.valueOf(fileS + "B");
            } else {
                return String.format("%.2f", (double) fileS / 1024) + "K";
            }
        } else if (fileS < 1024 * 1024) {
            if (fileS < 1024000) {
                return String.format("%.2f", (double) fileS / 1024) + "K";
            } else {
                return String.format("%.2f", (double) fileS / 1024 / 1024) + "M";
            }
        } else if (fileS < 1024 * 1024 * 1000) {
            return String.format("%.2f", (double) fileS / 1024 / 1024) + "M";
        } else {
            return String.format("%.2f", (double) fileS / 1024 / 1024 / 1024) + "G";
        }
    }
    public static String getMaxLengthShow(int length, String originContent) {

        if (TextUtils.isEmpty(originContent)) {
            return "";
        }

        // Keeps the first length chars and appends "...", so (3, "abcdef") gives "abc..."; a
        // string of exactly length chars is returned whole.
        if (originContent.length() > length) {
            return originContent.substring(0, length) + "...";
        } else {
            return originContent;
        }

    }

    /**
     * a b 字符串之间中 插入 2空格， 并返回。
     * eg:
     *  a = "china"; b = "BeiJing";
     *  return: china  BeiJing;
     */
    public static String insertNullCharBetweenAAndB(String a, String b) {
        String result = "";

        // Null becomes "" first; when a is empty the result is just b, but a non-empty a always
        // gets the two spaces, so ("x", null) gives "x  " with trailing spaces.
        if (TextUtils.isEmpty(a)) {
            a = "";
        }

        if (TextUtils.isEmpty(b)) {
            b = "";
        }

        if (TextUtils.isEmpty(a)) {
            result = b;
        } else {
            result = a + "  " + b;
        }

        return result;
    }

    public static String getNotNullStr(String str) {
        if (str == null) {
            return "";
        }
        return str;
    }

    /**
     * 判断是否为null，若为null，then 返回长度为0 的String
     */
    public static String null2Length0(String str) {
        return str == null ? "" : str;
    }
}
