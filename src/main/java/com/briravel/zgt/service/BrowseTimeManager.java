package com.briravel.zgt.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Browse-time points task of the web container: while a service page is shown, a countdown of
 * the configured duration runs for that service (appId); it pauses when the page is hidden and
 * continues when it comes back or the next page of the service loads. When it reaches zero the
 * listener hears onCountdownFinish once, and the caller reports the task; completeTask then
 * marks it done for today, so canCompleteTask stays false until tomorrow.
 * <p>
 * Listener calls run on the main thread.
 */
public class BrowseTimeManager {

    private static final String PREFS = "browse_time_task";
    private static final long TICK = 1000;

    public interface CountdownUpdateListener {
        void onCountdownUpdate(String appId, long remainingMillis);

        void onCountdownFinish(String appId);

        void onCountdownPaused(String appId, long remainingMillis);
    }

    public interface IntegralSubmitCallback {
        void onSuccess();

        void onFailure(String error);
    }

    private final SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Time still to browse, per appId; kept across pages of the same container.
     */
    private final Map<String, Long> remaining = new HashMap<>();

    private CountdownUpdateListener listener;
    private long durationMillis;
    private String runningAppId;
    private long runningSince;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (runningAppId == null) {
                return;
            }
            long left = currentRemaining();
            if (left <= 0) {
                String appId = runningAppId;
                runningAppId = null;
                remaining.put(appId, 0L);
                if (listener != null) {
                    listener.onCountdownFinish(appId);
                }
                return;
            }
            if (listener != null) {
                listener.onCountdownUpdate(runningAppId, left);
            }
            handler.postDelayed(this, Math.min(TICK, left));
        }
    };

    public BrowseTimeManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * @return false once the task of this service was completed today
     */
    public boolean canCompleteTask(String appId) {
        return !today().equals(prefs.getString(appId, null));
    }

    public void completeTask(String appId) {
        prefs.edit().putString(appId, today()).apply();
    }

    public void setCountdownUpdateListener(CountdownUpdateListener listener, long durationMillis) {
        this.listener = listener;
        this.durationMillis = durationMillis;
    }

    /**
     * Starts, or continues, the countdown of appId for the page now shown.
     */
    public void startRecording(String appId, String pageTitle) {
        resume(appId);
    }

    public void onPageResumed(String appId) {
        resume(appId);
    }

    public void onPageHidden(String appId) {
        long left = pause(appId);
        if (left > 0 && listener != null) {
            listener.onCountdownPaused(appId, left);
        }
    }

    /**
     * Stops the countdown when the page changes or closes; the time left is kept for this
     * service. The countdown's finish is reported through onCountdownFinish, so here the
     * callback only hears that the browse time was recorded.
     */
    public void stopAndSubmit(String appId, IntegralSubmitCallback callback) {
        pause(appId);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void resume(String appId) {
        if (appId == null || appId.equals(runningAppId) || !canCompleteTask(appId)) {
            return;
        }
        if (runningAppId != null) {
            pause(runningAppId);
        }
        Long left = remaining.get(appId);
        if (left == null) {
            left = durationMillis;
            remaining.put(appId, left);
        }
        if (left <= 0) {
            return;
        }
        runningAppId = appId;
        runningSince = SystemClock.elapsedRealtime();
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /**
     * @return the time left for appId
     */
    private long pause(String appId) {
        if (appId != null && appId.equals(runningAppId)) {
            long left = currentRemaining();
            remaining.put(appId, Math.max(left, 0));
            runningAppId = null;
            handler.removeCallbacks(tick);
        }
        Long left = remaining.get(appId);
        return left == null ? 0 : left;
    }

    private long currentRemaining() {
        Long base = remaining.get(runningAppId);
        return (base == null ? 0 : base) - (SystemClock.elapsedRealtime() - runningSince);
    }
}
