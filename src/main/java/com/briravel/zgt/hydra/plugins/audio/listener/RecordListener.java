package com.briravel.zgt.hydra.plugins.audio.listener;

import com.briravel.zgt.hydra.plugins.audio.AudioCallback;
import com.briravel.zgt.hydra.plugins.audio.SysCode;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.mobilex.recorder.AudioManager;

/**
 * Recording progress for AudioRecordPlugin's record listener: {"currentTime": ms} each second,
 * then the end of recording.
 */
public class RecordListener extends ProgressTicker {

    private final AudioManager audioManager;

    public RecordListener(AudioCallback callback, AudioManager audioManager) {
        super(callback, AudioCallback.EVENT_RECORD_LISTEN);
        this.audioManager = audioManager;
    }

    /**
     * Recorder errors as in RecordManager: 2 cannot open, 1 I/O, 3 busy, 4 no permission,
     * anything else undefined.
     */
    @Override
    int mapError(int code) {
        switch (code) {
            case 2:
                return SysCode.OPEN_RECORDER_FAIL;
            case 1:
                return JsResult.IO_ERROR;
            case 3:
                return SysCode.RECORDER_IS_BUSY;
            case 4:
                return JsResult.NO_RECORD_PERMISSION;
            default:
                return JsResult.ERROR_UNDEF;
        }
    }
}
