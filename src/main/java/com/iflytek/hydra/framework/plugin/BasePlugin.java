/*
 * Serves the basic calls that page script makes through the bridge: binding hardware keys, reading
 * device, app and network info, listening for network changes, going back in the web view, copying
 * text and closing the host activity. Each public method takes a JsMessage, reads its parameters
 * object, and answers through sendResult or sendError. Register and unregister calls reply with
 * STATUS_REGISTER or STATUS_UNREGISTER and an EventType. The two network callbacks then push
 * "NetworkEvent" events through the engine's JS bridge, so their type string must match the one
 * those replies set.
 */
package com.iflytek.hydra.framework.plugin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.hydra.framework.HydraConstants;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraEvent;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.HydraWebView;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.hydra.framework.plugin.bean.AppInfo;
import com.iflytek.hydra.framework.plugin.bean.DeviceInfo;
import com.iflytek.mobilex.utils.ClipboardUtils;
import com.iflytek.mobilex.utils.NetworkUtils;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本插件实现
 */
public final class BasePlugin extends HydraPlugin {

    /**
     * Key under which close reads the callback name and also the extra name it writes into the
     * result Intent.
     */
    public static final String PARAM_CALLBACK = "callback"; //回调函数
    public static final String PARAM_ARGUMENT = "arguments"; //回调函数的参数

    public BasePlugin(HydraEngine engine){
        super(engine);
    }

