/*
 * Bean for one user called into the meeting: a numeric aid next to a string userId, the display
 * name, an int role, the call status and a resId.
 */
package com.elsavia.common.entity;

/**
 * A user called into the meeting; callStatus 5 means the user is in the meeting.
 */
public class InvitedUserEntity {
    /**
     * aid is a long while userId is a String, so the two are not interchangeable without
     * conversion.
     */
    private long aid;
    private String userId;
    private String userName;
    private int role;
    /**
     * Only 5 has a stated meaning here, that the user is in the meeting. No other value is defined
     * in this class, and the default is 0.
     */
    private int callStatus;
    private int resId;

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getCallStatus() {
        return callStatus;
    }

    public void setCallStatus(int callStatus) {
        this.callStatus = callStatus;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
