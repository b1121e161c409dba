/*
 * Drops clicks that come less than one second after this listener's last accepted click and passes
 * the rest to onClickNoRepeat.
 */
package com.briravel.zgt.utils;

import android.view.View;

/**
 * 防重复点击：与上次有效点击间隔不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略。
 */
public abstract class OnClickNoRepeatListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Updated only on accepted clicks, so for taps 600 ms apart the first and third pass and the
     * second is dropped.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onClickNoRepeat(v);
        }
    }

    public abstract void onClickNoRepeat(View v);
}
