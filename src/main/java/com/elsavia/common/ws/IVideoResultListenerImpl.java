/*
 * Moves meeting websocket callbacks off the calling thread and onto the thread whose Looper was
 * current when this object was built, then passes each one to an overridable hook. Each method
 * this class overrides from IVideoResultListener packs its argument into a pooled Message tagged
 * with a WS_CODE_* constant and posts it to myHandler. MyHandler.handleMessage switches on that
 * tag, casts the payload back and calls the matching public hook, and every hook here has an empty
 * body, so a subclass overrides only the ones it needs. A few events arrive as JSON strings and
 * are parsed with JsonUtil on the handler thread; a blank string, or one JsonUtil turns into null,
 * never reaches its hook. Because one Handler serves every callback, hooks run one at a time in
 * the order their messages were queued.
 */
package com.elsavia.common.ws;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.AskCameraOrSoundEntity;
import com.elsavia.common.entity.ChangeName;
import com.elsavia.common.entity.ChatHistoryEntity;
import com.elsavia.common.entity.ChatMessageEntity;
import com.elsavia.common.entity.ChatRangeEntity;
import com.elsavia.common.entity.ChatSwitchEntity;
import com.elsavia.common.entity.EffectiveUserEntity;
import com.elsavia.common.entity.ForceOccupyEntity;
import com.elsavia.common.entity.GlobalPerspectiveLayout;
import com.elsavia.common.entity.HearMscResponseEntity;
import com.elsavia.common.entity.InvitedUserEntity;
import com.elsavia.common.entity.MTstatusEntity;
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
import com.elsavia.common.entity.ShareRangeEntity;
import com.elsavia.common.entity.SingleGlobalPerspectiveLayout;
import com.elsavia.common.entity.SpecifyMemberPerspectiveLayout;
import com.elsavia.common.entity.SwitchResultEntity;
import com.elsavia.common.entity.SwitchTResultEntity;
import com.elsavia.common.entity.SwitchWbCollaborationEntity;
import com.elsavia.common.entity.SwitchWhiteBoardEntity;
import com.elsavia.common.entity.TransDurationEntity;
import com.elsavia.common.entity.TransNumDefectEntity;
import com.elsavia.common.entity.WarnMessageInfo;
import com.elsavia.common.entity.WsResultEntity;
import com.elsavia.common.utils.JsonUtil;

import java.util.List;

public class IVideoResultListenerImpl implements IVideoResultListener {

    /**
     * Values used as Message.what. Each must differ from every other, since they serve as case
     * labels in one switch, and none may be 0, because obtainMessage leaves what at 0 when a
     * sender sets nothing, as onSentenceResult can.
     */
    private static final int WS_CODE_ON_OPEN = 9000;//连接状态通知:params:boolean
    private static final int WS_CODE_SENTENCE_UPDATE = 9001;//识别结果回调:params:HearMscResponseEntity
    private static final int WS_CODE_SENTENCE_END = 9002;//识别结果回调:params:HearMscResponseEntity
    private static final int WS_CODE_NOTIFY_TRANSCRIBE_SWITCH = 9003;//通知转写开关:params:SwitchTResultEntity
    private static final int WS_CODE_NOTIFY_MEETING_INFO = 9004;//通知基本信息:params:MeetinginfoEntity
    private static final int WS_CODE_NOTIFY_ALL_SOUND_MUTE = 9006;//通知声音全体静音:params:NotifyAllSoundMuteEntity
    private static final int WS_CODE_NOTIFY_CANCEL_ALL_SOUND_MUTE = 9007;//通知取消声音全体静音:params:NotifyAllSoundMuteEntity
    private static final int WS_CODE_NOTIFY_RESPONSE_KICK = 9009;//通知踢出成员:params:MemberOpreationResultEntity
    private static final int WS_CODE_NOTIFY_ASK_CAMERA_SWITCH = 9010;//请求视频开关:params:AskCameraOrSoundEntity
    private static final int WS_CODE_NOTIFY_CAMERA_SWITCH = 9011;//视频开关通知:params:MemberOpreationResultEntity
    private static final int WS_CODE_NOTIFY_ASK_SOUND_SWITCH = 9013;//请求声音开关:params:AskCameraOrSoundEntity
    private static final int WS_CODE_NOTIFY_RESPONSE_SET_ROLE = 9014;//响应设置角色:params:RoleChangeEntity
    private static final int WS_CODE_NOTIFY_ROLE_CHANGE = 9015;//通知我的角色变更:params:RoleChangeEntity
    /**
     * Carries the reason text in obj and the close code in arg1, not a single object like most
     * codes.
     */
    private static final int WS_CODE_ON_ENGINE_CLOSE = 9016;//连接关闭:params:cause(String)
    private static final int WS_CODE_CONNECT_TIMEOUT = 9017;//连接超时
    private static final int WS_CODE_REMOTE_LOGIN = 9020;//通知在其他地方登录
    private static final int WS_CODE_RESPONSE_SET_MUTE_WHEN_JOIN = 9021;//响应新加入成员加入静音
    private static final int WS_CODE_NOTIFY_SET_MUTE_WHEN_JOIN = 9022;//通知新加入成员加入静音
    private static final int WS_CODE_NOTIFY_LOCK_MEETING = 9026;//通知锁定会议
    private static final int WS_CODE_NOTIFY_SET_SHARE_RANGE = 9027;//通知分享范围设置
    private static final int WS_CODE_NOTIFY_SET_CHAT_RANGE = 9028;//通知聊天范围设置

    private static final int WS_CODE_RESPONSE_START_CLOUD_RECORD = 9031;//响应开始云录制
    private static final int WS_CODE_NOTIFY_START_CLOUD_RECORD = 9032;//通知开始云录制
    private static final int WS_CODE_RESPONSE_END_CLOUD_RECORD = 9033;//响应停止云录制
    private static final int WS_CODE_NOTIFY_END_CLOUD_RECORD = 9034;//通知停止云录制
    private static final int WS_CODE_RESPONSE_SET_CLOUD_RECORD_LAYOUT = 9035;//响应设置云录制布局
    private static final int WS_CODE_RESPONSE_ATTENDEE_UNJOIN = 9036;//响应未加入成员状况
    private static final int WS_CODE_NOTIFY_SWITCH_WHITEBOARD_SHARING = 9042;//通知切换白板共享状态
    private static final int WS_CODE_RESPONSE_SWITCH_WHITEBOARD_SHARING = 9043;//响应切换白板共享状态
    private static final int WS_CODE_NOTIFY_SWITCH_WHITEBOARD_COLLABORATION = 9044;//通知切换白板协作状态
    private static final int WS_CODE_RESPONSE_SWITCH_WHITEBOARD_COLLABORATION = 9045;//响应切换白板协作状态
    private static final int WS_CODE_NOTIFY_TRANS_NUMBER_DEFECT = 9046;//转写字数不足
    private static final int WS_CODE_RESPONSE_MEETING_CUSTOM_LAYOUT = 9047;//响应会议自定义布局
    private static final int WS_CODE_NOTIFY_SET_GLOBAL_PERSPECTIVE_LAYOUT = 9048;//通知设置全局视角布局
    private static final int WS_CODE_NOTIFY_SET_SINGLE_GLOBAL_PERSPECTIVE_LAYOUT = 9049;//通知设置单路全局视角布局
    private static final int WS_CODE_NOTIFY_SET_SPECIFY_MEMBER_PERSPECTIVE_LAYOUT = 9050;//通知设置指定成员视角布局
    private static final int WS_CODE_NOTIFY_KICK = 9051;//通知踢出

