/*
 * Holds the bytes and unused-bit count of a BIT STRING. Encoding, the integer value and the string
 * form are all produced by building a fresh Bouncy Castle bit string from these two stored fields.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * ASN.1 BIT STRING
 */
public class DERBitString extends ASN1Object implements DERString {
    protected byte[] data;
    /**
     * Count of unused trailing bits in the last byte, from 0 to 7 in a valid encoding.
     */
    protected int padBits;

    public static DERBitString getInstance(Object obj) {
        if (obj == null || obj instanceof DERBitString) {
            return (DERBitString) obj;
        }
        if (obj instanceof DEREncodable && ((DEREncodable) obj).getDERObject() instanceof DERBitString) {
            return (DERBitString) ((DEREncodable) obj).getDERObject();
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public static DERBitString getInstance(ASN1TaggedObject obj, boolean explicit) {
        return getInstance(obj.getObject());
    }

    public DERBitString(byte[] data, int padBits) {
        this.data = data;
        this.padBits = padBits;
    }

    public DERBitString(byte[] data) {
        this(data, 0);
    }

    public DERBitString(DEREncodable obj) {
        try {
            // The DER encoding of obj becomes the bit string's content, with no unused bits.
            this.data = DERObject.bcOf(obj).getEncoded("DER");
        } catch (IOException e) {
            throw new IllegalArgumentException("Error processing object : " + e.toString());
        }
        this.padBits = 0;
    }

    public byte[] getBytes() {
        return data;
    }

    public int getPadBits() {
        return padBits;
    }

    public int intValue() {
        // The value is computed by Bouncy Castle from the bytes and the pad bits.
        return new org.bouncycastle.asn1.DERBitString(data, padBits).intValue();
    }

    public String getString() {
        // Bouncy Castle's text form: a '#' followed by the hex of the full encoding.
        return new org.bouncycastle.asn1.DERBitString(data, padBits).getString();
    }

    ASN1Primitive toBC() {
        return new org.bouncycastle.asn1.DERBitString(data, padBits);
    }
}
