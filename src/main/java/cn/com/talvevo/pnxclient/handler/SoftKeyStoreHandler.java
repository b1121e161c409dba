/*
 * Implements the key store handler for software certificates. RSA keys and certificates live in
 * one BKS store at PNXConfigConstant.KEYSTOREFILEPATH(), opened with a fixed store password. SM2
 * material lives in sibling files derived from a base path by extension (.p12, .jit, .cer,
 * .doublep12, .doublejit, .doublecer). The KeyStoreManager holds the private key password as
 * state, so the methods that set it change what later saves and reads use. setContext and setBind
 * must come before any method that reads bind, and initialize must come before any keystore call.
 * Encryption entries of a double-certificate set share the signing alias plus "_dle".
 */
package cn.com.talvevo.pnxclient.handler;

import android.content.Context;

import cn.com.talvevo.android.ida.util.pki.cipher.param.SafeModelVo;
import cn.com.talvevo.android.ida.util.pki.keystore.KeyStoreManager;
import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.util.SMFileTool;
import cn.com.talvevo.pnxclient.constant.PNXConfigConstant;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.pojo.CertResponse;
import cn.com.talvevo.pnxclient.util.CommonUtil;
import cn.com.talvevo.pnxclient.util.FileUtil;
import cn.com.talvevo.pnxclient.util.PubFileVo;

import java.io.FileOutputStream;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;

/**
 * 软证书操作接口实现类
 */
public class SoftKeyStoreHandler implements IKeyStoreHandler {

    /**
     * Created only by initialize(); every keystore method dereferences it, so calling them before
     * initialize fails.
     */
    private KeyStoreManager ksm;
    /**
     * Used only to derive device-bound passwords and to load SM2 files.
     */
    private Context context;
    /**
     * "1" switches password handling to CommonUtil.genPassWord output; it is read with
     * bind.equals, so setBind must have supplied a non-null value first.
     */
    private String bind;
    /**
     * Store-level password passed unchanged with every call on the BKS file; it is separate from
     * the per-key private password held inside ksm.
     */
    private static final String KEYSTOREPASSWORD = "jitbks";

    /**
     * 设置上下文context对象
     *
     * @param context
     */
    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置证书是否绑定手机
     *
     * @param bind 1-绑定手机 其他不绑定手机
     */
    @Override
    public void setBind(String bind) {
        this.bind = bind;
    }

    /**
     * 初始化一个软件算法证书操作对象，供其他方法使用
     *
     * @throws Exception
     */
    @Override
    public void initialize() throws Exception {
        // Each call replaces the manager, dropping any private key password set on the previous
        // one.
        this.ksm = new KeyStoreManager();
        this.ksm.setStoreType("BKS");
        this.ksm.UserPrivateKeyPassWord();
    }

    /**
     * 得到别名列表
     *
     * @throws Exception
     */
    @Override
    public List<KeyEntry> getKeyEntryList() throws Exception {
        // Returns null, not an empty list, when the store file is absent; both P10 methods rely on
        // that null to detect "no store yet".
        if (!FileUtil.isFileExist(PNXConfigConstant.KEYSTOREFILEPATH())) {
            return null;
        }
        return this.ksm.getKeyEntryList(PNXConfigConstant.KEYSTOREFILEPATH(), KEYSTOREPASSWORD);
    }

