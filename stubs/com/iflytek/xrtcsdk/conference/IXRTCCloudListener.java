// Stand-in for the closed XRTC audio/video engine (vendor SDK not in the tree): callback interfaces only.
package com.iflytek.xrtcsdk.conference;

public class IXRTCCloudListener {

    public interface IXRTCAudioFrameListener {
        void onCapturedRawAudioFrame(IXRTCCloudDef.IXRTCAudioFrame frame);

        void onLocalProcessedAudioFrame(IXRTCCloudDef.IXRTCAudioFrame frame);

        void onRemoteUserAudioFrame(IXRTCCloudDef.IXRTCAudioFrame frame, String userId);

        void onMixedAllAudioFrame(IXRTCCloudDef.IXRTCAudioFrame frame);

        void onMixedPlayAudioFrame(IXRTCCloudDef.IXRTCAudioFrame frame);
    }

    public interface IXRTCAudioFramePlayListener {
        void onPlay(IXRTCCloudDef.IXRTCAudioFrame frame, String userId);
    }

    public interface IXRTCCustomSignListener {
        IXRTCCloudDef.IXRTCCustomSignConfig getCustomSignConfig();
    }
}
