/*
 * Helpers that work on path strings: they check for and delete files, split a path into a name and
 * an extension, and look up a MIME type from that extension. The extension parsers compare the
 * last dot with the last separator, so a dot inside a directory name does not count as an
 * extension.
 */
package com.iflytek.mobilex.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 文件名与文件工具
 */
public class FileUtils {

    public static boolean isFileExist(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * 删除文件或目录（含其内容），路径为空或不存在时返回true
     */
    public static boolean deleteFile(String path) {
        if (StringUtils.isBlank(path)) {
            return true;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        // A directory can only be deleted once it is empty, so its children are removed depth
        // first; a failed child is not reported itself, it only makes the final delete of this
        // directory return false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child.getAbsolutePath());
            }
        }
        return file.delete();
    }

    /**
     * 扩展名（不含点），没有时为空串
     */
    public static String getFileExtension(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return "";
        }
        int extenPosi = filePath.lastIndexOf('.');
        int filePosi = filePath.lastIndexOf(File.separatorChar);
        // Example: in "/a.b/c" the dot is at 2 and the separator at 4, so the result is "";
        // "/a/c.txt" gives "txt".
        if (extenPosi == -1 || filePosi >= extenPosi) {
            return "";
        }
        return filePath.substring(extenPosi + 1);
    }

    /**
     * 去掉目录和扩展名后的文件名
     */
    public static String getFileNameWithoutExtension(String filePath) {
        // This uses isEmpty rather than isBlank, so null comes back as null and a blank string
        // comes back unchanged.
        if (StringUtils.isEmpty(filePath)) {
            return filePath;
        }
        int extenPosi = filePath.lastIndexOf('.');
        int filePosi = filePath.lastIndexOf(File.separatorChar);
        // Example: "dir/report.pdf" gives "report"; "dir.v1/report" also gives "report", because
        // its dot lies before the separator.
        if (filePosi == -1) {
            return extenPosi == -1 ? filePath : filePath.substring(0, extenPosi);
        }
        if (extenPosi == -1 || filePosi >= extenPosi) {
            return filePath.substring(filePosi + 1);
        }
        return filePath.substring(filePosi + 1, extenPosi);
    }

    /**
     * 按扩展名得到MIME类型，未知时为通配类型
     */
    public static String getMimeType(String filePath) {
        // The extension is lower-cased with a fixed locale so that "PDF" and "pdf" map alike.
        String extension = getFileExtension(filePath).toLowerCase(Locale.US);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType == null ? "*/*" : mimeType;
    }
}
