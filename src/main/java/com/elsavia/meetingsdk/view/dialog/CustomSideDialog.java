/*
 * Shows a caller-supplied view as a frameless panel pinned to the right edge of the screen, with
 * no dim behind it and the window kept in full-screen mode. The setters only store values.
 * onCreateView reads the content view, centering flag, background and left padding when it builds
 * the layout, and onStart reads the width when it sizes the window, so these setters must be
 * called before the dialog is shown.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.utils.ScreenUtils;
import com.elsavia.meetingsdk.utils.UIUtil;

public class CustomSideDialog extends DialogFragment {

    /**
     * When true, the root layout also gets the background and centers its content vertically; the
     * scroll view gets the background either way.
     */
    private boolean isCenterVertical = false;
    private View mContentView;
    /**
     * Window width in pixels; zero or less makes onStart fall back to the ScreenUtils.screenHeight
     * value.
     */
    private int width = 0;
    private int backgroundRes = R.drawable.ifly_shape_bg_dialog_left;
    private int paddingLeft = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for the frameless theme to
        // apply.
        setStyle(STYLE_NO_FRAME, R.style.ifly_RightDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window background so only the panel drawables show; getDialog() must be
        // non-null at this point.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Inflates into container; when container is null, the inflated layout itself is returned.
        View view = inflater.inflate(R.layout.ifly_dialog_side_custom_view, container);
        LinearLayout root = view.findViewById(R.id.dialog_side_root_layout);
        if (mContentView != null) {
            // Drops whatever the layout inflated into the root, so the content view becomes its
            // only child.
            root.removeAllViews();
            // A view can have only one parent, so a content view still attached elsewhere, such as
            // from an earlier showing of this dialog, is detached first; otherwise addView would
            // throw.
            if (mContentView.getParent() != null) {
                ViewGroup parent = (ViewGroup) mContentView.getParent();
                parent.removeView(mContentView);
            }
            // The content fills the root's width and takes its own height, so taller content
            // scrolls inside the scroll view.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            root.addView(mContentView, layoutParams);
            DebugLog.e("CustomSideDialog", "onCreateView " + isCenterVertical);
            if (isCenterVertical) {
                root.setBackgroundResource(backgroundRes);
                root.setGravity(Gravity.CENTER_VERTICAL);
            }

            ScrollView scrollView = view.findViewById(R.id.dialog_side_scroll_view);
            scrollView.setBackgroundResource(backgroundRes);
            scrollView.setPadding(paddingLeft, 0, 0, 0);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DebugLog.e("CustomSideDialog", "onStart");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.dimAmount = 0f;
                windowParams.gravity = Gravity.RIGHT;
                windowParams.x = 0;
                windowParams.y = 0;
                // Example: setWidth(600) gives a window 600 px wide; with the default of 0, the
                // width is whatever ScreenUtils.screenHeight returns for this context.
                if (width > 0) {
                    windowParams.width = width;
                } else {
                    windowParams.width = ScreenUtils.screenHeight(getContext());
                }
                DebugLog.e("CustomSideDialog", windowParams.width + "--" + ScreenUtil.screenWidth(getContext()) + "--" + ScreenUtil.screenHeight(getContext()));
                // Full height plus RIGHT gravity and zero offsets makes the window a strip against
                // the right edge.
                windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(windowParams);
                DebugLog.e("CustomSideDialog", "fullScreen ");
                UIUtil.fullScreen(dialog.getWindow());
                // Reapplies full screen whenever the system bars change visibility, so bars
                // brought back by a swipe are hidden again while the dialog is up.
                dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // 保持全屏
                        UIUtil.fullScreen(dialog.getWindow());
                        DebugLog.e("CustomSideDialog", "fullScreen " + visibility);
                    }
                });
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        DebugLog.e("CustomSideDialog", "onResume ");
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.e("CustomSideDialog", "onPause ");
    }

    /**
     * 设置全屏
     */
    public void setFullScreen() {
        // Repeats the window setup from onStart, except that the width is always the screenHeight
        // value and setWidth is not consulted; it does nothing until the dialog and its window
        // exist.
        DebugLog.e("CustomSideDialog", "setFullScreen");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.dimAmount = 0f;
                windowParams.gravity = Gravity.RIGHT;
                windowParams.x = 0;
                windowParams.y = 0;
                windowParams.width = ScreenUtils.screenHeight(getContext());
                windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(windowParams);
                DebugLog.e("CustomSideDialog", "fullScreen ");
                UIUtil.fullScreen(dialog.getWindow());
            }
        }

    }

    public boolean isShowing() {
        // Returns false before the dialog is created and after it is destroyed, since getDialog()
        // is then null.
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Only stored; it takes effect at the next onCreateView.
     */
    public void setContentView(View mContentView) {
        this.mContentView = mContentView;
    }

    public View getContentView() {
        return mContentView;
    }

    public void setCenterVertical(boolean centerVertical) {
        isCenterVertical = centerVertical;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
