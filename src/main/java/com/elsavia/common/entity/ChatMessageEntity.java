/*
 * Bean for one chat message, used both as a history entry and as the data of a chat request. It
 * records the message text, the sender and the target with their names and account ids, the send
 * time, the delivery status, an int resId and a new-message flag.
 */
package com.elsavia.common.entity;

/**
 * One chat message; msgStatus "0" marks a message that was not delivered.
 */
public class ChatMessageEntity {
    private long rowid;
    /**
     * msg and message are separate text fields. Each setter writes only its own field, and nothing
     * here copies one into the other, so a reader must check which one was filled.
     */
    private String msg;
    private String message;
    private String msgType;
    /**
     * Kept as a string: "0" marks an undelivered message, so compare with "0".equals(msgStatus)
     * rather than parsing.
     */
    private String msgStatus;
    private String name;
    private String targetName;
    private String sourceAccountId;
    private String targetAccountId;
    /**
     * This is a long with no unit fixed by this class, and it is 0 when never set.
     */
    private long timeStamp;
    private int resId;
    /**
     * The field is named isNew, so the accessors are isNew and setNew and the bean property is
     * "new". It defaults to false.
     */
    private boolean isNew;

    public long getRowid() {
        return rowid;
    }

    public void setRowid(long rowid) {
        this.rowid = rowid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getSourceAccountId() {
        return sourceAccountId;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public String getTargetAccountId() {
        return targetAccountId;
    }

    public void setTargetAccountId(String targetAccountId) {
        this.targetAccountId = targetAccountId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
