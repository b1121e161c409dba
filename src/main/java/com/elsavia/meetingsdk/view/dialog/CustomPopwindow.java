/*
 * A full-height side popup that places a caller-supplied view in a root layout, optionally
 * centered vertically on a side background. All setup happens once in initView, called from the
 * constructor. The width is the given value when it is positive, otherwise the screen height
 * reported by ScreenUtil.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.ScreenUtil;

public class CustomPopwindow extends PopupWindow {
    private View mContentView;
    // 是否竖直居中
    private boolean isCenterVertical = false;
    private int width = 0;

    public CustomPopwindow(Context context, View view) {
        super(context);
        mContentView = view;
        initView(context);
    }

    public CustomPopwindow(Context context, View view, boolean isCenterVertical, int width) {
        super(context);
        mContentView = view;
        this.isCenterVertical = isCenterVertical;
        this.width = width;
        initView(context);
    }

    private void initView(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.ifly_dialog_side_custom_view, null);
        setContentView(content);
        // Provisional; the width is set again at the end of initView.
        setWidth(ScreenUtil.getScreenHeight(context));
        setOutsideTouchable(true);
        // Not focusable, so key input stays with the window underneath, while touches outside are
        // still reported to the popup.
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With clipping off, the popup may extend past the screen edges.
        setClippingEnabled(false);
        LinearLayout rootLayout = content.findViewById(R.id.dialog_side_root_layout);
        if (mContentView != null) {
            rootLayout.removeAllViews();
            // Detached from any previous parent, since a view can have only one.
            if (mContentView.getParent() != null) {
                ((ViewGroup) mContentView.getParent()).removeView(mContentView);
            }
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            rootLayout.addView(mContentView, layoutParams);
            // The side background and the vertical centering apply only when a content view was
            // supplied.
            if (isCenterVertical) {
                rootLayout.setBackgroundResource(R.drawable.ifly_shape_bg_dialog_left);
                // 设置垂直居中
                rootLayout.setGravity(Gravity.CENTER_VERTICAL);
            }
        }

        if (width > 0) {
            setWidth(width);
        } else {
            setWidth(ScreenUtil.getScreenHeight(context));
        }

        // The height matches the parent, so the popup spans the full height.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View getmContentView() {
        return mContentView;
    }

    /**
     * Only stores the view; the layout was built in the constructor, so the content that is shown
     * does not change.
     */
    public void setmContentView(View mContentView) {
        this.mContentView = mContentView;
    }
}
