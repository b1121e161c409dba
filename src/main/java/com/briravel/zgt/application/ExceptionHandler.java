/*
 * Installs itself as the process-wide uncaught exception handler and turns any crash into a short
 * toast plus a log file. init must run first, because it supplies the Context and saves the
 * previously installed handler. When a crash arrives, handleException shows the toast on a
 * throwaway looper thread and builds a report from the app version, the Build fields and the stack
 * trace. It then writes that report to a fresh file in a "crash" cache folder. uncaughtException
 * then schedules the process to be killed after a short delay.
 */
package com.briravel.zgt.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.briravel.zgt.utils.DateUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局异常捕获处理
 */

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "exceptionHandler";

    /**
     * The handler that was installed before init replaced it, kept so the crash could be passed on
     * to it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private static ExceptionHandler INSTANCE;

    private Context mContext;

    private boolean isLogOpen;

    private ExceptionHandler() {

    }

    /**
     * 获取ExceptionHandler实例
     */
    public static synchronized ExceptionHandler getInstance() {
        // Lazy creation is made race-free by the synchronized modifier, so every caller shares one
        // instance.
        if (INSTANCE == null) {
            INSTANCE = new ExceptionHandler();
        }
        return INSTANCE;
    }

    /**
     * 初始化
     */
    public void init(Context context,boolean isLog) {
        // The context is kept for the toast, the package lookup and the cache directories, so init
        // must come before any crash.
        mContext = context;
        this.isLogOpen = isLog;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler(); //系统默认的UncaughtException的处理
        Thread.setDefaultUncaughtExceptionHandler(this);// 将ExceptionHandler设置为程序默认的处理类
    }

    /**
     * handleException returns true on both of its paths, so the else branch runs: it kills the
     * process and exits with status 1, passing 3 as the delay to AppExecutors so the toast thread
     * has time to show its message.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        //进行自定义异常处理
        if (!handleException(e) && mDefaultHandler != null) {
            //不处理， 交给系统异常处理
            //关闭进程
            android.os.Process.killProcess(android.os.Process.myPid());
            mDefaultHandler.uncaughtException(t, e);
        } else {
            //延迟关闭进程
            AppExecutors.getInstance().scheduleDelay(() -> {
                //关闭当前进程
                android.os.Process.killProcess(android.os.Process.myPid());
                //然后退出程序
                System.exit(1);
            }, 3);
        }
    }

    /**
     * 提示用户并保存崩溃信息
     *
     * @return true:如果处理了异常信息； false:没有处理异常
     */
    private boolean handleException(Throwable e) {
        // A null throwable is reported as handled without a toast or file, so the process is still
        // killed after the delay.
        if (e == null) {
            return true;
        }
        // The toast is shown on its own looper thread because the crash may arrive on any thread,
        // including the main thread whose message loop has already stopped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A Toast needs a Looper on its thread; loop() then blocks for good, keeping this
                // thread alive until the process is killed.
                Looper.prepare();
                Toast toast = Toast.makeText(mContext, "很抱歉,程序出现异常,即将退出", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Looper.loop();
            }
        }).start();

        // The report is built and written on the crashing thread before the kill is scheduled, so
        // the file exists before the process ends.
        String crashInfo = collectCrashInfo(e);
        saveCrashInfoToFile(crashInfo);
        return true;
    }

    /**
     * 保存错误信息到文件中
     *
     */
    private void saveCrashInfoToFile(String crashInfo) {
        // The timestamp pattern puts spaces and colons in the name, giving names of the form
        // crash-yyyy-MM-dd HH:mm:ss.log.
        String fileName = "crash-" + DateUtils.getDate("yyyy-MM-dd HH:mm:ss") + ".log";
        String filePath = createFile(getCrashFileFolder(mContext), fileName);
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            // Any open or write failure is only printed, so a crash report can be lost without
            // notice.
            fos = new FileOutputStream(filePath);
            fos.write(crashInfo.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 收集app错误信号及手机错误信息
     *
     */
    private String collectCrashInfo(Throwable e) {
        // A HashMap gives no set order, so the device lines in the report can appear in any order.
        Map<String, String> infos = new HashMap<>();
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionCode = pi.versionCode + "";
                // A missing or empty versionName is written as the fixed Chinese placeholder
                // instead of being left blank.
                String versionName = TextUtils.isEmpty(pi.versionName) ? "没有版本名称" : pi.versionName;
                infos.put("versionCode", versionCode);
                infos.put("versionName", versionName);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        // Each declared field of Build is read reflectively as a static value; a field whose value
        // is null or can't be read throws, is caught and is left out.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        // printStackTrace already includes the Caused by sections, so each cause appears twice:
        // once inside the full trace and once more on its own.
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        // The report holds a device header with one key=value line per entry, then a crash header
        // followed by the trace text.
        StringBuffer sb = new StringBuffer("设备信息：\n");
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        sb.append("崩溃信息：\n");
        sb.append(result);
        //返回错误信息，保存到本地
        return sb.toString();
    }

    /**
     * 创建文件
     *
     * @return String:文件绝对路径
     */
    private String createFile(String fileDir, String fileName) {
        // An empty directory or file name returns an empty path, and nothing is created.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(fileDir))
            return "";
        File file = new File(fileDir);
        // mkdir creates only the last level, so the parent directory must already exist.
        if (!file.exists()) file.mkdir();

        File newFile = new File(fileDir, fileName);
        // A file left from an earlier crash with the same timestamp is deleted, so the new report
        // starts empty.
        if (newFile.exists()) newFile.delete();

        try {
            newFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The absolute path is returned even if createNewFile failed.
        return newFile.getAbsolutePath();
    }


    /**
     * 获取日志文件夹路径
     *
     * @return String:文件夹绝对路径
     */
    private String getCrashFileFolder(Context context) {
        return getDiskCacheDir(context, "crash");

    }

    /**
     * 获取log文件路径
     *
     * @return 存放log文件都路径
     */
    private String getDiskCacheDir(Context context, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }

        String dir;
        if (hasSDCard()) {
            // External cache storage is used while external storage is mounted; otherwise the
            // app's internal cache directory is used.
            dir = context.getExternalCacheDir().getAbsolutePath() + File.separator + fileName;

        } else {
            dir = context.getCacheDir().getAbsolutePath() + File.separator + fileName;
        }

        File file = new File(dir);
        if (!file.exists()) file.mkdir();

        return dir;
    }

    /**
     * 判断SD卡是否存在
     *
     * @return true:存在；false:不存在
     */
    private boolean hasSDCard() {
        // Only the MEDIA_MOUNTED state counts, so read-only or removed storage sends logs to
        // internal cache.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
