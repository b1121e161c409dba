/*
 * Value object carrying one user id, set by the constructor and changeable afterwards.
 */
package com.elsavia.meetingsdk.entity.event;

public class UserLeaveEvent {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserLeaveEvent(String userId) {
        this.userId = userId;
    }
}
