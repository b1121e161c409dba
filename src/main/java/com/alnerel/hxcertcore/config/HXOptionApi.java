package com.alnerel.hxcertcore.config;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.alnerel.hxcertcore.bean.ConfigeInfo;

import java.util.Map;

/**
 * Entry to the cert core: each call opens HXCertCoreActivity with a ConfigeInfo extra and keeps the
 * caller's listeners, which the activity's JS bridge calls with the page's messages.
 */
public class HXOptionApi {

    public interface OnMessageListener {
        void onMessage(Map<String, Object> message);
    }

    // HXCertCoreActivity is named by class name: it is built only with the rest of the cert core.
    private static final String CERT_CORE_ACTIVITY = "com.alnerel.hxcertcore.activity.HXCertCoreActivity";

    private static OnMessageListener actionEventListener;
    private static OnMessageListener caMessageListener;

    private final Context context;

    public HXOptionApi(Context context) {
        this.context = context;
    }

    /**
     * Opens the cert management page for the user described by params (JSON).
     */
    public void certManager(String params, OnMessageListener actionListener, OnMessageListener messageListener) {
        actionEventListener = actionListener;
        caMessageListener = messageListener;
        open(new ConfigeInfo("certManage", JSONObject.parseObject(params).getString("businessType"), params));
    }

    /**
     * Opens the sign-with-cert page; params (JSON) carries the user, scanStr, corpid and
     * businessType.
     */
    public void processDataWithCert(String params, OnMessageListener messageListener) {
        actionEventListener = null;
        caMessageListener = messageListener;
        open(new ConfigeInfo("processDataWithCert", JSONObject.parseObject(params).getString("businessType"), params));
    }

    public static OnMessageListener getActionEventListener() {
        return actionEventListener;
    }

    public static OnMessageListener getCaMessageListener() {
        return caMessageListener;
    }

    private void open(ConfigeInfo info) {
        Intent intent = new Intent();
        intent.setClassName(context, CERT_CORE_ACTIVITY);
        intent.putExtra("ConfigeInfo", info);
        context.startActivity(intent);
    }
}
