// Stand-in for DCloud uni-app mini-program SDK (closed vendor SDK): no uni-app runtime here; it only keeps the menu callback, which nothing ever calls.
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
}
