/*
 * Pairs a switch status with its result as two plain strings; the getters and setters enforce no
 * format or allowed values.
 */
package com.elsavia.common.entity;

public class SwitchResultEntity {
    private String switchStatus;
    private String switchResult;

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getSwitchResult() {
        return switchResult;
    }

    public void setSwitchResult(String switchResult) {
        this.switchResult = switchResult;
    }
}
