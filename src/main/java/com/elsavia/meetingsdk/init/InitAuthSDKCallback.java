package com.elsavia.meetingsdk.init;

/**
 * ElsaviaSdkHelper.initRtc sends only 0 or 1 to this method.
 */
public interface InitAuthSDKCallback {
    /**
     * 会议信息初始化回调
     *
     * @param result 0-成功；1-失败
     */
    void onInitializeResult(int result);
}
