/*
 * Wraps one ChatMessageEntity by reference; the constructor sets it and setChatMessageEntity can
 * later replace it, with no copy or null check either way.
 */
package com.elsavia.meetingsdk.entity.event;

import com.elsavia.common.entity.ChatMessageEntity;

public class ChatEvent {
    private ChatMessageEntity mChatMessageEntity;

    public ChatEvent(ChatMessageEntity mChatMessageEntity) {
        this.mChatMessageEntity = mChatMessageEntity;
    }

    public ChatMessageEntity getChatMessageEntity() {
        return mChatMessageEntity;
    }

    public void setChatMessageEntity(ChatMessageEntity chatMessageEntity) {
        mChatMessageEntity = chatMessageEntity;
    }
}
