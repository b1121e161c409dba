/*
 * Serializable holder for one long meeting id, which stays zero until setMeetingId is called.
 */
package com.elsavia.meetingsdk.http.bean;

import java.io.Serializable;

public class CreateMeetingRequest implements Serializable {
    private long meetingId;

    public long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }
}
