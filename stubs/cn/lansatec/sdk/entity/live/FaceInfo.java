// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): one detected face.
package cn.lansatec.sdk.entity.live;

public class FaceInfo {
    private final FaceRect rect;

    public FaceInfo(FaceRect rect) {
        this.rect = rect;
    }

    public FaceRect getRect() {
        return rect;
    }
}
