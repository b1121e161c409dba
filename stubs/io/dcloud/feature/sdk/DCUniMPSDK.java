// Stand-in for DCloud uni-app mini-program SDK (closed vendor SDK): no uni-app runtime here; it keeps the menu callback (which nothing ever calls) and refuses to release or open any mini-program.
package io.dcloud.feature.sdk;

import io.dcloud.feature.sdk.Interface.IMenuButtonClickCallBack;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private IMenuButtonClickCallBack menuButtonClickCallBack;

    private DCUniMPSDK() {
    }

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void setDefMenuButtonClickCallBack(IMenuButtonClickCallBack callBack) {
        this.menuButtonClickCallBack = callBack;
    }

    /**
     * No uni-app runtime here: the package is never released, the callback gets code -1.
     */
    public void releaseWgtToRunPath(String appid, String wgtPath, io.dcloud.common.DHInterface.ICallBack callBack) {
        if (callBack != null) {
            callBack.onCallBack(-1, "uni-app runtime not available");
        }
    }

    public void openUniMP(android.content.Context context, String appid) throws Exception {
        throw new Exception("uni-app runtime not available");
    }
}
