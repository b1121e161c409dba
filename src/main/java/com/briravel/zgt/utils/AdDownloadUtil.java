/*
 * One shared OkHttp client downloads in the background. Each image is written to a temporary file
 * and then renamed, so the target name appears only once the file is complete. The existence check
 * at the start treats that file as the only record of a finished download.
 */
package com.briravel.zgt.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 开屏广告图下载：保存到 files/zgt-AdDownload/，文件名取 url 最后一个 "/" 之后的部分
 * （AdvertisementActivity 按同样规则读取）。已存在的文件不再下载。
 */
public class AdDownloadUtil {

    public static final String AD_DIR = "zgt-AdDownload";

    private static AdDownloadUtil instance;
    private final OkHttpClient okHttpClient;

    private AdDownloadUtil() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized AdDownloadUtil get() {
        if (instance == null) {
            instance = new AdDownloadUtil();
        }
        return instance;
    }

    public void startDownloadImg(Context context, String url) {
        // Anything not starting with "http" (a prefix that https URLs also match) is ignored
        // without any callback.
        if (context == null || url == null || !url.startsWith("http")) {
            return;
        }
        final File dir = new File(context.getFilesDir().getPath() + File.separator + AD_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // ".../ad/banner01.jpg" is saved as banner01.jpg. A query string would stay part of the
        // name.
        final File target = new File(dir, url.substring(url.lastIndexOf("/") + 1));
        if (target.exists()) {
            return;
        }
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    return;
                }
                // Writing to .tmp first keeps a partial download from taking the target name, so
                // the check above cannot mistake it for a finished image.
                File temp = new File(dir, target.getName() + ".tmp");
                try (InputStream is = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(temp)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (IOException e) {
                    temp.delete();
                    // The partial temp file is deleted before the exception is passed on.
                    throw e;
                } finally {
                    response.close();
                }
                // If the rename fails the temp file is removed. The target still does not exist,
                // so the next call tries again.
                if (!temp.renameTo(target)) {
                    temp.delete();
                }
            }
        });
    }
}
