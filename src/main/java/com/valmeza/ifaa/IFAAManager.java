/*
 * Exposes the IFAA SDK's enrolled-biometric set identifier for this device through one static
 * AuthenticatorManager call.
 */
package com.valmeza.ifaa;

import android.content.Context;

import com.ifaa.sdk.api.AuthenticatorManager;

/**
 * IFAA本地信息
 */
public class IFAAManager {

    /**
     * 本机已录入生物特征集合的标识，由IFAA SDK给出；未录入时为null
     */
    public static String getLocalFpSetId(Context context) {
        return AuthenticatorManager.getFpSetId(context);
    }
}
