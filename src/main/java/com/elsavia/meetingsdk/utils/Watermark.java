/*
 * Draws repeated, rotated text watermarks over an activity. One Watermark instance holds settings
 * made through chained setters. Each show call copies text, colour, size and rotation into a new
 * WatermarkDrawable. It sets that drawable as the background of a full-size FrameLayout at 30%
 * alpha and adds the layout on top of the content view. The drawable reads labels and isFullScreen
 * from the outer instance at draw time, so later setter calls change existing overlays on their
 * next redraw, and a non-empty label list takes priority over the single text.
 */
package com.elsavia.meetingsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elsavia.common.utils.DebugLog;

import java.util.List;

/**
 * Describe: 字体水印绘制
 */
public class Watermark {
    private static Watermark sInstance = null;
    private String mText = "";
    private int mTextColor = 0xaeaeaeae;
    private float mTextSize = 18;
    private float mRotation = -25;
    private boolean isFullScreen = true;
    private List<String> labels;

    private Watermark() {

    }

    public static Watermark getInstance() {
        if (sInstance == null) {
            synchronized (Watermark.class) {
                sInstance = new Watermark();
            }
        }
        return sInstance;
    }

    /**
     * Setters return the singleton so calls can chain before show.
     */
    public Watermark setText(String text) {
        mText = text;
        return sInstance;
    }

    public Watermark setMultiLine(List<String> labels) {
        this.labels = labels;
        return sInstance;
    }

    public Watermark setTextColor(int textColor) {
        mTextColor = textColor;
        return sInstance;
    }

    public Watermark setTextSize(float textSize) {
        mTextSize = textSize;
        return sInstance;
    }

    public Watermark setRotation(float rotation) {
        mRotation = rotation;
        return sInstance;
    }

