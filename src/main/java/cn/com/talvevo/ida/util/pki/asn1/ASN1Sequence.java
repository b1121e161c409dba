/*
 * Keeps an ordered list of encodable elements for a SEQUENCE and, on encoding, converts each
 * element in turn into a Bouncy Castle DER sequence. The getInstance overloads accept an existing
 * instance, raw DER bytes, any encodable whose DER object is a sequence, or a tagged object.
 * Subclasses fill the list through addObject.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * ASN.1 SEQUENCE
 */
public abstract class ASN1Sequence extends ASN1Object {
    /**
     * Elements in insertion order; size, getObjectAt and toBC all read this one list.
     */
    private final Vector seq = new Vector();

    public static ASN1Sequence getInstance(Object obj) {
        if (obj == null || obj instanceof ASN1Sequence) {
            return (ASN1Sequence) obj;
        }
        if (obj instanceof byte[]) {
            try {
                // The bytes are parsed through fromBytes, and the resulting object runs through
                // these same checks again; a parse failure becomes IllegalArgumentException.
                return getInstance(DERObject.fromBytes((byte[]) obj));
            } catch (IOException e) {
                throw new IllegalArgumentException("failed to construct sequence from byte[]: " + e.getMessage());
            }
        }
        if (obj instanceof DEREncodable) {
            DERObject o = ((DEREncodable) obj).getDERObject();
            if (o instanceof ASN1Sequence) {
                return (ASN1Sequence) o;
            }
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    public static ASN1Sequence getInstance(ASN1TaggedObject obj, boolean explicit) {
        DERObject o = obj.getObject();
        if (explicit) {
            // When explicit tagging is expected, a tag built as implicit is rejected here.
            if (!obj.isExplicit()) {
                throw new IllegalArgumentException("object implicit - explicit expected.");
            }
            return (ASN1Sequence) o;
        }
        if (o instanceof ASN1Sequence) {
            return (ASN1Sequence) o;
        }
        // In the implicit case an inner object that is not a sequence is wrapped as a one-element
        // sequence, so an implicitly tagged INTEGER becomes SEQUENCE { INTEGER }.
        return new DERSequence(o);
    }

    public Enumeration getObjects() {
        return seq.elements();
    }

    public DEREncodable getObjectAt(int index) {
        return (DEREncodable) seq.elementAt(index);
    }

    public int size() {
        return seq.size();
    }

    protected void addObject(DEREncodable obj) {
        seq.addElement(obj);
    }

    org.bouncycastle.asn1.ASN1Primitive toBC() {
        org.bouncycastle.asn1.ASN1EncodableVector v = new org.bouncycastle.asn1.ASN1EncodableVector();
        for (int i = 0; i < seq.size(); i++) {
            // Each element is converted through its DER object, recursing into nested sequences
            // and sets.
            v.add(DERObject.bcOf(getObjectAt(i)));
        }
        return new org.bouncycastle.asn1.DERSequence(v);
    }
}
