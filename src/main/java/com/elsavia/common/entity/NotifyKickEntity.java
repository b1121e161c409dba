/*
 * Holds the removed member's account id and the operator's id, both longs that read 0 until set.
 * Unlike the other notice classes here, it is not Serializable, and it keeps operatorAid as a long
 * rather than a String.
 */
package com.elsavia.common.entity;

/**
 * 踢出人员
 */
public class NotifyKickEntity {
    private long targetAccountId;

    public long getTargetAccountId() {
        return targetAccountId;
    }

    public void setTargetAccountId(long targetAccountId) {
        this.targetAccountId = targetAccountId;
    }

    private long operatorAid;

    public long getOperatorAid() {
        return operatorAid;
    }

    public void setOperatorAid(long operatorAid) {
        this.operatorAid = operatorAid;
    }
}
