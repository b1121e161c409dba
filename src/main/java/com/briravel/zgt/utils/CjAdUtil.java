package com.briravel.zgt.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.ListView;

import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.iflytek.scmpframebase.utils.ScCommUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * putObject and getString keep values in the "cj_ad_sp" SharedPreferences; getString
 * returns Object, so callers must cast the result themselves.
 */
public class CjAdUtil {

    /**
     * 多开检测：已安装列表里本包名出现不止一次时认为运行在多开环境
     */
    public static boolean checkPkg(Context context) {
        try {
            int count = 0;
            String packageName = context.getPackageName();
            List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo info : packageInfos) {
                if (packageName.equals(info.packageName)) {
                    count++;
                }
            }
            return count > 1;
        } catch (Exception e) {
            return false;
        }
    }


    public static String getFileDir(Context ctx) {
        return ctx.getFilesDir().getAbsolutePath();
    }

    /**
     * 设备序列号可读时返回 true
     */
    public static boolean isHaveDeviceId() {
        String serial = Build.SERIAL;
        return serial != null && serial.length() > 0 && !Build.UNKNOWN.equals(serial);
    }

    /**
     * 应用签名的 SHA1，形如 AB:CD:...
     */
    public static String getSHA1(Context ctx, PackageInfo mPackageInfo) {
        try {
            if (mPackageInfo == null) {
                mPackageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            }
            byte[] cert = mPackageInfo.signatures[0].toByteArray();
            byte[] digest = MessageDigest.getInstance("SHA1").digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                String appendString = Integer.toHexString(0xFF & digest[i]).toUpperCase(Locale.US);
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString);
                if (i < digest.length - 1) {
                    hexString.append(":");
                }
            }
            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean checkAppInstalled(Context context, String pkgName) {
        return ScCommUtil.isMobileApp(context, pkgName);
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            return info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }


    private static Set<String> virtualPkgs;


    /**
     * 多开检测：/proc/self/maps 里映射了不止一个应用私有目录（/data/data/包名 或 /data/user/N/包名）
     * 时认为运行在多开环境；看到的包名记在 virtualPkgs
     */
    public static boolean check() {
        virtualPkgs = new HashSet<>();
        Pattern pattern = Pattern.compile("/data/(?:data|user/\\d+)/([^/\\s]+)");
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/maps"));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher matcher = pattern.matcher(line);
                if (matcher.find()) {
                    virtualPkgs.add(matcher.group(1));
                }
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return virtualPkgs.size() > 1;
    }

    /**
     * 按所有子项的高度设置 ListView 的高度（嵌套在 ScrollView 中时用）
     */
    public static void getListViewHeight(ListView listView) {
        CommUtil.setListViewHeightBasedOnChildren(listView);
    }

    /**
     * dp 转 px（参数为 dp 值）
     */
    public static int dip2px(Context context, float pxValue) {
        return ScreenUtil.dip2px(context, pxValue);
    }

    public static int px2dip(Context context, float pxValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (pxValue / metrics.density + 0.5f);
    }

    public static Object getString(Context context, String key) {
        return getPreferences(context).getAll().get(key);
    }


    /**
     * 前台任务栈顶 Activity 的类名
     */
    public static String getCurrentActivity(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
                return tasks.get(0).topActivity.getClassName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void putObject(Context context,
                                             String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("cj_ad_sp", Context.MODE_PRIVATE);
    }

    /**
     * 32位小写 MD5
     */
    public static String getMD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd HH:mm:ss
     */
    public static String changeDate(String inputTime) {
        try {
            long time = Long.parseLong(inputTime);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
        } catch (Exception e) {
            return inputTime;
        }
    }

}
