/*
 * Wraps android.util.Log behind one static switch. Each v, d, i, w and e overload forwards its
 * arguments unchanged while debugging is enabled and does nothing otherwise, so output stays off
 * until setDebugEnable(true) is called.
 */
package cn.com.talvevo.pnxclient.log;

public class Log {
	
	/**
	 * Starts false and gates every level alike, so even errors are dropped while it is off.
	 */
	private static boolean DEBUG = false;
	
	/**
	 * Takes effect for later calls only, since each method reads the flag when it runs.
	 */
	public static void setDebugEnable(boolean isDebug) {
		DEBUG = isDebug;
	}
	
	public static void v(String tag, String info) {
		if (DEBUG) {
			android.util.Log.v(tag, info);
		}
	}
	public static void v(String tag, String info, Throwable tr) {
		if (DEBUG) {
			android.util.Log.v(tag, info, tr);
		}
	}
	
	public static void d(String tag, String info) {
		if (DEBUG) {
			android.util.Log.d(tag, info);
		}
	}
	
	public static void d(String tag, String info, Throwable tr) {
		if (DEBUG) {
			android.util.Log.d(tag, info, tr);
		}
	}

	public static void i(String tag, String info) {
		if (DEBUG) {
			android.util.Log.i(tag, info);
		}
	}
	public static void i(String tag, String info, Throwable tr) {
		if (DEBUG) {
			android.util.Log.i(tag, info, tr);
		}
	}
	
	public static void w(String tag, String info) {
		if (DEBUG) {
			android.util.Log.w(tag, info);
		}
	}
	public static void w(String tag, String info, Throwable tr) {
		if (DEBUG) {
			android.util.Log.w(tag, info, tr);
		}
	}
	
	/**
	 * Logs just the throwable, with no message text.
	 */
	public static void w(String tag, Throwable tr) {
		if (DEBUG) {
			android.util.Log.w(tag, tr);
		}
	}
	
	public static void e(String tag, String info) {
		if (DEBUG) {
			android.util.Log.e(tag, info);
		}
	}
	public static void e(String tag, String info, Throwable tr) {
		if (DEBUG) {
			android.util.Log.e(tag, info, tr);
		}
	}
	
}
