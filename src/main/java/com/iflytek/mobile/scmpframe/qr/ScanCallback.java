/*
 * Callback that receives a scan's outcome as a single ScanResult.
 */
package com.iflytek.mobile.scmpframe.qr;

import com.iflytek.mobile.scmpframe.qr.Qr.ScanResult;

/**
 * 扫一扫结果回调接口
 */
public interface ScanCallback {
    void onScanResult(ScanResult result);
}
