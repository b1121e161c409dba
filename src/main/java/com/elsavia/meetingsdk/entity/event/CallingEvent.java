/*
 * Pairs a user name with a meeting id; the name is fixed at construction, while setMeetingId can
 * still replace the id.
 */
package com.elsavia.meetingsdk.entity.event;

public class CallingEvent {
    private String userName;
    private long meetingId;

    public CallingEvent(String userName, long meetingId) {
        this.userName = userName;
        this.meetingId = meetingId;
    }

    public String getUserName() {
        return userName;
    }

    public long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }
}
