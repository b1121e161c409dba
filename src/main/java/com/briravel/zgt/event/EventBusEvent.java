/*
 * Plain holder of three strings with getters and setters and no constructor arguments, so each
 * field is null until its setter runs. The mMsg accessors keep the names getmMsg and setmMsg.
 */
package com.briravel.zgt.event;

/**
 * 通用 EventBus 事件：position 标明来源或动作，mMsg 为附带信息，name 为名称。
 */
public class EventBusEvent {

    private String position;

    private String mMsg;

    private String name;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
