/*
 * Singleton state machine around the recorder's AudioManager, which records into the default voice
 * directory. Requests check and set mCurrentState under sStateLock, then call the recorder. The
 * recorder's state changes and errors come back to one listener, which stores the reported state
 * and resolves a pending start or stop through handleSuccess or handleFailed. Unlike
 * PlayerManager, the listener swaps the state inside the lock but makes its callbacks outside it.
 */
package com.briravel.zgt.hydra.plugins.audio.handler;

import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.OnStateChangedListener;
import com.iflytek.mobilex.recorder.AudioManager;
import com.briravel.zgt.hydra.plugins.audio.AudioCallback;
import com.briravel.zgt.hydra.plugins.audio.IAudioHandler;
import com.briravel.zgt.hydra.plugins.audio.SysCode;
import com.briravel.zgt.hydra.plugins.audio.listener.RecordListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordManager implements IAudioHandler {

    private static final String TAG = RecordManager.class.getSimpleName();

    private static final int PREPARE_START_RECORD = 1000;
    private static final int PREPARE_STOP_RECORD = 2000;
    private static final int LISTEN_RECORDING = 3000;

    private static final String PARAM_FILE_PATH = "filePath";


    private AudioManager mAudioManager;
    private RecordListener mRecordListener;
    // 0 is idle, 1 is recording; the other values are the constants above
    private static Integer mCurrentState = 0;
    private static final Object sStateLock = new Object();
    private AudioCallback mStartRecordCallback;

    private AudioCallback mRecordDoneCallback;
    private static RecordManager sInstance;

    private RecordManager(){
        mAudioManager = AudioManager.getInstance(SysCode.DEFAULT_VOICE_DIR);
        mAudioManager.setOnStateChangedListener(mStateChangeListener);
    }

    public static RecordManager getInstance() {
        if (sInstance == null) {
            sInstance = new RecordManager();
        }
        return sInstance;
    }

    /**
     * The name is uppercased before the lookup, so its case does not matter. A name with no
     * matching constant makes valueOf throw IllegalArgumentException.
     */
    public void setFormat(String format) {
        mAudioManager.setFormat(AudioManager.AudioFormat.valueOf(format.toUpperCase()));
    }

    public int getState() {
        return mCurrentState;
    }

    public void startRecord(AudioCallback callback) {
        synchronized(sStateLock) {
            // Any non-idle state, including a stop in progress, reports RECORDER_IS_BUSY.
            if (mCurrentState != 0) {
                UnicLog.i(TAG, "START_RECORD_ERR_STATE:" + mCurrentState);
                callback.callback(AudioCallback.EVENT_RECORD, SysCode.RECORDER_IS_BUSY, null, 0);
                return;
            }
            mCurrentState = PREPARE_START_RECORD;
        }
        // Kept until the recorder reports state 1, or fails from state 0.
        mStartRecordCallback = callback;
        mAudioManager.prepareAudio();
    }

    public void listenRecording(AudioCallback callback) {
        synchronized(sStateLock) {
            // Listening starts only while recording (1). A second listen is a duplicate, and any
            // other state means nothing is recording.
            if (mCurrentState != 1) {
                UnicLog.i(TAG, "LISTEN_RECORD_ERR_STATE:" + mCurrentState);
                int errorCode;
                if (mCurrentState == LISTEN_RECORDING) {
                    errorCode = SysCode.DUPLICATE_RECORD_LISTEN_TASK;
                } else {
                    errorCode = SysCode.RECORD_LISTEN_FOR_NOTHING;
                }
                callback.callback(AudioCallback.EVENT_RECORD_LISTEN, errorCode, null, 0);
                return;
            }
            mCurrentState = LISTEN_RECORDING;
        }
        // A new RecordListener replaces any earlier one.
        mRecordListener = new RecordListener(callback, mAudioManager);
        mRecordListener.startListenering();
    }

    public void stopRecord(AudioCallback callback) {
        synchronized(sStateLock) {
            // Recording or listening can be stopped. A stop in progress reports a duplicate, and
            // any other state reports that recording has stopped.
            if (mCurrentState != 1 && mCurrentState != LISTEN_RECORDING) {
                UnicLog.i(TAG, "STOP_RECORD_ERR_STATE:" + mCurrentState);
                int errorCode;
                if (mCurrentState == PREPARE_STOP_RECORD) {
                    errorCode = SysCode.DUPLICATE_RECORD_STOP_TASK;
                } else {
                    errorCode = SysCode.RECORD_HAS_STOPPED;
                }
                callback.callback(AudioCallback.EVENT_RECORD_STOP, errorCode, null, 0);
                return;
            }
            mCurrentState = PREPARE_STOP_RECORD;
        }
        // Listening ends first, then release asks the recorder to stop. The file path is sent when
        // the recorder reports state 0.
        if (mRecordListener != null) {
            mRecordListener.stopListenering();
        }
        mRecordDoneCallback = callback;
        mAudioManager.release();
    }

    /**
     * Sends no callback and leaves mCurrentState to the recorder's next report.
     */
    public void passiveStopRecord() {
        if (mRecordListener != null) {
            mRecordListener.stopListenering();
        }
        mAudioManager.release();
    }

    private OnStateChangedListener mStateChangeListener = new OnStateChangedListener() {
        @Override
        public void onStateChanged(int fromState, int toState) {
            UnicLog.i(TAG, "onStateChange: FromState:" + fromState + "&ToState:" + toState);
            int lastState;
            // The previous state is captured in the same locked step, and below it decides whether
            // a request is waiting for this change.
            synchronized (sStateLock) {
                lastState = mCurrentState;
                mCurrentState = toState;
            }
            // Only a prepare state leads to an answer; a change seen while idle, recording or
            // listening just stores the new state.
            switch (lastState) {
                case PREPARE_START_RECORD:
                case PREPARE_STOP_RECORD:
                    handleSuccess(fromState, toState);
                    break;
            }
        }

        @Override
        public void onError(int fromState, int error) {
            UnicLog.i(TAG, "onError: FromState:" + fromState + "&Error:" + error);
            // Only a failed start or a failure while recording is reported. Failures during a stop
            // or while listening send nothing, and the state resets to idle in every case.
            switch (mCurrentState) {
                case PREPARE_START_RECORD:
                case 1:
                    handleFailed(fromState, error);
                    break;
            }
            synchronized (sStateLock) {
                mCurrentState = 0;
            }
        }
    };

    @Override
    public void handleSuccess(int fromState, int toState) {
        UnicLog.i(TAG, "RecordSuccess: FromState:" + fromState + "&ToState:" + toState);
        // On 0 the waiting stop gets a JSON object whose filePath comes from getCurrentFilePath.
        // On 1 the start gets an empty object {}.
        switch (toState) {
            case 0:
                if (mRecordDoneCallback != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(PARAM_FILE_PATH, mAudioManager.getCurrentFilePath());
                    } catch (JSONException e) {

                    }
                    mRecordDoneCallback.callback(AudioCallback.EVENT_RECORD_STOP, JsResult.OK, jsonObject.toString(), 0);
                    mRecordDoneCallback = null;
                }
                break;
            case 1:
                mStartRecordCallback.callback(AudioCallback.EVENT_RECORD, JsResult.OK, new JSONObject().toString(), 0);
                mStartRecordCallback = null;
                break;
        }
    }

    @Override
    public void handleFailed(int fromState, int errorCode) {
        UnicLog.i(TAG, "Record fail, fromState:" + fromState + ", errorCode:" + errorCode);
        // fromState 0 is a failed start, mapped as 2 to OPEN_RECORDER_FAIL, 1 to IO_ERROR, 3 to
        // RECORDER_IS_BUSY, 4 to NO_RECORD_PERMISSION, and anything else to ERROR_UNDEF. fromState
        // 1 passes the code to the RecordListener.
        switch (fromState) {
            case 0:
                switch (errorCode) {
                    case 2:
                        mStartRecordCallback.callback(AudioCallback.EVENT_RECORD, SysCode.OPEN_RECORDER_FAIL, null, 0);
                        break;
                    case 1:
                        mStartRecordCallback.callback(AudioCallback.EVENT_RECORD, JsResult.IO_ERROR, null, 0);
                        break;
                    case 3:
                        mStartRecordCallback.callback(AudioCallback.EVENT_RECORD, SysCode.RECORDER_IS_BUSY, null, 0);
                        break;
                    case 4:
                        mStartRecordCallback.callback(AudioCallback.EVENT_RECORD, JsResult.NO_RECORD_PERMISSION, null, 0);
                        break;
                    default:
                        mStartRecordCallback.callback(AudioCallback.EVENT_RECORD, JsResult.ERROR_UNDEF, "record error", 0);
                        break;
                }
                mStartRecordCallback = null;
                break;
            case 1:
                if (mRecordListener != null) {
                    mRecordListener.setErrorCode(errorCode);
                }
                break;
        }
    }
}
