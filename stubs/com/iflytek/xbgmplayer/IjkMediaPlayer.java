// Stand-in for the iFlytek ijkplayer-based media player (closed native library, not in the tree): a silent player of zero length; prepare, start and completion are reported, no audio is decoded or played.
package com.iflytek.xbgmplayer;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Every callback goes through one main-looper Handler, so prepared, start, completion and
 * seek-complete listeners run after the calling method returns, with this passed as mp. Option,
 * display, volume, loop and audio-frame setters ignore their arguments, and the buffering, size,
 * error and info listeners are stored but never called.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener mOnPreparedListener;
    private OnStartListener mOnStartListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private String mDataSource;
    private boolean mPlaying;

    public interface IXAudioFrameListener {
        void onAudioFrame(byte[] data, int channels, int sampleRate, int sampleLen);
    }

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setDataSource(String path) throws IOException {
        mDataSource = path;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setLoopCount(int loopCount) {
    }

    public void setVolume(float leftVolume, float rightVolume) {
    }

    public void setAudioFrameListener(IXAudioFrameListener listener) {
    }

    public void prepareAsync() {
        final IMediaPlayer self = this;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(self);
                }
            }
        });
    }

    public void start() {
        mPlaying = true;
        final IMediaPlayer self = this;
        // One posted task reports start and then completion, so isPlaying is true only from
        // start() until this task runs on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnStartListener != null) {
                    mOnStartListener.onStart(self);
                }
                mPlaying = false;
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(self);
                }
            }
        });
    }

    public void pause() {
        mPlaying = false;
    }

    public void stop() {
        mPlaying = false;
    }

    public void reset() {
        mPlaying = false;
        mDataSource = null;
    }

    public void release() {
        mPlaying = false;
        // Clearing the Handler drops posted tasks that have not run yet, so their prepared, start,
        // completion or seek-complete callbacks never fire.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long msec) {
        final IMediaPlayer self = this;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) {
                    mOnSeekCompleteListener.onSeekComplete(self);
                }
            }
        });
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public long getDurationByPath() {
        return 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnStartListener(OnStartListener listener) {
        mOnStartListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}
