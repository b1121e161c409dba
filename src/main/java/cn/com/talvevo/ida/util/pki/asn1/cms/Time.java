/*
 * Represents a CMS time as either UTCTime or GeneralizedTime. Built from a Date, it chooses the
 * type by year; built from a DER object, it checks the type. getDate reads either form back as a
 * Date, expanding UTCTime's two-digit year first.
 */
package cn.com.talvevo.ida.util.pki.asn1.cms;

import cn.com.talvevo.ida.util.pki.asn1.ASN1Choice;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Encodable;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERGeneralizedTime;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERUTCTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time ::= CHOICE { utcTime UTCTime, generalTime GeneralizedTime }
 */
public class Time extends ASN1Encodable implements ASN1Choice {
    private DERObject time;

    public static Time getInstance(Object obj) {
        if (obj == null || obj instanceof Time) {
            return (Time) obj;
        }
        if (obj instanceof DEREncodable) {
            // Any encodable goes through the constructor's type check, so a value that is not a
            // time throws IllegalArgumentException.
            return new Time(((DEREncodable) obj).getDERObject());
        }
        throw new IllegalArgumentException("unknown object in factory: " + obj.getClass().getName());
    }

    public Time(DERObject time) {
        if (!(time instanceof DERUTCTime) && !(time instanceof DERGeneralizedTime)) {
            throw new IllegalArgumentException("unknown object passed to Time");
        }
        this.time = time;
    }

    /** 1950年至2049年用UTCTime，其余用GeneralizedTime */
    public Time(Date date) {
        // The year is read in UTC, so a date close to New Year is classed by its UTC year, not the
        // local one.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        // A date in 2050 gets GeneralizedTime, while one in 2049 gets UTCTime, whose two-digit
        // year 49 expands back to 2049.
        if (year < 1950 || year > 2049) {
            time = new DERGeneralizedTime(date);
        } else {
            time = new DERUTCTime(date);
        }
    }

    public Date getDate() {
        try {
            if (time instanceof DERUTCTime) {
                // The adjusted form expands the two-digit year, so 50 reads as 1950.
                return ((DERUTCTime) time).getAdjustedDate();
            }
            // The constructors admit only the two time types, so this cast holds.
            return ((DERGeneralizedTime) time).getDate();
        } catch (ParseException e) {
            // Parse failures surface as the unchecked IllegalStateException.
            throw new IllegalStateException("invalid date string: " + e.getMessage());
        }
    }

    public DERObject toASN1Object() {
        return time;
    }
}
