/*
 * Tracks how long a page has been actively viewed, excluding paused intervals, and decides when
 * that time reaches a trigger so a one-time submission can happen. pause and resume update the
 * paused totals and notify an optional listener with the remaining time. shouldSubmitIntegral
 * stays true until markAsSubmitted is called.
 */
package com.briravel.zgt.entity;

public class BrowseRecord {
    private String serviceId;
    private String pageTitle;
    private long startTime; // 开始时间
    private long pausedTime; // 暂停时间
    private long totalPausedDuration; // 总暂停时长
    private boolean isPaused; // 是否暂停
    private long triggerDuration; // 触发倒计时
    private boolean submitted; // 是否已提交
    private CountdownListener countdownListener;

    public BrowseRecord(String serviceId, String pageTitle, long startTime, long triggerDuration) {
        this.serviceId = serviceId;
        this.pageTitle = pageTitle;
        this.startTime = startTime;
        this.triggerDuration = triggerDuration;
    }

    public void setCountdownListener(CountdownListener listener) {
        this.countdownListener = listener;
    }

    public void pause() {
        // The guard makes repeated pause calls a no-op, so the first pause time is kept.
        if (!isPaused) {
            pausedTime = System.currentTimeMillis();
            isPaused = true;
            if (countdownListener != null) {
                countdownListener.onCountdownUpdate(getRemainingTime());
            }
        }
    }

    public void resume() {
        if (isPaused) {
            // Adds the length of this pause to the total; for example, pausing at 4000 and
            // resuming at 6000 adds 2000.
            totalPausedDuration += System.currentTimeMillis() - pausedTime;
            isPaused = false;
            if (countdownListener != null) {
                countdownListener.onCountdownUpdate(getRemainingTime());
            }
        }
    }

    public long getEffectiveDuration() {
        // While paused, time is frozen at pausedTime. Started at 1000 with 2000 paused, at 9000
        // this gives 9000 - 1000 - 2000 = 6000.
        long endTime = isPaused ? pausedTime : System.currentTimeMillis();
        return endTime - startTime - totalPausedDuration;
    }

    public long getRemainingTime() {
        long effectiveDuration = getEffectiveDuration();
        // Clamped at zero, so a trigger of 5000 with 6000 effective reports 0 rather than -1000.
        return Math.max(0, triggerDuration - effectiveDuration);
    }

    public boolean shouldSubmitIntegral() {
        return !submitted && getEffectiveDuration() >= triggerDuration;
    }

    public void markAsSubmitted() {
        submitted = true;
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public interface CountdownListener {
        void onCountdownUpdate(long remainingTime);
        void onCountdownFinish();
    }
}
