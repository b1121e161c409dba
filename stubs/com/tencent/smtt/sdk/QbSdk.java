// Stand-in for Tencent X5 / TBS com.tencent.smtt (closed vendor SDK, not in the registry): the X5 core never loads, so the system WebView is used and files are not opened.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /**
     * Reports at once that init finished without the X5 core.
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public static void setDownloadWithoutWifi(boolean allow) {
    }

    public static boolean canLoadX5(Context context) {
        return false;
    }

    /**
     * Without the X5 core no reader is available: returns -1 and never calls back.
     */
    public static int openFileReader(Context context, String filePath, HashMap<String, String> params,
                                     ValueCallback<String> callback) {
        return -1;
    }
}
