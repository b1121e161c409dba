/*
 * Common contract for certificate stores, soft or hardware. It covers context and binding setup,
 * initialization, listing, reading and deleting key entries, and building P10 requests. It also
 * covers saving single or dual RSA and SM2 certificates with or without P7B, password changes, and
 * a cryptographic Session for signing. finalizes is the release call. Support classes call these
 * methods on the handler they were given, so any implementation must honour the same signatures
 * and exception types.
 */
package cn.com.talvevo.pnxclient.handler;

import android.content.Context;
import cn.com.talvevo.android.ida.util.pki.cipher.param.SafeModelVo;
import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.pojo.CertResponse;
import cn.com.talvevo.pnxclient.util.PubFileVo;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * 证书库操作接口：软证书库、硬件介质等的统一操作
 */
public interface IKeyStoreHandler {

    void setContext(Context context);

    void setBind(String bind);

    /**
     * In the hardware implementation shown, this throws PNXClientException C0000000 because no
     * device is ever found.
     */
    void initialize() throws Exception;

    /**
     * PNXClientSupport.defaultAlias reads this, treats a null or empty result as having no
     * certificate, and otherwise takes the first entry's alias.
     */
    List<KeyEntry> getKeyEntryList() throws Exception;

    P10RequestData genP10Request(String alias, String algOid, int keyBitsLen) throws Exception;

    boolean delKeyEntry(String alias) throws Exception;

    boolean delKeyEntry(String alias, String newPassWord) throws Exception;

    boolean changePassword(String alias, String oldPassword, String newPassword) throws Exception;

    void setPrivateKeyPassWord(String appPassWord) throws PNXClientException;

    /**
     * Takes an alias and the private key password; the hardware implementation throws for any
     * input.
     */
    KeyEntry getKeyEntry(String alias, String password) throws PNXClientException;

    KeyEntry getPublicKeyEntry(String alias) throws PNXClientException;

    X509Certificate getCert() throws Exception;

    /**
     * AuthenticationSupport signs through this session's sign method; unlike most methods here, it
     * declares only PKIException.
     */
    Session getSession() throws PKIException;

    void saveCert(String alias, X509Cert cert) throws Exception;

    void saveKeyCert(KeyEntry keyEntry) throws Exception;

    /**
     * Release hook; the hardware implementation has nothing to release.
     */
    void finalizes();

    P10RequestData genUpdatedP10Request(String alias, String algOid, KeyEntry ke) throws Exception;

    void saveDoubleCert(String alias, X509Cert sigCert, X509Cert encryptCert, String encSessionKey, String sessionKeyAlg, String encPacket, boolean isRenew, JKeyPair jKeyPair) throws Exception;

    KeyEntry getSm2KeyEntry(String path, String cpassword) throws Exception;

    P10RequestData genSM2P10Request(String subject, String algOid, int keyBitsLen) throws Exception;

    void saveSM2DoubleCert(String filePath, X509Cert sceCert, X509Cert dleCert, byte[] encSessKey, String sign, String softPath, boolean isRenew) throws PKIException, Exception;

    void saveSM2Cert(String filePath, X509Cert cert, String softPassWord, String softPath, boolean isRenew) throws PKIException, Exception;

    boolean updateSM2Pwd(KeyEntry ke, String path, String pwd) throws PKIException, Exception;

    void saveKeyCertWithAlias(KeyEntry keyEntry,String alias) throws Exception;

    KeyEntry getPublicEncKeyEntry(String alias) throws PNXClientException, Exception;

    /**
     * Identifies the backing medium; the hardware handlers return SDKEY, OLDHAIDUNSDKEY or
     * SDKEY_JAVA_INTERFACE.
     */
    String getStoreMode();

    P10RequestData genP10RequestWithSubject(String alias, String algoOi, int keyBitsLen, String subject) throws Exception;

    void importKeyPairBysafemodel(SafeModelVo safeModelVo) throws PNXClientException;

    void saveRsaSignleWithP7b(String alias, X509Cert signature, String p7b) throws Exception;

    void saveSm2SignleWithP7b(String filePath, String pwd, X509Cert signCert, String p7b) throws Exception;

    void saveRsaDoubleWithP7b(X509Cert sigCert, X509Cert encryptCert,CertResponse cResp,String p7b, String pwd) throws Exception;

    void saveSm2DoubleWithP7b(String filePath, String signP7b, X509Cert signCert, X509Cert doublecert, CertResponse cResp, String pwd) throws Exception;

    PubFileVo getPubCertFileWithP7b(X509Cert[] certChain,String pwd) throws PNXClientException;
}
