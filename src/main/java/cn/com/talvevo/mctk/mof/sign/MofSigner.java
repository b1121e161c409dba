/*
 * Produces and checks detached signatures. Signing branches on the digest algorithm: "SM3" goes to
 * a hardware session that checks the PIN, picks the certificate by alias and builds a MOF PKCS#7
 * SM3withSM2 signature over the data and servName field. Any other algorithm goes to the
 * PKCS7Signer in DETACH mode. Verification loads the signature in a software session and either
 * checks it as MOF signed data or hands it to the detached PKCS7 verifier. Each constructor call
 * rewrites the static LogConfig settings that all logging shares.
 */
package cn.com.talvevo.mctk.mof.sign;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.com.talvevo.android.ida.util.pki.cipher.lib.JExtCardLib;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.pkcs.MOFPKCS7;
import cn.com.talvevo.mctk.exception.MCTKException;
import cn.com.talvevo.mctk.log.LogConfig;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.mctk.mof.sign.exception.PNXCryptoException;
import cn.com.talvevo.mctk.process.PKCS7Signer;
import cn.com.talvevo.pnxclient.PNXClientContext;

import java.util.Iterator;
import java.util.List;

public class MofSigner {

    /**
     * Compared case-sensitively through TextUtils.equals, so "sm3" or "Sm3" takes the PKCS7Signer
     * branch instead of the hardware path.
     */
    private String digestAlg_sm3 = "SM3";

    public MofSigner() {
        loadLog();
    }

    /**
     * 签名接口
     *
     * @param mContext      Context
     * @param originData    原文
     * @param digestAlg     摘要算法
     * @param signCertPass  证书密码
     * @param signAlias     证书别名
     * @param servNamefield servName
     */
    public byte[] mofsign(Context mContext, byte[] originData, String digestAlg, String signCertPass,
                          String signAlias, byte[] servNamefield) throws PNXCryptoException, MCTKException {
        // Every argument error here uses code C300001, and the checks run in this order, so a null
        // originData is reported before a null context.
        if (originData == null) {
            throw new PNXCryptoException("C300001", "请输入原文");
        }
        if (mContext == null) {
            throw new PNXCryptoException("C300001", "context is null");
        }
        if (TextUtils.isEmpty(digestAlg)) {
            throw new PNXCryptoException("C300001", "请输入摘要算法");
        }
        if (TextUtils.isEmpty(signCertPass)) {
            throw new PNXCryptoException("C300001", "请输入证书密码");
        }
        if (TextUtils.isEmpty(signAlias)) {
            throw new PNXCryptoException("C300001", "请输入证书别名");
        }
        // servNamefield is required only on this branch: "SM3" with a null servNamefield throws,
        // while "SHA256" with a null servNamefield proceeds and the field is ignored.
        if (TextUtils.equals(digestAlg_sm3, digestAlg)) {
            if (servNamefield == null) {
                throw new PNXCryptoException("C300001", "请输入servName");
            }
            return mofsign(signCertPass, originData, servNamefield, signAlias);
        } else {
            PKCS7Signer pkcs7Signer = PNXClientContext.getInstance(mContext, "").createPKCS7Signer();
            pkcs7Signer.setSignType("DETACH");
            pkcs7Signer.setCertPwd(signCertPass);
            pkcs7Signer.setDigestAlg(digestAlg);
            return pkcs7Signer.sign(originData, signAlias);
        }
    }

    /**
     * Repeats the public method's checks under code C0200037, so the SM3 path still rejects empty
     * input if it is called directly.
     */
    private byte[] mofsign(String pwd, byte[] data, byte[] servNamefield, String signAlias)
            throws PNXCryptoException {
        // 1、判断传入的数据是否为空
        if (data == null) {
            throw new PNXCryptoException("C0200037", "原文为空");
        }
        // 2、判断密码是否为空
        if (TextUtils.isEmpty(pwd)) {
            throw new PNXCryptoException("C0200037", "请输入密码");
        }
        // 3、判断servNamefield是否为空
        if (servNamefield == null) {
            throw new PNXCryptoException("C0200037", "servName为空");
        }

        //security initialized
        JCrypto jCrypto = JCrypto.getInstance();
        KeyEntry keyEntry = null;
        try {
            // mofsignResult initializes and opens its own session again, so the session opened
            // here is used only for the PIN check and the certificate lookup.
            jCrypto.initialize("JHARD_ANDROID", null);
            Session session = jCrypto.openSession("JHARD_ANDROID");
            // 校验pin码
            JExtCardLib jeth = (JExtCardLib) session;
            // getBytes() uses the platform default charset, so a PIN with non-ASCII characters is
            // encoded by that charset.
            jeth.verifyPin(pwd.getBytes());
            // 获取证书列表
            List<KeyEntry> certList = jeth.getCerts();
            if (null == certList || 0 == certList.size()) {
                throw new PNXCryptoException("C0200004", "无证书");
            }
            // 查找符合别名的秘钥
            for (KeyEntry cert : certList) {
                // The first entry whose alias matches is taken; if none matches, keyEntry stays
                // null and mofsignResult throws C0200004, the same code as an empty certificate
                // list.
                if (TextUtils.equals(cert.getAilas(), signAlias)) {
                    keyEntry = cert;
                    break;
                }
            }
        } catch (PKIException e1) {
            MLog.e("mofsigner", "mofsign", e1);
            // Only the PKI message goes to the caller; the full exception is written to the log.
            throw new PNXCryptoException("C0200012", e1.getMessage());
        }
        return mofsignResult(keyEntry, data, servNamefield);
    }

