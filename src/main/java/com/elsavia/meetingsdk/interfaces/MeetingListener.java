/*
 * Declares the callbacks that report meeting errors, meeting status with a code, and network
 * quality as strings.
 */
package com.elsavia.meetingsdk.interfaces;

import com.elsavia.common.interfaces.MeetingStatus;

public interface MeetingListener {

    void meetingError(String errorCode, String errorMessage);

    void meetingStatus(MeetingStatus meetingStatus, int code);

    void meetingStatus(String netQuality,String quality);
}
