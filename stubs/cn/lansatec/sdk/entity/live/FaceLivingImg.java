// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): the best live face image of a finished detection (never produced here).
package cn.lansatec.sdk.entity.live;

public class FaceLivingImg {
    private final byte[] encData;
    private final byte[] data;

    public FaceLivingImg(byte[] encData, byte[] data) {
        this.encData = encData;
        this.data = data;
    }

    public byte[] getEncData() {
        return encData;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getClipFaceData(int compressionRatio) {
        return data;
    }
}
