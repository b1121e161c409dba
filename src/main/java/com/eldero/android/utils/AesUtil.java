/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding and exchanges the ciphertext as Base64
 * text. encrypt and Decrypt take a key argument but always use the shared ivString IV, while
 * encryptUser uses the separate userKey and userIv pair. encryptData wraps encrypt with the
 * default key and turns exceptions into an empty result.
 */
package com.eldero.android.utils;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * aes加密
 */
public class AesUtil {
    /**
     * The key and IV strings are used as their raw getBytes() output, so each must give exactly 16
     * bytes for AES-128.
     */
    public static String key = "YOUR_16BYTE_KEY!";
    public static String userKey = "YOUR_USER_KEY_16";
    public static String userIv = "YOUR_USER_IV_016";
    private static String ivString = "YOUR_16BYTE_IV!!";

    /**
     * 加密数据，失败时返回空字符串
     */
    public static String encryptData(String data) {
        String strResponse = "";
        try {
            // Returns null if encrypt rejects the key, and "" only when an exception is thrown.
            strResponse = encrypt(data, AesUtil.key);
        } catch (Exception e) {
            Log.e("encryptData Error:", e.toString());
        }
        return strResponse;
    }

    /**
     * 使用用户密钥加密数据
     */
    public static String encryptUser(String data) throws Exception {
        byte[] raw = userKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(userIv.getBytes()));
        byte[] encrypted = cipher.doFinal(data.getBytes());
        // trim drops the line break that Base64.DEFAULT appends, so the result is a single line.
        return Base64.encodeToString(encrypted, Base64.DEFAULT).trim();
    }

    /**
     * AES加密为base 64 code
     */
    public static String encrypt(String content, String keyvalue) throws Exception {
        try {
            if (keyvalue == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (keyvalue.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            byte[] raw = keyvalue.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            //"算法/模式/补码方式"
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(ivString.getBytes()));
            byte[] encrypted = cipher.doFinal(content.getBytes());
            return Base64.encodeToString(encrypted, Base64.DEFAULT).trim();
        } catch (Exception e) {
            // Exceptions from the cipher are passed on to the caller unchanged.
            throw e;
        }
    }

    /**
     * 解密
     */
    public static String Decrypt(String sSrc, String keyvalue) throws Exception {

        try {
            if (keyvalue == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (keyvalue.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            byte[] raw = keyvalue.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ivString.getBytes()));
            // Input must be Base64 in the form encrypt produces, with the same key and ivString.
            byte[] encrypted1 = Base64.decode(sSrc, Base64.DEFAULT);
            try {
                byte[] original = cipher.doFinal(encrypted1);
                return new String(original);
            } catch (Exception bpe) {
                // Bad padding or a wrong key gives null rather than an exception, so callers must
                // check for null.
                return null;
            }
        } catch (Exception ex) {
            Log.e("Decrypt Error:", ex.toString());
            return null;
        }
    }
}
