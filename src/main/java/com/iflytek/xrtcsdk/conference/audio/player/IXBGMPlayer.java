/*
 * Wraps an IjkMediaPlayer that plays one background music track from a path. It reports start,
 * progress and completion to an IXMusicPlayObserver under a music id, and forwards player events
 * to optional PlayerListener callbacks. The constructor starts a worker HandlerThread, configures
 * the native player and attaches the internal listeners; start(path) then resets the player and
 * prepares it asynchronously, and the prepared callback begins playback. While playing, a
 * self-rescheduling message on the worker thread reports the position once a second. mCurrentState
 * gates pause, resume and seeks through isInPlayableState, and calls on the native player are
 * serialized on mMediaLock.
 */
package com.iflytek.xrtcsdk.conference.audio.player;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.iflytek.xbgmplayer.IMediaPlayer;
import com.iflytek.xbgmplayer.IjkMediaPlayer;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.conference.audio.IXMusicPlayObserver;
import com.iflytek.xrtcsdk.diagnostics.LogConstants;
import com.iflytek.xrtcsdk.diagnostics.RecordOptLog;
import com.iflytek.xrtcsdk.engine.media.player.PlayerErrorCode;
import com.iflytek.xrtcsdk.engine.media.player.listener.BufferUpdateListener;
import com.iflytek.xrtcsdk.engine.media.player.listener.CompletionListener;
import com.iflytek.xrtcsdk.engine.media.player.listener.ErrorListener;
import com.iflytek.xrtcsdk.engine.media.player.listener.InfoListener;
import com.iflytek.xrtcsdk.engine.media.player.listener.ListenerType;
import com.iflytek.xrtcsdk.engine.media.player.listener.PlayerListener;
import com.iflytek.xrtcsdk.engine.media.player.listener.PreparedListener;
import com.iflytek.xrtcsdk.engine.media.player.listener.SeekCompleteListener;
import com.iflytek.xrtcsdk.engine.media.player.listener.VideoSizeListener;

import java.io.IOException;

public final class IXBGMPlayer {
    public static final String TAG = "IXBGMPlayer";

    /**
     * Registered PlayerListener callbacks, one slot per ListenerType. Registering another listener
     * of the same type replaces the previous one. A slot stays null until registered, so each
     * internal listener checks it before forwarding.
     */
    public BufferUpdateListener mIFVBufferUpdateListener;
    public CompletionListener mIFVCompletionListener;
    public ErrorListener mIFVErrorListener;
    public InfoListener mIFVInfoListener;
    public PreparedListener mIFVPreparedListener;
    public SeekCompleteListener mIFVSeekCompleteListener;
    public VideoSizeListener mIFVVSizeChangedListener;
    /**
     * The native player. It becomes null after release, which is why every accessor below checks
     * it while holding mMediaLock.
     */
    public IjkMediaPlayer mMediaPlayer;
    /**
     * Guards calls on mMediaPlayer. Public methods hold it while calling getters that take it
     * again, which works because Java monitors are reentrant; for example, fastBack holds it while
     * calling getCurrentTime and seekToTime.
     */
    public final Object mMediaLock = new Object();
    /**
     * Kept so that start() can reattach the display after resetting the player.
     */
    public SurfaceHolder mSurfaceHolder;
    public IXMusicPlayObserver mPlayObserver;
    /**
     * Passed back in every observer callback; set together with the observer in setMusicObserver.
     */
    public int mMusicId;
    // -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 complete
    public int mCurrentState = 0;
    /**
     * Last buffering percentage reported by the player; reset to 0 whenever a new source is
     * loaded.
     */
    public int mCurrentBufferPercent = 0;
    /**
     * True only after initPlayer finished its option setup without an exception. release clears
     * it, and only the constructor calls initPlayer, so a released instance cannot be used again.
     */
    public boolean isInitialized = false;
    public String mUrl;
    /**
     * Handle passed with every audio frame to native_pushAudioFrame; 0 until setObjectId is
     * called.
     */
    public long mObjectId = 0;
    /**
     * Duration cached in onPrepared and sent with each progress report.
     */
    public long mTotalTime = 0;
    /**
     * When true, the next onStart reports a start to the observer. start() sets it to true and
     * resume() sets it to false, so resuming does not produce a second start report.
     */
    public boolean isCallStart = true;

