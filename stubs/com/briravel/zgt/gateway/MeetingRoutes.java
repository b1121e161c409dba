// Stand-in for the app gateway's cloud-meeting endpoints (the real gateway cannot be had): meeting tokens, the user's personal meeting number and the meeting schedule, kept in memory; the meeting server's whiteboard web app as a plain page.
package com.briravel.zgt.gateway;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Cloud-meeting endpoints of the gateway, answered from the meetings this class keeps.
 * <ul>
 * <li>/zww/api/createToken: a meeting-server token, {"Authorization": "..."}, remembered with the caller's gateway
 * token.</li>
 * <li>/zww/api/bindUserInfo: the caller's personal meeting number, {retcode, desc, biz:{aid, localPmi, did}}.</li>
 * <li>/zww/api/ppointmentMeeting: books a meeting on that number, {retcode, desc, biz:{meetingId}}.</li>
 * <li>The schedule entry (id) and its status (0 booked, 1 in the meeting, 2 ended) are set by CalendarRoutes
 * (/calendar-rest/schedule/saveScheduleInfo and updateScheduleStatusById); the host ending it on the signalling node
 * ({@link MeetingSignalServer}, OVER without type 2) also marks it ended.</li>
 * <li>/schedule/isJoinMeet: a meeting number and password that match no open meeting are refused.</li>
 * <li>/schedule/updateScheduleStatusByMeeting (meetingNo, the app's call on joining): the caller joined that open
 * meeting.</li>
 * <li>/schedule/queryMyMeetingInfo: type 1 open meetings, type 2 ended ones, as CloudMeetingBean, each listed to the
 * creator and invitees of its schedule and to those who joined it, with the schedule's times (yyyyMMddHHmm).</li>
 * </ul>
 * The meeting server's own paths (the meeting library calls them unsigned, with BASE_URL set to the gateway):
 * <ul>
 * <li>/L1_mtp/third-party/checkExistMeeting: whether the caller (rolename) already runs a started meeting.</li>
 * <li>/L1_mtp/third-party/startMeeting: starts a booked meeting (meetingId), answering its signalling node
 * (meeting_node_url, a {@link MeetingSignalServer} started with the gateway), token, limits and start time
 * (startTime, kept: the signalling room counts the meeting's time from it).</li>
 * <li>/L1_mtp/third-party/getToken: a fresh signalling token of the started meeting.</li>
 * <li>/L1_mtp/third-party/thirdJoinMeeting {localPmi, password, username}: joins the started meeting on that number,
 * answering its node, token, limits and RTC address as JoinMeetingInfoBean; a number with no started meeting or a
 * wrong password is refused. The caller (known by the Authorization header, as createToken issued it) keeps one
 * account id (deviceIdForApp) over all joins, and one the host kicked out for good ({@link MeetingSignalServer}) is
 * refused, as is one new to a meeting its host locked.</li>
 * <li>{@value #WHITEBOARD_PATH}: the meeting server's whiteboard web app stands in as a plain page, a blank board
 * naming the board's meeting (meetingId) and the viewer's role (role) from its query, with the window.channel calls
 * the app makes on it doing nothing.</li>
 * </ul>
 * {@link #startElsewhere} puts in a meeting that another user booked and started on their own device.
 */
public final class MeetingRoutes {

    /** The whiteboard page, under the meeting server's address (BASE_URL). */
    public static final String WHITEBOARD_PATH = "/web/whiteboard/index.html";

    /** A booked meeting. */
    public static final class Meeting {
        public String id;
        public String meetingNo;
        public String meetingId;
        public String password;
        public String theme;
        public String startTime;
        public String endTime;
        public int status;
        public String host;
        public String token;
        public long initiator;
        /** When it was started (ms), the start its signalling room counts the meeting's time from. */
        public long started;
        /** The invite rows of its schedule (beInviteUserId or outUserId, beInviteUserName), as CalendarRoutes saved them. */
        public com.google.gson.JsonArray invitees = new com.google.gson.JsonArray();
        /** The users (useridcode) who joined it by its number. */
        public final Set<String> joined = new CopyOnWriteArraySet<>();
    }

    private static final Map<String, Meeting> MEETINGS = new ConcurrentHashMap<>();
    private static final Map<String, String> PMIS = new ConcurrentHashMap<>();
    /** The gateway token each issued meeting-server token was made for, and each such caller's account id. */
    private static final Map<String, String> AUTHS = new ConcurrentHashMap<>();
    private static final Map<String, Long> ACCOUNTS = new ConcurrentHashMap<>();
    /** The user (useridcode) behind each account id given to a joining caller. */
    private static final Map<String, String> USERS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1000);
    private static MeetingSignalServer signal;

    private MeetingRoutes() {
    }

    static void install(GatewayServer gateway) {
        MEETINGS.clear();
        PMIS.clear();
        AUTHS.clear();
        ACCOUNTS.clear();
        USERS.clear();
        if (signal != null) {
            signal.shutdown();
        }
        try {
            signal = MeetingSignalServer.launch();
        } catch (Exception e) {
            throw new IllegalStateException("signalling node did not start", e);
        }
        gateway.register("/zww/api/createToken", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            String auth = UUID.randomUUID().toString().replace("-", "");
            AUTHS.put(auth, String.valueOf(call.param("token")));
            data.put("Authorization", "Bearer " + auth);
            return GatewayServer.ok(data);
        });

        gateway.register("/zww/api/bindUserInfo", call -> {
            String token = String.valueOf(call.param("token"));
            String pmi = PMIS.computeIfAbsent(token, t -> String.valueOf(9000000000L + NEXT_ID.incrementAndGet()));
            Map<String, Object> biz = new LinkedHashMap<>();
            biz.put("aid", NEXT_ID.incrementAndGet());
            biz.put("localPmi", pmi);
            biz.put("did", NEXT_ID.incrementAndGet());
            return GatewayServer.ok(retcode("000000", "成功", biz));
        });

        gateway.register("/zww/api/ppointmentMeeting", call -> {
            String token = String.valueOf(call.param("token"));
            String pmi = PMIS.get(token);
            if (pmi == null) {
                return GatewayServer.ok(retcode("200001", "用户未绑定", null));
            }
            Meeting meeting = new Meeting();
            meeting.meetingNo = pmi;
            meeting.meetingId = String.valueOf(NEXT_ID.incrementAndGet());
            meeting.password = call.param("password");
            meeting.theme = call.param("title");
            meeting.startTime = call.param("startTime");
            meeting.endTime = call.param("enTime");
            meeting.host = call.param("roleName");
            MEETINGS.put(meeting.meetingId, meeting);
            Map<String, Object> biz = new LinkedHashMap<>();
            biz.put("meetingId", Long.valueOf(meeting.meetingId));
            return GatewayServer.ok(retcode("000000", "成功", biz));
        });

        gateway.register("/schedule/isJoinMeet", call -> {
            Meeting meeting = open(call.param("meetingNo"));
            if (meeting == null) {
                return GatewayServer.fail("300001", "会议不存在或已结束");
            }
            if (meeting.password != null && !meeting.password.equals(call.param("pwd"))) {
                return GatewayServer.fail("300002", "会议密码错误");
            }
            return GatewayServer.ok(meeting.meetingId);
        });

        gateway.register("/schedule/updateScheduleStatusByMeeting", call -> {
            Meeting meeting = open(call.param("meetingNo"));
            if (meeting == null) {
                return GatewayServer.fail("300001", "会议不存在或已结束");
            }
            String userId = CalendarRoutes.of(gateway).userId(call);
            if (userId == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            meeting.joined.add(userId);
            return GatewayServer.ok("更新成功");
        });

        installMeetingServer(gateway);

        gateway.register("/schedule/queryMyMeetingInfo", call -> {
            boolean history = "2".equals(call.param("type"));
            String search = call.param("searchStr");
            String userId = CalendarRoutes.of(gateway).userId(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Meeting meeting : MEETINGS.values()) {
                if (meeting.id == null || (meeting.status == 2) != history
                        || !(CalendarRoutes.of(gateway).sees(call, meeting.id) || meeting.joined.contains(userId))) {
                    continue;
                }
                if (search != null && (meeting.theme == null || !meeting.theme.contains(search))) {
                    continue;
                }
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", meeting.id);
                bean.put("theme", meeting.theme);
                bean.put("startTime", meeting.startTime);
                bean.put("endTime", meeting.endTime);
                bean.put("status", meeting.status);
                list.add(bean);
            }
            return GatewayServer.ok(list);
        });
    }

    private static void installMeetingServer(GatewayServer gateway) {
        gateway.registerUnsigned("/L1_mtp/third-party/checkExistMeeting", call -> {
            Map<String, Object> biz = new LinkedHashMap<>();
            biz.put("isExist", false);
            for (Meeting meeting : MEETINGS.values()) {
                if (meeting.token != null && meeting.host != null && meeting.host.equals(call.param("rolename"))
                        && meeting.status != 2) {
                    biz.put("isExist", true);
                    biz.put("meetingInfo", startInfo(meeting));
                }
            }
            return server(retcode("000000", "成功", biz));
        });

        gateway.registerUnsigned("/L1_mtp/third-party/startMeeting", call -> {
            Meeting meeting = MEETINGS.get(String.valueOf(call.param("meetingId")));
            if (meeting == null) {
                return server(retcode("100202", "会议不存在", null));
            }
            meeting.token = UUID.randomUUID().toString().replace("-", "");
            meeting.initiator = NEXT_ID.incrementAndGet();
            meeting.started = System.currentTimeMillis();
            Map<String, Object> biz = startInfo(meeting);
            biz.put("meetingId", Long.valueOf(meeting.meetingId));
            biz.put("initiator", meeting.initiator);
            biz.put("localPmi", meeting.meetingNo);
            biz.put("title", meeting.theme);
            biz.put("deviceIdForApp", meeting.initiator);
            biz.put("maxPersonCount", 100);
            return server(retcode("000000", "成功", biz));
        });

        gateway.registerUnsigned("/L1_mtp/third-party/thirdJoinMeeting", call -> {
            Meeting meeting = open(call.param("localPmi"));
            if (meeting == null || meeting.token == null) {
                return server(retcode("100258", "会议不存在或已结束", null));
            }
            if (meeting.password != null && !meeting.password.isEmpty() && !meeting.password.equals(call.param("password"))) {
                return server(retcode("100241", "会议密码错误", null));
            }
            String auth = String.valueOf(call.authorization);
            String token = AUTHS.get(auth.substring(auth.lastIndexOf(' ') + 1));
            long accountId = ACCOUNTS.computeIfAbsent(String.valueOf(token), caller -> NEXT_ID.incrementAndGet());
            if (signal.barred(meeting.meetingId, String.valueOf(accountId))) {
                return server(retcode("100290", "您已被主持人移出该会议，不能再加入", null));
            }
            if (signal.locked(meeting.meetingId, String.valueOf(accountId))) {
                return server(retcode("100291", "会议已被主持人锁定，无法加入", null));
            }
            GatewayServer.User user = gateway.getUser(String.valueOf(gateway.getTokenPhone(token)));
            if (user != null) {
                USERS.put(String.valueOf(accountId), user.useridcode);
            }
            Map<String, Object> biz = startInfo(meeting);
            biz.put("onShowMeetingId", Long.valueOf(meeting.meetingNo));
            biz.put("deviceIdForApp", accountId);
            biz.put("title", meeting.theme);
            biz.put("maxPersonCount", 100);
            biz.put("sdkAppId", "10000");
            biz.put("sdkRtcUrl", "https://rtc.invalid:8443");
            biz.put("areaCode", "cn");
            return server(retcode("000000", "成功", biz));
        });

        gateway.registerUnsigned(WHITEBOARD_PATH, call -> new GatewayServer.Reply(200, "text/html; charset=UTF-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>白板</title></head>"
                        + "<body style=\"margin:0;background:#fff\"><p style=\"color:#999;text-align:center\">白板（替身页）会议 "
                        + html(call.param("meetingId")) + "，角色 " + html(call.param("role")) + "</p>"
                        + "<script>window.channel={clearCache:function(){},enterCollab:function(){},getToolbarHeight:function(){},"
                        + "notifyCollabSettingsResult:function(){},reload:function(){},changeUserInfo:function(){}};</script>"
                        + "</body></html>"));

        gateway.registerUnsigned("/L1_mtp/third-party/getToken", call -> {
            for (Meeting meeting : MEETINGS.values()) {
                if (meeting.token != null && meeting.meetingId.equals(call.param("meetingId")) && meeting.status != 2) {
                    meeting.token = UUID.randomUUID().toString().replace("-", "");
                    Map<String, Object> biz = new LinkedHashMap<>();
                    biz.put("token", meeting.token);
                    return server(retcode("000000", "成功", biz));
                }
            }
            return server(retcode("100258", "会议不存在或已结束", null));
        });
    }

    /** A meeting another user booked on the given number and started from their own device. */
    public static Meeting startElsewhere(String meetingNo, String password, String theme) {
        Meeting meeting = new Meeting();
        meeting.meetingNo = meetingNo;
        meeting.meetingId = String.valueOf(NEXT_ID.incrementAndGet());
        // Its schedule, on the other user's calendar, from now for an hour.
        meeting.id = meeting.meetingId;
        SimpleDateFormat minute = new SimpleDateFormat("yyyyMMddHHmm");
        meeting.startTime = minute.format(new Date());
        meeting.endTime = minute.format(new Date(System.currentTimeMillis() + 3600_000L));
        meeting.password = password;
        meeting.theme = theme;
        meeting.token = UUID.randomUUID().toString().replace("-", "");
        meeting.initiator = NEXT_ID.incrementAndGet();
        meeting.started = System.currentTimeMillis();
        MEETINGS.put(meeting.meetingId, meeting);
        return meeting;
    }

    /** The signalling node's address, as the app builds it (ws head and meeting_node_url). */
    public static String signalNode() {
        return "wss://" + signal.nodeUrl();
    }

    /** A meeting-server answer: {retcode, desc, biz} as the body itself. */
    private static GatewayServer.Reply server(Map<String, Object> body) {
        return new GatewayServer.Reply(200, "application/json; charset=UTF-8", new com.google.gson.Gson().toJson(body));
    }

    /** What the meeting server tells about a started meeting. */
    private static Map<String, Object> startInfo(Meeting meeting) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("meeting_node_url", signal.nodeUrl());
        info.put("pmi", meeting.meetingNo);
        info.put("connectMeetingId", Long.valueOf(meeting.meetingId));
        info.put("token", meeting.token);
        info.put("password", meeting.password);
        info.put("startTime", String.valueOf(meeting.started > 0 ? meeting.started : System.currentTimeMillis()));
        info.put("meetingLimitTime", "7200");
        info.put("meetingRemindTime", "6900"); // the time into the meeting of its reminder: 5 minutes before the limit
        info.put("feeType", 0);
        info.put("joinUrl", "https://meeting.invalid/j/" + meeting.meetingNo);
        return info;
    }

    /** The booked meeting of a meetingId, or null. */
    static Meeting meeting(String meetingId) {
        return meetingId == null ? null : MEETINGS.get(meetingId);
    }

    /** The user (useridcode) who joined by the meeting server under that account id, or null. */
    static String userOf(String accountId) {
        return accountId == null ? null : USERS.get(accountId);
    }

    /** The open (not ended) meeting on a meeting number, or null. */
    private static Meeting open(String meetingNo) {
        for (Meeting meeting : MEETINGS.values()) {
            if (meeting.meetingNo.equals(meetingNo) && meeting.status != 2) {
                return meeting;
            }
        }
        return null;
    }

    private static Map<String, Object> retcode(String retcode, String desc, Object biz) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("retcode", retcode);
        body.put("desc", desc);
        body.put("biz", biz);
        return body;
    }

    /** A query value as page text. */
    private static String html(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String jsonField(String json, String name) {
        if (json == null) {
            return null;
        }
        com.google.gson.JsonElement value = com.google.gson.JsonParser.parseString(json).getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
