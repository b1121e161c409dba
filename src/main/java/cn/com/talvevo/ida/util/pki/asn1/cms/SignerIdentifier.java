/*
 * Holds one of the two signer identifier forms: an IssuerAndSerialNumber kept as is, or a key
 * identifier wrapped in an implicit [0] tag. Its ASN.1 form is simply the DER form of whichever
 * object it holds.
 */
package cn.com.talvevo.ida.util.pki.asn1.cms;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Choice;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1OctetString;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERTaggedObject;

/**
 * SignerIdentifier ::= CHOICE { issuerAndSerialNumber IssuerAndSerialNumber,
 * subjectKeyIdentifier [0] SubjectKeyIdentifier }
 */
public class SignerIdentifier extends ASN1Encodable implements ASN1Choice {
    private DEREncodable id;

    public SignerIdentifier(IssuerAndSerialNumber id) {
        this.id = id;
    }

    public SignerIdentifier(ASN1OctetString id) {
        // The implicit tag 0 replaces the OCTET STRING tag, as the [0] alternative requires.
        this.id = new DERTaggedObject(false, 0, id);
    }

    /** 是否为颁发者和序列号（否则为主题密钥标识） */
    public boolean isTagged() {
        // Returns true only for the key identifier form built by the octet-string constructor, and
        // SignerInfo uses it to pick version 3.
        return id instanceof DERTaggedObject;
    }

    public DEREncodable getId() {
        return id;
    }

    public DERObject toASN1Object() {
        return id.getDERObject();
    }
}
