/*
 * Ordered list of encodables used to build sequences and sets. toBC converts each element, in
 * order, into a Bouncy Castle vector.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.util.Vector;

/**
 * DER对象列表
 */
public class DEREncodableVector {
    private final Vector v = new Vector();

    public void add(DEREncodable obj) {
        v.addElement(obj);
    }

    public DEREncodable get(int i) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus one.
        return (DEREncodable) v.elementAt(i);
    }

    public int size() {
        return v.size();
    }

    org.bouncycastle.asn1.ASN1EncodableVector toBC() {
        org.bouncycastle.asn1.ASN1EncodableVector bc = new org.bouncycastle.asn1.ASN1EncodableVector();
        for (int i = 0; i < v.size(); i++) {
            bc.add(DERObject.bcOf(get(i)));
        }
        return bc;
    }
}
