/*
 * TextView that draws its text turned 45 degrees counter-clockwise about the view's centre; only
 * drawing is rotated, so measured size and touch area stay unrotated.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** 文字 以view 中心进行逆时针旋转。*/
public class RotateTextView extends androidx.appcompat.widget.AppCompatTextView {

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
      // 以canvas 中心开始进行旋转。
        canvas.rotate(-45, getMeasuredWidth()/2, getMeasuredHeight()/2);
        super.onDraw(canvas);
    }
}
