// Stand-in for iFlytek MSC speech SDK (closed vendor SDK): no speech engine is installed here: initialisation reports an error code and nothing is spoken.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;

public class SpeechSynthesizer {
    private final HashMap<String, String> params = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(SpeechRecognizer.ERROR_COMPONENT_NOT_INSTALLED);
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        return SpeechRecognizer.ERROR_COMPONENT_NOT_INSTALLED;
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        return true;
    }
}
