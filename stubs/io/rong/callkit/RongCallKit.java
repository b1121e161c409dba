// Stand-in for the IM SDK io.rong (closed vendor SDK): call entry point; calls are a device, so starting one reports nothing further.
package io.rong.callkit;

import android.content.Context;

public class RongCallKit {

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
    }

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO
    }
}
