/*
 * Serializable holder for two room settings, both kept as Strings rather than booleans or numbers,
 * with a toString that prints both.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class MeeetingRoomInfoEntity  implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable after compatible field changes.
     * Changing it makes old data fail to deserialize.
     */
    private static final long serialVersionUID = 2380204049244840235L;
    /*
    * true  使用智能纪要功能
    * */
    private String aiServicePermission;

    /*
    * 会议室类型 0：普通会议室，1语音增强会议室
    * */
    private String meetingRoomType;

    /**
     * Returns the raw String, so callers compare the text themselves; no boolean conversion is
     * done here.
     */
    public String getAiServicePermission() {
        return aiServicePermission;
    }

    public void setAiServicePermission(String aiServicePermission) {
        this.aiServicePermission = aiServicePermission;
    }

    public String getMeetingRoomType() {
        return meetingRoomType;
    }

    public void setMeetingRoomType(String meetingRoomType) {
        this.meetingRoomType = meetingRoomType;
    }

    @Override
    public String toString() {
        return "MeeetingRoomInfoEntity{" +
                "aiServicePermission='" + aiServicePermission + '\'' +
                ", meetingRoomType='" + meetingRoomType + '\'' +
                '}';
    }

}
