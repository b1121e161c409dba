/*
 * Serializable carrier of one chat switch status, kept as a string, returned exactly as set and
 * null by default.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class ChatSwitchEntity implements Serializable {

    private String switchStatus;


    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

}
