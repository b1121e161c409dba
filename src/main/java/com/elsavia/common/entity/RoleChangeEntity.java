/*
 * Serializable notice of a role change. It holds a success flag, the target account, the operator,
 * an int target role and whether to show tips, all as plain fields with no checks.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class RoleChangeEntity implements Serializable {
    /**
     * A fixed UID so serialized notices stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 9004171981305315914L;
    private boolean result;
    private String targetAccountId;
    private String operatorAid;
    /**
     * An int role code with no named values here; 0 until set.
     */
    private int targetRole;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getTargetAccountId() {
        return targetAccountId;
    }

    public void setTargetAccountId(String targetAccountId) {
        this.targetAccountId = targetAccountId;
    }

    public int getTargetRole() {
        return targetRole;
    }

    public void setTargetRole(int targetRole) {
        this.targetRole = targetRole;
    }

    /**
     * Declared mid-class but an ordinary field that defaults to false.
     */
    private boolean showTips;

    public boolean isShowTips() {
        return showTips;
    }

    public void setShowTips(boolean showTips) {
        this.showTips = showTips;
    }


    /**
     * Prints only result, target account and role; operatorAid and showTips are not included.
     */
    @Override
    public String toString() {
        return "RoleChangeEntity{" +
                "result=" + result +
                ", targetAccountId='" + targetAccountId + '\'' +
                ", targetRole=" + targetRole +
                '}';
    }

    public String getOperatorAid() {
        return operatorAid;
    }

    public void setOperatorAid(String operatorAid) {
        this.operatorAid = operatorAid;
    }

}
