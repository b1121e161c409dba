/*
 * Keeps any Bouncy Castle string primitive as it is and returns it unchanged for encoding.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1String;

/**
 * 各类ASN.1字符串（PrintableString、UTF8String、IA5String、BMPString等）
 */
class DERStringObject extends ASN1Object implements DERString {
    private final ASN1Primitive value;

    DERStringObject(ASN1Primitive value) {
        this.value = value;
    }

    public String getString() {
        // fromBC builds this class only after an ASN1String check, and this cast relies on that.
        return ((ASN1String) value).getString();
    }

    ASN1Primitive toBC() {
        return value;
    }
}
