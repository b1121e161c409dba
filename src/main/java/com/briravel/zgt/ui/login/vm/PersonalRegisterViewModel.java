/*
 * Runs the personal and phone-only registration screens: it checks input, sends encrypted form or
 * JSON requests through WstRestClient, and reports every outcome to the UI as LiveDataBean events
 * on one LiveData, keyed by the string constants below. Each request carries a numeric code, and
 * the reply comes back as a Message whose what is that code, so handleMessage dispatches on it. A
 * personal registration with the agreement ticked chains 24583 to bind (16644) to getUserInfo
 * (320), while phone registration or an unticked personal registration goes 309 to getUserInfo
 * (320). The certificate fields and the personalRegisterRequest flag set at request time are read
 * later by these reply handlers, so the request methods must run before their replies arrive.
 */
package com.briravel.zgt.ui.login.vm;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.ui.login.SmsSecondAuthPolicy;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

public class PersonalRegisterViewModel extends AndroidViewModel implements Handler.Callback {
    /**
     * Event posted with true by every validation failure and at the start of every reply, so
     * observers get it once per finished attempt whatever the result.
     */
    public static final String SUCCESS = "SUCCESS";
    public static final String CHECK_USER = "CHECK_USER";
    public static final String CHECK_PHONE = "CHECK_PHONE";
    public static final String REGISTER_SUCCESS = "REGISTER_SUCCESS";
    public static final String REGISTER_ALIPAY_GUIDE = "REGISTER_ALIPAY_GUIDE";
    public static final String PERSONAL_SEND = "PERSONAL_SEND";
    /**
     * The two STATUE keys carry a boolean: false when a code has just been sent, true when that
     * button's 60 second countdown ends.
     */
    public static final String PHONE_REGISTER_CODE_STATUE = "PHONE_REGISTER_CODE_STATUE";
    public static final String PERSON_REGISTER_CODE_STATUE = "PERSON_REGISTER_CODE_STATUE";
    /**
     * The two TXT keys carry the countdown label text, or the resend label when the timer
     * finishes.
     */
    public static final String PHONE_REGISTER_CODE_TXT = "PHONE_REGISTER_CODE_TXT";
    public static final String PERSON_REGISTER_CODE_TXT = "PERSON_REGISTER_CODE_TXT";
    private final MutableLiveData<LiveDataBean> liveDataBean = new MutableLiveData<>();
    private final Context context;
    /**
     * Receives every network reply for this view model; it is built with this as its callback, so
     * all replies end in handleMessage.
     */
    private final Handler handler;
    private CountDownTimer personCodeTimer;
    private CountDownTimer phoneCodeTimer;
    /**
     * Only set by personalRegister when isCheck is true, and only read by the 24583 reply to build
     * the bind request.
     */
    private String credentNo;
    private String certifyId;
    /**
     * Chooses which upgrade endpoint bind calls; like certifyId it keeps its last value until the
     * next ticked personal registration.
     */
    private boolean usingZgtFace;
    /**
     * True for personalRegister and false for phoneRegister; the 309 reply reads it to decide
     * between a REGISTER_ALIPAY_GUIDE event and a plain toast.
     */
    private boolean personalRegisterRequest;

    public PersonalRegisterViewModel(Application application) {
        super(application);
        context = application;
        // A Handler created with a callback uses the Looper of the thread that constructs this
        // view model, and liveDataBean.setValue must run on the main thread, so construction has
        // to happen there.
        handler = new Handler(this);
    }

    public MutableLiveData<LiveDataBean> getLiveDataBean() {
        return liveDataBean;
    }

    /**
     * Looks up an existing user by certificate number; blank input only posts SUCCESS and sends
     * nothing.
     */
    public void checkID(String content) {
        if (ScStringUtil.isBlank(content)) {
            liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
            return;
        }
        Map<String, String> params = new HashMap<>(8);
        params.put("cardOrPhone", AESUtil.encryptString2Base64V1(content));
        // Same endpoint and parameters as checkPhone; only the request code 20480 differs, and
        // that routes the reply to CHECK_USER instead of CHECK_PHONE.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryByCardOrPhoneAes", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 20480);
    }

