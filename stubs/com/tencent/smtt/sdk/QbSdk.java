// Stand-in for Tencent X5 / TBS com.tencent.smtt (closed vendor SDK, not in the registry): the X5 core never loads, so the system WebView is used and files open in the device's viewer app.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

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
     * Without the X5 core the file opens as the device opens it: a VIEW intent on the file's
     * content URI from the app's FileProvider (authority package + ".provider"), with its MIME type
     * from the extension and read permission granted. Calls back "openFileReader open in other app"
     * and returns 0; a file that does not exist calls back "filepath error" and returns -1.
     */
    public static int openFileReader(Context context, String filePath, HashMap<String, String> params,
                                     ValueCallback<String> callback) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            if (callback != null) {
                callback.onReceiveValue("filepath error");
            }
            return -1;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (callback != null) {
            callback.onReceiveValue("openFileReader open in other app");
        }
        return 0;
    }
}
