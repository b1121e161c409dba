/*
 * Writes one zip archive from a file or a folder tree. zipFolder opens the output and reports true
 * or false, while the private add walks the tree recursively and writes one entry for each regular
 * file. Entry names start with the source's own name, so zipping a folder named logs yields
 * entries such as logs/a.txt.
 */
package com.iflytek.xrtcsdk.basic.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class IXZipUtils {

    /**
     * Packs a file or a folder into zipFilePath.
     */
    public static boolean zipFolder(String srcPath, String zipFilePath) {
        File src = new File(srcPath);
        File zip = new File(zipFilePath);
        // Creates the zip's parent folders first so FileOutputStream can open.
        if (zip.getParentFile() != null && !zip.getParentFile().exists()) {
            zip.getParentFile().mkdirs();
        }
        // Any exception, including a missing source, is printed and turned into false; a partly
        // written zip stays on disk.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            add(out, src, src.getName());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws Exception {
        // Folders get no entries of their own, so an empty folder leaves nothing in the archive.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Uses "/" as the zip format requires, whatever the platform's separator is.
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        // Closes each entry after its data is written, before the next putNextEntry.
        out.closeEntry();
    }
}
