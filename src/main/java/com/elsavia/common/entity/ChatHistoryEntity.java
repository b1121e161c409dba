/*
 * Reply to a chat-history request. result reports success, and msgList holds the returned
 * ChatMessageEntity items. msgList stays null until it is set, so check it before iterating.
 */
package com.elsavia.common.entity;

import java.util.List;

public class ChatHistoryEntity {
    private boolean result;
    private List<ChatMessageEntity> msgList;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<ChatMessageEntity> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<ChatMessageEntity> msgList) {
        this.msgList = msgList;
    }
}
