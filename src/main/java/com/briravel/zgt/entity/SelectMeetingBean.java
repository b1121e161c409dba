/*
 * Describes one meeting room by building, floor, id, capacity and room name. Every field is a
 * String, which Java serialization handles directly, so the whole object can be written out as one
 * unit.
 */
package com.briravel.zgt.entity;

import java.io.Serializable;

/**
 * 会议室：以 Serializable 经 Intent 的 "info" 传给选时间页。
 */
public class SelectMeetingBean implements Serializable {
    private String buildingName;
    private String floorName;
    private String id;
    /**
     * Capacity is kept as text. Callers that compare it with a head count must parse it first, and
     * Integer.parseInt throws on null or non-numeric text.
     */
    private String maxCount;
    private String roomName;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(String maxCount) {
        this.maxCount = maxCount;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
