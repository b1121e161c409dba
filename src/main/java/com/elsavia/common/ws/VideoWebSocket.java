/*
 * Maintains one process-wide WebSocket connection for a meeting. connect builds the client from a
 * server URL and a token. Received text frames are parsed into commands and routed to an
 * IVideoResultListener or the EventBus, and the send methods push text commands or binary audio. A
 * scheduled executor sends PING every 8 seconds and closes the link when no PONG has been seen for
 * more than 24 seconds; onClose then starts a TimeTrigger whose callback fetches a fresh token
 * over HTTP and calls connect again, up to MAX_CONNECT_COUNT times. The allowConnect flag gates
 * all of this: setAllowConnect(true) arms the ping task, the OVER and recycle paths clear the
 * flag, and the OVER and disconnect paths stop the pinger when the socket is open. Connection
 * state sits in static and instance fields shared by the caller's thread, the ping thread, the
 * socket callbacks and the HTTP callbacks, with no locking beyond singleton creation.
 */
package com.elsavia.common.ws;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.AskCameraOrSoundEntity;
import com.elsavia.common.entity.CallResultEntity;
import com.elsavia.common.entity.ChangeLanEntity;
import com.elsavia.common.entity.ChatHistoryEntity;
import com.elsavia.common.entity.ChatMessageEntity;
import com.elsavia.common.entity.ChatRangeEntity;
import com.elsavia.common.entity.ChatSwitchEntity;
import com.elsavia.common.entity.EffectiveUserEntity;
import com.elsavia.common.entity.ExtendMeeetingEntity;
import com.elsavia.common.entity.GlobalPerspectiveLayout;
import com.elsavia.common.entity.HearMscResponseEntity;
import com.elsavia.common.entity.InvitedUserEntity;
import com.elsavia.common.entity.MeeetingRoomInfoEntity;
import com.elsavia.common.entity.MeetingCustomLayoutEntity;
import com.elsavia.common.entity.MeetingStartInfo;
import com.elsavia.common.entity.MeetinginfoEntity;
import com.elsavia.common.entity.MemberOpreationResultEntity;
import com.elsavia.common.entity.NotifyAllSoundMuteEntity;
import com.elsavia.common.entity.NotifyEndRecordEntity;
import com.elsavia.common.entity.NotifyKickEntity;
import com.elsavia.common.entity.NtyHostChangedEntity;
import com.elsavia.common.entity.OldVersionUserResult;
import com.elsavia.common.entity.OpreationResultEntity;
import com.elsavia.common.entity.QueryTime;
import com.elsavia.common.entity.RespStartRecordEntity;
import com.elsavia.common.entity.RoleChangeEntity;
import com.elsavia.common.entity.SaveSummaryInfoEntity;
import com.elsavia.common.entity.ScreenWatermarkSwitch;
import com.elsavia.common.entity.SendOver;
import com.elsavia.common.entity.ShareRangeEntity;
import com.elsavia.common.entity.SingleGlobalPerspectiveLayout;
import com.elsavia.common.entity.SpecifyMemberPerspectiveLayout;
import com.elsavia.common.entity.SwitchResultEntity;
import com.elsavia.common.entity.SwitchTResultEntity;
import com.elsavia.common.entity.SwitchWbCollaborationEntity;
import com.elsavia.common.entity.SwitchWhiteBoardEntity;
import com.elsavia.common.entity.TokenEntity;
import com.elsavia.common.entity.TransNumDefectEntity;
import com.elsavia.common.entity.WarnMessageInfo;
import com.elsavia.common.entity.WebSocketResult;
import com.elsavia.common.entity.WsResultEntity;
import com.elsavia.common.http.HttpApi;
import com.elsavia.common.http.HttpUtil;
import com.elsavia.common.http.callback.MeetingCallback;
import com.elsavia.common.http.constant.HttpHeadConstants;
import com.elsavia.common.idata.ChannelId;
import com.elsavia.common.idata.ElsaviaMeetingIDataUtils;
import com.elsavia.common.log.LogWriter;
import com.elsavia.common.utils.DateUtil;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.JsonUtil;
import com.elsavia.common.utils.NetWorkUtil;
import com.elsavia.common.utils.SystemUtil;
import com.elsavia.common.utils.TimeTrigger;
import com.elsavia.common.utils.TransUtils;
import com.elsavia.meetingsdk.entity.event.CallResultEvent;
import com.elsavia.meetingsdk.entity.event.RemoveResultEvent;

import org.greenrobot.eventbus.EventBus;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;

/**
 * VideoWebSocket
 * <ul>
 * <li>Fetches the connection token and connects the meeting WebSocket</li>
 * <li>Dispatches received commands to the result listener</li>
 * <li>Sends commands, audio data and language changes</li>
 * <li>Keeps the connection alive with PING and reconnects after a close</li>
 * </ul>
 */

public class VideoWebSocket implements IflyWebSocketListener {

    private static final String TAG = "VideoWebSocket";
    /**
     * Counts closes, not successful connects: onClose reconnects while count is below 40 and
     * reports onConnectTimeOut on the next close after that. Because onOpen resets count to 0, at
     * most 40 reconnect attempts run between two successful opens.
     */
    private static final int MAX_CONNECT_COUNT = 40;
    /**
     * Static, so the one client reference is shared through the singleton. release nulls it, while
     * timeOut closes it but keeps the reference until connect replaces it.
     */
    private static IflyWebsocketClient iflyWebSocketClient;
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile VideoWebSocket mInstance;

    /**
     * Reconnect timer whose listener calls requestPubToken, which fetches a token and then calls
     * connect; connect cancels it so a manual connect does not overlap a pending reconnect.
     */
    private static TimeTrigger mTimeTrigger;
    /**
     * Receiver for all parsed server commands. While it is null, processMessage drops every frame,
     * including PONG, so the pong timestamp stops advancing and even the EventBus-routed results
     * are not posted.
     */
    private IVideoResultListener mscResultListener;
    private LogWriter logWriter;
    private String logWriterTag;
    /**
     * URL from the last connect call that had a non-empty one; both token refresh paths reconnect
     * with it, and setAllowConnect clears it to an empty string.
     */
    private String mServerUrl;

    /**
     * Ping counter shared with the ping thread; setAllowConnect(true) and timeOut reset it to 0.
     */
    private static long pingCount = 0L;
    /**
     * Wall-clock milliseconds of the last PONG. It starts at 0, so if no PONG has ever arrived the
     * first check in the ping task sees a huge gap and closes the socket.
     */
    private static long mReceivePongTime;
    /**
     * Single-thread scheduler for the PING task; the OVER and disconnect paths shut it down and
     * null it, and only initPing rebuilds it.
     */
    private static ScheduledExecutorService mScheduledExecutor;

