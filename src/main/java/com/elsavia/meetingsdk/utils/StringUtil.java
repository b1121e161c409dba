package com.elsavia.meetingsdk.utils;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Cuts the text to max characters and marks the cut with "...".
     */
    public static String getMaxString(String str, int max) {
        if (str == null || str.length() <= max) {
            return str;
        }
        return str.substring(0, max) + "...";
    }

    /**
     * Stable non-zero id for a tag (used as a notification id).
     */
    public static int createID(String tag) {
        int id = tag == null ? 0 : tag.hashCode() & 0x7fffffff;
        return id == 0 ? 1 : id;
    }
}
