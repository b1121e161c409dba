/*
 * Static pass-throughs to the CredibleAuthSDK singleton: init forwards the Application, and
 * registerApp forwards its three strings in the same order.
 */
package net.velnetix.mobile.gst.ysc;

import android.app.Application;

import cn.gov.velsatia.gt4.bundle.tpass.depend.core.CredibleAuthSDK;

/**
 * 可信认证sdk
 */
public class KxrzSdk {
    public static void init(Application application) {
        CredibleAuthSDK.getInstance().init(application);
    }

    public static void registerApp(String s, String s1, String s2) {
        CredibleAuthSDK.getInstance().registerApp(s,s1,s2);
    }
}
