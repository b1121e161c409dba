/*
 * Exposes three native calls to applet pages: one login bridge and two page-jump bridges. Jump
 * calls are checked, then handed to H5JumpDispatcher on the main thread against the top activity,
 * and failures are reported through the caller's ICallback. Login either checks the stored token
 * through WstRestClient, whose reply comes back through handleMessage, or opens LoginActivity and
 * waits for a LoginEvent on EventBus. Both login paths answer through mLoginCallback, which holds
 * the caller of the latest zgtLogin, so a second zgtLogin before the first finishes moves the
 * answer to the newer caller.
 */
package com.briravel.zgt.finclip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.scmpframebase.utils.ActivityTack;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.utils.H5JumpDispatcher;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomApi extends BaseApi implements Handler.Callback {
    /**
     * Read by handleMessage, onMessageEvent and the send helpers, so it must be set before any
     * reply or event reaches them.
     */
    private ICallback mLoginCallback;
    private MyApplication application = MyApplication.myApplication;
    private Activity activity;
    /**
     * Handler(Callback) binds to the looper of the thread that constructs this object, and
     * delivers request replies to this class's handleMessage.
     */
    private Handler mHandler = new Handler(this);

    public CustomApi(Context context) {
        super(context);
    }

    @Override
    public String[] apis() {
        // invoke only acts on these three names; any other event matches none of its branches and
        // is ignored.
        return new String[]{"zgtLogin", "zgtServiceIdJump", "zgtJump"};
    }

    @Override
    public void invoke(String event, JSONObject param, ICallback callback) {
        if (SERVICE_JUMP_API.equals(event) || JUMP_API.equals(event)) {
            // Only zgtJump requires non-blank isLogin and extra_url; zgtServiceIdJump passes on
            // whatever it receives, and a null param reaches the dispatcher as the text "null".
            if (JUMP_API.equals(event) && !hasValidJumpParameters(param)) {
                sendJumpArgumentError(callback, "参数不合法");
                return;
            }
            String params = param == null ? "null" : param.toString();
            // The jump touches the activity, so it is posted to the main looper; invoke returns
            // before it runs, and any failure is reported from the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                Activity currentActivity = ActivityTack.getInstance().getTopActivity();
                // By the time the post runs, the top activity may be missing or closing, so the
                // jump is refused with an errMsg result.
                if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
                    sendJumpError(callback, "当前页面不可用");
                    return;
                }
                // Argument problems found by the dispatcher come back through this listener and
                // use the same JsResult format as the pre-check above.
                H5JumpDispatcher dispatcher = new H5JumpDispatcher(
                        currentActivity,
                        message -> sendJumpArgumentError(callback, message)
                );
                try {
                    if (SERVICE_JUMP_API.equals(event)) {
                        dispatcher.serviceIdJump(params);
                    } else {
                        dispatcher.jump(params);
                    }
                } catch (JSONException | RuntimeException e) {
                    sendJumpError(callback, "跳转失败");
                }
            });
            return;
        }
        if ("zgtLogin".equals(event)) {
            // Already logged in: the token is checked with the server before answering, and the
            // reply arrives in handleMessage under what code 320.
            if (MyApplication.myApplication.isLogin()) {
                getGXUserInfo();
            } else {
                //注册监听事件
                if (!EventBus.getDefault().isRegistered(this)) {
                    // EventBus throws if a subscriber registers twice, which would happen if
                    // zgtLogin repeats before a LoginEvent arrives.
                    EventBus.getDefault().register(this);
                }
                Intent intent = new Intent();
                intent.setClass(ActivityTack.getInstance().getTopActivity(), LoginActivity.class);
                callback.startActivityForResult(intent, 100);
            }
            // Set in the same call that starts the request or the login screen, so replies that
            // arrive later through mHandler or EventBus find this caller.
            mLoginCallback = callback;
        }
    }

    private static final String SERVICE_JUMP_API = "zgtServiceIdJump";
    private static final String JUMP_API = "zgtJump";

    /**
     * A missing key reads as "" and fails the blank check, so both keys must be present with
     * non-blank values.
     */
    private boolean hasValidJumpParameters(JSONObject param) {
        return param != null
                && ScStringUtil.isNotBlank(param.optString("isLogin", ""))
                && ScStringUtil.isNotBlank(param.optString("extra_url", ""));
    }

    private void sendJumpArgumentError(ICallback callback, String message) {
        try {
            // The body is parsed from JsResult's JSON text to give the page the bridge's
            // argument-error shape; if parsing fails, onFail() is sent with no data.
            JSONObject response = new JSONObject(new JsResult(JsResult.ARGUMENT_VALUE_ERROR, message).toJSONStr());
            callback.onFail(response);
        } catch (JSONException e) {
            callback.onFail();
        }
    }

    private void sendJumpError(ICallback callback, String message) {
        JSONObject response = new JSONObject();
        try {
            response.put("errMsg", message);
        } catch (JSONException e) {
            callback.onFail();
            return;
        }
        callback.onFail(response);
    }

    //根据token 获取广西用户信息
    private void getGXUserInfo() {
        Map<String, String> map = new HashMap<>();
        // The stored token goes out as subjectid in a POST body; 320 tags the reply for
        // handleMessage.
        map.put("subjectid", MyApplication.myApplication.getToken());
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryAllUserInfoAes", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, mHandler, 320);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent messageEvent) {
        // Any other LoginEvent message leaves this object registered and the caller unanswered.
        if (messageEvent.getMsg().equals("login_service")) {  //登录成功
            try {
                // Login state is checked again rather than trusted from the event, so a success
                // event without a stored login still answers with an error.
                if (MyApplication.myApplication.isLogin()) {  //判断登录
                    sendSuccessResult();
                } else {
                    sendError("请稍后再试");
                }
            } catch (Exception e) {

            }
            //反注册事件
            EventBus.getDefault().unregister(this);
        } else if (messageEvent.getMsg().equals("login_service_cancel")) { //取消登录
            try {
                // If a login is present when the cancel event arrives, nothing is sent to the
                // caller.
                if (!MyApplication.myApplication.isLogin()) {  //判断登录
                    sendError("取消登录");
                }
            } catch (Exception e) {

            }
            //反注册事件
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 320:
                try {
                    // Success needs both the flag and non-blank data; the data itself is not read,
                    // and the answer carries only the stored token.
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        sendSuccessResult();
                    } else {
                        ScToastUtil.showCenterToast(ActivityTack.getInstance().getTopActivity(), soapResult.getErrorName());
                        // Only error code -2001 logs out. Every failure shows a toast and answers
                        // the caller.
                        if ("-2001".equals(soapResult.getErrorCode())) {
                            UserInfoManager.getInstance().LoginOut();
                        }
                        sendError(soapResult.getErrorName());
                    }
                } catch (Exception e) {
                    // A failure while building or sending the answer falls back to onFail() with
                    // no data.
                    mLoginCallback.onFail();
                }
                break;
            case 17782:
                try {
                    if (soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
                        sendSuccessResult();
                    } else{
                        sendError("用户未登录或登录失效");
                    }
                } catch (Exception e) {
                    mLoginCallback.onFail();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run too; mHandler is a plain
        // Handler, so that adds nothing.
        return false;
    }

    private void sendSuccessResult() throws JSONException {
        JSONObject res = new JSONObject();
        res.put("token", application.getToken());
        res.put("channelid", "YOUR_CHANNEL_ID");
        mLoginCallback.onSuccess(res);
    }

    private void sendError(String message) throws JSONException {
        JSONObject res = new JSONObject();
        res.put("errMsg", message);
        mLoginCallback.onFail(res);
    }

}
