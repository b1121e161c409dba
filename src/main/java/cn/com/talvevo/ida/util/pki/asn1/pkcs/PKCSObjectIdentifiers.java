package cn.com.talvevo.ida.util.pki.asn1.pkcs;

import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;

/**
 * PKCS对象标识
 */
public interface PKCSObjectIdentifiers {

    /** PKCS#1 RSA */
    DERObjectIdentifier rsaEncryption = new DERObjectIdentifier("1.2.840.113549.1.1.1");

    /** PKCS#7 data */
    DERObjectIdentifier data = new DERObjectIdentifier("1.2.840.113549.1.7.1");

    /** PKCS#7 signedData */
    DERObjectIdentifier signedData = new DERObjectIdentifier("1.2.840.113549.1.7.2");

    /** 证书信任列表（Microsoft szOID_CTL） */
    DERObjectIdentifier CTLContentData = new DERObjectIdentifier("1.3.6.1.4.1.311.10.1");
}
