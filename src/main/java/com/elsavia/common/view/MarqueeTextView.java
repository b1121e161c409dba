/*
 * Text view whose marquee scrolling follows the flag set by setMarquee rather than real focus.
 * isFocused returns that flag, and focus and window-focus losses are not passed to the superclass,
 * so only gaining focus reaches the base handling.
 */
package com.elsavia.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private boolean mMarquee = false;

    //跑马灯是否滚动由 mMarquee 决定
    @Override
    public boolean isFocused() {
        return mMarquee;
    }

    public void setMarquee(boolean marquee) {
        mMarquee = marquee;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if(focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if(focused) {
            super.onWindowFocusChanged(focused);
        }
    }
}
