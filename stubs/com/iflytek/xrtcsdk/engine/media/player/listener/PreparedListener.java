// Stand-in for the closed XRTC engine (media player part, vendor SDK not in the tree): interface only.
package com.iflytek.xrtcsdk.engine.media.player.listener;

public interface PreparedListener extends PlayerListener {
    void onPrepared();

    @Override
    default ListenerType getListenerType() {
        return ListenerType.LISTENER_PREPARED;
    }
}
