/*
 * Callback receiving either a status with a port, or a meeting ID with a message.
 */
package com.elsavia.common.interfaces;

public interface MeetingListener{
    public void meetingStatus(MeetingStatus status, int port);
    public void meetingStatus(String meetingId, String msg);
}
