// Stand-in for IFAA biometric authentication SDK (closed vendor SDK, needs the device TEE): answer of the TEE authenticator.
package com.ifaa.sdk.auth.message;

public class AuthenticatorResponse {
    private final int result;
    private final String data;
    private final String errorMessage;

    public AuthenticatorResponse(int result, String data, String errorMessage) {
        this.result = result;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public int getResult() {
        return result;
    }

    public String getData() {
        return data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
