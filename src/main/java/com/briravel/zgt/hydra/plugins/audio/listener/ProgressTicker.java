package com.briravel.zgt.hydra.plugins.audio.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.iflytek.hydra.framework.bridge.JsResult;
import com.briravel.zgt.hydra.plugins.audio.AudioCallback;
import com.briravel.zgt.hydra.plugins.audio.IAudioListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared part of PlayListener and RecordListener: once a second it reports the elapsed time of
 * the running playback or recording as {"currentTime": ms} with status 1 (running); the end is
 * reported once with status 0, an error once with its code.
 */
abstract class ProgressTicker implements IAudioListener {

    private static final long INTERVAL = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AudioCallback callback;
    private final int eventType;
    private long startTime;
    private boolean listening;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!listening) {
                return;
            }
            callback.callback(eventType, JsResult.OK, progress().toString(), 1);
            handler.postDelayed(this, INTERVAL);
        }
    };

    ProgressTicker(AudioCallback callback, int eventType) {
        this.callback = callback;
        this.eventType = eventType;
    }

    /**
     * What each tick reports; subclasses may add to it.
     */
    JSONObject progress() {
        JSONObject json = new JSONObject();
        try {
            json.put("currentTime", SystemClock.elapsedRealtime() - startTime);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public void startListenering() {
        startTime = SystemClock.elapsedRealtime();
        listening = true;
        handler.postDelayed(tick, INTERVAL);
    }

    @Override
    public void stopListenering() {
        finish(JsResult.OK, progress().toString());
    }

    @Override
    public void setErrorCode(int code) {
        finish(mapError(code), null);
    }

    /**
     * The engine's error number as a plugin error code.
     */
    abstract int mapError(int code);

    /**
     * Ends the listening once; later calls do nothing.
     */
    void finish(int code, String data) {
        if (!listening) {
            return;
        }
        listening = false;
        handler.removeCallbacks(tick);
        callback.callback(eventType, code, data, 0);
    }
}
