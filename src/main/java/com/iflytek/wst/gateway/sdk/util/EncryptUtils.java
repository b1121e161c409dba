/*
 * Performs AES in CBC mode with PKCS5 padding. Encryption uses a static IV built once by initIv
 * and keys the cipher with the raw bytes of the key string. The String overloads return the
 * ciphertext as single-line Base64. aesDecrypt takes Base64 input bytes and decodes them itself,
 * using the given IV text or, when that is empty, an IV built the same way as the encryption one.
 * Failures are wrapped in SdkException, and null or empty input is returned unchanged.
 */
package com.iflytek.wst.gateway.sdk.util;

import android.text.TextUtils;
import android.util.Base64;

import com.iflytek.wst.gateway.sdk.exception.SdkException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    /**
     * AES加密字符串
     * @param content 需要被加密的字符串
     * @param keyStr 加密需要的密钥
     * @return 密文
     */
    public static String aesEncrypt(String content, String keyStr) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        // The plaintext is always turned into bytes with UTF-8 in this overload.
        return aesEncrypt(content, keyStr, "UTF-8");
    }

    public static String aesEncrypt(String content, String keyStr, String charset) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        try {
            String encrpty = content;
            byte[] data = aesEncrypt(encrpty.getBytes(charset), keyStr);
            return new String(Base64.encode(data, Base64.NO_WRAP));
        } catch (Exception e) {
            throw new SdkException("AES加密失败", e);
        }
    }

    /**
     * AES加密
     * @param content 需要被加密的内容
     * @param keyStr 加密密钥
     * @return 密文
     */
    public static byte[] aesEncrypt(byte[] content, String keyStr) {
        if (content == null || content.length == 0) {
            return content;
        }
        try {
            // 加密算法，这里选择AES/CBC/PKCS5Padding
            Cipher cipher = Cipher.getInstance(AES_CBC_PCK_ALG);
            IvParameterSpec iv = new IvParameterSpec(AES_IV);
            // 密钥生成
            SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), AES_ALG);
            // 初始化cipher，这里init方法第一个参数是模式而非算法
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // 进行加密
            byte[] result = cipher.doFinal(content);
            // 返回加密后的结果
            return result;
        } catch (Exception e) {
            throw new SdkException("AES加密失败", e);
        }
    }

    /**
     * 获取对应算法的IV
     * @param algoName 算法名称
     * @return
     */
    private static byte[] initIv(String algoName) {
        int ivSize;
        try {
            Cipher cipher = Cipher.getInstance(algoName);
            // The IV length follows the cipher block size, which is 16 bytes for AES. The catch
            // branch builds the same 16-byte IV if the cipher cannot be obtained.
            ivSize = cipher.getBlockSize();
            byte[] iv = new byte[ivSize];
            for (int i = 0; i < ivSize; i++) {
                iv[i] = 0x30;
            }
            return iv;
        } catch (Exception e) {
            ivSize = 16;
            byte[] iv = new byte[ivSize];
            for (int i = 0; i < ivSize; i++) {
                iv[i] = 0x30;
            }
            return iv;
        }
    }

    /**
     * aes解密
     * @param content 被解密的内容
     * @param key 解密的key
     * @return
     */
    public static byte[] aesDecrypt(byte[] content, String key, String vi) {
        if (content == null || content.length == 0) {
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_CBC_PCK_ALG);
            IvParameterSpec iv = new IvParameterSpec(TextUtils.isEmpty(vi) ? initIv(AES_CBC_PCK_ALG) : vi.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), AES_ALG);//"AES"
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);// 初始化
            content = Base64.decode(content, Base64.NO_WRAP);
            return cipher.doFinal(content); // 解密
        } catch (Exception e) {
            throw new SdkException("AES解密失败", e);
        }
    }

    /**
     * Built once at class load and reused by every aesEncrypt call, so all ciphertexts it produces
     * share this IV.
     */
    private static final byte[] AES_IV = EncryptUtils.initIv("AES/CBC/PKCS5Padding");
    private static final String AES_ALG = "AES";
    private static final String AES_CBC_PCK_ALG = "AES/CBC/PKCS5Padding";

}
