/*
 * Serializable result of an operation on a member, holding a success flag, the target account id
 * and two names. All of them are plain fields with no checks.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

/**
 * 成员操作返回结果
 */
public class MemberOpreationResultEntity implements Serializable {
    /**
     * A fixed UID so serialized results stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 4783139879598103091L;
    /**
     * An unset result also reads as false, so a result that was never filled in looks the same as
     * a failure.
     */
    private boolean result;
    private String targetAccountId;
    private String name;
    private String targetName;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    /**
     * Prints all four fields on one line; null names appear as the word null.
     */
    @Override
    public String toString() {
        return "ChangeNameEntity{" +
                "result=" + result +
                ", targetAccountId='" + targetAccountId + '\'' +
                ", name='" + name + '\'' +
                ", targetName='" + targetName + '\'' +
                '}';
    }


}
