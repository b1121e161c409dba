/*
 * Builds a full-screen PopupWindow with a title and a cancel/confirm pair. The constructor fills
 * in the texts, makes cancel always dismiss and hands confirm to the caller's listener. It then
 * installs the view and sets the size, focus and backdrop. getTitleText() reads the title back,
 * and the caller shows the popup through the PopupWindow show methods.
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

/**
 * 灰度化 完成
 */
public class CommonNewDialog extends PopupWindow {

    private View mMenuView;
    private TextView dialog_title;
    private TextView btn_confirm;
    private TextView btn_cancel;
    public CommonNewDialog(String titleText, String cancelText, String confirmText, Context mContext,
                           View.OnClickListener confirmListener) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_common_new, null);
        dialog_title = (TextView) mMenuView.findViewById(R.id.dialog_title);
        btn_confirm = (TextView) mMenuView.findViewById(R.id.dialog_btnOK);
        btn_cancel = (TextView) mMenuView.findViewById(R.id.dialog_btnCancel);
        dialog_title.setText(titleText);
        //取消按钮
        btn_cancel.setText(cancelText);
        // Cancel always just dismisses, and no cancel callback reaches the caller.
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });
        //确定按钮文本
        btn_confirm.setText(confirmText);
        // Confirm does not dismiss here, so the caller's listener must call dismiss() if the popup
        // should close. A null listener leaves confirm without a handler.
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
     * Returns the title view's current text, which is titleText unless the view was changed since.
     */
    public String getTitleText() {
        return dialog_title.getText().toString();
    }
}
