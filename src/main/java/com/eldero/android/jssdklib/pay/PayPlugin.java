/*
 * A Cordova plugin that reads five string arguments for the "pay" action and passes them to a
 * helper. execute returns false for every action, "pay" included.
 */
package com.eldero.android.jssdklib.pay;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class PayPlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		if ("pay".equals(action)) {
			// getString throws JSONException when an index is missing, and the exception
			// propagates out of execute.
			String payType = args.getString(0);
			String orderId = args.getString(1);
			String body = args.getString(2);
			String price = args.getString(3);
			String animate = args.getString(4);
			payToBeecloud(payType, orderId, body, price, animate);
		}
		return false;
	}

	// Payment is not implemented; the arguments are accepted but ignored.
	private void payToBeecloud(String payType, String orderId, String body, String price, String animate) {
		boolean ifTrue = "0".equals(animate);
	}

}
