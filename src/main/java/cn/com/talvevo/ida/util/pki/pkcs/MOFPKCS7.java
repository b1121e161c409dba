/*
 * Builds and verifies SM3withSM2 SignedData through the Session inherited from PKCS7. genP7_Sign
 * validates every signer, wraps the service name into a content-hint attribute and hands the rest
 * to the inherited genSignedData. load parses a ContentInfo and keeps its SignedData in a field;
 * verifyP7Sign works only on that stored value, so load must run first, and a later load replaces
 * it.
 */
package cn.com.talvevo.ida.util.pki.pkcs;

import cn.com.talvevo.ida.exception.PKI30ExceptionMessage;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.pkcs.SignedData;
import org.bouncycastle.asn1.pkcs.SignerInfo;
import org.bouncycastle.asn1.x509.Certificate;

/**
 * MOF签名P7：只支持SM3withSM2的国密（GM/T 0010）SignedData。服务名（servName）作为签名属性
 * contentHint（RFC 2634：contentDescription = 服务名，contentType = data）放入SignerInfo。
 */
public class MOFPKCS7 extends PKCS7 {
    /** load返回值：MOF（国密）签名数据 */
    public static final int MOF_SIGNED_DATA = 2;
    /** load返回值：其他PKCS#7签名数据 */
    public static final int OTHER_SIGNED_DATA = 1;

    /**
     * Attribute type under which the service name is stored as a content hint.
     */
    private static final String CONTENT_HINT_ATTR = "1.2.840.113549.1.9.16.2.4";
    private static final String SM3_SM2 = "SM3withSM2Encryption";

    /**
     * Set only by a successful load; a failed load leaves any earlier value in place.
     */
    private SignedData signedData;

    public MOFPKCS7(Session session) {
        super(session);
        this.isSMP7 = true;
    }

    /**
     * 生成MOF签名P7
     *
     * @param data      原文
     * @param servName  服务名
     * @param params    签名者参数，签名算法须为SM3withSM2Encryption
     * @param attach    true时P7中带原文
     * @param withCerts true时P7中带签名证书（验签时可不另给证书）
     * @return DER编码的ContentInfo
     */
    public byte[] genP7_Sign(byte[] data, byte[] servName, P7Param[] params, boolean attach, boolean withCerts)
            throws PKIException {
        // Checks run in a fixed order, each with its own error: no session, no signers or service
        // name, a signer without the exact SM3withSM2Encryption mechanism, then a signer without
        // certificates.
        if (session == null) {
            throw exception(PKI30ExceptionMessage.PK30E0100);
        }
        if (params == null || params.length == 0 || servName == null) {
            throw exception(PKI30ExceptionMessage.PK30E0101);
        }
        for (int i = 0; i < params.length; i++) {
            // The comparison is exact and case-sensitive, so SM3withSM2 without the suffix is
            // rejected.
            if (params[i] == null || params[i].getSignMechanism() == null
                    || !SM3_SM2.equals(params[i].getSignMechanism().getMechanismType())) {
                throw exception(PKI30ExceptionMessage.PK30E0102);
            }
            if (params[i].getSignCerts() == null || params[i].getSignCerts().length == 0) {
                throw exception(PKI30ExceptionMessage.PK30E0103);
            }
        }
        ASN1EncodableVector hint = new ASN1EncodableVector();
        // The service name bytes are decoded as UTF-8; malformed sequences become replacement
        // characters rather than failing.
        hint.add(new DERUTF8String(new String(servName, StandardCharsets.UTF_8)));
        hint.add(new ASN1ObjectIdentifier(SM2_DATA));
        // Builds SEQUENCE { UTF8String name, OID } inside a one-element SET, matching the
        // contentDescription then contentType order of ContentHints.
        Attribute contentHint = new Attribute(new ASN1ObjectIdentifier(CONTENT_HINT_ATTR),
                new DERSet(new DERSequence(hint)));
        // The hint is passed to the inherited genSignedData as the only extra attribute.
        return genSignedData(data, params, attach, withCerts, new Attribute[] { contentHint });
    }

    /**
     * 读入签名P7（DER）
     *
     * @return MOF_SIGNED_DATA（国密签名数据）或 OTHER_SIGNED_DATA（其他PKCS#7签名数据）
     */
    public int load(byte[] data) throws PKIException {
        try {
            ContentInfo contentInfo = ContentInfo.getInstance(data);
            String type = contentInfo.getContentType().getId();
            // Both the standard and the SM2 SignedData content types are accepted; anything else
            // fails with 8142.
            if (!type.equals(SIGNED_DATA) && !type.equals(SM2_SIGNED_DATA)) {
                throw new PKIException("8142", "\u4e0d\u662f\u7b7e\u540d\u6570\u636e " + type);
            }
            signedData = SignedData.getInstance(contentInfo.getContent());
            return type.equals(SM2_SIGNED_DATA) ? MOF_SIGNED_DATA : OTHER_SIGNED_DATA;
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8142", "\u89e3\u6790P7\u7b7e\u540d\u6570\u636e\u5931\u8d25", e);
        }
    }