    /**
     * 生成p10
     *
     * @param alias      别名
     * @param algOid     算法OID
     * @param keyBitsLen 密钥长度
     * @return 返回封装的p10
     * @throws Exception
     */
    @Override
    public P10RequestData genP10Request(String alias, String algOid, int keyBitsLen) throws Exception {
        P10RequestData p10 = new P10RequestData();
        String request = null;
        // Only the exact string "SM2" takes this branch; null, "RSA" or any other value falls
        // through to the BKS branches below.
        if ("SM2".equals(algOid)) {
            // 生成SM2证书P10
            request = this.ksm.genP10RequestWithSoftLib("", "", alias, algOid, keyBitsLen);
        } else { // RSA或空时
            // BKS证书不存在时直接生成p10，不采用更新的p10报文
            if (this.getKeyEntryList() == null) {// 如果bks软证书为空，取证调用带秘钥文件路径生成P10接口
                // First-issue path: no store file exists, so the P10 is generated against the
                // store path as a fresh request.
                request = this.ksm.genP10RequestWithSoftLib(PNXConfigConstant
                                .KEYSTOREFILEPATH(),
                        KEYSTOREPASSWORD, alias, algOid, keyBitsLen);
            } else {// 如果bks软证书不为空，取证调用更新的P10生成接口
                // Store already exists, so the update variant is used against the same store path
                // and alias.
                request = this.ksm.genP10Request4UpdateWithSoftLib(PNXConfigConstant
                                .KEYSTOREFILEPATH(),
                        KEYSTOREPASSWORD, alias, algOid, keyBitsLen);
            }
        }
        p10.setP10Request(request);
        return p10;
    }

    /**
     * 删除别名实体及其对应的加密证书（别名后缀_dle）
     */
    @Override
    public boolean delKeyEntry(String alias) throws Exception {
        // Passing the "_dle" suffix removes both alias and alias + "_dle" when the encryption
        // entry exists.
        return this.ksm.delAlias(PNXConfigConstant
                .KEYSTOREFILEPATH(), KEYSTOREPASSWORD, alias, "_dle");
    }

    /**
     * 删除别名实体
     */
    @Override
    public boolean delKeyEntry(String alias, String newPassWord) throws Exception {
        // 删除密钥之前，需要先判断密码是否正确，密码正确才能删除
        this.getKeyEntry(alias, newPassWord);
        // getKeyEntry throws PNXClientException on a wrong password, so the deletion is reached
        // only after the password is verified.
        return this.delKeyEntry(alias);
    }

    /**
     * Re-keys an entry by reading it with the old password, deleting it and writing it back under
     * the new one; both key pairs are held in memory between delete and save.
     */
    @Override
    public boolean changePassword(String alias, String oldPassword, String newPassword)
            throws Exception {
        if (CommonUtil.isEmpty(alias)) {
            throw new NullPointerException("cert alias con't be null.");
        }
        // Fails with C0000202 before anything is deleted if the old password is wrong.
        KeyEntry ke = this.getKeyEntry(alias, oldPassword);
        KeyEntry changepwdenckeyEntry = null;
        String encryptAlias = alias + "_dle";
        // Presence of the encryption pair is detected from its certificate alone, which needs no
        // private key password.
        if (this.ksm.getCertEntry(PNXConfigConstant.KEYSTOREFILEPATH(), KEYSTOREPASSWORD,
                encryptAlias) != null) {
            // The encryption private key must also open with the old password; otherwise the call
            // stops here with nothing deleted.
            changepwdenckeyEntry = this.getKeyEntry(encryptAlias, oldPassword);
            Log.i("changepwdenckeyEntry", "alias==>" + changepwdenckeyEntry.getAilas()
                    + ",dle is exist");
        }
        // Deletes both the signing and the "_dle" entries, which is why both were loaded first.
        this.delKeyEntry(alias);
        // The new password must be set on ksm before saving so the re-added key is protected by
        // it, derived when bind is "1".
        this.setPrivateKeyPassWord(newPassword);
        this.saveKeyCert(ke);
        if (changepwdenckeyEntry != null) {
            // Restores the encryption pair under its original "_dle" alias.
            this.ksm.saveEnvCertToKeyStore(PNXConfigConstant.KEYSTOREFILEPATH(), KEYSTOREPASSWORD,
                    changepwdenckeyEntry,
                    encryptAlias);
            Log.e("changepwdenckeyEntry", "alias==>" + changepwdenckeyEntry.getAilas()
                    + "   save success");
        }
        return true;
    }

