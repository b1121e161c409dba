package com.briravel.zgt.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * 按文件扩展名取 MIME 类型
 */
public class GetFileMineTypeUtil {

    public static String getMIMEType(String fileName) {
        if (fileName == null) {
            return "*/*";
        }
        int dot = fileName.lastIndexOf('.');
        // Names with no dot, such as "readme", or with a trailing dot, such as "report.", have no
        // extension.
        if (dot < 0 || dot == fileName.length() - 1) {
            return "*/*";
        }
        String ext = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }
}
