/*
 * Meeting states: idle, connecting, in the meeting, or failed.
 */
package com.elsavia.common.interfaces;

public enum MeetingStatus {
    MEETING_STATUS_IDLE,
    MEETING_STATUS_CONNECTING,
    MEETING_STATUS_INMEETING,
    MEETING_STATUS_FAILED
}
