/*
 * Pairs an algorithm identifier with the public key bit string, built either from parts or from a
 * two-element sequence; encoding writes algorithm then key. SubjectKeyIdentifier reads the key
 * bits through getPublicKeyData, and TBSCertificateStructure parses this from a certificate.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.ASN1TaggedObject;
import cn.com.talvevo.ida.util.pki.asn1.DERBitString;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;

/**
 * 公钥信息 SubjectPublicKeyInfo ::= SEQUENCE { algorithm, subjectPublicKey BIT STRING }
 */
public class SubjectPublicKeyInfo extends ASN1Encodable {
    private AlgorithmIdentifier algId;
    private DERBitString keyData;

    public static SubjectPublicKeyInfo getInstance(ASN1TaggedObject obj, boolean explicit) {
        return getInstance(ASN1Sequence.getInstance(obj, explicit));
    }

    /**
     * Unlike AlgorithmIdentifier.getInstance, null throws IllegalArgumentException instead of
     * returning null.
     */
    public static SubjectPublicKeyInfo getInstance(Object obj) {
        if (obj instanceof SubjectPublicKeyInfo) {
            return (SubjectPublicKeyInfo) obj;
        }
        if (obj != null) {
            return new SubjectPublicKeyInfo(ASN1Sequence.getInstance(obj));
        }
        throw new IllegalArgumentException("null object in factory");
    }

    public SubjectPublicKeyInfo(AlgorithmIdentifier algId, DEREncodable publicKey) {
        // The encodable key is wrapped in a DERBitString; the byte[] constructor below wraps raw
        // bytes instead.
        this.keyData = new DERBitString(publicKey);
        this.algId = algId;
    }

    public SubjectPublicKeyInfo(AlgorithmIdentifier algId, byte[] publicKey) {
        this.keyData = new DERBitString(publicKey);
        this.algId = algId;
    }

    public SubjectPublicKeyInfo(ASN1Sequence seq) {
        // Exactly two elements are required.
        if (seq.size() != 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }
        // Goes through AlgorithmIdentifier.getInstance, so whether parameters were present is kept
        // for re-encoding.
        this.algId = AlgorithmIdentifier.getInstance(seq.getObjectAt(0));
        this.keyData = DERBitString.getInstance(seq.getObjectAt(1));
    }

    public AlgorithmIdentifier getAlgorithmId() {
        return algId;
    }

    public DERBitString getPublicKeyData() {
        return keyData;
    }

    public DERObject toASN1Object() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(algId);
        v.add(keyData);
        return new DERSequence(v);
    }
}
