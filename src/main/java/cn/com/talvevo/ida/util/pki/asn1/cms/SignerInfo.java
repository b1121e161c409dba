/*
 * Assembles one CMS signer entry from its parts and encodes it as a sequence in the fixed ASN.1
 * field order. The version is derived from the signer identifier at construction. The two
 * attribute sets are optional and are encoded as implicit [0] and [1] tags only when they are
 * non-null.
 */
package cn.com.talvevo.ida.util.pki.asn1.cms;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.ASN1OctetString;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Set;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.asn1.DERTaggedObject;
import cn.com.talvevo.ida.util.pki.asn1.x509.AlgorithmIdentifier;

/**
 * SignerInfo ::= SEQUENCE { version, sid SignerIdentifier, digestAlgorithm,
 * authenticatedAttributes [0] IMPLICIT SET OPTIONAL, digestEncryptionAlgorithm, encryptedDigest OCTET STRING,
 * unauthenticatedAttributes [1] IMPLICIT SET OPTIONAL }
 */
public class SignerInfo extends ASN1Encodable {
    private DERInteger version;
    private SignerIdentifier sid;
    private AlgorithmIdentifier digAlgorithm;
    private ASN1Set authenticatedAttributes;
    private AlgorithmIdentifier digEncryptionAlgorithm;
    private ASN1OctetString encryptedDigest;
    private ASN1Set unauthenticatedAttributes;

    public SignerInfo(SignerIdentifier sid, AlgorithmIdentifier digAlgorithm, ASN1Set authenticatedAttributes,
            AlgorithmIdentifier digEncryptionAlgorithm, ASN1OctetString encryptedDigest,
            ASN1Set unauthenticatedAttributes) {
        // 主题密钥标识时版本为3，颁发者和序列号时为1
        this.version = new DERInteger(sid.isTagged() ? 3 : 1);
        // For example, a SignerIdentifier built from an ASN1OctetString reports isTagged true, so
        // the version above is 3.
        this.sid = sid;
        this.digAlgorithm = digAlgorithm;
        this.authenticatedAttributes = authenticatedAttributes;
        this.digEncryptionAlgorithm = digEncryptionAlgorithm;
        this.encryptedDigest = encryptedDigest;
        this.unauthenticatedAttributes = unauthenticatedAttributes;
    }

    public DERObject toASN1Object() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // Field order matters because decoders match fields by position: the optional [0] goes
        // between the digest algorithm and the signature algorithm, and [1] goes last.
        v.add(version);
        v.add(sid);
        v.add(digAlgorithm);
        // Null means absent, so the field is omitted rather than encoded as an empty set; when
        // present, the implicit [0] replaces the SET tag.
        if (authenticatedAttributes != null) {
            v.add(new DERTaggedObject(false, 0, authenticatedAttributes));
        }
        v.add(digEncryptionAlgorithm);
        v.add(encryptedDigest);
        // Unsigned attributes follow the signature as implicit [1], again only when non-null.
        if (unauthenticatedAttributes != null) {
            v.add(new DERTaggedObject(false, 1, unauthenticatedAttributes));
        }
        return new DERSequence(v);
    }
}
