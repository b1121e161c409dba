/*
 * Wraps java.util.Timer so a caller can start, restart and stop one repeating callback. startTimer
 * cancels any previous timer first, so each instance runs at most one timer. exit can be called
 * any number of times, and the listener is read on each tick.
 */
package com.iflytek.xrtcsdk.basic.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Repeating timer: after delay ms, then every period ms, calls the listener on the timer thread.
 */
public class HeartbeatTimer {
    private Timer mTimer;
    private OnScheduleListener mListener;

    public interface OnScheduleListener {
        void onSchedule();
    }

    public void setOnScheduleListener(OnScheduleListener listener) {
        mListener = listener;
    }

    /**
     * Uses fixed-delay scheduling, so if a tick runs late the later ticks shift rather than catch
     * up. A negative delay or a non-positive period makes schedule throw IllegalArgumentException.
     */
    public synchronized void startTimer(int delay, int period) {
        exit();
        // A new Timer is needed on each start because a cancelled Timer cannot be scheduled again.
        mTimer = new Timer("HeartbeatTimer");
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The listener is checked on every tick, so setting it to null stops the callbacks
                // without stopping the timer.
                if (mListener != null) {
                    mListener.onSchedule();
                }
            }
        }, delay, period);
    }

    public synchronized void exit() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
