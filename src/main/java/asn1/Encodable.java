package asn1;

/**
 * Anything that can be turned into an ASN.1 primitive.
 */
public interface Encodable
{
    Primitive toASN1Primitive();
}
