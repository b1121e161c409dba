package com.elsavia.meetingsdk.view.activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.Keys;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.AttendeeEntity;
import com.elsavia.common.entity.ChangeName;
import com.elsavia.common.entity.ChatHistoryEntity;
import com.elsavia.common.entity.ChatMessageEntity;
import com.elsavia.common.entity.ChatSwitchEntity;
import com.elsavia.common.entity.HearMscResponseEntity;
import com.elsavia.common.entity.NotifyAllSoundMuteEntity;
import com.elsavia.common.entity.SwitchTResultEntity;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.SpUtils;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.ws.IVideoResultListenerImpl;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.adapter.MemberListAdapter;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.entity.event.ChatEvent;
import com.elsavia.meetingsdk.entity.event.ChatHistoryEvent;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.manager.ChatManager;
import com.elsavia.meetingsdk.utils.JsonUtil;
import com.elsavia.meetingsdk.widget.CustomSubtitleView;
import com.elsavia.meetingsdk.widget.CustomWebView;
import com.elsavia.meetingsdk.widget.IflySubtitleView;
import com.elsavia.meetingsdk.widget.MeetingBottomBarView;
import com.elsavia.meetingsdk.widget.PIPViewBig;
import com.elsavia.meetingsdk.widget.PIPViewSmall;
import com.elsavia.meetingsdk.widget.ShareViewSmall;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Meeting screen that turns engine callbacks into UI updates. Member lookups go through
 * mStringMemberEntityMap, so events from an account missing from that map are mostly dropped.
 */
