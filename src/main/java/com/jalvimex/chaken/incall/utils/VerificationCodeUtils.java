/*
 * Drives a countdown label on one TextView for a send-code button. startClick shows the sending
 * text and blocks clicks; countdown then schedules timeRunnable one second ahead, and each run
 * shows the seconds left, advances duration and calls countdown again until time runs out. At that
 * point stopCountdown restores the idle text, re-enables clicks and tells the Listener.
 */
package com.jalvimex.chaken.incall.utils;

import android.widget.TextView;

import com.jalvimex.chaken.base.BaseConfig;

public class VerificationCodeUtils {
    private TextView mGetCodeTv;

    //倒计时时间
    private int duration = 0;
    /**
     * Seconds left are maxDuration - duration, where duration counts the ticks already shown.
     */
    private int maxDuration = 120;
    /**
     * Receives the remaining seconds as its single argument, so 120 with the default gives "120s".
     */
    private String sendTextFormat = "%ss";
    private String startClickText = BaseConfig.isEnglish() ? "Verification code sending" : "验证码发送中";
    private String stopCountDownText = BaseConfig.isEnglish() ? "Get SMS" : "获取验证码";
    private int startClickTextColor = -1;
    /**
     * -1 stands for unset; because -1 is also opaque white, choosing white through the setter
     * leaves the colour unchanged on stop.
     */
    private int stopCountDownTextColor = -1;

    private boolean isSending = false;
    private Listener listener;

    public VerificationCodeUtils(TextView view) {
        this.mGetCodeTv = view;
    }

    public VerificationCodeUtils setMaxDuration(int duration) {
        this.maxDuration = duration;
        return this;
    }

    public VerificationCodeUtils setSendTextFormat(String format) {
        this.sendTextFormat = format;
        return this;
    }

    public VerificationCodeUtils setStartClickText(String text) {
        this.startClickText = text;
        return this;
    }

    public VerificationCodeUtils setStopCountDownText(String stopCountDownText) {
        this.stopCountDownText = stopCountDownText;
        return this;
    }

    public VerificationCodeUtils setStopCountDownTextColor(int stopCountDownTextColor) {
        this.stopCountDownTextColor = stopCountDownTextColor;
        return this;
    }

    public VerificationCodeUtils setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isSending() {
        return isSending;
    }

    public void startClick() {
        if (startClickTextColor == -1) {
            startClickTextColor = mGetCodeTv.getCurrentTextColor();
        }
        mGetCodeTv.setTextColor(startClickTextColor);
        mGetCodeTv.setText(startClickText);
        setClickable(false);
    }

    public void countdown() {
        if (mGetCodeTv == null) {
            return;
        }

        isSending = true;
        setClickable(false);
        // With maxDuration 120, the first tick after one second shows "120s" and the 120th shows
        // "1s"; the 121st sets "0s", makes the remainder -1 and stops in the same run, so the idle
        // text replaces it at once.
        if ((maxDuration - duration) >= 0) {
            mGetCodeTv.postDelayed(timeRunnable, 1000);
        } else {
            stopCountdown();
        }
    }

    public void stopCountdown() {
        if (mGetCodeTv == null) {
            return;
        }

        // Removes any pending tick so a manual stop ends the loop, and zeroes duration so the next
        // countdown starts again from maxDuration.
        mGetCodeTv.removeCallbacks(timeRunnable);
        isSending = false;
        duration = 0;
        setClickable(true);
        if (stopCountDownTextColor != -1) {
            mGetCodeTv.setTextColor(stopCountDownTextColor);
        }
        mGetCodeTv.setText(stopCountDownText);

        if (listener != null) {
            listener.onStopCoundown();
        }
    }

    private void setClickable(boolean clickable) {
        if (mGetCodeTv != null) {
            mGetCodeTv.setClickable(clickable);
        }
    }

    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mGetCodeTv == null) {
                return;
            }

            mGetCodeTv.setText(String.format(sendTextFormat, maxDuration - duration));
            duration++;
            countdown();
        }
    };

    public interface Listener {
        void onStopCoundown();
    }

}
