/*
 * Base for the package's ASN.1 values, each of which maps to one Bouncy Castle primitive through
 * toBC. Encoding writes that primitive's DER bytes, and toString reuses its text form. In the
 * other direction, fromBytes parses bytes with Bouncy Castle and fromBC walks the result, building
 * matching package objects and recursing into sequences, sets and tagged objects. bcOf is the
 * shared helper the containers use to convert their elements back.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Enumerated;
import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Null;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.ASN1UTCTime;

/**
 * DER对象基类。每个子类对应一个Bouncy Castle原语对象，编码、解码都由Bouncy Castle完成。
 */
public abstract class DERObject extends cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable {

    public DERObject toASN1Object() {
        // A DER object is already its own ASN.1 form.
        return this;
    }

    /** 对应的Bouncy Castle对象 */
    abstract ASN1Primitive toBC();

    void encode(DEROutputStream out) throws IOException {
        // The whole DER encoding is written in one call, so a subclass only has to supply toBC.
        out.write(toBC().getEncoded("DER"));
    }

    public String toString() {
        return toBC().toString();
    }

    /** 由字节数组得到对象 */
    static DERObject fromBytes(byte[] data) throws IOException {
        return fromBC(ASN1Primitive.fromByteArray(data));
    }

    /** 把Bouncy Castle对象转为本包的对象 */
    static DERObject fromBC(ASN1Encodable obj) {
        // A null input maps to null rather than throwing.
        if (obj == null) {
            return null;
        }
        ASN1Primitive p = obj.toASN1Primitive();
        if (p instanceof ASN1Integer) {
            return new DERInteger(((ASN1Integer) p).getValue());
        }
        if (p instanceof ASN1Enumerated) {
            // ENUMERATED has no package class here and is kept as the raw primitive.
            return new DERUnknownObject(p);
        }
        if (p instanceof ASN1OctetString) {
            return new DEROctetString(((ASN1OctetString) p).getOctets());
        }
        if (p instanceof ASN1Sequence) {
            ASN1Sequence s = (ASN1Sequence) p;
            DEREncodableVector v = new DEREncodableVector();
            for (int i = 0; i < s.size(); i++) {
                // Each element is converted recursively, so a SEQUENCE holding a SET yields nested
                // package objects.
                v.add(fromBC(s.getObjectAt(i)));
            }
            return new DERSequence(v);
        }
        if (p instanceof ASN1Set) {
            ASN1Set s = (ASN1Set) p;
            DEREncodableVector v = new DEREncodableVector();
            for (int i = 0; i < s.size(); i++) {
                v.add(fromBC(s.getObjectAt(i)));
            }
            // Elements are added in the order they were parsed.
            return new DERSet(v, false);
        }
        if (p instanceof ASN1TaggedObject) {
            ASN1TaggedObject t = (ASN1TaggedObject) p;
            // The mode and tag number are copied, and the base object is converted recursively.
            return new DERTaggedObject(t.isExplicit(), t.getTagNo(), fromBC(t.getBaseObject()));
        }
        if (p instanceof ASN1ObjectIdentifier) {
            return new DERObjectIdentifier(((ASN1ObjectIdentifier) p).getId());
        }
        if (p instanceof ASN1Null) {
            return DERNull.INSTANCE;
        }
        if (p instanceof ASN1Boolean) {
            return new DERBoolean(((ASN1Boolean) p).isTrue());
        }
        // Bit strings are matched before the ASN1String check below, because Bouncy Castle's bit
        // string type also implements ASN1String.
        if (p instanceof ASN1BitString) {
            ASN1BitString b = (ASN1BitString) p;
            return new DERBitString(b.getBytes(), b.getPadBits());
        }
        if (p instanceof ASN1UTCTime) {
            return new DERUTCTime((ASN1UTCTime) p);
        }
        if (p instanceof ASN1GeneralizedTime) {
            return new DERGeneralizedTime((ASN1GeneralizedTime) p);
        }
        if (p instanceof ASN1String) {
            // Any remaining string type keeps its Bouncy Castle object, so it re-encodes to the
            // same bytes.
            return new DERStringObject(p);
        }
        // Anything unmatched is kept as it is, so it still re-encodes to the same bytes.
        return new DERUnknownObject(p);
    }

    static ASN1Primitive bcOf(DEREncodable obj) {
        // Goes through getDERObject, so any encodable can be converted, not only DER objects.
        return obj.getDERObject().toBC();
    }
}
