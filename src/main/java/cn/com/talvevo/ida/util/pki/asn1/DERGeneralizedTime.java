/*
 * Wraps a Bouncy Castle GeneralizedTime built from a time string, a Date or an already parsed
 * object. The object is handed back unchanged for encoding, and the date and time accessors read
 * straight from it.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.text.ParseException;
import java.util.Date;

import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * GeneralizedTime时间
 */
public class DERGeneralizedTime extends ASN1Object {
    private final ASN1GeneralizedTime time;

    public static DERGeneralizedTime getInstance(Object obj) {
        if (obj == null || obj instanceof DERGeneralizedTime) {
            return (DERGeneralizedTime) obj;
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public DERGeneralizedTime(String time) {
        // Bouncy Castle parses the string and throws IllegalArgumentException if it is not a valid
        // GeneralizedTime.
        this.time = new ASN1GeneralizedTime(time);
    }

    public DERGeneralizedTime(Date time) {
        // A Date yields Bouncy Castle's DER variant.
        this.time = new org.bouncycastle.asn1.DERGeneralizedTime(time);
    }

    DERGeneralizedTime(ASN1GeneralizedTime time) {
        this.time = time;
    }

    public Date getDate() throws ParseException {
        return time.getDate();
    }

    public String getTime() {
        return time.getTime();
    }

    ASN1Primitive toBC() {
        return time;
    }
}
