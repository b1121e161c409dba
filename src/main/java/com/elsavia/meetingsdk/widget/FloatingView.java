/*
 * Shows one inflated layout as a system overlay window that can be dragged by touch and tapped.
 * The constructor builds the window parameters and a touch listener that moves the window by
 * editing mParams. show and dismiss add and remove the view with the WindowManager, and mShowing
 * keeps those calls paired. Drags and taps share one touch stream and are told apart by the touch
 * slop.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * A small overlay window (needs the overlay permission) shown over other apps while the screen
 * is shared. It can be dragged; a tap goes to the click listener.
 */
public class FloatingView {
    private final WindowManager mWindowManager;
    private final View mView;
    private final WindowManager.LayoutParams mParams;
    private final int mTouchSlop;
    private View.OnClickListener mOnClickListener;
    private boolean mShowing;

    public FloatingView(Context context, int layoutId) {
        // The application context is used so the window does not depend on any activity's
        // lifetime.
        Context appContext = context.getApplicationContext();
        mWindowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        mView = LayoutInflater.from(appContext).inflate(layoutId, null);
        mTouchSlop = ViewConfiguration.get(appContext).getScaledTouchSlop();
        // TYPE_APPLICATION_OVERLAY requires the overlay permission; FLAG_NOT_FOCUSABLE lets key
        // input keep going to whatever is below.
        mParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With top-start gravity, mParams.x and y are offsets from the screen's top-left corner,
        // which the drag code edits directly.
        mParams.gravity = Gravity.TOP | Gravity.START;
        mView.setOnTouchListener(new View.OnTouchListener() {
            private float mDownRawX;
            private float mDownRawY;
            private int mDownX;
            private int mDownY;
            private boolean mMoved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are screen-based, so they stay stable while the window
                        // itself moves under the finger.
                        mDownRawX = event.getRawX();
                        mDownRawY = event.getRawY();
                        mDownX = mParams.x;
                        mDownY = mParams.y;
                        mMoved = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - mDownRawX;
                        float dy = event.getRawY() - mDownRawY;
                        // A drag starts only once the finger passes the slop on either axis, then
                        // follows every move: with slop 24, 10 px does nothing, and 30 px moves
                        // the window 30 px from where it was at the down.
                        if (mMoved || Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop) {
                            mMoved = true;
                            mParams.x = mDownX + (int) dx;
                            mParams.y = mDownY + (int) dy;
                            // The window manager rejects layout updates for a view it does not
                            // hold, so updates happen only while shown.
                            if (mShowing) {
                                mWindowManager.updateViewLayout(mView, mParams);
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        // A release without a drag counts as a tap.
                        if (!mMoved && mOnClickListener != null) {
                            mOnClickListener.onClick(mView);
                        }
                        return true;
                    default:
                        // Other actions, such as cancel, are not consumed.
                        return false;
                }
            }
        });
    }

    public void setOnclick(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void show() {
        // Adding the same view twice would throw, hence the guard; dismiss guards removal the same
        // way.
        if (mShowing) {
            return;
        }
        mWindowManager.addView(mView, mParams);
        mShowing = true;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mWindowManager.removeView(mView);
        mShowing = false;
    }
}
