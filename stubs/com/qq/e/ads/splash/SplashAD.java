// Stand-in for Tencent GDT (YLH) ad SDK (closed vendor SDK): a splash ad (none is ever loaded here).
package com.qq.e.ads.splash;

public class SplashAD {
    public void zoomOutAnimationFinish() {
    }
}
