/*
 * Every public overload ends in the private openWebLinkWithWhitelistPrecheck, which runs two
 * asynchronous lookups in a chain: WebViewUrlBlacklistManager first, then
 * WebViewDomainWhitelistManager only on a clean result. A blacklisted URL goes to
 * WebViewWhitelistLimitActivity; a whitelisted one opens in hydra's web view and then reaches
 * OpenedUrlHandler; any other URL goes to BlockedUrlHandler. The fromScan flag changes only the
 * page title given to the web view.
 */
package com.briravel.zgt.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.activity.WebViewWhitelistLimitActivity;

/**
 * 外链跳转白名单校验入口。
 * 先做黑名单判断，再做白名单判断，判断通过才进入 WebView。
 */
public final class LinkWhitelistJumpHelper {

    private LinkWhitelistJumpHelper() {
    }

    public static void openWebLinkWithWhitelistPrecheck(Activity activity, String url, String curTitle,
                                                        final FragmentManager fragmentManager,
                                                        final OpenedUrlHandler openedUrlHandler) {
        // The FragmentManager variants turn a blocked URL into ExternalLinkDialogHelper's dialog;
        // with a null FragmentManager a blocked URL gets no response.
        openWebLinkWithWhitelistPrecheck(activity, url, curTitle, new BlockedUrlHandler() {
            @Override
            public void onBlocked(String blockedUrl) {
                if (fragmentManager != null) {
                    ExternalLinkDialogHelper.show(activity, blockedUrl, fragmentManager);
                }
            }
        }, openedUrlHandler, false);
    }

    public static void openWebLinkWithWhitelistPrecheck(Activity activity, String url, String curTitle,
                                                        BlockedUrlHandler blockedHandler,
                                                        OpenedUrlHandler openedUrlHandler) {
        openWebLinkWithWhitelistPrecheck(activity, url, curTitle, blockedHandler, openedUrlHandler, false);
    }

    public static void openScanLinkWithWhitelistPrecheck(Activity activity, String url, String curTitle,
                                                         final FragmentManager fragmentManager,
                                                         final OpenedUrlHandler openedUrlHandler) {
        openWebLinkWithWhitelistPrecheck(activity, url, curTitle, new BlockedUrlHandler() {
            @Override
            public void onBlocked(String blockedUrl) {
                if (fragmentManager != null) {
                    ExternalLinkDialogHelper.show(activity, blockedUrl, fragmentManager);
                }
            }
        }, openedUrlHandler, true);
    }

    private static void openWebLinkWithWhitelistPrecheck(Activity activity, String url, String curTitle,
                                                         final BlockedUrlHandler blockedHandler,
                                                         final OpenedUrlHandler openedUrlHandler,
                                                         final boolean fromScan) {
        // A null activity or an empty URL returns before any lookup, so neither handler is called.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        WebViewUrlBlacklistManager.getInstance().verifyUrlInBlacklistAsync(activity, url, blacklisted -> {
            // The result arrives asynchronously, so the activity may have finished in the
            // meantime; returning early avoids starting screens from an activity that is going
            // away.
            if (activity.isFinishing()) {
                return;
            }
            if (blacklisted) {
                // A blacklisted URL reaches neither handler; the limit screen is shown instead.
                WebViewWhitelistLimitActivity.start(activity, url);
            } else {
                verifyUrlInWhitelistAndOpen(activity, url, curTitle, blockedHandler, openedUrlHandler, fromScan);
            }
        });
    }

    private static void verifyUrlInWhitelistAndOpen(final Activity activity, final String url, String curTitle,
                                                    final BlockedUrlHandler blockedHandler,
                                                    final OpenedUrlHandler openedUrlHandler,
                                                    final boolean fromScan) {
        WebViewDomainWhitelistManager.getInstance()
                .verifyUrlInWhitelistSnapshotAsync(activity, url, whitelisted -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (whitelisted) {
                        // The web view is started before onOpened runs, so the handler gets the
                        // URL only after the open has been requested.
                        loadUrlInWebView(activity, url, curTitle, fromScan);
                        if (openedUrlHandler != null) {
                            openedUrlHandler.onOpened(url);
                        }
                    } else if (blockedHandler != null) {
                        blockedHandler.onBlocked(url);
                    }
                });
    }

    /**
     * Opens the checked URL in hydra's ScWebActivity with curTitle as the page name and as the
     * whitelist report source. A scanned link opens without a preset page name, so the page's
     * own title shows.
     */
    private static void loadUrlInWebView(Activity activity, String url, String curTitle, boolean fromScan) {
        // A null title becomes an empty string, so the page name and the report source both get a
        // string.
        String title = curTitle == null ? "" : curTitle;
        HydraConfig config = new HydraConfig.Builder()
                .setWebParam(url, "1", "0", fromScan ? "" : title)
                .setWhitelistReportSourceName(title)
                .create();
        HydraManager.getInstance().init(config).loadWebView(activity);
    }

    public static void openScanLinkWithWhitelistPrecheck(Activity activity, String url, String curTitle,
                                                                BlockedUrlHandler blockedHandler) {
        openWebLinkWithWhitelistPrecheck(activity, url, curTitle, blockedHandler, null, true);
    }

    public static void openWebLinkWithWhitelistPrecheck(Activity activity, String url, String curTitle,
                                                               FragmentManager fragmentManager) {
        openWebLinkWithWhitelistPrecheck(activity, url, curTitle, fragmentManager, null);
    }

    public static void openWebLinkWithWhitelistPrecheck(Activity activity, String url, String curTitle,
                                                               BlockedUrlHandler blockedHandler) {
        openWebLinkWithWhitelistPrecheck(activity, url, curTitle, blockedHandler, null, false);
    }

    /**
     * Gets the URL when the whitelist check rejects it; blacklisted URLs never reach it.
     */
    public interface BlockedUrlHandler {
        void onBlocked(String url);
    }

    /**
     * Gets the URL right after it has been handed to the web view.
     */
    public interface OpenedUrlHandler {
        void onOpened(String url);
    }
}
