package com.iflytek.plugin.download.manager;

import com.iflytek.plugin.download.config.Config;
import com.iflytek.plugin.download.downloader.BaseFileDownloader;
import com.iflytek.plugin.download.storage.DbHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs download tasks, at most Config.getMaxChannel() at a time, and keeps them by url until they
 * finish, fail or are cancelled.
 */
public class DownLoaderManger {

    private static DownLoaderManger instance;

    private final Map<String, BaseFileDownloader> tasks = new ConcurrentHashMap<>();
    private final ThreadPoolExecutor executor;

    private DownLoaderManger() {
        int channels = Config.getMaxChannel();
        executor = new ThreadPoolExecutor(channels, channels, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    public static synchronized DownLoaderManger getInstance() {
        if (instance == null) {
            instance = new DownLoaderManger();
        }
        return instance;
    }

    /**
     * @return whether a task for this url is queued, running or paused.
     */
    public boolean isExist(String url) {
        return url != null && tasks.containsKey(url);
    }

    /**
     * @return the task queued, running or paused for this url, or null.
     */
    public BaseFileDownloader getTask(String url) {
        return url == null ? null : tasks.get(url);
    }

    public void addTask(BaseFileDownloader task, boolean overrideFile) {
        task.setOverrideFile(overrideFile);
        task.setManager(this);
        tasks.put(task.getUrl(), task);
        applyMaxChannel();
        executor.execute(task);
    }

    /**
     * Restarts a paused task; it continues from the bytes already downloaded.
     */
    public void resumeDownloadTask(String url) {
        BaseFileDownloader task = tasks.get(url);
        if (task != null && task.getDownloadStatus() == 5) {
            applyMaxChannel();
            executor.execute(task);
        }
    }

    public void pauseDownloadTask(String url) {
        BaseFileDownloader task = tasks.get(url);
        if (task == null) {
            return;
        }
        if (executor.remove(task)) {
            task.pauseQueued();
        } else {
            task.pause();
        }
    }

    /**
     * Cancels the task and keeps whatever file it wrote.
     */
    public void cancelDownloadTask(String url) {
        cancelDownloadTask(url, false);
    }

    public void cancelDownloadTask(String url, boolean isDelete) {
        BaseFileDownloader task = tasks.remove(url);
        if (task == null) {
            return;
        }
        executor.remove(task);
        task.cancel(isDelete);
        DbHelper helper = DbHelper.getInstance();
        if (helper != null) {
            helper.deleteData(url);
        }
    }

    public void cancelAllTask(boolean isDelete) {
        List<String> urls = new ArrayList<>(tasks.keySet());
        for (String url : urls) {
            cancelDownloadTask(url, isDelete);
        }
    }

    /**
     * Stops the workers and forgets every task; the next getInstance builds a new manager.
     */
    public void destory() {
        executor.shutdownNow();
        tasks.clear();
        synchronized (DownLoaderManger.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * Called by a task that finished or failed.
     */
    public void onTaskEnd(BaseFileDownloader task) {
        tasks.remove(task.getUrl(), task);
    }

    private void applyMaxChannel() {
        int channels = Config.getMaxChannel();
        if (channels > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(channels);
            executor.setCorePoolSize(channels);
        } else if (channels < executor.getMaximumPoolSize()) {
            executor.setCorePoolSize(channels);
            executor.setMaximumPoolSize(channels);
        }
    }
}
