/*
 * Supplies an RSA signer that signs with SHA256WithRSA using a Base64-encoded PKCS#8 private key.
 * getSigner creates one shared static signer on first call and returns it afterwards. sign rejects
 * empty input, turns the secret into a PrivateKey through getPrivateKeyFromPKCS8, signs the
 * encoded bytes of the string, and returns the signature as single-line Base64.
 */
package com.iflytek.wst.gateway.sdk.signature;

import android.text.TextUtils;
import android.util.Base64;

import com.iflytek.wst.gateway.sdk.constant.SdkConstant;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 签名工具（安卓兼容版）
 */
public class SHA256WithRSASignerFactory implements ISignerFactory {

    public static final String METHOD = "SHA256WithRSA";
    // 单例限定变量
    private static ISinger singer;

    @Override
    public ISinger getSigner() {
        if (singer == null) {
            singer = new SHA256WithRSASigner();
        }
        return singer;
    }

    private static class SHA256WithRSASigner implements ISinger {

        private PrivateKey getPrivateKeyFromPKCS8(String algorithm, String secret) throws NoSuchAlgorithmException, InvalidKeySpecException {
            // An empty algorithm name yields null rather than a key; sign always passes "RSA", so
            // sign never takes this branch.
            if (TextUtils.isEmpty(algorithm)) {
                return null;
            }
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            // The secret must be the plain Base64 text of a PKCS#8-encoded key, with no PEM header
            // or footer lines. getBytes here uses the platform default charset.
            byte[] encodedKey = Base64.decode(secret.getBytes(), Base64.NO_WRAP);
            return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(encodedKey));
        }

        @Override
        public String sign(String stringToSign, String secret) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
            // Both inputs are checked before any key work, so missing input fails with
            // IllegalArgumentException rather than a crypto exception.
            if (TextUtils.isEmpty(stringToSign)) {
                throw new IllegalArgumentException("strToSign can not be empty");

            }
            if (TextUtils.isEmpty(secret)) {
                throw new IllegalArgumentException("secretKey can not be empty");
            }
            PrivateKey priKey = getPrivateKeyFromPKCS8("RSA", secret);
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(priKey);
            signature.update(stringToSign.getBytes(SdkConstant.CLOUDAPI_ENCODING));
            byte[] signed = signature.sign();
            return new String(Base64.encode(signed, Base64.NO_WRAP), SdkConstant.CLOUDAPI_ENCODING);

        }
    }
}
