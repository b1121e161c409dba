/*
 * Plain AppCompatButton subclass that forwards all three standard constructors unchanged, so
 * layouts can name this class. XML inflation uses the two-argument constructor.
 */
package com.iflytek.scmpframebase.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 布局中使用的AppCompatButton。bl_背景属性由资源声明，这里不解析
 */
public class BLButton extends AppCompatButton {

    public BLButton(Context context) {
        super(context);
    }

    public BLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
