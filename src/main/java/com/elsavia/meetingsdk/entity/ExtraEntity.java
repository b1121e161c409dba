/*
 * Holds a single user name through a plain getter and setter.
 */
package com.elsavia.meetingsdk.entity;

public class ExtraEntity {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