    /**
     * Master switch: when false, connect, requestToken and requestPubToken return at once,
     * onMessage drops frames, onClose schedules no reconnect, and onOpen sends OVER and closes the
     * new socket.
     */
    private boolean allowConnect = true;
    /**
     * Set when connect starts a handshake and cleared by onOpen, onClose, onError and
     * setAllowConnect, so repeated connect calls during a handshake are ignored.
     */
    private boolean isConnecting = false;


    /**
     * reconnect interval in milliseconds
     */
    private long reconnectIntervalTime = 3000;
    /**
     * Reconnect attempts since the last onOpen, compared with MAX_CONNECT_COUNT in onClose.
     */
    private int count = 0;
    /**
     * Last non-empty source language; a different value after the first one triggers a CHANGELANG
     * command.
     */
    private String srcLang;
    /**
     * Stored only; nothing in this class sends the target language to the server.
     */
    private String transLang;

    /**
     * Private, so instances come only from getInstance. It assigns the static mTimeTrigger, built
     * with reconnectIntervalTime of 3000 ms, whose trigger fetches a token and reconnects.
     */
    private VideoWebSocket() {
        mTimeTrigger = new TimeTrigger(reconnectIntervalTime);
        mTimeTrigger.setListener(new TimeTrigger.TriggerListener() {
            @Override
            public void onTrigger() {
                requestPubToken();
            }
        });
    }

    /**
     * The unsynchronized null check keeps later calls lock-free. The second check inside the lock
     * stops two threads that both saw null from building two instances.
     */
    public static VideoWebSocket getInstance() {
        if (mInstance == null) {
            synchronized (VideoWebSocket.class) {
                if (mInstance == null) {
                    mInstance = new VideoWebSocket();
                }
            }
        }
        return mInstance;
    }

    /**
     * Gives a fresh reconnect budget, so the next 40 closes may each schedule a reconnect again.
     */
    public void setCountReset() {
        count = 0;
    }

