/*
 * Base class for the app's dialog fragments. A subclass supplies a layout id and a view-setup
 * hook, and onCreateView inflates the layout without attaching it and passes it to initView. The
 * class tracks whether the host state has been saved: the flag is set in onSaveInstanceState and
 * cleared in onResume. Each show overload checks that flag, and the FragmentManager overloads also
 * ask the manager, so the dialog is not committed after state loss; a refused call is only logged.
 * The setAttributes overloads size and style the dialog window and need getDialog() to return the
 * dialog.
 */
package com.jalvimex.chaken.incall.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvimex.chaken.utils.ScreenUtils;

public abstract class BaseDialog extends DialogFragment {
    /**
     * Uses the runtime class name, so log lines name the concrete subclass.
     */
    private String TAG = this.getClass().getSimpleName();

    protected static final float DEFAULT_WIDTH_RADIO = 0.85f;
    /**
     * True from onSaveInstanceState until the next onResume; while it is true, no show method
     * commits.
     */
    protected boolean isStateSaved;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes(), container, false);
        initView(view);
        return view;
    }

    @LayoutRes
    protected abstract int layoutRes();

    /**
     * inflate布局之后并初始化视图
     */
    protected abstract void initView(View view);

    @SuppressWarnings("all")
    public interface OnDismissListener {
        void onDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        isStateSaved = false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        isStateSaved = true;
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        if (isStateSaved) {
            Log.e(TAG, "展示失败 called with: isStateSaved = [" + isStateSaved + "], tag = [" + tag + "]");
            return -1;
        } else {
            return super.show(transaction, tag);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Committing a fragment after its manager has saved state throws IllegalStateException, so
        // the manager's own flag is checked as well as this dialog's.
        if (isStateSaved || manager.isStateSaved()) {
            Log.e(TAG, "展示失败 called with: isStateSaved = [" + isStateSaved + "], tag = [" + tag + "]");
        } else {
            super.show(manager, tag);
        }
    }


    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        // Same guard as show; showNow commits synchronously and is refused in the same cases.
        if (isStateSaved || manager.isStateSaved()) {
            Log.e(TAG, "展示失败 called with: isStateSaved = [" + isStateSaved + "], tag = [" + tag + "]");
        } else {
            super.showNow(manager, tag);
        }
    }

    /**
     * 设置Dialog的属性
     */
    protected void setAttributes() {
        setAttributes(0.85, 0);
    }

    protected void setAttributes(double widthRadio, int gravity) {
        setAttributes(widthRadio, gravity, true);
    }

    /**
     * A width ratio of zero or less becomes 1 (full screen width); for example, 0.85 on a 1080 px
     * wide screen gives 918 px. Height always wraps content and the dim behind is 0.65. A gravity
     * of 0 or less leaves the window's current gravity.
     */
    protected void setAttributes(double widthRadio, int gravity, boolean isBackgroundTransparent) {
        Window window = getDialog().getWindow();
        if (null != window) {
            // Clearing the decor padding lets the content fill the computed width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            widthRadio = widthRadio > 0 ? widthRadio : 1;
            params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * widthRadio);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.65f;

            if (gravity > 0) {
                params.gravity = gravity;
            }

            if (isBackgroundTransparent) {
                // A ColorDrawable with no color set draws nothing, so the layout's own background
                // is what shows.
                window.setBackgroundDrawable(new ColorDrawable());
            }

            window.setAttributes(params);
        }
    }
}
