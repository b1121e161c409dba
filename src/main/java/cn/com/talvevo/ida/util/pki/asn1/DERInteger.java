/*
 * Holds an INTEGER as a BigInteger and encodes it through Bouncy Castle. The constructors accept
 * an int, a long, a BigInteger or two's-complement bytes.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * DER INTEGER
 */
public class DERInteger extends ASN1Object {
    private final BigInteger value;

    public static DERInteger getInstance(Object obj) {
        if (obj == null || obj instanceof DERInteger) {
            return (DERInteger) obj;
        }
        if (obj instanceof DEREncodable && ((DEREncodable) obj).getDERObject() instanceof DERInteger) {
            return (DERInteger) ((DEREncodable) obj).getDERObject();
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public static DERInteger getInstance(ASN1TaggedObject obj, boolean explicit) {
        DERObject o = obj.getObject();
        if (o instanceof DERInteger) {
            return (DERInteger) o;
        }
        // A non-INTEGER inner object must be an octet string; its bytes are read as a signed
        // two's-complement value, so {0x01, 0x00} gives 256.
        return new DERInteger(ASN1OctetString.getInstance(o).getOctets());
    }

    public DERInteger(int value) {
        this.value = BigInteger.valueOf(value);
    }

    public DERInteger(long value) {
        this.value = BigInteger.valueOf(value);
    }

    public DERInteger(BigInteger value) {
        this.value = value;
    }

    public DERInteger(byte[] bytes) {
        // Bytes are read as big-endian two's complement, so {0xFF} gives -1, and an empty array
        // throws NumberFormatException.
        this.value = new BigInteger(bytes);
    }

    public BigInteger getValue() {
        return value;
    }

    public BigInteger getPositiveValue() {
        // Re-reads the two's-complement bytes as unsigned: 255 stays 255, while -1 (bytes {0xFF})
        // becomes 255.
        return new BigInteger(1, value.toByteArray());
    }

    ASN1Primitive toBC() {
        return new ASN1Integer(value);
    }
}
