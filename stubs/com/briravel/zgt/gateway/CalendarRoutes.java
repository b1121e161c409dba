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
 * their useridcode). Times are yyyyMMddHHmm. A schedule with meetingInfo belongs to a meeting
 * booked through MeetingRoutes: it must exist, and it takes the schedule's id, theme and status.
 */
public final class CalendarRoutes {

    private static final Map<GatewayServer, CalendarRoutes> INSTALLED = new ConcurrentHashMap<>();

    private final GatewayServer gateway;
    private final AtomicLong ids = new AtomicLong(5000);
    private final List<JsonObject> schedules = new CopyOnWriteArrayList<>();

    private CalendarRoutes(GatewayServer gateway) {
        this.gateway = gateway;
    }

    static void install(GatewayServer gateway) {
        CalendarRoutes routes = new CalendarRoutes(gateway);
        INSTALLED.put(gateway, routes);
        routes.register();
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
            JsonObject schedule = find(text(saved, "id"));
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
            if (meeting != null) {
                meeting.id = text(schedule, "id");
                meeting.theme = text(schedule, "theme");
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
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String field : new String[]{"id", "theme", "startTime", "endTime", "sourceInfo"}) {
                        row.put(field, text(schedule, field));
                    }
                    row.put("scheduleType", schedule.get("scheduleType").getAsInt());
                    row.put("status", schedule.get("status").getAsInt());
                    row.put("perStatus", perStatus(schedule, userId));
                    list.add(row);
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
            JsonArray invites = schedule.has("invites") && schedule.get("invites").isJsonArray()
                    ? schedule.getAsJsonArray("invites") : new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonElement invite : invites) {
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

    // ------------------------------------------------------------------ helpers

    private String userId(GatewayServer.Call call) {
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

    private static JsonObject invite(JsonObject schedule, String userId) {
        if (schedule.has("invites") && schedule.get("invites").isJsonArray()) {
            for (JsonElement invite : schedule.getAsJsonArray("invites")) {
                JsonObject row = invite.getAsJsonObject();
                if (userId != null && (userId.equals(text(row, "beInviteUserId")) || userId.equals(text(row, "outUserId")))) {
                    return row;
                }
            }
        }
        return null;
    }

    /** An invitee's answer to the invitation ("5" refused); null for the creator. */
    private static String perStatus(JsonObject schedule, String userId) {
        JsonObject invite = invite(schedule, userId);
        return invite == null ? null : text(invite, "status");
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
