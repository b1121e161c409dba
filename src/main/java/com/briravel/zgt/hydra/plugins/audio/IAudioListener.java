/*
 * Start, stop and error calls the managers make on their listeners.
 */
package com.briravel.zgt.hydra.plugins.audio;

public interface IAudioListener {

    void startListenering();
    void stopListenering();
    void setErrorCode(int code);
}
