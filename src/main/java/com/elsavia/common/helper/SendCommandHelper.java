/*
 * Builds meeting control commands as JSON and sends them over the shared VideoWebSocket instance,
 * except for the Fx chat method, which sends through a socket the caller passes in. Most public
 * methods put their arguments into a map and hand it to a private sendCommand. That method stores
 * the map's JSON text as the data of a WebSocketRequestEntity and then serializes the whole
 * request. Chat messages instead use a WebSocketChatRequestEntity whose data is the entity object
 * itself. Most switches go out as "on"/"off" strings, while a few flags are sent as JSON booleans
 * or as 1/0.
 */
package com.elsavia.common.helper;

import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.ChatMessageEntity;
import com.elsavia.common.entity.OperationEntity;
import com.elsavia.common.entity.WebSocketChatRequestEntity;
import com.elsavia.common.entity.WebSocketRequestEntity;
import com.elsavia.common.utils.JsonUtil;
import com.elsavia.common.ws.VideoWebSocket;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendCommandHelper {

    /**
     * The map is turned into a JSON string first and stored as the request's data, so the outer
     * JSON carries the data as text rather than as a nested object.
     */
    private static void sendCommand(String command, Map<Object, Object> data) {
        WebSocketRequestEntity request = new WebSocketRequestEntity();
        request.setCommand(command);
        request.setData(JsonUtil.jsonToString(data));
        VideoWebSocket.getInstance().sendCommand(JsonUtil.jsonToString(request));
    }

    /**
     * Used by commands that carry no arguments; the request's data is never set here.
     */
    private static void sendCommand(String command) {
        WebSocketRequestEntity request = new WebSocketRequestEntity();
        request.setCommand(command);
        VideoWebSocket.getInstance().sendCommand(JsonUtil.jsonToString(request));
    }


    /**
     * 主持人行使权限: 解除静音：
     * roomMgrTeacherSoundSwitch
     * {"command":"SOUND_SWITCH","data":{"switchStatus":"on/off"}}
     */
    public static void soundSwitch(boolean open) {
        Map<Object, Object> data = new HashMap<>();
        // Maps true to "on" and false to "off"; most switch commands below follow the same
        // mapping.
        data.put("switchStatus", open ? "on" : "off");
        sendCommand("SOUND_SWITCH", data);
    }

    /**
     * 主持人行使权限:切换转写状态
     * roomMgrSwitchTranscribe
     * {"command":"SWITCH_TRANSCRIBE","data":{"switchScribe": "on/off"}}
     */
    public static void transcribeSwitch(boolean open) {
        Map<Object, Object> data = new HashMap<>();
        // Uses the key "switchScribe", not "switchStatus"; the translate command reuses this same
        // key.
        data.put("switchScribe", open ? "on" : "off");
        sendCommand("SWITCH_TRANSCRIBE", data);
    }

    /**
     * 主持人行使权限:切换翻译状态
     * roomMgrSwitchTranslate
     * {"command":"SWITCH_TRANSLATE","data":{"switchScribe": "on/off","switchType":"cn(简体)/tw(繁体)/en(英文)"}}
     */
    public static void translateSwitch(boolean open, String type) {
        Map<Object, Object> data = new HashMap<>();
        data.put("switchScribe", open ? "on" : "off");
        // The type string is passed through unchecked, so a null type is still put into the map
        // under switchType.
        data.put("switchType", type);
        sendCommand("SWITCH_TRANSLATE", data);
    }

    /**
     * CHAT_MESSAGE
     * {"command":"BROADCAST_MESSAGE","data":{"message":"...","name":"...","sourceAccountId":"...","targetAccountId":"..."},"self":true,"msg":"CHAT_MESSAGE"}
     */
    public static void sendChatMessage(String message, String id) {
        ChatMessageEntity entity = new ChatMessageEntity();
        entity.setMessage(message);
        // Name and source account are read from MeetingOperationStatus when the message is sent,
        // so those static values must be filled before the first chat is sent.
        entity.setName(MeetingOperationStatus.NICKNAME);
        entity.setSourceAccountId(MeetingOperationStatus.ACCOUNT_ID);
        WebSocketChatRequestEntity requestEntity = new WebSocketChatRequestEntity();
        // Only the literal "all" leaves the target unset. The one-argument overload passes "",
        // which is not "all", so it sets both targets to the empty string, and a null id sets them
        // to null.
        if (!"all".equals(id)) {
            requestEntity.setTargetAccountId(id);
            entity.setTargetAccountId(id);
        }
        requestEntity.setCommand("BROADCAST_MESSAGE");
        requestEntity.setData(entity);
        // Marks the request with self=true and msg "CHAT_MESSAGE", matching the JSON shape in the
        // method's doc.
        requestEntity.setSelf(true);
        requestEntity.setMsg("CHAT_MESSAGE");
        // The request is serialized once, so the chat entity ends up as a nested object rather
        // than as JSON text as in sendCommand.
        VideoWebSocket.getInstance().sendCommand(JsonUtil.jsonToString(requestEntity));
    }

    /**
     * 发送聊天消息
     * @param message 消息内容
     * @param id 接收的accountId
     */
    public static void sendChatMessageFx(VideoWebSocket websocket, String message, String id) {
        // Unlike sendChatMessage, this sets msgType "0" and msg instead of message, and leaves
        // name and source account unset.
        ChatMessageEntity entity = new ChatMessageEntity();
        entity.setMsgType("0");
        entity.setMsg(message);
        WebSocketChatRequestEntity requestEntity = new WebSocketChatRequestEntity();
        // Here the target is set only on the entity, never on the outer request.
        if (!"all".equals(id)) {
            entity.setTargetAccountId(id);
        }
        // Sent through the socket given as an argument rather than the shared VideoWebSocket
        // instance.
        requestEntity.setCommand("BROADCAST_MESSAGE_FX");
        requestEntity.setData(entity);
        websocket.sendCommand(JsonUtil.jsonToString(requestEntity));
    }

    /**
     * 查询聊天历史消息
     */
    public static void queryChatHistoryMessage(long startRowid, long endRowid) {
        Map<Object, Object> data = new HashMap<>();
        // Both row ids are sent as numbers, with no check that start is less than end.
        data.put("startRowid", startRowid);
        data.put("endRowid", endRowid);
        sendCommand("QUERY_CHAT_HISTORY_MESSAGE", data);
    }


    public static void sendChatMessage(String message) {
        // Delegates with "" as the id, which counts as a direct target, not as "all".
        sendChatMessage(message, "");
    }

    /**
     * 主持人行使权限:开始或者关闭聊天
     * roomMgrTeacherChatSwitch
     */
    public static void chatSwitch(boolean open) {
        Map<Object, Object> data = new HashMap<>();
        data.put("switchStatus", open ? "on" : "off");
        sendCommand("CHAT_SWITCH", data);
    }

    /**
     * 共享 白板
     */
    public static void startWhiteBoard(boolean start) {
        Map<Object, Object> data = new HashMap<>();
        // This command uses the key "status" rather than "switchStatus".
        data.put("status", start ? "on" : "off");
        sendCommand("SWITCH_WHITEBOARD_SHARING", data);
    }

    /**
     * 主持人行使权限:切换“白板协同”状态
     * switchWhiteboardCollaboration()
     */
    public static void setWbCollaborationState(boolean isOpen) {
        Map<Object, Object> data = new HashMap<>();
        data.put("status", isOpen ? "on" : "off");
        sendCommand("SWITCH_WHITEBOARD_COLLABORATION", data);
    }

    public static void setChatRange(int chatRange) {
        Map<Object, Object> data = new HashMap<>();
        // The range is sent as a raw int with no check on its value.
        data.put("chatRange", chatRange);
        sendCommand("SET_CHAT_RANGE", data);
    }

    /*
     * 主持人行使权限:全员静音
     * allSoundMute
     * {"command":"ALL_SOUND_MUTE","data":{"allowSelfRelieve":true}}
     */
    public static void sendAllSoundMute(boolean allowSelfRelieve) {
        Map<Object, Object> data = new HashMap<>();
        // Sent as a JSON boolean, not as "on"/"off".
        data.put("allowSelfRelieve", allowSelfRelieve);
        sendCommand("ALL_SOUND_MUTE", data);
    }

    /*
     * roomMgrCancelAllSoundMute
     *{"command":"CANCEL_ALL_SOUND_MUTE"}
     */
    public static void sendCancelAllSoundMute() {
        // Takes no data; it is the counterpart of sendAllSoundMute.
        sendCommand("CANCEL_ALL_SOUND_MUTE");
    }

    /**
     * CHANGENAME
     * {"command":"CHANGENAME","data":{"accountId":"...","name":"...","originalName":"..."}}
     **/
    public static void sendChangeName(String targetAccountId, String originalName, String currentName) {
        Map<Object, Object> data = new HashMap<>();
        data.put("accountId", targetAccountId);
        // The new name goes under "name" and the previous one under "originalName", which is the
        // reverse of the parameter order.
        data.put("name", currentName);
        data.put("originalName", originalName);
        sendCommand("CHANGENAME", data);
    }

    /**
     * newRole 1主持人 2参会人 3联席主持人
     * {"command":"SET_ROLE","data":{"targetAccountId":"...","targetRole":3}}
     **/
    public static void sendSetRole(String targetAccountId, int newRole) {
        Map<Object, Object> data = new HashMap<>();
        data.put("targetAccountId", targetAccountId);
        // The role is sent as the raw int: 1 host, 2 participant, 3 co-host according to the doc
        // above.
        data.put("targetRole", newRole);
        sendCommand("SET_ROLE", data);
    }

    /**
     * 主持人行使权限:踢出
     * roomMgrKickUser
     * {"command":"KICK","data":{"accountId":"...","notAllowJoin":true}}
     */
    public static void sendKick(String targetAccountId, boolean forbidden) {
        Map<Object, Object> data = new HashMap<>();
        data.put("accountId", targetAccountId);
        // The forbidden flag is sent under "notAllowJoin" as a JSON boolean.
        data.put("notAllowJoin", forbidden);
        sendCommand("KICK", data);
    }

    /**
     * 请求“成员解除静音权限”
     */
    public static void sendAskSoundSwitch(String targetAccountId, boolean isOpen) {
        Map<Object, Object> data = new HashMap<>();
        // Asks the target member to change their microphone state; "on" or "off" is the requested
        // state.
        data.put("targetAccountId", targetAccountId);
        data.put("switchStatus", isOpen ? "on" : "off");
        sendCommand("ASK_SOUND_SWITCH", data);
    }

    public static void sendAskCameraSwitch(String targetAccountId, boolean isOpen) {
        // Same payload shape as sendAskSoundSwitch, but with the camera command.
        Map<Object, Object> data = new HashMap<>();
        data.put("targetAccountId", targetAccountId);
        data.put("switchStatus", isOpen ? "on" : "off");
        sendCommand("ASK_CAMERA_SWITCH", data);
    }

    /**
     * 设置成员入会静音
     */
    public static void sendAllMemberJoinMute(boolean isOpen) {
        Map<Object, Object> data = new HashMap<>();
        // Sets whether members are muted when they join, using the same on/off mapping.
        data.put("switchStatus", isOpen ? "on" : "off");
        sendCommand("SET_MUTE_WHEN_JOIN", data);
    }

    /**
     * 锁会议
     */
    public static void sendLockMeeting(boolean isOpen) {
        Map<Object, Object> data = new HashMap<>();
        // Locks the meeting with "on" and unlocks it with "off".
        data.put("switchStatus", isOpen ? "on" : "off");
        sendCommand("LOCK", data);
    }

    /**
     * 开始录制
     */
    public static void sendStartRecord(boolean isStream, String userId) {
        Map<Object, Object> data = new HashMap<>();
        // streamType is 1 when isStream is true and 0 otherwise; userId is sent as given,
        // including null.
        data.put("streamType", isStream ? 1 : 0);
        data.put("userId",userId);
        sendCommand("START_CLOUD_RECORD", data);
    }

    /**
     * 停止录制
     */
    public static void sendEndRecord(String meetingId) {
        Map<Object, Object> data = new HashMap<>();
        // Stopping a recording is addressed by meeting id, while starting one takes a stream type
        // and a user id.
        data.put("meetingId", meetingId);
        sendCommand("END_CLOUD_RECORD", data);
    }
    /**
     * 设置录制布局
     */
    public static void sendSetRecordLayout(boolean isStream,String userIds) {
        Map<Object, Object> data = new HashMap<>();
        data.put("streamType", isStream ? 1 : 0);
        // The userIds string is sent under the singular key "userId", as in sendStartRecord.
        data.put("userId",userIds);
        sendCommand("SET_CLOUD_RECORD_LAYOUT", data);
    }

    /**
     * 发送查询未入会列表
     * MEETING_ATTENDEE_LIST_UNJOIN
     */
    public static void sendQueryUnJoin() {
        // Takes no data; it only asks for the list of invited members who have not joined.
        sendCommand("MEETING_ATTENDEE_LIST_UNJOIN");
    }

    /**
     * 删除邀请列表成员
     * REMOVE_INVITED_ATTENDEE
     */
    public static void sendRemoveInvited(boolean forbidden, List<String> id, String normalList) {
        Map<Object, Object> data = new HashMap<>();
        data.put("notAllowJoin", forbidden);
        // The id list is put into the map as given under removeUserIds, and normalList goes under
        // "type".
        data.put("removeUserIds", id);
        data.put("type", normalList);
        sendCommand("REMOVE_INVITED_ATTENDEE", data);
    }

    /**
     * 呼叫未入会列表成员
     * CALL
     * {
     * 	"command": "CALL",
     * 	"data": {
     *        "userIds": ["..."],
     * 		"type": "invite"
     *    }
     * }
     */
    public static void sendCall(List<String> id, String normalList) {
        Map<Object, Object> data = new HashMap<>();
        // The list goes under "userIds"; the doc's example shows "invite" as one value of type.
        data.put("userIds", id);
        data.put("type", normalList);
        sendCommand("CALL", data);
    }

    /**
     * 发送转写总结的操作状态
     */
    public static void sendOperation(OperationEntity entity) {
        Map<Object, Object> data = new HashMap<>();
        // The aid is sent only when it is positive; for example, an aid of 0 gives data with just
        // userName and type.
        if (entity.getAid() > 0) {
            data.put("aid", entity.getAid());
        }
        data.put("userName", entity.getUserName());
        data.put("type", entity.getType());
        sendCommand("OPERATION_IN_PROGRESS", data);
    }

    /**
     * 查询自定义布局
     */
    public static void sendQueryMeetingCustomLayout() {
        sendCommand("QUERY_MEETING_CUSTOM_LAYOUT");
    }

    public static void sendRequestCameraSwitch(boolean isOpen) {
        Map<Object, Object> data = new HashMap<>();
        // This command uses the key "switchCamera" for its on/off value.
        data.put("switchCamera", isOpen ? "on" : "off");
        sendCommand("SWITCH_CAMERA", data);
    }

    public static void sendQueryMeetingTime() {
        // Takes no data; it only asks for the meeting time.
        sendCommand("QUERY_MEETING_TIME");
    }
}
