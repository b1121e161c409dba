/*
 * Holds the plain data types of the meeting API. UserInfo is a mutable record of one participant's
 * id, name, avatar and audio/video flags, delivered in lists through
 * XRTCMeetingCallback.UserListCallback.
 */
package com.elsavia.meetingsdk.conference;

public class XRTCMeetingDef {


    //user 实体
    public static class UserInfo {
        /**
         * 成员id
         */
        public String userId = "";
        /**
         * 昵称
         */
        public String userName;

        /**
         * 头像 url
         */
        public String userAvatar;

        /**
         * 是否允许使用视频
         */
        public boolean isVideoAvailable = false;
        /**
         * 是否允许使用音频
         */
        public boolean isAudioAvailable = false;

        /**
         * 是否禁用摄像头
         */
        public boolean isMuteVideo = false;
        /**
         * 是否禁用声音
         */
        public boolean isMuteAudio = false;
    }

}
