// Stand-in for the closed XRTC audio/video engine (vendor SDK not in the tree): screen-capture state only; the engine stand-in marks a cast as started or stopped, nothing is captured.
package com.iflytek.xrtcsdk.conference.screenCapture;

public class IXScreenCaptureManager {
    private static final IXScreenCaptureManager sInstance = new IXScreenCaptureManager();
    private final State mState = new State();

    public static IXScreenCaptureManager getInstance() {
        return sInstance;
    }

    public State getState() {
        return mState;
    }

    public static class State {
        private volatile boolean cast;

        public boolean isCast() {
            return cast;
        }

        public void setCast(boolean cast) {
            this.cast = cast;
        }
    }
}
