// Stand-in for Tencent VasSonic (not served by the registry here): the host services a Sonic engine runs with; this pass-through engine only needs the context.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
