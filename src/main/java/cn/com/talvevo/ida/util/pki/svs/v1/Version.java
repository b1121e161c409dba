/*
 * Supplies the default SVS request version as a new DER INTEGER 0 on each call.
 */
package cn.com.talvevo.ida.util.pki.svs.v1;

import cn.com.talvevo.ida.util.pki.asn1.DERInteger;

/**
 * SVS请求数据版本
 */
public class Version {
    /** 默认版本 v1(0) */
    public static DERInteger getDefault() {
        return new DERInteger(0);
    }
}
