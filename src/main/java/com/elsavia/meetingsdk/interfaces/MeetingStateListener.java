/*
 * Declares the single callback that MeetingStateSubject uses to push meeting status changes.
 */
package com.elsavia.meetingsdk.interfaces;

import com.elsavia.common.interfaces.MeetingStatus;

public interface MeetingStateListener {


    public void meetingStatus(MeetingStatus meetingStatus, int code);
}
