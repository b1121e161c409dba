/*
 * Places RecyclerView items on fixed-size tiles, columns by rows per page, with pages laid end to
 * end along the scroll axis. The scroll position is kept as a pixel offset in mOffsetX or
 * mOffsetY. onLayoutChildren sizes the tiles from the view size, spacing and padding, settles the
 * offset on a page start, and fill re-adds the views whose tiles overlap the visible window. The
 * scroll callbacks move the offset within bounds and refill. PagerSnapHelper queries
 * getSnapOffset, findSnapView and findTargetPosition, and notifyPageState reports changes after
 * layout and when scrolling stops.
 */
package com.elsavia.meetingsdk.view.page;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of columns x rows tiles; pages follow each other horizontally (or
 * vertically). PagerSnapHelper snaps scrolling to whole pages. The PageListener hears the page
 * count, the page shown and the item range of that page (both ends inclusive).
 */
public class MeetingPageLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mColumns;
    private final int mRows;
    /**
     * Items per page; it is never below 1 because both factors are clamped in the constructor, so
     * dividing by it cannot fail.
     */
    private final int mOnePageSize;
    private final int mOrientation;

    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private int mPaddingV;
    private int mPaddingH;
    private boolean mAllowContinuousScroll = true;
    /**
     * Page requested by setLastPage; mRestoreLastPage makes the next real layout use it once.
     */
    private int mLastPage;
    private boolean mRestoreLastPage;

    /**
     * Scroll offset in pixels from the start of page 0; setOffsetForPage zeroes the axis that does
     * not scroll.
     */
    private int mOffsetX;
    private int mOffsetY;
    /**
     * Tile size computed in onLayoutChildren and used by itemRect for placement and by fill for
     * measuring.
     */
    private int mItemWidth;
    private int mItemHeight;

    /**
     * Last values reported to the listener; starting at -1 makes the first notifyPageState report
     * everything.
     */
    private int mPageCount = -1;
    private int mCurrentPage = -1;
    private int mVisibleFrom = -1;
    private int mVisibleTo = -1;
    private PageListener mPageListener;
    private RecyclerView mRecyclerView;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);

        /** First and last index (inclusive) of the items on the page shown. */
        void onItemVisible(int fromItem, int toItem);

        /** The item range reported before is no longer valid. */
        void reset();
    }

    public MeetingPageLayoutManager(int columns, int rows) {
        this(columns, rows, HORIZONTAL);
    }

    public MeetingPageLayoutManager(int columns, int rows, int orientation) {
        // Counts below 1 are raised to 1, e.g. (0, 3) becomes a 1 x 3 page.
        mColumns = Math.max(1, columns);
        mRows = Math.max(1, rows);
        mOnePageSize = mColumns * mRows;
        mOrientation = orientation;
    }

    public MeetingPageLayoutManager(int columns, int rows, int orientation, Context context) {
        this(columns, rows, orientation);
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
    }

    /** Space between tiles, px. */
    public void setSpacing(int horizontal, int vertical) {
        mHorizontalSpacing = horizontal;
        mVerticalSpacing = vertical;
    }

    /** Padding inside each page: vertical (top and bottom) and horizontal (left and right), px. */
    public void setPaddingVH(int vertical, int horizontal) {
        mPaddingV = vertical;
        mPaddingH = horizontal;
    }

    /** Whether one fling may move more than one page. */
    public void setAllowContinuousScroll(boolean allowContinuousScroll) {
        mAllowContinuousScroll = allowContinuousScroll;
    }

    public boolean isAllowContinuousScroll() {
        return mAllowContinuousScroll;
    }

    /** Page to show at the first layout. */
    public void setLastPage(int lastPage) {
        // Negative pages become 0; a page past the end is clamped to the last page at layout time.
        mLastPage = Math.max(0, lastPage);
        mRestoreLastPage = true;
    }

    public int getTotalPageCount() {
        int count = getItemCount();
        // Ceiling division: 7 items on 3 x 2 pages give (7 + 5) / 6 = 2 pages.
        return count <= 0 ? 0 : (count + mOnePageSize - 1) / mOnePageSize;
    }

    public int getCurrentPageIndex() {
        int pageLength = getPageLength();
        // Before the first layout the view has no size, so page 0 is reported.
        if (pageLength <= 0) {
            return 0;
        }
        int offset = mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
        // Rounds to the nearest page: with a 1080 px page, offset 600 gives round(0.56) = 1, and
        // offset 500 gives 0.
        return Math.round((float) offset / pageLength);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mRecyclerView = null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Pre-layout passes for predictive animations are skipped; only the real pass places
        // views.
        if (state.isPreLayout()) {
            return;
        }
        // With no items, all views are recycled and the offset is reset, so the listener hears 0
        // pages.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            mOffsetY = 0;
            notifyPageState();
            return;
        }
        // Space left for tiles after both paddings and the gaps between columns: width 1080,
        // padding 20, 3 columns and spacing 10 give 1080 - 40 - 20 = 1020, so tiles are 340 px
        // wide.
        int usableWidth = getWidth() - 2 * mPaddingH - (mColumns - 1) * mHorizontalSpacing;
        int usableHeight = getHeight() - 2 * mPaddingV - (mRows - 1) * mVerticalSpacing;
        // Integer division drops remainders; a view too small for its padding and spacing gets
        // zero-size tiles rather than negative ones.
        mItemWidth = Math.max(0, usableWidth / mColumns);
        mItemHeight = Math.max(0, usableHeight / mRows);

        // At least 0 here, since the item count is positive.
        int maxPage = getTotalPageCount() - 1;
        if (mRestoreLastPage) {
            mRestoreLastPage = false;
            // A restored page is used once; later layouts go back to keeping the current page.
            setOffsetForPage(Math.min(mLastPage, maxPage));
        } else {
            // Keeps the page nearest the old offset, snapped to its start, and pulls it back to
            // the last page when items were removed; this also rescales the offset after a size
            // change.
            setOffsetForPage(Math.min(getCurrentPageIndex(), maxPage));
        }
        fill(recycler);
        notifyPageState();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dx is applied only within 0 to the maximum offset; returning less than dx tells
        // RecyclerView that an edge was reached.
        int newOffset = clamp(mOffsetX + dx, getMaxOffset());
        int consumed = newOffset - mOffsetX;
        mOffsetX = newOffset;
        // Children move opposite to the offset, then fill rebuilds the visible set.
        offsetChildrenHorizontal(-consumed);
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newOffset = clamp(mOffsetY + dy, getMaxOffset());
        int consumed = newOffset - mOffsetY;
        mOffsetY = newOffset;
        offsetChildrenVertical(-consumed);
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Page and range are reported only once scrolling stops, not on every scrolled pixel.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPageState();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps without animation to the start of the page holding the position, e.g. position 8
        // with 6 per page goes to page 1; views move in the requested layout.
        setOffsetForPage(position / mOnePageSize);
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        PagerGridSmoothScroller scroller = new PagerGridSmoothScroller(recyclerView);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // The range is the maximum offset plus one view width, so offset plus extent reaches the
        // range on the last page.
        return getMaxOffset() + getWidth();
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getWidth();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mOffsetY;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return getMaxOffset() + getHeight();
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getHeight();
    }

    /**
     * Distance {dx, dy} from the current scroll position to the start of the page that holds
     * position.
     */
    public int[] getSnapOffset(int position) {
        // Example: 1000 px pages, offset 1300, position 6 with 6 per page gives page 1, target
        // 1000 and result {-300, 0}.
        int page = position / mOnePageSize;
        int target = page * getPageLength();
        if (mOrientation == HORIZONTAL) {
            return new int[]{target - mOffsetX, 0};
        }
        return new int[]{0, target - mOffsetY};
    }

    /** The first child view of the page nearest to the current position, or null. */
    public View findSnapView() {
        // Index of the first item on the nearest page; if that item has no attached view, the
        // first child is used instead.
        int first = getCurrentPageIndex() * mOnePageSize;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getPosition(child) == first) {
                return child;
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Index of the first item of the page a fling with this velocity should stop on. */
    public int findTargetPosition(int velocity) {
        int page = getCurrentPageIndex();
        int offset = mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
        int pageStart = page * getPageLength();
        // A forward fling moves on only from at or past the nearest page's start: with 1000 px
        // pages, offset 1300 rounds to page 1 and goes to page 2, while offset 1600 rounds to page
        // 2 and stays there.
        if (velocity > 0 && offset >= pageStart) {
            page++;
        } else if (velocity < 0 && offset <= pageStart) {
            page--;
        }
        // Clamped to existing pages; with no items, min gives -1 and max lifts it to position 0.
        page = Math.max(0, Math.min(page, getTotalPageCount() - 1));
        return page * mOnePageSize;
    }

    /**
     * Rebuilds the children from scratch: all attached views go to scrap, every item's tile is
     * tested against the visible window, and each overlapping one is fetched, measured exactly to
     * the tile size and laid out shifted by the offset.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        // Visible window in content coordinates: the view's own rectangle moved by the scroll
        // offset.
        Rect visible = new Rect(mOffsetX, mOffsetY, mOffsetX + getWidth(), mOffsetY + getHeight());
        Rect item = new Rect();
        for (int i = 0; i < count; i++) {
            itemRect(i, item);
            // While scrolling between pages, tiles of both neighbouring pages overlap the window
            // and are laid out.
            if (!Rect.intersects(visible, item)) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(mItemWidth, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(mItemHeight, View.MeasureSpec.EXACTLY);
            view.measure(widthSpec, heightSpec);
            layoutDecorated(view, item.left - mOffsetX, item.top - mOffsetY,
                    item.right - mOffsetX, item.bottom - mOffsetY);
        }
        // Scrap views not reused for a visible tile are recycled; the list is copied first because
        // recycleView removes entries from it.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    private void itemRect(int position, Rect out) {
        // Position 7 with 3 columns x 2 rows: page 1, index 1, row 0, column 1; with 20 px padding
        // and 340 + 10 px steps, left = 20 + 350 = 370, plus 1080 for the page gives 1450.
        int page = position / mOnePageSize;
        int index = position % mOnePageSize;
        int row = index / mColumns;
        int column = index % mColumns;
        int left = mPaddingH + column * (mItemWidth + mHorizontalSpacing);
        int top = mPaddingV + row * (mItemHeight + mVerticalSpacing);
        if (mOrientation == HORIZONTAL) {
            // Pages are one full view length apart, matching getPageLength.
            left += page * getWidth();
        } else {
            top += page * getHeight();
        }
        out.set(left, top, left + mItemWidth, top + mItemHeight);
    }

    private void notifyPageState() {
        // Without a listener nothing is tracked, so a listener set later hears the current values
        // on the next notify.
        if (mPageListener == null) {
            return;
        }
        int pageCount = getTotalPageCount();
        if (pageCount != mPageCount) {
            mPageCount = pageCount;
            mPageListener.onPageSizeChanged(pageCount);
        }
        // With no pages, the range is cleared, and reset is called only if a range was reported
        // before.
        if (pageCount == 0) {
            if (mVisibleFrom != -1) {
                mVisibleFrom = -1;
                mVisibleTo = -1;
                mPageListener.reset();
            }
            return;
        }
        // Capped at the last page in case the offset still points beyond it.
        int page = Math.min(getCurrentPageIndex(), pageCount - 1);
        if (page != mCurrentPage) {
            mCurrentPage = page;
            mPageListener.onPageSelect(page);
        }
        int from = page * mOnePageSize;
        // The last page may be partial: 7 items, 6 per page, page 1 gives from 6 and to min(7, 12)
        // - 1 = 6.
        int to = Math.min(getItemCount(), from + mOnePageSize) - 1;
        if (from != mVisibleFrom || to != mVisibleTo) {
            mVisibleFrom = from;
            mVisibleTo = to;
            mPageListener.onItemVisible(from, to);
        }
    }

    private void setOffsetForPage(int page) {
        // Negative pages become 0, and the offset is capped at the last page's start.
        int offset = Math.max(0, page) * getPageLength();
        if (mOrientation == HORIZONTAL) {
            mOffsetX = clamp(offset, getMaxOffset());
            mOffsetY = 0;
        } else {
            mOffsetY = clamp(offset, getMaxOffset());
            mOffsetX = 0;
        }
    }

    private int getPageLength() {
        return mOrientation == HORIZONTAL ? getWidth() : getHeight();
    }

    private int getMaxOffset() {
        // Start of the last page: 3 pages of 1080 px give 2160; with 0 or 1 page it is 0.
        return Math.max(0, (getTotalPageCount() - 1) * getPageLength());
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
