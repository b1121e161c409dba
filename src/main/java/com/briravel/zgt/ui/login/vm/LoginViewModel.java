/*
 * Sends the login screen's network requests and turns their replies into LiveData events for an
 * observer. Each request method builds a parameter map and calls WstRestClient, or AgileOkUtil for
 * faceLoginNew, with a message code. handleMessage switches on that code for replies that reach
 * handler, emits SUCCESS, and then emits a keyed LiveDataBean such as CHECK_USER,
 * FACE_LOGIN_READY, GET_USER_INFO or a jump event. Face logins chain into a token-bound user-info
 * lookup whose token is handed to the observer. WeChat and Alipay code logins store the token
 * through setLogin before fetching user info, and pendingFaceToken and wxAuthCode carry state from
 * a request to its reply.
 */
package com.briravel.zgt.ui.login.vm;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own Handler.Callback, so every reply code below must have a case in handleMessage or
 * it falls to the default branch and emits only SUCCESS.
 */
public class LoginViewModel extends AndroidViewModel implements Handler.Callback {

    /**
     * Single event stream for the screen: a LiveDataBean pairs a key constant from below with a
     * payload, and each setValue is delivered to active observers at once, so one message can
     * yield two events in a row.
     */
    private final MutableLiveData<LiveDataBean> liveDataBean = new MutableLiveData<>();
    /**
     * Created with no explicit Looper, so it binds to the constructing thread's looper;
     * LiveData.setValue in handleMessage needs that to be the main thread, which holds when the
     * ViewModel is built there.
     */
    private final Handler handler;
    private final Context context;

    private static final int HANDLE_FACE_USER_INFO = 31298;
    public static final String SUCCESS = "SUCCESS";
    public static final String CHECK_USER = "CHECK_USER";
    public static final String GET_USER_INFO = "GET_USER_INFO";
    public static final String FACE_LOGIN_READY = "FACE_LOGIN_READY";
    public static final String WX_LOGIN_JUMP = "WX_LOGIN_JUMP";
    public static final String ZFB_LOGIN_JUMP = "ZFB_LOGIN_JUMP";
    public static final String ZFB_LOGIN_CODE = "ZFB_LOGIN_CODE";

    /**
     * Token whose user info is in flight; getPendingFaceUserInfo sets it, and the
     * HANDLE_FACE_USER_INFO case reads it and then clears it in finally, so only one face lookup
     * should run at a time or a later token overwrites an earlier one.
     */
    private String pendingFaceToken = "";
    /** The WeChat auth code wxLogin was given last; WX_LOGIN_JUMP hands it to the bind page. */
    private String wxAuthCode = "";

    public MutableLiveData<LiveDataBean> getLiveDataBean() {
        return liveDataBean;
    }

