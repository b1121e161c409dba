/*
 * Reply to a start-recording request. result gives success, msg holds text, and userId is a
 * numeric long, unlike the string ids in other beans.
 */
package com.elsavia.common.entity;

public class RespStartRecordEntity {
    private boolean result;
    private String msg;
    private long userId;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
