/*
 * Wraps CredibleAuthSDK authentication calls behind one lazily created shared instance. Each
 * public method copies its string arguments into a fresh SDK request object, passes that object
 * with the caller's Context to the matching CredibleAuthSDK method, and hands back the SDK's
 * DependResult. It serializes the result with fastjson and passes it to the OnKxrzListener given
 * to that same call. Whenever a uid is passed, it goes into the request's appToken field. The
 * public onKxrzListener field is not what the callbacks use.
 */
package net.velnetix.mobile.gst.ysc;

import android.content.Context;

import cn.gov.velsatia.gt4.bundle.tpass.depend.core.Callback;
import cn.gov.velsatia.gt4.bundle.tpass.depend.core.CredibleAuthSDK;
import cn.gov.velsatia.gt4.bundle.tpass.depend.core.DependResult;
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

import com.alibaba.fastjson.JSON;

public class KxrzHandler {

    /**
     * Holds the object created by instance(); it stays null until the first call.
     */
    private static KxrzHandler kxrzHandler = null;

    public OnKxrzListener onKxrzListener;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * one.
     */
    public static KxrzHandler instance(){
        if (kxrzHandler == null) {
            kxrzHandler = new KxrzHandler();
        }
        return kxrzHandler;
    }

    /**
     * 实名化认证请求
     *
     * @param context       activity context
     * @param uid           用户唯一id
     * @param name          姓名
     * @param nationality   国籍
     * @param documentType  证件类型
     * @param documentNo    证件号码
     * @param expiryStartDate 有效期开始时间
     * @param expiryEndDate   有效期结束时间
     * @param onKxrzListener  response回调
     */
    public void realPersonCertification(Context context, String uid,
                                String name,
                                String nationality,
                                String documentType,
                                String documentNo,
                                String expiryStartDate,
                                String expiryEndDate,
                                OnKxrzListener onKxrzListener) {
        // Each argument goes to its request field: uid to appToken, name to fullName, documentType
        // to idCardType and documentNo to idCard, with the two expiry dates as startDate and
        // endDate. No argument is checked here, so null or empty strings reach the SDK as given.
        RealPersonCertificationParam para = new RealPersonCertificationParam();
        para.appToken = uid;
        para.fullName = name;
        para.nationality = nationality;
        para.idCardType = documentType;
        para.idCard = documentNo;
        para.startDate = expiryStartDate;
        para.endDate = expiryEndDate;
        // The anonymous Callback captures the method's listener parameter, which shadows the
        // instance field of the same name.
        CredibleAuthSDK.getInstance().realPersonCertification(context, para, new Callback<RealPersonCertificationResult>() {
            @Override
            public void onResponse(DependResult<RealPersonCertificationResult> dependResult) {
                // The whole DependResult wrapper is turned into a JSON string, not just its result
                // payload. A null listener is not checked beforehand and would throw a
                // NullPointerException only when the response arrives.
                onKxrzListener.onResult(JSON.toJSONString(dependResult));
            }
        });
    }


    /**
     * H5登入
     *
     * @param context 上下文
     * @param uid     用户唯一id
     * @param onKxrzListener
     */
    public void h5Login(Context context, String uid, OnKxrzListener onKxrzListener) {
        // Only appToken is set on the login request.
        H5LoginParam para = new H5LoginParam();
        para.appToken = uid;
        // The response type is LoginResult, but as with every other call the listener receives the
        // full serialized wrapper.
        CredibleAuthSDK.getInstance().h5Login(context, para, new Callback<LoginResult>() {
            @Override
            public void onResponse(DependResult<LoginResult> dependResult) {
                onKxrzListener.onResult(JSON.toJSONString(dependResult));
            }
        });
    }

    /**
     * 设备信息加密
     *
     * @param context 上下文
     */
    public void deviceInfoEnc(Context context, OnKxrzListener onKxrzListener) {
        // The device request is sent with no fields set, so this call needs no uid or token.
        DeviceParam para = new DeviceParam();
        CredibleAuthSDK.getInstance().deviceInfoEnc(context, para, new Callback<DeviceInfoEncResult>() {
            @Override
            public void onResponse(DependResult<DeviceInfoEncResult> dependResult) {
                onKxrzListener.onResult(JSON.toJSONString(dependResult));
            }
        });
    }

    /**
     * App 二次认证
     *
     * @param context      上下文
     * @param uid          用户唯一id
     * @param access_token 授权登入token
     * @param onKxrzListener      响应监听
     */
    public void appSecondCertification(Context context, String uid, String access_token,OnKxrzListener onKxrzListener) {
        // access_token is copied under the same name; with uid as appToken, these two fields are
        // all the request carries.
        AppSecondCertificationParam para = new AppSecondCertificationParam();
        para.appToken = uid;
        para.access_token = access_token;
        // A raw Callback is used here, so dependResult is an untyped DependResult; fastjson
        // serializes it the same way as the typed ones.
        CredibleAuthSDK.getInstance().appSecondCertification(context, para, new Callback() {
            @Override
            public void onResponse(DependResult dependResult) {
                onKxrzListener.onResult(JSON.toJSONString(dependResult));
            }
        });
    }

