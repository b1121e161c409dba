/*
 * Holds two shared executors in one lazily created instance. mainThread posts tasks to the main
 * looper. scheduleDelay runs delayed tasks on one background thread.
 */
package com.briravel.zgt.application;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide executors: a main-thread executor and a scheduler for delayed background work.
 */
public class AppExecutors {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile AppExecutors instance;

    private final Executor mainThread = new MainThreadExecutor();
    /**
     * With a single thread, scheduled tasks never overlap, and a long task holds back every later
     * one.
     */
    private final ScheduledExecutorService scheduled = Executors.newSingleThreadScheduledExecutor();

    private AppExecutors() {
    }

    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    public Executor mainThread() {
        return mainThread;
    }

    /**
     * Runs the task on the scheduler thread after the given number of seconds.
     */
    public void scheduleDelay(Runnable runnable, long delaySeconds) {
        scheduled.schedule(runnable, delaySeconds, TimeUnit.SECONDS);
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // The task is always queued, never run inline, even when execute is called on the main
            // thread.
            mainHandler.post(command);
        }
    }
}
