/*
 * Software implementation of Session. Each method turns the Mechanism name into a JCA algorithm
 * string through one of the static name mappers, rebuilds JCA keys from JKey encodings with
 * publicKey or privateKey, and runs the operation on a Bouncy Castle provider instance passed
 * directly to getInstance, so the provider need not be registered globally. Exceptions are wrapped
 * in a PKIException with an operation-specific code.
 */
package cn.com.talvevo.ida.util.pki.cipher;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.param.CBCParam;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 软件密码设备会话（JSOFT_LIB），运算由JCA与Bouncy Castle完成。
 */
class SoftSession implements Session {
    private static final Provider BC = new BouncyCastleProvider();
    /**
     * One generator per session, used for symmetric key bytes, key-pair generation, signing and
     * asymmetric encryption.
     */
    private final SecureRandom random = new SecureRandom();

    /**
     * keyLength counts bytes, not bits: 16 gives a 16-byte key, and the key type is the mechanism
     * name itself, e.g. SM4.
     */
    public JKey generateKey(Mechanism mechanism, int keyLength) throws PKIException {
        byte[] key = new byte[keyLength];
        random.nextBytes(key);
        return new JKey(mechanism.getMechanismType(), key);
    }

    public JKeyPair generateKeyPair(Mechanism mechanism, int keyLength) throws PKIException {
        try {
            // Upper-casing makes the family test case-insensitive, so sm2 and SM2 both pick the
            // SM2 curve; anything that is neither SM2 nor ECDSA_ falls back to RSA.
            String t = mechanism.getMechanismType().toUpperCase();
            KeyPairGenerator g;
            String pub;
            String prv;
            if (t.startsWith("SM2")) {
                g = KeyPairGenerator.getInstance("EC", BC);
                g.initialize(new ECGenParameterSpec("sm2p256v1"), random);
                pub = JKey.SM2_PUB_KEY;
                prv = JKey.SM2_PRV_KEY;
            } else if (t.startsWith("ECDSA_")) {
                g = KeyPairGenerator.getInstance("EC", BC);
                // The curve comes from the mechanism name, e.g. ECDSA_secp384r1 gives secp384r1;
                // keyLength is ignored in both EC branches.
                g.initialize(new ECGenParameterSpec(mechanism.getNativeMechanismType()), random);
                pub = JKey.ECDSA_PUB_KEY;
                prv = JKey.ECDSA_PRV_KEY;
            } else {
                g = KeyPairGenerator.getInstance("RSA", BC);
                // Only the RSA branch uses keyLength, as a modulus size in bits.
                g.initialize(keyLength, random);
                pub = JKey.RSA_PUB_KEY;
                prv = JKey.RSA_PRV_KEY;
            }
            KeyPair kp = g.generateKeyPair();
            // getEncoded yields X.509 SubjectPublicKeyInfo and PKCS#8 DER, the forms publicKey and
            // privateKey parse back.
            return new JKeyPair(new JKey(pub, kp.getPublic().getEncoded()), new JKey(prv, kp.getPrivate().getEncoded()));
        } catch (Exception e) {
            throw new PKIException("8120", "\u4ea7\u751f\u5bc6\u94a5\u5bf9\u5931\u8d25", e);
        }
    }

    public byte[] digest(Mechanism mechanism, byte[] data) throws PKIException {
        try {
            return MessageDigest.getInstance(digestName(mechanism.getMechanismType()), BC).digest(data);
        } catch (Exception e) {
            throw new PKIException("8121", "\u6458\u8981\u5931\u8d25", e);
        }
    }

    public byte[] sign(Mechanism mechanism, JKey privateKey, byte[] data) throws PKIException {
        try {
            // signatureName drops a trailing Encryption, so SM3withSM2Encryption runs as the
            // provider algorithm SM3withSM2.
            Signature s = Signature.getInstance(signatureName(mechanism.getMechanismType()), BC);
            s.initSign(privateKey(privateKey), random);
            s.update(data);
            return s.sign();
        } catch (Exception e) {
            throw new PKIException("8122", "\u7b7e\u540d\u5931\u8d25", e);
        }
    }

    public boolean verifySign(Mechanism mechanism, JKey publicKey, byte[] sourceData, byte[] signData)
            throws PKIException {
        try {
            Signature s = Signature.getInstance(signatureName(mechanism.getMechanismType()), BC);
            s.initVerify(publicKey(publicKey));
            s.update(sourceData);
            // A signature that does not match returns false; a key, algorithm or encoding the
            // provider rejects throws instead and becomes code 8123.
            return s.verify(signData);
        } catch (Exception e) {
            throw new PKIException("8123", "\u9a8c\u8bc1\u7b7e\u540d\u5931\u8d25", e);
        }
    }

