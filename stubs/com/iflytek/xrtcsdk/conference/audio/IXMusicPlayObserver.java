// Stand-in for the closed XRTC audio/video engine (vendor SDK not in the tree): joins, reports members and mute states, sends no media.
package com.iflytek.xrtcsdk.conference.audio;

public interface IXMusicPlayObserver {
}
