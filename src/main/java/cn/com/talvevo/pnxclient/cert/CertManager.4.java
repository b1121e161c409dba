package cn.com.talvevo.pnxclient.cert;
import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.android.ida.util.pki.pkcs.PKCS12;
import cn.com.talvevo.android.ida.util.pki.util.SmSplitFile;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.util.SMFileTool;
import cn.com.talvevo.pnxclient.BaseManager;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.handler.HardCardHandler;
import cn.com.talvevo.pnxclient.handler.SoftKeyStoreHandler;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.pojo.CertEntry;
import cn.com.talvevo.pnxclient.util.CommonUtil;
import cn.com.talvevo.pnxclient.util.FileUtil;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class CertManager extends BaseManager {



    private CertEntry tranceKeyEntry(KeyEntry keyEntry) {
        CertEntry entry;
        entry = new CertEntry();
        entry.setAilas(keyEntry.getAilas());
        setCertEntry(entry, keyEntry.getCert());

        // 补充加密证书信息
        if (keyStoreHandler instanceof HardCardHandler) {
            try {
                KeyEntry encKey = keyStoreHandler.getPublicEncKeyEntry(entry.getAilas());
                entry.setBase64EncCert(new String(Base64.encode(encKey.getCert()
                        .getEncoded())));
            } catch (Throwable t) {
                t.printStackTrace();
                Log.e("tranceKeyEntry", t.toString());
            }
        } else if (keyStoreHandler instanceof SoftKeyStoreHandler) { // 软证书双证链做判断
            try {
                // The encryption certificate of a soft double chain is stored under the signing
                // alias plus "_dle", the same suffix importDoubleP12 uses; if it is absent,
                // base64EncCert stays unset.
                KeyEntry encKey = keyStoreHandler.getPublicKeyEntry(entry
                        .getAilas() + "_dle");
                if (encKey != null && encKey.getCert() != null) {
                    entry.setBase64EncCert(new String(Base64.encode(encKey
                            .getCert().getEncoded())));
                }
            } catch (Throwable t) {
                t.printStackTrace();
                Log.e("tranceKeyEntry", t.toString());
            }
        }
        //设置keyType
        try {
            // Key types starting with "SM" map to SM2 and all others to RSA; if reading the key
            // type throws, keyType is left unset.
            if (keyEntry.getCert().getPublicKey().getKeyType().startsWith("SM")) {
                entry.setKeyType("SM2");
            } else {
                entry.setKeyType("RSA");
            }
        } catch (Exception e) {
            Log.e("tranceKeyEntry", "exception:" + e.toString());

        }

        return entry;
    }


    private void setCertEntry(CertEntry entry, X509Cert cert) {
        entry.setIssuer(cert.getIssuer());
        entry.setNotAfter(cert.getNotAfter());
        entry.setNotBefore(cert.getNotBefore());
        entry.setSerialNumber(cert.getSerialNumber());
        entry.setSubject(cert.getSubject());
        entry.setVersion(cert.getVersion());
        entry.setSignalGid(cert.getSignatureAlgName());
        entry.setStringSerialNumber(cert.getStringSerialNumber());
        // Must follow setNotAfter, because the flag is computed from the value already stored in
        // the entry.
        entry.setExpireFlag(differentDaysByMillisecond(entry.getNotAfter()));
        // If encoding fails, base64Cert stays unset and no error reaches the caller.
        try {
            entry.setBase64Cert(new String(Base64.encode(cert.getEncoded())));
        } catch (PKIException e) {

        }
    }

    /**
     * Expiry flag for notAfter measured from now: "" when null, "2" already expired, "3" expiring
     * within 30 days inclusive, "1" otherwise.
     */
    public String differentDaysByMillisecond(Date notAfter) {
        if (notAfter == null) {
            return "";
        }
        Date now = new Date();
        long diff = notAfter.getTime() - now.getTime();
        if (diff < 0) {
            return "2";
        } else if (diff <= 3600l * 1000 * 24 * 30) {
            return "3";
        } else {
            return "1";
        }
    }

    /**
     * Alias is the Base64 SHA-1 digest of the public key: 20 digest bytes give a 28-character
     * string, so the same key always maps to the same alias.
     */
    private String getAlias(JKey pubKey) throws Exception {
        try {
            JCrypto.getInstance().initialize("JSOFT_LIB", null);
            Mechanism mech = new Mechanism("SHA1");
            byte[] aliasByte = JCrypto.getInstance().openSession("JSOFT_LIB")
                    .digest(mech, pubKey.getKey());
            return new String(Base64.encode(aliasByte));
        } catch (PKIException e) {
            Log.e("PKIException", "generate Cert pubkey digest error", e);
            throw new PNXClientException("C0000109", e);
        }
    }

    /**
     * Same alias scheme as getAlias, but this method does not call initialize on the library
     * itself.
     */
    private String getSoftAlias(JKey pubKey) throws Exception {
        try {
            Mechanism mech = new Mechanism("SHA1");
            byte[] jisaAlias = JCrypto.getInstance().openSession("JSOFT_LIB", null)
                    .digest(mech, pubKey.getKey());
            return new String(Base64.encode(jisaAlias));
        } catch (PKIException e) {
            Log.e("PKIException", "generate Cert pubkey digest error", e);
            throw new PNXClientException("C0000109", e);
        }
    }


    /**
     * Empty input raises C0000102. For example, "abc" becomes "CN=abc,C=CN".
     */
    private String createSubject(String subjectOfCN) throws PNXClientException {
        if (CommonUtil.isEmpty(subjectOfCN)) {
            throw new PNXClientException("C0000102");
        }
        Log.d("cert Credential", subjectOfCN);
        return CommonUtil.buildString("CN=", subjectOfCN, ",C=CN");
    }

    /**
     * SM2 file stores are checked before the key store handler, so an alias present in both loses
     * only its SM2 files. Non-PNX exceptions become C0000301.
     */
    protected boolean deleteCert(String alias) throws PNXClientException {
        reset();
        try {
            if (deleteSM2Cert(alias)) {
                return true;
            }
            return keyStoreHandler.delKeyEntry(alias);
        } catch (PNXClientException p) {
            Log.e("deleteCert exception", p.toString(), p);
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (Exception e) {
            Log.e("deleteCert exception", e.toString(), e);
            setErrorCode("C0000301");
            throw new PNXClientException("C0000301", e);
        }
    }

    /**
     * 删除本地存在证书
     *
     * @param alias
     */
    public void deleteExistCert(String alias) {
        try {
            if (deleteSM2Cert(alias)) {
                Log.i("deleteCert", "alias:" + alias + ",del sm2 soft cert success");
            } else {
                keyStoreHandler.delKeyEntry(alias);
                Log.i("deleteCert", "alias:" + alias + ",del hard cert success");
            }
        } catch (Exception e) {
            Log.e("deleteCert", "alias:" + alias + ",del rsa cert error");
            Log.e("deleteCert exception", e.toString(), e);
        }
    }

    /**
     * Returns true as soon as a single SM2 store exists (a .p12 file or split files), even if no
     * double store is found. The .cer and .doublecer files are removed unconditionally.
     */
    private boolean deleteSM2Cert(String alias) throws PNXClientException {
        String cPath = FileUtil.buildFilePathByChdir(alias, ".p12");
        if (FileUtil.isFileExist(cPath) || FileUtil.isSm2SplitFileExists(alias)) {
            String cerPath = FileUtil.buildFilePathByChdir(alias, ".cer");
            FileUtil.deleteFile(cerPath);
            if (FileUtil.isFileExist(cPath)) {
                FileUtil.deleteFile(cPath);
                Log.i("SM2Cert", "rm p alias:" + alias);
            } else {
                Log.i("Split singleSM2Cert", "rm p alias:" + alias);
                FileUtil.deleteSignleSplitFile(alias);
            }

            String dPath = FileUtil.buildFilePathByChdir(alias, ".doublep12");
            String doubleCerPath = FileUtil.buildFilePathByChdir(alias, ".doublecer");
            FileUtil.deleteFile(doubleCerPath);
            if (FileUtil.isFileExist(dPath)) {
                FileUtil.deleteFile(dPath);
                Log.i("SM2Cert", "rm dp alias:" + alias);
            } else {
                Log.i("Split doubleSM2Cert", "rm p alias:" + alias);
                FileUtil.deleteDoubleSplitFile(alias);
            }

            return true;
        }
        return false;
    }

    /**
     * Only handles the .p12 form; the double files are considered only after the single .p12 was
     * removed.
     */
    private boolean deleteSplitSM2Cert(String alias) {
        String cPath = FileUtil.buildFilePathByChdir(alias, ".p12");
        boolean isDeleted = false;
        if (FileUtil.isFileExist(cPath)) {
            FileUtil.deleteFile(cPath);
            String cerPath = FileUtil.buildFilePathByChdir(alias, ".cer");
            FileUtil.deleteFile(cerPath);
            isDeleted = true;
            Log.i("SM2Cert", "rm p alias:" + alias);
        }
        if (isDeleted) {
            String dPath = FileUtil.buildFilePathByChdir(alias, ".doublep12");
            if (FileUtil.isFileExist(dPath)) {
                FileUtil.deleteFile(dPath);
                String doubleCerPath = FileUtil.buildFilePathByChdir(alias, ".doublecer");
                FileUtil.deleteFile(doubleCerPath);
                Log.i("SM2Cert", "rm dp alias:" + alias);
            }
        }

        return isDeleted;
    }


    protected boolean deleteCert(String alias, String password)
            throws PNXClientException {
        reset();
        try {
            if (deleteSM2Cert(alias, password)) {
                return true;
            }
            return keyStoreHandler.delKeyEntry(alias, password);
        } catch (PNXClientException p) {
            Log.e("deleteCert exception", p.toString(), p);
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (Exception e) {
            Log.e("deleteCert exception", e.toString(), e);
            setErrorCode("C0000301");
            throw new PNXClientException("C0000301", e);
        }
    }

    /**
     * Loading the entry with the password acts as the password check; the files are deleted only
     * after it succeeds, and a null entry raises C0000202.
     */
    private boolean deleteSM2Cert(String alias, String password)
            throws PNXClientException {
        String cPath = FileUtil.buildFilePathByChdir(alias, ".p12");
        if (FileUtil.isFileExist(cPath)) {
            KeyEntry keyEntry = FileUtil.loadSM2KeyEntry(password, cPath, context, bind);
            if (keyEntry == null) {
                throw new PNXClientException("C0000202");
            }
        } else if (FileUtil.isSm2SplitFileExists(alias)) {
            KeyEntry keyEntry = FileUtil.loadSM2SplitFile(alias, password, context, bind);
            if (keyEntry == null) {
                throw new PNXClientException("C0000202");
            }
        } else {
            return false;
        }

        return deleteSM2Cert(alias);
    }

    /**
     * Tries the SM2 .p12 file first, then SM2 split files, then the key store handler.
     * PKIException maps to C0000401, other exceptions to C0000402, and PNXClientException keeps
     * its own code.
     */
    protected boolean changeCertPwd(String alias, String oldPassword,
                                    String password) throws PNXClientException {
        reset();
        try {
            String softFilePath = FileUtil.buildFilePathByChdir(alias, ".p12");
            boolean isSuccess = false;
            if (FileUtil.isFileExist(softFilePath)) {
                KeyEntry entry;
                try {
                    entry = FileUtil.loadSM2KeyEntry(oldPassword, softFilePath, context, bind);
                } catch (Exception e) {
                    throw e;
                }
                isSuccess = keyStoreHandler.updateSM2Pwd(entry, softFilePath,
                        password);
                String sm2DoublePath = FileUtil.buildFilePathByChdir(alias, ".doublep12");
                // If the double entry cannot be loaded, isSuccess keeps the result of the single
                // store.
                if (isSuccess && FileUtil.isFileExist(sm2DoublePath)) {
                    KeyEntry dEntry = FileUtil.loadSM2KeyEntry(oldPassword, sm2DoublePath, context, bind);
                    if (dEntry != null) {
                        isSuccess = keyStoreHandler.updateSM2Pwd(dEntry, sm2DoublePath, password);
                        Log.i("sm2doublepwdcert", "...dle success");
                    }
                }
            } else if (FileUtil.isSm2SplitFileExists(alias)) {
                KeyEntry entry = null;
                try {
                    entry = FileUtil.loadSM2SplitFile(alias, oldPassword, context, bind);
                } catch (Exception e) {
                    throw e;
                }
                isSuccess = updateSM2Pwd(alias, ".jit", password, entry);

                // The double store is only touched when the single store was updated, so a failed
                // first update leaves both on the old password.
                if (isSuccess && FileUtil.isSm2SplitFileExists(alias, ".doublejit")) {
                    KeyEntry dEntry = FileUtil.loadSM2SplitFile(alias, oldPassword, context, bind, ".doublejit");
                    if (dEntry != null) {
                        isSuccess = updateSM2Pwd(alias, ".doublejit", password, entry);
                        Log.i("sm2doubleSplitpwdcert", "...dle success");
                    }
                }

            } else {
                isSuccess = keyStoreHandler.changePassword(alias, oldPassword,
                        password);
            }
            return isSuccess;
        } catch (PNXClientException p) {
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (PKIException e) {
            setErrorCode("C0000401");
            Log.e(CommonUtil.buildString("changeCertPwd exception[",
                    "C0000401", "]"), e.toString(), e);
            throw new PNXClientException("C0000401", e);
        } catch (Exception e) {
            setErrorCode("C0000402");
            Log.e(CommonUtil.buildString("changeCertPwd exception[",
                    "C0000402", "]"), e.toString(), e);
            throw new PNXClientException("C0000402", e);
        }
    }


    /**
     * A split store is three files, alias_1, alias_2 and alias_3 with the given suffix. All three
     * are updated even if an earlier one fails, and the result is true only if all three succeed.
     */
    private boolean updateSM2Pwd(String alias, String suffix, String password, KeyEntry entry) throws PKIException, Exception {
        String path = alias + "_1";
        String softFilePath1 = FileUtil.buildFilePathByChdir(path, suffix);
        boolean isSuccess = keyStoreHandler.updateSM2Pwd(entry, softFilePath1, password);

        path = alias + "_2";
        String softFilePath2 = FileUtil.buildFilePathByChdir(path, suffix);
        boolean isSuccess2 = keyStoreHandler.updateSM2Pwd(entry, softFilePath2, password);

        path = alias + "_3";
        String softFilePath3 = FileUtil.buildFilePathByChdir(path, suffix);
        boolean isSuccess3 = keyStoreHandler.updateSM2Pwd(entry, softFilePath3, password);

        return isSuccess && isSuccess2 && isSuccess3;
    }

    protected String getCertPfxFilePath(String alias, String password)
            throws PNXClientException {
        reset();
        try {
            KeyEntry entry = keyStoreHandler.getKeyEntry(alias, password);
            X509Cert cert = entry.getCert();
            String filePath = getPfxCertFilePath(cert);
            // An existing file is returned as it is and not regenerated with the current password.
            if (!FileUtil.isFileExist(filePath)) {
                generatePfxFile(entry.getKey(), cert, password.toCharArray(),
                        filePath);
            }
            return filePath;
        } catch (PNXClientException p) {
            Log.e("Read keyStorage fail", "May be a wrong password");
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (Exception e) {
            setErrorCode("C0000106");
            Log.e(CommonUtil.buildString(
                    "create pfx cert file exception[", "C0000106", "]"),
                    e.toString(), e);
            throw new PNXClientException("C0000106", e);
        }
    }

    private String getPfxCertFilePath(X509Cert cert) {
        return getCertFilePath(cert, ".pfx");
    }

    /**
     * File name is the subject CN, an underscore and the serial number string, e.g. CN "abc" with
     * serial "1A2B" gives "abc_1A2B" plus the suffix.
     */
    private String getCertFilePath(X509Cert cert, String suffix) {
        StringBuffer sBuffer = new StringBuffer();
        String commonName = CommonUtil.extractCN(cert.getSubject());
        sBuffer.append(commonName).append("_")
                .append(cert.getStringSerialNumber());
        return FileUtil.buildFilePathByChdir(sBuffer.toString(), suffix);
    }

    protected boolean exportP12File(String alias, String ep, String password)
            throws PNXClientException {
        reset();
        try {
            // The exported PFX uses the same password that unlocks the stored entry.
            KeyEntry keyEntry = queryKeyEntry(alias, password);
            generatePfxFile(keyEntry.getKey(), keyEntry.getCert(),
                    password.toCharArray(), ep);
            return true;
        } catch (PNXClientException p) {
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (Exception e) {
            setErrorCode("C0000106");
            Log.e(CommonUtil.buildString(
                    "create pfx cert file exception[", "C0000106", "]"),
                    e.toString(), e);
            throw new PNXClientException("C0000106", e);
        }
    }

    protected void importP12(String p12Path, String p12Pwd, String defPwdKey)
            throws PNXClientException {
        FileInputStream fis;
        try {
            fis = new FileInputStream(p12Path);
            importP12(fis, p12Pwd, defPwdKey);
        } catch (FileNotFoundException e) {
            setErrorCode("C0000111");
            Log.e(CommonUtil.buildString(
                    "import P12 exception[", "C0000111", "]"),
                    e.toString(), e);
            throw new PNXClientException("C0000111", e);
        }
    }

    /**
     * Any failure other than PNXClientException, including a wrong P12 password, is reported as
     * C0000111.
     */
    protected void importP12(InputStream p12InputStream, String p12Pwd,
                             String defPwdKey) throws PNXClientException {
        try {
            KeyEntry entry = FileUtil.loadP12File(p12InputStream,
                    p12Pwd.toCharArray());
            X509Cert cert = entry.getCert();
            // SM2 certificates go to a soft PFX file under the digest alias. RSA ones are recorded
            // as "RSA" and saved in the handler, protected by defPwdKey instead of the P12
            // password.
            if (CommonUtil.isSM2Cert(cert)) {
                String softAlias = getAlias(cert.getPublicKey());
                savePfxCert(entry.getKey(), defPwdKey, cert, softAlias);
            } else {
                String hardAlias = getAlias(cert.getPublicKey());
                CommonUtil.recordCertAlias(hardAlias,
                        "RSA");
                keyStoreHandler.setPrivateKeyPassWord(defPwdKey);
                keyStoreHandler.saveKeyCert(entry);
            }
        } catch (PNXClientException p) {
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (Exception e) {
            setErrorCode("C0000111");
            Log.e(CommonUtil.buildString(
                    "import P12 exception[", "C0000111", "]"),
                    e.toString(), e);
            throw new PNXClientException("C0000111", e);
        }
    }

    /**
     * rsa双证链导入
     *
     * @param p12InputStream
     * @param doubleP12InputStream
     * @param p12Pwd
     * @param defPwdKey
     * @throws PNXClientException
     */
    protected void importDoubleP12(InputStream p12InputStream, InputStream doubleP12InputStream,
                                   String p12Pwd, String defPwdKey) throws PNXClientException {

        try {
            KeyEntry entry = FileUtil.loadP12File(p12InputStream,
                    p12Pwd.toCharArray());

            X509Cert cert = entry.getCert();
            String hardAlias = getAlias(cert.getPublicKey());
            CommonUtil.recordCertAlias(hardAlias,
                    "RSA");
            keyStoreHandler.setPrivateKeyPassWord(defPwdKey);
            keyStoreHandler.saveKeyCert(entry);

            // The signing entry is already saved before the encryption P12 is read, so a failure
            // here leaves the signing certificate stored. Both P12s must share p12Pwd.
            KeyEntry entryDouble = FileUtil.loadP12File(doubleP12InputStream,
                    p12Pwd.toCharArray());
            // The "_dle" suffix is what tranceKeyEntry uses to find the encryption certificate.
            keyStoreHandler.saveKeyCertWithAlias(entryDouble,
                    hardAlias + "_dle");

        } catch (PNXClientException p) {
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (Exception e) {
            setErrorCode("C0000111");
            Log.e(CommonUtil.buildString(
                    "import P12 exception[", "C0000111", "]"),
                    e.toString(), e);
            throw new PNXClientException("C0000111", e);
        }
    }

    private void generatePfxFile(JKey key, X509Cert cert, char[] password,
                                 String e) throws PKIException {
        PKCS12 p12 = new PKCS12();
        p12.generatePfxFile(key, cert, password, e);
    }

    /**
     * Builds the SM2 file bytes for the alias, then writes them out as split files based at e.
     */
    private void generateSmFile(JKey key, X509Cert cert, String alias,
                                String e) throws PKIException, IOException {
        byte[] bytes = SMFileTool.genSM2FileFromJIT(alias, cert, key);
        SmSplitFile.genAllSm2File(bytes, e);
    }


    /**
     * Overwrites any existing file at e with the raw certificate bytes.
     */
    private void generateCertFile(String e, byte[] pubCertBytes)
            throws IOException {
        FileOutputStream fos;
        fos = new FileOutputStream(e);
        fos.write(pubCertBytes);
        fos.close();
        Log.e("CertManage", "filePath:" + e + ",sm2 cert证书写入成功");
    }

    /**
     * Always requests RSA, reusing oldEntry for the updated request. Non-PNX failures become
     * C0000108.
     */
    private P10RequestData genOldRSAP10(String subjectOfCN, int keyLength,
                                        KeyEntry oldEntry) throws PNXClientException {
        // Called outside the try, so a C0000102 for an empty CN reaches the caller unwrapped.
        String subject = createSubject(subjectOfCN);
        try {
            // 只生成RSA证书的P10包
            return keyStoreHandler.genUpdatedP10Request(subject, "RSA", oldEntry);
        } catch (PNXClientException p) {
            throw p;
        } catch (Exception e) {
            Log.e("Exception", "generate RSA P10 requestData error", e);
            throw new PNXClientException("C0000108", e);
        }
    }


}
