/*
 * View subclass with no behavior of its own. Its three constructors pass straight to View, and
 * layout inflation calls the (Context, AttributeSet) one.
 */
package com.iflytek.scmpframebase.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 布局中使用的View。bl_背景属性由资源声明，这里不解析
 */
public class BLView extends View {

    public BLView(Context context) {
        super(context);
    }

    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
