/*
 * A confirm dialog with up to two buttons. The content and button labels come from the arguments
 * Bundle built by createBundle, text colors come from an optional DialogColorBuilder, and click
 * behavior comes from listeners set by the caller. initView reads the arguments, the builder and
 * the single-button flag once, when the view is created, so these must be set before the dialog is
 * shown. The click and dismiss listeners are read when the event happens and can be changed at any
 * time. Each button dismisses the dialog before calling its listener.
 */
package com.jalvimex.chaken.incall.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.jalvimex.chaken.incall.R;

public class ConfirmDialog extends BaseDialog {

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private DialogColorBuilder mBuilder;
    private OnDismissListener onDismissListener;
    private AppCompatButton btnCancel;
    private AppCompatButton btnConfirm;
    private boolean mSingleBtnMode = false;

    @Override
    protected int layoutRes() {
        // layoutRes is called from onCreateView, so the default window sizing (0.85 of screen
        // width, transparent background) is applied each time the view is built.
        setAttributes();
        return R.layout.dialog_confirm;
    }

    @Override
    protected void initView(View view) {

        btnCancel = view.findViewById(R.id.btn_cancel);
        TextView tvContent = view.findViewById(R.id.tv_content);
        btnConfirm = view.findViewById(R.id.btn_confirm);

        // Dismisses first, then passes the clicked button view to the listener, if one is set.
        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (null != negativeListener) {
                negativeListener.onClick(v);
            }
        });

        btnConfirm.setOnClickListener(v -> {
            dismiss();
            if (null != positiveListener) {
                positiveListener.onClick(v);
            }
        });

        // The keys match createBundle. Content is set even if it is absent, and a null content
        // shows as empty text. A null or empty button label keeps the label from the layout.
        Bundle bundle = getArguments();
        if (null != bundle) {
            tvContent.setText(bundle.getString("CONTENT"));
            String negative = bundle.getString("NEGATIVE");
            if (!TextUtils.isEmpty(negative)) {
                btnCancel.setText(negative);
            }
            String positive = bundle.getString("POSITIVE");
            if (!TextUtils.isEmpty(positive)) {
                btnConfirm.setText(positive);
            }

        }

        // Only colors whose setter was called are applied; the others keep the layout's color.
        if (null != mBuilder) {
            if (mBuilder.contentTextColorSet) {
                tvContent.setTextColor(mBuilder.contentTextColor);
            }
            if (mBuilder.positiveTextColorSet) {
                btnConfirm.setTextColor(mBuilder.positiveTextColor);
            }
            if (mBuilder.negativeTextColorSet) {
                btnCancel.setTextColor(mBuilder.negativeTextColor);
            }
        }

        // Hiding the divider together with the cancel button leaves only the confirm button; this
        // takes effect only if setSingleBtnMode was called before the view was created.
        if (mSingleBtnMode) {
            btnCancel.setVisibility(View.GONE);
            view.findViewById(R.id.view_divider).setVisibility(View.GONE);
        }
    }

    public void setOnPositiveClickListener(View.OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void setOnNegativeClickListener(View.OnClickListener listener) {
        this.negativeListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != onDismissListener) {
            onDismissListener.onDismiss();
        }
    }

    public void setSingleBtnMode(boolean singleBtnMode) {
        this.mSingleBtnMode = singleBtnMode;
    }

    /**
     * The keys must match those read in initView, and any argument may be null; for example,
     * createBundle(text, null, "OK") keeps the layout's cancel label and relabels confirm as OK.
     */
    public static Bundle createBundle(String content, String negative, String positive) {
        Bundle bundle = new Bundle();
        bundle.putString("CONTENT", content);
        bundle.putString("NEGATIVE", negative);
        bundle.putString("POSITIVE", positive);
        return bundle;
    }

    public void setBuilder(DialogColorBuilder builder) {
        mBuilder = builder;
    }

    /**
     * The -1 defaults are never applied on their own. initView checks the matching Set flag, which
     * only the setter raises, so even an explicit -1 (opaque white as an ARGB int) is honored.
     */
    public static class DialogColorBuilder {
        private int contentTextColor = -1;
        private int negativeTextColor = -1;
        private int positiveTextColor = -1;
        private boolean contentTextColorSet = false;
        private boolean negativeTextColorSet = false;
        private boolean positiveTextColorSet = false;

        public int getNegativeTextColor() {
            return negativeTextColor;
        }

        /**
         * Each setter returns this so calls can be chained.
         */
        public DialogColorBuilder setNegativeTextColor(int negativeTextColor) {
            this.negativeTextColor = negativeTextColor;
            this.negativeTextColorSet = true;
            return this;
        }

        public int getPositiveTextColor() {
            return positiveTextColor;
        }

        public DialogColorBuilder setPositiveTextColor(int positiveTextColor) {
            this.positiveTextColor = positiveTextColor;
            this.positiveTextColorSet = true;
            return this;
        }

        public int getContentTextColor() {
            return contentTextColor;
        }

        public DialogColorBuilder setContentTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
            this.contentTextColorSet = true;
            return this;
        }
    }


}