    /**
     * When bind is "1" the stored password is derived from the app password; if derivation throws,
     * the exception is printed and the raw password is used instead.
     */
    @Override
    public void setPrivateKeyPassWord(String appPassWord) {
        String str = appPassWord;
        if (bind.equals("1")) {
            // 绑定手机时，对密码做二次生成
            try {
                str = CommonUtil.genPassWord(context, appPassWord);
            } catch (PNXClientException e) {
                e.printStackTrace();
            }
        }
        this.ksm.setPrivateKeyPassWord(str);
    }

    /**
     * 得到别名实体
     */
    @Override
    public KeyEntry getKeyEntry(String alias, String password) throws PNXClientException {
        // Loads certificate and private key, trying two password forms: derived first when bound,
        // raw first otherwise, then the other one.
        try {
            KeyEntry keyEntry = new KeyEntry();
            X509Cert certEntry;
            JKey jkey;
            // Both branches derive newPwd, so a derivation failure ends the call through the outer
            // catch as C0000202.
            String newPwd = password;
            if (bind.equals("1")) {
                // 绑定手机时，先使用二次生成的密码取私钥
                newPwd = CommonUtil.genPassWord(context,
                        password);
            } else {
                // 不绑定手机时，先使用原始密码取私钥，失败后再使用二次生成的密码
                newPwd = CommonUtil.genPassWord(context,
                        password);
            }
            // First attempt: bind "1" uses the derived password and any other value uses the raw
            // one.
            this.ksm.setPrivateKeyPassWord(bind.equals("1") ? newPwd : password);
            // The certificate is read before the key; a failure here skips the retry and goes
            // straight to the outer catch.
            certEntry = this.ksm.getCertEntry(
                    PNXConfigConstant.KEYSTOREFILEPATH(), KEYSTOREPASSWORD, alias);
            boolean flag = true;
            try {
                jkey = this.ksm.getJKey(PNXConfigConstant
                                .KEYSTOREFILEPATH(),
                        KEYSTOREPASSWORD, alias);
            } catch (Exception e) {
                Log.e("GetKeyEntryException", "alias:[" + alias + "],get first pwd error exception:"
                        + e.toString());
                flag = false;
                jkey = null;
            }
            // Second attempt with the other password form; the ksm password stays at whichever
            // form was tried last.
            if (!flag) {
                try {
                    // 第一次取私钥失败时，换另一种密码再取一次
                    if (bind.equals("1")) {
                        this.ksm.setPrivateKeyPassWord(password);
                    } else {
                        this.ksm.setPrivateKeyPassWord(newPwd);
                    }
                    jkey = this.ksm.getJKey(PNXConfigConstant.KEYSTOREFILEPATH(), KEYSTOREPASSWORD,
                            alias);
                } catch (Exception e) {
                    Log.e("GetKeyEntryException", "alias:[" + alias + "],get second pwd error exception:"
                            + e.toString());
                    // Rethrown to the outer catch, which wraps it as C0000202.
                    throw e;
                }

            }
            keyEntry.setAilas(alias);
            keyEntry.setCert(certEntry);
            keyEntry.setKey(jkey);
            return keyEntry;
        } catch (Exception e) {
            Log.e("Read keyStorage fail", "May be a wrong password");
            // Every failure in this method, not only password errors, is reported under code
            // C0000202.
            PNXClientException pnxc = new PNXClientException("C0000202", e);
            throw pnxc;
        }

    }

    /**
     * 得到别名实体
     */
    @Override
    public KeyEntry getPublicKeyEntry(String alias) throws PNXClientException {
        try {
            // 软证书取公钥，无需私钥密码
            X509Cert c = this.ksm.getCertEntry(PNXConfigConstant.KEYSTOREFILEPATH(), KEYSTOREPASSWORD,
                    alias);
            JKey k = c.getPublicKey();
            KeyEntry keyEntry = new KeyEntry();
            keyEntry.setAilas(alias);
            keyEntry.setCert(c);
            keyEntry.setKey(k);
            return keyEntry;
        } catch (Exception e) {
            // Uses the same C0000202 code as getKeyEntry even though no private password is
            // involved.
            Log.e("Read keyStorage fail", "May be a wrong password");
            PNXClientException pnxc = new PNXClientException("C0000202", e);
            throw pnxc;
        }
    }

