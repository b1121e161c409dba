// Stand-in for the torrotra "rma" ad aggregation SDK internals (closed vendor SDK): event reports to the ad server; there is no ad server here, so nothing is sent.
package com.torrotra.sdk.ling.rma;

import com.torrotra.sdk.ling.rma.manager.model.SdkSupplier;

public class AdSdkHttp {
    public static void httpRequest(String appId, String mediaAdId, String requestId, String actionKey,
                                   String status, SdkSupplier supplier, String extra) {
    }
}