    /**
     * Sent with no payload, so obj stays null for this code; the same holds for the timeout,
     * remote login, language and session codes.
     */
    private static final int WS_CODE_MEETING_END = 9053;//会议结束

    private static final int WS_CODE_CHAT_MESSAGE = 9054;//聊天消息
    private static final int WS_CODE_CHAT_SWITCH = 9055;//聊天开关状态
    private static final int WS_CODE_CHANGE_NAME = 9056;//修改名字
    private static final int WS_CODE_KICK = 9060;//踢出
    private static final int WS_CODE_JOIN_MEETING = 9061;//加入会议
    private static final int WS_CODE_LEAVE_MEETING = 9062;//离开会议
    private static final int WS_CODE_PARTICIPANT = 9063;//与会人数更新
    private static final int WS_CODE_CHANGE_LANGUAGE = 9064;//切换语言
    private static final int WS_CODE_SESSION_OUT = 9065;//会话超时
    private static final int WS_CODE_SWITCH_TRANSCRIBE = 9066;//转写开关
    private static final int WS_CODE_TRANS_STATUS = 9067;//查询转写开关和翻译开关
    private static final int WS_CODE_QUERY_TIME = 9068;//查询剩余时间
    private static final int WS_CODE_HAS_TRANS_DURATION = 9069;//查询剩余转写时长
    private static final int WS_CODE_FORCE_OCCUPY = 9070;//会议抢占
    private static final int WS_CODE_EXTEND_MEETING_TIME = 9071;//延长会议室时间
    private static final int WS_CODE_RSP_QUERY_MEETING_ROOM_TIME = 9072;//查询会议室剩余时间
    private static final int WS_CODE_RSP_EXTEND_MEETING_TIME = 9073;//延长会议
    private static final int WS_CODE_RSP_QUERY_MEETING_ROOM_INFO = 9074;//查询会议基础信息
    private static final int WS_CODE_RSP_HOST_CHANGED = 9075;//主持人变更消息通知
    private static final int WS_CODE_QUERY_SAVE_SUMMARY = 9076;//查询会议保存摘要信息
    private static final int WS_CODE_WARN_FRAUD = 9077;//欺诈提醒
    private static final int WS_CODE_END_MEETING_TIP = 9078;//会议截止提醒
    private static final int WS_CODE_RSP_SWITCH_SCREEN_WATERMARK_STATUS = 9079;//开启/关闭指定屏幕水印 返回
    private static final int WS_CODE_NTY_SWITCH_SCREEN_WATERMARK_STATUS = 9080;//开启/关闭指定屏幕水印 通知
    private static final int WS_CODE_RSP_SCREEN_WATERMARK_EFFECTIVE_USER = 9081;//开启屏幕水印时返回指定参会人员集合
    private static final int WS_CODE_MEETING_START_INFO = 9082;//正式开会通知
    private static final int WS_CODE_RSP_SCREEN_WATERMARK_SWITCH = 9083;//查询是否开启屏幕水印
    private static final int WS_CODE_RSP_QUERY_OLD_VERSION_USER = 9084;//查询旧版本用户
    private static final int WS_CODE_CHAT_HISTORY = 9085;//返回聊天记录
    private static final int WS_CODE_RECONNECT_ERROR = 9086;//通知重连错误

    /**
     * The no-argument Handler constructor binds to the Looper of the thread running this field
     * initializer, which is the thread constructing the listener. Constructing on a thread without
     * a Looper throws, and every hook later runs on the bound thread.
     */
    private Handler myHandler = new MyHandler();

