/*
 * Maps JsResult's integer error codes to string resource ids so that JsResult.error can turn a
 * code into localized text. The static block fills the table once, when the class loads. After
 * that, add extends it and get reads it. Because add refuses codes that are already present, none
 * of the built-in entries can be overridden.
 */
package com.iflytek.hydra.framework.bridge;

import android.util.SparseArray;

import com.iflytek.hydra.framework.R;

/**
 * <p/>
 * 异常映射
 */
public class ErrorMessage {

	/**
	 * Keyed by result code, with the string resource id as value. SparseArray keeps its keys
	 * sorted and finds them by binary search.
	 */
	private static SparseArray<Integer> messageIds = new SparseArray<>();
	
	static {
	    messageIds.put(JsResult.CANCEL, R.string.croods_user_cancel);
	    messageIds.put(JsResult.TIMEOUT, R.string.croods_timeout);

	    messageIds.put(JsResult.ARGUMENT_FORMAT_ERROR, R.string.croods_argument_format_error);
	    messageIds.put(JsResult.ARGUMENT_TYPE_DISMATCH, R.string.croods_argument_type_dismatch);
	    messageIds.put(JsResult.ARGUMENT_VALUE_ERROR, R.string.croods_argument_value_error);
	    messageIds.put(JsResult.ARGUMENT_MISSING, R.string.croods_argument_missing);
	    messageIds.put(JsResult.JSON_FORMAT_ERROR, R.string.croods_json_format_error);
	    
	    messageIds.put(JsResult.IO_ERROR, R.string.croods_stream_error);
	    messageIds.put(JsResult.SDCARD_NOT_FOUND, R.string.croods_sdcard_not_found);
	    messageIds.put(JsResult.DATABASE_ACCESS_ERROR, R.string.croods_database_access_error);
	    messageIds.put(JsResult.OPEN_FILE_FAIL, R.string.croods_open_file_fail);
	    messageIds.put(JsResult.CREATE_DIR_FAIL, R.string.croods_create_dir_fail);
	    messageIds.put(JsResult.OPEN_DIR_FAIL, R.string.croods_open_dir_fail);
	    messageIds.put(JsResult.SHARE_PREFERENCE_ACCESS_ERROR, R.string.croods_sp_access_error);

	    messageIds.put(JsResult.SOCKET_TIMEOUT, R.string.croods_socket_timeout);
	    messageIds.put(JsResult.OPERATE_TIMEOUT, R.string.croods_operate_timeout);
	    
	    messageIds.put(JsResult.PLUGIN_NOT_FOUND, R.string.croods_plugin_not_found);
	    messageIds.put(JsResult.FILE_NOT_FOUND, R.string.croods_file_not_found);
	    messageIds.put(JsResult.DIR_NOT_FOUND, R.string.croods_dir_not_found);
	    messageIds.put(JsResult.METHOD_NOT_FOUND, R.string.croods_method_not_found);
	    
	    messageIds.put(JsResult.NO_RECORD_PERMISSION, R.string.croods_no_record_permission);
	    messageIds.put(JsResult.NO_LOCATION_PERMISSION, R.string.croods_no_location_permission);
	    messageIds.put(JsResult.NO_CAMERA_PERMISSION, R.string.croods_no_camera_permission);
	    messageIds.put(JsResult.NO_SDCARD_PERMISSION, R.string.croods_no_sdcard_permission);
	    messageIds.put(JsResult.ILLEGAL_OPERATE, R.string.croods_illegal_operate);
	    messageIds.put(JsResult.NO_CONTACTS_PERMISSION, R.string.croods_no_contacts_permission);
	    messageIds.put(JsResult.NO_WINDOW_PERMISSION, R.string.croods_no_window_permission);
	    
	    messageIds.put(JsResult.KEY_NOT_BIND, R.string.croods_key_not_bind);
	    messageIds.put(JsResult.HAS_NO_NETWORK, R.string.croods_has_no_network);
	    
	    
	    // This entry points at the same resource that get uses as its fallback, so ERROR_UNDEF
	    // (99999) and an unmapped code resolve to the same id.
	    messageIds.put(JsResult.ERROR_UNDEF, R.string.croods_error_undef);
	}
	
	public static void add(int code, int messageId) {
	    // indexOfKey is negative only when the code is absent. A duplicate throws even for
	    // built-in codes: add(JsResult.CANCEL, x) fails because 10007 is already mapped.
	    if (messageIds.indexOfKey(code) >= 0) {
	        throw new IllegalArgumentException("Code " + code + " already exist.");
	    }
	    
	    messageIds.put(code, messageId);
	}
	
	/**
	 * A code with no entry (OK, GATEWAY_EXCEPTION and the literal 700xx codes unless added) gets
	 * the ERROR_UNDEF message.
	 */
	public static int get(int code) {
	    return messageIds.get(code, R.string.croods_error_undef);
	}
}
