/*
 * Mutable holder for one schedule entry: its times, theme and source as strings, two int codes for
 * type and status, a string perStatus, and a local remove flag.
 */
package com.briravel.zgt.entity;

/**
 * 日程列表项。scheduleType 1 为日程；status 3 为已取消；perStatus "5" 为已拒绝。
 * remove 为列表筛选时的本地标记。
 */
public class HandleDayBean {
    private String endTime;
    private String id;
    /**
     * perStatus is a String while status and scheduleType are ints, so its code is the text "5",
     * not the number 5.
     */
    private String perStatus;
    private int scheduleType;
    private String sourceInfo;
    private String startTime;
    /**
     * status and scheduleType default to 0 when never set, which matches neither of the codes
     * named above.
     */
    private int status;
    private String theme;
    /**
     * Defaults to false, so an entry counts as kept until setRemove(true) marks it.
     */
    private boolean remove;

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

    public String getPerStatus() {
        return perStatus;
    }

    public void setPerStatus(String perStatus) {
        this.perStatus = perStatus;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(String sourceInfo) {
        this.sourceInfo = sourceInfo;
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

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }
}