    @Override
    public X509Certificate getCert() throws Exception {
        return null;
    }

    /**
     * 软件算法证书获取session
     */
    @Override
    public Session getSession() throws PKIException {
        JCrypto jcrypto = JCrypto.getInstance();

        // Initializes the JSOFT_LIB provider before opening a session on it; getAlias repeats the
        // same pair of calls.
        jcrypto.initialize("JSOFT_LIB", null);

        return jcrypto.openSession("JSOFT_LIB");
    }

    /**
     * 保存证书
     */
    @Override
    public void saveCert(String alias, X509Cert cert) throws Exception {
        // 保存证书 重复时进行覆盖
        this.ksm
                .setKeyCertWithSoftLib(
                        PNXConfigConstant.KEYSTOREFILEPATH(),
                        KEYSTOREPASSWORD, cert);
    }

    /**
     * 保存私钥与证书
     */
    @Override
    public void saveKeyCert(KeyEntry keyEntry) throws Exception {
        // Wraps the entry's certificate as a one-element chain; changePassword relies on this
        // after it has set the new private key password.
        this.ksm.addKeyCertWithPfx(
                PNXConfigConstant.KEYSTOREFILEPATH(),
                KEYSTOREPASSWORD,
                keyEntry.getKey(), new X509Cert[]{keyEntry.getCert()});
    }

    /**
     * 保存私钥与证书到指定路径
     * @param keyEntry  保存的密钥entry
     * @param filepath  保存的路径
     * @throws Exception
     */
    public void saveKeyCert(KeyEntry keyEntry,String filepath) throws Exception {
        // Same store password and chain shape as the default overload, written to the caller's
        // path instead of the configured store.
        this.ksm.addKeyCertWithPfx(
                filepath,
                KEYSTOREPASSWORD,
                keyEntry.getKey(), new X509Cert[]{keyEntry.getCert()});
    }

    /**
     * 销毁对象
     */
    @Override
    public void finalizes() {
        // Errors are logged and swallowed, so this method never throws.
        try {
            // 软件算法不需融毁
            boolean isTF = JCrypto.getInstance().finalize(
                    "JHARD_ANDROID", "PKITOOL");
            Log.d("Softfinalizes", "isTF:" + isTF);
        } catch (Exception e) {
            Log.e("finalizes", "in softHandler .Finalize hard card exception.", e);
        }

    }

    @Override
    public P10RequestData genUpdatedP10Request(String alias, String algOid, KeyEntry ke)
            throws Exception {
        P10RequestData p10 = new P10RequestData();
        // An update request needs an existing store; a missing file becomes a plain Exception, not
        // a PNXClientException.
        if (this.getKeyEntryList() == null) {// 如果bks软证书为空，提示不存在bks文件
            throw new Exception("不存在bks文件");
        }
        String request = this.ksm.genUpdatedP10Request(alias, algOid, ke,
                PNXConfigConstant.KEYSTOREFILEPATH(),
                KEYSTOREPASSWORD);
        p10.setP10Request(request);
        return p10;
    }

    @Override
    public void saveDoubleCert(String alias, X509Cert sigCert, X509Cert encryptCert,
                               String encSessionKey, String sessionKeyAlg, String encPacket, boolean isRenew,
                               JKeyPair jKeyPair) throws Exception {
        // Renewal passes the encrypted session key, its algorithm, the encrypted packet and the
        // key pair; otherwise only the two certificates are stored under alias and "_dle".
        if (isRenew) {
            this.ksm.setDoubleKeyCertWithSoftLib(
                    PNXConfigConstant.KEYSTOREFILEPATH(),
                    "_dle",
                    KEYSTOREPASSWORD, sigCert, encryptCert,
                    encSessionKey,
                    sessionKeyAlg, encPacket, jKeyPair
            );
        } else {
            this.ksm.setDoubleKeyCertWithSoftLibByDelay(
                    PNXConfigConstant.KEYSTOREFILEPATH(),
                    "_dle",
                    KEYSTOREPASSWORD, sigCert, encryptCert);
        }
    }

