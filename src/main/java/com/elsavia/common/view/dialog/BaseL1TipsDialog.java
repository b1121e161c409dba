/*
 * Shows a modal prompt with a title and cancel/confirm buttons from ifly_layout_dialog_basetips.
 * Both constructors call init, which inflates the layout and binds the views, so setTitle and
 * setBtnText work right after construction. A click on either button calls the matching
 * onEventAction method when a listener is set, then dismisses. Back press and outside taps are
 * disabled, so the buttons are the only way to close it.
 */
package com.elsavia.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavia.common.R;
import com.elsavia.common.utils.StringUtil;

/**
 * <p>
 * Describe:L1提示浮层
 * </p>
 */
public class BaseL1TipsDialog extends Dialog implements View.OnClickListener {
    TextView tv_title;
    TextView tv_cancel;
    TextView tv_confrim;
    ImageView img_line;
    onEventAction listener;

    public BaseL1TipsDialog(Context context) {
        super(context);
        init();
    }

    public BaseL1TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public void setListener(onEventAction listener) {
        this.listener = listener;
    }

    public void setTitle(String value) {
        tv_title.setText(value);
    }

    /**
     * When StringUtil.isEmpty reports the cancel text empty, the cancel button and its divider are
     * hidden, leaving confirm as the single button.
     */
    public void setBtnText(String cancle, String submit) {
        tv_cancel.setVisibility(StringUtil.isEmpty(cancle) ? View.GONE : View.VISIBLE);
        img_line.setVisibility(StringUtil.isEmpty(cancle) ? View.GONE : View.VISIBLE);
        tv_cancel.setText(cancle);
        tv_confrim.setText(submit);
    }

    private void init() {
        setContentView(R.layout.ifly_layout_dialog_basetips);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cancel = (TextView) findViewById(R.id.dialog_tv_left);
        tv_confrim = (TextView) findViewById(R.id.dialog_tv_rigth);
        img_line = (ImageView) findViewById(R.id.dialog_iv_left_line);
        tv_cancel.setOnClickListener(this);
        tv_confrim.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener is notified before dismiss, and with no listener set the dialog still
        // closes.
        if (id == R.id.dialog_tv_left) {
            if (null != listener) {
                listener.onCancel();
            }

            dismiss();
        } else if (id == R.id.dialog_tv_rigth) {
            if (null != listener) {
                listener.onConfirm();
            }
            dismiss();
        }
    }


    public interface onEventAction {
        void onCancel();

        void onConfirm();
    }
}
