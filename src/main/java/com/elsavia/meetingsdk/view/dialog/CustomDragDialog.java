/*
 * A bottom sheet that wraps a caller-supplied view inside a root layout with a chosen or themed
 * background. The setters only store values and onCreateView reads them, so they must be called
 * before the view is created. onStart makes the window full screen when asked to or in landscape,
 * and onDismiss forwards to an optional callback.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.UIUtil;

public class CustomDragDialog extends BaseBottomSheetDialog {

    private static final String TAG = "CustomDragDialog";
    private View mContentView;
    private int backgroundResource;
    private IDragDialogCallBack mCallBack;

    private ThemeColor mThemeColor = ThemeColor.WHITE;

    private boolean isFullScreen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ifly_dialog_bottom_custom_view, container);
        LinearLayout rootLayout = view.findViewById(R.id.dialog_bottom_root_layout);
        // An explicit background resource wins; otherwise the theme color picks between the black
        // and the white shape.
        if (backgroundResource != 0) {
            rootLayout.setBackgroundResource(backgroundResource);
        } else {
            if (mThemeColor == ThemeColor.BLACK) {
                rootLayout.setBackgroundResource(R.drawable.ifly_shape_dialog_black_bg);
            } else {
                rootLayout.setBackgroundResource(R.drawable.ifly_shape_dialog_white_bg);
            }
        }

        if (mContentView != null) {
            // Any children the layout already has are removed so only the supplied view is shown.
            rootLayout.removeAllViews();

            // A view can have only one parent, so it is detached first; this lets the same content
            // view be reused when the view is recreated.
            if (mContentView.getParent() != null) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // The content fills the width and takes its own height.
            rootLayout.addView(mContentView, layoutParams);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        int orientation = getContext().getResources().getConfiguration().orientation;
        // Full screen is applied when requested or in landscape, on every start, so it follows
        // rotation between shows.
        if (isFullScreen || orientation == Configuration.ORIENTATION_LANDSCAPE) {
            UIUtil.fullScreen(getDialog().getWindow());
        }
    }

    public enum ThemeColor {
        WHITE, BLACK
    }

    public interface IDragDialogCallBack {
        void onDismiss();
    }

    /**
     * Zero means no explicit background, so the theme color decides.
     */
    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    /**
     * Only stores the view; it takes effect the next time onCreateView runs.
     */
    public void setContentView(View contentView) {
        DebugLog.d(TAG,"setContentView: ");
        mContentView = contentView;
    }

    public View getContentView() {
        return mContentView;
    }

    public void setThemeColor(ThemeColor color) {
        mThemeColor = color;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback runs after the base handling, on every dismissal.
        super.onDismiss(dialog);
        DebugLog.d(TAG,"onDismiss: ");
        if (mCallBack != null){
            mCallBack.onDismiss();
        }
    }

    public void setCallBack(IDragDialogCallBack callBack) {
        mCallBack = callBack;
    }
}