    /**
     * Non-static inner class, so it can call the outer instance's hooks directly; each queued
     * message keeps this listener reachable until it is handled.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Each case casts msg.obj to the type its sender stored, so a sender and its case must
            // agree on that type or a ClassCastException is thrown here on the handler thread. A
            // what value with no case, 0 included, is ignored.
            switch (msg.what) {
                case WS_CODE_ON_OPEN:
                    // Casting Object to boolean unboxes a Boolean; onEngineOpen always boxes a
                    // primitive, so obj is not null here.
                    boolean isOpen = (boolean) msg.obj;
                    onOpen(isOpen);
                    break;
                // Both transcription codes carry the same HearMscResponseEntity; which hook runs
                // depends only on the tag onSentenceResult chose from entity.type.
                case WS_CODE_SENTENCE_UPDATE:
                    HearMscResponseEntity updateResult = (HearMscResponseEntity) msg.obj;
                    onSentenceUpdate(updateResult);
                    break;
                case WS_CODE_SENTENCE_END:
                    HearMscResponseEntity endResult = (HearMscResponseEntity) msg.obj;
                    onSentenceEnd(endResult);
                    break;
                case WS_CODE_NOTIFY_TRANSCRIBE_SWITCH:
                    SwitchTResultEntity changeTResultEntity = (SwitchTResultEntity) msg.obj;
                    onSwitchTranslateResp(changeTResultEntity);
                    break;
                case WS_CODE_NOTIFY_MEETING_INFO:
                    MeetinginfoEntity meetingEntity = (MeetinginfoEntity) msg.obj;
                    onNotifyMeetingInfo(meetingEntity);
                    break;
                case WS_CODE_NOTIFY_ALL_SOUND_MUTE:
                    NotifyAllSoundMuteEntity allSoundMuteEntity = (NotifyAllSoundMuteEntity) msg.obj;
                    allSoundMute(allSoundMuteEntity);
                    break;
                case WS_CODE_NOTIFY_CANCEL_ALL_SOUND_MUTE:
                    NotifyAllSoundMuteEntity cancelallSoundMuteEntity = (NotifyAllSoundMuteEntity) msg.obj;
                    cancelAllSoundMute(cancelallSoundMuteEntity);
                    break;
                case WS_CODE_NOTIFY_RESPONSE_KICK:
                    MemberOpreationResultEntity kickResultEntity = (MemberOpreationResultEntity) msg.obj;
                    responseKick(kickResultEntity);
                    break;
                case WS_CODE_NOTIFY_ASK_CAMERA_SWITCH:
                    AskCameraOrSoundEntity askCameraOrSoundEntity = (AskCameraOrSoundEntity) msg.obj;
                    askCameraSwitch(askCameraOrSoundEntity);
                    break;
                case WS_CODE_NOTIFY_CAMERA_SWITCH:
                    MemberOpreationResultEntity cameraSwitchEntity = (MemberOpreationResultEntity) msg.obj;
                    cameraSwitch(cameraSwitchEntity);
                    break;
                case WS_CODE_NOTIFY_ASK_SOUND_SWITCH:
                    AskCameraOrSoundEntity soundEntity = (AskCameraOrSoundEntity) msg.obj;
                    askSoundSwitch(soundEntity);
                    break;
                case WS_CODE_NOTIFY_RESPONSE_SET_ROLE:
                    RoleChangeEntity roleChangeEntity = (RoleChangeEntity) msg.obj;
                    responseSetRole(roleChangeEntity);
                    break;
                case WS_CODE_NOTIFY_ROLE_CHANGE:
                    RoleChangeEntity roleResult = (RoleChangeEntity) msg.obj;
                    roleChange(roleResult);
                    break;
                // The remote flag given to onEngineClose is not carried here. Because toString is
                // called on obj, the reason string must be non-null or this throws
                // NullPointerException.
                case WS_CODE_ON_ENGINE_CLOSE:
                    String cause = msg.obj.toString();
                    // arg1 holds the close code and is passed as the first argument to
                    // engineClose, ahead of the reason.
                    int reason = msg.arg1;
                    engineClose(reason, cause);
                    break;
                case WS_CODE_CONNECT_TIMEOUT:
                    connectTimeOut();
                    break;
                case WS_CODE_REMOTE_LOGIN:
                    remoteLogin();
                    break;
                case WS_CODE_RESPONSE_SET_MUTE_WHEN_JOIN:
                    OpreationResultEntity opreationResultEntity = (OpreationResultEntity) msg.obj;
                    responseSetMuteResult(opreationResultEntity);
                    break;
                case WS_CODE_NOTIFY_SET_MUTE_WHEN_JOIN:
                    SwitchTResultEntity mutejoinResultEntity = (SwitchTResultEntity) msg.obj;
                    notifySetMuteResult(mutejoinResultEntity);
                    break;
                case WS_CODE_NOTIFY_LOCK_MEETING:
                    SwitchTResultEntity lockMeetingResultEntity = (SwitchTResultEntity) msg.obj;
                    notifyLockMeeting(lockMeetingResultEntity);
                    break;
                case WS_CODE_NOTIFY_SET_SHARE_RANGE:
                    ShareRangeEntity shareRangeEntity = (ShareRangeEntity) msg.obj;
                    notifyShareRange(shareRangeEntity);
                    break;
                case WS_CODE_NOTIFY_SET_CHAT_RANGE:
                    ChatRangeEntity chatRangeEntity = (ChatRangeEntity) msg.obj;
                    notifyChatRangeChange(chatRangeEntity);
                    break;
                case WS_CODE_RESPONSE_START_CLOUD_RECORD:
                    RespStartRecordEntity respStartRecordEntity = (RespStartRecordEntity) msg.obj;
                    responseStartCloudRecord(respStartRecordEntity);
                    break;
                case WS_CODE_NOTIFY_START_CLOUD_RECORD:
                    WsResultEntity notifyStartResultEntity = (WsResultEntity) msg.obj;
                    notifyStartCloudRecord(notifyStartResultEntity);
                    break;
                case WS_CODE_RESPONSE_END_CLOUD_RECORD:
                    WsResultEntity responseEndResultEntity = (WsResultEntity) msg.obj;
                    responseEndCloudRecord(responseEndResultEntity);
                    break;
                case WS_CODE_NOTIFY_END_CLOUD_RECORD:
                    NotifyEndRecordEntity notifyEndRecordEntity = (NotifyEndRecordEntity) msg.obj;
                    notifyEndCloudRecord(notifyEndRecordEntity);
                    break;
                case WS_CODE_RESPONSE_SET_CLOUD_RECORD_LAYOUT:
                    WsResultEntity resultLayoutEntity = (WsResultEntity) msg.obj;
                    responseSetCloudRecordLayout(resultLayoutEntity);
                    break;
                case WS_CODE_RESPONSE_ATTENDEE_UNJOIN:
                    // Unchecked cast: only the List itself is checked at runtime, so an element of
                    // another type would fail only when the hook reads it.
                    List<InvitedUserEntity> unJoinList = (List<InvitedUserEntity>) msg.obj;
                    responseMeetingAttendeeUnjoin(unJoinList);
                    break;
                case WS_CODE_NOTIFY_SWITCH_WHITEBOARD_SHARING:
                    SwitchWhiteBoardEntity switchWhiteBoardEntity = (SwitchWhiteBoardEntity) msg.obj;
                    ntySwitchWhiteBoard(switchWhiteBoardEntity);
                    break;
                case WS_CODE_RESPONSE_SWITCH_WHITEBOARD_SHARING:
                    WsResultEntity switchWbSharingEntity = (WsResultEntity) msg.obj;
                    responseWhiteBoardSharing(switchWbSharingEntity);
                    break;
                case WS_CODE_NOTIFY_SWITCH_WHITEBOARD_COLLABORATION:
                    SwitchWbCollaborationEntity switchWbCollaborationEntity = (SwitchWbCollaborationEntity) msg.obj;
                    ntySwitchWbCollaboration(switchWbCollaborationEntity);
                    break;
                case WS_CODE_RESPONSE_SWITCH_WHITEBOARD_COLLABORATION:
                    WsResultEntity switchWbCollaborationResp = (WsResultEntity) msg.obj;
                    responseSwitchWbCollaboration(switchWbCollaborationResp);
                    break;
                case WS_CODE_NOTIFY_TRANS_NUMBER_DEFECT:
                    TransNumDefectEntity transNumEntity=(TransNumDefectEntity)msg.obj;
                    ntyTransNum(transNumEntity);
                    break;
                case WS_CODE_RESPONSE_MEETING_CUSTOM_LAYOUT:
                    MeetingCustomLayoutEntity layoutEntity=(MeetingCustomLayoutEntity)msg.obj;
                    respMeetingCustomLayout(layoutEntity);
                    break;
                case WS_CODE_NOTIFY_SET_GLOBAL_PERSPECTIVE_LAYOUT:
                    GlobalPerspectiveLayout globalPerspectiveLayout=(GlobalPerspectiveLayout) msg.obj;
                    ntySetGlobalPerspectiveLayout(globalPerspectiveLayout);
                    break;
                case WS_CODE_NOTIFY_SET_SINGLE_GLOBAL_PERSPECTIVE_LAYOUT:
                    SingleGlobalPerspectiveLayout globalSingleLayout=(SingleGlobalPerspectiveLayout) msg.obj;
                    ntySingleGlobalPerspectiveLayout(globalSingleLayout);
                    break;
                case WS_CODE_NOTIFY_SET_SPECIFY_MEMBER_PERSPECTIVE_LAYOUT:
                    SpecifyMemberPerspectiveLayout perspectiveLayout=(SpecifyMemberPerspectiveLayout) msg.obj;
                    ntySpecifyMemberPerspectiveLayout(perspectiveLayout);
                    break;
                case WS_CODE_NOTIFY_KICK:
                    NotifyKickEntity kickEntity=(NotifyKickEntity) msg.obj;
                    ntyAllKick(kickEntity);
                    break;
                case WS_CODE_MEETING_END:
                    onMeetingClose();
                    break;
                case WS_CODE_CHAT_MESSAGE:
                    ChatMessageEntity message=(ChatMessageEntity)msg.obj;
                    chatMessageReceive(message);
                    break;
                case WS_CODE_CHAT_SWITCH:
                    ChatSwitchEntity switchEntity=(ChatSwitchEntity)msg.obj;
                    chatSwitchReceive(switchEntity);
                    break;
                case WS_CODE_CHANGE_NAME:
                    // The JSON is parsed here, on the handler thread, rather than in onChangeName,
                    // so the producer thread does no parsing.
                    String data=(String)msg.obj;
                    if(!TextUtils.isEmpty(data)){
                        ChangeName entity=JsonUtil.jsonToBean(data,ChangeName.class);
                        // For each parsed rename, onUserNameChange and presenterChangeName both
                        // run, in that order, and changeName runs between them only when both ids
                        // match the constant. Example: with ACCOUNT_ID equal to A, modifierId A
                        // and accountId A calls all three; modifierId A and accountId B calls only
                        // the first and last.
                        if(entity!=null){
                            onUserNameChange(entity);
                            // getModifierId is dereferenced directly, so a payload with no
                            // modifier id throws here, while the account id is compared from the
                            // constant's side and a null one simply fails the test.
                            if(entity.getModifierId().equals(MeetingOperationStatus.ACCOUNT_ID)&&MeetingOperationStatus
                                    .ACCOUNT_ID.equals(entity.getAccountId())){
                                changeName(entity);
                            }
                            presenterChangeName(entity);
                        }
                    }
                    break;
                // These four codes pass the server string through untouched; any parsing is left
                // to the hook.
                case WS_CODE_KICK:
                    String kickdata=(String)msg.obj;
                    onUserKick(kickdata);
                    break;
                case WS_CODE_JOIN_MEETING:
                    String joindata=(String)msg.obj;
                    onUserJoin(joindata);
                    break;
                case WS_CODE_LEAVE_MEETING:
                    String leavedata=(String)msg.obj;
                    onUserLeave(leavedata);
                    break;
                case WS_CODE_PARTICIPANT:
                    String participantdata=(String)msg.obj;
                    onParticipantData(participantdata);
                    break;
                case WS_CODE_CHANGE_LANGUAGE:
                    changeLang();
                    break;
                case WS_CODE_SESSION_OUT:
                    sessionTimeOut();
                    break;
                case WS_CODE_SWITCH_TRANSCRIBE:
                    // Unboxes the Boolean stored by onSwitchTranscribe, which always boxes a
                    // primitive.
                    boolean transcribe=(Boolean)msg.obj;
                    onSwtichTranscibeResp(transcribe);
                    break;
                case WS_CODE_TRANS_STATUS:
                    String status=(String)msg.obj;
                    // The hook receives just the two flags, transcribe first and translate second,
                    // not the parsed entity; a blank status or a null parse result skips the hook.
                    if(!TextUtils.isEmpty(status)){
                        MTstatusEntity mTstatusEntity= JsonUtil.jsonToBean(status,MTstatusEntity.class);
                        if(mTstatusEntity!=null){
                            onQueryStatus(mTstatusEntity.isAllowTranscribe(),mTstatusEntity.isAllowTranslate());
                        }
                    }
                    break;
                case WS_CODE_QUERY_TIME:
                    // Unboxes the Long that onQueryTime autoboxed from its primitive argument.
                    long time=(Long)msg.obj;
                    onRespQueryTime(time);
                    break;
                case WS_CODE_HAS_TRANS_DURATION:
                    String duration=(String)msg.obj;
                    // Same guard as the other JSON codes: an empty or null duration string, or a
                    // null parse result, means onRespTransDuration is not called.
                    if(!TextUtils.isEmpty(duration)){
                        TransDurationEntity durationEntity=JsonUtil.jsonToBean(duration,TransDurationEntity.class);
                        if(durationEntity!=null){
                            onRespTransDuration(durationEntity);
                        }
                    }
                    break;
                case WS_CODE_FORCE_OCCUPY:
                    String responseStr = (String)msg.obj;
                    if(!TextUtils.isEmpty(responseStr)){
                        ForceOccupyEntity entity1=JsonUtil.jsonToBean(responseStr,ForceOccupyEntity.class);
                        if(entity1!=null){
                            // Compared from the constant's side, so a null type gives false; the
                            // hook gets true only when the parsed type equals
                            // MeetingConstants.TYPE_CREATE, and any other value, null included,
                            // gives false.
                            if(MeetingConstants.TYPE_CREATE.equals(entity1.getType())){
                                onForceOccupy(true);
                            }else{
                                onForceOccupy(false);
                            }
                        }
                    }
                    break;
                case WS_CODE_RSP_QUERY_MEETING_ROOM_TIME:
                    String queryTime = (String)msg.obj;
                    // The time field is a string turned into a long, e.g. "1800" becomes 1800L,
                    // while extendFlag goes on as a string. A null or non-numeric time makes
                    // Long.parseLong throw NumberFormatException on the handler thread, and the
                    // hook is not reached.
                    if(!TextUtils.isEmpty(queryTime)){
                        QueryTime entity=JsonUtil.jsonToBean(queryTime,QueryTime.class);
                        if(entity!=null){
                            onQueryMeetingRoomTime(Long.parseLong(entity.getTime()),entity.getExtendFlag());
                        }
                    }
                    break;
                case WS_CODE_EXTEND_MEETING_TIME:
                    // Casting Object to long first casts to Long and then unboxes, matching the
                    // value autoboxed by onExtendMeetingTime.
                    long extendTime=(long)msg.obj;
                    onExtendMeetingRoomTime(extendTime);
                    break;
                case WS_CODE_RSP_EXTEND_MEETING_TIME:
                    // Likewise casts to Integer and unboxes the int stored by
                    // onRspExtendMeetingTime.
                    int minute = (int)msg.obj;
                    onRspExtendMeetingRoomTime(minute);
                    break;
                case WS_CODE_RSP_QUERY_MEETING_ROOM_INFO:
                    MeeetingRoomInfoEntity infoEntity=(MeeetingRoomInfoEntity)msg.obj;
                    onResponseQueryMeetingRoomInfo(infoEntity);
                    break;
                case WS_CODE_RSP_HOST_CHANGED:
                    NtyHostChangedEntity hostChangedEntity=(NtyHostChangedEntity)msg.obj;
                    onResponseNtyHostChanged(hostChangedEntity);
                    break;
                case WS_CODE_QUERY_SAVE_SUMMARY:
                    SaveSummaryInfoEntity infoEntity1=(SaveSummaryInfoEntity)msg.obj;
                    onRspNtySaveSummaryInfo(infoEntity1);
                    break;
                case WS_CODE_WARN_FRAUD:
                    WarnMessageInfo warnMessageInfo=(WarnMessageInfo)msg.obj;
                    onRspNtyWarnMessage(warnMessageInfo);
                    break;
                // Shares the WarnMessageInfo type with the fraud warning; only the code decides
                // whether onEndMeetingTip or onRspNtyWarnMessage runs.
                case WS_CODE_END_MEETING_TIP:
                    WarnMessageInfo endTip=(WarnMessageInfo)msg.obj;
                    onEndMeetingTip(endTip);
                    break;
                // The response and notify watermark codes carry the same SwitchResultEntity type
                // and go to separate hooks.
                case WS_CODE_RSP_SWITCH_SCREEN_WATERMARK_STATUS:
                    SwitchResultEntity watermarkStatus=(SwitchResultEntity)msg.obj;
                    onRspSwitchScreenWatermark(watermarkStatus);
                    break;
                case WS_CODE_NTY_SWITCH_SCREEN_WATERMARK_STATUS:
                    SwitchResultEntity mNtySwitchScreenWatermark=(SwitchResultEntity)msg.obj;
                    onNtySwitchScreenWatermark(mNtySwitchScreenWatermark);
                    break;
                case WS_CODE_RSP_SCREEN_WATERMARK_EFFECTIVE_USER:
                    EffectiveUserEntity effectiveUserEntity=(EffectiveUserEntity)msg.obj;
                    onResponseEffectiveUser(effectiveUserEntity);
                    break;
                case WS_CODE_MEETING_START_INFO:
                    MeetingStartInfo startInfo=(MeetingStartInfo)msg.obj;
                    onNtyMeetingStartInfo(startInfo);
                    break;
                case WS_CODE_RSP_SCREEN_WATERMARK_SWITCH:
                    ScreenWatermarkSwitch screenWatermarkSwitch=(ScreenWatermarkSwitch)msg.obj;
                    onResponseScreenWatermarkSwitch(screenWatermarkSwitch);
                    break;
                case WS_CODE_RSP_QUERY_OLD_VERSION_USER:
                    OldVersionUserResult oldVersionUserResult=(OldVersionUserResult)msg.obj;
                    onRspOldVersionUser(oldVersionUserResult);
                    break;
                case WS_CODE_CHAT_HISTORY:
                    ChatHistoryEntity chatHistoryEntity=(ChatHistoryEntity)msg.obj;
                    chatHistoryReceive(chatHistoryEntity);
                    break;
                case WS_CODE_RECONNECT_ERROR:
                    String error=(String)msg.obj;
                    onNtyReconnectError(error);
                    break;
            }
        }
    }

    /**
     * Hook for WS_CODE_ON_OPEN, called on the handler thread with the flag posted by onEngineOpen;
     * it is a different method from onEngineOpen.
     */
    public void onOpen(boolean open) {

    }

