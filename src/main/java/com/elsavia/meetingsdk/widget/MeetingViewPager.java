/*
 * A ViewPager with switchable paging. Paging is off until setCanScroll(true) is called.
 * setCanScrollToLeft(false) separately blocks rightward finger drags.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MeetingViewPager extends ViewPager {

    /**
     * 是否可以左右滑动
     */
    private boolean isCanScroll = false;
    /**
     * 是否可以向左滑动
     */
    private boolean isCanScrollToLeft = true;
    /**
     * 前一次的位置
     */
    private float beforeX;

    public MeetingViewPager(Context context) {
        super(context);
    }

    public MeetingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean isCanScroll){
        this.isCanScroll = isCanScroll;
    }

    public void setCanScrollToLeft(boolean isCanScrollToLeft) {
        this.isCanScrollToLeft = isCanScrollToLeft;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beforeX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float afterX = ev.getX();
                float intervalX = afterX - beforeX;
                // A positive delta means the finger moved right. Returning true consumes the move
                // without dispatching it to the pager or its children.
                if(intervalX > 0 && !isCanScrollToLeft){
                    return true;
                }
                beforeX = ev.getX();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Exceptions from the ViewPager are caught and the event is reported as unhandled.
        try {
            if (isCanScroll) {
                return super.onTouchEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            if (isCanScroll) {
                return super.onInterceptTouchEvent(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
