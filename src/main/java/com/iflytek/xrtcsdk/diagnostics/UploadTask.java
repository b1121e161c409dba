package com.iflytek.xrtcsdk.diagnostics;

/**
 * A log file waiting for upload: key is its file name, filePath its full path.
 */
public class UploadTask {
    private final String key;
    private final String filePath;

    public UploadTask(String key, String filePath) {
        this.key = key;
        this.filePath = filePath;
    }

    public String getKey() {
        return key;
    }

    public String getFilePath() {
        return filePath;
    }
}
