package com.iflytek.plugin.download.entity;

/**
 * The state of one task as the page and the task screen see it. Serialized to JSON for each
 * progress update.
 */
public class DownloadResponse {
    private String url;
    private String fileName;
    /**
     * 0 connecting, 1 downloading, 2 finished, 3 failed, 4 cancelled, 5 paused.
     */
    private int status;
    /**
     * Total size in bytes.
     */
    private long size;
    /**
     * Bytes downloaded so far.
     */
    private long hasDownSize;
    /**
     * Percent, 0 to 100.
     */
    private float process;
    /**
     * kb/s.
     */
    private float speed;
    public boolean finished;
    /**
     * Selection in the task screen only; not sent to the page.
     */
    private transient boolean selected;

    public DownloadResponse() {
    }

    public DownloadResponse(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getHasDownSize() {
        return hasDownSize;
    }

    public void setHasDownSize(long hasDownSize) {
        this.hasDownSize = hasDownSize;
    }

    public float getProcess() {
        return process;
    }

    public void setProcess(float process) {
        this.process = process;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
