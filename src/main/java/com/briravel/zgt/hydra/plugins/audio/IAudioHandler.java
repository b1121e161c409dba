/*
 * Outcome hooks the managers run on device reports, plus a state query.
 */
package com.briravel.zgt.hydra.plugins.audio;

public interface IAudioHandler {

    public void handleSuccess(int fromState, int toState);
    public void handleFailed(int fromState, int errorCode);
    public int getState();
}
