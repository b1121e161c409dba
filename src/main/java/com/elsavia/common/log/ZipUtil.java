/*
 * Packs a single file or a folder tree into one zip. addEntry walks the tree recursively and
 * streams each file into the archive. deleteRecursive removes the source, but only after a
 * successful write. The listener is then told the outcome; on any exception the partly written zip
 * is deleted and zipPath is reported as null. Everything runs synchronously on the caller's
 * thread.
 */
package com.elsavia.common.log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    public interface CompressListener {
        /**
         * @param zipPath the zip written, or null when compressing failed
         */
        void done(String filePath, String zipPath);
    }

    /**
     * Packs one file or a folder into zipPath and reports to the listener on the calling thread.
     *
     * @param deleteSource delete the source after it was packed
     * @param comment      zip comment, may be null
     */
    public static void zip(String srcPath, String zipPath, boolean deleteSource, String comment, CompressListener listener) {
        File src = new File(srcPath);
        String result = null;
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            if (comment != null) {
                out.setComment(comment);
            }
            // Entry names start at the source's own name. A folder "logs" holding "a.txt" becomes
            // the entry "logs/a.txt", and a single file becomes one entry named after it.
            addEntry(out, src, src.getName());
            result = zipPath;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the half-written archive so that a failed run leaves no truncated zip at
            // zipPath.
            new File(zipPath).delete();
        }
        // The source is kept whenever writing failed, so nothing is lost when compression breaks.
        if (result != null && deleteSource) {
            deleteRecursive(src);
        }
        if (listener != null) {
            listener.done(srcPath, result);
        }
    }

    private static void addEntry(ZipOutputStream out, File file, String name) throws Exception {
        // A directory gets no entry of its own, so an empty folder adds nothing to the archive.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null when the folder cannot be listed; that branch is then skipped
            // silently.
            if (children != null) {
                for (File child : children) {
                    addEntry(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            // Copies in 8 KB chunks, so a large file is never held in memory whole.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        out.closeEntry();
    }

    private static void deleteRecursive(File file) {
        // For a plain file listFiles is null and the file is deleted directly. Children are
        // removed first because File.delete fails on a folder that is not empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }
}
