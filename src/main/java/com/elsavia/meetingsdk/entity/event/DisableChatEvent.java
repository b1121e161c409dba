/*
 * Carries one integer chat range, set at construction or through setChatRange, with no range
 * check.
 */
package com.elsavia.meetingsdk.entity.event;

public class DisableChatEvent {
    private int mChatRange;

    public DisableChatEvent(int chatRange) {
        mChatRange = chatRange;
    }

    public int getChatRange() {
        return mChatRange;
    }

    public void setChatRange(int chatRange) {
        mChatRange = chatRange;
    }
}
