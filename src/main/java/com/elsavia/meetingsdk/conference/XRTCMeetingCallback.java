package com.elsavia.meetingsdk.conference;

import java.util.List;

/**
 * Callback interfaces for the meeting API. Each reports a code and a message, and UserListCallback
 * also passes the member list.
 */
public class XRTCMeetingCallback {
    public interface ActionCallback {
        /**
         * 返回会议结果
         *
         * @param code    错误码
         * @param message 错误信息
         */
        void onCallback(int code, String message);
    }

    public interface UserListCallback {
        /**
         * 查询当前人员列表结果回调
         *
         * @param code    错误码
         * @param message 错误信息
         * @param list    人员列表
         */
        void onCallback(int code, String message, List<XRTCMeetingDef.UserInfo> list);
    }
}
