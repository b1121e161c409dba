package com.elsavia.common.entity;

/**
 * Result of a call (invite) command: type "1" is a call, otherwise a hang-up.
 */
public class CallResultEntity {
    private String type;
    private boolean result;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