    /**
     * Callable from any thread: obtainMessage takes a recycled Message already targeted at
     * myHandler, and sendMessage queues it, so the hook runs later on the handler thread and never
     * inside this call.
     */
    @Override
    public void onEngineOpen(boolean open) {
        Message message = myHandler.obtainMessage();
        message.obj = open;
        message.what = WS_CODE_ON_OPEN;
        myHandler.sendMessage(message);
    }

    /**
     * Runs for sentences whose type was 1 in onSentenceResult.
     */
    public void onSentenceUpdate(HearMscResponseEntity result) {

    }

    /**
     * Runs for sentences whose type was 0 in onSentenceResult.
     */
    public void onSentenceEnd(HearMscResponseEntity result) {

    }

    public void onNotifyMeetingInfo(MeetinginfoEntity meetingEntity) {

    }

    @Override
    public void notifyMeetingInfo(MeetinginfoEntity meetingEntity) {
        Message message = myHandler.obtainMessage();
        message.obj = meetingEntity;
        message.what = WS_CODE_NOTIFY_MEETING_INFO;
        myHandler.sendMessage(message);
    }

    /**
     * allSoundMute and cancelAllSoundMute take the same entity type and are told apart only by
     * their message codes.
     */
    public void allSoundMute(NotifyAllSoundMuteEntity allSoundMuteEntity) {

    }