    @Override
    public KeyEntry getSm2KeyEntry(String path, String cpassword) throws Exception {
        KeyEntry key = null;
        // A .p12 file takes priority; the split files are used only when there is no .p12 and they
        // pass verification.
        String pFxPath = FileUtil.buildFilePathByChdir(path, ".p12");
        if (FileUtil.isFileExist(pFxPath)) {
            try{
                key = FileUtil.loadSM2KeyEntry(cpassword, pFxPath, this.context, this.bind);
            }catch (PNXClientException e){
                // pfx 密码解析失败，提示密码错误
                Log.i("getSm2KeyEntry"," sm2 key entry exception");
                // Rethrown unchanged so the caller sees the password failure instead of a null
                // result.
                throw e;
            }
        } else if (FileUtil.isSm2SplitFileVerify(path)) {
            // 拆分文件校验通过后才加载
            key = FileUtil.loadSM2SplitFile(path, cpassword, this.context, this.bind);
        }
        // Null when neither a .p12 nor verified split files exist.
        return key;
    }

    @Override
    public P10RequestData genSM2P10Request(String subject, String algOid, int keyBitsLen)
            throws Exception {
        P10RequestData p10 = new P10RequestData();
        String sigp10 = this.ksm.genSM2P10RequestWithSoftLib("", subject, algOid, keyBitsLen);
        p10.setP10Request(sigp10);
        return p10;
    }

    @Override
    public void saveSM2DoubleCert(String filePath, X509Cert sceCert, X509Cert dleCert,
                                  byte[] encSessKey, String sign, String softPath, boolean isRenew)
            throws PKIException, Exception {
        // All derived file paths come from the converted softPath; the filePath argument does not
        // take part.
        String cFilePath = FileUtil.convertBase64Biagonal(softPath);
        String sceCerPath = FileUtil.buildFilePathByChdir(cFilePath, ".cer");
        String dleCerPath = FileUtil.buildFilePathByChdir(cFilePath, ".doublecer");
        // Renewal writes both pairs to .jit and .doublejit files together with the encrypted
        // session key.
        if (isRenew) {
            String sceJITPath = FileUtil.buildFilePathByChdir(cFilePath, ".jit");
            String dleJITPath = FileUtil.buildFilePathByChdir(cFilePath, ".doublejit");
            this.ksm.setDoubleSM2KeyCertWithSoftLib(sceJITPath, sceCerPath, dleJITPath,
                    dleCerPath, sign, sceCert, dleCert,
                    encSessKey);
        } else {
            // Both .p12 and .doublep12 must exist for this branch; if only one does, the
            // split-file branch runs instead.
            if (FileUtil.isFileExist(FileUtil.buildFilePathByChdir(cFilePath, ".p12"))
                    && FileUtil.isFileExist(FileUtil.buildFilePathByChdir(cFilePath,
                    ".doublep12"))) {
                String scepfxPath = FileUtil.buildFilePathByChdir(cFilePath, ".p12");
                String dlepfxPath = FileUtil.buildFilePathByChdir(cFilePath, ".doublep12");
                this.ksm.setDoubleSM2KeyCertWithSoftLibByDelay(scepfxPath, sceCerPath, dlepfxPath,
                        dleCerPath, sign, sceCert, dleCert);
                // The .p12 files are deleted only after the call returns; if it throws, both files
                // stay on disk.
                FileUtil.deleteFile(scepfxPath);
                FileUtil.deleteFile(dlepfxPath);
            } else {
                String keystore = FileUtil.buildFilePathByChdir(cFilePath, ".jit");
                String dleKeystore = FileUtil.buildFilePathByChdir(cFilePath, ".doublejit");
                // The sign value is the password for both split files; the encryption pair is
                // loaded from the .doublejit extension.
                KeyEntry entry = FileUtil.loadSM2SplitFile(cFilePath, sign, this.context, this.bind);
                KeyEntry dleEntry = FileUtil.loadSM2SplitFile(cFilePath, sign, this.context,
                        this.bind, ".doublejit");
                this.ksm.setSplitDoubleSM2KeyCertWithDelay(entry.getKey(), dleEntry.getKey(),
                        keystore, sceCerPath, dleKeystore, dleCerPath,
                        sign, sceCert, dleCert);
            }
        }
    }

