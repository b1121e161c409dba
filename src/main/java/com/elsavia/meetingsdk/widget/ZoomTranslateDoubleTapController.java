/*
 * Every touch on this container is intercepted and fed first to the pinch detector, then to the
 * tap-and-drag detector. Both detectors change the shared scale and translation fields, and
 * apply() clamps them and copies them onto each child. The children therefore receive no touches
 * of their own. Returning to 1x always recentres the content. The only thing reported to the owner
 * is a confirmed single tap.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Container of the shared-screen video: pinch or double tap zooms the content (1x to 3x), a drag
 * moves it inside the bounds, a single tap goes to the OnScaleListener.
 */
public class ZoomTranslateDoubleTapController extends FrameLayout {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Kept within MIN_SCALE..MAX_SCALE by setScale; reset() bypasses setScale but only ever writes
     * MIN_SCALE.
     */
    private float mScale = MIN_SCALE;
    /**
     * Translations are in pixels and are clamped by apply() to plus or minus half the overhang of
     * the scaled content.
     */
    private float mTranslateX;
    private float mTranslateY;
    private OnScaleListener mListener;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public interface OnScaleListener {
        void onSingleClick();
    }

    public ZoomTranslateDoubleTapController(Context context) {
        this(context, null);
    }

    public ZoomTranslateDoubleTapController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The pinch factor is relative to the previous event, so it multiplies the current
                // scale: 2.5 times 1.4 gives 3.5, which setScale clamps to 3.
                setScale(mScale * detector.getScaleFactor());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onSingleClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // This toggles the zoom: any zoom above 1x returns to 1x and recentres, while 1x
                // jumps to 2x.
                setScale(mScale > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x there is no overhang, so a drag is ignored. The distances are the previous
                // position minus the current one, so subtracting them moves the content with the
                // finger.
                if (mScale > MIN_SCALE) {
                    mTranslateX -= distanceX;
                    mTranslateY -= distanceY;
                    apply();
                }
                return true;
            }
        });
    }

    public void setOnSingleClickListener(OnScaleListener listener) {
        mListener = listener;
    }

    /** Back to 1x, centred. */
    public void reset() {
        mScale = MIN_SCALE;
        mTranslateX = 0;
        mTranslateY = 0;
        apply();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event keeps all gestures here, which is why children such as
        // the video surface never see touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors get every event, so a pinch and a drag can act in the same gesture.
        // Returning true keeps the rest of the gesture coming to this view.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void setScale(float scale) {
        mScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        // At 1x, any leftover offset would reveal empty space, so the content is recentred.
        if (mScale == MIN_SCALE) {
            mTranslateX = 0;
            mTranslateY = 0;
        }
        apply();
    }

    private void apply() {
        // Scaling is around the child's default centre pivot. For a width of 1000 at 2x the
        // content is 2000 wide and overhangs by 500 on each side, and maxX = 1000 * 1 / 2 = 500.
        float maxX = getWidth() * (mScale - 1) / 2;
        float maxY = getHeight() * (mScale - 1) / 2;
        mTranslateX = Math.max(-maxX, Math.min(maxX, mTranslateX));
        mTranslateY = Math.max(-maxY, Math.min(maxY, mTranslateY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(mScale);
            child.setScaleY(mScale);
            child.setTranslationX(mTranslateX);
            child.setTranslationY(mTranslateY);
        }
    }
}
