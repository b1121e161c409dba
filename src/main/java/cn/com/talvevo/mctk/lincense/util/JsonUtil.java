/*
 * Screens a server reply for a JSON error object and raises it as PNXLicException with the reply's
 * code and message; any other reply returns silently.
 */
package cn.com.talvevo.mctk.lincense.util;

import android.text.TextUtils;

import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.log.config.MLog;

import org.json.JSONObject;

public class JsonUtil {

	public final static void parseJson(byte[] data) throws PNXLicException {

		if (data == null || data.length == 0) {
			return;
		}

		String json = new String(data);
		if(TextUtils.isEmpty(json)){
			return;
		}

		String code = "";
		String message = "";
		// Any parse failure, such as an XML reply or a missing code or message key, resets both to
		// empty so nothing is thrown. A reply of {"code":"E1","message":"bad"} throws E1 with
		// message bad.
		try {

			JSONObject jsonObject = new JSONObject(json);
			code = jsonObject.getString("code");
			message = jsonObject.getString("message");
		} catch (Throwable e) {
			MLog.i("JsonUtil", "JsonUtil", e);
			code = "";
			message = "";
		}
		if(!TextUtils.isEmpty(code)){
			throw new PNXLicException(code, message);
		}
	}
}