    @Override
    public void saveSM2Cert(String filePath, X509Cert cert, String softPassWord, String softPath,
                            boolean isRenew)
            throws PKIException, Exception {
        String cFilePath = FileUtil.convertBase64Biagonal(softPath);
        String sceCer = FileUtil.buildFilePathByChdir(cFilePath, ".cer");
        // Renewal writes a new .jit and .cer with null for the last two arguments.
        if (isRenew) {
            String scesm2 = FileUtil.buildFilePathByChdir(cFilePath, ".jit");
            this.ksm.setSM2KeyCertWithSoftLib(scesm2, sceCer, softPassWord, cert, null, null);
        } else {
            // A .p12 is converted and then deleted; otherwise a verified .jit split file is used.
            if (FileUtil.isFileExist(FileUtil.buildFilePathByChdir(cFilePath, ".p12"))) {
                String scepfxPath = FileUtil.buildFilePathByChdir(cFilePath, ".p12");
                this.ksm.setSM2KeyCertWithSoftLibByDelay(scepfxPath, sceCer, softPassWord,
                        cert);
                FileUtil.deleteFile(scepfxPath);
            } else if (FileUtil.isSm2SplitFileVerify(cFilePath, ".jit")) {
                KeyEntry entry = FileUtil.loadSM2SplitFile(cFilePath, softPassWord, this.context,
                        this.bind);
                this.ksm.setSplitSM2KeyCertByDelay(
                        FileUtil.buildFilePathByChdir(cFilePath, ".jit"), entry.getKey(), sceCer,
                        softPassWord, cert);
            }
        }
    }

    @Override
    public boolean updateSM2Pwd(KeyEntry ke, String path, String pwd)
            throws PKIException, Exception {
        String newPwd = pwd;
        // Same derivation and fallback as setPrivateKeyPassWord: a derivation error leaves the raw
        // password in use.
        if (bind.equals("1")) {
            // 绑定手机时，对密码做二次生成（包括SM2）
            try {
                newPwd = CommonUtil.genPassWord(context, pwd);
            } catch (PNXClientException e) {
                e.printStackTrace();
            }
        }
        // The whole SM2 file is regenerated from the entry's certificate and key under the new
        // password, not patched in place.
        byte[] content = SMFileTool.genSM2FileFromJIT(newPwd, ke.getCert(), ke.getKey());
        // Overwrites path; the finally block closes the stream even when the write fails.
        FileOutputStream fos = new FileOutputStream(path);
        try {
            fos.write(content);
        } finally {
            fos.close();
        }
        Log.i("updatePwd", "sm2 update pwd success");
        return true;
    }

    // 按指定别名保存私钥与证书
    @Override
    public void saveKeyCertWithAlias(KeyEntry keyEntry,String alias) throws Exception{
        this.ksm.addKeyCertWithPfxWithalias(
                PNXConfigConstant.KEYSTOREFILEPATH(),
                KEYSTOREPASSWORD,
                keyEntry.getKey(), new X509Cert[]{keyEntry.getCert()},alias);
    }
    @Override
    public KeyEntry getPublicEncKeyEntry(String alias) throws PNXClientException, Exception {
        return null;
    }

    /**
     * 获取软证书的私钥存储方式
     * @return
     */
    @Override
    public String getStoreMode() {
        // Software certificates always report the same storage mode.
        return "STORAGEAREA";
    }

