// Stand-in for IFAA biometric authentication SDK (closed vendor SDK, needs the device TEE): request handed to the TEE authenticator.
package com.ifaa.sdk.auth.message;

public class AuthenticatorMessage {
    private final int type;
    private final int version;
    private String data;
    private String userId;
    private String transType;

    public AuthenticatorMessage(int type, int version) {
        this.type = type;
        this.version = version;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }
}
