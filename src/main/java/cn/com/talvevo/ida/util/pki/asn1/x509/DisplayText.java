/*
 * Holds a string with a chosen ASN.1 string type and encodes it through Bouncy Castle. Text given
 * with a type is cut to 200 characters, while text read from a DERString is kept whole with type
 * -1, which re-encodes as UTF8String.
 */
package cn.com.talvevo.ida.util.pki.asn1.x509;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Object;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERString;

import java.io.IOException;

/**
 * DisplayText ::= CHOICE { IA5String, VisibleString, BMPString, UTF8String }
 */
public class DisplayText extends ASN1Encodable {
    public static final int CONTENT_TYPE_IA5STRING = 0;
    public static final int CONTENT_TYPE_BMPSTRING = 1;
    public static final int CONTENT_TYPE_UTF8STRING = 2;
    public static final int CONTENT_TYPE_VISIBLESTRING = 3;
    /**
     * Applies only in the (int, String) constructor and counts Java chars, not encoded bytes.
     */
    public static final int DISPLAY_TEXT_MAXIMUM_SIZE = 200;

    private int contentType;
    private String contents;

    public DisplayText(int type, String text) {
        // Example: a 250-char string keeps its first 200 chars. Null text throws
        // NullPointerException here.
        if (text.length() > DISPLAY_TEXT_MAXIMUM_SIZE) {
            text = text.substring(0, DISPLAY_TEXT_MAXIMUM_SIZE);
        }
        this.contentType = type;
        this.contents = text;
    }

    public DisplayText(String text) {
        this(CONTENT_TYPE_UTF8STRING, text);
    }

    public DisplayText(DERString de) {
        // -1 matches no case in toASN1Object, so the text re-encodes as UTF8String whatever its
        // original string type.
        this.contentType = -1;
        this.contents = de.getString();
    }

    /**
     * A DERString is checked first; null and any other type throw IllegalArgumentException.
     */
    public static DisplayText getInstance(Object de) {
        if (de instanceof DERString) {
            return new DisplayText((DERString) de);
        }
        if (de instanceof DisplayText) {
            return (DisplayText) de;
        }
        throw new IllegalArgumentException("illegal object in getInstance");
    }

    public String getString() {
        return contents;
    }

    public DERObject toASN1Object() {
        org.bouncycastle.asn1.ASN1Primitive s;
        // Type 2, -1 and any unknown value all fall to the UTF8String default.
        switch (contentType) {
        case CONTENT_TYPE_IA5STRING:
            s = new org.bouncycastle.asn1.DERIA5String(contents);
            break;
        case CONTENT_TYPE_BMPSTRING:
            s = new org.bouncycastle.asn1.DERBMPString(contents);
            break;
        case CONTENT_TYPE_VISIBLESTRING:
            s = new org.bouncycastle.asn1.DERVisibleString(contents);
            break;
        default:
            s = new org.bouncycastle.asn1.DERUTF8String(contents);
            break;
        }
        try {
            // The Bouncy Castle encoding is reparsed into this package's DERObject type; an
            // IOException becomes IllegalStateException.
            return ASN1Object.fromByteArray(s.getEncoded("DER"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
