/*
 * Encodes an object identifier with an optional value as an ASN.1 sequence, identifier first.
 */
package valletia;

import asn1.Encodable;
import asn1.EncodableObject;
import asn1.EncodableVector;
import asn1.ObjectIdentifier;
import asn1.Primitive;
import asn1.Sequence;

public class OidValuePair
        extends EncodableObject {

    public ObjectIdentifier oid;
    public Encodable value;

    public OidValuePair(ObjectIdentifier oid, Encodable value) {
        this.oid = oid;
        this.value = value;
    }

    @Override
    public Primitive toASN1Primitive() {
        EncodableVector seq = new EncodableVector();
        seq.elements.addElement(this.oid);
        // A null value is omitted, giving a one-element sequence that holds just the identifier.
        if (this.value != null) {
            seq.elements.addElement(this.value);
        }
        return new Sequence(seq);
    }
}
