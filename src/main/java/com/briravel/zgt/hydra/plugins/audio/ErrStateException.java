/*
 * Checked exception type for audio operations attempted in a wrong state.
 */
package com.briravel.zgt.hydra.plugins.audio;

public class ErrStateException extends Exception {
    public ErrStateException() {
        super();
    }

    public ErrStateException(String message) {
        super(message);
    }
}
