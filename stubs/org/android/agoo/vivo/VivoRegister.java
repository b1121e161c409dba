// Stand-in for the Umeng vendor push channels org.android.agoo (closed vendor SDK, not in the registry): registers nothing.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
