/*
 * The view calls preDraw before drawing its content and drawPath after it. preDraw opens an
 * offscreen layer, and drawPath erases everything outside the rounded rectangle, composites the
 * layer, then draws the stroke on top without clipping. Every setter rewrites the radii or the
 * stroke and goes through update(), which rebuilds both paths and invalidates the view.
 * onSizeChanged must run before the first draw: until then the width and height are 0, so the
 * layer and paths are empty.
 */
package com.elsavia.meetingsdk.widget.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Clips the content outside the rounded rectangle and paints the optional stroke on top.
 */
public class RoundHelperImpl implements RoundHelper {
    private View mView;
    /**
     * These are x/y radius pairs in Path order: top-left, top-right, bottom-right, bottom-left.
     * Each corner gets the same x and y, so corners are circular.
     */
    private final float[] mRadii = new float[8];
    private final RectF mRect = new RectF();
    private final Path mPath = new Path();
    private final Path mOuterPath = new Path();
    private final Paint mClipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mStrokeWidth;
    private int mStrokeColor = Color.TRANSPARENT;
    private int mWidth;
    private int mHeight;

    @Override
    public void init(Context context, AttributeSet attrs, View view) {
        mView = view;
        // This makes the view's draw pass run even for a container that would otherwise skip
        // drawing, so the hooks are reached.
        mView.setWillNotDraw(false);
        // DST_OUT keeps the destination only where the source is transparent, so painting the
        // opaque outer path clears the layer there.
        mClipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mStrokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        mWidth = width;
        mHeight = height;
        buildPath();
    }

    @Override
    public void preDraw(Canvas canvas) {
        // The content is drawn into a separate layer, so the later DST_OUT clears only the view's
        // own pixels and not what lies behind it. drawPath's restore() closes this layer.
        canvas.saveLayer(0, 0, mWidth, mHeight, null);
    }

    @Override
    public void drawPath(Canvas canvas) {
        canvas.drawPath(mOuterPath, mClipPaint);
        // The stroke is drawn after the restore so the erase cannot cut it.
        canvas.restore();
        if (mStrokeWidth > 0) {
            mStrokePaint.setStrokeWidth(mStrokeWidth);
            mStrokePaint.setColor(mStrokeColor);
            canvas.drawPath(mPath, mStrokePaint);
        }
    }

    private void buildPath() {
        // The rounded rectangle is inset by half the stroke so a centred stroke stays inside the
        // view. With width 4 the rect is (2, 2, w-2, h-2), and the stroke covers 0 to 4.
        float half = mStrokeWidth / 2;
        mRect.set(half, half, mWidth - half, mHeight - half);
        mPath.reset();
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        mOuterPath.reset();
        mOuterPath.addRect(0, 0, mWidth, mHeight, Path.Direction.CW);
        // The outer path is the full view minus the rounded rect: the four corner pieces plus the
        // half-stroke band along each edge.
        mOuterPath.op(mPath, Path.Op.DIFFERENCE);
    }

    private void update() {
        buildPath();
        if (mView != null) {
            mView.invalidate();
        }
    }

    private void setCorners(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        mRadii[0] = mRadii[1] = leftTop;
        mRadii[2] = mRadii[3] = rightTop;
        mRadii[4] = mRadii[5] = rightBottom;
        mRadii[6] = mRadii[7] = leftBottom;
        update();
    }

    @Override
    public void setRadius(float radius) {
        setCorners(radius, radius, radius, radius);
    }

    @Override
    public void setRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        setCorners(leftTop, rightTop, rightBottom, leftBottom);
    }

    @Override
    public void setRadiusLeft(float radius) {
        // The partial setters keep the other corners from mRadii, reading the x radius of each
        // pair: index 2 is top-right, 4 is bottom-right and 6 is bottom-left.
        setCorners(radius, mRadii[2], mRadii[4], radius);
    }

    @Override
    public void setRadiusRight(float radius) {
        setCorners(mRadii[0], radius, radius, mRadii[6]);
    }

    @Override
    public void setRadiusTop(float radius) {
        setCorners(radius, radius, mRadii[4], mRadii[6]);
    }

    @Override
    public void setRadiusBottom(float radius) {
        setCorners(mRadii[0], mRadii[2], radius, radius);
    }

    @Override
    public void setRadiusTopLeft(float radius) {
        setCorners(radius, mRadii[2], mRadii[4], mRadii[6]);
    }

    @Override
    public void setRadiusTopRight(float radius) {
        setCorners(mRadii[0], radius, mRadii[4], mRadii[6]);
    }

    @Override
    public void setRadiusBottomLeft(float radius) {
        setCorners(mRadii[0], mRadii[2], mRadii[4], radius);
    }

    @Override
    public void setRadiusBottomRight(float radius) {
        setCorners(mRadii[0], mRadii[2], radius, mRadii[6]);
    }

    @Override
    public void setStrokeWidth(float width) {
        // A new width moves the inset, so the paths must be rebuilt, not just repainted.
        mStrokeWidth = width;
        update();
    }

    @Override
    public void setStrokeColor(int color) {
        // Colour does not change the geometry, but update() also triggers the repaint.
        mStrokeColor = color;
        update();
    }

    @Override
    public void setStrokeWidthColor(float width, int color) {
        mStrokeWidth = width;
        mStrokeColor = color;
        update();
    }
}
