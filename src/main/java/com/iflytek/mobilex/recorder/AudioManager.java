package com.iflytek.mobilex.recorder;

import android.media.MediaRecorder;

import com.iflytek.mobilex.OnStateChangedListener;

import java.io.File;
import java.io.IOException;

/**
 * Microphone recorder over MediaRecorder. Each recording goes to a new file in the directory
 * given to getInstance, named by its start time. States are 0 idle and 1 recording; every
 * change and every error is reported to the OnStateChangedListener on the calling thread.
 */
public class AudioManager {

    public static final int IDLE_STATE = 0;
    public static final int RECORDING_STATE = 1;

    /** The directory or the output file could not be written. */
    public static final int STORAGE_ERROR = 1;
    /** The recorder could not be started, or failed while recording. */
    public static final int OPEN_ERROR = 2;
    /** The microphone could not be taken as audio source (no RECORD_AUDIO permission). */
    public static final int PERMISSION_ERROR = 4;

    /**
     * The formats MediaRecorder writes itself. The JS parameter audioFormat names one of them.
     */
    public enum AudioFormat {
        AMR(MediaRecorder.OutputFormat.AMR_NB, MediaRecorder.AudioEncoder.AMR_NB, ".amr"),
        AAC(MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.AudioEncoder.AAC, ".m4a");

        final int outputFormat;
        final int encoder;
        final String suffix;

        AudioFormat(int outputFormat, int encoder, String suffix) {
            this.outputFormat = outputFormat;
            this.encoder = encoder;
            this.suffix = suffix;
        }
    }

    private static AudioManager sInstance;

    private final String mDir;
    private AudioFormat mFormat = AudioFormat.AMR;
    private MediaRecorder mRecorder;
    private String mCurrentFilePath;
    private int mState = IDLE_STATE;
    private OnStateChangedListener mListener;

    private AudioManager(String dir) {
        mDir = dir;
    }

    /**
     * One recorder per process; the directory of the first call is kept.
     */
    public static synchronized AudioManager getInstance(String dir) {
        if (sInstance == null) {
            sInstance = new AudioManager(dir);
        }
        return sInstance;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    /**
     * Applies to the next recording.
     */
    public void setFormat(AudioFormat format) {
        mFormat = format;
    }

    /**
     * Path of the current recording, or of the last one once it has stopped.
     */
    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }

    /**
     * Starts recording into a new file: state 1 on success, otherwise an error from state 0.
     */
    public void prepareAudio() {
        release();
        File dir = new File(mDir);
        if (!dir.exists() && !dir.mkdirs()) {
            setError(STORAGE_ERROR);
            return;
        }
        File file = new File(dir, System.currentTimeMillis() + mFormat.suffix);
        mCurrentFilePath = file.getAbsolutePath();

        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        } catch (RuntimeException e) {
            setError(PERMISSION_ERROR);
            return;
        }
        mRecorder.setOutputFormat(mFormat.outputFormat);
        mRecorder.setAudioEncoder(mFormat.encoder);
        mRecorder.setOutputFile(mCurrentFilePath);
        mRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                setError(OPEN_ERROR);
            }
        });
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            setError(STORAGE_ERROR);
            return;
        }
        try {
            mRecorder.start();
        } catch (RuntimeException e) {
            setError(OPEN_ERROR);
            return;
        }
        setState(RECORDING_STATE);
    }

    /**
     * Stops the recording, keeps its file and returns to state 0. Does nothing when idle.
     */
    public void release() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet; the recorder is released all the same.
        }
        mRecorder.release();
        mRecorder = null;
        setState(IDLE_STATE);
    }

    private void setState(int state) {
        if (state == mState) {
            return;
        }
        int fromState = mState;
        mState = state;
        if (mListener != null) {
            mListener.onStateChanged(fromState, state);
        }
    }

    private void setError(int error) {
        if (mRecorder != null) {
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
        int fromState = mState;
        mState = IDLE_STATE;
        if (mListener != null) {
            mListener.onError(fromState, error);
        }
    }
}
