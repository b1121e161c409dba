package cn.com.talvevo.ida.util.pki.asn1.cms;

import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;

/**
 * CMS签名属性类型（PKCS#9）
 */
public interface CMSAttributes {

    /** 内容类型 */
    DERObjectIdentifier contentType = new DERObjectIdentifier("1.2.840.113549.1.9.3");

    /** 消息摘要 */
    DERObjectIdentifier messageDigest = new DERObjectIdentifier("1.2.840.113549.1.9.4");

    /** 签名时间 */
    DERObjectIdentifier signingTime = new DERObjectIdentifier("1.2.840.113549.1.9.5");
}
