/*
 * Groups meeting rooms under a building name, holding the rooms as SelectMeetingBean items and a
 * boolean for the group's expanded state.
 */
package com.briravel.zgt.entity;

import java.util.List;

/**
 * 会议室按楼宇分组；open 为列表展开状态。
 */
public class AllMeetingBean {
    private String buildingName;
    private List<SelectMeetingBean> roomList;
    /**
     * Defaults to false until setOpen is called.
     */
    private boolean open;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public List<SelectMeetingBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<SelectMeetingBean> roomList) {
        this.roomList = roomList;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
