/*
 * A NestedScrollView that reports each scroll change to one registered listener, giving the old
 * and new vertical offsets, before the normal scroll handling runs.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * @Description: 主页会滑动的scrollview
 */
public class HomeScrollView extends NestedScrollView {

    private OnScrollistener onScrollistener;

    public HomeScrollView.OnScrollistener getOnScrollistener() {
        return onScrollistener;
    }

    public void setOnScrollistener(HomeScrollView.OnScrollistener onScrollistener) {
        this.onScrollistener = onScrollistener;
    }

    public HomeScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeScrollView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The old vertical offset goes in the first argument and the new one in the second, so a
        // scroll from 100 to 140 calls onScroll(100, 140); setOnScrollistener has to have been
        // called before the view first scrolls.
        onScrollistener.onScroll(oldY, y);
        super.onScrollChanged(x, y, oldX, oldY);
    }

    public interface OnScrollistener {
        void onScroll(int scrollY, int newScrollY);
    }
}
