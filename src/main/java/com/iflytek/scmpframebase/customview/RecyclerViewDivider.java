/*
 * Item decoration that reserves space for dividers in getItemOffsets and paints them into that
 * space in onDraw. Both methods consult hasBefore and hasAfter, so the gaps and painted bars line
 * up. The style decides where dividers go, and the orientation decides whether gaps run along x or
 * y. The Builder collects the settings and converts the dp thickness to pixels once, at build
 * time.
 */
package com.iflytek.scmpframebase.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线。style取值：STYLE_START 只在第一项之前、STYLE_END 只在最后一项之后、
 * STYLE_BETWEEN 只在相邻两项之间（默认）
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {

    public static final int STYLE_START = 1;

    public static final int STYLE_END = 2;

    public static final int STYLE_BETWEEN = 3;

    private final int orientation;
    private final int style;
    /**
     * Divider thickness in pixels, never below 1.
     */
    private final int size;
    /**
     * A single fill paint reused for every drawRect call.
     */
    private final Paint paint;

    private RecyclerViewDivider(Builder builder) {
        orientation = builder.orientation;
        style = builder.style;
        // Converts dp to px with rounding, with a floor of 1. Example: 1 dp at density 2.75 gives
        // round(2.75) = 3 px; 0.2 dp at density 2 gives round(0.4) = 0, which is raised to 1.
        size = Math.max(1, Math.round(builder.sizeDp * builder.context.getResources().getDisplayMetrics().density));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(builder.color);
    }

    private boolean hasBefore(int position) {
        // STYLE_START puts a gap only before position 0. STYLE_BETWEEN puts one before every other
        // position, which places it between neighbors: with 3 items, positions 1 and 2 each get
        // one, making 2 dividers.
        return position == 0 ? style == STYLE_START : style == STYLE_BETWEEN;
    }

    private boolean hasAfter(int position, int count) {
        // Applies only to the last position, and only for STYLE_END. A style value that matches no
        // constant satisfies neither helper, so it produces no dividers at all.
        return position == count - 1 && style == STYLE_END;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position, such as one being removed, keeps a zero offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The state's item count tells hasAfter which position is last, even when that item isn't
        // on screen.
        int count = state.getItemCount();
        int before = hasBefore(position) ? size : 0;
        int after = hasAfter(position, count) ? size : 0;
        if (orientation == RecyclerView.HORIZONTAL) {
            // Horizontal puts the before gap on the left and the after gap on the right; vertical
            // uses top and bottom. Example: vertical STYLE_BETWEEN with size 3 gives position 2 an
            // outRect of (0, 3, 0, 0).
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // ItemDecoration.onDraw runs before the children are drawn, so the bars fill the gaps that
        // getItemOffsets left beside each child.
        int count = state.getItemCount();
        // Only attached children are visited, so dividers are painted only for laid-out items.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (orientation == RecyclerView.HORIZONTAL) {
                int top = child.getTop();
                int bottom = child.getBottom();
                if (hasBefore(position)) {
                    // The before bar fills the size-pixel gap left of the child; the after bar
                    // mirrors it on the right edge.
                    c.drawRect(child.getLeft() - size, top, child.getLeft(), bottom, paint);
                }
                if (hasAfter(position, count)) {
                    c.drawRect(child.getRight(), top, child.getRight() + size, bottom, paint);
                }
            } else {
                int left = child.getLeft();
                int right = child.getRight();
                if (hasBefore(position)) {
                    // In the vertical case, bars span the child's width, above its top or below
                    // its bottom.
                    c.drawRect(left, child.getTop() - size, right, child.getTop(), paint);
                }
                if (hasAfter(position, count)) {
                    c.drawRect(left, child.getBottom(), right, child.getBottom() + size, paint);
                }
            }
        }
    }

    public static class Builder {

        private final Context context;
        private int orientation = RecyclerView.VERTICAL;
        private int style = STYLE_BETWEEN;
        private float sizeDp = 1f;
        /**
         * Color 0 is fully transparent, so unless setColorRes is called the gaps are reserved but
         * nothing visible is painted.
         */
        private int color = 0;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * RecyclerView.VERTICAL（默认）或RecyclerView.HORIZONTAL
         */
        public Builder setOrientation(int orientation) {
            // Any value other than HORIZONTAL is treated as vertical by both getItemOffsets and
            // onDraw.
            this.orientation = orientation;
            return this;
        }

        public Builder setStyle(int style) {
            // Expects one of the STYLE_ constants; any other value produces no dividers.
            this.style = style;
            return this;
        }

        public Builder setColorRes(int colorRes) {
            // Resolved immediately through ContextCompat, so the resource must exist when this is
            // called; an unknown id throws.
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * 分割线粗细（dp），默认1
         */
        public Builder setSize(float sizeDp) {
            // Stored in dp; the constructor converts it and raises results below 1 px to 1.
            this.sizeDp = sizeDp;
            return this;
        }

        public RecyclerViewDivider build() {
            // The context is read once here for display density, and the built decoration keeps no
            // reference to it.
            return new RecyclerViewDivider(this);
        }
    }
}
