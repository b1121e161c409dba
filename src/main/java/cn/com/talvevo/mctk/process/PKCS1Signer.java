/*
 * Signs and verifies raw data with a key entry from the inherited keystore handler, producing a
 * bare signature rather than a PKCS#7 structure. sign resolves the entry through loadKeyEntry,
 * picks the mechanism from the certificate with signMechanism, and calls the keystore session.
 * verify looks up only the public entry. Each successful call records the certificate details in
 * certEntry, which PKCS7Signer also builds through toCertEntry.
 */
package cn.com.talvevo.mctk.process;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.exception.MCTKException;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.pnxclient.PNXClientSupport;
import cn.com.talvevo.pnxclient.pojo.CertEntry;
import cn.com.talvevo.pnxclient.util.CommonUtil;

/**
 * PKCS#1数字签名（裸签名）。未给别名时用证书库中的第一个证书；RSA证书按摘要算法（默认SHA1）签名，
 * SM2证书用SM3withSM2。
 */
public class PKCS1Signer extends PNXClientSupport {

    /**
     * Free-form name that signMechanism normalizes. It is ignored for SM2 certificates.
     */
    protected String digestAlg = "SHA1";

    /**
     * Passed to queryKeyEntry when signing; verification does not use it.
     */
    protected String certPwd;

    protected String xslt;

    protected CertEntry certEntry;

    public PKCS1Signer() {
    }

    /**
     * @param xslt 模板.xsl名
     */
    public PKCS1Signer(String xslt) {
        this.xslt = xslt;
    }

    public void setDigestAlg(String digestAlg) {
        this.digestAlg = digestAlg;
    }

    public void setCertPwd(String certPwd) {
        this.certPwd = certPwd;
    }

    /**
     * 最近一次签名或验签所用证书的信息
     */
    public CertEntry getCertEntry() {
        return certEntry;
    }

    public byte[] sign(byte[] data) throws MCTKException {
        return sign(data, null);
    }

    public byte[] sign(byte[] data, String alias) throws MCTKException {
        if (data == null) {
            throw new MCTKException("C0200037", "\u539f\u6587\u4e3a\u7a7a");
        }
        try {
            KeyEntry keyEntry = loadKeyEntry(alias);
            // The mechanism comes from the entry's certificate, so the key type decides between
            // RSA and SM2, not the caller.
            byte[] signature = keyStoreHandler.getSession().sign(
                    new Mechanism(signMechanism(keyEntry.getCert())), keyEntry.getKey(), data);
            certEntry = toCertEntry(keyEntry);
            return signature;
        } catch (MCTKException e) {
            throw e;
        } catch (Exception e) {
            MLog.e("PKCS1Signer", "sign", e);
            throw new MCTKException("C0200006", e);
        }
    }

    public boolean verify(byte[] data, byte[] signature) throws MCTKException {
        return verify(data, signature, null);
    }

    /**
     * 用别名对应证书的公钥验证签名
     */
    public boolean verify(byte[] data, byte[] signature, String alias) throws MCTKException {
        if (data == null || signature == null) {
            throw new MCTKException("C0200038", "\u539f\u6587\u6216\u7b7e\u540d\u6570\u636e\u4e3a\u7a7a");
        }
        try {
            if (alias == null) {
                alias = defaultAlias();
            }
            // Only the public key entry is looked up, and certPwd is not passed.
            KeyEntry keyEntry = keyStoreHandler.getPublicKeyEntry(alias);
            boolean ok = keyStoreHandler.getSession().verifySign(
                    new Mechanism(signMechanism(keyEntry.getCert())), keyEntry.getCert().getPublicKey(),
                    data, signature);
            // A false result clears certEntry, so after a failed check getCertEntry() returns null
            // rather than the previous certificate.
            certEntry = ok ? toCertEntry(keyEntry) : null;
            return ok;
        } catch (MCTKException e) {
            throw e;
        } catch (Exception e) {
            MLog.e("PKCS1Signer", "verify", e);
            throw new MCTKException("C0200038", e);
        }
    }

    /**
     * 取签名用的密钥条目（先找P12文件、再找SM2分段文件、最后找证书库）
     */
    protected KeyEntry loadKeyEntry(String alias) throws Exception {
        if (alias == null) {
            alias = defaultAlias();
        }
        KeyEntry keyEntry = queryKeyEntry(alias, certPwd);
        if (keyEntry == null || keyEntry.getKey() == null) {
            throw new MCTKException("C0200004", "\u65e0\u8bc1\u4e66");
        }
        // The alias is filled in when the store returns none, so toCertEntry reports the alias
        // actually used.
        if (keyEntry.getAilas() == null) {
            keyEntry.setAilas(alias);
        }
        return keyEntry;
    }

    protected String signMechanism(X509Cert cert) {
        if (CommonUtil.isSM2Cert(cert)) {
            return "SM3withSM2Encryption";
        }
        // Example: digestAlg "sha-256" becomes "SHA256withRSAEncryption". The name itself is not
        // validated here.
        return digestAlg.toUpperCase().replace("-", "") + "withRSAEncryption";
    }

    /**
     * Needs a KeyEntry with a certificate. PKCS7Signer.verify passes an entry that holds only a
     * certificate and whose alias was never set.
     */
    protected static CertEntry toCertEntry(KeyEntry keyEntry) {
        X509Cert cert = keyEntry.getCert();
        CertEntry entry = new CertEntry();
        entry.setAilas(keyEntry.getAilas());
        entry.setIssuer(cert.getIssuer());
        entry.setSubject(cert.getSubject());
        entry.setSerialNumber(cert.getSerialNumber());
        entry.setStringSerialNumber(cert.getStringSerialNumber());
        entry.setNotBefore(cert.getNotBefore());
        entry.setNotAfter(cert.getNotAfter());
        entry.setVersion(cert.getVersion());
        entry.setSignalGid(cert.getSignatureAlgName());
        entry.setKeyType(CommonUtil.isSM2Cert(cert) ? "SM2" : "RSA");
        return entry;
    }
}
