/*
 * Builds a full-screen PopupWindow showing a title, body text and a cancel/confirm pair, all fixed
 * at construction. The constructor inflates the layout, fills in the texts and wires the buttons.
 * It then installs the view and sets the size, focus and backdrop. Showing the popup is left to
 * the caller through the PopupWindow show methods.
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
public class CommonContentNewDialog extends PopupWindow {

    private View mMenuView;
    private TextView dialog_title;
    private TextView dialog_content;
    private TextView btn_confirm;
    private TextView btn_cancel;
    public CommonContentNewDialog(String titleText, String contentText, String cancelText, String confirmText, Context mContext,
                                  View.OnClickListener cancelListener,View.OnClickListener confirmListener) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied. The
        // popup size set below governs instead.
        mMenuView = inflater.inflate(R.layout.dialog_common_text_new, null);
        dialog_title = (TextView) mMenuView.findViewById(R.id.dialog_title);
        dialog_content = (TextView) mMenuView.findViewById(R.id.dialog_content);
        btn_confirm = (TextView) mMenuView.findViewById(R.id.dialog_btnOK);
        btn_cancel = (TextView) mMenuView.findViewById(R.id.dialog_btnCancel);
        dialog_title.setText(titleText);
        dialog_content.setText(contentText);
        //取消按钮
        btn_cancel.setText(cancelText);
        //取消按钮消失
        if (cancelListener != null){
            btn_cancel.setOnClickListener(cancelListener);
        } else {
            btn_cancel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        //确定按钮文本
        btn_confirm.setText(confirmText);
        // The confirm listener is attached as given, and nothing here dismisses on confirm. A null
        // listener leaves the button without a handler.
        btn_confirm.setOnClickListener(confirmListener);

        this.setContentView(mMenuView);
        GrayModeUtil.applyToView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key events such as back.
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
}
