// Stand-in for the Umeng vendor push channels org.android.agoo (closed vendor SDK, not in the registry): registers nothing.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
