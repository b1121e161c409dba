/*
 * Concrete SEQUENCE whose constructors add elements in the order given: none, one object, a
 * vector, or an array.
 */
package cn.com.talvevo.ida.util.pki.asn1;

/**
 * DER编码的SEQUENCE
 */
public class DERSequence extends ASN1Sequence {

    public DERSequence() {
    }

    public DERSequence(DEREncodable obj) {
        this.addObject(obj);
    }

    public DERSequence(DEREncodableVector v) {
        for (int i = 0; i != v.size(); i++) {
            this.addObject(v.get(i));
        }
    }

    public DERSequence(ASN1Encodable[] a) {
        for (int i = 0; i != a.length; i++) {
            this.addObject(a[i]);
        }
    }
}
