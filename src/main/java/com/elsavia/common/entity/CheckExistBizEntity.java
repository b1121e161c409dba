/*
 * Serializable result of a check for an existing meeting, holding the initiator's name, the
 * meeting id as a long and localPmi as an int. Other entities here keep localPmi as a String, so
 * values moving between them need converting.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class CheckExistBizEntity implements Serializable {

    private String initiatorName;
    private long meetingId;
    private int localPmi;

    public String getInitiatorName() {
        return initiatorName;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }

    public int getLocalPmi() {
        return localPmi;
    }

    public void setLocalPmi(int localPmi) {
        this.localPmi = localPmi;
    }
}
