/*
 * Chat message sent over the signalling WebSocket: a command name, the ChatMessageEntity as data,
 * a msg string, a self flag and the target account id.
 */
package com.elsavia.common.entity;

public class WebSocketChatRequestEntity {
    private String command;
    /**
     * Typed as ChatMessageEntity here, whereas WebSocketRequestEntity carries its data as a plain
     * String.
     */
    private ChatMessageEntity data;
    private String msg;
    /**
     * Boolean with the accessors isSelf and setSelf; it defaults to false.
     */
    private boolean self;
    private String targetAccountId;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public ChatMessageEntity getData() {
        return data;
    }

    public void setData(ChatMessageEntity data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getTargetAccountId() {
        return targetAccountId;
    }

    public void setTargetAccountId(String targetAccountId) {
        this.targetAccountId = targetAccountId;
    }
}
