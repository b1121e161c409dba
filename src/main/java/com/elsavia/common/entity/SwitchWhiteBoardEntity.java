/*
 * Describes a whiteboard sharing switch: the share status and the operator's aid, both stored as
 * strings with no checks on their values.
 */
package com.elsavia.common.entity;

public class SwitchWhiteBoardEntity {

    private String whiteBoardShareStatus;
    private String operatorAid;

    public String getWhiteBoardShareStatus() {
        return whiteBoardShareStatus;
    }

    public void setWhiteBoardShareStatus(String whiteBoardShareStatus) {
        this.whiteBoardShareStatus = whiteBoardShareStatus;
    }

    public String getOperatorAid() {
        return operatorAid;
    }

    public void setOperatorAid(String operatorAid) {
        this.operatorAid = operatorAid;
    }
}
