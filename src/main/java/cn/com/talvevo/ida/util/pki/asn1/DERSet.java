/*
 * Concrete SET whose constructors add elements in the order given. Ordering for DER is left to the
 * Bouncy Castle DER set that toBC builds.
 */
package cn.com.talvevo.ida.util.pki.asn1;

/**
 * DER编码的SET（编码时按DER规则排序）
 */
public class DERSet extends ASN1Set {

    public DERSet() {
    }

    public DERSet(DEREncodable obj) {
        this.addObject(obj);
    }

    public DERSet(DEREncodableVector v) {
        this(v, true);
    }

    public DERSet(ASN1Encodable[] a) {
        for (int i = 0; i != a.length; i++) {
            this.addObject(a[i]);
        }
    }

    DERSet(DEREncodableVector v, boolean needsSorting) {
        for (int i = 0; i != v.size(); i++) {
            this.addObject(v.get(i));
        }
    }
}
