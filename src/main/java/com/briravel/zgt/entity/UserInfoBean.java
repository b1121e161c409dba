/*
 * Holds one user's display data: name, image, external id and a deletion flag, all Strings kept as
 * set.
 */
package com.briravel.zgt.entity;

/**
 * 融云用户资料：outUserId 为融云 id，isDelete "0" 表示有效用户。
 */
public class UserInfoBean {
    /**
     * isDelete is a String. A check written as "0".equals(isDelete) therefore treats a null value
     * as not valid.
     */
    private String isDelete;
    private String outUserId;
    private String userImg;
    private String userName;

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getOutUserId() {
        return outUserId;
    }

    public void setOutUserId(String outUserId) {
        this.outUserId = outUserId;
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
