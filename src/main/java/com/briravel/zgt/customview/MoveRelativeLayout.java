package com.briravel.zgt.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Floating container that can be dragged inside its parent and snaps to the nearer left or right
 * edge on release. A touch that moved less than the touch slop is a click, delivered to the
 * OnClickListenerPlus. Touches are taken from the children once a drag starts.
 */
public class MoveRelativeLayout extends RelativeLayout {

    private OnClickListenerPlus onClickListenerPlus;
    private final MoveTouchHelper moveTouchHelper;

    public MoveRelativeLayout(Context context) {
        this(context, null);
    }

    public MoveRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        moveTouchHelper = new MoveTouchHelper(this, () -> {
            if (onClickListenerPlus != null) {
                onClickListenerPlus.onClickListenerPlus(this);
            }
        });
    }

    public void setOnClickListenerPlus(OnClickListenerPlus onClickListenerPlus) {
        this.onClickListenerPlus = onClickListenerPlus;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every gesture is handled here, so a click anywhere on the button reaches the listener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return moveTouchHelper.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface OnClickListenerPlus {
        void onClickListenerPlus(View v);
    }
}
