/*
 * Holds an algorithm OID with optional parameters and remembers whether parameters were supplied,
 * so re-encoding keeps one or two elements. getInstance accepts an existing instance, an OID, a
 * dotted string or a sequence, and each path ends in one of the constructors.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.ASN1TaggedObject;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;

/**
 * 算法标识 AlgorithmIdentifier ::= SEQUENCE { algorithm OID, parameters ANY OPTIONAL }
 */
public class AlgorithmIdentifier extends ASN1Encodable {
    private DERObjectIdentifier objectId;
    private DEREncodable parameters;
    /**
     * Set by the three-argument constructor and by a two-element sequence; it separates "no
     * parameters" from "parameters given as null", which toASN1Object encodes as DERNull.
     */
    private boolean parametersDefined = false;

    public static AlgorithmIdentifier getInstance(ASN1TaggedObject obj, boolean explicit) {
        return getInstance(ASN1Sequence.getInstance(obj, explicit));
    }

    /**
     * Checks run in order: null or instance, OID, String, then sequence conversion. Null returns
     * null rather than throwing.
     */
    public static AlgorithmIdentifier getInstance(Object obj) {
        if (obj == null || obj instanceof AlgorithmIdentifier) {
            return (AlgorithmIdentifier) obj;
        }
        if (obj instanceof DERObjectIdentifier) {
            return new AlgorithmIdentifier((DERObjectIdentifier) obj);
        }
        if (obj instanceof String) {
            return new AlgorithmIdentifier((String) obj);
        }
        return new AlgorithmIdentifier(ASN1Sequence.getInstance(obj));
    }

    public AlgorithmIdentifier(DERObjectIdentifier objectId) {
        this.objectId = objectId;
    }

    public AlgorithmIdentifier(String objectId) {
        this.objectId = new DERObjectIdentifier(objectId);
    }

    public AlgorithmIdentifier(DERObjectIdentifier objectId, DEREncodable parameters) {
        // The flag is set even when parameters is null, so encoding then adds a NULL element.
        this.parametersDefined = true;
        this.objectId = objectId;
        this.parameters = parameters;
    }

    public AlgorithmIdentifier(ASN1Sequence seq) {
        // Only sizes 1 and 2 are accepted; 0 or 3 throws with the size in the message.
        if (seq.size() < 1 || seq.size() > 2) {
            throw new IllegalArgumentException("Bad sequence size: " + seq.size());
        }
        objectId = DERObjectIdentifier.getInstance(seq.getObjectAt(0));
        if (seq.size() == 2) {
            parametersDefined = true;
            parameters = seq.getObjectAt(1);
        } else {
            parameters = null;
        }
    }

    public DERObjectIdentifier getObjectId() {
        return objectId;
    }

    public DEREncodable getParameters() {
        return parameters;
    }

    public DERObject toASN1Object() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(objectId);
        // Example: new AlgorithmIdentifier(oid, null) encodes as SEQUENCE { oid, NULL }, while new
        // AlgorithmIdentifier(oid) encodes as SEQUENCE { oid }.
        if (parametersDefined) {
            if (parameters != null) {
                v.add(parameters);
            } else {
                v.add(cn.com.talvevo.ida.util.pki.asn1.DERNull.INSTANCE);
            }
        }
        return new DERSequence(v);
    }
}
