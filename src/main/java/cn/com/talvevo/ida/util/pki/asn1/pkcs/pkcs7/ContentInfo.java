/*
 * Wraps a PKCS#7 content type and its optional content, converting between the ASN.1 sequence form
 * and plain field access. Parsing takes the type from element 0 and unwraps element 1 from its
 * tag; toASN1Object rebuilds the sequence and adds the tagged content only when it is present.
 */
package cn.com.talvevo.ida.util.pki.asn1.pkcs.pkcs7;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.ASN1TaggedObject;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.asn1.DERTaggedObject;

/**
 * PKCS#7 ContentInfo ::= SEQUENCE { contentType ContentType, content [0] EXPLICIT ANY DEFINED BY contentType OPTIONAL }
 */
public class ContentInfo extends ASN1Encodable {
    private DERObjectIdentifier contentType;
    private DEREncodable content;

    /**
     * Null and existing instances are returned unchanged; anything else must convert through
     * ASN1Sequence.getInstance and the sequence constructor.
     */
    public static ContentInfo getInstance(Object obj) {
        if (obj == null || obj instanceof ContentInfo) {
            return (ContentInfo) obj;
        }
        return new ContentInfo(ASN1Sequence.getInstance(obj));
    }

    public ContentInfo(ASN1Sequence seq) {
        contentType = DERObjectIdentifier.getInstance(seq.getObjectAt(0));
        // A one-element sequence leaves content null, which toASN1Object then omits; a second
        // element that is not tagged fails with ClassCastException.
        if (seq.size() > 1) {
            content = ((ASN1TaggedObject) seq.getObjectAt(1)).getObject();
        }
    }

    public ContentInfo(DERObjectIdentifier contentType, DEREncodable content) {
        this.contentType = contentType;
        this.content = content;
    }

    public DERObjectIdentifier getContentType() {
        return contentType;
    }

    public DEREncodable getContent() {
        return content;
    }

    public DERObject toASN1Object() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(contentType);
        if (content != null) {
            // Uses tag number 0, the same element the parsing constructor unwraps.
            v.add(new DERTaggedObject(0, content));
        }
        return new DERSequence(v);
    }
}
