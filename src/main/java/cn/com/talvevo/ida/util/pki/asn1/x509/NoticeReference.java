/*
 * Pairs organization display text with a sequence of notice numbers and maps them to and from a
 * two-element sequence. The organization goes through DisplayText in both directions, and the
 * numbers stay an undecoded sequence.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.asn1.DERString;

/**
 * NoticeReference ::= SEQUENCE { organization DisplayText, noticeNumbers SEQUENCE OF INTEGER }
 */
public class NoticeReference extends ASN1Encodable {
    private DisplayText organization;
    private ASN1Sequence noticeNumbers;

    public NoticeReference(DisplayText organization, ASN1Sequence noticeNumbers) {
        this.organization = organization;
        this.noticeNumbers = noticeNumbers;
    }

    public NoticeReference(ASN1Sequence as) {
        // Any count other than two throws before a field is set.
        if (as.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + as.size());
        }
        // The cast requires element 0 to be a DERString, otherwise ClassCastException is thrown
        // before getInstance runs; the resulting text re-encodes as UTF8String.
        organization = DisplayText.getInstance((DERString) as.getObjectAt(0));
        // The elements of the numbers sequence are not checked to be integers.
        noticeNumbers = ASN1Sequence.getInstance(as.getObjectAt(1));
    }

    /**
     * Only an existing instance or a sequence is accepted; null and tagged objects throw.
     */
    public static NoticeReference getInstance(Object as) {
        if (as instanceof NoticeReference) {
            return (NoticeReference) as;
        }
        if (as instanceof ASN1Sequence) {
            return new NoticeReference((ASN1Sequence) as);
        }
        throw new IllegalArgumentException("unknown object in getInstance.");
    }

    public DisplayText getOrganization() {
        return organization;
    }

    public ASN1Sequence getNoticeNumbers() {
        return noticeNumbers;
    }

    public DERObject toASN1Object() {
        ASN1EncodableVector av = new ASN1EncodableVector();
        av.add(organization);
        av.add(noticeNumbers);
        return new DERSequence(av);
    }
}
