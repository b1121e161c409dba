/*
 * Shows a full-screen permission prompt in a popup. Its open button calls an optional
 * CompleteClick callback and then closes the popup, while taps on the root layout or the button
 * row only close it. Each show method applies gray mode to the content view again before
 * displaying it, in addition to the pass made at construction.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;

/**
 * @Description: 系统权限提示
 */
public class LocationPermissionsDialog extends PopupWindow {
    private Context context;
    private View mMenuView;
    private LocationPermissionsDialog.CompleteClick completeClick;

    public LocationPermissionsDialog(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        //加载窗口布局
        mMenuView = inflater.inflate(R.layout.dialog_location_permissions, null);
        setContentView(mMenuView);
        GrayModeUtil.applyToView(mMenuView);
        //窗口布局
        initView(mMenuView);
    }

    /**
     * Works the same as the constructor: it only builds the window and does not show it.
     */
    public static LocationPermissionsDialog onCreate(Context context) {
        return new LocationPermissionsDialog(context);
    }

    /**
     * Stores the callback fired by the open button; null is accepted, and the button then only
     * dismisses.
     */
    public void setOnClickListener(LocationPermissionsDialog.CompleteClick completeClick) {
        this.completeClick = completeClick;
    }

    private void initView(View mMenuView) {
        //设置弹框的宽度为手机的宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent background drawable, so the popup draws no background of its own behind
        // the inflated layout.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        RelativeLayout rlRoot = (RelativeLayout) mMenuView.findViewById(R.id.rl_root);
        LinearLayout llBtn = (LinearLayout) mMenuView.findViewById(R.id.ll_btn);
        TextView btnOpen = (TextView) mMenuView.findViewById(R.id.btn_open);
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the window is still showing while it
                // executes.
                if (completeClick != null) {
                    completeClick.onClick();
                }
                dismiss();
            }
        });

    }

    public interface CompleteClick {
        public void onClick();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Gray mode is applied again on every show, not only in the constructor; the two
        // showAsDropDown overrides below do the same.
        GrayModeUtil.applyToView(getContentView());
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        GrayModeUtil.applyToView(getContentView());
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        GrayModeUtil.applyToView(getContentView());
        super.showAsDropDown(anchor, xoff, yoff);
    }

}
