package com.briravel.zgt.hydra.bean;

/**
 * EventBus event: screen recording has started (ScWebActivity → ScanRecordPlugin).
 */
public class RecordResponseBean {

    private boolean recording;

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }
}
