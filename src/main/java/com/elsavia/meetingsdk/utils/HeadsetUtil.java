/*
 * Switches the audio route through AudioManager. The speaker, earpiece and wired-headset routes
 * each stop Bluetooth SCO and clear the SCO flag, and they differ only in the speakerphone flag.
 * The Bluetooth route turns off the speaker, sets the SCO flag, and starts the SCO link only when
 * the current mode is MODE_IN_COMMUNICATION, so callers should set that mode first.
 */
package com.elsavia.meetingsdk.utils;

import android.content.Context;
import android.media.AudioManager;

import com.elsavia.common.utils.DebugLog;

/**
 * Headset切换util类
 */

public class HeadsetUtil {

    /**
     * set to speaker
     */
    public static void changeToSpeaker(Context context) {
        DebugLog.i("ry-HeadsetUtil","setAudioRoute: IV_AUDIO_ROUTE_SPEAKER");

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.stopBluetoothSco();
        am.setBluetoothScoOn(false);
        am.setSpeakerphoneOn(true);
    }

    /**
     * set to earpiece
     */
    public static void changeToEarpiece(Context context) {
        DebugLog.i("ry-HeadsetUtil","setAudioRoute: IV_AUDIO_ROUTE_EARPIECE");

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.stopBluetoothSco();
        am.setBluetoothScoOn(false);
        // The earpiece and wired-headset methods make identical calls, so they produce the same
        // AudioManager state.
        am.setSpeakerphoneOn(false);
    }

    /**
     * set to headset
     */
    public static void changeToWiredHeadset(Context context) {
        DebugLog.i("ry-HeadsetUtil","setAudioRoute: WiredHeadsetOn");

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.stopBluetoothSco();
        am.setBluetoothScoOn(false);
        am.setSpeakerphoneOn(false);
    }

    /**
     * set to bluetooth device
     */
    public static void changeToBluetoothHeadset(Context context) {
        DebugLog.i("ry-HeadsetUtil","setAudioRoute: BluetoothHeadset");

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.setSpeakerphoneOn(false);

        // The mode is read before the SCO flag is set. Any other mode, such as MODE_NORMAL, stops
        // the SCO link even though the flag stays on.
        int audioMode = am.getMode();
        am.setBluetoothScoOn(true);
        if (audioMode == AudioManager.MODE_IN_COMMUNICATION) {
            am.startBluetoothSco();
        } else {
            am.stopBluetoothSco();
        }
    }
}
