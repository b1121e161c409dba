package com.elsavia.meetingsdk.view.activity;

import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.WsResultEntity;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.base.BaseMeetingActivity;
import com.elsavia.meetingsdk.conference.XRTCMeeting;
import com.elsavia.meetingsdk.conference.XRTCMeetingDelegate;
import com.elsavia.meetingsdk.conference.impl.ixrtc.IXRTCMeeting;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.entity.UpdateShareUserInfo;
import com.elsavia.meetingsdk.entity.WbCollaborationStateBean;
import com.elsavia.meetingsdk.manager.AttendeeManager;
import com.elsavia.meetingsdk.utils.JsonUtil;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.view.dialog.CommonDialog;
import com.elsavia.meetingsdk.view.dialog.CustomRecyclerView;
import com.elsavia.meetingsdk.view.page.MeetingPageLayoutManager;
import com.elsavia.meetingsdk.widget.CustomSubtitleView;
import com.elsavia.meetingsdk.widget.CustomWebView;
import com.elsavia.meetingsdk.widget.MeetingVideoView;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IflyMeetingActivity extends BaseMeetingActivity implements XRTCMeetingDelegate, View.OnClickListener {

    private RecyclerView rv_list;
    private TextView rv_tv_page_number;
    private CustomRecyclerView mListRv;
    private TextView prm_tv_page_number;
    private XRTCMeeting mXRTCMeeting;
    private AttendeeManager mAttendeeManager;
    private Handler mHandler;

    private List<MemberEntity> mVisibleVideoStreams = new ArrayList<>();
    private Map<String, MemberEntity> mStringMemberEntityMap;
    private Map<String, IXRTCCloudDef.IXRTCRenderParams> mRemoteRenderParamsMap = new HashMap<>();
    private String mUserId;

    private int lastPageIndex;

    private int mInitGalleryHeight;
    private LinearLayout llWbCb;
    private boolean isNeedRefreshManager;

    private MeetingPageLayoutManager mPageLayoutManager;
    private List<MemberEntity> videoScreenMembers = new ArrayList<>();
    private String curShareWhitBoardUserId;
    private CustomWebView webView;
    private CustomSubtitleView acCsvSubtitle;
    private int whiteBoardToolHeight;
    private TextView tvWbCb;
    private boolean isLocalCameraOpen;
    private boolean isEnterCollaborate;

    private void enterCollaBoration() {
        webView.evaluateJavascript("javascript:window.channel.enterCollab()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                DebugLog.i("WhiteBoardJs", "enterCollaBoration: " + s);
                getWhiteBoardToolHeight();
                // The collaboration flag is set only once the script call has completed, not when
                // it is issued. The toolbar height request it starts finishes later, in its own
                // callback.
                isEnterCollaborate = true;
            }
        });
    }

    private void getWhiteBoardToolHeight() {
        webView.evaluateJavascript("javascript:window.channel.getToolbarHeight()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                DebugLog.i("WhiteBoardJs", "getWhiteBoardToolHeight: " + s);
                // WebView hands back the text "null" when the script returns nothing, so both that
                // and an empty result leave the old height and the subtitle layout untouched.
                if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                    float density = getResources().getDisplayMetrics().densityDpi / 160f;
                    // Converts the toolbar height the page reports in dp into pixels (densityDpi /
                    // 160). For example, a result of "40" at 480 dpi gives 40 * 3.0 = 120 px. The
                    // result must be a plain integer string for Integer.valueOf to parse it.
                    whiteBoardToolHeight = (int) (Integer.valueOf(s) * density);
                    DebugLog.i("WhiteBoardJs", "getWhiteBoardToolHeight: " + whiteBoardToolHeight);
                    if (MeetingOperationStatus.SHOW_SUBTITLE) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) acCsvSubtitle.getLayoutParams();
                        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                        // Setting -1 clears the subtitle's link to the bottom bar so it can anchor
                        // to the parent bottom, raised by the toolbar height. moveSubtitleToBottom
                        // restores the link.
                        layoutParams.bottomToTop = -1;
                        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                        layoutParams.bottomMargin = whiteBoardToolHeight;
                        acCsvSubtitle.setLayoutParams(layoutParams);
                    }
                }
            }
        });
    }

    private void notifyCollabSettingsResult(WsResultEntity entity) {
        WbCollaborationStateBean wbCollaborationStateBean = new WbCollaborationStateBean();
        // Collaboration counts as open only when the status is exactly "on". Any other value,
        // including null, means closed.
        wbCollaborationStateBean.setIsOpenCollab("on".equals(entity.getStatus()));
        String jsonStr = JsonUtil.jsonToString(wbCollaborationStateBean);
        DebugLog.i("WhiteBoardJs", "notifyCollabSettingsResult: " + jsonStr);
        // The JSON is inlined as a literal script argument, so it must be valid JavaScript object
        // syntax.
        webView.evaluateJavascript("javascript:window.channel.notifyCollabSettingsResult(" + jsonStr + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                DebugLog.i("WhiteBoardJs", "notifyCollabSettingsResult: " + s);
            }
        });
    }

    private void startWhiteBoard(String userId) {
        //已经在加载中,且已经开启了白板
        if (webView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(curShareWhitBoardUserId) && !curShareWhitBoardUserId.equals(userId)) {
            clearWbCache();
            if (curShareWhitBoardUserId.equals(mUserId)) {//分享者是本人
                showOccupyShareTips(userId);
            }
        }
        // The sharer must be stored before loadUrl, because the URL's room id and role are built
        // from it.
        this.curShareWhitBoardUserId = userId;
        webView.enableClick(false);
        webView.setVisibility(View.VISIBLE);
        String encodeName = "";
        try {
            // If encoding fails, the name is sent empty instead of aborting the load.
            encodeName = URLEncoder.encode(MeetingOperationStatus.NICKNAME, "utf-8");
        } catch (Exception e) {
        }

        try {
            // The room id is the meeting id followed by the sharer's id, so each sharer gets a
            // separate board. The role is "sharer" only when the account id equals the sharer id.
            webView.loadUrl(MeetingConstants.BASE_URL + "web/whiteboard/index.html?meetingId=" + MeetingOperationStatus.MEETING_ID + curShareWhitBoardUserId +
                    "&userName=" + encodeName + "&accountId=" + MeetingOperationStatus.ACCOUNT_ID + "&role=" + (MeetingOperationStatus.ACCOUNT_ID.equals(curShareWhitBoardUserId) ? "sharer" : "viewer"));
        } catch (Exception e) {
            DebugLog.i("WhiteBoardJs", "loadUrl失败 -- " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void showWbCb() {
        llWbCb.setVisibility(View.VISIBLE);
        tvWbCb.setVisibility(View.VISIBLE);

        // sendEmptyMessageDelayed does not remove earlier messages, so calling this twice within
        // three seconds queues two messages.
        mHandler.sendEmptyMessageDelayed(100006, 3000L);
    }

    /**
     * 关闭白板分享
     *
     * @param isSendMsg true：发送关闭指令；false：接收到关闭指令
     */
    private void closeWhiteBoard(boolean isSendMsg) {
        // A close received from the network must not send the command back, so only a local close
        // sends it.
        if (isSendMsg) {
            SendCommandHelper.startWhiteBoard(false);
        }
        clearWbCache();
        webView.setVisibility(View.GONE);
        llWbCb.setVisibility(View.GONE);
        // With the whiteboard gone, the subtitle is put back above the bottom bar.
        moveSubtitleToBottom();
    }

    private void moveSubtitleToBottom() {
        if (!MeetingOperationStatus.SHOW_SUBTITLE) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) acCsvSubtitle.getLayoutParams();
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToTop = R.id.ac_mbb_bottombar;
        layoutParams.bottomMargin = 0;
        acCsvSubtitle.setLayoutParams(layoutParams);
    }

    private CommonDialog mWbCbTipsDialog;

    private void showLoadFailedDialog(int fromType) {
        // The dialog is built once and reused. Its listeners keep the fromType given on that first
        // call.
        if (mWbCbTipsDialog == null) {
            mWbCbTipsDialog = new CommonDialog.Builder(this)
                    .setTitle("白板连接异常")
                    .setContent("抱歉，您的白板连接异常，重连期间将无法进行白板共享，是否重新连接")
                    .setLeftButton("返回会议")
                    .setCancelVisible(MeetingOperationStatus.ACCOUNT_ID.equals(curShareWhitBoardUserId))
                    .setRightButton("重连")
                    .setRightButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // fromType 0 restarts the whole share; any other value only asks the
                            // page to reload.
                            if (fromType == 0) {
                                closeWhiteBoard(true);
                                handleShareWhitBoard();
                            } else {
                                reload();
                            }
                        }
                    })
                    .setLeftButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            closeWhiteBoard(true);
                        }
                    })
                    .builder();
        }
        // Cancel visibility is recomputed on every show because the sharer may have changed since
        // the dialog was built.
        mWbCbTipsDialog.setCancelVisible(MeetingOperationStatus.ACCOUNT_ID.equals(curShareWhitBoardUserId));
        mWbCbTipsDialog.show();
    }

    private void reload() {
        webView.evaluateJavascript("javascript:window.channel.reload()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                DebugLog.i("WhiteBoardJs", "reload: " + s);
            }
        });
    }

    private void moveWbCbToSubtitle() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llWbCb.getLayoutParams();
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToTop = R.id.ac_csv_subtitle;
        llWbCb.setLayoutParams(layoutParams);
    }

    private void updateShareUserName(MemberEntity attendeeEntity) {
        // User info is pushed only while the whiteboard is showing; otherwise the call does
        // nothing.
        if (webView.getVisibility() == View.VISIBLE) {
            UpdateShareUserInfo updateShareUserInfo = new UpdateShareUserInfo();
            updateShareUserInfo.setUserName(attendeeEntity.getUserName());
            updateShareUserInfo.setArvatarColor(attendeeEntity.getUserAvatar());
            String jsonStr = JsonUtil.jsonToString(updateShareUserInfo);
            DebugLog.i("WhiteBoardJs", "updateShareUserName: " + jsonStr);
            webView.evaluateJavascript("javascript:window.channel.changeUserInfo(" + jsonStr + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    DebugLog.i("WhiteBoardJs", "changeUserInfo: " + s);
                }
            });
        }
    }

    private int mPageNumBottomMargin;

    //获取方向的长边
    private int getScreenHeight() {
        return isLandscape() ? ScreenUtil.screenWidth(this) : ScreenUtil.screenHeight(this);
    }

    private void setGalleryLayoutParams() {
        // The gallery is sized from the long edge, less the status bar and a 70dp strip. For
        // example, 2340 - 80 - 210 = 2050 px at density 3.
        mInitGalleryHeight = getScreenHeight() - ScreenUtil.getStatusBarHeight(this) - ScreenUtil.dip2px(this, 70);
        DebugLog.i("IflyMeetingActivity", "mInitGalleryHeight：" + mInitGalleryHeight);
        int leftMargin = 0;
        if (isLandscape() && !MeetingOperationStatus.SHOW_SUBTITLE) {
            // Centres the gallery horizontally with equal side padding. For example, a width of
            // 2000 and a gallery of 1600 give 200 px on each side.
            leftMargin = (ScreenUtil.getScreenWidth(this) - mInitGalleryHeight) / 2;
        }

        int topOffset, bottomMargin;
        if (isLandscape() && MeetingOperationStatus.SHOW_SUBTITLE) {
            topOffset = (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 70)) / 4;
            // Keeps the list in the middle half of the space above the 70dp strip. For example,
            // with a height of 1080 and 70dp = 210, the free space is 870, so the top is 217 and
            // the bottom is 1080 - 435 - 217 = 428, plus the page-number margin. Integer division
            // can lose a pixel.
            bottomMargin = ScreenUtil.getScreenHeight(this) - (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 70)) / 2 - (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 70)) / 4 + mPageNumBottomMargin;
        } else if (isLandscape()) {
            topOffset = 0;
            bottomMargin = mPageNumBottomMargin;
        } else if (MeetingOperationStatus.SHOW_SUBTITLE) {
            topOffset = 0;
            bottomMargin = mPageNumBottomMargin + ScreenUtil.dip2px(this, 70);
        } else {
            topOffset = (ScreenUtil.getScreenHeight(this) - mInitGalleryHeight) / 2;
            bottomMargin = topOffset + mPageNumBottomMargin;
        }

        mListRv.setPadding(leftMargin, topOffset, leftMargin, bottomMargin);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) prm_tv_page_number.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The page number sits inside the list's bottom padding, just above the extra
        // mPageNumBottomMargin.
        layoutParams.bottomMargin = bottomMargin - mPageNumBottomMargin;

        // setGlobalLayoutParams recomputes mInitGalleryHeight with the same formula and lays out
        // the second list after this manager is built.
        initLayoutManager();
        setGlobalLayoutParams();
    }

    private void setGlobalLayoutParams() {
        mInitGalleryHeight = getScreenHeight() - ScreenUtil.getStatusBarHeight(this) - ScreenUtil.dip2px(this, 70);
        DebugLog.i("IflyMeetingActivity", "setGlobalLayoutParams mInitGalleryHeight：" + mInitGalleryHeight);
        int leftMargin = 0;
        if (isLandscape() && !MeetingOperationStatus.SHOW_SUBTITLE) {
            leftMargin = (ScreenUtil.getScreenWidth(this) - mInitGalleryHeight) / 2;
        }

        int topOffset, bottomMargin;
        if (isLandscape() && MeetingOperationStatus.SHOW_SUBTITLE) {
            if (videoScreenMembers.size() == 1) {//横屏，字幕且只有一个画面时，竖直居中显示即可
                topOffset = 0;
                bottomMargin = mPageNumBottomMargin;
            } else if (videoScreenMembers.size() == 2) {//横屏，字幕且有2个画面时，垂直居中显示即可
                topOffset = 0;
                leftMargin = (ScreenUtil.getScreenWidth(this) - mInitGalleryHeight) / 2;
                bottomMargin = mPageNumBottomMargin;
            } else {
                // Zero, or three or more, members use the same middle-half band as
                // setGalleryLayoutParams.
                topOffset = (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 70)) / 4;
                int bottomOffset = (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 70)) / 4;
                bottomMargin = ScreenUtil.getScreenHeight(this) - (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 70)) / 2 - bottomOffset + mPageNumBottomMargin;
            }
        } else if (isLandscape()) {
            topOffset = 0;
            bottomMargin = mPageNumBottomMargin;
        } else if (MeetingOperationStatus.SHOW_SUBTITLE) {
            topOffset = 0;
            bottomMargin = ScreenUtil.dip2px(this, 70) + mPageNumBottomMargin;
        } else {
            topOffset = (ScreenUtil.getScreenHeight((this)) - mInitGalleryHeight) / 2;
            bottomMargin = topOffset + mPageNumBottomMargin;
        }

        DebugLog.e("IflyMeetingActivity", "setGlobalLayoutParams--" + leftMargin + "--" + topOffset + "--" + leftMargin + "--" + bottomMargin + "--" + (bottomMargin - mPageNumBottomMargin));
        rv_list.setPadding(leftMargin, topOffset, leftMargin, bottomMargin);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rv_tv_page_number.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = bottomMargin - mPageNumBottomMargin;

        setPageLayoutManager();
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void initLayoutManager() {
        if (isLandscape() && MeetingOperationStatus.SHOW_SUBTITLE) {
            mPageLayoutManager = new MeetingPageLayoutManager(1, 4);
        } else {
            mPageLayoutManager = new MeetingPageLayoutManager(2, 2);
        }
        mPageLayoutManager.setAllowContinuousScroll(false);
        mPageLayoutManager.setPageListener(pageListener);
        mPageLayoutManager.setSpacing(ScreenUtil.dip2px(this, 0f), ScreenUtil.dip2px(this, 0f));
        mPageLayoutManager.setPaddingVH(0, ScreenUtil.dip2px(this, 0f));
        // Carries lastPageIndex into the rebuilt manager so the current page is kept across
        // relayouts.
        mPageLayoutManager.setLastPage(lastPageIndex);
        // While the gallery is not focused, the new manager is kept and isNeedRefreshManager marks
        // it for attaching later.
        if (isGalleryFocus()) {
            mListRv.setLayoutManager(mPageLayoutManager);
        } else {
            isNeedRefreshManager = true;
        }
    }

    /**
     * 处理Rv中更新的用户视频
     */
    private void processVideoPlay(int start, int end) {
        List<String> olds = new ArrayList<>();
        List<String> newVisibleStream = new ArrayList<>();
        List<String> needStopStream = new ArrayList<>();
        List<MemberEntity> memberEntities = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            newVisibleStream.add(mAttendeeManager.getAttendeeList().get(i).getUserId());
            memberEntities.add(mAttendeeManager.getAttendeeList().get(i));
        }

        for (MemberEntity oldStream : mVisibleVideoStreams) {
            String oldUserId = oldStream.getUserId();
            olds.add(oldUserId);
            if (!newVisibleStream.contains(oldUserId)) {
                needStopStream.add(oldUserId);
            }
        }

        DebugLog.e("IflyMeetingActivity", "processVideoPlay " + "oldUserIds -- " + olds);
        DebugLog.e("IflyMeetingActivity", "processVideoPlay " + "newUserIds -- " + newVisibleStream);
        DebugLog.e("IflyMeetingActivity", "processVideoPlay " + "needStopIds -- " + needStopStream);


        //处理需要停流的
        for (String streamUserId : needStopStream) {
            MemberEntity meetingViewEntity = mStringMemberEntityMap.get(streamUserId);
            // Members with no entity or no video view have nothing to stop and are skipped.
            if (meetingViewEntity == null) continue;
            MeetingVideoView needStopVideoView = meetingViewEntity.getMeetingVideoView();
            if (needStopVideoView == null) {
                continue;
            }

            // The local user has no remote stream, so the preview is detached by passing null
            // instead of calling stopRemoteVideo.
            if (mUserId.equals(streamUserId)) {//停止本地视频预览
                needStopVideoView.setPlaying(false);

                mXRTCMeeting.updateLocalView(null);
            } else {
                // Only playing remote views are stopped, so members already stopped are not
                // stopped again.
                if (needStopVideoView.isPlaying()) {
                    DebugLog.i("IflyMeetingActivity", "stopRemoteVideo -- 画廊模式停流");
                    stopRemoteVideo(meetingViewEntity);
                }
            }
        }


        //处理播放新的(界面滑动或切换画廊的时候，新的画面可能播过视频，可能没播过）
        for (MemberEntity newStream : memberEntities) {
            MeetingVideoView needPlayVideoView = newStream.getMeetingVideoView();
            if (needPlayVideoView == null) {
                DebugLog.e("IflyMeetingActivity", "processVideoPlay MeetingVideoView is null! streamType = " + newStream.getStreamType());
                // Members that have never been rendered get their view created here and flagged to
                // be attached.
                needPlayVideoView = new MeetingVideoView(IflyMeetingActivity.this, newStream.getUserId(), 0, false);
                needPlayVideoView.setMeetingUserId(newStream.getUserId());
                needPlayVideoView.setNeedAttach(true);
                newStream.setMeetingVideoView(needPlayVideoView);
            }

            // Cells are reused on scroll or mode change, so the view is re-parented before it
            // plays.
            needPlayVideoView.refreshParent();

            if (!needPlayVideoView.isPlaying() && newStream.isVideoAvailable()) {
                if (mUserId.equals(newStream.getUserId())) {//本地用户
                    // 主动开通摄像头时启动预览
                    if (MeetingOperationStatus.CAMERA_ORIGINAL_STATE) {
                        // isLocalCameraOpen stops the preview from restarting on every page
                        // change. It becomes true only on this branch, where CAMERA_ORIGINAL_STATE
                        // is true.
                        if (!isLocalCameraOpen) {
                            needPlayVideoView.setPlaying(true);
                            startCameraPreview(newStream.getMeetingVideoView());
                        }

                        isLocalCameraOpen = MeetingOperationStatus.CAMERA_ORIGINAL_STATE;
                        IXRTCCloudDef.IXRTCRenderParams params = new IXRTCCloudDef.IXRTCRenderParams();
                        params.rotation = 0;
                        params.fillMode = 0;
                        params.mirrorType = 0;
                        mXRTCMeeting.setLocalRenderParams(params);
                    }
                } else {
                    DebugLog.e("IflyMeetingActivity", "newVisibleStream startRemoteView " + newStream.getUserId());
                    startRemoteVideo(newStream);

                    // Render parameters are reapplied only for users who already have an entry in
                    // mRemoteRenderParamsMap. Others keep the defaults from startRemoteVideo.
                    IXRTCCloudDef.IXRTCRenderParams params = mRemoteRenderParamsMap.get(newStream.getUserId());
                    if (params != null) {
                        int isLandscape = isLandscape() ? 1 : 0;
                        params.rotation = 0;
                        // Fill mode is 0 when the video's orientation flag (1 = landscape) matches
                        // the screen's, and 1 when it differs.
                        params.fillMode = (newStream.isLandscapeVideo() == isLandscape) ? 0 : 1;
                        params.mirrorType = 0;
                        newStream.setStreamType(0);
                        mRemoteRenderParamsMap.put(newStream.getUserId(), params);
                        // The stream type passed here is read from the video view, not from the
                        // member's stream type set just above.
                        IXRTCMeeting.getInstance().setRemoteRenderParams(newStream.getUserId(), newStream.getMeetingVideoView().getStreamType(), params);
                    }
                }
            }
        }
        mVisibleVideoStreams = memberEntities;
    }

}