    /**
     * Handed to the player in onPrepared. setLoopCount stores the requested value plus one, so the
     * default of 1 corresponds to a request of 0.
     */
    public int mLoopCount = 1;
    public Handler mHandler;
    public final static int MSG_PERCENT_INFO = 1;
    public final static int PROGRESS_INTERVAL_TIME = 1000;
    public final static String WORK_THREAD = "bgm_player_worker";
    /**
     * Set by start() so that onPrepared goes on to start playback; getMusicDurationInMS clears it
     * because it only loads a source.
     */
    public boolean isAutoStart ;
    
    /**
     * The order matters: setPlayerListener returns early unless initPlayer succeeded. The listener
     * fields are assigned in field initializers, which run before this body, so they are already
     * non-null when they are attached.
     */
    public IXBGMPlayer(){
        IXLog.i(TAG, "IXBGMPlayer: init");
        initWorkHandler();
        initPlayer();
        setPlayerListener();
    }

    /**
     * The thread runs the progress loop and lives until release quits its looper.
     */
    private void initWorkHandler(){
        HandlerThread thread = new HandlerThread(WORK_THREAD);
        thread.start();
        mHandler = new Handler(thread.getLooper()){
            @Override
            public void handleMessage(Message msg){
                super.handleMessage(msg);
                switch (msg.what){
                    // Each tick reports progress and then queues the next tick 1000 ms later, so a
                    // single queued message keeps the loop going until a removeMessages call
                    // breaks the chain.
                    case MSG_PERCENT_INFO:
                        handleProgressInfo();
                        // Read into a local variable because release can set mHandler to null from
                        // another thread between the check and the call.
                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(MSG_PERCENT_INFO, PROGRESS_INTERVAL_TIME);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Sends the current position with the cached duration. For example, 12.5 s into a 180 s track
     * the observer receives (id, 12500, 180000). After release the position is -1.
     */
    private void handleProgressInfo(){
        long currentTime = getCurrentTime();
        if (mPlayObserver != null){
            mPlayObserver.onPlayProgress(mMusicId, currentTime, mTotalTime);
        }
    }

    /**
     * Creates and configures the native player. Any exception leaves isInitialized false, which
     * makes every guarded public method return early.
     */
    private void initPlayer(){
        try {
            mMediaPlayer = new IjkMediaPlayer();
            // The native log level is raised only when IXLog is enabled.
            if (IXLog.isEnable) {
                IjkMediaPlayer.native_setLogLevel(3);
            }
            mMediaPlayer.setOption(4, "mediacodec", 0);
            mMediaPlayer.setOption(4, "opensles", 0);
            mMediaPlayer.setOption(4, "overlay-format", 842225234L);
            mMediaPlayer.setOption(4, "framedrop", 1);
            // With start-on-prepared off, the player does not start by itself once prepared;
            // playback begins only when onPrepared calls prepare2start.
            mMediaPlayer.setOption(4, "start-on-prepared", 0);

            // Network source options: the read timeout and reconnect settings apply when the path
            // is an HTTP URL.
            mMediaPlayer.setOption(1, "http-detect-range-support", 0);
            mMediaPlayer.setOption(1, "timeout", 10000000);
            mMediaPlayer.setOption(1, "reconnect", 1);

            mMediaPlayer.setOption(2,"skip_loop_filter", 48);

            // Small probe and analyze limits shorten the stream inspection that happens before the
            // prepared callback fires.
            mMediaPlayer.setOption(1, "analyzemaxduration", 100L);
            mMediaPlayer.setOption(1, "probesize", 10240L);
            mMediaPlayer.setOption(1, "flush_packets", 1L);

            mMediaPlayer.setOption(4, "packet-buffering", 0);
            mMediaPlayer.setOption(4, "framedrop", 1);

            isInitialized = true;
        }catch (Exception e){
            IXLog.e(TAG, "initPlayer: ", e);
            isInitialized = false;
        }
    }

    /**
     * Attaches the internal listeners defined below. It is skipped when initialization failed, so
     * no call is made on a null player.
     */
    private void setPlayerListener(){
        if (!isInitialized){
            IXLog.e(TAG, "setPlayerListener: IFVPlayer is not initialized");
            return;
        }

        mMediaPlayer.setOnPreparedListener(mPreparedListener);

        mMediaPlayer.setOnInfoListener(mInfoListener);

        mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);

        mMediaPlayer.setOnCompletionListener(mCompletionListener);

        mMediaPlayer.setOnErrorListener(mErrorListener);

        mMediaPlayer.setOnVideoSizeChangedListener(mVideoSizeChangedListener);

        mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);

        mMediaPlayer.setOnStartListener(mStartListener);
    }

    /**
     * Marks the player prepared (2), notifies the listener and caches the duration. If isAutoStart
     * is set, it starts playback; state 2 passes isInPlayableState. The loop count is applied on
     * every prepare, so a setLoopCount made before start takes effect for that track.
     */
    public IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            IXLog.i(TAG, "mPreparedListener onPrepared: ");
            mCurrentState = 2;
            if (mIFVPreparedListener != null) {
                mIFVPreparedListener.onPrepared();
            }

            mTotalTime = getTotalTime();

            if (isAutoStart){
                try {
                    prepare2start();
                }catch (Exception e){
                    IXLog.e(TAG, "onPrepared: ", e);
                }
            }

            mMediaPlayer.setLoopCount(mLoopCount);
        }
    };

