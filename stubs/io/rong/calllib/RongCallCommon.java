// Stand-in for the IM SDK io.rong (closed vendor SDK): call enums.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO, VIDEO
    }

    public enum CallDisconnectedReason {
        HANGUP, REMOTE_HANGUP
    }

    public enum CallErrorCode {
        ENGINE_NOT_FOUND
    }
}
