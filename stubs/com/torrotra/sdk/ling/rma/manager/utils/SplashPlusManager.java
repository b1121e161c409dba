// Stand-in for the torrotra "rma" ad aggregation SDK internals (closed vendor SDK): splash zoom-out hook.
package com.torrotra.sdk.ling.rma.manager.utils;

import android.app.Activity;

public class SplashPlusManager {
    public interface ZoomCall {
        void zoomOut(Activity activity);
    }
}
