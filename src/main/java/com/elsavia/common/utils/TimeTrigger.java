/*
 * Fires the listener's onTrigger once, on the main thread, after the interval measured from the
 * latest start. Each start first removes a pending run, so repeated starts keep pushing the
 * deadline back, and cancel drops any pending run.
 */
package com.elsavia.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One-shot timer: start() calls the listener once after the interval; start again restarts it.
 */
public class TimeTrigger {
    private final long mInterval;
    /**
     * Bound to the main looper, so the callback runs on the UI thread even when start is called
     * from another thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TriggerListener mListener;

    private final Runnable mTrigger = new Runnable() {
        @Override
        public void run() {
            // Reads the listener at fire time, so a listener set or cleared after start still
            // decides what runs.
            if (mListener != null) {
                mListener.onTrigger();
            }
        }
    };

    public TimeTrigger(long interval) {
        mInterval = interval;
    }

    public void setListener(TriggerListener listener) {
        mListener = listener;
    }

    public void start() {
        mHandler.removeCallbacks(mTrigger);
        mHandler.postDelayed(mTrigger, mInterval);
    }

    public void cancel() {
        mHandler.removeCallbacks(mTrigger);
    }

    public interface TriggerListener {
        void onTrigger();
    }
}
