/*
 * Carries a user name and an avatar color for the whiteboard page. Both are plain strings and are
 * stored without checks.
 */
package com.elsavia.meetingsdk.entity;

/**
 * User info sent to the whiteboard page (changeUserInfo).
 */
public class UpdateShareUserInfo {
    private String userName;
    private String arvatarColor;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getArvatarColor() {
        return arvatarColor;
    }

    public void setArvatarColor(String arvatarColor) {
        this.arvatarColor = arvatarColor;
    }
}
