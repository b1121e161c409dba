// Stand-in for the closed XRTC engine (vendor SDK not in the tree): background-music observer interface.
package com.iflytek.xrtcsdk.conference.audio;

public interface IXMusicPlayObserver {
    void onStart(int id, int errCode);

    void onPlayProgress(int id, long curPtsMs, long durationMs);

    void onComplete(int id, int errCode);
}
