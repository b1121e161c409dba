// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): per-frame detection callback.
package cn.lansatec.libproject.compile;

import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;

public interface FaceDetectCallback {
    void onFaceDetect(int actionType, int errorCode, int faceNum, FaceInfo[] faceInfos, FaceDetectFrame frame);
}
