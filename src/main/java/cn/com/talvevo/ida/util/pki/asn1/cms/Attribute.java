/*
 * Models a CMS attribute as a type identifier plus a set of values. It is built either from those
 * two parts or from a parsed two-element sequence, and it encodes back into a sequence in that
 * same order.
 */
package cn.com.talvevo.ida.util.pki.asn1.cms;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Set;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;

/**
 * 属性 Attribute ::= SEQUENCE { attrType OBJECT IDENTIFIER, attrValues SET OF AttributeValue }
 */
public class Attribute extends ASN1Encodable {
    private DERObjectIdentifier attrType;
    private ASN1Set attrValues;

    public static Attribute getInstance(Object o) {
        if (o == null || o instanceof Attribute) {
            return (Attribute) o;
        }
        // Anything else, raw bytes included, is first turned into a sequence; unsuitable input
        // throws IllegalArgumentException there.
        return new Attribute(ASN1Sequence.getInstance(o));
    }

    public Attribute(ASN1Sequence seq) {
        // Element 0 is read as the type and element 1 as the values. A shorter sequence throws
        // ArrayIndexOutOfBoundsException, and extra elements are ignored.
        attrType = DERObjectIdentifier.getInstance(seq.getObjectAt(0));
        attrValues = ASN1Set.getInstance(seq.getObjectAt(1));
    }

    public Attribute(DERObjectIdentifier attrType, ASN1Set attrValues) {
        this.attrType = attrType;
        this.attrValues = attrValues;
    }

    public DERObjectIdentifier getAttrType() {
        return attrType;
    }

    public ASN1Set getAttrValues() {
        return attrValues;
    }

    public DERObject toASN1Object() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // The type must come before the values to match the ASN.1 definition.
        v.add(attrType);
        v.add(attrValues);
        return new DERSequence(v);
    }
}
