/*
 * Pairs an access method OID with an access location and maps the pair to and from a two-element
 * sequence. The location is kept as an undecoded encodable, so interpreting the GeneralName is
 * left to callers.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;

/**
 * AccessDescription ::= SEQUENCE { accessMethod OID, accessLocation GeneralName }
 */
public class AccessDescription extends ASN1Encodable {
    private DERObjectIdentifier accessMethod;
    private DEREncodable accessLocation;

    public AccessDescription(ASN1Sequence seq) {
        // Exactly two elements are required; any other count throws IllegalArgumentException
        // before a field is set.
        if (seq.size() != 2) {
            throw new IllegalArgumentException("wrong number of elements in sequence");
        }
        accessMethod = DERObjectIdentifier.getInstance(seq.getObjectAt(0));
        // The location is stored without checking its type.
        accessLocation = seq.getObjectAt(1);
    }

    public AccessDescription(DERObjectIdentifier accessMethod, DEREncodable accessLocation) {
        this.accessMethod = accessMethod;
        this.accessLocation = accessLocation;
    }

    public DERObjectIdentifier getAccessMethod() {
        return accessMethod;
    }

    public DEREncodable getAccessLocation() {
        return accessLocation;
    }

    public DERObject toASN1Object() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // Method is written before location, matching the order the parsing constructor reads.
        v.add(accessMethod);
        v.add(accessLocation);
        return new DERSequence(v);
    }
}
