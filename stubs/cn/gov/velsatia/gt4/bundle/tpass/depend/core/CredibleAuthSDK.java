// Stand-in for the CredibleAuthSDK trusted-identity SDK (closed vendor SDK): there is no identity server here: the app is never registered and every call answers SERVICE_UNAVAILABLE.
package cn.gov.velsatia.gt4.bundle.tpass.depend.core;

import android.app.Application;
import android.content.Context;

import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.AppPinCertifyParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.AppSecondCertificationParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.AppSmsCertifyParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.DeviceParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.H5LoginParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.H5SetParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.RealPersonCertificationParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.UseQrCodeLoginParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.UseQrCodeSecondCertificationParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.requestentity.VerifyWithPictureRequestParam;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.resultentity.DeviceInfoEncResult;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.resultentity.LoginResult;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.resultentity.RealPersonCertificationResult;
import cn.gov.velsatia.gt4.bundle.tpass.depend.entity.resultentity.VerifyWithPictureResult;
import cn.gov.velsatia.gt4.bundle.tpass.depend.enumeration.DependMessage;

public class CredibleAuthSDK {
    private static final CredibleAuthSDK INSTANCE = new CredibleAuthSDK();

    private Application application;

    private CredibleAuthSDK() {
    }

    public static CredibleAuthSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** Registration needs the identity server, so it never succeeds here. */
    public void registerApp(String appId, String appKey, String appSecret) {
    }

    public void realPersonCertification(Context context, RealPersonCertificationParam param,
                                        Callback<RealPersonCertificationResult> callback) {
        unavailable(callback);
    }

    public void h5Login(Context context, H5LoginParam param, Callback<LoginResult> callback) {
        unavailable(callback);
    }

    public void deviceInfoEnc(Context context, DeviceParam param, Callback<DeviceInfoEncResult> callback) {
        unavailable(callback);
    }

    public void appSecondCertification(Context context, AppSecondCertificationParam param,
                                       Callback<LoginResult> callback) {
        unavailable(callback);
    }

    public void useQrCodeLogin(Context context, UseQrCodeLoginParam param, Callback<LoginResult> callback) {
        unavailable(callback);
    }

    public void useQrCodeSecondCertification(Context context, UseQrCodeSecondCertificationParam param,
                                             Callback<LoginResult> callback) {
        unavailable(callback);
    }

    public void h5Set(Context context, H5SetParam param, Callback<Object> callback) {
        unavailable(callback);
    }

    public void verifyWithPictureRequest(Context context, VerifyWithPictureRequestParam param,
                                         Callback<VerifyWithPictureResult> callback) {
        unavailable(callback);
    }

    public void appSmsCertifyWithParam(Context context, AppSmsCertifyParam param, Callback<LoginResult> callback) {
        unavailable(callback);
    }

    public void appPinCertifyWithParam(Context context, AppPinCertifyParam param, Callback<LoginResult> callback) {
        unavailable(callback);
    }

    /** End of the certificate-login chain; no certificate login is ever started here, so no one waits for it. */
    public void certLoginCallbackResponse(DependResult dependResult) {
    }

    private static <T> void unavailable(Callback<T> callback) {
        if (callback == null) {
            return;
        }
        DependResult<T> result = new DependResult<>();
        result.code = DependMessage.SERVICE_UNAVAILABLE.getCode();
        result.msg = DependMessage.SERVICE_UNAVAILABLE.getMsg();
        callback.onResponse(result);
    }
}
