// Stand-in for the closed XRTC audio/video engine (vendor SDK not in the tree): only the shared-instance teardown is called.
package com.iflytek.xrtcsdk.conference;

public class IXRTCCloud {

    public static void destroySharedInstance() {
    }
}
