/*
 * Mutable holder pairing a key-type string with its encoded bytes; SoftSession picks the key
 * algorithm from the type's prefix (RSA, DSA, otherwise EC) and parses the bytes in that form.
 */
package cn.com.talvevo.ida.util.pki.cipher;

/**
 * 密钥：类型（如RSA_Public、RSA_Private、SM2_Public、SM2_Private、DESede、SM4）+ 编码值。
 * 公钥为SubjectPublicKeyInfo的DER编码，私钥为PKCS#8的DER编码，对称密钥为原始字节。
 */
public class JKey {
    public static final String RSA_PUB_KEY = "RSA_Public";
    public static final String RSA_PRV_KEY = "RSA_Private";
    public static final String SM2_PUB_KEY = "SM2_Public";
    public static final String SM2_PRV_KEY = "SM2_Private";
    public static final String ECDSA_PUB_KEY = "ECDSA_Public";
    public static final String ECDSA_PRV_KEY = "ECDSA_Private";
    public static final String DSA_PUB_KEY = "DSA_Public";
    public static final String DSA_PRV_KEY = "DSA_Private";

    /**
     * Free-form string: PKCS10.getPubKey stores a dotted OID here for algorithms it does not map
     * to a constant.
     */
    private String keyType;
    /**
     * The array reference is stored and returned as given, so later changes by the caller show
     * through.
     */
    private byte[] key;

    public JKey() {
    }

    public JKey(String keyType, byte[] key) {
        this.keyType = keyType;
        this.key = key;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }
}
