/*
 * Describes one booked slot of a meeting room: its start and end as text, plus the name and phone
 * of whoever booked it.
 */
package com.briravel.zgt.entity;

/**
 * 会议室某天已被预约的时段；时间为 yyyy-MM-dd HH:mm:ss。
 */
public class MeetingTimeSelectBean {
    /**
     * Times stay strings; comparing slots or checking for overlap needs them parsed, which this
     * class does not do.
     */
    private String endTimeStr;
    private String orderPhone;
    private String orderUserName;
    private String startTimeStr;

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getOrderPhone() {
        return orderPhone;
    }

    public void setOrderPhone(String orderPhone) {
        this.orderPhone = orderPhone;
    }

    public String getOrderUserName() {
        return orderUserName;
    }

    public void setOrderUserName(String orderUserName) {
        this.orderUserName = orderUserName;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }
}
