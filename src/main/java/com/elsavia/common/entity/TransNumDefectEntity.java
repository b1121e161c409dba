/*
 * Pairs an account id with a warning type string; the setters store both values as given, without
 * checking the type.
 */
package com.elsavia.common.entity;

public class TransNumDefectEntity {
    private long accountId;
    private String warnType;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }
}
