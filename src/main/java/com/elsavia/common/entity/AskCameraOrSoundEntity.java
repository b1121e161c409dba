/*
 * Serializable record of a camera or sound request, holding who asks (account id, name, role), the
 * int request type and the requested switch status as a string. It only stores and returns these
 * values; the meaning of the int codes and of the status text is set by the code that fills it.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class AskCameraOrSoundEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -2899457479998985241L;
    private String askAccountId;
    private String askName;
    private int askRole;
    private int askType;
    private String askSwitchStatus;

    public String getAskAccountId() {
        return askAccountId;
    }

    public void setAskAccountId(String askAccountId) {
        this.askAccountId = askAccountId;
    }

    public String getAskName() {
        return askName;
    }

    public void setAskName(String askName) {
        this.askName = askName;
    }

    public int getAskRole() {
        return askRole;
    }

    public void setAskRole(int askRole) {
        this.askRole = askRole;
    }

    public String getAskSwitchStatus() {
        return askSwitchStatus;
    }

    public void setAskSwitchStatus(String askSwitchStatus) {
        this.askSwitchStatus = askSwitchStatus;
    }

    public int getAskType() {
        return askType;
    }

    public void setAskType(int askType) {
        this.askType = askType;
    }

    @Override
    public String toString() {
        return "AskCameraEntity{" +
                "askAccountId='" + askAccountId + '\'' +
                ", askName='" + askName + '\'' +
                ", askRole=" + askRole +
                ", askSwitchStatus='" + askSwitchStatus + '\'' +
                '}';
    }

}
