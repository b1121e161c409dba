/*
 * Implements the key store contract for a hardware medium that is never detected. initialize and
 * every key or certificate operation throw PNXClientException with code C0000000 and this
 * instance's description; getSession throws PKIException with the same pair. Only the setters,
 * getStoreMode and finalizes return normally. Subclasses inherit all of this unchanged and supply
 * only a store mode and a description through the protected constructor, and getStoreMode is how
 * callers tell the variants apart.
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
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.pojo.CertResponse;
import cn.com.talvevo.pnxclient.util.PubFileVo;

import java.security.cert.X509Certificate;
import java.util.List;

/**
 * 硬件介质（SD卡/蓝牙KEY等）证书操作接口实现类。
 * 硬件介质需要厂商本地库，本工程没有，所以总是报告未检测到硬件介质：initialize及各证书操作抛出
 * PNXClientException("C0000000")。
 */
public class HardCardHandler implements IKeyStoreHandler {

    /**
     * The same code is used by every subclass, so the code alone cannot tell media apart; use
     * getStoreMode or the description.
     */
    private static final String ERROR_CODE = "C0000000";

    /**
     * Fixed at construction and returned unchanged by getStoreMode.
     */
    private final String storeMode;

    /**
     * Text carried by every no-device exception and by the initialize log entry.
     */
    private final String errorDesc;

    private Context context;

    private String bind;

    private String privateKeyPassWord;

    /**
     * Default medium: store mode SDKEY.
     */
    public HardCardHandler() {
        this("SDKEY", "未检测到硬件介质");
    }

    /**
     * Lets subclasses choose the store mode and message while inheriting every failing operation.
     */
    protected HardCardHandler(String storeMode, String errorDesc) {
        this.storeMode = storeMode;
        this.errorDesc = errorDesc;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setBind(String bind) {
        this.bind = bind;
    }

    /**
     * 打开设备：本工程没有该设备的厂商库，始终报告未检测到设备
     *
     * @throws Exception
     */
    @Override
    public void initialize() throws Exception {
        // The first log argument is the runtime class's simple name, so a subclass instance is
        // reported under its own class name.
        Log.e(getClass().getSimpleName(), errorDesc);
        throw noDevice();
    }

    /**
     * 获取硬件介质设备号（一体机）
     *
     * @return 设备号
     * @throws Exception
     */
    public String getCardNo() throws Exception {
        // Not declared in IKeyStoreHandler, so it can be reached only through this class type; it
        // fails like the rest.
        throw noDevice();
    }


    @Override
    public List<KeyEntry> getKeyEntryList() throws Exception {
        // Throws instead of returning an empty list, so PNXClientSupport.defaultAlias propagates
        // C0000000 rather than reporting C0200004 for an empty store.
        throw noDevice();
    }

    @Override
    public P10RequestData genP10Request(String alias, String algOid, int keyBitsLen) throws Exception {
        throw noDevice();
    }

    @Override
    public boolean delKeyEntry(String alias) throws Exception {
        throw noDevice();
    }

    @Override
    public boolean delKeyEntry(String alias, String newPassWord) throws Exception {
        throw noDevice();
    }

    @Override
    public boolean changePassword(String alias, String oldPassword, String newPassword) throws Exception {
        throw noDevice();
    }

    @Override
    public void setPrivateKeyPassWord(String appPassWord) {
        this.privateKeyPassWord = appPassWord;
    }

    @Override
    public KeyEntry getKeyEntry(String alias, String password) throws PNXClientException {
        throw noDevice();
    }

    @Override
    public KeyEntry getPublicKeyEntry(String alias) throws PNXClientException {
        throw noDevice();
    }

    @Override
    public X509Certificate getCert() throws Exception {
        throw noDevice();
    }

    @Override
    public Session getSession() throws PKIException {
        // The interface lets getSession throw only PKIException, so that type is built directly
        // here instead of going through noDevice.
        throw new PKIException(ERROR_CODE, errorDesc);
    }

    @Override
    public void saveCert(String alias, X509Cert cert) throws Exception {
        throw noDevice();
    }

    @Override
    public void saveKeyCert(KeyEntry keyEntry) throws Exception {
        throw noDevice();
    }

    @Override
    public void finalizes() {
        // 没有打开的设备，无需释放
    }

    @Override
    public P10RequestData genUpdatedP10Request(String alias, String algOid, KeyEntry ke) throws Exception {
        throw noDevice();
    }

    @Override
    public void saveDoubleCert(String alias, X509Cert sigCert, X509Cert encryptCert, String encSessionKey,
                               String sessionKeyAlg, String encPacket, boolean isRenew, JKeyPair jKeyPair)
            throws Exception {
        throw noDevice();
    }

    @Override
    public KeyEntry getSm2KeyEntry(String path, String cpassword) throws Exception {
        throw noDevice();
    }

    @Override
    public P10RequestData genSM2P10Request(String subject, String algOid, int keyBitsLen) throws Exception {
        throw noDevice();
    }

    @Override
    public void saveSM2DoubleCert(String filePath, X509Cert sceCert, X509Cert dleCert, byte[] encSessKey,
                                  String sign, String softPath, boolean isRenew) throws PKIException, Exception {
        throw noDevice();
    }

    @Override
    public void saveSM2Cert(String filePath, X509Cert cert, String softPassWord, String softPath,
                            boolean isRenew) throws PKIException, Exception {
        throw noDevice();
    }

    @Override
    public boolean updateSM2Pwd(KeyEntry ke, String path, String pwd) throws PKIException, Exception {
        throw noDevice();
    }

    @Override
    public void saveKeyCertWithAlias(KeyEntry keyEntry, String alias) throws Exception {
        throw noDevice();
    }

    @Override
    public KeyEntry getPublicEncKeyEntry(String alias) throws PNXClientException, Exception {
        throw noDevice();
    }

    /**
     * The only store query that returns normally, so callers can identify the medium even when no
     * device is present.
     */
    @Override
    public String getStoreMode() {
        return storeMode;
    }

    @Override
    public P10RequestData genP10RequestWithSubject(String alias, String algoOi, int keyBitsLen, String subject)
            throws Exception {
        throw noDevice();
    }

    @Override
    public void importKeyPairBysafemodel(SafeModelVo safeModelVo) throws PNXClientException {
        throw noDevice();
    }

    @Override
    public void saveRsaSignleWithP7b(String alias, X509Cert signature, String p7b) throws Exception {
        throw noDevice();
    }

    @Override
    public void saveSm2SignleWithP7b(String filePath, String pwd, X509Cert signCert, String p7b) throws Exception {
        throw noDevice();
    }

    @Override
    public void saveRsaDoubleWithP7b(X509Cert sigCert, X509Cert encryptCert, CertResponse cResp, String p7b,
                                     String pwd) throws Exception {
        throw noDevice();
    }

    @Override
    public void saveSm2DoubleWithP7b(String filePath, String signP7b, X509Cert signCert, X509Cert doublecert,
                                     CertResponse cResp, String pwd) throws Exception {
        throw noDevice();
    }

    @Override
    public PubFileVo getPubCertFileWithP7b(X509Cert[] certChain, String pwd) throws PNXClientException {
        throw noDevice();
    }

    /**
     * Builds a fresh exception on every call, so each throw carries its own stack trace.
     */
    private PNXClientException noDevice() {
        return new PNXClientException(ERROR_CODE, errorDesc);
    }
}
