// Stand-in for IFAA biometric authentication SDK (closed vendor SDK, needs the device TEE): a fingerprint/face authenticator in the TEE (the object the app's IFAABaseInfo.getAuthenticator() hands out).
package com.ifaa.sdk.auth;

import com.ifaa.sdk.auth.message.AuthenticatorMessage;

public interface IAuthenticator {
    boolean isSupported();

    boolean hasEnrolled();

    String getDeviceId();

    void process(AuthenticatorMessage message, AuthenticatorCallback callback);
}
