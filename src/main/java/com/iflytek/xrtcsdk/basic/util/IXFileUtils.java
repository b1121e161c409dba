/*
 * File helpers: locate the app's files folder, name, delete and copy single files, and trim a
 * folder down to its newest entries by modification time. deleteFirstFileFromDir relies on
 * orderByDate sorting in ascending order, so the oldest entries come first and are the ones
 * removed.
 */
package com.iflytek.xrtcsdk.basic.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

public class IXFileUtils {

    /**
     * The app's files folder, without a trailing slash.
     */
    public static String getFilesPath(Context context) {
        // Prefers app-specific external storage and falls back to internal storage when
        // getExternalFilesDir returns null.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Name of the file at path, or null for an empty path.
     */
    public static String getFileName(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        // Returns the part after the last separator: "a/b/c.txt" gives "c.txt". A path ending in
        // "/" gives its last folder name, because File drops the trailing separator.
        return new File(path).getName();
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Returns false both when nothing exists at the path and when delete fails. A non-empty
        // folder cannot be removed this way.
        return file.exists() && file.delete();
    }

    public static void copy(String srcPath, String dstPath) throws IOException {
        File dst = new File(dstPath);
        // Creates missing parent folders first so the output stream can open. The result of mkdirs
        // is not checked, so a failure shows up as the FileNotFoundException from
        // FileOutputStream.
        if (dst.getParentFile() != null && !dst.getParentFile().exists()) {
            dst.getParentFile().mkdirs();
        }
        // try-with-resources closes both streams even when a read or write throws. An existing
        // destination file is overwritten.
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * Oldest first.
     */
    public static void orderByDate(File[] files) {
        // Sorts in place. Arrays.sort on objects is stable, so equal timestamps keep their order,
        // and entries whose lastModified is 0 sort first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f1.lastModified(), f2.lastModified());
            }
        });
    }

    /**
     * Deletes the oldest files of dir until no more than maxCount are left.
     */
    public static void deleteFirstFileFromDir(String dir, int maxCount) {
        File[] files = new File(dir).listFiles();
        // Nothing happens when dir is missing, is not a folder, or is already within the limit.
        // Example: maxCount 3 with 5 entries deletes the 2 oldest. Subfolders are counted too, and
        // the result of each delete is ignored.
        if (files == null || files.length <= maxCount) {
            return;
        }
        orderByDate(files);
        for (int i = 0; i < files.length - maxCount; i++) {
            files[i].delete();
        }
    }
}