    public void cancelAllSoundMute(NotifyAllSoundMuteEntity allSoundMuteEntity) {

    }

    /**
     * The three chat hooks are fed by onChatMessageReceive, onChatHistoryReceive and onChatSwitch,
     * each through its own code.
     */
    public void chatMessageReceive(ChatMessageEntity entity) {

    }

    public void chatHistoryReceive(ChatHistoryEntity entity) {

    }

    public void chatSwitchReceive(ChatSwitchEntity entity) {

    }

    @Override
    public void onChatMessageReceive(ChatMessageEntity entity) {
        Message message = myHandler.obtainMessage();
        message.obj = entity;
        message.what = WS_CODE_CHAT_MESSAGE;
        myHandler.sendMessage(message);
    }

    @Override
    public void onChatHistoryReceive(ChatHistoryEntity entity) {
        Message message = myHandler.obtainMessage();
        message.obj = entity;
        message.what = WS_CODE_CHAT_HISTORY;
        myHandler.sendMessage(message);
    }

    @Override
    public void onChatSwitch(ChatSwitchEntity entity) {
        Message message = myHandler.obtainMessage();
        message.obj = entity;
        message.what = WS_CODE_CHAT_SWITCH;
        myHandler.sendMessage(message);
    }

    /**
     * Runs only for renames whose modifier id and account id both equal
     * MeetingOperationStatus.ACCOUNT_ID, after onUserNameChange and before presenterChangeName.
     */
    public void changeName(ChangeName entity) {

    }

    /**
     * Runs for every rename that parsed to a non-null entity, after the other two rename hooks.
     */
    public void presenterChangeName(ChangeName changeName) {

    }

    /**
     * The first rename hook to run for each parsed entity, whatever the ids.
     */
    public void onUserNameChange(ChangeName changeName) {

    }

