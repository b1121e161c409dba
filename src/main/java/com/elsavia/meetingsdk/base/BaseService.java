/*
 * Runs as a foreground service. onCreate registers a low-importance notification channel and
 * builds an ongoing notification whose tap reopens the host app. It then promotes itself with
 * startForeground. onStartCommand asks the system to recreate the service if it is killed.
 * onDestroy removes the notification, and binding is not supported.
 */
package com.elsavia.meetingsdk.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.utils.ApkUtil;
import com.elsavia.meetingsdk.utils.StringUtil;

public class BaseService extends Service {
    private static final String TAG = "BaseService";
    private static final String CHANNEL_NAME = "elsavia screen share server";
    private static final String CHANNEL_ID = "com.elsavia.conference";
    /**
     * Turned into the numeric notification id by StringUtil.createID, so the id is derived from
     * this tag.
     */
    private static final String SERVICE_NOTIFICATION_TAG = "elsavia_screenshare_service_notification";

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.d(TAG, "onCreate");
        createNotificationChannel();
    }

    public void createNotificationChannel() {
        DebugLog.d(TAG, "createNotificationChannel: ");
        // Stays null if the launch intent cannot be built; the notification is then posted without
        // a content intent.
        PendingIntent intent = null;
        try {
            String packageName = getApplication().getPackageName();
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras. FLAG_IMMUTABLE is mandatory when targeting Android 12 or later.
            intent = PendingIntent.getActivity(this, 0, ApkUtil.getAppOpenIntentByPackageName(getApplication().getApplicationContext(), packageName), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } catch (Exception exception) {
            DebugLog.e(TAG, "createNotificationChannel: ", exception);
        }
        // IMPORTANCE_LOW shows the notification without sound.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // The icon and title come from the host application's own icon and label resource, so the
        // text matches whichever app embeds this class.
        Notification notification = builder
                .setSmallIcon(getApplication().getApplicationInfo().icon)
                .setContentTitle(getApplication().getString(getApplication().getApplicationInfo().labelRes))
                .setContentText("讯飞听见会议正在运行中")
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setOngoing(true)
                .build();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before startForeground posts a notification on CHANNEL_ID.
        manager.createNotificationChannel(channel);
        // Called from onCreate so the service enters the foreground promptly after
        // startForegroundService, as Android requires.
        startForeground(StringUtil.createID(SERVICE_NOTIFICATION_TAG), notification);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system restart the service after it is killed, with a null
        // Intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.d(TAG, "onDestroy: ");
        // Passing true also removes the ongoing notification.
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started and stopped.
        return null;
    }
}
