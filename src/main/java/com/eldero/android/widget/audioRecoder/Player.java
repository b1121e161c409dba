/*
 * Lazily creates one process-wide MediaPlayer whose audio is tagged as speech played as media.
 * Callers get it through getInstance and then use the public mediaPlayer field directly.
 */
package com.eldero.android.widget.audioRecoder;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * One MediaPlayer shared by the voice plugin.
 */
public class Player {

    /**
     * Built on the first getInstance call and kept for the life of the process.
     */
    private static Player instance;

    public MediaPlayer mediaPlayer;

    private Player() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each build their own
     * MediaPlayer.
     */
    public static synchronized Player getInstance() {
        if (instance == null) {
            instance = new Player();
        }
        return instance;
    }
}
