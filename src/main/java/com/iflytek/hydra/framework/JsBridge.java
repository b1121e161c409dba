/*
 * Turns "iflytek:" URLs from the web page into JsMessage objects, posts them to the WebView's
 * thread and hands each one to a plugin method that PluginManager supplies and reflection finds.
 * Plugins report back through handlePluginResult. It calls the JavaScript callback by its id and
 * then either destroys that callback or keeps it in the callbacks map under an
 * "eventType_eventValue" tag. Later key events and HydraEvents are matched against those tags to
 * fire the stored callbacks again. All script goes through the engine's evaluateJs, wrapped in
 * try/catch so that a missing JavaScript function does not raise an error in the page.
 */
package com.iflytek.hydra.framework;

import android.view.InputEvent;
import android.view.KeyEvent;

import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.logger.UnicLog;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于解析JavaScript与Java的交互数据，根据数据结构(@link com.iflytek.hydra.framework.bridge.JsMessage}分发Java端处理相应事件
 *
 */
public class JsBridge {

    private static final String TAG = JsBridge.class.getSimpleName();
    /**
     * Holds callbacks registered for events, keyed by buildEventTag, one message per tag.
     * Registering a tag that is already present replaces the old message and destroys its
     * callback.
     */
    private ConcurrentHashMap<String, JsMessage> callbacks = new ConcurrentHashMap<>();
    private HydraEngine engine;
    private PluginManager pluginManager;


    JsBridge(HydraEngine engine) {
        this.engine = engine;
        this.pluginManager = engine.getPluginManager();
    }

    /**
     * For example ("KeyEvent", "4") gives "KeyEvent_4", and an empty value gives "KeyEvent_".
     */
    private static String buildEventTag(String eventType, String eventValue) {
        return eventType + "_" + eventValue;
    }

    /**
     * Status 2 registers jsMessage under the tag, and any other status unregisters it.
     * handlePluginResult calls this once per event value, so one message can be stored under
     * several tags. The oldMsg != jsMessage check stops the callback from being destroyed when the
     * same message registers the same tag again.
     */
    private void handlePluginStatus(int status, String eventTag, JsMessage jsMessage) {
        if (status == 2) {
            UnicLog.d(TAG, "Plugin return status register, saving callback, eventTag: " + eventTag);
            JsMessage oldMsg = callbacks.remove(eventTag);
            if (oldMsg != null && oldMsg != jsMessage) {
                destroyCallback(oldMsg);
                UnicLog.w(TAG, "Register event with same type and value, destroy last one, eventTag: " + eventTag
                        + ", oldMsg: " + oldMsg.parameters + ", newMsg: " + jsMessage.parameters);
            }
            callbacks.put(eventTag, jsMessage);
        } else {
            // On unregister, the callback of the message carrying the request is destroyed first,
            // then the stored registration for this tag, if there is one. This runs once for each
            // tag.
            destroyCallback(jsMessage);

            JsMessage oldMsg = callbacks.remove(eventTag);

            if (oldMsg == null) {
                UnicLog.w(TAG, "Plugin return status unregister, but the event not registered, eventTag: " + eventTag);
            } else {
                UnicLog.d(TAG, "Plugin return status unregister, destroy the registered callback and current callback");
                destroyCallback(oldMsg);
            }
        }
    }

