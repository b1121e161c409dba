/*
 * Names an operation for Session methods; SoftSession maps the name to a JCA algorithm and, for
 * symmetric ciphers, reads a CBCParam from param as the IV.
 */
package cn.com.talvevo.ida.util.pki.cipher;

/**
 * 密码算法机制：算法名（如SHA1、SM3、SHA1withRSAEncryption、SM3withSM2Encryption、SM4、DESede/CBC/PKCS7Padding）
 * 及可选参数（如CBCParam）
 */
public class Mechanism {
    private String mechanismType;
    private Object param;

    public Mechanism(String mechanismType) {
        this.mechanismType = mechanismType;
    }

    public Mechanism(String mechanismType, Object param) {
        this.mechanismType = mechanismType;
        this.param = param;
    }

    public String getMechanismType() {
        return mechanismType;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    /**
     * 设备使用的机制名：对 ECDSA_<curve>_der、ECDSA_<curve>_raw 类机制给出曲线名，其余给出RSA。
     */
    public String getNativeMechanismType() {
        String t = mechanismType;
        // Case-sensitive prefix check: for ECDSA_secp256r1_der the rest is secp256r1_der, its
        // first underscore is at index 9, giving secp256r1; ECDSA_secp256r1 has no underscore and
        // is returned whole.
        if (t.startsWith("ECDSA_")) {
            String rest = t.substring("ECDSA_".length());
            int i = rest.indexOf('_');
            return i > 0 ? rest.substring(0, i) : rest;
        }
        if (t.startsWith("SM2")) {
            return "sm2p256v1";
        }
        return "RSA";
    }

    public String toString() {
        return mechanismType;
    }
}
