/*
 * Launches the app's face-verification screen for the web page and later returns the outcome to
 * that page as JSON. faceVerify and aliFaceVerify both store the incoming message in mJsMessage
 * and register this plugin on the default EventBus before starting VerifyActivity. onMessageEvent
 * receives the VerifyEvent for the "H5_FACE_VERIFY" scene, sends {"flag":...} plus any result text
 * to the stored message, and then unregisters. Only one pending message is held, so a second call
 * before the result arrives replaces the first.
 */
package com.briravel.zgt.hydra.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.event.VerifyEvent;
import com.briravel.zgt.ui.activity.VerifyActivity;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.utils.SysCode;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class ALIFacePlugin extends HydraPlugin implements Handler.Callback {

    private Handler mHandler = new Handler(this);
    /**
     * Pending page request; whichever entry point ran last receives the verification result.
     */
    public JsMessage mJsMessage;

    public ALIFacePlugin(HydraEngine engine) {
        super(engine);
    }

    public void faceVerify(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        // The registration check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A user who is not logged in is sent to the login screen, and no result is sent to the
        // page at this point.
        if(!MyApplication.myApplication.isLogin()){
            ScActivityUtil.start((Activity) mContext, LoginActivity.class);
            return;
        }
        String role = SpUtil.getInstance().decodeString(SysCode.USER_role);

        // Role "4" gets a centred toast asking the user to complete verification first, and the
        // method returns without starting verification.
        if(role.equals("4")){
            ScToastUtil.showCenterToast(getContext(),"游客请完成认证后使用");
            return;
        }
        Intent intent = new Intent(mContext, VerifyActivity.class);
        intent.putExtra("source", "2");
        intent.putExtra("ONLY_ALIPAY", false);
        intent.putExtra("FORCE_FACE_CONFIRM_PAGE", true);
        intent.putExtra("FROM_H5_FACE_VERIFY", true);
        // This scene value must match the isScene check in onMessageEvent, or the result never
        // reaches the page.
        intent.putExtra("EXTRA_VERIFY_SCENE", "H5_FACE_VERIFY");
        // User type "2" sends the legal-person credential number; every other type sends the
        // user's own credential number.
        if("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))){
            intent.putExtra("credentNo", SpUtil.getInstance().decodeString(SysCode.USER_legal_credentNo));
        }else{
            intent.putExtra("credentNo", SpUtil.getInstance().decodeString(SysCode.USER_credentNo));
        }
        mContext.startActivity(intent);
    }

    @Subscribe
    public void onMessageEvent(VerifyEvent event){
        // Events from other verification scenes are ignored and leave this plugin registered.
        if (!event.isScene("H5_FACE_VERIFY")) return;
        Map<String, Object> map = new HashMap<>();
        // The flag is "true" only for the exact text "true"; "false", null or any other value such
        // as "TRUE" gives "false".
        if ("true".equals(event.getMsg())){
            map.put("flag","true");
        }else if ("false".equals(event.getMsg())){
            map.put("flag","false");
        }else{
            map.put("flag","false");
        }
        // Non-empty result text is copied under both "msg" and "message".
        if(event.getResultMsg() != null && !event.getResultMsg().isEmpty()){
            map.put("msg",event.getResultMsg());
            map.put("message",event.getResultMsg());
        }
        if (mJsMessage != null) {
            String result = new Gson().toJson(map);
            sendResult(mJsMessage, new JsResult(JsResult.OK, result));
            EventBus.getDefault().unregister(this);
        }
    }

    public void aliFaceVerify(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Parameters are parsed with fastjson; certifyId stays null when the key is absent.
        JSONObject jsonBean = JSONObject.parseObject(String.valueOf(jsMessage.parameters));
        String certifyId = null;
        if(jsonBean.getString("certifyId") != null){
            certifyId = jsonBean.getString("certifyId");
        }
        // Only ids with the "zgtfc_" prefix start verification, for example "zgtfc_123" is passed
        // on as zgtCertifyId. A null id or "abc" gets an immediate {"flag":"false"} reply.
        if(certifyId != null && certifyId.startsWith("zgtfc_")){
            Intent intent = new Intent(mContext, VerifyActivity.class);
            intent.putExtra("source", "2");
            intent.putExtra("zgtCertifyId", certifyId);
            intent.putExtra("ONLY_ALIPAY", false);
            //强制跳转人脸确认页
            intent.putExtra("FORCE_FACE_CONFIRM_PAGE", true);
            //标识本次请求来自H5接口
            intent.putExtra("FROM_H5_FACE_VERIFY", true);
            //标识本次请求来自H5人脸识别
            intent.putExtra("EXTRA_VERIFY_SCENE", "H5_FACE_VERIFY");
            mContext.startActivity(intent);
        }else {
            Map<String, Object> map = new HashMap<>();
            map.put("flag","false");
            if (mJsMessage != null) {
                String result = new Gson().toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, result));
                // No VerifyEvent will follow this reply, so the subscription is dropped here.
                EventBus.getDefault().unregister(this);
            }
        }

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
