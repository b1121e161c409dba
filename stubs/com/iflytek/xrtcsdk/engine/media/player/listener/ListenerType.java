// Stand-in for the closed XRTC engine (media player part, vendor SDK not in the tree): interface only.
package com.iflytek.xrtcsdk.engine.media.player.listener;

public enum ListenerType {
    LISTENER_PREPARED,
    LISTENER_INFO,
    LISTENER_PLAY_COMPLETE,
    LISTENER_ERROR,
    LISTENER_BUFFER_UPDATE,
    LISTENER_SEEK_COMPLETE,
    LISTENER_VSIZE_CHANGED
}
