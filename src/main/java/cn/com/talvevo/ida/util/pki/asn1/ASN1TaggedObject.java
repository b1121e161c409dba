/*
 * Pairs a context tag number with one inner encodable and an explicit or implicit mode, and
 * encodes them as a Bouncy Castle DER tagged object. getObject returns the inner object's DER
 * form, which the getInstance overloads of other classes unwrap.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * ASN.1 上下文标签对象
 */
public abstract class ASN1TaggedObject extends ASN1Object {
    int tagNo;
    /**
     * When true, toBC ignores obj and encodes an implicit tag over an empty sequence.
     */
    boolean empty = false;
    boolean explicit = true;
    DEREncodable obj = null;

    public static ASN1TaggedObject getInstance(Object obj) {
        if (obj == null || obj instanceof ASN1TaggedObject) {
            return (ASN1TaggedObject) obj;
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    public static ASN1TaggedObject getInstance(ASN1TaggedObject obj, boolean explicit) {
        if (explicit) {
            // Explicit only: the inner object must itself be a tagged object, or the cast throws
            // ClassCastException.
            return (ASN1TaggedObject) obj.getObject();
        }
        throw new IllegalArgumentException("implicitly tagged tagged object");
    }

    public ASN1TaggedObject(int tagNo, DEREncodable obj) {
        this(true, tagNo, obj);
    }

    public ASN1TaggedObject(boolean explicit, int tagNo, DEREncodable obj) {
        // A CHOICE value is tagged explicitly whatever the caller asked, because an implicit tag
        // would hide which alternative was chosen.
        if (obj instanceof ASN1Choice) {
            this.explicit = true;
        } else {
            this.explicit = explicit;
        }
        this.tagNo = tagNo;
        this.obj = obj;
    }

    public int getTagNo() {
        return tagNo;
    }

    public boolean isExplicit() {
        return explicit;
    }

    public boolean isEmpty() {
        return empty;
    }

    public DERObject getObject() {
        // Returns null when no inner object was set.
        if (obj != null) {
            return obj.getDERObject();
        }
        return null;
    }

    ASN1Primitive toBC() {
        if (empty) {
            return new org.bouncycastle.asn1.DERTaggedObject(false, tagNo, new org.bouncycastle.asn1.DERSequence());
        }
        return new org.bouncycastle.asn1.DERTaggedObject(explicit, tagNo, DERObject.bcOf(obj));
    }
}
