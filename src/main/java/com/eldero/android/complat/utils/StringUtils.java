/*
 * Holds one static emptiness check that accepts null as well as any CharSequence.
 */
package com.eldero.android.complat.utils;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
