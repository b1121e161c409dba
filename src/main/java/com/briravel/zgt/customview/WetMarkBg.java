/*
 * A Drawable that fills its bounds with a color parsed from a string and tiles the logo text in
 * staggered rows, rotated 30 degrees counterclockwise, as a watermark. Both strings come from the
 * constructor and are reused on every draw.
 */
package com.briravel.zgt.customview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.iflytek.scmpframebase.utils.ScDensityUtil;

/**
 * 重写Drawable 绘制背景水印
 */

public class WetMarkBg extends Drawable {
    private String logo;

    private String color;

    private Paint paint = new Paint();

    public WetMarkBg(String logo, String color) {
        this.logo = logo;
        this.color = color;
    }

    @Override
    public void draw(Canvas canvas) {
        // Uses the bounds' right and bottom edges as width and height, assuming bounds start at
        // the origin.
        int w = getBounds().right;
        int h = getBounds().bottom;
        //背景色
        canvas.drawColor(Color.parseColor(color));
        //画笔颜色
        paint.setColor(Color.parseColor("#E0E3E7"));
        paint.setAntiAlias(true);
        //水印文字大小
        paint.setTextSize(ScDensityUtil.spToPx(12));
        //保存一下当前画布状态
        canvas.save();
        //逆时针旋转30度
        canvas.rotate(-30);

        //计算文字长度
        float textLen = paint.measureText(logo);
        //行间距为高度的七分之一
        int space = h / 7;
        // Rows are h/7 apart; e.g. h=700 gives rows at y=100 to 700. If h is under 7 or the text
        // has no width, nothing is drawn.
        int y = space;
        int index = 0;
        while (space > 0 && textLen > 0 && y <= h) {
            float x = -w;
            //奇数行向右错开一个文字长度
            float step = index % 2 * textLen;
            // With w=300 and textLen=100, even rows use x=-300, -100, 100 and odd rows -200, 0,
            // 200, each drawn at 1.35 times x.
            while (true) {
                x += step;
                if (!(x < w)) {
                    break;
                }
                canvas.drawText(logo, 1.35f * x, y, paint);
                step = 2 * textLen;
            }
            index++;
            //每次y坐标偏移一个space
            y += space;
        }

        //还原画布
        canvas.restore();

    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
