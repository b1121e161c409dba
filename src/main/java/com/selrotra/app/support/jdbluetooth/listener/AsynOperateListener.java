package com.selrotra.app.support.jdbluetooth.listener;

/**
 * 异步操作回调
 */
public interface AsynOperateListener {

    /**
     * 异步操作执行成功
     */
    void asynOperateSuccess(String message);

    /**
     * 异步操作执行失败
     */
    void asynOperateFail(String message);

    /**
     * 异步操作超时，即指定时间内没有返回结果（成功或失败）
     */
     void asynOperateTimeOut();
}
