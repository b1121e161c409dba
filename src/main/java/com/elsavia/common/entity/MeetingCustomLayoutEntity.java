/*
 * Groups three lists of user ids, each choosing who appears in one layout view. Lists are stored
 * and returned by reference, not copied, so edits through a getter's result show up in this
 * object. Each list is null until set. Unlike most classes here, this one is not Serializable.
 */
package com.elsavia.common.entity;

import java.util.List;

public class MeetingCustomLayoutEntity {

    private List<String> globalPerspectiveUserIds;//全局视角选中的用户ids

    private List<String> specifyMemberUserIds;//指定成员选中的用户ids

    private List<String> videoScreenUserIds;//显示在视频合流屏选中的用户ids

    public List<String> getGlobalPerspectiveUserIds() {
        return globalPerspectiveUserIds;
    }

    public void setGlobalPerspectiveUserIds(List<String> globalPerspectiveUserIds) {
        this.globalPerspectiveUserIds = globalPerspectiveUserIds;
    }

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
