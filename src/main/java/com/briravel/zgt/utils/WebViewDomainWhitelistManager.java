/*
 * Decides whether a WebView may open an http(s) address by matching its host against a domain
 * whitelist, or only monitors unlisted hosts when the intercept switch is off. prepare loads the
 * stored config from SpUtil once. fetch asks the gateway config for CONFIG_KEY and retries on
 * failure; valid data goes through applyConfig and is then stored. Every verify method prepares,
 * may fetch, and then decides with isUrlAllowed, which also accepts developer-mode domains while
 * that mode is on.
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
import java.util.regex.Pattern;

/**
 * WebView 域名白名单。
 * <p>
 * 配置经网关系统配置接口（AgileOkUtil.systemConfig，键 {@link #CONFIG_KEY}）获取，值为
 * {"interceptSwitch":"1","domains":["a.gov.cn",...]}（interceptSwitch 为 "0" 时不拦截、只上报），
 * 或直接为域名数组。最近一次成功取到的配置存入 SpUtil，取不到时用它（fromCache）。
 * 开发者模式打开时，开发者模式页填写的域名也算在白名单内。
 */
public class WebViewDomainWhitelistManager {

    public static final String CONFIG_KEY = "webviewDomainWhitelist";
    private static final String SP_SNAPSHOT = "WEBVIEW_DOMAIN_WHITELIST_SNAPSHOT";
    private static final int MAX_RETRY = 3;
    /**
     * Accepts dotted labels of 1 to 63 letters, digits or inner hyphens, optionally led by "*.",
     * that end in a label of 2 to 63 characters, or four dot-separated groups of 1 to 3 digits; a
     * single label such as "localhost" does not match.
     */
    private static final Pattern DOMAIN_PATTERN =
            Pattern.compile("^(\\*\\.)?([a-z0-9]([a-z0-9-]{0,61}[a-z0-9])?\\.)+[a-z0-9-]{2,63}$|^(\\d{1,3}\\.){3}\\d{1,3}$");

    private static volatile WebViewDomainWhitelistManager instance;

    private final List<String> domains = new ArrayList<>();
    private boolean interceptEnabled = false;
    private boolean snapshotLoaded = false;
    /**
     * Set only after a fetched config has applied, so refreshAsync stops asking the gateway for
     * the rest of the process.
     */
    private boolean remoteConfigLoadedInSession = false;

    /**
     * 校验结果回调（主线程）
     */
    public interface ResultCallback {
        void onResult(boolean result);
    }

    private WebViewDomainWhitelistManager() {
    }

    public static WebViewDomainWhitelistManager getInstance() {
        if (instance == null) {
            synchronized (WebViewDomainWhitelistManager.class) {
                if (instance == null) {
                    instance = new WebViewDomainWhitelistManager();
                }
            }
        }
        return instance;
    }

    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * 把输入的网址或域名规范成小写主机名（去掉协议、端口、路径）；不是合法域名时返回空串
     */
    public static String normalizeHttpHostOrDomain(String value) {
        if (value == null) {
            return "";
        }
        String v = value.trim().toLowerCase(Locale.ROOT);
        if (v.isEmpty()) {
            return "";
        }
        if (!isHttpUrl(v)) {
            v = "http://" + v;
        }
        String host;
        try {
            host = Uri.parse(v).getHost();
        } catch (Exception e) {
            return "";
        }
        if (host == null) {
            return "";
        }
        // A trailing root dot is dropped, so "a.com." normalizes to "a.com".
        if (host.endsWith(".")) {
            host = host.substring(0, host.length() - 1);
        }
        return DOMAIN_PATTERN.matcher(host).matches() ? host : "";
    }

    /**
     * 读入本地缓存的白名单（尚未读入时）
     */
    public synchronized void prepare(Context context) {
        if (snapshotLoaded) {
            return;
        }
        snapshotLoaded = true;
        String cached = SpUtil.getInstance().decodeString(SP_SNAPSHOT);
        if (!TextUtils.isEmpty(cached)) {
            applyConfig(cached);
        }
    }

    public boolean isRemoteConfigLoadedInSession() {
        return remoteConfigLoadedInSession;
    }

    /**
     * 拦截开关关闭：不在白名单的地址照常打开，只做上报
     */
    public synchronized boolean isInterceptSwitchDisabled() {
        return !interceptEnabled;
    }

    public synchronized boolean isUrlInWhitelistSnapshot(String url) {
        String host = hostOf(url);
        if (host.isEmpty()) {
            return false;
        }
        // applyConfig has already normalized the whitelist entries, but developer-mode entries are
        // used as stored, so matchesAny lowercases each item and skips null or empty ones.
        if (matchesAny(host, domains)) {
            return true;
        }
        return DeveloperModeManager.isDebugEnabled() && matchesAny(host, DeveloperModeManager.getDomains());
    }

