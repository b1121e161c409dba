/*
 * Pairs an issuer name with a certificate serial number and encodes them as a two-element
 * sequence, name first.
 */
package cn.com.talvevo.ida.util.pki.asn1.cms;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;

import java.math.BigInteger;

/**
 * IssuerAndSerialNumber ::= SEQUENCE { issuer Name, serialNumber CertificateSerialNumber }
 */
public class IssuerAndSerialNumber extends ASN1Encodable {
    /**
     * Kept as the caller's object, not parsed, and added to the sequence as is.
     */
    private DEREncodable name;
    private DERInteger serialNumber;

    /**
     * @param name 颁发者名称（Name的SEQUENCE）
     * @param serialNumber 证书序列号
     */
    public IssuerAndSerialNumber(DEREncodable name, BigInteger serialNumber) {
        this.name = name;
        // The serial is wrapped as an INTEGER, so it encodes in two's complement.
        this.serialNumber = new DERInteger(serialNumber);
    }

    public DEREncodable getName() {
        return name;
    }

    public DERInteger getSerialNumber() {
        return serialNumber;
    }

    public DERObject toASN1Object() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(name);
        v.add(serialNumber);
        // Name before serial number, matching the ASN.1 definition.
        return new DERSequence(v);
    }
}
