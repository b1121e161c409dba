/*
 * Posts a simple notification that opens the app's MainActivity when tapped. showNotification
 * drives the sequence: it checks the notification permission, registers the channel, resolves the
 * launcher icon, builds an immutable PendingIntent and posts. All notifications share the one
 * channel CHANNEL_ID, so the channel is registered before the builder that names it is posted. The
 * ID is the current time in seconds, so two posts within the same second replace each other
 * (12,345,678 ms gives ID 12,345).
 */
package com.jalvimex.chaken.incall.utils;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.jalvimex.chaken.utils.WriteFileLogUtils;

public class NotificationHelper {
    private static final String CHANNEL_ID = "chaken_channel_id";

    /**
     * 显示一个对Android版本兼容的通知
     *
     * @param context 应用上下文
     * @param title 通知标题
     * @param content 通知内容
     */
    public static void showNotification(Context context, String title, String content) {
        // 检查通知权限
        if (!hasNotificationPermission(context)) {
            // 日志记录
            WriteFileLogUtils.addLog(Log.INFO, "NotificationHelper", "通知权限未授予，无法显示通知");
            // Without the permission nothing is posted, and the caller gets no signal beyond the
            // file log entry.
            return;
        }

        // 创建通知渠道(适用于Android 8.0及以上版本)
        createNotificationChannel(context);

        // 获取应用桌面图标
        int iconResource = getAppLauncherIcon(context);

        // 通知点击跳转意图
        PendingIntent pendingIntent = null;
        Intent intent = new Intent();
        // The target is named by string, so renaming that activity class is not caught at compile
        // time.
        intent.setClassName(context, "com.jalvimex.chaken.incall.MainActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
        // PendingIntent, updated in place; FLAG_IMMUTABLE gives the mutability flag Android 12
        // requires.
        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // 创建通知构建器
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconResource)
                .setContentTitle(title)
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true); // 设置点击后自动取消通知

        // 获取通知管理器
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // 显示通知
        notificationManager.notify((int) (System.currentTimeMillis() / 1000), builder.build());
    }

    /**
     * 检查是否已授予通知权限
     *
     * @param context 应用上下文
     * @return 是否已授予通知权限
     */
    private static boolean hasNotificationPermission(Context context) {
        // Before Android 13 there is no runtime notification permission, so the check passes,
        // though the user can still turn notifications off in settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13及以上版本检查通知权限
            return ContextCompat.checkSelfPermission(context,
                    Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            // Android 13以下版本，通知权限默认授予
            return true;
        }
    }

    /**
     * Registering an existing channel ID again only updates its name and description, so calling
     * this on every post creates no duplicates.
     */
    private static void createNotificationChannel(Context context) {
        // The app label feeds the channel name and description that users see in the system
        // notification settings.
        String appName = getAppName(context);
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                appName+"通知", // 渠道名称
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(appName+"应用通知");

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * 获取应用名称
     */
    private static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("NotificationHelper", "获取应用名称失败", e);
        }
        // Reached only when the package lookup fails; the generic label keeps the channel name
        // non-empty.
        return "应用"; // 默认值
    }

    /**
     * 获取应用桌面图标资源 ID
     *
     */
    private static int getAppLauncherIcon(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // applicationInfo.icon is the manifest's application icon resource, used here as the
            // small status-bar icon.
            return applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("NotificationHelper", "获取应用图标失败", e);
            // 返回默认图标资源
            return android.R.drawable.ic_dialog_info;
        }
    }
}
