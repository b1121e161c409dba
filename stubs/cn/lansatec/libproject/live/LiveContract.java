// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): the view/presenter contract of the liveness screen.
package cn.lansatec.libproject.live;

import android.graphics.Rect;

import java.util.List;

import cn.lansatec.libproject.compile.ScreenImage;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.entity.LiveInfo;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.live.FaceInfo;

/**
 * Pairs a view, called back with finished actions, tips, attacks and found faces, with a presenter
 * that the view drives to set up the engine, push frames and build results.
 */
public interface LiveContract {
    interface View {
        void setPresenter(Presenter presenter);

        void setLiveConfig(CwLiveConfig config);

        Rect getRecogRect();

        void onLightFinish(int actionType, FaceDetectFrame frame);

        boolean isAllLightColor();

        void onActionFinish(int actionType, FaceDetectFrame frame);

        void onFrontVerifyStart();

        void onFrontVerifyEnd(LiveInfo liveInfo, boolean success);

        void onSwitchTips(int tip, int actionType);

        void onAttack(int code);

        void onFaceInfo(FaceInfo[] faceInfos, int faceNum);
    }

    interface Presenter {
        int checkLicence(String cwLicence, String packLicence, String multilicense);

        String buildResultString(int errCode);

        String encryptParam(String key, String str);

        void resetSdk();

        void setParam(String key, float value);

        void pushFrameData(byte[] frame, int imageWidth, int imageHeight, int luminance, int chrominance,
                           int flip, int frameType, int previewHeight, int previewWidth);

        boolean checkScreenImages(List<ScreenImage> list);

        void stop();

        void start(int actionType);

        int initSdk();

        void releaseSdk();
    }
}
