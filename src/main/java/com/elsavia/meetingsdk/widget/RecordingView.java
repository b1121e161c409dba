/*
 * Recording indicator: a red point fades in and out, and tapping the bar toggles between collapsed
 * (dropdown arrow shown) and expanded (stop button shown). Tapping stop collapses the bar and then
 * notifies RecordingCallback. setClickable enables or disables the bar and forces the collapsed
 * state when it disables. The owner must call startAnimation and stopAnimation, since nothing in
 * the view starts the pulse itself.
 */
package com.elsavia.meetingsdk.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.R;

public class RecordingView extends RelativeLayout {
    private static String TAG = RecordingView.class.getName();
    private ImageView ivRedPoint;
    private ImageView ivDropdown;


    private ObjectAnimator alphaAnimation;
    private Context mContext;
    private LinearLayout llRecording;
    private RelativeLayout rlStopRecord;
    private RecordingCallback recordingCallback;

    public RecordingView(Context context) {
        this(context,null);

    }

    public RecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.ifly_layout_record, this);
        initView(this);
    }

    public RecordingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.ifly_layout_record, this);
        initView(this);

    }

    private void initView(View view){
        ivRedPoint= (ImageView) view.findViewById(R.id.iv_red_point);
        ivDropdown = (ImageView) view.findViewById(R.id.iv_dropdown);
        llRecording = (LinearLayout) view.findViewById(R.id.ll_recording);
        rlStopRecord = (RelativeLayout) findViewById(R.id.rl_stop_record);
        // Alpha goes 0.8 to 0.1 and back over 2000 ms and repeats until cancelled, so each fade
        // cycle takes two seconds.
        alphaAnimation = ObjectAnimator.ofFloat(ivRedPoint, "alpha", 0.8f, 0.1f, 0.8f).setDuration(2000);
        alphaAnimation.setRepeatCount(ValueAnimator.INFINITE);
        // The listener only logs start, end and cancel.
        alphaAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                DebugLog.e(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DebugLog.e(TAG, "onAnimationEnd");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                DebugLog.e(TAG, "onAnimationCancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        llRecording.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two states on each tap, based on isCollapsed.
                if (isCollapsed){
                    dropdown();
                }else {
                    collapse();
                }
            }
        });
        rlStopRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses first, so the bar is already closed when onClickStop runs.
                collapse();
                if (recordingCallback!=null){
                    recordingCallback.onClickStop();
                }
            }
        });
    }


    /**
     * True while the stop button is hidden; it starts true.
     */
    private boolean isCollapsed = true;

    /**
     * Returns early when already collapsed; dropdown has no such guard and can be called
     * repeatedly.
     */
    public void collapse() {
        DebugLog.e(TAG, "collapse "+isCollapsed);
        if (isCollapsed)
            return;
        ivDropdown.setVisibility(VISIBLE);
        rlStopRecord.setVisibility(GONE);
        isCollapsed = true;
    }

    public void dropdown() {
        ivDropdown.setVisibility(GONE);
        rlStopRecord.setVisibility(VISIBLE);
        isCollapsed = false;
    }

    public void startAnimation() {
        alphaAnimation.start();
    }

    /**
     * cancel leaves the red point at whatever alpha it had reached, rather than jumping to the end
     * value.
     */
    public void stopAnimation() {
        alphaAnimation.cancel();
    }

    public void clearAnimation() {
        ivRedPoint.clearAnimation();
    }

    /**
     * Does not call super, so only llRecording's clickable flag changes. Disabling also hides the
     * arrow and stop button and resets to collapsed; enabling only shows the arrow.
     */
    @Override
    public void setClickable(boolean clickable) {
        llRecording.setClickable(clickable);
        ivDropdown.setVisibility(clickable?VISIBLE:GONE);
        if(!clickable){
            rlStopRecord.setVisibility(GONE);
            isCollapsed=true;
        }
    }

    public void setRecordingCallback(RecordingCallback recordingCallback) {
        this.recordingCallback = recordingCallback;
    }

    public interface RecordingCallback {
        void onClickStop();
    }
}
