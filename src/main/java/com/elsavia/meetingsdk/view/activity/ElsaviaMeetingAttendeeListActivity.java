/*
 * Shows the meeting's member list as a screen that is a side panel in landscape and full screen in
 * portrait, with a second tab for invited users who have not joined. Member and invited lists are
 * read from the AttendeeManager singleton, sorted or copied into the lists that back the two
 * adapters, and redrawn when EventBus events arrive. Permissions and meeting state come from
 * static fields on MeetingOperationStatus, such as role, lock and mute-on-join. Each action either
 * opens a dialog or sends a command through SendCommandHelper. Most dialogs exist as a drag
 * version for portrait and a side version for landscape, and are swapped when the orientation
 * changes.
 */
package com.elsavia.meetingsdk.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.CloseEvent;
import com.elsavia.common.entity.InvitedUserEntity;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.idata.ChannelId;
import com.elsavia.common.idata.ElsaviaMeetingIDataUtils;
import com.elsavia.common.share.ShareToWx;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ElsaviaActivityManagers;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.conference.adapter.ConferenceMemberAdapter;
import com.elsavia.meetingsdk.conference.adapter.InvitedUserAdapter;
import com.elsavia.meetingsdk.conference.listener.IMemberControlListener;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.entity.event.CallResultEvent;
import com.elsavia.meetingsdk.entity.event.DisableChatEvent;
import com.elsavia.meetingsdk.entity.event.RefreshEvent;
import com.elsavia.meetingsdk.entity.event.RefreshInvitedEvent;
import com.elsavia.meetingsdk.entity.event.RemoveResultEvent;
import com.elsavia.meetingsdk.entity.event.UpdateAttendeeUnjoinEvent;
import com.elsavia.meetingsdk.entity.event.UpdateLockMeetingEvent;
import com.elsavia.meetingsdk.entity.event.UpdateMuteEvent;
import com.elsavia.meetingsdk.entity.event.UpdateRoleEvent;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.utils.DateUtil;
import com.elsavia.meetingsdk.utils.IMSUtils;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.utils.ScreenUtils;
import com.elsavia.meetingsdk.utils.SystemUtil;
import com.elsavia.meetingsdk.utils.UIUtil;
import com.elsavia.meetingsdk.view.dialog.AllMemberAudioSettingView;
import com.elsavia.meetingsdk.view.dialog.CallAllDialog;
import com.elsavia.meetingsdk.view.dialog.CommonDialog;
import com.elsavia.meetingsdk.view.dialog.CustomDragDialog;
import com.elsavia.meetingsdk.view.dialog.CustomSideDialog;
import com.elsavia.meetingsdk.view.dialog.GetPresenterView;
import com.elsavia.meetingsdk.view.dialog.IflyProgressDialog;
import com.elsavia.meetingsdk.view.dialog.InviteInfoView;
import com.elsavia.meetingsdk.view.dialog.InviteOptionsView;
import com.elsavia.meetingsdk.view.dialog.MemberChatView;
import com.elsavia.meetingsdk.view.dialog.MemberSettingView;
import com.elsavia.meetingsdk.view.dialog.MettingModifyNameDialog;
import com.elsavia.meetingsdk.view.dialog.MuteAllAudioDialog;
import com.elsavia.meetingsdk.view.dialog.RemoveAllDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElsaviaMeetingAttendeeListActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ElsaviaMeetingAttendeeListActivity";

    /**
     * Singleton source of the attendee and invited-user lists; it is set in initView, so initData
     * must run after initView.
     */
    private AttendeeManager mAttendeeManager;
    /**
     * Declared here, but nothing in this class reads or writes it.
     */
    private ArrayList<AttendeeManager.Header> mHeaderList;
    /**
     * Members after sortMember has run, in display order; its size feeds the tab label and the
     * title count.
     */
    private List<MemberEntity> mConfMemberAllList = new ArrayList<>();
    /**
     * Copy of mConfMemberAllList that the member adapter is bound to. It is refilled in place so
     * the adapter keeps the same list instance.
     */
    private List<MemberEntity> mConfMemberSelList = new ArrayList<>();
    private ConferenceMemberAdapter mConfMemberAdapter;
    private RecyclerView mRvConfMember;
    private LinearLayout llRoot;
    private ImageView iv_close, iv_setting;
    private TextView iv_title;
    private LinearLayout ll_buttons;
    private TextView tv_all_mute, tv_cancel_all_mute, tv_get_presenter, tv_invite, tv_invite_big;
    private RelativeLayout tabView;
    private TextView tabInMeeting, tabInvited;
    private LinearLayout layoutInMeeting;
    private RecyclerView recyclerView;
    private TextView tvRemoveAll, tvCallAll;

    /**
     * Set by sortMember to the name of the last presenter-role member it meets, or an empty string
     * if there is none.
     */
    private String creatorName;
    /**
     * Member whose settings or chat dialog was last opened; setOrientationLayout uses it to reopen
     * that dialog in the other orientation's style.
     */
    private MemberEntity currentMemberEntity;
    /**
     * Portrait dialogs are CustomDragDialog and are checked with isShow; landscape dialogs are
     * CustomSideDialog and are checked with isShowing.
     */
    private CustomDragDialog inviteDialog;
    private CustomDragDialog memberSettingDialog;
    private CustomSideDialog memberSettingDialogSide;
    private CustomDragDialog allMemberAudioSettingDialog;
    private CustomSideDialog allMemberAudioSettingDialogSide;
    private CustomDragDialog getPresenterDialog;
    private CustomDragDialog memberPrivateChatDialog;
    private CustomSideDialog memberPrivateChatDialogSide;
    private MuteAllAudioDialog muteAllAudioDialog;
    private MettingModifyNameDialog modifyNameDialog;
    private VideoWebSocket mVideoWebSocket;
    private CommonDialog lockedInviteDialog;
    private CommonDialog lockedCallingDialog;
    private CustomDragDialog moreOperationDialog;
    private CustomSideDialog moreOperationDialogLandscape;

    /**
     * Latest list passed to updateDataDelayed; the delayed MSG_UPDATE_LIST reads it, so only the
     * newest list is applied.
     */
    private List<MemberEntity> currentMemberEntities;
    /**
     * Invited users shown on the second tab; the invited adapter is bound to this same instance,
     * and it is refilled in place.
     */
    private List<InvitedUserEntity> mInvitedUserList = new ArrayList<>();
    private InvitedUserAdapter mInvitedAdapter;
    private RemoveAllDialog removeAllDialog;
    private CallAllDialog callAllDialog;
    private IflyProgressDialog loadingDialog;

    private static final int MSG_REFRESH_VIEW = 0x01;
    private static final int MSG_REFRESH_LIST = 0x02;
    private static final int MSG_TOAST_INFO = 0x03;
    private static final int MSG_UPDATE_LIST = 0x04;
    /**
     * Weak handle to this activity, registered with ElsaviaActivityManagers and used to build the
     * loading dialog, toasts and WeChat sharing.
     */
    private WeakReference<Activity> weakReference;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * messages are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Debounced refresh: updateDataDelayed cancels pending messages and posts this one
                // again, so a burst of refreshes applies only the last list.
                case MSG_UPDATE_LIST:
                    if (currentMemberEntities != null) {
                        updateData(currentMemberEntities);
                    }
                    break;
                // Redraws rows from the current adapter data without sorting again.
                case MSG_REFRESH_LIST:
                    if (mConfMemberAdapter != null) {
                        mConfMemberAdapter.notifyDataSetChanged();
                    }
                    break;
                // Shows msg.obj as a long toast; the obj must be a String, and a null obj is
                // ignored.
                case MSG_TOAST_INFO:
                    if (msg.obj != null) {
                        String text = (String) msg.obj;
                        Toast.makeText(ElsaviaMeetingAttendeeListActivity.this, text, Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    /**
     * Row callbacks from the invited-user list: removing asks for confirmation first, while
     * calling sends the call right away.
     */
    private InvitedUserAdapter.IUserControlListener iUserControlListener = new InvitedUserAdapter.IUserControlListener() {
        @Override
        public void onRemove(InvitedUserEntity entity) {
            if (entity == null) {
                return;
            }
            // Opens the shared remove dialog in single-user mode for this user; a null entity does
            // nothing.
            showRemoveDialog(entity.getUserId(), entity.getUserName());
        }

        @Override
        public void onCall(InvitedUserEntity entity) {
            // Builds a list with exactly one id, so the size check always passes. Type "0" marks a
            // single call, and the loading dialog stays open until a CallResultEvent dismisses it.
            List<String> list = new ArrayList<>();
            list.add(entity.getUserId());
            DebugLog.e(TAG, "onCall " + list.size());
            if (list.size() > 0) {
                SendCommandHelper.sendCall(list, "0");
                showLoadingDialog("呼叫邀请中，请稍后");
            }
        }
    };

    /**
     * Callbacks shared by the member adapter and this activity's own buttons, so both paths run
     * the same logic.
     */
    private IMemberControlListener mItemClickListener = new IMemberControlListener() {
        @Override
        public void onCloseMemberControl(View v) {
        }

        @Override
        public void onMoreArrow(MemberEntity memberEntity) {
            // Tapping your own row opens the rename dialog. Tapping the presenter opens the
            // take-over dialog, but only if your role counts as both co-presenter and creator. Any
            // other row opens the per-member settings dialog in the current orientation's style.
            if (memberEntity != null && memberEntity.getUserId().equals(MeetingOperationStatus.ACCOUNT_ID)) {
                showModifyNameDialog(memberEntity);
            } else if (ConstantsCode.isCoPresenter(MeetingOperationStatus.ROLE)
                    && ConstantsCode.isCreator(MeetingOperationStatus.ROLE)
                    && ConstantsCode.isPresenter(memberEntity.getRole())) {
                showGetPresenterDialog(memberEntity);
            } else {
                if (isLandscape()) {
                    showMemberSettingDialogSide(memberEntity);
                } else {
                    showMemberSettingDialog(memberEntity);
                }
            }
        }

        @Override
        public void showSettingDialog(View view) {
            // Opens the meeting-wide settings (mute on join, lock) as a side dialog in landscape
            // or a drag dialog in portrait.
            if (isLandscape()) {
                showAllMemberAudioSettingDialogSide();
            } else {
                showAllMemberAudioSettingDialog();
            }
        }

        @Override
        public void unlockMeeting() {
            // Sends an unlock command; the local LOCK_MEETING flag is not changed here.
            SendCommandHelper.sendLockMeeting(false);
        }

        @Override
        public void onPrivateChat(MemberEntity memberEntity) {
            if (isLandscape()) {
                showMemberPrivateChatDialogSide(memberEntity);
            } else {
                showMemberPrivateChatDialog(memberEntity);
            }
        }

        @Override
        public void onMuteAllAudio(boolean isMute) {
            DebugLog.i("ry-IflyMeetingActivity", "onMuteAllAudio isMute: " + isMute);
            // Muting everyone asks for confirmation first; cancelling the mute is sent at once
            // with no dialog.
            if (isMute) {
                showMuteAllAudioDialog();
            } else {
                SendCommandHelper.sendCancelAllSoundMute();
            }
        }

        @Override
        public void onGetPresenterPermission() {
            // Asks the server to set this account's own role to the value 3.
            SendCommandHelper.sendSetRole(MeetingOperationStatus.ACCOUNT_ID, 3);
        }
    };

    /**
     * Entry point for list refreshes from events. It stores the list and cancels any pending
     * update or redraw. It then posts one update 20 ms later. For example, three RefreshEvents 5
     * ms apart lead to a single updateData call with the third list, about 20 ms after the last
     * event.
     */
    public void updateDataDelayed(List<MemberEntity> memberEntities) {
        this.currentMemberEntities = memberEntities;
        if (mHandler != null) {
            mHandler.removeMessages(MSG_REFRESH_LIST);
            mHandler.removeMessages(MSG_UPDATE_LIST);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_LIST, 20);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Light status bar icons and a transparent window background, so only the root layout's
        // own background is drawn.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(R.layout.ifly_conference_member_control_view);
        setSystemStatus(isLandscape());


        // Landscape makes the window a right-aligned panel whose width equals
        // ScreenUtils.screenHeight, with the area behind it dimmed at 0.6. Portrait fills the
        // screen with a white status bar and full dim.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        if (isLandscape()) {
            p.dimAmount = 0.6f;
            p.gravity = Gravity.RIGHT;
            p.x = 0;
            p.y = 0;
            p.width = ScreenUtils.screenHeight(this);
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            setStatusBarFullTransparent();
            p.dimAmount = 1.0f;
            p.x = 0;
            p.y = 0;
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        getWindow().setAttributes(p);     //设置生效
        // Registers with ElsaviaActivityManagers before the views are built; onDestroy removes the
        // same reference.
        weakReference = new WeakReference<>(this);
        ElsaviaActivityManagers.addActivity(weakReference);
        // initView must come first, because initData calls updateData, which writes to the tab
        // label, the title and the role buttons.
        initView();
        initData();
        // Registering last matters because the sticky events are replayed on registration. Their
        // handlers then find the views and, if the attendee list was not null, the member adapter
        // already built.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Used only in portrait: it drops translucent status, draws the status bar background itself
     * and paints it white, with dark icons.
     */
    private void setStatusBarFullTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        DebugLog.i(TAG, "onWindowFocusChanged: " + hasFocus + "--" + isLandscape());
        setSystemStatus(isLandscape());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        DebugLog.e(TAG, "onConfigurationChanged " + newConfig.orientation);
        if (isLandscape()) {
            DebugLog.e(TAG, "onConfigurationChanged " + ScreenUtils.screenWidth(this) + " -- " + ScreenUtils.screenHeight(this));
            p.dimAmount = 0.6f;
            p.gravity = Gravity.RIGHT;
            p.x = 0;
            p.y = 0;
            p.width = ScreenUtils.screenHeight(this);
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
            llRoot.setBackgroundResource(R.drawable.ifly_shape_bg_dialog_left);
        } else {
            setStatusBarFullTransparent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                p.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            }
            p.dimAmount = 1.0f;
            p.x = 0;
            p.y = 0;
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
            llRoot.setBackgroundColor(Color.WHITE);
        }
        getWindow().setAttributes(p);     //设置生效
        setSystemStatus(isLandscape());
        setOrientationLayout();
    }

    /**
     * Each dialog that is open in the old orientation's style is dismissed and reopened in the
     * counterpart style. The settings and chat dialogs reopen for currentMemberEntity, and are
     * skipped if it is null. Dialogs that are not showing are left alone.
     */
    private void setOrientationLayout() {
        if (isLandscape()) {
            if (moreOperationDialog != null && moreOperationDialog.isShow()) {
                moreOperationDialog.dismiss();
                showMoreDialogLandscape();
            }

            if (memberSettingDialog != null && memberSettingDialog.isShow()) {
                memberSettingDialog.dismiss();
                if (currentMemberEntity != null) {
                    showMemberSettingDialogSide(currentMemberEntity);
                }
            }

            if (allMemberAudioSettingDialog != null && allMemberAudioSettingDialog.isShow()) {
                allMemberAudioSettingDialog.dismiss();
                showAllMemberAudioSettingDialogSide();
            }

            if (memberPrivateChatDialog != null && memberPrivateChatDialog.isShow()) {
                memberPrivateChatDialog.dismiss();
                if (currentMemberEntity != null) {
                    showMemberPrivateChatDialogSide(currentMemberEntity);
                }
            }
        } else {
            if (moreOperationDialogLandscape != null && moreOperationDialogLandscape.isShowing()) {
                moreOperationDialogLandscape.dismiss();
                showMoreDialog();
            }

            if (memberSettingDialogSide != null && memberSettingDialogSide.isShowing()) {
                memberSettingDialogSide.dismiss();
                if (currentMemberEntity != null) {
                    showMemberSettingDialog(currentMemberEntity);
                }
            }

            if (allMemberAudioSettingDialogSide != null && allMemberAudioSettingDialogSide.isShowing()) {
                allMemberAudioSettingDialogSide.dismiss();
                showAllMemberAudioSettingDialog();
            }

            if (memberPrivateChatDialogSide != null && memberPrivateChatDialogSide.isShowing()) {
                memberPrivateChatDialogSide.dismiss();
                if (currentMemberEntity != null) {
                    showMemberPrivateChatDialog(currentMemberEntity);
                }
            }
        }
    }

    /**
     * Landscape delegates to UIUtil.fullScreen. Portrait clears the no-limits and fullscreen flags
     * so the layout sits below a light status bar.
     */
    private void setSystemStatus(boolean isLandscape) {
        if (isLandscape) {
            UIUtil.fullScreen(getWindow());
        } else {
            View decorView = getWindow().getDecorView();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Looks up all views and wires click handling to this activity's onClick; the data adapters
     * are attached later, on first data.
     */
    private void initView() {
        mAttendeeManager = AttendeeManager.getInstance();
        mRvConfMember = findViewById(R.id.cmcv_recycleview_member);

        // A one-column GridLayoutManager acts as a plain vertical list; the invited list uses the
        // same setup.
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        mRvConfMember.setLayoutManager(manager);
        llRoot = findViewById(R.id.ll_root);
        // The rounded left-edge background suits the right-docked landscape panel; portrait uses
        // plain white.
        if (isLandscape()) {
            llRoot.setBackgroundResource(R.drawable.ifly_shape_bg_dialog_left);
        } else {
            llRoot.setBackgroundColor(Color.WHITE);
        }
        iv_close = findViewById(R.id.cmcv_iv_close);
        iv_close.setOnClickListener(this);
        iv_title = findViewById(R.id.cmcv_iv_title);
        iv_setting = findViewById(R.id.cmcv_iv_setting);
        iv_setting.setOnClickListener(this);
        ll_buttons = findViewById(R.id.cmcv_ll_buttons);
        tv_all_mute = findViewById(R.id.cmcv_tv_allmute);
        tv_all_mute.setOnClickListener(this);
        tv_cancel_all_mute = findViewById(R.id.cmcv_tv_cancelallmute);
        tv_cancel_all_mute.setOnClickListener(this);
        tv_get_presenter = findViewById(R.id.cmcv_tv_getpresenter);
        tv_get_presenter.setOnClickListener(this);
        tv_invite = findViewById(R.id.cmcv_tv_invite);
        tv_invite.setOnClickListener(this);
        tv_invite_big = findViewById(R.id.cmcv_tv_invite_big);
        tv_invite_big.setOnClickListener(this);

        tabView = findViewById(R.id.tab_view);
        layoutInMeeting = findViewById(R.id.layout_in_meeting);
        recyclerView = findViewById(R.id.recycler_view);
        GridLayoutManager manager0 = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(manager0);

        tvRemoveAll = findViewById(R.id.tv_remove_all);
        tvCallAll = findViewById(R.id.tv_call_all);
        tvCallAll.setOnClickListener(this);
        tvRemoveAll.setOnClickListener(this);
        tabInMeeting = findViewById(R.id.tab_in_meeting);
        tabInvited = findViewById(R.id.tab_invited);
        tabInvited.setOnClickListener(this);
        tabInMeeting.setOnClickListener(this);
    }


    /**
     * Loads the current attendees once at startup; later changes arrive through EventBus handlers.
     */
    private void initData() {
        mVideoWebSocket = VideoWebSocket.getInstance();
        List<MemberEntity> memberEntities = mAttendeeManager.getAttendeeList();
        updateData(memberEntities);
    }


    /**
     * Rebuilds list from data in place. Sub entries are skipped. Your own entry goes first, then
     * presenter-role members, then co-presenters and then everyone else, each of the last two
     * groups by join time, earliest first. Example: data [A attendee t=5, P presenter, self, C
     * co-presenter t=3, B attendee t=2] gives [self, P, C, B, A].
     */
    private void sortMember(List<MemberEntity> list, List<MemberEntity> data) {
        list.clear();
        List<MemberEntity> presenters = new ArrayList<>();
        List<MemberEntity> attendee = new ArrayList<>();
        MemberEntity self = null;
        creatorName = "";
        for (MemberEntity memberEntity : data) {
            // Members flagged isSub are left out of the list entirely.
            if (memberEntity.isSub()) {
                continue;
            }
            // Your own entry is held back so it can go at index 0 after the loop; if you are a
            // presenter, your name still becomes creatorName.
            if (MeetingOperationStatus.ACCOUNT_ID.equals(memberEntity.getUserId())) {
                if (ConstantsCode.isPresenter(memberEntity.getRole())) {
                    creatorName = memberEntity.getUserName();
                }
                self = memberEntity;
                continue;
            }
            if(ConstantsCode.isPresenter(memberEntity.getRole())){
                creatorName = memberEntity.getUserName();
                // Each presenter-role member is put at index 0, so several of them end up in
                // reverse encounter order, before self is put in front of them.
                list.add(0, memberEntity);
            }else if (ConstantsCode.isCoPresenter(memberEntity.getRole())) {
                presenters.add(memberEntity);
            } else {
                attendee.add(memberEntity);
            }
        }
        if (null != self) {
            list.add(0, self);
        }
        if (!presenters.isEmpty()) {
            if (presenters.size() > 1) {
                // Ascending join time. Collections.sort is stable, so members with equal join
                // times keep their order from data.
                Collections.sort(presenters, new Comparator<MemberEntity>() {
                    @Override
                    public int compare(MemberEntity o1, MemberEntity o2) {
                        if (o1.getJoinTime() > o2.getJoinTime()) {
                            return 1;
                        } else if (o1.getJoinTime() < o2.getJoinTime()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            list.addAll(presenters);
        }
        if (!attendee.isEmpty()) {
            if (attendee.size() > 1) {
                Collections.sort(attendee, new Comparator<MemberEntity>() {
                    @Override
                    public int compare(MemberEntity o1, MemberEntity o2) {
                        if (o1.getJoinTime() > o2.getJoinTime()) {
                            return 1;
                        } else if (o1.getJoinTime() < o2.getJoinTime()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            list.addAll(attendee);
        }
    }

    /**
     * Refreshes the invited tab from a list. A null list only clears the one-shot showInvited flag
     * and leaves the current entries in place. An empty list hides the tab bar and selects the
     * in-meeting tab. A non-empty list shows the tab bar and selects the invited tab only when
     * showInvited was set.
     */
    private void updateInvitedUserList(List<InvitedUserEntity> userList) {
        if (userList == null) {
            MeetingOperationStatus.showInvited = false;
            DebugLog.e(TAG, "updateInvitedUserList userList is null: ");
            return;
        }

        DebugLog.d(TAG, "updateInvitedUserList size: " + userList.size());
        if (userList.size() > 0) {
            tabView.setVisibility(View.VISIBLE);
            if (MeetingOperationStatus.showInvited && tabInvited != null) {
                tabInvited.performClick();
            }
        } else {
            tabView.setVisibility(View.GONE);
            if (tabInMeeting != null) {
                tabInMeeting.performClick();
            }
        }
        // showInvited is used once: it is cleared after every non-null update, whichever tab was
        // chosen.
        MeetingOperationStatus.showInvited = false;
        mInvitedUserList.clear();
        mInvitedUserList.addAll(userList);
        // The adapter is created once on first data; after that, notifying is enough because it
        // holds mInvitedUserList itself.
        if (mInvitedAdapter == null) {
            mInvitedAdapter = new InvitedUserAdapter(this, mInvitedUserList, iUserControlListener);
            recyclerView.setAdapter(mInvitedAdapter);
        } else {
            mInvitedAdapter.notifyDataSetChanged();
        }
        // The label gets a full-width bracketed count only when there is at least one invited
        // user, for example the invited label followed by （3）.
        tabInvited.setText(mInvitedUserList.size() > 0 ? getString(R.string.ifly_title_tab_invited) + "（" + mInvitedUserList.size() + "）" : getString(R.string.ifly_title_tab_invited));
        // Refreshing the title and both bulk buttons keeps the header count and the enabled states
        // in step with the new list.
        setTitle();
        setCallAllStatus();
        setRemoveAllStatus();
    }

    /**
     * Attendees see a member title, everyone else a management title. The count adds joined
     * members and invited users: 4 members and 2 invited gives 成员管理（6）. A total of 0 shows the
     * title with no count.
     */
    private void setTitle() {
        String title;
        if (ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
            title = "参会成员";
        } else {
            title = "成员管理";
        }
        int size = mConfMemberAllList.size() + mInvitedUserList.size();
        iv_title.setText(size > 0 ? title + "（" + size + "）" : title);
    }

    /**
     * Sorts the incoming list into mConfMemberAllList, copies it into the adapter's list, relabels
     * the tab and title, and then applies role rules. A null list is logged and ignored, so the
     * shown list stays as it was.
     */
    private void updateData(List<MemberEntity> userList) {
        if (userList == null) {
            DebugLog.e(TAG, "updateData userList is null: ");
            return;
        }
        DebugLog.d(TAG, "updateData size: " + userList.size());

        sortMember(mConfMemberAllList, userList);

        mConfMemberSelList.clear();
        mConfMemberSelList.addAll(mConfMemberAllList);
        // The member adapter is created lazily on the first non-null list; handlers that call
        // notifyDataSetChanged on it directly depend on this having happened.
        if (mConfMemberAdapter == null) {
            mConfMemberAdapter = new ConferenceMemberAdapter(this, mConfMemberSelList, mItemClickListener);
            mRvConfMember.setAdapter(mConfMemberAdapter);
        } else {
            mConfMemberAdapter.notifyDataSetChanged();
        }
        tabInMeeting.setText(mConfMemberAllList.size() > 0 ? getString(R.string.ifly_title_tab_in_meeting) + "（" + mConfMemberAllList.size() + "）" : getString(R.string.ifly_title_tab_in_meeting));
        setTitle();
        updateRole();
    }

    /**
     * Shows or hides controls for the current global role. Presenters and co-presenters get mute
     * buttons and settings. The creator role gets the take-presenter button. Others get only the
     * large invite button. Role checks go presenter or co-presenter first, so a role that is also
     * creator gets the first layout.
     */
    public void updateRole() {
        // create ,host,atendee
        if (ConstantsCode.isPresenterOrCoPresenter(MeetingOperationStatus.ROLE)) {
            ll_buttons.setVisibility(View.VISIBLE);
            tv_all_mute.setVisibility(View.VISIBLE);
            tv_cancel_all_mute.setVisibility(View.VISIBLE);
            tv_get_presenter.setVisibility(View.GONE);
            tv_invite_big.setVisibility(View.GONE);
            iv_setting.setVisibility(View.VISIBLE);
        } else if (ConstantsCode.isCreator(MeetingOperationStatus.ROLE)) {
            ll_buttons.setVisibility(View.VISIBLE);
            tv_all_mute.setVisibility(View.GONE);
            tv_cancel_all_mute.setVisibility(View.GONE);
            tv_get_presenter.setVisibility(View.VISIBLE);
            tv_invite_big.setVisibility(View.GONE);
            iv_setting.setVisibility(View.GONE);
        } else {
            ll_buttons.setVisibility(View.GONE);
            tv_invite_big.setVisibility(View.VISIBLE);
            iv_setting.setVisibility(View.GONE);
        }

        // Because updateData always ends here, a presenter or co-presenter sends a not-joined
        // query on every member refresh; other roles lose the invited tab and are put back on the
        // in-meeting tab.
        if (ConstantsCode.isPresenterOrCoPresenter(MeetingOperationStatus.ROLE)) {
            SendCommandHelper.sendQueryUnJoin();
        } else {
            tabView.setVisibility(View.GONE);
            if (tabInMeeting != null) {
                tabInMeeting.performClick();
            }
        }

        // An open portrait settings dialog is closed if you became an attendee, and otherwise
        // redrawn for the new role.
        if (memberSettingDialog != null && memberSettingDialog.isShow()) {
            if (ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {// 参会人-权限
                memberSettingDialog.dismiss();
            } else {
                MemberSettingView memberSettingView = (MemberSettingView) memberSettingDialog.getContentView();
                if (memberSettingView != null) {
                    memberSettingView.updateRole(MeetingOperationStatus.ROLE);
                }
            }
        }
        // The invite-option views are re-laid out whenever these dialogs exist, shown or not, so
        // they match the role the next time they open.
        if (moreOperationDialog != null) {
            InviteOptionsView view = (InviteOptionsView) moreOperationDialog.getContentView();
            view.setLayout();
        }

        if (moreOperationDialogLandscape != null) {
            InviteOptionsView view = (InviteOptionsView) moreOperationDialogLandscape.getContentView();
            view.setLayout();
        }

        // Meeting-wide settings belong to managers, so an open copy is closed once the role
        // becomes attendee.
        if (allMemberAudioSettingDialog != null && allMemberAudioSettingDialog.isShow()
                && ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
            allMemberAudioSettingDialog.dismiss();
        }

        if (allMemberAudioSettingDialogSide != null
                && allMemberAudioSettingDialogSide.isShowing() &&
                ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
            allMemberAudioSettingDialogSide.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cmcv_tv_cancelallmute) {
            mItemClickListener.onMuteAllAudio(false);
        } else if (id == R.id.cmcv_tv_getpresenter) {
            mItemClickListener.onGetPresenterPermission();
        } else if (id == R.id.cmcv_tv_allmute) {
            mItemClickListener.onMuteAllAudio(true);
        } else if (id == R.id.cmcv_tv_invite || id == R.id.cmcv_tv_invite_big) {
            // Presenters and co-presenters always get the invite options. Others get them only
            // while the meeting is unlocked; otherwise they see a notice that they cannot invite.
            if (ConstantsCode.isPresenterOrCoPresenter(MeetingOperationStatus.ROLE)) {
                if (isLandscape()) {
                    showMoreDialogLandscape();
                } else {
                    showMoreDialog();
                }
            } else {
                if (MeetingOperationStatus.LOCK_MEETING) {
                    showLockedInviteDialog(false);
                } else {
                    if (isLandscape()) {
                        showMoreDialogLandscape();
                    } else {
                        showMoreDialog();
                    }
                }
            }
        } else if (id == R.id.cmcv_iv_close) {
            ElsaviaMeetingAttendeeListActivity.this.finish();
        } else if (id == R.id.cmcv_iv_setting) {
            mItemClickListener.showSettingDialog(v);
        } else if (id == R.id.tv_call_all) {
            showCallAllDialog();
        } else if (id == R.id.tv_remove_all) {
            showRemoveAllDialog();
        } else if (id == R.id.tab_in_meeting) {
            tabInMeeting.setBackgroundResource(R.drawable.ifly_shape_bg_tab_selected);
            tabInvited.setBackground(null);
            tabInMeeting.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabInvited.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            layoutInMeeting.setVisibility(View.VISIBLE);
        } else if (id == R.id.tab_invited) {
            tabInvited.setBackgroundResource(R.drawable.ifly_shape_bg_tab_selected);
            tabInMeeting.setBackground(null);
            tabInvited.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabInMeeting.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            layoutInMeeting.setVisibility(View.GONE);
        }
    }

    /**
     * Sends an analytics event under the given code. The event carries the time, meeting id, room
     * id, meeting nickname, channel and app version, all taken from static fields when it is
     * called.
     */
    private void iDataEvent(String event) {

        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));//操作发生时间
        eventMap.put("meetingid", MeetingOperationStatus.MEETING_ID);
        eventMap.put("b_pmi", MeetingOperationStatus.ROOM_ID);
        eventMap.put("meetingnickname", MeetingOperationStatus.NICKNAME);//会议昵称

        eventMap.put("d_channel", ChannelId.channelId);
        eventMap.put("d_app_version", ChannelId.versionCode);//应用版本
        ElsaviaMeetingIDataUtils.sendMapEvent(event, eventMap);
    }

    /**
     * 会议内私聊
     */
    private void showMemberPrivateChatDialog(MemberEntity memberEntity) {
        // The dialog and its view are built once and reused. Each call records currentMemberEntity
        // for rotation and rebinds the shown member, so reopening for another member updates the
        // same view.
        DebugLog.i("ry-IflyMeetingActivity", memberEntity.toString());
        currentMemberEntity = memberEntity;
        if (memberPrivateChatDialog == null) {
            memberPrivateChatDialog = new CustomDragDialog();
            MemberChatView view = new MemberChatView(ElsaviaMeetingAttendeeListActivity.this);
            view.setMemberSettingClickListener(new MemberChatView.MemberSettingViewClickListener() {
                @Override
                public void onPrivateChat(MemberEntity memberEntity) {
                    // Opens the chat screen and then closes this dialog.
                    startPrivateChat(memberEntity);
                    if (memberPrivateChatDialog != null && memberPrivateChatDialog.isShow()) {
                        memberPrivateChatDialog.dismiss();
                    }
                }

                @Override
                public void cancelClick() {
                    if (memberPrivateChatDialog != null && memberPrivateChatDialog.isShow()) {
                        memberPrivateChatDialog.dismiss();
                    }
                }
            });

            memberPrivateChatDialog.setContentView(view);

        }
        MemberChatView memberChatView = (MemberChatView) memberPrivateChatDialog.getContentView();
        memberChatView.setMemberInfo(memberEntity);
        if (!memberPrivateChatDialog.isShow()) {
            // The fragment tag "inviteDialog" is shared by several dialogs in this class; each
            // dialog is tracked through its own field, not through the tag.
            memberPrivateChatDialog.show(getSupportFragmentManager(), "inviteDialog");
        }
    }

    /**
     * Landscape twin of showMemberPrivateChatDialog: the same listener logic on a
     * CustomSideDialog, checked with isShowing.
     */
    private void showMemberPrivateChatDialogSide(MemberEntity memberEntity) {
        DebugLog.i("ry-IflyMeetingActivity", memberEntity.toString());
        currentMemberEntity = memberEntity;
        if (memberPrivateChatDialogSide == null) {
            memberPrivateChatDialogSide = new CustomSideDialog();
            MemberChatView view = new MemberChatView(ElsaviaMeetingAttendeeListActivity.this);
            view.setMemberSettingClickListener(new MemberChatView.MemberSettingViewClickListener() {
                @Override
                public void onPrivateChat(MemberEntity memberEntity) {
                    startPrivateChat(memberEntity);
                    if (memberPrivateChatDialogSide != null && memberPrivateChatDialogSide.isShowing()) {
                        memberPrivateChatDialogSide.dismiss();
                    }
                }

                @Override
                public void cancelClick() {
                    if (memberPrivateChatDialogSide != null && memberPrivateChatDialogSide.isShowing()) {
                        memberPrivateChatDialogSide.dismiss();
                    }
                }
            });
            memberPrivateChatDialogSide.setContentView(view);
        }
        MemberChatView memberChatView = (MemberChatView) memberPrivateChatDialogSide.getContentView();
        memberChatView.setMemberInfo(memberEntity);
        if (!memberPrivateChatDialogSide.isShowing()) {
            memberPrivateChatDialogSide.show(getSupportFragmentManager(), "inviteDialog");
        }
    }

    /**
     * Opens IflyChatActivity for one member, passing an unread count of 0 plus the member's name
     * and id.
     */
    private void startPrivateChat(MemberEntity memberEntity) {
        Intent chartIntent = new Intent(ElsaviaMeetingAttendeeListActivity.this, IflyChatActivity.class);
        chartIntent.putExtra("msgCount", 0);
        chartIntent.putExtra("userName", memberEntity.getUserName());
        chartIntent.putExtra("userId", memberEntity.getUserId());
        startActivity(chartIntent);
    }

    /**
     * Built once on first use. The member is rebound only when the dialog is not already showing.
     * Choosing take-over sends the self role-3 request and leaves the dialog open until it is
     * cancelled.
     */
    private void showGetPresenterDialog(MemberEntity memberEntity) {
        DebugLog.i("ry-IflyMeetingActivity", memberEntity.toString());
        if (getPresenterDialog == null) {
            getPresenterDialog = new CustomDragDialog();
            GetPresenterView getPresenterView = new GetPresenterView(ElsaviaMeetingAttendeeListActivity.this);
            getPresenterView.setGetPresenterViewClickListener(new GetPresenterView.GetPresenterViewClickListener() {
                @Override
                public void onPrivateChat(MemberEntity memberEntity) {
                    startPrivateChat(memberEntity);
                }

                @Override
                public void getPresenter(MemberEntity memberEntity) {
                    SendCommandHelper.sendSetRole(MeetingOperationStatus.ACCOUNT_ID, 3);
                }

                @Override
                public void cancelClick(View v) {
                    if (getPresenterDialog != null && getPresenterDialog.isShow()) {
                        getPresenterDialog.dismiss();
                    }
                }
            });
            getPresenterDialog.setContentView(getPresenterView);
        }
        if (!getPresenterDialog.isShow()) {
            GetPresenterView view = (GetPresenterView) getPresenterDialog.getContentView();
            view.setMemberInfo(memberEntity);
            getPresenterDialog.show(getSupportFragmentManager(), "inviteDialog");
        }

    }


    /**
     * The rename dialog is created once. Each call pre-fills it with the member's current name.
     * Confirming logs an analytics event and then sends the change-name request with the account
     * id, the old name and the new name.
     */
    private void showModifyNameDialog(MemberEntity memberEntity) {
        if (modifyNameDialog == null) {
            modifyNameDialog = new MettingModifyNameDialog(this);
            modifyNameDialog.setExitMeetingClickLisenter(new MettingModifyNameDialog.MettingModifyNameClickLisenter() {
                @Override
                public void modifyName(String modifiedName) {
                    iDataEvent("P4000061");
                    SendCommandHelper.sendChangeName(memberEntity.getAccountId(), memberEntity.getUserName(), modifiedName);
                }
            });

        }
        modifyNameDialog.show(memberEntity.getUserName());
    }

    /**
     * Per-member settings in portrait. The view is rebound each call with the socket, the current
     * role and the member, so it reflects the latest state. Every action closes the dialog after
     * sending its request.
     */
    private void showMemberSettingDialog(MemberEntity memberEntity) {
        DebugLog.i("ry-IflyMeetingActivity", memberEntity.toString());
        currentMemberEntity = memberEntity;
        if (memberSettingDialog == null) {
            memberSettingDialog = new CustomDragDialog();
            MemberSettingView view = new MemberSettingView(ElsaviaMeetingAttendeeListActivity.this);
            view.setMemberSettingClickListener(new MemberSettingView.MemberSettingViewClickListener() {
                @Override
                public void audioMuteOperation(MemberEntity memberEntity) {
                    // Asks for the opposite of the current state: a member whose audio is
                    // available gets a request with false, and one whose audio is unavailable gets
                    // true.
                    SendCommandHelper.sendAskSoundSwitch(memberEntity.getUserId(), !memberEntity.isAudioAvailable());
                    if (memberSettingDialog != null && memberSettingDialog.isShow()) {
                        memberSettingDialog.dismiss();
                    }
                }

                @Override
                public void videoMuteOperation(MemberEntity memberEntity) {
                    // Same toggle rule for the camera: the requested value is the negation of
                    // isVideoAvailable.
                    SendCommandHelper.sendAskCameraSwitch(memberEntity.getUserId(), !memberEntity.isVideoAvailable());
                    if (memberSettingDialog != null && memberSettingDialog.isShow()) {
                        memberSettingDialog.dismiss();
                    }
                }

                @Override
                public void cancelClick(View v) {
                    if (memberSettingDialog != null && memberSettingDialog.isShow()) {
                        memberSettingDialog.dismiss();
                    }
                }

                @Override
                public void onPrivateChat(MemberEntity memberEntity) {
                    startPrivateChat(memberEntity);
                    if (memberSettingDialog != null && memberSettingDialog.isShow()) {
                        memberSettingDialog.dismiss();
                    }
                }
            });
            memberSettingDialog.setContentView(view);
        }
        MemberSettingView memberSettingView = (MemberSettingView) memberSettingDialog.getContentView();
        memberSettingView.setMemberInfo(mVideoWebSocket, MeetingOperationStatus.ROLE, memberEntity);
        if (!memberSettingDialog.isShow()) {
            memberSettingDialog.show(getSupportFragmentManager(), "inviteDialog");
        }
    }

    /**
     * Landscape twin of showMemberSettingDialog. On first creation it also sets the left-edge
     * background and 8 dp left padding that the side dialog needs.
     */
    private void showMemberSettingDialogSide(MemberEntity memberEntity) {
        DebugLog.i("ry-IflyMeetingActivity", memberEntity.toString());
        currentMemberEntity = memberEntity;

        if (memberSettingDialogSide == null) {
            memberSettingDialogSide = new CustomSideDialog();
            MemberSettingView view = new MemberSettingView(ElsaviaMeetingAttendeeListActivity.this);
            view.setMemberSettingClickListener(new MemberSettingView.MemberSettingViewClickListener() {
                @Override
                public void audioMuteOperation(MemberEntity memberEntity) {
                    SendCommandHelper.sendAskSoundSwitch(memberEntity.getUserId(), !memberEntity.isAudioAvailable());
                    if (memberSettingDialogSide != null && memberSettingDialogSide.isShowing()) {
                        memberSettingDialogSide.dismiss();
                    }
                }

                @Override
                public void videoMuteOperation(MemberEntity memberEntity) {
                    SendCommandHelper.sendAskCameraSwitch(memberEntity.getUserId(), !memberEntity.isVideoAvailable());
                    if (memberSettingDialogSide != null && memberSettingDialogSide.isShowing()) {
                        memberSettingDialogSide.dismiss();
                    }
                }

                @Override
                public void cancelClick(View v) {
                    if (memberSettingDialogSide != null && memberSettingDialogSide.isShowing()) {
                        memberSettingDialogSide.dismiss();
                    }
                }

                @Override
                public void onPrivateChat(MemberEntity memberEntity) {
                    startPrivateChat(memberEntity);
                    if (memberSettingDialogSide != null && memberSettingDialogSide.isShowing()) {
                        memberSettingDialogSide.dismiss();
                    }
                }
            });
            memberSettingDialogSide.setContentView(view);
            memberSettingDialogSide.setBackgroundRes(R.drawable.ifly_attendee_setting_bg_left);
            memberSettingDialogSide.setPaddingLeft(ScreenUtil.dip2px(this, 8));
        }
        MemberSettingView memberSettingView = (MemberSettingView) memberSettingDialogSide.getContentView();
        memberSettingView.setMemberInfo(mVideoWebSocket, MeetingOperationStatus.ROLE, memberEntity);
        if (!memberSettingDialogSide.isShowing()) {
            memberSettingDialogSide.show(getSupportFragmentManager(), "inviteDialog");
        }
    }

    /**
     * Shortcut for a non-H.323 locked notice; showWx picks the WeChat variant.
     */
    private void showLockedInviteDialog(boolean showWx) {
        showLockedInviteDialog(false, showWx);
    }

    /**
     * Builds a fresh dialog on every call. Attendees get an information-only notice. Otherwise the
     * right button unlocks the meeting and then continues the chosen invite: copy the H.323
     * address if isH323 is set, share to WeChat if showWx is set, or else copy the meeting info.
     * isH323 is checked before showWx.
     */
    private void showLockedInviteDialog(boolean isH323, boolean showWx) {

        if (ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
            lockedInviteDialog = new CommonDialog.Builder(this)
                    .setTitle("邀请参会人").setContent("会议已被主持人锁定，新的参会人无法加入会议，主持人解锁后可进行邀请")
                    .setCancelVisible(false)
                    .setRightButton("知道了").builder();
        } else if (isH323) {
            lockedInviteDialog = new CommonDialog.Builder(this)
                    .setTitle("邀请参会人").setContent(getString(R.string.ifly_meeting_locked_h323))
                    .setLeftButton("暂不邀请")
                    .setRightButton("解锁并复制")
                    .setRightButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mItemClickListener.unlockMeeting();
                            copyH323Num();
                        }
                    }).builder();
        } else if (showWx) {
            lockedInviteDialog = new CommonDialog.Builder(this)
                    .setTitle("邀请参会").setContent("会议已锁定，是否解锁会议并邀请其他参会人？")
                    .setLeftButton("暂不邀请")
                    .setRightButton("解锁并邀请")
                    .setRightButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mItemClickListener.unlockMeeting();
                            inviteByWx();
                        }
                    }).builder();
        } else {
            lockedInviteDialog = new CommonDialog.Builder(this)
                    .setTitle("邀请参会人").setContent("会议已锁定，是否解锁会议并复制会议信息")
                    .setLeftButton("暂不邀请")
                    .setRightButton("解锁并复制")
                    .setRightButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mItemClickListener.unlockMeeting();
                            copyInviteInfo();
                        }
                    }).builder();
        }
        if (!lockedInviteDialog.isShowing()) {
            lockedInviteDialog.show();
        }

    }

    /**
     * Builds a multi-line invitation from the nickname, meeting name, share link, meeting number
     * and password, and copies it to the clipboard. The values are read from static fields when it
     * is called.
     */
    private void copyInviteInfo() {
        IMSUtils.copyTextClipboard(this,
                MeetingOperationStatus.NICKNAME + " 邀请您加入【" + MeetingOperationStatus.MEETING_NAME + "】\n"
                        + "\n点击链接直接加入会议：" + MeetingConstants.SHAREURL
                        + "\n\n会议号：" + MeetingOperationStatus.PMI + " 会议密码：" + MeetingOperationStatus.PASSWORD
                        + "\n\n最新版本下载地址：https://meeting.example/download.html");
        ToastUtils.showLong(weakReference.get(), "复制成功");
    }

    /**
     * If WeChat is not installed, only an error toast is shown. Otherwise it picks SHAREURL when
     * NODE_URL is set and SHARE_APPOINT_URL when it is empty, and shares it with a title and the
     * shown meeting id.
     */
    private void inviteByWx() {
        boolean isWx = SystemUtil.isWeixinAvilible(weakReference.get());
        if (isWx) {
            ShareToWx wx = new ShareToWx();
            String title = MeetingOperationStatus.NICKNAME + "邀请您加入一场会议";
            String content = "会议正在进行中，请尽快加会\n会议号：" + MeetingConstants.SHOW_MEETING_ID;
            // scene 0: share to a WeChat chat session
            if (!TextUtils.isEmpty(MeetingOperationStatus.NODE_URL)) {
                wx.shareUrl(0, weakReference.get(), MeetingConstants.SHAREURL, title, content);
            } else {
                wx.shareUrl(0, weakReference.get(), MeetingConstants.SHARE_APPOINT_URL, title, content);
            }
        } else {
            ToastUtils.showShort(weakReference.get(), getResources().getString(R.string.pay_wechat_error));
        }
    }

    /**
     * Copies ROOM_ID@ACCESS_IP with :ACCESS_PORT added only when a port is set. For example, room
     * 100, host h and port 5060 give 100@h:5060, and an empty port gives 100@h.
     */
    private void copyH323Num() {
        IMSUtils.copyTextClipboard(this, MeetingOperationStatus.ROOM_ID + "@" + MeetingOperationStatus.ACCESS_IP + (TextUtils.isEmpty(MeetingOperationStatus.ACCESS_PORT) ? "" : ":" + MeetingOperationStatus.ACCESS_PORT));
        ToastUtils.showLong(weakReference.get(), getString(R.string.ifly_copy_h323_success));
    }

    /**
     * The nickname is passed to the view only when the dialog is first built; later calls reuse
     * that view as it is.
     */
    private void showInviteDialog() {
        if (inviteDialog == null) {
            inviteDialog = new CustomDragDialog();
            InviteInfoView view = new InviteInfoView(weakReference.get());
            view.setInviteInfoClickListener(new InviteInfoView.InviteInfoClickListener() {
                @Override
                public void cancelClick(View v) {
                    if (inviteDialog != null && inviteDialog.isShow()) {
                        inviteDialog.dismiss();
                    }
                }
            });
            view.setData(MeetingOperationStatus.NICKNAME);
            inviteDialog.setContentView(view);
        }
        if (!inviteDialog.isShow()) {
            inviteDialog.show(getSupportFragmentManager(), "inviteDialog");
        }
    }

    /**
     * The dialog is built once, but its switches are reset on every show from MUTE_WHEN_JOIN and
     * LOCK_MEETING. While it is open, the mute and lock events keep them current.
     */
    private void showAllMemberAudioSettingDialog() {
        if (allMemberAudioSettingDialog == null) {
            allMemberAudioSettingDialog = new CustomDragDialog();
            AllMemberAudioSettingView view = new AllMemberAudioSettingView(ElsaviaMeetingAttendeeListActivity.this);
            view.setAllMemberAudioSettingClickListener(new AllMemberAudioSettingView.AllMemberAudioSettingClickListener() {
                @Override
                public void allMemberAudioJoinMute(boolean isMuteWhenJoin) {
                    DebugLog.i("ry-IflyMeetingActivity", "AllMemberAudioJoinMute : " + isMuteWhenJoin);
                    // Toggles send commands right away; the dialog does not change the static
                    // flags itself.
                    SendCommandHelper.sendAllMemberJoinMute(isMuteWhenJoin);
                }

                @Override
                public void cancelClick(View v) {
                    if (allMemberAudioSettingDialog != null && allMemberAudioSettingDialog.isShow()) {
                        allMemberAudioSettingDialog.dismiss();
                    }
                }

                @Override
                public void lockMeeting(boolean isLocked) {
                    DebugLog.i("ry-IflyMeetingActivity", "lockMeeting : " + isLocked);
                    SendCommandHelper.sendLockMeeting(isLocked);
                }
            });
            allMemberAudioSettingDialog.setContentView(view);
        }
        AllMemberAudioSettingView AllMemberAudioView = (AllMemberAudioSettingView) allMemberAudioSettingDialog.getContentView();
        AllMemberAudioView.setAllMute(MeetingOperationStatus.MUTE_WHEN_JOIN);
        AllMemberAudioView.setLockMeeting(MeetingOperationStatus.LOCK_MEETING);
        if (!allMemberAudioSettingDialog.isShow()) {
            allMemberAudioSettingDialog.show(getSupportFragmentManager(), "allMemberAudioSettingView");
        }
    }

    /**
     * Landscape twin: vertically centred, with width ScreenUtil.screenHeight to match the side
     * panel's width in onCreate.
     */
    private void showAllMemberAudioSettingDialogSide() {
        if (allMemberAudioSettingDialogSide == null) {
            allMemberAudioSettingDialogSide = new CustomSideDialog();
            AllMemberAudioSettingView view = new AllMemberAudioSettingView(ElsaviaMeetingAttendeeListActivity.this);
            view.setLandscape(true);
            view.setAllMemberAudioSettingClickListener(new AllMemberAudioSettingView.AllMemberAudioSettingClickListener() {
                @Override
                public void allMemberAudioJoinMute(boolean isMuteWhenJoin) {
                    DebugLog.i("ry-IflyMeetingActivity", "AllMemberAudioJoinMute : " + isMuteWhenJoin);
                    SendCommandHelper.sendAllMemberJoinMute(isMuteWhenJoin);
                }

                @Override
                public void cancelClick(View v) {
                    if (allMemberAudioSettingDialogSide != null && allMemberAudioSettingDialogSide.isShowing()) {
                        allMemberAudioSettingDialogSide.dismiss();
                    }
                }

                @Override
                public void lockMeeting(boolean isLocked) {
                    DebugLog.i("ry-IflyMeetingActivity", "lockMeeting : " + isLocked);
                    SendCommandHelper.sendLockMeeting(isLocked);
                }
            });
            allMemberAudioSettingDialogSide.setContentView(view);
            allMemberAudioSettingDialogSide.setCenterVertical(true);
            allMemberAudioSettingDialogSide.setWidth(ScreenUtil.screenHeight(this));
        }
        AllMemberAudioSettingView AllMemberAudioView = (AllMemberAudioSettingView) allMemberAudioSettingDialogSide.getContentView();
        AllMemberAudioView.setAllMute(MeetingOperationStatus.MUTE_WHEN_JOIN);
        AllMemberAudioView.setLockMeeting(MeetingOperationStatus.LOCK_MEETING);
        if (!allMemberAudioSettingDialogSide.isShowing()) {
            allMemberAudioSettingDialogSide.show(getSupportFragmentManager(), "allMemberAudioSettingView");
        }
    }

    /**
     * Confirmation for muting everyone; the chosen state is forwarded as the all-mute command.
     */
    private void showMuteAllAudioDialog() {
        if (muteAllAudioDialog == null) {
            muteAllAudioDialog = new MuteAllAudioDialog(this);
            muteAllAudioDialog.setMuteAllAudioClickLisenter(new MuteAllAudioDialog.MuteAllAudioClickLisenter() {
                @Override
                public void muteState(boolean isMute) {
                    DebugLog.i("ry-IflyMeetingActivity", "MuteAllAudioDialog : " + isMute);
                    SendCommandHelper.sendAllSoundMute(isMute);
                }
            });
        }
        muteAllAudioDialog.myShow();
    }

    /**
     * Uses the same RemoveAllDialog as single removal, switched into remove-all mode before it is
     * shown.
     */
    private void showRemoveAllDialog() {
        initRemoveAllDialog();
        if (removeAllDialog != null) {
            removeAllDialog.setIsRemoveAll(true);
            if (!removeAllDialog.isShowing()) {
                removeAllDialog.myShow();
            }
        }
    }

    /**
     * Single-user mode: the user id and name are stored on the shared dialog so that its callback
     * gets this id back.
     */
    private void showRemoveDialog(String userId, String name) {
        initRemoveAllDialog();
        if (removeAllDialog != null) {
            removeAllDialog.setIsRemoveAll(false);
            removeAllDialog.setUserId(userId);
            removeAllDialog.setUserName(name);
            if (!removeAllDialog.isShowing()) {
                removeAllDialog.myShow();
            }
        }

    }

    /**
     * Built once. Remove-all gathers every invited user from AttendeeManager except presenter-role
     * entries. The type is "1" for all and "0" for one, which is the same value RemoveResultEvent
     * reads to choose its toast.
     */
    private void initRemoveAllDialog() {
        if (removeAllDialog == null) {
            removeAllDialog = new RemoveAllDialog(this);
            removeAllDialog.setRemoveClickListener(new RemoveAllDialog.RemoveClickListener() {
                @Override
                public void remove(boolean isMember, boolean removeAll, String userId) {
                    List<String> userIds = new ArrayList<>();
                    if (removeAll) {
                        List<InvitedUserEntity> list = AttendeeManager.getInstance().getInvitedUserList();
                        if (list != null && list.size() > 0) {
                            for (InvitedUserEntity userEntity : list) {
                                if (ConstantsCode.isPresenter(userEntity.getRole())) {
                                    continue;
                                }
                                userIds.add(userEntity.getUserId());
                            }
                        }
                    } else {
                        userIds.add(userId);
                    }

                    // With remove-all and no eligible users, an empty id list is still sent.
                    SendCommandHelper.sendRemoveInvited(isMember, userIds, removeAll ? "1" : "0");
                }
            });
        }
    }

    /**
     * Opens the shared call dialog in call-all mode.
     */
    private void showCallAllDialog() {
        initCallAllDialog();
        if (callAllDialog != null) {
            callAllDialog.setCallAll(true);
            if (!callAllDialog.isShowing()) {
                callAllDialog.myShow();
            }
        }
    }

    /**
     * Single-user mode for the shared call dialog, storing the user id and name before it is
     * shown.
     */
    private void showCallDialog(String userId, String name) {
        initCallAllDialog();
        if (callAllDialog != null) {
            callAllDialog.setCallAll(false);
            callAllDialog.setUserId(userId);
            callAllDialog.setUserName(name);
            if (!callAllDialog.isShowing()) {
                callAllDialog.myShow();
            }
        }
    }

    /**
     * Built once. Call-all picks only invited users whose call status is 2, 3, 4 or 6. If no id is
     * collected, nothing is sent and no loading dialog appears. The type is "1" for all and "0"
     * for one.
     */
    private void initCallAllDialog() {
        if (callAllDialog == null) {
            callAllDialog = new CallAllDialog(this);
            callAllDialog.setCallClickListener(new CallAllDialog.CallClickListener() {
                @Override
                public void call(boolean callAll, String userId) {
                    List<String> userIds = new ArrayList<>();
                    if (callAll) {
                        List<InvitedUserEntity> list = AttendeeManager.getInstance().getInvitedUserList();
                        if (list != null && list.size() > 0) {
                            for (InvitedUserEntity userEntity : list) {
                                if (userEntity.getCallStatus() == 2 ||
                                        userEntity.getCallStatus() == 3 ||
                                        userEntity.getCallStatus() == 4 ||
                                        userEntity.getCallStatus() == 6) {
                                    userIds.add(userEntity.getUserId());
                                }
                            }
                        }
                    } else {
                        userIds.add(userId);
                    }
                    // 呼叫邀请
                    DebugLog.e(TAG, "call " + userIds.size());
                    if (userIds.size() > 0) {
                        SendCommandHelper.sendCall(userIds, callAll ? "1" : "0");
                        showLoadingDialog("呼叫邀请中，请稍后");
                    }
                }
            });
        }
    }

    /**
     * The loading dialog is created on first use from the activity's weak reference. If it is
     * already showing, it is dismissed and shown again so the new tip text takes effect.
     */
    protected void showLoadingDialog(String loadingText) {
        if (loadingDialog == null) {
            loadingDialog = IflyProgressDialog.getProgressDialog(weakReference);
        } else if (loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
        loadingDialog.setTips(loadingText);
        loadingDialog.show();
    }

    /**
     * Clears the tip text before dismissing, so the next show starts blank unless it sets a new
     * tip.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.setTips("");
            loadingDialog.dismiss();
        }
    }

    /**
     * Call-all is enabled if any invited user's status is anything other than 5; it is dimmed to
     * 30% alpha otherwise. For example, statuses [5, 5] disable it, [5, 2] enable it, and an empty
     * list disables it.
     */
    private void setCallAllStatus() {
        boolean enable = false;
        if (mInvitedUserList.size() > 0) {
            for (InvitedUserEntity userEntity : mInvitedUserList) {
                if (userEntity.getCallStatus() == 5) {
                    continue;
                }
                enable = true;
                break;
            }
        }
        tvCallAll.setEnabled(enable);
        if (enable) {
            tvCallAll.setAlpha(1f);
        } else {
            tvCallAll.setAlpha(0.3f);
        }
    }

    /**
     * Remove-all is enabled if at least one invited user is not presenter-role; a list of only
     * presenters, or an empty list, dims it to 30% alpha.
     */
    private void setRemoveAllStatus() {
        boolean enable = false;
        if (mInvitedUserList.size() > 0) {
            for (InvitedUserEntity userEntity : mInvitedUserList) {
                if (ConstantsCode.isPresenter(userEntity.getRole())) {
                    continue;
                }
                enable = true;
                break;
            }
        }
        tvRemoveAll.setEnabled(enable);
        if (enable) {
            tvRemoveAll.setAlpha(1f);
        } else {
            tvRemoveAll.setAlpha(0.3f);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ElsaviaActivityManagers.removeActivity(weakReference);
    }

    /**
     * Sticky, so a refresh posted before this screen opened is applied on registration; it goes
     * through the 20 ms debounce.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        updateDataDelayed(mAttendeeManager.getAttendeeList());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateRoleEvent event) {
        if (!ConstantsCode.isPresenterOrCoPresenter(MeetingOperationStatus.ROLE)) {
            mInvitedUserList.clear();
            setTitle();
        }
        updateRole();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateMuteEvent event) {
        if (allMemberAudioSettingDialog != null && allMemberAudioSettingDialog.isShow()) {
            AllMemberAudioSettingView AllMemberAudioView = (AllMemberAudioSettingView) allMemberAudioSettingDialog.getContentView();
            AllMemberAudioView.setAllMute(MeetingOperationStatus.MUTE_WHEN_JOIN);
        }
        if (allMemberAudioSettingDialogSide != null && allMemberAudioSettingDialogSide.isShowing()) {
            AllMemberAudioSettingView AllMemberAudioView = (AllMemberAudioSettingView) allMemberAudioSettingDialogSide.getContentView();
            AllMemberAudioView.setAllMute(MeetingOperationStatus.MUTE_WHEN_JOIN);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLockMeetingEvent event) {
        if (allMemberAudioSettingDialog != null && allMemberAudioSettingDialog.isShow()) {
            AllMemberAudioSettingView AllMemberAudioView = (AllMemberAudioSettingView) allMemberAudioSettingDialog.getContentView();
            AllMemberAudioView.setLockMeeting(MeetingOperationStatus.LOCK_MEETING);
        }
        if (allMemberAudioSettingDialogSide != null && allMemberAudioSettingDialogSide.isShowing()) {
            AllMemberAudioSettingView AllMemberAudioView = (AllMemberAudioSettingView) allMemberAudioSettingDialogSide.getContentView();
            AllMemberAudioView.setLockMeeting(MeetingOperationStatus.LOCK_MEETING);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseEvent closeEvent) {
        finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(DisableChatEvent event) {
        mConfMemberAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateAttendeeUnjoinEvent event) {
        updateInvitedUserList(AttendeeManager.getInstance().getInvitedUserList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshInvitedEvent event) {
        if (mInvitedAdapter != null) {
            mInvitedAdapter.notifyDataSetChanged();
        }
        setCallAllStatus();
        setRemoveAllStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoveResultEvent event) {
        if (event == null || event.getResult() == null) {
            return;
        }
        String type = event.getResult().getType();
        if (event.getResult().isResult()) {
            if ("1".equals(type)) {
                ToastUtils.showShort(this, getString(R.string.ifly_toast_remove_all_success));
            } else {
                ToastUtils.showShort(this, getString(R.string.ifly_toast_remove_invited_success));
            }
        } else {
            if ("1".equals(type)) {
                ToastUtils.showShort(this, getString(R.string.ifly_toast_remove_all_failed));
            } else {
                ToastUtils.showShort(this, getString(R.string.ifly_toast_remove_invited_failed));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallResultEvent event) {
        dismissLoadingDialog();
        if (event == null || event.getCallResultBean() == null) {
            return;
        }
        if ("1".equals(event.getCallResultBean().getType())) {
            if (event.getCallResultBean().isResult()) {
                ToastUtils.showShort(this, getString(R.string.ifly_toast_call_all_success));
            } else {
                ToastUtils.showShort(this, getString(R.string.ifly_toast_call_all_failed));
            }
        } else {
            if (event.getCallResultBean().isResult()) {
                ToastUtils.showShort(this, getString(R.string.ifly_toast_call_invited_success));
            } else {
                ToastUtils.showShort(this, getString(R.string.ifly_toast_call_invited_failed));
            }
        }
    }

    /**
     * Portrait invite options, built once. Each option first closes this dialog and then, if the
     * meeting is locked, sends the user to the matching unlock-and-continue notice.
     */
    private void showMoreDialog() {
        if (moreOperationDialog == null) {
            moreOperationDialog = new CustomDragDialog();
            InviteOptionsView view = new InviteOptionsView(this);
            view.setInviteOptionsClickListener(new InviteOptionsView.InviteOptionsClickListener() {
                @Override
                public void onCallingClick() {
                    if (moreOperationDialog.isShow()) {
                        moreOperationDialog.dismiss();
                    }
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        showLockedCallingDialog();
                    } else {
                        gotoContactsActivity();
                    }
                }

                @Override
                public void onCopyInfoClick() {
                    if (moreOperationDialog.isShow()) {
                        moreOperationDialog.dismiss();
                    }
                    // 复制会议信息
                    iDataEvent("P4400001");
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        showLockedInviteDialog(false);
                    } else {
                        copyInviteInfo();
                    }
                }

                @Override
                public void onWechatInvited() {
                    if (moreOperationDialog.isShow()) {
                        moreOperationDialog.dismiss();
                    }
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        showLockedInviteDialog(true);
                    } else {
                        inviteByWx();
                    }
                }

                @Override
                public void onCancelClick() {
                    if (moreOperationDialog.isShow()) {
                        moreOperationDialog.dismiss();
                    }
                }

                @Override
                public void onCopyH323() {
                    if (moreOperationDialog.isShow()) {
                        moreOperationDialog.dismiss();
                    }
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        // H.323 copy while locked uses the H.323 notice, whose right button
                        // unlocks and copies the address.
                        showLockedInviteDialog(true, false);
                    } else {
                        copyH323Num();
                    }
                }
            });
            moreOperationDialog.setContentView(view);
        }
        if (!moreOperationDialog.isShow()) {
            moreOperationDialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Landscape twin of showMoreDialog: the same option logic on a vertically centred side dialog
     * 200 dp wide.
     */
    private void showMoreDialogLandscape() {
        if (moreOperationDialogLandscape == null) {
            moreOperationDialogLandscape = new CustomSideDialog();
            InviteOptionsView view = new InviteOptionsView(this);
            view.setLandscape(true);
            view.setInviteOptionsClickListener(new InviteOptionsView.InviteOptionsClickListener() {
                @Override
                public void onCallingClick() {
                    if (moreOperationDialogLandscape.isShowing()) {
                        moreOperationDialogLandscape.dismiss();
                    }
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        showLockedCallingDialog();
                    } else {
                        gotoContactsActivity();
                    }
                }

                @Override
                public void onCopyInfoClick() {
                    if (moreOperationDialogLandscape.isShowing()) {
                        moreOperationDialogLandscape.dismiss();
                    }
                    // 复制会议信息
                    iDataEvent("P4400001");
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        showLockedInviteDialog(false);
                    } else {
                        copyInviteInfo();
                    }
                }

                @Override
                public void onWechatInvited() {
                    if (moreOperationDialogLandscape.isShowing()) {
                        moreOperationDialogLandscape.dismiss();
                    }
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        showLockedInviteDialog(true);
                    } else {
                        inviteByWx();
                    }

                }

                @Override
                public void onCancelClick() {
                    if (moreOperationDialogLandscape.isShowing()) {
                        moreOperationDialogLandscape.dismiss();
                    }
                }

                @Override
                public void onCopyH323() {
                    if (moreOperationDialogLandscape.isShowing()) {
                        moreOperationDialogLandscape.dismiss();
                    }
                    if (MeetingOperationStatus.LOCK_MEETING) {
                        showLockedInviteDialog(true, false);
                    } else {
                        copyH323Num();
                    }
                }
            });
            moreOperationDialogLandscape.setContentView(view);
            moreOperationDialogLandscape.setCenterVertical(true);
            moreOperationDialogLandscape.setWidth(ScreenUtils.dp2px(this, 200));
        }
        if (!moreOperationDialogLandscape.isShowing()) {
            moreOperationDialogLandscape.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Builds a new notice on each call. Its right button unlocks the meeting and then opens
     * contact selection.
     */
    private void showLockedCallingDialog() {
        lockedCallingDialog = new CommonDialog.Builder(this)
                .setTitle(getString(R.string.ifly_txt_calling_invite))
                .setContent(getString(R.string.ifly_tip_locked_calling_invite))
                .setLeftButton(getString(R.string.ifly_txt_not_invite))
                .setRightButton(getString(R.string.ifly_txt_unlock_invite))
                .setRightButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.unlockMeeting();
                        gotoContactsActivity();
                    }
                }).builder();
        if (!lockedCallingDialog.isShowing()) {
            lockedCallingDialog.show();
        }
    }

    /**
     * Opens contact selection only when AUTHORIZATION is empty. Type 2 and request code 123 match
     * the check in onActivityResult.
     */
    private void gotoContactsActivity() {
        if (TextUtils.isEmpty(MeetingConstants.AUTHORIZATION)) {
            ARouter.getInstance()
                    .build("/add_contact/activity")
                    .withInt("type", 2)
                    .navigation(this, 123);
        }
    }

    /**
     * Reads the orientation from the current resources configuration, so it reflects the change by
     * the time onConfigurationChanged runs.
     */
    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from contact selection with result 1001 switches to the invited tab, but only
        // if invited users are already listed.
        if (requestCode == 123 && resultCode == 1001 && mInvitedUserList.size() > 0) {
            tabInvited.performClick();
        }
    }
}
