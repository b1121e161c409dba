/*
 * Both directions build a new Cipher on each call from the UTF-8 bytes of the key and IV strings.
 * The key must therefore be 16, 24 or 32 bytes, and the IV exactly 16 bytes. Otherwise init throws
 * and the method returns null.
 */
package com.briravel.zgt.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加解密，密文为 Base64（NO_WRAP）。带 key/iv 参数的方法使用调用方给出的密钥；
 * V1 方法使用 GatewayConfig 中的 gateway.aesKey / gateway.aesIv。出错时返回 null。
 */
public class AESUtil {

    private static final String AES_ALG = "AES";
    private static final String AES_CBC_PCK_ALG = "AES/CBC/PKCS5Padding";

    /**
     * 加密并转为 Base64
     */
    public static String encryptString2Base64(String content, String key, String iv) {
        // Null in gives null out. An empty string is still encrypted, to one block of padding.
        if (content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_CBC_PCK_ALG);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), AES_ALG),
                    new IvParameterSpec(iv.getBytes("UTF-8")));
            byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
            // With PKCS5 padding a 5-byte input becomes 16 bytes of ciphertext, which encodes to
            // 24 Base64 characters.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Base64 密文解密
     */
    public static String decryptAES(String content, String key, String iv) {
        if (TextUtils.isEmpty(content)) {
            // Null and empty input are returned as given, without any decryption.
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_CBC_PCK_ALG);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), AES_ALG),
                    new IvParameterSpec(iv.getBytes("UTF-8")));
            // A wrong key or IV usually fails the padding check and throws, so the method returns
            // null.
            byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptString2Base64V1(String content) {
        // Reads the key and IV from GatewayConfig on every call.
        return encryptString2Base64(content, GatewayConfig.getAesKey(), GatewayConfig.getAesIv());
    }

    public static String decryptAESV1(String content) {
        return decryptAES(content, GatewayConfig.getAesKey(), GatewayConfig.getAesIv());
    }
}
