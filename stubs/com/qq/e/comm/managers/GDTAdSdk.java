// Stand-in for Tencent GDT (YLH) ad SDK (closed vendor SDK): the ad SDK cannot start here, so start() reports a failure.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        if (listener != null) {
            listener.onStartFailed(new Exception("GDT ad SDK not available"));
        }
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
