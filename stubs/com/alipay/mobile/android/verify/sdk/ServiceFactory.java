// Stand-in for the Alipay identity verification (face) SDK (closed vendor SDK, not served by the registry): init and the verification service (IService), which takes the certification at the certifyUrl it is given.
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;

import com.alipay.mobile.android.verify.sdk.interfaces.IService;

public class ServiceFactory {

    public static void init(Context context) {
    }

    public static IService build() {
        return new IService() {
        };
    }
}
