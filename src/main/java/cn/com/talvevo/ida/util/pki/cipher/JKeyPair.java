/*
 * Pair with no setters, returned by SoftSession.generateKeyPair with the public key as
 * SubjectPublicKeyInfo DER and the private key as PKCS#8 DER.
 */
package cn.com.talvevo.ida.util.pki.cipher;

/**
 * 密钥对
 */
public class JKeyPair {
    private JKey publicKey;
    private JKey privateKey;

    public JKeyPair(JKey publicKey, JKey privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public JKey getPublicKey() {
        return publicKey;
    }

    public JKey getPrivateKey() {
        return privateKey;
    }
}
