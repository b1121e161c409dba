// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): one camera frame handed to the engine.
package cn.lansatec.sdk.entity.live;

/**
 * Wraps one camera frame with its format and action settings in final fields; only the face box
 * can change, and nothing here reads any field back.
 */
public class FaceDetectFrame {
    private final byte[] data;
    private final int length;
    private final int width;
    private final int height;
    private final int flip;
    private final int luminance;
    private final int chrominance;
    private final int frameCount;
    private final int actionType;
    private final int detectType;
    private final int frameType;
    private final int previewHeight;
    private final int previewWidth;
    private FaceRect faceRect;

    public FaceDetectFrame(byte[] data, int length, int width, int height, int flip, int luminance,
                           int chrominance, int frameCount, int actionType, int detectType, int frameType,
                           int previewHeight, int previewWidth) {
        this.data = data;
        this.length = length;
        this.width = width;
        this.height = height;
        this.flip = flip;
        this.luminance = luminance;
        this.chrominance = chrominance;
        this.frameCount = frameCount;
        this.actionType = actionType;
        this.detectType = detectType;
        this.frameType = frameType;
        this.previewHeight = previewHeight;
        this.previewWidth = previewWidth;
    }

    public void setFaceRect(FaceRect faceRect) {
        this.faceRect = faceRect;
    }
}
