package com.elsavia.meetingsdk.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.InvitedUserEntity;
import com.elsavia.common.entity.RemainTransDurationEntity;
import com.elsavia.common.entity.RemoveInvitedAttendee;
import com.elsavia.common.entity.WarnMessageInfo;
import com.elsavia.common.entity.WebSocketResult;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.http.HttpApi;
import com.elsavia.common.http.HttpUtil;
import com.elsavia.common.http.MeetingBaseResponse;
import com.elsavia.common.http.callback.HttpCallback;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ElsaviaActivityManagers;
import com.elsavia.common.utils.UrlUtils;
import com.elsavia.common.view.dialog.BaseL1TitleDialog;
import com.elsavia.common.view.dialog.CountdownDialog;
import com.elsavia.common.view.dialog.TimeOverDialog;
import com.elsavia.common.view.dialog.WarningDialog;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.adapter.MemberListAdapter;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.utils.DateUtil;
import com.elsavia.meetingsdk.utils.JsonUtil;
import com.elsavia.meetingsdk.utils.ResourceUtil;
import com.elsavia.meetingsdk.view.adapter.MeetingModelPagerAdapter;
import com.elsavia.meetingsdk.view.dialog.ConfirmDialog;
import com.elsavia.meetingsdk.view.dialog.CustomViewPager;
import com.elsavia.meetingsdk.view.dialog.MoreOperationPortraitView;
import com.elsavia.meetingsdk.view.dialog.MoreOperationView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {
    /**
     * Set when transcription was requested before the engine connected.
     */
    private boolean NEED_OPEN_TRANSCRIBE;
    /**
     * Set when a room-info query was requested before the engine connected.
     */
    private boolean QUERY_MEETING_ROOM_INFO_STATUS;
    private List<View> mViews;
    private TimeOverDialog time2Dialog;
    private BaseL1TitleDialog timeDialog;
    private BaseL1TitleDialog time3Dialog;
    private boolean mHasTransDuration = true;
    private boolean tips1_showed = false;
    private boolean tips2_showed = false;
    private boolean isHostClickExit = false;
    private LinearLayout llMeetingTimeTips;

    private boolean isEngineConnected;

    private void showLimitTimeDialog(long limitTime) {
        if (timeDialog == null) {
            timeDialog = new BaseL1TitleDialog(weakReference.get(), R.style.MyDialog);
            // MAX_TIME is in milliseconds. Whole hours are shown when there is at least one;
            // otherwise the minute text variant is used. For example, 2,400,000 ms is 0 hours, so
            // it shows 40 minutes.
            long second = MeetingConstants.MAX_TIME / (1000 * 60 * 60);
            if (second <= 0) {
                second = MeetingConstants.MAX_TIME / (1000 * 60);
                // limitTime is also in milliseconds and is shown in whole minutes, e.g. 300,000
                // gives 5.
                timeDialog.setTips(
                        ResourceUtil.getString(this, R.string.str_l1timelimit1_c, second + "", limitTime / 1000 / 60 + ""));
            } else {
                timeDialog.setTips(
                        ResourceUtil.getString(this, R.string.str_l1timelimit1, second + "", limitTime / 1000 / 60 + ""));
            }
            timeDialog.setBtnText("", ResourceUtil.getString(this, R.string.i_know));

            timeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Marks the tip as seen, so a rebuilt dialog is never shown again. The field
                    // is dropped so the next call creates a fresh dialog.
                    tips1_showed = true;
                    timeDialog = null;
                }
            });
        }
        if (timeDialog != null
                && !timeDialog.isShowing()
                && !tips1_showed) {
            timeDialog.show();
        }
    }

    private void showNearQuitDialogNew(long quitTime) {
        DebugLog.e("IflyMeetingActivity", "showNearQuitDialogNew " + quitTime);
        // The near-quit warning replaces the time-limit tip, so the two are not on screen
        // together.
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
        }
        if (time3Dialog == null) {
            time3Dialog = new BaseL1TitleDialog(weakReference.get(), R.style.MyDialog);
        }
        // tips2_showed is shared with showNearQuitDialog. Once either near-quit dialog is
        // dismissed, neither one shows again.
        if (!time3Dialog.isShowing()
                && !tips2_showed
        ) {
            long l1timelimit2 = MeetingConstants.MAX_TIME / (1000 * 60 * 60);
            if (l1timelimit2 <= 0) {
                l1timelimit2 = MeetingConstants.MAX_TIME / (1000 * 60);
                // quitTime is in milliseconds and shown in whole seconds, e.g. 60,000 gives 60.
                time3Dialog.setTips(ResourceUtil.getString(this, R.string.str_l1timelimit2_c,
                        l1timelimit2,
                        quitTime / 1000));
            } else {
                time3Dialog.setTips(ResourceUtil.getString(this, R.string.str_l1timelimit2,
                        l1timelimit2,
                        quitTime / 1000));
            }
            time3Dialog.setBtnText("", ResourceUtil.getString(this, R.string.txt_end_now));
            time3Dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    DebugLog.e("IflyMeetingActivity", "showNearQuitDialogNew onDismiss ");
                    tips2_showed = true;
                }
            });
            time3Dialog.setListener(new BaseL1TitleDialog.onEventAction() {

                @Override
                public void onConfirm() {
                    // Set before finishMeeting runs, so the flag is already true while the meeting
                    // ends.
                    isHostClickExit = true;
                    finishMeeting();
                    iDataEvent("P4000035");
                }

                @Override
                public void onCancel() {

                }
            });
            time3Dialog.show();
        }
    }

    private void showNearQuitDialog(long quitTime) {
        DebugLog.e("IflyMeetingActivity", "showNearQuitDialog " + quitTime);
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
        }
        if (time2Dialog == null) {
            time2Dialog = new TimeOverDialog(weakReference.get(), R.style.MyDialog);
            time2Dialog.setEditVisible(false);
        }
        if (!time2Dialog.isShowing()
                && !tips2_showed
        ) {
            long l1timelimit2 = MeetingConstants.MAX_TIME / (1000 * 60 * 60);
            if (l1timelimit2 <= 0) {
                l1timelimit2 = MeetingConstants.MAX_TIME / (1000 * 60);
                time2Dialog.setTips(ResourceUtil.getString(this, R.string.str_l1timelimit2_c,
                        l1timelimit2,
                        quitTime / 1000));
            } else {
                time2Dialog.setTips(ResourceUtil.getString(this, R.string.str_l1timelimit2,
                        l1timelimit2,
                        quitTime / 1000));
            }
            time2Dialog.setBtnText("", ResourceUtil.getString(this, R.string.txt_end_now));
            time2Dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    DebugLog.e("IflyMeetingActivity", "showNearQuitDialog onDismiss ");
                    tips2_showed = true;
                }
            });
            time2Dialog.setListener(new TimeOverDialog.onEventAction() {
                @Override
                public void onConfirm(String msg) {
                    // Same as the other near-quit dialog: the flag is set before finishMeeting
                    // runs.
                    isHostClickExit = true;
                    finishMeeting();
                    iDataEvent("P4000035");
                }

                @Override
                public void onCancel() {

                }
            });
            if (!time2Dialog.isShowing()) {
                if (MeetingConstants.BOOK_MEETING_CREATE) {
                    time2Dialog.setContentEd(MeetingConstants.MEETING_TITLE + DateUtil.getL1TimeFormat5(System.currentTimeMillis()));
                } else {
                    if (MeetingConstants.isChangeHost) {
                        time2Dialog.setContentEd(DateUtil.getL1TimeFormat2(MeetingConstants.CREATE_TIME) + "远程会议");
                    } else {
                        time2Dialog.setContentEd(DateUtil.getL1TimeFormat(MeetingConstants.CREATE_TIME) + "远程会议");

                    }
                    time2Dialog.show();
                }
            }
        }
    }

    private void dismissTimeDialog() {
        if (timeDialog != null && timeDialog.isShowing()) timeDialog.dismiss();
        if (time2Dialog != null && time2Dialog.isShowing()) time2Dialog.dismiss();
        if (time3Dialog != null && time3Dialog.isShowing()) time3Dialog.dismiss();
    }

    private void getTransDuration() {
        HttpUtil.getInstance().getApi(HttpApi.class)
                .getTransDuration(MeetingOperationStatus.MEETING_ID)
                .enqueue(new HttpCallback<MeetingBaseResponse<RemainTransDurationEntity>>() {
                    @Override
                    public void onSuccess(MeetingBaseResponse<RemainTransDurationEntity> baseResponse) {
                        if ("000000".equals(baseResponse.getRetcode())) {
                            if (baseResponse.getBiz() != null) {
                                RemainTransDurationEntity data = baseResponse.getBiz();
                                // A negative quota is ignored and leaves the previous
                                // remainTransDuration. Zero disables transcription in the AI
                                // dialog.
                                if (data.getTotalQutas() >= 0) {
                                    MeetingConstants.remainTransDuration = data.getTotalQutas();

                                    mHasTransDuration = data.getTotalQutas() > 0 ? true : false;
                                    DebugLog.e("IflyMeetingActivity", "remainTransDuration " + data.getTotalQutas() + " mHasTransDuration " + mHasTransDuration);
                                    setAiDialogTransEnabled(mHasTransDuration);
                                }
                                // Only a user who is both creator and presenter syncs room info
                                // and starts transcription. This runs after a successful quota
                                // reply, so openTranscribe sees the fresh remainTransDuration.
                                if (ConstantsCode.isCreator(MeetingOperationStatus.ROLE) && ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                                    //主持人进入主动同步会议信息
                                    queryMeetingRoomInfo();
                                    openTranscribe();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }

                });
    }

    private void queryMeetingRoomInfo() {
        if (isEngineConnected) {
            WebSocketResult result = new WebSocketResult();
            result.setCommand("QUERY_MEETING_ROOM_INFO");
            mVideoWebSocket.sendCommand(JsonUtil.jsonToString(result));
        } else {
            // The query is not sent while the engine is disconnected; the flag records that it is
            // still owed.
            QUERY_MEETING_ROOM_INFO_STATUS = true;
        }
    }

    private void openTranscribe() {
        if (isEngineConnected) {
            // A booked meeting created with transcription on opens it whatever quota remains.
            if (MeetingConstants.BOOK_MEETING_CREATE && MeetingConstants.BOOK_MEETING_CREATE_OPEN_TRANS) {
                SendCommandHelper.transcribeSwitch(true);
            } else {
                // Otherwise transcription needs remaining quota, unless UrlUtils.isTj is false.
                if (MeetingConstants.remainTransDuration > 0 || !UrlUtils.isTj) {
                    if (MeetingConstants.SWITCH_TRANSCRIBE != 0)//0不开启转写
                        SendCommandHelper.transcribeSwitch(true);
                }
            }
        } else {
            // As in queryMeetingRoomInfo, only the flag is set while the engine is disconnected.
            NEED_OPEN_TRANSCRIBE = true;
        }
    }


    private CountdownDialog countdownDialog;
    private WarningDialog endMeetingTipDialog;

    private void showWarnMessageDialog(WarnMessageInfo info) {
        // The field is never reset here, so only the first warning in this activity is shown.
        // Later ones are dropped.
        if (countdownDialog == null) {
            countdownDialog = new CountdownDialog(this);
            countdownDialog.setMessage(info.getWarnMessage());
            countdownDialog.setCountdownTime(info.getWarnTime());
            countdownDialog.show();
        }
    }

    private void showEndMeetingTipDialog(WarnMessageInfo info) {
        // Like the countdown dialog, only the first end-meeting tip in this activity is shown.
        if (endMeetingTipDialog == null) {
            endMeetingTipDialog = new WarningDialog(this);
            endMeetingTipDialog.setMessage(info.getWarnMessage());
            endMeetingTipDialog.setCountdownTime(info.getWarnTime());
            endMeetingTipDialog.show();
        }
    }


    private VideoWebSocket mVideoWebSocket;

    private void refreshVideoScreenMembers(boolean isVideoScreen) {
        // An empty id list for the chosen mode leaves videoScreenMembers untouched.
        if (isVideoScreen && videoScreenUserIds.isEmpty())
            return;
        if (!isVideoScreen && globalPerspectiveUserIds.isEmpty())
            return;
        List<MemberEntity> memberEntityList = new ArrayList<>();
        List<String> memberUserIds = new ArrayList<>();
        if (mAttendeeManager != null && mAttendeeManager.getAttendeeList() != null && !mAttendeeManager.getAttendeeList().isEmpty())
            for (MemberEntity entity : mAttendeeManager.getAttendeeList()) {
                if ((isVideoScreen && videoScreenUserIds.contains(entity.getRealUserId())) || (!isVideoScreen && globalPerspectiveUserIds.contains(entity.getRealUserId()))) {//在视频大屏里面
                    DebugLog.e("IflyMeetingActivity", "add member " + entity.getRealUserId());
                    memberEntityList.add(entity);
                    memberUserIds.add(entity.getRealUserId());
                }
            }
        if (mAttendeeManager != null && mAttendeeManager.getInvitedUserList() != null && !mAttendeeManager.getInvitedUserList().isEmpty())
            for (InvitedUserEntity entity : mAttendeeManager.getInvitedUserList()) {
                DebugLog.e("IflyMeetingActivity", "--" + entity.getUserId());
                if ((isVideoScreen && videoScreenUserIds.contains(entity.getUserId())) || (!isVideoScreen && globalPerspectiveUserIds.contains(entity.getUserId()))) {//在视频大屏里面
                    // Invited users who already joined were added from the attendee list above, so
                    // they are skipped to avoid duplicates.
                    if (memberUserIds.contains(entity.getUserId())) {
                        continue;
                    }
                    MemberEntity memberEntity = new MemberEntity();
                    syncUnJoinAttendee(memberEntity, entity);
                    DebugLog.e("IflyMeetingActivity", "add member 2 --" + memberEntity.getRealUserId());
                    memberEntityList.add(memberEntity);
                }
            }
        // Nothing is replaced when no member matches.
        if (!memberEntityList.isEmpty()) {
            if (isVideoScreen) {
                sortVideoScreenMembers(videoScreenUserIds, memberEntityList);
            } else {
                sortVideoScreenMembers(globalPerspectiveUserIds, memberEntityList);
            }
            videoScreenMembers.clear();
            videoScreenMembers.addAll(memberEntityList);
        }
    }

    /**
     * Reorders memberEntityList in place to follow each id's position in targetUserIds. Does
     * nothing when either list is empty.
     */
    private void sortVideoScreenMembers(List<String> targetUserIds, List<MemberEntity> memberEntityList) {
        if (!targetUserIds.isEmpty() && !memberEntityList.isEmpty()) {
            Map<String, Integer> map = new HashMap<>();
            for (int i = 0; i < targetUserIds.size(); i++) {
                map.put(targetUserIds.get(i), i);
            }
            Collections.sort(memberEntityList, new Comparator<MemberEntity>() {
                @Override
                public int compare(MemberEntity o1, MemberEntity o2) {
                    // Every member's real user id must be a key in the map, or map.get returns
                    // null and unboxing it throws. If an id appears twice in targetUserIds, the
                    // later index wins.
                    int pos1 = map.get(o1.getRealUserId());
                    int pos2 = map.get(o2.getRealUserId());
                    // Indices are small non-negative list positions, so the subtraction cannot
                    // overflow. Members end up in the order of targetUserIds.
                    return pos1 - pos2;
                }
            });
        }
    }

    private void refreshCustomLayout() {
        // Custom layouts are not applied while a screen share has focus or subUserCount is
        // positive.
        if (isShareFocus() || subUserCount > 0) {
            DebugLog.i("IflyMeetingActivity", "refreshCustomLayout -- 当前是共享屏幕");
            return;
        }

        // The video screen list applies only when both lists are non-empty and the specified
        // members include the current user. Otherwise the global perspective list is used.
        boolean isVideoScreen = false;
        if (!specifyMemberUserIds.isEmpty() && !videoScreenUserIds.isEmpty()
                && specifyMemberUserIds.contains(MeetingOperationStatus.USER_ID)
        ) {
            isVideoScreen = true;
        }
        DebugLog.e("IflyMeetingActivity", "--" + isVideoScreen + "--" + MeetingOperationStatus.USER_ID);
        boolean isVideoScreenShow = videoScreenMembers.size() > 0 && rv_list_root.getVisibility() == View.VISIBLE;
        // Taken before the list is cleared below, so the old and new counts can be compared. It
        // stays zero when the custom screen was not showing.
        int lastMemberCount = 0;
        if (isVideoScreenShow) {
            lastMemberCount = videoScreenMembers.size();
        }
        // Cleared first because refreshVideoScreenMembers leaves the list as it is when it finds
        // nothing. An empty list after the call therefore means no custom screen.
        videoScreenMembers.clear();
        refreshVideoScreenMembers(isVideoScreen);
        DebugLog.e("IflyMeetingActivity", "refreshCustomLayout -- " + videoScreenMembers.size() + " -- " + isVideoScreenShow);
        if (videoScreenMembers.size() > 0) {
            if (isVideoScreenShow) {
                // Layout params are recomputed only when the count changed and one side is under
                // 3. For example, 2 to 5 or 4 to 1 recomputes, but 4 to 6 does not.
                if ((lastMemberCount < 3 || videoScreenMembers.size() < 3) && lastMemberCount != videoScreenMembers.size()) {
                    setGlobalLayoutParams();
                }
                rvListAdapter.notifyDataSetChanged();
            } else {
                if (isGalleryFocus()) {
                    DebugLog.i("IflyMeetingActivity", "refreshCustomLayout -- 当前是画廊模式");
                    stopGalleryVideo();
                }
                if (isPipFocus()) {
                    DebugLog.i("IflyMeetingActivity", "refreshCustomLayout -- 当前是画中画模式");
                    stopPipVideo();
                }
                ai_vp_root.setVisibility(View.GONE);
                rv_list_root.setVisibility(View.VISIBLE);
                ai_vp_root.setCurrentItem(0);
                if ((lastMemberCount < 3 || videoScreenMembers.size() < 3) && lastMemberCount != videoScreenMembers.size()) {
                    setGlobalLayoutParams();
                }
                rvListAdapter.notifyDataSetChanged();
            }
            if (rv_tv_page_number.getVisibility() == View.VISIBLE) {
                // Rounds up to pages of four. For example, 9 members make 2 full pages plus 1,
                // shown as "1/3" on the first page.
                int pageCount = videoScreenMembers.size() / 4;
                if (videoScreenMembers.size() % 4 != 0) {
                    pageCount++;
                }
                rv_tv_page_number.setText((rvPageIndex + 1) + "/" + pageCount);
            }
        } else {
            // Falls back to the normal pager only when the custom list had been showing. Otherwise
            // nothing changes.
            if (isVideoScreenShow) {
                recoverLayout();
            }
        }
    }

    private void recoverLayout() {
        rv_list_root.setVisibility(View.GONE);
        ai_vp_root.setVisibility(View.VISIBLE);
        // Moves viewRight to the last page before returning to the first page.
        if (mViews.contains(viewRight)) {
            mViews.remove(viewRight);
            mViews.add(viewRight);
            meetingModelPagerAdapter.notifyDataSetChanged();
        }
        ai_vp_root.setCurrentItem(0);
        updateFocusMember(true);
    }

    private void queryCustomLayout(RemoveInvitedAttendee removeInvitedAttendee) {
        // Nothing to do without removed users or with no custom screen members.
        if (removeInvitedAttendee == null
                || removeInvitedAttendee.getRemoveUserIds() == null || removeInvitedAttendee.getRemoveUserIds().isEmpty()
                || videoScreenMembers.isEmpty()) {
            return;
        }
        boolean isInList = false;
        List<String> userList = new ArrayList<>();
        // Uses the same list choice as refreshCustomLayout, so only users of the active custom
        // screen matter.
        if (!specifyMemberUserIds.isEmpty() && !videoScreenUserIds.isEmpty()
                && specifyMemberUserIds.contains(MeetingOperationStatus.USER_ID)
        ) {
            userList.clear();
            userList.addAll(videoScreenUserIds);
        } else if (!globalPerspectiveUserIds.isEmpty()) {
            userList.clear();
            userList.addAll(globalPerspectiveUserIds);
        }
        if (!userList.isEmpty()) {
            for (String userId : removeInvitedAttendee.getRemoveUserIds()) {
                if (userList.contains(userId)) {
                    isInList = true;
                    break;
                }
            }
        }
        // A new layout is requested only when at least one removed user was on that screen.
        if (isInList) {
            SendCommandHelper.sendQueryMeetingCustomLayout();
        }
    }

    private void setMeetingTimeTipsVisible(boolean b) {
        llMeetingTimeTips.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void showOpenAudioDialog(int role) {

        WeakReference<Activity> reference;
        // The dialog attaches to the top tracked activity when there is one, otherwise to this
        // activity.
        if (ElsaviaActivityManagers.getActList().size() == 0) {
            reference = weakReference;
        } else {
            reference = ElsaviaActivityManagers.getTop();
        }
        ConfirmDialog openAudioDialog = new ConfirmDialog(reference.get());
        // Role 1 is shown as the system administrator asking; any other role is shown as the host.
        openAudioDialog.setInfo("开启麦克风"
                , (role == 1 ? "系统管理员请求开启您的麦克风"
                : "主持人请求开启您的麦克风")
                , "保持关闭"
                , "立即开启", "");
        openAudioDialog.setConfirmDialogClickListener(new ConfirmDialog.ConfirmDialogClickListener() {

            @Override
            public void cancelClick(View v) {
                openAudioDialog.dismiss();
            }

            @Override
            public void confirmClick(View v) {
                // The microphone is switched on only after audio permission is granted. The dialog
                // closes right away either way.
                getAudioPermission(new Runnable() {
                    @Override
                    public void run() {
                        localAudioSwitch(true, true, MeetingOperationStatus.ACCOUNT_ID);
                    }
                });
                openAudioDialog.dismiss();
            }
        });
        openAudioDialog.myShow(this);
    }

    private MoreOperationPortraitView moreOperationPortraitView;
    private MoreOperationView moreOperationView;
    private int msgCount;

    private void updateMsgCount() {
        if (moreOperationView != null) {
            moreOperationView.setRedPointNum(msgCount);
        }

        if (moreOperationPortraitView != null) {
            moreOperationPortraitView.setRedPointNum(msgCount);
        }
    }


    /**
     * A positive value stops refreshCustomLayout from applying a custom layout.
     */
    private int subUserCount;
    private List<String> globalPerspectiveUserIds = new ArrayList<>();
    private List<String> specifyMemberUserIds = new ArrayList<>();
    private List<String> videoScreenUserIds = new ArrayList<>();

    private AttendeeManager mAttendeeManager;

    //本地自定义大屏
    private List<MemberEntity> videoScreenMembers = new ArrayList<>();
    private View viewRight;
    private MemberListAdapter rvListAdapter;

    private CustomViewPager ai_vp_root;
    private RelativeLayout rv_list_root;
    private MeetingModelPagerAdapter meetingModelPagerAdapter;
    private TextView rv_tv_page_number;
    private int rvPageIndex;


}
