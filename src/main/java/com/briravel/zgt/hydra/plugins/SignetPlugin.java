/*
 * Serves two page calls. signetDispatch forwards a method name, parameters, appId and service URL
 * to the BJCA synergy signature SDK and returns the SDK's result string unchanged. getUserCode
 * returns the logged-in user's id through a chain of steps: login check, storage permission
 * requests, then checkToken posting an encrypted refresh request through WstRestClient.
 * handleMessage finishes the chain by replying when the 17744 answer arrives. Failures open the
 * login screen or call the page's storageError function instead of replying. onActivityResult
 * resumes the chain after the all-files access settings screen.
 */
package com.briravel.zgt.hydra.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import cn.org.bjca.signet.mobile.android.synergysignature.api.BJCASynergySignatureApi;
import cn.org.bjca.signet.mobile.android.synergysignature.callback.DispatchResultCallBack;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScCommUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 协同签名插件：供h5调用签名服务
 */
public class SignetPlugin extends HydraPlugin implements Handler.Callback {

    private String reUrl = "";
    private String resultToken = "";
    /**
     * Saved by getUserCode because its reply is sent later from handleMessage, after permissions
     * and the network call.
     */
    public JsMessage mJsMessage;

    /**
     * These request fields are reset on every signetDispatch call. A key left out of a call is
     * sent as an empty string, not as the previous call's value.
     */
    private String appId = "";
    private String url = "";
    private String method = "";
    private String parameters = "";
    private String callbackName = "";

    private MyApplication application = MyApplication.myApplication;
    private Activity activity = (Activity) mContext;
    private Context context = mContext;
    /**
     * Bound to this plugin's handleMessage and passed to WstRestClient, so the refresh reply
     * arrives as a Message on this Handler.
     */
    private Handler mHandler = new Handler(this);


    public SignetPlugin(HydraEngine engine) {
        super(engine);

    }

    public void signetDispatch(final JsMessage jsMessage) throws JSONException {

        JsonParser parser = new JsonParser();
        method = "";
        parameters = "";
        appId = "";
        url = "";

        // Only present primitive keys are read; the page's servURL key fills url.
        JsonObject jsonObject = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
        if (jsonObject.getAsJsonPrimitive("method") != null) {
            method = jsonObject.getAsJsonPrimitive("method").getAsString();
        }
        if (jsonObject.getAsJsonPrimitive("parameters") != null) {
            parameters = jsonObject.getAsJsonPrimitive("parameters").getAsString();
        }
        if (jsonObject.getAsJsonPrimitive("appId") != null) {
            appId = jsonObject.getAsJsonPrimitive("appId").getAsString();
        }
        if (jsonObject.getAsJsonPrimitive("servURL") != null) {
            url = jsonObject.getAsJsonPrimitive("servURL").getAsString();
        }


        //第一个参数  为当前上下文
        //第二个参数  为连接服务端的地址
        //第三个参数appId 认证平台分配
        //第四个参数method  为调用接口名称
        //第五个参数params 为调用接口入参
        //第六个参数callback 为回调函数
        BJCASynergySignatureApi.signetDispatch(context,
                url,
                appId,
                method,
                parameters, new DispatchResultCallBack() {
                    @Override
                    public void onResult(String result) {
                        // Uses the captured jsMessage rather than mJsMessage, so a getUserCode
                        // call in between cannot redirect this reply.
                        sendResult(jsMessage, new com.iflytek.hydra.framework.bridge.JsResult(JsResult.OK, result));
                    }
                });
    }

    public void getUserCode(final JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        // When not logged in, the login screen opens and the page receives no reply.
        if (MyApplication.myApplication.isLogin()) {
            getAudioPermission();
        } else {
            ScActivityUtil.start((Activity) mContext, LoginActivity.class);
        }
    }