    public byte[] encrypt(Mechanism mechanism, JKey key, byte[] data) throws PKIException {
        return crypt(Cipher.ENCRYPT_MODE, mechanism, key, data);
    }

    public byte[] decrypt(Mechanism mechanism, JKey key, byte[] data) throws PKIException {
        return crypt(Cipher.DECRYPT_MODE, mechanism, key, data);
    }

    private byte[] crypt(int mode, Mechanism mechanism, JKey key, byte[] data) throws PKIException {
        try {
            String transformation = cipherName(mechanism.getMechanismType());
            Cipher c = Cipher.getInstance(transformation, BC);
            // The part before the first slash picks the key handling: SM4/CBC/PKCS7Padding gives
            // SM4 and a secret key, while RSA or SM2 take the asymmetric path.
            String alg = transformation.split("/")[0];
            if ("RSA".equals(alg) || "SM2".equals(alg)) {
                // Encryption uses the public key and decryption the private key, each rebuilt from
                // its DER encoding.
                if (mode == Cipher.ENCRYPT_MODE) {
                    c.init(mode, publicKey(key), random);
                } else {
                    c.init(mode, privateKey(key));
                }
            } else {
                // The raw key bytes are used directly under the algorithm name, so their length
                // must suit it, e.g. 16 bytes for SM4.
                SecretKeySpec k = new SecretKeySpec(key.getKey(), alg);
                Object param = mechanism.getParam();
                // Only a CBCParam supplies an IV; any other or null param initialises the cipher
                // without one.
                if (param instanceof CBCParam) {
                    c.init(mode, k, new IvParameterSpec(((CBCParam) param).getIv()));
                } else {
                    c.init(mode, k);
                }
            }
            return c.doFinal(data);
        } catch (Exception e) {
            throw new PKIException(mode == Cipher.ENCRYPT_MODE ? "8124" : "8125",
                    mode == Cipher.ENCRYPT_MODE ? "\u52a0\u5bc6\u5931\u8d25" : "\u89e3\u5bc6\u5931\u8d25", e);
        }
    }

    /**
     * Parses SubjectPublicKeyInfo DER for sign verification and asymmetric encryption; the JKey
     * type chooses the KeyFactory algorithm through keyAlgorithm.
     */
    static PublicKey publicKey(JKey key) throws Exception {
        return KeyFactory.getInstance(keyAlgorithm(key), BC).generatePublic(new X509EncodedKeySpec(key.getKey()));
    }

    static PrivateKey privateKey(JKey key) throws Exception {
        return KeyFactory.getInstance(keyAlgorithm(key), BC).generatePrivate(new PKCS8EncodedKeySpec(key.getKey()));
    }

    private static String keyAlgorithm(JKey key) {
        // A null type becomes empty and so maps to EC, as do SM2_Public and ECDSA_Private;
        // matching is by upper-cased prefix.
        String t = key.getKeyType() == null ? "" : key.getKeyType().toUpperCase();
        if (t.startsWith("RSA")) {
            return "RSA";
        }
        if (t.startsWith("DSA")) {
            return "DSA";
        }
        return "EC";
    }

    static String digestName(String m) {
        String u = m.toUpperCase();
        if (u.equals("SHA1")) {
            return "SHA-1";
        }
        // SHA224 to SHA512 gain a hyphen after SHA, e.g. sha384 becomes SHA-384; any other name,
        // such as SM3, is returned upper-cased.
        if (u.matches("SHA(224|256|384|512)")) {
            return "SHA-" + u.substring(3);
        }
        return u;
    }

    static String signatureName(String m) {
        String s = m;
        // The suffix test is case-sensitive; names without it, like SHA256withRSA, pass through
        // unchanged.
        if (s.endsWith("Encryption")) {
            s = s.substring(0, s.length() - "Encryption".length());
        }
        return s;
    }

    static String cipherName(String m) {
        String u = m.toUpperCase();
        // Short names get a full transformation with PKCS7Padding, e.g. sm4_cbc becomes
        // SM4/CBC/PKCS7Padding, and SM2_RAW collapses to plain SM2.
        if (u.equals("SM4") || u.equals("SM4_ECB")) {
            return "SM4/ECB/PKCS7Padding";
        }
        if (u.equals("SM4_CBC")) {
            return "SM4/CBC/PKCS7Padding";
        }
        if (u.equals("DESEDE")) {
            return "DESede/ECB/PKCS7Padding";
        }
        if (u.equals("SM2") || u.equals("SM2_RAW")) {
            return "SM2";
        }
        // Unmatched names come back in their original case, so a full transformation such as
        // DESede/CBC/PKCS7Padding is used as given.
        return m;
    }
}
