/*
 * Copies a named asset into the app's private files directory and reports paths there.
 * copyFileFromAssets uses getFilePath to pick the target and streams the asset across in 4096-byte
 * chunks.
 */
package cn.com.talvevo.android.ida.util.pki.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 设备文件工具：把assets中的文件复制到应用私有目录，取应用文件目录
 */
public class DeviceUtil {

    /**
     * 把assets中的文件复制到应用files目录，返回复制后的绝对路径；失败时返回null
     */
    public static String copyFileFromAssets(Context context, String fileName) {
        if (fileName == null) {
            return null;
        }
        // The copy keeps the asset name, so an existing file of that name is overwritten; a name
        // with subdirectories needs them to exist already, or the open fails and null is returned.
        File out = new File(getFilePath(context), fileName);
        InputStream in = null;
        OutputStream os = null;
        try {
            in = context.getAssets().open(fileName);
            os = new FileOutputStream(out);
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            // The finally block closes both streams before this value reaches the caller; a
            // failure while closing is swallowed and does not change the result.
            return out.getAbsolutePath();
        } catch (IOException e) {
            Log.e("DeviceUtil", "copyFileFromAssets " + fileName, e);
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * 应用files目录
     */
    public static String getFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
