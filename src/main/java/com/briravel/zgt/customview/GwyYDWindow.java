/*
 * Shows a full-screen six-step guide overlay in a popup. Each tap on the ok view moves the image
 * and the "n/6" counter forward, driven by the index field, which showAtLocation resets to step
 * one. Finishing the sixth step, or tapping pass at any step, writes "1" under the HAS_GWY_YIN_DAO
 * key through SpUtil and closes the window, so other code can read that key. showAsDropDown sizes
 * the window to fill the screen below an anchor.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;

/**
 * @Description: 分步引导弹窗
 */
public class GwyYDWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private View mMenuView;
    /**
     * Zero-based step currently shown, 0 to 5; showView reads it to pick the next image, and 5
     * means the next ok tap finishes the guide.
     */
    private int index = 0;
    private ImageView yd, ok;
    private TextView step, pass;

    public  GwyYDWindow(Context context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        mMenuView = inflater.inflate(R.layout.dialog_gwy_yd, null);
        setContentView(mMenuView);
        GrayModeUtil.applyToView(mMenuView);
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B0000000")));
        // Focusable together with outside-touchable lets the back key and outside touches dismiss
        // the window; those paths do not write the HAS_GWY_YIN_DAO flag, only pass and the last ok
        // tap do.
        setFocusable(true);
        setTouchable(true);
        //响应触摸事件
        setOutsideTouchable(true);

        initWidget(mMenuView);
    }

    private void initWidget(View mMenuView) {
        yd = mMenuView.findViewById(R.id.yd);
        step = mMenuView.findViewById(R.id.step);
        pass = mMenuView.findViewById(R.id.pass);
        ok = mMenuView.findViewById(R.id.ok);

        ok.setOnClickListener(this);
        pass.setOnClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Every showing restarts at the first image and counter, so a window reused after
        // dismissal never resumes partway through the guide.
        yd.setImageResource(R.mipmap.gwy_yd1);
        index = 0;
        step.setText("1/6");
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                showView();
                break;
            case R.id.pass:
                SpUtil.getInstance().encode("HAS_GWY_YIN_DAO", "1");
                dismiss();
                break;
        }
    }

    /**
     * Advances one step per call: each case sets index to the next value and updates the counter
     * text and image together. At index 5 the call stores the flag and dismisses instead, leaving
     * index at 5 until the next showAtLocation resets it.
     */
    private void showView() {
        switch (index) {
            case 0:
                index = 1;
                step.setText("2/6");
                yd.setImageResource(R.mipmap.gwy_yd2);
                break;
            case 1:
                index = 2;
                step.setText("3/6");
                yd.setImageResource(R.mipmap.gwy_yd3);
                break;
            case 2:
                index = 3;
                step.setText("4/6");
                yd.setImageResource(R.mipmap.gwy_yd4);
                break;
            case 3:
                index = 4;
                step.setText("5/6");
                yd.setImageResource(R.mipmap.gwy_yd5);
                break;
            case 4:
                index = 5;

                step.setText("6/6");
                yd.setImageResource(R.mipmap.gwy_yd6);
                break;
            case 5:
                SpUtil.getInstance().encode("HAS_GWY_YIN_DAO", "1");
                dismiss();
                break;
        }
    }


    /*
     * 重写showAsDropDown来控制popupwindow的显示位置
     * */
    @Override
    public void showAsDropDown(View anchor) {
        //anchor 则为当前显示区域，默认显示在anchor的左下角，所以只要重新定义高度就可以实现在anchor下方显示
        Rect visibleFrame = new Rect();
        anchor.getGlobalVisibleRect(visibleFrame);
        // The height is the screen height minus the anchor's visible bottom edge, so the window
        // fills exactly the area below the anchor; for example, a 2000px screen with the anchor
        // bottom at 300 gives 1700px.
        int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
        setHeight(height);
        super.showAsDropDown(anchor);
    }
}
