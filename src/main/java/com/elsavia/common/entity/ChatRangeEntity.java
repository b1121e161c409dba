/*
 * Serializable carrier of a single int chatRange value. It stores the code without checking its
 * range.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class ChatRangeEntity implements Serializable {

    private int chatRange;

    public int getChatRange() {
        return chatRange;
    }

    public void setChatRange(int chatRange) {
        this.chatRange = chatRange;
    }

}
