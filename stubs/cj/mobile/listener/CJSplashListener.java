// Stand-in for the CJ (LY) ad SDK cj.mobile (closed vendor SDK, not in the registry): loads no ad and reports an error.
package cj.mobile.listener;

public interface CJSplashListener {
    void onShow();

    void onError(String code, String message);

    void onLoad();

    void onClick();

    void onClose();
}
