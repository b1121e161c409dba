package com.briravel.zgt.entity;

/**
 * Unread state of the message centre; read is "1" when there are unread messages.
 */
public class UnReadInfo {
    private String read;

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }
}
