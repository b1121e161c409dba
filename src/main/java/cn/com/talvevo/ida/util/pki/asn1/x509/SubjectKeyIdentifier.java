/*
 * Holds key identifier bytes, either supplied directly or computed as the SHA-1 of the public key
 * bit string contents, and encodes them as an OCTET STRING.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DEROctetString;

import org.bouncycastle.crypto.digests.SHA1Digest;

/**
 * 主题密钥标识 SubjectKeyIdentifier ::= OCTET STRING（公钥BIT STRING值的SHA1摘要，RFC 5280 方法1）
 */
public class SubjectKeyIdentifier extends ASN1Encodable {
    private byte[] keyidentifier;

    public SubjectKeyIdentifier(byte[] keyid) {
        // The array is stored by reference and its length is not checked.
        this.keyidentifier = keyid;
    }

    public SubjectKeyIdentifier(SubjectPublicKeyInfo spki) {
        SHA1Digest digest = new SHA1Digest();
        // Only the key bits are hashed, not the algorithm identifier; the result is 20 bytes, the
        // SHA-1 digest size.
        byte[] key = spki.getPublicKeyData().getBytes();
        keyidentifier = new byte[digest.getDigestSize()];
        digest.update(key, 0, key.length);
        digest.doFinal(keyidentifier, 0);
    }

    public byte[] getKeyIdentifier() {
        return keyidentifier;
    }

    public DERObject toASN1Object() {
        return new DEROctetString(keyidentifier);
    }
}
