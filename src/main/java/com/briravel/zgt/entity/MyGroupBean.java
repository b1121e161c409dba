/*
 * Holds one group as three strings, its id, name and image, with no validation; any of them may be
 * null until set.
 */
package com.briravel.zgt.entity;

/**
 * 我的群组：群 id、群名、群头像。
 */
public class MyGroupBean {
    private String groupImg;
    private String groupName;
    private String id;

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
