/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a fixed IV field
 * and a 16-character key. Ciphertext travels as Base64 text. encryptData wraps encrypt with the
 * shared key and returns an empty string on failure. Decrypt returns null for a missing or
 * wrong-length key and for any failure.
 */
package com.eldero.android.jssdklib.qrcode;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

public class GXAesUtil {

    private static String ivString = "YOUR_AES_IV_16B_";
    /**
     * Public so that callers such as QRCodePlugin can pass the same key to Decrypt.
     */
    public static String key = "YOUR_AES_KEY_16B";

    public static String encryptData(String data) {
        // The result stays empty only when encrypt throws; a rejected key makes encrypt return
        // null instead.
        String result = "";
        try {
            result = encrypt(data, key);
        } catch (Exception e) {
            Log.e("encryptData Error:", e.toString());
        }
        return result;
    }

    // 加密
    public static String encrypt(String str, String key) throws Exception {
        // 判断Key是否正确
        if (key == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为16位
        if (key.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        // A 16-character key gives 16 bytes, an AES-128 key, when each character encodes to one
        // byte.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        //"算法/模式/补码方式"
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // CBC needs a 16-byte IV. Both methods use the same IV field, so Decrypt can reverse
        // encrypt.
        IvParameterSpec iv = new IvParameterSpec(ivString.getBytes());//使用CBC模式，需要一个向量iv
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        byte[] encrypted = cipher.doFinal(str.getBytes());
        // Base64.DEFAULT adds line breaks; trim removes the trailing one.
        return Base64.encodeToString(encrypted, Base64.DEFAULT).trim();//此处使用BASE64做转码功能
    }


    // 解密
    public static String Decrypt(String sSrc, String sKey) throws Exception {
        try {
            // 判断Key是否正确
            if (sKey == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 判断Key是否为16位
            if (sKey.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            byte[] raw = sKey.getBytes("UTF-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(ivString.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted1 = Base64.decode(sSrc, Base64.DEFAULT);//先用base64解码
            try {
                // A wrong key or bad padding returns null here without logging. Other failures,
                // such as invalid Base64, reach the outer catch and are logged.
                byte[] original = cipher.doFinal(encrypted1);
                return new String(original);
            } catch (Exception e) {
                return null;
            }
        } catch (Exception e) {
            Log.e("Decrypt Error:", e.toString());
            return null;
        }
    }
}
