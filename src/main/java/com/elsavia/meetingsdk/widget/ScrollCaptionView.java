package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Two-line subtitle text that always shows its last lines: when the text grows beyond the view,
 * it scrolls to the end.
 */
public class ScrollCaptionView extends TextView {
    private static final int VISIBLE_LINES = 2;

    public ScrollCaptionView(Context context) {
        this(context, null);
    }

    public ScrollCaptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLines(VISIBLE_LINES);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        post(new Runnable() {
            @Override
            public void run() {
                scrollToEnd();
            }
        });
    }

    /** @param color a colour string such as "#FFFFFF" */
    public void setTextColor(String color) {
        setTextColor(Color.parseColor(color));
    }

    /** Extra space between lines, in px (may be negative). */
    public void setLineSpace(int extraPx) {
        setLineSpacing(extraPx, 1f);
    }

    private void scrollToEnd() {
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        int visible = getHeight() - getPaddingTop() - getPaddingBottom();
        int offset = layout.getLineTop(layout.getLineCount()) - visible;
        scrollTo(0, Math.max(0, offset));
    }
}
