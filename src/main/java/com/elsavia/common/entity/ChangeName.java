/*
 * Bean for a rename notice: the account whose name changed, the new name, the modifier's id, a
 * review result and a boolean result.
 */
package com.elsavia.common.entity;

/**
 * Rename notification; examine "1" means the name was accepted by review.
 */
public class ChangeName {
    private String accountId;
    private String name;
    private String modifierId;
    /**
     * Kept as a string, so test it with "1".equals(examine) rather than by parsing it as a number.
     */
    private String examine;
    private boolean result;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModifierId() {
        return modifierId;
    }

    public void setModifierId(String modifierId) {
        this.modifierId = modifierId;
    }

    public String getExamine() {
        return examine;
    }

    public void setExamine(String examine) {
        this.examine = examine;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