    // 以证书公钥的SHA1摘要（Base64）作为alias
    private String getAlias(byte[] certpubKeyBytes) throws Exception {
        try{
        JCrypto.getInstance().initialize("JSOFT_LIB", null);
        Session session = JCrypto.getInstance().openSession("JSOFT_LIB");
        byte[] alias = session.digest(new Mechanism("SHA1"),certpubKeyBytes);
            return new String(Base64.encode(alias));
        } catch (PKIException e) {
            Log.e("PKIException", "generate Cert pubkey digest error",e);
            // Digest failures are rethrown as C0000109, which the matching loop logs and skips.
            throw new PNXClientException("C0000109", e);
        }
    }
    /**
     * 根据主题、提交的algoOi和keyBitsLen获取P10
     * @param alias
     * @param algoOi
     * @param keyBitsLen
     * @param subject
     * @return
     * @throws Exception
     */
    @Override
    public P10RequestData genP10RequestWithSubject(String alias, String algoOi, int keyBitsLen, String subject) throws Exception {
        // The base name is fixed to "tmp", so every call targets the same .softpri and .softpub
        // paths.
        String pripath = FileUtil.buildFilePathByChdir("tmp",
                ".softpri");
        String pubpath = FileUtil.buildFilePathByChdir("tmp",
                ".softpub");
        P10RequestData p10 = new P10RequestData();
        String request = this.ksm.genP10RequestWithSubject(
                pubpath, pripath, subject,
                alias,
                algoOi, keyBitsLen);
        p10.setP10Request(request);
        return p10;
    }

    /**
     * 导入密钥对，软证书不支持
     *
     * @param safeModelVo
     * @throws PNXClientException
     */
    @Override
    public void importKeyPairBysafemodel(SafeModelVo safeModelVo) throws PNXClientException {
        throw new RuntimeException("stub!");
    }

    /**
     * 带秘钥文件路径保存签名单证书
     * @param alias
     * @param signature
     * @throws Exception
     */
    @Override
    public void saveRsaSignleWithP7b(String alias, X509Cert signature, String p7b)
            throws Exception {
        // Any failure is logged and replaced by C0000103; the original exception is not attached.
        try{
            this.ksm
                    .setKeyCertWithP7b(
                            PNXConfigConstant.KEYSTOREFILEPATH(),KEYSTOREPASSWORD,alias,signature,p7b);
        }catch (Exception e){
            Log.e("saveRsaSignleWithP7b", e.toString());
            throw new PNXClientException("C0000103");
        }
    }

    /**
     * 带秘钥文件路径保存国密签名证书
     * @param filePath
     * @param signCert
     * @param pwd
     * @throws Exception
     */
    @Override
    public void saveSm2SignleWithP7b(String filePath, String pwd, X509Cert signCert, String p7b) throws Exception{
        String jitPath = FileUtil.buildFilePathByChdir(filePath,".jit");
        String sceCerPath = FileUtil.buildFilePathByChdir(filePath,".cer");
        // Failures surface only as C0000103, with the cause kept only in the log.
        try {
            this.ksm
                    .setSM2KeyCertWithP7b(jitPath,sceCerPath, pwd,signCert,p7b);
        } catch (Exception e) {
            Log.e("saveSm2SignleWithP7b", e.toString());
            throw new PNXClientException("C0000103");
        }
    }

     /**
     * 带秘钥文件路径保存RSA双证书
     * @param sigCert
     * @param encryptCert
     * @param cResp
     * @param pwd
     * @throws Exception
     */
    @Override
    public void saveRsaDoubleWithP7b(X509Cert sigCert, X509Cert encryptCert,CertResponse cResp,String p7b, String pwd)
            throws Exception {
        try{
            // The session key, its algorithm and the encrypted private key are taken from the
            // response; failures become C0000103.
            this.ksm.setDoubleKeyCertWithP7b(
                    PNXConfigConstant.KEYSTOREFILEPATH(),
                    "_dle",
                    KEYSTOREPASSWORD, sigCert, encryptCert,
                    cResp.getDoubleEncryptedSessionKey(),
                    cResp.getSessionKeyAlg(), cResp.getDoubleEncryptedPrivateKey(), p7b, pwd
            );
        }catch (Exception e){
            Log.e("saveRsaDoubleWithP7b", e.toString());
            throw new PNXClientException("C0000103");
        }
    }

