/*
 * Holds a Bouncy Castle primitive that the package has no class for, such as ENUMERATED, and
 * re-encodes it unchanged.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * 本包未单独表示的ASN.1类型，原样保存
 */
class DERUnknownObject extends ASN1Object {
    private final ASN1Primitive value;

    DERUnknownObject(ASN1Primitive value) {
        this.value = value;
    }

    ASN1Primitive toBC() {
        return value;
    }
}
