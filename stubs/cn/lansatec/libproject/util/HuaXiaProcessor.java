// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): the HuaXia bank result encryption (only for the HuaXia build, which this is not); it yields no fields.
package cn.lansatec.libproject.util;

import android.content.Context;

import java.util.HashMap;

public class HuaXiaProcessor {
    private static final String KEY_HMAC = "hmac";
    private static final String KEY_ENCRYPT_PUBLIC_KEY = "encryptPublicKey";
    private static final String KEY_ENCRYPT_DATA = "encryptData";

    public static HashMap<String, String> process(Context context, String publicKey, String data) {
        return new HashMap<>();
    }

    public static String getHMac(HashMap<String, String> result) {
        return result == null ? null : result.get(KEY_HMAC);
    }

    public static String getEncryptPublicKey(HashMap<String, String> result) {
        return result == null ? null : result.get(KEY_ENCRYPT_PUBLIC_KEY);
    }

    public static String getEncryptData(HashMap<String, String> result) {
        return result == null ? null : result.get(KEY_ENCRYPT_DATA);
    }
}
