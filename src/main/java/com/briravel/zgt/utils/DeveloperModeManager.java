package com.briravel.zgt.utils;

import com.alibaba.fastjson.JSON;
import com.briravel.zgt.Module.ad.AppAdChannel;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Developer-mode settings kept in SpUtil: the debug switch and the list of extra WebView domains
 * entered on DeveloperModeActivity.
 */
public class DeveloperModeManager {

    private static final String KEY_DEBUG_ENABLED = "DEVELOPER_DEBUG_ENABLED";
    private static final String KEY_DOMAINS = "DEVELOPER_DOMAINS";

    private DeveloperModeManager() {
    }

    public static boolean isDebugEnabled() {
        return SpUtil.getInstance().decodeBoolean(KEY_DEBUG_ENABLED, false);
    }

    public static void setDebugEnabled(boolean enabled) {
        SpUtil.getInstance().encode(KEY_DEBUG_ENABLED, enabled);
    }

    /**
     * The saved domains in the order they were saved; empty when none were saved.
     */
    public static List<String> getDomains() {
        String json = SpUtil.getInstance().decodeString(KEY_DOMAINS);
        if (ScStringUtil.isBlank(json)) {
            return new ArrayList<>();
        }
        try {
            List<String> domains = JSON.parseArray(json, String.class);
            return domains == null ? new ArrayList<>() : domains;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static void saveDomains(List<String> domains) {
        SpUtil.getInstance().encode(KEY_DOMAINS, JSON.toJSONString(domains == null ? new ArrayList<>() : domains));
    }

    /**
     * The tree holds no debug override for the in-app interstitial channel, so the configured
     * channel is returned as it is.
     */
    public static AppAdChannel getDebugInAppInterstitialChannel(AppAdChannel channel) {
        return channel;
    }

    /**
     * Likewise the configured daily limit is returned unchanged.
     */
    public static int getDebugInAppInterstitialDailyLimit(int limit) {
        return limit;
    }
}
