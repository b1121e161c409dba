/*
 * Plain AppCompatImageView subclass with no behavior of its own. Its three constructors pass
 * straight to the parent, and XML inflation calls the (Context, AttributeSet) one.
 */
package com.iflytek.scmpframebase.background.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 布局中使用的AppCompatImageView。bl_背景属性由资源声明，这里不解析
 */
public class BLImageView extends AppCompatImageView {

    public BLImageView(Context context) {
        super(context);
    }

    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
