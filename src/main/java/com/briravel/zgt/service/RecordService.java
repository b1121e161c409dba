/*
 * Records the screen and microphone into a 3GP file: a MediaProjection's VirtualDisplay draws onto
 * the MediaRecorder's input surface. Clients bind and take the service from RecordBinder, then
 * hand it the screen-capture permission result with setMediaProject and set the dpi and file path.
 * They then call startRecord and later stopRecord; startNotification puts the service in the
 * foreground with a recording notice. The running flag keeps a recording from starting twice and
 * makes stopRecord return false when idle. onDestroy stops any recording before releasing the
 * recorder.
 */
package com.briravel.zgt.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.briravel.zgt.R;

import java.io.IOException;

public class RecordService extends Service {

    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;

    private HandlerThread serviceThread;
    private boolean running;
    /**
     * These fixed values size both the encoded video and the virtual display, so the two always
     * match.
     */
    private int width = 720;
    private int height = 1080;
    private int dpi;
    private String filePath;

    @Override
    public IBinder onBind(Intent intent) {
        return new RecordBinder();
    }


    public class RecordBinder extends Binder {
        public RecordService getRecordService() {
            return RecordService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();                //创建后台线程并开启
        serviceThread = new HandlerThread("service_thread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        serviceThread.start();
        running = false;
        // One MediaRecorder serves the whole service life; stopRecord resets it so it can be
        // configured again, and only onDestroy releases it.
        mediaRecorder = new MediaRecorder();
    }

    public void startNotification() {
        Intent nfIntent = new Intent(this, RecordService.class);
        PendingIntent pi = null;
        // From Android 12 on, the PendingIntent carries only FLAG_IMMUTABLE; earlier versions also
        // get FLAG_ONE_SHOT, so the intent can be sent once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getActivity(this, 0, nfIntent,  PendingIntent.FLAG_IMMUTABLE);
        }else {
            pi = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }


        Notification notification = new NotificationCompat.Builder(this, "RecordService_CHANNEL_ID")
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_login))
                .setSmallIcon(R.mipmap.icon_login)
                .setContentTitle("屏幕录制")
                .setContentText("智桂通正在进行屏幕录制")
                .setContentIntent(pi)
                .build();

        String Id = "RecordService_CHANNEL_ID";
        String Name = "NOTIFICATION_CHANNEL_NAME";
        String Description = "NOTIFICATION_CHANNEL_DESC";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel notificationChannel = new NotificationChannel(Id, Name, importance);
        notificationChannel.setDescription(Description);

        NotificationManager m = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        m.createNotificationChannel(notificationChannel);


        // The channel with the id given to the builder is created just above, so the notification
        // posts on an existing channel when the service enters the foreground.
        startForeground(1, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // stopRecord returns at once when nothing is recording; otherwise it stops and resets the
        // recorder, which must happen before release.
        stopRecord();
        mediaRecorder.release();
        serviceThread.quit();
        super.onDestroy();
    }

    /**
     * 用于设置录制实例
     *
     * @param resultCode : 授权结果，判断是否授权成功
     * @param intent     : 授权信息，用于创建MediaProject
     */
    public void setMediaProject(int resultCode, Intent intent, MediaProjectionManager mediaProjectionManager) {
        // startRecord refuses to run until this has set a projection.
        mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, intent);
    }

    /**
     * 判断是否正在录制
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 用于配置录屏的参数，在录屏开始前调用
     */
    public void setConfig(int width, int height, int dpi) {
        this.dpi = dpi;
    }

    /**
     * 用于设置录屏的保存路径，在录屏开始前调用
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * 用于开始录屏，不要忘了配置录屏权限哦
     */
    public boolean startRecord() {
        // Returns false without touching the recorder when no projection is set or a recording is
        // already running.
        if (mediaProjection == null || running) {
            return false;
        }
        try {
            initRecorder();
        } catch (IllegalStateException e) {
            return false;
        }
        // The virtual display is created only after prepare succeeded, because a SURFACE-source
        // recorder's input surface exists only once it is prepared.
        createVirtualDisplay();  // 创建录屏用的 VirtualDisplay
        mediaRecorder.start();
        running = true;
        return true;
    }

    /**
     * 用于停止录屏，在录屏完成后或服务关闭的时候调用
     */
    public boolean stopRecord() {
        if (!running) {
            return false;
        }
        // running is cleared first, so a second call returns false at once.
        running = false;
        // The recorder is stopped and reset to idle, then the display and the projection are
        // released; a stopped projection can't be reused, so the next recording needs a new
        // setMediaProject call.
        mediaRecorder.stop();
        mediaRecorder.reset();
        virtualDisplay.release();
        mediaProjection.stop();

        stopForeground(1);            //关闭通知

        return true;
    }

    private void createVirtualDisplay() {
        virtualDisplay = mediaProjection.createVirtualDisplay("MainScreen", width, height, dpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
    }

    private void initRecorder() {
        // MediaRecorder requires sources first, then the output format, then file, size and
        // encoders, then prepare; calling them out of order throws IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setOutputFile(filePath);
        mediaRecorder.setVideoSize(width, height);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // 512 * 1024 gives 524288 bits per second, at 30 frames per second.
        mediaRecorder.setVideoEncodingBitRate(512 * 1024);
        mediaRecorder.setVideoFrameRate(30);
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            // A failed prepare resets the recorder and is reported to startRecord, which then
            // returns false.
            e.printStackTrace();
            mediaRecorder.reset();
            throw new IllegalStateException(e);
        }
    }
}
