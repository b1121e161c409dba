/*
 * Concrete tagged object; every constructor defers to the base class.
 */
package cn.com.talvevo.ida.util.pki.asn1;

/**
 * DER 上下文标签对象
 */
public class DERTaggedObject extends ASN1TaggedObject {

    public DERTaggedObject(int tagNo, DEREncodable obj) {
        super(tagNo, obj);
    }

    public DERTaggedObject(boolean explicit, int tagNo, DEREncodable obj) {
        super(explicit, tagNo, obj);
    }

    public DERTaggedObject(int tagNo) {
        // With only a tag number, the result is an implicit tag over an empty SEQUENCE, so its
        // content is zero-length.
        super(false, tagNo, new DERSequence());
    }
}
