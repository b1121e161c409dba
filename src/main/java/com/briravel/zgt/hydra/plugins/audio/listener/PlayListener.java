package com.briravel.zgt.hydra.plugins.audio.listener;

import com.briravel.zgt.hydra.plugins.audio.AudioCallback;
import com.briravel.zgt.hydra.plugins.audio.SysCode;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.mobilex.audioPlayer.AudioPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Playback progress for AudioRecordPlugin's play listener: {"currentTime": ms, "duration": ms}
 * each second, then the end of playback.
 */
public class PlayListener extends ProgressTicker {

    private final AudioPlayer player;

    public PlayListener(AudioCallback callback, AudioPlayer player) {
        super(callback, AudioCallback.EVENT_PLAY_LISTEN);
        this.player = player;
    }

    @Override
    JSONObject progress() {
        JSONObject json = super.progress();
        try {
            json.put("duration", player.getDuration());
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * The player left the playing state (played to the end or stopped).
     */
    public void handleCompleteState() {
        stopListenering();
    }

    /**
     * Player errors as in PlayerManager: 2 cannot open, 1 I/O, anything else undefined.
     */
    @Override
    int mapError(int code) {
        switch (code) {
            case 2:
                return SysCode.OPEN_PLAYER_FAIL;
            case 1:
                return JsResult.IO_ERROR;
            default:
                return JsResult.ERROR_UNDEF;
        }
    }
}