    /**
     * 验证已读入的MOF签名
     *
     * @param src  原文
     * @param cert 签名证书，为null时用P7中的证书
     * @return 所有签名者验证通过时为true
     */
    public boolean verifyP7Sign(byte[] src, X509Cert cert) throws PKIException {
        if (src == null) {
            throw exception(PKI30ExceptionMessage.PK30E0104);
        }
        if (signedData == null) {
            throw exception(PKI30ExceptionMessage.PK30E0105);
        }
        try {
            ASN1Set signerInfos = signedData.getSignerInfos();
            // No signers counts as a failed verification, not as an error.
            if (signerInfos == null || signerInfos.size() == 0) {
                return false;
            }
            // The SM3 hash of the original is computed once and compared with every signer's
            // messageDigest attribute.
            byte[] hash = session.digest(new Mechanism("SM3"), src);
            for (int i = 0; i < signerInfos.size(); i++) {
                SignerInfo signerInfo = SignerInfo.getInstance(signerInfos.getObjectAt(i));
                // A supplied cert is used for every signer; otherwise each signer's issuer and
                // serial are looked up among the embedded certificates.
                X509Cert signCert = cert != null ? cert : findCert(signerInfo.getIssuerAndSerialNumber());
                if (signCert == null) {
                    return false;
                }
                byte[] signature = signerInfo.getEncryptedDigest().getOctets();
                ASN1Set authAttrs = signerInfo.getAuthenticatedAttributes();
                byte[] signed;
                // With signed attributes, their messageDigest must equal the hash and the
                // signature covers the attribute set; without them it covers the original
                // directly.
                if (authAttrs != null) {
                    byte[] digest = messageDigest(authAttrs);
                    if (digest == null || !Arrays.equals(digest, hash)) {
                        return false;
                    }
                    // getEncoded(DER) re-encodes with the universal SET tag, which is what a
                    // signer signs, rather than the implicit [0] form stored inside SignerInfo.
                    signed = authAttrs.getEncoded("DER");
                } else {
                    signed = src;
                }
                // Any single failure returns false at once, so true means every signer passed.
                if (!session.verifySign(new Mechanism(SM3_SM2), signCert.getPublicKey(), signed, signature)) {
                    return false;
                }
            }
            return true;
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            // Parsing and other unexpected errors become 8143, while PKIExceptions, such as those
            // from the session, keep their codes.
            throw new PKIException("8143", "\u9a8c\u8bc1P7\u7b7e\u540d\u5931\u8d25", e);
        }
    }

    /**
     * Returns the first embedded certificate whose serial and issuer both equal the signer's,
     * re-encoded as DER; null when there are no certificates or no match.
     */
    private X509Cert findCert(IssuerAndSerialNumber iasn) throws PKIException {
        ASN1Set certs = signedData.getCertificates();
        if (certs == null) {
            return null;
        }
        BigInteger serial = iasn.getCertificateSerialNumber().getValue();
        for (int i = 0; i < certs.size(); i++) {
            Certificate c = Certificate.getInstance(certs.getObjectAt(i));
            if (c.getSerialNumber().getValue().equals(serial) && c.getIssuer().equals(iasn.getName())) {
                try {
                    return new X509Cert(c.getEncoded("DER"));
                } catch (java.io.IOException e) {
                    throw new PKIException("8171", "\u8bc1\u4e66\u7f16\u7801\u5931\u8d25", e);
                }
            }
        }
        return null;
    }

    /**
     * Reads the first value of the first messageDigest attribute as an OCTET STRING; null when
     * absent, which verifyP7Sign treats as failure.
     */
    private static byte[] messageDigest(ASN1Set attrs) {
        for (int i = 0; i < attrs.size(); i++) {
            Attribute a = Attribute.getInstance(attrs.getObjectAt(i));
            if (a.getAttrType().getId().equals(MESSAGE_DIGEST_ATTR)) {
                return ASN1OctetString.getInstance(a.getAttrValues().getObjectAt(0)).getOctets();
            }
        }
        return null;
    }

    /**
     * Builds a PKIException from the error code and description carried by the message constant.
     */
    private static PKIException exception(PKI30ExceptionMessage msg) {
        return new PKIException(msg.getErrorCode(), msg.getErrorDesc());
    }
}
