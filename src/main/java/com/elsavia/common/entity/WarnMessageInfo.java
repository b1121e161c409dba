/*
 * Holds a warning message text together with a long warning time; the setters store both values as
 * given.
 */
package com.elsavia.common.entity;

public class WarnMessageInfo {
    private String warnMessage;
    private long warnTime;

    public String getWarnMessage() {
        return warnMessage;
    }

    public void setWarnMessage(String warnMessage) {
        this.warnMessage = warnMessage;
    }

    public long getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(long warnTime) {
        this.warnTime = warnTime;
    }
}
