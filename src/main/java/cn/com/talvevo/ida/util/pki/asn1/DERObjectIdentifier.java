/*
 * Stores an object identifier as its dotted string, checked once by Bouncy Castle at construction.
 * Equality, hashing and toString all use that string, which lets identifiers serve as Hashtable
 * keys.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * 对象标识符
 */
public class DERObjectIdentifier extends ASN1Object {
    String identifier;

    public static DERObjectIdentifier getInstance(Object obj) {
        if (obj == null || obj instanceof DERObjectIdentifier) {
            return (DERObjectIdentifier) obj;
        }
        if (obj instanceof DEREncodable && ((DEREncodable) obj).getDERObject() instanceof DERObjectIdentifier) {
            return (DERObjectIdentifier) ((DEREncodable) obj).getDERObject();
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public static DERObjectIdentifier getInstance(ASN1TaggedObject obj, boolean explicit) {
        return getInstance(obj.getObject());
    }

    public DERObjectIdentifier(String identifier) {
        // 校验格式
        new ASN1ObjectIdentifier(identifier);
        // This line is reached only when Bouncy Castle accepted the string; a malformed one throws
        // IllegalArgumentException on the line above.
        this.identifier = identifier;
    }

    public String getId() {
        return identifier;
    }

    public int hashCode() {
        return identifier.hashCode();
    }

    public boolean equals(Object o) {
        if (!(o instanceof DERObjectIdentifier)) {
            return false;
        }
        // Two instances built from "1.2.840.113549.1.9.3" are equal, whichever code created them.
        return identifier.equals(((DERObjectIdentifier) o).identifier);
    }

    public String toString() {
        return identifier;
    }

    ASN1Primitive toBC() {
        return new ASN1ObjectIdentifier(identifier);
    }
}
