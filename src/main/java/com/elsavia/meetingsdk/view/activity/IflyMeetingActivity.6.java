package com.elsavia.meetingsdk.view.activity;
import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.GotoBuyEvent;
import com.elsavia.common.entity.OperationEntity;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.utils.UrlUtils;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeeting;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.adapter.MemberListAdapter;
import com.elsavia.meetingsdk.conference.screencapture.ScreenCaptureService;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.utils.PermissionTipsHelper;
import com.elsavia.meetingsdk.utils.permission.IOnPermissionCallback;
import com.elsavia.meetingsdk.utils.permission.PermissionUtils;
import com.elsavia.meetingsdk.view.dialog.CommonDialog;
import com.elsavia.meetingsdk.view.dialog.ConfirmDialog;
import com.elsavia.meetingsdk.view.dialog.CustomDragDialog;
import com.elsavia.meetingsdk.view.dialog.CustomPopwindow;
import com.elsavia.meetingsdk.view.dialog.CustomRecyclerView;
import com.elsavia.meetingsdk.view.dialog.MeetingInfoPopwindow;
import com.elsavia.meetingsdk.view.dialog.MoreOperationPortraitView;
import com.elsavia.meetingsdk.widget.CustomSubtitleView;
import com.elsavia.meetingsdk.widget.CustomWebView;
import com.elsavia.meetingsdk.widget.MeetingBottomBarView;
import com.elsavia.meetingsdk.widget.MeetingHeadBarView;
import com.elsavia.meetingsdk.widget.MeetingVideoView;
import com.elsavia.meetingsdk.widget.PIPViewBig;
import com.elsavia.meetingsdk.widget.ScreenShareView;
import com.elsavia.meetingsdk.widget.ShareViewSmall;
import com.elsavia.meetingsdk.widget.ZoomTranslateDoubleTapController;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {

    // 主屏（加载共享时的容器）
    private ZoomTranslateDoubleTapController mView_share;
    private String mFocusUserId;
    private Map<String/*userId*/, MemberEntity> mStringMemberEntityMap;
    private String mUserId;
    private String shareFocusUserId = "";
    private String shareUserId = "";
    //子用户共享中
    private int subUserCount;
    private Handler mHandler;
    private String curShareWhitBoardUserId;
    boolean needAutoSwap = true;

    private boolean isShowToolsBar = true;
    private int mVideoResolutionMode = 1;
    private int mOrientation = -1;

    private OrientationEventListener orientationListener;
    private boolean mHasTransDuration = true;
    private MeetingHeadBarView meetingHeadBarView;
    private MeetingBottomBarView meetingBottomBarView;
    private CustomRecyclerView mListRv;
    private AttendeeManager mAttendeeManager;
    private MemberListAdapter mMemberListAdapter;
    private XRTCMeeting mXRTCMeeting;
    private int msgCount;
    private PIPViewBig plm_ps_big;
    private ShareViewSmall plm_share_user;

    private CustomDragDialog meetingInfoDialog;
    private MeetingInfoPopwindow meetingInfoDialogSide;
    private CustomDragDialog aiServiceDialog;
    private CustomPopwindow aiServiceDialogSide;
    private CustomDragDialog moreOperationDialog;
    private MoreOperationPortraitView moreOperationPortraitView;
    private LinearLayout callingTipsLayout;
    private RelativeLayout tipsLayout;
    private LinearLayout layoutTransDefect;
    private LinearLayout llMeetingTimeTips;
    private LinearLayout llWbCb;
    private CustomWebView webView;
    private CommonDialog mWbCbTipsDialog;
    private CommonDialog mOccupyOtherShareDialog;
    private CustomSubtitleView acCsvSubtitle;
    private ScreenShareView ai_ssv_root;
    private boolean isScreenCaptureStart;
    private boolean isFullText;
    private int shareRange;

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped for every button handled here.
        if (isFastClick()) {
            DebugLog.e("IflyMeetingActivity", "onClick: you click too fast");
            return;
        }

        if (view.getId() == R.id.ac_csv_subtitle) {
            // When the subtitle is not in alpha mode, a tap opens the full text. In alpha mode it
            // toggles the tool bars like a tap on the video.
            if (!acCsvSubtitle.isAlphaTrans()) {
                showFullText(true);
            } else {
                isShowToolsBar = !isShowToolsBar;
                btnLayoutAnimateShow(isShowToolsBar);
            }

        } else if (view.getId() == R.id.plm_ps_big || view.getId() == R.id.fl_container
                || view.getId() == R.id.plm_share_user) {
            isShowToolsBar = !isShowToolsBar;
            btnLayoutAnimateShow(isShowToolsBar);
        } else if (view.getId() == R.id.plm_ps_small) {
            // 已设置焦点视频时不切换
            if (!TextUtils.isEmpty(mFocusUserId)) {
                DebugLog.d("IflyMeetingActivity", "已设置焦点视频，无法切换");
                return;
            }
            needAutoSwap = true;
            swapTheFirstTwo(true);
        } else if (view.getId() == R.id.iv_switch_screen) {
            // 切换横竖屏
            if (isLandscape()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            // The listener is armed only after a manual switch. Without a usable sensor it stays
            // off, and the forced orientation stays until the next tap.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }

        } else if (view.getId() == R.id.tv_know) {
            // 我知道了
            mUnitHandler.removeMessages(1001);
            mUnitHandler.sendEmptyMessage(1001);

        } else if (view.getId() == R.id.btn_close_calling_tips) {
            callingTipsLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.btn_close_trans_defect) {
            layoutTransDefect.setVisibility(View.GONE);
        } else if (view.getId() == R.id.btn_close_time_tips) {
            llMeetingTimeTips.setVisibility(View.GONE);
            // The cloud tips show only after the time tips are closed, when isTj is set and there
            // is no transcription duration.
            if (UrlUtils.isTj && !mHasTransDuration) {
                tipsLayout.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.ll_wb_cb) {
            // Only the user who owns the current whiteboard can enter collaboration. The pending
            // 100006 message is cancelled so it cannot act on the hidden bar.
            if (mUserId.equals(curShareWhitBoardUserId)) {
                mHandler.removeMessages(100006);
                llWbCb.setVisibility(View.GONE);
                webView.enableClick(true);
                enterCollaBoration();
                btnLayoutAnimateShow(false);
            } else {
                // The content is fixed, so the dialog is built once and reused.
                if (mWbCbTipsDialog == null) {
                    mWbCbTipsDialog = new CommonDialog.Builder(this).setTitle("无法参与白板协作")
                            .setContent("因共享人已关闭【白板】协作，您无法参与协作，如有需求可联系共享人开启")
                            .setCancelVisible(false)
                            .setRightButton("知道了")
                            .builder();
                }
                mWbCbTipsDialog.show();
            }
        } else if (view.getId() == R.id.cloud_close) {
            tipsLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_to_buy) {
            EventBus.getDefault().post(new GotoBuyEvent());
        }
    }

    private void showChat() {
        btnLayoutAnimateShow(false);
        // The current count goes to the chat screen, then the badge is cleared.
        startActivity(new Intent(this, IflyChatActivity.class).putExtra("msgCount", msgCount));
        msgCount = 0;
        meetingBottomBarView.setRedPointNum(msgCount);
    }

    //共享按钮
    private void handleScreenShare() {
        // While a whiteboard is showing, the owner's own board is closed and replaced by screen
        // share. Someone else's board goes through occupyShare with type 1.
        if (webView.getVisibility() == View.VISIBLE) {
            if (mUserId.equals(curShareWhitBoardUserId)) {
                closeWhiteBoard(true);
                checkStartScreenPermission();
            } else {
                occupyShare(curShareWhitBoardUserId, 1);
            }
            return;
        } else if (isScreenCaptureStart) {
            //正在屏幕共享,点击不做响应
            return;
        }

        // Any active sub-user share blocks screen share for every role, unlike the whiteboard
        // path, which lets presenters take over.
        if (subUserCount > 0) {
            ToastUtils.showShort(weakReference.get(), "他人正在共享，你无法发起共享");
        } else {
            // With shareRange 2, attendees may not start a share.
            if (shareRange == 2 && ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
                ToastUtils.showShort(weakReference.get(), "您没有共享权限");
            } else {
                checkStartScreenPermission();
            }
        }

    }

    /**
     * The cached dialog is cleared on dismiss, so the next call rebuilds it. The click listener
     * captures the type of the call that built it, so without clearing, a later call would reuse a
     * stale type.
     */
    private void occupyOtherShare(int type) {
        if (mOccupyOtherShareDialog == null) {
            (mOccupyOtherShareDialog = new CommonDialog.Builder(this).setTitle("发起共享")
                    .setContent("确定开始共享？此操作将结束当前正在进行的共享")
                    .setLeftButton("暂不共享")
                    .setRightButton("确定共享")
                    .setRightButtonColor("#FF4754")
                    .setRightButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (type == 1) {
                                checkStartScreenPermission();
                            } else {
                                checkWhiteBoardPermission();
                            }
                        }
                    }).builder()).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            mOccupyOtherShareDialog = null;
                        }
                    });
        }
        mOccupyOtherShareDialog.show();
    }

    private void checkStartScreenPermission() {
        // The overlay permission is needed for the floating window shown during capture. If it is
        // denied, only a toast is shown and capture does not start.
        if (!PermissionUtils.isHasOverlaysPermission(IflyMeetingActivity.this)) {
            ConfirmDialog floatWindowDialog = new ConfirmDialog(IflyMeetingActivity.this);
            floatWindowDialog.setInfo("权限申请", "请在设置中开启悬浮框权限，以正常使用屏幕分享。", "取消", "确定", null);
            floatWindowDialog.setConfirmDialogClickListener(new ConfirmDialog.ConfirmDialogClickListener() {
                @Override
                public void cancelClick(View v) {
                    floatWindowDialog.dismiss();
                }

                @Override
                public void confirmClick(View v) {
                    PermissionUtils.with(IflyMeetingActivity.this)
                            .permission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                            .request(new IOnPermissionCallback() {

                                @Override
                                public void hasPermission(List<String> granted, boolean all) {
                                    startScreenCapture();
                                }

                                @Override
                                public void noPermission(List<String> denied, boolean quick) {
                                    ToastUtils.showLong(weakReference.get(), "需要打开悬浮窗权限");
                                }
                            });
                    floatWindowDialog.dismiss();
                }
            });

            floatWindowDialog.myShow(IflyMeetingActivity.this);
        } else {
            startScreenCapture();
        }
    }

    private void startScreenCapture() {
        iDataEvent("C1100001");
        // Set first, so handleScreenShare ignores further taps and handleShareWhitBoard knows to
        // stop capture.
        isScreenCaptureStart = true;
        mListRv.setVisibility(View.GONE);
        ai_ssv_root.setVisibility(View.VISIBLE);
        meetingBottomBarView.setVisibility(View.GONE);
        meetingHeadBarView.setVisibility(View.GONE);
        handleScreenCaptureEvent("com.iflytek.xrtcsdk.ACTION_START_PUSH");
        shareFocusUserId = mUserId;
        sendSetCloudRecordLayout();
        showFloatingWindow();
        setSubtitleVisible(false);

        // The operation is sent only when this account is first in the ordered member list. An
        // empty list sends nothing.
        if (mAttendeeManager.getOrderedMemberList().size() > 0
                && MeetingOperationStatus.ACCOUNT_ID.equals(mAttendeeManager.getOrderedMemberList()
                .get(0).getUserId())) {//持有者
            OperationEntity entity = new OperationEntity();
            // mUserId must be a decimal long here, or parseLong throws.
            entity.setAid(Long.parseLong(mUserId));
            if (mStringMemberEntityMap.get(mUserId) != null) {
                entity.setUserName(mStringMemberEntityMap.get(mUserId).getUserName());
            }
            entity.setType(2);
            SendCommandHelper.sendOperation(entity);
        }
    }

 
    private void setSubtitleVisible(boolean visible) {
        acCsvSubtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        setGalleryLayoutParams();
    }

    private void handleScreenCaptureEvent(String action) {
        DebugLog.d("IflyMeetingActivity", "handleScreenCaptureEvent: " + action);
        Intent intent2 = new Intent(this, ScreenCaptureService.class);
        intent2.setAction(action);
        // Start and stop both go through startForegroundService, so the service must call
        // startForeground soon after each start request or the system stops the app.
        startForegroundService(intent2);
    }

    private void stopScreenCapture() {
        isScreenCaptureStart = false;
        hideFloatingWindow();
        mListRv.setVisibility(View.VISIBLE);
        ai_ssv_root.setVisibility(View.GONE);
        meetingBottomBarView.setVisibility(View.VISIBLE);
        meetingHeadBarView.setVisibility(View.VISIBLE);
        handleScreenCaptureEvent("com.iflytek.xrtcsdk.ACTION_STOP_PUSH");
        if (mAttendeeManager.getOrderedMemberList().size() > 0
                && MeetingOperationStatus.ACCOUNT_ID.equals(mAttendeeManager.getOrderedMemberList()
                .get(0).getUserId())) {//持有者
            OperationEntity entity = new OperationEntity();
            // This must run before shareFocusUserId is cleared below. Long.parseLong throws
            // NumberFormatException unless the id is a decimal long.
            entity.setAid(Long.parseLong(shareFocusUserId));
            entity.setUserName("");
            entity.setType(2);
            SendCommandHelper.sendOperation(entity);
        }
        shareFocusUserId = "";
        sendSetCloudRecordLayout();
        updateSubtitleView();
        if (isGalleryFocus()) {
            mMemberListAdapter.notifyDataSetChanged();
        }
        bringFront();
    }

    private void handleShareWhitBoard() {
        // Going from own screen share to whiteboard skips the role checks. Capture is stopped
        // before the whiteboard is requested.
        if (isScreenCaptureStart) {
            stopScreenCapture();
            checkWhiteBoardPermission();
            return;
        }
        // When occupyShare returns false, for example because shareFocusUserId is not in the map,
        // this falls through to the whiteboard and permission checks below.
        if (subUserCount > 0 && occupyShare(shareFocusUserId, 2)) {
            return;
        }
        if (webView.getVisibility() == View.VISIBLE) {
            if (mUserId.equals(curShareWhitBoardUserId)) {
                return;
            } else {
                occupyShare(curShareWhitBoardUserId, 2);
                return;
            }
        }
        if (shareRange == 2 && ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
            ToastUtils.showShort(weakReference.get(), "您没有共享权限");
        } else {
            checkWhiteBoardPermission();
        }
    }

    /**
     * Returns true when the tap was consumed by a toast or the confirm dialog. Returns false when
     * no member is mapped to shareUserId or the role is none of the three, letting callers carry
     * on.
     */
    private boolean occupyShare(String shareUserId, int type) {
        MemberEntity entity = mStringMemberEntityMap.get(shareUserId);
        if (entity != null) {
            if (ConstantsCode.isAttendee(MeetingOperationStatus.ROLE)) {
                ToastUtils.showShort(weakReference.get(), shareRange == 2 ? "您没有共享权限" : "他人正在共享，你无法发起共享");
                return true;
            } else if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
                occupyOtherShare(type);
                return true;
            } else if (ConstantsCode.isCoPresenter(MeetingOperationStatus.ROLE)) {
                if (ConstantsCode.isPresenter(entity.getRole())) {
                    ToastUtils.showShort(weakReference.get(), "主持人正在共享，你无法发起共享");
                    return true;
                } else {
                    occupyOtherShare(type);
                    return true;
                }
            }
        }
        return false;
    }

    private void checkWhiteBoardPermission() {
        new PermissionTipsHelper(new PermissionTipsHelper.PermissionTipsListener() {
            @Override
            public void agree() {
                SendCommandHelper.startWhiteBoard(true);
            }

            @Override
            public void refuse() {
            }
        }).checkPermission(IflyMeetingActivity.this, 6, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void bringFront() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the first task whose top activity belongs to this package. On newer Android
        // versions the list holds only the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTaskInos = mActivityManager.getRunningTasks(1000);//获得当前运行的task
        for (ActivityManager.RunningTaskInfo rti : runningTaskInos) {
            //找到当前应用的task，将其切换到前台
            if (rti.topActivity.getPackageName().equals(getPackageName())) {
                mActivityManager.moveTaskToFront(rti.id, 1);
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (subUserCount > 0 && !TextUtils.isEmpty(shareUserId) && !shareUserId.equals(mUserId)) {//子屏幕共享人不是主屏幕共享人
            MemberEntity memberEntity = mStringMemberEntityMap
                    .get("*sub_" + shareUserId);
            if (memberEntity != null) {
                //由于横竖屏时画面比例不同，需重置SurfaceView的大小
                MeetingVideoView meetingVideoView = memberEntity.getMeetingVideoView();
                if (meetingVideoView != null) {
                    ViewGroup parent = (ViewGroup) meetingVideoView.getParent();
                    if (parent != null && parent == mView_share) {
                        meetingVideoView.getSurfaceView().getHolder().setSizeFromLayout();
                    }
                }
            }
        }

        processLocalCamera(newConfig);
        plm_share_user.init();
        disableFullScreenMode(newConfig.orientation);
        meetingBottomBarView.setCurrentOrientation(newConfig.orientation);
        setGalleryLayoutParams();
        updateFocusMember(false);
        if (isShareFocus() && plm_share_user.getShowingMember() != null) {
            updateShareSmallUser(plm_share_user.getShowingMember());
        }

        // Open dialogs are dismissed and reopened so their layout matches the new orientation.
        if (moreOperationDialog != null && moreOperationDialog.isShow()) {
            moreOperationDialog.dismiss();
            moreOperationClick();
        }
        if (moreOperationPortraitView != null && moreOperationPortraitView.isShowing()) {
            moreOperationPortraitView.dismiss();
            moreOperationClick();
        }

        // The landscape side panels and the portrait drag dialogs are swapped, keeping the same
        // panel open.
        if (isLandscape()) {
            if (meetingInfoDialog != null && meetingInfoDialog.isShow()) {
                meetingInfoDialog.dismiss();
                showMeetingInfoDialogSide(true);
            }
            if (aiServiceDialog != null && aiServiceDialog.isShow()) {
                aiServiceDialog.dismiss();
                showAIDialogSide();
            }
        } else {
            if (meetingInfoDialogSide != null && meetingInfoDialogSide.isShowing()) {
                meetingInfoDialogSide.dismiss();
                showMeetingInfoDialog(true);
            }
            if (aiServiceDialogSide != null && aiServiceDialogSide.isShowing()) {
                aiServiceDialogSide.dismiss();
                showAIDialog();
            }
        }
    }

    private void processLocalCamera(Configuration newConfig) {
        int video_resolution_mode = 0;
        // 分辨率适配：竖屏为 1，其余为 0
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            video_resolution_mode = 1;
        }
        mVideoResolutionMode = video_resolution_mode;
        MemberEntity cameraEnableEntity = mStringMemberEntityMap.get(mUserId);
        // The preview is restarted only for the local member with the camera flag set. If this
        // user is shown in the big view, its parent is refreshed before the restart.
        if (cameraEnableEntity != null && MeetingOperationStatus.CAMERA_ORIGINAL_STATE) {
            mXRTCMeeting.stopCameraPreview();
            if (isPipFocus() && plm_ps_big.getShowingMember() != null && mUserId.equals(plm_ps_big.getShowingMember().getUserId())) {
                MeetingVideoView meetingVideoView = plm_ps_big.getShowingMember().getMeetingVideoView();
                if (meetingVideoView != null) {
                    meetingVideoView.refreshParentView();
                }
            }
            startCameraPreview(cameraEnableEntity.getMeetingVideoView());
        }
    }

    private void initOrientationListener() {
        orientationListener = new OrientationEventListener(IflyMeetingActivity.this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Sensor events can still arrive while finishing and must not request an
                // orientation.
                if (isFinishing()) {
                    return;
                }
                int lastOrientation = mOrientation;
                // -1 is reported when the device lies flat. It resets mOrientation without
                // releasing the lock, so the next valid reading always differs from -1 and counts
                // as a change.
                if (rotation == -1) {
                    mOrientation = -1;
                    return;
                }
                // Readings within 10 degrees of 0, 90, 180 or 270 snap to that value. Readings in
                // the gaps keep the previous value, so 45 after 0 stays 0 and releases nothing.
                if ((rotation < 10) || (rotation > 350)) {
                    mOrientation = 0;
                } else if ((rotation > 80) && (rotation < 100)) {
                    mOrientation = 90;
                } else if ((rotation > 170) && (rotation < 190)) {
                    mOrientation = 180;
                } else if ((rotation > 260) && (rotation < 280)) {
                    mOrientation = 270;
                }

                try {
                    // 系统未开启自动旋转时不处理
                    if (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0) {
                        return;
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }

                // 方向变化后交还给系统决定屏幕方向
                if (lastOrientation != mOrientation) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back closes the full text view first. It leaves the meeting only when no full text is
        // showing.
        if (isFullText) {
            showFullText(false);
        } else {
            preExitMeeting();
        }
    }

}
