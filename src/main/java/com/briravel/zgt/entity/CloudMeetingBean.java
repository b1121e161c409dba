/*
 * Mutable holder for one cloud meeting: id, theme, start and end times as strings, and an int
 * status.
 */
package com.briravel.zgt.entity;

/**
 * 云会议列表项；status：0 未开始，1 已开始，2 已结束，3 已取消。
 */
public class CloudMeetingBean {
    private String endTime;
    private String id;
    private String startTime;
    /**
     * A primitive int, so a status that was never set reads as 0, the same value as the
     * not-started code.
     */
    private int status;
    private String theme;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
