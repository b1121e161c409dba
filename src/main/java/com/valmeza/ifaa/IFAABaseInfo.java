/*
 * Holds the inputs of one IFAA authentication. The context and type are fixed at construction, and
 * so is the authenticator created from the type. Version, transaction, user and UI settings are
 * set afterwards through the setters.
 */
package com.valmeza.ifaa;

import android.content.Context;

import com.ifaa.sdk.api.AuthenticatorManager;
import com.ifaa.sdk.auth.IAuthenticator;

/**
 * IFAA认证基本信息：上下文、认证类型、认证器和交易信息
 */
public class IFAABaseInfo {
    private final Context context;
    private final IFAAAuthTypeEnum authType;
    private final IAuthenticator authenticator;
    /**
     * Only requestVersion has a preset value; the other strings stay null and usingDefaultAuthUI
     * stays false until set.
     */
    private String requestVersion = "1.0";
    private String ifaaVersion;
    private String transactionID;
    private String transactionPayload;
    private String transactionType;
    private String userID;
    private boolean usingDefaultAuthUI;

    public IFAABaseInfo(Context context, IFAAAuthTypeEnum authType) {
        this.context = context;
        this.authType = authType;
        // The authenticator is created once, from the type's integer code (1 for fingerprint, 2
        // for face), and every call to getAuthenticator returns that same object. A different type
        // needs a new IFAABaseInfo.
        this.authenticator = AuthenticatorManager.create(context, authType.getValue());
    }

    public Context getContext() {
        return context;
    }

    public IFAAAuthTypeEnum getAuthType() {
        return authType;
    }

    public IAuthenticator getAuthenticator() {
        return authenticator;
    }

    public String getRequestVersion() {
        return requestVersion;
    }

    public void setRequestVersion(String requestVersion) {
        this.requestVersion = requestVersion;
    }

    public String getIfaaVersion() {
        return ifaaVersion;
    }

    public void setIfaaVersion(String ifaaVersion) {
        this.ifaaVersion = ifaaVersion;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getTransactionPayload() {
        return transactionPayload;
    }

    public void setTransactionPayload(String transactionPayload) {
        this.transactionPayload = transactionPayload;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Exposes the boolean with a get prefix rather than is; callers use getUsingDefaultAuthUI.
     */
    public boolean getUsingDefaultAuthUI() {
        return usingDefaultAuthUI;
    }

    public void setUsingDefaultAuthUI(boolean usingDefaultAuthUI) {
        this.usingDefaultAuthUI = usingDefaultAuthUI;
    }
}
