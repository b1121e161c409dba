package com.iflytek.plugin.download.downloader;

import com.iflytek.plugin.download.entity.DownloadResponse;
import com.iflytek.plugin.download.entity.FileInfo;
import com.iflytek.plugin.download.listener.DownloadTaskCallback;
import com.iflytek.plugin.download.manager.DownLoaderManger;
import com.iflytek.plugin.download.storage.DbHelper;

/**
 * One download task, run on a DownLoaderManger worker thread. Subclasses do the transfer and
 * report each state change through {@link #callback}.
 * <p>
 * downloadStatus: 0 connecting, 1 downloading, 2 finished, 3 failed, 4 cancelled, 5 paused. The
 * manager writes 4 and 5 from other threads; the transfer loop watches for them.
 */
public abstract class BaseFileDownloader implements Runnable {

    protected FileInfo info;
    protected DownloadResponse entity;
    protected DbHelper helper;
    protected String mDownloadUrl;
    protected String mDownloadDir;
    protected volatile int downloadStatus;
    protected long downloadsize;
    protected float progress;
    protected float speed;
    /**
     * Replace a file of the same name instead of picking a new name.
     */
    protected boolean overrideFile;

    private final DownloadTaskCallback taskCallback;
    private DownLoaderManger manager;

    public BaseFileDownloader(FileInfo info, DownloadTaskCallback callback) {
        this.info = info;
        this.taskCallback = callback;
        this.mDownloadUrl = info.getUrl();
        this.mDownloadDir = info.getDownloadDir();
        this.entity = new DownloadResponse(mDownloadUrl);
        this.helper = DbHelper.getInstance();
    }

    /**
     * Copies the state into the response and hands it to the task callback. A finished or failed
     * task leaves the manager, so its url can be downloaded again.
     */
    protected void callback(int status, long downloadsize, float progress, float speed) {
        entity.setStatus(status);
        entity.setHasDownSize(downloadsize);
        entity.setProcess(progress);
        entity.setSpeed(speed);
        if (taskCallback != null) {
            taskCallback.callback(entity);
        }
        if ((status == 2 || status == 3) && manager != null) {
            manager.onTaskEnd(this);
        }
    }

    @Override
    public abstract void run();

    /**
     * Stops the task; with isDelete the partial (or, once finished, the downloaded) file is
     * removed.
     */
    public abstract void cancel(boolean isDelete);

    public String getUrl() {
        return mDownloadUrl;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public DownloadResponse getEntity() {
        return entity;
    }

    public void setOverrideFile(boolean overrideFile) {
        this.overrideFile = overrideFile;
    }

    public void setManager(DownLoaderManger manager) {
        this.manager = manager;
    }

    /**
     * Asks a running transfer to stop after its current block; it then reports status 5.
     */
    public void pause() {
        downloadStatus = 5;
    }

    /**
     * Pauses a task that was still waiting for a worker and reports it at once.
     */
    public void pauseQueued() {
        downloadStatus = 5;
        info.setStatus(5);
        callback(downloadStatus, downloadsize, progress, 0f);
    }
}
