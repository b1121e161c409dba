package com.selrotra.app.support.jdbluetooth.utils;

import android.app.Activity;

import com.selrotra.app.support.jdbluetooth.jd.JDBlueTooth;
import com.selrotra.app.support.jdbluetooth.jd.JDInitListener;
import com.selrotra.app.support.jdbluetooth.jd.JDListener;
import com.selrotra.app.support.jdbluetooth.jd.JDResult;
import com.selrotra.app.support.jdbluetooth.jd.JDResultCode;
import com.selrotra.app.support.jdbluetooth.listener.SignResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs a text with a certificate of the Bluetooth UKey found by BlueToothUtil: connects to the
 * key through JDBlueTooth, then signs (choosing the certificate by alias or in a dialog).
 */
public class BlueToothUKey {

    private static BlueToothUKey instance;

    private Activity mActivity;
    private SignResultListener mSignResultListener;

    public static synchronized BlueToothUKey getInstance() {
        if (instance == null) {
            instance = new BlueToothUKey();
        }
        return instance;
    }

    public BlueToothUKey setContext(Activity activity) {
        mActivity = activity;
        return this;
    }

    public BlueToothUKey setSignResultListener(SignResultListener listener) {
        mSignResultListener = listener;
        return this;
    }

    /**
     * Connects to the key at deviceMac with the PIN and signs sourceText. The certificate is the
     * one whose alias starts with ailas, otherwise the only one or the user's choice; its key type
     * (SM2 or RSA) decides the digest, so keyType and deviceName are not used. The listener gets
     * {"signedContent","sourceContent","identityContent","signKeyType"} as JSON, or the error
     * message. Callbacks come on a worker thread.
     */
    public void jdBlueToothConnect(String deviceName, final String pingCode, String keyType, final String ailas,
                                   final String deviceMac, final String sourceText) {
        final JDBlueTooth jdBlueTooth = new JDBlueTooth();
        final SignResultListener listener = mSignResultListener;
        jdBlueTooth.initBlueAndMctk(mActivity, pingCode, deviceMac, new JDInitListener() {
            @Override
            public void initCallback(Exception e) {
                if (e != null) {
                    listener.onError("蓝牙ukey初始化失败");
                    return;
                }
                jdBlueTooth.sign(sourceText, pingCode, deviceMac, ailas, new JDListener() {
                    @Override
                    public void onHtbankCallBack(JDResult result) {
                        if (result.resultCode != JDResultCode.SCUESS) {
                            listener.onError(result.msg);
                            return;
                        }
                        JSONObject json = new JSONObject();
                        try {
                            json.put("signedContent", result.signedContent);
                            json.put("sourceContent", result.sourceContent);
                            json.put("identityContent", result.identityContent);
                            json.put("signKeyType", result.signKeyType);
                        } catch (JSONException ignored) {
                        }
                        listener.onResult(json.toString());
                    }
                });
            }
        });
    }
}
