/*
 * Carries a result back to web content: an integer code, a message string and a status. The status
 * says whether the call finished, is still running, or is a register or unregister event. Error
 * codes are grouped by ten-thousand bases (argument 2xxxx, IO 3xxxx, connect 4xxxx, file 5xxxx,
 * permission 6xxxx, network 7xxxx). error() resolves a code to localized text through
 * ErrorMessage, and toJSONStr serializes code and message as one JSON object.
 */
package com.iflytek.hydra.framework.bridge;

import android.content.Context;

import com.iflytek.mobilex.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 向web发送的消息
 */
public class JsResult {
    public static final int DO_RELEASE = -2;

    /**
     * Values for the status field. Every constructor that omits status uses STATUS_FINISH.
     */
    public static final int STATUS_FINISH = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_REGISTER = 2;
    public static final int STATUS_UNREGISTER = 3;

    public static final int CANCEL = 10007;
    public static final int TIMEOUT = 10012;
    public static final int GATEWAY_EXCEPTION = 10013;

    public static final int ERROR_UNDEF = 99999;

    /**
     * Each group's codes are the base plus a small offset, e.g. ARGUMENT_MISSING = 20000 + 4 =
     * 20004.
     */
    private static final int ERROR_BASE_ARGUMENT = 20000;
    public static final int ARGUMENT_FORMAT_ERROR = ERROR_BASE_ARGUMENT + 1;
    public static final int ARGUMENT_TYPE_DISMATCH = ERROR_BASE_ARGUMENT + 2;
    public static final int ARGUMENT_VALUE_ERROR = ERROR_BASE_ARGUMENT + 3;
    public static final int ARGUMENT_MISSING = ERROR_BASE_ARGUMENT + 4;

    public static final int JSON_FORMAT_ERROR = ERROR_BASE_ARGUMENT + 5;

    private static final int ERROR_BASE_IO = 30000;
    public static final int IO_ERROR = ERROR_BASE_IO + 1;
    public static final int SDCARD_NOT_FOUND = ERROR_BASE_IO + 2;
    public static final int DATABASE_ACCESS_ERROR = ERROR_BASE_IO + 3;
    public static final int OPEN_FILE_FAIL = ERROR_BASE_IO + 4;
    public static final int CREATE_DIR_FAIL = ERROR_BASE_IO + 5;
    public static final int OPEN_DIR_FAIL = ERROR_BASE_IO + 6;
    public static final int SHARE_PREFERENCE_ACCESS_ERROR = ERROR_BASE_IO + 7;

    private static final int ERROR_BASE_CONNECT = 40000;
    public static final int SOCKET_TIMEOUT = ERROR_BASE_CONNECT + 1;
    public static final int OPERATE_TIMEOUT = ERROR_BASE_CONNECT + 2;

    private static final int ERROR_BASE_FILE = 50000;
    public static final int PLUGIN_NOT_FOUND = ERROR_BASE_FILE + 1;
    public static final int METHOD_NOT_FOUND = ERROR_BASE_FILE + 2;
    public static final int FILE_NOT_FOUND = ERROR_BASE_FILE + 3;
    public static final int DIR_NOT_FOUND = ERROR_BASE_FILE + 4;

    private static final int ERROR_BASE_PERMISSION = 60000;
    public static final int NO_RECORD_PERMISSION = ERROR_BASE_PERMISSION + 1;
    public static final int NO_LOCATION_PERMISSION = ERROR_BASE_PERMISSION + 2;
    public static final int NO_CAMERA_PERMISSION = ERROR_BASE_PERMISSION + 3;
    public static final int NO_SDCARD_PERMISSION = ERROR_BASE_PERMISSION + 4;
    public static final int ILLEGAL_OPERATE = ERROR_BASE_PERMISSION + 5;
    public static final int NO_CONTACTS_PERMISSION = ERROR_BASE_PERMISSION + 7;
    public static final int NO_WINDOW_PERMISSION = ERROR_BASE_PERMISSION + 8;

    private static final int ERROR_BASE_NETWORK = 70000;
    public static final int KEY_NOT_BIND = ERROR_BASE_NETWORK + 1;
    public static final int HAS_NO_NETWORK = ERROR_BASE_NETWORK + 2;

	public static final int DETECT_ENGINE_ERROR = 70021;
	public static final int FILE_SIZE_OVER_LIMIT = 70034;
	public static final int GENERATE_IMAGE_FAIL = 70041;
	
	public static final int INVALID_QRCODE = 70040;
    
    /**
     * Public and mutable. toJSONStr reads these at call time, so changes made after construction
     * show up in the output.
     */
    public int code;
    public String msg;
    public int status;


    public JsResult(int code) {
        this(code, null);
    }
    
    public JsResult(int code, String msg) {
        this(code, msg, STATUS_FINISH);
    }

    public JsResult(int code, String msg, int status) {
        this.code = code;
        this.msg = msg;
        this.status = status;
    }

    /**
     * Looks up the resource for code, falling back to the undefined-error text, and fills its
     * placeholders with format through Context.getString. The arguments must match that resource's
     * placeholders. The status is STATUS_FINISH.
     */
    public static JsResult error(Context context, int code, Object... format) {
        return new JsResult(code, context.getString(ErrorMessage.get(code), format));
    }

    public static JsResult running() {
        // A running result carries OK with the text "{}", so it passes the JSON check in
        // toJSONStr.
        return running(new JSONObject().toString());
    }

    public static JsResult running(String message) {
        return new JsResult(OK, message, STATUS_RUNNING);
    }

    public static JsResult success() {
        // "{}" is used for the same reason as in running: an OK result must carry JSON text.
        return new JsResult(OK, new JSONObject().toString());
    }


    /* 返回格式"{code:, message:}"，code为OK时message必须是JSON字符串 */
    public String toJSONStr() {
        // Only OK results are checked. Error codes may carry plain text or null. What counts as
        // JSON is decided by StringUtils.isJSON.
        if (code == OK && !StringUtils.isJSON(msg)) {
            throw new IllegalArgumentException("Ensure the message is a json string if code return OK(" + OK + "), message:"
                                                       + msg);
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("code", code);
            // org.json removes the key when the value is null, so a null msg yields output that
            // contains only code.
            obj.put("message", msg);
        } catch (JSONException e) {
        }
        return obj.toString();
    }


    /**
     * Referenced above by running, success and toJSONStr. As a compile-time constant it works
     * regardless of where it is declared.
     */
    public static final int OK = 10000;
}
