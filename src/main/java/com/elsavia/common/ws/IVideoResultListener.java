/*
 * Declares the callbacks a meeting client receives: engine open and close, joining, leaving and
 * ending a meeting, chat, transcription and translation, recording, layout, watermark, whiteboard,
 * mute, role and host events. Some callbacks carry raw message text as a String, while others
 * carry an already parsed entity from the common entity package. Callbacks named notify or onNty
 * pair with response or onRsp ones of the same subject. The interface sets no call order and no
 * thread, so an implementer must handle each callback on its own.
 */
package com.elsavia.common.ws;

import com.elsavia.common.entity.AskCameraOrSoundEntity;
import com.elsavia.common.entity.ChatHistoryEntity;
import com.elsavia.common.entity.ChatMessageEntity;
import com.elsavia.common.entity.ChatRangeEntity;
import com.elsavia.common.entity.ChatSwitchEntity;
import com.elsavia.common.entity.EffectiveUserEntity;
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
import com.elsavia.common.entity.TransNumDefectEntity;
import com.elsavia.common.entity.WarnMessageInfo;
import com.elsavia.common.entity.WsResultEntity;

import java.util.List;

public interface IVideoResultListener {
    /**
     * isSuccess is the only result given, so no error detail comes with a failed open.
     */
    void onEngineOpen(boolean isSuccess);

    /**
     * Carries the same code and reason pair as IflyWebSocketListener.onClose, with isCallMySelf in
     * the place of its remote flag.
     */
    void onEngineClose(int code, String reason, boolean isCallMySelf);

    /**
     * Join, leave, participant, force-occupy and kick events arrive as raw String data, so the
     * implementer must parse them, unlike the entity-typed callbacks.
     */
    void onJoinMeeting(String data);

    void onLeaveMeeting(String data);

    void onParticipant(String data);

    void onForceOccupy(String data);

    void onMeetingStartInfo(MeetingStartInfo meetingInfo);

    void onMeetingEnd();

    void onKick(String data);

    void onChatSwitch(ChatSwitchEntity chatSwitch);

    void onChatRangeChange(ChatRangeEntity chatRange);

    void onChatHistoryReceive(ChatHistoryEntity historyInfo);

    void onChatMessageReceive(ChatMessageEntity messageInfo);

    void onSwitchTranscribe(boolean isSwitch);

    /*翻译语言切换为中文或英文(vad确认翻译时)
    *
    */
    void onChangeLang();

    void onSwitchTranslate(SwitchTResultEntity tResultEntity);

    void onReconnectError(String error);

    /*原音转写状态
    *
    */
    void onTransStatu(String statu);

    /**
     * Kicks reach three callbacks with different payloads: onKick gets raw text, notifyKick gets a
     * member operation result and notifyAllKick gets a kick entity.
     */
    void notifyKick(MemberOpreationResultEntity memberOpreationResultEntity);

    void onChangeName(String userName);

    /*通知结束会议提示
    *
    */
    void onNtyEndMeetingTip(WarnMessageInfo warnMessageInfo);

    void notifyAllKick(NotifyKickEntity notifyKickInfo);

    /**
     * End record, start record notice, set layout, whiteboard collaboration and whiteboard switch
     * replies all share the generic WsResultEntity, so the method, not the type, tells which
     * request is answered; the start record response has its own RespStartRecordEntity instead.
     */
    void responseEndRecord(WsResultEntity endRecordInfo);

    void onNtyWarnFraud(WarnMessageInfo warnMessageInfo);

    void onHasTransDuration(String hasTransDuration);

    void notifyRoleChange(RoleChangeEntity roleChangeInfo);

    void responseStartRecord(RespStartRecordEntity startRecordInfo);

    void notifyStartRecord(WsResultEntity startRecordInfo);

    void onRspQueryMeetingRoomInfo(MeeetingRoomInfoEntity roomInfo);

    /**
     * An extension notice gives a time as a long, while the reply to an extension request gives
     * only an int result.
     */
    void onExtendMeetingTime(long time);

    void onRspExtendMeetingTime(int result);

    void responseMeetingCustomLayout(MeetingCustomLayoutEntity meetingCustomLayoutInfo);

    void responseSetMuteWhenJion(OpreationResultEntity opreationResult);

    void notifyMeetingInfo(MeetinginfoEntity meetingInfo);

    void wsRemoteLogin();

    void notifyEndRecord(NotifyEndRecordEntity notifyEndRecordInfo);

    void notifyResopnseSetRole(RoleChangeEntity data);

    /**
     * The invalid time arrives as a String, unlike the long values passed to onExtendMeetingTime
     * and onQueryTime.
     */
    void onRspQueryMeetingRoomTime(String confInvalidTime);

    /**
     * Camera and sound requests share AskCameraOrSoundEntity; notifyAskSoundSwitch is the sound
     * counterpart of this callback.
     */
    void notifyAskCameraSwitch(AskCameraOrSoundEntity askCameraOrSoundEntity);

    void notifyCameraSwitch(MemberOpreationResultEntity value);

    void onSentenceResult(HearMscResponseEntity hearMscResponseEntity);

    void notifySpecifyMemberPerspectiveLayout(SpecifyMemberPerspectiveLayout value);

    void notifySingleGlobalPerspectiveLayout(SingleGlobalPerspectiveLayout value);

    void responseSetLayout(WsResultEntity data);

    void responseLockMeeting(SwitchTResultEntity data);

    void responseShareRange(ShareRangeEntity shareRange);

    /**
     * Notice and response for the watermark status take the same SwitchResultEntity, so only the
     * method tells a pushed change from a reply.
     */
    void onNtySwitchScreenWatermarkStatus(SwitchResultEntity entity);

    void onRspSwitchScreenWatermarkStatus(SwitchResultEntity data);

    void notifySetGlobalPerspectiveLayout(GlobalPerspectiveLayout data);

    void onRspScreenWatermarkSwitch(ScreenWatermarkSwitch entity);

    void onRspScreenWatermarkEffectiveUser(EffectiveUserEntity user);

    void onRspNtyHostChanged(NtyHostChangedEntity data);

    void responseAttendeeUnJoin(List<InvitedUserEntity> invitedList);

    void onQueryTime(long time);

    void notifySetMuteWhenJoin(SwitchTResultEntity data);

    void onRspQueryOldVersionUser(OldVersionUserResult data);

    /**
     * onSessionOut, wsRemoteLogin and onConnectTimeOut take no arguments, so an implementer acts
     * on the event alone.
     */
    void onSessionOut();

    void notifyAskSoundSwitch(AskCameraOrSoundEntity askCameraOrSoundEntity);

    void responseSwitchWbCb(WsResultEntity data);

    void notifyAllSoundMute(NotifyAllSoundMuteEntity muteInfo);

    void notifySwitchWbCollaboration(SwitchWbCollaborationEntity entity);

    void notifySwitchWhiteBoard(SwitchWhiteBoardEntity data);

    void responseSwitchWhiteBoard(WsResultEntity data);

    /**
     * Setting and cancelling the all-mute both take NotifyAllSoundMuteEntity and pair with
     * notifyAllSoundMute.
     */
    void notifyCancelAllSoundMute(NotifyAllSoundMuteEntity muteInfo);

    void onNtyQuerySaveSummaryInfo(SaveSummaryInfoEntity data);

    void notifyTransNum(TransNumDefectEntity data);

    void onConnectTimeOut();
}
