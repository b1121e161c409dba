/*
 * Builds a meeting bottom toolbar by inflating a layout, routing five tap areas to one
 * MbbClickListener, and exposing setters for labels, badges, icons and orientation-dependent
 * sizing. A CountDownTimer started during construction ticks once a second and slides the bar out
 * of view once operationTime is more than showTime ms old. Touches on the bar and every animHide
 * call refresh operationTime. animHide runs a 400 ms ValueAnimator on translationY, tracks isShow
 * and reports the start and end of each slide to the listener. recycle stops the timer, and
 * nothing here restarts it.
 */
package com.elsavia.meetingsdk.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.utils.ScreenUtils;

import java.util.Calendar;

/**
 * 会议底部操作栏
 */
public class MeetingBottomBarView extends LinearLayout {
    private static final String TAG = MeetingBottomBarView.class.getSimpleName();

    private AppCompatImageButton vmbb_acib_video, vmbb_acib_audio, vmbb_acib_attendees;
    private TextView vmbb_tv_attendees, vmbb_tv_redpoint;

    /**
     * Applies only to the video button, so that rapid taps cannot toggle the camera repeatedly.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;//视频点击时间间隔
    /**
     * Updated only when a video tap is accepted, so ignored taps do not push the window forward.
     */
    private long lastClickTime = 0;
    private TextView mTv_ai_service;
    private TextView mTv_more;
    private TextView mTv_camera;
    private TextView mTv_audio;
    private LinearLayout ll_more;
    private LinearLayout ll_attendee;
    private LinearLayout ll_ai;
    private LinearLayout ll_video;
    private LinearLayout ll_audio;

    private Context mContext;

    public MeetingBottomBarView(Context context) {
        this(context, null);
    }