    /**
     * Stores the listener in the slot chosen by its declared type. A null listener is logged and
     * ignored. The cast relies on getListenerType matching the concrete class; a mismatch throws
     * ClassCastException.
     */
    public void registerListener(PlayerListener playerListener) {
        if (playerListener == null) {
            IXLog.e(TAG, "registerListener: Listener cannot be null");
            return;
        }

        ListenerType listenerType = playerListener.getListenerType();
        switch (listenerType) {
            case LISTENER_PREPARED:
                mIFVPreparedListener = (PreparedListener) playerListener;
                break;
            case LISTENER_INFO:
                mIFVInfoListener = (InfoListener) playerListener;
                break;
            case LISTENER_PLAY_COMPLETE:
                mIFVCompletionListener = (CompletionListener) playerListener;
                break;
            case LISTENER_ERROR:
                mIFVErrorListener = (ErrorListener) playerListener;
                break;
            case LISTENER_BUFFER_UPDATE:
                mIFVBufferUpdateListener = (BufferUpdateListener) playerListener;
                break;
            case LISTENER_SEEK_COMPLETE:
                mIFVSeekCompleteListener = (SeekCompleteListener) playerListener;
                break;
            case LISTENER_VSIZE_CHANGED:
                mIFVVSizeChangedListener = (VideoSizeListener) playerListener;
                break;
            default:
                break;
        }
    }

