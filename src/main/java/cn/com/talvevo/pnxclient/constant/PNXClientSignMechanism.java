/*
 * For each supported signing scheme, holds three names: the combined signature mechanism, the
 * asymmetric algorithm and the digest algorithm.
 */
package cn.com.talvevo.pnxclient.constant;

/**
 * 签名机制：签名算法、非对称算法、摘要算法
 */
public enum PNXClientSignMechanism {

    SM3_SM2("SM3withSM2Encryption", "SM2", "SM3"),
    SHA1_RSA("SHA1withRSAEncryption", "RSA", "SHA1"),
    /**
     * Example: SHA256_RSA yields SHA256withRSAEncryption from getSignMechanism, RSA from
     * getEncrptyMechanism and SHA256 from getDigestMechanism.
     */
    SHA256_RSA("SHA256withRSAEncryption", "RSA", "SHA256");

    private final String signMechanism;
    private final String encrptyMechanism;
    private final String digestMechanism;

    PNXClientSignMechanism(String signMechanism, String encrptyMechanism, String digestMechanism) {
        this.signMechanism = signMechanism;
        this.encrptyMechanism = encrptyMechanism;
        this.digestMechanism = digestMechanism;
    }

    public String getSignMechanism() {
        return signMechanism;
    }

    public String getEncrptyMechanism() {
        return encrptyMechanism;
    }

    public String getDigestMechanism() {
        return digestMechanism;
    }
}
