package com.briravel.zgt.hydra.plugins;

import com.iflytek.hydra.framework.HydraEngine;

/**
 * 会议翻译: the meeting-translation page's speech. Same actions as ISpeechPlugin; voiceSynthesis
 * {voiceName, content} reads a translation aloud as the translation test page
 * (TestWebActivity's zgtVoicePlugin) did.
 */
public class TranslatePlugin extends ISpeechPlugin {

    public TranslatePlugin(HydraEngine engine) {
        super(engine);
    }
}
