/*
 * Parses a JSON string sent from web content into an immutable message that names a service, an
 * action, an optional callback id, a version and a parameters object. parseFromMessage is the main
 * entry point. createEmptyMessage gives a message with empty strings and an empty parameters
 * object.
 */
package com.iflytek.hydra.framework.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 解析web发送的消息
 */
public class JsMessage {
	public final String service;
	public final String action;
	public final JSONObject parameters;
	public final String callbackId;
	public final String version;

	private JsMessage() {
		service = "";
		action = "";
		version = "";
		callbackId = "";
		parameters = new JSONObject();
	}

	public JsMessage(String service, String action, String actionId, String version, JSONObject params) {
		this.service = service;
		this.action = action;
		this.version = version;
		this.callbackId = actionId;
		this.parameters = params;
	}

	public static JsMessage createEmptyMessage() {
		return new JsMessage();
	}

	/**
	 * Returns null when the text is not JSON, when service or action is missing, or when params is
	 * present but not an object. callback and version stay null when absent or JSON null, and a
	 * non-null otherVersion always wins over the message's own version. Example:
	 * {"service":"a","action":"b"} with otherVersion null gives callbackId null, version null and
	 * empty params.
	 */
	public static JsMessage parseFromMessage(String message, String otherVersion) {
		try {
			JSONObject json = new JSONObject(message);
			String service = json.getString("service");
			String action = json.getString("action");
			String actionId = null, version;
			if (!json.isNull("callback")) {
				actionId = json.getString("callback");
			}
			
			if (otherVersion != null) {
			    version = otherVersion;
			} else {
			    version = null;
			    if (!json.isNull("version")) {
			        version = json.getString("version");
			    }
			}

			JSONObject parameters = new JSONObject();
			if (!json.isNull("params")) {
				parameters = json.getJSONObject("params");
			}
			
			return new JsMessage(service, action, actionId, version, parameters);
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public String toString() {
		return service + "_" + action + "_" + parameters.toString();
	}
}
