/*
 * Holds the six parts of a PKCS#7 SignedData and converts them to and from an ASN.1 sequence.
 * Parsing reads version, digest algorithms and content info by position, then sorts the remaining
 * elements: tagged [0] and [1] become the certificate and CRL sets through implicitSet, and an
 * untagged element becomes the signer infos. toASN1Object writes the same order back, emitting the
 * tagged sets only when they are non-null.
 */
package cn.com.talvevo.ida.util.pki.asn1.pkcs.pkcs7;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Set;
import cn.com.talvevo.ida.util.pki.asn1.ASN1TaggedObject;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.asn1.DERSet;
import cn.com.talvevo.ida.util.pki.asn1.DERTaggedObject;

import java.util.Enumeration;

/**
 * PKCS#7 SignedData ::= SEQUENCE { version, digestAlgorithms SET, contentInfo ContentInfo,
 * certificates [0] IMPLICIT SET OPTIONAL, crls [1] IMPLICIT SET OPTIONAL, signerInfos SET }
 */
public class SignedData extends ASN1Encodable {
    private DERInteger version;
    private ASN1Set digestAlgorithms;
    private ContentInfo contentInfo;
    private ASN1Set certificates;
    private ASN1Set crls;
    private ASN1Set signerInfos;

    /**
     * Null and existing instances pass through; other objects are converted to a sequence and
     * parsed.
     */
    public static SignedData getInstance(Object o) {
        if (o == null || o instanceof SignedData) {
            return (SignedData) o;
        }
        return new SignedData(ASN1Sequence.getInstance(o));
    }

    public SignedData(DERInteger version, ASN1Set digestAlgorithms, ContentInfo contentInfo, ASN1Set certificates,
            ASN1Set crls, ASN1Set signerInfos) {
        this.version = version;
        this.digestAlgorithms = digestAlgorithms;
        this.contentInfo = contentInfo;
        this.certificates = certificates;
        this.crls = crls;
        this.signerInfos = signerInfos;
    }

    public SignedData(ASN1Sequence seq) {
        Enumeration e = seq.getObjects();
        // The first three elements are read strictly by position, so the input must start with
        // version, digest algorithms and content info in that order.
        version = DERInteger.getInstance(e.nextElement());
        digestAlgorithms = ASN1Set.getInstance(e.nextElement());
        contentInfo = ContentInfo.getInstance(e.nextElement());
        // Trailing elements are matched by kind, not by position. Example: [0] certs, [1] crls,
        // signerInfos sets all three fields in three passes. A repeated tag or a second untagged
        // element overwrites the earlier value, and any tag number other than 0 or 1 throws
        // IllegalArgumentException.
        while (e.hasMoreElements()) {
            DERObject o = ((DEREncodable) e.nextElement()).getDERObject();
            if (o instanceof ASN1TaggedObject) {
                ASN1TaggedObject tagged = (ASN1TaggedObject) o;
                if (tagged.getTagNo() == 0) {
                    certificates = implicitSet(tagged);
                } else if (tagged.getTagNo() == 1) {
                    crls = implicitSet(tagged);
                } else {
                    throw new IllegalArgumentException("unknown tag value " + tagged.getTagNo());
                }
            } else {
                signerInfos = ASN1Set.getInstance(o);
            }
        }
    }

    /**
     * [n] IMPLICIT SET：解码时只有一个元素的标签对象按显式保存了该元素本身，多个元素时保存为元素的SEQUENCE
     */
    private static ASN1Set implicitSet(ASN1TaggedObject tagged) {
        // Three outcomes: a set is returned as is; explicit tagging or non-sequence content
        // becomes a one-element DERSet, so a single certificate (itself a SEQUENCE) stays whole
        // instead of being split into its fields; an implicit sequence has its elements copied
        // into a new DERSet. Example: implicit [0] holding two certificates yields a set of those
        // two.
        DERObject o = tagged.getObject();
        if (o instanceof ASN1Set) {
            return (ASN1Set) o;
        }
        if (tagged.isExplicit() || !(o instanceof ASN1Sequence)) {
            return new DERSet(o);
        }
        ASN1Sequence s = (ASN1Sequence) o;
        ASN1EncodableVector v = new ASN1EncodableVector();
        for (int i = 0; i < s.size(); i++) {
            v.add(s.getObjectAt(i));
        }
        return new DERSet(v);
    }

    public DERInteger getVersion() {
        return version;
    }

    public ASN1Set getDigestAlgorithms() {
        return digestAlgorithms;
    }

    public ContentInfo getContentInfo() {
        return contentInfo;
    }

    public ASN1Set getCertificates() {
        return certificates;
    }

    public ASN1Set getCRLs() {
        return crls;
    }

    public ASN1Set getSignerInfos() {
        return signerInfos;
    }

    /**
     * Writes version, digest algorithms and content info unconditionally, then the optional [0]
     * and [1] sets under the same tag numbers the parser reads back, then signerInfos last.
     */
    public DERObject toASN1Object() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(version);
        v.add(digestAlgorithms);
        v.add(contentInfo);
        if (certificates != null) {
            v.add(new DERTaggedObject(false, 0, certificates));
        }
        if (crls != null) {
            v.add(new DERTaggedObject(false, 1, crls));
        }
        v.add(signerInfos);
        return new DERSequence(v);
    }
}
