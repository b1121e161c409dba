/*
 * When the user is logged in, each start of the service asks the gateway for the full user record,
 * keyed by the login token. The reply comes back to handleMessage under request code 320. A good
 * reply is AES-decrypted, parsed into GXUserInfo and passed to UserInfoManager. Once that reports
 * success, the cached user JSON has its role synced with the separately stored role, and the
 * device is reported. The device report replies under code 17784, and a successful one sets a
 * stored flag that makes later addUseDevice calls return early.
 */
package com.briravel.zgt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.SystemUtils;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CheckLoginService extends Service implements Handler.Callback {
    private Handler handler;
    private LoginEvent loginEvent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Replies to both requests arrive on this Handler as Messages whose what is the request
        // code passed to apiRequest.
        handler = new Handler(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A failure while reading login state or sending the request is only printed, and the
        // service still returns the default start result.
        try {
            if (MyApplication.myApplication.isLogin()) {
                //人证状态
                getGXUserInfo();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }


    private void getGXUserInfo() {
        Map<String, String> vParams = new HashMap<>();
        vParams.put("subjectid", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryAllUserInfoAes", HttpMethod.POST_BODY, vParams, ResponseType.CUSTOM, handler, 320);
    }

    /**
     * 登录上报设备信息
     */
    public void addUseDevice() {
        // The flag is written only after a successful report in handleMessage, so a failed report
        // is tried again on the next successful user-info refresh.
        if (SpUtil.getInstance().hasKey(SysCode.BIND_USE_DEVICE)) {

            return;
        }
        Map<String, String> vParams = new HashMap<>();
        vParams.put("token", MyApplication.myApplication.getToken());
        vParams.put("deviceId", SystemUtils.getDeviceMAC());
        vParams.put("deviceStyle", SystemUtils.getSystemModel());

        WstRestClient.getInstance().apiRequest("/zgt-rest/commonDeviceManager/createRecord", HttpMethod.POST_FORM, vParams, ResponseType.CUSTOM, handler, 17784);

    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Every reply carries a SoapResult in obj, and the switch routes it by the request code.
        SoapResult soapResult = (SoapResult) message.obj;
        switch (message.what) {
            case 320:

                try {
                    // Decryption and parsing run only when the call succeeded and returned
                    // non-blank data; otherwise the else branch reports the error.
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        String data = AESUtil.decryptAESV1(soapResult.getData());
                        GXUserInfo userBean = new Gson().fromJson(data, GXUserInfo.class);
                        ScLogUtil.d(ScLogUtil.TAG, "解析个人信息完成");
                        UserInfoManager.getInstance().getUserInfo(userBean).handleInfo(new UserInfoManager.UserCallBack() {
                            @Override
                            public void onSuccess() {
                                ScLogUtil.i("用户信息成功刷新===========");

                                try {

                                    // Role sync happens only when a user JSON was cached earlier,
                                    // and addUseDevice is called whether or not the roles matched.
                                    // The roles count as different when exactly one of them
                                    // contains "1". For example, cached "1,3" against stored "3"
                                    // rewrites the JSON with "3" and posts a LoginEvent with
                                    // message login_service, while "1" against "1,2" leaves the
                                    // JSON untouched.
                                    if (SpUtil.getInstance().hasKey(SysCode.USER_JSON)) {
                                        String USER_role = SpUtil.getInstance().decodeString(SysCode.USER_role);
                                        GXUserInfo gxUserInfo = new Gson().fromJson(SpUtil.getInstance().decodeString(SysCode.USER_JSON), GXUserInfo.class);
                                        String role = gxUserInfo.getRole();
                                        if (role.contains("1") && !USER_role.contains("1") || !role.contains("1") && USER_role.contains("1")) {
                                            gxUserInfo.setRole(USER_role);
                                            SpUtil.getInstance().encode(SysCode.USER_JSON, new Gson().toJson(gxUserInfo));
                                            LoginEvent loginEvent = new LoginEvent();
                                            loginEvent.setMsg("login_service");

                                            EventBus.getDefault().post(loginEvent);
                                        }

                                        //上报设备信息
                                        addUseDevice();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFail() {

                                ScLogUtil.i("用户信息解析失败===========");

                            }

                        });

                    } else {

                        // Error code -2001 also logs the user out before the error name is shown;
                        // every other failure only shows the toast.
                        if ("-2001".equals(soapResult.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();

                        }

                        ScToastUtil.showCenterToast(MyApplication.myApplication, soapResult.getErrorName());
                    }

                } catch (Exception e) {

                    // Covers decryption and JSON failures, which are logged without telling the
                    // user.
                    ScLogUtil.i("用户信息解析失败===========");

                }
                break;


            case 17784:

                // Only a successful report sets the flag that addUseDevice checks, so after one
                // success the report is not sent again.
                if (soapResult.isFlag()) {
                    SpUtil.getInstance().encode(SysCode.BIND_USE_DEVICE, true);
                }

                break;
        }

        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }


}