    /**
     * Turns key names into key codes, for example ["back","menu"] becomes the codes
     * HydraConstants.getKeyCode gives for each. It writes them into the caller's own parameters
     * object and echoes that object back as a register reply. A missing or non-array "keycode"
     * throws JSONException, which is only logged, so no reply is sent.
     */
    public void bindButton(JsMessage jsMessage){
        JSONObject json = jsMessage.parameters;
        try {
            JSONArray ja = json.getJSONArray("keycode");
            if (null==ja || ja.length()<1){
                this.sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR, "keycode");
                return;
            }
            JSONArray nkeys = new JSONArray();
            for (int i=0;i<ja.length();i++){
                String key = ja.getString(i);
                int keyCode = HydraConstants.getKeyCode(key);
                nkeys.put(keyCode);
            }
            // The event fields are added to the incoming parameters, so the reply holds every
            // original field plus EventType and EventValue.
            json.put("EventType", "KeyEvent");
            json.put("EventValue", nkeys);
            this.sendResult(jsMessage, new JsResult(JsResult.OK, json.toString(), JsResult.STATUS_REGISTER));
        } catch (JSONException e) {
            HydraLog.e(e);
        }

    }

    /**
     * Mirrors bindButton step for step, differing only in the STATUS_UNREGISTER status of the
     * reply.
     */
    public void unbindButton(JsMessage jsMessage){
        JSONObject json = jsMessage.parameters;
        try {
            JSONArray ja = json.getJSONArray("keycode");
            if (null==ja || ja.length()<1){
                this.sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR, "keycode");
                return;
            }
            JSONArray nkeys = new JSONArray();
            for (int i=0;i<ja.length();i++){
                String key = ja.getString(i);
                int keyCode = HydraConstants.getKeyCode(key);
                nkeys.put(keyCode);
            }
            json.put("EventType", "KeyEvent");
            json.put("EventValue", nkeys);
            this.sendResult(jsMessage, new JsResult(JsResult.OK, json.toString(), JsResult.STATUS_UNREGISTER));
        } catch (JSONException e) {
            HydraLog.e(e);
        }
    }

    public void getDeviceInfo(JsMessage jsMessage) {
        this.sendResult(jsMessage, JsResult.OK, DeviceInfo.getDefaultDeviceInfo(mEngine.getWebViewContainer().getActivity()).toJSON().toString());
    }

    /**
     * Reports the network type lowercased under Locale.US, so the value does not change with the
     * device language.
     */
    public void getNetworkType(JsMessage jsMessage) {
        String state = NetworkUtils.getNetworkType(mEngine.getWebViewContainer().getActivity());
        JSONObject json = new JSONObject();
        try {
            json.put("network", state.toLowerCase(Locale.US));
        } catch (JSONException e) {
        }
        this.sendResult(jsMessage, JsResult.OK, json.toString());
    }

    /**
     * Echoes the parameters tagged "NetworkEvent" as a register reply. A put failure is thrown to
     * the caller rather than caught.
     */
    public void registerNetworkListener(JsMessage jsMessage) throws JSONException {
        JSONObject json = jsMessage.parameters;
        json.put("EventType", "NetworkEvent");
        this.sendResult(jsMessage, new JsResult(JsResult.OK,
                json.toString(),
                JsResult.STATUS_REGISTER));
    }

    public void unRegisterNetworkListener(JsMessage jsMessage) throws JSONException {
        JSONObject json = jsMessage.parameters;
        json.put("EventType", "NetworkEvent");
        this.sendResult(jsMessage, new JsResult(JsResult.OK,
                json.toString(),
                JsResult.STATUS_UNREGISTER));
    }

    /**
     * Pushes the new connection state to the page as a "NetworkEvent" after the base class has
     * handled it.
     */
    @Override
    public void onNetConnected(String state) {
        super.onNetConnected(state);
        HydraEvent.DefaultEvent eventDto = new HydraEvent.DefaultEvent("NetworkEvent", state);
        mEngine.getJsBridge().sendEvent(eventDto);

    }

    @Override
    public void onNetDisconnected() {
        super.onNetDisconnected();
        // "NONE" stands for the disconnected state in the same event type that onNetConnected
        // uses.
        HydraEvent.DefaultEvent eventDto = new HydraEvent.DefaultEvent("NetworkEvent", "NONE");
        mEngine.getJsBridge().sendEvent(eventDto);
    }

    /**
     * Posting with zero delay queues the check and the back step on the view's thread. A success
     * reply is sent only when a back step was actually taken.
     */
    public void goBack(JsMessage jsMessage) {
        final HydraWebView webView = mEngine.getWebView();
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView.canGoBack()) {
                    webView.goBack();
                    sendResult(jsMessage, JsResult.success());
                }
            }
        }, 0);
    }

    public void copy(JsMessage jsMessage) {
        JSONObject json = jsMessage.parameters;
        JsResult jsResult;
        // isNull is true both for a missing key and for a JSON null, so both give
        // ARGUMENT_MISSING.
        if (json.isNull("content")) {
            jsResult = JsResult.error(mEngine.getWebViewContainer().getActivity(), JsResult.ARGUMENT_MISSING, "content");
        } else {
            String content = null;
            try {
                content = json.getString("content");
            } catch (JSONException e) {
            }
            // An empty string also counts as missing, so nothing is copied for "".
            if (TextUtils.isEmpty(content)) {
                jsResult = JsResult.error(mEngine.getWebViewContainer().getActivity(), JsResult.ARGUMENT_MISSING, "content");
            } else {
                ClipboardUtils.copyToClipboard(mEngine.getWebViewContainer().getActivity(), content);
                jsResult = JsResult.success();
            }
        }
        this.sendResult(jsMessage, jsResult);
    }

    public void getAppInfo(JsMessage jsMessage) {
        this.sendResult(jsMessage, JsResult.OK,
                AppInfo.getDefaultAppInfo(mEngine.getWebViewContainer().getActivity()).toJSON().toString());
    }

    /**
     * Finishes the host activity and, when a callback name is given, hands it and its argument
     * back as the activity result. If "callback" is present but "arguments" is absent, the second
     * getString throws, so callback stays set and argument stays "".
     */
    public void close(JsMessage jsMessage) {
        JSONObject json = jsMessage.parameters;
        String callback = ""; //回调函数的名字
        String argument = ""; //回调函数的参数
        try {
            callback = json.getString(PARAM_CALLBACK);
            argument = json.getString(PARAM_ARGUMENT);
        } catch (JSONException e) {
        }
        if (!TextUtils.isEmpty(callback)) {
            Intent data = new Intent();
            data.putExtra(PARAM_CALLBACK, callback);
            data.putExtra(PARAM_ARGUMENT, argument);
            mEngine.getWebViewContainer().getActivity().setResult(Activity.RESULT_OK, data);
        }
        mEngine.getWebViewContainer().getActivity().finish();
    }

    /**
     * Flattens app info, device info and network type into one object. A device key with the same
     * name as an app key replaces it, and "network" is written last, so it wins over any earlier
     * "network" key. Values are read back with getString, so every field is sent as a string.
     */
    public void getFullInfo(JsMessage jsMessage) throws JSONException {
        JSONObject allInfoJson = new JSONObject();
        JSONObject appJson = AppInfo.getDefaultAppInfo(mContext).toJSON();
        JSONObject deviceJson = DeviceInfo.getDefaultDeviceInfo(mContext).toJSON();

        Iterator appItr = appJson.keys();
        while (appItr.hasNext()) {
            String key = (String) appItr.next();
            allInfoJson.put(key, appJson.getString(key));
        }

        Iterator devItr = deviceJson.keys();
        while (devItr.hasNext()) {
            String key = (String) devItr.next();
            allInfoJson.put(key, deviceJson.getString(key));
        }

        String networkType = NetworkUtils.getNetworkType(mContext);
        allInfoJson.put("network", networkType.toLowerCase(Locale.US));

        this.sendResult(jsMessage, JsResult.OK, allInfoJson.toString());
    }

}
