package com.elsavia.meetingsdk.widget.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a view with rounded corners: preDraw before the view's content, drawPath after it.
 */
public interface RoundHelper extends RoundMethodInterface {
    void init(Context context, AttributeSet attrs, View view);

    void onSizeChanged(int width, int height);

    void preDraw(Canvas canvas);

    void drawPath(Canvas canvas);
}
