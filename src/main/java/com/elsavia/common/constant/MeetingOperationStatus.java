package com.elsavia.common.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the meeting that is running: written by updateMeetingInfo when the meeting screen is
 * started, changed by signalling events while in the meeting, and reset by cleanMeetingInfo when
 * the screen is destroyed.
 */
public class MeetingOperationStatus {
    /** signalling WebSocket address */
    public static String NODE_URL = "";
    public static String MEETING_ID = "";
    public static String PMI = "";
    public static String PASSWORD = "";
    public static String NICKNAME = "";
    /** the local user's account id; also the user id in the RTC room */
    public static String ACCOUNT_ID = "";
    public static String USER_ID = "";
    public static String TOKEN = "";
    public static String SESSION_ID = "";
    public static String MEETING_NAME = "";
    public static String ROOM_ID = "";
    public static String ACCESS_IP = "";
    public static String ACCESS_PORT = "";
    public static String CREATOR_NAME = "";
    public static long MEETING_START_TIME;
    /** role bits, see ConstantsCode */
    public static int ROLE;
    /** true while the local microphone is on */
    public static boolean SOUND_ORIGINAL_STATE;
    /** true while the local camera is on */
    public static boolean CAMERA_ORIGINAL_STATE;
    public static boolean LOCK_MEETING;
    public static boolean MUTE_WHEN_JOIN;
    public static boolean ALLOW_SELF_RELIEVE = true;
    public static boolean SWITCH_TRANSCRIBE;
    public static boolean SWITCH_TRANSLATE;
    public static boolean SHOW_SUBTITLE;
    public static boolean showInvited;
    /** user ids called into the meeting */
    public static List<String> invitedMembers = new ArrayList<>();

    public static void updateMeetingInfo(String url, String meetingId, String localPmi, String password,
                                         String userName, String id, String token, String sessionId,
                                         boolean micOpened, boolean cameraOpened, int role, String title,
                                         String roomId, String accessIp, String accessPort) {
        NODE_URL = url;
        MEETING_ID = meetingId;
        PMI = localPmi;
        PASSWORD = password;
        NICKNAME = userName;
        ACCOUNT_ID = id;
        USER_ID = id;
        TOKEN = token;
        SESSION_ID = sessionId;
        SOUND_ORIGINAL_STATE = micOpened;
        CAMERA_ORIGINAL_STATE = cameraOpened;
        ROLE = role;
        MEETING_NAME = title;
        ROOM_ID = roomId;
        ACCESS_IP = accessIp;
        ACCESS_PORT = accessPort;
    }

    public static void cleanMeetingInfo() {
        NODE_URL = "";
        MEETING_ID = "";
        PMI = "";
        PASSWORD = "";
        NICKNAME = "";
        ACCOUNT_ID = "";
        USER_ID = "";
        TOKEN = "";
        SESSION_ID = "";
        MEETING_NAME = "";
        ROOM_ID = "";
        ACCESS_IP = "";
        ACCESS_PORT = "";
        CREATOR_NAME = "";
        MEETING_START_TIME = 0;
        ROLE = 0;
        SOUND_ORIGINAL_STATE = false;
        CAMERA_ORIGINAL_STATE = false;
        LOCK_MEETING = false;
        MUTE_WHEN_JOIN = false;
        ALLOW_SELF_RELIEVE = true;
        SWITCH_TRANSCRIBE = false;
        SWITCH_TRANSLATE = false;
        SHOW_SUBTITLE = false;
        showInvited = false;
        invitedMembers.clear();
    }
}
