// Stand-in for the app gateway's calendar (schedule) endpoints (the real gateway cannot be had): answers from the schedules kept here.
package com.briravel.zgt.gateway;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Schedules (/calendar-rest/schedule/*): saved by saveScheduleInfo (a new one, or the one of the
 * given id), listed per day (queryMyScheduleInfo, dayTime yyyyMMdd) and per month
 * (queryMyScheduleByMonth, dayTime yyyyMM, the days yyyyMMdd that hold one), read by
 * queryScheduleInfoById, and their status set by updateScheduleStatusById (0 booked, 1 going on,
 * 2 ended, 3 cancelled). A user sees the schedules they created or were invited to (by userId,
 * their useridcode). Invite rows (invites) take an id, the schedule's id and a status: 0 not yet
 * answered, then the invitee's answer by invite/updateInviteStatusById (4 accepted, 5 refused, 6
 * undecided), kept across edits of the schedule; invite/queryInviteByScheduleId lists them by
 * status (-1 all), queryAgentInfo lists the user's schedules by type (1 invitations not yet
 * answered, 2 answered ones, 3 created by the user; likeTheme in the theme). Times are yyyyMMddHHmm. A schedule with meetingInfo belongs to a meeting
 * booked through MeetingRoutes: it must exist, and it takes the schedule's id, theme, times and status.
 * Meeting rooms (/schedule/*Room*): the rooms kept here, listed per building (queryAllRoomList) or
 * by name and size (queryMeetingRoomList); a room is booked by a schedule with offlineMeetingInfo
 * (meetingRoom = the room's id) that is not cancelled. queryOrderRoomList answers a room's bookings
 * on a day (times yyyy-MM-dd HH:mm:ss), leaving out the schedule being edited (scheduleId); a
 * save whose time overlaps another booking of the room is refused.
 */
public final class CalendarRoutes {

    private static final Map<GatewayServer, CalendarRoutes> INSTALLED = new ConcurrentHashMap<>();

    private final GatewayServer gateway;
    private final AtomicLong ids = new AtomicLong(5000);
    private final List<JsonObject> schedules = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> rooms = new CopyOnWriteArrayList<>();

    private CalendarRoutes(GatewayServer gateway) {
        this.gateway = gateway;
    }

    static void install(GatewayServer gateway) {
        CalendarRoutes routes = new CalendarRoutes(gateway);
        INSTALLED.put(gateway, routes);
        routes.register();
        routes.registerRooms();
    }

    /** The state behind a gateway's calendar endpoints. */
    public static CalendarRoutes of(GatewayServer gateway) {
        return INSTALLED.get(gateway);
    }

    /** Themes of the schedules saved so far, oldest first. */
    public List<String> themes() {
        List<String> themes = new ArrayList<>();
        for (JsonObject schedule : schedules) {
            themes.add(text(schedule, "theme"));
        }
        return themes;
    }

    /** Adds a meeting room; answers its id. */
    public String addRoom(String buildingName, String floorName, String roomName, int maxCount) {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("id", String.valueOf(ids.incrementAndGet()));
        room.put("buildingName", buildingName);
        room.put("floorName", floorName);
        room.put("roomName", roomName);
        room.put("maxCount", String.valueOf(maxCount));
        rooms.add(room);
        return (String) room.get("id");
    }

    /** Books a room for someone else's meeting (times yyyyMMddHHmm). */
    public void book(String roomId, String theme, String startTime, String endTime, String userName, String phone) {
        JsonObject schedule = new JsonObject();
        schedule.addProperty("id", String.valueOf(ids.incrementAndGet()));
        schedule.addProperty("status", 0);
        schedule.addProperty("createUserId", "im" + phone);
        schedule.addProperty("theme", theme);
        schedule.addProperty("startTime", startTime);
        schedule.addProperty("endTime", endTime);
        schedule.addProperty("scheduleType", 3);
        JsonObject offline = new JsonObject();
        offline.addProperty("meetingRoom", roomId);
        offline.addProperty("roleName", userName);
        offline.addProperty("createUserphone", phone);
        schedule.add("offlineMeetingInfo", offline);
        schedules.add(schedule);
    }

    /** A room's bookings, "theme startTime-endTime", oldest first. */
    public List<String> bookings(String roomId) {
        List<String> list = new ArrayList<>();
        for (JsonObject schedule : booked(roomId, null)) {
            list.add(text(schedule, "theme") + " " + text(schedule, "startTime") + "-" + text(schedule, "endTime"));
        }
        return list;
    }

    private void register() {
        gateway.register("/calendar-rest/schedule/saveScheduleInfo", call -> {
            String userId = userId(call);
            if (userId == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            JsonObject saved = JsonParser.parseString(call.body).getAsJsonObject();
            saved.remove("token");
            MeetingRoutes.Meeting meeting = null;
            if (saved.has("meetingInfo")) {
                meeting = MeetingRoutes.meeting(text(saved.getAsJsonObject("meetingInfo"), "meetingId"));
                if (meeting == null) {
                    return GatewayServer.fail("300001", "会议不存在");
                }
            }
            if (saved.has("offlineMeetingInfo")) {
                for (JsonObject other : booked(text(saved.getAsJsonObject("offlineMeetingInfo"), "meetingRoom"), text(saved, "id"))) {
                    if (text(saved, "startTime").compareTo(text(other, "endTime")) < 0
                            && text(other, "startTime").compareTo(text(saved, "endTime")) < 0) {
                        return GatewayServer.fail("500", "该时段会议室已被预订");
                    }
                }
            }
            JsonObject schedule = find(text(saved, "id"));
            JsonArray before = schedule == null ? new JsonArray() : invites(schedule);
            if (schedule == null) {
                schedule = new JsonObject();
                schedule.addProperty("id", String.valueOf(ids.incrementAndGet()));
                schedule.addProperty("status", 0);
                schedule.addProperty("createUserId", userId);
                schedules.add(schedule);
            }
            for (Map.Entry<String, JsonElement> field : saved.entrySet()) {
                if (!"id".equals(field.getKey())) {
                    schedule.add(field.getKey(), field.getValue());
                }
            }
            for (JsonElement element : invites(schedule)) {
                JsonObject row = element.getAsJsonObject();
                JsonObject was = null;
                for (JsonElement old : before) {
                    if (text(row, "outUserId") != null && text(row, "outUserId").equals(text(old.getAsJsonObject(), "outUserId"))) {
                        was = old.getAsJsonObject();
                    }
                }
                row.addProperty("id", was != null ? text(was, "id") : String.valueOf(ids.incrementAndGet()));
                row.addProperty("scheduleId", text(schedule, "id"));
                row.addProperty("status", was != null ? was.get("status").getAsInt() : 0);
            }
            if (meeting != null) {
                meeting.id = text(schedule, "id");
                meeting.theme = text(schedule, "theme");
                meeting.startTime = text(schedule, "startTime");
                meeting.endTime = text(schedule, "endTime");
                meeting.invitees = invites(schedule);
            }
            return GatewayServer.ok(text(schedule, "id"));
        });

        gateway.register("/calendar-rest/schedule/updateScheduleStatusById", call -> {
            JsonObject schedule = find(call.param("id"));
            if (schedule == null) {
                return GatewayServer.fail("300001", "会议不存在");
            }
            int status = Integer.parseInt(call.param("status"));
            schedule.addProperty("status", status);
            if (schedule.has("meetingInfo")) {
                MeetingRoutes.Meeting meeting = MeetingRoutes.meeting(text(schedule.getAsJsonObject("meetingInfo"), "meetingId"));
                if (meeting != null) {
                    meeting.status = status;
                }
            }
            return GatewayServer.ok("更新成功");
        });

        gateway.register("/calendar-rest/schedule/queryMyScheduleInfo", call -> {
            String userId = userId(call);
            if (userId == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            String day = String.valueOf(call.param("dayTime"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject schedule : mine(userId)) {
                String start = text(schedule, "startTime").substring(0, 8);
                String end = text(schedule, "endTime").substring(0, 8);
                if (start.compareTo(day) <= 0 && day.compareTo(end) <= 0) {
                    list.add(row(schedule, userId));
                }
            }
            list.sort((a, b) -> String.valueOf(a.get("startTime")).compareTo(String.valueOf(b.get("startTime"))));
            return GatewayServer.ok(list);
        });

        // The token's user's answer to the invitation of the schedule of id.
        gateway.register("/calendar-rest/schedule/invite/updateInviteStatusById", call -> {
            JsonObject invite = invite(find(call.param("id")), userId(call));
            if (invite == null) {
                return GatewayServer.fail("300002", "邀请不存在");
            }
            invite.addProperty("status", Integer.parseInt(call.param("status")));
            return GatewayServer.ok("更新成功");
        });

        gateway.register("/calendar-rest/schedule/invite/queryInviteByScheduleId", call -> {
            JsonObject schedule = find(call.param("scheduleId"));
            if (schedule == null) {
                return GatewayServer.fail("300001", "日程不存在");
            }
            int status = Integer.parseInt(call.param("status"));
            JsonArray list = new JsonArray();
            for (JsonElement invite : invites(schedule)) {
                if (status == -1 || invite.getAsJsonObject().get("status").getAsInt() == status) {
                    list.add(invite);
                }
            }
            return GatewayServer.ok(list);
        });

        gateway.register("/calendar-rest/schedule/queryAgentInfo", call -> {
            String userId = userId(call);
            if (userId == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            String type = String.valueOf(call.param("type"));
            String like = call.param("likeTheme") == null ? "" : call.param("likeTheme");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject schedule : mine(userId)) {
                JsonObject invite = invite(schedule, userId);
                boolean wanted = "3".equals(type) ? userId.equals(text(schedule, "createUserId"))
                        : invite != null && (invite.get("status").getAsInt() == 0) == "1".equals(type);
                if (wanted && String.valueOf(text(schedule, "theme")).contains(like)) {
                    list.add(row(schedule, userId));
                }
            }
            list.sort((a, b) -> String.valueOf(a.get("startTime")).compareTo(String.valueOf(b.get("startTime"))));
            return GatewayServer.ok(list);
        });

        gateway.register("/calendar-rest/schedule/queryMyScheduleByMonth", call -> {
            String userId = userId(call);
            if (userId == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            String month = String.valueOf(call.param("dayTime"));
            TreeSet<String> days = new TreeSet<>();
            for (JsonObject schedule : mine(userId)) {
                String start = text(schedule, "startTime");
                if (start.startsWith(month)) {
                    days.add(start.substring(0, 8));
                }
            }
            return GatewayServer.ok(new ArrayList<>(days));
        });

        gateway.register("/calendar-rest/schedule/queryScheduleInfoById", call -> {
            JsonObject schedule = find(call.param("id"));
            if (schedule == null) {
                return GatewayServer.fail("300001", "日程不存在");
            }
            JsonObject detail = schedule.deepCopy();
            List<String> names = new ArrayList<>();
            for (JsonElement invite : invites(schedule)) {
                names.add(text(invite.getAsJsonObject(), "beInviteUserName"));
            }
            detail.addProperty("inviteStr", names.isEmpty() ? "邀请参与人" : String.join("、", names));
            if (schedule.has("annexs")) {
                detail.add("annexList", schedule.get("annexs"));
            }
            detail.addProperty("perStatus", perStatus(schedule, userId(call)));
            return GatewayServer.ok(detail);
        });
    }

    // ------------------------------------------------------------------ rooms

    private void registerRooms() {
        gateway.register("/schedule/queryAllRoomList", call -> {
            if (userId(call) == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            Map<String, List<Map<String, Object>>> buildings = new LinkedHashMap<>();
            for (Map<String, Object> room : rooms) {
                buildings.computeIfAbsent((String) room.get("buildingName"), name -> new ArrayList<>()).add(room);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> building : buildings.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("buildingName", building.getKey());
                row.put("roomList", building.getValue());
                list.add(row);
            }
            return GatewayServer.ok(list);
        });

        gateway.register("/schedule/queryMeetingRoomList", call -> {
            if (userId(call) == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            String name = call.param("roomName") == null ? "" : call.param("roomName");
            String size = call.param("maxCount");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> room : rooms) {
                if (((String) room.get("roomName")).contains(name) && (size == null || size.isEmpty()
                        || Integer.parseInt((String) room.get("maxCount")) >= Integer.parseInt(size))) {
                    list.add(room);
                }
            }
            return GatewayServer.ok(list);
        });

        gateway.register("/schedule/queryOrderRoomList", call -> {
            if (userId(call) == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            String day = call.param("dayTime");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject schedule : booked(call.param("roomId"), call.param("scheduleId"))) {
                String start = text(schedule, "startTime");
                String end = text(schedule, "endTime");
                if (start.substring(0, 8).compareTo(day) <= 0 && day.compareTo(end.substring(0, 8)) <= 0) {
                    JsonObject offline = schedule.getAsJsonObject("offlineMeetingInfo");
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("startTimeStr", stamp(start));
                    row.put("endTimeStr", stamp(end));
                    row.put("orderUserName", text(offline, "roleName"));
                    row.put("orderPhone", text(offline, "createUserphone"));
                    list.add(row);
                }
            }
            return GatewayServer.ok(list);
        });
    }

    /** Live (not cancelled) schedules that book the room, but the one of the given id. */
    private List<JsonObject> booked(String roomId, String leaveOut) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject schedule : schedules) {
            JsonObject offline = schedule.has("offlineMeetingInfo") && schedule.get("offlineMeetingInfo").isJsonObject()
                    ? schedule.getAsJsonObject("offlineMeetingInfo") : null;
            if (offline != null && roomId != null && roomId.equals(text(offline, "meetingRoom"))
                    && schedule.get("status").getAsInt() != 3 && !text(schedule, "id").equals(leaveOut)) {
                list.add(schedule);
            }
        }
        return list;
    }

    /** yyyyMMddHHmm as yyyy-MM-dd HH:mm:ss. */
    private static String stamp(String time) {
        return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
                + time.substring(8, 10) + ":" + time.substring(10, 12) + ":00";
    }

    // ------------------------------------------------------------------ helpers

    /** Whether the call's user created or was invited to the schedule of the given id. */
    boolean sees(GatewayServer.Call call, String id) {
        String userId = userId(call);
        return userId != null && mine(userId).contains(find(id));
    }

    String userId(GatewayServer.Call call) {
        String phone = gateway.getTokenPhone(call.param("token") != null ? call.param("token") : call.token);
        GatewayServer.User user = phone == null ? null : gateway.getUser(phone);
        return user == null ? null : user.useridcode;
    }

    private JsonObject find(String id) {
        for (JsonObject schedule : schedules) {
            if (id != null && id.equals(text(schedule, "id"))) {
                return schedule;
            }
        }
        return null;
    }

    /** Schedules the user created or was invited to. */
    private List<JsonObject> mine(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject schedule : schedules) {
            if (userId.equals(text(schedule, "createUserId")) || invite(schedule, userId) != null) {
                list.add(schedule);
            }
        }
        return list;
    }

    /** The user's invite row of the schedule, or null. */
    private static JsonObject invite(JsonObject schedule, String userId) {
        for (JsonElement invite : invites(schedule)) {
            JsonObject row = invite.getAsJsonObject();
            if (userId != null && (userId.equals(text(row, "beInviteUserId")) || userId.equals(text(row, "outUserId")))) {
                return row;
            }
        }
        return null;
    }

    private static JsonArray invites(JsonObject schedule) {
        return schedule != null && schedule.has("invites") && schedule.get("invites").isJsonArray()
                ? schedule.getAsJsonArray("invites") : new JsonArray();
    }

    /** A schedule as a list row (HandleDayBean) for the user. */
    private static Map<String, Object> row(JsonObject schedule, String userId) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String field : new String[]{"id", "theme", "startTime", "endTime", "sourceInfo"}) {
            row.put(field, text(schedule, field));
        }
        row.put("scheduleType", schedule.get("scheduleType").getAsInt());
        row.put("status", schedule.get("status").getAsInt());
        row.put("perStatus", perStatus(schedule, userId));
        return row;
    }

    /** An invitee's answer to the invitation ("0" not yet answered, "5" refused); null for the creator. */
    private static String perStatus(JsonObject schedule, String userId) {
        JsonObject invite = invite(schedule, userId);
        return invite == null ? null : text(invite, "status");
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
