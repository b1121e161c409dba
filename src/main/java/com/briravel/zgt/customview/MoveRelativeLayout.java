package com.briravel.zgt.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Floating container that can be dragged inside its parent and snaps to the nearer left or right
 * edge on release. A touch that moved less than the touch slop is a click, delivered to the
 * OnClickListenerPlus. Touches are taken from the children once a drag starts.
 */
public class MoveRelativeLayout extends RelativeLayout {

    private OnClickListenerPlus onClickListenerPlus;
    private float downRawX, downRawY;
    private float lastRawX, lastRawY;
    private boolean isDrag;
    private final int touchSlop;

    public MoveRelativeLayout(Context context) {
        this(context, null);
    }

    public MoveRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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
