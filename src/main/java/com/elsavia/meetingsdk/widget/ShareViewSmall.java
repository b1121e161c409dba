/*
 * Shows one meeting member in a compact tile inflated from a layout: the member's video, a mic
 * icon, the name in two text views, an initial-letter avatar and a role badge. Callers pass a
 * MemberEntity to updateView(MemberEntity), which stores it, moves the member's MeetingVideoView
 * into the video frame through addMeetingView and then refreshes the labels through updateView().
 * The video view belongs to the MemberEntity and is created lazily, so the same view is detached
 * from any other container and reattached here. The screen size is cached in static fields shared
 * by all instances.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.utils.ScreenUtil;

public class ShareViewSmall extends LinearLayout {

    private static final String TAG = "ShareViewSmall";
    private static int screenWidth;
    private static int screenHeight;
    private final Context mContext;
    private MemberEntity currentMemberEntity;
    private FrameLayout flVideo;
    private TextView tvName;
    private TextView tvHead;
    private TextView mTvNameSmall;
    private RelativeLayout mRlNormal;
    private LinearLayout mLlSmall;
    private RelativeLayout rlRole;
    private int mLeft, mTop, mRight, mBottom;

    private int mLastTouchX = 0;
    private int mLastTouchY = 0;
    private ImageView ivMic;
    private ImageView mArrowLeft;
    private ImageView mArrowRight;
    private ImageView mSmallArrowLeft;
    private ImageView mSmallArrowRight;

    public ShareViewSmall(Context context) {
        this(context, null);
    }

    public ShareViewSmall(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before initView runs, because initView finds its
     * children with findViewById on this view.
     */
    public ShareViewSmall(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(mContext, R.layout.ifly_meeting_share_small_view, this);
        init();
        initView(this);
    }

    public void init() {
        screenWidth = ScreenUtil.getScreenWidth(mContext);
        screenHeight = ScreenUtil.getScreenHeight(mContext);
    }

    private void initView(View baseView) {
        flVideo = baseView.findViewById(R.id.impsv_fl_video);
        ivMic = baseView.findViewById(R.id.impsv_iv_mic);
        tvName = baseView.findViewById(R.id.impsv_tv_name);
        rlRole = baseView.findViewById(R.id.rl_role);
        tvHead = baseView.findViewById(R.id.tv_head);
        mArrowRight = baseView.findViewById(R.id.arrow_right);
        mArrowLeft = baseView.findViewById(R.id.arrow_left);
        mSmallArrowLeft = baseView.findViewById(R.id.small_arrow_left);
        mSmallArrowRight = baseView.findViewById(R.id.small_arrow_right);
        mRlNormal = baseView.findViewById(R.id.rl_normal);
        mLlSmall = baseView.findViewById(R.id.ll_small);
        mTvNameSmall = baseView.findViewById(R.id.tv_name_small);
    }

    /**
     * Refreshes the widgets from the stored member without changing which member is shown, and
     * does nothing when no member is set. The video view is re-added only when the frame is empty,
     * the member has no video view, or the view's recorded parent is another container, so an
     * already attached surface is left in place.
     */
    public void updateView() {
        Log.i(TAG, "updateView: " + (currentMemberEntity == null ? "currentMemberEntity is null " : currentMemberEntity.toString()));
        if (null != currentMemberEntity) {
            if (flVideo.getChildCount() == 0 || currentMemberEntity.getMeetingVideoView() == null
                    || flVideo != (currentMemberEntity.getMeetingVideoView().getViewParent())) {
                addMeetingView();
            }
            flVideo.setVisibility(currentMemberEntity.isVideoAvailable() ? VISIBLE : View.GONE);
            ivMic.setImageResource(currentMemberEntity.isAudioAvailable() ?
                    R.mipmap.ifly_icon_gallery_mic_on : R.mipmap.ifly_icon_gallery_mic_off);
            tvName.setText(currentMemberEntity.getUserName());
            mTvNameSmall.setText(currentMemberEntity.getUserName());
            // The avatar letter is the first character of the user name; an empty name makes
            // substring throw StringIndexOutOfBoundsException.
            tvHead.setText(currentMemberEntity.getUserName().substring(0, 1));
            // The avatar and the video frame are shown in opposite cases: with video the frame is
            // visible, without it the letter avatar is.
            tvHead.setVisibility(currentMemberEntity.isVideoAvailable() ? GONE : View.VISIBLE);
            tvHead.setBackgroundResource(currentMemberEntity.getResId());
            setRoleState(currentMemberEntity);
        }
    }

    /**
     * Switches the tile to another member. A null entity clears the stored member and only hides
     * the video frame, so the name, mic and badge of the previous member stay on screen. Otherwise
     * the video view is attached and updateView() then runs its own attach check.
     */
    public void updateView(MemberEntity entity) {
        currentMemberEntity = entity;
        if (null != entity) {
            Log.i(TAG, "updateView: " + entity.getUserId());
            addMeetingView();
            updateView();
        } else {
            flVideo.setVisibility(View.GONE);
        }
    }

    public MemberEntity getShowingMember() {
        return currentMemberEntity;
    }

    /**
     * Members without video are skipped, leaving whatever the frame already held. A missing
     * MeetingVideoView is created with the member's user id and stored back on the entity, so
     * later calls reuse it. The view is removed from its current parent first because Android
     * refuses to add a view that already has a parent.
     */
    private void addMeetingView() {
        Log.i(TAG, "addMeetingView: " + currentMemberEntity.toString() + ",isVideoAvailable:" + currentMemberEntity.isVideoAvailable());
        if (!currentMemberEntity.isVideoAvailable()) {
            return;
        }
        currentMemberEntity.setZTop(true);
        MeetingVideoView meetingVideoView = currentMemberEntity.getMeetingVideoView();
        if (meetingVideoView == null) {
            meetingVideoView = new MeetingVideoView(mContext, currentMemberEntity.getUserId(), 0, false);
            meetingVideoView.setMeetingUserId(currentMemberEntity.getUserId());
            meetingVideoView.setNeedAttach(true);
            currentMemberEntity.setMeetingVideoView(meetingVideoView);
        }
        ViewGroup viewParent = (ViewGroup) meetingVideoView.getParent();
        if (viewParent != null) {
            viewParent.removeView(meetingVideoView);
        }
        flVideo.removeAllViews();
        flVideo.addView(meetingVideoView);
        // Places this surface above other media surfaces in the window, so the small tile's video
        // is not hidden behind a larger video surface.
        meetingVideoView.getSurfaceView().setZOrderMediaOverlay(true);
        meetingVideoView.setWaitBindGroup(flVideo);
    }

    private void setParams(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(right - left, ScreenUtil.dip2px(mContext, 81));
        params.leftMargin = left;
        params.topMargin = top;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(params);
    }

    /**
     * 角色身份
     *
     * @param currentMemberEntity
     */
    private void setRoleState(MemberEntity currentMemberEntity) {
        // Roles 2 and 3 share one branch because case 2 has an empty block without break and falls
        // through into case 3; roles 4 and 5 do the same for the co-host background. Every other
        // role hides the badge.
        switch (currentMemberEntity.getRole()) {
            case 2: {//主持人
            }
            case 3: {
                rlRole.setVisibility(VISIBLE);
                rlRole.setBackgroundResource(R.drawable.ifly_bg_share_user_host);
            }
            break;
            case 4: {//联席主持人
            }
            case 5: {
                rlRole.setVisibility(VISIBLE);
                rlRole.setBackgroundResource(R.drawable.ifly_bg_share_user_co_host);
            }
            break;

            default: {//参会人员
                rlRole.setVisibility(GONE);
            }
        }
    }

}
