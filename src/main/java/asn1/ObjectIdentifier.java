/*
 * Immutable OBJECT IDENTIFIER primitive: the constructor validates the dotted text, encode turns
 * it into DER content bytes, and equality and hashing use the text alone. The intern pool is
 * static and never shrinks, so each distinct identifier interned stays referenced for the life of
 * the process.
 */
package asn1;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * An OBJECT IDENTIFIER in dotted form. intern() returns one shared instance per identifier.
 */
public class ObjectIdentifier
    extends Primitive
{
    private static final ConcurrentMap<String, ObjectIdentifier> pool =
        new ConcurrentHashMap<String, ObjectIdentifier>();

    private final String identifier;

    public ObjectIdentifier(String identifier)
    {
        // Accepts a first arc of 0 to 2 followed by one or more numeric arcs, e.g. "1.2" passes
        // while "3.1" and "1" are rejected.
        if (identifier == null || !identifier.matches("[0-2](\\.\\d+)+"))
        {
            throw new IllegalArgumentException("string " + identifier + " not an OID");
        }
        this.identifier = identifier;
    }

    public String getId()
    {
        return identifier;
    }

    public ObjectIdentifier intern()
    {
        // putIfAbsent is atomic, so concurrent callers with equal identifiers all receive the
        // instance stored first.
        ObjectIdentifier oid = pool.putIfAbsent(identifier, this);
        return oid == null ? this : oid;
    }

    void encode(ByteArrayOutputStream out)
    {
        String[] parts = identifier.split("\\.");
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        // The first two arcs share one field, 40*first+second: "1.2.840" gives 42 (0x2A) and then
        // 840 as 0x86 0x48, so the DER is 06 03 2A 86 48.
        writeField(content, new BigInteger(parts[0]).multiply(BigInteger.valueOf(40)).add(new BigInteger(parts[1])));
        for (int i = 2; i < parts.length; i++)
        {
            writeField(content, new BigInteger(parts[i]));
        }
        writeTagged(out, 0x06, content.toByteArray());
    }

    private static void writeField(ByteArrayOutputStream out, BigInteger value)
    {
        // Number of 7-bit groups, rounded up: 840 has bitLength 10, giving (10+6)/7 = 2.
        int bytes = (value.bitLength() + 6) / 7;
        // Zero has bitLength 0 but still needs one content byte, 0x00.
        if (bytes == 0)
        {
            out.write(0);
            return;
        }
        for (int i = bytes - 1; i >= 0; i--)
        {
            int b = value.shiftRight(i * 7).intValue() & 0x7f;
            // The high bit is set on every group except the last to mark continuation.
            out.write(i == 0 ? b : (b | 0x80));
        }
    }

    public int hashCode()
    {
        return identifier.hashCode();
    }

    public boolean equals(Object o)
    {
        return o instanceof ObjectIdentifier && ((ObjectIdentifier)o).identifier.equals(identifier);
    }

    public String toString()
    {
        return identifier;
    }
}
