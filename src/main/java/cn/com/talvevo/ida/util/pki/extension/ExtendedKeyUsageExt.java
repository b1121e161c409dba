/*
 * Keeps extended key usage OIDs as dotted strings, filled either from a parsed sequence or by
 * addExtendedKeyUsage, and encodes them back as a DER SEQUENCE of OIDs in insertion order.
 */
package cn.com.talvevo.ida.util.pki.extension;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;

import java.util.Vector;

/**
 * 扩展密钥用途 ExtKeyUsageSyntax ::= SEQUENCE SIZE (1..MAX) OF KeyPurposeId
 */
public class ExtendedKeyUsageExt {
    /** 服务器身份验证 */
    public static final String SERVER_AUTH = "1.3.6.1.5.5.7.3.1";

    /**
     * Raw Vector of String OIDs; duplicates are kept and would be encoded twice.
     */
    private Vector keyUsages = new Vector();

    public ExtendedKeyUsageExt() {
    }

    public ExtendedKeyUsageExt(ASN1Sequence seq) {
        // Each element must be an OID; only its dotted form is stored.
        for (int i = 0; i < seq.size(); i++) {
            keyUsages.add(DERObjectIdentifier.getInstance(seq.getObjectAt(i)).getId());
        }
    }

    /**
     * @param keyUsage 密钥用途的OID
     */
    public void addExtendedKeyUsage(String keyUsage) {
        keyUsages.add(keyUsage);
    }

    /** SEQUENCE OF KeyPurposeId 的DER编码 */
    public byte[] encode() throws PKIException {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // The cast to String holds because both ways of adding store strings.
        for (int i = 0; i < keyUsages.size(); i++) {
            v.add(new DERObjectIdentifier((String) keyUsages.get(i)));
        }
        return Parser.writeDERObj2Bytes(new DERSequence(v));
    }
}
