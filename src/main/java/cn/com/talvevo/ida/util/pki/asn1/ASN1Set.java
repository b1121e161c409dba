/*
 * Keeps an ordered list of encodable elements for a SET and, on encoding, hands them to Bouncy
 * Castle's DER set in list order. The getInstance overloads accept an existing instance, raw DER
 * bytes, any encodable whose DER object is a set, or a tagged object, whose contents are reshaped
 * into a set. Subclasses fill the list through addObject.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * ASN.1 SET
 */
public abstract class ASN1Set extends ASN1Object {
    /**
     * Elements as added; nothing is sorted at this level.
     */
    private final Vector set = new Vector();

    public static ASN1Set getInstance(Object obj) {
        if (obj == null || obj instanceof ASN1Set) {
            return (ASN1Set) obj;
        }
        if (obj instanceof byte[]) {
            try {
                // The bytes are parsed through fromBytes, and the result runs through these same
                // checks again; a parse failure becomes IllegalArgumentException.
                return getInstance(DERObject.fromBytes((byte[]) obj));
            } catch (IOException e) {
                throw new IllegalArgumentException("failed to construct set from byte[]: " + e.getMessage());
            }
        }
        if (obj instanceof DEREncodable) {
            DERObject o = ((DEREncodable) obj).getDERObject();
            if (o instanceof ASN1Set) {
                return (ASN1Set) o;
            }
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    public static ASN1Set getInstance(ASN1TaggedObject obj, boolean explicit) {
        // The explicit flag is not consulted here, and the inner object's type alone decides the
        // result.
        DERObject o = obj.getObject();
        if (o instanceof ASN1Set) {
            return (ASN1Set) o;
        }
        if (o instanceof ASN1Sequence) {
            // An inner sequence has its elements copied one by one into a new set, keeping their
            // order.
            ASN1Sequence s = (ASN1Sequence) o;
            DEREncodableVector v = new DEREncodableVector();
            for (int i = 0; i < s.size(); i++) {
                v.add(s.getObjectAt(i));
            }
            return new DERSet(v, false);
        }
        // Any other single object becomes a one-element set.
        return new DERSet(o);
    }

    public Enumeration getObjects() {
        return set.elements();
    }

    public DEREncodable getObjectAt(int index) {
        return (DEREncodable) set.elementAt(index);
    }

    public int size() {
        return set.size();
    }

    protected void addObject(DEREncodable obj) {
        set.addElement(obj);
    }

    org.bouncycastle.asn1.ASN1Primitive toBC() {
        org.bouncycastle.asn1.ASN1EncodableVector v = new org.bouncycastle.asn1.ASN1EncodableVector();
        for (int i = 0; i < set.size(); i++) {
            // Each element is converted through its DER object, recursing into nested containers.
            v.add(DERObject.bcOf(getObjectAt(i)));
        }
        return new org.bouncycastle.asn1.DERSet(v);
    }
}
