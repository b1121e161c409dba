/*
 * Two plain string fields, message and position, stored and returned as given and null until set.
 */
package com.briravel.zgt.event;

/**
 * 验证pin码
 */
public class PinEvent {
    private String mMsg;
    private String position;

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
