/*
 * Creates a file's parent directories, hashes a file with MD5, and reads a whole file into a
 * single-line Base64 string.
 */
package com.iflytek.scmpframebase.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件工具
 */
public class ScFileUtil {

    /**
     * 确保文件所在目录存在（不创建文件本身）
     */
    public static void checkFile(String filePath) {
        // A bare file name has no parent, so nothing is created.
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    /**
     * 文件的MD5，32位小写十六进制；读取失败时为null
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff stops negative bytes from sign-extending, so each of the 16
                // digest bytes gives exactly two hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 把文件内容编码为Base64（不换行）
     */
    public static String encodeBase64File(String path) {
        File file = new File(path);
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from file.length() and filled in a loop because read may return
            // fewer bytes than asked; if the file ends early, only the bytes read are encoded.
            byte[] buffer = new byte[(int) file.length()];
            int off = 0;
            while (off < buffer.length) {
                int n = in.read(buffer, off, buffer.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return Base64.encodeToString(buffer, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
