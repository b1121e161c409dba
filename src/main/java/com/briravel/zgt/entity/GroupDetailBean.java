/*
 * Mutable holder of six string fields for one group member, each null until set.
 */
package com.briravel.zgt.entity;

/**
 * 群成员：用户 id、融云 id、姓名、头像与所在单位。
 */
public class GroupDetailBean {
    /**
     * myRyUserid and ryUserid are separate fields with no link enforced here, so they can hold
     * different ids.
     */
    private String myRyUserid;
    private String organizationName;
    private String ryUserid;
    private String userId;
    /**
     * userImg is stored as a plain string and no loading or checking of the image happens here.
     */
    private String userImg;
    private String userName;

    public String getMyRyUserid() {
        return myRyUserid;
    }

    public void setMyRyUserid(String myRyUserid) {
        this.myRyUserid = myRyUserid;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getRyUserid() {
        return ryUserid;
    }

    public void setRyUserid(String ryUserid) {
        this.ryUserid = ryUserid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
