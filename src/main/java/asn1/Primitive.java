/*
 * Base for ASN.1 values that emit their own DER: subclasses implement encode, and ByteString,
 * ObjectIdentifier and Sequence all do so through writeTagged, while toASN1Primitive returns the
 * object itself.
 */
package asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An ASN.1 primitive that writes its own DER encoding.
 */
public abstract class Primitive
    extends EncodableObject
{
    public Primitive toASN1Primitive()
    {
        return this;
    }

    abstract void encode(ByteArrayOutputStream out)
        throws IOException;

    static void writeTagged(ByteArrayOutputStream out, int tag, byte[] content)
    {
        out.write(tag);
        int len = content.length;
        // Short form below 128; otherwise 0x80 plus the count of big-endian length bytes, e.g. 300
        // gives 82 01 2C, since each write keeps only the low byte.
        if (len < 0x80)
        {
            out.write(len);
        }
        else
        {
            int size = 0;
            for (int v = len; v != 0; v >>>= 8)
            {
                size++;
            }
            out.write(0x80 | size);
            for (int i = (size - 1) * 8; i >= 0; i -= 8)
            {
                out.write(len >> i);
            }
        }
        out.write(content, 0, content.length);
    }
}
