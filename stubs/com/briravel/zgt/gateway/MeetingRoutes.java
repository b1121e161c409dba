// Stand-in for the app gateway's cloud-meeting endpoints (the real gateway cannot be had): meeting tokens, the user's personal meeting number and the meeting schedule, kept in memory.
package com.briravel.zgt.gateway;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Cloud-meeting endpoints of the gateway, answered from the meetings this class keeps.
 * <ul>
 * <li>/zww/api/createToken: a meeting-server token, {"Authorization": "..."}.</li>
 * <li>/zww/api/bindUserInfo: the caller's personal meeting number, {retcode, desc, biz:{aid, localPmi, did}}.</li>
 * <li>/zww/api/ppointmentMeeting: books a meeting on that number, {retcode, desc, biz:{meetingId}}.</li>
 * <li>/calendar-rest/schedule/saveScheduleInfo and updateScheduleStatusById: the schedule entry (id) and its
 * status (0 booked, 1 in the meeting, 2 ended).</li>
 * <li>/schedule/isJoinMeet: a meeting number and password that match no open meeting are refused.</li>
 * <li>/schedule/queryMyMeetingInfo: type 1 open meetings, type 2 ended ones, as CloudMeetingBean.</li>
 * </ul>
 */
public final class MeetingRoutes {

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
    }

    private static final Map<String, Meeting> MEETINGS = new ConcurrentHashMap<>();
    private static final Map<String, String> PMIS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1000);

    private MeetingRoutes() {
    }

    static void install(GatewayServer gateway) {
        MEETINGS.clear();
        PMIS.clear();
        gateway.register("/zww/api/createToken", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Authorization", "Bearer " + UUID.randomUUID().toString().replace("-", ""));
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
            MEETINGS.put(meeting.meetingId, meeting);
            Map<String, Object> biz = new LinkedHashMap<>();
            biz.put("meetingId", Long.valueOf(meeting.meetingId));
            return GatewayServer.ok(retcode("000000", "成功", biz));
        });

        gateway.register("/calendar-rest/schedule/saveScheduleInfo", call -> {
            Meeting meeting = MEETINGS.get(String.valueOf(jsonField(call.param("meetingInfo"), "meetingId")));
            if (meeting == null) {
                return GatewayServer.fail("300001", "会议不存在");
            }
            meeting.id = String.valueOf(NEXT_ID.incrementAndGet());
            meeting.theme = call.param("theme");
            return GatewayServer.ok(meeting.id);
        });

        gateway.register("/calendar-rest/schedule/updateScheduleStatusById", call -> {
            for (Meeting meeting : MEETINGS.values()) {
                if (meeting.id != null && meeting.id.equals(call.param("id"))) {
                    meeting.status = Integer.parseInt(call.param("status"));
                    return GatewayServer.ok("更新成功");
                }
            }
            return GatewayServer.fail("300001", "会议不存在");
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
            return GatewayServer.ok("更新成功");
        });

        gateway.register("/schedule/queryMyMeetingInfo", call -> {
            boolean history = "2".equals(call.param("type"));
            String search = call.param("searchStr");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Meeting meeting : MEETINGS.values()) {
                if (meeting.id == null || (meeting.status == 2) != history) {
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

    private static String jsonField(String json, String name) {
        if (json == null) {
            return null;
        }
        com.google.gson.JsonElement value = com.google.gson.JsonParser.parseString(json).getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
