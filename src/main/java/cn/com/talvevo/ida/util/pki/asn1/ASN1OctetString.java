/*
 * Holds the raw bytes of an OCTET STRING and turns them into Bouncy Castle's DER octet string when
 * encoding. The getInstance overloads unwrap tagged objects or other encodables to reach an
 * existing instance. The second constructor fills the bytes with another object's DER encoding.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * ASN.1 OCTET STRING
 */
public abstract class ASN1OctetString extends ASN1Object {
    /**
     * Content octets. They are non-null after either constructor and are returned to callers
     * without copying, so changes a caller makes show up in later encodings.
     */
    byte[] string;

    public static ASN1OctetString getInstance(Object obj) {
        if (obj == null || obj instanceof ASN1OctetString) {
            return (ASN1OctetString) obj;
        }
        if (obj instanceof ASN1TaggedObject) {
            // A tagged object is unwrapped to its inner object and checked again, so nested tags
            // are peeled off one level per call.
            return getInstance(((ASN1TaggedObject) obj).getObject());
        }
        if (obj instanceof DEREncodable && ((DEREncodable) obj).getDERObject() instanceof ASN1OctetString) {
            return (ASN1OctetString) ((DEREncodable) obj).getDERObject();
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public static ASN1OctetString getInstance(ASN1TaggedObject obj, boolean explicit) {
        // The explicit flag is not consulted; the inner object goes through the single-argument
        // form.
        return getInstance(obj.getObject());
    }

    public ASN1OctetString(byte[] string) {
        if (string == null) {
            throw new NullPointerException("string cannot be null");
        }
        this.string = string;
    }

    public ASN1OctetString(DEREncodable obj) {
        try {
            // The object is converted to its Bouncy Castle form and DER-encoded, and those bytes
            // become the content; an I/O failure is rethrown as IllegalArgumentException.
            this.string = DERObject.bcOf(obj).getEncoded("DER");
        } catch (IOException e) {
            throw new IllegalArgumentException("Error processing object : " + e.toString());
        }
    }

    public byte[] getOctets() {
        return string;
    }

    ASN1Primitive toBC() {
        return new org.bouncycastle.asn1.DEROctetString(string);
    }
}
