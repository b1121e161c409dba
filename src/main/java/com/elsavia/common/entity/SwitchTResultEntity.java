/*
 * Result of a switch command. switchType names which switch it is, operatorAid is who acted, and
 * isOpen and switchStatus are two separate boolean flags that are set independently.
 */
package com.elsavia.common.entity;

public class SwitchTResultEntity {
    private String switchType;
    /**
     * The field is named isOpen, so its accessors are isOpen and setOpen and the bean property is
     * "open".
     */
    private boolean isOpen;
    private String operatorAid;
    private boolean switchStatus;

    public String getSwitchType() {
        return switchType;
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public String getOperatorAid() {
        return operatorAid;
    }

    public void setOperatorAid(String operatorAid) {
        this.operatorAid = operatorAid;
    }

    public boolean getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }
}
