/*
 * Draws a column of index letters beside a list and turns touches on it into letter selections.
 * onMeasure works out the row height, the bar width and the rectangle mBarArea that holds the
 * letters, and both onDraw and onTouchEvent map positions through that rectangle. While a finger
 * is down, mTouching and mTouchY drive getItemScale, which enlarges, shifts and fades the letters
 * around the finger. selectAt turns a y into a row and reports a new letter to the listener at
 * once, or only on release in lazy mode, while setCurrentIndex lets the list move the highlight
 * outside a touch.
 */
package com.jalvimex.chaken.incall.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jalvimex.chaken.incall.R;

/**
 * Vertical letter index (A-Z, #) beside a list. Touching or sliding along it selects a letter;
 * while the finger is down the letters near it bulge out in a wave. The current letter, set by
 * the list through setCurrentIndex or by touch, is drawn in the selected colour on a round
 * background.
 */
public class WaveSideBar extends View {

    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Values of the sidebar_position attribute; any value other than POSITION_LEFT puts the bar
     * against the right padding.
     */
    public static final int POSITION_RIGHT = 0;
    public static final int POSITION_LEFT = 1;

    /**
     * Values of sidebar_text_alignment; any value not listed here draws the text centred.
     */
    public static final int TEXT_ALIGN_CENTER = 0;
    public static final int TEXT_ALIGN_LEFT = 1;
    public static final int TEXT_ALIGN_RIGHT = 2;

    /**
     * Every row computation divides positions into mIndexItems.length rows of equal height.
     */
    private final String[] mIndexItems = DEFAULT_INDEX_ITEMS;

    /** Highlighted item, -1 for none. */
    private int mCurrentIndex = -1;
    /**
     * Set by a DOWN inside the bar and cleared by UP or CANCEL; while it is true the wave is drawn
     * and setCurrentIndex does nothing. mTouchY is the last touch y in view coordinates and the
     * centre of the wave.
     */
    private boolean mTouching;
    private float mTouchY;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mTextColor;
    private int mSelectedTextColor;
    private float mTextSize;
    /**
     * Pixels by which a letter at full scale is pushed toward the list; other letters move by this
     * times their scale.
     */
    private float mMaxOffset;
    private int mSideBarPosition;
    private int mTextAlignment;
    /**
     * When true, the listener hears only the letter highlighted on release instead of each new
     * letter while sliding.
     */
    private boolean mLazyRespond;

    /**
     * Set in onMeasure and read by drawing and touch handling.
     */
    private float mIndexItemHeight;
    private float mBarWidth;
    private final RectF mBarArea = new RectF();

    private OnSelectIndexItemListener onSelectIndexItemListener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults apply to each missing attribute: 12sp grey text, an 80dp offset, white selected
        // text on a grey circle, the right side, centred text and immediate reports.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveSideBar);
        mLazyRespond = a.getBoolean(R.styleable.WaveSideBar_sidebar_lazy_respond, false);
        mTextColor = a.getColor(R.styleable.WaveSideBar_sidebar_text_color, Color.GRAY);
        mTextSize = a.getDimension(R.styleable.WaveSideBar_sidebar_text_size, sp2px(12));
        mMaxOffset = a.getDimension(R.styleable.WaveSideBar_sidebar_max_offset, dp2px(80));
        mSideBarPosition = a.getInt(R.styleable.WaveSideBar_sidebar_position, POSITION_RIGHT);
        mTextAlignment = a.getInt(R.styleable.WaveSideBar_sidebar_text_alignment, TEXT_ALIGN_CENTER);
        mSelectedTextColor = a.getColor(R.styleable.WaveSideBar_sidebar_text_selected_color_id, Color.WHITE);
        int selectedBgColor = a.getColor(R.styleable.WaveSideBar_sidebar_text_selected_bg_color_id, Color.GRAY);
        a.recycle();

