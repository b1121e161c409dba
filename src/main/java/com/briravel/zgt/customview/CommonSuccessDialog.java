/*
 * Builds a full-screen PopupWindow from the dialog_common_success layout with one confirm button.
 * Only the confirm listener comes from the caller. The title keeps whatever text the layout
 * defines, and getTitleText() reads it back. The caller shows the popup through the PopupWindow
 * show methods.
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

public class CommonSuccessDialog extends PopupWindow {

    private View mMenuView;
    private TextView dialog_title;
    private TextView btn_confirm;
    public CommonSuccessDialog(Context mContext,
                           View.OnClickListener confirmListener) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_common_success, null);
        dialog_title = (TextView) mMenuView.findViewById(R.id.dialog_title);
        btn_confirm = (TextView) mMenuView.findViewById(R.id.dialog_btnOK);
        // Confirm is the only button wired here, and it does not dismiss on its own. The listener
        // must do that if the popup should close.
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
     * No setter exists for the title, so this returns the text the layout was inflated with unless
     * the view has been changed.
     */
    public String getTitleText() {
        return dialog_title.getText().toString();
    }
}
