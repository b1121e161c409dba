/*
 * Wraps a single long meeting id, 0 until set, in a Serializable holder so it can be written with
 * Java object serialization.
 */
package com.briravel.zgt.entity;

import java.io.Serializable;

public class MeetingIdBean implements Serializable {

    private long meetingId;

    public long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }
}