        mSelectedBgPaint.setColor(selectedBgColor);
        // mPaint keeps the base text size between draws; onDraw changes it for each item and then
        // restores it.
        mPaint.setTextSize(mTextSize);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.onSelectIndexItemListener = listener;
    }

    /**
     * Highlights the letter without calling the listener; a string that is not an item clears the
     * highlight. Ignored while the user is touching the bar.
     */
    public void setCurrentIndex(String index) {
        if (mTouching) {
            return;
        }
        // The match ignores case, so "a" selects "A"; null or any other string leaves -1.
        int newIndex = -1;
        for (int i = 0; i < mIndexItems.length; i++) {
            if (mIndexItems[i].equalsIgnoreCase(index)) {
                newIndex = i;
                break;
            }
        }
        if (newIndex != mCurrentIndex) {
            mCurrentIndex = newIndex;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A row is 1.2 times the font's top-to-bottom height, which leaves a gap between letters.
        // The bar is as wide as the widest letter and never narrower than a row, so the selection
        // circle fits.
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        mIndexItemHeight = (fm.bottom - fm.top) * 1.2f;
        mBarWidth = 0;
        for (String item : mIndexItems) {
            mBarWidth = Math.max(mBarWidth, mPaint.measureText(item));
        }
        mBarWidth = Math.max(mBarWidth, mIndexItemHeight);

        // An EXACTLY spec keeps the given height. Otherwise the view asks for all rows plus
        // vertical padding, capped by the size of an AT_MOST spec. The width comes from the
        // default measurement.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = (int) (mIndexItemHeight * mIndexItems.length) + getPaddingTop() + getPaddingBottom();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(getMeasuredWidth(), height);

        // The bar is centred in the full measured height, padding aside; when the view is shorter
        // than the rows, top becomes negative and the rows run past both edges.
        float barHeight = mIndexItemHeight * mIndexItems.length;
        float top = (height - barHeight) / 2f;
        // A left bar starts at the left padding; a right bar ends at the right padding.
        if (mSideBarPosition == POSITION_LEFT) {
            float left = getPaddingLeft();
            mBarArea.set(left, top, left + mBarWidth, top + barHeight);
        } else {
            float right = getMeasuredWidth() - getPaddingRight();
            mBarArea.set(right - mBarWidth, top, right, top + barHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mIndexItems.length; i++) {
            // Example: an item two rows from the finger has scale 0.75, so its text is drawn at
            // 1.75 times the base size and shifted by 0.75 × mMaxOffset. If it is not the current
            // item, its alpha is 63.
            float scale = getItemScale(i);
            float centerY = mBarArea.top + mIndexItemHeight * i + mIndexItemHeight / 2;
            float centerX = mBarArea.centerX();
            float offset = mMaxOffset * scale;
            // The shift moves letters away from the side the bar sits on.
            centerX = mSideBarPosition == POSITION_LEFT ? centerX + offset : centerX - offset;

            mPaint.setTextSize(mTextSize + mTextSize * scale);
            // The current letter gets a circle that grows with the same scale and stays opaque.
            // Other letters fade as their scale rises and are invisible at scale 1.
            if (i == mCurrentIndex) {
                canvas.drawCircle(centerX, centerY, mIndexItemHeight / 2 * (1 + scale), mSelectedBgPaint);
                mPaint.setColor(mSelectedTextColor);
                mPaint.setAlpha(255);
            } else {
                mPaint.setColor(mTextColor);
                mPaint.setAlpha((int) (255 * (1 - scale)));
            }

            // The text is anchored to the shifted centre or to one edge of a bar-wide box around
            // that centre.
            float x;
            switch (mTextAlignment) {
                case TEXT_ALIGN_LEFT:
                    mPaint.setTextAlign(Paint.Align.LEFT);
                    x = centerX - mBarWidth / 2;
                    break;
                case TEXT_ALIGN_RIGHT:
                    mPaint.setTextAlign(Paint.Align.RIGHT);
                    x = centerX + mBarWidth / 2;
                    break;
                default:
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    x = centerX;
                    break;
            }
            // The metrics of the scaled size are used, so the baseline puts the middle of the
            // glyph on the row centre.
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float baseline = centerY - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mIndexItems[i], x, baseline, mPaint);
        }
        // Restoring the base size lets the next measure and draw start from it.
        mPaint.setTextSize(mTextSize);
    }

    /**
     * 0 away from the finger, up to 1 at the item under it; items more than 4 rows away stay flat.
     */
    private float getItemScale(int index) {
        if (!mTouching) {
            return 0;
        }
        // Distance is measured in rows, and scale = 1 − d²/16: 0 rows gives 1, 1 row 0.9375, 2
        // rows 0.75, 3 rows 0.4375 and 4 rows 0.
        float itemCenter = mBarArea.top + mIndexItemHeight * index + mIndexItemHeight / 2;
        float distance = Math.abs(mTouchY - itemCenter) / mIndexItemHeight;
        return Math.max(1 - distance * distance / 16, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexItems.length == 0) {
            return super.onTouchEvent(event);
        }
        float y = event.getY();
        float x = event.getX();
        // Only the listed actions are handled here; any other action goes to View's default
        // handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the letter column starts a selection.
                if (!mBarArea.contains(x, y)) {
                    // Returning false declines the gesture, so its later MOVE and UP events are
                    // not delivered to this view.
                    return false;
                }
                mTouching = true;
                mTouchY = y;
                // In lazy mode the row is still highlighted but not reported.
                selectAt(y, !mLazyRespond);
                return true;
            case MotionEvent.ACTION_MOVE:
                // MOVE events keep selecting even outside the bar, because selectAt clamps the
                // row.
                mTouchY = y;
                selectAt(y, !mLazyRespond);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the flag flattens the wave on the redraw; in lazy mode the last
                // highlighted letter is reported now.
                mTouching = false;
                if (mLazyRespond && mCurrentIndex >= 0 && onSelectIndexItemListener != null) {
                    onSelectIndexItemListener.onSelectIndexItem(mIndexItems[mCurrentIndex]);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void selectAt(float y, boolean notify) {
        // Example: with top 100 and row height 40, y 185 gives (85 / 40) → 2, which is "C". A y
        // above or below the bar is clamped to the first or last row.
        int index = (int) ((y - mBarArea.top) / mIndexItemHeight);
        index = Math.max(0, Math.min(index, mIndexItems.length - 1));
        // The listener fires only when the row changes, so sliding within one row reports once.
        // invalidate always runs because the wave follows the finger.
        if (index != mCurrentIndex) {
            mCurrentIndex = index;
            if (notify && onSelectIndexItemListener != null) {
                onSelectIndexItemListener.onSelectIndexItem(mIndexItems[index]);
            }
        }
        invalidate();
    }

    private float dp2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Unlike dp, sp also follows the user's font-size setting.
     */
    private float sp2px(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
