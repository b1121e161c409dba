/*
 * Base popup that sizes itself to its content, takes focus and closes on an outside touch. It
 * hands the content view, view binding and data loading to a subclass through three abstract
 * hooks. On dismiss it resets the hosting Activity window to full opacity.
 */
package com.iflytek.scmpframebase.customview.dialog.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗口基类：构造时依次getLayoutRes()、initView()、initData()；宽高随内容，点击外部关闭
 */
public abstract class BasePopWindow extends PopupWindow {

    protected Context mContext;

    /**
     * The hooks run inside this superclass constructor, so a subclass's field initializers and
     * constructor body have not run yet when getLayoutRes, initView and initData execute; the
     * hooks must not rely on those fields.
     */
    public BasePopWindow(Context context) {
        super(context);
        mContext = context;
        setContentView(getLayoutRes());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 关闭时恢复页面透明度
        setOnDismissListener(() -> setBgAlpha(1f));
        initView();
        initData();
    }

    public abstract View getLayoutRes();

    public abstract void initView();

    public abstract void initData();

    /**
     * 设置所在页面的透明度（Context须为Activity），0~1
     */
    public void setBgAlpha(float alpha) {
        if (!(mContext instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(params);
    }
}
