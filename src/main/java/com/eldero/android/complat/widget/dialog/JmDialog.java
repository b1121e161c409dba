/*
 * Configures a platform AlertDialog from a Builder. The title is set only when non-empty and the
 * message always. An optional single-line EditText becomes the custom view, and there are up to
 * two buttons. A button is added only when its text is non-null. Its click handler passes a fixed
 * index and the input text read at click time. setCancelable(false) stops the back key from
 * closing it.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * Alert / confirm / prompt dialog. The positive button reports index 0, the negative one index 1,
 * each with the text of the input field (or "" without one).
 */
public class JmDialog extends AlertDialog {

    public interface OnButtonClickListener {
        void onClick(int index, JmDialog dialog, String editText);
    }

    /**
     * Null unless the builder's setEditText() was called; getInput() turns that case into "".
     */
    private EditText editText;

    protected JmDialog(Context context) {
        super(context);
    }

    private String getInput() {
        return editText == null ? "" : editText.getText().toString();
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private boolean withEditText;
        private String positiveText;
        private OnButtonClickListener positiveListener;
        private String negativeText;
        private OnButtonClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Adds a single-line input field below the message.
         */
        public Builder setEditText() {
            this.withEditText = true;
            return this;
        }

        public Builder setPositiveButton(String text, OnButtonClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnButtonClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public JmDialog create() {
            final JmDialog dialog = new JmDialog(context);
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            dialog.setMessage(message);
            if (withEditText) {
                // A fresh field built from the builder's context for each dialog, placed below the
                // message as the dialog's view.
                dialog.editText = new EditText(context);
                dialog.editText.setSingleLine(true);
                dialog.setView(dialog.editText);
            }
            if (positiveText != null) {
                // Reports index 0 with whatever the user has typed at the moment of the click.
                // With no listener the click only closes the dialog.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, (d, which) -> {
                    if (positiveListener != null) {
                        positiveListener.onClick(0, dialog, dialog.getInput());
                    }
                });
            }
            if (negativeText != null) {
                // Same path as the positive button, but reports index 1.
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, (d, which) -> {
                    if (negativeListener != null) {
                        negativeListener.onClick(1, dialog, dialog.getInput());
                    }
                });
            }
            // Neither the back key nor an outside touch closes it, so the user must choose a
            // button.
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