public class IflyMeetingActivity extends BaseMeetingActivity implements
        XRTCMeetingDelegate, View.OnClickListener {

    private MeetingBottomBarView meetingBottomBarView;

    private ChatManager mChatManager;
    /**
     * Row id of the last chat message taken in order; -1 means none yet, so the first message is
     * accepted whatever its row id.
     */
    private long lastRowId = -1;

    private String tipsContent;
    private boolean isFullText;

    private Map<String, MemberEntity> mStringMemberEntityMap;

    private int msgCount;

    private boolean mHasTransDuration = true;

    private Map<String, String> modifyNameMap;

    private AttendeeManager mAttendeeManager;

    private IflySubtitleView acIsvSubtitle;

    private RelativeLayout tipsLayout;

    private MemberListAdapter mMemberListAdapter;

    private PIPViewBig plm_ps_big;
    private PIPViewSmall plm_ps_small;
    private ShareViewSmall plm_share_user;

    private String shareFocusUserId = "";

    private CustomWebView webView;

    private CustomSubtitleView acCsvSubtitle;

    private String curShareWhitBoardUserId;

    /**
     * Engine callbacks for this screen. They read and write the static MeetingOperationStatus
     * fields, so the role and switch values seen here are shared state, not copies.
     */
    private class EngineListener extends IVideoResultListenerImpl {
        @Override
        public void onUserLeave(String userId) {
            DebugLog.e("IflyMeetingActivity", "onUserLeave");

            iDataEvent("P4000015");


            AttendeeEntity attendeeEntity = JsonUtil.jsonToBean(userId, AttendeeEntity.class);
            // The userId argument is parsed as an AttendeeEntity JSON. The whiteboard closes only
            // when the leaving account is the current whiteboard sharer and the web view is
            // showing.
            if (attendeeEntity != null && attendeeEntity.getAccountId().equals(curShareWhitBoardUserId) && webView.getVisibility() == View.VISIBLE) {
                //关闭白板
                closeWhiteBoard(false);
            }
        }

        @Override
        public void onSentenceUpdate(HearMscResponseEntity json) {
            if (TextUtils.isEmpty(json.content)) {
                return;
            }
            // Sentences from an account not in the member map are ignored, so subtitles never show
            // an unknown speaker.
            if (mStringMemberEntityMap.get(json.aid) == null) {
                return;
            }
            MemberEntity memberEntity = mStringMemberEntityMap.get(json.aid);
            setCurrentUserSpeaker(json.aid, json, false, memberEntity);

            DebugLog.i("ry-EngineListener", "origal:" + json.content + "       en:" + json.tranText + "  name:" + json.fromNam);

            acIsvSubtitle.processResult(json, false, true, mStringMemberEntityMap.get(json.aid));

        }

        @Override
        public void onSentenceEnd(HearMscResponseEntity json) {
            if (TextUtils.isEmpty(json.content)) {
                return;
            }
            if (mStringMemberEntityMap.get(json.aid) == null) {
                return;
            }
            MemberEntity memberEntity = mStringMemberEntityMap.get(json.aid);
            setCurrentUserSpeaker(json.aid, json, true, memberEntity);

            DebugLog.i("ry-EngineListener onSentenceEnd ", "content : " + json.content + "       en:" + json.tranText + "  name:" + json.fromNam);

            acIsvSubtitle.processResult(json, true, true, mStringMemberEntityMap.get(json.aid));

        }

        @Override
        public void onSwtichTranscibeResp(boolean curIsOpen) {
            // The global flag is set first, because updateAiServiceDialog, updateSubtitleView and
            // updateTranscribeState below read it.
            MeetingOperationStatus.SWITCH_TRANSCRIBE = curIsOpen;

            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                iDataEvent(curIsOpen ? "P5000003" : "P5000004");
            }
            updateAiServiceDialog(false);
            updateSubtitleView();

            // The tips text is pushed to the subtitle view only when transcription is turned off.
            if (!curIsOpen) {
                acIsvSubtitle.setTipsContent(tipsContent);
            }
            acIsvSubtitle.updateTranscribeState(ConstantsCode.isPresenter(MeetingOperationStatus.ROLE), MeetingOperationStatus.SWITCH_TRANSCRIBE, mHasTransDuration);


            if (curIsOpen) {
                tipsLayout.setVisibility(View.GONE);
            }

            if (!ConstantsCode.isPresenter(MeetingOperationStatus.ROLE))
                ToastUtils.showLong(weakReference.get(), MeetingOperationStatus.SWITCH_TRANSCRIBE ? "主持人开启了转写服务" : "主持人关闭了转写服务");
        }

        @Override
        public void onSwitchTranslateResp(SwitchTResultEntity resultEntity) {
            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                iDataEvent(resultEntity.isOpen() ? "P5000005" : "P5000006");
            }

            MeetingOperationStatus.SWITCH_TRANSLATE = resultEntity.isOpen();
            updateAiServiceDialog();
            acCsvSubtitle.setTranslationVisible(resultEntity.isOpen());

            // Non-presenters get a toast only for switch type "2"; other switch types change state
            // silently.
            if (!ConstantsCode.isPresenter(MeetingOperationStatus.ROLE) && TextUtils.equals(resultEntity.getSwitchType(), "2"))
                ToastUtils.showLong(weakReference.get(), resultEntity.isOpen() ? "主持人打开了翻译服务" : "主持人关闭了翻译服务");
        }

        @Override
        public void chatMessageReceive(ChatMessageEntity chatMessageEntity) {
            if (!TextUtils.isEmpty(chatMessageEntity.getMsgStatus())) {
                long rowid = chatMessageEntity.getRowid();
                // Gap check, used only for messages that carry a status. With lastRowId 5 and an
                // incoming row id of 8, history is queried with bounds 6 and 8 and this message is
                // dropped. lastRowId is left unchanged, so the history reply fills the gap.
                if (lastRowId >= 0 && lastRowId + 1 != rowid) {
                    SendCommandHelper.queryChatHistoryMessage(lastRowId + 1, rowid);
                    return;
                }
                lastRowId = rowid;
                // A status of "0" still advances lastRowId but is never shown or counted.
                if ("0".equals(chatMessageEntity.getMsgStatus())) {
                    return;
                }
            }
            String aid = chatMessageEntity.getSourceAccountId();
            if (mStringMemberEntityMap.get(aid) == null) {
                return;
            }
            String targetAid = chatMessageEntity.getTargetAccountId();
            // Own messages always pass. A private message between two other members is dropped.
            if (!aid.equals(MeetingOperationStatus.ACCOUNT_ID)) {
                if (!TextUtils.isEmpty(targetAid) && !targetAid.equals(MeetingOperationStatus.ACCOUNT_ID)) {
                    DebugLog.i("ry-EngineListener", "chatMessageReceive 私聊消息，但不是和我私聊-- " + targetAid);
                    return;
                }
            }
            if (TextUtils.isEmpty(chatMessageEntity.getName())) {
                chatMessageEntity.setName(mStringMemberEntityMap.get(aid).getUserName());
            }

            if (!TextUtils.isEmpty(targetAid)) {
                chatMessageEntity.setTargetName(mStringMemberEntityMap.get(targetAid).getUserName());
            }
            chatMessageEntity.setResId(mStringMemberEntityMap.get(aid).getResId());

            // Messages without a positive timestamp get the local receive time.
            if (chatMessageEntity.getTimeStamp() <= 0)
                chatMessageEntity.setTimeStamp(System.currentTimeMillis());

            // Unread count and red dot grow only while the chat screen is not in front.
            if (!isChatForeground(IflyChatActivity.class.getName())) {
                msgCount += 1;
                meetingBottomBarView.setRedPointNum(msgCount);
                updateMsgCount();
            }
            mChatManager.addChatMessageEntity(chatMessageEntity);

            EventBus.getDefault().post(new ChatEvent(chatMessageEntity));
        }

        @Override
        public void chatHistoryReceive(ChatHistoryEntity chatHistoryEntity) {
            // Handles the reply to the gap query sent from chatMessageReceive. The same filters as
            // live messages apply, and accepted messages are added in list order.
            if (chatHistoryEntity.isResult() && chatHistoryEntity.getMsgList() != null &&
                    !chatHistoryEntity.getMsgList().isEmpty()) {
                int chatMsgCount = 0;
                long rowId = -1;
                for (ChatMessageEntity chatMessageEntity : chatHistoryEntity.getMsgList()) {
                    rowId = chatMessageEntity.getRowid();
                    if ("0".equals(chatMessageEntity.getMsgStatus())) {
                        return;
                    }
                    String aid = chatMessageEntity.getSourceAccountId();
                    if (mStringMemberEntityMap.get(aid) == null) {
                        return;
                    }
                    String targetAid = chatMessageEntity.getTargetAccountId();
                    if (!aid.equals(MeetingOperationStatus.ACCOUNT_ID)) {
                        if (!TextUtils.isEmpty(targetAid) && !targetAid.equals(MeetingOperationStatus.ACCOUNT_ID)) {
                            DebugLog.i("ry-EngineListener", "chatMessageReceive 私聊消息，但不是和我私聊-- " + targetAid);
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(chatMessageEntity.getName())) {
                        chatMessageEntity.setName(mStringMemberEntityMap.get(aid).getUserName());
                    }

                    if (!TextUtils.isEmpty(targetAid)) {
                        chatMessageEntity.setTargetName(mStringMemberEntityMap.get(targetAid).getUserName());
                    }
                    chatMessageEntity.setResId(mStringMemberEntityMap.get(aid).getResId());

                    if (chatMessageEntity.getTimeStamp() <= 0)
                        chatMessageEntity.setTimeStamp(System.currentTimeMillis());
                    chatMsgCount++;
                    mChatManager.addChatMessageEntity(chatMessageEntity);
                }
                // Resumes the sequence at the last row of the batch, so the next live message
                // should follow it directly.
                lastRowId = rowId;
                // Listeners and the badge are notified only if at least one message was accepted.
                // The event carries the whole received list, not just the accepted ones.
                if (chatMsgCount > 0) {
                    if (!isChatForeground(IflyChatActivity.class.getName())) {
                        msgCount += chatMsgCount;
                        meetingBottomBarView.setRedPointNum(msgCount);
                        // 更新消息列表按钮
                        updateMsgCount();
                    }
                    EventBus.getDefault().post(new ChatHistoryEvent(chatHistoryEntity.getMsgList()));
                }
            }
        }

        @Override
        public void chatSwitchReceive(ChatSwitchEntity chatSwitchEntity) {
            // "off" maps to state 1; any other status maps to 4.
            refreshChatStatus(chatSwitchEntity.getSwitchStatus().equals("off") ? 1 : 4);
        }

        @Override
        public void allSoundMute(NotifyAllSoundMuteEntity chatHistoryEntity) {
            // Stored for everyone, so later unmute requests can check whether members may unmute
            // themselves.
            MeetingOperationStatus.ALLOW_SELF_RELIEVE = chatHistoryEntity.allowSelfRelieve;

            if (!ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                ToastUtils.showShort(weakReference.get(), "主持人已开启全员静音");
                localAudioSwitch(false, true, MeetingOperationStatus.ACCOUNT_ID);
            } else {
                // An operator who is in the member map counts as the presenter's own action. An
                // empty or unknown operator is reported as the system administrator.
                if (!TextUtils.isEmpty(chatHistoryEntity.getOperatorAid()) && mStringMemberEntityMap.containsKey(chatHistoryEntity.getOperatorAid())) {
                    ToastUtils.showShort(weakReference.get(), "已开启全员静音");
                } else {
                    ToastUtils.showShort(weakReference.get(), "系统管理员已开启全员静音");
                }
            }
            DebugLog.i("ry-EngineListener", "全员静音 ALLOW_SELF_RELIEVE： " + MeetingOperationStatus.ALLOW_SELF_RELIEVE);
        }

        @Override
        public void cancelAllSoundMute(NotifyAllSoundMuteEntity notifyAllSoundMuteEntity) {
            DebugLog.i("ry-EngineListener", "解除全员静音 ALLOW_SELF_RELIEVE： " + MeetingOperationStatus.ALLOW_SELF_RELIEVE);
            // Cancelling the mute always lets members unmute themselves again, whatever the mute
            // notice set.
            MeetingOperationStatus.ALLOW_SELF_RELIEVE = true;
            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                if (!TextUtils.isEmpty(notifyAllSoundMuteEntity.getOperatorAid()) && mStringMemberEntityMap.containsKey(notifyAllSoundMuteEntity.getOperatorAid())) {
                    ToastUtils.showShort(weakReference.get(), "已解除全员静音");
                } else {
                    ToastUtils.showShort(weakReference.get(), "系统管理员已解除全员静音");
                }

            } else {
                ToastUtils.showShort(weakReference.get(), "主持人已解除全员静音");
            }
        }

        @Override
        public void changeName(ChangeName name) {
            if (name == null) {
                return;
            }
            // Only results for the local account are handled here. Other members' renames arrive
            // through presenterChangeName.
            if (!MeetingOperationStatus.ACCOUNT_ID.equals(name.getAccountId()))
                return;
            if (name.isResult()) {
                DebugLog.i("ry-EngineListener", "changeName " + name.getName() + "--" + MeetingOperationStatus.NICKNAME);
                // NICKNAME is not updated here, so the success toast shows only when the new name
                // differs from the stored one.
                if (!name.getName().equals(MeetingOperationStatus.NICKNAME)) {
                    DebugLog.i("ry-EngineListener", "修改名称成功");
                    ToastUtils.showShort(weakReference.get(), "修改名称成功");
                    updateShareUserName(mStringMemberEntityMap.get(MeetingOperationStatus.ACCOUNT_ID));
                }
            } else {
                ToastUtils.showShort(weakReference.get(), "您输入的内容包含敏感成分，请重新输入");
            }
        }

        @Override
        public void presenterChangeName(ChangeName name) {
            if (name == null) {
                return;
            }
            // On a rejected rename of the local account, the warning shows only when someone else
            // made the change.
            if (!name.isResult()) {
                if (MeetingOperationStatus.ACCOUNT_ID.equals(name.getAccountId())) {
                    if (!MeetingOperationStatus.ACCOUNT_ID.equals(name.getModifierId()))
                        ToastUtils.showShort(weakReference.get(), "您输入的内容包含敏感成分，请重新输入");
                }
            }

            if (!name.isResult())
                return;
            MemberEntity user = mStringMemberEntityMap.get(name.getAccountId());

            if (user == null) {
                return;
            }
            user.setUserName(name.getName());

            // Gallery mode refreshes the matching list row. Otherwise the big and small
            // picture-in-picture views are refreshed only if they show this member.
            if (isGalleryFocus()) {
                mMemberListAdapter.notifyItemChanged(mAttendeeManager.getAttendeeList().indexOf(user));
            } else {
                if (plm_ps_big.getShowingMember() != null && plm_ps_big.getShowingMember().getUserId().equals(user.getUserId()))
                    plm_ps_big.updateView();
                if (plm_ps_small.getShowingMember() != null && plm_ps_small.getShowingMember().getUserId().equals(user.getUserId()))
                    plm_ps_small.updateView();
                notifyRvItemChanged(user);
            }


            // Keeps the latest name per account.
            modifyNameMap.put(name.getAccountId(), name.getName());

            // 同步该成员的屏幕共享条目名称
            MemberEntity shareUser = mStringMemberEntityMap.get("*sub_" + name.getAccountId());
            if (shareUser != null) {
                shareUser.setUserName(name.getName());
            }
            // The focused share view is refreshed when the renamed account is the one in focus.
            if (name.getAccountId().equals(shareFocusUserId)) {
                plm_share_user.updateView();
            }

            updateAttendee();

            // Examine "1" means the name was accepted but flagged. The warning shows, and the
            // success and renamed-by toasts below are skipped.
            if ("1".equals(name.getExamine())) {
                ToastUtils.showShort(weakReference.get(), "您输入的内容包含敏感成分，请重新输入");
            }

            if (MeetingOperationStatus.ACCOUNT_ID.equals(name.getAccountId())) {
                updateShareUserName(mStringMemberEntityMap.get(MeetingOperationStatus.ACCOUNT_ID));

                DebugLog.i("ry-EngineListener", "presenterChangeName " + name.getName() + "--" + MeetingOperationStatus.NICKNAME);
                if (!"1".equals(name.getExamine())) {
                    if (!name.getName().equals(MeetingOperationStatus.NICKNAME)) {
                        // The toast wording depends on who made the change: the user, the system
                        // administrator (when the local user is presenter), or the presenter.
                        if (name.getAccountId().equals(name.getModifierId())) {

                            ToastUtils.showShort(weakReference.get(), "修改名称成功");
                        } else if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                            ToastUtils.showShort(weakReference.get(), "您已被系统管理员改名为\"" + name.getName() + "\"");
                        } else {
                            ToastUtils.showShort(weakReference.get(), "您已被主持人改名为\"" + name.getName() + "\"");
                        }
                    }
                }
                // NICKNAME must change after the comparison above, or the toast check would always
                // see the new name. It is also persisted so the name survives a restart.
                MeetingOperationStatus.NICKNAME = name.getName();
                SpUtils.putString(Keys.MEETING_NICKNAME, MeetingOperationStatus.NICKNAME);
            }

            acIsvSubtitle.uodateFullTextName(name.getAccountId(), name.getName(), isFullText);
        }
    }

}
