/*
 * Starts face verification from the web page and returns its outcome asynchronously. zgtFaceVerify
 * stores the request, registers the plugin on EventBus, and opens VerifyActivity with the
 * certifyId and fixed options for the H5 scene. When a VerifyEvent for that scene arrives,
 * onMessageEvent answers the stored request and unregisters. So the two methods must run in that
 * order, and the stored JsMessage is the state they share.
 */
package com.briravel.zgt.hydra.plugins;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.briravel.zgt.event.VerifyEvent;
import com.briravel.zgt.ui.activity.VerifyActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class FacePlugin extends HydraPlugin implements Handler.Callback {

    /**
     * Only the latest request is kept. A second call before the result arrives replaces the first,
     * and only the second gets the reply.
     */
    public JsMessage mJsMessage;

    /**
     * The handler's callback returns false without handling anything, so messages sent to this
     * handler are left to its default processing.
     */
    private Handler mHandler = new Handler(this);

    public FacePlugin(HydraEngine hydraEngine) {
        super(hydraEngine);
    }

    @Subscribe
    public void onMessageEvent(VerifyEvent messageEvent) {
        if (!messageEvent.isScene("H5_FACE_VERIFY")) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        if ("true".equals(messageEvent.getMsg())) {
            data.put("flag", "true");
        } else if ("false".equals(messageEvent.getMsg())) {
            data.put("flag", "false");
        } else {
            data.put("flag", "false");
        }
        if(messageEvent.getResultMsg() != null){
            if(!messageEvent.getResultMsg().isEmpty()){
                data.put("msg", (messageEvent.getResultMsg()));
                data.put("message", (messageEvent.getResultMsg()));
            }
        }

        // Unregistering only after a reply means an event with no stored request leaves the plugin
        // listening.
        if (mJsMessage != null) {
            String result = new Gson().toJson(data);
            sendResult(mJsMessage, new JsResult(JsResult.OK, result));
            EventBus.getDefault().unregister(this);
        }

    }

    public void zgtFaceVerify(final JsMessage message) throws JSONException {
        mJsMessage = message;
        // EventBus throws if the same subscriber registers twice, so a repeated call checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Map<String, Object> data = new HashMap<>();
        JSONObject jsonObj = JSONObject.parseObject(String.valueOf(message.parameters));
        String certifyId = null;
        // A missing certifyId leaves the extra null, and VerifyActivity gets no id.
        if (jsonObj.getString("certifyId") != null) {
            certifyId = jsonObj.getString("certifyId");
        }
        Intent mainIntent = new Intent(mContext, VerifyActivity.class);
        mainIntent.putExtra("source", "2");
        mainIntent.putExtra("zgtCertifyId", certifyId);
        mainIntent.putExtra("ONLY_ALIPAY", false);
        mainIntent.putExtra("FORCE_FACE_CONFIRM_PAGE", true);
        mainIntent.putExtra("FROM_H5_FACE_VERIFY", true);
        mainIntent.putExtra("EXTRA_VERIFY_SCENE", "H5_FACE_VERIFY");
        mContext.startActivity(mainIntent);
    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

}
