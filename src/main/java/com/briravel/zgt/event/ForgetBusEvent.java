/*
 * Message carrier with three independent string fields (message text, message type and position),
 * each null until its setter runs; no field is validated.
 */
package com.briravel.zgt.event;

public class ForgetBusEvent {
    private String mMsg;
    private String mMsgType;
    private String position;

    public String getmMsg() {
        return mMsg;
    }

    public void setmMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public String getmMsgType() {
        return mMsgType;
    }

    public void setmMsgType(String mMsgType) {
        this.mMsgType = mMsgType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
