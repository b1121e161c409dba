/*
 * Starts Alipay face verification through the verify SDK. Callers set the context, certifyId and
 * certifyUrl on the shared instance with the chained setters, then call startService, which passes
 * the SDK's resultStatus and memo on to UserCallBack.
 */
package com.briravel.zgt.utils;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.Map;

/**
 * 支付宝实人认证：用 openFaceCertify 返回的 certifyId、certifyUrl 拉起认证，
 * 结果码经 UserCallBack 返回（"9000" 为认证通过）。
 */
public class VerifyUtil {

    /**
     * The instance is created lazily in the synchronized getInstance, so the values set below are
     * shared by every caller.
     */
    private static VerifyUtil instance;

    private Context context;
    private String certifyId = "";
    private String certifyUrl = "";

    public interface UserCallBack {
        void onResponse(String code, String msg);
    }

    private VerifyUtil() {
    }

    public static synchronized VerifyUtil getInstance() {
        if (instance == null) {
            instance = new VerifyUtil();
        }
        return instance;
    }

    public VerifyUtil setContext(Context context) {
        this.context = context;
        return this;
    }

    public VerifyUtil setCertifyId(String certifyId) {
        this.certifyId = certifyId;
        return this;
    }

    public VerifyUtil setCertifyUrl(String certifyUrl) {
        this.certifyUrl = certifyUrl;
        return this;
    }

    public void startService(final UserCallBack callBack) {
        // The SDK launches from an Activity, so any other context, null included, is reported at
        // once as "4000" and nothing is started.
        if (!(context instanceof Activity)) {
            if (callBack != null) {
                callBack.onResponse("4000", "认证失败");
            }
            return;
        }
        // Init receives the application context, while startService below still launches from the
        // Activity itself.
        ServiceFactory.init(context.getApplicationContext());
        JSONObject requestInfo = new JSONObject();
        requestInfo.put("url", certifyUrl);
        requestInfo.put("certifyId", certifyId);
        requestInfo.put("bizCode", "FACE_SDK");
        ServiceFactory.build().startService((Activity) context, requestInfo, new ICallback() {
            @Override
            public void onResponse(Map<String, String> response) {
                if (callBack == null) {
                    return;
                }
                // A null response map gives an empty code and message; a map without one of these
                // keys still gives null for that key.
                String code = response == null ? "" : response.get("resultStatus");
                String msg = response == null ? "" : response.get("memo");
                callBack.onResponse(code, msg);
            }
        });
    }
}
