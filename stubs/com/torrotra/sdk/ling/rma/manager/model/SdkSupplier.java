// Stand-in for the torrotra "rma" ad aggregation SDK internals (closed vendor SDK): one ad platform's settings and init outcome.
package com.torrotra.sdk.ling.rma.manager.model;

public class SdkSupplier {
    public String platformVersion;
    public boolean platformInitSuccess;
    public String platformErrorMsg;
}
