// Stand-in for the meeting server's signalling node (the real node cannot be had): a local wss:// WebSocket server on Java-WebSocket that keeps rooms and their host settings (lock, mute on join, chat range, recording, whiteboard, AI switches, invitees not yet in, meeting time) and relays join, leave, chat, mute, camera and whiteboard messages between the attendees connected to it.
package com.briravel.zgt.gateway;

import com.elsavia.meetingsdk.conference.impl.ixrtc.IXRTCMeeting;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Signalling node of the meeting server. The app connects to
 * {@code wss://127.0.0.1:<port>/signal?meetingId=..&accountId=..&name=..&token=..}; messages are
 * {@code {"command": ..., "data": "<json text>"}} as VideoWebSocket parses them.
 * <ul>
 * <li>On connect: the newcomer gets JOIN_MEETING for everyone in the room (itself included), the others get its
 * JOIN_MEETING, then NOTIFY_MEETING_INFO with the room's settings {title, startTime, lock, muteWhenJoin, allSoundOff,
 * allowSelfRelieve, chatRange, cloudRecordStatus, whiteboardSharing, whiteboardSharingAid, whiteboardCollaboration,
 * allowTranscribe}.
 * The first in a room is creator and host (role 3), later ones attendees (role 8). A newcomer (an account not yet in
 * the room before) is refused while the room is locked; with mute on join or under 全体静音 it comes in with
 * soundForbid (allSoundOff and allowSelfRelieve tell the 全体静音 alone). Each attendee record keeps its own
 * soundForbid and openCamera.</li>
 * <li>OVER with type 2, or a dropped connection: the others get LEAVE with the attendee. OVER without type 2 (the
 * host ends the meeting): the others get NOTIFY_LEAVE and the room closes, and so does its media room (the engine
 * stand-in's room of the host's meeting number, pmi), which reports code 2 to each member still in it; the
 * gateway's meeting record ({@link MeetingRoutes}) is marked ended (status 2), and the node refuses it from then on
 * (a member's reconnect would otherwise open a new room as its host).</li>
 * <li>BROADCAST_MESSAGE: CHAT_MESSAGE to the target, or to everyone else without one.</li>
 * <li>BROADCAST_MESSAGE_FX {msgType, msg, targetAccountId?}: NOTIFY_BROADCAST_MESSAGE_FX to everyone in the room (a
 * private one to its target only), the sender included (the app shows its own message only from this echo), as
 * the room's next chat record {rowid, msgStatus "1", msgType, message, name, sourceAccountId, targetAccountId,
 * timeStamp}; rowids count up from 1 per room.</li>
 * <li>ALL_SOUND_MUTE {allowSelfRelieve} / CANCEL_ALL_SOUND_MUTE from the host, kept as the room's 全体静音:
 * NOTIFY_ALL_SOUND_MUTE / NOTIFY_CANCEL_ALL_SOUND_MUTE to the others, {operatorAid, allowSelfRelieve}. PING: PONG.</li>
 * <li>From the host or a co-host (role bit 2 or 4), to one attendee: ASK_SOUND_SWITCH (or ASK_CAMERA_SWITCH)
 * {targetAccountId, switchStatus} gives the target NOTIFY_ASK_SOUND_SWITCH (NOTIFY_ASK_CAMERA_SWITCH)
 * {askAccountId, askName, askRole, askType 0, askSwitchStatus}; KICK
 * {accountId, notAllowJoin} gives the host and the target RESPONSE_KICK {result, targetAccountId, name, targetName},
 * the others NOTIFY_KICK {targetAccountId, operatorAid} and LEAVE, takes the target out of the room and out of its
 * media room (the engine stand-in's room of the meeting number, pmi, which reports code 1 to it) and, with
 * notAllowJoin, keeps that account out of it ({@link #barred}).</li>
 * <li>SET_ROLE {targetAccountId, targetRole} from the host or co-host (or a creator taking the host role back): the
 * target takes the role (a new host takes the host bit from the old one), the sender gets RESPONSE_SET_ROLE and the
 * room NOTIFY_ROLE_CHANGE, both {result, targetAccountId, operatorAid, targetRole}; refused: RESPONSE_SET_ROLE with
 * result false.</li>
 * <li>CHANGENAME {accountId, name} from that attendee or the host: CHANGENAME {accountId, name, modifierId, result}
 * to the room (to the sender alone when refused).</li>
 * <li>QUERY_CHAT_HISTORY_MESSAGE {startRowid, endRowid}: RESPONSE_QUERY_CHAT_HISTORY_MESSAGE {result, msgList} with
 * the room's chat records in that range the sender may see.</li>
 * <li>SWITCH_WHITEBOARD_SHARING {status "on" or "off"}: the sender gets RESPONSE_SWITCH_WHITEBOARD_SHARING {result, status,
 * operatorAid}, the others NOTIFY_SWITCH_WHITEBOARD_SHARING {whiteBoardShareStatus, operatorAid}; each app then loads
 * the board page the meeting server serves ({@link MeetingRoutes}).</li>
 * <li>Host settings (from the host or a co-host; the sender gets the RESPONSE_ where the app reads one, the room the
 * NOTIFY_, each with operatorAid): LOCK {switchStatus} NOTIFY_LOCK {switchStatus true/false} to the room;
 * SET_MUTE_WHEN_JOIN RESPONSE_ {result} and NOTIFY_SET_MUTE_WHEN_JOIN {switchStatus} to the room; CHAT_SWITCH
 * NOTIFY_CHAT_SWITCH {switchStatus} (range 1 for "off", 4 otherwise, as the app reads it) and SET_CHAT_RANGE
 * {chatRange} NOTIFY_SET_CHAT_RANGE to the room, the range then holding an attendee's chat (4 none, 2 no private
 * message, 3 only to the host or a co-host); START_CLOUD_RECORD {userId} RESPONSE_ {result, userId} and
 * NOTIFY_START_CLOUD_RECORD to the others; END_CLOUD_RECORD RESPONSE_ {result} and NOTIFY_END_CLOUD_RECORD {result,
 * originalCreatorId, originalCreatorName} to the others; SET_CLOUD_RECORD_LAYOUT RESPONSE_ {result, userId};
 * SWITCH_WHITEBOARD_COLLABORATION {status} RESPONSE_ {result, status} and NOTIFY_ {whiteboardCollaborationStatus}
 * to the others; SWITCH_TRANSCRIBE / SWITCH_TRANSLATE {switchScribe, switchType} NTY_TRANSCRIBE_CHANGED /
 * NTY_TRANSLATE_CHANGED {isOpen, switchType} to the room (both switches are kept; nothing is transcribed).</li>
 * <li>Invitees: those of the meeting's schedule ({@link MeetingRoutes.Meeting#invitees}) not in the room (as
 * MeetingRoutes knows the user behind each account) and not removed. MEETING_ATTENDEE_LIST_UNJOIN answers them as
 * RESPONSE_MEETING_ATTENDEE_LIST_UNJOIN [{aid, userId, userName, role 8, callStatus}]; CALL {userIds} calls them
 * (callStatus 5, 呼叫中, for {@link #RING_MS}, then 2, 未接听, when the room's host and co-hosts get the list
 * afresh) and REMOVE_INVITED_ATTENDEE {removeUserIds} takes them off, each answering the list afresh and then
 * RESPONSE_CALL / RESPONSE_REMOVE_INVITED_ATTENDEE {type (as sent: "1" all, "0" one), result, operatorAid}. An
 * invitee who was in and left is 6 (已离开) until called again; one joining or leaving sends the hosts the list
 * afresh.</li>
 * <li>One's own devices: SOUND_SWITCH {switchStatus} is kept as the attendee's soundForbid; SWITCH_CAMERA
 * {switchCamera} as its openCamera, and the room gets RESPONSE_CAMERA_SWITCH {result, targetAccountId, name,
 * targetName, switchStatus}.</li>
 * <li>QUERY_MEETING_CUSTOM_LAYOUT: RESPONSE_QUERY_MEETING_CUSTOM_LAYOUT with empty lists. QUERY_MEETING_TIME:
 * RSP_QUERY_MEETING_TIME {time}, the milliseconds since the meeting started (its start at MeetingRoutes, else the
 * room's first join). CHECK_SUBTITLE_STATUS: RSP_CHECK_SUBTITLE_STATUS {allowTranscribe, allowTranslate}, the
 * room's switches.</li>
 * </ul>
 * The node speaks TLS (the app only builds wss:// addresses) with a certificate made at start for 127.0.0.1,
 * which is made the process's default trust.
 */
public final class MeetingSignalServer extends WebSocketServer {

    private static final Gson GSON = new Gson();
    private static final char[] PASS = "signal".toCharArray();
    private static SSLContext sslContext;

    private final Map<String, List<WebSocket>> rooms = new ConcurrentHashMap<>();
    private final Map<String, AtomicLong> chatRows = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> chats = new ConcurrentHashMap<>();
    /** "meetingId:accountId" of attendees kicked out for good */
    private final Set<String> barred = ConcurrentHashMap.newKeySet();
    private final Map<String, Settings> settings = new ConcurrentHashMap<>();
    /** How long a call rings before it ends unanswered (未接听). */
    private static final long RING_MS = 3000;
    private static final ScheduledExecutorService RINGS = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "signal-rings");
        thread.setDaemon(true);
        return thread;
    });

    /** What a room keeps besides its members: the host's settings, who has been in, the invitees' calls. */
    private static final class Settings {
        long startTime;
        boolean lock;
        boolean muteWhenJoin;
        boolean allSoundOff;
        boolean allowSelfRelieve = true;
        boolean recording;
        boolean collaboration;
        boolean transcribe;
        boolean translate;
        int chatRange;
        String sharingAid;
        final Set<String> entered = ConcurrentHashMap.newKeySet();
        final Set<String> removed = ConcurrentHashMap.newKeySet();
        /** When each invitee (userId of the list) was last called, and when each user who was in left. */
        final Map<String, Long> called = new ConcurrentHashMap<>();
        final Map<String, Long> left = new ConcurrentHashMap<>();
    }

    private MeetingSignalServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** Starts the node on a free port and waits until it listens. */
    public static MeetingSignalServer launch() throws Exception {
        MeetingSignalServer server = new MeetingSignalServer();
        server.setWebSocketFactory(new DefaultSSLWebSocketServerFactory(tls()));
        server.start();
        for (int i = 0; i < 100 && server.getPort() == 0; i++) {
            Thread.sleep(20);
        }
        return server;
    }

    /** host:port/path of the node, as the meeting server answers meeting_node_url (without the ws head). */
    public String nodeUrl() {
        return "127.0.0.1:" + getPort() + "/signal";
    }

    public void shutdown() {
        try {
            stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> query = query(handshake.getResourceDescriptor());
        String meetingId = String.valueOf(query.get("meetingId"));
        MeetingRoutes.Meeting meeting = MeetingRoutes.meeting(meetingId);
        if (barred.contains(meetingId + ":" + query.get("accountId")) || locked(meetingId, query.get("accountId"))
                || meeting != null && meeting.status == 2) {
            conn.close();
            return;
        }
        List<WebSocket> room = rooms.computeIfAbsent(meetingId, id -> new ArrayList<>());
        Settings state = settingsOf(meetingId);
        state.entered.add(String.valueOf(query.get("accountId")));
        Map<String, Object> attendee = new LinkedHashMap<>();
        attendee.put("accountId", query.get("accountId"));
        attendee.put("name", query.get("name"));
        attendee.put("realName", query.get("name"));
        attendee.put("pmi", query.get("pmi"));
        attendee.put("meetingId", parseLong(meetingId));
        attendee.put("deviceType", query.get("deviceType"));
        attendee.put("lang", query.get("lang"));
        attendee.put("app", true);
        attendee.put("joinTime", System.currentTimeMillis());
        attendee.put("tjUserId", query.getOrDefault("userId", MeetingRoutes.userOf(query.get("accountId"))));
        attendee.put("soundForbid", state.muteWhenJoin || state.allSoundOff);
        attendee.put("openCamera", false);
        synchronized (room) {
            attendee.put("role", room.isEmpty() ? 3 : 8);
            attendee.put("initiator", room.isEmpty());
            conn.setAttachment(new Object[]{meetingId, attendee});
            room.add(conn);
            for (WebSocket other : room) {
                send(other, "JOIN_MEETING", attendee);
                if (other != conn) {
                    send(conn, "JOIN_MEETING", attendeeOf(other));
                }
            }
        }
        inviteeMoved(meetingId, attendee.get("tjUserId"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("title", meeting == null ? null : meeting.theme);
        info.put("startTime", state.startTime);
        info.put("lock", state.lock);
        info.put("muteWhenJoin", state.muteWhenJoin);
        info.put("allSoundOff", state.allSoundOff);
        info.put("allowSelfRelieve", state.allowSelfRelieve);
        info.put("chatRange", state.chatRange);
        info.put("cloudRecordStatus", state.recording ? 1 : 0);
        info.put("whiteboardSharing", state.sharingAid != null);
        info.put("whiteboardSharingAid", state.sharingAid);
        info.put("whiteboardCollaboration", state.collaboration);
        info.put("allowTranscribe", state.transcribe);
        send(conn, "NOTIFY_MEETING_INFO", info);
    }

    /** The settings of a room, made at its first join; its time runs from the meeting's start at MeetingRoutes. */
    private Settings settingsOf(String meetingId) {
        return settings.computeIfAbsent(meetingId, id -> {
            Settings made = new Settings();
            MeetingRoutes.Meeting meeting = MeetingRoutes.meeting(id);
            made.startTime = meeting != null && meeting.started > 0 ? meeting.started : System.currentTimeMillis();
            return made;
        });
    }

    /** Whether that account would be new to a meeting its host locked. */
    public boolean locked(String meetingId, String accountId) {
        Settings state = settings.get(meetingId);
        return state != null && state.lock && !state.entered.contains(String.valueOf(accountId));
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JsonObject json = JsonParser.parseString(message).getAsJsonObject();
        String command = json.has("command") ? json.get("command").getAsString() : "";
        JsonObject data = dataOf(json);
        Map<String, Object> attendee = attendeeOf(conn);
        Map<String, Object> operator = new LinkedHashMap<>();
        operator.put("operatorAid", attendee.get("accountId"));
        switch (command) {
            case "PING":
                send(conn, "PONG", null);
                break;
            case "OVER":
                if (data != null && data.has("type") && data.get("type").getAsInt() == 2) {
                    leave(conn);
                } else {
                    MeetingRoutes.Meeting ended = MeetingRoutes.meeting(roomOf(conn));
                    if (ended != null) {
                        ended.status = 2;
                    }
                    List<WebSocket> room = rooms.remove(roomOf(conn));
                    settings.remove(roomOf(conn));
                    chatRows.remove(roomOf(conn));
                    chats.remove(roomOf(conn));
                    if (room != null) {
                        synchronized (room) {
                            for (WebSocket other : room) {
                                if (other != conn) {
                                    send(other, "NOTIFY_LEAVE", operator);
                                }
                            }
                        }
                    }
                    IXRTCMeeting.dismiss(String.valueOf(attendee.get("pmi")));
                }
                conn.close();
                break;
            case "BROADCAST_MESSAGE":
                String target = data != null && data.has("targetAccountId") ? data.get("targetAccountId").getAsString() : null;
                if (!mayChat(conn, attendee, target == null || target.isEmpty() ? null : target)) {
                    break;
                }
                Map<String, Object> chat = GSON.fromJson(data, Map.class);
                chat.put("timeStamp", System.currentTimeMillis());
                toOthers(conn, "CHAT_MESSAGE", chat, target);
                break;
            case "BROADCAST_MESSAGE_FX":
                List<WebSocket> members = rooms.get(roomOf(conn));
                if (members == null || data == null || !mayChat(conn, attendee, text(data, "targetAccountId"))) {
                    break;
                }
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("msgType", data.has("msgType") ? data.get("msgType").getAsString() : "0");
                record.put("message", data.has("msg") ? data.get("msg").getAsString() : "");
                record.put("name", attendee.get("name"));
                record.put("sourceAccountId", attendee.get("accountId"));
                if (data.has("targetAccountId")) {
                    record.put("targetAccountId", text(data, "targetAccountId"));
                }
                record.put("msgStatus", "1");
                record.put("timeStamp", System.currentTimeMillis());
                synchronized (members) {
                    record.put("rowid", chatRows.computeIfAbsent(roomOf(conn), id -> new AtomicLong()).incrementAndGet());
                    chats.computeIfAbsent(roomOf(conn), id -> new CopyOnWriteArrayList<>()).add(record);
                    for (WebSocket member : members) {
                        Object to = record.get("targetAccountId");
                        if (to == null || member == conn || to.equals(attendeeOf(member).get("accountId"))) {
                            send(member, "NOTIFY_BROADCAST_MESSAGE_FX", record);
                        }
                    }
                }
                break;
            case "ALL_SOUND_MUTE":
            case "CANCEL_ALL_SOUND_MUTE":
                if (((Number) attendee.get("role")).intValue() == 3) {
                    Settings state = settingsOf(roomOf(conn));
                    state.allSoundOff = command.startsWith("ALL");
                    state.allowSelfRelieve = !state.allSoundOff || data != null && data.has("allowSelfRelieve")
                            && data.get("allowSelfRelieve").getAsBoolean();
                    operator.put("allowSelfRelieve", state.allowSelfRelieve);
                    toOthers(conn, "NOTIFY_" + command, operator, null);
                }
                break;
            case "ASK_SOUND_SWITCH":
            case "ASK_CAMERA_SWITCH":
                if (presides(attendee) && data != null) {
                    Map<String, Object> ask = new LinkedHashMap<>();
                    ask.put("askAccountId", attendee.get("accountId"));
                    ask.put("askName", attendee.get("name"));
                    ask.put("askRole", attendee.get("role"));
                    ask.put("askType", 0);
                    ask.put("askSwitchStatus", text(data, "switchStatus"));
                    toOthers(conn, "NOTIFY_" + command, ask, text(data, "targetAccountId"));
                }
                break;
            case "SWITCH_WHITEBOARD_SHARING":
                String status = data == null ? null : text(data, "status");
                Map<String, Object> switched = new LinkedHashMap<>(operator);
                switched.put("result", true);
                switched.put("status", status);
                send(conn, "RESPONSE_SWITCH_WHITEBOARD_SHARING", switched);
                settingsOf(roomOf(conn)).sharingAid = "on".equals(status) ? String.valueOf(attendee.get("accountId")) : null;
                Map<String, Object> sharing = new LinkedHashMap<>(operator);
                sharing.put("whiteBoardShareStatus", status);
                toOthers(conn, "NOTIFY_SWITCH_WHITEBOARD_SHARING", sharing, null);
                break;
            case "KICK":
                kick(conn, attendee, data);
                break;
            case "SET_ROLE":
                setRole(conn, attendee, data);
                break;
            case "CHANGENAME":
                WebSocket named = data == null ? null : member(conn, text(data, "accountId"));
                String name = data == null ? null : text(data, "name");
                Map<String, Object> change = new LinkedHashMap<>();
                change.put("accountId", data == null ? null : text(data, "accountId"));
                change.put("name", name);
                change.put("modifierId", attendee.get("accountId"));
                boolean renamed = named != null && (named == conn || presides(attendee)) && name != null && !name.trim().isEmpty();
                change.put("result", renamed);
                if (renamed) {
                    attendeeOf(named).put("name", name);
                    attendeeOf(named).put("realName", name);
                    toRoom(conn, "CHANGENAME", change);
                } else {
                    send(conn, "CHANGENAME", change);
                }
                break;
            case "QUERY_CHAT_HISTORY_MESSAGE":
                long from = data != null && data.has("startRowid") ? data.get("startRowid").getAsLong() : 0;
                long to = data != null && data.has("endRowid") ? data.get("endRowid").getAsLong() : Long.MAX_VALUE;
                List<Map<String, Object>> found = new ArrayList<>();
                List<Map<String, Object>> records = chats.getOrDefault(roomOf(conn), new ArrayList<>());
                for (Map<String, Object> chatRecord : records) {
                    long rowid = ((Number) chatRecord.get("rowid")).longValue();
                    Object chatTarget = chatRecord.get("targetAccountId");
                    if (rowid >= from && rowid <= to && (chatTarget == null || chatTarget.equals(attendee.get("accountId"))
                            || attendee.get("accountId").equals(chatRecord.get("sourceAccountId")))) {
                        found.add(chatRecord);
                    }
                }
                Map<String, Object> history = new LinkedHashMap<>();
                history.put("result", true);
                history.put("msgList", found);
                send(conn, "RESPONSE_QUERY_CHAT_HISTORY_MESSAGE", history);
                break;
            default:
                if (!hostSetting(conn, command, attendee, data, operator)) {
                    ownSetting(conn, command, attendee, data);
                }
                break;
        }
    }

    /** A host's (or co-host's) setting of the room: kept, answered to the sender and told to the room. */
    private boolean hostSetting(WebSocket conn, String command, Map<String, Object> attendee, JsonObject data,
                                Map<String, Object> operator) {
        // One who neither hosts nor co-hosts changes a copy that is dropped (and answer refuses them).
        Settings state = presides(attendee) ? settingsOf(roomOf(conn)) : new Settings();
        boolean on = "on".equals(text(data, "switchStatus")) || "on".equals(text(data, "status"))
                || "on".equals(text(data, "switchScribe"));
        Map<String, Object> result = new LinkedHashMap<>(operator);
        result.put("result", true);
        Map<String, Object> notice = new LinkedHashMap<>(operator);
        switch (command) {
            case "LOCK":
                state.lock = on;
                notice.put("switchStatus", on);
                answer(conn, null, null, "NOTIFY_LOCK", notice, true);
                return true;
            case "SET_MUTE_WHEN_JOIN":
                state.muteWhenJoin = on;
                notice.put("switchStatus", on);
                answer(conn, "RESPONSE_SET_MUTE_WHEN_JOIN", result, "NOTIFY_SET_MUTE_WHEN_JOIN", notice, true);
                return true;
            case "CHAT_SWITCH":
                state.chatRange = "off".equals(text(data, "switchStatus")) ? 1 : 4;
                notice.put("switchStatus", text(data, "switchStatus"));
                answer(conn, null, null, "NOTIFY_CHAT_SWITCH", notice, true);
                return true;
            case "SET_CHAT_RANGE":
                state.chatRange = data != null && data.has("chatRange") ? data.get("chatRange").getAsInt() : 0;
                notice.put("chatRange", state.chatRange);
                answer(conn, null, null, "NOTIFY_SET_CHAT_RANGE", notice, true);
                return true;
            case "START_CLOUD_RECORD":
            case "SET_CLOUD_RECORD_LAYOUT":
                state.recording |= command.startsWith("START");
                String user = text(data, "userId");
                if (user != null && user.matches("\\d+")) {
                    result.put("userId", Long.parseLong(user));
                }
                notice.putAll(result);
                answer(conn, "RESPONSE_" + command, result, command.startsWith("START") ? "NOTIFY_START_CLOUD_RECORD" : null, notice, false);
                return true;
            case "END_CLOUD_RECORD":
                state.recording = false;
                notice.put("result", true);
                notice.put("originalCreatorId", creatorOf(conn, "accountId"));
                notice.put("originalCreatorName", creatorOf(conn, "name"));
                answer(conn, "RESPONSE_END_CLOUD_RECORD", result, "NOTIFY_END_CLOUD_RECORD", notice, false);
                return true;
            case "SWITCH_WHITEBOARD_COLLABORATION":
                state.collaboration = on;
                result.put("status", on ? "on" : "off");
                notice.put("whiteboardCollaborationStatus", on ? "on" : "off");
                answer(conn, "RESPONSE_" + command, result, "NOTIFY_" + command, notice, false);
                return true;
            case "SWITCH_TRANSCRIBE":
            case "SWITCH_TRANSLATE":
                if (command.endsWith("TRANSCRIBE")) {
                    state.transcribe = on;
                } else {
                    state.translate = on;
                }
                notice.put("isOpen", on);
                notice.put("switchType", text(data, "switchType"));
                answer(conn, null, null, command.endsWith("TRANSCRIBE") ? "NTY_TRANSCRIBE_CHANGED" : "NTY_TRANSLATE_CHANGED", notice, true);
                return true;
            case "MEETING_ATTENDEE_LIST_UNJOIN":
            case "CALL":
            case "REMOVE_INVITED_ATTENDEE":
                JsonArray ids = data == null ? null : data.has("userIds") ? data.getAsJsonArray("userIds")
                        : data.has("removeUserIds") ? data.getAsJsonArray("removeUserIds") : null;
                for (int i = 0; ids != null && i < ids.size(); i++) {
                    if ("CALL".equals(command)) {
                        state.called.put(ids.get(i).getAsString(), System.currentTimeMillis());
                        String room = roomOf(conn);
                        RINGS.schedule(() -> unjoinedToHosts(room), RING_MS, TimeUnit.MILLISECONDS);
                    } else {
                        state.removed.add(ids.get(i).getAsString());
                    }
                }
                send(conn, "RESPONSE_MEETING_ATTENDEE_LIST_UNJOIN", invitees(conn, state));
                if (!command.startsWith("MEETING")) {
                    result.put("type", text(data, "type"));
                    result.put("result", presides(attendee));
                    send(conn, "RESPONSE_" + command, result);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The answer to the sender (when the app reads one) and the notice to the room, the sender in it or not; a
     * setting from one who neither hosts nor co-hosts gets a refusal (result false) and changes nothing told.
     */
    private void answer(WebSocket conn, String response, Map<String, Object> result, String notify,
                        Map<String, Object> notice, boolean toSender) {
        if (!presides(attendeeOf(conn))) {
            if (response != null) {
                result.put("result", false);
                send(conn, response, result);
            }
            return;
        }
        if (response != null) {
            send(conn, response, result);
        }
        if (notify != null && toSender) {
            toRoom(conn, notify, notice);
        } else if (notify != null) {
            toOthers(conn, notify, notice, null);
        }
    }

    /** One's own microphone and camera, kept on one's attendee record; the camera is told to the room. */
    private void ownSetting(WebSocket conn, String command, Map<String, Object> attendee, JsonObject data) {
        switch (command) {
            case "SOUND_SWITCH":
                attendee.put("soundForbid", data == null || !"on".equals(text(data, "switchStatus")));
                break;
            case "SWITCH_CAMERA":
                boolean open = data != null && "on".equals(text(data, "switchCamera"));
                attendee.put("openCamera", open);
                Map<String, Object> camera = new LinkedHashMap<>();
                camera.put("result", true);
                camera.put("targetAccountId", attendee.get("accountId"));
                camera.put("name", attendee.get("name"));
                camera.put("targetName", attendee.get("name"));
                camera.put("switchStatus", open ? "on" : "off");
                toRoom(conn, "RESPONSE_CAMERA_SWITCH", camera);
                break;
            case "QUERY_MEETING_CUSTOM_LAYOUT":
                Map<String, Object> layout = new LinkedHashMap<>();
                for (String list : new String[]{"globalPerspectiveUserIds", "specifyMemberUserIds", "videoScreenUserIds"}) {
                    layout.put(list, new ArrayList<>());
                }
                send(conn, "RESPONSE_QUERY_MEETING_CUSTOM_LAYOUT", layout);
                break;
            case "QUERY_MEETING_TIME":
                Map<String, Object> time = new LinkedHashMap<>();
                time.put("time", String.valueOf(System.currentTimeMillis() - settingsOf(roomOf(conn)).startTime));
                send(conn, "RSP_QUERY_MEETING_TIME", time);
                break;
            case "CHECK_SUBTITLE_STATUS":
                Map<String, Object> subtitle = new LinkedHashMap<>();
                subtitle.put("allowTranscribe", settingsOf(roomOf(conn)).transcribe);
                subtitle.put("allowTranslate", settingsOf(roomOf(conn)).translate);
                send(conn, "RSP_CHECK_SUBTITLE_STATUS", subtitle);
                break;
            default:
                break;
        }
    }

    /** Whether the room's chat range lets this attendee send to that target (null: everyone). */
    private boolean mayChat(WebSocket conn, Map<String, Object> attendee, String target) {
        int range = settingsOf(roomOf(conn)).chatRange;
        if (presides(attendee) || range <= 1) {
            return true;
        }
        WebSocket to = member(conn, target);
        return range == 2 ? target == null : range == 3 && to != null && presides(attendeeOf(to));
    }

    /** A field of the room's creator (role bit 1), or null. */
    private Object creatorOf(WebSocket conn, String field) {
        List<WebSocket> room = rooms.getOrDefault(roomOf(conn), new ArrayList<>());
        synchronized (room) {
            for (WebSocket other : room) {
                Object role = attendeeOf(other).get("role");
                if (role != null && (((Number) role).intValue() & 1) != 0) {
                    return attendeeOf(other).get(field);
                }
            }
        }
        return null;
    }

    /** The meeting's invitees who are not in the room and were not removed, as InvitedUserEntity. */
    private List<Map<String, Object>> invitees(WebSocket conn, Settings state) {
        List<Map<String, Object>> list = new ArrayList<>();
        MeetingRoutes.Meeting meeting = MeetingRoutes.meeting(roomOf(conn));
        if (meeting == null) {
            return list;
        }
        for (JsonElement element : meeting.invitees) {
            JsonObject row = element.getAsJsonObject();
            String userId = text(row, "beInviteUserId") != null ? text(row, "beInviteUserId") : text(row, "outUserId");
            if (userId == null || state.removed.contains(userId) || inRoom(conn, person(row))) {
                continue;
            }
            Long call = state.called.get(userId);
            Long gone = state.left.get(person(row));
            Map<String, Object> invitee = new LinkedHashMap<>();
            invitee.put("aid", (long) Math.abs(userId.hashCode()));
            invitee.put("userId", userId);
            invitee.put("userName", text(row, "beInviteUserName"));
            invitee.put("role", 8);
            // 呼叫中 (5) while the call rings, then 未接听 (2); 已离开 (6) for one who was in since; else 0.
            invitee.put("callStatus", call != null && (gone == null || call > gone)
                    ? (System.currentTimeMillis() < call + RING_MS ? 5 : 2) : gone != null ? 6 : 0);
            list.add(invitee);
        }
        return list;
    }

    /** The user (useridcode) of an invite row: its IM id (outUserId), else its beInviteUserId. */
    private static String person(JsonObject row) {
        return text(row, "outUserId") != null ? text(row, "outUserId") : text(row, "beInviteUserId");
    }

    /** The invitees afresh to the room's host and co-hosts (RESPONSE_MEETING_ATTENDEE_LIST_UNJOIN, as the app reads it). */
    private void unjoinedToHosts(String meetingId) {
        List<WebSocket> room = rooms.get(meetingId);
        if (room == null) {
            return;
        }
        synchronized (room) {
            for (WebSocket other : room) {
                if (presides(attendeeOf(other))) {
                    send(other, "RESPONSE_MEETING_ATTENDEE_LIST_UNJOIN", invitees(other, settingsOf(meetingId)));
                }
            }
        }
    }

    /** When the user who joined or left is one of the meeting's invitees, the hosts get the invitees afresh. */
    private void inviteeMoved(String meetingId, Object user) {
        MeetingRoutes.Meeting meeting = MeetingRoutes.meeting(meetingId);
        for (JsonElement element : meeting == null || user == null ? new JsonArray() : meeting.invitees) {
            if (user.equals(person(element.getAsJsonObject()))) {
                unjoinedToHosts(meetingId);
                return;
            }
        }
    }

    /** Whether the user (useridcode) is in the sender's room. */
    private boolean inRoom(WebSocket conn, String userId) {
        List<WebSocket> room = rooms.getOrDefault(roomOf(conn), new ArrayList<>());
        synchronized (room) {
            for (WebSocket other : room) {
                if (userId.equals(attendeeOf(other).get("tjUserId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The host's KICK of one attendee. */
    private void kick(WebSocket conn, Map<String, Object> attendee, JsonObject data) {
        WebSocket target = data == null ? null : member(conn, text(data, "accountId"));
        Map<String, Object> result = new LinkedHashMap<>();
        boolean kicked = presides(attendee) && target != null && target != conn;
        result.put("result", kicked);
        result.put("targetAccountId", data == null ? null : text(data, "accountId"));
        result.put("name", attendee.get("name"));
        result.put("targetName", target == null ? null : attendeeOf(target).get("name"));
        send(conn, "RESPONSE_KICK", result);
        if (!kicked) {
            return;
        }
        send(target, "RESPONSE_KICK", result);
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("targetAccountId", result.get("targetAccountId"));
        notice.put("operatorAid", attendee.get("accountId"));
        List<WebSocket> room = rooms.get(roomOf(conn));
        synchronized (room) {
            for (WebSocket other : room) {
                if (other != conn && other != target) {
                    send(other, "NOTIFY_KICK", notice);
                }
            }
        }
        if (data.has("notAllowJoin") && data.get("notAllowJoin").getAsBoolean()) {
            barred.add(roomOf(conn) + ":" + result.get("targetAccountId"));
        }
        leave(target);
        target.setAttachment(new Object[]{"", attendeeOf(target)});
        IXRTCMeeting.remove(String.valueOf(attendeeOf(target).get("pmi")), String.valueOf(result.get("targetAccountId")));
    }

    /** Whether the host kicked that account out of that meeting for good. */
    public boolean barred(String meetingId, String accountId) {
        return barred.contains(meetingId + ":" + accountId);
    }

    /** SET_ROLE: the host (or co-host) gives one attendee a role; a creator may take the host role back. */
    private void setRole(WebSocket conn, Map<String, Object> attendee, JsonObject data) {
        WebSocket target = data == null ? null : member(conn, text(data, "targetAccountId"));
        int role = data != null && data.has("targetRole") ? data.get("targetRole").getAsInt() : 0;
        Map<String, Object> change = new LinkedHashMap<>();
        boolean allowed = target != null && role > 0 && (presides(attendee)
                || (target == conn && (((Number) attendee.get("role")).intValue() & 1) != 0));
        change.put("result", allowed);
        change.put("targetAccountId", data == null ? null : text(data, "targetAccountId"));
        change.put("operatorAid", attendee.get("accountId"));
        change.put("targetRole", role);
        if (allowed) {
            List<WebSocket> room = rooms.get(roomOf(conn));
            synchronized (room) {
                for (WebSocket other : room) {
                    int was = ((Number) attendeeOf(other).get("role")).intValue();
                    if ((role & 2) != 0 && other != target && (was & 2) != 0) {
                        attendeeOf(other).put("role", (was & 1) | 8);
                    }
                }
            }
            attendeeOf(target).put("role", role);
            send(conn, "RESPONSE_SET_ROLE", change);
            toRoom(conn, "NOTIFY_ROLE_CHANGE", change);
        } else {
            send(conn, "RESPONSE_SET_ROLE", change);
        }
    }

    /** True for the host or a co-host. */
    private static boolean presides(Map<String, Object> attendee) {
        Object role = attendee.get("role");
        return role != null && (((Number) role).intValue() & (2 | 4)) != 0;
    }

    /** The connection of an attendee of the sender's room, or null. */
    private WebSocket member(WebSocket conn, String accountId) {
        List<WebSocket> room = rooms.get(roomOf(conn));
        if (room == null || accountId == null) {
            return null;
        }
        synchronized (room) {
            for (WebSocket other : room) {
                if (accountId.equals(attendeeOf(other).get("accountId"))) {
                    return other;
                }
            }
        }
        return null;
    }

    /** To everyone in the sender's room, the sender included. */
    private void toRoom(WebSocket conn, String command, Object data) {
        List<WebSocket> room = rooms.get(roomOf(conn));
        if (room == null) {
            return;
        }
        synchronized (room) {
            for (WebSocket other : room) {
                send(other, command, data);
            }
        }
    }

    private static String text(JsonObject data, String name) {
        return data != null && data.has(name) && !data.get(name).isJsonNull() ? data.get(name).getAsString() : null;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        leave(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[signal] " + ex);
    }

    @Override
    public void onStart() {
    }

    private void leave(WebSocket conn) {
        List<WebSocket> room = rooms.get(roomOf(conn));
        if (room == null) {
            return;
        }
        Object user = attendeeOf(conn).get("tjUserId");
        synchronized (room) {
            if (!room.remove(conn)) {
                return;
            }
            for (WebSocket other : room) {
                send(other, "LEAVE", attendeeOf(conn));
            }
        }
        if (user != null) {
            settingsOf(roomOf(conn)).left.put(String.valueOf(user), System.currentTimeMillis());
            inviteeMoved(roomOf(conn), user);
        }
    }

    private void toOthers(WebSocket conn, String command, Object data, String targetAccountId) {
        List<WebSocket> room = rooms.get(roomOf(conn));
        if (room == null) {
            return;
        }
        synchronized (room) {
            for (WebSocket other : room) {
                if (other != conn && (targetAccountId == null
                        || targetAccountId.equals(attendeeOf(other).get("accountId")))) {
                    send(other, command, data);
                }
            }
        }
    }

    private static void send(WebSocket conn, String command, Object data) {
        if (!conn.isOpen()) {
            return;
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("command", command);
        if (data != null) {
            message.put("data", GSON.toJson(data));
        }
        message.put("timestamp", System.currentTimeMillis());
        conn.send(GSON.toJson(message));
    }

    private static String roomOf(WebSocket conn) {
        Object[] attachment = conn.getAttachment();
        return attachment == null ? "" : (String) attachment[0];
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> attendeeOf(WebSocket conn) {
        Object[] attachment = conn.getAttachment();
        return attachment == null ? new LinkedHashMap<>() : (Map<String, Object>) attachment[1];
    }

    /** The data of a request: an object, or JSON text holding one. */
    private static JsonObject dataOf(JsonObject json) {
        if (!json.has("data") || json.get("data").isJsonNull()) {
            return null;
        }
        if (json.get("data").isJsonObject()) {
            return json.getAsJsonObject("data");
        }
        String text = json.get("data").getAsString();
        return text.trim().startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : null;
    }

    private static Map<String, String> query(String resource) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = URI.create(resource).getRawQuery();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (Exception e) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return query;
    }

    private static Object parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * A TLS context with a key made once per process by the JDK's keytool for 127.0.0.1; the process's default
     * SSL context is set to trust it, since the app's WebSocket client uses the default socket factory.
     */
    private static synchronized SSLContext tls() throws Exception {
        if (sslContext != null) {
            return sslContext;
        }
        File store = File.createTempFile("signal", ".p12");
        store.delete();
        store.deleteOnExit();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "node", "-keyalg", "RSA",
                "-keysize", "2048", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(PASS),
                "-keypass", new String(PASS)).redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, PASS);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASS);
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("node", keyStore.getCertificate("node"));
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        SSLContext.setDefault(context);
        sslContext = context;
        return context;
    }
}
