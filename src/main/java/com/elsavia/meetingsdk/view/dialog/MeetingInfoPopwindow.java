/*
 * Popup that shows a caller-supplied view inside the side meeting-info layout, placing it at
 * construction in place of whatever the layout's root holds.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.ScreenUtil;

public class MeetingInfoPopwindow extends PopupWindow{
    private View mContentView;

    public MeetingInfoPopwindow(Context context, View contentView) {
        super(context);
        mContentView = contentView;
        initView(context);
    }


    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ifly_dialog_side_meeting_info, null);
        //设置View
        setContentView(view);
        //设置宽度
        setWidth(ScreenUtil.getScreenHeight(context));
        //点击外部弹框消失
        setOutsideTouchable(true);
        //是否获取焦点
        setFocusable(false);
        //设置背景
        setBackgroundDrawable(new ColorDrawable(0x0000));
        // With clipping off, the popup can be positioned partly beyond the screen edges.
        setClippingEnabled(false);
        LinearLayout rootLayout = view.findViewById(R.id.dialog_side_root_layout);
        // A null contentView leaves the inflated layout's own children in place. Otherwise the
        // view is first detached from any current parent, because a view can belong to only one
        // parent and addView would throw.
        if (mContentView != null){
            rootLayout.removeAllViews();
            if (mContentView.getParent() != null) {
                ((ViewGroup)mContentView.getParent()).removeView(mContentView);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            rootLayout.addView(mContentView, layoutParams);
        }
        setWidth(ScreenUtil.getScreenHeight(context));
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public View getmContentView() {
        return mContentView;
    }

    /**
     * Only replaces the stored reference; the view added at construction stays on screen.
     */
    public void setmContentView(View mContentView) {
        this.mContentView = mContentView;
    }
}
