/*
 * Keeps a three-element sequence unchanged and returns that same sequence as its encoding; only
 * the element count is checked.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;

/**
 * 证书撤销列表 CertificateList ::= SEQUENCE { tbsCertList, signatureAlgorithm, signatureValue }
 */
public class CRLEntry extends ASN1Encodable {
    private final ASN1Sequence seq;

    public CRLEntry(ASN1Sequence seq) {
        // The elements themselves are not inspected.
        if (seq.size() != 3) {
            throw new IllegalArgumentException("sequence wrong size for CertificateList");
        }
        this.seq = seq;
    }

    public DERObject toASN1Object() {
        return seq;
    }
}
