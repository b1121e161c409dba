// Stand-in for the torrotra "rma" ad aggregation SDK internals (closed vendor SDK): holds the shown splash ad for the zoom-out; no ad is ever shown here, so there is nothing to zoom out.
package com.torrotra.sdk.ling.rma.manager.plat.ylh;

import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

public class SplashZoomOutManager {
    private static final SplashZoomOutManager INSTANCE = new SplashZoomOutManager();

    private SplashAD splashAD;

    private SplashZoomOutManager() {
    }

    public static SplashZoomOutManager getInstance() {
        return INSTANCE;
    }

    public SplashAD getSplashAD() {
        return splashAD;
    }

    public ViewGroup startZoomOut(ViewGroup decorView, ViewGroup contentView, AnimationCallBack callBack) {
        return null;
    }

    public interface AnimationCallBack {
        void animationStart(int animationTime);

        void animationEnd();
    }
}
