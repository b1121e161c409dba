/*
 * Reports the init outcome; a null exception means success.
 */
package com.selrotra.app.support.jdbluetooth.jd;

/**
 * 初始化回调
 */
public interface JDInitListener {
    void initCallback(Exception e);
}
