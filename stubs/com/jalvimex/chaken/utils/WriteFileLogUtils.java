// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): log lines kept in a file under the app's files dir (for log upload).
package com.jalvimex.chaken.utils;

import android.app.Application;
import android.util.Log;

import com.jalvimex.chaken.ChakenConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WriteFileLogUtils {
    private static final String FILE_NAME = "chaken_log.txt";

    public static synchronized void addLog(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
        Application app = ChakenConfig.getApp();
        if (app == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        try (FileWriter writer = new FileWriter(new File(app.getFilesDir(), FILE_NAME), true)) {
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e("WriteFileLogUtils", "addLog failed", e);
        }
    }
}
