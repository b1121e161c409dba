// Stand-in for IFAA biometric authentication SDK (closed vendor SDK, needs the device TEE): there is no TEE here: the authenticator is not supported, has nothing enrolled and no device id, and any request fails.
package com.ifaa.sdk.api;

import android.content.Context;

import com.ifaa.sdk.auth.AuthenticatorCallback;
import com.ifaa.sdk.auth.IAuthenticator;
import com.ifaa.sdk.auth.message.AuthenticatorMessage;
import com.ifaa.sdk.auth.message.AuthenticatorResponse;

public class AuthenticatorManager {
    /** The SDK's RESULT_TEE_INVOKE_RETURN_NULL. */
    private static final int RESULT_TEE_INVOKE_RETURN_NULL = 405;

    public static IAuthenticator create(Context context, int authType) {
        return new IAuthenticator() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public boolean hasEnrolled() {
                return false;
            }

            @Override
            public String getDeviceId() {
                return null;
            }

            @Override
            public void process(AuthenticatorMessage message, AuthenticatorCallback callback) {
                if (callback != null) {
                    callback.onResult(new AuthenticatorResponse(RESULT_TEE_INVOKE_RETURN_NULL, null, "IFAA TEE not available"));
                }
            }
        };
    }

    /** Id of the set of fingerprints enrolled in the TEE (auth type 1), or null when none is enrolled. */
    public static String getFpSetId(Context context) {
        IAuthenticator fingerprint = create(context, 1);
        return fingerprint.hasEnrolled() ? fingerprint.getDeviceId() : null;
    }

    public static String getAuthData(Context context, String secData) {
        return "";
    }
}
