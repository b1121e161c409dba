package com.briravel.zgt.hydra.plugins;

import com.iflytek.hydra.framework.HydraEngine;

/**
 * 智能对话: the intelligent-dialogue page's voice input and read-aloud. Same actions as
 * ISpeechPlugin (startListening / stopListening, voiceSynthesis / stopSynthesis), registered under
 * its own service name.
 */
public class IntelligentSpeechPlugin extends ISpeechPlugin {

    public IntelligentSpeechPlugin(HydraEngine engine) {
        super(engine);
    }
}
