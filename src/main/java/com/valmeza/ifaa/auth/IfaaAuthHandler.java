/*
 * Runs one IFAA biometric authentication round in two server trips. checkIfaaSupport checks device
 * support, enrollment, camera permission for face, the stored token and the device ID, then
 * returns an AUTH_INIT request JSON for the caller to send to the server. The server reply goes to
 * handleServerMessage, which decodes it and hands it to the authenticator with this object as its
 * AuthenticatorCallback. Progress arrives in onStatus and the outcome in onResult, which maps it
 * to an IFAAResult code and, on success, builds the AUTH request. Calls must keep this order,
 * because token comes from checkIfaaSupport and callback from handleServerMessage.
 */
package com.valmeza.ifaa.auth;

import android.Manifest;
import android.os.Build;
import android.util.Base64;

import com.valmeza.core.permission.PermissionUtil;
import com.valmeza.core.utils.MyLog;
import com.valmeza.core.utils.StringUtil;
import com.valmeza.ifaa.AuthStatusCode;
import com.valmeza.ifaa.IFAAAuthTypeEnum;
import com.valmeza.ifaa.IFAABaseInfo;
import com.valmeza.ifaa.IFAAManager;
import com.valmeza.ifaa.activity.FaceAuthActivity;
import com.valmeza.ifaa.activity.FingerPrintAuthActivity;
import com.valmeza.ifaa.bean.IFAARequest;
import com.valmeza.ifaa.bean.IFAAResponse;
import com.valmeza.ifaa.bean.IFAAResult;
import com.valmeza.ifaa.biz.IFAACallback;
import com.valmeza.ifaa.constants.Common;
import com.valmeza.ifaa.utils.IfaaCommonUtils;
import com.valmeza.ifaa.utils.IfaaSharedPreferences;
import com.ifaa.sdk.api.AuthenticatorManager;
import com.ifaa.sdk.auth.AuthenticatorCallback;
import com.ifaa.sdk.auth.message.AuthenticatorMessage;
import com.ifaa.sdk.auth.message.AuthenticatorResponse;

public class IfaaAuthHandler implements  AuthenticatorCallback{

    /**
     * Stays null when the constructor gets a null argument, and most methods dereference it
     * without a check.
     */
    private IFAABaseInfo baseInfo = null;
    private IfaaSharedPreferences sharedPrefs = null;
    private IFAACallback callback = null;
    /**
     * Read from preferences by checkIfaaSupport and reused in the AUTH request and in the result
     * for response code 407.
     */
    private String token = null;
    /**
     * The decoded server message, kept so resendAuthMessage can replay it without another server
     * round trip.
     */
    private String ifaaMessage;
    /**
     * Reset to 0 each time a message is handed to the authenticator and incremented on every
     * no-match status.
     */
    private int failCount = 0;
    private String responseData;
    /**
     * Chooses how onResult encodes a successful AUTH request. With any value other than the three
     * it tests, no IFAAResult is built and the caller only receives the completed status.
     */
    private Common.IFAAProcess processType;
    /**
     * When true, onResult sends the completed status as soon as a result arrives, before mapping
     * it.
     */
    private boolean completeAfterResult = false;


    //--------------------------------------------------------
    // 1. 构造函数
    //--------------------------------------------------------

    public IfaaAuthHandler(IFAABaseInfo ifaaBaseInfo) {
        // A null argument is only logged, so the object is still built but has no base info or
        // preferences helper.
        if (StringUtil.isNull(ifaaBaseInfo)) {
            MyLog.error("传入参数错误, ifaaBaseInfo == null");
            return;
        }
        baseInfo = ifaaBaseInfo;
        // Preferences helper built from the same base info. It supplies the stored token and
        // records TEE failures.
        sharedPrefs = new IfaaSharedPreferences(ifaaBaseInfo);

    }

    public void setProcessType(Common.IFAAProcess type){
        processType = type;
    }

    public void setCompleteAfterResult(boolean completeAfterResult) {
        this.completeAfterResult = completeAfterResult;
    }

    //--------------------------------------------------------
    // 2. 设备信息校验
    //--------------------------------------------------------

