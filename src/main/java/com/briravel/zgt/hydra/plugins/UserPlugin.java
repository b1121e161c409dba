/*
 * Bridges a hosted web page to the app's login state: each public method takes a JsMessage from
 * the page, keeps it in mJsMessage and answers it later through sendResult. If the user is logged
 * in, login and getToken send the stored token to the gateway user-info endpoint, and the reply
 * reaches handleMessage through mHandler, tagged 320 or 17782. If not, login opens LoginActivity
 * and subscribes to EventBus, and onMessageEvent answers once a LoginEvent arrives. Because every
 * call overwrites mJsMessage, a late reply always goes to the most recent page request.
 */
package com.briravel.zgt.hydra.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.hydra.ScWebActivity;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class UserPlugin extends HydraPlugin implements Handler.Callback{

    /**
     * Pending request that handleMessage and onMessageEvent reply to; each bridge call replaces
     * it.
     */
    public JsMessage mJsMessage;

    private String url = "";
    private String reUrl = "";
    private String resultToken = "";

    private MyApplication application = MyApplication.myApplication;
    private Activity activity = (Activity) mContext;
    private Handler mHandler;

    public UserPlugin(HydraEngine engine) {
        super(engine);
        // The Handler takes this plugin as its callback, so gateway replies posted to it end up in
        // handleMessage.
        mHandler = new Handler(this);
    }

    public void login(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        // Registers before branching, so a logged-in user who then fails the user-info check can
        // still be answered by a later LoginEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (MyApplication.myApplication.isLogin()) {
            getGXUserInfo();
        } else {
            // The login screen opens only when ScClickCountUtil.isClickAllowed() permits it;
            // otherwise nothing is sent back yet.
            if (ScClickCountUtil.isClickAllowed()) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ScActivityUtil.start(activity, intent);
            }
        }
    }
    /**
     * Never opens the login screen; every outcome is reported with code JsResult.OK, so the page
     * has to check for an errMsg key to spot failure.
     */
    public void getToken(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        if (MyApplication.myApplication.isLogin()) {
            getGXUserInfoNoJump();
        } else {
            Map<String,String>map=new HashMap<>();
            map.put("errMsg", "用户未登录或登录失效");
            String json = new Gson().toJson(map);
            sendResult(mJsMessage, new JsResult(JsResult.OK,json));
        }
    }
    public void logout(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        ((ScWebActivity) getContext()).logOut();

    }

    public void unLogin(JsMessage jsMessage) throws JSONException {
        // Always answers with the fixed code 20004 and does nothing else.
        sendResult(jsMessage,new JsResult(20004,"插件已停用"));

    }
    public void getChannelId(JsMessage jsMessage) throws JSONException {
        Map<String,String>map=new HashMap<>();
        map.put("channelid", "YOUR_CHANNEL_ID");
        String json = new Gson().toJson(map);
        sendResult(jsMessage, new JsResult(JsResult.OK,json));
    }
    /**
     * Posts the current token as subjectid; the reply comes back on mHandler with what = 320.
     */
    private void getGXUserInfo() {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("subjectid", MyApplication.myApplication.getToken());

        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryAllUserInfoAes",
                HttpMethod.POST_BODY, parmars, ResponseType.CUSTOM, mHandler, 320);
    }
    /**
     * Same request as getGXUserInfo, tagged 17782 so handleMessage replies without opening the
     * login screen.
     */
    private void getGXUserInfoNoJump() {
        Map<String, String> parmars = new HashMap<>();
        parmars.put("subjectid", MyApplication.myApplication.getToken());

        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryAllUserInfoAes",
                HttpMethod.POST_BODY, parmars, ResponseType.CUSTOM, mHandler, 17782);
    }

    /**
     * Delivered on the main thread, so it may reply to the page directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        if (event.getMsg().equals("login_service")) {
            if (MyApplication.myApplication.isLogin()) {
                Map<String,String>map=new HashMap<>();
                map.put("token",application.getToken());
                map.put("channelid", "YOUR_CHANNEL_ID");
                String json = new Gson().toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK,json));
            }else {
                sendResult(mJsMessage, new JsResult(JsResult.ERROR_UNDEF,"请稍后再试"));
            }
            // Unregisters after either handled event, so the next login() call registers again;
            // LoginEvents with other messages keep the subscription.
            EventBus.getDefault().unregister(this);
        } else if (event.getMsg().equals("login_service_cancel")) {
            // A cancel that arrives while the user is logged in sends no reply.
            if (!MyApplication.myApplication.isLogin()) {
                sendResult(mJsMessage, new JsResult(JsResult.ERROR_UNDEF,"取消登录"));
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Cast before the switch, so a message whose obj is not a SoapResult throws here, outside
        // both try blocks.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 320: //获取用户信息，失败时跳转到登录界面
                try {
                    // Success needs both the flag and non-blank data; the reply carries the token
                    // stored in the application, not the data.
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        Map<String,String>map=new HashMap<>();
                        map.put("token",application.getToken());
                        map.put("channelid", "YOUR_CHANNEL_ID");
                        String json = new Gson().toJson(map);
                        sendResult(mJsMessage, new JsResult(JsResult.OK,json));
                    }
                    else {
                        if (ScClickCountUtil.isClickAllowed()) {
                            if (!MyApplication.myApplication.isActivityActive(LoginActivity.class)){
                                ScToastUtil.showCenterToast(mContext, soapResult.getErrorName());
                                // Error code -2001 also clears the stored login before the login
                                // screen opens.
                                if ("-2001".equals(soapResult.getErrorCode())){
                                    UserInfoManager.getInstance().LoginOut();
                                }
                                // This path sends nothing to the page; it is answered only if a
                                // LoginEvent follows while the subscription from login() is
                                // active.
                                ScActivityUtil.start((Activity) mContext,LoginActivity.class);
                            }
                        }
                    }
                } catch (Exception e) {
                    sendResult(mJsMessage, new JsResult(JsResult.ERROR_UNDEF,"请稍后再试"));
                }
                break;
            case 17782: //不会跳转到登录界面
                try {
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        Map<String,String>map=new HashMap<>();
                        map.put("token",application.getToken());
                        map.put("channelid", "YOUR_CHANNEL_ID");
                        String json = new Gson().toJson(map);
                        sendResult(mJsMessage, new JsResult(JsResult.OK,json));
                    }
                    else {
                        Map<String,String>map=new HashMap<>();
                        map.put("errMsg", "用户未登录或登录失效");
                        String json = new Gson().toJson(map);
                        // Failure uses the same OK-coded errMsg shape as getToken's not-logged-in
                        // reply, so the page sees one format.
                        sendResult(mJsMessage, new JsResult(JsResult.OK,json));
                    }
                } catch (Exception e) {
                    Map<String,String>map=new HashMap<>();
                    map.put("errMsg", "用户未登录或登录失效");
                    String json = new Gson().toJson(map);
                    sendResult(mJsMessage, new JsResult(JsResult.OK,json));
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }
}
