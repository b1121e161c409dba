/*
 * DER SEQUENCE over a fixed array of encodables; encode writes every element into a scratch buffer
 * first so the total length is known before tag 0x30 and the length bytes.
 */
package asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A SEQUENCE of the vector's elements, in order.
 */
public class Sequence
    extends Primitive
{
    private final Encodable[] elements;

    public Sequence(EncodableVector v)
    {
        // Copied into an array, so later changes to the vector don't affect this sequence.
        this.elements = v.elements.toArray(new Encodable[0]);
    }

    public int size()
    {
        return elements.length;
    }

    public Encodable getObjectAt(int index)
    {
        return elements[index];
    }

    void encode(ByteArrayOutputStream out)
        throws IOException
    {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (Encodable e : elements)
        {
            e.toASN1Primitive().encode(content);
        }
        writeTagged(out, 0x30, content.toByteArray());
    }
}
