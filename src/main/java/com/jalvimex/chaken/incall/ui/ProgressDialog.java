/*
 * Shows a progress dialog as a DialogFragment, with optional hint text. onCreateView calls
 * layoutRes, which as a side effect makes the dialog window transparent, undimmed and wrap-sized
 * before returning the layout; initView then blocks cancelling by an outside touch and fills the
 * hint.
 */
package com.jalvimex.chaken.incall.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalvimex.chaken.incall.R;

public class ProgressDialog extends DialogFragment {
    /**
     * Set only by the one-argument constructor and not saved in the fragment arguments, so it is
     * null after the system recreates the fragment through the no-arg constructor, and then no
     * hint is shown.
     */
    private String contentText;

    public ProgressDialog() {
    }

    public ProgressDialog(String content) {
        contentText = content;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(layoutRes(), container, false);
        initView(root);
        return root;
    }


    /**
     * Window setup happens here because the dialog already exists when onCreateView runs; an
     * override must call setAttributes itself.
     */
    protected int layoutRes() {
        setAttributes();
        return R.layout.ck_dialog_progress;
    }

    protected void initView(@NonNull View root) {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        // Null or empty text leaves hint_tv with the visibility its layout gives it.
        if (!TextUtils.isEmpty(contentText)) {
            root.findViewById(R.id.hint_tv).setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.hint_tv)).setText(contentText);
        }
    }

    protected void setAttributes() {
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window dialogWindow = dialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attributes.dimAmount = 0.0f;
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setAttributes(attributes);
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }
}
