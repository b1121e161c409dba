/*
 * Decodes Base64 text with Base64.DEFAULT and hands the bytes to BytesToFileUtil to write. Null
 * input, or text that fails to decode, returns false before any file is touched.
 */
package com.briravel.zgt.utils;

import android.util.Base64;

/**
 * Base64 内容写成文件
 */
public class Base64ToFileUtil {

    /**
     * @return 写入成功返回 true；内容不是合法 Base64 或写入失败返回 false
     */
    public static boolean saveBase64ToFile(String base64, String path) {
        if (base64 == null || path == null) {
            return false;
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
        return BytesToFileUtil.saveBytesToFile(bytes, path);
    }
}
