package com.briravel.zgt.utils;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPrivateKeySpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.bouncycastle.util.encoders.Hex;

public class CryptUtil {
    public static String requestKey ="04511bb41016fc24171f78a616d23c12bc7a061f619f7199d8868e4dec32d538f3a317c702b297829c06e0ca3a66d452928fa99cfc5a4609f1973a1c204d027eee";
    public static String responseKey ="YOUR_RESPONSE_PRIVATE_KEY";

    /**
     * These are the sm2p256v1 curve parameters; this spec leaves out the cofactor.
     */
    private static X9ECParameters x9ECParameters = GMNamedCurves.getByName("sm2p256v1");
    private static ECParameterSpec ecDomainParameters = new ECParameterSpec(x9ECParameters.getCurve(), x9ECParameters.getG(), x9ECParameters.getN());


    /**
     * The input is Base64 of an X.509 encoded key, and the "BC" provider must be registered or
     * getInstance throws.
     */
    public static PublicKey loadPublicKey(String pubKey) throws Exception {
        byte[] keyBytes = Base64.decode(pubKey, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        return KeyFactory.getInstance("EC", "BC").generatePublic(keySpec);
    }

    /**
     * The input is Base64 of a PKCS#8 encoded key and needs the "BC" provider, like loadPublicKey.
     */
    public static PrivateKey loadPrivateKey(String priKey) throws Exception {
        byte[] keyBytes = Base64.decode(priKey, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        return KeyFactory.getInstance("EC", "BC").generatePrivate(keySpec);
    }

    /**
     * 16 进制私钥（sm2p256v1 上的 d）转 BCECPrivateKey
     */
    public static BCECPrivateKey getBCECPrivateKeyByPrivateKeyHex(String privateKeyHex) {
        BigInteger d = new BigInteger(privateKeyHex, 16);
        ECPrivateKeySpec ecPrivateKeySpec = new ECPrivateKeySpec(d, ecDomainParameters);
        return new BCECPrivateKey("EC", ecPrivateKeySpec, BouncyCastleProvider.CONFIGURATION);
    }

    /**
     * 16 进制公钥（x||y 各 64 位，可带 04 前缀）转 BCECPublicKey
     */
    public static BCECPublicKey getECPublicKeyByPublicKeyHex(String publicKeyHex) {
        if (publicKeyHex.length() > 128) {
            publicKeyHex = publicKeyHex.substring(publicKeyHex.length() - 128);
        }
        BigInteger x = new BigInteger(publicKeyHex.substring(0, 64), 16);
        BigInteger y = new BigInteger(publicKeyHex.substring(64), 16);
        ECPublicKeySpec ecPublicKeySpec = new ECPublicKeySpec(x9ECParameters.getCurve().createPoint(x, y), ecDomainParameters);
        return new BCECPublicKey("EC", ecPublicKeySpec, BouncyCastleProvider.CONFIGURATION);
    }

    public static PublicKey getPublicKey(String pubKey) throws Exception{
        byte[] keyBytes = Base64.decode(pubKey, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        return KeyFactory.getInstance("EC", "BC").generatePublic(keySpec);
    }

    public static PrivateKey getPrivateKey(String priKey) throws Exception{
        byte[] keyBytes = Base64.decode(priKey, Base64.DEFAULT);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        return KeyFactory.getInstance("EC", "BC").generatePrivate(keySpec);
    }

    /**
     * SM2 加密，返回 16 进制密文，去掉 C1 开头的 04（与 decrypt 对应：网关的密文不带 04）；
     * len 为 1 时按 C1C3C2 排列，否则按 C1C2C3。
     */
    public static String encrypt(BCECPublicKey publicKey, String data,int len) {
        try {
            SM2Engine.Mode mode = len == 1 ? SM2Engine.Mode.C1C3C2 : SM2Engine.Mode.C1C2C3;
            ECParameterSpec ecParameterSpec = publicKey.getParameters();
            ECDomainParameters domainParameters = new ECDomainParameters(ecParameterSpec.getCurve(),
                    ecParameterSpec.getG(), ecParameterSpec.getN());
            ECPublicKeyParameters ecPublicKeyParameters = new ECPublicKeyParameters(publicKey.getQ(), domainParameters);
            SM2Engine engine = new SM2Engine(mode);
            engine.init(true, new ParametersWithRandom(ecPublicKeyParameters, new SecureRandom()));
            byte[] in = data.getBytes(StandardCharsets.UTF_8);
            byte[] cipher = engine.processBlock(in, 0, in.length);
            String hex = Hex.toHexString(cipher);
            return hex.startsWith("04") ? hex.substring(2) : hex;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用 requestKey（请求公钥，16 进制）加密
     */
    public static String encrypt(String data) {
        return encrypt(data, requestKey);
    }

    /**
     * 用给定的 16 进制公钥加密
     */
    public static String encrypt(String data,String requestKey) {
        return encrypt(getECPublicKeyByPublicKeyHex(requestKey), data, 1);
    }

    /**
     * SM2 解密。cipher 为 16 进制密文（C1 以 04 开头），len 为 1 时按 C1C3C2 排列，否则按 C1C2C3。
     */
    public static String decrypt(BCECPrivateKey privateKey, String cipher,int len) {
        try {
            if (!cipher.startsWith("04")) {
                cipher = "04" + cipher;
            }
            byte[] cipherBytes = Hex.decode(cipher);
            SM2Engine.Mode mode = len == 1 ? SM2Engine.Mode.C1C3C2 : SM2Engine.Mode.C1C2C3;
            ECParameterSpec ecParameterSpec = privateKey.getParameters();
            ECDomainParameters domainParameters = new ECDomainParameters(ecParameterSpec.getCurve(),
                    ecParameterSpec.getG(), ecParameterSpec.getN());
            ECPrivateKeyParameters ecPrivateKeyParameters = new ECPrivateKeyParameters(privateKey.getD(), domainParameters);
            SM2Engine engine = new SM2Engine(mode);
            engine.init(false, ecPrivateKeyParameters);
            byte[] plain = engine.processBlock(cipherBytes, 0, cipherBytes.length);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 用 responseKey（应答私钥，16 进制，须在此配置）解密网关返回的密文
     */
    public static String decrypt(String cipher) {
        return decrypt(getBCECPrivateKeyByPrivateKeyHex(responseKey), cipher, 1);
    }

    /**
     * 用给定的 16 进制私钥解密
     */
    public static String decrypt(String cipher,String requestKey) {
        return decrypt(getBCECPrivateKeyByPrivateKeyHex(requestKey), cipher, 1);
    }
    /**
     * 与 decrypt(BCECPrivateKey, String, int) 相同
     */
    public static String decryptCopy(BCECPrivateKey privateKey, String cipher,int len) {
        return decrypt(privateKey, cipher, len);
    }

    /**
     * publicKey must be a BCECPublicKey or the cast throws; the bytes go to the engine as they
     * are, with no Base64 decoding here.
     */
    public static byte[] encryptBase64(PublicKey publicKey, byte[] data) throws Exception{
        BCECPublicKey bcecPublicKey = (BCECPublicKey) publicKey;
        org.bouncycastle.jce.spec.ECParameterSpec ecParameterSpec = bcecPublicKey.getParameters();
        // The domain is rebuilt from the key's own parameters, including the cofactor, so the
        // key's curve is used rather than the static spec.
        ECDomainParameters ecDomainParameters = new ECDomainParameters(ecParameterSpec.getCurve(),
                ecParameterSpec.getG(), ecParameterSpec.getN(), ecParameterSpec.getH());
        ECPublicKeyParameters ecPublicKeyParameters = new ECPublicKeyParameters(bcecPublicKey.getQ(),ecDomainParameters);
        SM2Engine engine = new SM2Engine();
        engine.init(true, new ParametersWithRandom(ecPublicKeyParameters, new SecureRandom()));
        // With a 256-bit curve the output is 65 bytes of C1, the input length of C2 and 32 bytes
        // of C3, so 10 input bytes give 107 bytes.
        return engine.processBlock(data, 0, data.length);
    }

    /**
     * privateKey must be a BCECPrivateKey, and the cipher must come from the same curve with the
     * same part order as encryptBase64.
     */
    public static byte[] decryptBase64(PrivateKey privateKey, byte[] data)throws Exception{
        BCECPrivateKey bcecPrivateKey = (BCECPrivateKey) privateKey;
        org.bouncycastle.jce.spec.ECParameterSpec ecParameterSpec = bcecPrivateKey.getParameters();
        ECDomainParameters ecDomainParameters = new ECDomainParameters(ecParameterSpec.getCurve(),
                ecParameterSpec.getG(), ecParameterSpec.getN(), ecParameterSpec.getH());
        ECPrivateKeyParameters ecPrivateKeyParameters = new ECPrivateKeyParameters(bcecPrivateKey.getD(),ecDomainParameters);
        SM2Engine engine = new SM2Engine();
        engine.init(false, ecPrivateKeyParameters);
        // processBlock throws InvalidCipherTextException when the C3 digest does not match the
        // decrypted data.
        return engine.processBlock(data, 0, data.length);
    }
}
