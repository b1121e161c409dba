package asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base class for ASN.1 objects; the DER encoding is that of its primitive form.
 */
public class EncodableObject
    implements Encodable
{
    /**
     * Subclasses with an ASN.1 form override this.
     */
    public Primitive toASN1Primitive()
    {
        throw new IllegalStateException(getClass().getName() + " has no ASN.1 form");
    }

    public byte[] getEncoded()
        throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        toASN1Primitive().encode(out);
        return out.toByteArray();
    }
}