    public MeetingBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetingBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = inflate(context, R.layout.ifly_view_meeting_bottom_bar, this);
        initView(view);
    }

    /**
     * Starts at -1, so the first tick sees a very large idle time and hides a visible bar, unless
     * a touch or an animHide call has already set this value.
     */
    private long operationTime = -1;
    private CountDownTimer countDownTimer;

    private void initView(View view) {
        vmbb_acib_audio = view.findViewById(R.id.vmbb_acib_audio);
        ll_audio = view.findViewById(R.id.ll_audio);
        vmbb_acib_video = view.findViewById(R.id.vmbb_acib_video);
        ll_video = view.findViewById(R.id.ll_video);
        ll_ai = view.findViewById(R.id.ll_ai);
        vmbb_acib_attendees = view.findViewById(R.id.vmbb_acib_attendees);
        ll_attendee = view.findViewById(R.id.ll_attendee);
        ll_more = view.findViewById(R.id.ll_more);
        vmbb_tv_redpoint = view.findViewById(R.id.vmbb_tv_redpoint);
        // Long.MAX_VALUE as the duration means onFinish is in practice never reached, so the timer
        // acts as a one-second repeating check until recycle cancels it.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // When the bar is already hidden, animHide(true) only refreshes operationTime and
                // does not animate, because the translationY check at its end fails.
                if (isShow || getVisibility() == VISIBLE) {
                    if (System.currentTimeMillis() - operationTime > showTime) {
                        animHide(true);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };
        vmbb_tv_attendees = view.findViewById(R.id.vmbb_tv_attendees);
        mTv_audio = view.findViewById(R.id.tv_audio);
        mTv_camera = view.findViewById(R.id.tv_camera);
        mTv_ai_service = view.findViewById(R.id.tv_AI_service);
        mTv_more = view.findViewById(R.id.tv_more);
        countDownTimer.start();
        initListener();
    }

    private void initListener() {
        ll_attendee.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbbClickListener != null) {
                    mbbClickListener.onAttendeesClick(v);
                }
            }
        });
        ll_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbbClickListener != null) {
                    mbbClickListener.onMoreClick(v);
                }
            }
        });
        ll_audio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbbClickListener != null) {
                    mbbClickListener.onAudioClick(v);
                }
            }
        });
        ll_video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps at 0 ms, 800 ms and 1200 ms: the second gives 800, which is not > 1000, and
                // is dropped; the third gives 1200 and is forwarded.
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                if (currentTimeMillis - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTimeMillis;
                    if (mbbClickListener != null) {
                        mbbClickListener.onVideoClick(v);
                    }
                }

            }
        });
        ll_ai.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbbClickListener != null) {
                    mbbClickListener.onAiClick(v);
                }
            }
        });
    }


    /**
     * While this is null, taps and animation events are silently ignored.
     */
    private MbbClickListener mbbClickListener;

    public void setMbbClickListener(MbbClickListener mbbClickListener) {
        this.mbbClickListener = mbbClickListener;
    }

    /**
     * ToolsBarShowStart receives true when a show slide begins and false when a hide begins;
     * ToolsBarShowEnd receives the final isShow value.
     */
    public interface MbbClickListener {
        void onAudioClick(View view);

        void onVideoClick(View view);

        void onAttendeesClick(View view);

        void onMoreClick(View view);

        void onAiClick(View view);

        void ToolsBarShowStart(boolean isShow);

        void ToolsBarShowEnd(boolean isShow);
    }

    /**
     * Casts the current layout params to ConstraintLayout.LayoutParams, so the view must already
     * have params from a ConstraintLayout parent. Landscape gives a 48 dp bar with labels beside
     * their icons; portrait gives a 64 dp bar with labels stacked below.
     */
    public void setCurrentOrientation(int mCurrentOrientation) {
        boolean orientationLandscape = mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtil.dip2px(mContext, orientationLandscape ? 48 : 64);
        setLayoutParams(layoutParams);

        // 音频
        ll_audio.setOrientation(orientationLandscape ? HORIZONTAL : VERTICAL);
        // This is LinearLayout.LayoutParams, which is valid because each label sits inside one of
        // the LinearLayout tap areas. A 4 dp left margin separates the label from the icon when
        // side by side; a 6 dp top margin does so when stacked.
        LayoutParams layoutParams1 = (LayoutParams) mTv_audio.getLayoutParams();
        if (orientationLandscape) {
            layoutParams1.leftMargin = ScreenUtil.dip2px(mContext, 4);
            layoutParams1.topMargin = 0;
        } else {
            layoutParams1.leftMargin = 0;
            layoutParams1.topMargin = ScreenUtil.dip2px(mContext, 6);
        }
        mTv_audio.setLayoutParams(layoutParams1);

        // 视频
        ll_video.setOrientation(orientationLandscape ? HORIZONTAL : VERTICAL);
        LayoutParams layoutParams2 = (LayoutParams) mTv_camera.getLayoutParams();
        if (orientationLandscape) {
            layoutParams2.leftMargin = ScreenUtil.dip2px(mContext, 4);
            layoutParams2.topMargin = 0;
        } else {
            layoutParams2.leftMargin = 0;
            layoutParams2.topMargin = ScreenUtil.dip2px(mContext, 6);
        }
        mTv_camera.setLayoutParams(layoutParams2);

        // ai
        ll_ai.setOrientation(orientationLandscape ? HORIZONTAL : VERTICAL);
        LayoutParams layoutParams3 = (LayoutParams) mTv_ai_service.getLayoutParams();
        if (orientationLandscape) {
            layoutParams3.leftMargin = ScreenUtil.dip2px(mContext, 4);
            layoutParams3.topMargin = 0;
        } else {
            layoutParams3.leftMargin = 0;
            layoutParams3.topMargin = ScreenUtil.dip2px(mContext, 6);
        }
        mTv_ai_service.setLayoutParams(layoutParams3);

        // 人员
        ll_attendee.setOrientation(orientationLandscape ? HORIZONTAL : VERTICAL);
        LayoutParams layoutParams4 = (LayoutParams) vmbb_tv_attendees.getLayoutParams();
        if (orientationLandscape) {
            layoutParams4.leftMargin = ScreenUtil.dip2px(mContext, 4);
            layoutParams4.topMargin = 0;
        } else {
            layoutParams4.leftMargin = 0;
            layoutParams4.topMargin = ScreenUtil.dip2px(mContext, 6);
        }
        vmbb_tv_attendees.setLayoutParams(layoutParams4);

        // 更多
        ll_more.setOrientation(orientationLandscape ? HORIZONTAL : VERTICAL);
        LayoutParams layoutParams5 = (LayoutParams) mTv_more.getLayoutParams();
        if (orientationLandscape) {
            layoutParams5.leftMargin = ScreenUtil.dip2px(mContext, 4);
            layoutParams5.topMargin = 0;
        } else {
            layoutParams5.leftMargin = 0;
            layoutParams5.topMargin = ScreenUtil.dip2px(mContext, 6);
        }
        mTv_more.setLayoutParams(layoutParams5);

        // Runs last, so the side padding matches the height just chosen.
        setBottomViaScreenOrientation(orientationLandscape);
    }

    public void setAttendeesCount(int attendeesCount) {
        // The label depends on the global role: attendees see one text and other roles see the
        // management text.
        String preText = ConstantsCode.isAttendee(MeetingOperationStatus.ROLE) ? "参会成员" : "成员管理";
        // Zero or a negative count shows the bare label. 1000 shows the label with "·999+", and 42
        // shows it with "·42".
        if (attendeesCount <= 0) {
            vmbb_tv_attendees.setText(preText);
        } else if (attendeesCount > 999) {
            vmbb_tv_attendees.setText(preText.concat("·999+"));
        } else {
            vmbb_tv_attendees.setText(preText + "·" + attendeesCount);
        }
    }

    public void setAudioSelected(boolean selected) {
        vmbb_acib_audio.setSelected(selected);
    }

    public void setVideoSelected(boolean selected) {
        vmbb_acib_video.setSelected(selected);
    }

    public void setRedPointNum(int redPointNum) {
        // Only exactly 0 hides the badge; any other value, negative included, shows it. 150 is
        // shown as "99+".
        if (redPointNum == 0) {
            vmbb_tv_redpoint.setVisibility(View.GONE);
        } else {
            vmbb_tv_redpoint.setVisibility(View.VISIBLE);
            vmbb_tv_redpoint.setText(redPointNum > 99 ? "99+" : String.valueOf(redPointNum));
        }
    }

    public void setMeetingLocked(boolean isMeetingLocked) {
        vmbb_acib_attendees.setImageResource(isMeetingLocked ? R.mipmap.ifly_icon_meeting_lock_pri : R.mipmap.ifly_icon_l1member_pri);
    }

    public void setBottomViaScreenOrientation(boolean horizontal) {
        // In landscape, 60 dp on both sides pulls the buttons inward; top and bottom padding stays
        // 8 dp in both orientations.
        int leftPadding = horizontal ? ScreenUtil.dip2px(mContext, 60) : 0;
        int rightPadding = leftPadding;
        setPadding(leftPadding, ScreenUtil.dip2px(mContext, 8),
                rightPadding, ScreenUtil.dip2px(mContext, 8));
    }

    private boolean isShow;
    /**
     * Idle time in ms before the timer hides the bar.
     */
    private int showTime = 5000;
    /**
     * -1 marks "not yet measured"; animHide converts 90 dp to pixels on its first call and reuses
     * the result.
     */
    private float animateOffset = -1;

    public void animHide(final boolean isHide) {
        // Set before the early return, so even an ignored call postpones the next auto-hide by a
        // full showTime.
        operationTime = System.currentTimeMillis();
        if (animateOffset == -1) {
            animateOffset = ScreenUtils.dp2px(getContext(), 90);
        }
        // A request made while a slide is running is dropped, not queued, so a show asked for
        // during a hide is lost.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            Log.i(TAG, "animHide: 正在运行不执行这个动画");
            return;
        }
        // Hiding maps 0→1 to translationY 0→offset, moving the bar down by 90 dp. Showing makes
        // the view visible first so that the reverse 1→0 slide can be seen.
        if (isHide) valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(400);
        else {
            setVisibility(VISIBLE);
            valueAnimator = ValueAnimator.ofFloat(1, 0).setDuration(400);
        }
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                DebugLog.i("ry-MeetingBottomBarView", "isShow : " + isShow);
                if (mbbClickListener != null) {
                    mbbClickListener.ToolsBarShowStart(!isHide);
                }
                // During a hide slide isShow is true, and it becomes false only at the end, so the
                // timer keeps retrying animHide while the slide runs; the running check stops
                // those retries.
                if (isHide) {
                    isShow = true;
                } else {
                    isShow = false;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only after a hide finishes, so the bar stays drawn during the slide.
                // A shown bar keeps VISIBLE from the start of the call.
                if (isHide) {
                    setVisibility(GONE);
                    isShow = false;
                } else {
                    isShow = true;
                }
                DebugLog.i("ry-MeetingBottomBarView", "isShow : " + isShow);
                if (mbbClickListener != null) {
                    mbbClickListener.ToolsBarShowEnd(isShow);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueUpdate) {
                float valueUp = (float) valueUpdate.getAnimatedValue();
                // At 0.5 of the hide, translationY is half the 90 dp offset. bringToFront on each
                // frame keeps the bar drawn above its siblings while it moves.
                MeetingBottomBarView.this.setTranslationY(animateOffset * valueUp);
                bringToFront();
            }
        });
        // Starts only if the bar is not already in the requested position. Otherwise the new
        // animator, with its listeners, never starts and no callbacks fire; it still replaces the
        // field.
        if (isHide && getTranslationY() == 0) {
            valueAnimator.start();
        } else if (!isHide && getTranslationY() != 0) {
            valueAnimator.start();
        }
    }

    /**
     * Holds the most recently built animator and is read only for the isRunning guard.
     */
    ValueAnimator valueAnimator;

    /**
     * Down, move and up events inside the bar refresh the idle clock, so the bar does not hide
     * while in use. Calling super keeps child clicks working.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                operationTime = System.currentTimeMillis();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets the timer to null after cancelling, so repeated calls do nothing and auto-hide stays
     * off for the rest of this view's life.
     */
    public void recycle() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
