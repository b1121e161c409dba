package com.eldero.android.jssdklib;

import android.content.Context;

import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.utils.Constant;

/**
 * Entry point of the JSSDK: call once before opening its web pages.
 */
public class ElderoJSSDK {

    private ElderoJSSDK() {
    }

    /**
     * @param context any context of the app
     * @param jssdkUrl base address of the JSSDK server, ending with "/"
     */
    public static void initJSSDK(Context context, String jssdkUrl) {
        UtilsInit.init(context);
        Constant.JSSDK_HTTP_URL = jssdkUrl;
        Constant.initUrl();
    }
}
