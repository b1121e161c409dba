/*
 * Frame layout that watches, without consuming, every touch headed for its children and reports a
 * single tap only once a 500 ms wait shows no double tap, drag or long press followed.
 * dispatchTouchEvent schedules or cancels one delayed message on a Handler, whose callback calls
 * the listener. The time and position of the latest press are shared between the event cases.
 * recycle cancels the pending message and drops the handler.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsavia.common.utils.DebugLog;

public class IflyMeetingFrameLayout extends FrameLayout {
    /**
     * The one delayed message's code; removing by it clears every pending copy.
     */
    private static final int MSG_CONFERENCE_SINGLE_CLICK = 5000;
    private SingleClickListener singleClickListener;
    private Handler.Callback mBaseHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case MSG_CONFERENCE_SINGLE_CLICK:
                    if(singleClickListener != null){
                        singleClickListener.onSingleClick();
                    }
                    break;
                default:
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing
            // here.
            return false;
        }
    };
    /**
     * Wall-clock time of the latest ACTION_DOWN; 0 means no press yet.
     */
    private long firstClickTime = 0;
    private float downX = 0;
    private float downY = 0;

    /**
     * No Looper is passed, so the handler binds to the thread that constructs the view, and
     * onSingleClick runs there.
     */
    private Handler mBaseHandler = new Handler(mBaseHandlerCallback);

    public IflyMeetingFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public IflyMeetingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IflyMeetingFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSingleClickListener(SingleClickListener singleClickListener){
        this.singleClickListener = singleClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        long eventTime = System.currentTimeMillis();
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                if (firstClickTime == 0) {
                    mBaseHandler.sendEmptyMessageDelayed(MSG_CONFERENCE_SINGLE_CLICK, 500);
                    firstClickTime = eventTime;
                    DebugLog.i("ry-BaseMeetingActivity","第一次点击");
                } else if ((eventTime - firstClickTime) > 450) {
                    mBaseHandler.sendEmptyMessageDelayed(MSG_CONFERENCE_SINGLE_CLICK, 500);
                    firstClickTime = eventTime;
                    DebugLog.i("ry-BaseMeetingActivity","不是第一次点击");
                } else {
                    mBaseHandler.removeMessages(MSG_CONFERENCE_SINGLE_CLICK);
                    firstClickTime = eventTime;
                    DebugLog.i("ry-BaseMeetingActivity","这是双击");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Drifting more than 30 px on either axis from the press point counts as a drag
                // and cancels the click.
                if(Math.abs(event.getX() - downX) > 30 || Math.abs(event.getY() - downY) > 30){
                    mBaseHandler.removeMessages(MSG_CONFERENCE_SINGLE_CLICK);
                    DebugLog.i("ry-BaseMeetingActivity","这是滑动");
                }
                // Held past 400 ms since the press, such as a move at 420, counts as a long press
                // and cancels. A tap lifted at 100 ms leaves the click to fire at 500.
                if(eventTime - firstClickTime > 400){
                    mBaseHandler.removeMessages(MSG_CONFERENCE_SINGLE_CLICK);
                    DebugLog.i("ry-BaseMeetingActivity","这是长按");
                }
                break;

        }
        // Always passes the event on, so children still get taps and scrolls.
        return super.dispatchTouchEvent(event);
    }

    public void recycle(){
        mBaseHandler.removeMessages(MSG_CONFERENCE_SINGLE_CLICK);
        mBaseHandler = null;
        mBaseHandlerCallback = null;
    }

    public interface SingleClickListener{
        void onSingleClick();
    }
}
