/*
 * Static helpers used across the client: string joining and emptiness checks, SM2 certificate
 * detection, a per-alias certificate type record in Android SharedPreferences, CN extraction from
 * a DN, and the device identifier with a password derived from it. recordCertAlias and
 * isSm2DoubleCert use the same preferences file, so the type one stores is what the other reads.
 * Both do nothing when PKIConstant has no Android context.
 */
package cn.com.talvevo.pnxclient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import cn.com.talvevo.android.ida.util.ini.PKIConstant;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.encoders.Hex;
import cn.com.talvevo.pnxclient.exception.PNXClientException;

import java.security.MessageDigest;

/**
 * 公共工具方法
 */
public class CommonUtil {

    /** SM2公钥算法OID */
    private static final String SM2_OID = "1.2.156.10197.1.301";

    /** 记录证书别名类型的SharedPreferences名 */
    private static final String ALIAS_SP = "certAlias";

    /**
     * A null element is appended as the text null, as StringBuilder does.
     */
    public static String buildString(String... strs) {
        StringBuilder sb = new StringBuilder();
        for (String s : strs) {
            sb.append(s);
        }
        return sb.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(byte[] data) {
        return data == null || data.length == 0;
    }

    public static boolean isEmpty(Object[] objs) {
        return objs == null || objs.length == 0;
    }

    /**
     * 是否SM2证书：公钥类型为SM2，或签名算法为SM2
     */
    public static boolean isSM2Cert(X509Cert cert) {
        // Two checks in order. A public key of SM2 type decides at once; otherwise the signature
        // algorithm OID is compared by prefix.
        JKey pubKey = cert.getPublicKey();
        if (pubKey != null && JKey.SM2_PUB_KEY.equals(pubKey.getKeyType())) {
            return true;
        }
        String sigOid = cert.getSignatureAlgOID();
        return sigOid != null && sigOid.startsWith("1.2.156.10197.1.5");
    }

    /**
     * 记录证书别名及其类型（RSA / SM2）
     */
    public static void recordCertAlias(String alias, String type) {
        Context context = PKIConstant.getAndroidContext();
        if (context == null || alias == null) {
            return;
        }
        // apply() writes asynchronously, and a later record for the same alias overwrites the
        // earlier type.
        context.getSharedPreferences(ALIAS_SP, Context.MODE_PRIVATE).edit().putString(alias, type).apply();
    }

    /**
     * 别名是否记录为SM2证书
     */
    public static boolean isSm2DoubleCert(String alias) {
        Context context = PKIConstant.getAndroidContext();
        if (context == null || alias == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(ALIAS_SP, Context.MODE_PRIVATE);
        // Only the exact stored value SM2 counts. An alias that was never recorded, or was
        // recorded with another type, gives false.
        return "SM2".equals(sp.getString(alias, null));
    }

    /**
     * 从DN中取CN的值，没有CN时返回整个DN
     */
    public static String extractCN(String dn) {
        if (dn == null) {
            return null;
        }
        // The DN is split at each comma and each part is trimmed. The first part starting with CN=
        // in any letter case wins, so "O=x, cn=Alice" gives Alice.
        for (String part : dn.split(",")) {
            String p = part.trim();
            if (p.regionMatches(true, 0, "CN=", 0, 3)) {
                return p.substring(3);
            }
        }
        return dn;
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String genDeviceId(Context context) throws PNXClientException {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A null or empty id is treated as a failure, so callers never get a blank identifier
            // from here.
            if (isEmpty(id)) {
                throw new PNXClientException("C0000000", "获取设备标识失败");
            }
            return id;
        } catch (PNXClientException e) {
            throw e;
        } catch (Exception e) {
            throw new PNXClientException("C0000000", e);
        }
    }

    /**
     * 绑定设备时对密码做二次生成：SHA-256(密码 + 设备标识)的十六进制
     */
    public static String genPassWord(Context context, String password) throws PNXClientException {
        String deviceId = genDeviceId(context);
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The device id is appended to the password before hashing, so the same password gives
            // a different value on each device. The 32-byte digest becomes 64 hex characters.
            byte[] digest = md.digest((password + deviceId).getBytes("UTF-8"));
            return new String(Hex.encode(digest));
        } catch (Exception e) {
            throw new PNXClientException("C0000000", e);
        }
    }
}
