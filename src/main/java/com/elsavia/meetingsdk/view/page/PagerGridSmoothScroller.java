/*
 * Smooth scroller for pages laid out by MeetingPageLayoutManager. Once the target view is found,
 * it asks that manager for the snap offset of the view's adapter position and scrolls by that
 * offset with deceleration. With any other layout manager, or none, the action is left unchanged.
 */
package com.elsavia.meetingsdk.view.page;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class PagerGridSmoothScroller extends LinearSmoothScroller {

    private RecyclerView mRecyclerView;

    public PagerGridSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        mRecyclerView = recyclerView;
    }

    @Override
    protected void onTargetFound(View view, RecyclerView.State state, Action action) {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        // Returning early leaves the action as it was.
        if (manager == null) {
            return;
        }

        if (!(manager instanceof MeetingPageLayoutManager)) {
            return;
        }
        //获取view所在位置
        int position = mRecyclerView.getChildAdapterPosition(view);
        //自定义LayoutManager中提供获取滚动到目标的偏移量
        int[] offset = ((MeetingPageLayoutManager) manager).getSnapOffset(position);

        //x y 计算得出滚动到目标位置所需时间
        final int max = Math.max(Math.abs(offset[0]), Math.abs(offset[1]));
        // The time is based on the longer axis, so offset (300, -120) uses 300 pixels. A zero
        // offset gives no time and no update.
        final int time = calculateTimeForScrolling(max);
        if (time > 0) {
            //执行滚动到目标位置
            action.update(offset[0], offset[1], time, mDecelerateInterpolator);
        }
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel. At 480 dpi this is 0.125, so 300 pixels take about 38 ms.
        return 60f / displayMetrics.densityDpi;
    }
}
