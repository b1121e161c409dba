// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): the result of a finished liveness detection.
package cn.lansatec.libproject.entity;

import java.util.HashMap;

import cn.lansatec.sdk.entity.live.FaceDetectFrame;

/**
 * Carries the outcome of a finished detection in final fields set once by the constructor, which
 * keeps the given arrays and maps as passed; there are no getters here.
 */
public class LiveInfo {
    private final String encryptData;
    private final String features;
    private final byte[] encBestFace;
    private final byte[] bestFace;
    private final byte[] clipedBestFace;
    private final byte[] nextBestFace;
    private final HashMap<Integer, FaceDetectFrame> actionFrames;
    private final HashMap<Integer, FaceDetectFrame> actionFrameBackup;
    private final String hmac;
    private final String encryptedKey;
    private final String publicKeyIndex;
    private final String sign;

    public LiveInfo(String encryptData, String features, byte[] encBestFace, byte[] bestFace,
                    byte[] clipedBestFace, byte[] nextBestFace, HashMap<Integer, FaceDetectFrame> actionFrames,
                    HashMap<Integer, FaceDetectFrame> actionFrameBackup, String hmac, String encryptedKey,
                    String publicKeyIndex, String sign) {
        this.encryptData = encryptData;
        this.features = features;
        this.encBestFace = encBestFace;
        this.bestFace = bestFace;
        this.clipedBestFace = clipedBestFace;
        this.nextBestFace = nextBestFace;
        this.actionFrames = actionFrames;
        this.actionFrameBackup = actionFrameBackup;
        this.hmac = hmac;
        this.encryptedKey = encryptedKey;
        this.publicKeyIndex = publicKeyIndex;
        this.sign = sign;
    }
}
