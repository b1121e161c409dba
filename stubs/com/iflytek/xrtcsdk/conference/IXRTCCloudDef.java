// Stand-in for the closed XRTC audio/video engine (vendor SDK not in the tree): plain parameter types, no media.
package com.iflytek.xrtcsdk.conference;

import java.util.HashMap;

public class IXRTCCloudDef {

    /** Room entry parameters. */
    public static class IXRTCParams {
        public String strSdkAppId = "";
        public String userId = "";
        public String userSig = "";
        public String privateMapKey = "";
        public String serverAddress = "";
        public boolean enableSSL;
        public String extra = "";
        public String extendInfo = "";
        public IXRTCCloudListener.IXRTCCustomSignListener customSignListener;
    }

    public static class IXRTCRoomInfo {
        public String strSdkAppId = "";
        public String userId = "";
        public String strRoomId = "";
        public String ruid = "";
    }

    /** Custom request signing: type 0 adds the map as headers, type 1 signs with it. */
    public static class IXRTCCustomSignConfig {
        public int type;
        public HashMap<String, String> signConfigMaps = new HashMap<>();

        public boolean isValid() {
            return signConfigMaps != null && !signConfigMaps.isEmpty();
        }
    }

    public static class IXRTCAudioFrame {
        public byte[] data;
        public int sampleRate;
        public int channel;
        public long timestamp;
    }

    public static class IXRTCAudioFrameCallbackParam {
        public int audioFormat;
        public int sampleRate;
        public int channel;
        public int bitDepth;
    }

    /** Network quality of a user: 0 unknown, 1 best ... 6 down. */
    public static class IXRTCQuality {
        public String userId = "";
        public int quality;
    }

    /** Volume of a user, 0 to 100. */
    public static class IXRTCVolumeInfo {
        public String userId = "";
        public int volume;
    }

    public static class IXRTCRenderParams {
        public int rotation;
        public int fillMode;
        public int mirrorType;
    }

    public static class XRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
        public int minVideoBitrate;
        public boolean enableAdjustRes;
    }

    public static class XRTCScreenShareParams {
    }

    public static class XRTCNetworkQosParam {
        public int preference;
        public int controlMode;
    }
}
