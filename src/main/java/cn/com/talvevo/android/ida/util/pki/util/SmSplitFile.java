/*
 * Writes the same content to PART_COUNT copies of one file, naming each copy with getPartPath,
 * which inserts _n before the extension.
 */
package cn.com.talvevo.android.ida.util.pki.util;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * SM2密钥分段文件：一个SM2密钥文件保存为三份（name_1、name_2、name_3，后缀不变），
 * 读取时任一份可用即可。
 */
public class SmSplitFile {

    public static final int PART_COUNT = 3;

    /**
     * 分段文件路径：/dir/alias.jit 的第n份为 /dir/alias_n.jit
     */
    public static String getPartPath(String path, int n) {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // A dot at or before the last slash lies in a directory name, or there is no dot (-1 <=
        // -1), so the suffix is appended: /a.b/key gives /a.b/key_2, while /dir/alias.jit gives
        // /dir/alias_2.jit.
        if (dot <= slash) {
            return path + "_" + n;
        }
        return path.substring(0, dot) + "_" + n + path.substring(dot);
    }

    /**
     * 把SM2密钥文件内容写成全部分段文件，已有的文件被覆盖
     */
    public static void genAllSm2File(byte[] content, String path) throws IOException {
        for (int i = 1; i <= PART_COUNT; i++) {
            FileOutputStream fos = new FileOutputStream(getPartPath(path, i));
            try {
                fos.write(content);
            } finally {
                fos.close();
            }
        }
    }
}
