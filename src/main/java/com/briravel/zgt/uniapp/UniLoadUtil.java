/*
 * One shared instance downloads the package with its own OkHttp client and writes it to
 * files/uniapp under the package file name. Back on the main thread it asks DCUniMPSDK to release
 * the package, and it opens the mini program when the release reports code 1. Errors from the URL
 * and directory checks are reported directly on the calling thread, before any request is made.
 * Later results pass through the main-looper handler.
 */
package com.briravel.zgt.uniapp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCUniMPSDK;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打开 uni 小程序：下载 .wgt 资源包，释放到运行目录后用 DCUniMPSDK 打开。
 * 小程序 appid 取资源包文件名（去掉 .wgt），如 https://x/__UNI__ABC1234.wgt → __UNI__ABC1234。
 * 回调都在主线程。
 */
public class UniLoadUtil {

    /**
     * Created lazily in getInstance. Because getInstance is synchronized, concurrent first calls
     * still share one client.
     */
    private static UniLoadUtil instance;

    private final OkHttpClient okHttpClient;
    /**
     * Moves every OkHttp and SDK callback onto the main thread before the listener runs.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnUniLoadListener {
        /**
         * 已释放并打开
         */
        void onLoadSuccess(int code, Object ob);

        /**
         * 释放资源包失败
         */
        void onLoadFailed(int code, Object ob);

        /**
         * 下载或打开出错
         */
        void onLoadError(String message);
    }

    private UniLoadUtil() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized UniLoadUtil getInstance() {
        if (instance == null) {
            instance = new UniLoadUtil();
        }
        return instance;
    }

    public void load(final Context context, String wgtUrl, final OnUniLoadListener listener) {
        // For ".../pkg/__UNI__ABC1234.wgt?t=1" this takes "__UNI__ABC1234.wgt?t=1", and the next
        // lines strip the query.
        String fileName = wgtUrl.substring(wgtUrl.lastIndexOf("/") + 1);
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        // A name without the suffix, or a bare ".wgt", is rejected because the appid would be
        // wrong or empty.
        if (!fileName.endsWith(".wgt") || fileName.length() <= ".wgt".length()) {
            listener.onLoadError("小程序地址不正确");
            return;
        }
        final String appid = fileName.substring(0, fileName.length() - ".wgt".length());
        File dir = new File(context.getFilesDir(), "uniapp");
        if (!dir.exists() && !dir.mkdirs()) {
            listener.onLoadError("小程序下载失败，请稍后再试");
            return;
        }
        // A later download of the same package overwrites this file, since FileOutputStream
        // truncates it.
        final File wgtFile = new File(dir, fileName);
        Request request = new Request.Builder().url(wgtUrl).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onLoadError("小程序下载失败，请稍后再试"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        mainHandler.post(() -> listener.onLoadError("小程序下载失败，请稍后再试"));
                        return;
                    }
                    // Try-with-resources closes both streams, even when a read fails. The catch
                    // below turns that failure into onLoadError, and finally closes the response.
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(wgtFile)) {
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                    }
                    // Release starts only after the file has been fully written and closed.
                    mainHandler.post(() -> release(context, appid, wgtFile.getPath(), listener));
                } catch (IOException e) {
                    mainHandler.post(() -> listener.onLoadError("小程序下载失败，请稍后再试"));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void release(final Context context, final String appid, String wgtPath, final OnUniLoadListener listener) {
        DCUniMPSDK.getInstance().releaseWgtToRunPath(appid, wgtPath, new ICallBack() {
            @Override
            public Object onCallBack(final int code, final Object pArgs) {
                // The SDK result is posted to the main handler before openUniMP or any listener
                // method runs.
                mainHandler.post(() -> {
                    // Only code 1 counts as a successful release. Any other code goes to
                    // onLoadFailed with the SDK's code and argument.
                    if (code == 1) {
                        try {
                            // onLoadSuccess is called only after openUniMP returns. An exception
                            // from either one becomes onLoadError.
                            DCUniMPSDK.getInstance().openUniMP(context, appid);
                            listener.onLoadSuccess(code, pArgs);
                        } catch (Exception e) {
                            listener.onLoadError("小程序打开失败");
                        }
                    } else {
                        listener.onLoadFailed(code, pArgs);
                    }
                });
                return null;
            }
        });
    }
}