    public Watermark setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        return sInstance;
    }

    /**
     * Changes the shared isFullScreen, so overlays already shown also switch mode when redrawn.
     */
    public void show(Activity context, boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        show(context, mText);
    }

    public void show(Activity context) {
        show(context, mText);
    }

    /**
     * Each call adds another layer and nothing here removes earlier ones, so repeated calls stack
     * watermarks.
     */
    public void show(Activity context, String text) {
        WatermarkDrawable d = new WatermarkDrawable(context);
        d.mText = text;
        d.mTextColor = mTextColor;
        d.mTextSize = mTextSize;
        d.mRotation = mRotation;
        // Added last to the content frame, so the layer draws above views already in it.
        ViewGroup root = (ViewGroup) context.findViewById(android.R.id.content);
        FrameLayout linearLayout = new FrameLayout(context);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setBackground(d);
        linearLayout.setAlpha(0.3f);
        root.addView(linearLayout);
    }

    private class WatermarkDrawable extends Drawable {

        private String mText;
        private int mTextColor;
        private Paint mPaint;
        private Context mContext;
        private float mTextSize;
        private float mRotation;

        private WatermarkDrawable(Context context) {
            mContext = context;
            mPaint = new Paint();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        /**
         * Alpha and colour filter are ignored; the overlay's transparency comes from setAlpha on
         * the host layout in show.
         */
        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public void draw(Canvas canvas) {

            if (labels != null && labels.size() > 0) {
                float textWidth = 0;
                int x = getBounds().right;
                int y = getBounds().bottom;
                DebugLog.e("Watermark", x + " -- " + y);
                canvas.drawColor(Color.TRANSPARENT);
                mPaint.setColor(mTextColor);
                mPaint.setAntiAlias(true);
                mPaint.setTextSize(ScreenUtil.sp2px(mContext, mTextSize));
                // Rotation pivots on the canvas origin at the top-left, and rows below start at -x
                // so tiles extend past the left edge before rotation.
                canvas.save();
                // 设置旋转角度
                canvas.rotate(mRotation);
                // The widest label sets the tile width; shorter labels are centred within it.
                for (int i = 0; i < labels.size(); i++) {
                    if (textWidth < mPaint.measureText(labels.get(i))) {
                        textWidth = mPaint.measureText(labels.get(i));
                    }
                }
                DebugLog.e("Watermark", "textWidth -- " + textWidth);
                if (isFullScreen) {
                    // Rows start at a tenth of the height and advance by that plus 80. Columns
                    // step by twice the tile width, with odd rows shifted by one width. Example:
                    // height 2000 gives rows at 200, 480, up to 1880, seven in all.
                    int yIncrement = y / 10;

                    int yStart = yIncrement;
                    float waterMarkAreaWidth = textWidth * 2;
                    // 同一行水印之间的水平间距
                    float waterMarkXIntervalSpace = waterMarkAreaWidth;
                    int lineSpace = 80;
                    int lineNum = 0;
                    while (yStart <= y) {
                        // 奇数行错开一个文字宽度
                        float xStart = -x + (lineNum++ % 2) * textWidth;
                        // The positive-step check ends the loop when every label measures zero
                        // width.
                        for (; xStart < x && waterMarkXIntervalSpace > 0; xStart += waterMarkXIntervalSpace) {
                            int lineHeight = 0;
                            for (String label : labels) {
                                canvas.drawText(label, xStart + (textWidth - mPaint.measureText(label)) / 2f
                                        , yStart + lineHeight, mPaint);
                                // Lines within a tile are spaced by the text size in pixels plus
                                // 28.
                                lineHeight += (ScreenUtil.sp2px(mContext, mTextSize) + 28);
                            }
                        }
                        yStart += yIncrement + lineSpace;
                    }
                } else {
                    Double rot = Math.toRadians(mRotation);
                    Double rotSin = Math.sin(rot);
                    Double rotCos = Math.cos(rot);

                    // Centres the widest label horizontally and the block of lines vertically
                    // before rotation. Example: three lines of 50 px on a 1000 px canvas form a
                    // 206 px block, so the first baseline is at 397.
                    float xStart = (canvas.getWidth() - textWidth) / 2f;
                    float yStart = canvas.getHeight() / 2 - ((ScreenUtil.sp2px(mContext, mTextSize) * labels.size()) + ((labels.size() - 1) * 28)) / 2;
                    int lineHeight = 0;
                    DebugLog.e("Watermark", canvas.getWidth() + " -- " + canvas.getHeight());
                    DebugLog.e("Watermark", xStart + " -- " + yStart);
                    for (String label : labels) {
                        float labelX = (textWidth - mPaint.measureText(label)) / 2f;
                        DebugLog.e("Watermark", labelX + " -- " + lineHeight);
                        canvas.drawText(label, xStart + labelX,
                                yStart + lineHeight, mPaint);
                        lineHeight += (ScreenUtil.sp2px(mContext, mTextSize) + 28);
                    }
                }
                canvas.restore();
            } else if (!TextUtils.isEmpty(mText)) {
                int x = getBounds().right;
                int y = getBounds().bottom;
                // Rows run along the diagonal length, stepping a tenth of it. Example: 1080 x 1920
                // gives a diagonal of 2202, a step of 220 and ten rows.
                int distance = (int) Math.sqrt(x * x + y * y);
                mPaint.setColor(mTextColor);
                mPaint.setTextSize(ScreenUtil.sp2px(mContext, mTextSize));
                mPaint.setAntiAlias(true);
                float textWidth = mPaint.measureText(mText);
                int index = 0;
                int step = distance / 10;
                canvas.drawColor(Color.TRANSPARENT);
                canvas.save();
                canvas.rotate(mRotation);
                if (isFullScreen) {
                    for (int positionY = step; positionY <= distance; positionY += step) {
                        float fromX = -x + (index++ % 2) * textWidth;
                        for (float positionX = fromX; positionX < x; positionX += textWidth * 2) {
                            canvas.drawText(mText, positionX, positionY, mPaint);
                        }
                    }
                } else {
                    // The single line is centred horizontally, but its baseline sits at half the
                    // diagonal rather than half the height.
                    float startX = x / 2 - textWidth / 2f;
                    float startY = distance / 2;
                    canvas.drawText(mText, startX, startY, mPaint);
                }
                canvas.restore();
            }
        }
    }
}
