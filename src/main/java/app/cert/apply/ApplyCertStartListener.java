/*
 * Continues a certificate application after a preceding step succeeds: it enforces a per-user
 * entry limit, then either renews through an existing container or builds a new one, and finally
 * hands off to CertRequester. For a new container the order is create, open with a fixed PIN,
 * change that PIN to context.userPin, generate a key and close. Each request is wrapped in a
 * cleanup listener that closes the device again when the request ends. Failures from the preceding
 * step are forwarded unchanged.
 */
package app.cert.apply;

import com.byzk.cloudsignsdk.common.ResultEnum;
import com.byzk.cloudsignsdk.retrofit.OnLoadingListener;
import com.byzk.cloudsignsdk.vo.ResultVO;

import app.cert.core.common.AppLogger;
import app.cert.core.common.ConfigStore;
import app.cert.core.crypto.CertRequester;
import app.cert.core.crypto.CryptoDevice;
import app.cert.core.storage.AppDirs;
import app.cert.CertHelper;

import java.io.File;

/**
 * 申请证书开始监听器
 */
public class ApplyCertStartListener implements OnLoadingListener{

    /**
     * 申请证书上下文
     */
    public final ApplyCertContext context;

    /**
     * 用户编号
     */
    public final String userId;

    /**
     * 监听器
     */
    public final OnLoadingListener callback;

    public ApplyCertStartListener(ApplyCertContext context, String userId, OnLoadingListener callback) {
        this.context = context;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onComplete(ResultVO resultVO) {
        final ApplyCertContext context = this.context;
        String containerName = context.containerName;
        String userId = this.userId;
        OnLoadingListener callback = this.callback;

        String dir = AppDirs.rootDir + File.separator + userId;
        String[] list = new File(dir).list();
        // A null listing, for example when the user directory does not exist yet, skips the limit
        // check entirely.
        if (list != null) {
            final int keySize = ConfigStore.getInt("keySize");
            // A keySize of 0 means a limit of 10, so 10 existing entries fail the request; with
            // keySize 5, four entries still pass.
            if (list.length >= (keySize != 0 ? keySize : 10)) {
                AppLogger.log("[ApplyCertThread]", ResultEnum.APPLY_CERT_KEY_SIZE_ERROR.getMsg());
                callback.onFailure(ResultEnum.APPLY_CERT_KEY_SIZE_ERROR.getCode());
                return;
            }
        }
        final String tempRootDir = AppDirs.rootDir + File.separator + userId;

        // A non-empty SM2256 Denrandom.Data inside the container folder selects renewal: no
        // container is created and no key is generated.
        if (CertHelper.hasNonEmptyFile(tempRootDir + File.separator + containerName, "SM2256" + File.separator  + "Denrandom.Data")) {
            new CertRequester().request(containerName, context.certType, context.userNumber, context.deviceName, context.userPin, userId, new ApplyCertRenewCleanupListener(context, callback));
            return;
        }

        int result = CryptoDevice.createContainer(containerName, 16, userId);
        if (result != 0) {
            // The device return code is appended to the error code string, so a result of 5
            // reports that code followed by 5.
            callback.onFailure(ResultEnum.APPLY_CERT_CRYPT_API_CREATE_CONTAINER_ERROR1.getCode() + result);
            return;
        }
        CryptoDevice.instance = null;

        // The container is opened with the same fixed PIN that changePin then replaces with the
        // user's PIN.
        result = CryptoDevice.openDevice(containerName, "111111", userId).open();
        if (result != 0) {
            callback.onFailure(ResultEnum.APPLY_CERT_CRYPT_API_OPEN_DEVICE_ERROR.getCode() + result);
            return;
        }
        result = CryptoDevice.getInstance().changePin("111111", context.userPin);
        if (result != 0) {
            // From this point on the device is open, so each failure closes it before reporting;
            // earlier failures only report.
            CryptoDevice.getInstance().close();
            callback.onFailure(ResultEnum.APPLY_CERT_CRYPT_API_CHANGE_PIN_ERROR.getCode() + result);
            return;
        }
        result = CryptoDevice.getInstance().genKey();
        if (result != 0) {
            CryptoDevice.getInstance().close();
            callback.onFailure(ResultEnum.APPLY_CERT_CRYPT_API_GEN_KEY_ERROR.getCode() + result);
            return;
        }

        //关闭设备
        CryptoDevice.getInstance().close();
        //执行申请任务
        new CertRequester().request(containerName, context.certType, context.userNumber, context.deviceName, context.userPin, userId, new ApplyCertCleanupListener(context, callback));
    }

    @Override
    public void onFailure(String error) {
        // A failed preceding step skips all directory and device work.
        callback.onFailure(error);
    }

}
