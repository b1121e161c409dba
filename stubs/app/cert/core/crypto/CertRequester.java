// Stand-in for the soft-key certificate requester behind app.cert.core.crypto (vendor native library / cloud-sign SDK not available): every request fails at once.
package app.cert.core.crypto;

import com.byzk.cloudsignsdk.common.ResultEnum;
import com.byzk.cloudsignsdk.retrofit.OnLoadingListener;

public class CertRequester {

    public void request(String containerName, String certType, String userNumber, String deviceName,
                        String userPin, String userId, OnLoadingListener listener) {
        listener.onFailure(ResultEnum.APPLY_CERT_CRYPT_API_OPEN_DEVICE_ERROR1.getCode());
    }
}
