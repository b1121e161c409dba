/*
 * Turns a Uri from a file picker into a readable local path. A file Uri gives its own path; a
 * content Uri gives its _data column when that file can be read, otherwise a copy made in the
 * cache folder "choose_file". Other schemes and failed copies give "".
 */
package com.briravel.zgt.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 由选择文件返回的 Uri 得到可读的本地文件路径
 */
public class GetFilePathUtil {

    /**
     * file:// 直接取路径；content:// 先查 _data 列，查不到（Android 10 起常见）时把内容复制到
     * 应用缓存目录，返回副本路径。
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return "";
        }
        String path = queryDataColumn(context, uri);
        // A _data path is used only if the app can actually read that file; otherwise the content
        // is copied.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        // The provider's display name becomes the copy's file name, with a timestamp name used
        // when the provider gives none.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name == null || name.isEmpty()) {
            name = "file_" + System.currentTimeMillis();
        }
        // Only the last path segment is kept, so a name like "a/b.txt" is written as
        // choose_file/b.txt and stays inside the folder; a copy with the same name replaces the
        // earlier one.
        name = new File(name).getName();
        File dir = new File(context.getCacheDir(), "choose_file");
        // If the folder cannot be created, there is nowhere to copy, so "" is returned.
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File target = new File(dir, name);
        try (InputStream is = context.getContentResolver().openInputStream(uri);
             FileOutputStream fos = new FileOutputStream(target)) {
            if (is == null) {
                return "";
            }
            // The content is copied in 8 KB chunks, and try-with-resources closes both streams.
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            return target.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
