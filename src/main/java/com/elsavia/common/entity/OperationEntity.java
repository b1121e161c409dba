/*
 * Bean for one operation on a user: the user's numeric aid, an int operation type and the user's
 * name. The type codes are not defined in this class.
 */
package com.elsavia.common.entity;

public class OperationEntity {
    private long aid;
    private int type;
    private String userName;

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
