/*
 * Decides whether a WebView address is on a blacklist. The list comes from the gateway config for
 * CONFIG_KEY, or from the copy last stored in SpUtil until a fetch succeeds.
 * isUrlInBlacklistSnapshot loads the stored copy on first use and then matches against the
 * entries. verifyUrlInBlacklistAsync fetches once per session, with no retry, and always answers
 * from whatever list is loaded afterwards. Entries change only in applyConfig.
 */
package com.briravel.zgt.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.scmpframebase.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * WebView 地址黑名单。
 * <p>
 * 配置经网关系统配置接口（AgileOkUtil.systemConfig，键 {@link #CONFIG_KEY}）获取，值为地址/域名数组，
 * 或 {"list":[...]}。带协议的条目按地址前缀匹配，其余按主机名（含子域名）匹配。
 * 最近一次成功取到的配置存入 SpUtil，请求失败时用它。
 */
public class WebViewUrlBlacklistManager {

    public static final String CONFIG_KEY = "webviewUrlBlacklist";
    private static final String SP_SNAPSHOT = "WEBVIEW_URL_BLACKLIST_SNAPSHOT";

    private static volatile WebViewUrlBlacklistManager instance;

    private final List<String> entries = new ArrayList<>();
    private boolean snapshotLoaded = false;
    /**
     * Set only when a fetched config has applied, so a failed or invalid fetch is tried again on
     * the next verify call.
     */
    private boolean remoteConfigLoadedInSession = false;

    /**
     * 校验结果回调（主线程），参数为是否在黑名单中
     */
    public interface ResultCallback {
        void onResult(boolean inBlacklist);
    }

    private WebViewUrlBlacklistManager() {
    }

    public static WebViewUrlBlacklistManager getInstance() {
        if (instance == null) {
            synchronized (WebViewUrlBlacklistManager.class) {
                if (instance == null) {
                    instance = new WebViewUrlBlacklistManager();
                }
            }
        }
        return instance;
    }

    public boolean isRemoteConfigLoadedInSession() {
        return remoteConfigLoadedInSession;
    }

    public synchronized boolean isUrlInBlacklistSnapshot(String url) {
        loadSnapshot();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Entries are stored in lowercase, so the address is lowercased before both the prefix and
        // the host comparison.
        String lowerUrl = url.trim().toLowerCase(Locale.ROOT);
        String host = "";
        try {
            String h = Uri.parse(lowerUrl).getHost();
            host = h == null ? "" : h;
        } catch (Exception ignored) {
        }
        for (String entry : entries) {
            if (WebViewDomainWhitelistManager.isHttpUrl(entry)) {
                if (lowerUrl.startsWith(entry)) {
                    return true;
                }
            } else if (!host.isEmpty() && (host.equals(entry) || host.endsWith("." + entry))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 本次会话已取到黑名单时直接按它判断，否则先请求（失败时用本地缓存）
     */
    public void verifyUrlInBlacklistAsync(Context context, String url, ResultCallback callback) {
        if (remoteConfigLoadedInSession) {
            callback.onResult(isUrlInBlacklistSnapshot(url));
            return;
        }
        AgileOkUtil.create(context).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s) && applyConfig(s)) {
                    SpUtil.getInstance().encode(SP_SNAPSHOT, s);
                    remoteConfigLoadedInSession = true;
                }
                // Whether or not the reply applied, the answer comes from the current entries,
                // which fall back to the stored copy that isUrlInBlacklistSnapshot loads.
                callback.onResult(isUrlInBlacklistSnapshot(url));
            }

            @Override
            public void onFailed() {
                callback.onResult(isUrlInBlacklistSnapshot(url));
            }
        }).systemConfig(CONFIG_KEY);
    }

    private void loadSnapshot() {
        if (snapshotLoaded) {
            return;
        }
        snapshotLoaded = true;
        String cached = SpUtil.getInstance().decodeString(SP_SNAPSHOT);
        if (!TextUtils.isEmpty(cached)) {
            applyConfig(cached);
        }
    }

    private synchronized boolean applyConfig(String config) {
        try {
            Object parsed = JSON.parse(config);
            JSONArray array;
            if (parsed instanceof JSONArray) {
                array = (JSONArray) parsed;
            } else if (parsed instanceof JSONObject) {
                array = ((JSONObject) parsed).getJSONArray("list");
            } else {
                return false;
            }
            List<String> list = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    String e = array.getString(i);
                    if (e == null || e.trim().isEmpty()) {
                        continue;
                    }
                    e = e.trim().toLowerCase(Locale.ROOT);
                    // Entries with a scheme are kept whole. Others are reduced to a normalized
                    // host, and any that fail normalization become empty and are filtered out
                    // below.
                    list.add(WebViewDomainWhitelistManager.isHttpUrl(e) ? e : WebViewDomainWhitelistManager.normalizeHttpHostOrDomain(e));
                }
            }
            // Marking the snapshot as loaded stops a later first call to loadSnapshot from
            // replacing freshly fetched entries with the older stored copy.
            snapshotLoaded = true;
            entries.clear();
            for (String e : list) {
                if (!e.isEmpty()) {
                    entries.add(e);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
