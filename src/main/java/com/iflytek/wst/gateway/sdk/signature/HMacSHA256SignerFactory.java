/*
 * Supplies an HMAC-SHA256 signer. getSigner creates one shared static instance on first call and
 * returns it afterwards. Its sign method keys a Mac with the secret's bytes, hashes the string to
 * sign, and returns the digest as Base64 text.
 */
package com.iflytek.wst.gateway.sdk.signature;

import android.util.Base64;

import com.iflytek.wst.gateway.sdk.constant.SdkConstant;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具（安卓兼容版）
 */
public class HMacSHA256SignerFactory implements ISignerFactory {

    public static final String METHOD = "HmacSHA256";
    // 单例限定变量
    private static ISinger singer;

    @Override
    public ISinger getSigner() {
        if (singer == null) {
            singer = new HMacSHA256Signer();
        }
        return singer;
    }

    private static class HMacSHA256Signer implements ISinger {

        @Override
        public String sign(String stringToSign, String secret) throws InvalidKeyException, NoSuchAlgorithmException {
            Mac hmac = Mac.getInstance(METHOD);
            byte[] keyBytes = secret.getBytes(SdkConstant.CLOUDAPI_ENCODING);
            hmac.init(new SecretKeySpec(keyBytes, 0, keyBytes.length, METHOD));
            // NO_WRAP keeps the Base64 output on a single line with no trailing newline, so the
            // signature text carries no line breaks.
            byte[] result = Base64.encode(hmac.doFinal(stringToSign.getBytes(SdkConstant.CLOUDAPI_ENCODING)), Base64.NO_WRAP);
            return new String(result, SdkConstant.CLOUDAPI_ENCODING);
        }
    }
}
