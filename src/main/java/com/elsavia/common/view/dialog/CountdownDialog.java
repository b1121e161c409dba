/*
 * Shows a message with one button that closes the dialog. setCountdownTime builds a CountDownTimer
 * once and disables the button. The timer starts in onShow, so setCountdownTime must be called
 * before show; the button label then counts down, and the button is enabled in onFinish. Back
 * press and outside taps are disabled, so the dialog cannot be closed until the countdown ends.
 */
package com.elsavia.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.elsavia.common.R;

/**
 * <p>
 * Describe:倒计时弹窗
 * </p>
 */
public class CountdownDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener {
    private TextView tv_tips;
    private TextView tv_countdown;

    public CountdownDialog(Context context) {
        super(context, R.style.base_dialog);
        init();
    }

    public CountdownDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public void setTitle(String value) {
        tv_tips.setText(value);
    }

    private void init() {
        setContentView(R.layout.ifly_layout_dialog_countdown);
        tv_tips = findViewById(R.id.tv_tips);
        tv_countdown = findViewById(R.id.tv_countdown);
        tv_countdown.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_countdown) {
            dismiss();
        }
    }


    private CountDownTimer meetingTimer;

    /**
     * 设置会议倒计时
     *
     * @param time
     */
    public void setCountdownTime(long time) {
        // Later calls are ignored while a timer exists, so the first time given wins.
        if (meetingTimer == null) {
            // Example: time 5 gives 5020 ms. Ticks near 5020, 4020 down to 1020 ms round to 5 down
            // to 1, and onFinish then shows the plain label.
            meetingTimer = new CountDownTimer(time * 1000 + 20, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long seconds = Math.round(millisUntilFinished / 1000.0);
                    // A tick that rounds to 0 is skipped, so the label never shows 0s.
                    if (seconds == 0) {
                        return;
                    }
                    tv_countdown.setText(String.format("知道了（%ds）", seconds));
                }

                @Override
                public void onFinish() {
                    tv_countdown.setText("知道了");
                    tv_countdown.setEnabled(true);
                }
            };
            tv_countdown.setEnabled(false);
            setOnShowListener(this);
        }

    }

    public void setMessage(String msg) {
        tv_tips.setText(msg);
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