    /**
     * 扫码 登入
     * @param context
     * @param uid           用户唯一id
     * @param qrcode_id     二维码id
     * @param access_token  授权登入token
     * @param onKxrzListener
     */
    public void useQrCodeLogin(Context context, String uid, String qrcode_id, String access_token, OnKxrzListener onKxrzListener) {
        // qrcode_id and access_token are copied under the same names, alongside uid as appToken.
        UseQrCodeLoginParam para = new UseQrCodeLoginParam();
        para.appToken = uid;
        para.qrcode_id = qrcode_id;
        para.access_token = access_token;
        CredibleAuthSDK.getInstance().useQrCodeLogin(context, para, new Callback() {
            @Override
            public void onResponse(DependResult dependResult) {
                onKxrzListener.onResult(JSON.toJSONString(dependResult));
            }
        });
    }


    /**
     * 扫码 二次认证
     *
     * @param context
     * @param uid           用户唯一id
     * @param qrcode_id     二维码id
     * @param onKxrzListener
     */
    public void useQrCodeSecondCertification(Context context, String uid, String qrcode_id,OnKxrzListener onKxrzListener) {
        // Unlike useQrCodeLogin, this request sends no access token, only appToken and qrcode_id.
        UseQrCodeSecondCertificationParam para = new UseQrCodeSecondCertificationParam();
        para.appToken = uid;
        para.qrcode_id = qrcode_id;
        CredibleAuthSDK.getInstance().useQrCodeSecondCertification(context, para, new Callback() {
            @Override
            public void onResponse(DependResult dependResult) {
                onKxrzListener.onResult(JSON.toJSONString(dependResult));
            }
        });
    }

    /**
     * H5 设定
     *
     * @param context       上下文
     * @param uid           用户唯一id
     * @param accessToken   授权登入token
     * @param onKxrzListener      响应监听
     */
    public void h5Set(Context context, String uid, String accessToken, OnKxrzListener onKxrzListener) {
        H5SetParam para = new H5SetParam();
        para.appToken = uid;
        // H5SetParam names its token field accessToken, unlike the access_token used by the other
        // request classes.
        para.accessToken = accessToken;
        CredibleAuthSDK.getInstance().h5Set(context, para, new Callback() {
            @Override
            public void onResponse(DependResult dependResult) {
                onKxrzListener.onResult(JSON.toJSONString(dependResult));
            }
        });
    }



    /**
     * 图片 认证
     * @param context
     * @param uid           用户唯一id
     * @param name          姓名
     * @param nationality   国籍
     * @param documentType  证件类型
     * @param documentNo    证件号码
     * @param onKxrzListener
     */
    public void verifyWithPictureRequestParam(Context context, String uid, String name, String nationality, String documentType, String documentNo, OnKxrzListener onKxrzListener) {
        // Fills the same identity fields as realPersonCertification but has no validity dates.
        VerifyWithPictureRequestParam para = new VerifyWithPictureRequestParam();
        para.appToken = uid;
        para.fullName = name;
        para.nationality = nationality;
        para.idCardType = documentType;
        para.idCard = documentNo;
        // The SDK method is verifyWithPictureRequest, without the Param suffix this wrapper's name
        // carries.
        CredibleAuthSDK.getInstance().verifyWithPictureRequest(context, para, new Callback<VerifyWithPictureResult>() {
            @Override
            public void onResponse(DependResult<VerifyWithPictureResult> dependResult) {
                onKxrzListener.onResult(JSON.toJSONString(dependResult));
            }
        });
    }





    /**
     * app 短信
     * @param context       上下文
     * @param access_token  授权登入token
     * @param onKxrzListener
     */
    public void appSmsCertifyWithParam(Context context,String uid, String access_token,OnKxrzListener onKxrzListener) {
        // Like the PIN variant below, this sends appToken from uid plus access_token; the two
        // differ only in the request class and the SDK method.
        AppSmsCertifyParam para = new AppSmsCertifyParam();
        para.appToken = uid;
        para.access_token = access_token;
        CredibleAuthSDK.getInstance().appSmsCertifyWithParam(context, para, new Callback() {
            @Override
            public void onResponse(DependResult dependResult) {
                onKxrzListener.onResult(JSON.toJSONString(dependResult));
            }
        });
    }

    /**
     * pin 密码
     * @param context
     * @param access_token
     * @param onKxrzListener
     */
    public void appPinCertifyWithParam(Context context,String uid, String access_token,OnKxrzListener onKxrzListener) {
        // Builds the same two fields as the SMS variant, in an AppPinCertifyParam passed to
        // appPinCertifyWithParam.
        AppPinCertifyParam para = new AppPinCertifyParam();
        para.appToken = uid;
        para.access_token = access_token;
        CredibleAuthSDK.getInstance().appPinCertifyWithParam(context, para, new Callback() {
            @Override
            public void onResponse(DependResult dependResult) {
                onKxrzListener.onResult(JSON.toJSONString(dependResult));
            }
        });
    }

}
