/*
 * Clips the ImageView's normal drawing to a rounded rectangle covering the whole view. The path is
 * rebuilt on every draw, so it follows changes of size and radius.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose drawable is clipped to a rectangle with rounded corners.
 */
public class RadiuImageView extends AppCompatImageView {

    /**
     * Corner radius in pixels; 8dp unless set.
     */
    private float radius;
    /**
     * Path and rect are reused across draws to avoid allocating during onDraw.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RadiuImageView(Context context) {
        this(context, null);
    }

    public RadiuImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default is 8 times the display density, for example 16px at density 2.0.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // invalidate triggers onDraw again so the clip is rebuilt with the new radius.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A view with zero width or height has nothing to show, so drawing is skipped.
        if (w == 0 || h == 0) {
            return;
        }
        clipPath.reset();
        rect.set(0, 0, w, h);
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore bracket the clip so it applies only to the superclass drawing and not
        // to anything drawn later on the same canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
