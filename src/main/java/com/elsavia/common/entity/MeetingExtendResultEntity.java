/*
 * Serializable holder for four values reported together: an int result code, an int available
 * time, an account id and a long time. Nothing here interprets the codes or units.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class MeetingExtendResultEntity implements Serializable {
    /**
     * A bare int code; no constants in this class say which values mean success, and 0 is also the
     * unset value.
     */
    private int extendResult;
    private int availableTime;
    private String accountId;
    /**
     * A long while availableTime is an int; no unit is fixed for either here.
     */
    private long time;

    public int getExtendResult() {
        return extendResult;
    }

    public void setExtendResult(int extendResult) {
        this.extendResult = extendResult;
    }

    public int getAvailableTime() {
        return availableTime;
    }

    public void setAvailableTime(int availableTime) {
        this.availableTime = availableTime;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
