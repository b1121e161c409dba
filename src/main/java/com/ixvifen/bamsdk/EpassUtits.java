/*
 * Builds a device identifier by joining ANDROID_ID, a root check, a stored random number, RAM,
 * external storage size, model, hardware, CPU count and display metrics, then hashing that string
 * into a UUID. Most probing helpers catch their own errors and fall back to false, 0, "0GB" or
 * "0-0-0". The result stays the same while these readings and the stored random value do not
 * change. One eager instance is shared through get().
 */
package com.ixvifen.bamsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * 设备号获取的工具类
 */
public class EpassUtits {

    private static final String KEY_APP_RANDOM_NUMBER = "app_random_number";
    /** 随机数的默认长度 */
    private static final int RANDOM_LEN = 10;
    private static final String PREF_FILE = "ixvifen_eaccount3";

    private static final EpassUtits INSTANCE = new EpassUtits();

    private EpassUtits() {
    }

    public static EpassUtits get() {
        return INSTANCE;
    }

    /**
     * 获取设备唯一标识，规则：ANDROID_ID + 是否root + 随机数 + 运行内存 + SD卡容量 + 机型 + 硬件名 + CPU个数 + 屏幕信息
     */
    public String getDeviceID(Context context) {
        if (context == null) {
            // Without a context nothing can be read, so the fixed string "0" is returned instead
            // of a UUID.
            return "0";
        }
        String andriodID = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        if (andriodID == null) {
            andriodID = "";
        }

        // Parts are joined with no separators, for example an ID, "false", ten digits, "6GB", a
        // byte count, model, hardware, "8" and "1080-2340-6.44".
        String uniqueString = andriodID +
                checkSuFile() +
                getRandomNumber(context) +
                getTotalRam() +
                getSDTotalSize() +
                (android.os.Build.MODEL == null ? "" : android.os.Build.MODEL) +
                (android.os.Build.HARDWARE != null ? android.os.Build.HARDWARE : "") +
                Runtime.getRuntime().availableProcessors() +
                getDisplayInfo(context);
        // nameUUIDFromBytes makes an MD5-based version 3 UUID, so identical inputs give the same
        // ID; getBytes uses the platform default charset.
        UUID deviceUuid = UUID.nameUUIDFromBytes(uniqueString.getBytes());
        return deviceUuid.toString();
    }

    /**
     * 获取随机数
     */
    private String getRandomNumber(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // Reusing the stored value keeps the ID stable across calls; a new value is made only when
        // nothing is stored yet.
        String value = sp.getString(KEY_APP_RANDOM_NUMBER, "");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        String randomNumber = createRandomDigits(RANDOM_LEN);
        // apply() writes in the background, but the in-memory preferences already hold the value,
        // so later calls read it back.
        sp.edit().putString(KEY_APP_RANDOM_NUMBER, randomNumber).apply();

        return randomNumber;
    }

    /**
     * 创建指定长度的随机数
     */
    private String createRandomDigits(int len) {
        SecureRandom random = new SecureRandom();
        StringBuilder stringBuilder = new StringBuilder(len);
        for (int i = 0; i < len; ++i) {
            // Each step adds one digit from 0 to 9; as the result is a string, leading zeros are
            // kept.
            stringBuilder.append(random.nextInt(10));
        }
        return stringBuilder.toString();
    }

    /**
     * su 文件
     *
     * @return true?root:unroot
     */
    private boolean checkSuFile() {
        Process process = null;
        BufferedReader in;
        try {
            // which prints a path only when su is found on the PATH, so any output line counts as
            // rooted; a failed exec returns false.
            process = Runtime.getRuntime().exec(new String[]{"which", "su"});
            in = new BufferedReader(new InputStreamReader(process.getInputStream()));

            return in.readLine() != null;
        } catch (Throwable ignored) {
        } finally {
            if (null != process) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * 获取手机的运行内存
     */
    private String getTotalRam() {
        String path = "/proc/meminfo";
        // Stays null when the file can't be read, which reports "0GB".
        String firstLine = null;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 8192);
            // The second whitespace-separated token of the first line is used, e.g. "MemTotal:
            // 5838328 kB" gives 5838328, which becomes ceil(5.57) = 6GB.
            firstLine = br.readLine().split("\\s+")[1];
            br.close();
        } catch (Exception ignored) {
        }
        // MemTotal is given in kB; round up to whole GB
        int totalRam = firstLine == null ? 0 : (int) Math.ceil(Float.parseFloat(firstLine) / (1024 * 1024));
        return totalRam + "GB";
    }

    private long getTotalSize(String path) {
        long size = 0L;
        try {
            StatFs stats = new StatFs(path);
            stats.restat(path);
            long block = stats.getBlockCount();
            long blockSize = stats.getBlockSize();
            // Capacity is block count times block size; any error leaves 0.
            size = block * blockSize;
        } catch (Throwable ex) {
        }
        return size;
    }

    private long getSDTotalSize() {
        long total = 0L;
        try {
            if (Environment.MEDIA_MOUNTED.equals(
                    Environment.getExternalStorageState())) {
                String pathExternal = Environment.getExternalStorageDirectory()
                        .toString();
                total += getTotalSize(pathExternal);
            }
        } catch (Throwable ignored) {
        }
        return total;
    }

    /**
     * 获取当前屏幕参数信息 格式：宽像素-高像素-屏幕尺寸(英寸)
     */
    private String getDisplayInfo(Context context) {
        // Returned unchanged when the window service is missing or reading the metrics throws.
        String display = "0-0-0";
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return display;
            }
            Display winDisplay = wm.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            winDisplay.getMetrics(dm);
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            float x = (float) widthPixels / dm.xdpi;
            float y = (float) heightPixels / dm.ydpi;
            // Diagonal in inches from pixels over dpi, e.g. 1080×2340 at 400 dpi gives 2.7 and
            // 5.85, about 6.44.
            float screenInches = (float) Math.sqrt(x * x + y * y);
            display = widthPixels + "-" + heightPixels + "-" + screenInches;
        } catch (Throwable ignore) {
        }
        return display;
    }

}
