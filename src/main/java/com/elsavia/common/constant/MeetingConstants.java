package com.elsavia.common.constant;

/**
 * Global SDK and meeting settings. The register call fills the server values; create and join
 * fill the meeting values before the meeting screen starts.
 */
public class MeetingConstants {
    // SDK setup (ElsaviaSdkHelper.register)
    public static String BASE_URL = "";
    public static String BIZ_ID = "";
    public static String DEVICE_TYPE = "";
    public static String AUTHORIZATION = "";
    public static String LOCAL_LANGUAGE = "";
    public static boolean DEBUG_ENABLE = false;
    public static boolean isCustomMeetingList = false;
    public static boolean isCustomShareScreen = false;
    /** Prefix that turns the meeting node address into a WebSocket URL. */
    public static String WS_HEAD = "wss://";

    // Operation types sent to the server and returned in the force-occupy reply
    public static final String TYPE_CREATE = "1";
    public static final String TYPE_JOIN = "2";

    // Create-meeting request parameters
    public static int PARAM_MAX_PERSON_COUNT = 0;
    public static int PARAM_MAX_PERSON_COUNT_PERSONAL = 0;
    /** 0 auto, 1 team meeting, 2 personal meeting */
    public static int PARAM_MEETING_ROOM_TYPE = 0;
    public static boolean SAVE_SUMMARY = false;
    public static boolean SCREEN_WATERMARK = false;
    /** 0: transcription off */
    public static int SWITCH_TRANSCRIBE = 0;
    /** proper-noun switch sent as pd */
    public static int PD = 0;
    public static boolean isUsePersonalType = false;
    public static boolean BOOK_MEETING_CREATE = false;
    public static boolean BOOK_MEETING_CREATE_OPEN_TRANS = false;

    // Current meeting
    public static String MEETING_ID = "";
    public static String SHOW_MEETING_ID = "";
    public static String PMI = "";
    public static String LOCAL_PMI = "";
    public static String PASSWORD = "";
    public static String NICKNAME = "";
    public static String HOSTNAME = "";
    public static String MEETING_TITLE = "";
    public static String MEETING_START_TIME = "";
    public static String NODE_URL = "";
    public static String TOKEN = "";
    public static String SN = "";
    public static String SID = "";
    public static String DEVICE_ID = "";
    public static String ZOOM_USER_ID = "";
    public static String SRC_LANG = "";
    public static String SHAREURL = "";
    public static String SHARE_APPOINT_URL = "";
    public static long CREATE_TIME;
    public static boolean isHost = false;
    public static boolean isChangeHost = false;
    public static boolean isLoading = false;
    public static boolean isWaitingRoomConnected = false;
    public static boolean waitingRoomQuit = false;
    public static boolean zoomAutoJoinMeeting = false;

    // Limits from the server
    public static int MAX_PERSON_COUNT;
    /** 1 paid, 0 free */
    public static int payType;
    /** seconds, as text */
    public static String meetingLimitTime = "0";
    /** seconds, as text */
    public static String meetingRemindTime = "0";
    /** ms */
    public static long MAX_TIME;
    /** ms */
    public static long REMIND_TIME;
    /** grace window before the end of the meeting, ms */
    public static long REST_TIME = 50 * 1000L;
    public static long meetingTime;
    public static long remainTransDuration;
}
