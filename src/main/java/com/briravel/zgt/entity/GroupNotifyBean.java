/*
 * Mutable holder for one group announcement: its id, content and time, and the poster's name and
 * image, all strings.
 */
package com.briravel.zgt.entity;

/**
 * 群公告。
 */
public class GroupNotifyBean {
    private String announcementContent;
    /**
     * announcementTime is kept as raw text, and no parsing or formatting happens here.
     */
    private String announcementTime;
    private String id;
    private String userImg;
    private String userName;

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public void setAnnouncementContent(String announcementContent) {
        this.announcementContent = announcementContent;
    }

    public String getAnnouncementTime() {
        return announcementTime;
    }

    public void setAnnouncementTime(String announcementTime) {
        this.announcementTime = announcementTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
