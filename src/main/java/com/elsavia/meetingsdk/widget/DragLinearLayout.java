/*
 * A LinearLayout the user can drag across the screen by moving its own offsets. It intercepts move
 * events, so a drag that starts on a child still moves the layout. On release or cancel, it snaps
 * to the left or right screen edge depending on which half the finger is in, and is pulled back
 * inside the top and bottom of the screen. A listener gets a side value on every move and a call
 * when the drag ends.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;

import com.elsavia.meetingsdk.utils.ScreenUtil;

public class DragLinearLayout extends LinearLayout {
    private float mLastTouchX = 0;
    private float mLastTouchY = 0;
    private float mLeft;
    private float mTop;
    private float mRight;
    private float mBottom;
    /**
     * The screen size is static and is read only in the constructor, so the most recently built
     * instance sets it for all instances.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static final String TAG = "DragLinearLayout";
    /**
     * Set on each move when that step pushed the layout past the left or right screen edge.
     */
    boolean moveRight = false;
    boolean moveLeft = false;
    private DragListener dragListener;


    public interface DragListener {
        /**
         * direction is 1 when the layout's centre is at or right of the screen middle, and 0
         * otherwise.
         */
        void dragDirection(int direction);

        /**
         * Called after every release or cancel, once the snap has been applied.
         */
        void dragEnd();
    }


    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = ScreenUtil.getScreenWidth(context);
        screenHeight = ScreenUtil.getScreenHeight(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Masking removes the pointer index, so only the action type is compared.
        int pointerUp =
                event.getAction() & MotionEvent.ACTION_MASK;
        Log.e(TAG, "onInterceptTouchEvent: " + pointerUp);
        switch (pointerUp) {
            case MotionEvent.ACTION_DOWN: {
                // Stores the down point here as well, because when the child takes the down event,
                // onTouchEvent never sees it.
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                return super.onInterceptHoverEvent(event);
            }
            case MotionEvent.ACTION_MOVE: {
                // Taking every move removes the gesture from the children; later events go to this
                // view's onTouchEvent.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                moveRight = false;
                moveLeft = false;
                final float x = event.getX();
                final float y = event.getY();
                // Calculate the distance moved
                final float dx = x - mLastTouchX;
                final float dy = y - mLastTouchY;

                // The centre is measured before this step's offset, so the side reported is from
                // before the move.
                int centerX = getLeft() + ((getRight() - getLeft()) / 2);
                // Move the object
                mLeft = getLeft() + dx;
                mTop = getTop() + dy;
                mRight = getRight() + dx;
                mBottom = getBottom() + dy;
                // Only moveLeft and moveRight from this clamping feed the offsets below. A
                // vertical overshoot is corrected on release.
                if (mLeft < 0) {
                    moveLeft = true;
                    mLeft = 0;
                    mRight = 0 + getWidth();
                }
                if (mRight > screenWidth) {
                    moveRight = true;
                    mRight = screenWidth;
                    mLeft = mRight - getWidth();
                }
                if (mTop < 0) {
                    mTop = 0;
                    mBottom = mTop + getHeight();
                }
                if (mBottom > screenHeight) {
                    mBottom = screenHeight;
                    mTop = mBottom - getHeight();
                }
                offsetLeftAndRight((int) dx);
                offsetTopAndBottom((int) dy);
                if (moveLeft) {
                    // Pulls the layout back to x = 0. For example, a left edge of −12 is shifted
                    // by +12.
                    offsetLeftAndRight(-getLeft());
                }
                if (moveRight) {
                    // Moves the right edge back onto screenWidth.
                    offsetLeftAndRight(screenWidth - getRight());
                }
                if (this.dragListener != null) {
                    Log.e(TAG, "onTouchEvent: centerX -- " + centerX);
                    this.dragListener.dragDirection(centerX >= screenWidth / 2 ? 1 : 0);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {

                int rawX = (int) event.getRawX();
                // The finger's screen x picks the side. With screenWidth 1080, a rawX of 600 is
                // past 540, so the layout snaps to the right edge.
                if (rawX > screenWidth / 2) {
                    offsetLeftAndRight((screenWidth - getRight()));
                } else {
                    offsetLeftAndRight(-getLeft());
                }
                invalidate();

                // Corrects any vertical overshoot left by dragging, first at the top and then at
                // the bottom.
                if (getTop() < 0) {
                    offsetTopAndBottom(-getTop());
                }
                if (getBottom() > screenHeight) {
                    offsetTopAndBottom(screenHeight - getBottom());
                }
                if (this.dragListener != null) {
                    this.dragListener.dragEnd();
                }

                break;
            }
        }
        // Always consuming the event keeps the move and up events coming to this view after a
        // down.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }
}
