/*
 * Wraps a Bouncy Castle UTCTime and returns it unchanged for encoding. The plain accessors give
 * the two-digit-year form, and the adjusted ones give a four-digit year.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.text.ParseException;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1UTCTime;

/**
 * UTC时间
 */
public class DERUTCTime extends ASN1Object {
    private final ASN1UTCTime time;

    public static DERUTCTime getInstance(Object obj) {
        if (obj == null || obj instanceof DERUTCTime) {
            return (DERUTCTime) obj;
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    public DERUTCTime(String time) {
        // Parsed by Bouncy Castle; an invalid string throws IllegalArgumentException.
        this.time = new ASN1UTCTime(time);
    }

    public DERUTCTime(Date time) {
        this.time = new org.bouncycastle.asn1.DERUTCTime(time);
    }

    DERUTCTime(ASN1UTCTime time) {
        this.time = time;
    }

    public Date getDate() throws ParseException {
        return time.getDate();
    }

    public Date getAdjustedDate() throws ParseException {
        // Bouncy Castle maps two-digit years below 50 to 20xx and the rest to 19xx, so 49 gives
        // 2049 and 50 gives 1950.
        return time.getAdjustedDate();
    }

    public String getTime() {
        return time.getTime();
    }

    public String getAdjustedTime() {
        return time.getAdjustedTime();
    }

    ASN1Primitive toBC() {
        return time;
    }
}
