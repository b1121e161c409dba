// Stand-in for BYZK cloud-sign ("mobile shield") SDK (closed vendor SDK): there is no cloud-sign service or soft key here, so every operation fails.
package com.byzk.cloudsignsdk.apis;

import com.byzk.cloudsignsdk.retrofit.OnLoadingListener;

public class SafetyShieldApis {
    private static final String NOT_AVAILABLE = "cloud sign service not available";
    private static final SafetyShieldApis INSTANCE = new SafetyShieldApis();

    private SafetyShieldApis() {
    }

    public static SafetyShieldApis getInstance() {
        return INSTANCE;
    }

    public void checkCert(String userType, String mobile, String creditCode, OnLoadingListener listener) {
        if (listener != null) {
            listener.onFailure(NOT_AVAILABLE);
        }
    }

    public void clientHello(String userType, String mobile, String creditCode, String pin, OnLoadingListener listener) {
        if (listener != null) {
            listener.onFailure(NOT_AVAILABLE);
        }
    }

    public void clientAuth(String serverHelloResult, String uuid, OnLoadingListener listener) {
        if (listener != null) {
            listener.onFailure(NOT_AVAILABLE);
        }
    }
}
