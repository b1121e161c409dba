/*
 * Shows a confirm prompt with a title, tips text and cancel/confirm buttons from
 * ifly_layout_dialog_base_title. The one-argument constructor applies R.style.base_dialog, and
 * both constructors store the context and call init. Unlike BaseL1TipsDialog, it starts cancelable
 * by back press and outside tap. Such a cancel dismisses without calling onEventAction, which is
 * reached only through the two buttons.
 */
package com.elsavia.common.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavia.common.R;

/**
 * <p>
 * Describe: L1确认浮层
 * </p>
 */
public class BaseL1TitleDialog extends Dialog implements View.OnClickListener {
    TextView tv_title;
    TextView tv_tips;
    TextView tv_cancel;
    TextView tv_confirm;
    ImageView img_line;
    onEventAction listener;

    /**
     * Kept only for canDialogShow, which casts it to Activity.
     */
    private Context mContext;

    public BaseL1TitleDialog(Context context) {
        super(context, R.style.base_dialog);
        this.mContext=context;
        init();
    }

    public BaseL1TitleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
        init();
    }

    public void setListener(onEventAction listener) {
        this.listener = listener;
    }

    public void setTitle(String value) {
        tv_title.setText(value);
    }

    public void setTips(String value) {
        tv_tips.setText(value);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
     * "#zz0000".
     */
    public void setRightBtnColor(String colorstr) {
        tv_confirm.setTextColor(Color.parseColor(colorstr));
    }

    public void setBtnText(String cancle, String submit) {
        tv_cancel.setVisibility(TextUtils.isEmpty(cancle) ? View.GONE : View.VISIBLE);
        img_line.setVisibility(TextUtils.isEmpty(cancle) ? View.GONE : View.VISIBLE);
        tv_cancel.setText(cancle);
        tv_confirm.setText(submit);
    }

    /**
     * Changes only the labels, unlike setBtnText, which also hides the cancel button and divider
     * when the cancel text is empty.
     */
    public void setButtonText(String leftButton, String rightButton) {
        tv_cancel.setText(leftButton);
        tv_confirm.setText(rightButton);
    }

    private void init() {
        setContentView(R.layout.ifly_layout_dialog_base_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_cancel = (TextView) findViewById(R.id.dialog_tv_left);
        tv_confirm = (TextView) findViewById(R.id.dialog_tv_rigth);
        img_line = (ImageView) findViewById(R.id.dialog_iv_left_line);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void cancelable(boolean flag) {
        setCanceledOnTouchOutside(flag);
        setCancelable(flag);
    }

    /**
     * TYPE_APPLICATION_OVERLAY needs the system overlay permission, and the type has to be set
     * before show adds the window.
     */
    public void setDialogOverlay() {
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. Returns whether that
     * activity's window has focus, for use as a check before show.
     */
    public boolean canDialogShow() {
        return ((Activity)mContext).hasWindowFocus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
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
