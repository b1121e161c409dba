/*
 * A two-button confirmation dialog whose layout is inflated and bound in the constructor, so
 * setInfo and setConfirmBtnTextColor work before it is shown. myShow sets a 304 dp wide window and
 * shows it. Both button clicks go to a single ConfirmDialogClickListener, and the dialog itself
 * never dismisses on a click.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.ScreenUtils;

public class ConfirmDialog extends Dialog implements View.OnClickListener
{

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.ifly_DefineAlertDialogStyle);

        // The no-title feature has to be requested before setContentView, as the platform
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View defultDialogView = LayoutInflater.from(context).inflate(R.layout.ifly_dialog_confrim, null);
        setContentView(defultDialogView);

        dc_tv_title = (TextView) defultDialogView.findViewById(R.id.dc_tv_title);
        dc_tv_content = (TextView) defultDialogView.findViewById(R.id.dc_tv_content);
        dc_tv_hint = (TextView) defultDialogView.findViewById(R.id.dc_tv_hint);

        dc_tv_cancel = (TextView) defultDialogView.findViewById(R.id.dc_tv_cancel);
        dc_tv_cancel.setOnClickListener(this);
        dc_tv_confirm = (TextView) defultDialogView.findViewById(R.id.dc_tv_confrim);
        dc_tv_confirm.setOnClickListener(this);
    }

    private ConfirmDialogClickListener mConfirmDialogClickListener;

    private TextView dc_tv_title;
    private TextView dc_tv_content;
    private TextView dc_tv_hint;
    private TextView dc_tv_cancel;
    private TextView dc_tv_confirm;


    public void setConfirmDialogClickListener(ConfirmDialogClickListener confirmDialogClickListener) {
        this.mConfirmDialogClickListener = confirmDialogClickListener;
    }

    public interface ConfirmDialogClickListener {
        void cancelClick(View view);

        void confirmClick(View view);

    }

    /**
     * Null or empty arguments keep the layout's text, except the hint, which is hidden when empty
     * and shown otherwise.
     */
    public void setInfo(String titileStr, String contentStr, String cancelStr, String confirmStr, String hintStr) {
        if (!TextUtils.isEmpty(titileStr)) {
            dc_tv_title.setText(titileStr);
        }
        if (!TextUtils.isEmpty(contentStr)) {
            dc_tv_content.setText(contentStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            dc_tv_cancel.setText(cancelStr);
        }
        if (!TextUtils.isEmpty(confirmStr)) {
            dc_tv_confirm.setText(confirmStr);
        }
        if (!TextUtils.isEmpty(hintStr)) {
            dc_tv_hint.setVisibility(View.VISIBLE);
            dc_tv_hint.setText(hintStr);
        } else {
            dc_tv_hint.setVisibility(View.GONE);
        }
    }

    /**
     * color must be in a format Color.parseColor accepts, or the call throws.
     */
    public void setConfirmBtnTextColor(String color){
        dc_tv_confirm.setTextColor(Color.parseColor(color));
    }

    public void myShow(Context context) {
        // The width is converted from dp to pixels for this context, and the layout is set before
        // show so the dialog already has it when it appears.
        int width = ScreenUtils.dp2px(context, 304);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing; neither branch dismisses, so the listener must
        // close the dialog.
        if (mConfirmDialogClickListener != null) {
            if (v.getId() == R.id.dc_tv_cancel) {
                mConfirmDialogClickListener.cancelClick(v);
            } else if (v.getId() == R.id.dc_tv_confrim) {
                mConfirmDialogClickListener.confirmClick(v);
            }
        }
    }
}
