/*
 * Holds the outcome of a sign call. The two-argument constructor is used for failures and leaves
 * the content fields null. The six-argument constructor is used on success and fills in the Base64
 * signature, the plain text, the Base64 certificate subject and the key type.
 */
package com.selrotra.app.support.jdbluetooth.jd;

/**
 * 签名返回结果
 */
public class JDResult {
    public JDResultCode resultCode;
    public String msg;
    public String signedContent;//签名后的密文
    public String sourceContent;//签名的明文
    public String identityContent;//证书标识
    public String signKeyType;//签名密钥类型

    public JDResult(JDResultCode resultCode, String msg) {
        this.resultCode = resultCode;
        this.msg = msg;
        this.signedContent = null;
    }

    public JDResult(JDResultCode resultCode, String msg, String signedContent, String sourceContent, String identityContent, String signKeyType) {
        this.resultCode = resultCode;
        this.msg = msg;
        this.signedContent = signedContent;
        this.sourceContent = sourceContent;
        this.identityContent = identityContent;
        this.signKeyType = signKeyType;
    }
}
