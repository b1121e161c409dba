/*
 * Wraps one boolean and encodes it as an ASN.1 BOOLEAN through Bouncy Castle.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * ASN.1 BOOLEAN
 */
public class DERBoolean extends ASN1Object {
    private final boolean value;

    /**
     * Shared constants. fromBC still builds new instances, so compare values with isTrue, not by
     * reference.
     */
    public static final DERBoolean FALSE = new DERBoolean(false);
    public static final DERBoolean TRUE = new DERBoolean(true);

    public static DERBoolean getInstance(Object obj) {
        if (obj == null || obj instanceof DERBoolean) {
            return (DERBoolean) obj;
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public DERBoolean(boolean value) {
        this.value = value;
    }

    public boolean isTrue() {
        return value;
    }

    ASN1Primitive toBC() {
        // Bouncy Castle returns its own shared TRUE or FALSE object.
        return ASN1Boolean.getInstance(value);
    }
}
