/*
 * Carries the service to open after identity checking, as a type and value pair, plus a msg
 * string. All three are plain settable fields that stay null until set.
 */
package com.briravel.zgt.event;

/**
 * 实名校验完成后继续打开服务的事件：type/value 为要打开的服务。
 */
public class VerifyServiceEvent {
    private String msg;
    private String type;
    private String value;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
