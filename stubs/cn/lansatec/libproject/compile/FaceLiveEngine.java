// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): the native engine is absent: the licence check always refuses, nothing initialises, no face is ever found and no result or image is built.
package cn.lansatec.libproject.compile;

import android.content.Context;

import java.util.List;

import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceLivingImg;
import lansatec.live.define.CwFaceErrcode;

public class FaceLiveEngine {
    /** Licence refused (the same code the presenter uses for an empty licence). */
    private static final int ERR_LICENCE = 1;
    /** Engine not loaded. */
    private static final int ERR_ENGINE_UNAVAILABLE = -1;

    private FaceDetectCallback detectCallback;
    private NativeErrorCallback errorCallback;
    private volatile boolean detecting;

    public int checkLicence(String packageName, String licence, String packLicence, String multiLicence) {
        return ERR_LICENCE;
    }

    public int init(Context context, String licence, String packageLicence, String multiPackages,
                    String multiPackageLicence, int modelType, boolean loadModel, int handleCode) {
        return ERR_LICENCE;
    }

    public void setErrorCallback(NativeErrorCallback callback) {
        this.errorCallback = callback;
    }

    public void setDetectCallback(FaceDetectCallback callback) {
        this.detectCallback = callback;
    }

    public void setDetecting(boolean detecting) {
        this.detecting = detecting;
    }

    public void setParam(String key, float value) {
    }

    public void setAttackLogPath(String path, boolean save, boolean encrypt) {
    }

    /** No face is found in any frame. */
    public void pushFrame(FaceDetectFrame frame) {
        FaceDetectCallback callback = detectCallback;
        if (detecting && callback != null) {
            callback.onFaceDetect(0, 0, 0, null, frame);
        }
    }

    public FaceLivingImg getLivingImage(int index, int compressionRatio, int encryptType) {
        return null;
    }

    public String buildResult(CwFaceErrcode errcode, int encryptType, int deviceRiskScore, String bizParams, int type) {
        return "";
    }

    public String encryptParam(String key, String str) {
        return "";
    }

    public CwFaceErrcode checkScreenImages(List<ScreenImage> list, ScreenCheckResult result) {
        return new CwFaceErrcode(ERR_ENGINE_UNAVAILABLE);
    }

    public String getVersion() {
        return "";
    }

    public void reset() {
    }

    public void release() {
        detectCallback = null;
        errorCallback = null;
        detecting = false;
    }
}