    /**
     * 非 http 地址、拦截开关关闭或命中白名单时允许打开
     */
    public boolean isUrlAllowed(String url) {
        if (!isHttpUrl(url)) {
            return true;
        }
        return isInterceptSwitchDisabled() || isUrlInWhitelistSnapshot(url);
    }

    /**
     * 取最新白名单。本次会话已取到时直接回调 false；请求失败时用本地缓存并回调 true。
     *
     * @param useCacheOnFailure 请求失败时是否用本地缓存
     * @param callback          参数为 fromCache
     */
    public void refreshAsync(Context context, boolean useCacheOnFailure, ResultCallback callback) {
        // Loading the cache first means the stored whitelist is already in force if the fetch
        // fails.
        prepare(context);
        if (remoteConfigLoadedInSession) {
            callback.onResult(false);
            return;
        }
        // Makes a single attempt. fromCache is true only when that attempt failed and the caller
        // asked for the cache; a success, or a failure without the cache, gives false.
        fetch(context, 1, success -> callback.onResult(!success && useCacheOnFailure));
    }

    /**
     * 按白名单校验地址，回调是否允许打开
     */
    public void verifyUrlInWhitelistSnapshotAsync(Context context, String url, ResultCallback callback) {
        refreshAsync(context, true, fromCache -> callback.onResult(isUrlAllowed(url)));
    }

    /**
     * 重新请求白名单（失败时最多重试到 3 次）后校验，回调是否允许打开
     */
    public void verifyUrlWithFullRetryAsync(Context context, String url, ResultCallback callback) {
        prepare(context);
        // Fetches even if this session already has a config. The fetch result itself is ignored,
        // and the decision uses whatever list is loaded afterwards.
        fetch(context, MAX_RETRY, success -> callback.onResult(isUrlAllowed(url)));
    }

    /**
     * 拦截开关关闭时打开的、不在白名单的地址：重新请求配置（最多 3 次）后，回调它现在是否应被拦截
     */
    public void verifyMonitoredUrlWithFullRetryAsync(Context context, String url, ResultCallback callback) {
        prepare(context);
        // Reports true when the address is now blocked, for example when the refreshed config has
        // turned the switch on and the host is still unlisted.
        fetch(context, MAX_RETRY, success -> callback.onResult(!isUrlAllowed(url)));
    }

    /**
     * attemptsLeft counts this attempt too: 1 means a single request and 3 means up to three,
     * because each failure calls fetch again with one less until the count reaches 1.
     */
    private void fetch(final Context context, final int attemptsLeft, final ResultCallback done) {
        AgileOkUtil.create(context).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
            @Override
            public void onSuccess(String s) {
                // An empty reply, or one that applyConfig rejects, counts as a failure and is
                // retried like a network error.
                if (TextUtils.isEmpty(s) || !applyConfig(s)) {
                    onFailed();
                    return;
                }
                SpUtil.getInstance().encode(SP_SNAPSHOT, s);
                remoteConfigLoadedInSession = true;
                done.onResult(true);
            }

            @Override
            public void onFailed() {
                if (attemptsLeft > 1) {
                    fetch(context, attemptsLeft - 1, done);
                } else {
                    done.onResult(false);
                }
            }
        }).systemConfig(CONFIG_KEY);
    }

    /**
     * 解析配置；格式不对时返回 false 且不改动现有白名单
     */
    private synchronized boolean applyConfig(String config) {
        try {
            Object parsed = JSON.parse(config);
            List<String> list = new ArrayList<>();
            boolean intercept;
            JSONArray array;
            if (parsed instanceof JSONArray) {
                array = (JSONArray) parsed;
                intercept = true;
            } else if (parsed instanceof JSONObject) {
                JSONObject obj = (JSONObject) parsed;
                array = obj.getJSONArray("domains");
                // Only the exact string "0" turns interception off; a missing or different value
                // keeps it on, and so does the bare array form.
                intercept = !"0".equals(obj.getString("interceptSwitch"));
            } else {
                return false;
            }
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    String d = normalizeHttpHostOrDomain(array.getString(i));
                    if (!d.isEmpty()) {
                        list.add(d);
                    }
                }
            }
            // The list and the flag are replaced only after parsing has finished, so a bad config
            // leaves the previous state untouched.
            domains.clear();
            domains.addAll(list);
            interceptEnabled = intercept;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String hostOf(String url) {
        if (!isHttpUrl(url)) {
            return "";
        }
        try {
            String host = Uri.parse(url.trim()).getHost();
            return host == null ? "" : host.toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 主机名等于某域名，或是它的子域名（"*.a.com" 只匹配子域名）
     */
    private static boolean matchesAny(String host, List<String> list) {
        for (String d : list) {
            if (d == null || d.isEmpty()) {
                continue;
            }
            String domain = d.toLowerCase(Locale.ROOT);
            if (domain.startsWith("*.")) {
                // "*.a.com" is compared as the suffix ".a.com", so "m.a.com" matches but "a.com"
                // itself does not.
                if (host.endsWith(domain.substring(1))) {
                    return true;
                }
            } else if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }
}
