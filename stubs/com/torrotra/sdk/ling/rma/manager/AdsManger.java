// Stand-in for the torrotra "rma" ad aggregation SDK internals (closed vendor SDK): shared state of the ad platforms.
package com.torrotra.sdk.ling.rma.manager;

public class AdsManger {
    private static final AdsManger INSTANCE = new AdsManger();

    public boolean hasYLHInit = false;
    public String lastYLHAID;

    private AdsManger() {
    }

    public static AdsManger getInstance() {
        return INSTANCE;
    }
}
