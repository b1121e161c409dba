/*
 * ASN.1 NULL. Every instance encodes as Bouncy Castle's shared NULL, and INSTANCE is the one that
 * fromBC and DEROutputStream use.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * ASN.1 NULL
 */
public class DERNull extends ASN1Object {
    public static final DERNull INSTANCE = new DERNull();

    public DERNull() {
    }

    ASN1Primitive toBC() {
        return org.bouncycastle.asn1.DERNull.INSTANCE;
    }
}
