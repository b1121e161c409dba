/*
 * Wraps one ZDTokenClient built from the given context: onBind binds its token service and
 * onUnbind releases it, and each only logs the outcome.
 */
package cn.com.talvevo.android.ida.util.pki.cipher.lib.KeyType;

import android.content.Context;
import android.util.Log;

import com.fri.service.ZDTokenClient;

public class InseCardServ {
	ZDTokenClient mZDTokenClient;
	private String TAG = "InseCardServ";

	public InseCardServ(Context context) {
		mZDTokenClient = new ZDTokenClient(context);
	}

	public void onBind() {
		// A failed bind is only logged, so callers cannot tell whether the service is bound.
		boolean bindkeypad = mZDTokenClient.bindTokenService();
		if (bindkeypad) {
			Log.i(TAG, "Bind ok --  com.fri.sonicom.sectoken:com.fri.service.ZDTokenService");
		} else {
			Log.i(TAG, "Bind error -- com.fri.sonicom.sectoken:com.fri.service.ZDTokenService");
		}
	}

	public void onUnbind() {
		Log.i(TAG, "---------------- onUnbind ok  --  ");
		mZDTokenClient.unbindTokenService();
	}
}
