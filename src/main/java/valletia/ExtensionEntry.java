/*
 * Pairs an OidValuePair with data held as an OCTET STRING and encodes the two as one ASN.1
 * sequence. The Encodable constructor passes on any IOException from building the ByteString.
 */
package valletia;

import asn1.ByteString;
import asn1.Encodable;
import asn1.EncodableObject;
import asn1.EncodableVector;
import asn1.Primitive;
import asn1.Sequence;

import java.io.IOException;

public class ExtensionEntry
        extends EncodableObject {

    public OidValuePair oid;
    public ByteString octets;

    public ExtensionEntry(OidValuePair oidValuePair, byte[] data) {
        this.octets = new ByteString(data);
        this.oid = oidValuePair;
    }

    public ExtensionEntry(OidValuePair oidValuePair, Encodable data) throws IOException {
        this.octets = new ByteString(data);
        this.oid = oidValuePair;
    }

    /**
     * The identifier pair comes first and the octets second; the pair contributes its own sequence
     * encoding as the first element.
     */
    @Override
    public Primitive toASN1Primitive() {
        EncodableVector seq = new EncodableVector();
        seq.elements.addElement(this.oid);
        seq.elements.addElement(this.octets);
        return new Sequence(seq);
    }

}
