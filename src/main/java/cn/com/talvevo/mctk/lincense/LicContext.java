/*
 * Implements the license steps as a process-wide singleton bound to an Android Context. If a
 * stored license file exists, it is parsed and its signature checked. Otherwise a request XML is
 * POSTed over HTTPS to a platform or gateway service, and the reply is screened for a JSON error,
 * parsed as XML and checked for a true result. The reply is then given the bundled certificate as
 * its only key, signature-verified and written to storage. verifySign serves both paths and
 * requires the license's hardware id to equal LicUtil.getIMEI for the device.
 */
package cn.com.talvevo.mctk.lincense;

import android.content.Context;
import android.text.TextUtils;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.mctk.lincense.bean.Lic;
import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.lincense.util.AsniUtil;
import cn.com.talvevo.mctk.lincense.util.HttpUrlConnect;
import cn.com.talvevo.mctk.lincense.util.JsonUtil;
import cn.com.talvevo.mctk.lincense.util.LicUtil;
import cn.com.talvevo.mctk.lincense.util.PropertiesUtil;
import cn.com.talvevo.mctk.log.config.MLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LicContext extends BaseLic {
    private static final String RESULT_SUCESS_CODE = "true";

    private String TAG = LicUtil.TAG;
    private Context mContext;
    private static LicContext lincenseContext;

    private static final String licName = "mctk.lic";
    private static final String GATEWAY_LIC_SERVNAME = "mctkService";
    private static final String PLATFORM_LIC_SERVNAME = "api/JabQueryService/v1/jab/mctkService";

    private LicContext() {
    }

    /**
     * Synchronized lazy singleton. Every call replaces the stored Context with the one passed in,
     * so later checks use the most recent caller's Context, and a null Context throws before the
     * instance is touched.
     */
    public static synchronized LicContext getLincenseContext(Context ctx) {
        if (ctx == null) {
            throw new NullPointerException("ctx is null");
        }
        if (null != lincenseContext) {
            if (null != ctx) {
                lincenseContext.mContext = ctx;
            }

            return lincenseContext;
        }
        LicContext baseLincense = new LicContext();
        lincenseContext = baseLincense;
        lincenseContext.mContext = ctx;
        return lincenseContext;
    }

    @Override
    boolean isExistLic() {
        // LicUtil.isExistAsniFile reports absence by throwing PNXLicException, which becomes false
        // here so BaseLic takes the download path.
        try {
            LicUtil.isExistAsniFile(mContext);
            return true;
        } catch (PNXLicException ex) {
            MLog.e(TAG, "isExistLic:" + ex.getMessage());
            return false;
        }

    }

    @Override
    void verifyLic() throws PNXLicException {
        // verifyLic does not set the public key list, so verifySign uses whatever parseAsni filled
        // in.
        Lic mLic = AsniUtil.parseAsni(mContext);
        verifySign(mLic);
    }

    @Override
    void verifyParam(String ip, int port) throws PNXLicException {

        // BaseLic.check() without arguments remaps these two codes to C0400016.
        if (TextUtils.isEmpty(ip)) {
            throw new PNXLicException("C0400000");
        }

        if (port <= 0) {
            throw new PNXLicException("C0400001");
        }
    }

    @Override
    void downLoadLic(String ip, int port) throws PNXLicException {
        String xmlBody = LicUtil.requestXml(mContext);
        Map<String, String> headInfo = new HashMap<>();
        headInfo.put("User-Agent", "Example Http Client/Android");
        String url = "";
        // Only the URL path and the XML Content-Type differ between platform and gateway targets.
        if (PropertiesUtil.isPlatForm()) {
            url = new StringBuffer("https://").append(ip).append(":").append(port).append("/")
                    .append(PLATFORM_LIC_SERVNAME).toString();
            headInfo.put("Content-Type", "application/xml;charset=UTF-8");
        } else {
            // 网关
            url = new StringBuffer("https://").append(ip).append(":").append(port).append("/")
                    .append(GATEWAY_LIC_SERVNAME).toString();
            headInfo.put("Content-Type", "text/xml;charset=UTF-8");
        }

        byte[] body = HttpUrlConnect.httpsPost(url, xmlBody, headInfo);

        // A JSON body with a non-empty code is raised as that error before XML parsing; a non-JSON
        // body passes through unchanged.
        JsonUtil.parseJson(body);

        Lic mLic = LicUtil.parseXml(body);

        // isAuthPass throws instead of returning false, so reaching the next line means the server
        // result was accepted.
        isAuthPass(mLic);

        // Any keys the response carried are replaced by the single certificate from
        // AsniUtil.getCert, so the signature must verify against it.
        List<JKey> list = new ArrayList<>();
        JKey key = AsniUtil.getCert();
        list.add(key);
        mLic.setPubkeyList(list);
        verifySign(mLic);

        // The file is written only after the signature verifies, so a rejected download leaves no
        // file and the next check downloads again.
        createAsniFile(mLic);
    }

    private final boolean isAuthPass(Lic mLic) throws PNXLicException {
        if (mLic == null) {
            throw new PNXLicException("C0400002");
        }

        // The result must be exactly the string true. Any other value, including null, fails with
        // C0400004 and the server's error message.
        if (!RESULT_SUCESS_CODE.equals(mLic.getResult())) {
            throw new PNXLicException("C0400004", mLic.getErrorMessage());
        }

        return true;
    }

    private void verifySign(Lic mLic) throws PNXLicException {
        // Cheap checks run first, each with its own code: missing signature, no keys, missing
        // hardware id, then a hardware id that differs from the device's.
        if (TextUtils.isEmpty(mLic.getSignature())) {
            throw new PNXLicException("C0400007");
        }

        if (mLic.getPubkeyList() == null || mLic.getPubkeyList().size() == 0) {
            throw new PNXLicException("C0400008");
        }

        if (TextUtils.isEmpty(mLic.getHardId())) {
            throw new PNXLicException("C0400009");
        }

        if (!LicUtil.getIMEI(mContext).equals(mLic.getHardId())) {
            throw new PNXLicException("C0400011");
        }

        // A failure to set up the JSOFT_LIB provider is reported as C0400006, separate from a bad
        // signature.
        JCrypto jc = JCrypto.getInstance();
        Session session;
        try {
            jc.initialize("JSOFT_LIB", null);
            session = jc.openSession("JSOFT_LIB");
        } catch (PKIException e) {
            MLog.e(TAG, "verifySign", e);
            throw new PNXLicException("C0400006");
        }

        boolean ret = false;
        // Keys are tried in order until one verifies. An RSA_Public key (case-insensitive) uses
        // SHA1withRSA and any other type uses SM3withSM2, always over the hardware id bytes in the
        // platform default charset against the Base64-decoded signature. A PKIException on one key
        // is only logged; ret stays false and the next key is tried.
        for (JKey key : mLic.getPubkeyList()) {
            try {
                if ("RSA_Public".equalsIgnoreCase(key.getKeyType())) {
                    // SHA1withRSA
                    ret = session.verifySign(new Mechanism("SHA1withRSAEncryption"), key, mLic.getHardId().getBytes(), Base64.decode(mLic.getSignature()));

                } else {
                    // SM3withSM2
                    ret = session.verifySign(new Mechanism("SM3withSM2Encryption"), key, mLic.getHardId().getBytes(), Base64.decode(mLic.getSignature()));
                }
            } catch (PKIException e) {
                MLog.e(TAG, String.format("verifySign[%s]", key.getKeyType()), e);
            }

            if (ret) {
                MLog.e(TAG, String.format("verifySign is success[%s]", key.getKeyType()));
                break;
            }
            MLog.e(TAG, String.format("verifySign is fail[%s]", key.getKeyType()));

        }

        // Reached with ret false when every key failed or threw.
        if (!ret) {
            MLog.e(TAG, "all verifySign is fail =>C0400005");
            throw new PNXLicException("C0400005");
        }
    }

    private void createAsniFile(Lic mLic) {
        AsniUtil.createAsniFile(mLic, mContext);
    }
}
