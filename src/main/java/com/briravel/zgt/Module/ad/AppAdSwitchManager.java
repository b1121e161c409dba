/*
 * Holds the remote ad switch config and enforces daily show limits. fetchAndPersistLatest requests
 * the config by SPECIAL_CODE, and parseSnapshot turns its groups into an AppAdSwitchSnapshot,
 * which is stored as JSON in shared preferences. loadSessionSnapshot reads that stored copy into
 * sessionSnapshot, which every getter and can-show check reads. Because that load happens only
 * once per instance, a newly fetched config takes effect only when a later process loads it. Daily
 * show counts live in the same preferences file, keyed per ad kind alongside the date they belong
 * to, and are zeroed when the date changes.
 */
package com.briravel.zgt.Module.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.DeveloperModeManager;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppAdSwitchManager {
    private static final String TAG = "AppAdSwitchManager";
    private static final String SPECIAL_CODE = "1777432359639";

    private static final String GROUP_AD_TYPES = "广告类型";
    private static final String GROUP_SPLASH = "开屏广告";
    private static final String GROUP_INTERSTITIAL = "插屏广告";
    private static final String GROUP_FEED = "信息流广告";
    private static final String GROUP_CONFIG = "广告配置";

    private static final String APPLY_SPLASH_LIMIT = "开屏每日上限";
    private static final String APPLY_INTERSTITIAL_LIMIT = "插屏每日上限";
    private static final String APPLY_HOME_SPLASH = "首页开屏";
    private static final String APPLY_HOME_INTERSTITIAL = "首页插屏";
    private static final String APPLY_HOME_FEED = "首页信息流";
    private static final String APPLY_IN_APP_INTERSTITIAL = "应用内插屏";
    private static final String APPLY_IN_APP_FEED = "应用内信息流";
    private static final String APPLY_TOTAL_SWITCH = "总开关";
    private static final String SWITCH_ON = "开启";

    private static final String PREF_NAME = "app_ad_switch_pref";
    private static final String KEY_SNAPSHOT = "app_ad_switch_snapshot";
    private static final String KEY_SPLASH_SHOW_DATE = "splash_show_date";
    private static final String KEY_SPLASH_SHOW_COUNT = "splash_show_count";
    private static final String KEY_INTERSTITIAL_SHOW_DATE = "interstitial_show_date";
    private static final String KEY_INTERSTITIAL_SHOW_COUNT = "interstitial_show_count";

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile AppAdSwitchManager instance;
    private final Gson gson = new Gson();
    /**
     * Starts as disabled(), so any check made before loadSessionSnapshot sees the disabled
     * defaults.
     */
    private volatile AppAdSwitchSnapshot sessionSnapshot = AppAdSwitchSnapshot.disabled();
    /**
     * Set once and never cleared, so preferences are read at most once per instance.
     */
    private volatile boolean sessionLoaded = false;

    public static AppAdSwitchManager getInstance() {
        if (instance == null) {
            synchronized (AppAdSwitchManager.class) {
                if (instance == null) {
                    instance = new AppAdSwitchManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized together with the flag check, so concurrent first calls read preferences only
     * once. Later calls return without rereading, even after a newer config was persisted.
     */
    public synchronized void loadSessionSnapshot(Context context) {
        if (sessionLoaded) {
            return;
        }
        sessionSnapshot = readPersistedSnapshot(context).copy();
        sessionLoaded = true;
    }

    public AppAdSwitchSnapshot getSessionSnapshot() {
        // Callers get copy() of the snapshot instead of the shared field; a null field falls back
        // to disabled().
        return sessionSnapshot == null ? AppAdSwitchSnapshot.disabled() : sessionSnapshot.copy();
    }

    public AppAdChannel getSplashChannel() {
        return getSessionSnapshot().getSplashChannel();
    }

    public AppAdChannel getInterstitialChannel() {
        return getHomeInterstitialChannel();
    }

    public AppAdChannel getHomeInterstitialChannel() {
        return getSessionSnapshot().getInterstitialChannel();
    }

    public AppAdChannel getFeedChannel() {
        return getHomeFeedChannel();
    }

    public AppAdChannel getHomeFeedChannel() {
        return getSessionSnapshot().getFeedChannel();
    }

    public AppAdChannel getInAppInterstitialChannel() {
        // Passes the session value to DeveloperModeManager and returns whatever that gives back.
        return DeveloperModeManager.getDebugInAppInterstitialChannel(getSessionSnapshot().getInAppInterstitialChannel());
    }

    public AppAdChannel getInAppFeedChannel() {
        return getSessionSnapshot().getInAppFeedChannel();
    }

    public boolean isTotalEnabled() {
        return getSessionSnapshot().isTotalEnabled();
    }

    /**
     * Requires the total switch on, a non-NONE splash channel, and a positive daily limit not yet
     * reached. For example, a limit of 3 with 3 splash shows recorded today returns false.
     */
    public boolean canShowSplash(Context context) {
        AppAdSwitchSnapshot snapshot = getSessionSnapshot();
        if (!snapshot.isTotalEnabled() || snapshot.getSplashChannel() == AppAdChannel.NONE) {
            return false;
        }
        return canShowWithLimit(context,
                KEY_SPLASH_SHOW_DATE,
                KEY_SPLASH_SHOW_COUNT,
                snapshot.getSplashDailyLimit());
    }

    public boolean canShowInterstitial(Context context) {
        return canShowHomeInterstitial(context);
    }

    public boolean canShowHomeInterstitial(Context context) {
        AppAdSwitchSnapshot snapshot = getSessionSnapshot();
        if (!snapshot.isTotalEnabled() || snapshot.getInterstitialChannel() == AppAdChannel.NONE) {
            return false;
        }
        return canShowWithLimit(context,
                KEY_INTERSTITIAL_SHOW_DATE,
                KEY_INTERSTITIAL_SHOW_COUNT,
                snapshot.getInterstitialDailyLimit());
    }

    /**
     * Checks the in-app channel after the DeveloperModeManager override. It counts against the
     * same date and count keys as the home interstitial, so shows of either kind use up one shared
     * daily count.
     */
    public boolean canShowInAppInterstitial(Context context) {
        AppAdSwitchSnapshot snapshot = getSessionSnapshot();
        if (!snapshot.isTotalEnabled() || getInAppInterstitialChannel() == AppAdChannel.NONE) {
            return false;
        }
        return canShowWithLimit(context,
                KEY_INTERSTITIAL_SHOW_DATE,
                KEY_INTERSTITIAL_SHOW_COUNT,
                DeveloperModeManager.getDebugInAppInterstitialDailyLimit(snapshot.getInterstitialDailyLimit()));
    }

    public boolean shouldShowFeed() {
        return shouldShowHomeFeed();
    }

    /**
     * Feed has no daily limit but needs an alliance channel, so SELF returns false even with the
     * total switch on.
     */
    public boolean shouldShowHomeFeed() {
        AppAdSwitchSnapshot snapshot = getSessionSnapshot();
        AppAdChannel channel = snapshot.getFeedChannel();
        return snapshot.isTotalEnabled() && channel.isAlliance();
    }

    /**
     * The can-show checks only read the counts, so each show must be recorded through these
     * methods.
     */
    public void recordSplashShown(Context context) {
        recordShown(context, KEY_SPLASH_SHOW_DATE, KEY_SPLASH_SHOW_COUNT);
    }

    public void recordInterstitialShown(Context context) {
        recordShown(context, KEY_INTERSTITIAL_SHOW_DATE, KEY_INTERSTITIAL_SHOW_COUNT);
    }

    /**
     * Errors while parsing or persisting, a failed request, and errors thrown while building the
     * request are all logged and leave the stored config unchanged.
     */
    public void fetchAndPersistLatest(Context context) {
        final Context appContext = context.getApplicationContext();
        try {
            AgileOkUtil.create(appContext)
                    .setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                        @Override
                        public void onSuccess(String json) {
                            try {
                                Type type = new TypeToken<ThirdSpecialResponse>() {}.getType();
                                ThirdSpecialResponse response = gson.fromJson(json, type);
                                AppAdSwitchSnapshot snapshot = parseSnapshot(response);
                                persistSnapshot(appContext, snapshot);
                            } catch (Exception e) {
                                ScLogUtil.e(TAG, "persist latest ad switch config error: " + e.getMessage());
                            }
                        }

                        @Override
                        public void onFailed() {
                            ScLogUtil.e(TAG, "fetch latest ad switch config failed");
                        }
                    })
                    .getThirdSpecialData("", SPECIAL_CODE);
        } catch (Exception e) {
            ScLogUtil.e(TAG, "request latest ad switch config error: " + e.getMessage());
        }
    }

    /**
     * Starts from disabled() and applies groups in list order, so a later group overwrites a
     * channel set earlier. For example, an ad-type entry for home splash followed by a splash
     * group sets the splash channel twice, and the second wins. A false flag, missing data, or an
     * empty group list returns disabled() without a timestamp.
     */
    AppAdSwitchSnapshot parseSnapshot(ThirdSpecialResponse response) {
        AppAdSwitchSnapshot snapshot = AppAdSwitchSnapshot.disabled();
        if (response == null || !response.isFlag() || response.getData() == null) {
            return snapshot;
        }

        List<ComsSpecialGroup> groups = response.getData().getComsSpecialGroup();
        if (groups == null || groups.isEmpty()) {
            return snapshot;
        }

        for (ComsSpecialGroup group : groups) {
            if (group == null || TextUtils.isEmpty(group.getGroupName())) {
                continue;
            }
            String groupName = group.getGroupName();
            if (GROUP_AD_TYPES.equals(groupName)) {
                parseAdTypeGroup(group, snapshot);
            } else if (GROUP_SPLASH.equals(groupName)) {
                snapshot.setSplashChannel(readGroupChannel(group));
            } else if (GROUP_INTERSTITIAL.equals(groupName)) {
                snapshot.setInterstitialChannel(readGroupChannel(group));
            } else if (GROUP_FEED.equals(groupName)) {
                snapshot.setFeedChannel(readGroupChannel(group));
            } else if (GROUP_CONFIG.equals(groupName)) {
                parseConfigGroup(group, snapshot);
            }
        }
        snapshot.setUpdatedAt(System.currentTimeMillis());
        return snapshot;
    }

    private void parseAdTypeGroup(ComsSpecialGroup group, AppAdSwitchSnapshot snapshot) {
        List<ComsSpecialApply> applies = group.getComsSpecialApply();
        if (applies == null || applies.isEmpty()) {
            return;
        }
        for (ComsSpecialApply apply : applies) {
            if (apply == null || TextUtils.isEmpty(apply.getApplyName())) {
                continue;
            }
            // Each entry's channel is read from its url field.
            AppAdChannel channel = AppAdChannel.fromConfigValue(apply.getUrl());
            // Entry names other than these five are ignored.
            switch (apply.getApplyName()) {
                case APPLY_HOME_SPLASH:
                    snapshot.setSplashChannel(channel);
                    break;
                case APPLY_HOME_INTERSTITIAL:
                    snapshot.setInterstitialChannel(channel);
                    break;
                case APPLY_HOME_FEED:
                    snapshot.setFeedChannel(channel);
                    break;
                case APPLY_IN_APP_INTERSTITIAL:
                    snapshot.setInAppInterstitialChannel(channel);
                    break;
                case APPLY_IN_APP_FEED:
                    snapshot.setInAppFeedChannel(channel);
                    break;
                default:
                    break;
            }
        }
    }

    private void parseConfigGroup(ComsSpecialGroup group, AppAdSwitchSnapshot snapshot) {
        List<ComsSpecialApply> applies = group.getComsSpecialApply();
        if (applies == null || applies.isEmpty()) {
            return;
        }
        for (ComsSpecialApply apply : applies) {
            if (apply == null || TextUtils.isEmpty(apply.getApplyName())) {
                continue;
            }
            if (APPLY_TOTAL_SWITCH.equals(apply.getApplyName())) {
                // Only a trimmed value equal to SWITCH_ON turns the total switch on. Any other
                // value, including a null url, turns it off.
                snapshot.setTotalEnabled(SWITCH_ON.equals(cleanValue(apply.getUrl())));
            } else if (APPLY_SPLASH_LIMIT.equals(apply.getApplyName())) {
                snapshot.setSplashDailyLimit(parsePositiveInt(apply.getUrl()));
            } else if (APPLY_INTERSTITIAL_LIMIT.equals(apply.getApplyName())) {
                snapshot.setInterstitialDailyLimit(parsePositiveInt(apply.getUrl()));
            }
        }
    }

    /**
     * Only the first entry's url decides the group's channel. An empty group or a null first entry
     * yields NONE.
     */
    private AppAdChannel readGroupChannel(ComsSpecialGroup group) {
        if (group == null || group.getComsSpecialApply() == null || group.getComsSpecialApply().isEmpty()) {
            return AppAdChannel.NONE;
        }
        ComsSpecialApply apply = group.getComsSpecialApply().get(0);
        return apply == null ? AppAdChannel.NONE : AppAdChannel.fromConfigValue(apply.getUrl());
    }

    /**
     * Parses a trimmed integer and clamps it at zero: " 5 " gives 5 and "-3" gives 0. Blank or
     * non-numeric text such as "5.0" also gives 0, which canShowWithLimit treats as no shows
     * allowed.
     */
    private int parsePositiveInt(String rawValue) {
        String value = cleanValue(rawValue);
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Math.max(Integer.parseInt(value), 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String cleanValue(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * synchronized serializes concurrent persists on this instance.
     */
    private synchronized void persistSnapshot(Context context, AppAdSwitchSnapshot snapshot) {
        getPreferences(context)
                .edit()
                .putString(KEY_SNAPSHOT, gson.toJson(snapshot))
                .apply();
    }

    /**
     * Missing, unparsable or null JSON falls back to disabled(), which leaves ads off.
     */
    private AppAdSwitchSnapshot readPersistedSnapshot(Context context) {
        String json = getPreferences(context).getString(KEY_SNAPSHOT, "");
        if (TextUtils.isEmpty(json)) {
            return AppAdSwitchSnapshot.disabled();
        }
        try {
            AppAdSwitchSnapshot snapshot = gson.fromJson(json, AppAdSwitchSnapshot.class);
            return snapshot == null ? AppAdSwitchSnapshot.disabled() : snapshot;
        } catch (Exception e) {
            return AppAdSwitchSnapshot.disabled();
        }
    }

    /**
     * A non-positive limit blocks showing outright. Otherwise the date is synced first so a
     * previous day's count does not carry over: for example, a limit of 2 with a count of 2 from
     * yesterday is reset to 0 and returns true.
     */
    private boolean canShowWithLimit(Context context, String dateKey, String countKey, int limit) {
        if (limit <= 0) {
            return false;
        }
        SharedPreferences preferences = getPreferences(context);
        syncCounterDate(preferences, dateKey, countKey);
        return preferences.getInt(countKey, 0) < limit;
    }

    /**
     * apply updates the in-memory preferences at once, so the read after syncCounterDate's reset
     * already sees 0, and the first show on a new day stores 1.
     */
    private void recordShown(Context context, String dateKey, String countKey) {
        SharedPreferences preferences = getPreferences(context);
        syncCounterDate(preferences, dateKey, countKey);
        int count = preferences.getInt(countKey, 0);
        preferences.edit().putInt(countKey, count + 1).apply();
    }

    /**
     * A mismatch, including first use when no date is stored, writes today's date and zeroes the
     * count in one edit.
     */
    private void syncCounterDate(SharedPreferences preferences, String dateKey, String countKey) {
        String today = getToday();
        String savedDate = preferences.getString(dateKey, "");
        if (!today.equals(savedDate)) {
            preferences.edit()
                    .putString(dateKey, today)
                    .putInt(countKey, 0)
                    .apply();
        }
    }

    private String getToday() {
        // SimpleDateFormat uses the default time zone, so the day boundary follows local midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    private SharedPreferences getPreferences(Context context) {
        // Goes through the application context, so any Context passed in reaches the same private
        // preferences file.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
