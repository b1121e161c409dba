package cn.com.talvevo.android.ida.util.pki.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class DevUtil {
	private static String TAG = "Dev";

	/**
	 * A null or empty IMEI becomes the fixed "androidpad", so all such devices share one id.
	 */
	public static final String genDeviceId(Context pContext) {
		
		Log.i(TAG, "Build.VERSION.SDK_INT:"+Build.VERSION.SDK_INT);
		
		String DevIMEI = getImei(pContext);
		if( TextUtils.isEmpty(DevIMEI) ){
			Log.e(TAG, "===>deviceId:" + DevIMEI+" is empty..");
			DevIMEI = "androidpad";
		}

		
		return DevIMEI;
	}
	  /**
	   * Maps a null or empty ANDROID_ID to "", so callers never receive null from this method.
	   */
	  final  public static String getAndroid(Context context) {
          String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(),
                  Settings.Secure.ANDROID_ID);
          return TextUtils.isEmpty(ANDROID_ID) ? "" : ANDROID_ID;
      }
	 /**
	  * Returns null when the platform refuses the device id to this app, so the caller uses its
	  * fallback as for a null or empty result.
	  */
	 final public static String getImei(Context context) {
	  TelephonyManager telephonyManager = (TelephonyManager)
	  context.getSystemService(Context.TELEPHONY_SERVICE);
	  try {
	   return telephonyManager.getDeviceId();
	  } catch (SecurityException e) {
	   return null;
	  }
	  }
}
