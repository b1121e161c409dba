/*
 * Base for ASN.1 objects that build a DERObject in toASN1Object. Every encoding, hash and equality
 * call rebuilds that object and delegates to its Bouncy Castle form from toBC.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.io.IOException;

/**
 * ASN.1可编码对象基类，编码交由Bouncy Castle完成
 */
public abstract class ASN1Encodable implements DEREncodable {

    public abstract DERObject toASN1Object();

    public DERObject getDERObject() {
        return toASN1Object();
    }

    public byte[] getEncoded() throws IOException {
        return toASN1Object().toBC().getEncoded();
    }

    public byte[] getEncoded(String encoding) throws IOException {
        return toASN1Object().toBC().getEncoded(encoding);
    }

    public byte[] getDEREncoded() {
        try {
            return toASN1Object().toBC().getEncoded("DER");
        } catch (IOException e) {
            // An encoding failure yields null instead of an exception, so callers must check for
            // it.
            return null;
        }
    }

    public int hashCode() {
        return toASN1Object().toBC().hashCode();
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DEREncodable)) {
            return false;
        }
        // Equality compares Bouncy Castle forms, so any DEREncodable with the same ASN.1 content
        // is equal, consistent with hashCode above.
        return toASN1Object().toBC().equals(((DEREncodable) o).getDERObject().toBC());
    }
}