    // 2.1 检查终端是否支持IFAA认证
    public IFAAResult checkIfaaSupport() {
        IFAAResult ifaaResult = null;
        MyLog.debug("开始检查是否支持IFAA");
        // 1. 检查是否支持ifaa
        if (!baseInfo.getAuthenticator().isSupported()) {
            MyLog.error("当前系统不支持IFAA");
            ifaaResult = new IFAAResult("1", "当前系统不支持IFAA");
            return ifaaResult;
        } else {
            MyLog.debug("开始检查当前系统是否有录入指纹/人脸");
        }

        // 2. 检查是否已经录入指纹/人脸
        if (!baseInfo.getAuthenticator().hasEnrolled()) {
            MyLog.error("此设备没有录入指纹/人脸，请录入指纹/人脸后继续，可引导用户跳转到指纹/人脸录入界面");
            ifaaResult = new IFAAResult("4", "此设备没有录入指纹/人脸，请录入指纹/人脸后继续，可引导用户跳转到指纹/人脸录入界面");
            return ifaaResult;
        }
        // The camera permission is only checked for face authentication, and it is checked before
        // the token.
        if (IFAAAuthTypeEnum.AUTHTYPE_FACE == baseInfo.getAuthType()) {
            MyLog.debug("当前认证类型为人脸，检查该应用是否有相机权限");
            if (!PermissionUtil.checkPermission(baseInfo.getContext().getApplicationContext(), Manifest.permission.CAMERA)) {
                return new IFAAResult("19", "尚未获得 android.permission.CAMERA 权限");
            }
        }

        // 3. 检查是否ifaa本地已经注册
        token = sharedPrefs.getIfaaToken();
        // Checks run in order and the first failure wins. For example, an enrolled fingerprint
        // device with no stored token returns code "5" before the device ID is looked at.
        if (StringUtil.isBlank(token)) {
            MyLog.error("本地为未注册状态");
            ifaaResult = new IFAAResult("5", "本地为未注册状态");
            return ifaaResult;
        }

        // 4. 检查设备ID
        if (StringUtil.isBlank(baseInfo.getAuthenticator().getDeviceId())) {
            MyLog.error("TEE 错误:deviceId == null");
            ifaaResult = new IFAAResult("17", "TEE 错误:deviceId == null");
            return ifaaResult;
        }

        // 5. 准备 AUTH_INIT 请求参数
        IFAARequest ifaaRequest = new IFAARequest();
        ifaaRequest.setVer(baseInfo.getRequestVersion());
        ifaaRequest.setAction("AUTH_INIT");
        ifaaRequest.setTransId(baseInfo.getTransactionID());
        ifaaRequest.setTransPayload(baseInfo.getTransactionPayload());
        ifaaRequest.setTransType(baseInfo.getTransactionType());
        ifaaRequest.setUserId(baseInfo.getUserID());
        ifaaRequest.setPackageIdExt(IfaaCommonUtils.getPackageName(baseInfo.getContext()));
        ifaaRequest.setPlatform("1");
        ifaaRequest.setDeviceId(baseInfo.getAuthenticator().getDeviceId());
        ifaaRequest.setAuthType(baseInfo.getAuthType().getValue());
        ifaaRequest.setToken(token);
        ifaaRequest.setIfaaVer(baseInfo.getIfaaVersion());

        ifaaRequest.setBioInfo(IFAAManager.getLocalFpSetId(baseInfo.getContext()));
        // The authenticator's auth data is Base64-encoded without line breaks so it fits in a
        // single JSON field.
        ifaaRequest.setIfaaMsg(Base64.encodeToString(AuthenticatorManager.getAuthData(baseInfo.getContext(), null).getBytes(), Base64.NO_WRAP));
        String ifaaRequestJson = ifaaRequest.toJson();

        // Code "0" means success, and the message field carries the request JSON instead of an
        // error text.
        ifaaResult = new IFAAResult("0", ifaaRequestJson);
        MyLog.debug("认证请求 ifaaRequestJson is : " + "\n" + ifaaRequestJson);
        return ifaaResult;
    }

    //--------------------------------------------------------
    // 3. 本地指纹比对
    //--------------------------------------------------------

