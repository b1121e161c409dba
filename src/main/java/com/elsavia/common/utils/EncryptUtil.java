/*
 * Both methods return their argument unchanged.
 */
package com.elsavia.common.utils;

public class EncryptUtil {

    public static String encryptString(String encryptString) {
        return encryptString;
    }

    public static String decryptString(String encryptString) {
        return encryptString;
    }
}
