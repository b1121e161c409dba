/*
 * Holds one long update time, which reads 0 until setUpdateTime is called.
 */
package com.elsavia.meetingsdk.entity;

public class CurrentSpeakBean {
    private long updateTime;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
