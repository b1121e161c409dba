// Stand-in for the torrotra "rma" ad aggregation SDK internals (closed vendor SDK): the media app id given at SDK init (none here).
package com.torrotra.sdk.ling.rma;

public class AdInitConfig {
    private static String appId;

    public static String getAppId() {
        return appId;
    }
}
