// Stand-in for the Umeng push and analytics SDK com.umeng (closed vendor SDK, not in the registry): registers one device token per install (kept in the app's private storage), sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
