/*
 * Wraps a plain PopupWindow that the nested builder assembles: its setters fill this instance's
 * fields, create() builds the wrapped window from them, and showAsDropDown shows it under an
 * anchor. When dimming is on and the context is an Activity, the Activity window's alpha is
 * lowered before showing. onDismiss, registered on the wrapped window, restores alpha to 1 and
 * then forwards to the caller's listener. create() must run before showAsDropDown can work.
 */
package com.iflytek.scmpframebase.customview.dialog.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通过PopupWindowBuilder构建的弹出窗口，可在显示时让页面背景变暗
 */
public class CustomPopupWindow implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private View mContentView;
    private boolean mIsFocusable = true;
    private boolean mIsOutside = true;
    private boolean mIsBackgroundDark = false;
    /**
     * Alpha for the whole Activity window while the popup shows, so 0.7 lets 70% of the page
     * through; it is read at each show, not at create.
     */
    private float mBackgroundDarkValue = 0.7f;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;
    /**
     * Set only by a dimmed show and null otherwise, so onDismiss changes window alpha only when
     * this popup changed it.
     */
    private Window mWindow;

    private CustomPopupWindow(Context context) {
        mContext = context;
    }

    private CustomPopupWindow build() {
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(mIsFocusable);
        mPopupWindow.setOutsideTouchable(mIsOutside);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Registering the wrapper rather than the caller's listener puts the alpha restore before
        // the caller's callback.
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public CustomPopupWindow showAsDropDown(View anchor, int xOff, int yOff) {
        darkenBackground();
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    private void darkenBackground() {
        if (mIsBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = mBackgroundDarkValue;
            mWindow.setAttributes(params);
        }
    }

    /**
     * Does nothing when create() has not been called yet.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /**
     * Runs on every dismissal, whether through dismiss() or an outside touch.
     */
    @Override
    public void onDismiss() {
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 1.0f;
            mWindow.setAttributes(params);
        }
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    /**
     * Each setter writes straight into the one CustomPopupWindow made in the constructor, so
     * calling create() again rebuilds the PopupWindow of that same instance.
     */
    public static class PopupWindowBuilder {

        private final CustomPopupWindow mPopupWindow;

        public PopupWindowBuilder(Context context) {
            mPopupWindow = new CustomPopupWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mPopupWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mPopupWindow.mIsFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            mPopupWindow.mIsOutside = touchable;
            return this;
        }

        /**
         * 显示时是否让页面背景变暗（Context须为Activity）
         */
        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mPopupWindow.mIsBackgroundDark = isDark;
            return this;
        }

        /**
         * 背景变暗时页面的透明度，0~1
         */
        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mPopupWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mPopupWindow.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopupWindow create() {
            return mPopupWindow.build();
        }
    }
}
