package com.iflytek.mobilex;

/**
 * State reports of the recorder (recorder.AudioManager) and the player (audioPlayer.AudioPlayer).
 * States: 0 idle, 1 recording, 2 playing. Errors: 1 storage I/O, 2 the device could not be
 * opened, 3 the device is busy, 4 no permission.
 */
public interface OnStateChangedListener {

    void onStateChanged(int fromState, int toState);

    /**
     * The engine is back in state 0 when this is called; fromState is the state the error hit.
     */
    void onError(int fromState, int error);
}
