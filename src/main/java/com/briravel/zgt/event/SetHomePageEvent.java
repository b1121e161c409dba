/*
 * Single-field event naming the bottom tab to select; msg is null until its setter runs.
 */
package com.briravel.zgt.event;

/**
 * 切换首页底部标签的事件：msg 为 "choose_fg_home"、"choose_fg_service"、"choose_fg_msg" 或 "choose_fg_mine"。
 */
public class SetHomePageEvent {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