    /**
     * 去刷新Auth
     */
    private void checkToken() {
        // The request body is {"token": current token}; it is encrypted to Base64 with AESUtil and
        // sent as the jsonParam value.
        Map<String, Object> refreshCodeRequest = new HashMap<>();
        refreshCodeRequest.put("token", application.getToken());
        String refreshCode = new Gson().toJson(refreshCodeRequest);
        String key = "YOUR_AES_KEY_16B";
        String urlPath = "/user/refreshCode";

        Map<String, String> refreshCodeparam = new HashMap<>();
        refreshCodeparam.put("jsonParam", AESUtil.encryptString2Base64(refreshCode, key, key));
        // 17744 is the what value handleMessage switches on to recognise this reply.
        WstRestClient.getInstance().apiRequest(urlPath, HttpMethod.POST_BODY, refreshCodeparam, ResponseType.CUSTOM, mHandler, 17744);
    }

    @Override
    public boolean handleMessage(Message msg) {
        SoapResult resultObj = (SoapResult) msg.obj;
        switch (msg.what) {
            case 17744://刷新auth结果
                try {
                    // Success needs a true flag and non-blank data, but the data itself is unused.
                    // The reply carries the user id cached in SpUtil, as {"userCode":"..."}.
                    if (resultObj.isFlag() && StringUtils.isNotBlank(resultObj.getData())) {
                        Map<String, String> result = new HashMap<String, String>();
                        result.put("userCode", SpUtil.getInstance().decodeString(SysCode.USER_userId));
                        String json = new Gson().toJson(result);

                        sendResult(mJsMessage, new com.iflytek.hydra.framework.bridge.JsResult(JsResult.OK, json));
                    } else {
                        // A failed refresh, or an exception while building the reply, sends the
                        // user to login and leaves the page unanswered.
                        ScActivityUtil.start((Activity) mContext, LoginActivity.class);
                    }
                } catch (Exception e) {
                    ScActivityUtil.start((Activity) mContext, LoginActivity.class);
                }
                break;
        }
        return false;
    }

    private void getAudioPermission() {
        // On Android 11 and later, READ_WRITE_STORAGE is requested first and STORAGE second, and
        // checkToken runs only if both succeed. Earlier versions request STORAGE alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionHandler.getInstance().setPermissionType(PermissionHandler.READ_WRITE_STORAGE).setPermissionListener(new PermissionCallBack() {
                @Override
                public void onSuccess() {
                    PermissionHandler.getInstance().setPermissionType(PermissionHandler.STORAGE).setPermissionListener(new PermissionCallBack() {
                        @Override
                        public void onSuccess() {
                            checkToken();
                        }

                        @Override
                        public void onFiled() {
                            // A denial calls the page's storageError function; the getUserCode
                            // message itself is never answered.
                            mEngine.loadUrl(ScCommUtil.formatJsMethod("storageError", ""));
                        }
                    }).request(getContext());
                }

                @Override
                public void onFiled() {
                    mEngine.loadUrl(ScCommUtil.formatJsMethod("storageError", ""));
                }
            }).request(getContext());
        } else {
            PermissionHandler.getInstance().setPermissionType(PermissionHandler.STORAGE).setPermissionListener(new PermissionCallBack() {
                @Override
                public void onSuccess() {
                    checkToken();
                }

                @Override
                public void onFiled() {
                    mEngine.loadUrl(ScCommUtil.formatJsMethod("storageError", ""));
                }
            }).request(getContext());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 25 matches the settings screen launched below. On return, checkToken runs if
        // all-files access is now granted; below Android 11 nothing happens.
        if (requestCode == 25) {
            ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    checkToken();
                } else {
                    mEngine.loadUrl(ScCommUtil.formatJsMethod("storageError", ""));
                }
            }
        }

        // Under code 26, if all-files access is already granted the token is refreshed. Otherwise
        // this app's settings page opens with code 25, which the branch above handles.
        if (requestCode == 26) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    checkToken();
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    Uri uri = Uri.parse("package:" + application.getPackageName());
                    intent.setData(uri);
                    startActivityForResult(intent, 25);
                }
            }
        }
    }
}
