/*
 * Carries a perspective change for specified members: the operator's aid, the user ids of the
 * members to show, and the user ids currently on screen in the view.
 */
package com.elsavia.common.entity;

import java.util.List;

public class SpecifyMemberPerspectiveLayout {
    /**
     * 操作发起人aid
     */
    private long operatorAid;

    /**
     * 指定成员透视list
     */
    private List<String> specifyMemberUserIds;

    /**
     * 视图中屏幕人员
     */
    private List<String> videoScreenUserIds;

    public long getOperatorAid() {
        return operatorAid;
    }

    public void setOperatorAid(long operatorAid) {
        this.operatorAid = operatorAid;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
     * in this object.
     */
    public List<String> getSpecifyMemberUserIds() {
        return specifyMemberUserIds;
    }

    public void setSpecifyMemberUserIds(List<String> specifyMemberUserIds) {
        this.specifyMemberUserIds = specifyMemberUserIds;
    }

    public List<String> getVideoScreenUserIds() {
        return videoScreenUserIds;
    }

    public void setVideoScreenUserIds(List<String> videoScreenUserIds) {
        this.videoScreenUserIds = videoScreenUserIds;
    }
}
