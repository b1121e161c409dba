package com.briravel.zgt.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating image button that can be dragged inside its parent. On release it snaps to the nearer
 * left or right edge. A touch that moved less than the touch slop counts as a click and is
 * delivered to the OnClickListenerPlus (the normal click listener is not used, because this view
 * consumes its own touches).
 */
public class XCMoveView extends AppCompatImageView {

    private OnClickListenerPlus onClickListenerPlus;
    private float downRawX, downRawY;
    private float lastRawX, lastRawY;
    private boolean isDrag;
    private final int touchSlop;

    public XCMoveView(Context context) {
        this(context, null);
    }

    public XCMoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCMoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnClickListenerPlus(OnClickListenerPlus onClickListenerPlus) {
        this.onClickListenerPlus = onClickListenerPlus;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                isDrag = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                if (!isDrag && (Math.abs(event.getRawX() - downRawX) > touchSlop
                        || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    isDrag = true;
                }
                if (isDrag) {
                    moveBy(dx, dy);
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                if (isDrag) {
                    snapToEdge();
                } else if (onClickListenerPlus != null) {
                    onClickListenerPlus.onClickListenerPlus(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (isDrag) {
                    snapToEdge();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    private void snapToEdge() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        float center = getX() + getWidth() / 2f;
        float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(200).start();
    }

    public interface OnClickListenerPlus {
        void onClickListenerPlus(View v);
    }
}
