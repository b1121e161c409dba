/*
 * Serializable pair of flags for whether transcription and translation are allowed; both read
 * false until their setters are called.
 */
package com.elsavia.common.entity;

import java.io.Serializable;

public class MTstatusEntity implements Serializable {

    private boolean allowTranscribe;
    private boolean allowTranslate;

    public boolean isAllowTranscribe() {
        return allowTranscribe;
    }

    public void setAllowTranscribe(boolean allowTranscribe) {
        this.allowTranscribe = allowTranscribe;
    }

    public boolean isAllowTranslate() {
        return allowTranslate;
    }

    public void setAllowTranslate(boolean allowTranslate) {
        this.allowTranslate = allowTranslate;
    }
}
