/*
 * Adapts Sonic's runtime hooks to Android and the Hydra logger. Cookies go through the shared
 * CookieManager, the user agent is WebView's default, and network state comes from
 * ConnectivityManager. Cached pages live under a "sonic" folder in the app cache. Every instance
 * posts its tasks to one static worker Handler, created on first use, so all of Sonic's background
 * work runs in order on a single thread.
 */
package com.iflytek.hydra.framework.sonic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.iflytek.hydra.framework.HydraLog;
import com.tencent.sonic.sdk.SonicRuntime;
import com.tencent.sonic.sdk.SonicSessionClient;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The platform services Sonic needs: cookies, user agent, network state, logging, a worker
 * thread and its cache directory.
 */
public class SonicRuntimeImpl extends SonicRuntime {

    private static final String TAG = "SonicRuntimeImpl";

    /**
     * Shared by all instances and created lazily in postTaskToThread; its HandlerThread is never
     * quit, so it lives as long as the process.
     */
    private static Handler worker;

    private final Context appContext;

    public SonicRuntimeImpl(Context context) {
        super(context);
        this.appContext = context;
    }

    public void log(String tag, int level, String message) {
        // Android's Log.ERROR, WARN and INFO map to the matching HydraLog level; any other level,
        // including VERBOSE and ASSERT, is logged as debug.
        switch (level) {
            case Log.ERROR:
                HydraLog.e(tag, message);
                break;
            case Log.WARN:
                HydraLog.w(tag, message);
                break;
            case Log.INFO:
                HydraLog.i(tag, message);
                break;
            default:
                HydraLog.d(tag, message);
        }
    }

    public String getCookie(String url) {
        return CookieManager.getInstance().getCookie(url);
    }

    public boolean setCookie(String url, List<String> cookies) {
        // Returns false and writes nothing when there is no URL or no cookie; otherwise each entry
        // is set on the URL in list order and true is returned.
        if (TextUtils.isEmpty(url) || cookies == null || cookies.isEmpty()) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        for (String cookie : cookies) {
            cookieManager.setCookie(url, cookie);
        }
        return true;
    }

    public String getUserAgent() {
        return WebSettings.getDefaultUserAgent(appContext);
    }

    public String getCurrentUserAccount() {
        return "hydra";
    }

    public Object createWebResourceResponse(String mimeType, String encoding, InputStream data,
                                            Map<String, String> headers) {
        WebResourceResponse response = new WebResourceResponse(mimeType, encoding, data);
        response.setResponseHeaders(headers);
        return response;
    }

    public boolean isNetworkValid() {
        ConnectivityManager manager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showToast(CharSequence text, int duration) {
        Toast.makeText(appContext, text, duration).show();
    }

    /**
     * Sonic's tasks do network and file work, so they run on a worker thread, not the main one.
     */
    public void postTaskToThread(Runnable task, long delayMillis) {
        // The class lock makes concurrent first calls create a single thread; later calls find
        // worker already set and go straight to posting.
        synchronized (SonicRuntimeImpl.class) {
            if (worker == null) {
                HandlerThread thread = new HandlerThread("SonicThread");
                thread.start();
                worker = new Handler(thread.getLooper());
            }
        }
        worker.postDelayed(task, delayMillis);
    }

    public void notifyError(SonicSessionClient client, String url, int errorCode) {
        HydraLog.e(TAG, "Sonic error " + errorCode + " for " + url);
    }

    public boolean isSonicUrl(String url) {
        // Any URL starting with "http" qualifies, which includes https; null does not.
        return url != null && url.startsWith("http");
    }

    public File getSonicCacheDir() {
        File dir = new File(appContext.getCacheDir(), "sonic");
        // The folder is created on the first request, before it is returned.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public String getHostDirectAddress(String url) {
        return null;
    }
}
