/*
 * A ScrollView that passes each scroll position change, with the new and old offsets, to one
 * optional listener after the base class has handled it. setScrollViewListener replaces that
 * listener, and passing null stops the forwarding.
 */
package com.briravel.zgt.customview.MeetingView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class My_ScrollView extends ScrollView {


    /**
     * 滚动监听
     */
    private ScrollViewListener scrollViewListener = null;

    public My_ScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public My_ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public My_ScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The listener is called after super.onScrollChanged, so the view's own scroll position
        // already holds the new y.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }


    /**
     * 滚动接口
     */
    public interface ScrollViewListener {

        void onScrollChanged(My_ScrollView scrollView, int x, int y, int oldx, int oldy);

    }

}
