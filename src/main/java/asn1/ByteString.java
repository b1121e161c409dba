/*
 * OCTET STRING primitive that writes its bytes, given directly or taken from another object's DER
 * encoding, under tag 0x04.
 */
package asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An OCTET STRING.
 */
public class ByteString
    extends Primitive
{
    private final byte[] string;

    public ByteString(byte[] string)
    {
        // Keeps the caller's array itself, which getOctets also returns, so changes on either side
        // alter later encodings.
        this.string = string;
    }

    /**
     * Wraps the DER encoding of obj.
     */
    public ByteString(Encodable obj)
        throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        obj.toASN1Primitive().encode(out);
        this.string = out.toByteArray();
    }

    public byte[] getOctets()
    {
        return string;
    }

    void encode(ByteArrayOutputStream out)
    {
        writeTagged(out, 0x04, string);
    }
}
