package com.briravel.zgt.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating image button that can be dragged inside its parent. On release it snaps to the nearer
 * left or right edge. A touch that moved less than the touch slop counts as a click and is
 * delivered to the OnClickListenerPlus (the normal click listener is not used, because this view
 * consumes its own touches).
 */
public class XCMoveView extends AppCompatImageView {

    private OnClickListenerPlus onClickListenerPlus;
    private final MoveTouchHelper moveTouchHelper;

    public XCMoveView(Context context) {
        this(context, null);
    }

    public XCMoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public boolean onTouchEvent(MotionEvent event) {
        return moveTouchHelper.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public interface OnClickListenerPlus {
        void onClickListenerPlus(View v);
    }
}
