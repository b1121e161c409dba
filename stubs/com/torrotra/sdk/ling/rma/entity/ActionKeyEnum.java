// Stand-in for the torrotra "rma" ad aggregation SDK internals (closed vendor SDK): keys of the reported ad events.
package com.torrotra.sdk.ling.rma.entity;

public enum ActionKeyEnum {
    ACT_KEY4("4");

    private final String code;

    ActionKeyEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