    /**
     * Set true only in onOpen. onClose, onError, setAllowConnect and connect's empty-URL branch
     * set it false, so it reflects the last socket callback rather than a live check of the
     * client.
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Any existing executor is shut down and a new one is built, so only one ping task runs. The
     * OVER and disconnect paths shut it down and set it to null.
     */
    private void initPing() {
        if (mScheduledExecutor != null) {
            mScheduledExecutor.shutdownNow();
        }
        // The task runs with no initial delay and an 8000 ms period; the first PING goes out on
        // the first tick if the socket is open.
        mScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        mScheduledExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // While the socket is absent or closed, nothing is sent and the counter does not
                // move, so the pong check advances only on ticks that reach the send step.
                if (iflyWebSocketClient == null || !iflyWebSocketClient.isOpen()) {
                    return;
                }
                // A failed send is only logged and the counter still advances, so a link whose
                // sends fail is still caught by the pong check.
                try {
                    WebSocketResult webSocketResult = new WebSocketResult();
                    webSocketResult.setCommand("PING");
                    iflyWebSocketClient.send(JsonUtil.jsonToString(webSocketResult));
                    DebugLog.i(TAG, "PING");
                } catch (Exception e) {
                    DebugLog.i(TAG, "sendPing error");
                }
                // every third ping, close the connection if no PONG arrived for too long
                if (pingCount == 3) {
                    // Trace: pingCount is 0 on the first send and 1, then 2, after the next two.
                    // The fourth send finds 3, resets it to 0, and the increment below makes it 1,
                    // so from then on the check runs every third send.
                    pingCount = 0;
                    long betweenTime = System.currentTimeMillis() - mReceivePongTime;
                    DebugLog.i(TAG, "距离上一次收到pong的时间间隔 -- " + betweenTime);
                    // At 8000 ms per tick, three ticks span 24000 ms, so the link is closed once
                    // roughly three ping periods pass with no PONG. timeOut closes the socket and
                    // the close handling takes over the reconnect.
                    if (betweenTime > 24 * 1000) {
                        timeOut();
                    }
                }
                pingCount++;
            }
        }, 0, 8000, TimeUnit.MILLISECONDS);
    }

    /**
     * Disables connecting and resets the state flags through setAllowConnect(false), but neither
     * closes the socket nor stops the ping executor. Frames still arriving are dropped, and a
     * later close is not retried.
     */
    public void recycle() {
        setAllowConnect(false);
    }


    /**
     * Empty input is ignored and the first value is only stored. A different later value is stored
     * and sent: with zh set, passing en sends one CHANGELANG carrying en, and passing en again
     * sends nothing.
     */
    public void setSrcLang(String srcLang) {
        if (TextUtils.isEmpty(srcLang)) {
            return;
        }
        if (this.srcLang == null) {
            this.srcLang = srcLang;
        } else if (!srcLang.equals(this.srcLang)) {
            DebugLog.e(TAG, "检测到源语种切换");
            this.srcLang = srcLang;
            changeLang();
        }
    }

    /**
     * Empty input is ignored; unlike setSrcLang, a change is only recorded and no command is sent.
     */
    public void setTransLang(String transLang) {
        if (TextUtils.isEmpty(transLang)) {
            return;
        }
        if (this.transLang == null) {
            this.transLang = transLang;
        } else if (!transLang.equals(this.transLang)) {
            DebugLog.e(TAG, "检测到目标语种切换");
            this.transLang = transLang;
        }
    }

    /**
     * Sends CHANGELANG with the current srcLang only when the socket is open. A change made while
     * closed is not queued, and connect does not resend it; send errors are printed and dropped.
     */
    private void changeLang() {
        if (iflyWebSocketClient != null && iflyWebSocketClient.isOpen()) {
            DebugLog.e(TAG, "ready to changelan");
            ChangeLanEntity changeLan = new ChangeLanEntity();
            changeLan.setCommand("CHANGELANG");
            changeLan.setLang(srcLang);
            DebugLog.e(TAG, "send change lang:" + JsonUtil.toString(changeLan));
            try {
                iflyWebSocketClient.send(JsonUtil.jsonToString(changeLan));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sets the reconnect counter directly; a value of 40 or more makes the next onClose report
     * onConnectTimeOut instead of reconnecting.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Handle message content
     *
     * @param message message
     */
    private void processMessage(String message) {
        // Every text frame is a JSON envelope with a command name and a data string, and the data
        // is itself JSON parsed per command below. A null listener or an unparsable envelope drops
        // the frame.
        WebSocketResult webSocketResult = JsonUtil.jsonToBean(message, WebSocketResult.class);
        if (null == mscResultListener || null == webSocketResult) {
            return;
        }

        String command = webSocketResult.getCommand();
        String data = webSocketResult.getData();
        // Frames without a command are dropped before the switch and are not logged.
        if (TextUtils.isEmpty(command)) return;
        // Most cases skip the callback when data is empty. KICK, JOIN_MEETING, ATTENDEE_LIST,
        // LEAVE, HAS_TRANS_DURATION, FORCE_OCCUPY and CHANGENAME hand data straight through even
        // when it is empty or null. Unknown commands fall to default and are only logged.
        switch (command) {
            case "NOTIFY_START_CLOUD_RECORD"://开始云记录
                if (!TextUtils.isEmpty(data)) {
                    WsResultEntity entity = JsonUtil.jsonToBean(data, WsResultEntity.class);
                    mscResultListener.notifyStartRecord(entity);
                }
                break;
            case "NOTIFY_END_CLOUD_RECORD"://结束云记录通知
                if (!TextUtils.isEmpty(data)) {
                    NotifyEndRecordEntity entity = JsonUtil.jsonToBean(data, NotifyEndRecordEntity.class);
                    mscResultListener.notifyEndRecord(entity);
                }
                break;
            case "NOTIFY_ROLE_CHANGE"://角色变化
                if (!TextUtils.isEmpty(data)) {
                    RoleChangeEntity entity = JsonUtil.jsonToBean(data, RoleChangeEntity.class);
                    mscResultListener.notifyRoleChange(entity);
                }
                break;
            case "NOTIFY_KICK"://踢人通知
                if (!TextUtils.isEmpty(data)) {
                    NotifyKickEntity entity = JsonUtil.jsonToBean(data, NotifyKickEntity.class);
                    mscResultListener.notifyAllKick(entity);
                }
                break;
            case "RESPONSE_KICK"://踢人
                if (!TextUtils.isEmpty(data)) {
                    MemberOpreationResultEntity entity = JsonUtil.jsonToBean(data, MemberOpreationResultEntity.class);
                    mscResultListener.notifyKick(entity);
                }
                break;
            case "KICK":
                mscResultListener.onKick(data);
                break;
            case "RESPONSE_CAMERA_SWITCH"://摄像头开启/关闭
                if (!TextUtils.isEmpty(data)) {
                    MemberOpreationResultEntity entity = JsonUtil.jsonToBean(data, MemberOpreationResultEntity.class);
                    mscResultListener.notifyCameraSwitch(entity);
                }
                break;
            case "NOTIFY_ALL_SOUND_MUTE": //全员静音
                if (!TextUtils.isEmpty(data)) {
                    NotifyAllSoundMuteEntity entity = JsonUtil.jsonToBean(data, NotifyAllSoundMuteEntity.class);
                    mscResultListener.notifyAllSoundMute(entity);
                }
                break;
            case "NOTIFY_CANCEL_ALL_SOUND_MUTE": //取消全员静音
                if (!TextUtils.isEmpty(data)) {
                    NotifyAllSoundMuteEntity entity = JsonUtil.jsonToBean(data, NotifyAllSoundMuteEntity.class);
                    mscResultListener.notifyCancelAllSoundMute(entity);
                }
                break;
            case "REMOTE_LOGIN"://远端登录
                mscResultListener.wsRemoteLogin();
                break;
            case "JOIN_MEETING"://入会
                mscResultListener.onJoinMeeting(data);
                break;
            case "ATTENDEE_LIST"://人员列表
                mscResultListener.onParticipant(data);
                break;
            case "PONG"://收到心跳包
                // The only place mReceivePongTime advances; the ping task measures the silence gap
                // against it.
                mReceivePongTime = System.currentTimeMillis();
                break;
            case "NOTIFY_LEAVE"://结束会议通知
                mscResultListener.onMeetingEnd();
                break;
            case "LEAVE"://退出会议
                mscResultListener.onLeaveMeeting(data);
                break;
            case "HAS_TRANS_DURATION": //剩余时长
                mscResultListener.onHasTransDuration(data);
                break;
            case "MESSAGE"://实时转写结果
                // Real-time transcription results are converted by TransUtils and reach the
                // listener through onSentenceResult.
                recognitionData(webSocketResult);
                DebugLog.i("ry-" + TAG, "WS_RESPONSE_MESSAGE");
                break;
            case "FORCE_OCCUPY"://强制收音
                mscResultListener.onForceOccupy(data);
                break;
            case "RESPONSE_MEETING_ATTENDEE_LIST_UNJOIN"://未入会人员列表
                // Empty data still produces a callback with an empty list, so the receiver hears
                // back in both branches.
                if (!TextUtils.isEmpty(data)) {
                    List<InvitedUserEntity> unJoinAsttendeeEntity = JsonUtil.jsonToList(data, InvitedUserEntity.class);
                    mscResultListener.responseAttendeeUnJoin(unJoinAsttendeeEntity);
                } else {
                    mscResultListener.responseAttendeeUnJoin(new ArrayList<>());
                }
                break;
            case "RESPONSE_CALL"://呼叫结果
                // Call and remove results are posted on the EventBus instead of the listener, and
                // data is parsed without the empty check.
                EventBus.getDefault().post(new CallResultEvent(JsonUtil.jsonToBean(data, CallResultEntity.class)));
                break;
            case "RESPONSE_REMOVE_INVITED_ATTENDEE"://移除邀请成员结果
                EventBus.getDefault().post(new RemoveResultEvent(JsonUtil.jsonToBean(data, WsResultEntity.class)));
                break;
            case "NOTIFY_ASK_CAMERA_SWITCH":
                if (!TextUtils.isEmpty(data)) {
                    AskCameraOrSoundEntity entity = JsonUtil.jsonToBean(data, AskCameraOrSoundEntity.class);
                    mscResultListener.notifyAskCameraSwitch(entity);
                }
                break;
            case "NOTIFY_ASK_SOUND_SWITCH":
                if (!TextUtils.isEmpty(data)) {
                    AskCameraOrSoundEntity entity = JsonUtil.jsonToBean(data, AskCameraOrSoundEntity.class);
                    mscResultListener.notifyAskSoundSwitch(entity);
                }
                break;
            case "CHANGELANG":
                mscResultListener.onChangeLang();
                break;
            case "CHANGENAME":
                mscResultListener.onChangeName(data);
                break;
            case "NOTIFY_SET_SHARE_RANGE":
                if (!TextUtils.isEmpty(data)) {
                    ShareRangeEntity entity = JsonUtil.jsonToBean(data, ShareRangeEntity.class);
                    mscResultListener.responseShareRange(entity);
                }
                break;
            case "RESPONSE_START_CLOUD_RECORD"://start record
                if (!TextUtils.isEmpty(data)) {
                    RespStartRecordEntity entity = JsonUtil.jsonToBean(data, RespStartRecordEntity.class);
                    mscResultListener.responseStartRecord(entity);
                }
                break;
            case "RESPONSE_END_CLOUD_RECORD"://end record
                if (!TextUtils.isEmpty(data)) {
                    WsResultEntity entity = JsonUtil.jsonToBean(data, WsResultEntity.class);
                    mscResultListener.responseEndRecord(entity);
                }
                break;
            case "RESPONSE_SET_CLOUD_RECORD_LAYOUT":
                if (!TextUtils.isEmpty(data)) {
                    WsResultEntity entity = JsonUtil.jsonToBean(data, WsResultEntity.class);
                    mscResultListener.responseSetLayout(entity);
                }
                break;
            case "RESPONSE_QUERY_MEETING_CUSTOM_LAYOUT":
                if (!TextUtils.isEmpty(data)) {
                    MeetingCustomLayoutEntity entity = JsonUtil.jsonToBean(data, MeetingCustomLayoutEntity.class);
                    mscResultListener.responseMeetingCustomLayout(entity);
                }
                break;
            case "NOTIFY_SET_SPECIFY_MEMBER_PERSPECTIVE_LAYOUT":
                if (!TextUtils.isEmpty(data)) {
                    SpecifyMemberPerspectiveLayout entity = JsonUtil.jsonToBean(data, SpecifyMemberPerspectiveLayout.class);
                    mscResultListener.notifySpecifyMemberPerspectiveLayout(entity);
                }
                break;
            case "NOTIFY_SET_GLOBAL_PERSPECTIVE_LAYOUT":
                if (!TextUtils.isEmpty(data)) {
                    GlobalPerspectiveLayout entity = JsonUtil.jsonToBean(data, GlobalPerspectiveLayout.class);
                    mscResultListener.notifySetGlobalPerspectiveLayout(entity);
                }
                break;
            case "NOTIFY_SET_SINGLE_GLOBAL_PERSPECTIVE_LAYOUT":
                if (!TextUtils.isEmpty(data)) {
                    SingleGlobalPerspectiveLayout entity = JsonUtil.jsonToBean(data, SingleGlobalPerspectiveLayout.class);
                    mscResultListener.notifySingleGlobalPerspectiveLayout(entity);
                }
                break;
            case "NOTIFY_MEETING_INFO":
                if (!TextUtils.isEmpty(data)) {
                    MeetinginfoEntity entity = JsonUtil.jsonToBean(data, MeetinginfoEntity.class);
                    // Unlike most cases, this one also drops a null parse result before calling
                    // the listener.
                    if (entity != null) {
                        mscResultListener.notifyMeetingInfo(entity);
                    }
                }
                break;
            case "EXTEND_MEETING_TIME_TIP"://延长会议时间通知
                if (!TextUtils.isEmpty(data)) {
                    // This case and RSP_QUERY_MEETING_TIME both parse QueryTime and pass on only
                    // its restTime.
                    QueryTime queryTime = JsonUtil.jsonToBean(data, QueryTime.class);
                    mscResultListener.onExtendMeetingTime(queryTime.getRestTime());
                }
                break;
            case "RESPONSE_SET_MUTE_WHEN_JOIN":
                if (!TextUtils.isEmpty(data)) {
                    OpreationResultEntity entity = JsonUtil.jsonToBean(data, OpreationResultEntity.class);
                    mscResultListener.responseSetMuteWhenJion(entity);
                }
                break;
            case "NOTIFY_SET_MUTE_WHEN_JOIN":
                if (!TextUtils.isEmpty(data)) {
                    SwitchTResultEntity entity = JsonUtil.jsonToBean(data, SwitchTResultEntity.class);
                    mscResultListener.notifySetMuteWhenJoin(entity);
                }
                break;
            case "RSP_QUERY_MEETING_TIME":
                if (!TextUtils.isEmpty(data)) {
                    QueryTime queryTime = JsonUtil.jsonToBean(data, QueryTime.class);
                    mscResultListener.onQueryTime(queryTime.getRestTime());
                }
                break;
            case "NTY_END_MEETING_TIP":
                if (!TextUtils.isEmpty(data)) {
                    WarnMessageInfo entity = JsonUtil.jsonToBean(data, WarnMessageInfo.class);
                    mscResultListener.onNtyEndMeetingTip(entity);
                }
                break;
            case "WARN_FRAUD":
                if (!TextUtils.isEmpty(data)) {
                    WarnMessageInfo entity = JsonUtil.jsonToBean(data, WarnMessageInfo.class);
                    mscResultListener.onNtyWarnFraud(entity);
                }
                break;
            case "NTY_QUERY_SAVE_SUMMARY_INFO":
                if (!TextUtils.isEmpty(data)) {
                    SaveSummaryInfoEntity entity = JsonUtil.jsonToBean(data, SaveSummaryInfoEntity.class);
                    mscResultListener.onNtyQuerySaveSummaryInfo(entity);
                }
                break;
            case "NTY_TRANSLATE_CHANGED"://切换同传状态
                if (!TextUtils.isEmpty(data)) {
                    SwitchTResultEntity entity = JsonUtil.jsonToBean(data, SwitchTResultEntity.class);
                    mscResultListener.onSwitchTranslate(entity);
                }
                break;
            case "NOTIFY_SWITCH_WHITEBOARD_SHARING"://白板共享切换通知
                if (!TextUtils.isEmpty(data)) {
                    SwitchWhiteBoardEntity entity = JsonUtil.jsonToBean(data,
                            SwitchWhiteBoardEntity.class);
                    mscResultListener.notifySwitchWhiteBoard(entity);
                }
                break;
            case "NOTIFY_SWITCH_WHITEBOARD_COLLABORATION"://白板协作切换通知
                if (!TextUtils.isEmpty(data)) {
                    SwitchWbCollaborationEntity entity = JsonUtil.jsonToBean(data,
                            SwitchWbCollaborationEntity.class);
                    mscResultListener.notifySwitchWbCollaboration(entity);
                }
                break;
            case "RESPONSE_SET_ROLE"://设置角色
                if (!TextUtils.isEmpty(data)) {
                    RoleChangeEntity entity = JsonUtil.jsonToBean(data, RoleChangeEntity.class);
                    mscResultListener.notifyResopnseSetRole(entity);
                }
                break;
            case "RESPONSE_SWITCH_WHITEBOARD_COLLABORATION"://白板协作切换结果
                if (!TextUtils.isEmpty(data)) {
                    WsResultEntity entity = JsonUtil.jsonToBean(data,
                            WsResultEntity.class);
                    mscResultListener.responseSwitchWbCb(entity);
                }
                break;
            case "RESPONSE_SWITCH_WHITEBOARD_SHARING"://白板共享切换结果
                if (!TextUtils.isEmpty(data)) {
                    WsResultEntity entity = JsonUtil.jsonToBean(data,
                            WsResultEntity.class);
                    mscResultListener.responseSwitchWhiteBoard(entity);
                }
                break;
            case "NTY_TRANSCRIBE_CHANGED"://切换听见状态
                if (!TextUtils.isEmpty(data)) {
                    SwitchTResultEntity entity = JsonUtil.jsonToBean(data, SwitchTResultEntity.class);
                    // Only the open flag of the parsed entity is passed on.
                    mscResultListener.onSwitchTranscribe(entity.isOpen());
                }
                break;
            case "NOTIFY_LOCK":
                if (!TextUtils.isEmpty(data)) {
                    SwitchTResultEntity entity = JsonUtil.jsonToBean(data, SwitchTResultEntity.class);
                    mscResultListener.responseLockMeeting(entity);
                }
                break;
            case "RSP_SWITCH_SCREEN_WATERMARK_STATUS"://返回 切换屏幕水印状态（开启/关闭）
                if (!TextUtils.isEmpty(data)) {
                    SwitchResultEntity entity = JsonUtil.jsonToBean(data, SwitchResultEntity.class);
                    mscResultListener.onRspSwitchScreenWatermarkStatus(entity);
                }
                break;
            case "NTY_SWITCH_SCREEN_WATERMARK_STATUS"://接收 通知 切换屏幕水印状态
                if (!TextUtils.isEmpty(data)) {
                    SwitchResultEntity entity = JsonUtil.jsonToBean(data, SwitchResultEntity.class);
                    mscResultListener.onNtySwitchScreenWatermarkStatus(entity);
                }
                break;
            case "RSP_SCREEN_WATERMARK_EFFECTIVE_USER"://返回 屏幕水印生效用户
                if (!TextUtils.isEmpty(data)) {
                    EffectiveUserEntity entity = JsonUtil.jsonToBean(data, EffectiveUserEntity.class);
                    mscResultListener.onRspScreenWatermarkEffectiveUser(entity);
                }
                break;
            case "NTY_HOST_CHANGED"://主持权切换 接收方
                if (!TextUtils.isEmpty(data)) {
                    NtyHostChangedEntity entity = JsonUtil.jsonToBean(data, NtyHostChangedEntity.class);
                    mscResultListener.onRspNtyHostChanged(entity);
                }
                break;
            case "NOTIFY_TRANS_NUMBER_DEFECT"://转写次数余量不足提醒
                if (!TextUtils.isEmpty(data)) {
                    TransNumDefectEntity transNumDefectEntity = JsonUtil.jsonToBean(data, TransNumDefectEntity.class);
                    mscResultListener.notifyTransNum(transNumDefectEntity);
                }
                break;
            case "RSP_QUERY_MEETING_ROOM_INFO"://查询会议室信息
                if (!TextUtils.isEmpty(data)) {
                    MeeetingRoomInfoEntity meeetingRoomInfoEntity = JsonUtil.jsonToBean(data, MeeetingRoomInfoEntity.class);
                    mscResultListener.onRspQueryMeetingRoomInfo(meeetingRoomInfoEntity);
                }
                break;
            case "MEETING_ROOM_REMAIN_TIME":
                if (!TextUtils.isEmpty(data)) {
                    mscResultListener.onRspQueryMeetingRoomTime(data);
                }
                break;
            case "NOTIFY_SET_CHAT_RANGE"://聊天范围设置变化通知
                if (!TextUtils.isEmpty(data)) {
                    ChatRangeEntity entity = JsonUtil.jsonToBean(data, ChatRangeEntity.class);
                    mscResultListener.onChatRangeChange(entity);
                }
                break;
            case "RESPONSE_QUERY_CHAT_HISTORY_MESSAGE":
                if (!TextUtils.isEmpty(data)) {
                    ChatHistoryEntity entity = JsonUtil.jsonToBean(data, ChatHistoryEntity.class);
                    mscResultListener.onChatHistoryReceive(entity);
                }
                break;
            case "CHAT_MESSAGE"://聊天消息
            // Broadcast messages share the chat-message entity and callback.
            case "NOTIFY_BROADCAST_MESSAGE_FX":
                if (!TextUtils.isEmpty(data)) {
                    ChatMessageEntity chatMessageEntity = JsonUtil.jsonToBean(data, ChatMessageEntity.class);
                    mscResultListener.onChatMessageReceive(chatMessageEntity);
                }
                break;
            case "NOTIFY_CHAT_SWITCH"://开启/关闭聊天
                if (!TextUtils.isEmpty(data)) {
                    ChatSwitchEntity chatSwitchEntity = JsonUtil.jsonToBean(data, ChatSwitchEntity.class);
                    mscResultListener.onChatSwitch(chatSwitchEntity);
                }
                break;
            case "RSP_CHECK_SUBTITLE_STATUS":
                if (!TextUtils.isEmpty(data)) {
                    mscResultListener.onTransStatu(data);
                }
                break;
            case "RSP_SCREEN_WATERMARK_SWITCH":
                if (!TextUtils.isEmpty(data)) {
                    ScreenWatermarkSwitch screenWatermarkSwitch = JsonUtil.jsonToBean(data, ScreenWatermarkSwitch.class);
                    mscResultListener.onRspScreenWatermarkSwitch(screenWatermarkSwitch);
                }
                break;
            case "RSP_EXTEND_MEETING_TIME":
                if (!TextUtils.isEmpty(data)) {
                    ExtendMeeetingEntity entity = JsonUtil.jsonToBean(data, ExtendMeeetingEntity.class);
                    // Only the extend result is forwarded, not the whole entity.
                    mscResultListener.onRspExtendMeetingTime(entity.getExtendResult());
                }
                break;
            case "MEETING_START_INFO":
                if (!TextUtils.isEmpty(data)) {
                    MeetingStartInfo entity = JsonUtil.jsonToBean(data, MeetingStartInfo.class);
                    mscResultListener.onMeetingStartInfo(entity);
                }
                break;
            case "RSP_QUERY_OLD_VERSION_USER":
                if (!TextUtils.isEmpty(data)) {
                    OldVersionUserResult entity = JsonUtil.jsonToBean(data, OldVersionUserResult.class);
                    mscResultListener.onRspQueryOldVersionUser(entity);
                }
                break;
            default:
                break;
        }

        // PONG and MESSAGE, the per-ping and per-transcription frames, are not written to the log
        // file. Every other command is, including unknown ones.
        if (!(command.equals("PONG") || command.equals("MESSAGE"))) {
            if (this.logWriter != null) {
                this.logWriter.i(logWriterTag, "VideoWebSocketprocessMessage - command : " + command);
            }
        }
    }

    /**
     * Frames whose converted entity is null are dropped.
     */
    private void recognitionData(WebSocketResult webSocketResult) {
        HearMscResponseEntity hearMscResponseEntity = TransUtils.getHearMessage(webSocketResult);
        if (null != hearMscResponseEntity && null != mscResultListener) {
            mscResultListener.onSentenceResult(hearMscResponseEntity);
            DebugLog.i("ry-" + TAG, hearMscResponseEntity.toString());
        }
    }

    public void setMscResultListener(IVideoResultListener mscResultListener) {
        this.mscResultListener = mscResultListener;
    }

    /**
     * Set while release is closing a client, so a second release before a socket callback does
     * nothing. onOpen, onClose, onError, setAllowConnect and connect's empty-URL branch clear it.
     */
    private boolean isWenSocketClosing = false;

    /**
     * A repeated call while closing, or a call with no client, does nothing. The reference is
     * nulled right after close, so the send methods, which check it, stop using the old client at
     * once.
     */
    public void release() {
        if (isWenSocketClosing) {
            return;
        }
        if (iflyWebSocketClient != null) {
            isWenSocketClosing = true;
            iflyWebSocketClient.close();
            iflyWebSocketClient = null;
        }
    }

    /**
     * Resets all connection flags and clears mServerUrl, so a later reconnect has no URL until
     * connect is given one. With true it also restarts the ping task from a zero count. With false
     * the ping task keeps running but skips every tick once the socket is closed.
     */
    public void setAllowConnect(boolean allowConnect) {
        if (allowConnect) {
            pingCount = 0;
            initPing();
        }
        this.isConnecting = false;
        this.isConnected = false;
        this.isWenSocketClosing = false;
        // The token refresh paths reuse mServerUrl, so after this they reach connect's empty-URL
        // branch until a caller supplies a URL.
        this.mServerUrl = "";
        pongList.clear();
        this.allowConnect = allowConnect;
        DebugLog.e(TAG, "setAllowConnect---" + allowConnect);
    }

    /**
     * Token used for the last built connection. requestPubToken updates it on success, and both
     * refresh paths fall back to it when a refresh fails.
     */
    private String mToken;
    private List<Long> pongList = new ArrayList<>();

    /**
     * Connect WebSocket
     */
    public void connect(String serverUrl, String token) {
        // Guards run in this order: disabled, already connected, handshake in progress; any one of
        // them makes the call a no-op.
        if (!allowConnect) {
            return;
        }
        if (isConnected) {
            return;
        }
        if (isConnecting) {
            return;
        }
        // A manual connect cancels any pending reconnect timer, and release closes the previous
        // client before a new one is built, so only one client reference is kept.
        mTimeTrigger.cancel();
        isConnecting = true;
        release();

        // With an empty URL no client is built; the previous one has already been released above.
        if (TextUtils.isEmpty(serverUrl)) {
            isWenSocketClosing = false;
            isConnected = false;
            return;
        }
        mToken = token;
        mServerUrl = serverUrl;

        // The token is appended with an ampersand, so serverUrl must already carry a query string:
        // a URL ending in ?mid=7 with token abc becomes ?mid=7&token=abc. The token is not
        // URL-encoded, and URI.create throws IllegalArgumentException for an invalid result, which
        // is not caught here.
        String url = serverUrl + "&token=" + token;
        iflyWebSocketClient = new IflyWebsocketClient(URI.create(url), getHeader());
        // The socket callbacks onOpen, onMessage, onClose and onError come back to this singleton.
        iflyWebSocketClient.setIflyWebSocketListener(this);
        iflyWebSocketClient.connect();
        DebugLog.i("ry-" + TAG, serverUrl);
        // One analytics event is sent per connect attempt, including the server URL.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        hashMap.put("meetingid", MeetingConstants.MEETING_ID);
        hashMap.put("b_pmi", MeetingConstants.PMI);
        hashMap.put("meetingnickname", MeetingConstants.NICKNAME);
        hashMap.put("url", serverUrl);
        hashMap.put("d_channel", ChannelId.channelId);
        hashMap.put("d_app_version", ChannelId.versionCode);

        ElsaviaMeetingIDataUtils.sendMapEvent("P4000021", hashMap);
    }


    /**
     * The Application is obtained by reflection on ActivityThread.currentApplication, since this
     * class holds no Context. If that call or any header call throws, the exception is swallowed
     * and the map holds only the headers put before the failure, possibly none.
     */
    private Map<String, String> getHeader() {
        Map<String, String> headerMap = new HashMap<>();
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread").
                    getMethod("currentApplication").invoke(null, (Object[]) null);
            headerMap.put("X-BIZ-VER", "1.9.0001");
            headerMap.put("X-CLIENT-AGENT", SystemUtil.getClientStr() + ";xftjapp" + HttpHeadConstants.versionName);
            headerMap.put("X-CLIENT-NETWORK", NetWorkUtil.getNetworkType(application));
            headerMap.put("X-Client-Lang", MeetingConstants.LOCAL_LANGUAGE);
        } catch (Exception e) {

        }
        return headerMap;
    }

    /**
     * Close WebSocket long connection
     */
    public void sendOver() {
        // Clears allowConnect directly, without the flag resets of setAllowConnect, so later
        // frames are dropped and a later close is not retried. OVER goes out only when the socket
        // is open, and only then is the ping task stopped; the socket itself is not closed here.
        allowConnect = false;
        if (iflyWebSocketClient != null && iflyWebSocketClient.isOpen()) {
            WebSocketResult webSocketResult = new WebSocketResult();
            webSocketResult.setCommand("OVER");
            try {
                iflyWebSocketClient.send(JsonUtil.jsonToString(webSocketResult));
                DebugLog.e(TAG, "WS_OVER");
            } catch (WebsocketNotConnectedException e) {
                DebugLog.e("VideoWebSocket error", "---", e);
            }
            if (mScheduledExecutor != null) {
                mScheduledExecutor.shutdownNow();
            }
            mScheduledExecutor = null;
        }
    }

    /**
     * @param type over type sent as the data of the OVER command
     */
    public void sendOver(String type) {
        allowConnect = false;
        if (iflyWebSocketClient != null && iflyWebSocketClient.isOpen()) {
            WebSocketResult webSocketResult = new WebSocketResult();
            webSocketResult.setCommand("OVER");
            // The SendOver object is serialized to a JSON string and stored as the data string, so
            // the type arrives as nested JSON text inside the envelope.
            SendOver sendOver = new SendOver();
            sendOver.setType(type);
            webSocketResult.setData(JsonUtil.jsonToString(sendOver));
            try {
                iflyWebSocketClient.send(JsonUtil.jsonToString(webSocketResult));
                DebugLog.e(TAG, "WS_OVER " + JsonUtil.jsonToString(webSocketResult));
            } catch (WebsocketNotConnectedException e) {
                DebugLog.e("VideoWebSocket error", "---", e);
            }
            if (mScheduledExecutor != null) {
                mScheduledExecutor.shutdownNow();
            }
            mScheduledExecutor = null;
        }
    }

    /**
     * @param isOver true 会议结束，false主持人离开
     */
    public void sendOverOrQuit(boolean isOver) {
        // Maps true to leave type 1 and false to 2; the type is sent only when isOver is false.
        sendOverOrQuit(isOver, isOver ? 1 : 2);
    }

    /**
     * @param isOver true 会议结束，false主持人离开
     */
    public void sendOverOrQuit(boolean isOver, int leaveType) {
        // Disabling first means the close caused by release below is not followed by a reconnect,
        // and frames arriving in the meantime are dropped.
        setAllowConnect(false);
        DebugLog.i("ry-" + TAG, "isOver : " + isOver);
        if (iflyWebSocketClient != null && iflyWebSocketClient.isOpen()) {
            WebSocketResult webSocketResult = new WebSocketResult();
            // isOver true sends a bare OVER. False sends OVER whose data holds type set to
            // leaveType, so sendOverOrQuit(false) sends type 2.
            if (isOver) {
                webSocketResult.setCommand("OVER");
            } else {
                webSocketResult.setCommand("OVER");
                Map<String, Object> requestMap = new HashMap<>();
                requestMap.put("type", leaveType);//1结束会议，2 离会
                String requestJson = JsonUtil.jsonToString(requestMap);
                webSocketResult.setData(requestJson);
            }
            // sendCommand also writes the message to the log file; release then closes and nulls
            // the client before the ping task is stopped.
            sendCommand(JsonUtil.jsonToString(webSocketResult));
            release();
            if (mScheduledExecutor != null) {
                mScheduledExecutor.shutdownNow();
            }
            mScheduledExecutor = null;
        }
    }

    /**
     * Closes the client but neither nulls it nor changes allowConnect, so the close is handled
     * like a dropped link and a reconnect follows while attempts remain. Resetting pingCount
     * restarts the three-tick check window.
     */
    private void timeOut() {
        pingCount = 0;
        if (iflyWebSocketClient != null && iflyWebSocketClient.isOpen()) {
            try {
                DebugLog.e(TAG, "主动close");
                iflyWebSocketClient.close();
            } catch (WebsocketNotConnectedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing WebSocket long connection
     */
    public void disconnect(boolean isOver) {
        // allowConnect is not changed here, so onClose treats the close caused by release like any
        // other. OVER is sent only when isOver is true. The client is released and the ping task
        // stopped only if the socket was open, and any exception is logged.
        try {
            if (iflyWebSocketClient != null && iflyWebSocketClient.isOpen()) {
                if (isOver) {
                    WebSocketResult webSocketResult = new WebSocketResult();
                    webSocketResult.setCommand("OVER");
                    iflyWebSocketClient.send(JsonUtil.jsonToString(webSocketResult));
                }
                release();
                try {
                    DebugLog.e(TAG, "WS_OVER");
                } catch (WebsocketNotConnectedException e) {
                    DebugLog.e("VideoWebSocket error", "---", e);
                }
                if (mScheduledExecutor != null) {
                    mScheduledExecutor.shutdownNow();
                }
                mScheduledExecutor = null;
            }
        } catch (Exception e) {
            DebugLog.e("close except", "--", e);
        }
    }

    /**
     * Closing WebSocket long connection
     */
    public void disconnect() {
        // Sends a bare OVER and stops the ping task when the socket is open. The client is neither
        // closed nor nulled here, and allowConnect stays as it was.
        try {
            if (iflyWebSocketClient != null && iflyWebSocketClient.isOpen()) {
                WebSocketResult webSocketResult = new WebSocketResult();
                webSocketResult.setCommand("OVER");
                try {
                    iflyWebSocketClient.send(JsonUtil.jsonToString(webSocketResult));
                    DebugLog.e(TAG, "WS_OVER");
                } catch (WebsocketNotConnectedException e) {
                    DebugLog.e("VideoWebSocket error", "---", e);
                }
                if (mScheduledExecutor != null) {
                    mScheduledExecutor.shutdownNow();
                }
                mScheduledExecutor = null;
            }
        } catch (Exception e) {
            DebugLog.e("close except", "--", e);
        }
    }

    /**
     * Send audio stream data
     *
     * @param buffer buffer
     */
    public void sendMessage(byte[] buffer) {
        // Audio goes out as a binary frame. When the socket is absent or closed the buffer is
        // dropped without notice, and nothing is held back for a reconnect.
        if (iflyWebSocketClient != null && iflyWebSocketClient.isOpen()) {
            try {
                iflyWebSocketClient.send(buffer);
            } catch (WebsocketNotConnectedException e) {
                DebugLog.e(TAG + " send error", "---", e);
            }
        }
    }

    /**
     * Send a text command
     *
     * @param message message
     */
    public void sendCommand(String message) {
        // Text frames only, skipped without notice when the socket is not open. Each sent message
        // is also written to the log file when a LogWriter is set.
        if (iflyWebSocketClient != null && iflyWebSocketClient.isOpen()) {
            try {
                iflyWebSocketClient.send(message);
                DebugLog.i(TAG, TAG + " send " + message);
                if (logWriter != null) {
                    logWriter.i(logWriterTag, "VideoWebSocketsendCommand - message : " + message);
                }
            } catch (WebsocketNotConnectedException e) {
                DebugLog.e(TAG + " send error", "---", e);
            }
        }
    }

    /**
     * processMessage and sendCommand use both values; with a null writer, those log lines are
     * skipped.
     */
    public void setLogWriter(LogWriter logWriter, String logWriterTag) {
        this.logWriter = logWriter;
        this.logWriterTag = logWriterTag;
    }


    /**
     * Read by connect to refuse a second connect and by onClose to decide whether P4000005 is
     * reported.
     */
    private boolean isConnected;

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        // A successful open resets the reconnect budget, so each outage gets up to 40 fresh
        // attempts.
        count = 0;
        isWenSocketClosing = false;
        isConnected = true;
        isConnecting = false;

        if (this.mscResultListener != null && allowConnect) {
            this.mscResultListener.onEngineOpen(false);
        }
        DebugLog.e(TAG, "onOpen---");
        // If connecting was disabled while the handshake was in flight, the new socket is sent
        // OVER and closed at once, and the listener is not told it opened.
        if (!allowConnect) {
            sendOverOrQuit(true);
        }
    }

    @Override
    public void onMessage(String s) {
        DebugLog.e(TAG, "message---" + s + "---" + allowConnect);
        // Frames arriving after disabling are dropped unparsed, so neither callbacks nor PONG
        // timestamps follow.
        if (!allowConnect) {
            return;
        }
        processMessage(s);
    }

    /**
     * Used only for the P4000013 event, with the server error code as b_code.
     */
    private HashMap<String, String> getMeetingErrorInfoMap(String ec) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        hashMap.put("meetingid", MeetingConstants.MEETING_ID);
        hashMap.put("b_pmi", MeetingConstants.PMI);
        hashMap.put("b_code", ec);
        hashMap.put("meetingnickname", MeetingConstants.NICKNAME);
        hashMap.put("d_channel", ChannelId.channelId);
        hashMap.put("d_app_version", ChannelId.versionCode);
        return hashMap;
    }

    @Override
    public void onClose(int i, String s, boolean b) {
        DebugLog.e(TAG, "onClose---" + i + "--reason--" + s);
        // P4000005 is reported only for a socket that had opened, so failed handshakes do not
        // produce it.
        if (isConnected) {
            iDataError("P4000005", i);
        }
        isWenSocketClosing = false;
        isConnected = false;
        isConnecting = false;
        // Trace: the first close finds count 0 and schedules reconnect 1. The 40th close without
        // an open in between finds 39 and schedules attempt 40. The next close finds 40 and, when
        // a listener is set, reports onConnectTimeOut and P4000026 instead.
        if (count < MAX_CONNECT_COUNT) {
            // When disabled, the method returns with no listener call, timer start or count
            // change.
            if (!allowConnect) {
                return;
            }
            if (null != this.mscResultListener) {
                this.mscResultListener.onEngineClose(i, s, b);
            }
            // The timer's callback is requestPubToken, which fetches a new token and calls connect
            // with the stored mServerUrl.
            mTimeTrigger.start();
            count++;
            DebugLog.d(TAG, "引擎非正常关闭，第" + count + "次尝试重连");
            iDataError("P4000022", i);
        } else {
            if (null != this.mscResultListener && count >= MAX_CONNECT_COUNT) {
                DebugLog.e(TAG, "当前已达到最大重连次数错误--" + count);
                this.mscResultListener.onConnectTimeOut();
                iDataError("P4000026", i);
            }
        }
        pongList.clear();
    }


    @Override
    public void onPong() {
    }

    @Override
    public void onError(Exception e) {
        // Only the flags are reset; no reconnect is started from this callback.
        isConnected = false;
        isWenSocketClosing = false;
        isConnecting = false;
        DebugLog.d(TAG, "onError---" + e.getMessage());
    }

    /**
     * Request a token and reconnect WebSocket
     */
    public void requestToken(Context context) {
        // Picks the token endpoint by whether AUTHORIZATION is set, and both paths reconnect with
        // mServerUrl. On success with data, the new token replaces MeetingOperationStatus.TOKEN;
        // on failure the previous mToken is reused. A success with null data, or a null context,
        // connects nothing.
        DebugLog.i(TAG, "requestToken");
        if (!allowConnect) {
            DebugLog.i(TAG, "当前不用刷新");
            return;
        }
        if (TextUtils.isEmpty(MeetingOperationStatus.MEETING_ID)) {
            DebugLog.i(TAG, "MeetingId is empty !");
            return;
        }
        if (!TextUtils.isEmpty(MeetingConstants.AUTHORIZATION)) {
            HttpUtil.getInstance().getApi(HttpApi.class).getThirdToken(MeetingOperationStatus.MEETING_ID)
                    .enqueue(new MeetingCallback<TokenEntity>() {

                        @Override
                        public void onSuccess(TokenEntity data) {
                            if (null != data && null != context) {
                                MeetingOperationStatus.TOKEN = data.getToken();
                                // connect still applies its guards, so this does nothing if
                                // connecting was disabled or a connection is already up or in
                                // progress.
                                connect(mServerUrl, MeetingOperationStatus.TOKEN);
                                // P4000025 is reported with code 0, and only on this third-party
                                // token path.
                                iDataError("P4000025", 0);
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            // Falls back to the last token given to connect.
                            connect(mServerUrl, mToken);
                        }
                    });
        } else {
            HttpUtil.getInstance().getApi(HttpApi.class).getToken(MeetingOperationStatus.MEETING_ID).enqueue(new MeetingCallback<TokenEntity>() {

                @Override
                public void onSuccess(TokenEntity data) {
                    if (null != data && null != context) {
                        MeetingOperationStatus.TOKEN = data.getToken();
                        connect(mServerUrl, MeetingOperationStatus.TOKEN);
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    connect(mServerUrl, mToken);
                }
            });
        }
    }

    /**
     * Sends an analytics event with the meeting identifiers and the int code as text; a close code
     * of 1006 becomes b_code "1006".
     */
    private void iDataError(String event, int code) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        hashMap.put("meetingid", MeetingConstants.MEETING_ID);
        hashMap.put("b_pmi", MeetingConstants.PMI);
        hashMap.put("meetingnickname", MeetingConstants.NICKNAME);
        hashMap.put("b_code", code + "");
        hashMap.put("d_channel", ChannelId.channelId);
        hashMap.put("d_app_version", ChannelId.versionCode);
        ElsaviaMeetingIDataUtils.sendMapEvent(event, hashMap);
    }


    /**
     * Reconnect path driven by the TimeTrigger. A received token is stored in
     * MeetingConstants.TOKEN, MeetingOperationStatus.TOKEN and mToken together. connect then runs
     * with mServerUrl whether or not data was null, reusing the old mToken in that case.
     */
    public void requestPubToken() {
        DebugLog.e(TAG, "requestToken");
        if (!allowConnect) {
            DebugLog.e(TAG, "当前不用刷新");
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("mid", MeetingConstants.MEETING_ID);
        HttpUtil.getInstance().getApi(HttpApi.class).getPubToken(body).enqueue(new MeetingCallback<TokenEntity>() {

            @Override
            public void onSuccess(TokenEntity data) {
                DebugLog.e(TAG, "requestToken ---");
                if (null != data) {
                    DebugLog.e(TAG, "requestToken --- token received");
                    MeetingConstants.TOKEN = data.getToken();
                    MeetingOperationStatus.TOKEN = data.getToken();
                    mToken = data.getToken();
                }
                connect(mServerUrl, mToken);
            }

            @Override
            public void onFailure(String code, String msg) {
                DebugLog.e(TAG, "requestToken fail ---" + msg);
                // Error code 100258 is treated as final: it is reported as P4000013 and passed to
                // onReconnectError, with no reconnect. If no listener is set, that code falls
                // through to connect like every other failure.
                if ("100258".equals(code)) {
                    ElsaviaMeetingIDataUtils.sendMapEvent("P4000013", getMeetingErrorInfoMap(code));
                }
                if ("100258".equals(code) && mscResultListener != null) {
                    mscResultListener.onReconnectError(code);
                } else {
                    connect(mServerUrl, mToken);
                }
            }
        });
    }

}
