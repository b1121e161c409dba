package com.briravel.zgt.event;

import com.briravel.zgt.entity.SourcesBean;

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
