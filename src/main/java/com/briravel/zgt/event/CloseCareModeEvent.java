/*
 * Event with one settable text field, msg, posted when care mode closes.
 */
package com.briravel.zgt.event;

/**
 * 关闭关怀模式后通知网页页面关闭的事件。
 */
public class CloseCareModeEvent {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
