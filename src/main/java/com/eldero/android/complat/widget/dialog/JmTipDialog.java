/*
 * Builds a title-less, non-cancelable overlay in code. It is a centred vertical LinearLayout with
 * a translucent black rounded background, holding a ProgressBar when the icon type is
 * ICON_TYPE_LOADING and a white text line when the tip word is non-empty. The window's own
 * background is made transparent so only the rounded panel shows. dp() converts
 * density-independent values to pixels, and JmBottomSheetDialog uses it too.
 */
package com.eldero.android.complat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small centred tip, e.g. a loading spinner with a word under it.
 */
public class JmTipDialog extends Dialog {

    /**
     * Icon type for a loading spinner.
     */
    public static final int ICON_TYPE_LOADING = 1;

    protected JmTipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Starts at 0, which matches no icon type, so there is no spinner unless ICON_TYPE_LOADING
         * is set.
         */
        private int iconType;
        private String tipWord;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(String tipWord) {
            this.tipWord = tipWord;
            return this;
        }

        public JmTipDialog create() {
            JmTipDialog dialog = new JmTipDialog(context);
            // Requested before setContentView, as Window feature requests must be.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int padding = dp(context, 16);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            // ARGB colour: alpha 0xCC over black, so the page behind shows through slightly.
            background.setColor(0xCC000000);
            background.setCornerRadius(dp(context, 8));
            layout.setBackground(background);
            if (iconType == ICON_TYPE_LOADING) {
                layout.addView(new ProgressBar(context));
            }
            if (!TextUtils.isEmpty(tipWord)) {
                TextView text = new TextView(context);
                text.setText(tipWord);
                text.setTextColor(Color.WHITE);
                // Half the panel padding above the text, e.g. 8dp from 16dp, separates it from the
                // spinner.
                text.setPadding(0, padding / 2, 0, 0);
                layout.addView(text);
            }
            dialog.setContentView(layout);
            if (dialog.getWindow() != null) {
                // Replaces the default dialog frame, so the rounded corners of the panel are what
                // the user sees.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog.setCancelable(false);
            return dialog;
        }
    }

    /**
     * Multiplies by the display density and truncates toward zero. For example, 14dp at density
     * 2.75 gives 38.5, returned as 38.
     */
    static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
