/*
 * Returns the app's files directory on shared external storage, built from the package name, and
 * creates it when missing.
 */
package cn.com.talvevo.pnxclient.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录工具
 */
public class StorageUtil {

    /**
     * 外部存储上的应用files目录：Android/data/包名/files，不存在时创建
     */
    public static File getExternalStorageAppFilesFile(Context context) {
        File file = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + context.getPackageName() + "/files");
        if (!file.exists()) {
            // The mkdirs result is ignored, and the File is returned either way.
            file.mkdirs();
        }
        return file;
    }
}
