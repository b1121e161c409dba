/*
 * A ViewPager that lets an inner paged RecyclerView keep horizontal swipes until that list reaches
 * its first or last page, and then takes the swipe for itself. setRecyclerView and
 * setIsGalleryFocus supply the inner list and turn the check on; without them, it behaves as a
 * plain ViewPager.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elsavia.meetingsdk.view.page.MeetingPageLayoutManager;

public class CustomViewPager extends ViewPager {
    private float mStartX;
    private float mMoveX;
    private RecyclerView recyclerView;
    private boolean isGalleryFocus;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setIsGalleryFocus(boolean isGalleryFocus) {
        this.isGalleryFocus = isGalleryFocus;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down position is the reference point for every later move in the same gesture.
            mStartX = ev.getX();
        }
        if (recyclerView != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
            mMoveX = ev.getX();
            // The list's layout manager must be a MeetingPageLayoutManager, or this cast throws.
            MeetingPageLayoutManager layoutManager = (MeetingPageLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int currentPageIndex = layoutManager.getCurrentPageIndex();
                boolean isLastPage = layoutManager.getTotalPageCount() - 1 == currentPageIndex;
                boolean isFirstPage = currentPageIndex == 0;
                if(isGalleryFocus) {
                    // On the last page, a move more than 10 px to the left is intercepted. For
                    // example, a down at 200 and a move at 185 give -15, so this returns true.
                    // With a single page, both the first-page and last-page tests can match.
                    if (isLastPage && mMoveX - mStartX < -10) {
                        return true;
                    }
                    // The mirror case: on the first page, a move more than 10 px to the right is
                    // intercepted; any other move returns false and stays with the list.
                    return isFirstPage && mMoveX - mStartX > 10;
                }else{
                    return super.onInterceptTouchEvent(ev);
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