    /**
     * The percentage is cached for getBufferPercent before it is forwarded.
     */
    public IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            mCurrentBufferPercent = percent;
            if (mIFVBufferUpdateListener != null) {
                mIFVBufferUpdateListener.onBufferUpdate(percent);
            }
        }
    };

    /**
     * Returns true to mark the info event as handled, whether or not a listener is registered.
     */
    public IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            if (mIFVInfoListener != null) {
                mIFVInfoListener.onInfo(what, extra);
            }
            return true;
        }
    };

    /**
     * Sets state 5, stops the progress loop, then notifies the listener and reports a normal
     * completion (code 0) to the observer.
     */
    public IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            IXLog.i(TAG, "onCompletion: ");
            mCurrentState = 5;

            if (mHandler != null){
                mHandler.removeMessages(MSG_PERCENT_INFO);
            }

            if (mIFVCompletionListener != null) {
                mIFVCompletionListener.onComplete();
            }

            if (mPlayObserver != null){
                mPlayObserver.onComplete(mMusicId, 0);
            }
            RecordOptLog.recordEvent(LogConstants.CODE_1147);
        }
    };

    /**
     * State -1 makes pause, resume and seeks refuse until a new start() sets state 1 again. The
     * observer hears about the error only for what -10000 with extra 0, and receives -10000 as the
     * completion code.
     */
    public IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            IXLog.e(TAG, "Error: " + what + "," + extra);
            mCurrentState = -1;

            if (mHandler != null){
                mHandler.removeMessages(MSG_PERCENT_INFO);
            }

            if (mIFVErrorListener != null) {
                mIFVErrorListener.onError(what, extra);
            }

            if (what == -10000 && extra == 0 && mPlayObserver != null){
                mPlayObserver.onComplete(mMusicId, -10000);
                RecordOptLog.recordEvent(LogConstants.CODE_1148);
            }

            // Returning true marks the error as handled.
            return true;
        }
    };

    /**
     * Forwards only; the seek itself was issued by seekToTime.
     */
    public IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            IXLog.i(TAG, "onSeekComplete: ");
            if (mIFVSeekCompleteListener != null) {
                mIFVSeekCompleteListener.onSeekComplete();
            }
        }
    };

    /**
     * Logs the size from both the callback arguments and the player's own getters, and forwards
     * only width and height.
     */
    public IMediaPlayer.OnVideoSizeChangedListener mVideoSizeChangedListener =
            new IMediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged
                        (IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
                    IXLog.i(TAG, "onVideoSizeChanged width:" + width + " height:" + height);
                    IXLog.i(TAG, "onVideoSizeChanged MP width:" + mp.getVideoWidth()
                            + " height:" + mp.getVideoHeight());
                    if (mIFVVSizeChangedListener != null) {
                        mIFVVSizeChangedListener.onVideoSizeChanged(width, height);
                    }
                }
            };

    /**
     * Sets state 3 on every start. The observer start report and its event are gated by
     * isCallStart, so they happen only for start(), not resume().
     */
    public IMediaPlayer.OnStartListener mStartListener = new IMediaPlayer.OnStartListener(){

        @Override
        public void onStart(IMediaPlayer iMediaPlayer) {
            mCurrentState = 3;
            if (isCallStart){
                IXLog.i(TAG, "mStartListener onStart: ");
                if (mPlayObserver != null){
                    mPlayObserver.onStart(mMusicId, 0);
                }
                RecordOptLog.recordEvent(LogConstants.CODE_1145);
            }

            // Removing before sending leaves exactly one tick queued, even though resume has
            // already restarted the loop just before this callback.
            if (mHandler != null){
                mHandler.removeMessages(MSG_PERCENT_INFO);
                mHandler.sendEmptyMessage(MSG_PERCENT_INFO);
            }
        }
    };

    /**
     * Jumps 15000 ms back and clamps at 0; for example, 9000 ms gives -6000, which becomes 0.
     * Unlike pause, it returns silently when the state is not playable.
     */
    public void fastBack(){
        int errorCode = isInPlayableState();
        if (errorCode != PlayerErrorCode.SUCCESS) {
            return;
        }
        synchronized (mMediaLock) {
            long seekTime = getCurrentTime() - 15 * 1000;
            if (seekTime < 0) {
                seekTime = 0;
            }
            seekToTime(seekTime);
        }
    }

    /**
     * Jumps 15000 ms forward and clamps at the duration; for example, 170000 ms in a 180000 ms
     * track gives 185000, which becomes 180000.
     */
    public void fastForward(){
        int errorCode = isInPlayableState();
        if (errorCode != PlayerErrorCode.SUCCESS) {
            return;
        }
        synchronized (mMediaLock) {
            long currentTime = getCurrentTime();
            long totalTime = getTotalTime();

            long seekTime = currentTime + 15 * 1000;
            if (seekTime > totalTime) {
                seekTime = totalTime;
            }
            seekToTime(seekTime);
        }
    }

    public int getBufferPercent() {
        return mCurrentBufferPercent;
    }

    /**
     * Position in milliseconds, or -1 once the player has been released.
     */
    public long getCurrentTime() {
        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getCurrentPosition();
            }
        }
        return -1;
    }

    /**
     * With an empty path it returns the current source's duration. Otherwise it stops and resets
     * the player, then loads the path without preparing it. Whatever was playing is replaced, and
     * state 1 makes pause, resume and seeks report STATE_PREPARING until start() runs. It returns
     * -1 if the player is uninitialized or loading fails, which also sets state -1.
     */
    public long getMusicDurationInMS(String path){
        IXLog.i(TAG, "getMusicDurationInMS path: " + path);
        if (!isInitialized) {
            IXLog.e(TAG, "getMusicDurationInMS: IFVPlayer is not initialized");
            return -1;
        }

        if (TextUtils.isEmpty(path)) {
            long totalTime = getTotalTime();
            IXLog.d(TAG, "getMusicDurationInMS totalTime: " + totalTime);
            return totalTime;
        }

        mUrl = path;

        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                try {
                    mCurrentBufferPercent = 0;
                    mMediaPlayer.stop();
                    if (mHandler != null){
                        mHandler.removeMessages(MSG_PERCENT_INFO);
                    }
                    mMediaPlayer.reset();

                    mMediaPlayer.setOption(4, "start-on-prepared", 0);

                    mMediaPlayer.setDataSource(path);
                    // Cleared so that a prepared callback arriving later does not start playback.
                    isAutoStart = false;
                    mCurrentState = 1;

                    long totalTime = getTotalTimeByPath();
                    IXLog.i(TAG, "getMusicDurationInMS getTotalTimeByPath: " + totalTime);
                    return totalTime;
                } catch (IOException | IllegalStateException | SecurityException | IllegalArgumentException e) {
                    IXLog.e(TAG, "setPlaySource: ", e);
                    mCurrentState = -1;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the raw state code described at mCurrentState.
     */
    public int getPlayStatus() {
        return mCurrentState;
    }

    /**
     * 获取播放时长
     * @return ms
     */
    public long getTotalTime() {
        // Returns -1 once the player has been released.
        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getDuration();
            }
        }
        return -1;
    }

    /**
     * Reads the duration from the loaded source without preparing it; getMusicDurationInMS relies
     * on this.
     */
    public long getTotalTimeByPath(){
        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                return mMediaPlayer.getDurationByPath();
            }
        }
        return -1;
    }

    public boolean isPlaying() {
        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                return mMediaPlayer.isPlaying();
            }
        }
        return false;
    }

    /**
     * A non-playable state is reported to the observer as a completion with that error code.
     * States 2 and 5 pass the check, but nothing happens unless the player is actually playing.
     */
    public void pause() {
        IXLog.i(TAG,"pause: ");
        int errorCode = isInPlayableState();
        if (errorCode != PlayerErrorCode.SUCCESS) {
            handleCompeteError(errorCode);
            return;
        }
        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                try {
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.pause();
                        mCurrentState = 4;

                        if (mHandler != null){
                            mHandler.removeMessages(MSG_PERCENT_INFO);
                        }
                    }
                } catch (Exception e) {
                    IXLog.e(TAG, "pause: ", e);
                    mCurrentState = -1;
                }
            }
        }
    }

    /**
     * Quits the worker looper first so no more progress ticks run. The observer and frame listener
     * are cleared before reset and release, so any later callbacks find no observer. The field
     * resets happen only if the player still existed. A released instance cannot be reused;
     * construct a new one.
     */
    public void release() {
        IXLog.i(TAG, "release: ");
        synchronized (mMediaLock) {
            if (mHandler != null){
                mHandler.removeMessages(MSG_PERCENT_INFO);
                mHandler.getLooper().quit();
                mHandler = null;
            }
            if (mMediaPlayer != null){
                mPlayObserver = null;
                mMediaPlayer.setAudioFrameListener(null);
                mMediaPlayer.reset();
                mMediaPlayer.release();
                mMediaPlayer = null;
                mUrl = "";
                isInitialized = false;
                mLoopCount = 1;
                mCurrentState = 0;
            }
        }
    }

    /**
     * Accepts states 2 to 5 and calls start on the player. isCallStart is cleared so that onStart
     * only restarts the progress loop without sending another start report. Failures set state -1.
     */
    public void resume(){
        IXLog.i(TAG,"resume: ");
        int errorCode = isInPlayableState();
        if (errorCode != PlayerErrorCode.SUCCESS) {
            handleCompeteError(errorCode);
            return;
        }
        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                try {
                    isCallStart = false;
                    mMediaPlayer.start();
                    mCurrentState = 3;

                    if (mHandler != null){
                        mHandler.removeMessages(MSG_PERCENT_INFO);
                        mHandler.sendEmptyMessage(MSG_PERCENT_INFO);
                    }
                } catch (Exception e) {
                    IXLog.e(TAG, "play: e", e);
                    mCurrentState = -1;
                }
            }
        }
    }

    /**
     * Clamps the target into 0..duration before checking the state; for example, 200000 with a
     * 180000 ms track becomes 180000. Completion arrives through onSeekComplete. An
     * IllegalStateException is logged and leaves the state unchanged.
     */
    public void seekToTime(long mses) {
        IXLog.i(TAG, "seekToTime: " + mses);
        if (mses < 0) {
            IXLog.e(TAG, "seekToTime: Mses less than 0, reset 0");
            mses = 0;
        }

        long totalTime = getTotalTime();
        if (mses > totalTime) {
            IXLog.e(TAG, "seekToTime: Mses larger than totalTime, reset totalTime");
            mses = totalTime;
        }
        int errorCode = isInPlayableState();
        if (errorCode != PlayerErrorCode.SUCCESS) {
            handleCompeteError(errorCode);
            return;
        }
        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.seekTo(mses);
                } catch (IllegalStateException e) {
                    IXLog.e(TAG, "seekToTime: ", e);
                }
            }
        }
    }

    /**
     * Maps state to PlayerErrorCode: an uninitialized player or state 0 gives NOT_INITIALIZED, 1
     * gives STATE_PREPARING and -1 gives STATE_ERROR. Prepared, playing, paused and complete all
     * return SUCCESS.
     */
    private int isInPlayableState() {
        if (!isInitialized) {
            IXLog.e(TAG, "isInPlayableState: IFVPlayer is not initialized");
            return PlayerErrorCode.NOT_INITIALIZED;
        }
        if (mCurrentState == 0) {
            IXLog.e(TAG, "isInPlayableState: IFVPlayer state is not initialized");
            return PlayerErrorCode.NOT_INITIALIZED;
        }
        if (mCurrentState == 1) {
            IXLog.e(TAG, "isInPlayableState: IFVPlayer state is preparing");
            return PlayerErrorCode.STATE_PREPARING;
        }
        if (mCurrentState == -1){
            IXLog.e(TAG, "isInPlayableState: IFVPlayer state is preparing");
            return PlayerErrorCode.STATE_ERROR;
        }
        return PlayerErrorCode.SUCCESS;
    }

    /**
     * A negative count is rejected through the start-error callback. Otherwise the value plus one
     * is stored (2 becomes 3). It applies at the next onPrepared, not to the track already
     * playing.
     */
    public void setLoopCount(int loopCount){
        IXLog.i(TAG, "setLoopCount: " + loopCount);
        if (loopCount < 0){
            handleStartError(PlayerErrorCode.INVALID_PARAM);
            return;
        }
        mLoopCount = loopCount + 1;
    }

    /**
     * The id and observer are set together; release clears the observer but keeps the id.
     */
    public void setMusicObserver(int musicId, IXMusicPlayObserver observer){
        mMusicId = musicId;
        mPlayObserver = observer;
    }

    public void setObjectId(long id){
        mObjectId = id;
    }

    /**
     * Stores the holder and applies it at once; start() reapplies it after each reset. A null
     * holder is ignored.
     */
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        IXLog.i(TAG, "setSurfaceHolder: ");
        if (!isInitialized) {
            IXLog.e(TAG, "setSurfaceHolder: IFVPlayer is not initialized");
            return;
        }
        if (surfaceHolder == null) {
            IXLog.e(TAG, "setSurfaceHolder: SurfaceHolder cannot be null");
            return;
        }
        mSurfaceHolder = surfaceHolder;
        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                IXLog.d(TAG, "setSurfaceHolder: ");
                mMediaPlayer.setDisplay(surfaceHolder);
            }
        }
    }

    /**
     * Negative volumes are clamped to 0; there is no upper bound.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        IXLog.i(TAG, "setVolume leftVolume: " + leftVolume + " rightVolume:" + rightVolume);

        if (!isInitialized) {
            IXLog.e(TAG, "setVolume: IFVPlayer is not initialized");
            return;
        }
        if (leftVolume < 0) {
            IXLog.e(TAG, "setVolume: LeftVolume less than 0, reset 0");
            leftVolume = 0;
        }
        if (rightVolume < 0) {
            IXLog.e(TAG, "setVolume: RightVolume less than 0, reset 0");
            rightVolume = 0;
        }
        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setVolume(leftVolume, rightVolume);
            }
        }
    }

    /**
     * Takes percentages. Dividing by the double 100. avoids integer division, so 80 becomes 0.8f
     * rather than 0; 150 becomes 1.5f because there is no upper bound.
     */
    public void setVolumeValue(int leftVolume, int rightVolume){
        IXLog.i(TAG, "setVolumeValue leftVolume: " + leftVolume + " rightVolume:" + rightVolume);

        if (!isInitialized) {
            IXLog.e(TAG, "setVolumeValue: IFVPlayer is not initialized");
            return;
        }
        if (leftVolume < 0) {
            IXLog.e(TAG, "setVolumeValue: LeftVolume less than 0, reset 0");
            leftVolume = 0;
        }
        if (rightVolume < 0) {
            IXLog.e(TAG, "setVolumeValue: RightVolume less than 0, reset 0");
            rightVolume = 0;
        }

        float fLeftVolume = (float) (leftVolume / 100.);
        float fRightVolume = (float) (rightVolume / 100.);
        IXLog.i(TAG, "setVolumeValue fLeftVolume: " + fLeftVolume + " fRightVolume:" + fRightVolume);
        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setVolume(fLeftVolume, fRightVolume);
            }
        }
    }

    /**
     * Failures before loading are reported through the observer's onStart with an error code.
     * Progress ticks are removed before reset so that no tick reads the old track. isAutoStart is
     * set before prepareAsync so that the prepared callback sees it.
     */
    public void start(String path) {
        IXLog.i(TAG,"start url: " + path);
        if (!isInitialized) {
            IXLog.e(TAG, "start: IFVPlayer is not initialized");
            handleStartError(PlayerErrorCode.NOT_INITIALIZED);
            return;
        }

        if (TextUtils.isEmpty(path)) {
            IXLog.e(TAG, "start: Url cannot be empty");
            handleStartError(PlayerErrorCode.URL_EMPTY);
            return;
        }

        mUrl = path;

        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                try {
                    // Lets the first onStart of this track send the start report.
                    isCallStart = true;
                    mCurrentBufferPercent = 0;
                    mMediaPlayer.stop();
                    if (mHandler != null){
                        mHandler.removeMessages(MSG_PERCENT_INFO);
                    }
                    mMediaPlayer.reset();

                    mMediaPlayer.setOption(4, "start-on-prepared", 0);

                    mMediaPlayer.setDataSource(path);
                    if (mSurfaceHolder != null) {
                        mMediaPlayer.setDisplay(mSurfaceHolder);
                    }
                    isAutoStart = true;

                    mMediaPlayer.prepareAsync();
                    mCurrentState = 1;
                } catch (IOException | IllegalStateException | SecurityException | IllegalArgumentException e) {
                    IXLog.e(TAG, "setPlaySource: ", e);
                    mCurrentState = -1;
                }
            }
        }
    }

    /**
     * Called from onPrepared. It sets state 3 itself, and onStart sets it again. Failures are
     * reported as start errors rather than completions.
     */
    private void prepare2start() {
        IXLog.i(TAG, "prepare2start: ");
        if (TextUtils.isEmpty(mUrl)) {
            IXLog.e(TAG, "play: Url cannot be empty");
            handleStartError(PlayerErrorCode.URL_EMPTY);
            return;
        }
        int errorCode = isInPlayableState();
        if (errorCode != PlayerErrorCode.SUCCESS) {
            handleStartError(errorCode);
            return;
        }

        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.start();
                    mCurrentState = 3;
                } catch (Exception e) {
                    IXLog.e(TAG, "play: e", e);
                    mCurrentState = -1;
                }
            }
        }
    }

    /**
     * Reports a rejected operation to the observer as a completion carrying the error code. The
     * event is recorded even when no observer is set.
     */
    private void handleCompeteError(int error){
        if (mPlayObserver != null) {
            IXLog.i(TAG,"handleCompeteError mMusicId: " + mMusicId + " errorCode:" + error);
            mPlayObserver.onComplete(mMusicId,error);
        }
        RecordOptLog.recordEvent(LogConstants.CODE_1148);
    }

    /**
     * Same pattern as handleCompeteError, but it reports through onStart and records a different
     * event code.
     */
    private void handleStartError(int error){
        if (mPlayObserver != null) {
            IXLog.i(TAG,"handleStartError mMusicId: " + mMusicId + " errorCode:" + error);
            mPlayObserver.onStart(mMusicId,error);
        }
        RecordOptLog.recordEvent(LogConstants.CODE_1146);
    }

    /**
     * Sets state 0, so pause, resume and seeks report NOT_INITIALIZED until the next start(). The
     * source stays loaded because reset is not called.
     */
    public void stop() {
        IXLog.i(TAG,"stop: ");
        synchronized (mMediaLock) {
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.stop();
                    mCurrentState = 0;
                    if (mHandler != null){
                        mHandler.removeMessages(MSG_PERCENT_INFO);
                    }
                } catch (IllegalStateException e) {
                    IXLog.e(TAG, "stop: ", e);
                    mCurrentState = -1;
                }
            }
        }
    }

    /**
     * Starts forwarding decoded audio frames to native code; release detaches the forwarder. It
     * does nothing once the player has been released.
     */
    public void setAudioFrameListener(){
        if (mMediaPlayer != null){
            mMediaPlayer.setAudioFrameListener(mAudioFrameListener);
        }
    }

    /**
     * Each frame is passed to native code unchanged, tagged with mObjectId.
     */
    public IjkMediaPlayer.IXAudioFrameListener mAudioFrameListener = new IjkMediaPlayer.IXAudioFrameListener() {
        @Override
        public void onAudioFrame(byte[] data, int channels, int sampleRate, int sampleLen) {
            native_pushAudioFrame(mObjectId, data, channels, sampleRate, sampleLen);
        }
    };
    /**
     * Declared native, so its body comes from a loaded native library; calling it without that
     * library throws UnsatisfiedLinkError.
     */
    public native void native_pushAudioFrame(long mObjectId,byte[] data,int channels,int sampfeRate
            ,int sampleLen);



}
