package com.iflytek.xrtcsdk.diagnostics;

public interface FileChangeListener {
    /**
     * @param path   the log (or zip) file that is complete
     * @param isFull true for a file found from an earlier run
     */
    void onFileChanged(String path, boolean isFull);
}
