// Stand-in for the Umeng vendor push channels org.android.agoo (closed vendor SDK, not in the registry): registers nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey, boolean isInternational) {
    }
}