    // 使用找到的秘钥生成SM3withSM2签名
    private byte[] mofsignResult(KeyEntry keyEntry, byte[] data, byte[] servNamefield) throws PNXCryptoException {
        // No matching key yields C0200004 with no message text.
        if (keyEntry == null) {
            throw new PNXCryptoException("C0200004");
        }
        X509Cert[] signerCert = null;
        try {
            JCrypto jc = JCrypto.getInstance();
            jc.initialize("JHARD_ANDROID", null);
            Session session = jc.openSession("JHARD_ANDROID");
            signerCert = new X509Cert[1];
            // 获得证书
            signerCert[0] = keyEntry.getCert();
            P7Param[] p7Param = new P7Param[1];
            p7Param[0] = new P7Param();

            String sign_alg = "SM3withSM2Encryption";
            Mechanism mechanism = new Mechanism(sign_alg);
            // The signer chain holds only this key's own certificate, and the last three
            // parameters are passed as null.
            p7Param[0].SetSignParam(keyEntry.getKey(), mechanism, signerCert, null, null, null);
            // 开始进行签名
            MOFPKCS7 signPkcs7 = new MOFPKCS7(session);
            // The bytes from genP7_Sign go back to the caller unchanged as the signature.
            return signPkcs7.genP7_Sign(data, servNamefield, p7Param, true, true);
        } catch (PKIException e) {
            MLog.e("signResult", "PKIException", e);
            throw new PNXCryptoException("C0200006", e);
        }
    }

    /**
     * 验证签名接口
     *
     * @param mContext     Context
     * @param signature    签名数据
     * @param originalData 原文
     */
    public boolean mofverify(Context mContext, byte[] signature, byte[] originalData) throws PNXCryptoException {
        if (signature == null) {
            throw new PNXCryptoException("C0200038", "签名数据为空");
        }
        if (originalData == null) {
            throw new PNXCryptoException("C0200038", "原文为空");
        }
        //security initialized
        try {
            JCrypto jCrypto = JCrypto.getInstance();
            // Verification uses the software library and needs no PIN or hardware key, so it works
            // independently of the signing path.
            jCrypto.initialize("JSOFT_LIB", null);
            Session session = jCrypto.openSession("JSOFT_LIB");
            // 开始验证签名
            MOFPKCS7 verifyPkcs7 = new MOFPKCS7(session);
            // Only when load returns MOF_SIGNED_DATA is the data checked as MOF; anything else is
            // handed to the detached PKCS7 verifier.
            if (verifyPkcs7.load(signature) == MOFPKCS7.MOF_SIGNED_DATA) {
                return verifyPkcs7.verifyP7Sign(originalData, null);
            } else {
                return verifyRSASinData(mContext, signature, originalData);
            }
        } catch (Throwable e1) {
            MLog.e("signResult", "mofverify", e1);
            throw new PNXCryptoException("C0200038", e1.getMessage());
        }
    }

    /**
     * An MCTKException is logged and gives false rather than an error, so the caller cannot tell a
     * bad signature from a verifier failure; other exceptions reach mofverify's catch.
     */
    private boolean verifyRSASinData(Context context, byte[] signature, byte[] originalData) {
        PKCS7Signer pkcs7Signer = PNXClientContext.getInstance(context, "").createPKCS7Signer();
        pkcs7Signer.setSignType("DETACH");
        try {
            return pkcs7Signer.verify(signature, originalData);
        } catch (MCTKException e) {
            MLog.e("signResult", "verifyRSASinData", e);
        }
        return false;
    }

    /**
     * Logging and saving to file are both turned on at ERROR level; the values written here apply
     * to every logger that reads LogConfig.
     */
    private void loadLog() {
        LogConfig.logSwitch = true;
        LogConfig.fileSwitch = true;
        LogConfig.setLogLevel(Log.ERROR);
        LogConfig.setSaveFileLevel(Log.ERROR);
        LogConfig.CLEAR_SWITCH = true;
        LogConfig.DELAY_DATE = 10;
        LogConfig.apkPackage = "cn.com.talvevo.mof";
    }
}
