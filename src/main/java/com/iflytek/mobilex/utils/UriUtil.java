/*
 * Resolves Android URIs to MIME types and to filesystem paths. getImageAbsolutePath sorts a URI by
 * its kind: provider document URIs become a path or a MediaStore query, other content URIs are
 * queried directly, and file URIs yield their own path. getDataColumn runs each query and turns
 * any failure into null.
 */
package com.iflytek.mobilex.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Uri工具
 */
public class UriUtil {

    /**
     * content类Uri取ContentResolver给出的类型，其他按路径扩展名判断；未知时为null
     */
    public static String getMimeType(ContentResolver resolver, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return resolver.getType(uri);
        }
        // getFileExtensionFromUrl reads the whole URI string and can come back empty, so the
        // decoded path is parsed by FileUtils as a second try.
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        if (StringUtils.isEmpty(extension)) {
            extension = FileUtils.getFileExtension(uri.getPath());
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
    }

    /**
     * 选图返回的Uri对应的文件绝对路径，无法得到时为null
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            // An ID such as "primary:DCIM/a.jpg" gives the external storage directory plus
            // "/DCIM/a.jpg"; IDs for any other volume reach the null at the end.
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A "raw:" ID already holds the path: "raw:/x/f.pdf" gives "/x/f.pdf".
                if (docId.startsWith("raw:")) {
                    return docId.substring("raw:".length());
                }
                // Any other download ID is read as a numeric row ID and appended to the public
                // downloads URI; a non-numeric ID gives null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // A media ID such as "image:42" picks its MediaStore table from the prefix, and
                // "42" is matched against _ID as a bound argument.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // An unknown prefix, or an ID with no part after the colon, gives null.
                if (contentUri == null || split.length < 2) {
                    return null;
                }
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?",
                        new String[]{split[1]});
            }
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Reads the DATA column of the first row. It returns null when there is no row, no such
     * column, or the provider throws, and it closes any cursor it opened.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
