/*
 * Reads the leading fields of a to-be-signed certificate by position and keeps the original
 * sequence as its encoding, so toASN1Object returns the input unchanged. Fields up to the subject
 * public key info are parsed; any later elements live only in seq.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.ASN1TaggedObject;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERTaggedObject;

/**
 * 待签名证书结构 TBSCertificate
 */
public class TBSCertificateStructure extends ASN1Encodable {
    private final ASN1Sequence seq;
    private DERInteger version;
    private final DERInteger serialNumber;
    private final AlgorithmIdentifier signature;
    private final DERObject issuer;
    private final ASN1Sequence validity;
    private final DERObject subject;
    private final SubjectPublicKeyInfo subjectPublicKeyInfo;

    public static TBSCertificateStructure getInstance(ASN1TaggedObject obj, boolean explicit) {
        return getInstance(ASN1Sequence.getInstance(obj, explicit));
    }

    public static TBSCertificateStructure getInstance(Object obj) {
        if (obj instanceof TBSCertificateStructure) {
            return (TBSCertificateStructure) obj;
        }
        if (obj != null) {
            return new TBSCertificateStructure(ASN1Sequence.getInstance(obj));
        }
        throw new IllegalArgumentException("null object in factory");
    }

    public TBSCertificateStructure(ASN1Sequence seq) {
        // Offset shifts indexes so seqStart + 1 always addresses the serial number: 0 with a
        // version tag, -1 without. Example: untagged input puts the serial at index 0 and key info
        // at 5; tagged input puts them at 1 and 6.
        int seqStart = 0;
        this.seq = seq;
        // 版本号为可选的显式标签[0]
        if (seq.getObjectAt(0) instanceof DERTaggedObject) {
            version = DERInteger.getInstance(((DERTaggedObject) seq.getObjectAt(0)).getObject());
        } else {
            seqStart = -1;
            // An absent version defaults to raw value 0.
            version = new DERInteger(0);
        }
        serialNumber = DERInteger.getInstance(seq.getObjectAt(seqStart + 1));
        signature = AlgorithmIdentifier.getInstance(seq.getObjectAt(seqStart + 2));
        // Issuer and subject are kept as plain objects, not decoded into names.
        issuer = seq.getObjectAt(seqStart + 3).getDERObject();
        validity = ASN1Sequence.getInstance(seq.getObjectAt(seqStart + 4));
        subject = seq.getObjectAt(seqStart + 5).getDERObject();
        subjectPublicKeyInfo = SubjectPublicKeyInfo.getInstance(seq.getObjectAt(seqStart + 6));
    }

    public int getVersion() {
        // Converts the raw value to a 1-based number: raw 2 gives 3, the default raw 0 gives 1;
        // getVersionNumber returns the raw value.
        return version.getValue().intValue() + 1;
    }

    public DERInteger getVersionNumber() {
        return version;
    }

    public DERInteger getSerialNumber() {
        return serialNumber;
    }

    public AlgorithmIdentifier getSignature() {
        return signature;
    }

    /** 颁发者名称（Name的SEQUENCE） */
    public DERObject getIssuer() {
        return issuer;
    }

    /** 主题名称（Name的SEQUENCE） */
    public DERObject getSubject() {
        return subject;
    }

    public ASN1Sequence getValidity() {
        return validity;
    }

    public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
        return subjectPublicKeyInfo;
    }

    public DERObject toASN1Object() {
        // Returns the sequence given to the constructor, not one rebuilt from the fields.
        return seq;
    }
}
