/*
 * Holds one download's url, target directory, file name, total length, progress and status, the
 * same six values DbHelper stores in its columns.
 */
package com.iflytek.plugin.download.entity;

/**
 * One file to download and how far it got; stored by DbHelper under its url.
 */
public class FileInfo {
    private String url;
    private String downloadDir;
    private String fileName;
    private long length;
    /**
     * Stored in DbHelper's finished column, beside length.
     */
    private long finished;
    /**
     * 0 connecting, 1 downloading, 2 finished, 3 failed, 4 cancelled, 5 paused.
     */
    private int status;

    public FileInfo() {
    }

    /**
     * File name stays null and length, finished and status stay 0; DownTaskActivity builds its new
     * tasks this way.
     */
    public FileInfo(String url, String downloadDir) {
        this.url = url;
        this.downloadDir = downloadDir;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
