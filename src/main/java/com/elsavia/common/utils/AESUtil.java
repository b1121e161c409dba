package com.elsavia.common.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the meeting password sent on the app (Tj) paths: AES/ECB/PKCS5Padding, Base64 text.
 */
public class AESUtil {
    /** Key agreed with the meeting server (placeholder: the real key is not in the tree). */
    private static final String KEY = "YOUR_AES_KEY_16B";

    public static String encrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
