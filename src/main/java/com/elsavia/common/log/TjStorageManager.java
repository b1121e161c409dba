package com.elsavia.common.log;

import android.content.Context;

import java.io.File;

public class TjStorageManager {

    /**
     * Path of the app's external files folder dirName, or the internal one when there is no
     * external storage.
     */
    public static String getExternalFilesDir(Context context, String dirName) {
        File dir = context.getExternalFilesDir(dirName);
        if (dir == null) {
            dir = new File(context.getFilesDir(), dirName);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
