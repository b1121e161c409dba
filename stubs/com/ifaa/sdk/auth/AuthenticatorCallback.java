// Stand-in for IFAA biometric authentication SDK (closed vendor SDK, needs the device TEE): status and result callback of an authenticator.
package com.ifaa.sdk.auth;

import com.ifaa.sdk.auth.message.AuthenticatorResponse;

public interface AuthenticatorCallback {
    void onStatus(int status);

    void onResult(AuthenticatorResponse response);
}
