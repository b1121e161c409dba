/*
 * Connects SnapHelper's settle and fling hooks to MeetingPageLayoutManager. After a scroll, it
 * asks the manager for the view to snap to and the distance to that view's page start. On a fling,
 * it asks which page's first item to aim for. Any other layout manager gets no snapping.
 */
package com.elsavia.meetingsdk.view.page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a list that uses MeetingPageLayoutManager to whole pages; a fling moves one page.
 */
public class PagerSnapHelper extends SnapHelper {
    private RecyclerView mRecyclerView;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        // Kept because createScroller needs the RecyclerView to build the scroller.
        mRecyclerView = recyclerView;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (!(layoutManager instanceof MeetingPageLayoutManager)) {
            // A zero distance means no settling scroll.
            return new int[]{0, 0};
        }
        int position = layoutManager.getPosition(targetView);
        return ((MeetingPageLayoutManager) layoutManager).getSnapOffset(position);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof MeetingPageLayoutManager) {
            return ((MeetingPageLayoutManager) layoutManager).findSnapView();
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof MeetingPageLayoutManager)) {
            // NO_POSITION makes SnapHelper leave the fling to RecyclerView.
            return RecyclerView.NO_POSITION;
        }
        MeetingPageLayoutManager manager = (MeetingPageLayoutManager) layoutManager;
        // Only the velocity along the scroll axis counts.
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        return manager.findTargetPosition(velocity);
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof MeetingPageLayoutManager) || mRecyclerView == null) {
            // A null scroller also leaves the fling unsnapped.
            return null;
        }
        return new PagerGridSmoothScroller(mRecyclerView);
    }
}
