/*
 * Builds a signed authentication credential. It looks up the key entry for an alias and password,
 * then signs the UTF-8 bytes of the original text with the entry's private key through the
 * handler's session. The original text, certificate, signature and algorithm names are then packed
 * into one XML string. Any failure records an error code through setErrorCode before a
 * PNXClientException reaches the caller.
 */
package cn.com.talvevo.pnxclient.auth;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.pnxclient.PNXClientSupport;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.util.CommonUtil;

/**
 * 类AuthenticationSupport.java的实现描述：登录手机网银认证支持类，由
 * PNXClientContext.createAuthenticationSupport()创建。
 */
public class AuthenticationSupport extends PNXClientSupport {

    public AuthenticationSupport() {
    }

    /**
     * 生成认证凭证：用证书私钥对原文签名，与证书、算法标识一起组成xml报文
     *
     * @param alias 证书别名
     * @param password 私钥口令
     * @param original 认证原文（如业务json串）
     * @return 认证凭证xml
     * @throws PNXClientException
     */
    public String createAuthCredential(String alias, String password, String original)
            throws PNXClientException {
        reset();
        try {
            KeyEntry ke = queryKeyEntry(alias, password);
            X509Cert cert = ke.getCert();

            // SM2证书用国密算法，其他用RSA算法
            String signAlgID = rsaSignType.getSignMechanism();
            String encAlgID = rsaSignType.getEncrptyMechanism();
            String hashAlgID = rsaSignType.getDigestMechanism();
            if (CommonUtil.isSM2Cert(cert)) {
                signAlgID = sm2SignType.getSignMechanism();
                encAlgID = sm2SignType.getEncrptyMechanism();
                hashAlgID = sm2SignType.getDigestMechanism();
            }

            // The signature covers exactly these bytes, and the same bytes are Base64-encoded into
            // original, so a verifier decodes original to recover the signed data.
            byte[] data = original.getBytes("UTF-8");
            byte[] signed = keyStoreHandler.getSession().sign(new Mechanism(signAlgID),
                    ke.getKey(), data);

            StringBuilder buff = new StringBuilder();
            buff.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            buff.append("<authcredential>");
            buff.append("<original>").append(new String(Base64.encode(data))).append("</original>");
            buff.append("<cert>").append(new String(Base64.encode(cert.getEncoded()))).append("</cert>");
            buff.append("<signdata>").append(new String(Base64.encode(signed))).append("</signdata>");
            // signalgid receives the asymmetric algorithm name and algid the digest name; the
            // combined signature mechanism itself is not written into the XML.
            buff.append("<signalgid>").append(encAlgID).append("</signalgid>");
            buff.append("<algid>").append(hashAlgID).append("</algid>");
            buff.append("</authcredential>");
            return buff.toString();
        } catch (PNXClientException e) {
            setErrorCode(e.getErrorCode());
            throw e;
        } catch (Exception e) {
            Log.e("createAuthCredential exception", e.toString(), e);
            // Any other failure becomes C0000701 when isHardCard() is true and C0000202 otherwise,
            // with the original exception kept as the cause.
            String code = isHardCard() ? "C0000701" : "C0000202";
            setErrorCode(code);
            throw new PNXClientException(code, e);
        }
    }
}
