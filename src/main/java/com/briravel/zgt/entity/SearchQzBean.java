/*
 * Holds one group from a group search: its id, image, plain name and marked-up name, each stored
 * and returned unchanged.
 */
package com.briravel.zgt.entity;

/**
 * 群组搜索结果；groupNameHigh 为带高亮标签的群名。
 */
public class SearchQzBean {
    private String groupId;
    private String groupImg;
    private String groupName;
    /**
     * Kept apart from groupName, so the plain name stays available for comparison while this
     * marked-up form is used for display.
     */
    private String groupNameHigh;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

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

    public String getGroupNameHigh() {
        return groupNameHigh;
    }

    public void setGroupNameHigh(String groupNameHigh) {
        this.groupNameHigh = groupNameHigh;
    }
}
