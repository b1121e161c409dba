/*
 * Dialog fragment base that applies its window settings in onStart, each time the fragment starts.
 * The settings are cancel-on-outside-touch, a transparent background, dim amount, width, height,
 * position and the gray filter. Subclasses tune them by overriding getDimAmount, getCancelOutside,
 * getHeight and getFragmentTag, or by calling the setters before the dialog starts.
 * show(FragmentManager) uses getFragmentTag as the transaction tag.
 */
package com.iflytek.scmpframebase.customview.dialog.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.iflytek.scmpframebase.utils.GrayModeUtil;

/**
 * 弹窗Fragment基类：无标题、透明背景，按Local放在底部（宽度铺满，从底部滑入）或居中
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * 弹窗位置
     */
    public enum Local {
        BOTTOM, CENTER
    }

    private static final String TAG = "base_dialog_fragment";

    /**
     * Returned by getDimAmount unless a subclass overrides it.
     */
    private static final float DEFAULT_DIM = 0.5f;

    private Local local = Local.BOTTOM;

    /**
     * These fields are read only in onStart, so changes made after the dialog has started apply on
     * its next start.
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;

    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created for STYLE_NO_TITLE to apply; theme 0 keeps the
        // default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // When there is no dialog or window, for example with showsDialog off, there is nothing to
        // configure.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(getCancelOutside());
        Window window = dialog.getWindow();
        // The transparent background lets the content's own shape show, while FLAG_DIM_BEHIND,
        // added below, still darkens what is behind the dialog.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = width;
        // Height goes through getHeight, so overriding it changes the window; width is read
        // straight from the field.
        params.height = getHeight();
        if (local == Local.BOTTOM) {
            params.gravity = Gravity.BOTTOM;
            // The input-method window animation slides the dialog in from the bottom edge.
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        } else {
            params.gravity = Gravity.CENTER;
        }
        // Edits to params reach the window only through setAttributes.
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        GrayModeUtil.applyToWindow(window);
    }

    public void setLocal(Local local) {
        this.local = local;
    }

    public Local getLocal() {
        return local;
    }

    /**
     * 窗口宽度（像素或MATCH_PARENT/WRAP_CONTENT），默认铺满
     */
    protected void setWidth(int width) {
        this.width = width;
    }

    /**
     * 窗口高度（像素或MATCH_PARENT/WRAP_CONTENT），默认WRAP_CONTENT
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 背景变暗程度，0~1
     */
    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    /**
     * 点击窗口外部是否关闭
     */
    public boolean getCancelOutside() {
        return true;
    }

    public String getFragmentTag() {
        return TAG;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getFragmentTag());
    }
}
