/*
 * Singleton state machine around one AudioPlayer that serves start, listen and stop requests and
 * answers each through an AudioCallback. A request checks and changes mCurrentState while holding
 * the state-change listener's lock, then calls the player. The player's state changes and errors
 * arrive at that same listener, which resolves the pending request through handleSuccess or
 * handleFailed and then adopts the reported state. Listening hands the player to a PlayListener,
 * which is told about completions and errors.
 */
package com.briravel.zgt.hydra.plugins.audio.handler;

import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.OnStateChangedListener;
import com.iflytek.mobilex.audioPlayer.AudioPlayer;
import com.briravel.zgt.hydra.plugins.audio.AudioCallback;
import com.briravel.zgt.hydra.plugins.audio.IAudioHandler;
import com.briravel.zgt.hydra.plugins.audio.SysCode;
import com.briravel.zgt.hydra.plugins.audio.listener.PlayListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerManager implements IAudioHandler {

    private static final String TAG = PlayerManager.class.getSimpleName();

    /**
     * Internal states held in mCurrentState between a request and the player's reply. They lie
     * outside the player states 0, 1 and 2 compared elsewhere here.
     */
    private static final int PREPARE_START_PLAY = 4000;
    private static final int PREPARE_STOP_PLAY = 5000;
    private static final int LISTEN_PLAYING = 6000;
    public static final String PARAM_DURATION = "duration";

    private static PlayerManager sInstance;
    private AudioPlayer mAudioPlayer;
    private PlayListener mPlayHandler;

    // 0 is idle, 2 is playing; the other values are the player's states or the constants above
    private static Integer mCurrentState = 0;
    private AudioCallback mStartPlayCallback;
    private AudioCallback mPlayDoneCallback;

    private PlayerManager(){
        mAudioPlayer = new AudioPlayer();
        mAudioPlayer.setOnStateChangedListener(mStateChangeListener);
    }

    /**
     * Builds the instance, its AudioPlayer and listener registration on the first call; later
     * calls return the same object.
     */
    public static PlayerManager getInstance() {
        if (sInstance == null) {
            sInstance = new PlayerManager();
        }
        return sInstance;
    }

    public int getState() {
        return mCurrentState;
    }

    public void startPlay(AudioCallback callback, String filePath) {
        synchronized(mStateChangeListener) {
            // State 1 reports PLAY_FAIL_IN_RECORDING, and playing or listening reports
            // PLAYER_IS_BUSY. The prepare states, or any other value, return without calling back.
            if (mCurrentState != 0) {
                UnicLog.i(TAG, "START_PLAY_ERR_STATE:" + mCurrentState);
                switch (mCurrentState) {
                    case 1:
                        callback.callback(AudioCallback.EVENT_PLAY, SysCode.PLAY_FAIL_IN_RECORDING, null, 0);
                        break;
                    case 2:
                    case LISTEN_PLAYING:
                        callback.callback(AudioCallback.EVENT_PLAY, SysCode.PLAYER_IS_BUSY, null, 0);
                        break;
                }
                return;
            }
            // The state is claimed inside the lock, so a second start that sees PREPARE_START_PLAY
            // is turned away before the player is touched.
            mCurrentState = PREPARE_START_PLAY;
        }
        // handleSuccess or handleFailed answers this callback once the player reports, then clears
        // it.
        mStartPlayCallback = callback;
        mAudioPlayer.startPlayback(filePath);
    }

    public void stopPlay(AudioCallback callback) {
        synchronized(mStateChangeListener) {
            // Only playing (2) or listening can be stopped. A stop already in progress reports a
            // duplicate, and every other state reports that playback has stopped.
            if (mCurrentState != 2 && mCurrentState != LISTEN_PLAYING) {
                UnicLog.i(TAG, "STOP_PLAY_ERR_STATE:" + mCurrentState);
                int errorCode;
                if (mCurrentState == PREPARE_STOP_PLAY) {
                    errorCode = SysCode.DUPLICATE_PLAY_STOP_TASK;
                } else {
                    errorCode = SysCode.PLAY_HAS_STOPPED;
                }
                callback.callback(AudioCallback.EVENT_PLAY_STOP, errorCode, null, 0);
                return;
            }
            mCurrentState = PREPARE_STOP_PLAY;
        }
        // Listening ends before the stop goes to the player. The reply arrives as a change to 0 or
        // as an error, and both paths answer mPlayDoneCallback.
        if (mPlayHandler != null) {
            mPlayHandler.stopListenering();
        }
        mPlayDoneCallback = callback;
        mAudioPlayer.stopPlayback();
    }

    /**
     * Neither checks nor changes mCurrentState; the player's next report updates it through the
     * listener.
     */
    public void passiveStopPlay() {
        if (mPlayHandler != null) {
            mPlayHandler.stopListenering();
        }
        mAudioPlayer.stopPlayback();
    }

    public void listenPlaying(AudioCallback callback) {
        synchronized(mStateChangeListener) {
            // Listening starts only from plain playing (2). A second listen is a duplicate, and
            // any other state has nothing to listen to.
            if (mCurrentState != 2) {
                UnicLog.i(TAG, "LISTEN_PLAY_ERR_STATE:" + mCurrentState);
                int errorCode;
                if (mCurrentState == LISTEN_PLAYING) {
                    errorCode = SysCode.DUPLICATE_PLAY_LISTEN_TASK;
                } else {
                    errorCode = SysCode.PLAY_LISTEN_FOR_NOTHING;
                }
                callback.callback(AudioCallback.EVENT_PLAY_LISTEN, errorCode, null, 0);
                return;
            }
            mCurrentState = LISTEN_PLAYING;
        }
        mPlayHandler = new PlayListener(callback, mAudioPlayer);
        mPlayHandler.startListenering();
    }

    private OnStateChangedListener mStateChangeListener = new OnStateChangedListener() {
        @Override
        public synchronized void onStateChanged(int fromState, int toState) {
            UnicLog.i(TAG, "onStateChange: FromState:" + fromState + "&ToState:" + toState);
            // The pending request is judged by the state before this change. From either prepare
            // state the new state goes to handleSuccess, which answers a start on 2 and a stop on
            // 0.
            switch (mCurrentState) {
                case PREPARE_START_PLAY:
                case PREPARE_STOP_PLAY:
                    handleSuccess(fromState, toState);
                    break;
            }

            // Any change seen while playing or listening goes to the PlayListener's completion
            // handling.
            switch (mCurrentState) {
                case LISTEN_PLAYING:
                case 2:
                    if (mPlayHandler != null) {
                        mPlayHandler.handleCompleteState();
                    }
                    break;
            }
            // Adopting the player's state ends the prepare and listen states; for example, a start
            // moves 4000 to 2 and a stop moves 5000 to 0.
            mCurrentState = toState;
        }

        @Override
        public synchronized void onError(int fromState, int error) {
            UnicLog.i(TAG, "onError: FromState:" + fromState + "&Error:" + error);

            // Errors reply during a start or playback; while listening the listener is also
            // stopped, and a pending stop is answered. The state then returns to idle.
            switch (mCurrentState) {
                case PREPARE_START_PLAY:
                case 2:
                    handleFailed(fromState, error);
                    break;
                case LISTEN_PLAYING:
                    handleFailed(fromState, error);
                    if (mPlayHandler != null) {
                        mPlayHandler.stopListenering();
                    }
                    break;
                case PREPARE_STOP_PLAY:
                    handleSuccess(fromState, 0);
                    break;
            }
            mCurrentState = 0;
        }
    };

    @Override
    public void handleSuccess(int fromState, int toState) {
        UnicLog.i(TAG, "PlaySuccess: FromState:" + fromState + "&ToState:" + toState);
        switch (toState) {
            case 0:
                if (mPlayDoneCallback != null) {
                    JSONObject jsonObject = new JSONObject();
                    mPlayDoneCallback.callback(AudioCallback.EVENT_PLAY_STOP, JsResult.OK, jsonObject.toString(), 0);
                    mPlayDoneCallback = null;
                }
                break;
            case 2:
                int duration = mAudioPlayer.getDuration();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(PARAM_DURATION, duration);
                } catch (JSONException e) {

                    HydraLog.e(e);
                }
                mStartPlayCallback.callback(AudioCallback.EVENT_PLAY, JsResult.OK, jsonObject.toString(), 0);
                mStartPlayCallback = null;
                break;
        }
    }

    @Override
    public void handleFailed(int fromState, int errorCode) {
        UnicLog.i(TAG, "Play Fail, fromState:" + fromState + ", errorCode:" + errorCode);
        switch (fromState) {
            case 0:
                switch (errorCode) {
                    case 2:
                        mStartPlayCallback.callback(AudioCallback.EVENT_PLAY, SysCode.OPEN_PLAYER_FAIL, null, 0);
                        break;
                    case 1:
                        mStartPlayCallback.callback(AudioCallback.EVENT_PLAY, JsResult.IO_ERROR, null, 0);
                        break;
                    default:
                        mStartPlayCallback.callback(AudioCallback.EVENT_PLAY, JsResult.ERROR_UNDEF, "play error", 0);
                        break;
                }
                mStartPlayCallback = null;
                break;
            case 2:
                if (mPlayHandler != null) {
                    mPlayHandler.setErrorCode(errorCode);
                }
                break;
        }
    }
}
