/*
 * Holds one set of ad switch settings: a master enabled flag, the ad channel chosen for each of
 * five ad slots, daily limits for splash and interstitial ads, and an update timestamp. The
 * channel getters never return null. A channel that is unset, or set to null, reads as
 * AppAdChannel.NONE, so callers can compare channels without null checks. disabled() builds the
 * all-off state, and copy() returns a separate instance whose setters do not affect the source.
 */
package com.briravel.zgt.Module.ad;

public class AppAdSwitchSnapshot {
    private boolean totalEnabled;
    private AppAdChannel splashChannel;
    private AppAdChannel interstitialChannel;
    private AppAdChannel feedChannel;
    private AppAdChannel inAppInterstitialChannel;
    private AppAdChannel inAppFeedChannel;
    /**
     * The setters store the limits as given, with no range check. The disabled state sets both
     * limits to 0.
     */
    private int splashDailyLimit;
    private int interstitialDailyLimit;
    private long updatedAt;

    /**
     * Sets every channel to NONE explicitly. Left unassigned, the channel fields would be null,
     * though the getters would still report NONE.
     */
    public static AppAdSwitchSnapshot disabled() {
        AppAdSwitchSnapshot snapshot = new AppAdSwitchSnapshot();
        snapshot.totalEnabled = false;
        snapshot.splashChannel = AppAdChannel.NONE;
        snapshot.interstitialChannel = AppAdChannel.NONE;
        snapshot.feedChannel = AppAdChannel.NONE;
        snapshot.inAppInterstitialChannel = AppAdChannel.NONE;
        snapshot.inAppFeedChannel = AppAdChannel.NONE;
        snapshot.splashDailyLimit = 0;
        snapshot.interstitialDailyLimit = 0;
        snapshot.updatedAt = 0L;
        return snapshot;
    }

    /**
     * Reads the channels through the getters, so null fields become NONE in the copy. For example,
     * after setSplashChannel(null), the copy stores AppAdChannel.NONE rather than null.
     */
    public AppAdSwitchSnapshot copy() {
        AppAdSwitchSnapshot snapshot = new AppAdSwitchSnapshot();
        snapshot.totalEnabled = totalEnabled;
        snapshot.splashChannel = getSplashChannel();
        snapshot.interstitialChannel = getInterstitialChannel();
        snapshot.feedChannel = getFeedChannel();
        snapshot.inAppInterstitialChannel = getInAppInterstitialChannel();
        snapshot.inAppFeedChannel = getInAppFeedChannel();
        snapshot.splashDailyLimit = splashDailyLimit;
        snapshot.interstitialDailyLimit = interstitialDailyLimit;
        snapshot.updatedAt = updatedAt;
        return snapshot;
    }

    public boolean isTotalEnabled() {
        return totalEnabled;
    }

    public void setTotalEnabled(boolean totalEnabled) {
        this.totalEnabled = totalEnabled;
    }

    public AppAdChannel getSplashChannel() {
        // The setters accept null, so the null-to-NONE rule is enforced here on every read. The
        // other channel getters follow the same pattern.
        return splashChannel == null ? AppAdChannel.NONE : splashChannel;
    }

    /**
     * Stores null as given. The getter is what normalizes it.
     */
    public void setSplashChannel(AppAdChannel splashChannel) {
        this.splashChannel = splashChannel;
    }

    public AppAdChannel getInterstitialChannel() {
        return interstitialChannel == null ? AppAdChannel.NONE : interstitialChannel;
    }

    public void setInterstitialChannel(AppAdChannel interstitialChannel) {
        this.interstitialChannel = interstitialChannel;
    }

    public AppAdChannel getFeedChannel() {
        return feedChannel == null ? AppAdChannel.NONE : feedChannel;
    }

    public void setFeedChannel(AppAdChannel feedChannel) {
        this.feedChannel = feedChannel;
    }

    public AppAdChannel getInAppInterstitialChannel() {
        return inAppInterstitialChannel == null ? AppAdChannel.NONE : inAppInterstitialChannel;
    }

    public void setInAppInterstitialChannel(AppAdChannel inAppInterstitialChannel) {
        this.inAppInterstitialChannel = inAppInterstitialChannel;
    }

    public AppAdChannel getInAppFeedChannel() {
        return inAppFeedChannel == null ? AppAdChannel.NONE : inAppFeedChannel;
    }

    public void setInAppFeedChannel(AppAdChannel inAppFeedChannel) {
        this.inAppFeedChannel = inAppFeedChannel;
    }

    public int getSplashDailyLimit() {
        return splashDailyLimit;
    }

    public void setSplashDailyLimit(int splashDailyLimit) {
        this.splashDailyLimit = splashDailyLimit;
    }

    public int getInterstitialDailyLimit() {
        return interstitialDailyLimit;
    }

    public void setInterstitialDailyLimit(int interstitialDailyLimit) {
        this.interstitialDailyLimit = interstitialDailyLimit;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
