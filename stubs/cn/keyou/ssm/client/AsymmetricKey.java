// Stand-in for Keyou SSM crypto client (closed vendor SDK): an asymmetric key pair (public and/or private part, raw bytes).
package cn.keyou.ssm.client;

public class AsymmetricKey {
    private final Algorithm algorithm;
    private final byte[] publicKey;
    private final byte[] privateKey;

    public AsymmetricKey(Algorithm algorithm, byte[] publicKey, byte[] privateKey) {
        this.algorithm = algorithm;
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    public Algorithm getAlgorithm() {
        return algorithm;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }
}
