/*
 * Bridges page calls to the iFlytek speech SDK. voiceSynthesis and startListening create the
 * synthesizer or recognizer lazily, apply fixed parameters, and keep the caller's JsMessage in a
 * field until the SDK listener answers it. Each pending message is cleared before it is answered,
 * so a page gets one reply per call, and a new dictation fails the older pending one first.
 * Dictation pieces collect in an ordered map keyed by sequence number and are joined when the last
 * piece arrives. Destroying the container stops and releases both engines.
 */
package com.briravel.zgt.hydra.plugins;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.briravel.zgt.utils.JsonParserUtil;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 科大讯飞工具类: iFlytek speech for pages.
 * <ul>
 * <li>voiceSynthesis {voiceName, content}: speaks the text; answers {} when done.</li>
 * <li>stopSynthesis: stops speaking.</li>
 * <li>startListening: dictation (Mandarin); answers {"text": ...} with the whole sentence.</li>
 * <li>stopListening: ends the dictation early; the text still goes to startListening.</li>
 * </ul>
 * Engine parameters are those of the app's TestWebActivity (synthesis) and
 * SmartVoiceSearchActivity (dictation).
 */
public class ISpeechPlugin extends HydraPlugin {

    private static final String TAG = "ISpeechPlugin";
    /**
     * startListening fails at once after asking for permission with this code, so the page must
     * call again once permission is granted.
     */
    private static final int RECORD_PERMS_REQUEST_CODE = 202;

    private SpeechSynthesizer mTts;
    private SpeechRecognizer mIat;
    /**
     * Pending synthesis call; mTtsListener.onCompleted takes it, clears it and answers it.
     */
    private JsMessage mSynthesisMessage;
    private JsMessage mListenMessage;
    /**
     * Insertion-ordered so pieces join in arrival order; keyed by the result's sn, so a repeated
     * sn replaces its earlier text instead of adding it twice.
     */
    private final Map<String, String> mIatResults = new LinkedHashMap<>();

    public ISpeechPlugin(HydraEngine engine) {
        super(engine);
    }

    public void voiceSynthesis(JsMessage jsMessage) {
        // optString gives an empty string when voiceName or content is missing, so no null reaches
        // the SDK.
        String voiceName = jsMessage.parameters.optString("voiceName");
        String text = jsMessage.parameters.optString("content");
        // Created on first use and reused until the container is destroyed.
        if (mTts == null) {
            mTts = SpeechSynthesizer.createSynthesizer(mContext, code -> HydraLog.d(TAG, "tts init code = " + code));
        }
        setTtsParam(mTts, voiceName);
        // Stored before starting; a nonzero start code clears it again, so the listener cannot
        // answer a call that already got an error.
        mSynthesisMessage = jsMessage;
        int code = mTts.startSpeaking(text, mTtsListener);
        if (code != 0) {
            mSynthesisMessage = null;
            sendError(jsMessage, JsResult.ERROR_UNDEF, "语音合成失败,错误码: " + code);
        }
    }

    public void stopSynthesis(JsMessage jsMessage) {
        if (mTts != null) {
            mTts.stopSpeaking();
        }
        sendResult(jsMessage, JsResult.success());
    }

