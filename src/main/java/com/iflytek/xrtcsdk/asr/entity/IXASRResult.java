/*
 * Plain mutable bean with one getter and setter per field and no validation. Every field is null
 * until set, so readers must allow any of the texts to be missing.
 */
package com.iflytek.xrtcsdk.asr.entity;

/**
 * One ASR result of a user: the recognised text (flowing or final) and its translation.
 */
public class IXASRResult {
    private String userId;
    /**
     * Stored as an opaque string; nothing in this class parses it.
     */
    private String sid;
    /**
     * Per the class comment, the flow fields hold interim text and the final fields hold settled
     * text. Either of the pair may be null in a given result.
     */
    private String asrFlow;
    private String asrFinal;
    private String transFlow;
    private String transFinal;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getAsrFlow() {
        return asrFlow;
    }

    public void setAsrFlow(String asrFlow) {
        this.asrFlow = asrFlow;
    }

    public String getAsrFinal() {
        return asrFinal;
    }

    public void setAsrFinal(String asrFinal) {
        this.asrFinal = asrFinal;
    }

    public String getTransFlow() {
        return transFlow;
    }

    public void setTransFlow(String transFlow) {
        this.transFlow = transFlow;
    }

    public String getTransFinal() {
        return transFinal;
    }

    public void setTransFinal(String transFinal) {
        this.transFinal = transFinal;
    }
}
