/*
 * Holds the app-wide ad state in one lazily created singleton. getAdConfig fetches a remote group
 * list and sorts each group, by name prefix, into service-id sets (which services may carry a
 * banner or an interstitial) and self-run content pools. The resolve methods combine those sets
 * with AppAdSwitchManager's total switch and per-slot channel to produce an InAppAdDecision. Until
 * a fetch succeeds, the sets are empty and every resolve returns none. Separately, an ordered
 * AdSourceType platform list is kept in memory and persisted to SharedPreferences as
 * comma-separated ordinals, and getCurrentAdType reads its head.
 */
package com.briravel.zgt.Module.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.AdSourceType;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;
import com.briravel.zgt.utils.AgileOkUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdConfigManager {

    // in-app ad config
    private static final String H5_IN_APP_SPECIAL_CODE = "1764919976680";
    /**
     * Group-name prefixes compared with startsWith. This one and the two legacy banner prefixes
     * all feed bannerServices, and the three interstitial prefixes all feed interstitialServices.
     */
    private static final String GROUP_BANNER_SERVICE = "\u4fe1\u606f\u6d41\u5e7f\u544a-\u5e94\u7528\u6e05\u5355";
    private static final String GROUP_INTERSTITIAL_SERVICE = "\u63d2\u5c4f\u5e7f\u544a-\u5e94\u7528\u6e05\u5355";
    private static final String GROUP_LEGACY_SELF_BANNER_SERVICE = "\u81ea\u7814\u4fe1\u606f\u6d41\u5e7f\u544a-\u5e94\u7528\u6e05\u5355";
    private static final String GROUP_LEGACY_ALLIANCE_BANNER_SERVICE = "\u8054\u76df\u4fe1\u606f\u6d41\u5e7f\u544a-\u5e94\u7528\u6e05\u5355";
    private static final String GROUP_LEGACY_SELF_INTERSTITIAL_SERVICE = "\u81ea\u7814\u63d2\u5c4f\u5e7f\u544a-\u5e94\u7528\u6e05\u5355";
    private static final String GROUP_LEGACY_ALLIANCE_INTERSTITIAL_SERVICE = "\u8054\u76df\u63d2\u5c4f\u5e7f\u544a-\u5e94\u7528\u6e05\u5355";
    /**
     * These two content prefixes are checked before the service prefixes, so a group matching one
     * of them fills a content pool and never adds service ids.
     */
    private static final String GROUP_SELF_BANNER_CONTENT = "\u81ea\u7814\u5e7f\u544a\u5185\u5bb9-\u4fe1\u606f\u6d41";
    private static final String GROUP_SELF_INTERSTITIAL_CONTENT = "\u81ea\u7814\u5e7f\u544a\u5185\u5bb9-\u63d2\u5c4f";

    /**
     * SharedPreferences file and key under which the platform sequence is stored as a string such
     * as "3,1".
     */
    private static final String PREF_NAME = "ad_config_pref";
    private static final String KEY_PLATFORM_VALUES = "ad_platform_values";

    private static volatile AdConfigManager instance;
    /**
     * Service ids allowed to show each slot; using a Set means a repeated id from several groups
     * is stored once.
     */
    private final Set<String> bannerServices = new HashSet<>();
    private final Set<String> interstitialServices = new HashSet<>();
    /**
     * Candidate self-run entries kept in server order, so the first usable entry wins in
     * pickFirstAvailableSelfContent.
     */
    private final List<ComsSpecialApply> selfBannerContents = new ArrayList<>();
    private final List<ComsSpecialApply> selfInterstitialContents = new ArrayList<>();
    /**
     * Set to true only after a response with a non-empty group list has been parsed; it is reset
     * at the start of each such parse.
     */
    private boolean isInitialized = false;
    /**
     * An empty list here means the sequence has not been loaded yet; getPlatformSequence fills it
     * lazily.
     */
    private List<AdSourceType> mPlatformSequence = new ArrayList<>();

    public static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * Fetches asynchronously and applies results only inside onSuccess. A failed request, a false
     * flag, or a missing or empty group list leaves the previous configuration untouched.
     */
    public void getAdConfig(Activity context) {
        try {
            AgileOkUtil.create(context).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String data) {
                    Gson gson = new Gson();
                    ThirdSpecialResponse response = gson.fromJson(data, new TypeToken<ThirdSpecialResponse>() {
                    }.getType());
                    if (response != null && response.isFlag() && response.getData() != null
                            && response.getData().getComsSpecialGroup() != null
                            && !response.getData().getComsSpecialGroup().isEmpty()) {
                        // Clearing happens only after the response has been validated, so a bad
                        // response never wipes working data, while a good one replaces rather than
                        // accumulates old entries.
                        clearInAppAdConfig();
                        for (ComsSpecialGroup group : response.getData().getComsSpecialGroup()) {
                            if (group == null || TextUtils.isEmpty(group.getGroupName())) {
                                continue;
                            }
                            String groupName = group.getGroupName();
                            // Each group lands in at most one bucket because every match ends with
                            // continue. Example: a group named with the self-banner content prefix
                            // adds its entries to selfBannerContents even if its name also matched
                            // a service prefix. Groups matching nothing are ignored.
                            if (groupName.startsWith(GROUP_SELF_BANNER_CONTENT)) {
                                collectContents(group.getComsSpecialApply(), selfBannerContents);
                                continue;
                            }
                            if (groupName.startsWith(GROUP_SELF_INTERSTITIAL_CONTENT)) {
                                collectContents(group.getComsSpecialApply(), selfInterstitialContents);
                                continue;
                            }
                            if (matchesBannerServiceGroup(groupName)) {
                                collectServiceIds(group.getComsSpecialApply(), bannerServices);
                                continue;
                            }
                            if (matchesInterstitialServiceGroup(groupName)) {
                                collectServiceIds(group.getComsSpecialApply(), interstitialServices);
                            }
                        }
                        isInitialized = true;
                    }
                }

                @Override
                public void onFailed() {
                }
            }).getThirdSpecialData("", H5_IN_APP_SPECIAL_CODE);
        } catch (Exception ignored) {
        }
    }

    private void clearInAppAdConfig() {
        bannerServices.clear();
        interstitialServices.clear();
        selfBannerContents.clear();
        selfInterstitialContents.clear();
        isInitialized = false;
    }

    private boolean matchesBannerServiceGroup(String groupName) {
        return groupName.startsWith(GROUP_BANNER_SERVICE)
                || groupName.startsWith(GROUP_LEGACY_SELF_BANNER_SERVICE)
                || groupName.startsWith(GROUP_LEGACY_ALLIANCE_BANNER_SERVICE);
    }

    private boolean matchesInterstitialServiceGroup(String groupName) {
        return groupName.startsWith(GROUP_INTERSTITIAL_SERVICE)
                || groupName.startsWith(GROUP_LEGACY_SELF_INTERSTITIAL_SERVICE)
                || groupName.startsWith(GROUP_LEGACY_ALLIANCE_INTERSTITIAL_SERVICE);
    }

    /**
     * Copies entries as they are, nulls and blank icons included; filtering happens later, when
     * content is picked.
     */
    private void collectContents(List<ComsSpecialApply> source, List<ComsSpecialApply> target) {
        if (source == null || target == null) {
            return;
        }
        target.addAll(source);
    }

    /**
     * Skips null entries and empty service ids, so only usable ids enter the set.
     */
    private void collectServiceIds(List<ComsSpecialApply> applies, Set<String> targetSet) {
        if (applies == null || targetSet == null) {
            return;
        }
        for (ComsSpecialApply apply : applies) {
            if (apply == null || TextUtils.isEmpty(apply.getServiceId())) {
                continue;
            }
            targetSet.add(apply.getServiceId());
        }
    }

    /**
     * Returns none for a null context, an empty id or a disabled total switch, before the channel
     * is consulted.
     */
    public InAppAdDecision resolveInAppInterstitial(Context context, String serviceId) {
        if (context == null || TextUtils.isEmpty(serviceId)) {
            return InAppAdDecision.none();
        }
        AppAdSwitchManager switchManager = AppAdSwitchManager.getInstance();
        if (!switchManager.isTotalEnabled()) {
            return InAppAdDecision.none();
        }
        return resolveSlotDecision(context, serviceId, InAppAdSlot.INTERSTITIAL, switchManager.getInAppInterstitialChannel());
    }

    /**
     * Same guards as the interstitial path, but uses the in-app feed channel for the banner slot.
     */
    public InAppAdDecision resolveInAppBanner(Context context, String serviceId) {
        if (context == null || TextUtils.isEmpty(serviceId)) {
            return InAppAdDecision.none();
        }
        AppAdSwitchManager switchManager = AppAdSwitchManager.getInstance();
        if (!switchManager.isTotalEnabled()) {
            return InAppAdDecision.none();
        }
        return resolveSlotDecision(context, serviceId, InAppAdSlot.BANNER, switchManager.getInAppFeedChannel());
    }

    /**
     * Interstitial has priority: the banner is considered only when the interstitial decision says
     * not to show. Example: a service listed in both sets with both channels on gets the
     * interstitial.
     */
    public InAppAdDecision resolveInAppAd(Context context, String serviceId) {
        InAppAdDecision interstitialDecision = resolveInAppInterstitial(context, serviceId);
        if (interstitialDecision.shouldShow()) {
            return interstitialDecision;
        }
        return resolveInAppBanner(context, serviceId);
    }

    /**
     * Uses the application context, so it can be called where no Activity is at hand.
     */
    public InAppAdDecision resolveInAppAd(String serviceId) {
        return resolveInAppAd(MyApplication.getAppContext(), serviceId);
    }

    /**
     * A null or NONE channel always yields none. Only the interstitial slot passes the extra
     * canShowInAppInterstitial(context) check. SELF goes to the self path, and every other channel
     * goes to the alliance path.
     */
    private InAppAdDecision resolveSlotDecision(Context context, String serviceId, InAppAdSlot slot, AppAdChannel channel) {
        if (channel == null || channel == AppAdChannel.NONE) {
            return InAppAdDecision.none();
        }
        if (slot == InAppAdSlot.INTERSTITIAL && !AppAdSwitchManager.getInstance().canShowInAppInterstitial(context)) {
            return InAppAdDecision.none();
        }
        if (channel == AppAdChannel.SELF) {
            return resolveSelfDecision(slot, serviceId);
        }
        return resolveAllianceDecision(slot, serviceId, channel);
    }

    /**
     * The service must be listed in the slot's set; even then, a decision is returned only if the
     * matching pool has usable content.
     */
    private InAppAdDecision resolveSelfDecision(InAppAdSlot slot, String serviceId) {
        if (slot == InAppAdSlot.INTERSTITIAL && interstitialServices.contains(serviceId)) {
            return buildSelfDecision(InAppAdSlot.INTERSTITIAL, serviceId, selfInterstitialContents);
        }
        if (slot == InAppAdSlot.BANNER && bannerServices.contains(serviceId)) {
            return buildSelfDecision(InAppAdSlot.BANNER, serviceId, selfBannerContents);
        }
        return InAppAdDecision.none();
    }

    /**
     * Channels for which isAlliance() is false are rejected here, so a channel that is neither
     * SELF nor alliance resolves to none. Alliance decisions carry the channel but no content.
     */
    private InAppAdDecision resolveAllianceDecision(InAppAdSlot slot, String serviceId, AppAdChannel channel) {
        if (!channel.isAlliance()) {
            return InAppAdDecision.none();
        }
        if (slot == InAppAdSlot.INTERSTITIAL && interstitialServices.contains(serviceId)) {
            return InAppAdDecision.alliance(InAppAdSlot.INTERSTITIAL, channel);
        }
        if (slot == InAppAdSlot.BANNER && bannerServices.contains(serviceId)) {
            return InAppAdDecision.alliance(InAppAdSlot.BANNER, channel);
        }
        return InAppAdDecision.none();
    }

    /**
     * Returns none when the pool holds no eligible entry, so a listed service can still end up
     * with no ad.
     */
    private InAppAdDecision buildSelfDecision(InAppAdSlot slot, String serviceId, List<ComsSpecialApply> contentPool) {
        ComsSpecialApply content = pickFirstAvailableSelfContent(contentPool, serviceId);
        if (content == null) {
            return InAppAdDecision.none();
        }
        return InAppAdDecision.self(slot, content);
    }

    /**
     * Skips null entries, entries with an empty icon URL, and entries whose service id equals the
     * requesting one. Example: for service X, the pool [A with no icon, B for X, C] yields C; an
     * empty or all-skipped pool yields null.
     */
    private ComsSpecialApply pickFirstAvailableSelfContent(List<ComsSpecialApply> pool, String currentServiceId) {
        if (pool == null) {
            return null;
        }
        for (ComsSpecialApply candidate : pool) {
            if (candidate == null || TextUtils.isEmpty(candidate.getIconUrl())) {
                continue;
            }
            if (TextUtils.equals(currentServiceId, candidate.getServiceId())) {
                continue;
            }
            return candidate;
        }
        return null;
    }

    /**
     * Checks the banner slot alone, without the interstitial priority applied by resolveInAppAd.
     */
    public boolean shouldShowBanner(String serviceId) {
        InAppAdDecision decision = resolveInAppBanner(MyApplication.getAppContext(), serviceId);
        return decision.shouldShow() && decision.getSlot() == InAppAdSlot.BANNER;
    }

    /**
     * Checks the interstitial slot alone, including its canShowInAppInterstitial gate.
     */
    public boolean shouldShowInterstitial(String serviceId) {
        InAppAdDecision decision = resolveInAppInterstitial(MyApplication.getAppContext(), serviceId);
        return decision.shouldShow() && decision.getSlot() == InAppAdSlot.INTERSTITIAL;
    }

    public boolean isGlobalOpen() {
        return AppAdSwitchManager.getInstance().isTotalEnabled();
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    // ad platform sequence
    public void updatePlatformSequence(Context context, List<Integer> platforms) {
        // Input integers are read as AdSourceType ordinals through fromValue. WJA entries are
        // dropped, and an unknown value becomes NONE in memory while its raw number is still
        // written to the stored string. A null, empty or all-WJA list leaves [NONE] and stores
        // NONE's ordinal.
        StringBuilder sbValues = new StringBuilder();
        mPlatformSequence.clear();
        if (platforms != null && !platforms.isEmpty()) {
            for (int i = 0; i < platforms.size(); i++) {
                int value = platforms.get(i);
                AdSourceType type = fromValue(value);
                if (type != AdSourceType.WJA) {
                    mPlatformSequence.add(type);
                    if (sbValues.length() > 0) {
                        sbValues.append(",");
                    }
                    sbValues.append(value);
                }
            }
            if (mPlatformSequence.isEmpty()) {
                mPlatformSequence.add(AdSourceType.NONE);
                sbValues.append(AdSourceType.NONE.ordinal());
            }
        } else {
            mPlatformSequence.add(AdSourceType.NONE);
            sbValues.append(AdSourceType.NONE.ordinal());
        }

        // apply() writes asynchronously; the in-memory list is already updated, so reads in this
        // process see the new order at once.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_PLATFORM_VALUES, sbValues.toString())
                .apply();
    }

    /**
     * Returns the live internal list, not a copy, so changes made by a caller alter the shared
     * state.
     */
    public List<AdSourceType> getPlatformSequence(Context context) {
        if (!mPlatformSequence.isEmpty()) {
            return mPlatformSequence;
        }

        String sequence = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_PLATFORM_VALUES, "");
        // With nothing stored, the default [LY, BEI_ZI] is used only in memory and is not
        // persisted.
        if (sequence.isEmpty()) {
            mPlatformSequence.add(AdSourceType.LY);
            mPlatformSequence.add(AdSourceType.BEI_ZI);
            return mPlatformSequence;
        }

        // Parses the string written by updatePlatformSequence and again drops WJA; if every entry
        // was WJA, the list falls back to [NONE].
        String[] values = sequence.split(",");
        for (String value : values) {
            AdSourceType type = fromValue(Integer.parseInt(value));
            if (type != AdSourceType.WJA) {
                mPlatformSequence.add(type);
            }
        }
        if (mPlatformSequence.isEmpty()) {
            mPlatformSequence.add(AdSourceType.NONE);
        }
        return mPlatformSequence;
    }

    /**
     * Maps by declaration position, so reordering AdSourceType changes what stored numbers mean;
     * out-of-range values map to NONE.
     */
    private AdSourceType fromValue(int value) {
        for (AdSourceType type : AdSourceType.values()) {
            if (type.ordinal() == value) {
                return type;
            }
        }
        return AdSourceType.NONE;
    }

    /**
     * Does not read SharedPreferences, so it returns NONE until updatePlatformSequence or
     * getPlatformSequence has filled the list.
     */
    public AdSourceType getCurrentAdType() {
        if (mPlatformSequence.isEmpty()) {
            return AdSourceType.NONE;
        }
        return mPlatformSequence.get(0);
    }

    /**
     * The NONE slot is produced only by InAppAdDecision.none().
     */
    public enum InAppAdSlot {
        INTERSTITIAL,
        BANNER,
        NONE
    }

    public enum InAppAdSource {
        SELF,
        ALLIANCE,
        NONE
    }

    /**
     * Immutable result of a resolve call, built only through the three factories; a null channel
     * is stored as AppAdChannel.NONE.
     */
    public static final class InAppAdDecision {
        private final boolean show;
        private final InAppAdSource source;
        private final InAppAdSlot slot;
        private final AppAdChannel channel;
        private final ComsSpecialApply content;

        private InAppAdDecision(boolean show, InAppAdSource source, InAppAdSlot slot, AppAdChannel channel, ComsSpecialApply content) {
            this.show = show;
            this.source = source;
            this.slot = slot;
            this.channel = channel == null ? AppAdChannel.NONE : channel;
            this.content = content;
        }

        public static InAppAdDecision none() {
            return new InAppAdDecision(false, InAppAdSource.NONE, InAppAdSlot.NONE, AppAdChannel.NONE, null);
        }

        /**
         * Self decisions always report the SELF channel and carry the chosen content entry.
         */
        public static InAppAdDecision self(InAppAdSlot slot, ComsSpecialApply content) {
            return new InAppAdDecision(true, InAppAdSource.SELF, slot, AppAdChannel.SELF, content);
        }

        /**
         * Alliance decisions carry no content; the channel tells the caller which network to load.
         */
        public static InAppAdDecision alliance(InAppAdSlot slot, AppAdChannel channel) {
            return new InAppAdDecision(true, InAppAdSource.ALLIANCE, slot, channel, null);
        }

        public boolean shouldShow() {
            return show;
        }

        public InAppAdSource getSource() {
            return source;
        }

        public InAppAdSlot getSlot() {
            return slot;
        }

        public AppAdChannel getChannel() {
            return channel;
        }

        public ComsSpecialApply getContent() {
            return content;
        }
    }
}
