// Stand-in for the gateway's XYLink meeting history endpoints (the real gateway cannot be had): the XYLink meetings each user has called, kept in memory.
package com.briravel.zgt.gateway;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints of the XYLink meetings (MeetingHelper, XyMeetingHistoryActivity).
 * <ul>
 * <li>/xyMeeting/saveMeetingInfo (the app's call once an XYLink call connects): token, meetingNo, meetingPwd → the
 * meeting is kept for the token's user, started now; calling the same number again moves it to the top with the
 * password sent last.</li>
 * <li>/xyMeeting/queryHistoryMeeting: token → that user's meetings, latest first, as HistoryMeetingBean {id,
 * meetingNo, meetingPwd, meetingName (its number, the only name the app gives), startTime (yyyy-MM-dd HH:mm)}.</li>
 * </ul>
 * An unknown token answers -2001.
 */
public final class XyMeetingRoutes {

    private XyMeetingRoutes() {
    }

    static void install(GatewayServer gateway) {
        Map<String, List<Map<String, Object>>> meetings = new ConcurrentHashMap<>();
        gateway.register("/xyMeeting/saveMeetingInfo", call -> {
            GatewayServer.User user = gateway.caller(call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            String number = call.param("meetingNo");
            Map<String, Object> meeting = new LinkedHashMap<>();
            meeting.put("id", UUID.randomUUID().toString().replace("-", ""));
            meeting.put("meetingNo", number);
            meeting.put("meetingPwd", call.param("meetingPwd"));
            meeting.put("meetingName", number);
            meeting.put("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            List<Map<String, Object>> mine = meetings.computeIfAbsent(user.useridcode, p -> new ArrayList<>());
            synchronized (mine) {
                mine.removeIf(kept -> String.valueOf(number).equals(kept.get("meetingNo")));
                mine.add(0, meeting);
            }
            return GatewayServer.ok("保存成功");
        });
        gateway.register("/xyMeeting/queryHistoryMeeting", call -> {
            GatewayServer.User user = gateway.caller(call);
            if (user == null) {
                return GatewayServer.fail("-2001", "登录已失效，请重新登录");
            }
            List<Map<String, Object>> mine = meetings.getOrDefault(user.useridcode, new ArrayList<>());
            synchronized (mine) {
                return GatewayServer.ok(new ArrayList<>(mine));
            }
        });
    }
}
