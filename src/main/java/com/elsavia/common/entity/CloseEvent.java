package com.elsavia.common.entity;

/**
 * Posted when the meeting screen closes; type tells why (0 normal exit, 2 to 5 other ends).
 */
public class CloseEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CloseEvent(int type) {
        this.type = type;
    }
}
