// Stand-in for the closed XRTC engine (media player part, vendor SDK not in the tree): error codes of the background-music player.
package com.iflytek.xrtcsdk.engine.media.player;

public class PlayerErrorCode {
    public static final int SUCCESS = 0;
    public static final int NOT_INITIALIZED = -1;
    public static final int STATE_ERROR = -2;
    public static final int STATE_PREPARING = -3;
    public static final int INVALID_PARAM = -4;
    public static final int URL_EMPTY = -5;
}
