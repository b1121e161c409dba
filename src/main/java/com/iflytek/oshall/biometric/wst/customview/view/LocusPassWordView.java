/*
 * Draws a 3x3 gesture pad and turns a finger trace into a string of point indices. onSizeChanged
 * places the nine points in a centred square. onTouchEvent passes touches to addPoint, which
 * records the points hit, in order, in selected, and onDraw paints lines and circles from that
 * list. On lift the indices go to OnCompleteListener and input stays locked until clearPassword's
 * timer runs reset.
 */
package com.iflytek.oshall.biometric.wst.customview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.oshall.biometric.wst.data.BiometricCode;
import com.iflytek.oshall.biometric.wst.util.MathUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 九宫格手势密码控件：3x3 个点，手指划过的点依次连线，抬起时把点的序号（0–8）拼成密码交给
 * OnCompleteListener。isSort 判断连接的点是否少于最小长度；error 把当前轨迹标红；
 * clearPassword 延时清除轨迹。
 */
public class LocusPassWordView extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#D8D8D8");
    private static final int COLOR_SELECTED = Color.parseColor("#3377FF");
    private static final int COLOR_ERROR = Color.parseColor("#E02E24");

    /**
     * Indexed 0–8 row by row, so index i sits in row i / 3, column i % 3; created in init and
     * positioned in onSizeChanged.
     */
    private final Point[] points = new Point[9];
    /**
     * Hit order without repeats, since addPoint skips points already selected; both the drawn
     * lines and the password come from this list.
     */
    private final List<Point> selected = new ArrayList<>();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    /**
     * Finger position from the last move: the loose end of the line drawn from the last selected
     * point while moving is true.
     */
    private float moveX;
    private float moveY;
    private boolean moving;
    private boolean isError;
    /**
     * 清除轨迹前不接受新的绘制
     */
    private boolean isTouch = true;
    private Timer timer;
    private TimerTask task;
    private OnCompleteListener mCompleteListener;

    public LocusPassWordView(Context context) {
        super(context);
        init();
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocusPassWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3);
        dotPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(i);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 300x300 view without padding gives side 300, cell 100, radius 25 and line
        // width 5, with point 0 centred at (50, 50) and point 4 at (150, 150).
        float side = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float cell = side / 3f;
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - side) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - side) / 2f;
        radius = cell / 4f;
        linePaint.setStrokeWidth(radius / 5f);
        for (int i = 0; i < points.length; i++) {
            points[i].x = left + cell * (i % 3) + cell / 2f;
            points[i].y = top + cell * (i / 3) + cell / 2f;
        }
    }

    /** The 3x3 pad is square: with no height of its own it takes its width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int activeColor = isError ? COLOR_ERROR : COLOR_SELECTED;
        linePaint.setColor(activeColor);
        for (int i = 1; i < selected.size(); i++) {
            Point a = selected.get(i - 1);
            Point b = selected.get(i);
            canvas.drawLine(a.x, a.y, b.x, b.y, linePaint);
        }
        if (moving && !selected.isEmpty()) {
            Point last = selected.get(selected.size() - 1);
            canvas.drawLine(last.x, last.y, moveX, moveY, linePaint);
        }
        for (Point p : points) {
            int color = p.selected ? activeColor : COLOR_NORMAL;
            circlePaint.setColor(color);
            dotPaint.setColor(color);
            canvas.drawCircle(p.x, p.y, radius, circlePaint);
            // Selected points get a larger inner dot, radius / 3 instead of radius / 5.
            canvas.drawCircle(p.x, p.y, p.selected ? radius / 3f : radius / 5f, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means the rest of that gesture is not delivered, so input
        // stays off until reset sets isTouch again; after a completed trace only clearPassword's
        // task does that.
        if (!isTouch) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Releases the Timer thread an earlier clearPassword left running after its task.
                cancelTimer();
                reset();
                addPoint(x, y);
                moving = true;
                break;
            case MotionEvent.ACTION_MOVE:
                addPoint(x, y);
                moveX = x;
                moveY = y;
                moving = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moving = false;
                if (!selected.isEmpty()) {
                    // A non-empty trace locks input so the result stays on screen; a touch that
                    // hits no point reports nothing and leaves input open.
                    isTouch = false;
                    if (mCompleteListener != null) {
                        mCompleteListener.onComplete(toPointString());
                    }
                }
                break;
            default:
                break;
        }
        postInvalidate();
        return true;
    }

    private void addPoint(float x, float y) {
        for (Point p : points) {
            // The first unselected point hit ends the loop, so one event adds at most one touched
            // point plus any middle point.
            if (!p.selected && MathUtil.checkInRound(p.x, p.y, radius, x, y)) {
                // 经过两点连线中间的点也一并选中（如 0→2 经过 1）
                if (!selected.isEmpty()) {
                    Point last = selected.get(selected.size() - 1);
                    int dr = p.index / 3 - last.index / 3;
                    int dc = p.index % 3 - last.index % 3;
                    // dr and dc lie in -2..2 and are not both 0, so this only matches jumps of two
                    // rows or columns with the other difference 0 or 2: 0→2 adds 1, 0→8 adds 4,
                    // 6→0 adds 3, while 0→5 (dr 1) adds nothing.
                    if (Math.abs(dr) != 1 && Math.abs(dc) != 1 && (dr % 2 == 0) && (dc % 2 == 0)) {
                        // The index is linear in row and column, so the average of the two indices
                        // is the point between them.
                        Point middle = points[(p.index + last.index) / 2];
                        if (!middle.selected) {
                            middle.selected = true;
                            selected.add(middle);
                        }
                    }
                }
                p.selected = true;
                selected.add(p);
                return;
            }
        }
    }

    private String toPointString() {
        StringBuilder sb = new StringBuilder();
        for (Point p : selected) {
            // A trace 0, 1, 2, 5 gives "0125"; middle points added by addPoint are included.
            sb.append(p.index);
        }
        return sb.toString();
    }

    private void reset() {
        for (Point p : points) {
            p.selected = false;
        }
        selected.clear();
        isError = false;
        isTouch = true;
    }

    /**
     * 连接的点少于最小长度
     */
    public boolean isSort() {
        // Counts middle points added by addPoint, so a single 0→2 stroke counts as three.
        return selected.size() < BiometricCode.CONST.GESTURES_MIN_LENGTH;
    }

    /**
     * 当前轨迹显示为错误状态
     */
    public void error() {
        // The trace stays red until reset runs, through clearPassword's task.
        isError = true;
        postInvalidate();
    }

    /**
     * 延时清除轨迹，清除前不接受新的绘制
     */
    public void clearPassword(long delayMillis) {
        cancelTimer();
        // Input locks at once, not after the delay; cancelTimer above drops any earlier pending
        // clear, so only the latest delay counts.
        isTouch = false;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread, which is why it repaints with postInvalidate rather
                // than invalidate.
                reset();
                postInvalidate();
            }
        };
        timer.schedule(task, delayMillis);
    }

    public void cancelTimer() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.mCompleteListener = listener;
    }

    public interface OnCompleteListener {
        /**
         * @param password 依次经过的点序号（0–8）拼成的字符串
         */
        void onComplete(String password);
    }

    private static class Point {
        final int index;
        float x;
        float y;
        boolean selected;

        Point(int index) {
            this.index = index;
        }
    }
}
