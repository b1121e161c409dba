// Stand-in for Tencent GDT (YLH) ad SDK (closed vendor SDK): version of the ad SDK (none is present).
package com.qq.e.comm.managers.status;

public class SDKStatus {
    public static String getSDKVersion() {
        return "";
    }
}
