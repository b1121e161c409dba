/*
 * Describes a whiteboard collaboration switch: the operator's aid and the new collaboration
 * status, both held as strings, unlike the long aid used by the perspective layout classes.
 */
package com.elsavia.common.entity;

public class SwitchWbCollaborationEntity {
    private String operatorAid;
    private String whiteboardCollaborationStatus;

    public String getOperatorAid() {
        return operatorAid;
    }

    public void setOperatorAid(String operatorAid) {
        this.operatorAid = operatorAid;
    }

    public String getWhiteboardCollaborationStatus() {
        return whiteboardCollaborationStatus;
    }

    public void setWhiteboardCollaborationStatus(String whiteboardCollaborationStatus) {
        this.whiteboardCollaborationStatus = whiteboardCollaborationStatus;
    }
}
