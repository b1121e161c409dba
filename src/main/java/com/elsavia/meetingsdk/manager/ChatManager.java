/*
 * Holds the meeting's chat messages in the order they are added, plus a chat range value, in one
 * shared instance. clear empties the messages and resets the range to 0.
 */
package com.elsavia.meetingsdk.manager;

import com.elsavia.common.entity.ChatMessageEntity;

import java.util.ArrayList;

public class ChatManager {

    private volatile static ChatManager instance;

    private ArrayList<ChatMessageEntity> mChatMessageEntityArrayList = new ArrayList<>();
    /**
     * Stored and returned unchanged; nothing here interprets the value, and clear resets it to 0.
     */
    private int mChatRange;

    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    public void addChatMessageEntity(ChatMessageEntity chatMessageEntity) {
        mChatMessageEntityArrayList.add(chatMessageEntity);
    }


    /**
     * Returns the internal list, so callers see later additions and a later clear.
     */
    public ArrayList<ChatMessageEntity> getChatMessageEntityArrayList() {
        return mChatMessageEntityArrayList;
    }

    /**
     * 清除聊天消息
     */
    public void clear() {
        mChatMessageEntityArrayList.clear();
        mChatRange = 0;
    }

    public void setChatRange(int chatRange) {
        this.mChatRange = chatRange;
    }

    public int getChatRange() {
        return mChatRange;
    }

}
