// Stand-in for Keyou SSM crypto client (closed vendor SDK): digital envelopes, done locally with Bouncy Castle: a random SM4 key (ECB, PKCS7) or HMAC-SM3 key, itself encrypted with the SM2 public key (C1C3C2).
package cn.keyou.ssm.client;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import java.security.SecureRandom;

public class Envelope {
    private static final X9ECParameters SM2_CURVE = GMNamedCurves.getByName("sm2p256v1");
    private static final SecureRandom RANDOM = new SecureRandom();

    private byte[] ciphertext;
    private byte[] encryptedKey;
    private byte[] hmac;

    private Envelope() {
    }

    public static Envelope ecbEnvelopeEncrypt(AsymmetricKey key, String algorithm, int keyBits, String padding,
                                              byte[] data) throws InvalidCipherTextException {
        checkSupported("SM4", algorithm, padding);
        byte[] workKey = randomKey(keyBits);
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(true, new KeyParameter(workKey));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int len = cipher.processBytes(data, 0, data.length, out, 0);
        len += cipher.doFinal(out, len);
        Envelope envelope = new Envelope();
        envelope.ciphertext = new byte[len];
        System.arraycopy(out, 0, envelope.ciphertext, 0, len);
        envelope.encryptedKey = sm2Encrypt(key, workKey);
        return envelope;
    }

    public static Envelope hmac(AsymmetricKey key, int keyBits, String digest, String padding, byte[] data)
            throws InvalidCipherTextException {
        checkSupported("SM3", digest, padding);
        byte[] macKey = randomKey(keyBits);
        HMac mac = new HMac(new SM3Digest());
        mac.init(new KeyParameter(macKey));
        mac.update(data, 0, data.length);
        Envelope envelope = new Envelope();
        envelope.hmac = new byte[mac.getMacSize()];
        mac.doFinal(envelope.hmac, 0);
        envelope.encryptedKey = sm2Encrypt(key, macKey);
        return envelope;
    }

    public byte[] getCiphertext() {
        return ciphertext;
    }

    public byte[] getEncryptedKey() {
        return encryptedKey;
    }

    public byte[] getHmac() {
        return hmac;
    }

    private static void checkSupported(String expected, String algorithm, String padding) {
        if (!expected.equalsIgnoreCase(algorithm) || !"PKCS7Padding".equalsIgnoreCase(padding)) {
            throw new IllegalArgumentException("unsupported: " + algorithm + "/" + padding);
        }
    }

    private static byte[] randomKey(int bits) {
        byte[] key = new byte[bits / 8];
        RANDOM.nextBytes(key);
        return key;
    }

    private static byte[] sm2Encrypt(AsymmetricKey key, byte[] data) throws InvalidCipherTextException {
        if (key.getAlgorithm() != Algorithm.SM2) {
            throw new IllegalArgumentException("unsupported key: " + key.getAlgorithm());
        }
        byte[] pub = key.getPublicKey();
        if (pub.length == 64) {
            byte[] withPrefix = new byte[65];
            withPrefix[0] = 0x04;
            System.arraycopy(pub, 0, withPrefix, 1, 64);
            pub = withPrefix;
        }
        ECDomainParameters domain = new ECDomainParameters(SM2_CURVE.getCurve(), SM2_CURVE.getG(),
                SM2_CURVE.getN(), SM2_CURVE.getH());
        ECPublicKeyParameters params = new ECPublicKeyParameters(SM2_CURVE.getCurve().decodePoint(pub), domain);
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(params, RANDOM));
        return engine.processBlock(data, 0, data.length);
    }
}
