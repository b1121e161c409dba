/*
 * Splits a certificate sequence into its to-be-signed part, signature algorithm and signature
 * bits, keeping the original sequence as its encoding. Version, serial number and public key
 * accessors delegate to the parsed TBSCertificateStructure. X509Cert produces this from its Bouncy
 * Castle encoding and can also be built from it.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.ASN1TaggedObject;
import cn.com.talvevo.ida.util.pki.asn1.DERBitString;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;

/**
 * X.509证书结构 Certificate ::= SEQUENCE { tbsCertificate, signatureAlgorithm, signature }
 */
public class X509CertificateStructure extends ASN1Encodable {
    private final ASN1Sequence seq;
    private final TBSCertificateStructure tbsCert;
    private final AlgorithmIdentifier sigAlgId;
    private final DERBitString sig;

    public static X509CertificateStructure getInstance(ASN1TaggedObject obj, boolean explicit) {
        return getInstance(ASN1Sequence.getInstance(obj, explicit));
    }

    /**
     * Null throws IllegalArgumentException.
     */
    public static X509CertificateStructure getInstance(Object obj) {
        if (obj instanceof X509CertificateStructure) {
            return (X509CertificateStructure) obj;
        }
        if (obj != null) {
            return new X509CertificateStructure(ASN1Sequence.getInstance(obj));
        }
        throw new IllegalArgumentException("null object in factory");
    }

    public X509CertificateStructure(ASN1Sequence seq) {
        this.seq = seq;
        // Anything other than three elements throws; the stored seq is discarded along with the
        // object.
        if (seq.size() != 3) {
            throw new IllegalArgumentException("sequence wrong size for a certificate");
        }
        // All three parts are parsed at construction, so a malformed to-be-signed part throws here
        // rather than in a getter.
        this.tbsCert = TBSCertificateStructure.getInstance(seq.getObjectAt(0));
        this.sigAlgId = AlgorithmIdentifier.getInstance(seq.getObjectAt(1));
        this.sig = DERBitString.getInstance(seq.getObjectAt(2));
    }

    public TBSCertificateStructure getTBSCertificate() {
        return tbsCert;
    }

    public int getVersion() {
        // 1-based, as computed in TBSCertificateStructure.getVersion.
        return tbsCert.getVersion();
    }

    public DERInteger getSerialNumber() {
        return tbsCert.getSerialNumber();
    }

    public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
        return tbsCert.getSubjectPublicKeyInfo();
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return sigAlgId;
    }

    public DERBitString getSignature() {
        return sig;
    }

    public DERObject toASN1Object() {
        return seq;
    }
}
