/*
 * Decrypts Base64 AES/ECB text with a 16-byte key built from two ids, returning an empty string on
 * failure. Each id is shifted right by itself modulo a small number and hashed with MD5, and the
 * two digests are XORed byte by byte. Example: userId 12 gives 12 % 5 = 2 and 12 >> 2 = 3, so
 * md5("3").
 */
package com.elsavia.common.utils;

import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DecryptionUtil {

    public static String decryptData(String encryptedData, long userId, long id) {
        byte[] userMD5 = md5("" + (userId >> (userId % 5)));
        byte[] idMD5 = md5("" + (id >> (id % 7)));
        // MD5 digests are 16 bytes, so the XOR fills an AES-128 key exactly.
        byte[] key = new byte[16];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) (userMD5[i] ^ idMD5[i]);
        }

        Cipher cipher;
        try {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] decryptedData = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
            // Bytes are turned into text with the platform default charset.
            String res = new String(decryptedData);

            return res;
        } catch (Exception e) {
            Log.e("decryptData", "decryptData: " + e.getMessage());
            return "";
        }
    }

    /**
     * Hashes the string's default-charset bytes with MD5, or returns null if the digest is
     * unavailable.
     */
    public static byte[] md5(String text) {
        MessageDigest msgDigest = null;

        try {
            msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.update(text.getBytes());

            byte[] bytes = msgDigest.digest();
            return bytes;
        } catch (Exception e) {
            System.out.println("{}进行md5失败{}");
            return null;
        }
    }
}
