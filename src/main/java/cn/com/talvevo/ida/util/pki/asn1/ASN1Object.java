/*
 * Primitive base type whose fromByteArray parses bytes through DERObject.fromBytes and casts the
 * result, throwing ClassCastException when it is not an ASN1Object.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.io.IOException;

/**
 * ASN.1原语对象基类
 */
public abstract class ASN1Object extends DERObject {

    public static ASN1Object fromByteArray(byte[] data) throws IOException {
        return (ASN1Object) DERObject.fromBytes(data);
    }
}
