/*
 * Builds a bottom-anchored choice sheet entirely in code. Builder collects the title, items,
 * outside-touch rule and listener, and create() lays out TextView rows in a vertical white
 * LinearLayout. Every item row, the cancel row and the dialog's cancel listener go through
 * answer(). The answered flag there lets the listener fire at most once per dialog before
 * dismiss().
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of choices at the bottom of the screen with a cancel row. Choosing an item reports its
 * position; cancelling (the cancel row, back key or, if allowed, a touch outside) reports -1.
 */
public class JmBottomSheetDialog extends Dialog {

    public interface OnItemClickListener {
        void onClick(JmBottomSheetDialog dialog, int position);
    }

    /**
     * Set by the first answer, so a second quick tap or a cancel arriving before the sheet closes
     * reports nothing.
     */
    private boolean answered;

    protected JmBottomSheetDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String[] items;
        private boolean canTouchOutside = true;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addItems(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setCanTouchOutside(boolean canTouchOutside) {
            this.canTouchOutside = canTouchOutside;
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public JmBottomSheetDialog create() {
            final JmBottomSheetDialog dialog = new JmBottomSheetDialog(context);
            // Has to run before setContentView, as Window feature requests must precede content;
            // it drops the title bar.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            // TextUtils.isEmpty covers both null and "", so neither produces a header row.
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = row(title);
                titleView.setTextColor(Color.GRAY);
                layout.addView(titleView);
            }
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    // A per-iteration final copy for the lambda, because i itself changes. For
                    // example, the third item reports position 2.
                    final int position = i;
                    TextView item = row(items[i]);
                    item.setOnClickListener(v -> dialog.answer(listener, position));
                    layout.addView(item);
                }
            }
            // Always added after the items, even when items is null, so the sheet has at least
            // this row.
            TextView cancel = row("取消");
            cancel.setOnClickListener(v -> dialog.answer(listener, -1));
            layout.addView(cancel);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(canTouchOutside);
            // The back key, and also an outside touch when canTouchOutside is true, cancels the
            // dialog and lands here with -1.
            dialog.setOnCancelListener(d -> dialog.answer(listener, -1));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                // Full width and content height, so the rows stretch edge to edge at the bottom of
                // the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private TextView row(String text) {
            TextView view = new TextView(context);
            // Reuses JmTipDialog.dp, so 14dp becomes pixels for this screen's density, e.g. 28 px
            // at density 2.
            int padding = JmTipDialog.dp(context, 14);
            view.setText(text);
            view.setTextSize(16);
            view.setTextColor(Color.BLACK);
            view.setGravity(Gravity.CENTER);
            view.setPadding(padding, padding, padding, padding);
            return view;
        }
    }

    /**
     * Reports once, then closes the sheet.
     */
    private void answer(OnItemClickListener listener, int position) {
        // Returns early on repeat calls, so the listener never sees two positions from one sheet.
        if (answered) {
            return;
        }
        answered = true;
        if (listener != null) {
            listener.onClick(this, position);
        }
        dismiss();
    }
}
