package com.briravel.zgt.customview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Drag handling shared by the floating views: the view can be dragged inside its parent and snaps
 * to the nearer left or right edge on release. A touch that moved less than the touch slop is a
 * click and runs the click action.
 */
class MoveTouchHelper {

    private final View view;
    private final Runnable onClick;
    private float downRawX, downRawY;
    private float lastRawX, lastRawY;
    private boolean isDrag;
    private final int touchSlop;

    MoveTouchHelper(View view, Runnable onClick) {
        this.view = view;
        this.onClick = onClick;
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /** Handles the touch; false for actions it leaves to the view's own handling. */
    boolean onTouchEvent(MotionEvent event) {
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
                } else {
                    onClick.run();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (isDrag) {
                    snapToEdge();
                }
                return true;
            default:
                return false;
        }
    }

    private void moveBy(float dx, float dy) {
        float x = view.getX() + dx;
        float y = view.getY() + dy;
        if (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            x = Math.max(0, Math.min(x, parent.getWidth() - view.getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - view.getHeight()));
        }
        view.setX(x);
        view.setY(y);
    }

    private void snapToEdge() {
        if (!(view.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        float center = view.getX() + view.getWidth() / 2f;
        float targetX = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - view.getWidth();
        view.animate().x(targetX).setDuration(200).start();
    }
}
