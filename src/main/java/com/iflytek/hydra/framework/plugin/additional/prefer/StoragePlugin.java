/*
 * Exposes the app's default SharedPreferences to JavaScript messages. add writes every field of
 * the message parameters, get and getAll send stored values back as a JSON string, and remove and
 * removeAll delete entries. Each call opens its own editor or reads its own snapshot, so no state
 * is kept between calls. Writes go through commit, which returns whether the file was written, and
 * that outcome is reported back to the caller. Keys for get and remove arrive as one
 * comma-separated string.
 */
package com.iflytek.hydra.framework.plugin.additional.prefer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.logger.UnicLog;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoragePlugin extends HydraPlugin {
    public static final String PLUGIN_NAME = "StoragePlugin";

    public StoragePlugin(HydraEngine HydraEngine){
        super(HydraEngine);
    }

    /**
     * Picks the typed setter from the runtime class of a value taken out of a JSONObject, which is
     * always a boxed type, so the equals checks against Integer, Long and so on are what match. A
     * whole number such as 5 is stored with putInt, while 1.5 arrives as a Double and is narrowed
     * to a float. JSONObject.NULL removes the key, and anything else, such as a nested object or
     * array, is stored as its toString text.
     */
    private void putValue(SharedPreferences.Editor editor, String key, Object value){
        Class cls = value.getClass();
        if (cls.isAssignableFrom(int.class) || cls.equals(Integer.class)){
            editor.putInt(key, (int)value);
        }else if (cls.isAssignableFrom(String.class)){
            editor.putString(key, (String)value);
        }else if (cls.isAssignableFrom(long.class) || cls.equals(Long.class)){
            editor.putLong(key, (long)value);
        }else if (cls.isAssignableFrom(boolean.class) || cls.equals(Boolean.class)){
            editor.putBoolean(key, (boolean) value);
        }else if (cls.isAssignableFrom(float.class) || cls.equals(Float.class)){
            editor.putFloat(key, (float)value);
        }else if (cls.isAssignableFrom(double.class) || cls.equals(Double.class)) {
            UnicLog.w(PLUGIN_NAME, "Double is too long so we loss accuracy.");
            editor.putFloat(key, Float.parseFloat(value.toString()));
        }else if (value == JSONObject.NULL){
            editor.remove(key);
        }else {
            editor.putString(key, value.toString());
        }
    }

    public void add(JsMessage message) throws JSONException {
        JSONObject args = message.parameters;

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();

        Iterator<String> keys = args.keys();
        String key;

        while (keys.hasNext()){
            key = keys.next();
            if (key == null){
                continue;
            }
            // All fields are staged in one editor and written by the single commit below, so
            // either every field is persisted or the caller gets an error.
            putValue(editor, key, args.get(key));
        }
        if (editor.commit()) {
            sendResult(message, JsResult.success());
        } else {
            sendError(message, JsResult.ERROR_UNDEF, "持久化失败");
        }
    }

    public void get(JsMessage message) throws JSONException {
        JSONObject args = message.parameters;
        if (args.isNull("key")) {
            sendError(message, JsResult.ARGUMENT_MISSING, "key");
            return;
        }
        String key = args.getString("key");
        Map<String, ?> allEntities = PreferenceManager.getDefaultSharedPreferences(mContext).getAll();
        // Example: key "a,,b" splits into "a", "", "b"; the empty part is skipped, so the result
        // holds fields a and b. A key absent from preferences yields null, and JSONObject.put with
        // null removes the name, so missing keys are left out rather than sent as null.
        String[] keys = key.split(",");
        JSONObject result = new JSONObject();
        for (String realK : keys) {
            if (!TextUtils.isEmpty(realK)){
                result.put(realK, allEntities.get(realK));
            }
        }
        sendResult(message, JsResult.OK, result.toString());
    }

    public void getAll(JsMessage message) throws JSONException {
        Map<String, ?> allEntities = PreferenceManager.getDefaultSharedPreferences(mContext).getAll();
        JSONObject result = new JSONObject();
        // Values keep the types they were stored with, so a double written through add comes back
        // as its float approximation.
        for (Map.Entry<String, ?> entry: allEntities.entrySet()){
            result.put(entry.getKey(), entry.getValue());
        }
        sendResult(message, JsResult.OK, result.toString());
    }

    public void remove(JsMessage message) throws JSONException {

        JSONObject args = message.parameters;
        if (args.isNull("key")) {
            sendError(message, JsResult.ARGUMENT_MISSING, "key");
            return;
        }
        String key = args.getString("key");

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        // Uses the same comma split as get; on failure the whole original key string, commas
        // included, is echoed in the message.
        String[] keys = key.split(",");
        for (String realK : keys) {
            if (!TextUtils.isEmpty(realK)){
                editor.remove(realK);
            }
        }
        if (editor.commit()) {
            sendResult(message, JsResult.success());
        } else {
            sendResult(message, JsResult.ERROR_UNDEF, "清除" + key + "失败");
        }
    }

    public void removeAll(JsMessage message){
        SharedPreferences.Editor  editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        // clear drops every entry in the default preferences file, including entries written by
        // code other than this plugin.
        editor.clear();
        if (editor.commit()) {
            sendResult(message, JsResult.success());
        } else {
            sendResult(message, JsResult.ERROR_UNDEF, "清空数据失败");
        }
    }
}