    /**
     * Stores the raw JSON unparsed; all parsing and branching happens in the WS_CODE_CHANGE_NAME
     * case.
     */
    @Override
    public void onChangeName(String data) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_CHANGE_NAME;
        message.obj = data;
        myHandler.sendMessage(message);
    }

    /**
     * Receives the raw string from onKick, not a parsed entity; the join, leave and participant
     * hooks below work the same way.
     */
    public void onUserKick(String ID) {

    }

    public void onUserJoin(String ID) {

    }

    public void onUserLeave(String ID) {

    }

    public void onParticipantData(String resultEntity) {

    }

    /**
     * Routes to onUserKick through WS_CODE_KICK; notifyKick and notifyAllKick are separate paths
     * with their own codes and hooks.
     */
    @Override
    public void onKick(String data) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_KICK;
        message.obj = data;
        myHandler.sendMessage(message);
    }

    @Override
    public void onJoinMeeting(String data) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_JOIN_MEETING;
        message.obj = data;
        myHandler.sendMessage(message);
    }

    @Override
    public void onLeaveMeeting(String data) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_LEAVE_MEETING;
        message.obj = data;
        myHandler.sendMessage(message);
    }

    @Override
    public void onParticipant(String data) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_PARTICIPANT;
        message.obj = data;
        myHandler.sendMessage(message);
    }

    public void changeLang() {

    }

    /**
     * No payload is set, so the handler reads nothing from obj for this code.
     */
    @Override
    public void onChangeLang() {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_CHANGE_LANGUAGE;
        myHandler.sendMessage(message);
    }

    public void sessionTimeOut() {

    }

    @Override
    public void onSessionOut() {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_SESSION_OUT;
        myHandler.sendMessage(message);
    }

    /**
     * Hook for onSwitchTranscribe through WS_CODE_SWITCH_TRANSCRIBE, not for onSwitchTranslate,
     * which uses onSwitchTranslateResp.
     */
    public void onSwtichTranscibeResp(boolean zhuangXieOn) {

    }

    @Override
    public void onSwitchTranscribe(boolean on) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_SWITCH_TRANSCRIBE;
        message.obj = on;
        myHandler.sendMessage(message);
    }

    /**
     * Fed by the JSON given to onTransStatu, once it parses to a non-null MTstatusEntity.
     */
    public void onQueryStatus(boolean isTranscribeOn, boolean isTranslateOn) {

    }

    @Override
    public void onTransStatu(String status) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_TRANS_STATUS;
        message.obj = status;
        myHandler.sendMessage(message);
    }

    public void onRespQueryTime(long time) {

    }

    /**
     * The primitive long is autoboxed into obj, which the handler then unboxes.
     */
    @Override
    public void onQueryTime(long time) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_QUERY_TIME;
        message.obj = time;
        myHandler.sendMessage(message);
    }

    public void onRespTransDuration(TransDurationEntity entity) {

    }

    /**
     * Passes the JSON unparsed; conversion to TransDurationEntity happens on the handler thread.
     */
    @Override
    public void onHasTransDuration(String duration) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_HAS_TRANS_DURATION;
        message.obj = duration;
        myHandler.sendMessage(message);
    }

    @Override
    public void notifyAllSoundMute(NotifyAllSoundMuteEntity allSoundMuteEntity) {
        Message message = myHandler.obtainMessage();
        message.obj = allSoundMuteEntity;
        message.what = WS_CODE_NOTIFY_ALL_SOUND_MUTE;
        myHandler.sendMessage(message);
    }

    @Override
    public void notifyCancelAllSoundMute(NotifyAllSoundMuteEntity allSoundMuteEntity) {
        Message message = myHandler.obtainMessage();
        message.obj = allSoundMuteEntity;
        message.what = WS_CODE_NOTIFY_CANCEL_ALL_SOUND_MUTE;
        myHandler.sendMessage(message);
    }

    public void responseSetMuteResult(OpreationResultEntity opreationResultEntity) {

    }

    /**
     * Routes to responseSetMuteResult; the notify counterpart below uses a different code and
     * hook.
     */
    @Override
    public void responseSetMuteWhenJion(OpreationResultEntity opreationResultEntity) {
        Message message = myHandler.obtainMessage();
        message.obj = opreationResultEntity;
        message.what = WS_CODE_RESPONSE_SET_MUTE_WHEN_JOIN;
        myHandler.sendMessage(message);
    }

    public void notifySetMuteResult(SwitchTResultEntity resultEntity) {

    }

    @Override
    public void notifySetMuteWhenJoin(SwitchTResultEntity resultEntity) {
        Message message = myHandler.obtainMessage();
        message.obj = resultEntity;
        message.what = WS_CODE_NOTIFY_SET_MUTE_WHEN_JOIN;
        myHandler.sendMessage(message);
    }

    public void responseKick(MemberOpreationResultEntity kickResultEntity) {

    }

    /**
     * Despite the name, this posts WS_CODE_NOTIFY_RESPONSE_KICK and reaches responseKick, not
     * ntyAllKick.
     */
    @Override
    public void notifyKick(MemberOpreationResultEntity kickResultEntity) {
        Message message = myHandler.obtainMessage();
        message.obj = kickResultEntity;
        message.what = WS_CODE_NOTIFY_RESPONSE_KICK;
        myHandler.sendMessage(message);
    }

    public void askCameraSwitch(AskCameraOrSoundEntity askCameraOrSoundEntity) {

    }

    /**
     * Camera and sound requests share AskCameraOrSoundEntity; WS_CODE_NOTIFY_ASK_CAMERA_SWITCH
     * sends this one to askCameraSwitch.
     */
    @Override
    public void notifyAskCameraSwitch(AskCameraOrSoundEntity askCameraOrSoundEntity) {
        Message message = myHandler.obtainMessage();
        message.obj = askCameraOrSoundEntity;
        message.what = WS_CODE_NOTIFY_ASK_CAMERA_SWITCH;
        myHandler.sendMessage(message);
    }

    public void cameraSwitch(MemberOpreationResultEntity cameraEntity) {

    }

    @Override
    public void notifyCameraSwitch(MemberOpreationResultEntity cameraEntity) {
        Message message = myHandler.obtainMessage();
        message.obj = cameraEntity;
        message.what = WS_CODE_NOTIFY_CAMERA_SWITCH;
        myHandler.sendMessage(message);

    }

    public void askSoundSwitch(AskCameraOrSoundEntity soundEntity) {

    }

    /**
     * Same entity type as the camera request, routed by WS_CODE_NOTIFY_ASK_SOUND_SWITCH to
     * askSoundSwitch.
     */
    @Override
    public void notifyAskSoundSwitch(AskCameraOrSoundEntity soundEntity) {
        Message message = myHandler.obtainMessage();
        message.obj = soundEntity;
        message.what = WS_CODE_NOTIFY_ASK_SOUND_SWITCH;
        myHandler.sendMessage(message);

    }

    public void responseSetRole(RoleChangeEntity roleChangeEntity) {

    }

    /**
     * Both role codes carry RoleChangeEntity; this one goes to responseSetRole and
     * notifyRoleChange goes to roleChange.
     */
    @Override
    public void notifyResopnseSetRole(RoleChangeEntity roleChangeEntity) {
        Message message = myHandler.obtainMessage();
        message.obj = roleChangeEntity;
        message.what = WS_CODE_NOTIFY_RESPONSE_SET_ROLE;
        myHandler.sendMessage(message);
    }

    public void roleChange(RoleChangeEntity roleResult) {

    }

    @Override
    public void notifyRoleChange(RoleChangeEntity roleResult) {
        Message message = myHandler.obtainMessage();
        message.obj = roleResult;
        message.what = WS_CODE_NOTIFY_ROLE_CHANGE;
        myHandler.sendMessage(message);
    }

    /**
     * Reads entity.type on the calling thread, so a null entity throws here before anything is
     * queued. Type 1 is tagged as an update and 0 as an end; any other value, e.g. 2, leaves what
     * at the 0 set by obtainMessage, which no case matches, so that sentence is dropped.
     */
    @Override
    public void onSentenceResult(HearMscResponseEntity entity) {
        Message message = myHandler.obtainMessage();
        if (entity.type == 1) {
            message.what = WS_CODE_SENTENCE_UPDATE;
        } else if (entity.type == 0) {
            message.what = WS_CODE_SENTENCE_END;
        }
        message.obj = entity;
        myHandler.sendMessage(message);
    }


    @Override
    public void onEngineClose(int code, String reason, boolean remote) {
        // Packs reason into obj and code into arg1; the remote flag is not stored.
        Message message = myHandler.obtainMessage();
        message.obj = reason;
        message.arg1 = code;
        message.what = WS_CODE_ON_ENGINE_CLOSE;
        myHandler.sendMessage(message);
    }

    public void connectTimeOut() {

    }

    @Override
    public void onConnectTimeOut() {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_CONNECT_TIMEOUT;
        myHandler.sendMessage(message);
    }

    /**
     * Routes to onNtyReconnectError with the reason string as obj.
     */
    @Override
    public void onReconnectError(String reason) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RECONNECT_ERROR;
        message.obj = reason;
        myHandler.sendMessage(message);
    }

    public void onMeetingClose() {

    }

    /**
     * Routes to onMeetingClose through WS_CODE_MEETING_END with no payload.
     */
    @Override
    public void onMeetingEnd() {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_MEETING_END;
        myHandler.sendMessage(message);
    }

    public void onMeetingTimeOut() {

    }

    public void remoteLogin() {

    }

    /**
     * Routes to remoteLogin; nothing is passed on.
     */
    @Override
    public void wsRemoteLogin() {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_REMOTE_LOGIN;
        myHandler.sendMessage(message);
    }

    public void notifyLockMeeting(SwitchTResultEntity switchTResultEntity) {

    }

    /**
     * Posts WS_CODE_NOTIFY_LOCK_MEETING, so a response callback lands in the hook named
     * notifyLockMeeting.
     */
    @Override
    public void responseLockMeeting(SwitchTResultEntity switchTResultEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NOTIFY_LOCK_MEETING;
        message.obj = switchTResultEntity;
        myHandler.sendMessage(message);
    }

    public void notifyShareRange(ShareRangeEntity shareRangeEntity) {

    }

    /**
     * Likewise a response callback that reaches the hook named notifyShareRange through the notify
     * code.
     */
    @Override
    public void responseShareRange(ShareRangeEntity shareRangeEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NOTIFY_SET_SHARE_RANGE;
        message.obj = shareRangeEntity;
        myHandler.sendMessage(message);
    }

    public void notifyChatRangeChange(ChatRangeEntity chatRangeEntity) {

    }

    @Override
    public void onChatRangeChange(ChatRangeEntity chatRangeEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NOTIFY_SET_CHAT_RANGE;
        message.obj = chatRangeEntity;
        myHandler.sendMessage(message);
    }

    public void responseStartCloudRecord(RespStartRecordEntity respStartRecordEntity) {

    }

    /**
     * The four cloud-record callbacks each get their own code; the start response alone carries
     * RespStartRecordEntity and the end notification alone carries NotifyEndRecordEntity.
     */
    @Override
    public void responseStartRecord(RespStartRecordEntity respStartRecordEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RESPONSE_START_CLOUD_RECORD;
        message.obj = respStartRecordEntity;
        myHandler.sendMessage(message);
    }

    public void notifyStartCloudRecord(WsResultEntity wsResultEntity) {

    }

    @Override
    public void notifyStartRecord(WsResultEntity wsResultEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NOTIFY_START_CLOUD_RECORD;
        message.obj = wsResultEntity;
        myHandler.sendMessage(message);
    }

    public void responseEndCloudRecord(WsResultEntity wsResultEntity) {

    }

    @Override
    public void responseEndRecord(WsResultEntity wsResultEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RESPONSE_END_CLOUD_RECORD;
        message.obj = wsResultEntity;
        myHandler.sendMessage(message);
    }

    public void notifyEndCloudRecord(NotifyEndRecordEntity notifyEndRecordEntity) {

    }

    @Override
    public void notifyEndRecord(NotifyEndRecordEntity notifyEndRecordEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NOTIFY_END_CLOUD_RECORD;
        message.obj = notifyEndRecordEntity;
        myHandler.sendMessage(message);
    }

    public void responseSetCloudRecordLayout(WsResultEntity wsResultEntity) {

    }

    /**
     * Routes to responseSetCloudRecordLayout through the cloud record layout code.
     */
    @Override
    public void responseSetLayout(WsResultEntity wsResultEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RESPONSE_SET_CLOUD_RECORD_LAYOUT;
        message.obj = wsResultEntity;
        myHandler.sendMessage(message);
    }

    public void responseMeetingAttendeeUnjoin(List<InvitedUserEntity> unJoinUsers) {

    }

    /**
     * The same List reference is stored in obj, not a copy, so changes the caller makes before the
     * handler runs are what the hook sees.
     */
    @Override
    public void responseAttendeeUnJoin(List<InvitedUserEntity> unJoinUsers) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RESPONSE_ATTENDEE_UNJOIN;
        message.obj = unJoinUsers;
        myHandler.sendMessage(message);
    }

    /**
     * Whiteboard sharing and collaboration each have a notify and a response code; the
     * notifications carry their own entity types and the responses carry WsResultEntity.
     */
    @Override
    public void notifySwitchWhiteBoard(SwitchWhiteBoardEntity whiteBoardEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NOTIFY_SWITCH_WHITEBOARD_SHARING;
        message.obj = whiteBoardEntity;
        myHandler.sendMessage(message);
    }

    public void ntySwitchWhiteBoard(SwitchWhiteBoardEntity switchWhiteBoardEntity) {

    }

    @Override
    public void responseSwitchWhiteBoard(WsResultEntity entity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RESPONSE_SWITCH_WHITEBOARD_SHARING;
        message.obj = entity;
        myHandler.sendMessage(message);
    }

    public void responseWhiteBoardSharing(WsResultEntity wsResultEntity) {

    }

    @Override
    public void notifySwitchWbCollaboration(SwitchWbCollaborationEntity switchWbCollaborationEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NOTIFY_SWITCH_WHITEBOARD_COLLABORATION;
        message.obj = switchWbCollaborationEntity;
        myHandler.sendMessage(message);
    }

    public void ntySwitchWbCollaboration(SwitchWbCollaborationEntity entity) {

    }

    public void responseSwitchWbCollaboration(WsResultEntity wsResultEntity) {

    }

    /**
     * Routes to responseSwitchWbCollaboration through the collaboration response code.
     */
    @Override
    public void responseSwitchWbCb(WsResultEntity wsResultEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RESPONSE_SWITCH_WHITEBOARD_COLLABORATION;
        message.obj = wsResultEntity;
        myHandler.sendMessage(message);
    }

    /**
     * Routes to ntyTransNum through WS_CODE_NOTIFY_TRANS_NUMBER_DEFECT.
     */
    @Override
    public void notifyTransNum(TransNumDefectEntity entity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NOTIFY_TRANS_NUMBER_DEFECT;
        message.obj = entity;
        myHandler.sendMessage(message);
    }

    public void ntyTransNum(TransNumDefectEntity entity) {

    }

    public void respMeetingCustomLayout(MeetingCustomLayoutEntity layoutEntity) {

    }

    @Override
    public void responseMeetingCustomLayout(MeetingCustomLayoutEntity layoutEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RESPONSE_MEETING_CUSTOM_LAYOUT;
        message.obj = layoutEntity;
        myHandler.sendMessage(message);
    }

    public void ntySetGlobalPerspectiveLayout(GlobalPerspectiveLayout perspectiveLayout) {

    }

    /**
     * The three perspective layout callbacks each use their own code and entity type, so a
     * subclass can tell global, single global and member layouts apart.
     */
    @Override
    public void notifySetGlobalPerspectiveLayout(GlobalPerspectiveLayout perspectiveLayout) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NOTIFY_SET_GLOBAL_PERSPECTIVE_LAYOUT;
        message.obj = perspectiveLayout;
        myHandler.sendMessage(message);
    }

    public void ntySingleGlobalPerspectiveLayout(SingleGlobalPerspectiveLayout perspectiveLayout) {

    }

    @Override
    public void notifySingleGlobalPerspectiveLayout(SingleGlobalPerspectiveLayout perspectiveLayout) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NOTIFY_SET_SINGLE_GLOBAL_PERSPECTIVE_LAYOUT;
        message.obj = perspectiveLayout;
        myHandler.sendMessage(message);
    }

    public void ntySpecifyMemberPerspectiveLayout(SpecifyMemberPerspectiveLayout perspectiveLayout) {

    }

    @Override
    public void notifySpecifyMemberPerspectiveLayout(SpecifyMemberPerspectiveLayout perspectiveLayout) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NOTIFY_SET_SPECIFY_MEMBER_PERSPECTIVE_LAYOUT;
        message.obj = perspectiveLayout;
        myHandler.sendMessage(message);
    }

    public void ntyAllKick(NotifyKickEntity entity) {

    }

    /**
     * Routes to ntyAllKick through WS_CODE_NOTIFY_KICK, separate from notifyKick and onKick.
     */
    @Override
    public void notifyAllKick(NotifyKickEntity entity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NOTIFY_KICK;
        message.obj = entity;
        myHandler.sendMessage(message);
    }

    /**
     * Receives the close code from arg1 first and the reason text second, after the reason has
     * passed through toString.
     */
    public void engineClose(int code, String reason) {

    }

    /**
     * Posts WS_CODE_NOTIFY_TRANSCRIBE_SWITCH and so reaches onSwitchTranslateResp.
     */
    @Override
    public void onSwitchTranslate(SwitchTResultEntity entity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NOTIFY_TRANSCRIBE_SWITCH;
        message.obj = entity;
        myHandler.sendMessage(message);
    }

    public void onSwitchTranslateResp(SwitchTResultEntity resultEntity) {

    }

    /**
     * Overload of the entry point below: this boolean version is the hook, while the String
     * version is the interface callback that posts the JSON.
     */
    public void onForceOccupy(boolean isHost) {

    }

    /**
     * The JSON is parsed on the handler thread into ForceOccupyEntity, and its type decides the
     * boolean the hook receives.
     */
    @Override
    public void onForceOccupy(String data) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_FORCE_OCCUPY;
        message.obj = data;
        myHandler.sendMessage(message);
    }

    public void onExtendMeetingRoomTime(long time) {

    }

    /**
     * The long is autoboxed into obj and unboxed again before onExtendMeetingRoomTime runs.
     */
    @Override
    public void onExtendMeetingTime(long time) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_EXTEND_MEETING_TIME;
        message.obj = time;
        myHandler.sendMessage(message);
    }

    /**
     * Called with the time already parsed to a long and extendFlag still a string.
     */
    public void onQueryMeetingRoomTime(long time,String extendFlag) {

    }

    /**
     * Passes the JSON unparsed; a blank string or a null parse result never reaches
     * onQueryMeetingRoomTime.
     */
    @Override
    public void onRspQueryMeetingRoomTime(String data) {
        Message message = myHandler.obtainMessage();
        message.obj = data;
        message.what = WS_CODE_RSP_QUERY_MEETING_ROOM_TIME;
        myHandler.sendMessage(message);
    }

    public void onRspExtendMeetingRoomTime(int minute) {

    }

    /**
     * The int is autoboxed into obj; the handler unboxes it for onRspExtendMeetingRoomTime.
     */
    @Override
    public void onRspExtendMeetingTime(int minute) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RSP_EXTEND_MEETING_TIME;
        message.obj = minute;
        myHandler.sendMessage(message);
    }

    public void onResponseQueryMeetingRoomInfo(MeeetingRoomInfoEntity entity) {

    }

    /**
     * Routes the parsed room info object as is to onResponseQueryMeetingRoomInfo.
     */
    @Override
    public void onRspQueryMeetingRoomInfo(MeeetingRoomInfoEntity entity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RSP_QUERY_MEETING_ROOM_INFO;
        message.obj = entity;
        myHandler.sendMessage(message);
    }

    public void onResponseNtyHostChanged(NtyHostChangedEntity entity) {

    }

    /**
     * Routes to onResponseNtyHostChanged through WS_CODE_RSP_HOST_CHANGED.
     */
    @Override
    public void onRspNtyHostChanged(NtyHostChangedEntity entity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RSP_HOST_CHANGED;
        message.obj = entity;
        myHandler.sendMessage(message);
    }

    public void onRspNtySaveSummaryInfo(SaveSummaryInfoEntity entity) {

    }

    /**
     * Routes to onRspNtySaveSummaryInfo through WS_CODE_QUERY_SAVE_SUMMARY.
     */
    @Override
    public void onNtyQuerySaveSummaryInfo(SaveSummaryInfoEntity entity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_QUERY_SAVE_SUMMARY;
        message.obj = entity;
        myHandler.sendMessage(message);
    }

    public void onRspNtyWarnMessage(WarnMessageInfo warnMessageInfo) {

    }

    /**
     * Routes to onRspNtyWarnMessage; the end-of-meeting tip uses the same type with another code.
     */
    @Override
    public void onNtyWarnFraud(WarnMessageInfo warnMessageInfo) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_WARN_FRAUD;
        message.obj = warnMessageInfo;
        myHandler.sendMessage(message);
    }

    public void onEndMeetingTip(WarnMessageInfo warnMessageInfo) {

    }

    @Override
    public void onNtyEndMeetingTip(WarnMessageInfo warnMessageInfo) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_END_MEETING_TIP;
        message.obj = warnMessageInfo;
        myHandler.sendMessage(message);
    }

    /**
     * Routes to onRspSwitchScreenWatermark; the notify version below goes to
     * onNtySwitchScreenWatermark.
     */
    @Override
    public void onRspSwitchScreenWatermarkStatus(SwitchResultEntity switchResultEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RSP_SWITCH_SCREEN_WATERMARK_STATUS;
        message.obj = switchResultEntity;
        myHandler.sendMessage(message);
    }

    public void onRspSwitchScreenWatermark(SwitchResultEntity switchResultEntity) {

    }

    @Override
    public void onNtySwitchScreenWatermarkStatus(SwitchResultEntity switchResultEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_NTY_SWITCH_SCREEN_WATERMARK_STATUS;
        message.obj = switchResultEntity;
        myHandler.sendMessage(message);
    }

    public void onNtySwitchScreenWatermark(SwitchResultEntity switchResultEntity) {

    }

    /**
     * Fed by onRspScreenWatermarkEffectiveUser through
     * WS_CODE_RSP_SCREEN_WATERMARK_EFFECTIVE_USER.
     */
    public void onResponseEffectiveUser(EffectiveUserEntity entity) {

    }

    /**
     * Fed by onMeetingStartInfo through WS_CODE_MEETING_START_INFO.
     */
    public void onNtyMeetingStartInfo(MeetingStartInfo startInfo) {

    }

    /**
     * Fed by onRspScreenWatermarkSwitch through WS_CODE_RSP_SCREEN_WATERMARK_SWITCH.
     */
    public void onResponseScreenWatermarkSwitch(ScreenWatermarkSwitch screenWatermarkSwitch) {

    }

    public void onRspOldVersionUser(OldVersionUserResult oldVersionUserResult) {

    }

    /**
     * Routes to onRspOldVersionUser through WS_CODE_RSP_QUERY_OLD_VERSION_USER.
     */
    @Override
    public void onRspQueryOldVersionUser(OldVersionUserResult oldVersionUserResult) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RSP_QUERY_OLD_VERSION_USER;
        message.obj = oldVersionUserResult;
        myHandler.sendMessage(message);
    }

    /**
     * Fed by onReconnectError with the reason string as it was passed in.
     */
    public void onNtyReconnectError(String reason) {

    }

    /**
     * Routes to onNtyMeetingStartInfo; the hook and entry point differ only in the Nty part of
     * their names.
     */
    @Override
    public void onMeetingStartInfo(MeetingStartInfo startInfo) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_MEETING_START_INFO;
        message.obj = startInfo;
        myHandler.sendMessage(message);
    }

    @Override
    public void onRspScreenWatermarkSwitch(ScreenWatermarkSwitch screenWatermarkSwitch) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RSP_SCREEN_WATERMARK_SWITCH;
        message.obj = screenWatermarkSwitch;
        myHandler.sendMessage(message);
    }

    /**
     * Routes to onResponseEffectiveUser with the entity unchanged.
     */
    @Override
    public void onRspScreenWatermarkEffectiveUser(EffectiveUserEntity effectiveUserEntity) {
        Message message = myHandler.obtainMessage();
        message.what = WS_CODE_RSP_SCREEN_WATERMARK_EFFECTIVE_USER;
        message.obj = effectiveUserEntity;
        myHandler.sendMessage(message);
    }
}
