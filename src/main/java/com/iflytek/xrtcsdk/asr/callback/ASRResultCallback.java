package com.iflytek.xrtcsdk.asr.callback;

/**
 * Fed by ASRResultForwarder, which drops the listener's extra string before onSuccess.
 */
public interface ASRResultCallback {
    /**
     * 获取识别结果
     * @param msg
     */
    void onSuccess(String msg);

    /**
     * 获取识别结果失败
     * @param errCode
     * @param errMsg
     */
    void onError(int errCode, String errMsg);
}
