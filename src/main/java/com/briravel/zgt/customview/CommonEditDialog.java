/*
 * Builds a full-screen PopupWindow from the dialog_common_edit layout, with a title view and one
 * confirm button. Only the confirm text and listener come from the caller. The title view is
 * public, and getTitleText() reads whatever it holds at call time, so callers can fill it or read
 * it directly.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;

public class CommonEditDialog extends PopupWindow {

    private View mMenuView;
    public TextView dialog_title;
    private TextView btn_confirm;

    public CommonEditDialog(String confirmText, Context mContext,
                            View.OnClickListener confirmListener) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_common_edit, null);
        dialog_title = (TextView) mMenuView.findViewById(R.id.dialog_title);
        btn_confirm = (TextView) mMenuView.findViewById(R.id.dialog_btnOK);
        //确定按钮文本
        btn_confirm.setText(confirmText);
        // Confirm does not dismiss the popup on its own; the listener passed in decides.
        btn_confirm.setOnClickListener(confirmListener);
        this.setContentView(mMenuView);
        GrayModeUtil.applyToView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Consume touches that no child view handles
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                mMenuView.findViewById(R.id.dialog_layout).getTop();
                event.getY();
                event.getAction();
                return true;
            }
        });

    }

    /**
     * Reads the title view's current text on each call, so it reflects any change made after
     * construction.
     */
    public String getTitleText() {
        return dialog_title.getText().toString();
    }
}