    // 3.1 处理服务器返回的数据
    public void handleServerMessage(String serverMsg, IFAACallback callback) {
        // Stored so the authenticator callbacks that arrive later can report to the same caller.
        this.callback = callback;
        MyLog.debug(" 服务器返回数据 ： " + serverMsg);
        IFAAResult ifaaResult = null;
        if (StringUtil.isBlank(serverMsg)) {
            MyLog.error("返回数据 serverMsg 为空");
            ifaaResult = new IFAAResult("9", "返回数据 serverMsg 为空");
        } else {
            IFAAResponse ifaaResponse = IFAAResponse.fromJson(serverMsg);
            if (StringUtil.isNull(ifaaResponse)) {
                MyLog.error("ifaaResponse == null ");
                ifaaResult = new IFAAResult("9", "ifaaResponse == null ");
            } else {
                MyLog.debug("ifaa" + ".code = " + ifaaResponse.getCode());
                // Only server code "0000" counts as success. Any other code passes the server's
                // own message back with result code "9".
                if (!"0000".equals(ifaaResponse.getCode())) {
                    String errorMsg = ifaaResponse.getMsg();
                    MyLog.error("服务器错误 ： " + errorMsg);
                    ifaaResult = new IFAAResult("9", errorMsg);
                } else {
                    // On success the msg field holds the authenticator message as Base64, which is
                    // decoded with the same NO_WRAP flag used for encoding.
                    String ifaaMessageBase64 = ifaaResponse.getMsg();
                    MyLog.debug("ifaaMessageBase64" + " = " + ifaaMessageBase64);
                    if (ifaaMessageBase64 == null) {
                        MyLog.error("ifaaMessageBase64 == null ");
                        ifaaResult = new IFAAResult("9", "ifaaMessageBase64 == null ");
                    } else {
                        String ifaaMessageJson = new String(Base64.decode(ifaaMessageBase64, Base64.NO_WRAP));
                        MyLog.debug("ifaaMessage : " + ifaaMessageJson);
                        // A payload that decodes to an empty string is treated like a missing one
                        // and reported as code "9".
                        if ("".equals(ifaaMessageJson)) {
                            MyLog.error("ifaaMessage == null ");
                            ifaaResult = new IFAAResult("9", "ifaaMessage == null ");
                        } else {
                            ifaaMessage = ifaaMessageJson;
                            AuthenticatorMessage message = new AuthenticatorMessage(3, 2);
                            message.setData(ifaaMessage);
                            message.setUserId(baseInfo.getUserID());
                            message.setTransType(baseInfo.getTransactionType());
                            // Processing is asynchronous, and its progress and outcome come back
                            // through onStatus and onResult on this object.
                            baseInfo.getAuthenticator().process(message, this);
                            failCount = 0;
                            // Returns early so the callback is not called here. Every failure
                            // branch above falls through to deliver its code "9" result.
                            return;
                        }
                    }
                }
            }
        }

        if (ifaaResult != null) {
            this.callback.onResult(ifaaResult);
        }
    }

    // 3.2 指纹比对返回
    @Override
    public void onStatus(int status) {
        MyLog.debug("认证 status : " + status);

        AuthStatusCode authStatusCode = null;
        // Only these five statuses are forwarded. For example, status 103 becomes STATUS_NO_MATCH
        // and increments failCount.
        if (status == 1) {
            //0x1:Authenticator on going
            authStatusCode = AuthStatusCode.STATUS_WAITING_FOR_INPUT;
        } else if (status == 2) {
            //0x2:User is inputting
            authStatusCode = AuthStatusCode.STATUS_INPUTTING;
        } else if (status == 103) {
            //0x67:Not match
            authStatusCode = AuthStatusCode.STATUS_NO_MATCH;
            failCount++;
        } else if (status == 100) {
            //0x64:Identify match
            authStatusCode = AuthStatusCode.RESULT_SUCCESS;

        }  else if (status == 113) {
            //0x71:Timeout
            authStatusCode = AuthStatusCode.RESULT_TIMEOUT;
        } else {
            // Unknown statuses are logged and reach neither the callback nor the UI.
            MyLog.error("未知状态码 ： " + status);
            return;
        }

        callback.onStatus(authStatusCode);

        // The built-in UI gets the same status. Any type other than fingerprint is routed to the
        // face activity.
        if (baseInfo.getUsingDefaultAuthUI()) {
            if (IFAAAuthTypeEnum.AUTHTYPE_FINGERPRINT == baseInfo.getAuthType()) {
                FingerPrintAuthActivity.updateStatus(baseInfo, authStatusCode, false);

            } else {
                FaceAuthActivity.updateStatus(false, null, this, baseInfo,authStatusCode,callback);

            }
        }

    }

