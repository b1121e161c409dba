/*
 * A meeting top bar: it inflates its layout, sends taps on the meeting id, audio-route,
 * camera-switch and exit controls to one registered HeadBarCallback, and shows the title, elapsed
 * time and current audio route. animHide slides the bar up by 48 dp and hides it, or slides it
 * back down. Both animHide and every touch reset operationTime. The one-second timer's tick hides
 * the bar once showTime has passed since that moment. The audio icon button only requests the next
 * mode, so the host must call setAudioExportImg to make that mode current.
 */
package com.elsavia.meetingsdk.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.HeadsetUtil;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.utils.ScreenUtils;

public class MeetingHeadBarView extends RelativeLayout {
    /**
     * Uses the fully qualified class name as the log tag.
     */
    private static String TAG = MeetingHeadBarView.class.getName();

    private TextView mTvConfTimeCount;
    private TextView vmhb_tv_meeting_id;
    private ImageView mHeadsetImg;
    private ImageView mCameraSwitchImg;
    private TextView mExitTv;

    private Context mContext;
    private CountDownTimer countDownTimer;
    /**
     * Time in ms of the last touch or animHide call; the timer measures idle time from here. The
     * initial -1 makes a first tick treat the bar as long idle.
     */
    private long operationTime = -1;
    /**
     * Idle period in ms before the timer tick auto-hides the bar.
     */
    private int showTime = 5000;
    /**
     * Set at animation start and end; the timer checks it along with visibility.
     */
    private boolean isShow;
    /**
     * Slide distance in px, computed on first use; -1 means not yet computed.
     */
    private float animateOffsetTop = -1;
    ValueAnimator valueAnimator;

    private HeadBarCallback mHeadBarCallback;
    public static final int PLAY_MODE_SPEAKER = 1;
    public static final int PLAY_MODE_EARPIECE = 2;
    public static final int PLAY_MODE_WIREDHEADSET = 3;
    public static final int PLAY_MODE_BLUETOOTHHEADSET = 4;
    //当前播放模式
    private int currentPlayMode = PLAY_MODE_SPEAKER;

    public interface HeadBarCallback {
        void onHeadSetClick(int playMode);
        void onSwitchCameraClick();
        void onExitClick();
        void onMeetingIdClick();
    }

    public MeetingHeadBarView(Context context) {
        this(context, null);
    }

