/*
 * Carries a list of ChatMessageEntity by reference: neither the constructor nor
 * setChatMessageEntityList copies it, so later changes to that list show through the getter, and
 * null is accepted.
 */
package com.elsavia.meetingsdk.entity.event;

import com.elsavia.common.entity.ChatMessageEntity;

import java.util.List;

public class ChatHistoryEvent {
    private List<ChatMessageEntity> mChatMessageEntityList;

    public ChatHistoryEvent(List<ChatMessageEntity> chatMessageEntityList) {
        mChatMessageEntityList = chatMessageEntityList;
    }

    public List<ChatMessageEntity> getChatMessageEntityList() {
        return mChatMessageEntityList;
    }

    public void setChatMessageEntityList(List<ChatMessageEntity> chatMessageEntityList) {
        mChatMessageEntityList = chatMessageEntityList;
    }
}
