package util;

import asn1.ObjectIdentifier;

/**
 * Shared object identifiers.
 */
public class Oids
{
    /**
     * Returns the interned instance for the dotted identifier.
     */
    public static ObjectIdentifier interned(String identifier)
    {
        return new ObjectIdentifier(identifier).intern();
    }
}
