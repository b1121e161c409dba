// Stand-in for iFlytek MSC speech SDK (closed vendor SDK): no speech engine is installed here: initialisation reports an error code and no session ever starts or returns a result.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;

public class SpeechRecognizer {
    /** The SDK's "speech component not installed" code. */
    static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;

    private final HashMap<String, String> params = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(ERROR_COMPONENT_NOT_INSTALLED);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        return ERROR_COMPONENT_NOT_INSTALLED;
    }

    public boolean isListening() {
        return false;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
