/*
 * FrameLayout with rounded corners and an optional stroke, with all shape work delegated to
 * RoundHelperImpl. init reads the attributes, onSizeChanged hands over each new size, and draw
 * wraps the normal drawing between preDraw and drawPath. Every RoundMethodInterface setter
 * forwards its values unchanged to the helper.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.elsavia.meetingsdk.widget.roundview.RoundHelper;
import com.elsavia.meetingsdk.widget.roundview.RoundHelperImpl;
import com.elsavia.meetingsdk.widget.roundview.RoundMethodInterface;

/**
 * 圆角FrameLayout
 */
public class RoundFrameLayout extends FrameLayout implements RoundMethodInterface {

    /**
     * Field initialisers run before the constructor body, so the helper exists when init is
     * called.
     */
    private final RoundHelper mHelper = new RoundHelperImpl();

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper.init(context, attrs, this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passes each new w and h so the helper's shape matches the view before the next draw.
        mHelper.onSizeChanged(w, h);
    }

    /**
     * Overrides draw rather than onDraw so the background and children fall inside the preDraw and
     * drawPath pair; the order preDraw, super.draw, drawPath must be kept.
     */
    @Override
    public void draw(Canvas canvas) {
        mHelper.preDraw(canvas);
        super.draw(canvas);
        mHelper.drawPath(canvas);
    }

    @Override
    public void setRadius(final float radius) {
        mHelper.setRadius(radius);
    }

    /**
     * Corners are given clockwise from the top-left: leftTop, rightTop, rightBottom, leftBottom.
     */
    @Override
    public void setRadius(final float leftTop, final float rightTop, final float rightBottom, final float leftBottom) {
        mHelper.setRadius(leftTop, rightTop, rightBottom, leftBottom);
    }

    @Override
    public void setRadiusLeft(final float radius) {
        mHelper.setRadiusLeft(radius);
    }

    @Override
    public void setRadiusRight(final float radius) {
        mHelper.setRadiusRight(radius);
    }

    @Override
    public void setRadiusTop(final float radius) {
        mHelper.setRadiusTop(radius);
    }

    @Override
    public void setRadiusBottom(final float radius) {
        mHelper.setRadiusBottom(radius);
    }

    @Override
    public void setRadiusTopLeft(final float radius) {
        mHelper.setRadiusTopLeft(radius);
    }

    @Override
    public void setRadiusTopRight(final float radius) {
        mHelper.setRadiusTopRight(radius);
    }

    @Override
    public void setRadiusBottomLeft(final float radius) {
        mHelper.setRadiusBottomLeft(radius);
    }

    @Override
    public void setRadiusBottomRight(final float radius) {
        mHelper.setRadiusBottomRight(radius);
    }

    @Override
    public void setStrokeWidth(final float width) {
        mHelper.setStrokeWidth(width);
    }

    @Override
    public void setStrokeColor(final int color) {
        mHelper.setStrokeColor(color);
    }

    @Override
    public void setStrokeWidthColor(final float width, final int color) {
        mHelper.setStrokeWidthColor(width, color);
    }
}