    public MeetingHeadBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;
        inflate(context, R.layout.ifly_view_meeting_head_bar, this);
        initView(this);
    }
    private LinearLayout vmhb_ll_meeting_id;
    private void initView(View view) {
        mHeadsetImg = view.findViewById(R.id.img_headset);
        mCameraSwitchImg = view.findViewById(R.id.img_camera_switch);
        vmhb_ll_meeting_id = view.findViewById(R.id.vmhb_ll_meeting_id);
        vmhb_tv_meeting_id = view.findViewById(R.id.vmhb_tv_meeting_id);
        mTvConfTimeCount = (TextView) findViewById(R.id.tv_conference_time_count);
        mExitTv = view.findViewById(R.id.vmhb_tv_exit);
        vmhb_ll_meeting_id.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHeadBarCallback != null){
                    mHeadBarCallback.onMeetingIdClick();
                }
            }
        });
        // Cycles speaker → earpiece → wired headset → bluetooth → speaker. Without a later
        // setAudioExportImg call, repeated taps keep requesting the same mode.
        mHeadsetImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHeadBarCallback != null){
                    if(currentPlayMode == PLAY_MODE_BLUETOOTHHEADSET){
                        mHeadBarCallback.onHeadSetClick(PLAY_MODE_SPEAKER);
                    }else if(currentPlayMode == PLAY_MODE_SPEAKER) {
                        mHeadBarCallback.onHeadSetClick(PLAY_MODE_EARPIECE);
                    }else if(currentPlayMode == PLAY_MODE_EARPIECE){
                        mHeadBarCallback.onHeadSetClick(PLAY_MODE_WIREDHEADSET);
                    }else if(currentPlayMode == PLAY_MODE_WIREDHEADSET){
                        mHeadBarCallback.onHeadSetClick(PLAY_MODE_BLUETOOTHHEADSET);
                    }
                }
            }
        });
        mCameraSwitchImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHeadBarCallback != null){
                    mHeadBarCallback.onSwitchCameraClick();
                }
            }
        });
        mExitTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHeadBarCallback != null){
                    mHeadBarCallback.onExitClick();
                }
            }
        });

        // Long.MAX_VALUE makes the timer tick every second in practice and never finish. recycle
        // cancels it.
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Auto-hides only while the bar counts as shown, 5000 ms after the last touch or
                // animHide.
                if(isShow || getVisibility() == VISIBLE){
                    if(System.currentTimeMillis() - operationTime > showTime ){
                        animHide(true);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
    }

    /***
     * 设置个性标题
     */
    public void setTitle(String title) {
        if (vmhb_tv_meeting_id != null) {
            vmhb_tv_meeting_id.setText(title);
        }
    }
    /***
     * 设置是否为全屏状态  根据不同的状态 调整耳机按钮和退出按钮的边距
     */
    public void setFullScreen(boolean isFullScreen) {
        // The cast assumes these views sit directly in a RelativeLayout; any other parent layout
        // would throw ClassCastException. Full screen widens the headset left margin from 12 to 52
        // dp and the exit right margin from 6 to 48 dp.
        LayoutParams layoutParams = (LayoutParams)mHeadsetImg.getLayoutParams();
        if(isFullScreen){
            layoutParams.leftMargin = ScreenUtil.dip2px(mContext,52f);
        }else{
            layoutParams.leftMargin = ScreenUtil.dip2px(mContext,12f);
        }
        mHeadsetImg.setLayoutParams(layoutParams);

        LayoutParams exitTvParams = (LayoutParams)mExitTv.getLayoutParams();
        if(isFullScreen){
            exitTvParams.rightMargin = ScreenUtil.dip2px(mContext,48f);
        }else{
            exitTvParams.rightMargin = ScreenUtil.dip2px(mContext,6f);
        }
        mExitTv.setLayoutParams(exitTvParams);
    }

    public void setConferenceTime(String conferenceTime) {
        if(mTvConfTimeCount != null){
            mTvConfTimeCount.setText(conferenceTime);
        }
    }

    public void setAudioExportImg(int currentPlayMode){
        // Any mode value is stored, but values outside the four constants leave the icon
        // unchanged.
        this.currentPlayMode = currentPlayMode;
        DebugLog.i("ry-MeetingHeadBarView","currentPlayMode : " + currentPlayMode);
        switch (currentPlayMode){
            case PLAY_MODE_EARPIECE:
                mHeadsetImg.setImageResource(R.mipmap.ifly_icon_voice);
                break;
            case PLAY_MODE_SPEAKER:
                mHeadsetImg.setImageResource(R.mipmap.ifly_icon_voice_on_pri);
                break;
            // Both headset modes show the same icon and also switch the audio route through
            // HeadsetUtil. Speaker and earpiece change only the icon.
            case PLAY_MODE_WIREDHEADSET:
                mHeadsetImg.setImageResource(R.mipmap.ifly_icon_earphone);
                HeadsetUtil.changeToWiredHeadset(getContext());
                break;
            case PLAY_MODE_BLUETOOTHHEADSET:
                mHeadsetImg.setImageResource(R.mipmap.ifly_icon_earphone);
                HeadsetUtil.changeToBluetoothHeadset(getContext());
                break;
            default:
                break;
        }
    }

    public void setExitText(String exitStr) {
        // A null or empty string keeps the previous exit text.
        if(!TextUtils.isEmpty(exitStr)){
            mExitTv.setText(exitStr);
        }
    }
    /***
     * 注册顶部栏按钮回调
     */
    public void setHeadBarCallback(HeadBarCallback callback) {
        this.mHeadBarCallback = callback;
    }

    public void showCameraSwitchImg(boolean isShow){
        mCameraSwitchImg.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void animHide(boolean ishide) {
        // Resets the idle clock even when no animation starts.
        operationTime = System.currentTimeMillis();
        if (animateOffsetTop == -1) {
            animateOffsetTop = ScreenUtils.dp2px(getContext(), 48f);
        }
        // A call made while an animation runs is dropped, not queued. A hide requested during a
        // show animation is lost.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            Log.i(TAG, "animHide: 正在运行不执行这个动画");
            return;
        }
        // Hiding animates 0→1 and showing animates 1→0. The view becomes VISIBLE before the show
        // animation so its slide-in can be seen.
        if (ishide) {
            valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(400);
        } else {
            setVisibility(VISIBLE);
            valueAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(400);
        }
        // Each call builds a new animator, so listeners never pile up on one instance.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (ishide) {
                    isShow = true;
                } else {
                    isShow = false;
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The view becomes GONE only after the slide-up finishes, and isShow then turns
                // false.
                if (ishide) {
                    setVisibility(GONE);
                    isShow = false;
                } else {
                    isShow = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // If the 48 dp offset comes to 96 px, a value of 0.5 gives translationY −48.
            // bringToFront keeps the bar above its siblings on every frame.
            setTranslationY(-animateOffsetTop * value);
            bringToFront();
        });
        // 只在尚未处于目标位置时执行动画
        if((ishide && getTranslationY() == 0) || (!ishide && getTranslationY() != 0)){
            valueAnimator.start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Any press, drag or release on the bar or its children postpones the auto-hide.
                operationTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * After this the timer reference is null, so no further auto-hide can run.
     */
    public void recycle(){
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
