package asn1;

import java.util.Vector;

/**
 * An ordered list of encodables.
 */
public class EncodableVector
{
    public final Vector<Encodable> elements = new Vector<Encodable>();
}
