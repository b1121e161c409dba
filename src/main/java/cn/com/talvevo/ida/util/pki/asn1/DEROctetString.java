/*
 * Concrete OCTET STRING; both constructors defer to the base class, which holds the bytes.
 */
package cn.com.talvevo.ida.util.pki.asn1;

/**
 * DER OCTET STRING
 */
public class DEROctetString extends ASN1OctetString {

    public DEROctetString(byte[] string) {
        super(string);
    }

    public DEROctetString(DEREncodable obj) {
        super(obj);
    }
}
