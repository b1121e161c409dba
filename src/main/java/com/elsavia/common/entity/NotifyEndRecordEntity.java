/*
 * Bean for an end-of-recording notice. result gives the outcome, operatorAid names the account
 * that acted, and two originalCreator fields hold a creator's id and name.
 */
package com.elsavia.common.entity;

public class NotifyEndRecordEntity {
    private boolean result;
    /**
     * This is a String, while aid in beans such as OperationEntity is a long, so convert it before
     * comparing the two.
     */
    private String operatorAid;
    private String originalCreatorId;
    private String originalCreatorName;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getOperatorAid() {
        return operatorAid;
    }

    public void setOperatorAid(String operatorAid) {
        this.operatorAid = operatorAid;
    }

    public String getOriginalCreatorId() {
        return originalCreatorId;
    }

    public void setOriginalCreatorId(String originalCreatorId) {
        this.originalCreatorId = originalCreatorId;
    }

    public String getOriginalCreatorName() {
        return originalCreatorName;
    }

    public void setOriginalCreatorName(String originalCreatorName) {
        this.originalCreatorName = originalCreatorName;
    }
}
