// Stand-in for the closed XRTC engine (media player part, vendor SDK not in the tree): interface only.
package com.iflytek.xrtcsdk.engine.media.player.listener;

public interface SeekCompleteListener extends PlayerListener {
    void onSeekComplete();

    @Override
    default ListenerType getListenerType() {
        return ListenerType.LISTENER_SEEK_COMPLETE;
    }
}
