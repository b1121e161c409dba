package com.eldero.android.complat.utils;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    private SDCardUtils() {
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's external files directory of that type (e.g. Environment.DIRECTORY_MUSIC),
     * created if needed; the internal files directory when external storage is missing.
     */
    public static String getCachePath(String type) {
        File dir = UtilsInit.getApp().getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(UtilsInit.getApp().getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
