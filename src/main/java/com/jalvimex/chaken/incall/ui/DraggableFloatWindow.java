package com.jalvimex.chaken.incall.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalvimex.chaken.bean.IdentityTicket;

/**
 * System overlay window that shows a DraggableFloatView with the caller's identity card over the
 * incoming-call screen. Dragging the card moves the window. Needs the draw-over-other-apps
 * permission.
 */
public class DraggableFloatWindow {

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams;
    private final DraggableFloatView mFloatView;
    private float mX;
    private float mY;
    private boolean isShowing;

    /**
     * A new window for the ticket; it is not shown until show().
     */
    public static DraggableFloatWindow getDraggableFloatWindow(Context context, IdentityTicket identityTicket) {
        return new DraggableFloatWindow(context, identityTicket);
    }

    private DraggableFloatWindow(Context context, IdentityTicket identityTicket) {
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mParams = new WindowManager.LayoutParams();
        mParams.packageName = context.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        mParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and touches outside the card still reach the call screen.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Starts a quarter of the screen down, clear of the status bar and the caller's number.
        mY = context.getResources().getDisplayMetrics().heightPixels / 4f;
        mParams.x = 0;
        mParams.y = (int) mY;
        mFloatView = new DraggableFloatView(context, new DraggableFloatView.OnFlingListener() {
            @Override
            public void onMove(float x, float y) {
                mX += x;
                mY += y;
                mParams.x = (int) mX;
                mParams.y = (int) mY;
                if (isShowing) {
                    mWindowManager.updateViewLayout(mFloatView, mParams);
                }
            }
        }, identityTicket);
    }

    public void setOnTouchButtonListener(DraggableFloatView.OnTouchButtonClickListener listener) {
        mFloatView.setTouchButtonClickListener(listener);
    }

    public void show() {
        if (isShowing) {
            return;
        }
        mWindowManager.addView(mFloatView, mParams);
        isShowing = true;
    }

    /**
     * Removes the window; the view destroys itself when it is detached.
     */
    public void dismiss() {
        if (!isShowing) {
            return;
        }
        mWindowManager.removeView(mFloatView);
        isShowing = false;
    }
}
