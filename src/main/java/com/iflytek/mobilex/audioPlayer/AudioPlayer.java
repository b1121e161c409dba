package com.iflytek.mobilex.audioPlayer;

import android.media.MediaPlayer;

import com.iflytek.mobilex.OnStateChangedListener;

import java.io.IOException;

/**
 * Audio file player over MediaPlayer. States are 0 idle and 2 playing; the end of the file and
 * stopPlayback both return to 0. Changes and errors are reported to the OnStateChangedListener.
 */
public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final int IDLE_STATE = 0;
    public static final int PLAYING_STATE = 2;

    /** The file could not be read. */
    public static final int IO_ERROR = 1;
    /** The file could not be opened or decoded. */
    public static final int OPEN_ERROR = 2;

    private MediaPlayer mPlayer;
    private int mDuration;
    private int mState = IDLE_STATE;
    private OnStateChangedListener mListener;

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    /**
     * Duration in ms of the file being played, or of the last one after it stopped; 0 before any.
     */
    public int getDuration() {
        return mDuration;
    }

    /**
     * Opens the file (a path or a URL) and starts it: state 2 on success, otherwise an error from
     * state 0.
     */
    public void startPlayback(String path) {
        stopPlayback();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(path);
            mPlayer.setOnCompletionListener(this);
            mPlayer.setOnErrorListener(this);
            mPlayer.prepare();
            mPlayer.start();
        } catch (IOException e) {
            setError(IO_ERROR);
            return;
        } catch (RuntimeException e) {
            setError(OPEN_ERROR);
            return;
        }
        mDuration = mPlayer.getDuration();
        setState(PLAYING_STATE);
    }

    /**
     * Stops and releases the player and returns to state 0. Does nothing when idle.
     */
    public void stopPlayback() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.stop();
        mPlayer.release();
        mPlayer = null;
        setState(IDLE_STATE);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlayback();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setError(extra == MediaPlayer.MEDIA_ERROR_IO ? IO_ERROR : OPEN_ERROR);
        return true;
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
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
        int fromState = mState;
        mState = IDLE_STATE;
        if (mListener != null) {
            mListener.onError(fromState, error);
        }
    }
}
