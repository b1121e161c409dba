/*
 * Plain AppCompatRadioButton subclass with no behavior of its own. Its three constructors pass
 * straight to the parent, and XML inflation calls the (Context, AttributeSet) one.
 */
package com.iflytek.scmpframebase.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 布局中使用的AppCompatRadioButton。bl_背景属性由资源声明，这里不解析
 */
public class BLRadioButton extends AppCompatRadioButton {

    public BLRadioButton(Context context) {
        super(context);
    }

    public BLRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