    /**
     * Only a method named after the action that takes exactly one JsMessage can match. getMethod
     * finds public methods, including inherited ones.
     */
    private void invokeMethod(final HydraPlugin plugin, final JsMessage jsMessage) throws Exception {
        String action = jsMessage.action;

        Method reflectMethod = null;

        // 找插件中参数为JsMessage的函数
        try {
            reflectMethod = plugin.getClass().getMethod(action, JsMessage.class);
        } catch (NoSuchMethodException e) {
            UnicLog.d(TAG, "Try method (JsMessage jsMsg) fail with plugin: " + plugin + ", jsMsg: " + jsMessage);
        }

        if (reflectMethod == null) {
            throw new NoSuchMethodException("No such method: " + action + " (JsMessage jsMsg)"
                    + ", found in plugin: " + plugin + ", with jsMsg: " + jsMessage);
        }

        UnicLog.d(TAG, "Match method (JsMessage jsMsg) with plugin: " + plugin + ", jsMsg: " + jsMessage);

        // getMethod returns a public method, but the plugin class itself may not be public. Making
        // the method accessible lets the reflective call go through in that case too.
        if (!reflectMethod.isAccessible()) {
            reflectMethod.setAccessible(true);
        }

        try {
            // An exception thrown inside the plugin method arrives wrapped in
            // InvocationTargetException. dispatchMessage reports it as a general error.
            reflectMethod.invoke(plugin, jsMessage);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 销毁JavaScript端的回调
     *
     * @param jsMessage 即将被销毁的消息体
     */
    private void destroyCallback(JsMessage jsMessage) {
        if (jsMessage == null) {
            return;
        }
        String js;
        // A non-null version that HydraVersion.isHydra rejects uses the croods namespace. A null
        // version uses hydra. For callbackId "cb1" this gives
        // try{hydra.callbackDestroy('cb1');}catch(error){}.
        if (jsMessage.version != null && !HydraVersion.isHydra(jsMessage.version)) {
            js = new StringBuilder().append(String.format("try{%s(%s);}catch(error){}",
                    "croods.callbackDestroy", "'" + jsMessage.callbackId + "'")).toString();
        } else {
            js = new StringBuilder().append(String.format("try{%s(%s);}catch(error){}",
                    "hydra.callbackDestroy", "'" + jsMessage.callbackId + "'")).toString();
        }
        UnicLog.d(TAG, "Execute js to destroy the callback with js: " + js);
        evaluateJs(js);
    }

    /**
     * 在JavaScript端执行js
     *
     * @param js javascript
     */
    private void evaluateJs(String js) {
        engine.evaluateJs(js);
    }

    /**
     * 执行JavaScript端函数
     *
     * @param callbackID JavaScript端需要回调的函数名
     * @param result     结果集
     */
    private void invokeCallback(String callbackID, JsResult result) {
        String js;
        // The callback id is inserted as the function expression and the JSON text from toJSONStr
        // as its one argument. For id "cb1" this gives try{cb1(<json>);}catch(error){}.
        js = "" + String.format("try{%s(%s);}catch(error){}", callbackID, result.toJSONStr());
        UnicLog.d(TAG, "Execute js to invoke the callback with callbackID:" + callbackID + ", js: " + js);
        evaluateJs(js);
    }

    /**
     * 将来自<code> JavaScript </ code>的调用分发到处理它的插件。
     */
    private void dispatchMessage(final JsMessage jsMessage) {
        if (jsMessage == null) {
            HydraLog.e("js Message is null");
            return;
        }

        // When no plugin is found, JavaScript gets a PLUGIN_NOT_FOUND error and its callback is
        // then destroyed.
        final HydraPlugin plugin = pluginManager.getPlugin(jsMessage.service);
        if (plugin == null) {
            UnicLog.e(TAG, "Cannot find plugin:" + jsMessage.service);
            invokeCallback(jsMessage.callbackId,
                    JsResult.error(engine.getWebViewContainer().getActivity(), JsResult.PLUGIN_NOT_FOUND, jsMessage.service));
            destroyCallback(jsMessage);
        } else {
            // The plugin is added to the running list before the call, which also registers it as
            // a network observer. If the call fails, both error branches take it off the list
            // again.
            pluginManager.addRunningPlugin(plugin, jsMessage);
            String notFoundErrorMsg;
            String exceptionMsg;
            try {
                invokeMethod(plugin, jsMessage);
            } catch (NoSuchMethodException e) {
                notFoundErrorMsg = jsMessage.action + e.getMessage();
                UnicLog.e(TAG, "Can not find method with plugin: " + jsMessage.service + " action: " + jsMessage.action + ", error: " + e);
                invokeCallback(jsMessage.callbackId,
                        JsResult.error(engine.getWebViewContainer().getActivity(), JsResult.METHOD_NOT_FOUND, notFoundErrorMsg));
                pluginManager.removeRunningPlugin(plugin, jsMessage);
                destroyCallback(jsMessage);
            } catch (Exception e) {
                exceptionMsg = jsMessage.action + e.getMessage();
                UnicLog.e(TAG, "Plugin " + jsMessage.service + " execute " + jsMessage.action + " failed.", e);
                invokeCallback(jsMessage.callbackId,
                        JsResult.error(engine.getWebViewContainer().getActivity(), JsResult.ERROR_UNDEF, exceptionMsg));
                pluginManager.removeRunningPlugin(plugin, jsMessage);
                destroyCallback(jsMessage);
            }
        }
    }

    /**
     * 内部处理插件执行之后返回结果
     *
     * @param plugin    插件
     * @param jsMessage 消息
     * @param result    插件执行的结果
     */
    void handlePluginResult(HydraPlugin plugin, final JsMessage jsMessage, JsResult result) {

        String callbackID = null;

        // 如果无法知道callbackId则无法通知js层，所以在此处直接返回
        if (jsMessage == null) {
            UnicLog.e(TAG, "please ensure jsMessage is non-null");
            return;
        } else {
            callbackID = jsMessage.callbackId;
        }

        // Status 0 means finish, 1 running, 2 register and 3 unregister. Register gets no
        // immediate callback: JavaScript only hears back when a matching event fires later. Any
        // other status value gets the callback but no cleanup.
        int status = result.status;

        if (status != 2) {
            invokeCallback(callbackID, result);
        }

        if (status == 1) {
            UnicLog.d(TAG, "Plugin return running status, do nothing");
        } else if (status == 0) {
            UnicLog.d(TAG, "Plugin return status finish, remove plugin and destroy callback");
            pluginManager.removeRunningPlugin(plugin, jsMessage);
            destroyCallback(jsMessage);
        } else if (status == 2 || status == 3) {
            pluginManager.removeRunningPlugin(plugin, jsMessage);
            try {
                // result.msg must be JSON with EventType and an EventValue array. For example
                // {"EventType":"KeyEvent","EventValue":["4","24"]} handles the tags KeyEvent_4 and
                // KeyEvent_24. A missing or empty array handles the single tag "KeyEvent_".
                JSONObject msgObj = new JSONObject(result.msg);
                String eventType = msgObj.optString("EventType");
                JSONArray eventValues = msgObj.optJSONArray("EventValue");
                if (eventValues == null || eventValues.length() < 1) {
                    String eventTag = buildEventTag(eventType, "");
                    handlePluginStatus(status, eventTag, jsMessage);
                } else {
                    for (int i = 0; i < eventValues.length(); i++) {
                        String eventTag = buildEventTag(eventType, eventValues.getString(i));
                        handlePluginStatus(status, eventTag, jsMessage);
                    }
                }
            } catch (JSONException e) {
                // If parsing fails, nothing is registered or unregistered, yet the plugin has
                // already left the running list.
                e.printStackTrace();
            }
        }
    }

    /**
     * 包含按键，触摸等事件
     *
     * @param event 事件
     * @return 是否处理
     */
    boolean onInputEvent(InputEvent event) {
        boolean handle = false;

        // The map is created at construction, so in practice only the empty check matters. An
        // empty map returns false at once.
        if (callbacks == null || callbacks.size() < 1) {
            return handle;
        }
        Set<Map.Entry<String, JsMessage>> set = callbacks.entrySet();
        for (Map.Entry<String, JsMessage> entry : set) {
            // 按键当前仅支持KeyEvent
            if (event instanceof KeyEvent) {
                // Only KeyEvent is matched. Map keys are unique, so at most one entry fires per
                // event. A fired callback stays registered for later events.
                String keyEventTag = buildEventTag("KeyEvent", String.valueOf(((KeyEvent) event).getKeyCode()));
                if (keyEventTag.equals(entry.getKey())) {
                    JsResult result = JsResult.success();
                    JSONObject eventObj = new JSONObject();
                    try {
                        // The callback receives {"action": <key name from
                        // HydraConstants.getKeyStr>}.
                        eventObj.put("action", HydraConstants.getKeyStr(((KeyEvent) event).getKeyCode()));
                        result.msg = eventObj.toString();
                    } catch (JSONException ignored) {
                    }
                    invokeCallback(entry.getValue().callbackId, result);
                    handle = true;
                }
            }
        }
        return handle;
    }

    /**
     * 解析并处理协议
     *
     * @param url 协议数据
     * @return 处理结果
     */
    boolean handleBridgeUrl(String url) {
        boolean handle = false;

        String bridgeUrl = "iflytek:";
        if (url.startsWith(bridgeUrl)) {
            // For "iflytek:abc" the text "abc" is parsed. Dispatch is posted to the WebView's UI
            // thread, and a null parse result is handled inside dispatchMessage.
            final JsMessage jsMessage = JsMessage.parseFromMessage(url.substring(bridgeUrl.length()), null);
            engine.getWebView().post(new Runnable() {
                @Override
                public void run() {
                    dispatchMessage(jsMessage);
                }
            });
            // True tells the caller the URL was consumed. Any URL without the prefix returns false
            // and is left to the caller.
            handle = true;
            return handle;
        }


        return handle;
    }


    /**
     * 配置接受事件JavaScript回传的介入事件
     *
     * @param event 事件
     * @return 是否处理
     */
    public boolean sendEvent(HydraEvent event) {
        boolean handle = false;

        if (callbacks == null || callbacks.size() < 1) {
            return handle;
        }
        Set<Map.Entry<String, JsMessage>> set = callbacks.entrySet();

        for (Map.Entry<String, JsMessage> entry : set) {
            // The tag is built from the event's type and code, just as registrations build it from
            // EventType and EventValue. Only a callback registered with that exact pair fires, and
            // it receives the event name as "action".
            String keyEventTag = buildEventTag(event.getType(), event.getEventCode());
            if (keyEventTag.equals(entry.getKey())) {
                JsResult result = JsResult.success();
                JSONObject eventObj = new JSONObject();
                try {
                    eventObj.put("action", event.getEventName());
                    result.msg = eventObj.toString();
                } catch (JSONException ignored) {
                }
                invokeCallback(entry.getValue().callbackId, result);
                handle = true;
            }
        }


        return handle;
    }
}