    public void startListening(JsMessage jsMessage) {
        // Without record permission it asks for it and fails this call with NO_RECORD_PERMISSION
        // right away instead of waiting for the user's answer.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(RECORD_PERMS_REQUEST_CODE, new String[]{Manifest.permission.RECORD_AUDIO});
            sendError(jsMessage, JsResult.NO_RECORD_PERMISSION);
            return;
        }
        if (mIat == null) {
            mIat = SpeechRecognizer.createRecognizer(mContext, code -> HydraLog.d(TAG, "iat init code = " + code));
        }
        setIatParam(mIat);
        // A session still running is cancelled first so only one dictation runs at a time.
        if (mIat.isListening()) {
            mIat.cancel();
        }
        // The earlier caller is detached before it is told it was cancelled, which keeps that call
        // from being answered twice.
        if (mListenMessage != null) {
            JsMessage previous = mListenMessage;
            mListenMessage = null;
            sendError(previous, JsResult.ERROR_UNDEF, "听写已被新的听写取消");
        }
        // Cleared so pieces from an earlier session are not joined into this session's text.
        mIatResults.clear();
        mListenMessage = jsMessage;
        int code = mIat.startListening(mRecognizerListener);
        // Nonzero means the session did not start; the stored message is dropped so no listener
        // reply follows the error.
        if (code != 0) {
            mListenMessage = null;
            sendError(jsMessage, JsResult.ERROR_UNDEF, "听写失败,错误码: " + code);
        }
    }

    /**
     * Only ends recording early; the joined text still reaches the startListening call through
     * onResult. This call is answered with success at once, even if nothing was listening.
     */
    public void stopListening(JsMessage jsMessage) {
        if (mIat != null && mIat.isListening()) {
            mIat.stopListening();
        }
        sendResult(jsMessage, JsResult.success());
    }

    private void setTtsParam(SpeechSynthesizer tts, String voiceName) {
        // Each call resets params and then sets every key again, so every synthesis uses the same
        // fixed settings apart from voiceName.
        tts.setParameter("params", null);
        tts.setParameter("engine_type", "cloud");
        tts.setParameter("voice_name", voiceName);
        tts.setParameter("speed", "50");
        tts.setParameter("pitch", "50");
        tts.setParameter("volume", "50");
        tts.setParameter("stream_type", "3");
        tts.setParameter("request_audio_focus", "false");
        tts.setParameter("audio_format", "wav");
        // The synthesized audio is also written to this file under external storage.
        tts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/zgt/msc/tts.wav");
    }

    private void setIatParam(SpeechRecognizer iat) {
        // Like setTtsParam, this resets and sets every key on each startListening, so no setting
        // leaks from one session into the next.
        iat.setParameter("params", null);
        iat.setParameter("cloud_grammar", null);
        iat.setParameter("subject", null);
        iat.setParameter("result_type", "json");
        iat.setParameter("engine_type", "cloud");
        iat.setParameter("language", "zh_cn");
        iat.setParameter("accent", "mandarin");
        iat.setParameter("vad_bos", "4000");
        iat.setParameter("vad_eos", "1000");
        iat.setParameter("asr_ptt", "0");
        iat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");
    }

    private final SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // Takes and clears the pending message first, so a completion with nothing pending
            // sends nothing.
            JsMessage message = mSynthesisMessage;
            mSynthesisMessage = null;
            if (message == null) {
                return;
            }
            // A null error means synthesis finished normally; otherwise the SDK's plain
            // description becomes the error text.
            if (error == null) {
                sendResult(message, JsResult.success());
            } else {
                sendError(message, JsResult.ERROR_UNDEF, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private final RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each result carries one piece of text and its sequence number sn, both read from the
            // same JSON. If the JSON cannot be parsed, sn stays null and the piece is stored under
            // the null key, which LinkedHashMap allows.
            String text = JsonParserUtil.parseIatResult(results.getResultString());
            String sn = null;
            try {
                sn = new JSONObject(results.getResultString()).optString("sn");
            } catch (JSONException e) {
                HydraLog.e(TAG, e);
            }
            mIatResults.put(sn, text);
            // Pieces before the last one only accumulate; with no caller pending, the text is kept
            // but not sent.
            if (!isLast || mListenMessage == null) {
                return;
            }
            // Example: pieces stored under sn 1 and 2 as "今天" and "天气" join to "今天天气", and a null
            // piece is skipped.
            StringBuilder builder = new StringBuilder();
            for (String part : mIatResults.values()) {
                if (part != null) {
                    builder.append(part);
                }
            }
            JSONObject result = new JSONObject();
            try {
                result.put("text", builder.toString());
            } catch (JSONException e) {
                HydraLog.e(TAG, e);
            }
            // Cleared before sending so a later result or error cannot answer the same call again.
            JsMessage message = mListenMessage;
            mListenMessage = null;
            sendResult(message, JsResult.OK, result.toString());
        }

        @Override
        public void onError(SpeechError error) {
            // Any recognizer error ends the pending call once; errors arriving with no caller
            // pending are dropped.
            JsMessage message = mListenMessage;
            mListenMessage = null;
            if (message != null) {
                sendError(message, JsResult.ERROR_UNDEF, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    @Override
    public void onContainerDestroyed() {
        // Both engines are stopped before destroy and their fields nulled, so a later call on this
        // plugin creates fresh ones.
        super.onContainerDestroyed();
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
            mTts = null;
        }
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
    }
}