    @Override
    public void onResult(AuthenticatorResponse response) {
        MyLog.debug("认证 AUTH Result : " + response.getResult());
        // The failure and success paths below send the completed status again, so with this flag
        // set the caller sees it twice.
        if(completeAfterResult){
            sendAuthComplete();
        }

        IFAAResult ifaaResult = null;
        String errorCode = null;
        String errorMsg = null;
        // On success errorCode is not used later, because the success path builds its own result
        // from the AUTH request.
        if (response.getResult() == 100) {
            MyLog.info("认证成功！！！");
            errorCode = "0";
        } else if (response.getResult() == 103) {
            AuthStatusCode authStatusCode = AuthStatusCode.RESULT_FAIL;
            callback.onStatus(authStatusCode);
            if (baseInfo.getUsingDefaultAuthUI()) {
                if (baseInfo.getAuthType() == IFAAAuthTypeEnum.AUTHTYPE_FINGERPRINT) {
                    FingerPrintAuthActivity.updateStatus(baseInfo, authStatusCode, false);
                } else {
                    FaceAuthActivity.updateStatus(false, null, this, baseInfo,authStatusCode,callback);
                }
            }
            errorCode = "14";
            errorMsg = "系统验证失败";
        } else if (response.getResult() == 102) {
            AuthStatusCode authStatusCode = null;
            if (baseInfo.getUsingDefaultAuthUI() && IFAAAuthTypeEnum.AUTHTYPE_FINGERPRINT == baseInfo.getAuthType()
                    && FingerPrintAuthActivity.isFallback()) {
                authStatusCode = AuthStatusCode.RESULT_FALLBACK;
                FingerPrintAuthActivity.setFallback(false);
                errorCode = "16";
                errorMsg = "本地认证操作已被取消并跳转到其他操作";
            } else {
                authStatusCode = AuthStatusCode.RESULT_CANCELED;
                errorCode = "12";
                errorMsg = "本地认证操作已被取消";
            }
            callback.onStatus(authStatusCode);
        } else if (response.getResult() == 129) {
            AuthStatusCode authStatusCode = AuthStatusCode.RESULT_SYSTEMBLOCK;
            callback.onStatus(authStatusCode);
            errorCode = "15";
            if (baseInfo.getUsingDefaultAuthUI()) {
                if (IFAAAuthTypeEnum.AUTHTYPE_FINGERPRINT == baseInfo.getAuthType()) {
                    FingerPrintAuthActivity.updateStatus(baseInfo, authStatusCode, false);
                    errorMsg = "连续多次校验失败，指纹校验被暂时锁定";
                } else {
                    FaceAuthActivity.updateStatus(false, null, this, baseInfo, authStatusCode,callback);
                    errorMsg = "连续多次校验失败，人脸校验被暂时锁定";
                }
            }
        } else if (response.getResult() == 113) {//RESULT_TIMEOUT
            AuthStatusCode authStatusCode = AuthStatusCode.RESULT_TIMEOUT;
            callback.onStatus(authStatusCode);
            if (baseInfo.getUsingDefaultAuthUI()) {
                if (IFAAAuthTypeEnum.AUTHTYPE_FINGERPRINT == baseInfo.getAuthType()) {
                    FingerPrintAuthActivity.updateStatus(baseInfo, authStatusCode, false);
                }
            }
            errorCode = "13";
            errorMsg = "认证超时";
        } else if (response.getResult() == 405) {
            MyLog.error("错误 ： RESULT_TEE_INVOKE_RETURN_NULL");
            errorMsg = "TEE调用返回空";
            errorCode = "17";
        } else {
            // Any other result marks the TEE as unavailable in preferences and, at the end of this
            // branch, clears the stored token.
            sharedPrefs.saveIfaa("FLAG_TEE_UNAVAILABLE");
            // The error text picks the code. The Xiaomi not-supported case gives "18", and the
            // uninitialized and generic cases give "17".
            if (response.getErrorMessage() != null && response.getErrorMessage().contains("NOT_SUPPORT_ERROR_TYPE")
                    && "Xiaomi".equalsIgnoreCase(Build.BRAND)) {
                errorMsg = "错误 : 手机系统问题, 请升级系统版本";
                errorCode = "18";
            } else if (response.getErrorMessage() != null && response.getErrorMessage().contains("IFAA_ERR_UN_INITIALIZED")) {
                errorMsg = "错误 : 本地尚未注册";
                errorCode = "17";
            } else {
                errorMsg = "错误 : TEE 认证失败. 错误信息为 " + response.getErrorMessage();
                errorCode = "17";
            }
            sharedPrefs.saveIfaaToken(null);
        }


        // Each non-success result first sends the completed status and then delivers the mapped
        // code. For fingerprint result 407 the caller gets code "11" with the token as its
        // message.
        if (response.getResult() != 100) {
            MyLog.error("认证失败 " + response.getResult() + " ：" + errorMsg);
            sendAuthComplete();
            if (IFAAAuthTypeEnum.AUTHTYPE_FINGERPRINT == baseInfo.getAuthType()) {
                if (response.getResult() == 407) {
                    ifaaResult = new IFAAResult("11", token);
                } else {
                    ifaaResult = new IFAAResult(errorCode, errorMsg);
                }
            } else {
                ifaaResult = new IFAAResult(errorCode, errorMsg);
            }
            if (ifaaResult != null) {
                callback.onResult(ifaaResult);
            }
            return;
        }

        // 5. 准备 AUTH 请求参数
        IFAARequest ifaaRequest = new IFAARequest();
        ifaaRequest.setVer(baseInfo.getRequestVersion());
        ifaaRequest.setAction("AUTH");
        ifaaRequest.setTransId(baseInfo.getTransactionID());
        ifaaRequest.setTransPayload(baseInfo.getTransactionPayload());
        ifaaRequest.setTransType(baseInfo.getTransactionType());
        ifaaRequest.setUserId(baseInfo.getUserID());
        ifaaRequest.setPackageIdExt(IfaaCommonUtils.getPackageName(baseInfo.getContext()));
        ifaaRequest.setPlatform("1");
        ifaaRequest.setDeviceId(baseInfo.getAuthenticator().getDeviceId());
        ifaaRequest.setAuthType(baseInfo.getAuthType().getValue());
        ifaaRequest.setToken(token);
        ifaaRequest.setBioInfo(IFAAManager.getLocalFpSetId(baseInfo.getContext()));
        ifaaRequest.setIfaaVer(baseInfo.getIfaaVersion());
        responseData = response.getData();
        MyLog.info("responseData = " + responseData);
        ifaaRequest.setIfaaMsg(Base64.encodeToString(responseData.getBytes(), Base64.NO_WRAP));
        String responseJson = null;
        // Simple and SMS flows use the AES-encoded JSON directly. The operator SDK flow sends
        // plain JSON wrapped in Base64 DEFAULT, which, unlike NO_WRAP, inserts line breaks.
        if(processType == Common.IFAAProcess.IFAA_SIMPLE || processType == Common.IFAAProcess.IFAA_SMS){
            responseJson = ifaaRequest.toJsonAes();
            ifaaResult = new IFAAResult("0", responseJson);
        }
        else if(processType == Common.IFAAProcess.IFAA_MNO_SDK){
            responseJson = ifaaRequest.toJson();
            ifaaResult = new IFAAResult("0", Base64.encodeToString(responseJson.getBytes(), Base64.DEFAULT));
        }
        MyLog.info("认证响应 ifaaRequestJson is : " + "\n" + responseJson);

        // The completed status is always sent before the result, so a UI can close before the
        // caller acts on the request.
        sendAuthComplete();
        if (ifaaResult != null) {
            callback.onResult(ifaaResult);
        }
    }

    /**
     * Marks the end of an authentication for the caller and the default UI. callback is
     * null-checked because it is only set once handleServerMessage runs.
     */
    public void sendAuthComplete() {
        MyLog.debug("sendAuthStatusCodeComplete");
        AuthStatusCode authStatusCode = AuthStatusCode.RESULT_COMPLETED;
        if (callback != null) {
            callback.onStatus(authStatusCode);
        }
        if (baseInfo.getUsingDefaultAuthUI()) {
            if (IFAAAuthTypeEnum.AUTHTYPE_FINGERPRINT == baseInfo.getAuthType()) {
                FingerPrintAuthActivity.updateStatus(baseInfo, authStatusCode, false);
            } else {
                FaceAuthActivity.updateStatus(false, null, this, baseInfo, authStatusCode, callback);
            }
        }
    }

    /**
     * Replays the message stored by handleServerMessage to the same callback, but without the user
     * ID and transaction type set there. It needs a prior successful handleServerMessage, and
     * failCount is not reset.
     */
    public void resendAuthMessage() {
        AuthenticatorMessage message = new AuthenticatorMessage(3, 2);
        message.setData(ifaaMessage);
        baseInfo.getAuthenticator().process(message, this);
    }

}
