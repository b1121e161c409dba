package com.briravel.zgt.Message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * Base of the app's custom messages: the content is encoded as a JSON object with one string per
 * field. The subclass names the fields (the JSON keys, in order) and reads them with value(index).
 */
public abstract class JsonFieldsMessage extends MessageContent {
    private final String[] keys;
    private final String[] values;

    protected JsonFieldsMessage(String[] keys, String[] values) {
        this.keys = keys;
        this.values = values;
    }

    protected JsonFieldsMessage(String[] keys, byte[] data) {
        this(keys, new String[keys.length]);
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            for (int i = 0; i < keys.length; i++) {
                values[i] = json.optString(keys[i], null);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keys.length; i++) {
                json.put(keys[i], values[i]);
            }
        } catch (JSONException e) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    protected String value(int index) {
        return values[index];
    }
}
