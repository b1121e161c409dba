package com.briravel.zgt.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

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
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(bytes);
                fos.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
