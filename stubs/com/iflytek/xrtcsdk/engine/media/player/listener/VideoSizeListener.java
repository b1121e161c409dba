// Stand-in for the closed XRTC engine (media player part, vendor SDK not in the tree): interface only.
package com.iflytek.xrtcsdk.engine.media.player.listener;

public interface VideoSizeListener extends PlayerListener {
    void onVideoSizeChanged(int width, int height);

    @Override
    default ListenerType getListenerType() {
        return ListenerType.LISTENER_VSIZE_CHANGED;
    }
}