    public void checkPhone(String content) {
        if (ScStringUtil.isBlank(content)) {
            liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
            return;
        }
        Map<String, String> params = new HashMap<>(8);
        params.put("cardOrPhone", AESUtil.encryptString2Base64V1(content));
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryByCardOrPhoneAes", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 20481);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, which shows one toast,
     * posts SUCCESS and returns false; true means every check passed and nothing was sent.
     */
    public boolean checkPersonalRegisterData(String credentNo, String userIdType, String userName, String phone, String code, boolean isCheck, String nation) {
        if (ScStringUtil.isBlank(credentNo)) {
            liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
            ScToastUtil.showCenterToast(context, "请输入真实的证件号");
            return false;
        }
        // Only certificate type "111" gets the extra CommUtil.checkIdcard check; other types just
        // need a non-blank number.
        if ("111".equals(userIdType)) {
            if (!CommUtil.checkIdcard(credentNo)) {
                //检验失败
                liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
                ScToastUtil.showCenterToast(context, "请输入正确的身份证号");
                return false;
            }
        }

        if (ScStringUtil.isBlank(userName)) {
            liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
            ScToastUtil.showCenterToast(context, "请输入您的姓名");
            return false;
        }
        if (ScStringUtil.isBlank(phone)) {
            liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
            ScToastUtil.showCenterToast(context, "请输入您的手机号");
            return false;
        }
        if (!CommUtil.isMobilePhone(phone)) {
            liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
            ScToastUtil.showCenterToast(context, "请输入正确的手机号");
            return false;
        }
        if (ScStringUtil.isBlank(code)) {
            liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
            ScToastUtil.showCenterToast(context, "请输入您的手机号验证码");
            return false;
        }
        if (!isCheck) {
            liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
            ScToastUtil.showCenterToast(context, "请先勾选同意下方协议");
            return false;
        }

        return true;
    }

    /**
     * Sends the registration with no local validation, so callers are expected to run
     * checkPersonalRegisterData first; the certificate number and phone are encrypted, the name
     * and code are sent as given.
     */
    public void personalRegister(String credentNo, String userIdType, String userName, String phone, String code, boolean isCheck, String nation, String certifyId, boolean usingZgtFace) {
        personalRegisterRequest = true;
        Map<String, String> params = new HashMap<>(8);
        params.put("userIdType", userIdType);
        params.put("userName", userName);
        params.put("userIdcardNum", AESUtil.encryptString2Base64V1(credentNo));
        params.put("userPhone", AESUtil.encryptString2Base64V1(phone));
        params.put("verificationCode", code);
        // Only type "414" sends the caller's nation; every other type sends "CHN", so the nation
        // argument is ignored for them.
        if ("414".equals(userIdType)) {
            params.put("nation", nation);
        } else {
            params.put("nation", "CHN");
        }
        // The ticked path saves the certificate details for bind and uses code 24583, which
        // continues to the level upgrade; the unticked path uses 309 and goes straight to loading
        // user info.
        if (isCheck) {
            // 保存证件号等信息，注册成功后用于升级等级
            this.credentNo = credentNo;
            this.certifyId = certifyId;
            this.usingZgtFace = usingZgtFace;
            WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/pwdFreeReg", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, handler, 24583);
        } else {
            WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/pwdFreeReg", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, handler, 309);
        }
    }

    /**
     * Requests the account level upgrade after a ticked registration; its reply comes back as
     * 16644.
     */
    private void bind(String user, String userIdcardNum, String certifyId) {
        Map<String, String> params = new HashMap<>(8);
        params.put("userIdcardNum", AESUtil.encryptString2Base64V1(userIdcardNum));
        params.put("certifyId", certifyId);
        // The token is added only when user is non-null, and the 24583 caller passes non-blank
        // reply data, so that call always includes it.
        if (user != null) {
            params.put("token", MyApplication.myApplication.getToken());
        }
        // usingZgtFace picks the endpoint; both are sent as JSON with the same parameters.
        String url = usingZgtFace ? "/newUser/upgradeLevelUsingZgtFace" :
                "/gxrz-rest/newUser/upgradeLevel";
        WstRestClient.getInstance().apiRequest(url, HttpMethod.POST_JSON, params, ResponseType.CUSTOM, handler, 16644);
    }

    /**
     * Sends an SMS code for the personal form and drives the PERSON_ button state; the request is
     * identical to sendPhoneCode, since both use code 311.
     */
    public void sendPersonCode(String phone) {
        if (ScStringUtil.isBlank(phone)) {
            ScToastUtil.showCenterToast(context, "请输入您的手机号");
            return;
        }
        if (!CommUtil.isMobilePhone(phone)) {
            ScToastUtil.showCenterToast(context, "请输入正确的手机号");
            return;
        }
        // The success toast is shown before the request is made; a failing 311 reply then shows a
        // second toast with the server message.
        ScToastUtil.showCenterToast(context, "发送成功");
        Map<String, String> params = new HashMap<>(8);
        params.put("phone", AESUtil.encryptString2Base64(phone, "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B"));
        params.put("bizType", String.valueOf(1006));
        WstRestClient.getInstance().apiRequest("/gxrz-rest/sms/sendMessageDencrypt", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 311);
        liveDataBean.setValue(new LiveDataBean(PERSON_REGISTER_CODE_STATUE, false));
        // A 60000 ms timer ticking every 10 ms; each new call starts a fresh timer and assigns it
        // to this field.
        personCodeTimer = new CountDownTimer(60000, 10) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, e.g. l = 59990 gives 59, so the label reads 倒计时59秒
                // for most of each second.
                liveDataBean.setValue(new LiveDataBean(PERSON_REGISTER_CODE_TXT, "倒计时" + l / 1000 + "秒"));
            }

            @Override
            public void onFinish() {
                liveDataBean.setValue(new LiveDataBean(PERSON_REGISTER_CODE_STATUE, true));
                liveDataBean.setValue(new LiveDataBean(PERSON_REGISTER_CODE_TXT, "重新发送"));
            }
        };
        personCodeTimer.start();
    }

    /**
     * Phone-form twin of sendPersonCode; it posts PHONE_ keys and its onFinish posts the text
     * before re-enabling the button.
     */
    public void sendPhoneCode(String phone) {
        if (ScStringUtil.isBlank(phone)) {
            ScToastUtil.showCenterToast(context, "请输入您的手机号");
            return;
        }
        if (!CommUtil.isMobilePhone(phone)) {
            ScToastUtil.showCenterToast(context, "请输入正确的手机号");
            return;
        }
        ScToastUtil.showCenterToast(context, "发送成功");
        Map<String, String> params = new HashMap<>(8);
        params.put("phone", AESUtil.encryptString2Base64(phone, "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B"));
        params.put("bizType", String.valueOf(1006));
        WstRestClient.getInstance().apiRequest("/gxrz-rest/sms/sendMessageDencrypt", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 311);
        liveDataBean.setValue(new LiveDataBean(PHONE_REGISTER_CODE_STATUE, false));
        phoneCodeTimer = new CountDownTimer(60000, 10) {
            @Override
            public void onTick(long l) {
                liveDataBean.setValue(new LiveDataBean(PHONE_REGISTER_CODE_TXT, "倒计时" + l / 1000 + "秒"));
            }

            @Override
            public void onFinish() {
                liveDataBean.setValue(new LiveDataBean(PHONE_REGISTER_CODE_TXT, "重新发送"));
                liveDataBean.setValue(new LiveDataBean(PHONE_REGISTER_CODE_STATUE, true));
            }
        };
        phoneCodeTimer.start();
    }

    /**
     * Registers with phone and code only; it checks the same phone, code and agreement rules as
     * checkPersonalRegisterData, each failure posting SUCCESS and a toast.
     */
    public void phoneRegister(String phone, String code, boolean isCheck) {
        // Cleared before validation, so a 309 failure after this call is shown as a toast and not
        // as a REGISTER_ALIPAY_GUIDE event.
        personalRegisterRequest = false;
        if (ScStringUtil.isBlank(phone)) {
            liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
            ScToastUtil.showCenterToast(context, "请输入您的手机号");
            return;
        }
        if (!CommUtil.isMobilePhone(phone)) {
            liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
            ScToastUtil.showCenterToast(context, "请输入正确的手机号");
            return;
        }

        if (ScStringUtil.isBlank(code)) {
            liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
            ScToastUtil.showCenterToast(context, "请输入您的手机号验证码");
            return;
        }
        if (!isCheck) {
            liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
            ScToastUtil.showCenterToast(context, "请先勾选同意下方协议");
            return;
        }
        Map<String, String> params = new HashMap<>(8);
        params.put("userPhone", AESUtil.encryptString2Base64V1(phone));
        params.put("verificationCode", code);
        // Shares code 309 with the unticked personal registration, so both replies go through the
        // same login-then-load path.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/anonyReg", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 309);
    }

    /**
     * Loads the full user record for a subject id; callers pass either the registration reply data
     * or the stored token, and the reply is handled as 320.
     */
    private void getUserInfo(String subjectid) {
        Map<String, String> params = new HashMap<>(8);
        params.put("subjectid", subjectid);
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryAllUserInfoAes", HttpMethod.POST_BODY, params, ResponseType.CUSTOM, handler, 320);
    }

    /**
     * Each case wraps its work in try, so a null result or a failure while reading it takes that
     * case's catch path instead of escaping.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Posted before the switch, so observers get SUCCESS even for codes no case handles.
        liveDataBean.setValue(new LiveDataBean(SUCCESS, true));
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            // Non-null data is published as CHECK_USER; a failed lookup publishes null, except
            // error code "100000", which only shows the server message and posts no CHECK_USER
            // event.
            case 20480:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        liveDataBean.setValue(new LiveDataBean(CHECK_USER, soapResult.getData()));
                    } else {
                        if ("100000".equals(soapResult.getErrorCode())) {
                            ScToastUtil.showCenterToast(MyApplication.myApplication, soapResult.getErrorName());
                        } else {
                            liveDataBean.setValue(new LiveDataBean(CHECK_USER, null));
                        }
                    }
                } catch (Exception e) {
                    liveDataBean.setValue(new LiveDataBean(CHECK_USER, null));
                    e.printStackTrace();
                }
                break;
            case 20481:
                try {
                    if (soapResult.isFlag() && soapResult.getData() != null) {
                        liveDataBean.setValue(new LiveDataBean(CHECK_PHONE, soapResult.getData()));
                    } else {
                        liveDataBean.setValue(new LiveDataBean(CHECK_PHONE, null));
                    }
                } catch (Exception e) {
                    liveDataBean.setValue(new LiveDataBean(CHECK_PHONE, null));
                    e.printStackTrace();
                }
                break;
            // On success the returned data is stored as the login and then used as the subject id
            // to load user info.
            case 309:
                try {
                    // Success needs both the flag and non-blank data; a true flag with blank data
                    // is handled as a failure.
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        MyApplication.myApplication.setLogin(soapResult.getData());
                        getUserInfo(soapResult.getData());
                    } else {
                        // Personal registrations report failures as a REGISTER_ALIPAY_GUIDE event
                        // carrying the message; phone registrations only toast.
                        if (personalRegisterRequest) {
                            liveDataBean.setValue(new LiveDataBean(REGISTER_ALIPAY_GUIDE,
                                    getRegisterErrorName(soapResult)));
                        } else {
                            ScToastUtil.showCenterToast(context, soapResult.getErrorName());
                        }
                    }
                } catch (Exception e) {
                    if (personalRegisterRequest) {
                        liveDataBean.setValue(new LiveDataBean(REGISTER_ALIPAY_GUIDE,
                                "注册失败，请稍后再试"));
                    } else {
                        ScToastUtil.showCenterToast(context, "注册失败，请稍后再试");
                    }
                }
                break;
            // Reply to bind; REGISTER_SUCCESS true is posted on a failed upgrade too, so the
            // registration itself still counts as done.
            case 16644:
                //token 绑定
                try {
                    // After an upgrade the stored token, not the registration data, is used to
                    // reload user info.
                    if (soapResult.isFlag()) {
                        //绑定成功
                        getUserInfo(MyApplication.myApplication.getToken());
                    } else {
                        liveDataBean.setValue(new LiveDataBean(REGISTER_SUCCESS, true));
                    }
                } catch (Exception e) {
                    liveDataBean.setValue(new LiveDataBean(REGISTER_SUCCESS, true));
                }
                break;
            // Reply to a ticked personal registration: login is stored first so bind can read the
            // token from MyApplication.
            case 24583:
                try {
                    // Failure or an exception posts REGISTER_ALIPAY_GUIDE and stops the chain;
                    // bind is never called.
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        MyApplication.myApplication.setLogin(soapResult.getData());
                        // pwdFreeReg成功后仍要调用upgradeLevel
                        bind(soapResult.getData(), credentNo, certifyId);
                    } else {
                        liveDataBean.setValue(new LiveDataBean(REGISTER_ALIPAY_GUIDE, getRegisterErrorName(soapResult)));
                    }
                } catch (Exception e) {
                    liveDataBean.setValue(new LiveDataBean(REGISTER_ALIPAY_GUIDE, "注册失败，请稍后再试"));
                }
                break;
            // Reply to either SMS send; on success a toast appears only if the server also
            // returned a message, and on failure the server message is always toasted.
            case 311:
                try {
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        if (ScStringUtil.isNotBlank(soapResult.getErrorName())) {
                            ScToastUtil.showCenterToast(context, soapResult.getErrorName());
                        }
                    } else {
                        ScToastUtil.showCenterToast(context, soapResult.getErrorName());
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(context, "请稍后再试");
                }
                break;
            // Final step of every registration path: REGISTER_SUCCESS is posted true, false or
            // null, and observers must handle all three.
            case 320:
                try {
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        // The payload is decrypted once, and the same plain JSON is both stored
                        // under USER_JSON and parsed into GXUserInfo.
                        String userInfo = AESUtil.decryptAESV1(soapResult.getData());
                        SpUtil.getInstance().encode(SysCode.USER_JSON, userInfo);
                        Gson gson = new Gson();
                        GXUserInfo gxuserinfo = gson.fromJson(userInfo, GXUserInfo.class);
                        ScLogUtil.d(ScLogUtil.TAG, "解析个人信息完成");
                        // Drops any previously chosen authentication role so the new account
                        // starts without one.
                        SpUtil.getInstance().removeKey(SysCode.USER_role_select);//清空选择的认证
                        // The result is reported from the callback, so REGISTER_SUCCESS true or
                        // false may arrive after handleMessage has returned.
                        UserInfoManager.getInstance().getUserInfo(gxuserinfo).handleInfo(new UserInfoManager.UserCallBack() {
                            @Override
                            public void onSuccess() {
                                markRegistrationSecondFactorVerified(gxuserinfo);
                                liveDataBean.setValue(new LiveDataBean(REGISTER_SUCCESS, true));
                            }

                            @Override
                            public void onFail() {
                                liveDataBean.setValue(new LiveDataBean(REGISTER_SUCCESS, false));
                            }
                        });
                    } else {
                        // A failed lookup still reports success, since the account already exists
                        // and the login was stored by an earlier step.
                        liveDataBean.setValue(new LiveDataBean(REGISTER_SUCCESS, true));
                    }
                } catch (Exception e) {
                    // On an exception the login token is removed and REGISTER_SUCCESS is posted
                    // with null, unlike the true and false of the other outcomes.
                    ScToastUtil.showCenterToast(context, "登录异常，请重新登录");
                    SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                    liveDataBean.setValue(new LiveDataBean(REGISTER_SUCCESS, null));
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; a plain Handler's does
        // nothing.
        return false;
    }

    /**
     * Records that the second factor is done, so freshly registered users of supported certificate
     * types are not asked for it again.
     */
    private void markRegistrationSecondFactorVerified(GXUserInfo info) {
        // Does nothing for a null record or for certificate types that SmsSecondAuthPolicy says
        // have no device second factor.
        if (info == null || !SmsSecondAuthPolicy.supportsDeviceSecondFactor(info.getIdcardtype())) {
            return;
        }
        // 按证件号生成标记key，记录第二认证已完成
        String markerKey = SmsSecondAuthPolicy.markerKey(info.getUseridcode());
        // A blank key from markerKey is skipped, so no flag is written under an empty name.
        if (ScStringUtil.isNotBlank(markerKey)) {
            SpUtil.getInstance().encode(markerKey, true);
        }
    }

    /**
     * Returns the server error message, or the generic authentication failed text 认证失败 when the
     * result is null or its message is blank.
     */
    private String getRegisterErrorName(SoapResult soapResult) {
        // 优先使用接口返回的错误信息，缺失时返回认证失败
        if (soapResult == null || ScStringUtil.isBlank(soapResult.getErrorName())) {
            return "认证失败";
        }
        return soapResult.getErrorName();
    }
}
