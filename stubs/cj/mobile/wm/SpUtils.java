// Stand-in for the CJ (LY) ad SDK cj.mobile (closed vendor SDK, not in the registry): device and app helpers of its cj.mobile.wm internals, as far as InsightProxy uses them.
package cj.mobile.wm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences of the SDK, in the application's "cj_sdk_sp" file.
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return SdkContext.getInstance().getApplication().getSharedPreferences("cj_sdk_sp", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
