/*
 * Uploads log files from a process-wide instance on a dedicated HandlerThread. addLogFile records
 * the task's key, queues the task and posts uploadTask, which polls one task and hands it to
 * IXFileApi. The result callback clears the key; on success it deletes the file and posts the next
 * run after UPLOAD_DELAY_MS, and on failure it posts the next run at once. isPendingUpload lets
 * callers skip keys already queued or in flight, and destroySharedInstance clears both collections
 * and stops the worker thread.
 */
package com.iflytek.xrtcsdk.diagnostics;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.util.IXFileUtils;
import com.iflytek.xrtcsdk.basic.util.file.IXFileApi;
import com.iflytek.xrtcsdk.basic.util.file.IXFileCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LogUploader {
    public static final String TAG = "XLogUploadHelper";

    /**
     * Created by getSharedInstance and cleared by destroySharedInstance; both hold the class lock,
     * so creation and teardown cannot interleave.
     */
    public static LogUploader sharedInstance;
    public ConcurrentLinkedQueue<UploadTask> pendingFiles;
    /**
     * Holds the keys queued or being uploaded. A key is added on enqueue and removed when its upload
     * ends, so a failed file can be queued again.
     */
    public Map<String, String> uploadedPaths;

    public static final String WORKER_THREAD_NAME = "log_upload_worker";
    // 上传成功后处理下一个文件的延迟
    public static final int UPLOAD_DELAY_MS = 3000;
    /**
     * Runs uploadTask on workerThread; it is null after release, and each place that posts checks
     * for that.
     */
    public Handler workerHandler;
    public HandlerThread workerThread;
    public Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            // Each run takes at most one task. The next run comes from a success, after
            // UPLOAD_DELAY_MS, from a failure, or from another addLogFile.
            ConcurrentLinkedQueue<UploadTask> queue = pendingFiles;
            if (queue != null && !queue.isEmpty()) {
                UploadTask task = queue.poll();
                if (task != null) {
                    uploadLogFile(task.getKey(), task.getFilePath());
                }
            }
        }
    };

    public LogUploader() {
        workerThread = new HandlerThread(WORKER_THREAD_NAME);
        workerThread.start();

        workerHandler = new Handler(workerThread.getLooper());
        pendingFiles = new ConcurrentLinkedQueue<>();
        uploadedPaths = new HashMap<>();
    }

    /**
     * Fields are nulled, not only cleared, so callbacks of uploads still running find null and do
     * nothing. removeCallbacksAndMessages(null) drops runs already posted before the looper quits.
     */
    private synchronized void releaseResources() {
        if (uploadedPaths != null) {
            uploadedPaths.clear();
            uploadedPaths = null;
        }

        if (pendingFiles != null) {
            pendingFiles.clear();
            pendingFiles = null;
        }

        try {
            if (workerHandler != null) {
                workerHandler.removeCallbacksAndMessages(null);
                workerHandler = null;
            }

            if (workerThread != null) {
                workerThread.getLooper().quit();
                workerThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void destroySharedInstance() {
        synchronized (LogUploader.class) {
            if (sharedInstance != null) {
                IXLog.i(TAG, "destroySharedInstance: ");
                sharedInstance.releaseResources();
                sharedInstance = null;
            }
        }
    }

    public static synchronized LogUploader getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new LogUploader();
        }
        return sharedInstance;
    }

    /**
     * The key is recorded before queuing, so isPendingUpload already reports it. Adding a task
     * whose key is already recorded queues that task a second time.
     */
    public synchronized void addLogFile(UploadTask task) {
        if (task == null) {
            IXLog.d(TAG, "addLogFile: LogFileBean is null");
            return;
        }
        IXLog.d(TAG, "addLogFile： " + task.getKey());

        if (uploadedPaths != null) {
            uploadedPaths.put(task.getKey(), task.getKey());
        }

        if (pendingFiles != null) {
            pendingFiles.add(task);
        }

        scheduleUpload();
    }

    public synchronized boolean isPendingUpload(String tag) {
        if (uploadedPaths != null && uploadedPaths.containsKey(tag)) {
            return true;
        }
        return false;
    }

    public void scheduleUpload() {
        if (workerHandler != null) {
            // Removing first keeps at most one unstarted run of uploadTask posted; a run that is
            // already executing is not affected.
            workerHandler.removeCallbacks(uploadTask);
            workerHandler.post(uploadTask);
        }
    }

    private void uploadLogFile(String key, String path) {
        IXLog.d(TAG, "uploadLogFile: " + key);

        try {
            IXFileApi.getInstance().uploadFile(key, path, new IXFileCallBack() {
                @Override
                public void onFail(int errorCode, String errorMsg) {
                    IXLog.e(TAG, "onFail errorCode: " + errorCode + " errorMsg:" + errorMsg);
                    // The lock guards uploadedPaths, a plain HashMap that the synchronized methods
                    // also use. The failed task was already polled, so it is not retried here;
                    // freeing the key lets a caller add it again.
                    synchronized (LogUploader.this) {
                        if (uploadedPaths != null) {
                            uploadedPaths.remove(key);
                        }
                    }
                    scheduleUpload();
                }

                @Override
                public void onSuccess(String filePath) {
                    IXLog.d(TAG, "uploadFile onSuccess: " + filePath);
                    synchronized (LogUploader.this) {
                        if (uploadedPaths != null) {
                            uploadedPaths.remove(key);
                        }
                    }
                    // The file is deleted only after a successful upload. The delayed post
                    // replaces any run already waiting, so the next upload starts about
                    // UPLOAD_DELAY_MS later.
                    IXFileUtils.deleteFile(path);
                    Handler handler = workerHandler;
                    if (handler != null) {
                        handler.removeCallbacks(uploadTask);
                        handler.postDelayed(uploadTask, UPLOAD_DELAY_MS);
                    }
                }
            });
        } catch (Exception e) {
            // An exception from starting the upload is only logged; no callback runs, so the key
            // stays recorded and nothing posts the next run.
            Log.e(TAG, "uploadLogFile: ", e);
        }
    }

}
