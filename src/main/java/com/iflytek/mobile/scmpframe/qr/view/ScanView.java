/*
 * Draws the scan overlay in one onDraw pass. It sizes and centres the frame from the view's
 * smaller side, then paints four translucent rectangles around the frame, two bars per corner, and
 * the scan line at a height taken from lineFraction. An infinite linear ValueAnimator, started on
 * attach and cancelled on detach, drives lineFraction from 0 to 1 and invalidates on each step, so
 * the line sweeps top to bottom and jumps back. Setters store a value and redraw.
 */
package com.iflytek.mobile.scmpframe.qr.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Overlay drawn above the camera preview: the area outside the scan frame is dimmed, the frame has
 * corner marks, and a scan line runs down the frame. Type 1 is a square frame for QR codes, type 2
 * a wide, low frame for bar codes.
 */
public class ScanView extends View {

    /**
     * Black with alpha 0x60, about 38% opaque, so the preview stays visible outside the frame.
     */
    private static final int MASK_COLOR = 0x60000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private int type = 1;
    private int cornerColor = Color.GREEN;
    private int lineColor = Color.GREEN;
    private int lineSpeed = 3000;
    private int scanLineStyle = 0;
    /**
     * Position of the scan line, 0 at the frame top and 1 at the bottom, updated by the animator.
     */
    private float lineFraction;
    private ValueAnimator lineAnimator;

    public ScanView(Context context) {
        super(context);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 1 = QR (square frame), 2 = bar code (wide frame).
     */
    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setCornerColor(int cornerColor) {
        this.cornerColor = cornerColor;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    /**
     * Time in milliseconds for the scan line to cross the frame once.
     */
    public void setLineSpeed(int lineSpeed) {
        this.lineSpeed = lineSpeed;
        // A running animator keeps its old duration, so it is replaced; when none runs, the new
        // speed takes effect at the next attach.
        if (lineAnimator != null) {
            stopAnimation();
            startAnimation();
        }
    }

    /**
     * 0 = a thin line; any other value = a band fading towards the top.
     */
    public void setScanLineStyle(int scanLineStyle) {
        this.scanLineStyle = scanLineStyle;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching so the animator stops invalidating a view that is off screen.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    private void startAnimation() {
        if (lineAnimator != null) {
            return;
        }
        lineAnimator = ValueAnimator.ofFloat(0f, 1f);
        // A zero or negative speed is raised to 1 ms.
        lineAnimator.setDuration(Math.max(lineSpeed, 1));
        lineAnimator.setRepeatCount(ValueAnimator.INFINITE);
        lineAnimator.setInterpolator(new LinearInterpolator());
        lineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lineFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        lineAnimator.start();
    }

    private void stopAnimation() {
        if (lineAnimator != null) {
            lineAnimator.cancel();
            lineAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // Example: a 1080x1920 view of type 1 gets a 702-pixel square frame at (189, 609); type 2
        // gets 918x459. Any type other than 2 draws the square.
        int frameWidth = (int) (Math.min(width, height) * (type == 2 ? 0.85f : 0.65f));
        int frameHeight = type == 2 ? frameWidth / 2 : frameWidth;
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);

        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setColor(MASK_COLOR);
        // Top, left, right and bottom strips cover everything outside the frame without
        // overlapping, so the mask is one even shade.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        float density = getResources().getDisplayMetrics().density;
        // 18 dp arms and 3 dp thickness, scaled by screen density.
        int cornerLength = (int) (18 * density);
        int cornerWidth = (int) (3 * density);
        paint.setColor(cornerColor);
        // Each corner is two bars sharing the corner point, a horizontal one and then a vertical
        // one, forming an L inside the frame.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerWidth, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerWidth, frame.left + cornerLength, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerWidth, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

        // The line travels from cornerWidth below the frame top to cornerWidth above its bottom as
        // lineFraction goes from 0 to 1.
        float lineY = frame.top + cornerWidth + (frame.height() - 2 * cornerWidth) * lineFraction;
        float inset = 4 * density;
        if (scanLineStyle == 0) {
            paint.setColor(lineColor);
            canvas.drawRect(frame.left + inset, lineY, frame.right - inset, lineY + 2 * density, paint);
        } else {
            // The band trails above the line by a quarter of the frame height, clipped at the
            // frame top. It fades from fully transparent (lineColor with alpha cleared) to
            // lineColor at the line.
            float bandTop = Math.max(frame.top, lineY - frame.height() / 4f);
            paint.setShader(new android.graphics.LinearGradient(0, bandTop, 0, lineY,
                    lineColor & 0x00FFFFFF, lineColor, android.graphics.Shader.TileMode.CLAMP));
            canvas.drawRect(frame.left + inset, bandTop, frame.right - inset, lineY, paint);
            paint.setShader(null);
        }
    }
}
