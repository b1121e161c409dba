/*
 * Carries no fields, so any details must be read from elsewhere.
 */
package com.elsavia.meetingsdk.entity.event;

public class UpdateLockMeetingEvent {//修改会议是否锁定
}
