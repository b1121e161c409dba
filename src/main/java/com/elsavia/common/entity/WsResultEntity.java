/*
 * Plain holder for a result reported over a socket: a success flag, message, type, status, numeric
 * user id and operator aid. Each field has its own getter and setter, and none of them checks or
 * converts the value.
 */
package com.elsavia.common.entity;

public class WsResultEntity {
    private boolean result;
    private String msg;
    private String type;
    private String status;
    /**
     * Stays 0 until setUserId is called, because it is a primitive long rather than a nullable
     * Long.
     */
    private long userId;
    private String operatorAid;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getOperatorAid() {
        return operatorAid;
    }

    public void setOperatorAid(String operatorAid) {
        this.operatorAid = operatorAid;
    }
}
