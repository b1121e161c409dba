package com.briravel.zgt.utils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 字节内容写成文件
 */
public class BytesToFileUtil {

    /**
     * @return 写入成功返回 true；内容为 null 或写入失败返回 false
     */
    public static boolean saveBytesToFile(byte[] bytes, String path) {
        if (bytes == null || path == null) {
            return false;
        }
        try {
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
