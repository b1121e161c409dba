/*
 * Shows a non-cancelable warning whose text is a format string filled with the remaining seconds,
 * counting down each second after the dialog is shown. It has no buttons, so the caller must
 * dismiss it. setMessage must come before setCountdownTime, because String.format throws
 * NullPointerException on a null format.
 */
package com.elsavia.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.elsavia.common.R;
import com.elsavia.common.utils.DebugLog;

/**
 * <p>
 * Describe:警告弹窗
 * </p>
 */
public class WarningDialog extends Dialog implements DialogInterface.OnShowListener {
    private static final String TAG = WarningDialog.class.getSimpleName();
    private TextView tv_tips;
    /**
     * A format string with a placeholder for one long value, e.g. "closing in %d s".
     */
    private String message;

    public WarningDialog(Context context) {
        super(context);
        init();
    }

    public WarningDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private CountDownTimer meetingTimer;

    /**
     * 设置会议倒计时
     *
     * @param time
     */
    public void setCountdownTime(long time) {
        // The text is shown at once from time. Later calls update it but keep the first timer.
        tv_tips.setText(String.format(message, time));
        if (meetingTimer == null) {
            meetingTimer = new CountDownTimer(time * 1000 + 20, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long seconds = Math.round(millisUntilFinished / 1000.0);
                    if (seconds == 0) {
                        return;
                    }
                    DebugLog.i(TAG, new String[]{message, String.valueOf(seconds)});
                    tv_tips.setText(String.format(message, seconds));
                }

                // Nothing runs at the end, so the text stays at the last non-zero tick, typically
                // 1 s, until the dialog is dismissed.
                @Override
                public void onFinish() {

                }
            };
            setOnShowListener(this);
        }

    }


    private void init() {
        setContentView(R.layout.ifly_layout_dialog_warning);
        tv_tips = findViewById(R.id.tv_tips);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setMessage(String msg) {
        this.message = msg;
    }


    @Override
    public void onShow(DialogInterface dialog) {
        if (meetingTimer != null) {
            meetingTimer.start();
        }
    }

    public interface onEventAction {
        void onCancel();

        void onConfirm();
    }
}
