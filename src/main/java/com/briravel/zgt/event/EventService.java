/*
 * Carries one edit on a service list: the SourcesBean affected, the operation text and the sender
 * tag. Each is set separately through its setter and is null until set, so a receiver should check
 * the fields it relies on.
 */
package com.briravel.zgt.event;

import com.briravel.zgt.entity.SourcesBean;

/**
 * 服务编辑页的事件：position 为来源（"HomeServiceBookAllAdapter"），msg 为 "add" 或 "cut"，bean 为对应服务。
 */
public class EventService {
    private SourcesBean bean;
    private String msg;
    private String position;

    public SourcesBean getBean() {
        return bean;
    }

    public void setBean(SourcesBean bean) {
        this.bean = bean;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
