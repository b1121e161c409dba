package com.briravel.zgt.Message;

/**
 * Card sent to a contact (schedule or meeting): id, card title, status text, theme, start time and
 * creator name.
 */
public abstract class CardMessage extends JsonFieldsMessage {
    private static final String[] KEYS = {"id", "title", "status", "content", "time", "person"};

    protected CardMessage(String[] values) {
        super(KEYS, values);
    }

    protected CardMessage(byte[] data) {
        super(KEYS, data);
    }

    public String getId() {
        return value(0);
    }

    public String getTitle() {
        return value(1);
    }

    public String getStatus() {
        return value(2);
    }

    public String getContent() {
        return value(3);
    }

    public String getTime() {
        return value(4);
    }

    public String getPerson() {
        return value(5);
    }
}