    public LoginViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
        handler = new Handler(this);
    }

    /**
     * 检查用户是否存在
     */
    public void judgeRegister(String cardOrPhone) {
        Map<String, String> body = new HashMap<>();
        // The card or phone value is AES-encrypted and Base64-encoded before sending, and the
        // 0x5000 reply is decrypted with decryptAESV1.
        body.put("cardOrPhone", AESUtil.encryptString2Base64V1(cardOrPhone));
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryByCardOrPhoneAes",
                HttpMethod.POST_FORM, body, ResponseType.CUSTOM, handler, 0x5000);
    }

    /**
     * 人脸登录
     */
    public void faceLogin(String certifyId) {
        Map<String, String> body = new HashMap<>();
        body.put("certifyId", certifyId);
        WstRestClient.getInstance().apiRequest("/gxrz-rest/alipay/authResultAndLogin",
                HttpMethod.POST_FORM, body, ResponseType.CUSTOM, handler, 0x5004);
    }

    /**
     * Sends to the same 0x6005 reply case that faceLoginNew feeds, so both paths end in
     * getPendingFaceUserInfo.
     */
    public void faceLoginNew11(String certifyId) {
        Map<String, String> body = new HashMap<>();
        body.put("certifyId", certifyId);
        WstRestClient.getInstance().apiRequest("/face-verify/freePwdLoginByCertifyId",
                HttpMethod.GET, body, ResponseType.CUSTOM, handler, 0x6005);
    }

    public void faceLoginNew(String certifyId) {
        // The loading dialog is dismissed on every exit path: failure, success, or an exception
        // thrown while setting up the call.
        ScLoading.show(context);
        try {
            AgileOkUtil.create(context).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onFailed() {
                    ScLoading.dismiss(context);
                }

                @Override
                public void onSuccess(String res) {
                    ScLoading.dismiss(context);
                    // An empty response only dismisses the loading dialog and sends no message, so
                    // the observer gets no event for it.
                    if (!TextUtils.isEmpty(res)) {
                        // Wraps the raw response as a successful SoapResult so handleMessage can
                        // treat it exactly like a WstRestClient reply with code 0x6005.
                        SoapResult soapResult = new SoapResult();
                        soapResult.setData(res);
                        soapResult.setFlag(true);
                        Message message = new Message();
                        message.what = 0x6005;
                        message.obj = soapResult;
                        handler.sendMessage(message);
                    }
                }
            }).freePwdLoginByCertifyId(certifyId);
        } catch (Exception e) {
            e.printStackTrace();
            ScLoading.dismiss(context);
        }
    }

    /**
     * 使用 token 登录
     */
    public void loginWithToken(String token) {
        // Rejects null or empty tokens before any request, so pendingFaceToken is never set to an
        // empty value from here.
        if (TextUtils.isEmpty(token)) {
            ScToastUtil.showCenterToast(context, "登录异常，请重新登录");
            return;
        }
        getPendingFaceUserInfo(token);
    }

    /**
     * Unlike getUserInfo, this call uses apiRequestWithToken and does not call setLogin; the token
     * is handed to the observer inside PendingLoginData instead.
     */
    private void getPendingFaceUserInfo(String token) {
        pendingFaceToken = token;
        Map<String, String> body = new HashMap<>();
        body.put("subjectid", token);
        WstRestClient.getInstance().apiRequestWithToken("/gxrz-rest/newUser/queryAllUserInfoAes",
                HttpMethod.POST_BODY, body, ResponseType.CUSTOM, handler, HANDLE_FACE_USER_INFO, token);
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String token) {
        Map<String, String> body = new HashMap<>();
        body.put("subjectid", token);
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryAllUserInfoAes",
                HttpMethod.POST_BODY, body, ResponseType.CUSTOM, handler, 0x0140);
    }

    public void wxLogin(String authCode) {
        // Saved before the request so the 0x4085 error branch can return this exact code with
        // WX_LOGIN_JUMP.
        wxAuthCode = authCode;
        Map<String, String> body = new HashMap<>();
        body.put("code", authCode);
        WstRestClient.getInstance().apiRequest("/gxrz-rest/weixin/userAuthorizationAndLoginV2",
                HttpMethod.POST_FORM, body, ResponseType.CUSTOM, handler, 0x4085);
    }

    /**
     * Sends an empty body; a non-blank reply is passed on as ZFB_LOGIN_CODE, which the caller can
     * later give to getZfbCode.
     */
    public void zfbLogin() {
        HashMap<String, String> body = new HashMap<>();
        WstRestClient.getInstance().apiRequest("/alipay/userInfoAuth", HttpMethod.POST_BODY,
                body, ResponseType.CUSTOM, handler, 0x4553);
    }

    public void getZfbCode(String authCode) {
        Map<String, String> body = new HashMap<>();
        body.put("authCode", authCode);
        WstRestClient.getInstance().apiRequest("/gxrz-rest/alipay/userAuthorizationAndLoginV2",
                HttpMethod.POST_BODY, body, ResponseType.CUSTOM, handler, 0x4558);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Runs before the switch for every message, so observers always see SUCCESS first, even
        // for unknown codes or replies that later fail.
        liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
        // The cast assumes every message sent to this handler carries a SoapResult; faceLoginNew
        // builds one explicitly for that reason.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 0x5000:  // 检验用户是否存在
                try {
                    if (result.isFlag() && result.getData() != null) {
                        String content = AESUtil.decryptAESV1(result.getData());
                        liveDataBean.setValue(new LiveDataBean(CHECK_USER, content));
                    } else {
                        // Error code 100000 only shows a toast and emits no CHECK_USER, so the
                        // observer gets no answer in that case; other errors emit CHECK_USER with
                        // null.
                        if ("100000".equals(result.getErrorCode())) {
                            ScToastUtil.showCenterToast(MyApplication.myApplication, result.getErrorName());
                        } else {
                            liveDataBean.setValue(new LiveDataBean(CHECK_USER, null));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0x5004: // 人脸登录
                try {
                    if (result.isFlag() && result.getData() != null) {
                        // A successful face login returns a token, which goes straight into the
                        // token-bound user-info lookup rather than into setLogin.
                        getPendingFaceUserInfo(result.getData());
                    } else {
                        if (ScStringUtil.isNotBlank(result.getErrorName())) {
                            ScToastUtil.showCenterToast(context, result.getErrorName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0x6005:  // 人脸免密登录
                try {
                    // Success is judged only by a non-empty data string here; the flag is not
                    // checked, because faceLoginNew always sets it to true.
                    String token = result.getData();
                    if (!TextUtils.isEmpty(token)) {
                        getPendingFaceUserInfo(token);
                    } else {
                        if (ScStringUtil.isNotBlank(result.getErrorName())) {
                            ScToastUtil.showCenterToast(context, result.getErrorName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case HANDLE_FACE_USER_INFO:
                try {
                    // All three conditions are required; if the token was already cleared or the
                    // data is blank, the observer gets FACE_LOGIN_READY with null and a re-login
                    // toast.
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())
                            && ScStringUtil.isNotBlank(pendingFaceToken)) {
                        String content = AESUtil.decryptAESV1(result.getData());
                        // Example: a token passed to loginWithToken and an encrypted reply become
                        // PendingLoginData holding that token and the decrypted JSON.
                        liveDataBean.setValue(new LiveDataBean(FACE_LOGIN_READY,
                                new PendingLoginData(pendingFaceToken, content)));
                    } else {
                        ScToastUtil.showCenterToast(context, "登录异常，请重新登录");
                        liveDataBean.setValue(new LiveDataBean(FACE_LOGIN_READY, null));
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(context, "登录异常，请重新登录");
                    liveDataBean.setValue(new LiveDataBean(FACE_LOGIN_READY, null));
                } finally {
                    // Clearing here covers success, failure and exception alike, so a later reply
                    // cannot reuse this token.
                    pendingFaceToken = "";
                }
                break;
            case 0x0140:  // 获取用户信息
                try {
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        String content = AESUtil.decryptAESV1(result.getData());
                        liveDataBean.setValue(new LiveDataBean(GET_USER_INFO, content));
                    } else {
                        if (ScStringUtil.isNotBlank(result.getErrorName())) {
                            ScToastUtil.showCenterToast(context, result.getErrorName());
                        }
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(context, "登录异常，请重新登录");
                    // Only a decryption or other exception removes the stored login token and
                    // emits GET_USER_INFO with null, so the observer can reset the login state.
                    SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                    liveDataBean.setValue(new LiveDataBean(GET_USER_INFO, null));
                }
                break;
            // Same decryption as 0x0140, but a failed flag or an exception emits nothing and shows
            // no toast.
            case 0x6008:
                try {
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        String content = AESUtil.decryptAESV1(result.getData());
                        liveDataBean.setValue(new LiveDataBean(GET_USER_INFO, content));
                    }
                } catch (Exception ignored) {
                }
                break;
            case 0x4085:  // 微信登录
                try {
                    if (result.isFlag() && result.getData() != null) {
                        // Order matters: the token is stored and the saved login-page keys are
                        // cleared before getUserInfo starts the follow-up 0x0140 request.
                        MyApplication.myApplication.setLogin(result.getData());
                        SpUtil.getInstance().removeKey(SysCode.LOGIN_PAGE_NUMBER);
                        SpUtil.getInstance().removeKey(SysCode.LOGIN_PAGE_TYPE);
                        getUserInfo(result.getData());
                    } else {
                        // Error code 20001 emits WX_LOGIN_JUMP, with the auth code, instead of a toast.
                        if ("20001".equals(result.getErrorCode())) {
                            liveDataBean.setValue(new LiveDataBean(WX_LOGIN_JUMP, wxAuthCode));
                        } else {
                            ScToastUtil.showCenterToast(context, result.getErrorName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0x4553:  // 支付宝登录
                try {
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        liveDataBean.setValue(new LiveDataBean(ZFB_LOGIN_CODE, result.getData()));
                    } else {
                        if (ScStringUtil.isNotBlank(result.getErrorName())) {
                            ScToastUtil.showCenterToast(context, result.getErrorName());
                        }
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(context, "请稍后再试");
                }
                break;
            case 0x4558:  // 支付宝 code 登录
                try {
                    if (result.isFlag() && result.getData() != null) {
                        // Mirrors the WeChat branch, but its 20001 jump event carries true instead
                        // of an auth code.
                        MyApplication.myApplication.setLogin(result.getData());
                        SpUtil.getInstance().removeKey(SysCode.LOGIN_PAGE_NUMBER);
                        SpUtil.getInstance().removeKey(SysCode.LOGIN_PAGE_TYPE);
                        getUserInfo(result.getData());
                    } else {
                        if ("20001".equals(result.getErrorCode())) {
                            liveDataBean.setValue(new LiveDataBean(ZFB_LOGIN_JUMP, true));
                        } else {
                            ScToastUtil.showCenterToast(context, result.getErrorName());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Returning false lets Handler also run its own handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }

    /**
     * Immutable pair given to FACE_LOGIN_READY observers: the login token and the user info
     * decrypted from the lookup reply.
     */
    public static final class PendingLoginData {
        private final String token;
        private final String userInfoJson;

        public PendingLoginData(String token, String userInfoJson) {
            this.token = token;
            this.userInfoJson = userInfoJson;
        }

        public String getToken() {
            return token;
        }

        public String getUserInfoJson() {
            return userInfoJson;
        }

    }
}