    /**
     * 带秘钥路径保存国密双证书
     * @param filePath
     * @param signCert
     * @param doublecert
     * @param cResp
     * @param pwd
     * @throws Exception
     */
    @Override
    public void saveSm2DoubleWithP7b(String filePath, String signP7b, X509Cert signCert, X509Cert doublecert,
                                     CertResponse cResp, String pwd) throws Exception {
        String jitPath = FileUtil.buildFilePathByChdir(filePath,".jit");
        String sceCerPath = FileUtil.buildFilePathByChdir(filePath,".cer");
        String dleJITPath = FileUtil.buildFilePathByChdir(filePath,".doublejit");
        String dleCerPath = FileUtil.buildFilePathByChdir(filePath,".doublecer");
        try {
            // The encrypted private key arrives as Base64 text and is decoded to bytes before the
            // call.
            this.ksm.setDoubleSM2KeyCertWithP7b(jitPath, sceCerPath,dleJITPath,dleCerPath,
                    signP7b,signCert,doublecert,
                    Base64.decode(cResp.getDoubleEncryptedPrivateKey()), pwd);
        } catch (Exception e) {
            Log.e("saveSm2DoubleWithP7b", e.toString());
            throw new PNXClientException("C0000103");
        }
    }

    /**
     * Finds the cached .softpub file whose P10 alias equals the digest alias of a chain
     * certificate, checks the password and attaches the certificate to it.
     */
    @Override
    public PubFileVo getPubCertFileWithP7b(X509Cert[] certChain,String pwd) throws PNXClientException {
        // Reads every .softpub file in the cache directory; each chain certificate is compared
        // with each file, recomputing the digest per pair.
        List<PubFileVo> list = FileUtil.getPubFileContent(
                PNXConfigConstant.CACHEDIR, ".softpub");
        boolean isP10Match = false;
        PubFileVo pubFile = null;
        for (X509Cert x509Cert : certChain) {
            Iterator<PubFileVo> it = list.iterator();
            while (it.hasNext()) {
                PubFileVo pubFileVo = it.next();
                try {
                    // A null P10 alias throws here, is only logged, and the scan moves on to the
                    // next file.
                    if (pubFileVo.getP10Alias().equals(getAlias(x509Cert.getPublicKey().getKey()))) {
                        String pubFileAlias = pubFileVo.getP10Alias();
                        System.out.println("pubFileAlias:" + pubFileAlias + "isMatch");
                        //匹配密码
                        if (!pubFileVo.isEquals(pwd)) {
                            Log.e("getPubCertFileWithP7b", "pubFile:"+pubFileVo+",pwd error");
                            throw new PNXClientException("C0000701", "密码错误");
                        }
                        pubFile = pubFileVo;
                        pubFileVo.setCert(x509Cert);
                        pubFileVo.setAlias(pubFileVo.getP10Alias());
                        // Base64 aliases may contain "/", which is replaced to build the second
                        // alias; for example "ab/c+=" becomes "ab-c+=".
                        pubFileVo.setRepacleAlias(pubFileVo.getAlias().replaceAll("/","-"));
                        isP10Match = true;
                        break;
                    }
                } catch (Exception e) {
                    Log.e("getPubCertFileWithP7b", e.toString());
                    if(e instanceof PNXClientException && "C0000701".equals(((PNXClientException) e).getErrorCode())){
                        throw (PNXClientException)e;
                    }
                }
            }
            // Stops at the first match, so an earlier certificate in the chain wins over later
            // ones.
            if (isP10Match)
                break;
        }
        // No chain certificate matched any cached public key file, so the import is rejected with
        // C0000111.
        if(pubFile == null){
            throw new PNXClientException("C0000111","导入证书失败,导入证书与p10不匹配");
        }
        return pubFile;
    }
}
