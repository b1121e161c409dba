/*
 * Plain LinearLayout subclass that forwards all three standard constructors unchanged, so layouts
 * can name this class. XML inflation uses the two-argument constructor.
 */
package com.iflytek.scmpframebase.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * 布局中使用的LinearLayout。bl_背景属性由资源声明，这里不解析
 */
public class BLLinearLayout extends LinearLayout {

    public BLLinearLayout(Context context) {
        super(context);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
