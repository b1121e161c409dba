/*
 * Reports a face check outcome: whether it succeeded, whether it was cancelled, which face path
 * was used, the certify id and a failure message.
 */
package com.briravel.zgt.event;

/**
 * 刷脸结果返回
 */
public class RegisterFaceEvent {
    private boolean usingZgtFace;
    /**
     * Success and cancellation are separate flags with no rule tying them; both start false, so a
     * fresh event reads as neither succeeded nor cancelled.
     */
    private boolean faceResult;
    private String certifyId;
    private boolean canceled;
    private String faceFailMsg;

    public boolean isFaceResult() {
        return faceResult;
    }

    public void setFaceResult(boolean faceResult) {
        this.faceResult = faceResult;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isUsingZgtFace() {
        return usingZgtFace;
    }

    public void setUsingZgtFace(boolean usingZgtFace) {
        this.usingZgtFace = usingZgtFace;
    }

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public String getFaceFailMsg() {
        return faceFailMsg;
    }

    public void setFaceFailMsg(String faceFailMsg) {
        this.faceFailMsg = faceFailMsg;
    }
}
