/*
 * Builds a vertical LinearLayout of four horizontal rows from KEYS, with each key an equal-width
 * TextView, and turns each tap into one of three listener calls. The label text is the key's
 * identity. onKey compares it with the two word labels and passes any other label on as a digit.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Numeric keypad: rows 1-2-3, 4-5-6, 7-8-9 and clear-0-delete. Presses go to the
 * OnKeyPressListener.
 */
public class NumKeyView extends LinearLayout {

    private static final String KEY_CLEAR = "清空";
    private static final String KEY_DELETE = "删除";
    /**
     * Rows and columns appear on screen in this order. Changing the text of KEY_CLEAR or
     * KEY_DELETE changes both what is shown and how onKey dispatches that key.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {KEY_CLEAR, "0", KEY_DELETE}
    };

    private OnKeyPressListener onKeyPressListener;

    public NumKeyView(Context context) {
        this(context, null);
    }

    public NumKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 50dp converted to pixels for this screen, for example 100px per row at density 2.0.
        int keyHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (final String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextColor(Color.BLACK);
                // The two word labels use 16sp and the digits use 20sp.
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, KEY_CLEAR.equals(key) || KEY_DELETE.equals(key) ? 16 : 20);
                keyView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label is final and captured per key, so each listener reports its
                        // own label.
                        onKey(key);
                    }
                });
                // Width 0 with weight 1 splits the row width equally, so each of the three keys
                // takes a third.
                rowLayout.addView(keyView, new LayoutParams(0, keyHeight, 1));
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void onKey(String key) {
        // Taps made before a listener is set are dropped.
        if (onKeyPressListener == null) {
            return;
        }
        if (KEY_DELETE.equals(key)) {
            onKeyPressListener.onDeleteKey();
        } else if (KEY_CLEAR.equals(key)) {
            onKeyPressListener.onClearKey();
        } else {
            onKeyPressListener.onInertKey(key);
        }
    }

    public void setOnKeyPressListener(OnKeyPressListener onKeyPressListener) {
        this.onKeyPressListener = onKeyPressListener;
    }

    public interface OnKeyPressListener {
        /**
         * A digit key was pressed.
         */
        void onInertKey(String text);

        void onDeleteKey();

        void onClearKey();
    }
}
