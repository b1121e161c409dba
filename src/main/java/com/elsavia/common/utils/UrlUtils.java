/*
 * Holds relative request paths for meeting and user endpoints, set once when the class loads. The
 * static block derives isTj from the device type. Five of the paths pick between an app and a
 * third-party variant on that flag, while the rest are fixed.
 */
package com.elsavia.common.utils;

import com.elsavia.common.constant.MeetingConstants;

public class UrlUtils {
    public static boolean isTj = false;
    public static String checkExistMeetingUrl;
    public static String getHostNameUrl;
    public static String getTransDurationUrl; //剩余时长
    public static String getShareStatusUrl; // 分享状态
    public static String getTokenUrl;
    public static String getStartMeetingUrl;
    public static String getJoinMeetingUrl;
    public static String getBookMeetingCreateUrl;
    public static String getBookMeetingStatusUrl;
    public static String forceOccupyMeetingUrl;
    public static String joinCheckInTheMeetingUrl;
    public static final String USER_INIT;

    static {
        // True only for device types "17" and "3"; DEVICE_TYPE must be non-null here, since equals
        // is called on it.
        isTj = MeetingConstants.DEVICE_TYPE.equals("17") || MeetingConstants.DEVICE_TYPE.equals("3");

        checkExistMeetingUrl = isTj ? "L1_mtp/app/checkExistMeeting" : "L1_mtp/third-party/checkExistMeeting";
        getHostNameUrl = "L1_mtp/app/meeting/";
        getTransDurationUrl = "L1_mtp/app/remain/trans/duration";
        getShareStatusUrl = "L1_mtp/app/share";
        getTokenUrl = isTj ? "L1_mtp/app/getToken" : "L1_mtp/third-party/getToken";
        getStartMeetingUrl = isTj ? "L1_mtp/app/createMeeting" : "L1_mtp/third-party/startMeeting";
        // Only the app join path carries a version query parameter.
        getJoinMeetingUrl = isTj ? "L1_mtp/app/joinMeeting?version=1.4.2" : "L1_mtp/third-party/thirdJoinMeeting";
        getBookMeetingCreateUrl = "L1_mtp/app/appoint/meeting/created";
        getBookMeetingStatusUrl = "L1_mtp/app/appoint/meeting/status";
        forceOccupyMeetingUrl = "L1_mtp/app/forceOccupyMeeting";
        joinCheckInTheMeetingUrl = "L1_mtp/app/joinCheckInTheMeeting";
        USER_INIT = isTj ? "user/app/user/service/init" : "user/third-party/service/init";
    }
}
