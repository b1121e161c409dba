/*
 * Helpers that block on threads, latches or a Handler's thread while still honouring interrupts.
 * Interrupts are absorbed while waiting and the interrupt flag is set again before returning.
 * callOnHandler and runOnHandler post work to a Handler and wait on a CountDownLatch for it to
 * finish.
 */
package com.iflytek.xrtcsdk.thread;

import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    public static interface UninterruptibleTask {
        public void run() throws InterruptedException;
    }

    /**
     * Binds to the constructing thread; after reset, the next checkThread binds to whichever
     * thread calls it.
     */
    public static class ThreadChecker {
        public Thread owner = Thread.currentThread();

        public ThreadChecker() {
        }

        public void checkThread() {
            if (this.owner == null) {
                this.owner = Thread.currentThread();
            }
            if (Thread.currentThread() != this.owner) {
                throw new IllegalStateException("Wrong thread");
            }
        }

        public void reset() {
            this.owner = null;
        }
    }

    /**
     * Reruns the task from the start after each interrupt until it completes, then restores the
     * interrupt flag once.
     */
    public static void runUninterruptibly(ThreadUtils.UninterruptibleTask task) {
        boolean wasInterrupted = false;

        while (true) {
            try {
                task.run();
                break;
            } catch (InterruptedException e) {
                wasInterrupted = true;
            }
        }

        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }

    }

    /**
     * The wait is shortened after each interrupt; with timeout 1000 and an interrupt at 300 ms,
     * join is retried with 700. A non-positive timeout skips the join entirely. The result tells
     * whether the thread has ended.
     */
    public static boolean joinUninterruptiblyWithTimeout(final Thread thread, long timeout) {
        long start = SystemClock.elapsedRealtime();
        long timeRemaining = timeout;
        boolean wasInterrupted = false;

        while (timeRemaining > 0L) {
            try {
                thread.join(timeRemaining);
                break;
            } catch (InterruptedException e) {
                wasInterrupted = true;
                long elapsedTime = SystemClock.elapsedRealtime() - start;
                timeRemaining = timeout - elapsedTime;
            }
        }

        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }

        return !thread.isAlive();
    }

    public static void joinUninterruptibly(final Thread thread) {
        runUninterruptibly(new ThreadUtils.UninterruptibleTask() {
            public void run() throws InterruptedException {
                thread.join();
            }
        });
    }

    public static void awaitUninterruptibly(final CountDownLatch latch) {
        runUninterruptibly(new ThreadUtils.UninterruptibleTask() {
            public void run() throws InterruptedException {
                latch.await();
            }
        });
    }

    public static boolean awaitUninterruptiblyWithTimeout(final CountDownLatch latch, long timeout) {
        long start = SystemClock.elapsedRealtime();
        long timeRemaining = timeout;
        boolean wasInterrupted = false;
        boolean result = false;

        // do-while guarantees at least one await even when timeout is zero or negative.
        do {
            try {
                result = latch.await(timeRemaining, TimeUnit.MILLISECONDS);
                break;
            } catch (InterruptedException e) {
                wasInterrupted = true;
                long elapsedTime = SystemClock.elapsedRealtime() - start;
                timeRemaining = timeout - elapsedTime;
            }
        } while (timeRemaining > 0L);

        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }

        // This is false when the time ran out, including when interrupts used up the whole
        // timeout.
        return result;
    }

    /**
     * Must not be called on the handler's own thread, since the posted task could not run while
     * that thread waits. Any exception from call, checked or not, is rethrown on the caller as a
     * new RuntimeException with the original stack trace.
     */
    public static <V> V callOnHandler(Handler handler, final Callable<V> callable) {
        class Holder {
            V value;
            RuntimeException exception;
        }

        final Holder resultHolder = new Holder();
        final CountDownLatch callGetLatch = new CountDownLatch(1);
        handler.post(new Runnable() {
            public void run() {
                try {
                    resultHolder.value = callable.call();
                } catch (Exception e) {
                    RuntimeException runtimeException = new RuntimeException("Callable threw exception: " + e);
                    runtimeException.setStackTrace(e.getStackTrace());
                    resultHolder.exception = runtimeException;
                }
                // Reached whether call() returns normally or throws.
                callGetLatch.countDown();

            }
        });
        awaitUninterruptibly(callGetLatch);
        if (resultHolder.exception != null) {
            throw resultHolder.exception;
        }
        return resultHolder.value;
    }

    /**
     * Blocks until runnable has finished on the handler's thread.
     */
    public static void runOnHandler(Handler handler, final Runnable runnable) {
        final CountDownLatch callGetLatch = new CountDownLatch(1);
        handler.post(new Runnable() {
            public void run() {
                runnable.run();
                callGetLatch.countDown();
            }
        });
        awaitUninterruptibly(callGetLatch);
    }
}
