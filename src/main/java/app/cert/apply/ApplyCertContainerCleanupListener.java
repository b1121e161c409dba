/*
 * Wraps another OnLoadingListener so that completion and failure both close the shared
 * CryptoDevice instance first and then pass the same result or error on unchanged.
 */
package app.cert.apply;

import com.byzk.cloudsignsdk.retrofit.OnLoadingListener;
import com.byzk.cloudsignsdk.vo.ResultVO;

import app.cert.core.crypto.CryptoDevice;

/**
 * 申请证书容器清理监听器
 */
public class ApplyCertContainerCleanupListener implements OnLoadingListener {

    public final OnLoadingListener callback;

    public ApplyCertContainerCleanupListener(ApplyCertThread applyCertThread, OnLoadingListener callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(ResultVO resultVO) {
        // ApplyCertThread uses this wrapper for its final request, so the device is closed again
        // once that request reports back.
        CryptoDevice.getInstance().close();
        callback.onComplete(resultVO);
    }

    @Override
    public void onFailure(String error) {
        CryptoDevice.getInstance().close();
        callback.onFailure(error);
    }

}
