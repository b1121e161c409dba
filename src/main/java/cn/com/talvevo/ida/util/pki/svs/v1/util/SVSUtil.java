/*
 * Two static helpers for building SVS DER data: a GeneralizedTime that defaults to the current
 * time, and a one-shot DER encoding of an object into a byte array.
 */
package cn.com.talvevo.ida.util.pki.svs.v1.util;

import cn.com.talvevo.ida.util.pki.asn1.DERGeneralizedTime;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DEROutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * SVS工具
 */
public class SVSUtil {

    /** 时间转为GeneralizedTime，未设时间时取当前时间 */
    public static DERGeneralizedTime getDERGeneralizedTime(Date time) {
        // A null time means "now", so callers can leave the time unset.
        if (time == null) {
            time = new Date();
        }
        return new DERGeneralizedTime(time);
    }

    /** DER对象编码 */
    public static byte[] derObject2Byte(DERObject obj) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DEROutputStream dos = new DEROutputStream(bos);
        dos.writeObject(obj);
        // Closing before toByteArray makes sure anything the DER stream holds has reached the byte
        // buffer.
        dos.close();
        return bos.toByteArray();
    }
}
